/*
 * Receives download progress callbacks and only logs the current progress and the maximum, each as
 * its own log line.
 */
package com.app.sportydy.function.home.activity

import com.app.sportydy.utils.Logger
import com.app.sportydy.custom.download.listener.OnDownloadListenerAdapter

class DownloadProgressListener : OnDownloadListenerAdapter() {
    override fun downloading(max: Int, progress: Int) {
        Logger.log("progress" + progress)
        Logger.log("max" + max)
    }

}
