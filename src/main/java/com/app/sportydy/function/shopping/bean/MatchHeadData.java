/*
 * Plain holder for a match name and a list of URL strings; the setters store references as given
 * and no logic runs.
 */
package com.app.sportydy.function.shopping.bean;

import java.util.List;

public class MatchHeadData {
    private String matchName;

    private List<String> url;

    public String getMatchName() {
        return matchName;
    }

    public List<String> getUrl() {
        return url;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }
}
