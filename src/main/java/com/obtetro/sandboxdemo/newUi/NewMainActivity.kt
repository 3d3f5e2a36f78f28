package com.obtetro.sandboxdemo.newUi

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.obtetro.china.starcoloring.R
import com.obtetro.sandboxdemo.activity.BaseActivity
import com.obtetro.sandboxdemo.newUi.fragment.BonusFragment
import com.obtetro.sandboxdemo.newUi.fragment.ChallengeFragment
import com.obtetro.sandboxdemo.newUi.fragment.UpdateFragment
import com.obtetro.sandboxdemo.tools.LogUtils

class NewMainActivity : BaseActivity() {


    override fun initData() {

    }

    override fun initView() {
        setUpViewPager()
    }

    private fun setUpViewPager() {
        val pager = findViewById<ViewPager>(R.id.pic_pager)
        val mFragmentManager = supportFragmentManager
        pager.adapter = ViewPagerAdapter(mFragmentManager)
        findViewById<TabLayout>(R.id.main_tab_tl).setupWithViewPager(findViewById<ViewPager>(R.id.pic_pager))

        // 给整个tabLayout添加一个监听器
        findViewById<TabLayout>(R.id.main_tab_tl).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        //更新
                        changeTitle(getString(R.string.category_update))
                    }
                    1 -> {
                        //收藏
                        changeTitle(getString(R.string.collection))
                    }
                    2 -> {
                        //挑战
                        changeTitle(getString(R.string.category_challenge))
                    }
                }
            }
        })

        initTabCustomView()
        LogUtils.Loge("CJY==", "setUpViewPager")
    }


    private fun changeTitle(title: String) {
        findViewById<TextView>(R.id.pager_title_tv).text = title
    }

    private fun initTabCustomView() {
        val tabCount = findViewById<TabLayout>(R.id.main_tab_tl).tabCount
        if (tabCount >= 0) {
            for (index in 0..tabCount) {
                val tabAt = findViewById<TabLayout>(R.id.main_tab_tl).getTabAt(index)
                val view: View = LayoutInflater.from(this).inflate(R.layout.main_bottom_tab, null)
                val textView = view.findViewById<TextView>(R.id.page_title_tv)
                val textIv = view.findViewById<ImageView>(R.id.page_title_iv)
                when (index) {
                    0 -> {
                        textIv.setImageResource(R.drawable.update_selector)
                        textView.text = getString(R.string.category_update)
                    }
                    1 -> {
                        textIv.setImageResource(R.drawable.collection_selector)
                        textView.text = getString(R.string.collection)
                    }
                    2 -> {
                        textIv.setImageResource(R.drawable.challenge_selector)
                        textView.text = getString(R.string.category_challenge)
                    }
                }
                tabAt?.customView = view
            }
        }
    }


    inner class ViewPagerAdapter(fm: FragmentManager, behavior:Int = FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) :
        FragmentPagerAdapter(fm, behavior) {

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> UpdateFragment()
                1 -> BonusFragment()
                else -> ChallengeFragment()
            }
        }

        override fun getCount(): Int {
            return 3
        }
    }


    override fun getLayoutResID(): Int {
        return R.layout.activity_new_main
    }

}
