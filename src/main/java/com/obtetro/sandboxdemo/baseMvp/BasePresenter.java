/*
 * Presenter base that holds its view only through a WeakReference, so the presenter does not keep
 * the view reachable. isViewAttached turns false after detachView or once the view is collected.
 */
package com.obtetro.sandboxdemo.baseMvp;

import java.lang.ref.WeakReference;

public class BasePresenter<T extends IView> implements IPresenter<T> {

    private WeakReference<T> mViewRef;

    @Override
    public void attachView(T view) {
        mViewRef = new WeakReference<>(view);
    }

    /**
     * Dereferences mViewRef directly, so attachView must have run, and detachView not since.
     */
    public T getView() {
        return mViewRef.get();
    }

    @Override
    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    @Override
    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }
}
