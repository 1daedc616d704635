package com.wu.common.utils.album;

/**
 * Answer of {@link AlbumProcessUtil#saveVideo}, on the main thread.
 */
public interface OnSaveCallback {
    void onSuccess(String path);

    void onFail(String message);
}
