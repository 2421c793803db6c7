/*
 * Handles clicks on setting rows, where the index given at construction picks one fixed action and
 * isChecked is ignored. Indices 0 and 1 open WebActivity with a URL and title from string
 * resources, 2 copies a fixed feedback address to the clipboard, 3 hands off to
 * SettingActivity.handleItemClick, and 4 overwrites the stored imagePath preference; other indices
 * throw.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import base.app.core.util.AppContextHolder
import base.app.core.util.PreferenceStore
import com.drarevex.easybrowser.Ui.SettingActivity
import com.drarevex.easybrowser.Ui.WebActivity
import com.leon.lib.settingview.LSettingItem
import com.ly.mengjia.browser.R

// index selects which setting item this listener acts for
class SettingItemListener(private val index: Int,private val settingActivity: Any) : LSettingItem.OnLSettingItemClick {

     override fun click(isChecked: Boolean) {

        // settingActivity is typed Any, but branches 0 to 4 each cast it to SettingActivity, so
        // any other object fails with ClassCastException on click.
        when(index){
            0->{
                var privacyUrl  = (settingActivity as SettingActivity).getString(R.string.personal_privacy_url)
                // Extras are keyed url and title; branch 1 builds the same intent with its own
                // resources.
                val intent = Intent(settingActivity, WebActivity::class.java)
                intent.putExtra("url", privacyUrl)
                intent.putExtra("title", settingActivity.getString(R.string.personal_privacy))
                settingActivity.startActivity(intent)
            }
            1->{
                var agreementUrl  = (settingActivity as SettingActivity).getString(R.string.user_agreement_url)
                val intent = Intent(settingActivity, WebActivity::class.java)
                intent.putExtra("url", agreementUrl)
                intent.putExtra("title", settingActivity.getString(R.string.user_agreement))
                settingActivity.startActivity(intent)
            }
            2->{
                var clipboardManager :ClipboardManager= (settingActivity as SettingActivity).baseContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText(null, "feedback@mail.example")
                clipboardManager.setPrimaryClip(clipData)
                // The toast uses the application context from AppContextHolder, not the activity.
                Toast.makeText(AppContextHolder.context, settingActivity.getString(R.string.copy_clip_success), Toast.LENGTH_SHORT).show()
            }
            3->{
                SettingActivity.handleItemClick(settingActivity as SettingActivity)
            }
            4->{
                // Overwrites the key instead of removing it, so later reads find a stored value
                // rather than a missing one.
                PreferenceStore.putString("imagePath", "")
                Toast.makeText(settingActivity as SettingActivity,"还原背景成功",Toast.LENGTH_SHORT).show()
            }
            else->{
                throw NullPointerException()
            }

        }

    }


}
