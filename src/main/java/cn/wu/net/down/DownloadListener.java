/*
 * Download lifecycle callbacks: start, progress, finish with local path, failure.
 */
package cn.wu.net.down;

public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onFinish(String localPath);

        void onFailure();
    }
