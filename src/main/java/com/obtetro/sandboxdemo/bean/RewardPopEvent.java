/*
 * Event pairing a reward type code with whether the reward is doubled.
 */
package com.obtetro.sandboxdemo.bean;

public class RewardPopEvent {

    public int type;
    public boolean isDouble;

    public RewardPopEvent(int type,boolean isDouble) {
        this.type = type;
        this.isDouble = isDouble;
    }
}
