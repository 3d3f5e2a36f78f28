/*
 * Share presenter contract: layout, recommendation, video save hooks.
 */
package com.obtetro.sandboxdemo.presenter;

public interface ISharePresenter {
    void startShareLayout();

    void checkIsRecommendCategoryExit();

    void onSaveVideoFinish();

    void onSaveVideo();
}
