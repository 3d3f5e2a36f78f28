/*
 * Full-screen reward popup for one tool type that shows twice the initial tool count read from
 * SPFUtils. The close icon dismisses it. The main button posts a sticky RewardPopEvent and leaves
 * the popup open.
 */
package com.obtetro.sandboxdemo.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.bean.RewardPopEvent;
import com.obtetro.sandboxdemo.tools.SPFUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc : 双倍奖励
 */
public class RewardToolDoublePopWindow extends PopupWindow {

    /**
     * These type codes match those in RewardToolPopWindow and are carried in the posted event.
     */
    public final static int TYPE_BUCKET=1;
    public final static int TYPE_BOMB=2;
    private Context context;
    private int type=TYPE_BUCKET;

    public RewardToolDoublePopWindow(Context context, int type) {
        this.context = context;
        this.type=type;
        setOutsideTouchable(false);
        setClippingEnabled(false);
        setAnimationStyle(R.style.anim_popupWindow);
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.pop_reward_tool_double, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvToolNum = view.findViewById(R.id.tv_tool_num);
        // A type other than the two constants leaves the icon and count as the layout defines
        // them. For example, an initial bomb count of 5 shows "+10".
        if(type==TYPE_BOMB){
            ivIcon.setImageResource(R.drawable.icon_bomb_reward);
            tvToolNum.setText("+"+SPFUtils.getInitialToolBomb()*2);
        }else if(type==TYPE_BUCKET){
            ivIcon.setImageResource(R.drawable.icon_bucket_reward);
            tvToolNum.setText("+"+SPFUtils.getInitialToolBucket()*2);
        }

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.btn_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A sticky post keeps the last event, so a subscriber that registers later still
                // receives it. Passing true here, and false in RewardToolPopWindow, lets the
                // receiver tell the two popups apart.
                EventBus.getDefault().postSticky(new RewardPopEvent(type,true));
            }
        });
    }
}
