/*
 * Public-field banner entry, with a nested Parameter holding its picture URL, tab position and web
 * URL.
 */
package com.obtetro.sandboxdemo.bean;

public class BannerBean {

    public String action;
    public String endTime;
    public int holderType;
    public Parameter parameter;
    public String startTime;
    public String viewType;

    public static class Parameter {

        public String picUrl;
        public String tabPosition;
        public String webUrl;
    }
}
