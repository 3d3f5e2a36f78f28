/*
 * Defines the MVP roles for the theme screen: the model fetches the grouped theme data and keeps
 * the last result, the presenter starts the load, and the view shows progress, the grid or an
 * error.
 */
package com.obtetro.sandboxdemo.fragment.themeFragment;

import com.obtetro.sandboxdemo.baseMvp.CallBack;
import com.obtetro.sandboxdemo.baseMvp.IModel;
import com.obtetro.sandboxdemo.baseMvp.IView;
import com.obtetro.sandboxdemo.newUi.bean.BonusGroupNode;

import java.util.List;

public interface ThemeFragmentContract {

    interface Model extends IModel{
        void getGroup(CallBack<List<BonusGroupNode>> callBack);

        /**
         * Returns the last list delivered to getGroup's callback, or null before one arrives.
         */
        List<BonusGroupNode> getCategoryData();

    }


    interface View extends IView {

        void showProgress();

        void hideProgress();

        void bindData(List<BonusGroupNode> data);

        void refreshAdapter();

        void showError();
    }


    interface Presenter {

        void getGroupData();
    }
}
