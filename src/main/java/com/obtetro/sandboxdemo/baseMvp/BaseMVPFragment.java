/*
 * Base fragment that ties a presenter to its view and drives subclass setup. onCreateView inflates
 * getLayoutResID once and keeps the result in contentView, so later view re-creations return the
 * same View. Setup runs as initPresenter, initView, initData, either straight from onViewCreated
 * or, in lazy mode, once from the first onResume. onDestroyView detaches the presenter, and in
 * lazy mode the next onViewCreated attaches the same presenter again.
 */
package com.obtetro.sandboxdemo.baseMvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseMVPFragment<T extends IPresenter> extends Fragment implements IView {

    protected T mPresenter;

    protected Context mContext;

    protected View contentView;

    /**
     * Set only in lazy mode, on the first onResume; it keeps the setup from running again on later
     * resumes.
     */
    protected boolean isInit;

    /**
     * 获取页面的布局，子类必须实现
     */
    protected abstract int getLayoutResID();

    /**
     * 实例化presenter，让子类实现
     */
    protected abstract T createPresenter();

    /**
     * 是否需要懒加载，如果返回true 只有在 onResume 时才会调用 initData();
     */
    public boolean needLazyInit() {
        return true;
    }

    /**
     * 是否在 onDestroyView 时解绑 presenter  default true
     */
    public boolean needDetachView() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutResID(), container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Eager mode repeats the whole setup on every view creation, so each pass gets a fresh
        // presenter from createPresenter.
        if (!needLazyInit()) {
            initPresenter();
            initView();
            initData();
        } else if (isInit && mPresenter != null) {
            // Lazy mode after the first setup: onDestroyView detached the presenter, so the
            // re-created view attaches it again without rebuilding it. On the very first pass
            // isInit is still false and all setup waits for onResume.
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needLazyInit()) {
            if (!isInit) {
                isInit = true;
                initPresenter();
                initView();
                initData();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored here, before onCreateView runs, so initView and initData can already use
        // mContext.
        mContext = context;
    }

    private void initPresenter() {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (needDetachView()) {
            if (mPresenter != null) {
                mPresenter.detachView();
            }
        }
        super.onDestroyView();
    }

    /**
     * 初始化页面视图
     */
    protected abstract void initView();

    protected abstract void initData();
}
