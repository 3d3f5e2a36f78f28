/*
 * Result callback: onSuccess receives the value of type T, and onFail carries no detail.
 */
package com.obtetro.sandboxdemo.baseMvp;

public interface CallBack<T> {

    void onSuccess(T t);

    void onFail();
}
