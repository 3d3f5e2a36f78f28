package com.obtetro.sandboxdemo.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

/**
 * Static wrappers over the default SharedPreferences file. Getters return defValue when the key is
 * absent. Setters use apply(): the new value is visible at once and written to disk in the
 * background, with no success result.
 */
public class PreferenceUtils {

    /**
     * Goes through the application context. It opens the same default file as getPrefs, since that
     * file depends only on the package.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Package-private, and uses the given context as it is.
     */
    static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 判断SharedPreferences中是否包含某个值
     *
     * @param context  the context
     * @param key <pre>
     *            只需要传递一个String类型的key，则可判断存在与否
     *            </pre>
     *
     * @return true or false
     */
    public static boolean containKey(Context context,String key) {
        return getSharedPreferences(context).contains(key);
    }

    /**
     * 从SharedPreferences中读取boolean值
     *
     * @param context  the context
     * @param key          对应存储的key；
     * @param defValue key对应的boolean值
     *                 <pre>
     *                                 如果没有对应key的值，则返回传递进来的defValue
     *                                 </pre>
     *
     * @return boolean
     */
    public static boolean getBool(Context context,String key, boolean defValue) {
        return getSharedPreferences(context).getBoolean(key, defValue);
    }

    /**
     * 从SharedPreferences中读取float值
     *
     * @param context  the context
     * @param key          对应存储的key；
     * @param defValue key对应的float值
     *                 <pre>
     *                 如果没有对应key的值，则返回传递进来的defValue
     *                 </pre>
     *
     * @return float float
     */
    public static float getFloat(Context context,String key, float defValue) {
        return getSharedPreferences(context).getFloat(key, defValue);
    }

    /**
     * 从SharedPreferences中读取int值
     *
     * @param context  the context
     * @param key          对应存储的key；
     * @param defValue key对应的int值
     *                 <pre>
     *                 如果没有对应key的值，则返回传递进来的defValue
     *                 </pre>
     *
     * @return int int
     */
    public static int getInt(Context context,String key, int defValue) {
        return getSharedPreferences(context).getInt(key, defValue);
    }

    /**
     * 从SharedPreferences中读取long值
     *
     * @param context  the context
     * @param key          对应存储的key；
     * @param defValue key对应的long值
     *                 <pre>
     *                 如果没有对应key的值，则返回传递进来的defValue
     *                 </pre>
     *
     * @return long long
     */

    public static long getLong(Context context,String key, long defValue) {
        return getSharedPreferences(context).getLong(key, defValue);
    }

    /**
     * 从SharedPreferences中读取String值
     *
     * @param key          对应存储的key；
     * @param defValue key对应的String值
     *                 <pre>
     *                 如果没有对应key的值，则返回传递进来的defValue
     *                 </pre>
     *
     * @return String string
     */
    public static String getString(Context context, String key, String defValue) {
         return getSharedPreferences(context).getString(key, defValue);
    }


    /**
     * 从SharedPreferences中读取String的set值
     *
     * @param context  the context
     * @param key          对应存储的key；
     * @param defValues key对应的String的set值
     *                 <pre>
     *                 如果没有对应key的值，则返回传递进来的defValue
     *                 </pre>
     *
     * @return String string
     */
    public static Set<String> getStrings(Context context, String key, Set<String> defValues) {
        // The returned set must not be modified; copy it before making changes.
        return getSharedPreferences(context).getStringSet(key, defValues);
    }

    /**
     * 往SharedPreferences中写入boolean值
     *
     * @param context  the context
     * @param key    存储的key
     * @param value 对应需要存储的boolean值
     */
    public static void setBool(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 往SharedPreferences中写入float值
     *
     * @param context  the context
     * @param key    存储的key
     * @param value 对应需要存储的float值
     */
    public static void setFloat(Context context, String key, float value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * 往SharedPreferences中写入int值
     *
     * @param context  the context
     * @param key    存储的key
     * @param value 对应需要存储的int值
     */
    public static void setInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * 往SharedPreferences中写入long值
     *
     * @param context  the context
     * @param key    存储的key
     * @param value 对应需要存储的long值
     */
    public static void setLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 往SharedPreferences中写入String值
     *
     * @param context  the context
     * @param key    存储的key
     * @param value 对应需要存储的String值
     */
    public static void setString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }


    /**
     * 往SharedPreferences中写入String的set值
     *
     * @param context  the context
     * @param key    存储的key
     * @param values 对应需要存储的String的set值
     */
    public static void setStrings(Context context, String key, Set<String> values) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putStringSet(key, values);
        editor.apply();
    }

    /**
     * 从SharedPreferences中删除对应key的值；
     *
     * @param context  the context
     * @param key the key
     */
    public static void remove(Context context,String key) {
        // After this, containKey returns false and the getters return their defaults.
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.remove(key);
        editor.apply();
    }
}
