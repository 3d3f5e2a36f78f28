/*
 * Loads challenge items on an IO thread and delivers them on the main thread. When the database
 * reports no challenge data, it first seeds it from the bundled challenge_2.json asset, then reads
 * the items back from the database. Before the callback sees the list, finishPixel rewrites each
 * item's lock flag from which items are finished.
 */
package com.obtetro.sandboxdemo.fragment.challengeFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtetro.sandboxdemo.App;
import com.obtetro.sandboxdemo.baseMvp.CallBack;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.tools.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChallengeFragmentModel implements ChallengeFragmentContract.Model {

    @Override
    public void getData(CallBack<List<UserOfflineWork>> callBack) {
        // The emitted string only triggers the chain; the map below does the asset and database
        // work on the io scheduler.
        Observable.just("start")
                .map(s -> {
                    // Seeding happens only when no challenge data exists, so later loads read the
                    // saved state instead of the asset.
                    if (!GreenDaoUtils.checkChallengeDataExist()) {
                        Gson gson = new Gson();
                        String challengeJsonFile = "challenge_2.json";
                        List<UserOfflineWork> work = gson.fromJson(Utils.getAssetsString(App.getInstance(), challengeJsonFile), new TypeToken<List<UserOfflineWork>>() {
                        }.getType());
                        GreenDaoUtils.insertData(work);
                    }
                    return GreenDaoUtils.queryChallengeData();
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<UserOfflineWork>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<UserOfflineWork> userOfflineWorks) {
                        if (callBack != null) {
                            // Lock flags are recomputed before onSuccess, so the view receives
                            // them already set.
                            finishPixel(userOfflineWorks);
                            callBack.onSuccess(userOfflineWorks);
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

    /**
     * Counts finished items and rewrites lock flags in place: each finished item and the item at
     * the index equal to the running count are set false, and the item after each unfinished one
     * is set true, with later writes winning. E.g. finished flags [yes, yes, no, no] give lock
     * flags [false, false, false, true] and return 2. Index 0 is never set true, and an empty list
     * returns 0.
     */
    public int finishPixel(List<UserOfflineWork> offlineArrayList) {
        int finishNum = 0;
        for (int i = 0; i < offlineArrayList.size(); i++) {
            if (offlineArrayList.get(i).getIsFinish()) {
                finishNum++;
                offlineArrayList.get(i).setIsUnLock(false);
                if (finishNum < offlineArrayList.size()) {
                    offlineArrayList.get(finishNum).setIsUnLock(false);
                }

            } else {
                if (i + 1 < offlineArrayList.size()) {
                    offlineArrayList.get(i + 1).setIsUnLock(true);
                }
            }
        }

        return finishNum;
    }

}
