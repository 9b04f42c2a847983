/*
 * Every callback is empty, so a subclass overrides only the events it needs; DownloadListenerImp
 * is another name for this class.
 */
package com.app.sportydy.custom.download.listener;

import java.io.File;

/**
 * OnDownloadListener with empty bodies: override only what is needed.
 */
public class OnDownloadListenerAdapter implements OnDownloadListener {
    @Override
    public void start() {
    }

    @Override
    public void downloading(int max, int progress) {
    }

    @Override
    public void done(File apk) {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void error(Exception e) {
    }
}
