/*
 * Mediates between UpdateFragment and UpdateFragmentModel. Each load request calls the model and
 * forwards the result to the view only while the view is attached, so results arriving after
 * detach are dropped. getData wraps its load in progress show and hide calls, hiding the bar on
 * failure as well. startCountDown drives a repeating countdown held in timeCount and formats each
 * value for refreshTimeCount.
 */
package com.obtetro.sandboxdemo.fragment.updateFragment;

import com.obtetro.sandboxdemo.baseMvp.BasePresenter;
import com.obtetro.sandboxdemo.baseMvp.CallBack;
import com.obtetro.sandboxdemo.bean.BannerBean;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class UpdateFragmentPresenter extends BasePresenter<UpdateFragmentContract.View> implements UpdateFragmentContract.Presenter {
    /**
     * Countdown length in milliseconds: 330000 ms is 5 minutes 30 seconds.
     */
    private static final int TIME = 330000;
    /**
     * Held on the presenter rather than inside the stream, so it is not reset when startCountDown
     * is called again.
     */
    private int timeCount = TIME;
    private UpdateFragmentModel mModel;

    UpdateFragmentPresenter() {
        mModel = new UpdateFragmentModel();
    }

    @Override
    public void getData() {
        // Progress is shown before the model call, and both callbacks hide it.
        if (isViewAttached()) {
            getView().showProgress();
        }
        if (mModel != null) {
            mModel.getData(new CallBack<List<UserOfflineWork>>() {
                @Override
                public void onSuccess(List<UserOfflineWork> datas) {
                    if (isViewAttached()) {
                        getView().hideProgress();
                        getView().bindData(datas);
                    }
                }

                @Override
                public void onFail() {
                    if (isViewAttached()) {
                        getView().hideProgress();
                    }
                }
            });
        }
    }


    @Override
    public void getMoreData() {
        // A failure here leaves the current list unchanged, because onFail does nothing.
        if (mModel != null) {
            mModel.getMoreData(new CallBack<List<UserOfflineWork>>() {
                @Override
                public void onSuccess(List<UserOfflineWork> datas) {
                    if (isViewAttached()) {
                        getView().bindMoreData(datas);
                    }
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    @Override
    public void startCountDown() {
        // The first tick fires immediately and decrements before emitting, so values run 329000,
        // 328000 down to 1000; the next tick drops the count to 0, below 1, so 330000 is emitted
        // and the cycle repeats every 330 ticks.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(aLong -> {
                    timeCount -= 1000;
                    if (timeCount < 1) {
                        timeCount = TIME;
                    }
                    return timeCount;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer count) {
                        if (isViewAttached()) {
                            getView().refreshTimeCount(generateTime(count));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getBannerData() {
        // In the no-ad case the model calls onFail, which makes no view call, so no banner header
        // is built.
        if (mModel != null) {
            mModel.getBannerData(new CallBack<List<BannerBean>>() {
                @Override
                public void onSuccess(List<BannerBean> response) {
                    if (isViewAttached()) {
                        getView().bindBannerData(response);
                    }
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    /**
     * Formats milliseconds as HH:MM:SS, dropping partial seconds and never wrapping hours at 24.
     * For example, 330000 gives 330 s, so 00:05:30, and 3725000 gives 3725 s, which is 1 hour, 2
     * minutes and 5 seconds, so 01:02:05.
     */
    public static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("00:%02d:%02d",
                minutes, seconds);
    }
}
