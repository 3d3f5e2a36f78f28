/*
 * Callback handing the view the tutorial's target bean, possibly null.
 */
package com.obtetro.sandboxdemo.presenter;

import com.obtetro.sandboxdemo.bean.ColorBean;

public interface IBoosterView {
    /**
     * 显示booster新手教程
     */
    void showBoosterCourse(ColorBean colorBean);
}
