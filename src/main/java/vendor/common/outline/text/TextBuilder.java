/*
 * Two static helpers. notifyError wraps a code, message and detail in a UiError for the listener's
 * onError. concat joins strings with no separator, so concat("a", "b") gives "ab" and concat()
 * gives "".
 */
package vendor.common.outline.text;

import vendor.tencent.api.UiError;
import vendor.tencent.api.UiListener;

public final class TextBuilder {

    private TextBuilder() {
    }

    // 把错误码、提示和详情交给回调的 onError
    public static void notifyError(int code, String message, String detail, UiListener listener) {
        // A null listener throws NullPointerException.
        listener.onError(new UiError(code, message, detail));
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
