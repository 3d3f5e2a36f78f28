/*
 * Enumerates four ad formats: banner, native banner, interstitial and rewarded video.
 */
package com.obtetro.sandboxdemo.KKMediation;

public enum AdType{
   BANNER,NATIVE_BANNER,INTERSTITIAL,REWARD_VIDEO
}
