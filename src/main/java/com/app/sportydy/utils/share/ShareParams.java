/*
 * Holds what a share needs as plain fields with getters and setters, and nothing is checked. Only
 * url and platform have starting values; title, content and image start as null.
 */
package com.app.sportydy.utils.share;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * What ShareHelper.share2 shares: link, title, description, thumbnail and the target platform.
 */
public class ShareParams {
    private String url = "";
    private String title;
    private String content;
    private UMImage image;
    /**
     * A caller that never sets a platform gets WEIXIN.
     */
    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;

    public String getUrl() {
        return url;
    }

    /**
     * Setters store exactly what they are given, so setUrl(null) replaces the empty default with
     * null.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UMImage getImage() {
        return image;
    }

    public void setImage(UMImage image) {
        this.image = image;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }
}
