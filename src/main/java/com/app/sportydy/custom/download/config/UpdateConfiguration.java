/*
 * Holds the per-download switches and listeners that DownloadManager reads while a download runs.
 * Every switch defaults to true, so a new instance logs, shows the background toast and
 * notification, and opens the installer.
 */
package com.app.sportydy.custom.download.config;

import com.app.sportydy.custom.download.listener.OnDownloadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of one download, set in a chain.
 */
public class UpdateConfiguration {
    private boolean enableLog = true;
    private boolean jumpInstallPage = true;
    private boolean showNotification = true;
    private boolean showBgdToast = true;
    /**
     * Final and only ever appended to, so listeners accumulate for the life of this object.
     */
    private final List<OnDownloadListener> onDownloadListeners = new ArrayList<>();

    public UpdateConfiguration setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    /**
     * Adds rather than replaces, so calling it twice, even with the same listener, makes that
     * listener hear each event twice.
     */
    public UpdateConfiguration setOnDownloadListener(OnDownloadListener listener) {
        onDownloadListeners.add(listener);
        return this;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public boolean isJumpInstallPage() {
        return jumpInstallPage;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public boolean isShowBgdToast() {
        return showBgdToast;
    }

    /**
     * Returns the live list, not a copy; DownloadManager loops over it directly on the main
     * thread.
     */
    public List<OnDownloadListener> getOnDownloadListeners() {
        return onDownloadListeners;
    }
}
