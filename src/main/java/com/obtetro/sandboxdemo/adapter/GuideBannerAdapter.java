/*
 * Feeds a guide banner in which each string item picks a title, subtitle, icon and a looping video
 * that plays inside a card container. Every holder that gets created is kept in a list, so
 * release() can stop all videos at once. Each bind first clears the holder's old VideoView, then
 * adds a fresh one and starts it. Because each real position is its own view type, holders are
 * never shared between positions.
 */
package com.obtetro.sandboxdemo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.App;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideBannerAdapter extends BannerAdapter<String, RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds every holder ever created, so release() also reaches videos in holders that are off
     * screen. Entries are only added, never removed.
     */
    private List<ImageHolder> holders = new ArrayList<>();

    public GuideBannerAdapter(Context c, List<String> datas) {
        super(datas);
        this.context = c;
    }

    /**
     * Stops and detaches the video in every created holder by calling ImageHolder.release() on
     * each one.
     */
    public void release() {
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).release();
        }
    }

    //创建的ViewHolder必须继承RecyclerView.ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageHolder imageHolder = new ImageHolder(BannerUtils.getView(parent, R.layout.item_guide));
        holders.add(imageHolder);
        return imageHolder;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, String data, int position, int size) {
        ImageHolder imageHolder = (ImageHolder) holder;
        // Drops any VideoView left from an earlier bind, so the container holds only one player
        // and the old one stops playing.
        imageHolder.release();
        String videoUrl = "";
        // Items other than "bucket" and "bomb" leave the title, subtitle and icon as the last bind
        // set them.
        switch (data) {
            case "bucket":
                videoUrl = "android.resource://" + context.getPackageName() + "/2131689474";
                imageHolder.mTitle.setText(context.getResources().getString(R.string.string_19));
                imageHolder.mIcon.setImageResource(R.drawable.icon_bucket_1);
                imageHolder.mSubTitle.setText(context.getResources().getString(R.string.string_20));
                break;
            case "bomb":
                videoUrl = "android.resource://" + context.getPackageName() + "/2131689474";
                imageHolder.mTitle.setText(context.getResources().getString(R.string.string_21));
                imageHolder.mIcon.setImageResource(R.drawable.icon_bomb_1);
                imageHolder.mSubTitle.setText(context.getResources().getString(R.string.string_22));
                break;
        }
        // A new VideoView is built on each bind and sized to fill the card container.
        VideoView videoView = new VideoView(App.getInstance());
        imageHolder.mVideoContainerView.addView(videoView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        //设置视频路径
        videoView.setVideoURI(Uri.parse(videoUrl));//从raw加载

        // 播放完毕后重新开始并循环播放
        videoView.setOnCompletionListener(mediaPlayer -> {
            mediaPlayer.start();
            mediaPlayer.setLooping(true);
        });
        videoView.start();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the real position as the view type gives every page its own type, so RecyclerView
        // never recycles one page's holder into another page.
        return getRealPosition(position);
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        private CardView mVideoContainerView;
        private ImageView mIcon;
        private TextView mTitle;
        private TextView mSubTitle;
        public ImageHolder(View itemView) {
            super(itemView);
            mVideoContainerView = itemView.findViewById(R.id.shape_bg);
            mIcon = itemView.findViewById(R.id.iv_icon);
            mTitle = itemView.findViewById(R.id.tv_title);
            mSubTitle = itemView.findViewById(R.id.tv_sub_title);
        }

        public void release() {
            // findViewById returns null if the item layout lacks shape_bg, and then there is
            // nothing to release.
            if (mVideoContainerView == null) {
                return;
            }
            // Walks the children from the end so that removeViewAt does not shift the indexes
            // still to visit. Only VideoView children are stopped, stripped of their listeners and
            // removed.
            for (int i = mVideoContainerView.getChildCount() - 1; i >= 0; i--) {
                View child = mVideoContainerView.getChildAt(i);
                if (child instanceof VideoView) {
                    VideoView videoView = (VideoView) child;
                    videoView.stopPlayback();
                    videoView.setOnPreparedListener(null);
                    videoView.setOnCompletionListener(null);
                    mVideoContainerView.removeViewAt(i);
                }
            }
        }
    }
}
