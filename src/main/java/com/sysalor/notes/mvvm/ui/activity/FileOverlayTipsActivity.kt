/*
 * Shows a brief tip stating how many points are required, then closes itself after three seconds.
 * Callers open it through start, which puts the point count in the intent that onCreate reads
 * back.
 */
package com.sysalor.notes.mvvm.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.binding.pay.ActivityFileOverlayTipsBinding
import com.sysalor.notes.R

class FileOverlayTipsActivity : AppCompatActivity() {
    private var binding: ActivityFileOverlayTipsBinding? = null
    private var requiredPoints = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested on every version except API 26, and before super.onCreate so it
        // applies from the first frame.
        if (Build.VERSION.SDK_INT!=Build.VERSION_CODES.O){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)

        binding = ActivityFileOverlayTipsBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        requiredPoints = intent.getIntExtra(EXTRA_REQUIRED_POINTS, 0)
        binding?.tipsText?.run {
            // The count fills the format placeholder of string zp473 as text; a missing extra
            // shows 0.
            text = java.lang.String.format(resources.getString(R.string.zp473), requiredPoints.toString())
        }

        // Posted on the main looper, so finish runs 3000 ms after creation without any user
        // action.
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 3000)
    }

    companion object {
        const val EXTRA_REQUIRED_POINTS = "requiredPoints"

        fun start(context: Activity, requiredPoints: Int) {
            context.startActivity(
                Intent(context, FileOverlayTipsActivity::class.java).apply {
                    // The count travels under EXTRA_REQUIRED_POINTS, the same key onCreate reads
                    // with a default of 0.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra(
                        FileOverlayTipsActivity.EXTRA_REQUIRED_POINTS, requiredPoints
                    )
                }
            )
        }
    }
}
