/*
 * Declares the MVP contract for the update screen. The model loads work lists and banners and
 * reports through CallBack, the view shows progress and binds what arrives, and the presenter
 * offers the load requests plus a countdown that feeds refreshTimeCount.
 */
package com.obtetro.sandboxdemo.fragment.updateFragment;

import com.obtetro.sandboxdemo.baseMvp.CallBack;
import com.obtetro.sandboxdemo.baseMvp.IModel;
import com.obtetro.sandboxdemo.baseMvp.IView;
import com.obtetro.sandboxdemo.bean.BannerBean;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;

import java.util.List;

public interface UpdateFragmentContract {

    interface Model extends IModel {
        void getData(CallBack<List<UserOfflineWork>> back);
        void getMoreData(CallBack<List<UserOfflineWork>> back);
        void getBannerData(CallBack<List<BannerBean>> back);
    }

    /**
     * The presenter calls these only after checking that the view is still attached.
     */
    interface View extends IView {
        void showProgress();
        void hideProgress();
        void bindData(List<UserOfflineWork> datas);
        void bindMoreData(List<UserOfflineWork> datas);
        void bindBannerData(List<BannerBean> datas);
        void refreshAdapter();
        void refreshTimeCount(String time);
    }

    interface Presenter {
        void getMoreData();
        void getData();
        void startCountDown();
        void getBannerData();
    }


}
