/*
 * Connects the editing screen's view to its model. It asks the model for a template's paint data
 * and passes the finished PixelGameTool to the view. It also records an analytics event describing
 * the network state when a hint reward is due to be shown.
 */
package com.obtetro.sandboxdemo.activity.newEdit;

import com.obtetro.sandboxdemo.App;
import com.obtetro.sandboxdemo.baseMvp.BasePresenter;
import com.obtetro.sandboxdemo.baseMvp.CallBack;
import com.obtetro.sandboxdemo.bean.TemplateBean;
import com.obtetro.sandboxdemo.tools.NetworkUtils;
import com.obtetro.sandboxdemo.tools.PixelGameTool;
import com.thinkingData.TDEventUtil;

public class NewEditActivityPresenter extends BasePresenter<NewEditActivityContract.View> implements NewEditActivityContract.Presenter {

    private NewEditActivityModel mModel;

    /**
     * The model is created on first use and reused for later requests.
     */
    private NewEditActivityModel getModel() {
        if (mModel == null) {
            mModel = new NewEditActivityModel();
        }
        return mModel;
    }

    @Override
    public void getPixelBitmapData(TemplateBean offlineWork) {
        getModel().getPixelBitmapData(offlineWork, new CallBack<PixelGameTool>() {
            @Override
            public void onSuccess(PixelGameTool pixelGameTool) {
                // The result arrives later on the main thread, so it is bound only if the view is
                // still attached; otherwise it is dropped.
                if (isViewAttached()) {
                    getView().bindPaintData(pixelGameTool);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    @Override
    public void showFindToolReward() {
        TDEventUtil.recordThinkDataEvent(
                "reward_should_show",
                "reward_point", "hint",
                "connect", NetworkUtils.isConnect(App.getInstance()),
                "available", NetworkUtils.isAvailable(App.getInstance()),
                "type", NetworkUtils.getConnectedTypeName(App.getInstance()));
    }
}
