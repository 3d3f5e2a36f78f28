/*
 * Holds a recommendation entry (an id, a click URL and a list of config items) and a greenDAO
 * converter that stores that list as one JSON text value. ConfigBeanBean declares no fields, so
 * each item is written as an empty JSON object.
 */
package com.obtetro.sandboxdemo.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * 推荐
 */
public class RecommendBean {
    private Long id;

    private String clickUrl;

    private List<ConfigBeanBean> configBean;

    public RecommendBean(Long id, String clickUrl, List<ConfigBeanBean> configBean) {
        this.id = id;
        this.clickUrl = clickUrl;
        this.configBean = configBean;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public List<ConfigBeanBean> getConfigBean() {
        return configBean;
    }

    public void setConfigBean(List<ConfigBeanBean> configBean) {
        this.configBean = configBean;
    }

    public static class ConfigBeanBean {
    }

    /**
     * configBean 列表与数据库 TEXT 列(JSON)之间的转换
     */
    public static class StringConverter implements PropertyConverter<List<ConfigBeanBean>, String> {

        @Override
        public List<ConfigBeanBean> convertToEntityProperty(String databaseValue) {
            // The anonymous TypeToken subclass keeps the generic List<ConfigBeanBean> type at
            // runtime, so Gson builds items of that class rather than maps; a null database value
            // gives null.
            return new Gson().fromJson(databaseValue, new TypeToken<List<ConfigBeanBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<ConfigBeanBean> entityProperty) {
            return new Gson().toJson(entityProperty);
        }
    }
}
