/*
 * Supplies the update screen's data from the local GreenDao database and bundled JSON assets. The
 * two list loads run their database work on RxJava's io scheduler and hand the result to the
 * callback on the Android main thread, mapping any exception to onFail. The banner load runs
 * synchronously on the caller's thread and filters the asset's banners by action and date window.
 * Whether the user holds the no-ad purchase decides which list query runs and whether any banners
 * are offered.
 */
package com.obtetro.sandboxdemo.fragment.updateFragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtetro.sandboxdemo.App;
import com.obtetro.sandboxdemo.baseMvp.CallBack;
import com.obtetro.sandboxdemo.bean.BannerBean;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.tools.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UpdateFragmentModel implements UpdateFragmentContract.Model {
    @Override
    public void getData(CallBack<List<UserOfflineWork>> back) {
        Observable.just("start")
                .map(s -> {
                    // Seeds the database from the bundled JSON asset only when the existence check
                    // fails, so later loads read the stored rows instead of reparsing the asset.
                    if (!GreenDaoUtils.checkDataExist(102)) {
                        String jsonData = Utils.getAssetsString(App.getInstance(), "new_update" + "_1.json");
                        Gson gson = new Gson();
                        List<UserOfflineWork> datas = gson.fromJson(jsonData, new TypeToken<List<UserOfflineWork>>() {
                        }.getType());
                        GreenDaoUtils.insertData(datas);
                    }
                    // No-ad purchasers get the list from queryAllUpdateData; other users get the
                    // retrieveData list.
                    if (GreenDaoUtils.queryStarColoringInfoBean()
                            .getIsPurchaseNoAd()) {
                        return GreenDaoUtils.queryAllUpdateData();
                    } else {
                        return GreenDaoUtils.retrieveData();
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<UserOfflineWork>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<UserOfflineWork> datas) {
                        if (back != null) {
                            back.onSuccess(datas);
                        }
                    }

                    // Any exception inside map ends here as onFail, including a JSON parse failure
                    // or a null list, since RxJava 2 rejects null values.
                    @Override
                    public void onError(Throwable e) {
                        if (back != null) {
                            back.onFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getBannerData(CallBack<List<BannerBean>> back) {
        // No-ad purchasers get onFail and no banners; the callback is used without a null check,
        // so callers must pass one.
        if (GreenDaoUtils.queryStarColoringInfoBean()
                .getIsPurchaseNoAd()) {
            back.onFail();
            return;
        }
        Gson gson = new Gson();
        String bannerData = Utils.getAssetsString(App.getInstance(), "banner_data.json");
        List<BannerBean> banners = gson.fromJson(bannerData, new TypeToken<List<BannerBean>>() {
        }.getType());
        List<BannerBean> data = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            BannerBean bean = banners.get(i);
            // Only banners whose action is unlockTemplate, changeTab or vip are kept; all others
            // are dropped.
            if ("unlockTemplate".equals(bean.action) || "changeTab".equals(bean.action) || "vip".equals(bean.action)) {
                // Banners with neither date are always shown; banners with exactly one of the two
                // dates are dropped.
                if (TextUtils.isEmpty(bean.startTime) && TextUtils.isEmpty(bean.endTime)) {
                    data.add(bean);
                } else if (!TextUtils.isEmpty(bean.startTime) && !TextUtils.isEmpty(bean.endTime)) {
                    long time = System.currentTimeMillis();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    try {
                        Date curDate = new Date(time);
                        Date beginDate = formatter.parse(bean.startTime);
                        Date endDate = formatter.parse(bean.endTime);
                        // Parsed dates are midnight in the device's time zone and both comparisons
                        // are strict. A window from day A to day B therefore shows the banner from
                        // just after A's midnight until B's midnight, so all of day B is excluded
                        // and equal dates never show. An unparsable date drops the banner through
                        // the ParseException branch.
                        if (beginDate != null && endDate != null && curDate.after(beginDate) && curDate.before(endDate)) {
                            data.add(bean);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // holderType is set for every banner with an accepted action, even one its dates
                // filtered out; viewType unlockTemplate gives 0, image gives 1, and any other
                // viewType leaves the field unchanged.
                if ("unlockTemplate".equals(bean.viewType)) {
                    bean.holderType = 0;
                } else {
                    if ("image".equals(bean.viewType)) {
                        bean.holderType = 1;
                    }
                }
            }
        }
        back.onSuccess(data);
    }

    @Override
    public void getMoreData(CallBack<List<UserOfflineWork>> back) {
        Observable.just("start")
                .map(s -> {
                    // Marks every entry from retrieveLockData as not unlocked and writes them back
                    // before rereading, so the returned list reflects the update; an empty lock
                    // list simply leads to the reread.
                    List<UserOfflineWork> recommendData = GreenDaoUtils.retrieveLockData();
                    for (int i = 0; i < recommendData.size(); i++) {
                        recommendData.get(i).setIsUnLock(false);
                    }
                    GreenDaoUtils.updateOfflineData(recommendData);
                    return GreenDaoUtils.retrieveData();
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<UserOfflineWork>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<UserOfflineWork> datas) {
                        if (back != null) {
                            back.onSuccess(datas);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (back != null) {
                            back.onFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
