/*
 * Callback for a click on the offline update header; the level is a 0-based bucket of ten as
 * listed below.
 */
package com.obtetro.sandboxdemo.appInterface;

import com.obtetro.sandboxdemo.bean.UpdateBean;

public interface IUpdateOfflineHeaderOnClick {
    /**
     *
     * @param ub 信息
     * @param level 0：1~10 1：11~20 2：21~30 3：31~40
     */
    void onUpdateOfflineHeaderOnClick(UpdateBean ub, int level);
}
