/*
 * Share view callbacks; recommendation code is -1 when none.
 */
package com.obtetro.sandboxdemo.presenter;

public interface IShareView {
    void showShareLayout();

    void showRecommendLayout(int categoryRecommendType);
}
