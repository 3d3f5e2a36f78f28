/*
 * Shows each saved work from UserColorProperty, picking the best image available. It tries a
 * finished file in app storage first, then the unfinished file there, then the bundled asset; the
 * last two are drawn through GlideGrayTransform.
 */
package com.obtetro.sandboxdemo.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.databaseAPI.dao.UserColorProperty;
import com.obtetro.sandboxdemo.glideConfig.GlideGrayTransform;
import com.obtetro.sandboxdemo.tools.FileUtils;

import java.util.List;

public class AdapterMyWork extends BaseQuickAdapter<UserColorProperty, BaseViewHolder> {

    public AdapterMyWork(List<UserColorProperty> list) {
        super(R.layout.adapter_my_work, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserColorProperty item) {
        // Absolute path under the app files directory; the existence checks below use the bare
        // stored path.
        String originalFilePath = getContext().getFilesDir().getAbsolutePath() + "/" + item.getOriginalFilePath();
        // The finished image is used only when the stored path names a "finish" file and that file
        // exists.
        if (FileUtils.isFileExist(item.getOriginalFilePath())
                && item.getOriginalFilePath().contains("finish")) {
            Glide.with(getContext())
                    .load(originalFilePath)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into((ImageView) helper.getView(R.id.user_work_iv));
        } else if (FileUtils.isFileExist(item.getOriginalFilePath().replace("finish", ""))) {
            String startFilePath = originalFilePath.replace("finish", "");
            Glide.with(getContext())
                    .load(startFilePath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new GlideGrayTransform(getContext(), ""))
                    .into((ImageView) helper.getView(R.id.user_work_iv));
        } else {
            // The last resort is the bundled asset under offlinework with the same stripped name.
            Glide.with(getContext())
                    .load("file:///android_asset/offlinework/" + item.getOriginalFilePath().replace("finish", ""))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new GlideGrayTransform(getContext(), ""))
                    .into((ImageView) helper.getView(R.id.user_work_iv));
        }
    }
}
