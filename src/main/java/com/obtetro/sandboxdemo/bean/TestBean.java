/*
 * Public-field record of one item's category, URLs, names and flags.
 */
package com.obtetro.sandboxdemo.bean;

public class TestBean {
    public int category;
    public String contentUrl;
    public String filename;
    public boolean isBonus;
    public String name;
    public boolean isUnLock;
}
