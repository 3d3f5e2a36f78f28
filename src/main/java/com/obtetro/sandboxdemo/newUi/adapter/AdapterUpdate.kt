/*
 * Binds each UserOfflineWork to a cell of fixed height cellDimension and loads its asset image in
 * grayscale.
 */
package com.obtetro.sandboxdemo.newUi.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtetro.china.starcoloring.R
import com.obtetro.sandboxdemo.bean.UserOfflineWork
import com.obtetro.sandboxdemo.glideConfig.GlideGrayTransform

class AdapterUpdate(var cellDimension: Int, layoutResId: Int, data: MutableList<UserOfflineWork>?=null) : BaseQuickAdapter<UserOfflineWork, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: UserOfflineWork) {
        //更新每个cell的高度
        val rootView = holder.getView<View>(R.id.update_root_rl)
        val layoutParams = rootView.layoutParams
        // Set on every bind, so a changed cellDimension reaches each cell the next time it is
        // bound.
        layoutParams.height = cellDimension


        val imageView = holder.getView<ImageView>(R.id.pic_iv)
        // Uses the same asset path and gray transform as the bonus list items.
        Glide.with(context)
            .load("file:///android_asset/offlinework/${item.filename}")
            .transform(GlideGrayTransform(context))
            .dontAnimate().into(imageView)
    }


}
