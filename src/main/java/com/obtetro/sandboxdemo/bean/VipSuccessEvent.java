/*
 * Carries no fields; an instance conveys nothing beyond its type.
 */
package com.obtetro.sandboxdemo.bean;

public class VipSuccessEvent {

public VipSuccessEvent() {

    }

}
