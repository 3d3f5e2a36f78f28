/*
 * Static string hooks with empty bodies; calling them does nothing.
 */
package com.priletec.ads;

public class AdsCallbackCenter {
    public static void sendGoogleId(String s) {}

    public static void sendMessageToEngine(String method) {}
}
