/*
 * Connects the challenge view to its model: getData asks the model to load and, on success, hides
 * progress, binds the list and then the finished count. Every callback checks that a view is still
 * attached before touching it.
 */
package com.obtetro.sandboxdemo.fragment.challengeFragment;

import com.obtetro.sandboxdemo.baseMvp.BasePresenter;
import com.obtetro.sandboxdemo.baseMvp.CallBack;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;

import java.util.List;

public class ChallengeFragmentPresenter extends BasePresenter<ChallengeFragmentContract.View> implements ChallengeFragmentContract.Presenter {

    private ChallengeFragmentModel mModel;

    ChallengeFragmentPresenter() {
        mModel = new ChallengeFragmentModel();
    }

    @Override
    public void getData() {
        if (mModel != null) {
            mModel.getData(new CallBack<List<UserOfflineWork>>() {

                @Override
                public void onSuccess(List<UserOfflineWork> data) {
                    if (isViewAttached()) {
                        getView().hideProgress();
                        if (data != null) {
                            getView().bindData(data);
                            // finishPixel already ran in the model; since finished flags are
                            // unchanged, running it again gives the same count and flags.
                            int finishNum = mModel.finishPixel(data);
                            getView().bindFinishNum(finishNum);
                        }
                    }
                }

                @Override
                public void onFail() {
                    // On failure only the progress bar is hidden, so no list or count is bound.
                    if (isViewAttached()) {
                        getView().hideProgress();
                    }
                }
            });
        }
    }


    /**
     * Called by the view's refreshAdapter to recount after items change; it does nothing when no
     * view is attached.
     */
    public void checkFinishTemplateNum(List<UserOfflineWork> list) {
        if (isViewAttached() && mModel != null) {
            int finishNum = mModel.finishPixel(list);
            getView().bindFinishNum(finishNum);
        }
    }
}
