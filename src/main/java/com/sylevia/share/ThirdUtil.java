/*
 * Starts WeChat login, payment and webpage sharing, and shares videos to Douyin or through the
 * system chooser. Login runs as a chain: loginWechat sends an auth request from a background
 * thread, getAccessToken exchanges the returned code and stores the token in the static access
 * field, and then getWechatUserInfo reads that field to fetch the profile. Each outcome is
 * reported through WechatLoginObservable or ThirdErrObservable. For Douyin, the video is first
 * copied by convert2FileProvider and copyFile into an app-owned folder, and read access to its
 * content URI is granted before the share request goes out.
 */
package com.sylevia.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.sylevia.teleprompter.wxapi.ErrMessage;
import com.sylevia.teleprompter.wxapi.ThirdErrObservable;
import com.sylevia.teleprompter.wxapi.WeChatInfo;
import com.sylevia.teleprompter.wxapi.WechatLoginObservable;
import com.sylevia.teleprompter.wxapi.util.OkHttpUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wu.base.util.AlertUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdUtil {
    /**
     * These public, non-final statics are read by every WeChat factory call and by the token URL,
     * so changing them at runtime affects every later request.
     */
    public static String wechat_key = "YOUR_WECHAT_APP_ID";
    public static String DY_KEY = "YOUR_DOUYIN_CLIENT_KEY";
    public static String wechat_AppSecret = "YOUR_WECHAT_APP_SECRET";
    public static String DY_AppSecret = "YOUR_DOUYIN_CLIENT_SECRET";
    /**
     * Holds the most recent access token. getWechatUserInfo builds its URL from this field, so the
     * field must be set first, as the token callback does just before calling it.
     */
    public static String access;

    /**
     * 判断微信是否安装
     */
    public static boolean isWXAppInstalledAndSupported(Context mContext) {
        // Makes a new API object without registering it; it is used only to test whether WeChat is
        // installed.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, wechat_key);
        return msgApi.isWXAppInstalled();
    }

    /**
     * When WeChat is missing, only a toast appears and no request is sent. Otherwise the request
     * is built and sent on a new thread, and this method returns at once.
     */
    public static void loginWechat(Context mContext) {
        if (isWXAppInstalledAndSupported(mContext)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SendAuth.Req req = new SendAuth.Req();
                    // Asks for the profile scope, which the later userinfo call needs.
                    req.scope = "snsapi_userinfo";
                    req.state = "";
                    // The third argument turns on the SDK's signature check, and registerApp must
                    // run before sendReq for WeChat to accept the request.
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, wechat_key, true);
                    msgApi.registerApp(wechat_key);
                    msgApi.sendReq(req);
                }
            }).start();
        } else {
            AlertUtil.showDeftToast(mContext, "请先安装微信!!!");
        }
    }

    /**
     * 第二步:获取access_token
     */
    public static void getAccessToken(String code) {

        // Trades the one-time code for access_token and openid, then chains the user-info request.
        // A transport failure, or an error reply without these fields, goes to ThirdErrObservable.
        OkHttpUtils.get(String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", wechat_key, wechat_AppSecret, code), new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // The token is stored before openid is read, so a reply that has a token but
                    // no openid still overwrites the field before onFailure runs.
                    access = obj.getString("access_token");
                    String openid = obj.getString("openid");
                    getWechatUserInfo(openid);
                } catch (JSONException e) {
                    // Sends parse errors to this callback's own onFailure, so missing fields and
                    // network errors are reported the same way.
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ErrMessage errMessage = new ErrMessage();
                errMessage.setMessage(e.getMessage());
                ThirdErrObservable.getInstance().update(errMessage);
            }
        });
    }

    /**
     * On success, publishes the profile to WechatLoginObservable with the token attached. On
     * failure or an error reply (errcode), sends the message to ThirdErrObservable.
     */
    private static void getWechatUserInfo(String openid) {
        OkHttpUtils.get("https://api.weixin.qq.com/sns/userinfo?access_token=" + access + "&openid=" + openid, new OkHttpUtils.ResultCallback<WeChatInfo>() {
            @Override
            public void onSuccess(WeChatInfo response) {
                response.setErrCode(response.getErrCode());
                response.setAccessToken(access);
                if (response != null && response.getErrCode() == 0) {
                    WechatLoginObservable.getInstance().update(response);
                } else {
                    // Wraps a nonzero errcode as an exception so it follows the same reporting
                    // path; for example, errcode 5 becomes the message "errcode 5".
                    onFailure(new IOException("errcode " + response.getErrCode()));
                }
            }

            @Override
            public void onFailure(Exception e) {
                ErrMessage errMessage = new ErrMessage();
                errMessage.setMessage(e.getMessage());
                ThirdErrObservable.getInstance().update(errMessage);
            }
        });

    }

    /**
     * 微信支付
     */
    public static void payWechat(Context mContext, String appId, String signType, String prepayid, String noncestr, String timeStamp,
                                 String sign, String extData, String partnerid) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, wechat_key);
        // Registers under wechat_key, while the request itself carries the appId argument, so
        // callers should pass matching values.
        msgApi.registerApp(wechat_key);

        PayReq req = new PayReq();

        req.appId = appId;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timeStamp + "";
        // A fixed package value that the WeChat app-pay request expects, together with prepayId
        // and sign.
        req.packageValue = "Sign=WXPay";
        req.sign = sign;

        req.extData = extData;

        // sendReq only hands the request to WeChat. This method gets no payment result back.
        msgApi.sendReq(req);
    }

    /**
     * 开始分享
     */
    public static void shareWechat(Context mContext, String url, String title, String descripton, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        // Unlike login and pay, this path never calls registerApp before sending.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, wechat_key);
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = descripton;
        // The bitmap is used as the thumbnail shown on the shared card.
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // WXSceneTimeline 表示发送给朋友圈，WXSceneSession 表示发送给好友
        req.scene = SendMessageToWX.Req.WXSceneSession;
        msgApi.sendReq(req);
    }

    public static void shareSendDy(Context context, String videoPath) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create((Activity) context);
        boolean isAppInstalled = douYinOpenApi.isAppInstalled();
        if (isAppInstalled) {
            // Empty if the copy or extension step fails; then no share request is sent.
            final ArrayList<String> paths = convert2FileProvider(context, videoPath);
            if (paths.isEmpty()) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                return;
            }
            Share.Request request = new Share.Request();
            VideoObject videoObject = new VideoObject();
            videoObject.mVideoPaths = paths;
            MediaContent mediaContent = new MediaContent();
            mediaContent.mMediaObject = videoObject;
            request.mMediaContent = mediaContent;
            // Asks for the publish screen only when the installed Douyin version supports it, and
            // otherwise uses the default share flow.
            if (douYinOpenApi.isAppSupportShareToPublish()) {
                request.shareToPublish = true;
            }
            douYinOpenApi.share(request);
        } else {
            Toast.makeText(context, "请安装抖音", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 将文件复制到 FileProvider 目录下，并返回授权给抖音读取的 uri
     */
    private static ArrayList<String> convert2FileProvider(Context mContext, String oldFile) {
        // Returns a list with at most one URI string; an empty list means the copy did not happen.
        ArrayList<String> provider = new ArrayList<>();
        // The suffix is whatever follows the last dot: "/sdcard/clip.mp4" gives "mp4", while a
        // path with no dot yields the whole path as the suffix.
        String[] splits = oldFile.split("\\.");
        if (splits.length > 0) {
            String mimeType = splits[splits.length - 1];
            File shareFile = new File(mContext.getExternalFilesDir(null), "/newMedia");
            if (!shareFile.exists()) {
                shareFile.mkdirs();
            }
            try {
                //随机生成临时文件
                File newFile = File.createTempFile("share_demo", "." + mimeType, shareFile);
                if (copyFile(new File(oldFile), newFile)) {
                    //newFile就是存放在FileProvider路径下的fileuri
                    Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", newFile);
                    // Read access is granted to that package by name, because the URI is passed
                    // inside the share request rather than in an Intent that carries grant flags.
                    mContext.grantUriPermission("com.ss.android.ugc.aweme", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    provider.add(uri.toString());
                }
            } catch (IOException e) {
            }
        }
        return provider;
    }

    /**
     * Returns false for null arguments or any exception during the copy. Any existing target is
     * deleted and recreated first, and all bytes from offset 0 to the source size are requested in
     * one transferTo call.
     */
    private static boolean copyFile(File fileFrom, File fileTo) {
        if (fileFrom == null || fileTo == null) {
            return false;
        }
        if (fileTo.exists()) {
            fileTo.delete();
        }
        FileChannel fromChannel = null;
        FileChannel toChannel = null;
        try {
            fileTo.createNewFile();
            fromChannel = new FileInputStream(fileFrom).getChannel();
            toChannel = new FileOutputStream(fileTo).getChannel();
            fromChannel.transferTo(0, fromChannel.size(), toChannel);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Errors while closing are ignored, so they never change the result already returned.
            try {
                if (fromChannel != null) {
                    fromChannel.close();
                }
                if (fromChannel != null) {
                    toChannel.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Offers any existing file under the fixed type video/mp4; a missing file only produces a
     * toast.
     */
    public static void shareFile(Context mContext, String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            Intent share = new Intent(Intent.ACTION_SEND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", file);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                Uri uri = Uri.fromFile(file);
                share.putExtra(Intent.EXTRA_STREAM, uri);
            }
            share.setType("video/mp4");
            // setFlags replaces the grant flag added above, which is why the read grant is added
            // again next. NEW_TASK allows the chooser to start from a non-Activity context.
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(Intent.createChooser(share, "分享文件"));
        } else {
            Toast.makeText(mContext, "分享文件不存在", Toast.LENGTH_SHORT).show();
        }
    }
}
