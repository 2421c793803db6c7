// Stand-in for the LSettingItem settings-row library, which cannot be had here: a row that shows
// its text and reports clicks to its listener. Written from this project's callers only.
package com.leon.lib.settingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LSettingItem extends TextView {

    /** Called on a click with the row's checked state. */
    public interface OnLSettingItemClick {
        void click(boolean isChecked);
    }

    private OnLSettingItemClick onItemClick;

    public LSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (onItemClick != null) {
                // These rows have no switch, so they are never checked.
                onItemClick.click(false);
            }
        });
    }

    public void setmOnLSettingItemClick(OnLSettingItemClick listener) {
        onItemClick = listener;
    }
}
