/*
 * Binds the update picture list, which is created without data. Each item loads its finished image
 * from app storage when FileUtils finds it, or else the bundled offlinework asset through
 * GlideGrayTransform.
 */
package com.obtetro.sandboxdemo.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;
import com.obtetro.sandboxdemo.glideConfig.GlideGrayTransform;
import com.obtetro.sandboxdemo.tools.FileUtils;

public class AdapterUpdate extends BaseQuickAdapter<UserOfflineWork, BaseViewHolder> {
    public AdapterUpdate() {
        super(R.layout.new_adapter_update_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserOfflineWork item) {
        // The check uses the bare name plus "finish", and the load uses the same name under the
        // files directory; skipping the memory and disk caches makes each bind read the current
        // file.
        if (FileUtils.isFileExist(item.getFilename() + "finish")) {
            Glide.with(getContext())
                    .load(getContext().getFilesDir().getAbsolutePath() + "/" + item.getFilename() + "finish")
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into((ImageView) helper.getView(R.id.pic_iv));
        } else {
            Glide.with(getContext())
                    .load("file:///android_asset/offlinework/" + item.getFilename())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).bitmapTransform(new GlideGrayTransform(getContext()))
                    .into((ImageView) helper.getView(R.id.pic_iv));
        }
    }
}
