/*
 * Full-screen promotion popup whose title, banner image and button action are chosen by type 0, 1
 * or 2. Building it records a promotion_page_show event, and the close and action buttons record
 * close and click events, each tagged with typeName through TDEventUtil. The action button treats
 * the context as a MainActivity: it either starts a reward flow or switches tabs, then dismisses
 * the popup.
 */
package com.obtetro.sandboxdemo.view;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.activity.MainActivity;
import com.thinkingData.TDEventUtil;

public class OpenDayPopWindow extends PopupWindow {
    private Context context;
    private int type;

    /**
     * Starts empty and is set at the end of initView. The click listeners read it when clicked, so
     * they see the final value; any type other than 0, 1 or 2 leaves it empty.
     */
    private String typeName = "";

    public OpenDayPopWindow(Context context, int type) {
        this.context = context;
        this.type = type;

        setOutsideTouchable(false);
        setClippingEnabled(false);
        setAnimationStyle(R.style.anim_popupWindow);

        initView();
    }

    private void initView() {
        View inflate = View.inflate(context, R.layout.popupwindow_day_open, null);
        setContentView(inflate);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> {
            TDEventUtil.recordThinkDataEvent("promotion_page_close", "page_id", typeName);
            dismiss();
        });

        ImageView iv_bg = inflate.findViewById(R.id.iv_bg);
        TextView tv_title_1 = inflate.findViewById(R.id.tv_title_1);

        // Any other type leaves the title and image as the layout defines them.
        if (type == 0) {
            // The number 40 fills the format argument of update_header_count.
            tv_title_1.setText(context.getString(R.string.update_header_count, 40));
            iv_bg.setImageResource(R.drawable.banner_1);
        } else if (type == 1) {
            tv_title_1.setText(context.getString(R.string.theme));
            iv_bg.setImageResource(R.drawable.banner_2);
        } else if (type == 2) {
            tv_title_1.setText("Pixel " + context.getString(R.string.category_challenge));
            iv_bg.setImageResource(R.drawable.banner_3);
        }

        inflate.findViewById(R.id.iv_btn).setOnClickListener(v -> {
            TDEventUtil.recordThinkDataEvent("promotion_page_click", "page_id", typeName);

            // Each cast throws ClassCastException if the popup was built with a context that is
            // not a MainActivity. Type 0 sets the reward type before calling showRewardView; types
            // 1 and 2 select tabs 1 and 2.
            if (type == 0) {
                ((MainActivity) context).setRewardType(MainActivity.REWARD_TYPE.GIVE_PIC);
                ((MainActivity) context).showRewardView("UPDATE");
            } else if (type == 1) {
                ((MainActivity) context).setTabPosition(1);
            } else if (type == 2) {
                ((MainActivity) context).setTabPosition(2);
            }

            dismiss();
        });

        // Set after the listeners are attached but before the show event, so the event below
        // carries the name.
        if (type == 0) {
            typeName = "update";
        } else if (type == 1) {
            typeName = "theme";
        } else if (type == 2) {
            typeName = "challenge";
        }

        TDEventUtil.recordThinkDataEvent("promotion_page_show", "page_id", typeName);
    }
}
