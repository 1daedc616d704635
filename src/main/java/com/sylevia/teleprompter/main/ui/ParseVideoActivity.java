/*
 * Shows one parsed video, received through the intent, and reacts to file permission results for
 * downloading an image, sending the video, or sharing it as a file. Codes 212 and 213 use the
 * local video path when there is one; otherwise they start a download, using 0 for sending and 2
 * for file sharing. A denial shows either a permanent-denial dialog or a re-request dialog under
 * the same code, so a retry comes back to the same case. On destroy, the presenter's work is
 * cancelled, the video player is released and any running download is stopped.
 */
package com.sylevia.teleprompter.main.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.wu.net.model.VideoParseInfo;

import com.sylevia.share.ThirdUtil;
import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.databinding.ActivityParseVideoBinding;
import com.sylevia.teleprompter.main.presenter.ParseVideoPresenter;
import com.sylevia.teleprompter.main.view.ParseVideoView;
import com.wu.common.base.BaseBindingActivity;
import com.wu.common.utils.ThirdConstant;

public class ParseVideoActivity extends BaseBindingActivity<ParseVideoView, ParseVideoPresenter, ActivityParseVideoBinding> {

    /**
     * info travels as a Serializable extra under "info" and is read back in onCreate.
     */
    public static void startActivity(Context context, VideoParseInfo info) {
        Intent intent=new Intent(context,ParseVideoActivity.class);
        intent.putExtra("info",info);
        context.startActivity(intent);

    }

    /**
     * Parsed result from the intent; codes 212 and 213 read its video path.
     */
    public VideoParseInfo info;
    public Dialog dialog;
    public boolean isNeverAsk = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info= (VideoParseInfo) getIntent().getSerializableExtra("info");
        getMvpView().initView();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Element 0 says whether the permission was granted. If not, element 1 chooses the
        // permanent-denial dialog.
        boolean[] isPermissionSuccess = getPresenter().onRequestPermissionsResult(this, requestCode, permissions, grantResults);

        switch (requestCode) {
            case 111:
                if (isPermissionSuccess[0]) {
                    // Code 111 has no video-path check; once permission is granted it always
                    // downloads the image.
                    getMvpView().downImage();
                } else {
                    if (isPermissionSuccess[1]) {
                        getMvpView().showPermissionPerpetual( requestCode,
                                getResources().getString(R.string.dialog_imagepicker_permission_sdcard_message),
                                true);
                    } else {
                        getMvpView().showPermission(ThirdConstant.permissionsFile,
                                111,
                                getResources().getString(R.string.dialog_imagepicker_permission_sdcard_message),
                                true);
                    }
                }
                break;
            case 212:
                if (isPermissionSuccess[0]) {
                    // If a local file already exists, it is sent directly; otherwise a download is
                    // started with option 0.
                    if (!TextUtils.isEmpty(info.getVideoPath())) {
                        ThirdUtil.shareSendDy(this,info.getVideoPath());
                    } else {
                        getMvpView().processDownFile(0);

                    }
                } else {
                    if (isPermissionSuccess[1]) {
                        getMvpView().showPermissionPerpetual( requestCode,
                                getResources().getString(R.string.dialog_imagepicker_permission_sdcard_message),
                                true);
                    } else {
                        getMvpView().showPermission(ThirdConstant.permissionsFile,
                                212,
                                getResources().getString(R.string.dialog_imagepicker_permission_sdcard_message),
                                true);
                    }
                }
                break;
            case 213:
                if (isPermissionSuccess[0]) {
                    // Same check as 212, but the local file is shared through `shareFile`, and a
                    // missing file starts a download with option 2.
                    if (!TextUtils.isEmpty(info.getVideoPath())) {

                        ThirdUtil.shareFile(this,info.getVideoPath());
                    } else {
                        getMvpView().processDownFile(2);

                    }
                } else {
                    if (isPermissionSuccess[1]) {
                        getMvpView().showPermissionPerpetual( requestCode,
                                getResources().getString(R.string.dialog_imagepicker_permission_sdcard_message),
                                true);
                    } else {
                        getMvpView().showPermission(ThirdConstant.permissionsFile,
                                213,
                                getResources().getString(R.string.dialog_imagepicker_permission_sdcard_message),
                                true);
                    }
                }
                break;
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is cancelled first, then the player is released, then the download is
        // cancelled.
        getPresenter().cancel();
        binding.video.release();
        getMvpView().downFileCancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parse_video;
    }
}
