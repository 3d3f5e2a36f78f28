/*
 * Builds an expandable themed list from two node kinds: BonusGroupNode headers and the
 * UserOfflineWork pictures under them. getItemType maps each node to TYPE_TITLE or TYPE_ITEM, and
 * the two providers registered in the constructor bind the matching layouts. Tapping a header
 * expands or collapses its group and animates its arrow. Picture rows load a finished or bundled
 * image and show a lock.
 */
package com.obtetro.sandboxdemo.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.glideConfig.GlideGrayTransform;
import com.obtetro.sandboxdemo.newUi.bean.BonusGroupNode;
import com.obtetro.sandboxdemo.tools.FileUtils;
import com.obtetro.sandboxdemo.view.GradientBgView;

import java.util.List;

public class AdapterTheme extends BaseNodeAdapter {
    public static int TYPE_TITLE = 1;
    public static int TYPE_ITEM = 2;

    public AdapterTheme() {
        // The header provider is registered full-span, so it takes a whole row when the list is
        // laid out as a grid.
        addFullSpanNodeProvider(new BonusTitleNodeProvider());
        addNodeProvider(new BonusItemNodeProvider());
    }


    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        // Nodes of any other class get -1, which matches neither registered provider.
        BaseNode oftype = data.get(position);
        if (oftype instanceof UserOfflineWork) {
            return TYPE_ITEM;
        } else if (oftype instanceof BonusGroupNode) {
            return TYPE_TITLE;
        } else {
            return -1;
        }
    }


    /**
     * bonus group 模板
     */
    public static class BonusTitleNodeProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return TYPE_TITLE;
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_bonus_group;
        }

        /**
         * Holds the layout position of the header last tapped, so that binding that row again
         * leaves its running arrow animation alone.
         */
        private int animatePosition;

        @Override
        public void convert(BaseViewHolder helper, BaseNode data) {
            if (!(data instanceof BonusGroupNode)) {
                return;
            }
            BonusGroupNode entity = (BonusGroupNode) data;
            helper.setText(R.id.bonus_group_name_tv, entity.getTitle());
            helper.setImageResource(R.id.iv_pic, R.drawable.pixel_icon_dress);
            final GradientBgView ivBg = (GradientBgView) helper.getView(R.id.iv_bg);
            // For any other row, the arrow is set straight to 90° when expanded or 0° when
            // collapsed, and the marker is cleared to -1.
            if (animatePosition != helper.getLayoutPosition()) {
                if (entity.isExpanded()) {
                    helper.getView(R.id.iv_item_more).setRotation(90f);
                } else {
                    helper.getView(R.id.iv_item_more).setRotation(0f);
                }
                animatePosition = -1;
            }
            // Headers always hide the lock and show the arrow.
            helper.setGone(R.id.iv_lock, true);
            helper.setGone(R.id.iv_item_more, false);
            ivBg.setGradientColor(entity.getStartColor(), entity.getEndColor());

            // Categories 1–5 and 7–13 replace the default icon set above with their own drawable;
            // any other value keeps pixel_icon_dress.
            switch (entity.getCategory()) {
                case 1:
                    helper.setImageResource(R.id.iv_pic, R.drawable.category_1);
                    break;
                case 2:
                    helper.setImageResource(R.id.iv_pic, R.drawable.category_2);
                    break;
                case 3:
                    helper.setImageResource(R.id.iv_pic, R.drawable.category_3);
                    break;
                case 4:
                    helper.setImageResource(R.id.iv_pic, R.drawable.category_4);
                    break;
                case 5:
                    helper.setImageResource(R.id.iv_pic, R.drawable.category_5);
                    break;
                case 7:
                    helper.setImageResource(R.id.iv_pic, R.drawable.category_7);
                    break;
                case 8:
                    helper.setImageResource(R.id.iv_pic, R.drawable.category_8);
                    break;
                case 9:
                    helper.setImageResource(R.id.iv_pic, R.drawable.category_9);
                    break;
                case 10:
                    helper.setImageResource(R.id.iv_pic, R.drawable.category_10);
                    break;
                case 11:
                    helper.setImageResource(R.id.iv_pic, R.drawable.category_11);
                    break;
                case 12:
                    helper.setImageResource(R.id.iv_pic, R.drawable.category_12);
                    break;
                case 13:
                    helper.setImageResource(R.id.iv_pic, R.drawable.category_13);
                    break;
            }
        }

        @Override
        public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
            // The tapped position is recorded before expandOrCollapse, so that when this row is
            // bound again its arrow is not reset mid-animation.
            super.onClick(helper, view, data, position);
            animatePosition = position;
            if (getAdapter() != null) {
                getAdapter().expandOrCollapse(position);
                if (data != null) {
                    // The state is read after toggling, so the arrow turns to 90° on expand and
                    // back to 0° on collapse over 400 ms.
                    boolean isExpanded = ((BonusGroupNode) data).isExpanded();
                    helper.getView(R.id.iv_item_more).animate().rotation(isExpanded ? 90f : 0f).setDuration(400).start();
                }
            }
        }
    }


    /**
     * bonus  item 模板
     */
    public static class BonusItemNodeProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return TYPE_ITEM;
        }

        @Override
        public int getLayoutId() {
            return R.layout.new_adapter_theme_pic;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode data) {
            if (!(data instanceof UserOfflineWork)) {
                return;
            }
            UserOfflineWork item = (UserOfflineWork) data;
            // Uses the same image choice as the other picture adapters: the finished file in app
            // storage, or else the bundled asset through GlideGrayTransform, with both Glide
            // caches skipped.
            if (FileUtils.isFileExist(item.getFilename() + "finish")) {
                Glide.with(getContext())
                        .load(getContext().getFilesDir().getAbsolutePath() + "/" + item.getFilename() + "finish")
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into((ImageView) helper.getView(R.id.pic_iv));
            } else {
                Glide.with(getContext())
                        .load("file:///android_asset/offlinework/" + item.getFilename())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .bitmapTransform(new GlideGrayTransform(getContext()))
                        .into((ImageView) helper.getView(R.id.pic_iv));
            }
            // With the no-ad purchase, the flag is cleared on the node itself, so it stays cleared
            // for later binds; a true flag shows the lock icon.
            if (GreenDaoUtils.queryStarColoringInfoBean().getIsPurchaseNoAd()) {
                item.setIsUnLock(false);
            }
            helper.setGone(R.id.iv_lock, !item.getIsUnLock());
            helper.getView(R.id.pic_iv).setAlpha(1f);
        }
    }
}
