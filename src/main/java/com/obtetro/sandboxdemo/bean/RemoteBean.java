/*
 * Public-field holder of three int fields, plus an interstitial interval and two hint counts that
 * are all held as strings.
 */
package com.obtetro.sandboxdemo.bean;

public class RemoteBean {

    public int huawei;
    public int oppo;
    public int vivo;

    public String interstitial_interval;


    public String hint_unlock_count;
    public String hint_default_count;

}
