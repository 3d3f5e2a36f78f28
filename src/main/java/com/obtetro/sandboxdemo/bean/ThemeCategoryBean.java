/*
 * Public-field theme category: a number, a name, start and end colour strings, a file name and its
 * bonus works.
 */
package com.obtetro.sandboxdemo.bean;

import java.util.List;

public class ThemeCategoryBean {


    public int category;
    public String categoryName;
    public String endColor;
    public String startColor;
    public String fileName;

    public List<UserOfflineWork> bonus;

}
