/*
 * Maps a bonus theme's display name to the number of paintings needed to unlock it and to a
 * drawable for its image. Names are matched by substring against a fixed list of keys, and a "2"
 * in the name selects the second table of counts. The image lookup searches the bonus group
 * records in the local database.
 */
package com.obtetro.sandboxdemo.tools;

import android.content.Context;

import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.App;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;
import com.obtetro.sandboxdemo.constants.PixelArtConstants;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;

import java.util.Locale;

/**
 * 奖励(bonus)主题: 解锁所需着色数量和展示图片.
 */
public class CategoryThemeUtils {

    /**
     * 主题名关键字(与 PixelArtConstants.BONUS_* 对应), 第二期主题名带 "2"
     */
    private static final String[] BONUS_KEYS = {"purse", "vehicle", "little", "flower", "butter",
            "kongfu", "dress", "sweet", "ice", "emoji", "art", "tree", "scooter", "ancient"};

    /**
     * Must keep the same order and length as BONUS_KEYS, because both are indexed by the same i.
     */
    private static final int[] BONUS_PAINT_COUNT = {PixelArtConstants.BONUS_PURSE,
            PixelArtConstants.BONUS_VEHICLE, PixelArtConstants.BONUS_LITTLE, PixelArtConstants.BONUS_FLOWERS,
            PixelArtConstants.BONUS_BUTTER, PixelArtConstants.BONUS_KONGFU, PixelArtConstants.BONUS_DRESS,
            PixelArtConstants.BONUS_SWEETIE, PixelArtConstants.BONUS_ICE, PixelArtConstants.BONUS_EMOJI,
            PixelArtConstants.BONUS_ARTS, PixelArtConstants.BONUS_TREE, PixelArtConstants.BONUS_SCOOTER,
            PixelArtConstants.BONUS_ANCIENT};

    /**
     * Same order as BONUS_KEYS, with second-series counts where they differ.
     */
    private static final int[] BONUS_PAINT_COUNT_2 = {PixelArtConstants.BONUS_PURSE,
            PixelArtConstants.BONUS_VEHICLE, PixelArtConstants.BONUS_LITTLE, PixelArtConstants.BONUS_FLOWERS,
            PixelArtConstants.BONUS_BUTTER_2, PixelArtConstants.BONUS_KONGFU, PixelArtConstants.BONUS_DRESS,
            PixelArtConstants.BONUS_SWEETIE, PixelArtConstants.BONUS_ICE_2, PixelArtConstants.BONUS_EMOJI_2,
            PixelArtConstants.BONUS_ARTS_2, PixelArtConstants.BONUS_TREE_2, PixelArtConstants.BONUS_SCOOTER_2,
            PixelArtConstants.BONUS_ANCIENT};

    /**
     * 获取奖励主题解锁需要的着色数量, 未知主题取最大值
     */
    public static int getBonusDeblockingPaintCountByCategoryName(String categoryName) {
        if (categoryName != null) {
            // Lowercased with the English locale and with spaces removed, so "Ice Cream 2" becomes
            // "icecream2".
            String name = categoryName.toLowerCase(Locale.ENGLISH).replace(" ", "");
            for (int i = 0; i < BONUS_KEYS.length; i++) {
                // The first key in array order wins. "icecream2" contains none of the eight
                // earlier keys, matches "ice" at index 8 and contains "2", so it returns
                // BONUS_ICE_2. Any '2' anywhere in the name selects the second table.
                if (name.contains(BONUS_KEYS[i])) {
                    return name.contains("2") ? BONUS_PAINT_COUNT_2[i] : BONUS_PAINT_COUNT[i];
                }
            }
        }
        // Returned both for a null name and for names that match no key.
        return PixelArtConstants.BONUS_ARTS_2;
    }

    /**
     * 获取奖励主题的展示图片: 与奖励分组图标相同(category_N), 没有时用默认图标
     */
    public static int getBonusDisplayImageIdByCategoryName(String categoryName) {
        for (UserOfflineWork work : GreenDaoUtils.queryBonusGroup()) {
            // equalsIgnoreCase with a null categoryName is false, so a null name falls through to
            // the default icon.
            if (work.getCategoryName() != null && work.getCategoryName().equalsIgnoreCase(categoryName)) {
                Context context = App.getInstance();
                int resId = context.getResources().getIdentifier("category_" + work.getCategory(),
                        "drawable", context.getPackageName());
                if (resId != 0) {
                    return resId;
                }
                // Only the first record with a matching name is considered; if its category_N
                // drawable is missing, the search stops there instead of trying later records.
                break;
            }
        }
        return R.drawable.pixel_icon_dress;
    }
}
