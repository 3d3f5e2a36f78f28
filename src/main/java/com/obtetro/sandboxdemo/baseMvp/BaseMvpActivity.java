/*
 * Activity base that builds a presenter from createPresenter and attaches this activity to it
 * before super.onCreate runs. It then detaches the presenter in onDestroy before super.onDestroy.
 * A null presenter is skipped in both places.
 */
package com.obtetro.sandboxdemo.baseMvp;

import android.os.Bundle;

import com.obtetro.sandboxdemo.activity.BaseActivity;

public abstract class BaseMvpActivity<T extends IPresenter> extends BaseActivity implements IView {

    protected T mPresenter;

    protected abstract T createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initPresenter();
        super.onCreate(savedInstanceState);
    }

    private void initPresenter() {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
