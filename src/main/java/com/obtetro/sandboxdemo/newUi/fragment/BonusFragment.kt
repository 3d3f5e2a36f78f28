/*
 * Shows bonus categories as collapsible groups in a two-column grid. initData fills the database
 * from the bonusT.json asset when no bonus data exists. It then queries the groups and each
 * group's children on the IO dispatcher, builds an AdapterBonus and attaches it with a grid layout
 * manager. initView attaches that stored adapter again when the view is recreated after loading.
 */
package com.obtetro.sandboxdemo.newUi.fragment

import android.os.Message

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtetro.china.starcoloring.R
import com.obtetro.sandboxdemo.bean.UserOfflineWork
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils
import com.obtetro.sandboxdemo.newUi.adapter.AdapterBonus
import com.obtetro.sandboxdemo.newUi.bean.BonusGroupNode
import com.obtetro.sandboxdemo.tools.LogUtils
import com.obtetro.sandboxdemo.tools.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BonusFragment : BaseFragment() {

    override fun getLayoutResId(): Int = R.layout.fragment_bonus

    private var bonusAdapter: AdapterBonus? = null

    override fun initView() {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.bonus_expand) ?: return
        // On first creation bonusAdapter is still null and initData attaches it; this branch
        // covers later view recreation.
        if (bonusAdapter != null && recyclerView.adapter == null) {
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
            recyclerView.adapter = bonusAdapter
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            val bonusGroup = withContext(Dispatchers.IO) {
                // The asset is parsed and inserted only once; later runs read the stored rows.
                if (!GreenDaoUtils.checkBonusDataExist()) {
                    val data = Utils.getAssetsString(context, "bonusT.json")
                    val offlineWorks =
                        Gson().fromJson<ArrayList<UserOfflineWork>>(
                            data,
                            object : TypeToken<ArrayList<UserOfflineWork>>() {}.type
                        )
                    GreenDaoUtils.insertData(offlineWorks)
                }
                ArrayList(GreenDaoUtils.queryBonusGroup())
            }

            val bonusNodes = withContext(Dispatchers.IO) {
                val listNodes = arrayListOf<BonusGroupNode>()
                // Each category becomes one collapsed group node titled with its name, and its
                // children are queried by category id.
                bonusGroup?.forEach {
                    val nodeChildren = GreenDaoUtils.queryBonusChildData(it.category)
                    val node = BonusGroupNode(
                        title = it.categoryName,
                    ).apply {
                        childNodes.addAll(nodeChildren)
                    }
                    listNodes.add(node)
                }
                listNodes
            }

            // Skipped if the fragment detached during loading, since the layout manager needs a
            // context.
            context?.run {
                val adapter = AdapterBonus {
                    // The callback given to the adapter only logs the item's filename.
                    LogUtils.Loge("XKQ==", it.filename)
                }.apply {
                    setGridSpanSizeLookup(object : GridSpanSizeLookup {
                        override fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int): Int {
                            // View type 1 spans both columns; every other item fills one cell.
                            return if (viewType == 1) 2 else 1
                        }
                    })
                    setList(bonusNodes)
                }
                bonusAdapter = adapter

                val layoutManager = GridLayoutManager(
                    this,
                    2, RecyclerView.VERTICAL,
                    false
                )
                // The lookup goes through view, which is null if the view was destroyed meanwhile;
                // initView then attaches bonusAdapter when the view is recreated.
                view?.findViewById<RecyclerView>(R.id.bonus_expand)?.layoutManager = layoutManager
                view?.findViewById<RecyclerView>(R.id.bonus_expand)?.adapter = adapter
            }
        }
    }

    override fun disposeMsg(msg: Message) {}
}
