/*
 * Each start command shows a low-importance ongoing notification in the foreground, then moves to
 * a worker thread. There it reuses the file recorded for the URL if its MD5 still matches,
 * otherwise it downloads the file and records its MD5 and path, then optionally opens the
 * installer. Each command stops itself by its own startId, whether it succeeds or fails.
 */
package com.wu.common.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.wu.base.util.MD5Util;
import com.wu.base.util.SharedPreferencesHelper;
import com.wu.common.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Foreground service that downloads the APK named by the extra {@code downUrl} into the app's
 * files and, unless the extra {@code install} is false, hands it to the package installer.
 * The file's MD5 and path are recorded under {@code download_file_md5_<url>} and
 * {@code download_file_path_<url>}; a recorded file whose MD5 still matches is used without
 * downloading it again.
 */
public class DownAPKService extends Service {

    private static final String TAG = "DownAPKService";
    private static final String CHANNEL_ID = "wu_update";
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called first, on the main thread, before any work. A service launched through
        // startForegroundService must call it promptly or the system stops it.
        startForeground(NOTIFICATION_ID, buildNotification());
        final String downUrl = intent.getStringExtra("downUrl");
        final boolean install = intent.getBooleanExtra("install", true);
        // Network and hashing run off the main thread, where OkHttp's blocking execute would
        // otherwise raise NetworkOnMainThreadException.
        new Thread(() -> {
            try {
                File apk = recordedFile(downUrl);
                if (apk == null) {
                    apk = download(downUrl);
                    SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(this);
                    // Hashed from the file just written, so a later start with the same URL can
                    // tell whether the file has changed since.
                    helper.setValue("download_file_md5_" + downUrl, MD5Util.getMD5(apk.getAbsolutePath()));
                    helper.setValue("download_file_path_" + downUrl, apk.getAbsolutePath());
                }
                if (install) {
                    install(apk);
                }
            } catch (IOException | NoSuchAlgorithmException e) {
                // Failures are only logged. When the download fails, nothing is recorded for the
                // URL, so the next start tries again.
                Log.e(TAG, "download failed: " + downUrl, e);
            } finally {
                // Runs on success and failure alike. It stops the service only if startId is still
                // the latest start, so a newer command keeps the service up.
                stopSelf(startId);
            }
        }).start();
        // If the process dies mid-download, the system does not restart the service to redo the
        // work.
        return START_NOT_STICKY;
    }

    private Notification buildNotification() {
        // Channels exist only from API 26. Creating a channel with an existing id just updates it,
        // so each start may call this again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.wu_update_channel), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.wu_update_downloading))
                .setOngoing(true)
                .build();
    }

    /**
     * The file recorded for this URL when it still exists with the recorded MD5, else null.
     */
    private File recordedFile(String downUrl) throws IOException, NoSuchAlgorithmException {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(this);
        String md5 = helper.getValue("download_file_md5_" + downUrl);
        String path = helper.getValue("download_file_path_" + downUrl);
        // Both keys are written together after a download, so a non-null md5 comes with a path.
        if (md5 == null || !new File(path).isFile()) {
            return null;
        }
        // The file is hashed again on each start, so a changed or truncated APK fails the
        // comparison and is downloaded again.
        return md5.equals(MD5Util.getMD5(path)) ? new File(path) : null;
    }

    private File download(String downUrl) throws IOException {
        File dir = new File(getFilesDir(), "download");
        // mkdirs returns false when the directory already exists, and that result is ignored.
        dir.mkdirs();
        // Named after the URL's last path segment: a URL ending in /app/v2.apk saves as
        // download/v2.apk. An existing file of that name is overwritten.
        File target = new File(dir, Uri.parse(downUrl).getLastPathSegment());
        Request request = new Request.Builder().url(downUrl).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Non-2xx statuses become an IOException, so an error body is never copied into the
            // target file.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int len;
                // Only the len bytes each read filled are written, since the last chunk is usually
                // shorter than 8 KB.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        }
        return target;
    }

    private void install(File apk) {
        // The authority must match a FileProvider declared as <package>.fileProvider whose paths
        // cover files/download. Otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a service context. The grant lets the
        // installer read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
