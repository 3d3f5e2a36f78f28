/*
 * Builds a two-level list: group headers that collapse or expand when tapped, and child items that
 * each show a grayscale image from the app's assets. getItemType picks a view type from the node's
 * class, and that type chooses which provider inflates and binds the row. Headers span the full
 * row width. A tap on a child item is passed to the callback given to the constructor.
 */
package com.obtetro.sandboxdemo.newUi.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtetro.china.starcoloring.R
import com.obtetro.sandboxdemo.bean.UserOfflineWork
import com.obtetro.sandboxdemo.glideConfig.GlideGrayTransform
import com.obtetro.sandboxdemo.newUi.bean.BonusGroupNode

class AdapterBonus(OnChildClick: (UserOfflineWork)-> Unit)  : BaseNodeAdapter() {
    init {
        addFullSpanNodeProvider(BonusTitleNodeProvider())
        addNodeProvider(BonusItemNodeProvider(OnChildClick))
    }

    companion object {
        const val NODE_GROUP = 1
        const val NODE_ITEM = 2
    }

    /**
     * Any node that is neither a work item nor a group gets -1, and no provider is registered for
     * that type.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return if (node is UserOfflineWork) {
            NODE_ITEM
        } else if (node is BonusGroupNode) {
            NODE_GROUP
        } else {
            -1
        }
    }

    /**
     * Receives the click callback from the outer adapter and calls it only for work items.
     */
    class BonusItemNodeProvider(val OnChildClick: (UserOfflineWork)-> Unit) : BaseNodeProvider() {
        override val itemViewType: Int = NODE_ITEM
        override val layoutId: Int = R.layout.new_adapter_update_pic

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if (item is UserOfflineWork) {
                // The image path is the item's filename under the offlinework asset folder. It is
                // drawn gray through GlideGrayTransform, with no fade-in.
                Glide.with(context)
                    .load("file:///android_asset/offlinework/${item.filename}")
                    .transform(GlideGrayTransform(context))
                    .dontAnimate().into(helper.getView<ImageView>(R.id.pic_iv))
            }
        }
        /**
         * The base handling runs first, then the callback fires only when the node is a
         * UserOfflineWork.
         */
        override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
            super.onClick(helper, view, data, position)
            if (data is UserOfflineWork){
                OnChildClick(data)
            }
        }
    }

    class BonusTitleNodeProvider : BaseNodeProvider() {
        override val itemViewType: Int = NODE_GROUP
        override val layoutId: Int = R.layout.adapter_bonus_group

        /**
         * The header layout shows nothing that depends on the node, so there is nothing to bind.
         */
        override fun convert(helper: BaseViewHolder, item: BaseNode) {
        }

        override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
            super.onClick(helper, view, data, position)
            // Toggles the children of the group at this position. false turns off the animation.
            getAdapter()?.expandOrCollapse(position, false)
        }
    }
}
