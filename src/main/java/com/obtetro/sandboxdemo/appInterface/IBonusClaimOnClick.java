/*
 * Callback for claiming a bonus on a work, with a flag that tells online from offline.
 */
package com.obtetro.sandboxdemo.appInterface;

import com.obtetro.sandboxdemo.bean.UserOfflineWork;

public interface IBonusClaimOnClick {
    void onBonusClaimClick(UserOfflineWork userOfflineWork, boolean isOnline);
}
