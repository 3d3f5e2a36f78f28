/*
 * Banner adapter with two page kinds, chosen by each BannerBean's holderType: 0 is a
 * locked-template page with a countdown, and 1 is an image page loaded from parameter.picUrl.
 * Every lock holder it creates is added to templateLockHolderList. One shared RxJava interval
 * ticks every second and writes the formatted remaining time into the countdown text of each
 * listed holder. The timer starts on the first lock bind, or when the RecyclerView is attached to
 * a window again while lock holders exist. It stops when the RecyclerView leaves the window or is
 * detached from this adapter.
 */
package com.obtetro.sandboxdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.App;
import com.obtetro.sandboxdemo.bean.BannerBean;
import com.obtetro.sandboxdemo.bean.UpdateUnlockTemplateEvent;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.tools.Utils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("CheckResult")
public class UpdateBannerAdapter extends BannerAdapter<BannerBean, RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Countdown period in milliseconds: 60 * 5 * 1100 = 330000, which generateTime shows as
     * 00:05:30.
     */
    private static final int TIME = 60 * 5 * 1100;
    /**
     * Remaining milliseconds; stopCountDown leaves this value alone, so a restarted timer
     * continues from where it stopped.
     */
    private int timeCount = TIME;
    /**
     * Guard that keeps a single interval running, since several lock pages can bind.
     */
    private boolean isStartCountDown = false;
    private Disposable countDownDisposable;
    /**
     * Lock holders the ticker updates; entries are added in onCreateHolder and are not removed
     * here.
     */
    private List<TemplateLockHolder> templateLockHolderList = new ArrayList<>();

    public UpdateBannerAdapter(Context context, List<BannerBean> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View types other than 0 and 1 still get an ImageHolder.
        switch (viewType) {
            case 0:
                View viewLock = BannerUtils.getView(parent, R.layout.banner_update_lock);
                TemplateLockHolder lockHolder = new TemplateLockHolder(viewLock);
                templateLockHolderList.add(lockHolder);
                holder = lockHolder;
                break;
            case 1:
                View view = BannerUtils.getView(parent, R.layout.banner_update_image);
                holder = new ImageHolder(view);
                break;
            default:
                View v = BannerUtils.getView(parent, R.layout.banner_update_image);
                holder = new ImageHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerBean data, int position, int size) {
        switch (holder.getItemViewType()) {
            case 1:
                ImageHolder imageHolder = (ImageHolder) holder;
                // With a null parameter or an empty URL, nothing is loaded and the view keeps
                // whatever it showed before.
                if (data.parameter != null) {
                    if (!TextUtils.isEmpty(data.parameter.picUrl)) {
                        Glide.with(context)
                                .load(data.parameter.picUrl)
                                .into(imageHolder.mImageView);
                    }
                }
                break;
            case 0:
                TemplateLockHolder lockHolder = (TemplateLockHolder) holder;
                // Only the first lock bind starts the timer; later binds rely on the running
                // ticker to fill in their text.
                if (!isStartCountDown) {
                    isStartCountDown = true;
                    startCountDown();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Restarts the countdown when the RecyclerView comes back on screen, but only if a lock page
     * was ever created.
     */
    private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (!isStartCountDown && !templateLockHolderList.isEmpty()) {
                isStartCountDown = true;
                startCountDown();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            stopCountDown();
        }
    };

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(windowListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(windowListener);
        // Stops here as well, because removing the listener means no detach callback would stop it
        // later.
        stopCountDown();
    }

    /**
     * Disposing ends the interval, and clearing the flag lets a later bind or attach start a fresh
     * one.
     */
    private void stopCountDown() {
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
        isStartCountDown = false;
    }

    @Override
    public int getItemViewType(int position) {
        // Converts the banner's adapter position to an index in the data before reading
        // holderType.
        BannerBean bannerBean = getData(getRealPosition(position));
        return bannerBean.holderType;
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated layout root is expected to be the ImageView itself.
            mImageView = (ImageView) itemView;
        }
    }

    private void startCountDown() {
        // Interval runs on RxJava's computation scheduler and emits at once, so the first tick
        // turns 330000 into 329000 and shows "00:05:29" right away.
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .map(aLong -> {
                timeCount = timeCount - 1000;
                // Wraps to a new period: from 1000 the next tick gives 0, which is reset to
                // 330000.
                if (timeCount < 1) {
                    timeCount = TIME;
                }
                return timeCount;
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(integer -> {
                // Runs on the main thread after observeOn, so updating TextViews here is allowed.
                for (int i = 0; i < templateLockHolderList.size(); i++) {
                    if (templateLockHolderList.get(i).mTimeCountDown != null) {
                        templateLockHolderList.get(i).mTimeCountDown.setText(generateTime(integer));
                    }
                }
            });
    }

    /**
     * Formats milliseconds as HH:MM:SS: 330000 gives 330 s, 0 h 5 m 30 s, so "00:05:30"; 3723000
     * gives "01:02:03".
     */
    public String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds)
            : String.format("00:%02d:%02d", minutes, seconds);
    }

    public static class TemplateLockHolder extends RecyclerView.ViewHolder {
        private TextView mTimeCountDown, mBtnGetTemplate;

        public TemplateLockHolder(@NonNull View itemView) {
            super(itemView);
            mTimeCountDown = itemView.findViewById(R.id.update_header_time_count_down);
            mBtnGetTemplate = itemView.findViewById(R.id.tv_get_template);
            // When Utils.isNoAdChecking is true, the button is removed and the countdown is hidden
            // but keeps its space.
            if(Utils.isNoAdChecking()) {
                mBtnGetTemplate.setVisibility(View.GONE);
                mTimeCountDown.setVisibility(View.INVISIBLE);
            } else {
                // The button only posts UpdateUnlockTemplateEvent when the no-ad purchase flag is
                // false; otherwise it gets no click handler.
                if (!GreenDaoUtils.queryStarColoringInfoBean().getIsPurchaseNoAd()) {
                    mBtnGetTemplate.setOnClickListener(v -> EventBus.getDefault().post(new UpdateUnlockTemplateEvent()));
                }
            }

            TextView mTvHeader = itemView.findViewById(R.id.update_header_update_unlock_tv);
            // Fills the header format string with 8 * 5 = 40.
            mTvHeader.setText(App.getInstance().getString(R.string.update_header_count, 8 * 5));
        }
    }


}
