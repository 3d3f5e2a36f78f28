/*
 * Outcomes a page turn can report: a missing previous or next page, a chapter load failure, or
 * success.
 */
package com.obtetro.sandboxdemo.pageTransform;

public enum BookStatus {
    /**
     * 上一页状态
     */
    NO_PRE_PAGE,

    /**
     * 下一页状态
     */
    NO_NEXT_PAGE,

    /**
     * 上一章加载失败
     */
    PRE_CHAPTER_LOAD_FAILURE,

    /**
     * 下一章加载失败
     */
    NEXT_CHAPTER_LOAD_FAILURE,

    /**
     * 加载成功
     */
    LOAD_SUCCESS
}
