/*
 * Process-wide singleton that picks which category, update, bonus or challenge, the share screen
 * recommends next. Three flags remember which categories were already returned in the current
 * round, so eligible categories take turns. Once every eligible one has been offered, the flags
 * reset and the rotation restarts. Eligibility combines fields of the passed StarColoringInfoBean
 * with database queries through GreenDaoUtils.
 */
package com.obtetro.sandboxdemo.presenter;

import com.obtetro.sandboxdemo.bean.StarColoringInfoBean;
import com.obtetro.sandboxdemo.constants.PixelArtConstants;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;

public class IShareCommendManager {
    private static IShareCommendManager instance;

    private IShareCommendManager() {
    }

    public static synchronized IShareCommendManager getInstance() {
        if (instance == null) {
            instance = new IShareCommendManager();
        }
        return instance;
    }

    /**
     * Round state shared by all callers of the singleton; true means that category was already
     * recommended this round.
     */
    private boolean isCommendUpdate = false;
    private boolean isCommendBonus = false;
    private boolean isCommendChallenge = false;


    /**
     * Checks in fixed order: update, bonus, challenge. Example with all three eligible: calls
     * return UPDATE, BONUS, CHALLENGE; on the fourth call all flags are true, they reset and
     * UPDATE returns again. With only update eligible, every call returns UPDATE. Returns -1 for a
     * null bean or when nothing is eligible.
     */
    public int checkCategoryCommend(StarColoringInfoBean mStarColoringInfoBean) {
        if (mStarColoringInfoBean != null) {

            //更新
            if (isUpdateCanRecommend(mStarColoringInfoBean)) {
                if (!isCommendUpdate) {
                    isCommendUpdate = true;
                    return PixelArtConstants.RECOMMEND_UPDATE;
                }
            }

            //赠送
            if (isBonusCanRecommend(mStarColoringInfoBean)) {
                if (!isCommendBonus) {
                    isCommendBonus = true;
                    return PixelArtConstants.RECOMMEND_BONUS;
                }
            }

            //world
            if (isChallengeCanRecommend(mStarColoringInfoBean)) {
                if (!isCommendChallenge) {
                    isCommendChallenge = true;
                    return PixelArtConstants.RECOMMEND_CHALLENGE;
                }
            }

            // Reached only when every eligible category was already offered this round; the reset
            // lets the second pass start a new round.
            isCommendUpdate = false;
            isCommendBonus = false;
            isCommendChallenge = false;

            if (isUpdateCanRecommend(mStarColoringInfoBean)) {
                if (!isCommendUpdate) {
                    isCommendUpdate = true;
                    return PixelArtConstants.RECOMMEND_UPDATE;
                }
            }

            if (isBonusCanRecommend(mStarColoringInfoBean)) {
                boolean isBonusCanUnLock = GreenDaoUtils.isBonusCanUnLock();
                if (isBonusCanUnLock) {
                    if (!isCommendBonus) {
                        isCommendBonus = true;
                        return PixelArtConstants.RECOMMEND_BONUS;
                    }
                }
            }

            if (isChallengeCanRecommend(mStarColoringInfoBean)) {
                if (!isCommendChallenge) {
                    isCommendChallenge = true;
                    return PixelArtConstants.RECOMMEND_CHALLENGE;
                }
            }
        }
        return -1;
    }


    public boolean isUpdateCanRecommend(StarColoringInfoBean mStarColoringInfoBean) {
        if (mStarColoringInfoBean == null) return false;
        // Requires the update template not yet taken, the offline update switch on, and at least
        // one stored update page.
        return !mStarColoringInfoBean.getIsHaveGetUpdateTemplate() && mStarColoringInfoBean.getAndroid_getOfflineUpdate() && GreenDaoUtils.queryUpdatePageBeanList().size() > 0;
    }

    public boolean isBonusCanRecommend(StarColoringInfoBean mStarColoringInfoBean) {
        // Expects a non-null bean; checkCategoryCommend checks this before calling.
        return mStarColoringInfoBean.getAndroid_getBonus() && GreenDaoUtils.isBonusCanUnLock();
    }

    public boolean isChallengeCanRecommend(StarColoringInfoBean mStarColoringInfoBean) {
        if (mStarColoringInfoBean == null) {
            return false;
        }
        boolean isFirstGetChallenge = GreenDaoUtils.isFirstGetChallenge();
        boolean isHaveGetWorldTemplate = mStarColoringInfoBean.getIsHaveGetChallengeTemplate();
        boolean isTodayHaveMoreChallenge = GreenDaoUtils.queryHaveMoreChallengeTemplate();
        // Recommend only when this is not the first challenge fetch, the challenge template was
        // not yet taken, and the database reports more challenge templates.
        if (!isFirstGetChallenge && !isHaveGetWorldTemplate && isTodayHaveMoreChallenge) {
            return true;
        }
        return false;
    }
}
