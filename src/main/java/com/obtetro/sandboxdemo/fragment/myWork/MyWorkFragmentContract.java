/*
 * Defines the three MVP roles for the works screen: the model loads the stored works and reports
 * through a CallBack, the presenter starts that load, and the view shows or hides progress and
 * binds the list.
 */
package com.obtetro.sandboxdemo.fragment.myWork;

import com.obtetro.sandboxdemo.baseMvp.CallBack;
import com.obtetro.sandboxdemo.baseMvp.IModel;
import com.obtetro.sandboxdemo.baseMvp.IView;
import com.obtetro.sandboxdemo.databaseAPI.dao.UserColorProperty;

import java.util.List;

public interface MyWorkFragmentContract {

    interface Model extends IModel{

        void getData(CallBack<List<UserColorProperty>> callBack);
    }


    interface View extends IView {

        void showProgress();

        void hideProgress();

        void bindData(List<UserColorProperty> data);

        void refreshAdapter();
    }


    interface Presenter {

        void getData();
    }
}
