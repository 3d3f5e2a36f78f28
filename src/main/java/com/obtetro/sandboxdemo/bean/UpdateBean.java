/*
 * Update batch made of a count, a reward flag and the list of updated items. The list is typed as
 * IUpdatePojo so PageBean entries fit.
 */
package com.obtetro.sandboxdemo.bean;

import java.util.ArrayList;

public class UpdateBean {

    private int updateCount;
    private boolean isReward;

    private ArrayList<IUpdatePojo> updateList;

    /**
     * Keeps the given list itself, so later changes by the caller show through getUpdateList.
     * updateCount is stored as passed and is not checked against the list size.
     */
    public UpdateBean(int updateCount, boolean isReward, ArrayList<IUpdatePojo> updateList) {
        this.updateCount = updateCount;
        this.updateList = updateList;
        this.isReward = isReward;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    public ArrayList<IUpdatePojo> getUpdateList() {
        return updateList;
    }

    public void setUpdateList(ArrayList<IUpdatePojo> updateList) {
        this.updateList = updateList;
    }

    public void setReward(boolean reward) {
        isReward = reward;
    }

    public boolean isReward() {
        return isReward;
    }
}
