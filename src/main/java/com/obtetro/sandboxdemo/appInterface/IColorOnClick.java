/*
 * Callbacks for a cell identified by row and column: single and double clicks with a color ID, and
 * the end of its animation.
 */
package com.obtetro.sandboxdemo.appInterface;

public interface IColorOnClick {
    void onColorDoubleClick(int row, int column, int colorID);

    void onColorClick(int row, int column, int colorID);

    void onColorAnimEnd(int row, int column);
}
