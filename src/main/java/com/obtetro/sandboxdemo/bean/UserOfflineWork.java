/*
 * Holds one work item as a bundle of identifiers, a file name, category and package numbers, URLs
 * and many boolean and int flags, most read and written through plain accessors with no checks.
 * Fields tagged @JsonProperty are bound to the JSON key named in the tag. Fields marked transient
 * are skipped by Java serialization and never set by the full constructor, so they hold only
 * values that callers assign after construction. As a BaseNode it is a leaf with no child list.
 */
package com.obtetro.sandboxdemo.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UserOfflineWork extends BaseNode implements IUpdatePojo {

    /**
     * Long id kept apart from offlineWorkId, which is a String read from the JSON key "id";
     * neither is derived from the other in this class.
     */
    private Long lineWorkId;
    private transient int defaultThumbnail;
    /**
     * Public and without accessors, so code reads and writes it directly; it starts false and,
     * being transient, no constructor touches it.
     */
    public transient boolean themeLock = false;

    @JsonProperty("filename")
    private String filename;

    @JsonProperty("id")
    private String offlineWorkId;

    @JsonProperty("isforsale")
    private boolean isforsale;

    @JsonProperty("gift")
    private int gift;

    @JsonProperty("name")
    private String name;

    @JsonProperty("category")
    private int category;

    private boolean isUnLock;

    private transient boolean isTDShopIcon;

    /**
     * 是否是附带的gif图
     */
    @JsonProperty("gif")
    private boolean isGif;

    private boolean isFinish;
    private int unLock_Order;

    private transient boolean isNativeAd;
    private transient boolean isRecommendSelfPageBean;

    /**
     * Stored as a plain int with no range check in this class.
     */
    @JsonProperty("challengeState")
    private int challengeState;

    private transient String recommendSelfThumbnailUrl;
    private transient String recommendSelfClickUrl;
    private transient int speedUsedCount;
    private transient int hint_use_count;
    private transient boolean boosterEnable;


    /**
     * Kept as the raw String; nothing here parses it, so any format the source sends is stored
     * unchanged.
     */
    @JsonProperty("activeTime")
    private String activeTime;

    @JsonProperty("isChallenge")
    private boolean isChallenge;
    private String contentUrl;

    @JsonProperty("isBonus")
    private boolean isBonus;
    @JsonProperty("isTitle")
    private boolean isTitle;
    @JsonProperty("bonusState")
    private int bonusState;

    @JsonProperty("categoryName")
    private String categoryName;
    @JsonProperty("packageId")
    private int packageId;

    private boolean isNew;


    public boolean isTDShopIcon() {
        return isTDShopIcon;
    }

    public void setTDShopIcon(boolean TDShopIcon) {
        isTDShopIcon = TDShopIcon;
    }

    public int getDefaultThumbnail() {
        return defaultThumbnail;
    }

    public void setDefaultThumbnail(int defaultThumbnail) {
        this.defaultThumbnail = defaultThumbnail;
    }

    /**
     * Sets all twenty-one non-transient fields; every transient field keeps its default of false,
     * 0 or null and has to be set afterwards through its own setter or, for themeLock, directly.
     */
    public UserOfflineWork(Long lineWorkId, String filename, String offlineWorkId,
                           boolean isforsale, int gift, String name, int category,
                           boolean isUnLock, boolean isGif, boolean isFinish, int unLock_Order,
                           int challengeState, String activeTime, boolean isChallenge,
                           String contentUrl, boolean isBonus, boolean isTitle, int bonusState,
                           String categoryName, int packageId, boolean isNew) {
        this.lineWorkId = lineWorkId;
        this.filename = filename;
        this.offlineWorkId = offlineWorkId;
        this.isforsale = isforsale;
        this.gift = gift;
        this.name = name;
        this.category = category;
        this.isUnLock = isUnLock;
        this.isGif = isGif;
        this.isFinish = isFinish;
        this.unLock_Order = unLock_Order;
        this.challengeState = challengeState;
        this.activeTime = activeTime;
        this.isChallenge = isChallenge;
        this.contentUrl = contentUrl;
        this.isBonus = isBonus;
        this.isTitle = isTitle;
        this.bonusState = bonusState;
        this.categoryName = categoryName;
        this.packageId = packageId;
        this.isNew = isNew;
    }

    /**
     * Leaves every field at its default, so a JSON binder or a caller can fill it afterwards
     * through the setters.
     */
    public UserOfflineWork() {
    }

    /**
     * Returns null rather than a list, so this node carries no children.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public Long getLineWorkId() {
        return this.lineWorkId;
    }

    public void setLineWorkId(Long lineWorkId) {
        this.lineWorkId = lineWorkId;
    }

    public String getFilename() {
        return this.filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getOfflineWorkId() {
        return this.offlineWorkId;
    }

    public void setOfflineWorkId(String offlineWorkId) {
        this.offlineWorkId = offlineWorkId;
    }

    public boolean getIsforsale() {
        return this.isforsale;
    }

    public void setIsforsale(boolean isforsale) {
        this.isforsale = isforsale;
    }

    public int getGift() {
        return this.gift;
    }

    public void setGift(int gift) {
        this.gift = gift;
    }

    /**
     * Overrides a supertype accessor, so code holding the item by its supertype reads this same
     * name field.
     */
    @Override
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategory() {
        return this.category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public boolean getIsUnLock() {
        return this.isUnLock;
    }

    public void setIsUnLock(boolean isUnLock) {
        this.isUnLock = isUnLock;
    }

    public boolean getIsGif() {
        return this.isGif;
    }

    public void setIsGif(boolean isGif) {
        this.isGif = isGif;
    }

    @Override
    public boolean getIsFinish() {
        return this.isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public int getChallengeState() {
        return this.challengeState;
    }

    public void setChallengeState(int challengeState) {
        this.challengeState = challengeState;
    }

    public String getActiveTime() {
        return this.activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public boolean getIsChallenge() {
        return this.isChallenge;
    }

    public void setIsChallenge(boolean isChallenge) {
        this.isChallenge = isChallenge;
    }

    public boolean getIsBonus() {
        return this.isBonus;
    }

    public void setIsBonus(boolean isBonus) {
        this.isBonus = isBonus;
    }

    public boolean getIsTitle() {
        return this.isTitle;
    }


    public void setIsTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public int getBonusState() {
        return this.bonusState;
    }

    public void setBonusState(int bonusState) {
        this.bonusState = bonusState;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getPackageId() {
        return this.packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    /**
     * Overrides a supertype check; the value is transient and stays false until setNativeAd is
     * called.
     */
    @Override
    public boolean isNativeAd() {
        return isNativeAd;
    }

    public void setNativeAd(boolean nativeAd) {
        isNativeAd = nativeAd;
    }

    public boolean isRecommendSelfPageBean() {
        return isRecommendSelfPageBean;
    }

    public void setRecommendSelfPageBean(boolean recommendSelfPageBean) {
        isRecommendSelfPageBean = recommendSelfPageBean;
    }

    public String getRecommendSelfThumbnailUrl() {
        return recommendSelfThumbnailUrl;
    }

    public void setRecommendSelfThumbnailUrl(String recommendSelfThumbnailUrl) {
        this.recommendSelfThumbnailUrl = recommendSelfThumbnailUrl;
    }

    public String getRecommendSelfClickUrl() {
        return recommendSelfClickUrl;
    }

    public void setRecommendSelfClickUrl(String recommendSelfClickUrl) {
        this.recommendSelfClickUrl = recommendSelfClickUrl;
    }

    public int getSpeedUsedCount() {
        return speedUsedCount;
    }

    public void setSpeedUsedCount(int speedUsedCount) {
        this.speedUsedCount = speedUsedCount;
    }

    public int getHint_use_count() {
        return hint_use_count;
    }

    public void setHint_use_count(int hint_use_count) {
        this.hint_use_count = hint_use_count;
    }

    /**
     * setEnbale and getEnable, despite their names, are the only accessors of boosterEnable, which
     * starts false.
     */
    public void setEnbale(boolean enable) {
        this.boosterEnable = enable;
    }

    public boolean getEnable() {
        return boosterEnable;
    }

    /**
     * Overrides a supertype getter; the value comes only from the constructor or setUnLock_Order.
     */
    @Override
    public int getUnLock_Order() {
        return unLock_Order;
    }

    public void setUnLock_Order(int unLock_Order) {
        this.unLock_Order = unLock_Order;
    }

    public boolean getIsNew() {
        return isNew;
    }

    /**
     * Only the setter is an override; getIsNew is an ordinary method of this class.
     */
    @Override
    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getContentUrl() {
        return this.contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }


}
