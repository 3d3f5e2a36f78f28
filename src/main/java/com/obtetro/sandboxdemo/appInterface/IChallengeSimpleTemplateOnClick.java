/*
 * Callback for a click on a simple template in challenge mode; it carries only the work it refers
 * to.
 */
package com.obtetro.sandboxdemo.appInterface;

import com.obtetro.sandboxdemo.bean.UserOfflineWork;

public interface IChallengeSimpleTemplateOnClick {
    /**
     * @param userOfflineWork 模板信息
     */
    void onChallengeSimpleTemplateClick(UserOfflineWork userOfflineWork);
}
