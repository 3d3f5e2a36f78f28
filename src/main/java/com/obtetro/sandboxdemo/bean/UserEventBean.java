/*
 * Holds a Long id and twelve int counters for one record, each read and written through its own
 * getter and setter. Values are stored exactly as given, with no range checks, so negative numbers
 * are kept as they are. A record comes either from the all-fields constructor or from the empty
 * one, which leaves id null and every counter at 0 until setters fill them.
 */
package com.obtetro.sandboxdemo.bean;

public class UserEventBean {
    /**
     * Boxed Long rather than long, so it can be null, as it is after the empty constructor.
     */
    private Long id;
    /**
     * Each int counter starts at 0 unless the full constructor or its own setter supplies a value.
     */
    private int pic_opened;
    private int pic_finished;
    private int reward_watched;
    private int hint_used;
    private int paint_used;
    private int app_opened;
    private int interstitial_watched;
    /**
     * Kept apart from the three suffixed unLockCardCount fields below; nothing in this class ties
     * it to their sum.
     */
    private int unLockCardCount;
    private int booster_oppend;
    private int unLockCardCount_Update;
    private int unLockCardCount_Bouns;
    private int unLockCardCount_Challenge;


    /**
     * Arguments follow field order; every argument after id is an int, so swapping two of them
     * still compiles and silently stores each value in the wrong counter.
     */
    public UserEventBean(Long id, int pic_opened, int pic_finished,
                         int reward_watched, int hint_used, int paint_used, int app_opened,
                         int interstitial_watched, int unLockCardCount, int booster_oppend,
                         int unLockCardCount_Update, int unLockCardCount_Bouns,
                         int unLockCardCount_Challenge) {
        this.id = id;
        this.pic_opened = pic_opened;
        this.pic_finished = pic_finished;
        this.reward_watched = reward_watched;
        this.hint_used = hint_used;
        this.paint_used = paint_used;
        this.app_opened = app_opened;
        this.interstitial_watched = interstitial_watched;
        this.unLockCardCount = unLockCardCount;
        this.booster_oppend = booster_oppend;
        this.unLockCardCount_Update = unLockCardCount_Update;
        this.unLockCardCount_Bouns = unLockCardCount_Bouns;
        this.unLockCardCount_Challenge = unLockCardCount_Challenge;
    }


    /**
     * Leaves id null and all twelve counters at 0, so callers that start here must fill values
     * through the setters.
     */
    public UserEventBean() {

    }


    /**
     * Returns null when no id was ever set, so unboxing the result to long would throw a
     * NullPointerException.
     */
    public Long getId() {
        return this.id;
    }


    public void setId(Long id) {
        this.id = id;
    }


    public int getPic_opened() {
        return this.pic_opened;
    }


    public void setPic_opened(int pic_opened) {
        this.pic_opened = pic_opened;
    }


    public int getReward_watched() {
        return this.reward_watched;
    }


    public void setReward_watched(int reward_watched) {
        this.reward_watched = reward_watched;
    }


    public int getHint_used() {
        return this.hint_used;
    }


    public void setHint_used(int hint_used) {
        this.hint_used = hint_used;
    }


    public int getPaint_used() {
        return this.paint_used;
    }


    public void setPaint_used(int paint_used) {
        this.paint_used = paint_used;
    }


    public int getApp_opened() {
        return this.app_opened;
    }


    public void setApp_opened(int app_opened) {
        this.app_opened = app_opened;
    }


    public int getInterstitial_watched() {
        return this.interstitial_watched;
    }


    public void setInterstitial_watched(int interstitial_watched) {
        this.interstitial_watched = interstitial_watched;
    }


    public int getPic_finished() {
        return this.pic_finished;
    }


    public void setPic_finished(int pic_finished) {
        this.pic_finished = pic_finished;
    }


    public int getUnLockCardCount() {
        return this.unLockCardCount;
    }


    /**
     * Overwrites the count outright; raising it means reading it with the getter first and writing
     * back the sum.
     */
    public void setUnLockCardCount(int unLockCardCount) {
        this.unLockCardCount = unLockCardCount;
    }


    public int getUnLockCardCount_Update() {
        return this.unLockCardCount_Update;
    }


    public void setUnLockCardCount_Update(int unLockCardCount_Update) {
        this.unLockCardCount_Update = unLockCardCount_Update;
    }


    public int getUnLockCardCount_Bouns() {
        return this.unLockCardCount_Bouns;
    }


    public void setUnLockCardCount_Bouns(int unLockCardCount_Bouns) {
        this.unLockCardCount_Bouns = unLockCardCount_Bouns;
    }


    public int getUnLockCardCount_Challenge() {
        return this.unLockCardCount_Challenge;
    }


    public void setUnLockCardCount_Challenge(int unLockCardCount_Challenge) {
        this.unLockCardCount_Challenge = unLockCardCount_Challenge;
    }


    public int getBooster_oppend() {
        return this.booster_oppend;
    }


    public void setBooster_oppend(int booster_oppend) {
        this.booster_oppend = booster_oppend;
    }

}
