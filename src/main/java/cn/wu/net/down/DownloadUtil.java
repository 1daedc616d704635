package cn.wu.net.down;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.wu.net.api.DownLoadFileInterface;
import cn.wu.net.constant.ScanConstant;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Downloads a file into the app's cache dir. The download runs on the IO scheduler; every
 * listener callback is posted to the main thread. One download at a time per instance: cancel()
 * stops the latest one, which then reports nothing and leaves no partial file.
 */
public class DownloadUtil {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Call<ResponseBody> call;

    /**
     * Saves url to cacheDir/fileName (replacing any file of that name) and reports onStart,
     * onProgress in whole percent (only when the size is known), then onFinish with the file's
     * path or onFailure.
     */
    public void downloadFile(Context context, String fileName, String url, final DownloadListener listener) {
        final File file = new File(context.getCacheDir(), fileName);
        // A client of its own, without the API interceptors: the address is usually another host,
        // which must not get the user's token or signing parameters, and the body is streamed.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(ScanConstant.CONNECTTIME, TimeUnit.SECONDS)
                .readTimeout(ScanConstant.CONNECTTIME, TimeUnit.SECONDS)
                .build();
        // The base URL is required by Retrofit but unused: @Url takes the absolute address.
        DownLoadFileInterface api = new Retrofit.Builder()
                .baseUrl(ScanConstant.BASE_URL)
                .client(client)
                .build()
                .create(DownLoadFileInterface.class);
        final Call<ResponseBody> current = api.downloadFile(url);
        call = current;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                final boolean ok = save(current, file, listener);
                if (!ok) {
                    file.delete();
                }
                if (current.isCanceled()) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onFinish(file.getAbsolutePath());
                        } else {
                            listener.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs the call and writes its body to file; false on an HTTP error or an I/O failure.
     */
    private boolean save(Call<ResponseBody> current, File file, final DownloadListener listener) {
        try {
            Response<ResponseBody> response = current.execute();
            if (!response.isSuccessful()) {
                return false;
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        final int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(percent);
                                }
                            });
                        }
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Stops the running download, if any.
     */
    public void cancel() {
        Call<ResponseBody> current = call;
        if (current != null) {
            current.cancel();
        }
    }
}
