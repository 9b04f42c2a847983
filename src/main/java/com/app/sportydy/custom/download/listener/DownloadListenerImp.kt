package com.app.sportydy.custom.download.listener

/** The same listener under the name SportMainActivity uses. */
typealias DownloadListenerImp = OnDownloadListenerAdapter
