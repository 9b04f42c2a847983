/*
 * Holds one cell of the home icon row for a multi-type list adapter. getItemType gives the adapter
 * the fieldType fixed at construction, and that type picks the cell layout. The id, url, name and
 * forward fields mirror HomeConfigData.IconBean.
 */
package com.app.sportydy.function.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of the home icon row: 1 a quarter-width picture, 2 an icon with its name.
 */
public class IconItemBean implements MultiItemEntity {
    /**
     * The field is final, so a cell cannot change its layout type after it is built. A different
     * type needs a new cell.
     */
    private final int fieldType;
    private String id;
    private String url;
    private String name;
    private String forward;

    public IconItemBean(int fieldType) {
        this.fieldType = fieldType;
    }

    @Override
    public int getItemType() { return fieldType; }

    public int getFieldType() { return fieldType; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getForward() { return forward; }
    public void setForward(String forward) { this.forward = forward; }
}
