/*
 * Hosts one ToolsFragment inside a view-binding layout. The companion starter makes the screen
 * launchable from any Context. Each onCreate places a new fragment into fl_container.
 */
package com.sysalor.notes.mvvm.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sysalor.notes.R
import com.sysalor.notes.databinding.ActivityToolsBinding
import com.sysalor.notes.mvvm.ui.fragment.ToolsFragment

class ToolsActivity : AppCompatActivity() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, ToolsActivity::class.java)
            // NEW_TASK lets this start from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private var binding: ActivityToolsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        val toolsFragment = ToolsFragment()
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, toolsFragment, "Tools")
                .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        // Releases the binding so the views are not held after destruction.
        binding = null
        super.onDestroy()
    }

}
