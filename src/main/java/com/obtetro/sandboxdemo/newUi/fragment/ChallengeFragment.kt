/*
 * Loads offline work records on a background thread and hands them to a list adapter back on the
 * main thread. initData first asks GreenDaoUtils.checkDataExist(103); when that is false, it
 * parses an asset JSON array into UserOfflineWork objects and inserts them. In either case it then
 * reads the stored records with retrieveData.
 */
package com.obtetro.sandboxdemo.newUi.fragment

import android.os.Message
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtetro.sandboxdemo.bean.UserOfflineWork
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils
import com.obtetro.sandboxdemo.newUi.adapter.AdapterUpdate
import com.obtetro.sandboxdemo.tools.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChallengeFragment: BaseFragment() {
    private var adapterChallenge: AdapterUpdate? = null

    override fun initData() {
        lifecycleScope.launch {
            val list = withContext(Dispatchers.IO){
                // Seed the database from the bundled asset on first run
                if (!GreenDaoUtils.checkDataExist(103)) {
                    val gson = Gson()
                    val json = Utils.getAssetsString(context, "newchallenge.json")
                    // The anonymous TypeToken subclass keeps the generic element type at runtime,
                    // so Gson builds UserOfflineWork objects rather than maps.
                    val list: ArrayList<UserOfflineWork> = gson.fromJson(json, object : TypeToken<ArrayList<UserOfflineWork>>() {}.type)
                    GreenDaoUtils.insertData(list)
                }
                GreenDaoUtils.retrieveData()
            }
            adapterChallenge?.setNewInstance(list)
        }

    }

    override fun initView() {
        val context = context?:return
    }

    override fun getLayoutResId(): Int {
        return super.getLayoutResId()
    }

    override fun disposeMsg(msg: Message) {

    }
}
