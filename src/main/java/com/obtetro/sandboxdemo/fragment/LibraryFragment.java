/*
 * Shows one category of coloring templates in a grid and sends taps on them to the editor screen
 * or to the host activity. On first view creation it reads the category arguments and builds the
 * adapter with column widths taken from the device width. It then wires callbacks that depend on
 * the category and loads data through the database helper. Plain categories fill an offline list
 * and an online list, the bonus category loads bonus items, and the update category builds a
 * current list and a next list from a configured group string. The current update list is static,
 * so it outlives any one fragment instance. A main-thread handler toggles a click-blocking view
 * and defers editor launches, while the visibility hint gates scroll checks and re-runs a query
 * that was skipped while detached.
 */
package com.obtetro.sandboxdemo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.App;
import com.obtetro.sandboxdemo.OldMainActivity;
import com.obtetro.sandboxdemo.activity.EditActivity;
import com.obtetro.sandboxdemo.adapter.AlxDragRecyclerViewAdapter;
import com.obtetro.sandboxdemo.bean.IUpdatePojo;
import com.obtetro.sandboxdemo.bean.PageBean;
import com.obtetro.sandboxdemo.bean.StarColoringInfoBean;
import com.obtetro.sandboxdemo.bean.UpdateBean;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;
import com.obtetro.sandboxdemo.component.RefreshLoadMoreRecyclerView;
import com.obtetro.sandboxdemo.constants.DebugConstant;
import com.obtetro.sandboxdemo.constants.PixelArtConstants;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.tools.CommonUtils;
import com.obtetro.sandboxdemo.tools.FileUtils;
import com.obtetro.sandboxdemo.tools.Utils;
import com.thinkingData.TDEventUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The host must be an OldMainActivity, because onAttach casts the context to it and many callbacks
 * call methods on that activity.
 */
public class LibraryFragment extends Fragment {
    private View contentView;
    private OldMainActivity mActivity;
    private int categoryId;
    private String categoryName;
    private boolean isBonus;
    private boolean isUpdate;
    private boolean isPremiums;
    private boolean isChallenge;
    /**
     * Set only by setUserVisibleHint. While it is false, scrolling stops the list and drops
     * pending recommend checks.
     */
    private boolean mIsVisibleToUser;
    private RelativeLayout mFragmentLayout;
    private boolean isRecordUpdateEventOnce;
    private boolean isRecordBonusEventOnce;
    private boolean isRecordChallengeEventOnce;
    /**
     * Set when queryTemplateByCategoryName runs before the fragment is added. The next visible
     * hint re-runs the query and clears the flag.
     */
    private boolean isShouldQueryTemplateAgain;
    private RefreshLoadMoreRecyclerView mRefreshLoadMoreListView;

    private ArrayList<UserOfflineWork> mUserOfflineWorkArrayList;
    private ArrayList<PageBean> mUserOnlineWorkList;
    private StarColoringInfoBean starColoringInfoBean;
    private ArrayList<PageBean> mUpdatePageBeanList;
    private int fragmentPosition;
    private View click_holder_view;
    private AlxDragRecyclerViewAdapter mAlxDragRecyclerViewAdapter;
    /**
     * Device width in pixels, read once in initView when still 0. It is the base for all three
     * column widths.
     */
    private int dw;
    /**
     * Runs on the main looper, so every branch may touch views. Each message code either shows or
     * hides click_holder_view, and some codes also toast, open the editor or check the recommend
     * layout. onPause removes every pending message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("StringFormatInvalid")
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 105:
                    if (click_holder_view != null) {
                        click_holder_view.setVisibility(View.VISIBLE);
                    }
                    break;
                case 106:
                    if (click_holder_view != null) {
                        click_holder_view.setVisibility(View.GONE);
                    }
                    break;
                case 107:
                    if (click_holder_view != null) {
                        click_holder_view.setVisibility(View.GONE);
                    }
                    // The toast is skipped once the fragment has lost its context, because
                    // getString would otherwise fail on a detached fragment.
                    if (getContext() != null) {
                        Toast.makeText(mActivity, getString(R.string.net_work_failed), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 108:
                    if (click_holder_view != null) {
                        click_holder_view.setVisibility(View.VISIBLE);
                    }
                    break;
                case 110:
                    if (click_holder_view != null) {
                        click_holder_view.setVisibility(View.GONE);
                    }
                    break;
                case 109:
                    if (click_holder_view != null) {
                        click_holder_view.setVisibility(View.GONE);
                    }
                    // The file name arrives in msg.obj, and a message without an object only hides
                    // the holder view.
                    if (msg.obj != null) {
                        String name = (String) msg.obj;
                        startEditActivity(name);
                    }
                    break;
                // Queued work for checkRecommendView. The scroll listener removes it whenever the
                // fragment is not visible.
                case 140:
                    checkRecommendView();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is hosted by any other activity type.
        mActivity = (OldMainActivity) context;

    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The inflated view is cached in contentView and reused, so arguments, initView and the
        // first query run only once per fragment instance.
        if (contentView == null) {
            if (getArguments() != null) {
                categoryName = getArguments().getString("fragment_category_name", "");
                // Defaults are category id 1 and position -1. A position of -1 later stops
                // initBonusData from setting a tab badge.
                categoryId = getArguments().getInt("fragment_category_id", 1);
                fragmentPosition = getArguments().getInt("fragment_position", -1);
            }
            contentView = inflater.inflate(R.layout.fragment_library, container, false);
            initView();
            queryTemplateByCategoryName();
        } else {
            // A reused view may still belong to its old container. Clearing that parent's children
            // lets it be attached again without an exception for a view that already has a parent.
            if (contentView.getParent() != null) {
                ((ViewGroup) (contentView.getParent())).removeAllViewsInLayout();
            }
        }
        return contentView;
    }

    /**
     * Lets the host jump the grid back to the first item. It does nothing before initView has run.
     */
    public void resetPosition() {
        if (mRefreshLoadMoreListView != null) {
            mRefreshLoadMoreListView.scrollToPosition(0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mFragmentLayout = contentView.findViewById(R.id.fragment_total_rl);
        click_holder_view = contentView.findViewById(R.id.click_holder);

        mUserOnlineWorkList = new ArrayList<>();
        mUserOfflineWorkArrayList = new ArrayList<>();
        // Both lists are new at this point. The same instances go to the adapter and are later
        // refilled in place by the query methods, so they must not be swapped for new lists after
        // this.
        mUserOnlineWorkList.clear();
        mUserOfflineWorkArrayList.clear();

        mRefreshLoadMoreListView = contentView.findViewById(R.id.resource_detail_list_view);
        starColoringInfoBean = GreenDaoUtils.queryStarColoringInfoBean();
        if (dw == 0) {
            dw = Utils.getDeviceWidth();
        }
        // Half the width minus a 10dp margin. With a width of 1080 and dip2px(10) returning 30,
        // this gives (1080 - 30) / 2 = 525 pixels.
        int bonus_icon_width = (dw - Utils.dip2px(10)) / 2;    //bonus 图标的宽度

        int static_icon_width = dw - Utils.dip2px(10);

        // A third of the width after 30dp of spacing. With 1080 pixels and dip2px(30) returning
        // 90, this gives (1080 - 90) / 3 = 330 pixels.
        int online_icon_width = (dw - Utils.dip2px(30)) / 3;
        mAlxDragRecyclerViewAdapter = new AlxDragRecyclerViewAdapter(starColoringInfoBean, static_icon_width, bonus_icon_width, static_icon_width,
                online_icon_width, mActivity, mUserOnlineWorkList, mUserOfflineWorkArrayList);
        // Must run after the adapter exists, because setListenerByCategoryName returns early while
        // the adapter is null.
        setListenerByCategoryName(categoryName);
        mRefreshLoadMoreListView.setAlxDragRecyclerViewAdapter(mAlxDragRecyclerViewAdapter);
        mAlxDragRecyclerViewAdapter.setUserOffLineWork(mUserOfflineWorkArrayList);
        // Before any action, it saves the category, the first visible position and the top offset
        // of the first child in App. The block at the end of initView reads the category back to
        // restore the scroll position when this category is rebuilt.
        mAlxDragRecyclerViewAdapter.setiOnLibraryWorkOnClick((type, object, isGift, gifMarkVisibility) -> {
            if (App.getInstance() != null) {
                if (mRefreshLoadMoreListView.getGridLayoutManager() != null) {
                    GridLayoutManager gridLayoutManager = mRefreshLoadMoreListView.getGridLayoutManager();
                    int firstVisiblePostion = gridLayoutManager.findFirstVisibleItemPosition();
                    View firstView = gridLayoutManager.getChildAt(0);
                    int offerTopX = 0;
                    if (firstView != null) {
                        // getTop of the first child is 0 or negative when the row is partly
                        // scrolled off, so it records how far that row sits above the list top.
                        offerTopX = firstView.getTop();
                    }
                    App.getInstance().setClickCategoryName(categoryName);
                    App.getInstance().setTemplateFirstPosition(firstVisiblePostion);
                    App.getInstance().setTemplateLastOffset(offerTopX);
                }
                App.getInstance().setCommonObject(object);
            }

            // Type 9 opens a store listing restricted to the store app package, and any failure to
            // start it is swallowed. The template-card type opens the tapped card, and every other
            // type only keeps the saved position.
            switch (type) {
                case 9:
                    try {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.pixelart.colorbynumber");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setPackage("com.android.vending");
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    break;
                case PixelArtConstants.TEMPLATE_CARD_CLICK:
                    if (mActivity != null) {
                        TDEventUtil.recordThinkDataEvent("tap_pic", TDEventUtil.assemblePicProperty(object));
                    }
                    // For an online card it marks the card as new, unlocks and persists it only
                    // when it was locked, then opens the editor or blocks clicks depending on
                    // whether its file is already on disk.
                    if (object instanceof PageBean) {
                        if (mActivity != null) {
                            Bundle params_click_online = new Bundle();
                            String name = ((PageBean) object).getName();
                            params_click_online.putString("pic_name", name);
                        }
                        ((PageBean) object).setIsNew(true);
                        if (!((PageBean) object).getIsUnLock()) {
                            ((PageBean) object).setIsUnLock(true);
                            GreenDaoUtils.updateOnlineBean((PageBean) object);
                        }
                        downLoadBitmapFromNet((PageBean) object);
                    } else if (object instanceof UserOfflineWork) {
                        if (mActivity != null) {
                            Bundle params_click_offline = new Bundle();
                            String name = ((UserOfflineWork) object).getName();
                            params_click_offline.putString("pic_name", name);
                        }
                        ((UserOfflineWork) object).setIsNew(true);
                        if (!((UserOfflineWork) object).getIsUnLock()) {
                            ((UserOfflineWork) object).setIsUnLock(true);
                        }
                        GreenDaoUtils.updateOfflineWork((UserOfflineWork) object);
                        if (mActivity != null) {
                            // The id and sale flag are set in App before starting EditActivity, so
                            // that screen can read them from there.
                            App.getInstance().setId(CommonUtils.getIdByFileName(((UserOfflineWork) object).getFilename()));
                            App.getInstance().setForSale(((UserOfflineWork) object).getIsforsale());
                            Intent intent = new Intent(mActivity, EditActivity.class);
                            intent.putExtra("file_name", ((UserOfflineWork) object)
                                    .getFilename());
                            startActivity(intent);
                            mActivity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                        }
                    }
                    break;
                default:
                    break;
            }
        });
        mRefreshLoadMoreListView.setAdapter(mAlxDragRecyclerViewAdapter);
        mRefreshLoadMoreListView.setHasFixedSize(true);

        mRefreshLoadMoreListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling while visible asks for a recommend check. Scrolling while hidden is
                // stopped at once and its queued check is dropped.
                if (mIsVisibleToUser) {
                    checkRecommendViewDelay();
                } else {
                    if (mRefreshLoadMoreListView != null) {
                        mRefreshLoadMoreListView.stopScroll();
                    }
                    mHandler.removeMessages(140);
                }
            }
        });

        // The saved category from the click handler decides whether to restore the scroll
        // position. Only the fragment whose name matches it, ignoring case, calls changePosition.
        if (App.getInstance() != null && isAdded()) {
            if (categoryName != null && categoryName.equalsIgnoreCase(App.getInstance().getClickCategoryName())) {
                mRefreshLoadMoreListView.changePosition();
            }
        }

    }

    public RefreshLoadMoreRecyclerView getRefreshLoadMoreListView() {
        return mRefreshLoadMoreListView;
    }

    public void checkRecommendViewDelay() {

    }

    /**
     * Shows the recommend layout once the last visible item index reaches 20 and hides it when the
     * first item is visible again. Between those, for example with items 5 to 15 on screen,
     * nothing changes. It does nothing with fewer than two items or while hidden.
     */
    public void checkRecommendView() {
        if (!mIsVisibleToUser) {
            mHandler.removeMessages(140);
            return;
        }
        if (mRefreshLoadMoreListView != null) {
            GridLayoutManager manager = mRefreshLoadMoreListView.getGridLayoutManager();
            if (manager != null && manager.getItemCount() > 1) {
                if (manager.findLastVisibleItemPosition() >= 20) {
                    if (mActivity != null) {
                        mActivity.showRecommendLayout(categoryName);
                    }
                } else if (manager.findFirstVisibleItemPosition() == 0) {
                    if (mActivity != null) {
                        mActivity.hideRecommendLayout(true);
                    }
                }

            }
        }
    }


    /**
     * The file name is the last URL path segment, so a URL ending in /pics/cat.png looks for
     * cat.png. If the file is missing, message 108 only shows the click holder and no download
     * starts here.
     */
    private void downLoadBitmapFromNet(PageBean pageBean) {
        String filename = Uri.parse(pageBean.getContentUrl()).getLastPathSegment();
        boolean isExist = FileUtils.isFileExist(mActivity, filename);
        if (isExist) {
            App.getInstance().setForSale(pageBean.getForSale());
            App.getInstance().setId(CommonUtils.getIdByFileName(pageBean.getName()));
            startEditActivity(Uri.parse(pageBean.getContentUrl()).getLastPathSegment());
        } else {
            mHandler.sendEmptyMessage(108);
        }
    }

    /**
     * Does nothing once the fragment is detached from the activity, because the launch goes
     * through mActivity.
     */
    private void startEditActivity(String filename) {
        if (mActivity != null) {
            Intent intent = new Intent(mActivity, EditActivity.class);
            intent.putExtra("file_name", filename);
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
    }

    /**
     * Refills the adapter for the current category name. Before the fragment is added it only sets
     * a flag, and it returns while the adapter is null or the category id is 0.
     */
    public void queryTemplateByCategoryName() {
        if (!isAdded()) {
            isShouldQueryTemplateAgain = true;
            return;
        } else {
            isShouldQueryTemplateAgain = false;
        }
        if (mAlxDragRecyclerViewAdapter == null || categoryId == 0) {
            return;
        }
        if (mUserOfflineWorkArrayList == null) {
            mUserOfflineWorkArrayList = new ArrayList<>();
        }
        if (mUserOnlineWorkList == null) {
            mUserOnlineWorkList = new ArrayList<>();
        }
        // Both lists are cleared in place, because the adapter holds these same instances.
        mUserOnlineWorkList.clear();
        mUserOfflineWorkArrayList.clear();

        // Each mode flag is set by a case-insensitive match against a string resource. A name that
        // matches none of them leaves every flag false.
        if (getString(R.string.category_challenge).equalsIgnoreCase(categoryName)) {
            mAlxDragRecyclerViewAdapter.setChallenge(true);
            initChallengeData();
        } else {
            mAlxDragRecyclerViewAdapter.setChallenge(false);
        }

        if (getString(R.string.bounds).equalsIgnoreCase(categoryName)) {
            isBonus = true;
            mAlxDragRecyclerViewAdapter.setBonus(true);

        } else {
            isBonus = false;
            mAlxDragRecyclerViewAdapter.setBonus(false);
        }

        if (getString(R.string.category_update).equalsIgnoreCase(categoryName)) {
            isUpdate = true;
            mAlxDragRecyclerViewAdapter.setUpdate(true);
        } else {
            isUpdate = false;
            mAlxDragRecyclerViewAdapter.setUpdate(false);
        }

        if (getString(R.string.category_pro_content).equalsIgnoreCase(categoryName)) {
            isPremiums = true;
            mAlxDragRecyclerViewAdapter.setPremiums(true);
        } else {
            isPremiums = false;
            mAlxDragRecyclerViewAdapter.setPremiums(false);
        }

        // Replaces the argument id with the id derived from the name. An unknown name gives -1,
        // which skips the plain query but is not 0, so later calls still proceed.
        int local_category_id = getCategoryIdByName(categoryName);
        categoryId = local_category_id;

        if (isBonus) {
            initBonusData();
        } else {
            if (isUpdate) {
                initUpdateData();
            } else {
                // A known plain category loads both offline works and online page beans for the
                // same id before the adapter is told about the lists.
                if (local_category_id != -1) {
                    mUserOfflineWorkArrayList.addAll(GreenDaoUtils.queryOfflineWork(local_category_id));
                    mUserOnlineWorkList.addAll(GreenDaoUtils.queryPageBean(categoryId));
                    mAlxDragRecyclerViewAdapter.setUserOffLineWork(mUserOfflineWorkArrayList);
                    mAlxDragRecyclerViewAdapter.setUserOnlineWorksList(mUserOnlineWorkList);
                }
            }
        }

        // Runs in every mode, including the case where an unknown name left both lists empty.
        mAlxDragRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Static, so the list is shared by every instance in the process and survives fragment
     * recreation. initUpdateData loads it from the database only while it is empty, and later
     * calls add to its front.
     */
    public static ArrayList<IUpdatePojo> mCurrent_UpdateShow = new ArrayList<>();
    /**
     * Cards shown as the next set to unlock. queryUpdate_current_next_Data clears and rebuilds it
     * on every call.
     */
    ArrayList<IUpdatePojo> mNext_UpdateReady = new ArrayList<>();

    public ArrayList<IUpdatePojo> getmNext_UpdateReady() {
        return mNext_UpdateReady;
    }

    /**
     * Lazily parsed groups of page beans from the configured weight string. Once built it is
     * reused, and queued groups are taken from its front as they move into the current list.
     */
    ArrayList<ArrayList<PageBean>> mUserUpdateBeanControl = null;

    private ArrayList<ArrayList<PageBean>> getmUserUpdateBeanControl() {
        if (mUserUpdateBeanControl == null) {
            mUserUpdateBeanControl = new ArrayList<>();

            // The string holds groups separated by "&&" and names inside a group separated by ",".
            // For "a,b&&c" it queries ["a","b"] and then ["c"]. Groups that come back empty are
            // dropped, and any exception clears all groups.
            String ther_level = starColoringInfoBean.getUpdateBeanControl_ArrayWeight();
            if (ther_level != null && !TextUtils.isEmpty(ther_level)) {
                try {
                    String[] secondaryArray = ther_level.split("&&");
                    int n = secondaryArray.length;
                    for (int i = 0; i < n; i++) {
                        String mStringkey = secondaryArray[i];
                        ArrayList<PageBean> mArrayList = GreenDaoUtils.queryUpdateControler(mStringkey.split(","));
                        if (mArrayList != null && mArrayList.size() > 0) {
                            mUserUpdateBeanControl.add(mArrayList);
                        }
                    }
                } catch (Exception E) {
                    mUserUpdateBeanControl.clear();
                }
            }
        }

        return mUserUpdateBeanControl;
    }

    /**
     * When true, queryUpdate_current_next_Data leaves the current list alone and only rebuilds the
     * next list. When false, it first moves one batch into the current list.
     */
    boolean autoRefesh = false;

    private void initUpdateData() {
        // Only the first load, when the shared list is empty, reads unlocked cards from the
        // database and marks the pass as a refresh. Later calls with cards present set the flag to
        // false, so a queued group or batch is added to the current list.
        if (mCurrent_UpdateShow.size() <= 0) {
            autoRefesh = true;
            mCurrent_UpdateShow.addAll(GreenDaoUtils.queryUpdateHasUnLockCard(categoryId));
        } else {
            autoRefesh = false;
        }
        int user_sum = 0;
        // Counts the offline works already in the current list, because the first-time batch below
        // is only added when there are none.
        for (IUpdatePojo mIUpdatePojo : mCurrent_UpdateShow) {    /* 统计 mCurrent_UpdateShow 中离线 card 的数量 */
            if (mIUpdatePojo instanceof UserOfflineWork) {
                user_sum++;
            }
        }

        if (autoRefesh && user_sum <= 0) {
            // On a first load with no offline works, a first batch of offline works for the
            // category goes to the front, and an analytics event records that first set.
            mCurrent_UpdateShow.addAll(0, GreenDaoUtils.queryOfflineWork(categoryId, (short) PixelArtConstants.UPDATE_COUNT_PER_TIME_FIRST));
            queryUpdate_current_next_Data();
            /*
             * 首次进入，增加第一组模板的UDP埋点
             * */
            TDEventUtil.recordThinkDataEvent("tap_template_book_get",
                    "name", "00900014-std",
                    "module", "update",
                    "lock", "free");
        } else {
            queryUpdate_current_next_Data();
        }

        mAlxDragRecyclerViewAdapter.setCurrent_UpdateBean(mCurrent_UpdateShow);
        // The adapter gets the current list and a next wrapper built from the size and contents of
        // mNext_UpdateReady.
        mAlxDragRecyclerViewAdapter.setNext_UpdateBean(new UpdateBean(mNext_UpdateReady.size(), true, mNext_UpdateReady));
    }

    private void queryUpdate_current_next_Data() {
        mNext_UpdateReady.clear();
        // Called for its side effect of building mUserUpdateBeanControl, which the lines below
        // read directly.
        getmUserUpdateBeanControl();
        if (mUserUpdateBeanControl.size() > 0) {
            if (!autoRefesh) {
                // Unless refreshing, the front group is persisted, added to the front of the
                // current list and removed from the queue, so each such call moves one group
                // forward.
                ArrayList<PageBean> mCurrent_Card = mUserUpdateBeanControl.get(0);
                GreenDaoUtils.updatePageBeanList(mCurrent_Card);
                mCurrent_UpdateShow.addAll(0, mCurrent_Card);
                mUserUpdateBeanControl.remove(0);
            }
            if (mUserUpdateBeanControl.size() > 0) {
                ArrayList<PageBean> mNext_Card = mUserUpdateBeanControl.get(0);
                mNext_UpdateReady.addAll(0, mNext_Card);
            } else {
                // With no group left, the next list uses offline works up to the
                // UPDATE_COUNT_PER_TIME_TWICE target and tops up with new page beans. If the
                // target is T and 2 offline works return, T - 2 page beans are requested.
                mNext_UpdateReady.addAll(0, GreenDaoUtils.queryOfflineWork(categoryId, (short) PixelArtConstants.UPDATE_COUNT_PER_TIME_TWICE, (short) 0));
                if (PixelArtConstants.UPDATE_COUNT_PER_TIME_TWICE - mNext_UpdateReady.size() > 0) {
                    mNext_UpdateReady.addAll(GreenDaoUtils.queryPageBean_New(PixelArtConstants.UPDATE_COUNT_PER_TIME_TWICE - mNext_UpdateReady.size()));
                }
            }

        } else {  //无配置表情况
            if (!autoRefesh) {
                // Without a configured group string, the current list gains up to the target count
                // of offline works, topped up from queryPageBeanShow_New when there are not
                // enough.
                ArrayList<IUpdatePojo> mCurOfflineWorks = new ArrayList<>(GreenDaoUtils.queryOfflineWork(categoryId, (short) PixelArtConstants.UPDATE_COUNT_PER_TIME_TWICE));
                if (PixelArtConstants.UPDATE_COUNT_PER_TIME_TWICE - mCurOfflineWorks.size() > 0) {
                    mCurOfflineWorks.addAll(GreenDaoUtils.queryPageBeanShow_New(PixelArtConstants.UPDATE_COUNT_PER_TIME_TWICE - mCurOfflineWorks.size()));
                }
                mCurrent_UpdateShow.addAll(0, mCurOfflineWorks);
            }

            mNext_UpdateReady.addAll(0, GreenDaoUtils.queryOfflineWork(categoryId, (short) PixelArtConstants.UPDATE_COUNT_PER_TIME_TWICE, (short) 0));
            if (PixelArtConstants.UPDATE_COUNT_PER_TIME_TWICE - mNext_UpdateReady.size() > 0) {
                // This top-up goes to the front of the next list, while the branch with configured
                // groups appends its top-up at the end.
                mNext_UpdateReady.addAll(0, GreenDaoUtils.queryPageBean_New(PixelArtConstants.UPDATE_COUNT_PER_TIME_TWICE - mNext_UpdateReady.size()));
            }
        }
    }

    private void initBonusData() {
        // Marks bonus as finished when the database reports it so, and sets a tab badge only when
        // bonus items are both displayed and unlockable and a tab position was passed in.
        if (starColoringInfoBean != null) {
            if (!starColoringInfoBean.getIsOutOfBonus()) {
                if (GreenDaoUtils.queryIsBonusFinish()) {
                    starColoringInfoBean.setIsOutOfBonus(true);
                }
            }
            if (GreenDaoUtils.isBonusDisplay() && GreenDaoUtils.isBonusCanUnLock()) {
                if (mActivity != null && fragmentPosition != -1) {
                    mActivity.setUpTabBadge(true, fragmentPosition);
                }
            }
        }
        // Bonus items go into the offline list. The online list stays empty because
        // queryTemplateByCategoryName cleared it just before.
        mUserOfflineWorkArrayList.addAll(GreenDaoUtils.queryBonusBean());
        mAlxDragRecyclerViewAdapter.setUserOffLineWork(mUserOfflineWorkArrayList);
        mAlxDragRecyclerViewAdapter.setUserOnlineWorksList(mUserOnlineWorkList);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null token removes every pending message and callback, so a delayed editor launch or
        // recommend check queued before the pause is dropped.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initChallengeData() {
        // Marks the challenge as finished when the database says so. The adapter shows its
        // countdown only after a challenge template has been taken, and shows the speed-up option
        // until speed-up has been used.
        if (!starColoringInfoBean.getIsOutOfChallenge()) {
            if (GreenDaoUtils.queryIsChallengeFinish()) {
                starColoringInfoBean.setIsOutOfChallenge(true);
            }
            if (starColoringInfoBean != null) {
                if (starColoringInfoBean.getIsHaveGetChallengeTemplate()) {
                    mAlxDragRecyclerViewAdapter.setShowUpdateTimeCountDownView(true);
                    initChallengeNativeAd();
                } else {
                    mAlxDragRecyclerViewAdapter.setShowUpdateTimeCountDownView(false);
                }


                if (starColoringInfoBean.getIsGetChallengeSpeedUp()) {
                    mAlxDragRecyclerViewAdapter.setShowChallengeSpeedUp(false);
                } else {
                    mAlxDragRecyclerViewAdapter.setShowChallengeSpeedUp(true);
                }
            }
        }
    }

    private void initChallengeNativeAd() {
    }

    /**
     * Maps the category name to a fixed numeric id by case-insensitive comparison with string
     * resources, and returns -1 for any name not listed. Matching the challenge name also sets
     * isChallenge, which no shown code sets back to false.
     */
    private int getCategoryIdByName(String categoryName) {
        if (getString(R.string.category_fun).equalsIgnoreCase(categoryName)) {
            return 1;
        } else if (getString(R.string.category_girly).equalsIgnoreCase(categoryName)) {
            return 2;
        } else if (getString(R.string.category_animaiton).equalsIgnoreCase(categoryName)) {
            return 3;
        } else if (getString(R.string.category_animal).equalsIgnoreCase(categoryName)) {
            return 4;
        } else if (getString(R.string.category_food).equalsIgnoreCase(categoryName)) {
            return 5;
        } else if (getString(R.string.category_plant).equalsIgnoreCase(categoryName)) {
            return 6;
        } else if (getString(R.string.category_kids).equalsIgnoreCase(categoryName)) {
            return 7;
        } else if (getString(R.string.category_object).equalsIgnoreCase(categoryName)) {
            return 8;
        } else if (getString(R.string.category_character).equalsIgnoreCase(categoryName)) {
            return 9;
        } else if (getString(R.string.category_adventure).equalsIgnoreCase(categoryName)) {
            return 10;
        } else if (getString(R.string.category_holiday).equalsIgnoreCase(categoryName)) {
            return 11;
        } else if (getString(R.string.category_featured).equalsIgnoreCase(categoryName)) {
            return 100;
        } else if (getString(R.string.category_pro_content).equalsIgnoreCase(categoryName)) {
            return 101;
        } else if (getString(R.string.category_update).equalsIgnoreCase(categoryName)) {
            return 102;
        } else if (getString(R.string.category_challenge).equalsIgnoreCase(categoryName)) {
            isChallenge = true;
            return 103;
        } else {
            return -1;
        }
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Only the update, challenge and bonus categories get extra adapter callbacks. An empty name,
     * or a call made before the adapter exists, registers nothing.
     */
    public void setListenerByCategoryName(String categoryName) {
        if (TextUtils.isEmpty(categoryName) || mAlxDragRecyclerViewAdapter == null) {
            return;
        }
        if (categoryName.equalsIgnoreCase(getString(R.string.category_update))) {
            setUpdateListener();
        } else if (categoryName.equalsIgnoreCase(getString(R.string.category_challenge))) {
            setChallengeListener();
        } else if (categoryName.equalsIgnoreCase(getString(R.string.bounds))) {
            setBonusListener();
        }
    }

    private void setUpdateListener() {
        // A null address, or one made only of digits, is replaced by a fixed store listing. The
        // store app is tried first, and if starting it throws, the same URL goes to any app that
        // can open it.
        mAlxDragRecyclerViewAdapter.setIRecommendSelfItemOnClick((urlAddress) -> {
            if (null == urlAddress || TextUtils.isDigitsOnly(urlAddress)) {
                urlAddress = "https://play.google.com/store/apps/details?id=com.color.by.number.paint.ly.pixel.art";
            }
            try {
                Uri uri = Uri.parse(urlAddress);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.android.vending");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                //无法用 Google Play 打开时，改用其他能打开 url 的应用
                Uri uri = Uri.parse(urlAddress);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        });

        mAlxDragRecyclerViewAdapter.setICountDownSpeedUpClickListener(() -> {
            if (mActivity != null) {
                mActivity.showUpdateSpeedUpWindow();
            }
        });

        // When DebugConstant.ADCONTENT_SHOW is false, the data is requeried and the activity
        // receives a null object instead of the tapped one.
        mAlxDragRecyclerViewAdapter.setIUpdateOfflineHeaderOnClick((obj, positionTag) -> {
            if (mActivity != null) {
                if (!DebugConstant.ADCONTENT_SHOW) {
                    obj = null;
                    queryTemplateByCategoryName();
                }
                mActivity.getUpdateSimpleTemplate(obj, positionTag, null);
            }
        });

        // When the countdown ends, both update flags are reset and the category is requeried. With
        // a non-empty shared list, that requery adds the next batch to the current list.
        mAlxDragRecyclerViewAdapter.setIUpdateCountDownTimeListener(() -> {
            if (starColoringInfoBean != null) {
                starColoringInfoBean.setIsGetUpdateSpeedUp(false);
                starColoringInfoBean.setIsHaveGetUpdateTemplate(false);
                queryTemplateByCategoryName();
                if (mActivity != null) {
                    mActivity.setAddCommendView(false);
                    checkRecommendViewDelay();
                }
            }
        });
    }

    private void setBonusListener() {
        // Taps on locked bonus items are ignored. For unlocked items, the object is stored in App
        // before the activity handles it.
        mAlxDragRecyclerViewAdapter.setIBonusClaimOnClick((obj, isUnLock) -> {
            if (!isUnLock) {
                return;
            }
            if (mActivity != null) {
                App.getInstance().setCommonObject(obj);
                mActivity.getBonusSimpleTemplate(obj);
            }
        });
    }

    private void setChallengeListener() {
        mAlxDragRecyclerViewAdapter.setICountDownSpeedUpClickListener(() -> {
            if (mActivity != null) {
                mActivity.showChallengeSpeedUpWindow();
            }
        });


        // When the challenge countdown ends, the taken-template and speed-up flags are cleared.
        // The requery then recomputes the countdown and speed-up views through initChallengeData.
        mAlxDragRecyclerViewAdapter.setIUpdateCountDownTimeListener(() -> {
            if (starColoringInfoBean != null) {
                starColoringInfoBean.setIsHaveGetChallengeTemplate(false);
                starColoringInfoBean.setIsGetChallengeSpeedUp(false);
                queryTemplateByCategoryName();
                if (mActivity != null) {
                    mActivity.setAddCommendView(false);
                    checkRecommendViewDelay();
                }
            }

        });

        mAlxDragRecyclerViewAdapter.setIChallengeHeaderGetOnClick((obj, positionTag) -> {
            if (mActivity != null) {
                // A first claim of a template in the display state unlocks it, persists it, raises
                // the unlock count, records the claim time and opens the editor. Any other state
                // is handed to the activity.
                if (obj.getChallengeState() == PixelArtConstants.CHALLENGE_DISPLAY /*显示为Select*/ && GreenDaoUtils.isFirstGetChallenge()) {
                    TDEventUtil.recordThinkDataEvent("tap_challenge_get",
                            "pic_name", obj.getName(),
                            "module", "challenge",
                            "lock", "free");
                    /**
                     * 先更新下一个模板状态，再更新当前status.
                     * */
                    GreenDaoUtils.updateNextChallengeTemplate(positionTag + 1);
                    // The next template is updated before this one is persisted, as the comment
                    // above requires.
                    obj.setChallengeState(PixelArtConstants.CHALLENGE_CAN_PLAY);
                    obj.setActiveTime(CommonUtils.getCurData(System.currentTimeMillis()));
                    GreenDaoUtils.updateOfflineWork(obj);
                    starColoringInfoBean.setUnLockCardCount(starColoringInfoBean.getUnLockCardCount() + 1);
                    starColoringInfoBean.setIsHaveGetChallengeTemplate(true);
                    starColoringInfoBean.setGetChallengeTemplateTime(CommonUtils.getCurData(System.currentTimeMillis()));
                    Intent intent = new Intent(mActivity, EditActivity.class);
                    intent.putExtra("file_name", obj.getFilename());
                    startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                } else {
                    App.getInstance().setCommonObject(obj);
                    mActivity.getChallengeSimpleTemplate(false, obj);
                }
            }
        });

        mAlxDragRecyclerViewAdapter.setIChallengeSimpleTemplateOnClick(obj -> {
            if (obj == null || mActivity == null) {
                return;
            }
            if (obj.getChallengeState() == PixelArtConstants.CHALLENGE_DISPLAY /*显示为Select*/ && GreenDaoUtils.isFirstGetChallenge()) {
                // The next template is found from this work's numeric id. An id of "12" updates
                // template 13, and a non-numeric id throws NumberFormatException.
                GreenDaoUtils.updateNextChallengeTemplate(Integer.parseInt(obj.getOfflineWorkId()) + 1);
                obj.setChallengeState(PixelArtConstants.CHALLENGE_CAN_PLAY);
                obj.setActiveTime(CommonUtils.getCurData(System.currentTimeMillis()));
                starColoringInfoBean.setUnLockCardCount(starColoringInfoBean.getUnLockCardCount() + 1);
                starColoringInfoBean.setIsHaveGetChallengeTemplate(true);
                starColoringInfoBean.setGetChallengeTemplateTime(CommonUtils.getCurData(System.currentTimeMillis()));
                GreenDaoUtils.updateOfflineWork(obj);
                Intent intent = new Intent(mActivity, EditActivity.class);
                intent.putExtra("file_name", obj.getFilename());
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            } else {
                // In this branch the object is stored in App before the activity shows its
                // template choice.
                Bundle params = new Bundle();
                params.putString("pic_name", obj.getName());
                App.getInstance().setCommonObject(obj);
                mActivity.getChallengeSimpleTemplate(false, obj);
            }
        });
    }

    /**
     * Matches the given names against the update lists. Names already shown are dropped, and a
     * single name that is already shown opens that card right away. The rest are taken out of
     * queued groups, collected from the next list or looked up by name. Those beans are only added
     * to the current list once the reward callback runs.
     */
    public void unlockUpdatePictures(String[] array_names, OldMainActivity.RewardVideoRquest rewardVideoRquest) {
        List<String> namesToUnlock = new ArrayList<>(Arrays.asList(array_names));
        int max = namesToUnlock.size();
        for (IUpdatePojo mIUpdatePojo : mCurrent_UpdateShow) {
            namesToUnlock.remove(mIUpdatePojo.getName());
            // With ["a"] and "a" already in the current list, the list empties and the card opens.
            // With ["a","b"], max is 2, so finding "a" only removes it and the loop goes on to
            // look for "b".
            if (max == 1 && namesToUnlock.size() == 0) {
                if (mAlxDragRecyclerViewAdapter.getiOnLibraryWorkOnClick() != null) {
                    mAlxDragRecyclerViewAdapter.getiOnLibraryWorkOnClick().OnOnLineLibraryWorkClick(PixelArtConstants.TEMPLATE_CARD_CLICK, mIUpdatePojo, false, 0);
                    return;
                }
            }
        }
        if (namesToUnlock.size() <= 0) {
            return;
        }

        getmUserUpdateBeanControl();
        // Names being unlocked are removed from every queued group, and a group left empty is
        // removed, so the same card is not queued again later.
        if (mUserUpdateBeanControl.size() > 0) {
            Iterator<ArrayList<PageBean>> mIterator = mUserUpdateBeanControl.iterator();
            while (mIterator.hasNext()) {
                ArrayList<PageBean> mPageBeans = mIterator.next();
                if (mPageBeans != null) {
                    Iterator<PageBean> mIterator2 = mPageBeans.iterator();
                    while (mIterator2.hasNext()) {
                        PageBean mPageBean = mIterator2.next();
                        if (namesToUnlock.contains(mPageBean.getName())) {
                            mIterator2.remove();
                        }
                    }
                    if (mPageBeans.size() <= 0) {
                        mIterator.remove();
                    }
                }
            }
        }


        ArrayList<PageBean> mEmptyOfflineCard = new ArrayList<>();
        // Only PageBean entries of the next list can be taken. Each match leaves the name list, so
        // the database lookup below only asks for names still unresolved.
        for (IUpdatePojo mIUpdatePojo : mNext_UpdateReady) {
            if (mIUpdatePojo instanceof PageBean && namesToUnlock.contains(mIUpdatePojo.getName())) {
                mEmptyOfflineCard.add((PageBean) mIUpdatePojo);
                namesToUnlock.remove(mIUpdatePojo.getName());
            }
        }

        ArrayList<PageBean> namedPageBeans = null;
        if (namesToUnlock.size() > 0) {
            namedPageBeans = new ArrayList<>(GreenDaoUtils.queryPageBeanByNames_New(namesToUnlock));
        }
        // If nothing was found in the next list or the database, no reward is requested.
        if (mEmptyOfflineCard.size() <= 0 && (namedPageBeans == null || namedPageBeans.size() <= 0)) {
            return;
        }

        ArrayList<PageBean> unlockedPageBeans = new ArrayList<>();
        unlockedPageBeans.addAll(mEmptyOfflineCard);
        if (namedPageBeans != null) {
            unlockedPageBeans.addAll(namedPageBeans);
        }
        // 奖励回调后才把选中的模板加入当前列表
        rewardVideoRquest.requestReward(() -> {
            // Inside the reward callback the beans are persisted and put at the front of the
            // current list. The refresh flag is then set, so the recompute rebuilds only the next
            // list and adds no further group to the current list.
            GreenDaoUtils.updatePageBeanList(unlockedPageBeans);

            mCurrent_UpdateShow.addAll(0, unlockedPageBeans);
            autoRefesh = true;
            queryUpdate_current_next_Data();
            mAlxDragRecyclerViewAdapter.setCurrent_UpdateBean(mCurrent_UpdateShow);
            mAlxDragRecyclerViewAdapter.setNext_UpdateBean(new UpdateBean(mNext_UpdateReady.size(), true, mNext_UpdateReady));
            mAlxDragRecyclerViewAdapter.notifyDataSetChanged();
        }, unlockedPageBeans);
    }

    /**
     * A single-method callback. unlockUpdatePictures takes the activity's interface of the same
     * name, not this one.
     */
    public interface RewardVideoRquest {
        void requestReward_Over();
    }

    /**
     * Returns null before initView has set up the list.
     */
    public GridLayoutManager getRecyclerViewLayoutManager() {
        if (mRefreshLoadMoreListView != null) {
            return (GridLayoutManager) mRefreshLoadMoreListView.getLayoutManager();
        }
        return null;
    }

    /**
     * False while the adapter has not been created.
     */
    public boolean isBonusCanClickable() {
        return mAlxDragRecyclerViewAdapter != null && mAlxDragRecyclerViewAdapter.isBonusClickable();
    }

    /**
     * True only when the first adapter item is the header view that matches this fragment's mode:
     * bonus, update or challenge.
     */
    public boolean isShouldRecordCardViewEvent() {
        if (mAlxDragRecyclerViewAdapter != null) {
            if (isBonus && (mAlxDragRecyclerViewAdapter.getItemViewType(0) == PixelArtConstants.VIEW_BONUS_HEADER)) {
                return true;
            } else if (isUpdate && (mAlxDragRecyclerViewAdapter.getItemViewType(0) == PixelArtConstants.VIEW_UPDATE_HEADER)) {
                return true;
            } else if (isChallenge && (mAlxDragRecyclerViewAdapter.getItemViewType(0) == PixelArtConstants.VIEW_CHALLENGE_HEADER_ONE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each mode's flag is set on its first check whether or not the first item is an ad, so each
     * fragment reports at most once per mode. For example, a first check in bonus mode with no ad
     * at position 0 returns false, and every later bonus check also returns false.
     */
    public boolean isShouldRecordNativeAdEvent() {
        if (mAlxDragRecyclerViewAdapter != null) {
            if ((isBonus || isChallenge || isUpdate)) {
                if (isBonus && !isRecordBonusEventOnce) {
                    isRecordBonusEventOnce = true;
                    if (checkIsNativeAdElement()) {
                        return true;
                    }
                } else if (isChallenge && !isRecordChallengeEventOnce) {
                    isRecordChallengeEventOnce = true;
                    if (checkIsNativeAdElement()) {
                        return true;
                    }
                } else if (isUpdate && !isRecordUpdateEventOnce) {
                    isRecordUpdateEventOnce = true;
                    if (checkIsNativeAdElement()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks only position 0 against the two native ad view types.
     */
    private boolean checkIsNativeAdElement() {
        if (mAlxDragRecyclerViewAdapter.getItemViewType(0) == PixelArtConstants.LIST_NATIVE_APP_INSTALL_AD
                || mAlxDragRecyclerViewAdapter.getItemViewType(0) == PixelArtConstants.LIST_NATIVE_CONTENT_AD) {
            return true;
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) { //在ViewPager应用中，本页面的上下页也会执行，用于判断显示的Fragment
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before the query so queryTemplateByCategoryName and the scroll listener see the
        // new visibility. A query skipped while detached runs here once the page becomes visible.
        mIsVisibleToUser = isVisibleToUser;
        if (mIsVisibleToUser && isShouldQueryTemplateAgain) {
            queryTemplateByCategoryName();
        }
        if (mIsVisibleToUser) {
            checkRecommendViewDelay();
        }
    }
}
