// Stand-in for the QQ Connect SDK, which cannot be had here. Written from the calls that
// ShareToTencent makes; QQ itself is absent, so a share is handed to its package with an Intent.
package vendor.tencent.api;

/** Receives the result of a share. */
public interface UiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
