/*
 * Shows the challenge rules as a full-screen popup that records the challenge_help_show event when
 * built and closes from either of its two close controls.
 */
package com.obtetro.sandboxdemo.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obtetro.china.starcoloring.R;
import com.thinkingData.TDEventUtil;

public class ChallengeRulePopWindow extends PopupWindow {

    private Context context;

    public ChallengeRulePopWindow(Context context) {
        this.context = context;
        // Outside touches don't dismiss it, and with clipping off the window may extend past the
        // screen edges.
        setOutsideTouchable(false);
        setClippingEnabled(false);
        setAnimationStyle(R.style.anim_popupWindow);
        initView();
    }

    private void initView() {
        // Recorded each time a window is constructed, not each time it is shown.
        TDEventUtil.recordThinkDataEvent("challenge_help_show");
        View contentView = View.inflate(context, R.layout.popupwindow_challenge_rule, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }
}
