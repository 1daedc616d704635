/*
 * Drives the video-result screen for a ParseVideoActivity: it sets up the title bar, the player,
 * the cover and the click handlers, then turns clicks into downloads, album saves, shares and
 * permission dialogs. It keeps no model of its own and reads and writes the activity's info,
 * binding, dialog and isNeverAsk fields directly. initView must run first, because it builds the
 * loading dialog and the DownloadUtil that the download methods use. Downloads go through
 * DownloadUtil callbacks that show and dismiss the shared progress dialog. The MediaStore helpers
 * copy or register a local video file in the system media library.
 */
package com.sylevia.teleprompter.main.view;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import cn.wu.net.down.DownloadListener;
import cn.wu.net.down.DownloadUtil;
import cn.wu.net.model.BaseInfo;
import cn.wu.net.model.PrompterBean;

import com.bumptech.glide.Glide;
import com.sylevia.share.ThirdUtil;
import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.main.ui.ParseVideoActivity;
import com.sylevia.teleprompter.room.RoomUtil;
import com.sylevia.teleprompter.room.info.ParseVideoInfo;
import com.wkq.base.frame.mosby.delegate.MvpView;
import com.wu.base.util.AlertDialogUtils;
import com.wu.base.util.AlertUtil;
import com.wu.base.util.PermissionChecker;
import com.wu.base.util.StatusBarUtil;
import com.wu.common.utils.ThirdConstant;
import com.wu.common.utils.album.AlbumProcessUtil;
import com.wu.common.utils.album.OnSaveCallback;
import com.wu.common.widget.CustomDialogProgress;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ParseVideoView implements MvpView {

    /**
     * Shared with the activity: this view reads its info and binding and replaces its dialog and
     * isNeverAsk fields.
     */
    ParseVideoActivity mActivity;

    /**
     * Created in initView only when info is non-null, so it stays null if initView returned early;
     * downFileCancel checks for that.
     */
    private DownloadUtil downloadUtil;

    /**
     * Path of the last video download, set in each download's onFinish before the file is saved or
     * shared.
     */
    String mp4Path;
    CustomDialogProgress.Builder progressDialog;//下载进度dialog

    public ParseVideoView(ParseVideoActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Toasts only while the activity is not finishing, so callbacks that arrive after the screen
     * closes show nothing.
     */
    public void showMessage(String message) {
        if (mActivity != null && !mActivity.isFinishing()) {
            AlertUtil.showNoEqulesToast(mActivity, message);
        }
    }

    public void processData(BaseInfo<List<PrompterBean>> baseInfo) {

    }

    /**
     * 申请权限
     */
    public void showPermission(final String[] needList, final int requestCode, final String message, final boolean isFinish) {
        // Any dialog already stored on the activity is closed first, so only one permission dialog
        // stays open and the field tracks the visible one.
        if (mActivity.dialog != null) {
            mActivity.dialog.dismiss();
        }
        mActivity.dialog = AlertDialogUtils.showTwoButtonDialog(mActivity, mActivity.getString(R.string.dialog_imagepicker_permission_nerver_ask_cancel), mActivity.getString(R.string.dialog_imagepicker_permission_confirm), message,
                R.color.color_dialog_btn, R.color.color_ffa300, new AlertDialogUtils.DialogTwoListener() {
                    @Override
                    public void onClickLeft(Dialog dialog) {
                        // Refusing shows the explanation as a toast and, when isFinish is set,
                        // closes the screen.
                        dialog.dismiss();
                        showMessage(message);
                        if (isFinish) mActivity.finish();

                    }

                    @Override
                    public void onClickRight(Dialog dialog) {
                        dialog.dismiss();
                        // The result arrives in the activity's permission callback under
                        // requestCode.
                        ActivityCompat.requestPermissions(mActivity, needList, requestCode);
                    }
                });
    }

    /**
     * 权限声明提示，跳转到设置页
     */
    public void showPermissionPerpetual(final int requestCode, final String message, final boolean isFinish) {
        // Used after the user has refused permanently, so the confirm button opens the system
        // settings page instead of asking again.
        if (mActivity.dialog != null) {
            mActivity.dialog.dismiss();
        }
        mActivity.dialog = AlertDialogUtils.showTwoButtonDialog(mActivity, mActivity.getString(R.string.dialog_imagepicker_permission_nerver_ask_cancel), mActivity.getString(R.string.dialog_imagepicker_permission_confirm), message,
                R.color.color_dialog_btn, R.color.color_ffa300, new AlertDialogUtils.DialogTwoListener() {
                    @Override
                    public void onClickLeft(Dialog dialog) {
                        dialog.dismiss();
                        showMessage(message);
                        if (isFinish) mActivity.finish();

                    }

                    @Override
                    public void onClickRight(Dialog dialog) {
                        dialog.dismiss();
                        PermissionChecker.settingPermissionActivity(mActivity, requestCode);
                        // Records that the user was sent to settings, so the activity can tell
                        // this case apart when it resumes.
                        mActivity.isNeverAsk = true;
                    }
                });
    }

    public void downFileCancel() {
        if (downloadUtil != null)
            downloadUtil.cancel();
    }

    public void initView() {
        StatusBarUtil.setStatusBarDarkMode(mActivity);
        StatusBarUtil.setColor(mActivity, mActivity.getResources().getColor(R.color.color_theme_base), 0);
        mActivity.binding.titlebar.setTitle("去水印结果");
        mActivity.binding.titlebar.setBackgroundColor(mActivity.getResources().getColor(R.color.color_theme_base));

        mActivity.binding.titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        //初始化loading
        initLoading();
        // With no info there is nothing to show, so the player, the download helper and the click
        // handlers below are not set up.
        if (mActivity.info == null) {
            return;
        }
        downloadUtil = new DownloadUtil();
        mActivity.binding.video.setLooping(true);

        if (!TextUtils.isEmpty(mActivity.info.getVideo_url())) {
            // A remote video_url is streamed as is; any other non-empty value makes the player use
            // the local videoPath instead.
            if (mActivity.info.getVideo_url().startsWith("http"))
                mActivity.binding.video.setUrl(mActivity.info.getVideo_url());
            else
                mActivity.binding.video.setUrl(mActivity.info.getVideoPath());
        }


        if (!TextUtils.isEmpty(mActivity.info.getCover_url())) {
            Glide.with(mActivity).load(mActivity.info.getCover_url()).into(mActivity.binding.ivPoster);
        }
        if (!TextUtils.isEmpty(mActivity.info.getTitle()))
            mActivity.binding.tvTitle.setText(mActivity.info.getTitle());
        // Starting playback hides the rlPlay overlay; tapping the video below pauses it, brings
        // the overlay back and hides the poster.
        mActivity.binding.ivPlay.setOnClickListener(v -> {
            mActivity.binding.video.start();
            mActivity.binding.rlPlay.setVisibility(View.GONE);
        });
        mActivity.binding.video.setOnClickListener(v -> {
            mActivity.binding.rlPlay.setVisibility(View.VISIBLE);
            mActivity.binding.ivPoster.setVisibility(View.GONE);
            mActivity.binding.video.pause();

        });
        // Each action checks file permissions with its own request code (111 save, 213 share file,
        // 212 share to Dy) and goes on only when checkPermissions returns true.
        mActivity.binding.rlDown.setOnClickListener(v -> {
            if (mActivity.getPresenter().checkPermissions(mActivity, ThirdConstant.permissionsFile, 111, mActivity.getResources().getString(R.string.dialog_permission_service), true))
                downImage();
        });


        mActivity.binding.rlShare.setOnClickListener(v -> {
            if (mActivity.getPresenter().checkPermissions(mActivity, ThirdConstant.permissionsFile, 213, mActivity.getResources().getString(R.string.dialog_imagepicker_permission_sdcard_message), true)) {
                // A video already stored locally is shared at once; otherwise it is downloaded
                // first and processDownFile type 2 shares it.
                if (!TextUtils.isEmpty(mActivity.info.getVideoPath())) {

                    ThirdUtil.shareFile(mActivity, mActivity.info.getVideoPath());
                } else {
                    processDownFile(2);
                }
            }
        });
        mActivity.binding.llDy.setOnClickListener(v -> {
            if (mActivity.getPresenter().checkPermissions(mActivity, ThirdConstant.permissionsFile, 212, mActivity.getResources().getString(R.string.dialog_imagepicker_permission_sdcard_message), true))
                if (!TextUtils.isEmpty(mActivity.info.getVideoPath())) {
                    ThirdUtil.shareSendDy(mActivity, mActivity.info.getVideoPath());
                } else {
                    processDownFile(0);
                }

        });


    }

    /**
     * 下载图片
     */
    public void downImage() {
        // A non-empty cover_url that is not http is taken as a local image and passed on without
        // downloading; an empty one stops here.
        if (!TextUtils.isEmpty(mActivity.info.getCover_url()) && !mActivity.info.getCover_url().startsWith("http")) {
            processDownVideoFile(mActivity.info.getCover_url());
        } else {
            if (TextUtils.isEmpty(mActivity.info.getCover_url()))
                return;
            // The cover is cached under the last URL segment, then processDownVideoFile gets the
            // cached image path.
            String fileName = getFileName(mActivity.info.getCover_url());
            downloadUtil.downloadFile(mActivity, fileName, mActivity.info.getCover_url(), new DownloadListener() {
                @Override
                public void onFinish(String cacheFilePath) {
                    processDownVideoFile(cacheFilePath);

                }

                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int currentLength) {

                }

                @Override
                public void onFailure() {
                    showMessage("图片下载异常");

                }
            });
        }
    }

    /**
     * When cover_url is remote, downloads the video, saves it to the album and records it in Room
     * with imagePath as the cover; otherwise it only reports imagePath as saved.
     */
    private void processDownVideoFile(String imagePath) {
        if (mActivity.info.getCover_url().startsWith("http")) {
            String video_name = getFileName(mActivity.info.getUrl());
            String video_end = ".mp4";
            String video_complete = video_name + video_end;
            downloadUtil.downloadFile(mActivity, video_complete, mActivity.info.getVideo_url(), new DownloadListener() {
                @Override
                public void onFinish(String cacheFilePath) {
                    mp4Path = cacheFilePath;
                    // The progress dialog is closed before the album save starts, so only the
                    // download shows progress.
                    cancelLoading();
                    AlbumProcessUtil.saveVideo(mActivity, mp4Path, new OnSaveCallback() {
                        @Override
                        public void onSuccess(String path) {

                            // A positive createTime from info is kept; otherwise the record is
                            // stamped with the current epoch seconds, e.g. 1700000000123 ms
                            // becomes 1700000000.
                            if (mActivity.info.getCreateTime() > 0) {
                                // The saved album path is passed for two fields of the record.
                                ParseVideoInfo parseVideoInfo = new ParseVideoInfo("", "", path, imagePath, mActivity.info.getTitle(), "", path, mActivity.info.getCreateTime());

                                RoomUtil.getInstance(mActivity).videoInfoDao().insertUser(parseVideoInfo);
                            } else {
                                ParseVideoInfo parseVideoInfo = new ParseVideoInfo("", "", path, imagePath, mActivity.info.getTitle(), "", path, (int) (System.currentTimeMillis() / 1000));

                                RoomUtil.getInstance(mActivity).videoInfoDao().insertUser(parseVideoInfo);
                            }
                            showMessage("保存成功");
                        }

                        @Override
                        public void onFail(String path) {
                            // On failure the callback's argument is shown to the user as the
                            // message.
                            showMessage(path);
                        }
                    });
                }

                @Override
                public void onStart() {
                    showDialog();
                }

                @Override
                public void onProgress(int currentLength) {

                }

                @Override
                public void onFailure() {
                    Log.e("下载:", "异常");
                    cancelLoading();
                    showMessage("视频下载异常");
                }
            });
        } else {
            showMessage("已保存:" + imagePath);
        }
    }


    // type: 0 分享抖音; 2 分享文件
    public void processDownFile(int type) {

        String video_name = getFileName(mActivity.info.getUrl());
        String video_end = ".mp4";
        String video_complete = video_name + video_end;
        downloadUtil.downloadFile(mActivity, video_complete, mActivity.info.getVideo_url(), new DownloadListener() {
            @Override
            public void onFinish(String cacheFilePath) {
                mp4Path = cacheFilePath;
                cancelLoading();

                switch (type) {
                    case 0:
                        if (!TextUtils.isEmpty(mp4Path)) {
                            // Only type 0 stores the path in info, so the next Dy or file share
                            // skips the download.
                            mActivity.info.setVideoPath(mp4Path);
                        }
                        ThirdUtil.shareSendDy(mActivity, mp4Path);
                        break;
                    case 2:
                        // An empty result path skips the share for type 2, while type 0 above
                        // still calls shareSendDy.
                        if (!TextUtils.isEmpty(mp4Path)) {
                            ThirdUtil.shareFile(mActivity, mp4Path);
                        }
                        break;
                }


            }

            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onProgress(int currentLength) {
            }

            @Override
            public void onFailure() {
                Log.e("下载:", "异常");
                cancelLoading();
                showMessage("视频下载异常");
            }
        });
    }

    /**
     * The dialog is created once and reused by showDialog and cancelLoading for every download.
     */
    public void initLoading() {
        progressDialog = new CustomDialogProgress.Builder(mActivity);
        progressDialog.setMoreInfo("正在下载视频稍等...");
        progressDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel calls the presenter's cancel, not downFileCancel, and then closes the
                // dialog.
                mActivity.getPresenter().cancel();
                dialog.dismiss();
            }
        });
        progressDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            // The confirm button's handler does nothing.
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        progressDialog.create();
    }

    public void showDialog() {
        // Not shown if the activity is finishing.
        if (!mActivity.isFinishing() && progressDialog != null) progressDialog.show();
    }

    public void cancelLoading() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * Adds a local video to the shared media library and copies its bytes in; a missing or empty
     * path does nothing.
     */
    public void insertVideo(Context context, String videoPath) {
        if (TextUtils.isEmpty(videoPath) || !(new File(videoPath).exists())) {
            return;
        }
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        Uri videoCollection;
        // From Android Q the insert goes to the primary external volume; older versions use the
        // default external video collection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            videoCollection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            videoCollection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        File videoFromFile = new File(videoPath);
        ContentValues newVideoDetails = new ContentValues();
        newVideoDetails.put(MediaStore.Images.Media.DISPLAY_NAME, videoFromFile.getName());
        // Duration is in milliseconds from MediaMetadataRetriever; the dates below are in epoch
        // seconds.
        newVideoDetails.put(MediaStore.Images.Media.DURATION, getDurationOfVideo(videoPath));
        newVideoDetails.put(MediaStore.Video.Media.MIME_TYPE, getVideoMimeType(videoPath));
        long seconds = System.currentTimeMillis() / 1000;
        newVideoDetails.put(MediaStore.Video.Media.DATE_ADDED, seconds);
        newVideoDetails.put(MediaStore.Video.Media.DATE_MODIFIED, seconds);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String video_app_name = mActivity.getResources().getString(R.string.app_name);
            // On Q and later the file goes under Movies/<app_name>/ and is marked pending, so
            // other apps don't see it until the copy is done.
            newVideoDetails.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + video_app_name + File.separator);
            newVideoDetails.put(MediaStore.Video.Media.IS_PENDING, 1);
        }

        Uri newUri = resolver.insert(videoCollection, newVideoDetails);
        //拷贝源文件到新插入的uri上
        if (!copyFile(context, resolver, videoPath, newUri)) {
            // A failed copy deletes the new entry, so no empty or partial video is published.
            if (newUri != null) resolver.delete(newUri, null, null);
            return;
        }
        // Clearing the values and setting IS_PENDING to 0 publishes the finished entry; older
        // versions have no pending state to clear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            newVideoDetails.clear();
            newVideoDetails.put(MediaStore.Video.Media.IS_PENDING, 0);
            resolver.update(newUri, newVideoDetails, null, null);
        }
    }

    /**
     * Returns true only when the output stream opens, the source file exists and every byte is
     * copied; any exception gives false.
     */
    private boolean copyFile(Context context, ContentResolver resolver, String videoPath, Uri newUri) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            outputStream = resolver.openOutputStream(newUri);
        } catch (Exception e) {
            return false;
        }

        try {
            File file = new File(videoPath);
            if (!file.exists()) {
                return false;
            }
            inputStream = new FileInputStream(file);
            return copyFileWithStream(outputStream, inputStream);
        } catch (Exception e) {
            return false;
        } finally {
            // Both streams are closed here even though copyFileWithStream has already closed them,
            // and close errors are ignored.
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 拷贝文件中对应的输出流和输入流
     *
     * @param outputStream 输出流
     * @param inputStream  输入流
     */
    private boolean copyFileWithStream(OutputStream outputStream, InputStream inputStream) {
        try {
            // Copies in 2 KB chunks and writes only the bytes read, since the last read can be
            // short; e.g. 5000 bytes go as 2048, 2048 and 904.
            byte[] buffer = new byte[2 * 1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            // True is returned only after read gives -1; an IOException falls through to return
            // false once the finally block has closed both streams.
            return true;
        } catch (IOException e) {
        } finally {
            try {
                outputStream.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    private String getVideoMimeType(String videoPath) {
        // Lower-casing makes the suffix check ignore case, e.g. "clip.3GP" becomes "clip.3gp" and
        // maps to video/3gp.
        String lowerPath = videoPath.toLowerCase();
        String mp4 = "mp4";
        String gp = "3gp";
        if (lowerPath.endsWith(mp4) || lowerPath.endsWith("mpeg4")) {
            return "video/mp4";
        } else if (lowerPath.endsWith(gp)) {
            return "video/3gp";
        }
        //暂时只查这两种。
        return "video/mp4";
    }

    /**
     * Reads the duration metadata in milliseconds; on API levels below GINGERBREAD_MR1 it returns
     * 0.
     */
    public long getDurationOfVideo(String path) {
        long duration = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            //使用MediaMetadataRetriever这个类 可以轻松获取 视频文件信息
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(path);
            // The retriever returns the duration as a decimal string, which is parsed into a long.
            duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            try {
                mmr.release();
            } catch (IOException e) {
            }
        }
        return duration;
    }

    /**
     * 生成视频的媒体库信息
     */
    public static ContentValues getVideoContentValues(File videoFile, long currentTimeMillis) {
        // Fills columns for the older MediaStore path: title and display name from the file name,
        // a fixed video/mp4 type, the absolute path and the size in bytes.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.VideoColumns.TITLE, videoFile.getName());
        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, videoFile.getName());
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, currentTimeMillis);
        // DATE_TAKEN is in milliseconds, DATE_MODIFIED and DATE_ADDED in seconds.
        values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, currentTimeMillis / 1000);
        values.put(MediaStore.Video.VideoColumns.DATE_ADDED, currentTimeMillis / 1000);
        values.put(MediaStore.Video.VideoColumns.DATA, videoFile.getAbsolutePath());
        values.put(MediaStore.Video.VideoColumns.SIZE, videoFile.length());

        return values;
    }

    /**
     * 将视频写入媒体库并通知扫描
     */
    public static void saveVideo(Context context, File videoFile) {
        // Save the Video
        ContentResolver resolver = context.getContentResolver();
        // Inserts the row for a file already on disk and then asks the media scanner to scan the
        // returned URI; no bytes are copied here.
        ContentValues values = getVideoContentValues(videoFile, System.currentTimeMillis());
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        //need to broadcast
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

    }

    public String getFileName(String url) {
        String fileName = url;
        if (url.contains("/")) {
            // String.split drops trailing empty parts, so "a/b/" gives "b" rather than an empty
            // name.
            String[] video_name_start = url.split("/");
            fileName = video_name_start[video_name_start.length - 1];
        }
        return fileName;
    }
}
