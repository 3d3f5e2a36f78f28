/*
 * Shows offline work pictures in a two-column grid under a header, filled from the local database.
 * initView builds the adapter with a column width derived from the screen, attaches it to the
 * pic_rv RecyclerView, binds two header text views and starts a counter loop in the lifecycle
 * scope. initData seeds the database from an asset when checkDataExist(102) is false. It then
 * reads stored records off the main thread and passes them to the adapter if one exists.
 */
package com.obtetro.sandboxdemo.newUi.fragment

import android.os.Message
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtetro.china.starcoloring.R
import com.obtetro.sandboxdemo.bean.UserOfflineWork
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils
import com.obtetro.sandboxdemo.newUi.adapter.AdapterUpdate
import com.obtetro.sandboxdemo.newUi.decoration.CenterDecoration
import com.obtetro.sandboxdemo.tools.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateFragment: BaseFragment() {

    var updateAdapter: AdapterUpdate? = null
    /**
     * Bound in initView from the header; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var updateTimeCountDownTv: TextView
    lateinit var updateUnLockPicTv: TextView

    override fun initData() {
        lifecycleScope.launch {
            val list = withContext(Dispatchers.IO){
                // Seed the database from the bundled asset on first run, unlocking update pictures
                if (!GreenDaoUtils.checkDataExist(102)) {
                    val gson = Gson()
                    val json = Utils.getAssetsString(context, "update.json")
                    val list: ArrayList<UserOfflineWork> = gson.fromJson(json, object : TypeToken<ArrayList<UserOfflineWork>>() {}.type)
                    // Items with category 102 are flagged unlocked before insertion, so they are
                    // stored already unlocked.
                    list.forEachIndexed { index, userOfflineWork ->
                        if (userOfflineWork.category == 102)
                            list[index].isUnLock = true
                    }
                    GreenDaoUtils.insertData(list)
                }
                GreenDaoUtils.retrieveData()
            }
            updateAdapter?.setNewInstance(list)
        }

    }

    override fun initView() {
        val context = context?:return
        // Returns early when the existing adapter is still attached to pic_rv, so a repeat call
        // does not add a second header and decoration.
        if (updateAdapter != null && requireView().findViewById<RecyclerView>(R.id.pic_rv).adapter === updateAdapter) return
        // Screen width minus 40dp, halved for two columns: if the screen is 1080px and dip2px(40f)
        // gives 120px, w = (1080 - 120) / 2 = 480.
        val w = ((Utils.getDeviceWidth() - Utils.dip2px(40f)) / 2f).toInt()
        updateAdapter = AdapterUpdate(w, R.layout.new_adapter_update_pic)

        val header = LayoutInflater.from(context).inflate(R.layout.fragment_update_header,  requireView().findViewById<FrameLayout>(R.id.frag_base_root_fl),false)
        updateAdapter?.addHeaderView(header)

        val layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.pic_rv).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.pic_rv).adapter = updateAdapter
        requireView().findViewById<RecyclerView>(R.id.pic_rv).addItemDecoration(CenterDecoration())

        updateTimeCountDownTv = header.findViewById(R.id.update_header_time_count_down)
        updateUnLockPicTv = header.findViewById(R.id.update_header_update_unlock_tv)


        // Refresh the header counter once a second
        lifecycleScope.launch {
            // Runs until lifecycleScope is cancelled, which also interrupts the pending delay; i
            // counts elapsed seconds.
            for (i in 0 until Int.MAX_VALUE){
                delay(1000)

                updateTimeCountDownTv.text = String.format("%s", i)
            }
        }

    }

    override fun disposeMsg(msg: Message) {

    }
}
