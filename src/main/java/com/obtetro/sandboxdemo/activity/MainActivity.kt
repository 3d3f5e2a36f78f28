/*
 * Runs the main screen: three tab fragments in a ViewPager tied to a TabLayout, plus an optional
 * work fragment placed in its own container. The three fragments are created once as fields, so
 * the pager adapter, the reward handler and the refresh call all act on the same instances. A
 * reward video works in two steps: a caller stores a REWARD_TYPE with setRewardType and then calls
 * showRewardView. When the video completes, onRewardComplete sends the stored type to the matching
 * fragment and then clears it.
 */
package com.obtetro.sandboxdemo.activity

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
import com.obtetro.sandboxdemo.adManager.OmAdListener
import com.obtetro.sandboxdemo.adManager.OmAdManager
import com.obtetro.sandboxdemo.fragment.challengeFragment.ChallengeFragment
import com.obtetro.sandboxdemo.fragment.myWork.MyWorkFragment
import com.obtetro.sandboxdemo.fragment.themeFragment.ThemeFragment
import com.obtetro.sandboxdemo.fragment.updateFragment.UpdateFragment
import com.obtetro.sandboxdemo.tools.LogUtils
import com.obtetro.sandboxdemo.tools.ToastUtils
import com.thinkingData.TDEventUtil

class MainActivity : BaseActivity(), OmAdListener {

    /**
     * Says what a completed reward video should do once the ad manager reports it done.
     */
    enum class REWARD_TYPE {
        GIVE_PIC, THEME_PIC_UNLOCK
    }

    /**
     * Holds the pending reward action. When it is null, a completed reward does nothing.
     */
    private var rewardType: REWARD_TYPE? = null
    /**
     * The same instance is returned by getItem for page 0 and is also called from onRewardComplete
     * and refreshTabFragment.
     */
    private val updateFragment = UpdateFragment.newInstance()
    private val themeFragment = ThemeFragment.newInstance()
    private val challengeFragment = ChallengeFragment.newInstance()
    /**
     * Non-null only while the work fragment is attached. setTabPosition(99) sets it and
     * removeUserWorkFragment clears it.
     */
    private var myWorkFragment: MyWorkFragment? = null

    override fun initData() {
        OmAdManager.getInstance().initAd(this)
        // A missing extra falls back to 0, the first tab. The value 99 opens the work fragment
        // instead of switching pages.
        setTabPosition(intent.getIntExtra("enter_tab_position", 0))
    }

    fun setRewardType(type: REWARD_TYPE) {
        rewardType = type
    }

    /**
     * rewardPoint is used only as the analytics value. The event is recorded before the
     * availability check, so it is logged even when no video is ready. In that case a toast is
     * shown and rewardType stays set.
     */
    fun showRewardView(rewardPoint: String) {
        TDEventUtil.recordThinkDataEvent("reward_should_show", "reward_point", rewardPoint)
        if (OmAdManager.getInstance().hasRewardVideo(this)) {
            OmAdManager.getInstance().showRewardVideo(this, this)
        } else {
            ToastUtils.showShort(getString(R.string.no_video))
        }
    }

    override fun onRewardOpen() {
    }

    /**
     * GIVE_PIC asks the update fragment for more data, and THEME_PIC_UNLOCK makes the theme
     * fragment open its editor with false.
     */
    override fun onRewardComplete() {
        when (rewardType) {
            REWARD_TYPE.GIVE_PIC -> updateFragment.getMoreData()
            REWARD_TYPE.THEME_PIC_UNLOCK -> themeFragment.startEditActivity(false)
            else -> {
            }
        }
        // Cleared after every completion, so a later reward does nothing unless setRewardType is
        // called again first.
        rewardType = null
    }

    override fun onInterstitialComplete() {
    }

    /**
     * 99 is a special value and 0..2 are page indexes; any other value is ignored. For example, 1
     * shows the collection page and 5 changes nothing.
     */
    fun setTabPosition(position: Int) {
        if (position == 99) {
            // Each call with 99 builds a new instance and replaces whatever is in the container.
            myWorkFragment = MyWorkFragment.newInstance()
            supportFragmentManager.beginTransaction().replace(R.id.user_work_container, myWorkFragment!!).commit()
        } else if (position in 0..2) {
            findViewById<ViewPager>(R.id.pic_pager).currentItem = position
        }
    }

    fun buyVip() {
        // no billing in the app: a purchase is never made here, so only the try is recorded
        TDEventUtil.recordThinkDataEvent("buy_boutique_try", "product_id", "noid", "price", "noprice", "promotion", "no")
    }

    /**
     * Only 99 triggers a refresh, and then all three page lists redraw together.
     */
    fun refreshTabFragment(position: Int) {
        if (position == 99) {
            updateFragment.refreshAdapter()
            themeFragment.refreshAdapter()
            challengeFragment.refreshAdapter()
        }
    }

    fun removeUserWorkFragment() {
        // Safe to call when nothing is attached; then only the field is reset.
        myWorkFragment?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
        myWorkFragment = null
    }

    override fun initView() {
        setUpViewPager()
    }

    private fun setUpViewPager() {
        val pager = findViewById<ViewPager>(R.id.pic_pager)
        val mFragmentManager = supportFragmentManager
        // The adapter is set before setupWithViewPager because the TabLayout builds its tabs from
        // the adapter's pages.
        pager.adapter = ViewPagerAdapter(mFragmentManager)
        findViewById<TabLayout>(R.id.main_tab_tl).setupWithViewPager(findViewById<ViewPager>(R.id.pic_pager))

        // 给整个tabLayout添加一个监听器
        findViewById<TabLayout>(R.id.main_tab_tl).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // The page title follows the selected tab. Positions 0, 1 and 2 match the order in
            // getItem.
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

        // Must run after setupWithViewPager so the tabs it customizes already exist.
        initTabCustomView()
        LogUtils.Loge("CJY==", "setUpViewPager")
    }


    private fun changeTitle(title: String) {
        findViewById<TextView>(R.id.pager_title_tv).text = title
    }

    /**
     * Replaces each tab's default look with an icon-and-label layout. The selector drawables
     * change the icon when a tab is selected.
     */
    private fun initTabCustomView() {
        val tabCount = findViewById<TabLayout>(R.id.main_tab_tl).tabCount
        if (tabCount >= 0) {
            for (index in 0..tabCount) {
                val tabAt = findViewById<TabLayout>(R.id.main_tab_tl).getTabAt(index)
                val view: View = LayoutInflater.from(this).inflate(R.layout.main_bottom_tab, null)
                val textView = view.findViewById<TextView>(R.id.page_title_tv)
                val textIv = view.findViewById<ImageView>(R.id.page_title_iv)
                // The indexes match the page order in getItem, so each tab's label matches its
                // page title.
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


    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is moved to the resumed
     * state.
     */
    inner class ViewPagerAdapter(fm: FragmentManager, behavior:Int = FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) :
        FragmentPagerAdapter(fm, behavior) {

        override fun getItem(position: Int): Fragment {
            return when (position) {
                // Any position other than 0 or 1 falls to the challenge fragment.
                0 -> updateFragment
                1 -> themeFragment
                else -> challengeFragment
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
