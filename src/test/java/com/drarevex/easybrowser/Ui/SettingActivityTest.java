/*
 * Robolectric tests that click each row of SettingActivity by id and check its effect. The effects
 * are a started WebActivity Intent, the clipboard and a toast, the image picker and the stored
 * "imagePath" preference, or the reset value. The last test starts WebActivity directly and checks
 * its title and loaded URL. The preference is read straight from the default SharedPreferences
 * that PreferenceStore writes.
 */
package com.drarevex.easybrowser.Ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.ly.mengjia.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * JUnit makes a new test instance for each test method, so every test starts from a freshly
     * set-up activity.
     */
    private final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

    private void click(int id) {
        // performClick runs the row's click listener, which reaches the SettingItemListener
        // attached in onCreate.
        activity.findViewById(id).performClick();
    }

    private static String imagePath() {
        // The null default tells a missing value apart from the empty string that the reset row
        // stores.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("imagePath", null);
    }

    @Test
    public void privacyAndAgreementRowsOpenWebPages() {
        int[] rows = {R.id.privacy, R.id.agreement};
        int[][] texts = {{R.string.personal_privacy_url, R.string.personal_privacy},
                {R.string.user_agreement_url, R.string.user_agreement}};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            // getNextStartedActivity removes the Intent it returns, so the second round reads its
            // own row's Intent.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(activity.getString(texts[i][0]), intent.getStringExtra("url"));
            assertEquals(activity.getString(texts[i][1]), intent.getStringExtra("title"));
        }
    }

    @Test
    public void feedbackRowCopiesTheAddress() {
        click(R.id.kefu);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("feedback@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copy_clip_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backgroundRowStoresThePickedImage() {
        click(R.id.set_home_background);
        // The picker Intent comes back with its request code. receiveResult sends that code back,
        // so onActivityResult sees PICK_IMAGE.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("image/*", picker.getType());
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(image));
        // The content URI is stored as its string, unchanged.
        assertEquals(image.toString(), imagePath());
    }

    @Test
    public void resetRowClearsTheBackground() {
        // commit() writes synchronously, so "x" is in place before the click.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("imagePath", "x").commit();
        click(R.id.reset_home_background);
        // Reset stores the empty string rather than removing the key, so imagePath() gets "" and
        // not null.
        assertEquals("", imagePath());
        assertEquals("还原背景成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webActivityShowsTitleAndLoadsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://page.example/").putExtra("title", "标题");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("标题", web.getTitle().toString());
        assertEquals("https://page.example/", shadowOf(web.webView).getLastLoadedUrl());
    }
}
