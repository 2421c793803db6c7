/*
 * Robolectric tests of ShareToTencent. Each test starts the activity with a page title, a link and
 * a target platform ("QQ", "QQ空间", "微信" or "朋友圈") as extras, then checks what left the app. QQ
 * shares leave as an ACTION_SEND Intent addressed to QQ's package by QQShare. WeChat shares leave
 * as requests recorded by ShadowWXApi, and results show as toasts or a DownloadDialog. Each test
 * sets QQ's presence and version with installQQ; without it, VersionUtils.compareQQVersion returns
 * -1 and QQ counts as missing. Qzone shares finish on an image thread, which handedToQQ polls for.
 */
package com.drarevex.easybrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import vendor.tencent.core.DownloadDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWXApi.class)
public class ShareToTencentTest {

    private static final String TITLE = "示例页面";
    private static final String LINK = "https://page.example/a.html";

    @Before
    public void clearRequests() {
        // SENT is static and outlives each test. Without clearing it,
        // weChatChatAndMomentsSendThePage would also count requests from earlier tests.
        ShadowWXApi.SENT.clear();
    }

    /**
     * setup() takes the activity through create, start and resume, so the share has already begun
     * when this returns.
     */
    private static ActivityController<ShareToTencent> launch(String platform, String title, String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareToTencent.class)
                .putExtra("webTitle", title)
                .putExtra("webLink", link)
                .putExtra("shareFlatForm", platform);
        return Robolectric.buildActivity(ShareToTencent.class, intent).setup();
    }

    private static ShareToTencent share(String platform, String title, String link) {
        return launch(platform, title, link).get();
    }

    /**
     * Registers QQ with Robolectric's package manager so VersionUtils.compareQQVersion finds this
     * versionName. A test that skips this gets -1 there, which means QQ is missing.
     */
    private static void installQQ(String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mobileqq";
        info.versionName = versionName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The Intent handed to QQ, waiting for the image thread's result on the main looper. */
    private static Intent handedToQQ(ShareToTencent activity) throws InterruptedException {
        // Up to 100 rounds of 20 ms, about 2 seconds. Each sleep lets the image thread post its
        // result, and idling the main looper delivers it to ImageHandler, which hands the share to
        // QQ. peekNextStartedActivity leaves the Intent in place for the read below, which removes
        // it.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was handed to QQ", intent);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.tencent.mobileqq", intent.getPackage());
        // QQShare.handOff adds the appId extra from the QQ token, after the share's own params.
        assertEquals("YOUR_QQ_APP_ID", intent.getStringExtra("appId"));
        return intent;
    }

    @Test
    public void qqShareHandsThePageToQQ() throws Exception {
        ShareToTencent activity = share("QQ", TITLE, LINK);
        // QQ is not installed in this test. The hand-off still counts as started because
        // Robolectric records started activities instead of resolving them.
        Intent intent = handedToQQ(activity);
        assertEquals(TITLE, intent.getStringExtra("title"));
        assertEquals("我分享了【" + TITLE + "】, 快来看吧！", intent.getStringExtra("summary"));
        assertEquals(LINK, intent.getStringExtra("targetUrl"));
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qzoneOnNewQQHandsOffImagesAndShortensTheTitle() throws Exception {
        // 4.10.0 is newer than 4.6.0 only when versions are compared number by number
        installQQ("4.10.0");
        String longTitle = "长".repeat(250);
        Intent intent = handedToQQ(share("QQ空间", longTitle, LINK));
        ArrayList<String> images = intent.getStringArrayListExtra("imageUrl");
        // A web address passes through ImageCompressTask unchanged, because only paths without an
        // http or https scheme go to compress.
        assertEquals("http://images.example/Browser.png", images.get(0));
        // ImageCompressCallback adds shareType from QzoneShare.shareType, so its presence shows
        // the Qzone path was taken.
        assertEquals("1", intent.getStringExtra("shareType"));
        // The title goes in at 250 characters and comes out cut to its first 200.
        assertEquals(200, intent.getStringExtra("title").length());
        assertEquals("浏览器", intent.getStringExtra("appName"));
        assertFalse(intent.hasExtra("imageLocalUrl"));
    }

    @Test
    public void qzoneOnQQBetween42And46FallsBackToQQShare() throws Exception {
        // 4.5.9 and 4.6.0 differ at the second number, where 5 is below 6, so QQ counts as older
        // than 4.6.0.
        installQQ("4.5.9");
        Intent intent = handedToQQ(share("QQ空间", TITLE, LINK));
        assertEquals("http://images.example/Browser.png", intent.getStringExtra("imageLocalUrl"));
        assertEquals(1, intent.getIntExtra("cflag", 0));
        // ImageCompressCallback always adds shareType, so its absence shows the hand-off bypassed
        // it.
        assertNull(intent.getStringExtra("shareType"));
    }

    @Test
    public void qzoneWithoutQQShowsDownloadDialogOrFailsWithoutSdCard() {
        // With storage mounted, a missing QQ brings up the download dialog instead of a share.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShareToTencent activity = share("QQ空间", TITLE, LINK);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Forgets the earlier dialog, so the null check below concerns the second launch only.
        ShadowDialog.reset();
        // Without external storage, no dialog is offered and the share fails with a toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        activity = share("QQ空间", TITLE, LINK);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qzoneRejectsEmptyAndMalformedLinks() {
        // QQ is new enough here, so only the link decides the outcome. Both the empty link and the
        // link without an http or https scheme must be refused.
        installQQ("8.9.0");
        for (String link : new String[] {"", "page.example/a.html"}) {
            // Resetting each round keeps the first link's toast from passing the second round's
            // check.
            ShadowToast.reset();
            ShareToTencent activity = share("QQ空间", TITLE, link);
            assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void weChatChatAndMomentsSendThePage() {
        share("微信", TITLE, LINK);
        share("朋友圈", TITLE, LINK);
        // One request per share, in launch order: chat first, then moments.
        assertEquals(2, ShadowWXApi.SENT.size());
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        for (int i = 0; i < 2; i++) {
            SendMessageToWX.Req req = (SendMessageToWX.Req) ShadowWXApi.SENT.get(i);
            assertEquals(scenes[i], req.scene);
            assertEquals(TITLE, req.message.title);
            assertEquals("我分享了【" + TITLE + "】, 快来看吧！", req.message.description);
            assertEquals(LINK, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            // Some thumbnail bytes must be attached; their content is not checked.
            assertTrue(req.message.thumbData.length > 0);
        }
    }

    @Test
    public void resultsReplaceTheTextOfOneToast() {
        ShareToTencent activity = share("微信", TITLE, LINK);
        // onError is given null and must not throw.
        activity.uiListener.onError(null);
        Toast first = activity.toast;
        activity.uiListener.onCancel();
        // The same Toast instance is kept, and only its text changes.
        assertSame(first, activity.toast);
        assertEquals("分享取消！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheForegroundFinishes() {
        // Moving only as far as paused must already mark the activity as finishing.
        ShareToTencent activity = launch("微信", TITLE, LINK).pause().get();
        assertTrue(activity.isFinishing());
    }
}
