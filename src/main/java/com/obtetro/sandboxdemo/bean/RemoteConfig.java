/*
 * Plain fields: one test flag and three integer initial tool values.
 */
package com.obtetro.sandboxdemo.bean;

public class RemoteConfig {

    public boolean findTest;
    public int initialToolFind;
    public int initialToolBucket;
    public int initialToolBomb;
}
