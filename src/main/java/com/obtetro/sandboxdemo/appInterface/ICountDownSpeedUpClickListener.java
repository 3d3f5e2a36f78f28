/*
 * Single no-argument callback fired when the countdown speed-up control is clicked.
 */
package com.obtetro.sandboxdemo.appInterface;

public interface ICountDownSpeedUpClickListener {
    void onCountDownSpeedUpClick();
}
