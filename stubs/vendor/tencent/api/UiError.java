// Stand-in for the QQ Connect SDK, which cannot be had here. Written from the calls that
// ShareToTencent makes; QQ itself is absent, so a share is handed to its package with an Intent.
package vendor.tencent.api;

public class UiError {

    public final int code;
    public final String message;
    public final String detail;

    public UiError(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }
}
