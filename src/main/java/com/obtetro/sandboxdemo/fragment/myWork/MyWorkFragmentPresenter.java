/*
 * Presenter for the works screen: it shows progress, asks the model for the works and passes the
 * result to the attached view.
 */
package com.obtetro.sandboxdemo.fragment.myWork;

import com.obtetro.sandboxdemo.baseMvp.BasePresenter;
import com.obtetro.sandboxdemo.baseMvp.CallBack;
import com.obtetro.sandboxdemo.databaseAPI.dao.UserColorProperty;

import java.util.List;

public class MyWorkFragmentPresenter extends BasePresenter<MyWorkFragmentContract.View>
        implements MyWorkFragmentContract.Presenter {

    private MyWorkFragmentModel mModel;

    MyWorkFragmentPresenter(){
        mModel = new MyWorkFragmentModel();
    }


    @Override
    public void getData() {
        // Progress is shown before the load starts and hidden in both callbacks.
        if (isViewAttached()){
            getView().showProgress();
        }
        if (mModel != null) {
            mModel.getData(new CallBack<List<UserColorProperty>>() {
                @Override
                public void onSuccess(List<UserColorProperty> result) {
                    // Callbacks arrive later on the main thread, so attachment is checked again;
                    // if the view has detached, the result is dropped.
                    if (isViewAttached()){
                        getView().hideProgress();
                        getView().bindData(result);
                    }
                }

                @Override
                public void onFail() {
                    if (isViewAttached()){
                        getView().hideProgress();
                    }
                }
            });
        }
    }


}
