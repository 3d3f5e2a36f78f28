/*
 * Holds app-wide numeric codes for list view types, click actions, bonus and challenge states,
 * recommendation kinds, categories and thresholds, plus two unlock counts that can change at
 * runtime. Most fields are compile-time constants. UPDATE_COUNT_PER_TIME_FIRST and
 * UPDATE_COUNT_PER_TIME_TWICE are plain statics that start at 50 and 20. init() may overwrite them
 * from the stored StarColoringInfoBean, so code that reads them before init() runs gets the
 * defaults.
 */
package com.obtetro.sandboxdemo.constants;

import com.obtetro.sandboxdemo.bean.StarColoringInfoBean;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;

/**
 * 应用中需要用到的常量.
 */
public class PixelArtConstants {
    public static final int VIEW_UPDATE_HEADER = 2;

    public static final int VIEW_SIMPLE_TEMPLATE = 3;

    public static final int VIEW_BONUS_HEADER = 4;

    public static final int VIEW_BONUS_TITLE = 5;

    public static final int VIEW_BONUS_SIMPLE_TEMPLATE = 6;

    public static final int VIEW_UPDATE_COUNT_DOWN = 7;

    public static final int VIEW_CHALLENGE_COUNT_DOWN = 8;

    public static final int VIEW_CHALLENGE_HEADER_ONE = 11;

    public static final int VIEW_CHALLENGE_SIMPLE = 13;

    public static final int LIST_NATIVE_APP_INSTALL_AD = 14;

    public static final int LIST_NATIVE_CONTENT_AD = 15;

    /**
     * List item type code; the values 14 to 16 sit after the VIEW_ codes, so they can share one
     * adapter's type space.
     */
    public static final int LIST_NATIVE_AD = 16;

    public static final int PREMIUMS_MARK = 101; // 高级标记

    @Deprecated
    public static final int TEMPLATE_LIKE_CLICK = 11; // 模板like点击

    @Deprecated
    public static final int TEMPLATE_REWARD_CLICK = 12; // 模板奖励点击

    public static final int TEMPLATE_CARD_CLICK = 10; // 模板点击

    public static final int Challenge_TEMPLATE_ID = 103;

    public static final int UPDATE_COUNT_PER_TIME = 60; // 每次添加更新项的个数

    /**
     * Not final so that init() can replace it with the stored value; any class that copied the
     * value earlier keeps the old number.
     */
    public static int UPDATE_COUNT_PER_TIME_FIRST = 50; // 首次自动解锁的个数

    public static int UPDATE_COUNT_PER_TIME_TWICE = 20; // 之后每次解锁的个数

    public static final int UPDATE_LINE_ID = 0;

    public static final String IS_START_WITH_USER_ARTWORK = "is_start_with_user_artwork";

    public static final int SAVE_VIDEO_MIN_TIME = 5; // 保存视频的最小运行时间

    // 奖励项开放位置
    public static final int BONUS_DISPLAY = 1;

    // 奖励项不开放位置
    public static final int BONUS_NOT_ARRIVE = -1;

    // 活动项开放位置
    public static final int CHALLENGE_DISPLAY = 1;

    // 活动项可玩
    public static final int CHALLENGE_CAN_PLAY = 2;

    // 活动项已过期
    public static final int CHALLENGE_EXPIRED = 3;

    // 活动项不开放位置
    public static final int CHALLENGE_NOT_ARRIVE = -1;

    public static final int BONUS_PURSE = 0; // 钱包

    public static final int BONUS_VEHICLE = 1; // 车辆

    public static final int BONUS_LITTLE = 2; // 可爱的小动物

    public static final int BONUS_FLOWERS = 5; // 花

    public static final int BONUS_BUTTER = 4; // butter

    /**
     * Several BONUS_ codes share numbers (2 is also BONUS_LITTLE and BONUS_KONGFU), so compare a
     * value only against codes meant for the same field.
     */
    public static final int BONUS_CAN_PLAY = 2; // 奖励项可玩

    public static final int BONUS_KONGFU = 2; // 功夫熊猫

    public static final int BONUS_DRESS = 4; // 裙子

    public static final int BONUS_ICE = 3; // 魔幻冰雪

    public static final int BONUS_EMOJI = 3; // 表情

    public static final int BONUS_ARTS = 5; // 绘画艺术

    public static final int BONUS_TREE = 7; // 圣诞树

    public static final int BONUS_SCOOTER = 7; // 滑板

    public static final int BONUS_ANCIENT = 7; // 远古的生物

    public static final int BONUS_SWEETIE = 7; // 甜食

    public static final int BONUS_BUTTER_2 = 8; // butter

    public static final int BONUS_EMOJI_2 = 8; // 表情

    public static final int BONUS_ICE_2 = 7; // 冰

    public static final int BONUS_TREE_2 = 8; // 圣诞树

    public static final int BONUS_SCOOTER_2 = 8; // 滑板

    public static final int BONUS_ARTS_2 = 8; // 绘画艺术

    // 更新精选推荐
    public static final int RECOMMEND_UPDATE = 1;

    // 奖励项推荐
    public static final int RECOMMEND_BONUS = 2;

    // 活动项推荐
    public static final int RECOMMEND_CHALLENGE = 3;

    // 涂色画布完成度阈值：0.3
    public static final float SHARE_REQUEST_NATIVE_COMPLETION = 0.3f;

    // 涂色数量阈值
    public static final int COLOR_OVER_COUNT = 20;

    // 涂色画布完成度：1.0
    public static final float CANVAS_COMPLETION = 1.0f;

    // 插页式广告间隔时间
    public static final int INTERSTITIAL_INTERVAL_TIME = 10;

    // 更新（离线）
    public static final int CATEGORY_UPDATE_OFFLINE = 1;

    // 更新（在线）
    public static final int CATEGORY_UPDATE_ONLINE = 2;

    // 奖励
    public static final int CATEGORY_BONUS = 3;

    // 活动
    public static final int CATEGORY_CHALLENGE = 4;

    /**
     * Loads the stored counts record and parses both unlock counts from its string fields. A
     * missing record leaves the current values in place. Both assignments share one try, so a
     * failure keeps whatever was already set. For example, "30" and "abc" give FIRST = 30 while
     * TWICE stays at 20. A null string also throws inside parseInt and is caught the same way.
     */
    public static void init() {
        StarColoringInfoBean starColoringInfoBean = GreenDaoUtils.queryStarColoringInfoBean();

        if (starColoringInfoBean == null) {
            return;
        }

        try {
            UPDATE_COUNT_PER_TIME_FIRST =
                    Integer.parseInt(starColoringInfoBean.getFirst_autounlock_count());
            UPDATE_COUNT_PER_TIME_TWICE =
                    Integer.parseInt(starColoringInfoBean.getOnce_unlock_count());
        } catch (Exception e) {
        }
    }
}
