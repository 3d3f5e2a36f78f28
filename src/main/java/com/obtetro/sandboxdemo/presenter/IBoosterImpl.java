/*
 * Searches the coloring grid for a large unfinished region to aim the booster tutorial at, and
 * passes the result to the view once. checkBoosterCourseCondition runs findBoosterColorBeanNum on
 * a new thread. That method grows each candidate region with a stack-based flood fill, using
 * findColorBeanShapeIndex for neighbour indices and checkColorBeanIsConnect to push matches. The
 * explore marks set on beans are never reset here, so a bean already reached never becomes a new
 * starting point.
 */
package com.obtetro.sandboxdemo.presenter;

import android.os.Handler;

import com.obtetro.sandboxdemo.bean.ColorBean;
import com.obtetro.sandboxdemo.bean.StarColoringInfoBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class IBoosterImpl implements IBoosterPresenter {
    /**
     * View and handler are held weakly so the presenter does not keep them alive; clear drops
     * both.
     */
    private WeakReference<IBoosterView> mIBoosterViewWeakReference;
    private WeakReference<Handler> mHandlerWeakReference;
    private StarColoringInfoBean mStarColoringInfoBean;

    private ArrayList<ColorBean> mColorBeanArrayList;
    /**
     * Lookup from shape index to bean; any neighbour index with no entry is ignored.
     */
    private HashMap<Integer, ColorBean> mColorBeanHashMap;
    /**
     * Row width in cells, used as the index offset between vertically adjacent cells.
     */
    private int rectWidth;
    private HashMap<Integer, Integer> mConnectPaintCountHashMap;
    /**
     * Work stack of the flood fill, created lazily and shared by its helper calls.
     */
    private Stack<ColorBean> mColorBeanStack;

    public IBoosterImpl(IBoosterView iBoosterView, StarColoringInfoBean starColoringInfoBean, ArrayList<ColorBean> colorBeanArrayList, HashMap<Integer, ColorBean> colorBeanHashMap, int rectWidth, Handler handler) {
        mIBoosterViewWeakReference = new WeakReference<>(iBoosterView);
        mStarColoringInfoBean = starColoringInfoBean;
        mHandlerWeakReference = new WeakReference<>(handler);
        mColorBeanArrayList = colorBeanArrayList;
        this.rectWidth = rectWidth;
        mColorBeanHashMap = colorBeanHashMap;
    }

    @Override
    public void checkBoosterCourseCondition() {
        if (mStarColoringInfoBean != null && mStarColoringInfoBean.getIsFirstShowBoosterCourse()) {
            // Cleared before the thread starts, so a repeated call does not launch a second
            // search.
            mStarColoringInfoBean.setIsFirstShowBoosterCourse(false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // showBoosterCourse runs on this worker thread, not the main thread, and may
                    // receive null when no region qualifies.
                    if (mIBoosterViewWeakReference.get() != null) {
                        mIBoosterViewWeakReference.get().showBoosterCourse(findBoosterColorBeanNum());
                    }
                }
            }).start();
        }
    }

    /**
     * Returns the first unfinished color bean whose connected area of the same color number
     * reaches 20 beans, or null if there is none.
     */
    private ColorBean findBoosterColorBeanNum() {
        if (mConnectPaintCountHashMap == null) {
            mConnectPaintCountHashMap = new HashMap<>();
        }
        if (mColorBeanStack == null) {
            mColorBeanStack = new Stack<>();
        }
        ColorBean colorBean = null;
        if (mColorBeanArrayList != null) {
            boolean isExplore = false;
            for (int i = 0; i < mColorBeanArrayList.size(); i++) {
                if (mColorBeanArrayList.get(i) != null) {
                    ColorBean currentBean = mColorBeanArrayList.get(i);
                    int colorNum = currentBean.getColorNum();
                    // Start only from a bean with a nonzero color number, a draw color still
                    // differing from its original color, and no explore mark.
                    if (colorNum != 0 && currentBean.getOriginalColor() != currentBean.getDrawColor() && !currentBean.isHaveExplore()) {
                        currentBean.setHaveExplore(true);
                        mColorBeanStack.push(currentBean);
                        int count = 0;
                        // One pop per pass. Example: on the 20th pass 19 beans were popped and the
                        // stack is still non-empty, so the region holds at least 20 beans and
                        // currentBean is returned. If the stack empties first, the scan moves on.
                        while (!mColorBeanStack.isEmpty()) {
                            count++;
                            if (count >= 20) {
                                colorBean = currentBean;
                                isExplore = true;
                                break;
                            }
                            ColorBean colorBean1 = mColorBeanStack.pop();
                            findColorBeanShapeIndex(colorBean1.getShapexIndex(), colorNum);
                        }
                        if (isExplore) {
                            break;
                        }
                    }
                }

            }
        }
        return colorBean;
    }

    /**
     * Offsets assume row-major indices, index = row * rectWidth + column.
     */
    private void findColorBeanShapeIndex(int shapexIndex, int colorNum) {
        int shapeIndex;
        //上
        shapeIndex = shapexIndex - rectWidth;
        checkColorBeanIsConnect(colorNum, shapeIndex);
        //下
        shapeIndex = shapexIndex + rectWidth;
        checkColorBeanIsConnect(colorNum, shapeIndex);
        //左
        shapeIndex = shapexIndex - 1;
        checkColorBeanIsConnect(colorNum, shapeIndex);
        //右
        shapeIndex = shapexIndex + 1;
        checkColorBeanIsConnect(colorNum, shapeIndex);

        //左下
        shapeIndex = shapexIndex + rectWidth - 1;
        checkColorBeanIsConnect(colorNum, shapeIndex);

        //右下
        shapeIndex = shapexIndex + rectWidth + 1;
        checkColorBeanIsConnect(colorNum, shapeIndex);
        //左上
        shapeIndex = shapexIndex - rectWidth - 1;
        checkColorBeanIsConnect(colorNum, shapeIndex);
        //右上
        shapeIndex = shapexIndex - rectWidth + 1;
        checkColorBeanIsConnect(colorNum, shapeIndex);
    }

    private void checkColorBeanIsConnect(int colorNum, int shapeIndex) {
        ColorBean colorBean = mColorBeanHashMap.get(shapeIndex);
        if (colorBean == null) {
            return;
        }
        // Marking before pushing keeps a bean from entering the stack twice when several
        // neighbours reach it.
        if (colorBean.getColorNum() == colorNum && colorBean.getDrawColor() != colorBean.getOriginalColor()
                && !colorBean.isHaveExplore()) {
            colorBean.setHaveExplore(true);
            mColorBeanStack.push(colorBean);
        }
    }

    @Override
    public void clear() {
        if (mIBoosterViewWeakReference.get() != null) {
            mIBoosterViewWeakReference.clear();
        }
        if (mHandlerWeakReference.get() != null) {
            mHandlerWeakReference.clear();
        }
    }
}
