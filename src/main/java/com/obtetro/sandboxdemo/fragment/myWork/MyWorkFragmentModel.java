package com.obtetro.sandboxdemo.fragment.myWork;

import com.obtetro.sandboxdemo.baseMvp.CallBack;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.databaseAPI.dao.UserColorProperty;

import io.reactivex.disposables.b;
import io.reactivex.q;
import io.reactivex.x;

import java.util.List;

public class MyWorkFragmentModel implements MyWorkFragmentContract.Model {


    @Override
    public void getData(CallBack<List<UserColorProperty>> callBack) {
        q.just("start")
                .map(s -> GreenDaoUtils.queryMyWork())
                .subscribeOn(io.reactivex.f.a.b())
                .observeOn(io.reactivex.a.b.a.a())
                .subscribe(new x<List<UserColorProperty>>() {

                    @Override
                    public void onSubscribe(b d) {

                    }

                    @Override
                    public void onNext(List<UserColorProperty> userColorProperties) {
                        if (callBack != null) {
                            callBack.onSuccess(userColorProperties);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null) {
                            callBack.onFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
