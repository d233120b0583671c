/*
 * Shows a subscription promotion screen that hosts VipPromotionFragment and offers a close button
 * and a restore-purchases button. Restore asks BillingManager for VIP status on the IO dispatcher,
 * then writes the answer to the shared App.appState. Payment failure or cancel can open a redeem
 * page, and closing can open a free-trial page. The results of those pages come back through
 * onActivityResult, which ends this screen with RESULT_OK. onCreate also stores today's date so
 * the promotion's last showing is kept per day.
 */
package com.sysalor.notes.mvvm.ui.activity.vip

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.binding.pay.VipPromotionBinding
import com.sysalor.common.utils.SPUtil
import com.sysalor.notes.R
import com.sysalor.notes.applacation.App
import com.sysalor.notes.mvvm.ui.activity.BaseVipActivity
import com.sysalor.notes.mvvm.ui.fragment.VipPromotionFragment
import com.sysalor.notes.utils.ActivityUtils
import com.sysalor.notes.utils.AppUtil
import com.sysalor.notes.utils.ClickThrottle
import billing.BillingManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipPromotionActivity : BaseVipActivity(), View.OnClickListener {
    private var binding: VipPromotionBinding? = null
    companion object {
        /**
         * The caller gets RESULT_OK only when this screen closes through the private setResult().
         * Closing through paySuccess or a successful restore calls finish alone, so the caller
         * gets the default RESULT_CANCELED.
         */
        fun launch(activity: Activity, requestCode: Int, clickPos: Int) {
            val intent = Intent(activity, VipPromotionActivity::class.java)
            intent.putExtra("intent_click_position", clickPos)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private fun initView() {
        binding?.ivClose?.setOnClickListener(this)
        binding?.tvRestore?.setOnClickListener(this)
    }

    private fun restore() {
        lifecycleScope.launch {
            // The status is written to App.appState before the toast, so onBackPressed and
            // onActivityResult see the fresh value afterwards.
            val isVip = withContext(Dispatchers.IO) {
                BillingManager.isVip()
            }
            App.appState.isVip = isVip
            if (isVip) {
                Toast.makeText(
                    this@VipPromotionActivity,
                    R.string.zp188, Toast.LENGTH_LONG
                ).show()
                finish()
            } else {
                Toast.makeText(
                    this@VipPromotionActivity,
                    R.string.zp187,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * This no-argument overload sets RESULT_OK and then finishes.
     */
    private fun setResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun payFail() {
        showVipRedeem()
    }

    override fun paySuccess() {
        finish()
    }

    override fun payCancel() {
        showVipRedeem()
    }

    private fun showVipRedeem() {
        lifecycleScope.launch {
            // The redeem page opens only when the view model allows it. Its request code 100003 is
            // handled in onActivityResult.
            if (viewModel.hasPaymentFailGuide())
                VipPayRedeemActivity.launch(
                    this@VipPromotionActivity,
                    100003,
                    -2
                )
        }
    }

    private fun showVipSubInfo() {
        // replace, not add, keeps a single fragment in fl_container even when onCreate runs again.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, VipPromotionFragment.newInstance(clickPos))
            .commit()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result from the free-trial page closes this one with RESULT_OK. A result from the
        // redeem page does so only if the user became VIP meanwhile.
        if (requestCode == 100101) {
            setResult()
        }
        if (requestCode == 100003) {
            if (App.appState.isVip) {
                setResult()
            }
        }
    }

    override fun onBackPressed() {
        // Back is ignored while the loading state is shown.
        if (isShowLoading) {
            return
        }
        if (App.appState.isVip) {
            setResult()
            return
        }

        // For a non-VIP user with the feature enabled, back opens the free trial with request code
        // 100101. That page's result then finishes this screen through onActivityResult.
        if (viewModel.isVipFeatureEnabled()) {
            VipFreeTrialActivity.launch(
                this,
                100101,
                -1
            )
            return
        }
        setResult()
    }

    override fun onClick(v: View?) {
        // Taps the throttle rejects are dropped before any action runs.
        if (ClickThrottle.isRapidTap(v?.id)) return
        when (v?.id) {
            R.id.iv_close -> onBackPressed()
            R.id.tv_restore -> restore()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        sourcePage = "促销页"
        super.onCreate(savedInstanceState)
        viewModel.promotion = true
        binding = VipPromotionBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        ActivityUtils.setStatusBarColor(this, Color.TRANSPARENT, null)
        ActivityUtils.setFullScreen(this)
        initView()
        showVipSubInfo()
        // The date is stored in yyyy-MM-dd form, so repeated showings on one day overwrite the
        // same value.
        SPUtil.setSP(
            "show_vip_promotion", AppUtil.formatDate(
                System.currentTimeMillis(),
                "yyyy-MM-dd"
            )
        )
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun pageName() = R.string.anal_promotion
}
