/*
 * Callbacks from a pannable, zoomable grid view: matrix and translation changes, cell taps, touch
 * release, long press start and end on a cell, the help tool, and double taps.
 */
package com.obtetro.sandboxdemo.appInterface;

public interface IMatrixChangeListener {
    /**
     * 移动和缩放都会调用
     */
    void onMatrixChange();

    /**
     * 移动会调用
     */
    void onTranslation();

    /**
     * 点击涂色回调
     */
    void onDrawColor(boolean isDoubleClick, int row, int column);

    void onActionUp();

    void onLongPressFirst(int row, int column);

    void onLongPressEnd(int row, int column);

    void onHelpToolShow();

    /**
     * Passes the scale value and a y value with the double tap.
     */
    void onDoubleTap(float scale, float y_value);
}
