package com.app.sportydy.custom.download.listener;

import java.io.File;

/**
 * Progress of an APK download. DownloadManager calls these on the main thread.
 */
public interface OnDownloadListener {
    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
