/*
 * Single no-argument callback fired when the update list view is clicked.
 */
package com.obtetro.sandboxdemo.appInterface;

public interface IUpdateListViewOnClick {
    void onUpdateListViewClick();
}
