/*
 * Callback for a theme click, passing the theme and a library page number.
 */
package com.obtetro.sandboxdemo.appInterface;

import com.obtetro.sandboxdemo.bean.ThemeBean;

public interface IThemeBeanOnClick {
    void onThemeBeanClick(ThemeBean themeBean, int pageLibraryNum);
}
