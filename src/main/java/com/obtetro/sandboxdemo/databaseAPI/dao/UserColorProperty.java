/*
 * Plain entity for one saved coloring work, read and written column by column by
 * UserColorPropertyDao. It carries an online flag, a sale flag, an original file path, an owner, a
 * bitmapId and two JSON strings for colors and clicks.
 */
package com.obtetro.sandboxdemo.databaseAPI.dao;

/**
 * 用户作品: 着色数据(颜色/点击记录)与完成图文件名.
 */
public class UserColorProperty {
    /**
     * Null until the row is inserted; the DAO then writes the new row id here.
     */
    private Long id;
    /**
     * The flags are primitive, so they default to false and their columns are NOT NULL.
     */
    private boolean isOnLine;
    private String originalFilePath;
    private String colorJson;
    private boolean isSale;
    private String owner;
    private String bitmapId;
    private String clickJson;

    /**
     * For new works: the id stays null so that the database assigns one on insert.
     */
    public UserColorProperty(boolean isOnLine, String originalFilePath, String colorJson,
                             boolean isSale, String owner, String bitmapId, String clickJson) {
        this(null, isOnLine, originalFilePath, colorJson, isSale, owner, bitmapId, clickJson);
    }

    /**
     * Full constructor with an explicit id; readEntity calls it when loading a row, with
     * parameters in table column order.
     */
    public UserColorProperty(Long id, boolean isOnLine, String originalFilePath, String colorJson,
                             boolean isSale, String owner, String bitmapId, String clickJson) {
        this.id = id;
        this.isOnLine = isOnLine;
        this.originalFilePath = originalFilePath;
        this.colorJson = colorJson;
        this.isSale = isSale;
        this.owner = owner;
        this.bitmapId = bitmapId;
        this.clickJson = clickJson;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsOnLine() {
        return this.isOnLine;
    }

    public void setIsOnLine(boolean isOnLine) {
        this.isOnLine = isOnLine;
    }

    public String getOriginalFilePath() {
        return this.originalFilePath;
    }

    public void setOriginalFilePath(String originalFilePath) {
        this.originalFilePath = originalFilePath;
    }

    public String getColorJson() {
        return this.colorJson;
    }

    public void setColorJson(String colorJson) {
        this.colorJson = colorJson;
    }

    public boolean getIsSale() {
        return this.isSale;
    }

    public void setIsSale(boolean isSale) {
        this.isSale = isSale;
    }

    public String getOwner() {
        return this.owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getBitmapId() {
        return this.bitmapId;
    }

    public void setBitmapId(String bitmapId) {
        this.bitmapId = bitmapId;
    }

    public String getClickJson() {
        return this.clickJson;
    }

    public void setClickJson(String clickJson) {
        this.clickJson = clickJson;
    }
}
