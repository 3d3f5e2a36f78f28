/*
 * Declares the challenge screen's roles: the model loads items through a callback, the presenter
 * starts loading, and the view shows progress, the list, the finished count and refreshes.
 */
package com.obtetro.sandboxdemo.fragment.challengeFragment;

import com.obtetro.sandboxdemo.baseMvp.CallBack;
import com.obtetro.sandboxdemo.baseMvp.IModel;
import com.obtetro.sandboxdemo.baseMvp.IView;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;

import java.util.List;

public interface ChallengeFragmentContract {
    interface Model extends IModel {
        void getData(CallBack<List<UserOfflineWork>> callBack);
    }


    interface View extends IView {
        void showProgress();

        void hideProgress();

        void bindData(List<UserOfflineWork> data);

        void bindFinishNum(int finishNum);

        void refreshAdapter();
    }

    interface Presenter {
        void getData();
    }
}
