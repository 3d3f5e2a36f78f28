/*
 * Full-screen popup inflated from the network_error layout, with two ways out: a settings button
 * that dismisses the popup and opens the system Settings screen, and a back control that only
 * dismisses it. The constructor configures and fills the popup, and the caller shows it.
 */
package com.obtetro.sandboxdemo.view;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.obtetro.china.starcoloring.R;

public class NetworkErrorPopWindow extends PopupWindow {
    private Context context;

    public NetworkErrorPopWindow(Context context) {
        this.context = context;

        // Touches outside the popup do not dismiss it, and turning clipping off lets the window
        // extend past the screen bounds.
        setOutsideTouchable(false);
        setClippingEnabled(false);
        setAnimationStyle(R.style.anim_popupWindow);

        initView();
    }

    private void initView() {
        View inflate = View.inflate(context, R.layout.network_error, null);

        setContentView(inflate);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        inflate.findViewById(R.id.btn_setting).setOnClickListener(v -> {
            // dismiss runs first, so the popup is already gone if startActivity throws, for
            // example ActivityNotFoundException, and that exception is swallowed.
            try {
                dismiss();
                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
            } catch (Exception e) {
                // ignore
            }
        });

        inflate.findViewById(R.id.tv_back).setOnClickListener(v -> {
            dismiss();
        });
    }
}
