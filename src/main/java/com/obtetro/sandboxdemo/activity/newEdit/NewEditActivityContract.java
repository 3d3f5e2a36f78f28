/*
 * Declares the three roles of the editing screen's loader: the model turns a template into a
 * PixelGameTool and hands it to a callback, the presenter asks for it, and the view receives it
 * through bindPaintData.
 */
package com.obtetro.sandboxdemo.activity.newEdit;

import com.obtetro.sandboxdemo.baseMvp.CallBack;
import com.obtetro.sandboxdemo.baseMvp.IModel;
import com.obtetro.sandboxdemo.baseMvp.IView;
import com.obtetro.sandboxdemo.bean.TemplateBean;
import com.obtetro.sandboxdemo.tools.PixelGameTool;

public interface NewEditActivityContract {
    interface View extends IView {
        void bindPaintData(PixelGameTool pixelGameTool);
    }

    interface Model extends IModel {
        void getPixelBitmapData(TemplateBean offlineWork, CallBack<PixelGameTool> callBack);
    }

    interface Presenter {
        void getPixelBitmapData(TemplateBean offlineWork);

        void showFindToolReward();
    }
}
