/*
 * Callback for the get action in a challenge header, passing the work and its position.
 */
package com.obtetro.sandboxdemo.appInterface;

import com.obtetro.sandboxdemo.bean.UserOfflineWork;

public interface IChallengeHeaderGetOnClick {
    void onChallengeHeaderGetClick(UserOfflineWork userOfflineWork, int position);
}
