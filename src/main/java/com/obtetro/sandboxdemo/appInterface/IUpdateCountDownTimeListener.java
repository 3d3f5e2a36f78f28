/*
 * Single no-argument callback fired when the countdown time is updated.
 */
package com.obtetro.sandboxdemo.appInterface;

public interface IUpdateCountDownTimeListener {
    void onCountDownTimeListener();
}
