/*
 * Callback pair for the moments an animation starts and stops.
 */
package com.obtetro.sandboxdemo.appInterface;

public interface IAnimationListener {

    void onStart();

    void onStop();
}
