/*
 * Empty marker interface that the MVP base fragment and activity implement.
 */
package com.obtetro.sandboxdemo.baseMvp;

public interface IView {

    //用于继承
}
