// Stand-in for the QQ Connect SDK, which cannot be had here. Written from the calls that
// ShareToTencent makes; QQ itself is absent, so a share is handed to its package with an Intent.
package vendor.tencent.connect.share;

import vendor.tencent.api.QQToken;

/** The settings of one Qzone share, filled in by the caller's checks. */
public class QzoneShare {

    private static final String QQ_DOWNLOAD_URL = "https://im.qq.com/mobileqq/";

    public final QQToken token;
    public String shareType;
    public boolean requireTargetUrl;
    public boolean clearTitleAndSummary;
    public boolean requireTitle;
    public boolean requireImage;

    public QzoneShare(QQToken token) {
        this.token = token;
    }

    /** QQ's download address for this app id. */
    public String buildUrl(String path) {
        return QQ_DOWNLOAD_URL + path + "?appid=" + token.appId;
    }
}
