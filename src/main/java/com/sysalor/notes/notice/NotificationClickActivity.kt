/*
 * Opened from the notification's shortcut buttons, it turns the click name in the intent into a
 * route to the main activity's edit page. It finishes at once, so it leaves no screen of its own.
 * onCreate and onNewIntent both run the same handling and then finish.
 */
package com.sysalor.notes.notice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sysalor.notes.analytics.logEvents
import com.sysalor.notes.applacation.App
import com.sysalor.notes.mvvm.ui.activity.MainActivity

class NotificationClickActivity : AppCompatActivity() {
    companion object {
        const val CLICK_NAME = "click_name"
    }
    /**
     * The extra names the tapped button. A missing intent or extra becomes an empty string, which
     * matches no branch, so nothing opens.
     */
    private fun handleClick(context: Context, intent: Intent?) {
        val clickName = intent?.getStringExtra(CLICK_NAME) ?:""
        when(clickName) {
            "gpt" -> {
                context?.logEvents("通知栏_GPT")
                val bundle = Bundle()
                bundle.putString("routeType", "edit_page")
                // selectPos travels as a string alongside routeType edit_page: -1 for GPT, 1 for
                // STT and 2 for OCR.
                bundle.putString("selectPos","-1")
                // The GPT route starts the main activity only when the app reports GPT as enabled;
                // the event is logged either way.
                if (App.getInstance().isGptEnabled()) {
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtras(bundle)
                    context?.startActivity(intent)
                }
            }
            "stt" ->  {
                context?.logEvents("通知栏_STT")
                val bundle = Bundle()
                bundle.putString("routeType", "edit_page")
                bundle.putString("selectPos","1")
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtras(bundle)
                context?.startActivity(intent)
            }
            "ocr" ->  {
                context?.logEvents("通知栏_OCR")
                val bundle = Bundle()
                bundle.putString("routeType", "edit_page")
                bundle.putString("selectPos","2")
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtras(bundle)
                context?.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleClick(this, intent)
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleClick(this, intent)
        finish()
    }
}
