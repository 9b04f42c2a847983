package com.app.sportydy.function.home.bean;

/**
 * A section title row of the home feed. type 1 is the activities section, 2 the matches;
 * more shows the "more" link (on unless a section turns it off).
 */
public class HomeTitleInfo {
    private String title;
    private int type;
    private boolean more = true;
    private String titleId;
    private String categoryId;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public boolean getMore() { return more; }
    public void setMore(boolean more) { this.more = more; }
    public String getTitleId() { return titleId; }
    public void setTitleId(String titleId) { this.titleId = titleId; }
    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
}
