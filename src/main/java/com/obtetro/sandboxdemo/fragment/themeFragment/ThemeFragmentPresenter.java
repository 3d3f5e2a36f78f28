/*
 * Presenter for the theme screen: it shows progress, asks the model for the groups and passes
 * either the result or the failure to the attached view.
 */
package com.obtetro.sandboxdemo.fragment.themeFragment;

import com.obtetro.sandboxdemo.baseMvp.BasePresenter;
import com.obtetro.sandboxdemo.baseMvp.CallBack;
import com.obtetro.sandboxdemo.newUi.bean.BonusGroupNode;

import java.util.List;

public class ThemeFragmentPresenter extends BasePresenter<ThemeFragmentContract.View>
        implements ThemeFragmentContract.Presenter {

    private ThemeFragmentModel mModel;

    ThemeFragmentPresenter(){
        mModel = new ThemeFragmentModel();
    }


    @Override
    public void getGroupData() {
        // Progress shows before the request, and both callbacks hide it.
        if (isViewAttached()){
            getView().showProgress();
        }
        if (mModel != null) {
            mModel.getGroup(new CallBack<List<BonusGroupNode>>() {
                @Override
                public void onSuccess(List<BonusGroupNode> result) {
                    // Results arrive later on the main thread, so attachment is checked again; a
                    // detached view receives nothing.
                    if (isViewAttached()){
                        getView().hideProgress();
                        getView().bindData(result);
                    }
                }

                @Override
                public void onFail() {
                    if (isViewAttached()){
                        getView().hideProgress();
                        // On failure, the error text is shown after the progress bar is hidden.
                        getView().showError();
                    }
                }
            });
        }
    }


}
