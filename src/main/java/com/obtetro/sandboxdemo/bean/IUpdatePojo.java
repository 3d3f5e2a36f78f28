/*
 * Item contract that PageBean implements so pages can sit in UpdateBean's update list.
 */
package com.obtetro.sandboxdemo.bean;

public interface IUpdatePojo {
    String getName();

    boolean getIsFinish();

    int getUnLock_Order();

    void setIsNew(boolean isNew);

    boolean isNativeAd();
}
