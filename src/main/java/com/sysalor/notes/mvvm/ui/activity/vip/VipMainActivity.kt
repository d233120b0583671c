/*
 * Shows the VIP purchase screen and picks which fragment fills it from the cached VIP flag and a
 * stored "sub_res" preference value. Restore, purchase and redeem flows can later switch the
 * screen to the user-info fragment. Purchase callbacks from the base class drive the flow: success
 * checks lifetime status on the IO dispatcher, while cancel and failure may open the redeem
 * activity with request code 100002, whose OK result is handled in onActivityResult. Closing and
 * back both finish with RESULT_OK unless loading is shown. Callers use start, which puts clickPos
 * in the intent extras.
 */
package com.sysalor.notes.mvvm.ui.activity.vip

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import vip.VipManager
import com.bumptech.glide.Glide
import com.sysalor.common.utils.SPUtil
import com.sysalor.notes.R
import com.sysalor.notes.applacation.App
import com.sysalor.notes.mvvm.ui.activity.BaseVipActivity
import com.sysalor.notes.mvvm.ui.fragment.VipFirebaseFragment
import com.sysalor.notes.mvvm.ui.fragment.VipSubInfoFragment
import com.sysalor.notes.mvvm.ui.fragment.VipUserInfoFragment
import com.sysalor.notes.utils.ActivityUtils
import com.sysalor.notes.utils.ClickThrottle
import app.binding.pay.VipMainBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipMainActivity : BaseVipActivity(), View.OnClickListener {
    /**
     * Nulled in onDestroy, so every view access goes through safe calls.
     */
    private var binding: VipMainBinding? = null

    private fun initFragment() {
        // Branch order matters: the VIP flag wins, then a non-empty "sub_res" value, else the
        // subscription offer. For example, a non-VIP user with "sub_res" stored gets the Firebase
        // fragment and no animated header image.
        when {
            App.getApp().isVip() -> {
                binding?.ivUpper?.let {
                    Glide.with(this).load(R.drawable.knotes_animated).into(it)
                }

                showVipUserInfo()
            }

            SPUtil.getSP("sub_res", "").isNotEmpty() -> {
                showFirebaseVipInfo()
            }

            else -> {
                binding?.ivUpper?.let {
                    Glide.with(this).load(R.drawable.knotes_animated).into(it)
                }

                showVipSubInfo()
            }
        }
    }

    private fun initView() {
        binding?.ivClose?.setOnClickListener(this)
        binding?.tvRestore?.setOnClickListener(this)
    }

    private fun restore() {
        lifecycleScope.launch {
            // The VIP query runs on the IO dispatcher, and its result updates the app-wide flag
            // before any UI change, so later isVip checks such as the one in onActivityResult see
            // it.
            val isVip = withContext(Dispatchers.IO) {
                VipManager.isVip()
            }
            App.getApp().setVip(isVip)

            if (isVip) {
                showVipUserInfo()
                Toast.makeText(
                    this@VipMainActivity,
                    R.string.zp188,
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(
                    this@VipMainActivity,
                    R.string.zp187,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Calls the Activity.setResult(Int) overload, not itself, and then closes the page.
     */
    private fun setResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun showFirebaseVipInfo() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fl_container,
                VipFirebaseFragment.newInstance(clickPos)
            )
            .commit()
    }

    private fun showVipRedeem() {
        lifecycleScope.launch {
            // The redeem screen opens only when the view model reports a payment-fail guide;
            // request code 100002 matches the branch in onActivityResult.
            if (viewModel.hasPaymentFailGuide()) {
                VipPayRedeemActivity.launch(this@VipMainActivity, 100002, -2)
            }
        }
    }

    private fun showVipSubInfo() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fl_container, VipSubInfoFragment.newInstance(clickPos)
            )
            .commit()
    }

    private fun showVipUserInfo() {
        // Hides the offer container so only the user-info container stays visible; replace swaps
        // any fragment already in that container instead of stacking a new one.
        binding?.flContainer?.visibility = View.GONE

        supportFragmentManager.beginTransaction()
            .replace(R.id.flUserInfoContainer, VipUserInfoFragment.newInstance())
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                100002 -> {
                    // Rechecks the cached flag, since RESULT_OK alone does not confirm VIP status.
                    if (App.getApp().isVip()) {
                        showVipUserInfo()
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back is ignored while loading is shown, so the page cannot be left mid-purchase.
        if (isShowLoading) {
            return
        }

        setResult()
    }

    override fun onClick(view: View?) {
        val id = view?.id
        // Rapid repeated taps are dropped, so restore does not start overlapping queries.
        if (ClickThrottle.isRapidTap(id)) {
            return
        }

        when (id) {
            R.id.iv_close -> {
                // Closing goes through onBackPressed, so the loading guard applies here too.
                onBackPressed()
            }
            R.id.tv_restore -> {
                restore()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the value is in place for the base class's creation steps.
        sourcePage = "普通页"

        super.onCreate(savedInstanceState)

        binding = VipMainBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        ActivityUtils.setStatusBarColor(this, Color.TRANSPARENT, null)
        ActivityUtils.setStatusBarLightMode(this)

        lifecycleScope.launch {
            initView()
            initFragment()
        }
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun pageName(): Int {
        return R.string.anal_buy
    }

    override fun payCancel() {
        showVipRedeem()
    }

    override fun payFail() {
        showVipRedeem()
    }

    override fun paySuccess() {
        lifecycleScope.launch {
            // A lifetime VIP closes the page with RESULT_OK; any other successful purchase shows
            // the user-info fragment instead.
            val isLifeTimeVip = withContext(Dispatchers.IO) {
                VipManager.queryLifetimeVip()
            }

            if (isLifeTimeVip) {
                setResult()
            } else {
                showVipUserInfo()
            }
        }
    }

    companion object {
        fun start(
            activity: Activity,
            requestCode: Int,
            clickPos: Int
        ) {
            val intent = Intent(activity, VipMainActivity::class.java)
            // This key carries clickPos to the new activity.
            intent.putExtra("intent_click_position", clickPos)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
