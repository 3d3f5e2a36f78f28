/*
 * Base screen that, in onCreate, sets the layout from getLayoutResID and then calls initView and
 * then initData, so views exist before data is bound. On every pause it saves the user event and
 * coloring info records on a newly created single-thread executor, off the main thread.
 */
package com.obtetro.sandboxdemo.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;

import java.util.concurrent.Executors;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());
        initView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Executors.newSingleThreadExecutor().execute(() -> {
            GreenDaoUtils.updateUserEventBean();
            GreenDaoUtils.updateStarColoringInfoBean();
        });
    }

    /**
     * 获取布局
     *
     * @return xml id
     */
    abstract protected int getLayoutResID();

    abstract protected void initView();

    abstract protected void initData();

}
