/*
 * Enumerates the ad platforms known to this package; there is a single constant, TT.
 */
package com.obtetro.sandboxdemo.KKMediation;

public enum  AdPlatform {
   TT
}
