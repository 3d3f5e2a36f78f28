/*
 * Record for one page entry: ids, URLs, unlock, finish and update flags, a category, and a set of
 * transient counters and flags. Jackson fills pageId from the JSON key id and the nested category
 * object from category. The category id and name accessors read through the category object
 * whenever one is set, and fall back to their own fields otherwise. It implements IUpdatePojo so
 * UpdateBean lists can hold it.
 */
package com.obtetro.sandboxdemo.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PageBean implements IUpdatePojo {

    /**
     * None of the transient fields, here or further down, is set by the full constructor; each
     * stays at its default until its setter runs.
     */
    private transient int defaultThumbnail;

    private transient boolean isRecommendSelfPageBean;

    private Long pageBeanId;
    /**
     * Jackson binds the JSON key id to pageId; pageBeanId is a separate Long that is not tied to
     * that key.
     */
    @JsonProperty("id")
    private int pageId;

    private String name;
    //缩略图的url
    private String thumbnailUrl;
    //原始作品的url
    private String contentUrl;
    //激活时间
    private String activeTime;
    //是否是预置
    private boolean isPreset;
    //是否是待售
    private boolean forSale;
    //是否是新
    private boolean isNew;
    //顺序排序
    private int sequence;
    //owner
    private String owner;
    //VoxelUrl
    private String voxelUrl;
    //gif Url
    private String gifUrl;
    //奖励物品
    private int gift;
    //是否解锁
    private boolean isUnLock;
    //种类id
    private int categoryId;
    //种类名称
    private String categoryName;
    //是否完成
    private boolean isFinish;

    /**
     * Exposed through the IUpdatePojo method getUnLock_Order.
     */
    private int unLock_Order;

    /**
     * Starts true, so a bean made with the no-argument constructor, as Jackson makes it, counts as
     * updated until setIsUpdate or the full constructor says otherwise.
     */
    private boolean isUpdate = true;

    private transient String recommendSelfThumbnailUrl;

    private transient String recommendSelfClickUrl;

    /**
     * Non-transient reward flags set by the full constructor, unlike the transient counters that
     * follow.
     */
    private boolean isUpdateCanReward;
    private boolean isUpdateRewarded;
    private transient int speedUsedCount;
    private transient int hint_use_count;
    private transient boolean boosterEnable;

    private transient boolean isNativeAd;


    /**
     * Sets every non-transient field except category. Until setCategory supplies an object,
     * getCategoryId and getCategoryName return the categoryId and categoryName passed here.
     */
    public PageBean(Long pageBeanId, int pageId, String name, String thumbnailUrl,
            String contentUrl, String activeTime, boolean isPreset, boolean forSale,
            boolean isNew, int sequence, String owner, String voxelUrl, String gifUrl,
            int gift, boolean isUnLock, int categoryId, String categoryName,
            boolean isFinish, int unLock_Order, boolean isUpdate,
            boolean isUpdateCanReward, boolean isUpdateRewarded) {
        this.pageBeanId = pageBeanId;
        this.pageId = pageId;
        this.name = name;
        this.thumbnailUrl = thumbnailUrl;
        this.contentUrl = contentUrl;
        this.activeTime = activeTime;
        this.isPreset = isPreset;
        this.forSale = forSale;
        this.isNew = isNew;
        this.sequence = sequence;
        this.owner = owner;
        this.voxelUrl = voxelUrl;
        this.gifUrl = gifUrl;
        this.gift = gift;
        this.isUnLock = isUnLock;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.isFinish = isFinish;
        this.unLock_Order = unLock_Order;
        this.isUpdate = isUpdate;
        this.isUpdateCanReward = isUpdateCanReward;
        this.isUpdateRewarded = isUpdateRewarded;
    }

    public PageBean() {
    }

    public int getDefaultThumbnail() {
        return defaultThumbnail;
    }

    public void setDefaultThumbnail(int defaultThumbnail) {
        this.defaultThumbnail = defaultThumbnail;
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

    public Long getPageBeanId() {
        return pageBeanId;
    }

    public void setPageBeanId(Long pageBeanId) {
        this.pageBeanId = pageBeanId;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    /**
     * Getters named like getIsPreset give Jackson the property name isPreset, which matches the
     * field.
     */
    public boolean getIsPreset() {
        return isPreset;
    }

    public void setIsPreset(boolean isPreset) {
        this.isPreset = isPreset;
    }

    public boolean getForSale() {
        return forSale;
    }

    public void setForSale(boolean forSale) {
        this.forSale = forSale;
    }

    public boolean getIsNew() {
        return isNew;
    }

    /**
     * Also implements the setIsNew method of IUpdatePojo.
     */
    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getVoxelUrl() {
        return voxelUrl;
    }

    public void setVoxelUrl(String voxelUrl) {
        this.voxelUrl = voxelUrl;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public int getGift() {
        return gift;
    }

    public void setGift(int gift) {
        this.gift = gift;
    }

    public boolean getIsUnLock() {
        return isUnLock;
    }

    public void setIsUnLock(boolean isUnLock) {
        this.isUnLock = isUnLock;
    }


    /**
     * Reads through category when one is set. With category id 7 and categoryId 3 it returns 7;
     * with category null it returns 3.
     */
    public int getCategoryId() {
        if (getCategory() != null) {
            return getCategory().getId().intValue();
        }
        return categoryId;
    }

    /**
     * While a category is set, the argument is ignored: setCategoryId(5) with category id 7 stores
     * 7. Without a category, 5 is stored.
     */
    public void setCategoryId(int categoryId) {
        if (getCategory() != null) {
            this.categoryId = getCategory().getId().intValue();
        } else {
            this.categoryId = categoryId;
        }
    }

    /**
     * Same read-through as getCategoryId: the category's name wins over the stored categoryName.
     */
    public String getCategoryName() {
        if (getCategory() != null) {
            return getCategory().getName();
        }
        return categoryName;
    }

    /**
     * While a category is set, the argument is ignored and the category's name is copied instead.
     */
    public void setCategoryName(String categoryName) {
        if (getCategory() != null) {
            this.categoryName = getCategory().getName();
        } else {
            this.categoryName = categoryName;
        }
    }


    /**
     * Filled from the JSON key category. setCategory leaves categoryId and categoryName untouched,
     * so those fields keep older values while the getters above report the object's values.
     */
    @JsonProperty("category")
    private CategoriesBean category;


    public CategoriesBean getCategory() {
        return category;
    }

    public void setCategory(CategoriesBean category) {
        this.category = category;
    }

    public boolean getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    /**
     * Interface method backed by the transient isNativeAd, which only setNativeAd changes.
     */
    @Override
    public boolean isNativeAd() {
        return isNativeAd;
    }

    public void setNativeAd(boolean isAd) {
        this.isNativeAd = isAd;
    }

    public boolean getIsUpdateCanReward() {
        return isUpdateCanReward;
    }

    public void setIsUpdateCanReward(boolean updateCanReward) {
        isUpdateCanReward = updateCanReward;
    }

    public boolean getIsUpdateRewarded() {
        return isUpdateRewarded;
    }

    public void setIsUpdateRewarded(boolean updateRewarded) {
        isUpdateRewarded = updateRewarded;
    }

    /**
     * Plain counter with no bounds check; callers set the value directly, and nothing here
     * increments it.
     */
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
     * setEnbale and getEnable write and read the same boosterEnable flag.
     */
    public void setEnbale(boolean enbale) {
        boosterEnable = enbale;
    }

    public boolean getEnable() {
        return boosterEnable;
    }

    @Override
    public int getUnLock_Order() {
        return unLock_Order;
    }

    public void setUnLock_Order(int unlock_Order) {
        this.unLock_Order = unlock_Order;
    }


}
