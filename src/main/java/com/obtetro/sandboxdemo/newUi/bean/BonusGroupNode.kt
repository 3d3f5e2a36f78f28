/*
 * Expandable group node that hands its children to the node adapter through childNode, which reads
 * the mutable childNodes list.
 */
package com.obtetro.sandboxdemo.newUi.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class BonusGroupNode(
    var title: String = "",
    var category: Int = 1,
    var startColor: String = "",
    var endColor: String = "",
    var fileName: String = "",
    var childNodes: MutableList<BaseNode> = mutableListOf()
) : BaseExpandNode() {

    init {
        // Groups start collapsed, so only the group row shows until the user expands it.
        isExpanded = false
    }

    override val childNode: MutableList<BaseNode>
        get() = childNodes

}
