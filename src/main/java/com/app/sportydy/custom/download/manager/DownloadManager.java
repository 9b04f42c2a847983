/*
 * Downloads one APK at a time through a shared instance. The caller configures it with chained
 * setters, then calls download(). That call checks the URL, the version and the busy flag, posts
 * start(), and runs fetch() on its own thread. Every listener call and notification update is
 * posted back through onMain. Either finished() or failed() ends the run, clearing the busy flag
 * so another download can start.
 */
package com.app.sportydy.custom.download.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.app.sportydy.custom.download.config.UpdateConfiguration;
import com.app.sportydy.custom.download.listener.OnDownloadListener;
import com.app.sportydy.custom.download.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a newer APK: fetches apkUrl on a background thread into the app's external cache
 * dir (or cache dir), reports downloading(max, progress) and done(file) on the main thread, shows
 * the progress in a notification when asked, and starts the install intent at the end.
 * Nothing is downloaded when apkVersionCode is not newer than the installed version.
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFY_ID = 1011;
    /**
     * Shared instance; getInstance replaces it with a fresh one holding default settings when
     * called with a context from a different application context.
     */
    private static DownloadManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkName = "update.apk";
    private String apkUrl;
    private int smallIcon = android.R.drawable.stat_sys_download;
    private boolean showNewerToast = false;
    /**
     * Left at MAX_VALUE, it is newer than any installed version, so download() proceeds unless
     * setApkVersionCode gives a real number.
     */
    private int apkVersionCode = Integer.MAX_VALUE;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    /**
     * Set by download() on the calling thread and cleared by finished() or failed() on the main
     * thread; volatile makes each side see the other's write.
     */
    private volatile boolean downloading;

    private DownloadManager(Context context) {
        // Keeping the application context lets the long-lived shared instance avoid holding an
        // Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public boolean isDownloading() {
        return downloading;
    }

    /** The file the APK is written to. */
    public File getApkFile() {
        // External cache is preferred; when it is unavailable (null), internal cache is used. A
        // later download with the same apkName overwrites the earlier file.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, apkName);
    }

    public void download() {
        LogUtil.enable(configuration.isEnableLog());
        if (apkUrl == null || apkUrl.isEmpty()) {
            LogUtil.e(TAG, "apkUrl is empty");
            return;
        }
        // installedVersionCode() returns 0 when the lookup fails, so any positive apkVersionCode
        // still downloads.
        if (apkVersionCode <= installedVersionCode()) {
            if (showNewerToast) {
                Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (downloading) {
            LogUtil.i(TAG, "already downloading");
            return;
        }
        downloading = true;
        if (configuration.isShowBgdToast()) {
            Toast.makeText(context, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
        }
        // Copied before the thread starts so later calls to setApkUrl or setApkName do not change
        // the download already running.
        final String url = apkUrl;
        final File target = getApkFile();
        // Posted rather than called directly so start() reaches listeners on the main thread.
        // Being posted before the thread starts, it is queued ahead of every progress post.
        onMain(() -> {
            for (OnDownloadListener l : configuration.getOnDownloadListeners()) l.start();
        });
        new Thread(() -> fetch(url, target), "apk-download").start();
    }

    private void fetch(String url, File target) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            // A non-200 status is thrown so it takes the same catch path to failed() as a network
            // error.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + code);
            }
            // getContentLength() is -1 when the server sends no length; the loop then uses the
            // bytes read so far as the total.
            int max = connection.getContentLength();
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) dir.mkdirs();
            int progress = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    progress += n;
                    int total = max > 0 ? max : progress;
                    // The long multiply keeps progress * 100 from overflowing int past about 21
                    // MB. With max = 1,000,000, after 8,192 bytes percent is 0, and a report is
                    // posted only when the percent changes, so there are at most about 101 posts.
                    int percent = (int) (progress * 100L / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // The running count is copied into a final local so each posted lambda
                        // carries the value of its own moment.
                        final int p = progress;
                        onMain(() -> reportProgress(total, p));
                    }
                }
            }
            final int size = progress;
            LogUtil.d(TAG, "downloaded " + size + " bytes to " + target);
            onMain(() -> finished(target, size));
        } catch (Exception e) {
            LogUtil.e(TAG, "download failed: " + e);
            onMain(() -> failed(e));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void reportProgress(int max, int progress) {
        for (OnDownloadListener l : configuration.getOnDownloadListeners()) l.downloading(max, progress);
        if (configuration.isShowNotification()) notifyProgress(max, progress);
    }

    private void finished(File apk, int size) {
        downloading = false;
        // A closing downloading(size, size) with the real byte count shows listeners a full bar
        // before done() arrives.
        for (OnDownloadListener l : configuration.getOnDownloadListeners()) l.downloading(size, size);
        for (OnDownloadListener l : configuration.getOnDownloadListeners()) l.done(apk);
        if (configuration.isShowNotification()) notificationManager().cancel(NOTIFY_ID);
        if (configuration.isJumpInstallPage()) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                    : Uri.fromFile(apk);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is required because the context is the application context, not an
            // Activity. The read grant lets the installer open the content URI.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(install);
        }
    }

    private void failed(Exception e) {
        downloading = false;
        if (configuration.isShowNotification()) notificationManager().cancel(NOTIFY_ID);
        for (OnDownloadListener l : configuration.getOnDownloadListeners()) l.error(e);
    }

    private void notifyProgress(int max, int progress) {
        NotificationManager manager = notificationManager();
        // On Android O and later, a notification needs a channel; it is created only on the first
        // progress update and kept at low importance so updates make no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle("正在下载新版本")
                .setContentText(max > 0 ? (int) (progress * 100L / max) + "%" : "")
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(Math.max(max, 1), progress, max <= 0);
        manager.notify(NOTIFY_ID, builder.build());
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Any lookup failure yields 0, which treats the installed app as older than any real update.
     */
    private int installedVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The handler is bound to the main looper, so code posted from the download thread runs on the
     * UI thread in posting order.
     */
    private void onMain(Runnable r) {
        mainHandler.post(r);
    }
}
