/*
 * Mutable record for one colour region. It holds the original, gray-converted and draw colours, an
 * index, the region's float rectangle and its top-left point, and an int box for its number label.
 * It also carries a selection flag, an explore flag and shapexIndex. The constructor fills only
 * the colour and rectangle data; the label box, the flags and shapexIndex stay at 0 or false until
 * their setters run.
 */
package com.obtetro.sandboxdemo.bean;

import android.graphics.RectF;

public class ColorBean {

    private int originalColor;//原始颜色
    private int grayColor;//颜色转换的灰度值
    private int index;//存放工具index--代表索引
    private int drawColor;//转换后颜色 根据灰色系数转换的颜色
    private RectF colorRect;//色值所在的矩形区域[left,top,right,bottom]
    private int colorNum;//数字

    private float colorRectLeft;
    private float colorRectTop;

    /**
     * Integer bounds of the number label. They are kept apart from the float colorRect and filled
     * only through the four setters.
     */
    private int colorNumLeft;
    private int colorNumTop;
    private int colorNumRight;
    private int colorNumBottom;


    private boolean isClick;//记录选中
    private int shapexIndex;

   

    /**
     * Defaults to false; only setHaveExplore changes it.
     */
    private boolean isHaveExplore;

    public boolean isHaveExplore() {
        return isHaveExplore;
    }

    public void setHaveExplore(boolean haveExplore) {
        isHaveExplore = haveExplore;
    }


    public int getShapexIndex() {
        return shapexIndex;
    }

    public void setShapexIndex(int shapexIndex) {
        this.shapexIndex = shapexIndex;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * colorNum comes first here, although it is stored after the colours, and four ints follow in
     * a row, so swapped arguments still compile. colorRect keeps the caller's own RectF, so later
     * changes to that object show through getColorRect.
     */
    public ColorBean(int colorNum, int originalColor, int grayColor, int index,
                     int drawColor, RectF colorRect, float colorRectLeft, float colorRectTop) {
        this.originalColor = originalColor;
        this.grayColor = grayColor;
        this.index = index;
        this.drawColor = drawColor;
        this.colorRect = colorRect;
        this.colorNum = colorNum;
        this.colorRectTop = colorRectTop;
        this.colorRectLeft = colorRectLeft;


    }

    public int getColorNum() {
        return colorNum;
    }

    public RectF getColorRect() {
        return colorRect;
    }

    public int getOriginalColor() {
        return originalColor;
    }

    public void setOriginalColor(int originalColor) {
        this.originalColor = originalColor;
    }

    public int getGrayColor() {
        return grayColor;
    }

    public void setGrayColor(int grayColor) {
        this.grayColor = grayColor;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getDrawColor() {
        return drawColor;
    }

    public void setDrawColor(int drawColor) {
        this.drawColor = drawColor;
    }

    public int getColorNumLeft() {
        return colorNumLeft;
    }

    public void setColorNumLeft(int colorNumLeft) {
        this.colorNumLeft = colorNumLeft;
    }

    public int getColorNumTop() {
        return colorNumTop;
    }

    public void setColorNumTop(int colorNumTop) {
        this.colorNumTop = colorNumTop;
    }

    public int getColorNumRight() {
        return colorNumRight;
    }

    public void setColorNumRight(int colorNumRight) {
        this.colorNumRight = colorNumRight;
    }

    public int getColorNumBottom() {
        return colorNumBottom;
    }

    public void setColorNumBottom(int colorNumBottom) {
        this.colorNumBottom = colorNumBottom;
    }
}
