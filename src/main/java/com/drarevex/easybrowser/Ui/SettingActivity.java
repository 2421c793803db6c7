/*
 * Builds the settings screen. Each row in ITEM_IDS gets a SettingItemListener that holds the row's
 * position and this activity. handleItemClick opens the system content picker for images.
 * onActivityResult then stores the chosen image's URI string under the "imagePath" preference
 * through PreferenceStore.
 */
package com.drarevex.easybrowser.Ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import base.app.core.util.PreferenceStore;
import com.leon.lib.settingview.LSettingItem;
import com.ly.mengjia.browser.R;

import unnamed.SettingItemListener;

public class SettingActivity extends Activity {

    /**
     * Request code that onActivityResult checks, so results of other requests are ignored.
     */
    private static final int PICK_IMAGE = 1;

    // 设置项的顺序即 SettingItemListener 的 index
    private static final int[] ITEM_IDS = {R.id.privacy, R.id.agreement, R.id.kefu,
            R.id.set_home_background, R.id.reset_home_background};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting);
        // Each id must name an LSettingItem in layout_setting. An id missing from the layout makes
        // findViewById return null, and the setter call then throws.
        for (int i = 0; i < ITEM_IDS.length; i++) {
            LSettingItem item = findViewById(ITEM_IDS[i]);
            item.setmOnLSettingItemClick(new SettingItemListener(i, this));
        }
    }

    // 让用户选一张图片作为主页背景，结果在 onActivityResult 中保存
    public static void handleItemClick(SettingActivity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, stores nothing, so the previous background
        // value stays.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            PreferenceStore.putString("imagePath", data.getData().toString());
        }
    }
}
