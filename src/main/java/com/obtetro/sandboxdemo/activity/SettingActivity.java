/*
 * Settings screen with a back button and a vibration switch; the switch shows the inherited info
 * bean's vibration flag and writes every toggle straight back to that bean in memory.
 */
package com.obtetro.sandboxdemo.activity;

import android.view.View;
import android.widget.Switch;

import com.obtetro.china.starcoloring.R;

/**
 * 设置页: 涂错时是否震动(StarColoringInfoBean.isOpenVibration, onPause 时存库)
 */
public class SettingActivity extends OldBaseActivity implements View.OnClickListener {

    private Switch mVibrationSwitch;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_setting);
        findViewById(R.id.user_back_rl).setOnClickListener(this);
        mVibrationSwitch = findViewById(R.id.setting_vibration_switch);
        // The initial state is set before the listener is attached, so restoring it does not
        // trigger a write-back.
        mVibrationSwitch.setChecked(mStarColoringInfoBean.getIsOpenVibration());
        mVibrationSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                mStarColoringInfoBean.setIsOpenVibration(isChecked));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_back_rl:
                finish();
                break;
        }
    }
}
