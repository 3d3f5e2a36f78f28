/*
 * Public-field holder pairing a version number with its list of theme categories.
 */
package com.obtetro.sandboxdemo.bean;

import java.util.List;

public class OnlineThemeBean {


    public int version;
    public List<ThemeCategoryBean> category;

}
