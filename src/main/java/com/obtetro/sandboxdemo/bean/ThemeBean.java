/*
 * Theme progress record: file names, a theme id, a finished flag, and click and colour data kept
 * as JSON strings that this class never parses. The fields are package-private, so classes in this
 * package can read and write them without the accessors.
 */
package com.obtetro.sandboxdemo.bean;

public class ThemeBean {
    Long id;

    String fileName;

    String originalFileName;
    int themeId;
    boolean isFinish;

    String clickJson;
    String colorJson;

    /**
     * This six-argument form leaves id null; the seven-argument form below sets it as well.
     */
    public ThemeBean(String fileName, String originalFileName, int themeId, boolean isFinish, String clickJson, String colorJson) {
        this.fileName = fileName;
        this.originalFileName = originalFileName;
        this.themeId = themeId;
        this.isFinish = isFinish;
        this.clickJson = clickJson;
        this.colorJson = colorJson;
    }

    public ThemeBean(Long id, String fileName, String originalFileName,
            int themeId, boolean isFinish, String clickJson, String colorJson) {
        this.id = id;
        this.fileName = fileName;
        this.originalFileName = originalFileName;
        this.themeId = themeId;
        this.isFinish = isFinish;
        this.clickJson = clickJson;
        this.colorJson = colorJson;
    }

    /**
     * Leaves every field at its default: null references, themeId 0 and isFinish false.
     */
    public ThemeBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public boolean getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    /**
     * Returns the stored string as is; this class does not detect an empty or malformed JSON
     * value.
     */
    public String getClickJson() {
        return clickJson;
    }

    public void setClickJson(String clickJson) {
        this.clickJson = clickJson;

    }

    public String getColorJson() {
        return colorJson;
    }

    public void setColorJson(String colorJson) {
        this.colorJson = colorJson;

    }
}
