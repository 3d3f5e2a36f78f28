/*
 * Loads the user's works from the database off the main thread and hands them to a callback on the
 * main thread.
 */
package com.obtetro.sandboxdemo.fragment.myWork;

import com.obtetro.sandboxdemo.baseMvp.CallBack;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.databaseAPI.dao.UserColorProperty;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

public class MyWorkFragmentModel implements MyWorkFragmentContract.Model {


    @Override
    public void getData(CallBack<List<UserColorProperty>> callBack) {
        // just("start") only emits one item to start the chain, and map ignores its value and runs
        // the query on the io scheduler. observeOn moves onNext and onError to the main thread, so
        // the callback may update views. A failed query reaches onFail with no result.
        Observable.just("start")
                .map(s -> GreenDaoUtils.queryMyWork())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<UserColorProperty>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<UserColorProperty> userColorProperties) {
                        // With a null callback the loaded list is dropped.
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
