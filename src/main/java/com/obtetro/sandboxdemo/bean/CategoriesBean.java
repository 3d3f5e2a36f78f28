/*
 * Category record read by Jackson: id and name are bound to the JSON keys of the same names, while
 * localName and sequence are reached through their accessors.
 */
package com.obtetro.sandboxdemo.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CategoriesBean {

    @JsonProperty("id")
    private Long id;

    @JsonProperty("name")
    private String name;

    private String localName;

    private int sequence;

    public CategoriesBean(Long id, String name, String localName, int sequence) {
        this.id = id;
        this.name = name;
        this.localName = localName;
        this.sequence = sequence;
    }

    /**
     * Leaves id null; the other constructors set either all four fields or none of them.
     */
    public CategoriesBean(String name, String localName, int sequence) {
        this.name = name;
        this.localName = localName;
        this.sequence = sequence;
    }

    /**
     * No-argument constructor that Jackson uses to create the object before setting its
     * properties.
     */
    public CategoriesBean() {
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

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }


    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

}
