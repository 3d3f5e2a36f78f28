/*
 * Feedback screen whose layout comes from getLayoutResID through BaseActivity.onCreate. The back
 * row closes it, and the submit button closes it after a "submitted successfully" toast.
 */
package com.obtetro.sandboxdemo.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obtetro.china.starcoloring.R;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    /**
     * Starts the screen from the given Context with no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected void initView() {

        findViewById(R.id.user_back_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.btn_feed_back).setOnClickListener(v -> {
            Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initData() {

    }
}
