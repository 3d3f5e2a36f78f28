/*
 * Binds the challenge grid. Each row shows the user's finished image from app storage when one
 * exists, or else the bundled asset through GlideGrayTransform. It then sets the lock badge,
 * counter and transparency from the no-ad purchase flag and the item's unlock flag.
 */
package com.obtetro.sandboxdemo.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.glideConfig.GlideGrayTransform;
import com.obtetro.sandboxdemo.tools.FileUtils;

import java.util.List;

public class AdapterChallenge extends BaseQuickAdapter<UserOfflineWork, BaseViewHolder> {
    public AdapterChallenge(List<UserOfflineWork> list) {
        super(R.layout.item_main_challenge, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserOfflineWork item) {
        // FileUtils checks the bare name plus "finish", while Glide loads the same name under the
        // app files directory; both caches are skipped so a rewritten finished image is read fresh
        // on each bind.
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
        // The stored purchase state is queried on every bind; when it is true, every row shows the
        // counter, hides the lock and is fully opaque.
        boolean isPurchaseNoAd = GreenDaoUtils.queryStarColoringInfoBean().getIsPurchaseNoAd();
        if (isPurchaseNoAd) {
            helper.setGone(R.id.tv_challenge_num, false);
            helper.setGone(R.id.iv_template_lock, true);
            helper.getView(R.id.pic_iv).setAlpha(1f);
        } else {
            // Without the purchase, a true getIsUnLock shows the lock, hides the counter and dims
            // the image to 0.3 alpha; false does the reverse at full alpha.
            helper.setGone(R.id.iv_template_lock, !item.getIsUnLock());
            helper.setGone(R.id.tv_challenge_num, item.getIsUnLock());
            helper.getView(R.id.pic_iv).setAlpha(item.getIsUnLock() ? 0.3f : 1f);
        }

    }
}
