/*
 * Plain template record with a Long id, a name and three int codes for file source, subscription
 * type and data resource type. It does no checking of its own.
 */
package com.obtetro.sandboxdemo.bean;

public class TemplateBean {
    private Long id;

    private String name;

    private int fileSource;

    private int subscriptionType;

    private int dataResourcesType;

    /**
     * Arguments come in the order id, name, fileSource, subscriptionType, dataResourcesType, which
     * differs from the getter order below.
     */
    public TemplateBean(Long id, String name, int fileSource, int subscriptionType, int dataResourcesType) {
        this.id = id;
        this.name = name;
        this.fileSource = fileSource;
        this.subscriptionType = subscriptionType;
        this.dataResourcesType = dataResourcesType;
    }

    /**
     * Leaves id null and every int code at 0.
     */
    public TemplateBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(int subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public int getDataResourcesType() {
        return dataResourcesType;
    }

    public void setDataResourcesType(int dataResourcesType) {
        this.dataResourcesType = dataResourcesType;
    }

    public int getFileSource() {
        return fileSource;
    }

    public void setFileSource(int fileSource) {
        this.fileSource = fileSource;
    }
}
