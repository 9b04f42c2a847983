package com.app.sportydy.function.jump;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkBean {
    String uri;
    String catalogName;
    String detailId;
    int isOriginJump = 0; //0、其他host;1、原生跳转  2、h5跳转
    Map<String, String> params;
    /**
     * Anchored at the start and matched as a prefix, so host and path segment end at the first
     * character that is not a letter or digit; a dotted host yields only its first label.
     */
    static Pattern uriContent = Pattern.compile("^(http|https|android)://([a-zA-Z0-9]+)(/([a-zA-Z0-9]+))?(\\?(.+))?", Pattern.CASE_INSENSITIVE);

    public LinkBean(String uri) {
        parser(uri);
    }

    private void parser(String url) {
        this.uri = url;
        Matcher matcher = uriContent.matcher(url);
        try {
            if (matcher.find()) {
                // groupCount is 6 here, so indices 0 to 5 are read; group 0, the whole match, and
                // group 3, the path with its slash, set nothing.
                for (int i = 0; i < matcher.groupCount(); i++) {
                    String group = matcher.group(i);
                    // Optional groups that took no part come back null, so detailId and params
                    // stay null when the link has no path or query.
                    if (group == null || group.equals("null"))
                        continue;
                    if (i == 1) {
                        if (group.toLowerCase().equals("android")) {
                            isOriginJump = 1;
                        } else if (group.toLowerCase().startsWith("http")) {
                            isOriginJump = 2;
                        } else {
                            isOriginJump = 0;
                            return;
                        }
                    }
                    if (i == 2) {
                        catalogName = group;
                    }
                    if (i == 4) {
                        detailId = group;
                    }
                    // substring(1) drops the "?". A pair without "=" is skipped. The value is
                    // everything after the first "=", and a repeated key keeps its last value.
                    if (i == 5 && group.length() > 1) {
                        params = new HashMap<>();
                        String[] split = group.substring(1).split("&");
                        for (String param : split) {
                            int i1 = param.indexOf("=");
                            if (i1 < 0)
                                continue;
                            params.put(param.substring(0, i1), param.substring(i1 + 1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getDetailId() {
        return detailId;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getUri() {
        return uri;
    }

    public int isOriginJump() {
        return isOriginJump;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setOriginJump(int originJump) {
        isOriginJump = originJump;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

}
