/*
 * Shares the current web page to QQ, Qzone, WeChat chats or WeChat Moments, driven by the
 * webTitle, webLink and shareFlatForm extras of the launching intent. onCreate builds the share
 * text, creates the QQ and WeChat API handles, then picks a path by platform name. The Qzone path
 * validates and normalises a parameter bundle, then picks a route by the installed QQ version:
 * compress images on a worker thread and share, hand off to a QQ share, or show a download dialog.
 * QQ-side results and validation errors reach uiListener, which reports them through one reused
 * toast. The activity finishes itself on pause, so it lives only until the target app comes to the
 * front.
 */
package com.drarevex.easybrowser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.gyf.barlibrary.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import shared.base.compat.util.VersionUtils;

import vendor.common.outline.text.TextBuilder;
import vendor.tencent.api.TencentApi;
import vendor.tencent.api.UiError;
import vendor.tencent.api.UiListener;
import vendor.tencent.connect.share.ImageCompressCallback;
import vendor.tencent.connect.share.ImageCompressTask;
import vendor.tencent.connect.share.ImageHandler;
import vendor.tencent.connect.share.QQShare;
import vendor.tencent.connect.share.QzoneShare;
import vendor.tencent.core.DownloadDialog;
import vendor.tencent.core.Logging.SdkLog;
import vendor.tencent.core.Reporting.ReportCenter;
import vendor.tencent.core.util.AppUtils;

import java.util.ArrayList;

public class ShareToTencent extends Activity {

    /**
     * Parameter bundle for the Qzone share; it is only filled in the Qzone branch of onCreate.
     */
    public Bundle qqParams;
    public IWXAPI wxApi;
    /**
     * Static, so it is shared by all instances of this activity; each onCreate replaces it with a
     * fresh instance bound to the new activity.
     */
    public static TencentApi tencentApi;
    public String webTitle;
    public String webLink;
    public String shareFlatForm;
    public String shareText;

    /**
     * Result callback passed to the QQ and Qzone shares and to every validation error in
     * shareToQzone; each outcome becomes a short toast. The WeChat path never calls it.
     */
    public UiListener uiListener = new UiListener() {
        @Override
        public void onComplete(Object response) {
            showToast(ShareToTencent.this, ShareToTencent.this, "分享成功！");
        }

        @Override
        public void onError(UiError e) {
            showToast(ShareToTencent.this, ShareToTencent.this, "分享失败！");
        }

        @Override
        public void onCancel() {
            showToast(ShareToTencent.this, ShareToTencent.this, "分享取消！");
        }
    };

    /**
     * Lazily created and then reused by showToast.
     */
    public Toast toast = null;

    /**
     * Keeps one Toast per activity: the first call creates it from the application context, and
     * later calls only swap its text. A quick sequence of results therefore replaces the visible
     * message instead of queueing several toasts.
     */
    public static void showToast(ShareToTencent activity, Context c, String text) {
        if (activity.toast == null) {
            activity.toast = Toast.makeText(c.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            activity.toast.setText(text);
        }
        activity.toast.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // With no extras nothing is shared, and the activity stays open until it is paused.
        if (bundle == null) return;
        webTitle = bundle.getString("webTitle");
        webLink = bundle.getString("webLink");
        shareFlatForm = bundle.getString("shareFlatForm");
        //生成分享文案
        shareText = "我分享了【"+ webTitle + "】, 快来看吧！";
        // The QQ and WeChat handles are rebuilt on every launch; registerApp must run before
        // sendReq so WeChat accepts requests from this app id.
        tencentApi = TencentApi.createInstance("YOUR_QQ_APP_ID", this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        if (tencentApi == null) {
            tencentApi = TencentApi.createInstance("YOUR_QQ_APP_ID", this);
        }
        // The launcher must supply shareFlatForm: a switch on a null String throws
        // NullPointerException, and an unmatched name falls through without sharing anything.
        switch (shareFlatForm) {
            case "QQ空间":
                qqParams = new Bundle();
                // req_type 1 makes shareToQzone use share type "1" and require both a target URL
                // and a title.
                qqParams.putInt("req_type", 1);
                qqParams.putString("title", webTitle);
                qqParams.putString("summary", shareText);
                qqParams.putString("appName", getString(R.string.app_name));
                qqParams.putString("targetUrl", webLink);
                // Qzone takes the image as a list, while the QQ branch below passes a single
                // string under the same key.
                ArrayList<String> imgs = new ArrayList<>();
                imgs.add("http://images.example/Browser.png");
                qqParams.putStringArrayList("imageUrl", imgs);
                shareToQzone(tencentApi, qqParams, uiListener);
                break;
            case "微信":
                // Scene 0 becomes a chat-session share in shareToWeChat; 1 becomes a Moments
                // share.
                shareToWeChat(0);
                break;
            case "朋友圈":
                shareToWeChat(1);
                break;
            case "QQ":
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", webTitle);
                params.putString("summary", shareText);
                params.putString("appName", getString(R.string.app_name));
                params.putString("targetUrl", webLink);
                params.putString("imageUrl", "http://images.example/Browser.png");
                SdkLog.info("openSDK_LOG.Tencent", "shareToQQ()");
                // The QQ share skips the checks in shareToQzone and uses the same token that the
                // Qzone path takes from tencentApi.impl.
                new QQShare(tencentApi.impl.token).shareToQQ(this, params, uiListener);
                break;
        }
    }

    // 校验参数后分享到 QQ 空间，按手 Q 版本选择分享方式
    private void shareToQzone(TencentApi api, Bundle params, UiListener listener) {
        SdkLog.info("openSDK_LOG.Tencent", "shareToQzone()");
        // The flags set on this object below decide which checks run later in the method.
        QzoneShare qzoneShare = new QzoneShare(api.impl.token);
        SdkLog.info("openSDK_LOG.QzoneShare", "shareToQzone() -- start");
        // Each rejection path below follows the same pattern: notify the listener with an error
        // code and message, log it, send a SHARE_CHECK_SDK report, then return without sharing.
        if (params == null) {
            TextBuilder.notifyError(-6, "传入参数不可以为空", null, listener);
            SdkLog.error("openSDK_LOG.QzoneShare", "shareToQzone() params is null");
            ReportCenter.getInstance().report(1, "SHARE_CHECK_SDK", "1000", qzoneShare.token.appId, String.valueOf(4),
                    SystemClock.elapsedRealtime(), 0, 1, "传入参数不可以为空");
            return;
        }
        String title = params.getString("title");
        String summary = params.getString("summary");
        String targetUrl = params.getString("targetUrl");
        ArrayList<String> imageUrls = params.getStringArrayList("imageUrl");
        // The app name from AppUtils wins over the one in params; a name longer than 20 characters
        // keeps its first 20 plus "...", so a 25-character name becomes 23 characters.
        String appName = AppUtils.getAppName(this);
        if (appName == null) {
            appName = params.getString("appName");
        } else if (appName.length() > 20) {
            appName = appName.substring(0, 20) + "...";
        }
        // getInt returns 0 when req_type is absent, which reaches the final else and maps to share
        // type "1" like type 1.
        int type = params.getInt("req_type");
        String shareType;
        if (type == 1) {
            shareType = "1";
        } else if (type == 5) {
            shareType = "2";
        } else if (type == 6) {
            shareType = "4";
        } else {
            shareType = "1";
        }
        qzoneShare.shareType = shareType;

        // Type 1 needs a target URL and a title, but images are optional.
        if (type == 1) {
            qzoneShare.requireTargetUrl = true;
            qzoneShare.clearTitleAndSummary = false;
            qzoneShare.requireTitle = true;
            qzoneShare.requireImage = false;
        } else if (type == 5) {
            TextBuilder.notifyError(-5, "请选择支持的分享类型", null, listener);
            SdkLog.error("openSDK_LOG.QzoneShare", "shareToQzone() error--end请选择支持的分享类型");
            ReportCenter.getInstance().report(1, "SHARE_CHECK_SDK", "1000", qzoneShare.token.appId, String.valueOf(4),
                    SystemClock.elapsedRealtime(), 0, 1, "shareToQzone() 请选择支持的分享类型");
            return;
        } else if (type == 6) {
            if (AppUtils.isQQVersionBelow(this, "5.0.0")) {
                TextBuilder.notifyError(-15, "手Q版本过低，应用分享只支持手Q5.0及其以上版本", null, listener);
                SdkLog.error("openSDK_LOG.QzoneShare", "-->shareToQzone, app share is not support below qq5.0.");
                ReportCenter.getInstance().report(1, "SHARE_CHECK_SDK", "1000", qzoneShare.token.appId,
                        String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1,
                        "shareToQzone, app share is not support below qq5.0.");
                return;
            }
            targetUrl = String.format(
                    "http://fusion.qq.com/cgi-bin/qzapps/unified_jump?appid=%1$s&from=%2$s&isOpenAppID=1",
                    qzoneShare.token.appId, "mqq");
            params.putString("targetUrl", targetUrl);
        } else {
            // For other types a target URL is required unless title and summary are both empty and
            // images exist. Example: no title, summary or images with app name "X" gives the
            // default title "来自X的分享" and still requires a URL.
            boolean requireTargetUrl;
            if (AppUtils.isEmpty(title) && AppUtils.isEmpty(summary)) {
                if (imageUrls != null && imageUrls.size() != 0) {
                    requireTargetUrl = false;
                } else {
                    title = TextBuilder.concat("来自", appName, "的分享");
                    requireTargetUrl = true;
                }
            } else {
                requireTargetUrl = true;
            }
            qzoneShare.requireTargetUrl = requireTargetUrl;
            qzoneShare.clearTitleAndSummary = false;
            qzoneShare.requireTitle = true;
            qzoneShare.requireImage = false;
        }

        // Without an SD card, QQ versions below 4.5.0 are refused.
        if (!AppUtils.hasSdCard() && AppUtils.isQQVersionBelow(this, "4.5.0")) {
            TextBuilder.notifyError(-6, "分享图片失败，检测不到SD卡!", null, listener);
            SdkLog.error("openSDK_LOG.QzoneShare", "shareToQzone() sdcard is null--end");
            ReportCenter.getInstance().report(1, "SHARE_CHECK_SDK", "1000", qzoneShare.token.appId, String.valueOf(4),
                    SystemClock.elapsedRealtime(), 0, 1, "分享图片失败，检测不到SD卡!");
            return;
        }

        // The URL checks run only when requireTargetUrl was set by the type branch above.
        if (qzoneShare.requireTargetUrl) {
            if (TextUtils.isEmpty(targetUrl)) {
                TextBuilder.notifyError(-5, "targetUrl为必填项，请补充后分享", null, listener);
                SdkLog.error("openSDK_LOG.QzoneShare", "shareToQzone() targetUrl null error--end");
                ReportCenter.getInstance().report(1, "SHARE_CHECK_SDK", "1000", qzoneShare.token.appId,
                        String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, "targetUrl为必填项，请补充后分享");
                return;
            }
            if (!AppUtils.isValidUrl(targetUrl)) {
                TextBuilder.notifyError(-5, "targetUrl有误", null, listener);
                SdkLog.error("openSDK_LOG.QzoneShare", "shareToQzone() targetUrl error--end");
                ReportCenter.getInstance().report(1, "SHARE_CHECK_SDK", "1000", qzoneShare.token.appId,
                        String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, "targetUrl有误");
                return;
            }
        }
        if (qzoneShare.clearTitleAndSummary) {
            params.putString("title", "");
            params.putString("summary", "");
        } else {
            if (qzoneShare.requireTitle && AppUtils.isEmpty(title)) {
                TextBuilder.notifyError(-6, "title不能为空!", null, listener);
                SdkLog.error("openSDK_LOG.QzoneShare", "shareToQzone() title is null--end");
                ReportCenter.getInstance().report(1, "SHARE_CHECK_SDK", "1000", qzoneShare.token.appId,
                        String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, "shareToQzone() title is null");
                return;
            }
            // Overlong text is shortened in params through AppUtils.truncate: title to 200
            // characters and summary to 600.
            if (!AppUtils.isEmpty(title) && title.length() > 200) {
                params.putString("title", AppUtils.truncate(title, 200, null, null));
            }
            if (!AppUtils.isEmpty(summary) && summary.length() > 600) {
                params.putString("summary", AppUtils.truncate(summary, 600, null, null));
            }
        }
        // The possibly shortened app name replaces the one the caller put in params.
        if (!TextUtils.isEmpty(appName)) {
            params.putString("appName", appName);
        }
        if (imageUrls != null && imageUrls.size() != 0) {
            // 去掉既不是网址也不是本地路径的图片
            for (int i = 0; i < imageUrls.size(); i++) {
                String imageUrl = imageUrls.get(i);
                if (!AppUtils.isValidUrl(imageUrl) && !AppUtils.isValidPath(imageUrl)) {
                    imageUrls.remove(i);
                    i--;
                }
            }
            // An empty list after filtering is an error, although an empty or absent list before
            // filtering is allowed unless requireImage is set.
            if (imageUrls.size() == 0) {
                TextBuilder.notifyError(-6, "非法的图片地址!", null, listener);
                SdkLog.error("openSDK_LOG.QzoneShare", "shareToQzone() MSG_PARAM_IMAGE_URL_FORMAT_ERROR--end");
                ReportCenter.getInstance().report(1, "SHARE_CHECK_SDK", "1000", qzoneShare.token.appId,
                        String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, "shareToQzone() 非法的图片地址!");
                return;
            }
            params.putStringArrayList("imageUrl", imageUrls);
        } else if (qzoneShare.requireImage) {
            TextBuilder.notifyError(-6, "纯图分享，imageUrl 不能为空", null, listener);
            SdkLog.error("openSDK_LOG.QzoneShare", "shareToQzone() imageUrl is null -- end");
            ReportCenter.getInstance().report(1, "SHARE_CHECK_SDK", "1000", qzoneShare.token.appId, String.valueOf(4),
                    SystemClock.elapsedRealtime(), 0, 1, "shareToQzone() imageUrl is null");
            return;
        }
        // On QQ 4.6.0 or later, ImageCompressCallback finishes the share. Without images it is
        // called at once with result 1; otherwise ImageCompressTask runs on a new thread and posts
        // back to the main looper through ImageHandler.
        if (!AppUtils.isQQVersionBelow(this, "4.6.0")) {
            SdkLog.info("openSDK_LOG.QzoneShare", "shareToQzone() qqver greater than 4.6.0");
            ImageCompressCallback callback = new ImageCompressCallback(qzoneShare, listener, params, this);
            SdkLog.debug("openSDK_LOG.AsynScaleCompressImage", "batchScaleCompressImage");
            if (imageUrls == null) {
                callback.onResult(1, null);
            } else {
                ImageHandler handler = new ImageHandler(getMainLooper(), callback);
                new Thread(new ImageCompressTask(imageUrls, handler)).start();
            }
        } else if (VersionUtils.compareQQVersion(this, "4.2.0") >= 0
                && VersionUtils.compareQQVersion(this, "4.6.0") < 0) {
            SdkLog.warn("openSDK_LOG.QzoneShare", "shareToQzone() qqver between 4.2.0 and 4.6.0, will use qqshare");
            QQShare qqShare = new QQShare(qzoneShare.token);
            if (imageUrls != null && imageUrls.size() > 0) {
                String firstImage = imageUrls.get(0);
                if (type == 5 && !AppUtils.isValidPath(firstImage)) {
                    TextBuilder.notifyError(-6, "手Q版本过低，纯图分享不支持网路图片", null, listener);
                    SdkLog.error("openSDK_LOG.QzoneShare", "shareToQzone()手Q版本过低，纯图分享不支持网路图片");
                    ReportCenter.getInstance().report(1, "SHARE_CHECK_SDK", "1000", qzoneShare.token.appId,
                            String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1,
                            "shareToQzone()手Q版本过低，纯图分享不支持网路图片");
                    return;
                }
                params.putString("imageLocalUrl", firstImage);
            }
            if (!AppUtils.isQQVersionBelow(this, "4.5.0")) {
                params.putInt("cflag", 1);
            }
            qqShare.shareToQQ(this, params, listener);
        } else {
            // Below 4.2.0 no share is sent; a download dialog is shown instead.
            SdkLog.warn("openSDK_LOG.QzoneShare", "shareToQzone() qqver below 4.2.0, will show download dialog");
            new DownloadDialog(this, "", qzoneShare.buildUrl(""), null, qzoneShare.token).show();
        }
        SdkLog.info("openSDK_LOG.QzoneShare", "shareToQzone() --end");
    }

    /**
     * Sends a web-page message to WeChat with the page link, title and share text, using the
     * launcher icon decoded as the thumbnail. The transaction id is the current time in
     * milliseconds. WeChat results are not routed to uiListener.
     */
    public final void shareToWeChat(int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webLink;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = webTitle;
        msg.description = shareText;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), com.ly.mengjia.browser.R.drawable.ic_launcher);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Any scene other than 0 goes to Moments.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the activity as soon as another app, such as the share target, takes the
        // foreground, so each launch handles a single share.
        finish();
    }
}
