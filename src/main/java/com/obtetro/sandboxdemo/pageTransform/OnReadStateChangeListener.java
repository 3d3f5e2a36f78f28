package com.obtetro.sandboxdemo.pageTransform;

/**
 * 小说页面阅读状态监听
 */

public interface OnReadStateChangeListener {

    /**
     * 当文章改变时回调
     */
    void onChapterChanged(int variation);

    /**
     * 当页面改变时回调
     * @param chapterIndex 章节索引
     * @param pageIndex 页面索引
     */
    void onPageChanged(int chapterIndex, int pageIndex);

    /** 当加载失败时 */
    void onLoadChapterFailure(int chapterIndex);

    /**
     * Takes no arguments. Page changes are reported through onPageChanged.
     */
    void onFlip();

    void onCenterClick();
}
