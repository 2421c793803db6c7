// Stand-in for the QQ Connect SDK, which cannot be had here. Written from the calls that
// ShareToTencent makes; QQ itself is absent, so a share is handed to its package with an Intent.
package vendor.tencent.api;

/** The app's QQ Connect identity. */
public class QQToken {

    public final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }
}
