/*
 * Presenter contract called by the MVP base activity and fragment.
 */
package com.obtetro.sandboxdemo.baseMvp;

public interface IPresenter<T extends IView> {

    void attachView(T view);

    void detachView();

    boolean isViewAttached();
}
