package com.obtetro.sandboxdemo;

import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;

import java.lang.reflect.Field;

/**
 * Robolectric boots this instead of App (its "Test" + name rule): the app's statics outlive one test in the same JVM,
 * so the data caches of GreenDaoUtils are cleared first, as a new process of the app would have them.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            // These names must match GreenDaoUtils' static fields. If one is renamed,
            // getDeclaredField throws and every test fails at start.
            for (String name : new String[]{"sStarColoringInfo", "sUserEventBean"}) {
                Field field = GreenDaoUtils.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The caches are cleared before super.onCreate, so the app's start reads the database
        // rather than a cache left by an earlier test.
        super.onCreate();
    }
}
