// Stand-in for the QQ Connect SDK, which cannot be had here. Written from the calls that
// ShareToTencent makes; QQ itself is absent, so a share is handed to its package with an Intent.
package vendor.tencent.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import vendor.tencent.api.QQToken;
import vendor.tencent.api.UiListener;

/** Tells the user that QQ is needed; its button opens the download address. */
public class DownloadDialog extends AlertDialog {

    public DownloadDialog(Context context, String title, String url, UiListener listener, QQToken token) {
        super(context);
        setTitle(title);
        setMessage("分享需要安装最新版手机QQ");
        setButton(DialogInterface.BUTTON_POSITIVE, "下载手机QQ",
                (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }
}
