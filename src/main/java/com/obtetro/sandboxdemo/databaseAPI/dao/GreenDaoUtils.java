/*
 * Keeps the pixel-art app's local database behind static helpers: saved colorings
 * (UserColorProperty), offline templates (UserOfflineWork), online and update pages (PageBean),
 * and single-row UserEventBean and StarColoringInfoBean records. initGreenDao opens the database
 * and stores the DAOs in static fields that the other methods read, so it must run first; several
 * methods use those fields without a null check. Many queries fill shared static lists that are
 * cleared on each call and returned as they are, so a caller's list changes when a later query
 * reuses it. Unlock methods number items above queryMaxInsertValue, and App's forbidden names
 * filter most template queries.
 */
package com.obtetro.sandboxdemo.databaseAPI.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obtetro.sandboxdemo.App;
import com.obtetro.sandboxdemo.bean.IUpdatePojo;
import com.obtetro.sandboxdemo.bean.PageBean;
import com.obtetro.sandboxdemo.bean.StarColoringInfoBean;
import com.obtetro.sandboxdemo.bean.ThemeCategoryBean;
import com.obtetro.sandboxdemo.bean.UserEventBean;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;
import com.obtetro.sandboxdemo.component.MySQLiteOpenHelper;
import com.obtetro.sandboxdemo.constants.PixelArtConstants;
import com.obtetro.sandboxdemo.fragment.LibraryFragment;
import com.obtetro.sandboxdemo.tools.CategoryThemeUtils;
import com.obtetro.sandboxdemo.tools.CommonUtils;
import com.obtetro.sandboxdemo.tools.FileUtils;
import com.obtetro.sandboxdemo.tools.LogUtils;
import com.obtetro.sandboxdemo.tools.SPFUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class GreenDaoUtils {

    /**
     * Session, master and database handle are set together by initGreenDao and stay null until it
     * has run.
     */
    private static DaoSession daoSession;
    private static DaoMaster daoMaster;
    private static SQLiteDatabase db;
    /**
     * DAO handles taken from the session in initGreenDao; sUserOnlineWorkDao is the PageBean DAO
     * even though its name says online work.
     */
    private static StarColoringInfoBeanDao sStarColoringInfoBeanDao;
    private static UserEventBeanDao sUserEventBeanDao;
    private static UserColorPropertyDao sUserPropertyDao;
    private static UserOfflineWorkDao sUserOfflineWorkDao;
    private static PageBeanDao sUserOnlineWorkDao;
    /**
     * In-memory copy of the one UserEventBean row, filled lazily by queryUserEvnetBean;
     * updateUserEventBean writes this same instance back, so callers change the returned object
     * and then call the update.
     */
    private static UserEventBean sUserEventBean;
    /**
     * Cached StarColoringInfoBean row, set only when queryStarColoringInfoBean finds a stored row;
     * updateStarColoringInfoBean and findNextTemplateCanPaint read it directly.
     */
    private static StarColoringInfoBean sStarColoringInfo;
    /**
     * Result list for the offline queries that drop forbidden names in memory; cleared at the
     * start of each such query and handed to the caller.
     */
    private static ArrayList<UserOfflineWork> sFiltrateUserOfflineWorks;

    /**
     * Scratch lists shared by many methods; each method clears one before filling it, so a list
     * returned by one call is emptied and refilled by the next call that uses it.
     */
    private static ArrayList<UserOfflineWork> sUserOfflineWorkList = new ArrayList<>();
    private static ArrayList<PageBean> sPageBeanList = new ArrayList<>();
    /**
     * Forbidden template names from App; some methods reload it on every call, while the bonus
     * queries and the tail of queryOfflineWork reload it only when it is still null and otherwise
     * reuse the last loaded list.
     */
    private static ArrayList<String> forbiddenList;
    private static ArrayList<UserColorProperty>  userColorPropertyArrayList;

    /**
     * Holds the update pages not yet marked rewardable while queryUpdatePageBeanList tops up its
     * reward pool.
     */
    private static ArrayList<PageBean> sCheckPageBeanList;

    /**
     * Opens a writable database through MySQLiteOpenHelper and derives a session and five DAOs
     * from it; the DAO fields stay null until this runs, and the guarded methods then quietly do
     * nothing or return empty results.
     */
    public static void initGreenDao(Context context) {
        MySQLiteOpenHelper mySQLiteOpenHelper = new MySQLiteOpenHelper(context, "obtetro-pixelart-db", null);
        db = mySQLiteOpenHelper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        sStarColoringInfoBeanDao = GreenDaoUtils.daoSession.getStarColoringInfoBeanDao();
        sUserEventBeanDao = daoSession.getUserEventBeanDao();
        sUserPropertyDao  = daoSession.getUserColorPropertyDao();
        sUserOfflineWorkDao = daoSession.getUserOfflineWorkDao();
        sUserOnlineWorkDao = daoSession.getPageBeanDao();
    }

    /**
     * Does nothing until queryUserEvnetBean has cached a bean, because only the cached instance is
     * written back.
     */
    public static void updateUserEventBean() {
        if (sUserEventBeanDao != null && sUserEventBean != null)
            sUserEventBeanDao.update(sUserEventBean);
    }

    /**
     * Lazily loads the single event row: the first stored row is taken, an empty table gets a new
     * default row inserted, and with no DAO a bean is created only in memory. Whichever bean
     * results stays cached, so later calls return it even if initGreenDao runs afterwards.
     */
    public static UserEventBean queryUserEvnetBean() {
        if (sUserEventBean == null) {
            if (sUserEventBeanDao != null) {
                List<UserEventBean> list = sUserEventBeanDao.loadAll();
                if (list.size() > 0) {
                    sUserEventBean = list.get(0);
                } else {
                    UserEventBean updateGP_Bean = new UserEventBean();
                    sUserEventBean = updateGP_Bean;
                    sUserEventBeanDao.insert(updateGP_Bean);
                }
            } else {
                sUserEventBean = new UserEventBean();
            }
        }
        return sUserEventBean;
    }

    /**
     * Replaces the saved coloring for a template. The old row is found by path (see findUserWork)
     * and deleted before the insert so the path does not end up with two rows; the matching
     * offline template is set back to unfinished. The insert uses the DAO without a null check, so
     * initGreenDao must have run.
     */
    public static void insertUserPage(UserColorProperty userColorProperty) {
        UserColorProperty exist =  findUserWork(userColorProperty.getOriginalFilePath());
        if(exist!=null){
            deleteUserPage(exist);
        }
        UserOfflineWork currentWork = queryUserOfflineWorkByName(userColorProperty.getOriginalFilePath());
        if (currentWork!=null){
            currentWork.setIsFinish(false);
            updateOfflineWork(currentWork);
        }
            sUserPropertyDao.insert(userColorProperty);
    }

    /**
     * Clears the colour and click data to empty strings instead of deleting the row, so the
     * coloring keeps its id; the entity must already carry its key for the update to reach the
     * row.
     */
    public static void resetUserPage(UserColorProperty userColorProperty) {

        userColorProperty.setColorJson("");
        userColorProperty.setClickJson("");
        UserOfflineWork currentWork = queryUserOfflineWorkByName(userColorProperty.getOriginalFilePath());
        if (currentWork!=null){
            currentWork.setIsFinish(false);
            updateOfflineWork(currentWork);
        }
        if(sUserPropertyDao!=null){
            sUserPropertyDao.update(userColorProperty);
        }

    }

    /**
     * Before saving, copies the stored LineWorkId onto each incoming work whose name or filename
     * already exists, so the bulk insertOrReplace writes over those rows instead of adding copies.
     * Example: an incoming "rose" with no id and a stored "rose" with id 7 gets id 7 and replaces
     * that row. The caller's list is changed in place and all rows are written in one transaction.
     */
    public static void insertOfflineBean(List<UserOfflineWork> list) {
        for (int i = 0; i < list.size(); i++) {
            UserOfflineWork userOfflineWork = queryUserOfflineWorkByName(list.get(i).getName());
            if (userOfflineWork != null) {
                list.get(i).setLineWorkId(userOfflineWork.getLineWorkId());
            }
        }
        sUserOfflineWorkDao.insertOrReplaceInTx(list);
    }

    public static void updateOfflineWork(UserOfflineWork work) {
        if(sUserOfflineWorkDao!=null){
            sUserOfflineWorkDao.update(work);
        }
    }

    /**
     * Unlike updateOnlineBean, this has no DAO null check.
     */
    public static void upDataOnlineWork(PageBean work) {
        sUserOnlineWorkDao.update(work);
    }

    /**
     * Returns the shared userColorPropertyArrayList refilled with every saved coloring, highest id
     * first; findUserWork scans this list.
     */
    public static ArrayList<UserColorProperty> queryUserPage() {
        if(userColorPropertyArrayList==null){
            userColorPropertyArrayList = new ArrayList<>();
        }
        userColorPropertyArrayList.clear();
        userColorPropertyArrayList.addAll(sUserPropertyDao.queryBuilder()
                .orderDesc(UserColorPropertyDao.Properties.Id).list());
        return userColorPropertyArrayList;
    }

    /**
     * Returns 0 when the DAO is missing; the ordering has no effect on the count.
     */
    public static long queryUserPageCount() {
        long count = 0;
        if(sUserPropertyDao!=null){
            count = sUserPropertyDao.queryBuilder()
                    .orderDesc(UserColorPropertyDao.Properties.Id).count();
        }
        return count;
    }

    /**
     * Deletes by the entity's id, so the property must carry the key it was stored with.
     */
    public static void deleteUserPage(UserColorProperty property){
        sUserPropertyDao.deleteByKey(property.getId());
    }

    /**
     * Matches stored paths case-insensitively three ways: exact, against fileName with every
     * "finish" removed, and against fileName plus "finish". Example: "rosefinish" finds a stored
     * "rose", and "rose" finds a stored "rosefinish". Rows are scanned highest id first and the
     * first hit wins; fileName must not be null once any row exists, since replace is called on
     * it.
     */
    public static UserColorProperty findUserWork(String fileName){
        ArrayList<UserColorProperty> uLists = queryUserPage();
        for(UserColorProperty  item: uLists){
            String originPath  =item.getOriginalFilePath();
            if(originPath.equalsIgnoreCase(fileName)){
                return item;
            }
            if(originPath.equalsIgnoreCase(fileName.replace("finish",""))){
                return item;
            }

            if(originPath.equalsIgnoreCase(fileName+"finish")){
                return item;
            }
        }
        return null;
    }

    /**
     * Merges freshly fetched pages with stored ones by name. A stored match keeps its id and its
     * update, reward, unlock order and new flags, and is forced unlocked, so a data refresh does
     * not wipe local progress; pages seen for the first time get IsNew false. Every page gets
     * ForSale false. unique() throws if two stored rows share a name, which aborts the whole batch
     * before the transaction.
     */
    public static void insertOrUpdateOnlineBean(List<PageBean> list) {
        for (int i = 0; i < list.size(); i++) {
            PageBean pageBean = sUserOnlineWorkDao.queryBuilder().where(PageBeanDao.Properties.Name.eq(list.get(i).getName())).unique();
            if (pageBean != null) {
                list.get(i).setPageBeanId(pageBean.getPageBeanId());
                list.get(i).setIsUnLock(true);

                list.get(i).setIsUpdate(pageBean.getIsUpdate());
                list.get(i).setIsUpdateCanReward(pageBean.getIsUpdateCanReward());
                list.get(i).setIsUpdateRewarded(pageBean.getIsUpdateRewarded());

                list.get(i).setUnLock_Order(pageBean.getUnLock_Order());
                list.get(i).setIsNew(pageBean.getIsNew());
            }else{
                list.get(i).setIsNew(false);
            }

            list.get(i).setForSale(false);
        }
        sUserOnlineWorkDao.insertOrReplaceInTx(list);
    }

    public static void updatePageBean(PageBean pageBean){
        sUserOnlineWorkDao.update(pageBean);
    }

    /**
     * Seeds the reward pool only when no update page is currently rewardable and unrewarded. Both
     * loops stop at the smaller of 60 and the list size, e.g. 75 pages mark the first 60 and 40
     * pages mark all 40; the whole showList is then saved, including the unmarked pages. It leaves
     * the query result in sPageBeanList, which the caller clears afterwards.
     */
    private static void initFirstRewardUpdateBean(List<PageBean> showList) {
        if (showList != null) {
            if(sPageBeanList==null){
                sPageBeanList = new ArrayList<>();
            }
            sPageBeanList.clear();
            sPageBeanList.addAll(sUserOnlineWorkDao.queryBuilder().
                    where(PageBeanDao.Properties.IsUpdate.eq(true),
                            PageBeanDao.Properties.IsUpdateCanReward.eq(true),
                            PageBeanDao.Properties.IsUpdateRewarded.eq(false)).list());
            // no rewardable update yet: mark the first ones as rewardable
            if (sPageBeanList.size() <= 0) {

                // Same cap of 60 that queryUpdatePageBeanList tops the pool up to.
                final int REWARDNUM = 60;

                if (REWARDNUM < showList.size()) {
                    for(int i = 0;i<showList.size();i++){
                        if(i<REWARDNUM){
                            showList.get(i).setIsUpdateCanReward(true);
                        }
                    }
                } else {
                    for(int i = 0;i<showList.size();i++){
                        showList.get(i).setIsUpdateCanReward(true);
                    }
                }
                sUserOnlineWorkDao.insertOrReplaceInTx(showList);
            }
        }
    }

    public static void updateOnlineBean(PageBean pageBean) {
        if(sUserOnlineWorkDao!=null){
            sUserOnlineWorkDao.update(pageBean);
        }
    }

    /**
     * unique() throws when several rows share the name, so the catch falls back to the first
     * matching row; no row at all, or any other failure including a missing DAO, ends in null.
     */
    public static PageBean queryPageBeanByName(String name) {
        try {
            return sUserOnlineWorkDao.queryBuilder().where(PageBeanDao.Properties.Name.eq(name)).unique();
        } catch (Exception e) {
            try {
                return sUserOnlineWorkDao.queryBuilder().where(PageBeanDao.Properties.Name.eq(name)).list().get(0);
            } catch (Exception e1) {
                return null;
            }
        }
    }


    /**
     * Category 0 returns every regular page plus update pages already rewarded; any other category
     * returns that category's regular pages only. Both are newest PageBeanId first and come back
     * in the shared sPageBeanList.
     */
    public static ArrayList<PageBean> queryPageBean(int category) {

        QueryBuilder<PageBean> qb = sUserOnlineWorkDao.queryBuilder();

        if(sPageBeanList==null){
            sPageBeanList = new ArrayList<>();
        }

        sPageBeanList.clear();

        if (category == 0) {
            Query<PageBean> query = qb.whereOr(qb.and(
                    PageBeanDao.Properties.IsUpdate.eq(true),
                    PageBeanDao.Properties.IsUpdateRewarded.eq(true)),
                    PageBeanDao.Properties.IsUpdate.eq(false)
            ).orderDesc(PageBeanDao.Properties.PageBeanId).build();

            sPageBeanList.addAll(query.list());
        } else {
            sPageBeanList.addAll( qb
                    .where(PageBeanDao.Properties.CategoryId.eq(category))
                    .where(PageBeanDao.Properties.IsUpdate.eq(false))
                    .orderDesc(PageBeanDao.Properties.PageBeanId)
                    .list());
        }

        return sPageBeanList;
    }


    /**
     * Looks up by Name first and then by Filename. unique() throws on duplicate rows, and the
     * fallback then takes the first row of the Name query; in that fallback an empty Name result
     * throws from get(0), so the method returns null.
     */
    public static UserOfflineWork queryUserOfflineWorkByName(String originalFilePath) {

        try {
            UserOfflineWork userOfflineWork = sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.Name.eq(originalFilePath)).unique();
            if (userOfflineWork == null) {
                userOfflineWork = sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.Filename.eq(originalFilePath)).unique();
            }
            return userOfflineWork;
        } catch (Exception e) {
            try {
                UserOfflineWork userOfflineWork = sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.Name.eq(originalFilePath)).list().get(0);
                if (userOfflineWork == null) {
                    userOfflineWork = sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.Filename.eq(originalFilePath)).list().get(0);
                }
                return userOfflineWork;
            } catch (Exception e1) {

                return null;
            }
        }


    }

    /**
     * Picks the challenge work whose OfflineWorkId equals the argument and sets it to
     * CHALLENGE_DISPLAY; failures, including duplicate matches from unique(), are only logged.
     */
    public static void updateNextChallengeTemplate(int categoryId) {
        try {
            UserOfflineWork userOfflineWork = sUserOfflineWorkDao.queryBuilder().where(
                    UserOfflineWorkDao.Properties.OfflineWorkId.eq(categoryId),
                    UserOfflineWorkDao.Properties.IsChallenge.eq(true)).unique();
            if (userOfflineWork != null) {
                userOfflineWork.setChallengeState(PixelArtConstants.CHALLENGE_DISPLAY);
            }
            updateOfflineWork(userOfflineWork);
        } catch (Exception e) {
            LogUtils.Loge("category", e.getMessage());
        }
    }


    /**
     * Works in three modes. Category 0 loads every offline work newest LineWorkId first; the
     * challenge id loads challenges and ages them by date; both then pass through the
     * forbidden-name filter below into sFiltrateUserOfflineWorks. Any other category filters
     * forbidden names in SQL and returns sUserOfflineWorkList directly. When id values are given,
     * id[0] caps how many locked works are read, and exactly one value also unlocks them.
     */
    public static ArrayList<UserOfflineWork> queryOfflineWork(int category, short... id) {

        if(sFiltrateUserOfflineWorks==null){
            sFiltrateUserOfflineWorks = new ArrayList<>();
        }
        sFiltrateUserOfflineWorks.clear();

        if(sUserOfflineWorkList==null){
            sUserOfflineWorkList = new ArrayList<>();
        }
        sUserOfflineWorkList.clear();

        try {
            if (category == 0) {
                //   access all page.
               sUserOfflineWorkList.addAll(sUserOfflineWorkDao.queryBuilder().orderDesc(UserOfflineWorkDao.Properties.LineWorkId).list());
            } else if (category == PixelArtConstants.Challenge_TEMPLATE_ID){
                //   Challenge
                StarColoringInfoBean starColoringInfoBean = queryStarColoringInfoBean();
                // Today's date string; challenges with a different non-empty activeTime are
                // treated as expired.
                String curData = CommonUtils.getCurData(System.currentTimeMillis());
                // Once the user has taken a challenge template, rows in state 1 are left out as
                // well as those in state -1.
                if (starColoringInfoBean.getIsHaveGetChallengeTemplate()) {

                    sUserOfflineWorkList.addAll(sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.ChallengeState.notEq(-1), UserOfflineWorkDao.Properties.IsChallenge.eq(true), UserOfflineWorkDao.Properties.ChallengeState.notEq(1)).orderDesc(UserOfflineWorkDao.Properties.LineWorkId).list());
                } else {

                    sUserOfflineWorkList.addAll(sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.ChallengeState.notEq(-1), UserOfflineWorkDao.Properties.IsChallenge.eq(true)).orderDesc(UserOfflineWorkDao.Properties.LineWorkId).list());
                }

                for (int i = 0; i < sUserOfflineWorkList.size(); i++) {
                    String activeTime = sUserOfflineWorkList.get(i).getActiveTime();
                    if (activeTime != null && !TextUtils.isEmpty(activeTime)) {
                        // The expired state is set on the loaded objects only; nothing here writes
                        // it to the database.
                        if (!sUserOfflineWorkList.get(i).getActiveTime().equalsIgnoreCase(curData)) {
                            sUserOfflineWorkList.get(i).setChallengeState(PixelArtConstants.CHALLENGE_EXPIRED);
                        }
                    }
                }
            } else {
                // Reloaded for this branch so the SQL notIn sees the current forbidden names.
                forbiddenList = App.getInstance().getForbiddenList();
                if (forbiddenList == null) {
                    forbiddenList = new ArrayList<>();
                }

                if(id!=null && id.length>0){
                    sUserOfflineWorkList.addAll(sUserOfflineWorkDao.queryBuilder().where(
                            UserOfflineWorkDao.Properties.Category.eq(category),
                            UserOfflineWorkDao.Properties.Name.notIn(forbiddenList),
                            UserOfflineWorkDao.Properties.IsUnLock.eq(false)).limit(id[0]).list());
                    // With exactly one id value the works are unlocked and numbered from the end
                    // of the list, so the first work gets the highest order. Example: max order 10
                    // and three works give items 2, 1, 0 the orders 11, 12, 13. With two or more
                    // values the works are only read.
                    if(id.length==1){
                        if(sUserOfflineWorkList!=null && sUserOfflineWorkList.size()>0){
                            int maxNumber  = queryMaxInsertValue();
                            for(int i = sUserOfflineWorkList.size()-1;i>=0;i--){
                                sUserOfflineWorkList.get(i).setIsUnLock(true);
                                sUserOfflineWorkList.get(i).setUnLock_Order(++maxNumber);
                            }
                            sUserOfflineWorkDao.insertOrReplaceInTx(sUserOfflineWorkList);
                        }

                    }
                }else{
                    //  access single topic page.
                    sUserOfflineWorkList.addAll(sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.Category.eq(category),
                            UserOfflineWorkDao.Properties.Name.notIn(forbiddenList))
                            .list());
                }
                return sUserOfflineWorkList;
            }

            // Only the category-0 and challenge branches reach this filter; an empty or missing
            // forbidden list copies every row.
            if (forbiddenList == null) {
                forbiddenList = App.getInstance().getForbiddenList();
            }
            if (forbiddenList != null && forbiddenList.size() > 0) {
                for (int i = 0; i < sUserOfflineWorkList.size(); i++) {
                    if (!forbiddenList.contains(sUserOfflineWorkList.get(i).getName())) {
                        sFiltrateUserOfflineWorks.add(sUserOfflineWorkList.get(i));
                    }
                }
            } else {
                sFiltrateUserOfflineWorks.addAll(sUserOfflineWorkList);
            }

        } catch (Exception e) {
            // On any failure the caller gets the shared filtered list as far as it was filled,
            // which may be empty.
            return  sFiltrateUserOfflineWorks;
        }

        return sFiltrateUserOfflineWorks;
    }


    /**
     * query page bean by name.
     * @param name  file name.
     */
    public static PageBean queryPageBeanByName_New(String name) {

        // Returns the unrewarded, non-forbidden update page with this exact name, or null; it
        // builds its own list, so the shared lists are untouched.
        ArrayList<PageBean> list = new ArrayList<>();

        forbiddenList =  App.getInstance().getForbiddenList();
        if(forbiddenList==null){
            forbiddenList =  new ArrayList<>();
        }

        list.addAll(sUserOnlineWorkDao.queryBuilder()
                .where(
                        PageBeanDao.Properties.IsUpdate.eq(true),
                        PageBeanDao.Properties.Name.notIn(forbiddenList),
                        PageBeanDao.Properties.IsUpdateRewarded.eq(false),
                        PageBeanDao.Properties.Name.eq(name))
                .list());

        if (list.size() >= 1) {
            return list.get(0);
        }
        return null;
    }


    /**
     * Same filter as queryPageBeanByName_New but for a set of names, returned in the shared
     * sPageBeanList.
     */
    public static ArrayList<PageBean> queryPageBeanByNames_New( List names) {

        if(sPageBeanList==null){
            sPageBeanList = new ArrayList<>();
        }

        sPageBeanList.clear();
        forbiddenList =  App.getInstance().getForbiddenList();
        if(forbiddenList==null){
            forbiddenList =  new ArrayList<>();
        }

        sPageBeanList.addAll(sUserOnlineWorkDao.queryBuilder()
                .where(
                        PageBeanDao.Properties.IsUpdate.eq(true),
                        PageBeanDao.Properties.Name.notIn(forbiddenList),
                        PageBeanDao.Properties.IsUpdateRewarded.eq(false),
                        PageBeanDao.Properties.Name.in(names))
                .list());

        return sPageBeanList;
    }

    /**
     * Every update page that is neither forbidden nor yet rewarded, in a new list from the query.
     */
    public static List<PageBean> queryHasUnLockAllPageBeanByName(){
        forbiddenList =  App.getInstance().getForbiddenList();
        if(forbiddenList==null){
            forbiddenList =  new ArrayList<>();
        }
        List<PageBean> has_UnLock_Pagebeans  =  sUserOnlineWorkDao.queryBuilder()
                .where(
                        PageBeanDao.Properties.IsUpdate.eq(true),
                        PageBeanDao.Properties.Name.notIn(forbiddenList),
                        PageBeanDao.Properties.IsUpdateRewarded.eq(false))
                .list();

        return has_UnLock_Pagebeans;
    }


    /**
     * query page bean by condition
     * @param num
     */
    public static ArrayList<PageBean> queryPageBean_New( int num) {

        // Reads the num newest unrewarded update pages by PageBeanId without changing them;
        // queryPageBeanShow_New makes the same selection and then unlocks it.
        ArrayList<PageBean> list = new ArrayList<>();

        forbiddenList =  App.getInstance().getForbiddenList();
        if(forbiddenList==null){
            forbiddenList =  new ArrayList<>();
        }

        list.addAll(sUserOnlineWorkDao.queryBuilder()
                .where(
                        PageBeanDao.Properties.IsUpdate.eq(true),
                        PageBeanDao.Properties.Name.notIn(forbiddenList),
                        PageBeanDao.Properties.IsUpdateRewarded.eq(false))
                .orderDesc(PageBeanDao.Properties.PageBeanId)
                .limit(num)
                .list());

        return list;
    }

    /**
     * Unlock the latest ones.
     * @param num
     */
    public static ArrayList<PageBean> queryPageBeanShow_New( int num) {

        // Selects as queryPageBean_New does, then marks each page rewarded and numbers it above
        // the current maximum, walking from the end so the newest page gets the highest order.
        // Example: max 20 and pages with ids 9, 8, 7 give 7→21, 8→22, 9→23. The list is saved in
        // one transaction.
        forbiddenList =  App.getInstance().getForbiddenList();
        if(forbiddenList==null){
            forbiddenList =  new ArrayList<>();
        }

        ArrayList<PageBean> list = new ArrayList<>();
        list.addAll(sUserOnlineWorkDao.queryBuilder()
                .where(PageBeanDao.Properties.IsUpdate.eq(true),
                        PageBeanDao.Properties.Name.notIn(forbiddenList),
                        PageBeanDao.Properties.IsUpdateRewarded.eq(false))
                .orderDesc(PageBeanDao.Properties.PageBeanId)
                .limit(num).list());

        if (list != null && list.size() > 0) {
            int maxNumber  = queryMaxInsertValue();
            for(int i = list.size()-1;i>=0;i--){
                final PageBean item = list.get(i);
                item.setIsUpdateRewarded(true);
                item.setUnLock_Order(++maxNumber);
            }
            sUserOnlineWorkDao.insertOrReplaceInTx(list);
        }
        return list;
    }

    /**
     * Applies the same reverse numbering as queryPageBeanShow_New to the caller's list; an empty
     * or null list changes nothing.
     */
    public static void updatePageBeanList(List<PageBean> list) {
        if (list != null && list.size() > 0) {
            int maxNumber  = queryMaxInsertValue();
            for(int i = list.size()-1;i>=0;i--){
                list.get(i).setIsUpdateRewarded(true);
                list.get(i).setUnLock_Order(++maxNumber);
            }
            sUserOnlineWorkDao.insertOrReplaceInTx(list);
        }
    }

    /**
     * Unlocks one page with the next order above the maximum; update needs the page to carry its
     * stored key.
     */
    public static PageBean insertPageBean_Show(PageBean pageBean) {

        int maxNumber  = queryMaxInsertValue();

        pageBean.setIsUpdateRewarded(true);
        pageBean.setUnLock_Order(++maxNumber);
        sUserOnlineWorkDao.update(pageBean);

        return pageBean;
    }

    /**
     * Returns the named pages that are not forbidden and not yet rewarded, without checking
     * IsUpdate; a null or empty array gives a new empty list.
     */
    public static ArrayList<PageBean> queryUpdateControler(Object[] objects) {
        if (objects != null && objects.length > 0) {

            forbiddenList =  App.getInstance().getForbiddenList();
            if(forbiddenList==null){
                forbiddenList =  new ArrayList<>();
            }

            return (ArrayList<PageBean>) sUserOnlineWorkDao.queryBuilder()
                    .where(PageBeanDao.Properties.Name.in(objects),
                            PageBeanDao.Properties.Name.notIn(forbiddenList),
                            PageBeanDao.Properties.IsUpdateRewarded.eq(false))
                    .list();
        }
        return new ArrayList<>();
    }

    /**
     * Finds the highest UnLock_Order across offline works and pages by reading the top row of each
     * descending sort; 0 when both tables are empty. Example: offline top 12 and online top 15
     * return 15, so the next unlock gets 16.
     */
    public static int queryMaxInsertValue(){
        int  OfflineOrder = 0 ;
        int  OnlineOrder = 0 ;


        ArrayList<UserOfflineWork> offLineList = (ArrayList<UserOfflineWork>) sUserOfflineWorkDao.queryBuilder()
                .orderDesc(UserOfflineWorkDao.Properties.UnLock_Order)
                .limit(2).list();
        if(offLineList.size()>0){
            IUpdatePojo iUpdatePojo =  offLineList.get(0);
            OfflineOrder =  iUpdatePojo.getUnLock_Order();
        }
        ArrayList<PageBean> onLineList = (ArrayList<PageBean>) sUserOnlineWorkDao.queryBuilder()
                .orderDesc(PageBeanDao.Properties.UnLock_Order)
                .limit(2).list();

        if(onLineList.size()>0){
            IUpdatePojo iUpdatePojo =  onLineList.get(0);
            OnlineOrder =  iUpdatePojo.getUnLock_Order();
            if(OfflineOrder<OnlineOrder){
                OfflineOrder = onLineList.get(0).getUnLock_Order();
            }
        }
        return OfflineOrder;
    }


    /**
     * Builds the update list in three stages, each in its own try so a failure skips only that
     * stage. Stage one, when the star info's offline-update flag is set, unlocks the category's
     * locked works. Stage two flags as new the rewarded update pages and unlocked works still at
     * UnLock_Order 0. Stage three puts the numbered unlocks, highest order first, ahead of those
     * new items.
     */
    public static ArrayList<IUpdatePojo> queryUpdateHasUnLockCard(int category) {

        //offline list has unlock pojo
        final ArrayList<IUpdatePojo> mixUnlockAndUpdates = new ArrayList<>();
        ArrayList<IUpdatePojo> sUpdateShowLockItems = new ArrayList<>();

        forbiddenList =  App.getInstance().getForbiddenList();

        if (forbiddenList == null) {
            forbiddenList =  new ArrayList<>();
        }

        try{
            StarColoringInfoBean userEventBean = queryStarColoringInfoBean();
            // Works unlocked here keep their UnLock_Order, so those still at 0 are picked up as
            // new in the next stage.
            if(userEventBean.getAndroid_getOfflineUpdate()){
                List<UserOfflineWork> workLists = sUserOfflineWorkDao.queryBuilder()
                        .where(UserOfflineWorkDao.Properties.Category.eq(category),
                                UserOfflineWorkDao.Properties.Category.notIn(forbiddenList),
                                UserOfflineWorkDao.Properties.IsUnLock.eq(false)).list();

                if(workLists.size()>0){
                    for(UserOfflineWork item:workLists){
                        item.setIsUnLock(true);
                    }
                    sUserOfflineWorkDao.insertOrReplaceInTx( workLists);
                }
            }
        }catch (Exception e){

        }

        //   mark newly unlocked offline and online templates as new.
        try{
            StarColoringInfoBean userEventBean = queryStarColoringInfoBean();
            if(userEventBean.getAndroid_getOfflineUpdate()){
                List<PageBean> pageBeanLists = sUserOnlineWorkDao.queryBuilder()
                        .where(PageBeanDao.Properties.IsUpdate.eq(true),
                                PageBeanDao.Properties.Name.notIn(forbiddenList),
                                PageBeanDao.Properties.IsUpdateRewarded.eq(true),
                                PageBeanDao.Properties.UnLock_Order.eq(0))
                        .orderDesc(PageBeanDao.Properties.PageBeanId)
                        .list();

                for(PageBean item:pageBeanLists){
                    item.setIsNew(true);
                }

                // The flag is saved before the pages are added to the result, so the new mark
                // survives later loads.
                sUserOnlineWorkDao.insertOrReplaceInTx(pageBeanLists);
                mixUnlockAndUpdates.addAll(pageBeanLists);

                //  new offline work
                List<UserOfflineWork> offlineNew = sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.Category.eq(category),
                        UserOfflineWorkDao.Properties.Name.notIn(forbiddenList),
                        UserOfflineWorkDao.Properties.IsUnLock.eq(true),
                        UserOfflineWorkDao.Properties.UnLock_Order.eq(0))
                        .list();

                for(UserOfflineWork item:offlineNew){
                    item.setIsNew(true);
                }
                sUserOfflineWorkDao.insertOrReplaceInTx( offlineNew);
                mixUnlockAndUpdates.addAll(offlineNew);
            }
        }catch (Exception e){
        }

        //  unlock items
        try{

            sUpdateShowLockItems.addAll(sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.Category.eq(category),
                    UserOfflineWorkDao.Properties.Name.notIn(forbiddenList),
                    UserOfflineWorkDao.Properties.IsUnLock.eq(true),
                    UserOfflineWorkDao.Properties.UnLock_Order.notEq(0))
                    .orderDesc(UserOfflineWorkDao.Properties.UnLock_Order).list());

            sUpdateShowLockItems.addAll(sUserOnlineWorkDao.queryBuilder()
                    .where(
                            PageBeanDao.Properties.IsUpdate.eq(true),
                            PageBeanDao.Properties.Name.notIn(forbiddenList),
                            PageBeanDao.Properties.IsUpdateRewarded.eq(true),
                            PageBeanDao.Properties.UnLock_Order.notEq(0)
                    )
                    .orderDesc(PageBeanDao.Properties.UnLock_Order)
                    .list());

            if(sUpdateShowLockItems.size()>0){
                // Merges the two separately sorted lists into one descending by UnLock_Order
                // across both tables. Example: offline 5 and 7 with online 9 end as 9, 7, 5.
                Collections.sort(sUpdateShowLockItems, new Comparator<IUpdatePojo>() {
                    @Override
                    public int compare(IUpdatePojo o1, IUpdatePojo o2) {
                        if (o1.getUnLock_Order() < o2.getUnLock_Order()) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                });
            }
            // Inserted at index 0 so numbered unlocks come before the unnumbered new pages and
            // works added earlier.
            mixUnlockAndUpdates.addAll(0,sUpdateShowLockItems);
        }catch (Exception e){

        }
        return mixUnlockAndUpdates;

    }


    /**
     * Matches on name or filename; no row, several rows (unique() throws) or any other error gives
     * false.
     */
    public static boolean isGif(String name) {
        try {
            UserOfflineWork userOfflineWork = sUserOfflineWorkDao.queryBuilder().whereOr(UserOfflineWorkDao.Properties.Name.eq(name), UserOfflineWorkDao.Properties.Filename.eq(name)).unique();
            if (userOfflineWork != null) {
                return userOfflineWork.getIsGif();
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Matches on filename only; a missing row or an error gives false.
     */
    public static boolean isGifFinish(String filename) {
        try {
            UserOfflineWork userOfflineWork = sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.Filename.eq(filename)).unique();
            if (userOfflineWork != null) {
                return userOfflineWork.getIsFinish();
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Tries the filename as given and then with every "finish" removed, e.g. "catfinish" falls
     * back to "cat"; the same steps as updateGifFinish, and errors are swallowed.
     */
    public static void updateOfflineFinish(boolean isGifFinish, String filename) {
        try {
            UserOfflineWork userOfflineWork = sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.Filename.eq(filename)).unique();
            if (userOfflineWork != null) {
                userOfflineWork.setIsFinish(isGifFinish);
                updateOfflineWork(userOfflineWork);
            } else {
                userOfflineWork = sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.Filename.eq(filename.replace("finish", ""))).unique();
                if (userOfflineWork != null) {
                    userOfflineWork.setIsFinish(isGifFinish);
                    updateOfflineWork(userOfflineWork);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void updateGifFinish(boolean isGifFinish, String filename) {
        try {
            UserOfflineWork userOfflineWork = sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.Filename.eq(filename)).unique();
            if (userOfflineWork != null) {
                userOfflineWork.setIsFinish(isGifFinish);
                updateOfflineWork(userOfflineWork);
            } else {
                userOfflineWork = sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.Filename.eq(filename.replace("finish", ""))).unique();
                if (userOfflineWork != null) {
                    userOfflineWork.setIsFinish(isGifFinish);
                    updateOfflineWork(userOfflineWork);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the pool of rewardable, unrewarded update pages, topped up to 60 where possible.
     * Example: 45 in the pool and 30 candidates mark the first 15 candidates, giving 60; with only
     * 10 candidates all are marked, giving 55. The second query uses the DAO without a null check,
     * so initGreenDao must have run.
     */
    public static ArrayList<PageBean> queryUpdatePageBeanList() {

        if(sUserOnlineWorkDao!=null){
            List<PageBean> showList = sUserOnlineWorkDao.queryBuilder().where(PageBeanDao.Properties.IsUpdate.eq(true)).list();
            initFirstRewardUpdateBean(showList);
        }


        if(sPageBeanList==null){
            sPageBeanList = new ArrayList<>();
        }
        sPageBeanList.clear();

        sPageBeanList.addAll(sUserOnlineWorkDao.queryBuilder().where(PageBeanDao.Properties.IsUpdate.eq(true),
                PageBeanDao.Properties.IsUpdateCanReward.eq(true),
                PageBeanDao.Properties.IsUpdateRewarded.eq(false)).list());

        if(sPageBeanList.size()<60){

            if(sCheckPageBeanList==null){
                sCheckPageBeanList = new ArrayList<>();
            }
            sCheckPageBeanList.clear();
            sCheckPageBeanList.addAll(sUserOnlineWorkDao.queryBuilder().where(PageBeanDao.Properties.IsUpdate.eq(true),
                    PageBeanDao.Properties.IsUpdateCanReward.eq(false)).list());
            if(sCheckPageBeanList!=null && sCheckPageBeanList.size()>0){
                // Number of pages still needed to reach 60.
                int needLength = 60 - sPageBeanList.size();
                if(needLength<sCheckPageBeanList.size()){
                    for(int i = 0;i<needLength;i++){
                        sCheckPageBeanList.get(i).setIsUpdateCanReward(true);
                    }
                }else{
                    for(int i = 0;i<sCheckPageBeanList.size();i++){
                        sCheckPageBeanList.get(i).setIsUpdateCanReward(true);
                    }

                }

                // All candidates are saved, marked or not, and the pool is reloaded so the
                // returned list includes the newly marked pages.
                sUserOnlineWorkDao.insertOrReplaceInTx(sCheckPageBeanList);
                sPageBeanList.clear();
                sPageBeanList.addAll(sUserOnlineWorkDao.queryBuilder().where(PageBeanDao.Properties.IsUpdate.eq(true),
                        PageBeanDao.Properties.IsUpdateCanReward.eq(true),
                        PageBeanDao.Properties.IsUpdateRewarded.eq(false)).list());

            }
        }
        return sPageBeanList;
    }

    /**
     * True when no star info row exists yet, the case in which a caller would insert one.
     */
    public static boolean isShouldInsertStarColoringInfoBean() {
        List<StarColoringInfoBean> starColoringInfoBeanList = sStarColoringInfoBeanDao.loadAll();
        if (starColoringInfoBeanList == null || starColoringInfoBeanList.size() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Inserting does not fill the cache; queryStarColoringInfoBean loads the row on its next call.
     */
    public static void insertStarColoringInfoBean(StarColoringInfoBean infoBean) {
        if (sStarColoringInfoBeanDao != null) {
            sStarColoringInfoBeanDao.insert(infoBean);
        }
    }

    /**
     * Writes back only the cached instance, so it does nothing before queryStarColoringInfoBean
     * has loaded a stored row.
     */
    public static void updateStarColoringInfoBean() {
        if (sStarColoringInfoBeanDao != null && sStarColoringInfo != null) {
            sStarColoringInfoBeanDao.update(sStarColoringInfo);
        }
    }

    /**
     * Caches the first stored row once found. With no row or no DAO it returns a new unsaved bean
     * on every call and caches nothing, so changes to that bean are not written by
     * updateStarColoringInfoBean.
     */
    public static StarColoringInfoBean queryStarColoringInfoBean() {
        if (sStarColoringInfo != null) {
            return sStarColoringInfo;
        }

        if (sStarColoringInfoBeanDao != null) {
            List<StarColoringInfoBean> list = sStarColoringInfoBeanDao.loadAll();
            if (list != null && list.size() > 0 && list.get(0) != null) {
                sStarColoringInfo = list.get(0);
                return sStarColoringInfo;
            }
        }
        return new StarColoringInfoBean();
    }


    /**
     * Loads every offline work of the category and drops forbidden names in memory into the shared
     * filtered list; with no DAO the list comes back empty.
     */
    public static ArrayList<UserOfflineWork> queryBonusBean(int topicId) {
        if(sFiltrateUserOfflineWorks==null){
            sFiltrateUserOfflineWorks = new ArrayList<>();
        }
        sFiltrateUserOfflineWorks.clear();

        if(sUserOfflineWorkList==null){
            sUserOfflineWorkList = new ArrayList<>();
        }
        sUserOfflineWorkList.clear();
        if (sUserOfflineWorkDao != null) {
            sUserOfflineWorkList.addAll(sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.Category.eq(topicId)).list());

            if(forbiddenList==null){
                forbiddenList =  App.getInstance().getForbiddenList();
            }
            if(forbiddenList!=null && forbiddenList.size()>0) {
                for(int i = 0;i<sUserOfflineWorkList.size();i++) {
                    if (!forbiddenList.contains(sUserOfflineWorkList.get(i).getName())) {
                        sFiltrateUserOfflineWorks.add(sUserOfflineWorkList.get(i));
                    }
                }
            }else{
                sFiltrateUserOfflineWorks.addAll(sUserOfflineWorkList);
            }
        }

        return sFiltrateUserOfflineWorks;
    }

    /**
     * Selects bonus title rows in state 1 and any bonus rows in state 2, highest PackageId first,
     * then drops forbidden names in memory.
     */
    public static ArrayList<UserOfflineWork> queryBonusBean() {
        if(sFiltrateUserOfflineWorks==null){
            sFiltrateUserOfflineWorks = new ArrayList<>();
        }
        sFiltrateUserOfflineWorks.clear();

        if(sUserOfflineWorkList==null){
            sUserOfflineWorkList = new ArrayList<>();
        }
        sUserOfflineWorkList.clear();

        if (sUserOfflineWorkDao != null) {

           QueryBuilder<UserOfflineWork> queryBuilder = sUserOfflineWorkDao.queryBuilder();
           Query<UserOfflineWork> query = queryBuilder
                   .whereOr(queryBuilder.and(
                           UserOfflineWorkDao.Properties.IsBonus.eq(true),
                           UserOfflineWorkDao.Properties.BonusState.eq(1),
                           UserOfflineWorkDao.Properties.IsTitle.eq(true)),
                           queryBuilder.and(
                                   UserOfflineWorkDao.Properties.BonusState.eq(2),
                                   UserOfflineWorkDao.Properties.IsBonus.eq(true)))
                   .orderDesc(UserOfflineWorkDao.Properties.PackageId)
                   .build();

            sUserOfflineWorkList.addAll(query.list());

            if(forbiddenList==null){
                forbiddenList =  App.getInstance().getForbiddenList();
            }
            if(forbiddenList!=null && forbiddenList.size()>0) {
                for(int i = 0;i<sUserOfflineWorkList.size();i++) {
                    if (!forbiddenList.contains(sUserOfflineWorkList.get(i).getName())) {
                        sFiltrateUserOfflineWorks.add(sUserOfflineWorkList.get(i));
                    }
                }

            }else{
                sFiltrateUserOfflineWorks.addAll(sUserOfflineWorkList);
            }
        }

        return sFiltrateUserOfflineWorks;
    }

    /**
     * Every bonus row of one package, with forbidden names dropped in memory.
     */
    public static ArrayList<UserOfflineWork> queryBonusBeanByPackageId(int packageId) {

        if(sFiltrateUserOfflineWorks==null){
            sFiltrateUserOfflineWorks = new ArrayList<>();
        }
        sFiltrateUserOfflineWorks.clear();

        if(sUserOfflineWorkList==null){
            sUserOfflineWorkList = new ArrayList<>();
        }
        sUserOfflineWorkList.clear();

        if (sUserOfflineWorkDao != null) {
            sUserOfflineWorkList.addAll(
                    sUserOfflineWorkDao.queryBuilder().
                            where(UserOfflineWorkDao.Properties.IsBonus.eq(true),
                                    UserOfflineWorkDao.Properties.PackageId.eq(packageId))
                            .build().list());

            if(forbiddenList==null){
                forbiddenList =  App.getInstance().getForbiddenList();
            }

            if(forbiddenList!=null && forbiddenList.size()>0) {

                for(int i = 0;i<sUserOfflineWorkList.size();i++) {
                    if (!forbiddenList.contains(sUserOfflineWorkList.get(i).getName())) {
                        sFiltrateUserOfflineWorks.add(sUserOfflineWorkList.get(i));
                    }
                }

            }else{
                sFiltrateUserOfflineWorks.addAll(sUserOfflineWorkList);
            }
        }

        return sFiltrateUserOfflineWorks;
    }

    /**
     * Sets every work of the package to BONUS_DISPLAY and saves through insertOfflineBean, which
     * keeps stored ids; passing the shared list is workable because insertOfflineBean's name
     * lookups do not touch sUserOfflineWorkList. Failures are logged.
     */
    public static void updateNextBonus(int packageId) {

        if(sUserOfflineWorkList==null){
            sUserOfflineWorkList = new ArrayList<>();
        }
        sUserOfflineWorkList.clear();
        try {
            sUserOfflineWorkList.addAll(
                    sUserOfflineWorkDao.queryBuilder().
                            where(UserOfflineWorkDao.Properties.PackageId.eq(packageId))
                            .build().list());

            if (sUserOfflineWorkList.size() > 0) {
                for (int i = 0; i < sUserOfflineWorkList.size(); i++) {

                    sUserOfflineWorkList.get(i).setBonusState(PixelArtConstants.BONUS_DISPLAY);
                }
                GreenDaoUtils.insertOfflineBean(sUserOfflineWorkList);
            }
        } catch (Exception e) {
            LogUtils.Loge("category", e.getMessage());
        }
    }

    /**
     * First challenge row in state 1, or null; the DAO is used without a null check.
     */
    public static UserOfflineWork queryDisplayChallenge() {
        List<UserOfflineWork> allOfflineBack = sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.IsChallenge.eq(true),
                UserOfflineWorkDao.Properties.ChallengeState.eq(1)).list();
        if (allOfflineBack != null && allOfflineBack.size() > 0) {
            return allOfflineBack.get(0);
        } else {
            return null;
        }
    }

    /**
     * Same query as queryDisplayChallenge reduced to whether any row exists; false when the DAO is
     * missing.
     */
    public static boolean queryHaveMoreChallengeTemplate() {
        if (sUserOfflineWorkDao != null) {
            List<UserOfflineWork> allOfflineBack = sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.IsChallenge.eq(true),
                    UserOfflineWorkDao.Properties.ChallengeState.eq(1)).list();
            if (allOfflineBack != null && allOfflineBack.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * First bonus title row in state 1, or null; isBonusDisplay and isBonusCanUnLock use the same
     * condition.
     */
    public static UserOfflineWork queryDisplayBonus() {
        if(sUserOfflineWorkList==null){
            sUserOfflineWorkList = new ArrayList<>();
        }
        sUserOfflineWorkList.clear();
        if(sUserOfflineWorkDao!=null){
            sUserOfflineWorkList.addAll(sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.IsBonus.eq(true),
                    UserOfflineWorkDao.Properties.BonusState.eq(1),
                    UserOfflineWorkDao.Properties.IsTitle.eq(true)).list());
            if (sUserOfflineWorkList.size() > 0) {
                return sUserOfflineWorkList.get(0);
            }
        }
        return null;
    }

    public static boolean isBonusDisplay() {
        if(sUserOfflineWorkList==null){
            sUserOfflineWorkList = new ArrayList<>();
        }
        sUserOfflineWorkList.clear();
        sUserOfflineWorkList.addAll(sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.IsBonus.eq(true),
                UserOfflineWorkDao.Properties.BonusState.eq(1),
                UserOfflineWorkDao.Properties.IsTitle.eq(true)).list());
        if (sUserOfflineWorkList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when any non-title bonus row is in state 2.
     */
    public static boolean queryIsHaveGetBonus() {

        if(sUserOfflineWorkList==null){
            sUserOfflineWorkList = new ArrayList<>();
        }
        sUserOfflineWorkList.clear();

        sUserOfflineWorkList.addAll(sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.IsBonus.eq(true),
                UserOfflineWorkDao.Properties.BonusState.eq(2),
                UserOfflineWorkDao.Properties.IsTitle.eq(false)).list());
        if (sUserOfflineWorkList.size() > 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Takes the category name of the last bonus title row in state 1, asks CategoryThemeUtils how
     * many paintings that bonus needs, and compares it with the painted count in the star info.
     * Example: needs 5 and 5 painted gives true, 4 painted gives false.
     */
    public static boolean isBonusCanUnLock() {

        if(sUserOfflineWorkList==null){
            sUserOfflineWorkList = new ArrayList<>();
        }
        sUserOfflineWorkList.clear();

        if(sUserOfflineWorkDao!=null){
            sUserOfflineWorkList.addAll(sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.IsBonus.eq(true),
                    UserOfflineWorkDao.Properties.BonusState.eq(1),
                    UserOfflineWorkDao.Properties.IsTitle.eq(true)).list());
        }
        if (sUserOfflineWorkList != null && sUserOfflineWorkList.size() > 0) {
            int themeCount = CategoryThemeUtils.getBonusDeblockingPaintCountByCategoryName(sUserOfflineWorkList.get(sUserOfflineWorkList.size() - 1).getCategoryName());
            if (queryStarColoringInfoBean().getAndroid_bonus_paint_count() >= themeCount) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * True only when bonus rows exist and all of them are in state 2. Example: 8 bonus rows with 8
     * in state 2 gives true, 7 gives false, and no rows gives false.
     */
    public static boolean queryIsBonusFinish() {
        if(sUserOfflineWorkList==null){
            sUserOfflineWorkList = new ArrayList<>();
        }
        sUserOfflineWorkList.clear();
        sUserOfflineWorkList.addAll(sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.IsBonus.eq(true)).list());
        int allBonusCount = sUserOfflineWorkList.size();
        sUserOfflineWorkList.clear();

        sUserOfflineWorkList.addAll(sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.IsBonus.eq(true), UserOfflineWorkDao.Properties.BonusState.eq(2)).list());
        int finishBonusCount = sUserOfflineWorkList.size();
        if (allBonusCount == 0) {
            return false;
        } else {
            if (allBonusCount == finishBonusCount) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Same counting as queryIsBonusFinish for challenges, where states 2 and 3 both count as done.
     */
    public static boolean queryIsChallengeFinish() {
        if(sUserOfflineWorkList==null){
            sUserOfflineWorkList = new ArrayList<>();
        }

        sUserOfflineWorkList.clear();
        sUserOfflineWorkList.addAll(sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.IsChallenge.eq(true)).list());
        int allBonusCount = sUserOfflineWorkList.size();

        sUserOfflineWorkList.clear();
        QueryBuilder<UserOfflineWork> queryBuilder = sUserOfflineWorkDao.queryBuilder();
        sUserOfflineWorkList.addAll(
                queryBuilder.where(UserOfflineWorkDao.Properties.IsChallenge.eq(true),
                        queryBuilder.or(UserOfflineWorkDao.Properties.ChallengeState.eq(2),
                                UserOfflineWorkDao.Properties.ChallengeState.eq(3)))
                        .list());
        int finishBonusCount = sUserOfflineWorkList.size();
        if (allBonusCount == 0) {
            return false;
        } else {
            if (allBonusCount == finishBonusCount) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * True when no challenge row is in state 2 or 3.
     */
    public static boolean isFirstGetChallenge() {


        if(sUserOfflineWorkList==null){
            sUserOfflineWorkList = new ArrayList<>();
        }
        sUserOfflineWorkList.clear();

        QueryBuilder<UserOfflineWork> queryBuilder = sUserOfflineWorkDao.queryBuilder();
        sUserOfflineWorkList.addAll(
                sUserOfflineWorkDao.queryBuilder()
                        .where(UserOfflineWorkDao.Properties.IsChallenge.eq(true),
                                queryBuilder.or(UserOfflineWorkDao.Properties.ChallengeState.eq(2),
                                        UserOfflineWorkDao.Properties.ChallengeState.eq(3)))
                        .list());
        if (sUserOfflineWorkList == null || sUserOfflineWorkList.size()<=0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Picks the list to walk: for new-UI users all regular offline works when the cached star info
     * shows the no-ad purchase, otherwise the locked ones from retrieveData; other users walk
     * LibraryFragment.mCurrent_UpdateShow. It finds the entry named like updateControl and returns
     * the first later entry that is unfinished, marking it new in memory only; null when there is
     * none.
     */
    public static Object findNextTemplateCanPaint( IUpdatePojo updateControl){
        if(SPFUtils.getIsNewUiUser(App.getInstance())){
            boolean isPurchase = false;
            // Reads the cache directly, so the purchase is treated as absent until
            // queryStarColoringInfoBean has loaded the row.
            if(sStarColoringInfo!=null){
                isPurchase = sStarColoringInfo.getIsPurchaseNoAd();
            }
            Iterator item = null;
            if(isPurchase){
                item = queryAllUpdateData().iterator();
            }else{
                item = retrieveData().iterator();
            }
            while (item.hasNext()){
                IUpdatePojo updatePojo = (IUpdatePojo) item.next();
                if(updateControl.getName().equalsIgnoreCase(updatePojo.getName())){
                    while(item.hasNext()){
                        IUpdatePojo updatePojo2 = (IUpdatePojo) item.next();
                        // Entries whose name is the text "false", in any case, are passed over.
                        if(!"false".equalsIgnoreCase(updatePojo2.getName())){
                            if(!updatePojo2.getIsFinish()){
                                updatePojo2.setIsNew(true);
                                return updatePojo2;
                            }
                        }
                    }
                }
            }
        }else{
            Iterator<IUpdatePojo> fragments  = LibraryFragment.mCurrent_UpdateShow.iterator();
            while (fragments.hasNext()){
                IUpdatePojo updatePojo = fragments.next();
                if(updateControl.getName().equalsIgnoreCase(updatePojo.getName())){
                    while(fragments.hasNext()){
                        IUpdatePojo updatePojo2 = fragments.next();
                        if(!"false".equalsIgnoreCase(updatePojo2.getName())){
                            if(!updatePojo2.getIsFinish()){
                                updatePojo2.setIsNew(true);
                                return updatePojo2;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * For a page it looks for the next page below id and, failing that, the first unfinished
     * offline work of category 102. For an offline work it dispatches on its kind: bonus, category
     * 102 or premium; any other kind, or any other object, gives null.
     */
    public static Object findNextTemplateCanPaint( Object updateControl,long  id){
        if(updateControl instanceof  PageBean){
            if(sUserOnlineWorkDao!=null){

                PageBean pageBean =  queryNextPageBeanPaintTemplate(id);
                if(pageBean!=null){
                    return  pageBean;
                }

                UserOfflineWork next = queryNextOfflineWorkPaintTemplate(0);
                if(next!=null){
                    return  next;
                }
            }

        }else  if(updateControl instanceof  UserOfflineWork){

            UserOfflineWork current = (UserOfflineWork)updateControl;
            UserOfflineWork next =null;
            if(current.getIsBonus()){
                next = queryNextBonusTemplate(id);
                return  next;
            }else if(current.getCategory()== 102){
                next = queryNextOfflineWorkPaintTemplate(id);
                return  next;
            }else if(current.getCategory()== PixelArtConstants.PREMIUMS_MARK){
                next = queryNextPremiumsTemplate(id);
                return  next;
            }else{
                return null;
            }

        }

        return null;
    }

    /**
     * query the next page bean by the lineWorkId .  query library bean ...
     * @param lineWorkId
     */
    private static PageBean queryNextPageBeanPaintTemplate(long lineWorkId){
        // Compares the value with PageBeanId and keeps unfinished regular pages and rewarded
        // updates, newest first, so the nearest lower id wins. Example: ids 10, 8, 5 and a value
        // of 9 return page 8.
        QueryBuilder<PageBean> qb  =  sUserOnlineWorkDao.queryBuilder();
        if(sPageBeanList==null){
            sPageBeanList =  new ArrayList<>();
        }

        sPageBeanList.clear();
        sPageBeanList.addAll(


                qb.where(    PageBeanDao.Properties.PageBeanId.lt(lineWorkId),
                        PageBeanDao.Properties.IsFinish.eq(false),
                        qb.or(qb.and(
                                PageBeanDao.Properties.IsUpdate.eq(true),
                                PageBeanDao.Properties.IsUpdateRewarded.eq(true)),
                                PageBeanDao.Properties.IsUpdate.eq(false))
                ).orderDesc(
                        PageBeanDao.Properties.PageBeanId)
                        .list());

        if(sPageBeanList!=null && sPageBeanList.size()>0){
            return  sPageBeanList.get(0);
        }
        return null;
    }

    // query the next unfinished premium template.
    private static UserOfflineWork queryNextPremiumsTemplate(long lineWorkId){
        // No ordering is requested, so which matching row comes first is left to SQLite.
        if(sUserOfflineWorkList==null){
            sUserOfflineWorkList =  new ArrayList<>();
        }
        sUserOfflineWorkList.clear();
        sUserOfflineWorkList.addAll(
                sUserOfflineWorkDao.queryBuilder().
                        where(UserOfflineWorkDao.Properties.LineWorkId.gt(lineWorkId),
                                UserOfflineWorkDao.Properties.IsFinish.eq(false),
                                UserOfflineWorkDao.Properties.Category.eq(PixelArtConstants.PREMIUMS_MARK))
                        .list());

        if(sUserOfflineWorkList!=null && sUserOfflineWorkList.size()>0){
            return  sUserOfflineWorkList.get(0);
        }
        return null;
    }

    // query the next unfinished offline work template.
    private static UserOfflineWork queryNextOfflineWorkPaintTemplate(long lineWorkId){
        // Same search as queryNextPremiumsTemplate but for category 102, again without an explicit
        // order.
        if(sUserOfflineWorkList==null){
            sUserOfflineWorkList =  new ArrayList<>();
        }
        sUserOfflineWorkList.clear();
        sUserOfflineWorkList.addAll(
                sUserOfflineWorkDao.queryBuilder().
                        where(UserOfflineWorkDao.Properties.LineWorkId.gt(lineWorkId),
                                UserOfflineWorkDao.Properties.IsFinish.eq(false),
                                UserOfflineWorkDao.Properties.Category.eq(102))
                        .list());
        
        if(sUserOfflineWorkList!=null && sUserOfflineWorkList.size()>0){

            return  sUserOfflineWorkList.get(0);
        }
        return null;
    }

    // query the next bonus template, whether finished or not.
    private static UserOfflineWork queryNextBonusTemplate(long lineWorkId){
        // Non-title bonus rows in state 2 with a larger LineWorkId; no explicit order, so SQLite
        // decides which comes first.
        if(sUserOfflineWorkList==null){
            sUserOfflineWorkList =  new ArrayList<>();
        }
        sUserOfflineWorkList.clear();
        sUserOfflineWorkList.addAll(
                sUserOfflineWorkDao.queryBuilder().
                        where(
                                UserOfflineWorkDao.Properties.IsBonus.eq(true),
                                UserOfflineWorkDao.Properties.LineWorkId.gt(lineWorkId),
                                UserOfflineWorkDao.Properties.IsTitle.eq(false),
                                UserOfflineWorkDao.Properties.BonusState.eq(2))
                        .list());
        if(sUserOfflineWorkList!=null && sUserOfflineWorkList.size()>0){
            return  sUserOfflineWorkList.get(0);
        }
        return null;
    }


    /**
     * True when at least one offline work has the category; false when the DAO is missing.
     */
    public static boolean checkDataExist(int category) {
        if (sUserOfflineWorkDao != null) {
            long count = sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.Category.eq(category)).count();
            if (count > 0) {
                return true;
            }
        }

        return false;
    }

    public static boolean checkBonusDataExist() {
        if (sUserOfflineWorkDao != null) {
            long count = sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.IsBonus.eq(true)).count();
            if (count > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkChallengeDataExist() {
        if (sUserOfflineWorkDao != null) {
            long count = sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.IsChallenge.eq(true)).count();
            if (count > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits each category's bonus works into new rows, found by a name lookup that throws on
     * duplicates, and existing rows. An existing row takes the incoming IsUnLock only when no file
     * named filename plus "finish" exists. Each category's bonus list is cleared and set to null,
     * so the input loses its bonus data; inserts and updates run as two transactions.
     */
    public static void insertBonusData(List<ThemeCategoryBean> list) {
        List<UserOfflineWork> insertBonusList = new ArrayList<>();
        List<UserOfflineWork> updateBonusList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ThemeCategoryBean themeCategoryBean = list.get(i);
            if (themeCategoryBean.bonus != null) {
                List<UserOfflineWork> offlineWorks = themeCategoryBean.bonus;
                for (int j = 0; j < offlineWorks.size(); j++) {
                    UserOfflineWork bonusUserOfflineWork = offlineWorks.get(j);
                    if (sUserOfflineWorkDao != null) {

                        UserOfflineWork userOfflineWork = sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.Name.eq(bonusUserOfflineWork.getName())).unique();

                        if (userOfflineWork == null) {
                            insertBonusList.add(bonusUserOfflineWork);
                        } else {
                            if (!FileUtils.isFileExist(bonusUserOfflineWork.getFilename() + "finish")) {
                                userOfflineWork.setIsUnLock(bonusUserOfflineWork.getIsUnLock());
                                updateBonusList.add(userOfflineWork);
                            }
                        }
                    }
                }
                list.get(i).bonus.clear();
                list.get(i).bonus = null;
            }
        }
        if (insertBonusList != null && insertBonusList.size() > 0) {
            if (sUserOfflineWorkDao != null) {
                sUserOfflineWorkDao.insertInTx(insertBonusList);
            }
        }
        if (updateBonusList != null && updateBonusList.size() > 0) {
            if (sUserOfflineWorkDao != null) {
                sUserOfflineWorkDao.updateInTx(updateBonusList);
            }
        }
        insertBonusList.clear();
        updateBonusList.clear();
    }

    public static void insertData(List<UserOfflineWork> list) {
        if (sUserOfflineWorkDao != null && list != null) {
            // Passing false tells greenDAO not to write generated keys back onto the beans.
            sUserOfflineWorkDao.insertOrReplaceInTx(list, false);
        }
    }

    public static void insertOnlineData(List<PageBean> list) {
        if (sUserOnlineWorkDao != null && list != null) {
            sUserOnlineWorkDao.insertOrReplaceInTx(list, false);
        }
    }

    /**
     * Updates in one transaction; the list must not be null.
     */
    public static void updateOfflineData(List<UserOfflineWork> list) {
        if (sUserOfflineWorkDao != null) {
            sUserOfflineWorkDao.updateInTx(list);
        }
    }

    /**
     * Up to 20 unlocked regular works, not bonus or challenge, newest LineWorkId first.
     */
    public static List<UserOfflineWork> retrieveLockData() {
        if (sUserOfflineWorkDao != null) {
            List<UserOfflineWork> list = sUserOfflineWorkDao.queryBuilder().where(
                        UserOfflineWorkDao.Properties.IsUnLock.eq(true),
                        UserOfflineWorkDao.Properties.IsBonus.eq(false),
                        UserOfflineWorkDao.Properties.IsChallenge.eq(false))
                        .orderDesc(UserOfflineWorkDao.Properties.LineWorkId)
                        .limit(20)
                        .list();
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Locked regular works in ascending LineWorkId, the walk order findNextTemplateCanPaint uses
     * for users without the purchase.
     */
    public static List<UserOfflineWork> retrieveData() {
        if (sUserOfflineWorkDao != null) {
            List<UserOfflineWork> list = sUserOfflineWorkDao.queryBuilder().where(
                    UserOfflineWorkDao.Properties.IsUnLock.eq(false),
                    UserOfflineWorkDao.Properties.IsBonus.eq(false),
                    UserOfflineWorkDao.Properties.IsChallenge.eq(false))
                    .orderAsc(UserOfflineWorkDao.Properties.LineWorkId).list();
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Every regular offline work, unlocked or not, with no explicit order.
     */
    public static List<UserOfflineWork> queryAllUpdateData() {
        if (sUserOfflineWorkDao != null) {
            return  sUserOfflineWorkDao.queryBuilder().where(
                            UserOfflineWorkDao.Properties.IsBonus.eq(false),
                            UserOfflineWorkDao.Properties.IsChallenge.eq(false))
                    .list();
        } else {
            return new ArrayList<>();
        }
    }

    public static List<PageBean> queryAllOnlineData() {
        if (sUserOnlineWorkDao != null) {
            return sUserOnlineWorkDao.queryBuilder().list();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Non-title bonus works of one category, in a new list that is empty when the DAO is missing.
     */
    public static List<UserOfflineWork> queryBonusChildData(int categoryId) {
        List<UserOfflineWork> list = new ArrayList<>();
        if (sUserOfflineWorkDao != null) {
            list.addAll(sUserOfflineWorkDao.queryBuilder().where(
                    UserOfflineWorkDao.Properties.IsBonus.eq(true),
                    UserOfflineWorkDao.Properties.IsTitle.eq(false),
                    UserOfflineWorkDao.Properties.Category.eq(categoryId)).list());
        }
        return list;
    }

    public static List<UserOfflineWork> queryBonusGroup() {
        List<UserOfflineWork> list = new ArrayList<>();
        if (sUserOfflineWorkDao != null) {
            list.addAll(sUserOfflineWorkDao.queryBuilder().where(
                    UserOfflineWorkDao.Properties.IsBonus.eq(true),
                    UserOfflineWorkDao.Properties.IsTitle.eq(true)).list());
        }
        return list;
    }

    //query challengeList
    public static List<UserOfflineWork> queryChallengeData() {
        if (sUserOfflineWorkDao != null) {
            return sUserOfflineWorkDao.queryBuilder().where(UserOfflineWorkDao.Properties.IsChallenge.eq(true)).list();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Same rows and order as queryUserPage but in a new list, so later queries do not change it.
     */
    public static List<UserColorProperty> queryMyWork() {
        if(sUserPropertyDao!=null){
            return sUserPropertyDao.queryBuilder().orderDesc(UserColorPropertyDao.Properties.Id).list();
        }
        return new ArrayList<UserColorProperty>();
    }

    /**
     * Updates the template in the database on a background thread.
     *
     * @param userOfflineWork
     */
    public static void updateAsyncTemplate(final UserOfflineWork userOfflineWork) {
        // The update runs on its own new thread, so the caller does not wait for it and cannot
        // tell when it finishes; the DAO null check happens only when the task runs.
        Executor singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if(sUserOfflineWorkDao!=null){
                    sUserOfflineWorkDao.update(userOfflineWork);
                }
            }
        });
    }

}
