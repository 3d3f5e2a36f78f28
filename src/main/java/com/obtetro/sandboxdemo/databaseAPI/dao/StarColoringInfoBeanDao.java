/*
 * Maps StarColoringInfoBean objects to rows of the STAR_COLORING_INFO_BEAN SQLite table through
 * greenDAO's AbstractDao, which calls the overridden hooks here when it inserts, updates, loads or
 * queries. createTable and dropTable manage the schema. Both bindValues overloads copy fields into
 * statement slots. readKey and both readEntity methods copy columns back out of a Cursor,
 * updateKeyAfterInsert stores the new row id, and Properties describes each column for queries.
 * One position rule ties them together: the field at column index i is bound to slot i + 1, read
 * from cursor column offset + i and described by Property ordinal i, so every change to the field
 * list must be made identically in all of them.
 */
package com.obtetro.sandboxdemo.databaseAPI.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obtetro.sandboxdemo.bean.StarColoringInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type Long matches the nullable id column. A null id marks an entity that has not been
 * stored yet, and bindValues, updateKeyAfterInsert, getKey and hasKey all rely on that meaning.
 */
public class StarColoringInfoBeanDao extends AbstractDao<StarColoringInfoBean, Long>
{
    /**
     * Holds the same name as the quoted table in createTable and dropTable. Those two methods
     * spell the name out again rather than reading this constant, so renaming the table means
     * changing all three strings together.
     */
    public static final String TABLENAME = "STAR_COLORING_INFO_BEAN";
    
    /**
     * Passes only the DaoConfig to AbstractDao. The config supplies the database and the column
     * metadata that the inherited insert, update and query methods work with.
     */
    public StarColoringInfoBeanDao(DaoConfig config)
    {
        super(config);
    }
    
    /**
     * Works like the one-argument constructor but also hands AbstractDao the DaoSession that this
     * DAO belongs to.
     */
    public StarColoringInfoBeanDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }
    
    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists)
    {
        // The trailing space keeps the SQL well formed. With true, the statement becomes CREATE
        // TABLE IF NOT EXISTS "STAR_COLORING_INFO_BEAN" (, which does nothing when the table
        // already exists. With false, it becomes CREATE TABLE "STAR_COLORING_INFO_BEAN" (, which
        // makes SQLite fail if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY, which SQLite treats as the rowid, so inserting NULL there
        // makes SQLite choose the id. Every boolean and numeric field is INTEGER NOT NULL,
        // matching the primitive types declared in Properties, while every String field is
        // nullable TEXT. The numbers in the trailing line comments are the zero-based column
        // indexes that readEntity adds to its offset and that Properties uses as ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"STAR_COLORING_INFO_BEAN\" (" +
            "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
            "\"IS_USER_SUBSCRIPTION\" INTEGER NOT NULL ," + // 1: isUserSubscription
            "\"IS_USER_HAVE_RATE_US\" INTEGER NOT NULL ," + // 2: isUserHaveRateUs
            "\"USER_USAGE\" INTEGER NOT NULL ," + // 3: UserUsage
            "\"CUR_DAY\" TEXT," + // 4: curDay
            "\"IS_OPEN_VIBRATION\" INTEGER NOT NULL ," + // 5: isOpenVibration
            "\"IS_OPEN_NOTIFICATION\" INTEGER NOT NULL ," + // 6: isOpenNotification
            "\"START_TIME\" TEXT," + // 7: start_time
            "\"END_TIME\" TEXT," + // 8: end_time
            "\"IS_DRAW_BACKGROUND\" INTEGER NOT NULL ," + // 9: isDrawBackground
            "\"DOWN_LOAD_FILE_TIME\" INTEGER NOT NULL ," + // 10: downLoadFileTime
            "\"SHOW_AD_TIME\" INTEGER NOT NULL ," + // 11: show_ad_time
            "\"USER_FIRST_INSTALL_APP_TIME\" INTEGER NOT NULL ," + // 12: user_first_install_app_time
            "\"ANDROID_AD_BANNER_SWITCH\" INTEGER NOT NULL ," + // 13: android_ad_banner_switch
            "\"ANDROID_AD_REST\" INTEGER NOT NULL ," + // 14: android_ad_rest
            "\"ANDROID_AD_BANNER_STYLE\" INTEGER NOT NULL ," + // 15: android_ad_banner_style
            "\"ANDROID_DOUBLETAP\" INTEGER NOT NULL ," + // 16: android_doubletap
            "\"ANDROID_SHOW_AD_INTERVAL_COUNT\" INTEGER NOT NULL ," + // 17: android_show_ad_interval_count
            "\"ANDROID_REWARD_SLOT\" INTEGER NOT NULL ," + // 18: android_reward_slot
            "\"ANDROID_USER_WATCH_VIDEO_COUNT_TODAY\" INTEGER NOT NULL ," + // 19: android_user_watch_video_count_today
            "\"ANDROID_PAINT_COUNT\" INTEGER NOT NULL ," + // 20: android_paint_count
            "\"IS_HAVE_GET_CHALLENGE_TEMPLATE\" INTEGER NOT NULL ," + // 21: isHaveGetChallengeTemplate
            "\"GET_CHALLENGE_TEMPLATE_TIME\" TEXT," + // 22: getChallengeTemplateTime
            "\"ANDROID_BONUS_PAINT_COUNT\" INTEGER NOT NULL ," + // 23: android_bonus_paint_count
            "\"ANDROID_BONUS_INTERVAL_COUNT\" INTEGER NOT NULL ," + // 24: android_bonus_interval_count
            "\"ANDROID_GET_BONUS\" INTEGER NOT NULL ," + // 25: android_getBonus
            "\"ANDROID_GET_OFFLINE_UPDATE\" INTEGER NOT NULL ," + // 26: android_getOfflineUpdate
            "\"ANDROID_UPDATE_CATEGORY_UPDATE\" INTEGER NOT NULL ," + // 27: android_update_category_update
            "\"ANDROID_UPDATE_CATEGORY_CHALLENGE\" INTEGER NOT NULL ," + // 28: android_update_category_challenge
            "\"ANDROID_UPDATE_CATEGORY_BONUS\" INTEGER NOT NULL ," + // 29: android_update_category_bonus
            "\"ANDROID__SUBSCRIPTION__LIST\" INTEGER NOT NULL ," + // 30: Android_Subscription_List
            "\"IS_FIRST_VIEW_UPDATE\" INTEGER NOT NULL ," + // 31: isFirstView_update
            "\"IS_FIRST_VIEW_BONUS\" INTEGER NOT NULL ," + // 32: isFirstView_bonus
            "\"IS_FIRST_VIEW_CHALLENGE\" INTEGER NOT NULL ," + // 33: isFirstView_challenge
            "\"IS_OUT_OF_BONUS\" INTEGER NOT NULL ," + // 34: isOutOfBonus
            "\"IS_OUT_OF_CHALLENGE\" INTEGER NOT NULL ," + // 35: isOutOfChallenge
            "\"IS_SHOULD_SHOW_ALL_ADVERTISEMENT\" INTEGER NOT NULL ," + // 36: isShouldShowAllAdvertisement
            "\"ENTER_PAINT_CANVAS_COUNT\" INTEGER NOT NULL ," + // 37: enterPaintCanvasCount
            "\"APP_VERSION_NAME\" TEXT," + // 38: appVersionName
            "\"IS_OLD_USER_FOR_TEMPLATE\" INTEGER NOT NULL ," + // 39: isOldUserForTemplate
            "\"IS_RECORD_ONE_EVENT\" INTEGER NOT NULL ," + // 40: isRecordOneEvent
            "\"IS_RECORD_SEVEN_EVENT\" INTEGER NOT NULL ," + // 41: isRecordSevenEvent
            "\"IS_RECORD_RETENTION_EVENT\" INTEGER NOT NULL ," + // 42: isRecordRetentionEvent
            "\"OPEN_FIND_COLOR_TOOL_TIME\" INTEGER NOT NULL ," + // 43: openFindColorToolTime
            "\"IS_OPEN_COLOR_BOOSTER\" INTEGER NOT NULL ," + // 44: isOpenColorBooster
            "\"IS_FIRST_OPEN_COLOR_HINT_WINDOW\" INTEGER NOT NULL ," + // 45: isFirstOpenColorHintWindow
            "\"BACKUP_INTERSTITIAL_REPLACE\" INTEGER NOT NULL ," + // 46: backup_interstitial_replace
            "\"IS_FIRST_SHOW_BOOSTER_COURSE\" INTEGER NOT NULL ," + // 47: isFirstShowBoosterCourse
            "\"BOOSTER_STATE\" INTEGER NOT NULL ," + // 48: boosterState
            "\"BOOSTER_TOOL_ENABLE_TIME\" INTEGER NOT NULL ," + // 49: boosterToolEnableTime
            "\"IS_HAVE_GET_UPDATE_TEMPLATE\" INTEGER NOT NULL ," + // 50: isHaveGetUpdateTemplate
            "\"UPDATE_COUNT_DOWN_TIME\" INTEGER NOT NULL ," + // 51: updateCountDownTime
            "\"UN_LOCK_UPDATE_DAY\" INTEGER NOT NULL ," + // 52: unLockUpdateDay
            "\"INTERSTITIAL_INOUT2_TIME\" INTEGER NOT NULL ," + // 53: interstitial_inout2_time
            "\"SHOW_RATE_US_COUNT\" INTEGER NOT NULL ," + // 54: showRateUsCount
            "\"SHOW_RATE_US_WINDOW_FOR_ONE_WORK\" INTEGER NOT NULL ," + // 55: showRateUsWindowForOneWork
            "\"SHOW_RATE_US_WINDOW_FOR_TEN_WORK\" INTEGER NOT NULL ," + // 56: showRateUsWindowForTenWork
            "\"SHOW_RATE_US_FINISH\" INTEGER NOT NULL ," + // 57: showRateUsFinish
            "\"IS_SHOW_AD_MOB_WHEN_DIS_PLAY_TCASH\" INTEGER NOT NULL ," + // 58: isShowAdMobWhenDisPlayTCash
            "\"IS_SHOULD_SHOW_TCASH\" INTEGER NOT NULL ," + // 59: isShouldShowTCash
            "\"BOOSTER_CONTINUE_TIME\" INTEGER NOT NULL ," + // 60: boosterContinueTime
            "\"BOOSTER_INIT_TIME\" INTEGER NOT NULL ," + // 61: boosterInitTime
            "\"NORMAL_REST_INTERSTITIAL_TIME\" INTEGER NOT NULL ," + // 62: normal_restInterstitialTime
            "\"CHALLENGE_REST_INTERSTITIAL_TIME\" INTEGER NOT NULL ," + // 63: challenge_restInterstitialTime
            "\"BOOSTER_TIME\" INTEGER NOT NULL ," + // 64: booster_time
            "\"CLICK_BOOSTER_DOUBLE_TIME_COUNT\" INTEGER NOT NULL ," + // 65: clickBoosterDoubleTimeCount
            "\"INTERSITIAL_INTERVAL\" INTEGER NOT NULL ," + // 66: intersitial_interval
            "\"FIND_TOOLINIT_COUNT\" INTEGER NOT NULL ," + // 67: findToolinitCount
            "\"FIND_TOOL_CAN_USE_COUNT\" INTEGER NOT NULL ," + // 68: findToolCanUseCount
            "\"IS_HAVE_WATCH_FIND_TOOL_REWARD\" INTEGER NOT NULL ," + // 69: isHaveWatchFindToolReward
            "\"BUCKET_COUNT\" INTEGER NOT NULL ," + // 70: bucketCount
            "\"BOMB_COUNT\" INTEGER NOT NULL ," + // 71: bombCount
            "\"IS_PURCHASE_NO_AD\" INTEGER NOT NULL ," + // 72: isPurchaseNoAd
            "\"IS_SHOW_NO_AD_POPUP_WINDOW\" INTEGER NOT NULL ," + // 73: isShowNoAdPopupWindow
            "\"IS_PURCHASE_FEATURED\" INTEGER NOT NULL ," + // 74: isPurchaseFeatured
            "\"IS_SHOW_PREMIUMS_POPUP_WINDOW\" INTEGER NOT NULL ," + // 75: isShowPremiumsPopupWindow
            "\"IS_GET_UPDATE_SPEED_UP\" INTEGER NOT NULL ," + // 76: isGetUpdateSpeedUp
            "\"IS_GET_CHALLENGE_SPEED_UP\" INTEGER NOT NULL ," + // 77: isGetChallengeSpeedUp
            "\"UN_LOCK_CARD_COUNT\" INTEGER NOT NULL ," + // 78: unLockCardCount
            "\"BANNER_CONTROL__COUNTRY\" TEXT," + // 79: bannerControl_Country
            "\"FINISHED_COUNT_ONCE_TIME_FROM_BOOK\" INTEGER NOT NULL ," + // 80: finished_count_onceTime_fromBook
            "\"FINISHED_COUNT_ONCE_TIME_FROM_BOOK__STRING\" TEXT," + // 81: finished_count_onceTime_fromBook_String
            "\"FINISHED_COUNT_TO_NEXT_BOOK\" INTEGER NOT NULL ," + // 82: finished_count_to_next_book
            "\"FINISHED_COUNT_TO_NEXT_BOOK__STRING\" TEXT," + // 83: finished_count_to_next_book_String
            "\"TAP_COUNT_TO_NEXT_BOOK\" INTEGER NOT NULL ," + // 84: tap_count_to_next_book
            "\"TAP_COUNT_TO_NEXT_BOOK__STRING\" TEXT," + // 85: tap_count_to_next_book_String
            "\"UPDATE_BEAN_CONTROL__ARRAY_WEIGHT\" TEXT," + // 86: updateBeanControl_ArrayWeight
            "\"BANNER_CONFIG\" TEXT," + // 87: banner_config
            "\"DEBUG_ADCONTENT_SHOW\" INTEGER NOT NULL ," + // 88: debug_adcontent_show
            "\"DEBUG_UPDATE_INSERT_NUM\" INTEGER NOT NULL ," + // 89: debug_update_insert_num
            "\"DEBUG_DEBUG_LOG\" INTEGER NOT NULL ," + // 90: debug_debug_log
            "\"DEBUG_DEBUG_TOAST\" INTEGER NOT NULL ," + // 91: debug_debug_toast
            "\"IS_FIRST_TO_TEMPLATE_INTERSTITIAL\" INTEGER NOT NULL ," + // 92: is_first_to_template_interstitial
            "\"ONCE_UNLOCK_COUNT\" TEXT," + // 93: once_unlock_count
            "\"FIRST_AUTOUNLOCK_COUNT\" TEXT," + // 94: first_autounlock_count
            "\"ROCKET_FLOAT_CLICKED_1\" TEXT," + // 95: rocket_float_clicked_1
            "\"ROCKET_FLOAT_CLICKED_2\" TEXT," + // 96: rocket_float_clicked_2
            "\"ROCKET_UNLOCK_TIME\" TEXT," + // 97: rocket_unlock_time
            "\"HINT_UNLOCK_COUNT\" TEXT," + // 98: hint_unlock_count
            "\"HINT_DEFAULT_COUNT\" TEXT," + // 99: hint_default_count
            "\"IS_NEW_USER\" INTEGER NOT NULL );"); // 100: isNewUser
    }
    
    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists)
    {
        // With true, the statement becomes DROP TABLE IF EXISTS "STAR_COLORING_INFO_BEAN", which
        // is harmless when the table is missing. With false, it becomes DROP TABLE
        // "STAR_COLORING_INFO_BEAN", which fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STAR_COLORING_INFO_BEAN\"";
        // Removes the table together with every row in it. createTable must run again before any
        // other method of this DAO touches the table.
        db.execSQL(sql);
    }
    
    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, StarColoringInfoBean entity)
    {
        // AbstractDao reuses its prepared insert and update statements, and a bound value stays
        // set between executions until it is cleared. Clearing first means every slot the code
        // below skips, a null id or a null String, reaches the database as NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
        
        // A null id leaves slot 1 unbound, so the insert writes NULL into _id and SQLite assigns a
        // new rowid, which updateKeyAfterInsert then copies into the entity. A non-null id is
        // stored as given, so for a plain insert it must not already belong to another row.
        Long id = entity.getId();
        if (id != null)
        {
            stmt.bindLong(1, id);
        }
        // Booleans are stored as 1 or 0. Example: isUserSubscription true binds 1L to slot 2,
        // which is column 1 of the table, and readEntity turns it back into true through
        // getShort(offset + 1) != 0.
        stmt.bindLong(2, entity.getIsUserSubscription() ? 1L : 0L);
        stmt.bindLong(3, entity.getIsUserHaveRateUs() ? 1L : 0L);
        // Primitive fields are always bound, never skipped, because their columns are NOT NULL.
        // The int widens to long unchanged, so a usage of 42 is stored as 42 and read back as 42
        // with getInt.
        stmt.bindLong(4, entity.getUserUsage());
        
        // Each String field follows this pattern. It is bound only when non-null; otherwise it
        // stays NULL through the clearBindings call above. readEntity maps that NULL back to null
        // with cursor.isNull, so null survives a round trip while an empty string stays an empty
        // string.
        String curDay = entity.getCurDay();
        if (curDay != null)
        {
            stmt.bindString(5, curDay);
        }
        // Each slot number is one more than the column index in createTable. For example,
        // isOpenVibration is column 5 and slot 6, and isOpenNotification is column 6 and slot 7.
        stmt.bindLong(6, entity.getIsOpenVibration() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsOpenNotification() ? 1L : 0L);
        
        String start_time = entity.getStart_time();
        if (start_time != null)
        {
            stmt.bindString(8, start_time);
        }
        
        String end_time = entity.getEnd_time();
        if (end_time != null)
        {
            stmt.bindString(9, end_time);
        }
        stmt.bindLong(10, entity.getIsDrawBackground() ? 1L : 0L);
        // downLoadFileTime, show_ad_time and user_first_install_app_time are long fields. They are
        // bound directly and read back with getLong, so values beyond the int range keep their
        // full width.
        stmt.bindLong(11, entity.getDownLoadFileTime());
        stmt.bindLong(12, entity.getShow_ad_time());
        stmt.bindLong(13, entity.getUser_first_install_app_time());
        // The int fields from slot 14 through slot 20 are read back with getInt in readEntity,
        // matching their int Property types. If one of them becomes long, its readEntity calls and
        // its Property type must change with it.
        stmt.bindLong(14, entity.getAndroid_ad_banner_switch());
        stmt.bindLong(15, entity.getAndroid_ad_rest());
        stmt.bindLong(16, entity.getAndroid_ad_banner_style());
        stmt.bindLong(17, entity.getAndroid_doubletap());
        stmt.bindLong(18, entity.getAndroid_show_ad_interval_count());
        stmt.bindLong(19, entity.getAndroid_reward_slot());
        stmt.bindLong(20, entity.getAndroid_user_watch_video_count_today());
        // android_paint_count is the one long among these counters. It sits in slot 21, column 20,
        // is read with getLong and is declared as long.class.
        stmt.bindLong(21, entity.getAndroid_paint_count());
        stmt.bindLong(22, entity.getIsHaveGetChallengeTemplate() ? 1L : 0L);
        
        // getChallengeTemplateTime is kept as TEXT rather than a number, so whatever String the
        // bean holds is stored and read back unchanged, and null becomes NULL.
        String getChallengeTemplateTime = entity.getGetChallengeTemplateTime();
        if (getChallengeTemplateTime != null)
        {
            stmt.bindString(23, getChallengeTemplateTime);
        }
        stmt.bindLong(24, entity.getAndroid_bonus_paint_count());
        stmt.bindLong(25, entity.getAndroid_bonus_interval_count());
        // Slots 26 to 30 hold five consecutive booleans that must line up with columns 25 to 29.
        // Swapping two of them would still compile but would exchange the flags on the next load.
        stmt.bindLong(26, entity.getAndroid_getBonus() ? 1L : 0L);
        stmt.bindLong(27, entity.getAndroid_getOfflineUpdate() ? 1L : 0L);
        stmt.bindLong(28, entity.getAndroid_update_category_update() ? 1L : 0L);
        stmt.bindLong(29, entity.getAndroid_update_category_challenge() ? 1L : 0L);
        stmt.bindLong(30, entity.getAndroid_update_category_bonus() ? 1L : 0L);
        // Android_Subscription_List is bound as an int into the column
        // ANDROID__SUBSCRIPTION__LIST. The double underscore in that column name appears in
        // createTable and in Properties, and must stay identical in both.
        stmt.bindLong(31, entity.getAndroid_Subscription_List());
        stmt.bindLong(32, entity.getIsFirstView_update() ? 1L : 0L);
        stmt.bindLong(33, entity.getIsFirstView_bonus() ? 1L : 0L);
        stmt.bindLong(34, entity.getIsFirstView_challenge() ? 1L : 0L);
        stmt.bindLong(35, entity.getIsOutOfBonus() ? 1L : 0L);
        stmt.bindLong(36, entity.getIsOutOfChallenge() ? 1L : 0L);
        stmt.bindLong(37, entity.getIsShouldShowAllAdvertisement() ? 1L : 0L);
        stmt.bindLong(38, entity.getEnterPaintCanvasCount());
        
        String appVersionName = entity.getAppVersionName();
        if (appVersionName != null)
        {
            stmt.bindString(39, appVersionName);
        }
        stmt.bindLong(40, entity.getIsOldUserForTemplate() ? 1L : 0L);
        stmt.bindLong(41, entity.getIsRecordOneEvent() ? 1L : 0L);
        stmt.bindLong(42, entity.getIsRecordSevenEvent() ? 1L : 0L);
        stmt.bindLong(43, entity.getIsRecordRetentionEvent() ? 1L : 0L);
        // openFindColorToolTime is a long that sits between runs of booleans. It is slot 44 and
        // column 43, and is read back with getLong.
        stmt.bindLong(44, entity.getOpenFindColorToolTime());
        stmt.bindLong(45, entity.getIsOpenColorBooster() ? 1L : 0L);
        stmt.bindLong(46, entity.getIsFirstOpenColorHintWindow() ? 1L : 0L);
        // backup_interstitial_replace is an int, not a boolean, so its own value is bound rather
        // than 1 or 0.
        stmt.bindLong(47, entity.getBackup_interstitial_replace());
        stmt.bindLong(48, entity.getIsFirstShowBoosterCourse() ? 1L : 0L);
        // boosterState is a boolean, stored as 1 or 0 like the flags around it, and any nonzero
        // stored value reads back as true.
        stmt.bindLong(49, entity.getBoosterState() ? 1L : 0L);
        stmt.bindLong(50, entity.getBoosterToolEnableTime());
        stmt.bindLong(51, entity.getIsHaveGetUpdateTemplate() ? 1L : 0L);
        // updateCountDownTime and unLockUpdateDay are long, while interstitial_inout2_time and
        // showRateUsCount in the next slots are int. readEntity uses getLong and getInt in exactly
        // that pattern.
        stmt.bindLong(52, entity.getUpdateCountDownTime());
        stmt.bindLong(53, entity.getUnLockUpdateDay());
        stmt.bindLong(54, entity.getInterstitial_inout2_time());
        stmt.bindLong(55, entity.getShowRateUsCount());
        stmt.bindLong(56, entity.getShowRateUsWindowForOneWork() ? 1L : 0L);
        stmt.bindLong(57, entity.getShowRateUsWindowForTenWork() ? 1L : 0L);
        stmt.bindLong(58, entity.getShowRateUsFinish() ? 1L : 0L);
        stmt.bindLong(59, entity.getIsShowAdMobWhenDisPlayTCash() ? 1L : 0L);
        stmt.bindLong(60, entity.getIsShouldShowTCash() ? 1L : 0L);
        // Slots 61 to 65 all hold long values. Slot 67 holds intersitial_interval, also a long,
        // with the int clickBoosterDoubleTimeCount between them at slot 66.
        stmt.bindLong(61, entity.getBoosterContinueTime());
        stmt.bindLong(62, entity.getBoosterInitTime());
        stmt.bindLong(63, entity.getNormal_restInterstitialTime());
        stmt.bindLong(64, entity.getChallenge_restInterstitialTime());
        stmt.bindLong(65, entity.getBooster_time());
        stmt.bindLong(66, entity.getClickBoosterDoubleTimeCount());
        stmt.bindLong(67, entity.getIntersitial_interval());
        stmt.bindLong(68, entity.getFindToolinitCount());
        stmt.bindLong(69, entity.getFindToolCanUseCount());
        stmt.bindLong(70, entity.getIsHaveWatchFindToolReward() ? 1L : 0L);
        // bucketCount and bombCount are plain int counts. Any value, including a negative one, is
        // stored as it is, because no range is checked here.
        stmt.bindLong(71, entity.getBucketCount());
        stmt.bindLong(72, entity.getBombCount());
        stmt.bindLong(73, entity.getIsPurchaseNoAd() ? 1L : 0L);
        stmt.bindLong(74, entity.getIsShowNoAdPopupWindow() ? 1L : 0L);
        stmt.bindLong(75, entity.getIsPurchaseFeatured() ? 1L : 0L);
        stmt.bindLong(76, entity.getIsShowPremiumsPopupWindow() ? 1L : 0L);
        stmt.bindLong(77, entity.getIsGetUpdateSpeedUp() ? 1L : 0L);
        stmt.bindLong(78, entity.getIsGetChallengeSpeedUp() ? 1L : 0L);
        stmt.bindLong(79, entity.getUnLockCardCount());
        
        String bannerControl_Country = entity.getBannerControl_Country();
        if (bannerControl_Country != null)
        {
            stmt.bindString(80, bannerControl_Country);
        }
        // From slot 81 on, each of three int counts is followed by a String companion in the next
        // slot. The int is always bound and the String only when non-null, so a row can hold a
        // count with a NULL text beside it.
        stmt.bindLong(81, entity.getFinished_count_onceTime_fromBook());
        
        String finished_count_onceTime_fromBook_String = entity.getFinished_count_onceTime_fromBook_String();
        if (finished_count_onceTime_fromBook_String != null)
        {
            stmt.bindString(82, finished_count_onceTime_fromBook_String);
        }
        stmt.bindLong(83, entity.getFinished_count_to_next_book());
        
        String finished_count_to_next_book_String = entity.getFinished_count_to_next_book_String();
        if (finished_count_to_next_book_String != null)
        {
            stmt.bindString(84, finished_count_to_next_book_String);
        }
        stmt.bindLong(85, entity.getTap_count_to_next_book());
        
        String tap_count_to_next_book_String = entity.getTap_count_to_next_book_String();
        if (tap_count_to_next_book_String != null)
        {
            stmt.bindString(86, tap_count_to_next_book_String);
        }
        
        // updateBeanControl_ArrayWeight and banner_config are stored as plain TEXT. Any structure
        // inside them is handled by whoever reads the bean, not by this DAO.
        String updateBeanControl_ArrayWeight = entity.getUpdateBeanControl_ArrayWeight();
        if (updateBeanControl_ArrayWeight != null)
        {
            stmt.bindString(87, updateBeanControl_ArrayWeight);
        }
        
        String banner_config = entity.getBanner_config();
        if (banner_config != null)
        {
            stmt.bindString(88, banner_config);
        }
        // The four debug_ flags and is_first_to_template_interstitial fill slots 89 to 93 with 1
        // or 0.
        stmt.bindLong(89, entity.getDebug_adcontent_show() ? 1L : 0L);
        stmt.bindLong(90, entity.getDebug_update_insert_num() ? 1L : 0L);
        stmt.bindLong(91, entity.getDebug_debug_log() ? 1L : 0L);
        stmt.bindLong(92, entity.getDebug_debug_toast() ? 1L : 0L);
        stmt.bindLong(93, entity.getIs_first_to_template_interstitial() ? 1L : 0L);
        
        // Slots 94 to 100 all hold Strings, including those named as counts or times, so SQLite
        // stores them as TEXT and does not treat them as numbers.
        String once_unlock_count = entity.getOnce_unlock_count();
        if (once_unlock_count != null)
        {
            stmt.bindString(94, once_unlock_count);
        }
        
        String first_autounlock_count = entity.getFirst_autounlock_count();
        if (first_autounlock_count != null)
        {
            stmt.bindString(95, first_autounlock_count);
        }
        
        String rocket_float_clicked_1 = entity.getRocket_float_clicked_1();
        if (rocket_float_clicked_1 != null)
        {
            stmt.bindString(96, rocket_float_clicked_1);
        }
        
        String rocket_float_clicked_2 = entity.getRocket_float_clicked_2();
        if (rocket_float_clicked_2 != null)
        {
            stmt.bindString(97, rocket_float_clicked_2);
        }
        
        String rocket_unlock_time = entity.getRocket_unlock_time();
        if (rocket_unlock_time != null)
        {
            stmt.bindString(98, rocket_unlock_time);
        }
        
        String hint_unlock_count = entity.getHint_unlock_count();
        if (hint_unlock_count != null)
        {
            stmt.bindString(99, hint_unlock_count);
        }
        
        String hint_default_count = entity.getHint_default_count();
        if (hint_default_count != null)
        {
            stmt.bindString(100, hint_default_count);
        }
        // Slot 101 is the last of the 101 columns. A field added to the table needs a new slot
        // here, the same slot in the other overload, and a matching column everywhere else, or the
        // statements and the table fall out of step.
        stmt.bindLong(101, entity.getIsNewUser() ? 1L : 0L);
    }
    
    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StarColoringInfoBean entity)
    {
        // Binds the same values as the DatabaseStatement overload, written against Android's
        // SQLiteStatement. AbstractDao can call either one, so the two must stay identical slot
        // for slot, or a stored row would depend on which path wrote it.
        stmt.clearBindings();
        
        // The same null-id rule applies here: an unbound slot 1 means NULL, and SQLite assigns the
        // key.
        Long id = entity.getId();
        if (id != null)
        {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsUserSubscription() ? 1L : 0L);
        stmt.bindLong(3, entity.getIsUserHaveRateUs() ? 1L : 0L);
        stmt.bindLong(4, entity.getUserUsage());
        
        String curDay = entity.getCurDay();
        if (curDay != null)
        {
            stmt.bindString(5, curDay);
        }
        stmt.bindLong(6, entity.getIsOpenVibration() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsOpenNotification() ? 1L : 0L);
        
        String start_time = entity.getStart_time();
        if (start_time != null)
        {
            stmt.bindString(8, start_time);
        }
        
        String end_time = entity.getEnd_time();
        if (end_time != null)
        {
            stmt.bindString(9, end_time);
        }
        stmt.bindLong(10, entity.getIsDrawBackground() ? 1L : 0L);
        // Long fields are bound without any conversion, exactly as in the first overload.
        stmt.bindLong(11, entity.getDownLoadFileTime());
        stmt.bindLong(12, entity.getShow_ad_time());
        stmt.bindLong(13, entity.getUser_first_install_app_time());
        stmt.bindLong(14, entity.getAndroid_ad_banner_switch());
        stmt.bindLong(15, entity.getAndroid_ad_rest());
        stmt.bindLong(16, entity.getAndroid_ad_banner_style());
        stmt.bindLong(17, entity.getAndroid_doubletap());
        stmt.bindLong(18, entity.getAndroid_show_ad_interval_count());
        stmt.bindLong(19, entity.getAndroid_reward_slot());
        stmt.bindLong(20, entity.getAndroid_user_watch_video_count_today());
        stmt.bindLong(21, entity.getAndroid_paint_count());
        stmt.bindLong(22, entity.getIsHaveGetChallengeTemplate() ? 1L : 0L);
        
        String getChallengeTemplateTime = entity.getGetChallengeTemplateTime();
        if (getChallengeTemplateTime != null)
        {
            stmt.bindString(23, getChallengeTemplateTime);
        }
        stmt.bindLong(24, entity.getAndroid_bonus_paint_count());
        stmt.bindLong(25, entity.getAndroid_bonus_interval_count());
        stmt.bindLong(26, entity.getAndroid_getBonus() ? 1L : 0L);
        stmt.bindLong(27, entity.getAndroid_getOfflineUpdate() ? 1L : 0L);
        stmt.bindLong(28, entity.getAndroid_update_category_update() ? 1L : 0L);
        stmt.bindLong(29, entity.getAndroid_update_category_challenge() ? 1L : 0L);
        stmt.bindLong(30, entity.getAndroid_update_category_bonus() ? 1L : 0L);
        // Android_Subscription_List is bound as an int in slot 31, as in the first overload.
        stmt.bindLong(31, entity.getAndroid_Subscription_List());
        stmt.bindLong(32, entity.getIsFirstView_update() ? 1L : 0L);
        stmt.bindLong(33, entity.getIsFirstView_bonus() ? 1L : 0L);
        stmt.bindLong(34, entity.getIsFirstView_challenge() ? 1L : 0L);
        stmt.bindLong(35, entity.getIsOutOfBonus() ? 1L : 0L);
        stmt.bindLong(36, entity.getIsOutOfChallenge() ? 1L : 0L);
        stmt.bindLong(37, entity.getIsShouldShowAllAdvertisement() ? 1L : 0L);
        stmt.bindLong(38, entity.getEnterPaintCanvasCount());
        
        String appVersionName = entity.getAppVersionName();
        if (appVersionName != null)
        {
            stmt.bindString(39, appVersionName);
        }
        stmt.bindLong(40, entity.getIsOldUserForTemplate() ? 1L : 0L);
        stmt.bindLong(41, entity.getIsRecordOneEvent() ? 1L : 0L);
        stmt.bindLong(42, entity.getIsRecordSevenEvent() ? 1L : 0L);
        stmt.bindLong(43, entity.getIsRecordRetentionEvent() ? 1L : 0L);
        stmt.bindLong(44, entity.getOpenFindColorToolTime());
        stmt.bindLong(45, entity.getIsOpenColorBooster() ? 1L : 0L);
        stmt.bindLong(46, entity.getIsFirstOpenColorHintWindow() ? 1L : 0L);
        stmt.bindLong(47, entity.getBackup_interstitial_replace());
        stmt.bindLong(48, entity.getIsFirstShowBoosterCourse() ? 1L : 0L);
        stmt.bindLong(49, entity.getBoosterState() ? 1L : 0L);
        stmt.bindLong(50, entity.getBoosterToolEnableTime());
        stmt.bindLong(51, entity.getIsHaveGetUpdateTemplate() ? 1L : 0L);
        stmt.bindLong(52, entity.getUpdateCountDownTime());
        stmt.bindLong(53, entity.getUnLockUpdateDay());
        stmt.bindLong(54, entity.getInterstitial_inout2_time());
        stmt.bindLong(55, entity.getShowRateUsCount());
        stmt.bindLong(56, entity.getShowRateUsWindowForOneWork() ? 1L : 0L);
        stmt.bindLong(57, entity.getShowRateUsWindowForTenWork() ? 1L : 0L);
        stmt.bindLong(58, entity.getShowRateUsFinish() ? 1L : 0L);
        stmt.bindLong(59, entity.getIsShowAdMobWhenDisPlayTCash() ? 1L : 0L);
        stmt.bindLong(60, entity.getIsShouldShowTCash() ? 1L : 0L);
        stmt.bindLong(61, entity.getBoosterContinueTime());
        stmt.bindLong(62, entity.getBoosterInitTime());
        stmt.bindLong(63, entity.getNormal_restInterstitialTime());
        stmt.bindLong(64, entity.getChallenge_restInterstitialTime());
        stmt.bindLong(65, entity.getBooster_time());
        stmt.bindLong(66, entity.getClickBoosterDoubleTimeCount());
        stmt.bindLong(67, entity.getIntersitial_interval());
        stmt.bindLong(68, entity.getFindToolinitCount());
        stmt.bindLong(69, entity.getFindToolCanUseCount());
        stmt.bindLong(70, entity.getIsHaveWatchFindToolReward() ? 1L : 0L);
        stmt.bindLong(71, entity.getBucketCount());
        stmt.bindLong(72, entity.getBombCount());
        stmt.bindLong(73, entity.getIsPurchaseNoAd() ? 1L : 0L);
        stmt.bindLong(74, entity.getIsShowNoAdPopupWindow() ? 1L : 0L);
        stmt.bindLong(75, entity.getIsPurchaseFeatured() ? 1L : 0L);
        stmt.bindLong(76, entity.getIsShowPremiumsPopupWindow() ? 1L : 0L);
        stmt.bindLong(77, entity.getIsGetUpdateSpeedUp() ? 1L : 0L);
        stmt.bindLong(78, entity.getIsGetChallengeSpeedUp() ? 1L : 0L);
        stmt.bindLong(79, entity.getUnLockCardCount());
        
        String bannerControl_Country = entity.getBannerControl_Country();
        if (bannerControl_Country != null)
        {
            stmt.bindString(80, bannerControl_Country);
        }
        // Slots 81 to 86 use the same int-then-String pairing as in the first overload.
        stmt.bindLong(81, entity.getFinished_count_onceTime_fromBook());
        
        String finished_count_onceTime_fromBook_String = entity.getFinished_count_onceTime_fromBook_String();
        if (finished_count_onceTime_fromBook_String != null)
        {
            stmt.bindString(82, finished_count_onceTime_fromBook_String);
        }
        stmt.bindLong(83, entity.getFinished_count_to_next_book());
        
        String finished_count_to_next_book_String = entity.getFinished_count_to_next_book_String();
        if (finished_count_to_next_book_String != null)
        {
            stmt.bindString(84, finished_count_to_next_book_String);
        }
        stmt.bindLong(85, entity.getTap_count_to_next_book());
        
        String tap_count_to_next_book_String = entity.getTap_count_to_next_book_String();
        if (tap_count_to_next_book_String != null)
        {
            stmt.bindString(86, tap_count_to_next_book_String);
        }
        
        String updateBeanControl_ArrayWeight = entity.getUpdateBeanControl_ArrayWeight();
        if (updateBeanControl_ArrayWeight != null)
        {
            stmt.bindString(87, updateBeanControl_ArrayWeight);
        }
        
        String banner_config = entity.getBanner_config();
        if (banner_config != null)
        {
            stmt.bindString(88, banner_config);
        }
        // The debug flags use the same 1-or-0 encoding as every other boolean in the row.
        stmt.bindLong(89, entity.getDebug_adcontent_show() ? 1L : 0L);
        stmt.bindLong(90, entity.getDebug_update_insert_num() ? 1L : 0L);
        stmt.bindLong(91, entity.getDebug_debug_log() ? 1L : 0L);
        stmt.bindLong(92, entity.getDebug_debug_toast() ? 1L : 0L);
        stmt.bindLong(93, entity.getIs_first_to_template_interstitial() ? 1L : 0L);
        
        String once_unlock_count = entity.getOnce_unlock_count();
        if (once_unlock_count != null)
        {
            stmt.bindString(94, once_unlock_count);
        }
        
        String first_autounlock_count = entity.getFirst_autounlock_count();
        if (first_autounlock_count != null)
        {
            stmt.bindString(95, first_autounlock_count);
        }
        
        String rocket_float_clicked_1 = entity.getRocket_float_clicked_1();
        if (rocket_float_clicked_1 != null)
        {
            stmt.bindString(96, rocket_float_clicked_1);
        }
        
        String rocket_float_clicked_2 = entity.getRocket_float_clicked_2();
        if (rocket_float_clicked_2 != null)
        {
            stmt.bindString(97, rocket_float_clicked_2);
        }
        
        String rocket_unlock_time = entity.getRocket_unlock_time();
        if (rocket_unlock_time != null)
        {
            stmt.bindString(98, rocket_unlock_time);
        }
        
        String hint_unlock_count = entity.getHint_unlock_count();
        if (hint_unlock_count != null)
        {
            stmt.bindString(99, hint_unlock_count);
        }
        
        String hint_default_count = entity.getHint_default_count();
        if (hint_default_count != null)
        {
            stmt.bindString(100, hint_default_count);
        }
        // Slot 101 is the last, mirroring the first overload. Keep the two endings in step when
        // fields are appended.
        stmt.bindLong(101, entity.getIsNewUser() ? 1L : 0L);
    }
    
    /**
     * Reads only the primary key, without building an entity, and returns null when _id is NULL.
     * Example: if this entity's columns start at cursor column 3, the key comes from column 3.
     */
    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // isNull is checked first because getLong on a NULL column does not give a usable key.
        // Checking first keeps an unset id as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public StarColoringInfoBean readEntity(Cursor cursor, int offset)
    {
        // Builds a fresh entity by passing all 101 columns to the bean's constructor in column
        // order, id first and isNewUser last, so the arguments must follow the constructor's
        // parameter order exactly. Two adjacent fields of the same type swapped here would compile
        // and still load wrong values. Column offset + i feeds argument i: with offset 0, curDay
        // comes from column 4; with offset 10, it comes from column 14.
        StarColoringInfoBean entity = new StarColoringInfoBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isUserSubscription
            cursor.getShort(offset + 2) != 0, // isUserHaveRateUs
            cursor.getInt(offset + 3), // UserUsage
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // curDay
            cursor.getShort(offset + 5) != 0, // isOpenVibration
            cursor.getShort(offset + 6) != 0, // isOpenNotification
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // start_time
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // end_time
            cursor.getShort(offset + 9) != 0, // isDrawBackground
            cursor.getLong(offset + 10), // downLoadFileTime
            cursor.getLong(offset + 11), // show_ad_time
            cursor.getLong(offset + 12), // user_first_install_app_time
            cursor.getInt(offset + 13), // android_ad_banner_switch
            cursor.getInt(offset + 14), // android_ad_rest
            cursor.getInt(offset + 15), // android_ad_banner_style
            cursor.getInt(offset + 16), // android_doubletap
            cursor.getInt(offset + 17), // android_show_ad_interval_count
            cursor.getInt(offset + 18), // android_reward_slot
            cursor.getInt(offset + 19), // android_user_watch_video_count_today
            cursor.getLong(offset + 20), // android_paint_count
            cursor.getShort(offset + 21) != 0, // isHaveGetChallengeTemplate
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // getChallengeTemplateTime
            cursor.getInt(offset + 23), // android_bonus_paint_count
            cursor.getInt(offset + 24), // android_bonus_interval_count
            cursor.getShort(offset + 25) != 0, // android_getBonus
            cursor.getShort(offset + 26) != 0, // android_getOfflineUpdate
            cursor.getShort(offset + 27) != 0, // android_update_category_update
            cursor.getShort(offset + 28) != 0, // android_update_category_challenge
            cursor.getShort(offset + 29) != 0, // android_update_category_bonus
            cursor.getInt(offset + 30), // Android_Subscription_List
            cursor.getShort(offset + 31) != 0, // isFirstView_update
            cursor.getShort(offset + 32) != 0, // isFirstView_bonus
            cursor.getShort(offset + 33) != 0, // isFirstView_challenge
            cursor.getShort(offset + 34) != 0, // isOutOfBonus
            cursor.getShort(offset + 35) != 0, // isOutOfChallenge
            cursor.getShort(offset + 36) != 0, // isShouldShowAllAdvertisement
            cursor.getInt(offset + 37), // enterPaintCanvasCount
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // appVersionName
            cursor.getShort(offset + 39) != 0, // isOldUserForTemplate
            cursor.getShort(offset + 40) != 0, // isRecordOneEvent
            cursor.getShort(offset + 41) != 0, // isRecordSevenEvent
            cursor.getShort(offset + 42) != 0, // isRecordRetentionEvent
            cursor.getLong(offset + 43), // openFindColorToolTime
            cursor.getShort(offset + 44) != 0, // isOpenColorBooster
            cursor.getShort(offset + 45) != 0, // isFirstOpenColorHintWindow
            cursor.getInt(offset + 46), // backup_interstitial_replace
            cursor.getShort(offset + 47) != 0, // isFirstShowBoosterCourse
            cursor.getShort(offset + 48) != 0, // boosterState
            cursor.getLong(offset + 49), // boosterToolEnableTime
            cursor.getShort(offset + 50) != 0, // isHaveGetUpdateTemplate
            cursor.getLong(offset + 51), // updateCountDownTime
            cursor.getLong(offset + 52), // unLockUpdateDay
            cursor.getInt(offset + 53), // interstitial_inout2_time
            cursor.getInt(offset + 54), // showRateUsCount
            cursor.getShort(offset + 55) != 0, // showRateUsWindowForOneWork
            cursor.getShort(offset + 56) != 0, // showRateUsWindowForTenWork
            cursor.getShort(offset + 57) != 0, // showRateUsFinish
            cursor.getShort(offset + 58) != 0, // isShowAdMobWhenDisPlayTCash
            cursor.getShort(offset + 59) != 0, // isShouldShowTCash
            cursor.getLong(offset + 60), // boosterContinueTime
            cursor.getLong(offset + 61), // boosterInitTime
            cursor.getLong(offset + 62), // normal_restInterstitialTime
            cursor.getLong(offset + 63), // challenge_restInterstitialTime
            cursor.getLong(offset + 64), // booster_time
            cursor.getInt(offset + 65), // clickBoosterDoubleTimeCount
            cursor.getLong(offset + 66), // intersitial_interval
            cursor.getInt(offset + 67), // findToolinitCount
            cursor.getInt(offset + 68), // findToolCanUseCount
            cursor.getShort(offset + 69) != 0, // isHaveWatchFindToolReward
            cursor.getInt(offset + 70), // bucketCount
            cursor.getInt(offset + 71), // bombCount
            cursor.getShort(offset + 72) != 0, // isPurchaseNoAd
            cursor.getShort(offset + 73) != 0, // isShowNoAdPopupWindow
            cursor.getShort(offset + 74) != 0, // isPurchaseFeatured
            cursor.getShort(offset + 75) != 0, // isShowPremiumsPopupWindow
            cursor.getShort(offset + 76) != 0, // isGetUpdateSpeedUp
            cursor.getShort(offset + 77) != 0, // isGetChallengeSpeedUp
            cursor.getInt(offset + 78), // unLockCardCount
            cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79), // bannerControl_Country
            cursor.getInt(offset + 80), // finished_count_onceTime_fromBook
            cursor.isNull(offset + 81) ? null : cursor.getString(offset + 81), // finished_count_onceTime_fromBook_String
            cursor.getInt(offset + 82), // finished_count_to_next_book
            cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83), // finished_count_to_next_book_String
            cursor.getInt(offset + 84), // tap_count_to_next_book
            cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85), // tap_count_to_next_book_String
            cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86), // updateBeanControl_ArrayWeight
            cursor.isNull(offset + 87) ? null : cursor.getString(offset + 87), // banner_config
            cursor.getShort(offset + 88) != 0, // debug_adcontent_show
            cursor.getShort(offset + 89) != 0, // debug_update_insert_num
            cursor.getShort(offset + 90) != 0, // debug_debug_log
            cursor.getShort(offset + 91) != 0, // debug_debug_toast
            cursor.getShort(offset + 92) != 0, // is_first_to_template_interstitial
            cursor.isNull(offset + 93) ? null : cursor.getString(offset + 93), // once_unlock_count
            cursor.isNull(offset + 94) ? null : cursor.getString(offset + 94), // first_autounlock_count
            cursor.isNull(offset + 95) ? null : cursor.getString(offset + 95), // rocket_float_clicked_1
            cursor.isNull(offset + 96) ? null : cursor.getString(offset + 96), // rocket_float_clicked_2
            cursor.isNull(offset + 97) ? null : cursor.getString(offset + 97), // rocket_unlock_time
            cursor.isNull(offset + 98) ? null : cursor.getString(offset + 98), // hint_unlock_count
            cursor.isNull(offset + 99) ? null : cursor.getString(offset + 99), // hint_default_count
            cursor.getShort(offset + 100) != 0 // isNewUser
        );
        // Returns the new entity. Nothing in this method keeps a reference to it.
        return entity;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, StarColoringInfoBean entity, int offset)
    {
        // Refills an existing entity instead of building a new one, using the same columns and the
        // same conversions as the constructor call above. Every field is overwritten, including
        // id, so no value from before the call survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Any nonzero value reads as true, so a stored 1 or any other nonzero integer gives true,
        // and only 0 gives false.
        entity.setIsUserSubscription(cursor.getShort(offset + 1) != 0);
        entity.setIsUserHaveRateUs(cursor.getShort(offset + 2) != 0);
        // UserUsage is read with getInt to match its int type. Its NOT NULL column always holds a
        // value, so no isNull check is needed.
        entity.setUserUsage(cursor.getInt(offset + 3));
        // curDay's column may be NULL, so isNull is checked first and null is set in place of a
        // string.
        entity.setCurDay(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsOpenVibration(cursor.getShort(offset + 5) != 0);
        entity.setIsOpenNotification(cursor.getShort(offset + 6) != 0);
        entity.setStart_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEnd_time(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsDrawBackground(cursor.getShort(offset + 9) != 0);
        entity.setDownLoadFileTime(cursor.getLong(offset + 10));
        entity.setShow_ad_time(cursor.getLong(offset + 11));
        entity.setUser_first_install_app_time(cursor.getLong(offset + 12));
        entity.setAndroid_ad_banner_switch(cursor.getInt(offset + 13));
        entity.setAndroid_ad_rest(cursor.getInt(offset + 14));
        entity.setAndroid_ad_banner_style(cursor.getInt(offset + 15));
        entity.setAndroid_doubletap(cursor.getInt(offset + 16));
        entity.setAndroid_show_ad_interval_count(cursor.getInt(offset + 17));
        entity.setAndroid_reward_slot(cursor.getInt(offset + 18));
        entity.setAndroid_user_watch_video_count_today(cursor.getInt(offset + 19));
        // android_paint_count is read with getLong, unlike the int counters around it, matching
        // the long it was bound from.
        entity.setAndroid_paint_count(cursor.getLong(offset + 20));
        entity.setIsHaveGetChallengeTemplate(cursor.getShort(offset + 21) != 0);
        entity.setGetChallengeTemplateTime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAndroid_bonus_paint_count(cursor.getInt(offset + 23));
        entity.setAndroid_bonus_interval_count(cursor.getInt(offset + 24));
        entity.setAndroid_getBonus(cursor.getShort(offset + 25) != 0);
        entity.setAndroid_getOfflineUpdate(cursor.getShort(offset + 26) != 0);
        entity.setAndroid_update_category_update(cursor.getShort(offset + 27) != 0);
        entity.setAndroid_update_category_challenge(cursor.getShort(offset + 28) != 0);
        entity.setAndroid_update_category_bonus(cursor.getShort(offset + 29) != 0);
        // Android_Subscription_List is read back as an int from column offset + 30.
        entity.setAndroid_Subscription_List(cursor.getInt(offset + 30));
        entity.setIsFirstView_update(cursor.getShort(offset + 31) != 0);
        entity.setIsFirstView_bonus(cursor.getShort(offset + 32) != 0);
        entity.setIsFirstView_challenge(cursor.getShort(offset + 33) != 0);
        entity.setIsOutOfBonus(cursor.getShort(offset + 34) != 0);
        entity.setIsOutOfChallenge(cursor.getShort(offset + 35) != 0);
        entity.setIsShouldShowAllAdvertisement(cursor.getShort(offset + 36) != 0);
        entity.setEnterPaintCanvasCount(cursor.getInt(offset + 37));
        entity.setAppVersionName(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setIsOldUserForTemplate(cursor.getShort(offset + 39) != 0);
        entity.setIsRecordOneEvent(cursor.getShort(offset + 40) != 0);
        entity.setIsRecordSevenEvent(cursor.getShort(offset + 41) != 0);
        entity.setIsRecordRetentionEvent(cursor.getShort(offset + 42) != 0);
        entity.setOpenFindColorToolTime(cursor.getLong(offset + 43));
        entity.setIsOpenColorBooster(cursor.getShort(offset + 44) != 0);
        entity.setIsFirstOpenColorHintWindow(cursor.getShort(offset + 45) != 0);
        entity.setBackup_interstitial_replace(cursor.getInt(offset + 46));
        entity.setIsFirstShowBoosterCourse(cursor.getShort(offset + 47) != 0);
        entity.setBoosterState(cursor.getShort(offset + 48) != 0);
        entity.setBoosterToolEnableTime(cursor.getLong(offset + 49));
        entity.setIsHaveGetUpdateTemplate(cursor.getShort(offset + 50) != 0);
        entity.setUpdateCountDownTime(cursor.getLong(offset + 51));
        // unLockUpdateDay is a long, while interstitial_inout2_time in the next column is an int.
        // getLong and getInt follow those types one to one.
        entity.setUnLockUpdateDay(cursor.getLong(offset + 52));
        entity.setInterstitial_inout2_time(cursor.getInt(offset + 53));
        entity.setShowRateUsCount(cursor.getInt(offset + 54));
        entity.setShowRateUsWindowForOneWork(cursor.getShort(offset + 55) != 0);
        entity.setShowRateUsWindowForTenWork(cursor.getShort(offset + 56) != 0);
        entity.setShowRateUsFinish(cursor.getShort(offset + 57) != 0);
        entity.setIsShowAdMobWhenDisPlayTCash(cursor.getShort(offset + 58) != 0);
        entity.setIsShouldShowTCash(cursor.getShort(offset + 59) != 0);
        entity.setBoosterContinueTime(cursor.getLong(offset + 60));
        entity.setBoosterInitTime(cursor.getLong(offset + 61));
        entity.setNormal_restInterstitialTime(cursor.getLong(offset + 62));
        entity.setChallenge_restInterstitialTime(cursor.getLong(offset + 63));
        entity.setBooster_time(cursor.getLong(offset + 64));
        entity.setClickBoosterDoubleTimeCount(cursor.getInt(offset + 65));
        // intersitial_interval, spelled as it stands, is read with getLong from column offset +
        // 66, which matches slot 67 in bindValues.
        entity.setIntersitial_interval(cursor.getLong(offset + 66));
        entity.setFindToolinitCount(cursor.getInt(offset + 67));
        entity.setFindToolCanUseCount(cursor.getInt(offset + 68));
        entity.setIsHaveWatchFindToolReward(cursor.getShort(offset + 69) != 0);
        entity.setBucketCount(cursor.getInt(offset + 70));
        entity.setBombCount(cursor.getInt(offset + 71));
        entity.setIsPurchaseNoAd(cursor.getShort(offset + 72) != 0);
        entity.setIsShowNoAdPopupWindow(cursor.getShort(offset + 73) != 0);
        entity.setIsPurchaseFeatured(cursor.getShort(offset + 74) != 0);
        entity.setIsShowPremiumsPopupWindow(cursor.getShort(offset + 75) != 0);
        entity.setIsGetUpdateSpeedUp(cursor.getShort(offset + 76) != 0);
        entity.setIsGetChallengeSpeedUp(cursor.getShort(offset + 77) != 0);
        entity.setUnLockCardCount(cursor.getInt(offset + 78));
        // From column offset + 79 on, String columns become common. Each one keeps the isNull
        // check, so a NULL stays null.
        entity.setBannerControl_Country(cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79));
        entity.setFinished_count_onceTime_fromBook(cursor.getInt(offset + 80));
        entity.setFinished_count_onceTime_fromBook_String(cursor.isNull(offset + 81) ? null : cursor.getString(offset + 81));
        entity.setFinished_count_to_next_book(cursor.getInt(offset + 82));
        entity.setFinished_count_to_next_book_String(cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83));
        entity.setTap_count_to_next_book(cursor.getInt(offset + 84));
        entity.setTap_count_to_next_book_String(cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85));
        entity.setUpdateBeanControl_ArrayWeight(cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86));
        entity.setBanner_config(cursor.isNull(offset + 87) ? null : cursor.getString(offset + 87));
        // The debug flags use the same nonzero test as every other boolean.
        entity.setDebug_adcontent_show(cursor.getShort(offset + 88) != 0);
        entity.setDebug_update_insert_num(cursor.getShort(offset + 89) != 0);
        entity.setDebug_debug_log(cursor.getShort(offset + 90) != 0);
        entity.setDebug_debug_toast(cursor.getShort(offset + 91) != 0);
        entity.setIs_first_to_template_interstitial(cursor.getShort(offset + 92) != 0);
        entity.setOnce_unlock_count(cursor.isNull(offset + 93) ? null : cursor.getString(offset + 93));
        entity.setFirst_autounlock_count(cursor.isNull(offset + 94) ? null : cursor.getString(offset + 94));
        entity.setRocket_float_clicked_1(cursor.isNull(offset + 95) ? null : cursor.getString(offset + 95));
        entity.setRocket_float_clicked_2(cursor.isNull(offset + 96) ? null : cursor.getString(offset + 96));
        entity.setRocket_unlock_time(cursor.isNull(offset + 97) ? null : cursor.getString(offset + 97));
        entity.setHint_unlock_count(cursor.isNull(offset + 98) ? null : cursor.getString(offset + 98));
        entity.setHint_default_count(cursor.isNull(offset + 99) ? null : cursor.getString(offset + 99));
        // This is the last column, offset + 100. After this call the entity holds exactly what the
        // row held.
        entity.setIsNewUser(cursor.getShort(offset + 100) != 0);
    }
    
    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(StarColoringInfoBean entity, long rowId)
    {
        // AbstractDao passes the rowid that SQLite returned from the insert, and because _id is
        // the INTEGER PRIMARY KEY, that rowid is the key itself. Example: inserting an entity with
        // a null id into a table whose largest _id is 7 normally gives rowId 8, and the entity's
        // id becomes 8.
        entity.setId(rowId);
        // The same value is returned as the Long key, so AbstractDao can use it without reading
        // the entity again.
        return rowId;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(StarColoringInfoBean entity)
    {
        // A null entity gives a null key here instead of an exception. An entity whose id is still
        // unset also gives null.
        if (entity != null)
        {
            return entity.getId();
        }
        else
        {
            return null;
        }
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(StarColoringInfoBean entity)
    {
        // Unlike getKey, this method uses entity directly, so it expects a non-null argument. It
        // returns true once an id has been set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable()
    {
        // Returns true for every instance. The three-argument readEntity, which overwrites an
        // existing entity in place, serves this updatable case.
        return true;
    }
    
    /** Properties of entity StarColoringInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties
    {
        /**
         * Each Property gives the ordinal, the Java type, the bean property name, whether it is
         * the primary key, and the column name. Id is the only one marked true, and it maps to
         * _id, the name createTable uses. Each ordinal equals the column index in createTable and
         * the offset readEntity adds.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        
        /**
         * Boolean properties are declared boolean.class even though the column type is INTEGER.
         * The column itself holds 1 or 0, as bindValues writes it.
         */
        public final static Property IsUserSubscription = new Property(1, boolean.class, "isUserSubscription", false, "IS_USER_SUBSCRIPTION");
        
        public final static Property IsUserHaveRateUs = new Property(2, boolean.class, "isUserHaveRateUs", false, "IS_USER_HAVE_RATE_US");
        
        /**
         * The property name UserUsage starts with a capital letter, unlike its neighbours. It is
         * used as it stands, and its column is USER_USAGE.
         */
        public final static Property UserUsage = new Property(3, int.class, "UserUsage", false, "USER_USAGE");
        
        public final static Property CurDay = new Property(4, String.class, "curDay", false, "CUR_DAY");
        
        public final static Property IsOpenVibration = new Property(5, boolean.class, "isOpenVibration", false, "IS_OPEN_VIBRATION");
        
        public final static Property IsOpenNotification = new Property(6, boolean.class, "isOpenNotification", false, "IS_OPEN_NOTIFICATION");
        
        public final static Property Start_time = new Property(7, String.class, "start_time", false, "START_TIME");
        
        public final static Property End_time = new Property(8, String.class, "end_time", false, "END_TIME");
        
        public final static Property IsDrawBackground = new Property(9, boolean.class, "isDrawBackground", false, "IS_DRAW_BACKGROUND");
        
        /**
         * long.class here matches getLong in readEntity and the long bound in bindValues.
         */
        public final static Property DownLoadFileTime = new Property(10, long.class, "downLoadFileTime", false, "DOWN_LOAD_FILE_TIME");
        
        public final static Property Show_ad_time = new Property(11, long.class, "show_ad_time", false, "SHOW_AD_TIME");
        
        public final static Property User_first_install_app_time = new Property(12, long.class, "user_first_install_app_time", false, "USER_FIRST_INSTALL_APP_TIME");
        
        public final static Property Android_ad_banner_switch = new Property(13, int.class, "android_ad_banner_switch", false, "ANDROID_AD_BANNER_SWITCH");
        
        public final static Property Android_ad_rest = new Property(14, int.class, "android_ad_rest", false, "ANDROID_AD_REST");
        
        public final static Property Android_ad_banner_style = new Property(15, int.class, "android_ad_banner_style", false, "ANDROID_AD_BANNER_STYLE");
        
        public final static Property Android_doubletap = new Property(16, int.class, "android_doubletap", false, "ANDROID_DOUBLETAP");
        
        public final static Property Android_show_ad_interval_count = new Property(17, int.class, "android_show_ad_interval_count", false, "ANDROID_SHOW_AD_INTERVAL_COUNT");
        
        public final static Property Android_reward_slot = new Property(18, int.class, "android_reward_slot", false, "ANDROID_REWARD_SLOT");
        
        public final static Property Android_user_watch_video_count_today = new Property(19, int.class, "android_user_watch_video_count_today", false, "ANDROID_USER_WATCH_VIDEO_COUNT_TODAY");
        
        public final static Property Android_paint_count = new Property(20, long.class, "android_paint_count", false, "ANDROID_PAINT_COUNT");
        
        public final static Property IsHaveGetChallengeTemplate = new Property(21, boolean.class, "isHaveGetChallengeTemplate", false, "IS_HAVE_GET_CHALLENGE_TEMPLATE");
        
        /**
         * This is a String property on a nullable TEXT column, so a query for rows with no value
         * must test for NULL rather than for an empty string.
         */
        public final static Property GetChallengeTemplateTime = new Property(22, String.class, "getChallengeTemplateTime", false, "GET_CHALLENGE_TEMPLATE_TIME");
        
        public final static Property Android_bonus_paint_count = new Property(23, int.class, "android_bonus_paint_count", false, "ANDROID_BONUS_PAINT_COUNT");
        
        public final static Property Android_bonus_interval_count = new Property(24, int.class, "android_bonus_interval_count", false, "ANDROID_BONUS_INTERVAL_COUNT");
        
        public final static Property Android_getBonus = new Property(25, boolean.class, "android_getBonus", false, "ANDROID_GET_BONUS");
        
        public final static Property Android_getOfflineUpdate = new Property(26, boolean.class, "android_getOfflineUpdate", false, "ANDROID_GET_OFFLINE_UPDATE");
        
        public final static Property Android_update_category_update = new Property(27, boolean.class, "android_update_category_update", false, "ANDROID_UPDATE_CATEGORY_UPDATE");
        
        public final static Property Android_update_category_challenge = new Property(28, boolean.class, "android_update_category_challenge", false, "ANDROID_UPDATE_CATEGORY_CHALLENGE");
        
        public final static Property Android_update_category_bonus = new Property(29, boolean.class, "android_update_category_bonus", false, "ANDROID_UPDATE_CATEGORY_BONUS");
        
        /**
         * The column name ANDROID__SUBSCRIPTION__LIST carries a double underscore. createTable
         * uses the same spelling, and a query built from this Property works only while the two
         * agree.
         */
        public final static Property Android_Subscription_List = new Property(30, int.class, "Android_Subscription_List", false, "ANDROID__SUBSCRIPTION__LIST");
        
        public final static Property IsFirstView_update = new Property(31, boolean.class, "isFirstView_update", false, "IS_FIRST_VIEW_UPDATE");
        
        public final static Property IsFirstView_bonus = new Property(32, boolean.class, "isFirstView_bonus", false, "IS_FIRST_VIEW_BONUS");
        
        public final static Property IsFirstView_challenge = new Property(33, boolean.class, "isFirstView_challenge", false, "IS_FIRST_VIEW_CHALLENGE");
        
        public final static Property IsOutOfBonus = new Property(34, boolean.class, "isOutOfBonus", false, "IS_OUT_OF_BONUS");
        
        public final static Property IsOutOfChallenge = new Property(35, boolean.class, "isOutOfChallenge", false, "IS_OUT_OF_CHALLENGE");
        
        public final static Property IsShouldShowAllAdvertisement = new Property(36, boolean.class, "isShouldShowAllAdvertisement", false, "IS_SHOULD_SHOW_ALL_ADVERTISEMENT");
        
        public final static Property EnterPaintCanvasCount = new Property(37, int.class, "enterPaintCanvasCount", false, "ENTER_PAINT_CANVAS_COUNT");
        
        public final static Property AppVersionName = new Property(38, String.class, "appVersionName", false, "APP_VERSION_NAME");
        
        public final static Property IsOldUserForTemplate = new Property(39, boolean.class, "isOldUserForTemplate", false, "IS_OLD_USER_FOR_TEMPLATE");
        
        public final static Property IsRecordOneEvent = new Property(40, boolean.class, "isRecordOneEvent", false, "IS_RECORD_ONE_EVENT");
        
        public final static Property IsRecordSevenEvent = new Property(41, boolean.class, "isRecordSevenEvent", false, "IS_RECORD_SEVEN_EVENT");
        
        public final static Property IsRecordRetentionEvent = new Property(42, boolean.class, "isRecordRetentionEvent", false, "IS_RECORD_RETENTION_EVENT");
        
        public final static Property OpenFindColorToolTime = new Property(43, long.class, "openFindColorToolTime", false, "OPEN_FIND_COLOR_TOOL_TIME");
        
        public final static Property IsOpenColorBooster = new Property(44, boolean.class, "isOpenColorBooster", false, "IS_OPEN_COLOR_BOOSTER");
        
        public final static Property IsFirstOpenColorHintWindow = new Property(45, boolean.class, "isFirstOpenColorHintWindow", false, "IS_FIRST_OPEN_COLOR_HINT_WINDOW");
        
        /**
         * This property is an int, not a boolean, so conditions on it take numbers rather than
         * true or false.
         */
        public final static Property Backup_interstitial_replace = new Property(46, int.class, "backup_interstitial_replace", false, "BACKUP_INTERSTITIAL_REPLACE");
        
        public final static Property IsFirstShowBoosterCourse = new Property(47, boolean.class, "isFirstShowBoosterCourse", false, "IS_FIRST_SHOW_BOOSTER_COURSE");
        
        public final static Property BoosterState = new Property(48, boolean.class, "boosterState", false, "BOOSTER_STATE");
        
        public final static Property BoosterToolEnableTime = new Property(49, long.class, "boosterToolEnableTime", false, "BOOSTER_TOOL_ENABLE_TIME");
        
        public final static Property IsHaveGetUpdateTemplate = new Property(50, boolean.class, "isHaveGetUpdateTemplate", false, "IS_HAVE_GET_UPDATE_TEMPLATE");
        
        public final static Property UpdateCountDownTime = new Property(51, long.class, "updateCountDownTime", false, "UPDATE_COUNT_DOWN_TIME");
        
        public final static Property UnLockUpdateDay = new Property(52, long.class, "unLockUpdateDay", false, "UN_LOCK_UPDATE_DAY");
        
        public final static Property Interstitial_inout2_time = new Property(53, int.class, "interstitial_inout2_time", false, "INTERSTITIAL_INOUT2_TIME");
        
        public final static Property ShowRateUsCount = new Property(54, int.class, "showRateUsCount", false, "SHOW_RATE_US_COUNT");
        
        public final static Property ShowRateUsWindowForOneWork = new Property(55, boolean.class, "showRateUsWindowForOneWork", false, "SHOW_RATE_US_WINDOW_FOR_ONE_WORK");
        
        public final static Property ShowRateUsWindowForTenWork = new Property(56, boolean.class, "showRateUsWindowForTenWork", false, "SHOW_RATE_US_WINDOW_FOR_TEN_WORK");
        
        public final static Property ShowRateUsFinish = new Property(57, boolean.class, "showRateUsFinish", false, "SHOW_RATE_US_FINISH");
        
        public final static Property IsShowAdMobWhenDisPlayTCash = new Property(58, boolean.class, "isShowAdMobWhenDisPlayTCash", false, "IS_SHOW_AD_MOB_WHEN_DIS_PLAY_TCASH");
        
        public final static Property IsShouldShowTCash = new Property(59, boolean.class, "isShouldShowTCash", false, "IS_SHOULD_SHOW_TCASH");
        
        public final static Property BoosterContinueTime = new Property(60, long.class, "boosterContinueTime", false, "BOOSTER_CONTINUE_TIME");
        
        public final static Property BoosterInitTime = new Property(61, long.class, "boosterInitTime", false, "BOOSTER_INIT_TIME");
        
        public final static Property Normal_restInterstitialTime = new Property(62, long.class, "normal_restInterstitialTime", false, "NORMAL_REST_INTERSTITIAL_TIME");
        
        public final static Property Challenge_restInterstitialTime = new Property(63, long.class, "challenge_restInterstitialTime", false, "CHALLENGE_REST_INTERSTITIAL_TIME");
        
        public final static Property Booster_time = new Property(64, long.class, "booster_time", false, "BOOSTER_TIME");
        
        public final static Property ClickBoosterDoubleTimeCount = new Property(65, int.class, "clickBoosterDoubleTimeCount", false, "CLICK_BOOSTER_DOUBLE_TIME_COUNT");
        
        /**
         * The property name and the column both spell intersitial as it stands. Renaming either
         * one alone breaks the link between the Property and its column.
         */
        public final static Property Intersitial_interval = new Property(66, long.class, "intersitial_interval", false, "INTERSITIAL_INTERVAL");
        
        public final static Property FindToolinitCount = new Property(67, int.class, "findToolinitCount", false, "FIND_TOOLINIT_COUNT");
        
        public final static Property FindToolCanUseCount = new Property(68, int.class, "findToolCanUseCount", false, "FIND_TOOL_CAN_USE_COUNT");
        
        public final static Property IsHaveWatchFindToolReward = new Property(69, boolean.class, "isHaveWatchFindToolReward", false, "IS_HAVE_WATCH_FIND_TOOL_REWARD");
        
        public final static Property BucketCount = new Property(70, int.class, "bucketCount", false, "BUCKET_COUNT");
        
        public final static Property BombCount = new Property(71, int.class, "bombCount", false, "BOMB_COUNT");
        
        public final static Property IsPurchaseNoAd = new Property(72, boolean.class, "isPurchaseNoAd", false, "IS_PURCHASE_NO_AD");
        
        public final static Property IsShowNoAdPopupWindow = new Property(73, boolean.class, "isShowNoAdPopupWindow", false, "IS_SHOW_NO_AD_POPUP_WINDOW");
        
        public final static Property IsPurchaseFeatured = new Property(74, boolean.class, "isPurchaseFeatured", false, "IS_PURCHASE_FEATURED");
        
        public final static Property IsShowPremiumsPopupWindow = new Property(75, boolean.class, "isShowPremiumsPopupWindow", false, "IS_SHOW_PREMIUMS_POPUP_WINDOW");
        
        public final static Property IsGetUpdateSpeedUp = new Property(76, boolean.class, "isGetUpdateSpeedUp", false, "IS_GET_UPDATE_SPEED_UP");
        
        public final static Property IsGetChallengeSpeedUp = new Property(77, boolean.class, "isGetChallengeSpeedUp", false, "IS_GET_CHALLENGE_SPEED_UP");
        
        public final static Property UnLockCardCount = new Property(78, int.class, "unLockCardCount", false, "UN_LOCK_CARD_COUNT");
        
        /**
         * BANNER_CONTROL__COUNTRY also carries a double underscore, matching createTable.
         */
        public final static Property BannerControl_Country = new Property(79, String.class, "bannerControl_Country", false, "BANNER_CONTROL__COUNTRY");
        
        public final static Property Finished_count_onceTime_fromBook = new Property(80, int.class, "finished_count_onceTime_fromBook", false, "FINISHED_COUNT_ONCE_TIME_FROM_BOOK");
        
        /**
         * This is the String companion of Finished_count_onceTime_fromBook. Its column ends in
         * __STRING with two underscores, and the two other companions below follow the same
         * pattern.
         */
        public final static Property Finished_count_onceTime_fromBook_String = new Property(81, String.class, "finished_count_onceTime_fromBook_String", false, "FINISHED_COUNT_ONCE_TIME_FROM_BOOK__STRING");
        
        public final static Property Finished_count_to_next_book = new Property(82, int.class, "finished_count_to_next_book", false, "FINISHED_COUNT_TO_NEXT_BOOK");
        
        public final static Property Finished_count_to_next_book_String = new Property(83, String.class, "finished_count_to_next_book_String", false, "FINISHED_COUNT_TO_NEXT_BOOK__STRING");
        
        public final static Property Tap_count_to_next_book = new Property(84, int.class, "tap_count_to_next_book", false, "TAP_COUNT_TO_NEXT_BOOK");
        
        public final static Property Tap_count_to_next_book_String = new Property(85, String.class, "tap_count_to_next_book_String", false, "TAP_COUNT_TO_NEXT_BOOK__STRING");
        
        public final static Property UpdateBeanControl_ArrayWeight = new Property(86, String.class, "updateBeanControl_ArrayWeight", false, "UPDATE_BEAN_CONTROL__ARRAY_WEIGHT");
        
        public final static Property Banner_config = new Property(87, String.class, "banner_config", false, "BANNER_CONFIG");
        
        public final static Property Debug_adcontent_show = new Property(88, boolean.class, "debug_adcontent_show", false, "DEBUG_ADCONTENT_SHOW");
        
        public final static Property Debug_update_insert_num = new Property(89, boolean.class, "debug_update_insert_num", false, "DEBUG_UPDATE_INSERT_NUM");
        
        public final static Property Debug_debug_log = new Property(90, boolean.class, "debug_debug_log", false, "DEBUG_DEBUG_LOG");
        
        public final static Property Debug_debug_toast = new Property(91, boolean.class, "debug_debug_toast", false, "DEBUG_DEBUG_TOAST");
        
        public final static Property Is_first_to_template_interstitial = new Property(92, boolean.class, "is_first_to_template_interstitial", false, "IS_FIRST_TO_TEMPLATE_INTERSTITIAL");
        
        /**
         * Once_unlock_count and every property after it up to Hint_default_count are String. Range
         * queries on them therefore follow text ordering, where "10" sorts before "9".
         */
        public final static Property Once_unlock_count = new Property(93, String.class, "once_unlock_count", false, "ONCE_UNLOCK_COUNT");
        
        public final static Property First_autounlock_count = new Property(94, String.class, "first_autounlock_count", false, "FIRST_AUTOUNLOCK_COUNT");
        
        public final static Property Rocket_float_clicked_1 = new Property(95, String.class, "rocket_float_clicked_1", false, "ROCKET_FLOAT_CLICKED_1");
        
        public final static Property Rocket_float_clicked_2 = new Property(96, String.class, "rocket_float_clicked_2", false, "ROCKET_FLOAT_CLICKED_2");
        
        public final static Property Rocket_unlock_time = new Property(97, String.class, "rocket_unlock_time", false, "ROCKET_UNLOCK_TIME");
        
        public final static Property Hint_unlock_count = new Property(98, String.class, "hint_unlock_count", false, "HINT_UNLOCK_COUNT");
        
        public final static Property Hint_default_count = new Property(99, String.class, "hint_default_count", false, "HINT_DEFAULT_COUNT");
        
        /**
         * Ordinal 100 is the last, so Properties has 101 entries, one per table column. A new
         * field needs the next ordinal, 101, and the same index in createTable and readEntity.
         */
        public final static Property IsNewUser = new Property(100, boolean.class, "isNewUser", false, "IS_NEW_USER");
    }
    
}
