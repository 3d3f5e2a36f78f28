/*
 * `Loge` takes a tag and message, but its empty body logs nothing.
 */
package com.obtetro.sandboxdemo.tools;

public class LogUtils {
    public static void Loge(String tag, Object msg) {
    }
}
