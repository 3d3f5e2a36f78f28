/*
 * Callback for a recommended item click, identified only by its page ID string.
 */
package com.obtetro.sandboxdemo.appInterface;

public interface IRecommendSelfItemOnClick {
    void onRecommendSelfItemClick(String pageId);
}
