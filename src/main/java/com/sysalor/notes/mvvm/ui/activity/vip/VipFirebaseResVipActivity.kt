/*
 * Shows a subscription promotion screen whose plans come from a VipFirebaseFragment placed in
 * fl_container. Purchase outcomes arrive through the BaseVipActivity callbacks: success finishes
 * the screen, while cancel or failure may open VipPayRedeemActivity. Leaving goes through
 * onBackPressed, which can first open VipFreeTrialActivity. Results from both child screens return
 * through onActivityResult, which calls onBackPressed again.
 */
package com.sysalor.notes.mvvm.ui.activity.vip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.utils.SPUtil
import com.sysalor.notes.R
import com.sysalor.notes.applacation.App
import com.sysalor.notes.mvvm.ui.activity.BaseVipActivity
import com.sysalor.notes.mvvm.ui.fragment.VipFirebaseFragment
import com.sysalor.notes.utils.AppUtil
import com.sysalor.notes.utils.ClickThrottle
import app.binding.pay.VipPromotionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vip.VipManager

class VipFirebaseResVipActivity : BaseVipActivity(), View.OnClickListener {

    private var binding: VipPromotionBinding? = null

    companion object

    private fun initView() {
        binding?.ivClose?.setOnClickListener(this)
        binding?.tvRestore?.setOnClickListener(this)
    }
    /**
     * The VIP query runs on Dispatchers.IO, and its result is stored on App before either message
     * is shown. Because the coroutine lives in lifecycleScope, it is cancelled if the activity is
     * destroyed first.
     */
    private fun restore() {
        lifecycleScope.launch {
            val isVip = withContext(Dispatchers.IO) {
                VipManager.queryVip()
            }
            App.getInstance().setVip(isVip)
            if (isVip) {
                Toast.makeText(this@VipFirebaseResVipActivity, R.string.zp188, Toast.LENGTH_LONG).show()
                finish()
            } else {
                Toast.makeText(this@VipFirebaseResVipActivity, R.string.zp187, Toast.LENGTH_LONG).show()
            }
        }
    }
    /**
     * Every exit through onBackPressed ends here, so the caller gets RESULT_OK even when the user
     * is not VIP.
     */
    private fun setResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * 显示优惠码界面
     *
     * 这里是要弹出优惠码界面的
     */
    private fun showVipRedeem() {
        // The check runs inside a coroutine, so it may suspend. Request code 100003 is what
        // onActivityResult matches to recheck VIP after redeeming.
        lifecycleScope.launch {
            if (viewModel.hasPaymentFailGuide()) {
                VipPayRedeemActivity.launch(this@VipFirebaseResVipActivity, 100003, -2)
            }
        }
    }
    private fun showVipSubInfo() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fl_container,
                VipFirebaseFragment.newInstance(clickPos)
            )
            .commit()
    }
    /**
     * Only RESULT_OK results count. For 100101 the back flow is re-entered unconditionally; for
     * 100003 it is re-entered only if App now reports VIP.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100101) {
                onBackPressed()
            }
            if (requestCode == 100003) {
                if (App.getInstance().isVip()) {
                    onBackPressed()
                }
            }
        }
    }
    /**
     * The order matters: nothing happens while loading, a VIP user exits at once, and a non-VIP
     * user may first be shown the free trial.
     */
    override fun onBackPressed() {
        if (isShowLoading) {
            return
        }
        if (App.getInstance().isVip()) {
            setResult()
            return
        }
//        vip免费领取的 VipFreeTrialActivity 是否展示
        if (viewModel.shouldShowFreeTrial()) {
            VipFreeTrialActivity.launch(this, 100101, -1)
            return
        }
        setResult()
    }

    override fun onClick(view: View?) {
        // A rapid repeat tap on the same view is dropped before dispatch.
        if (ClickThrottle.isRapidTap(view?.id)) return
        when (view?.id) {
            R.id.iv_close -> {
                onBackPressed()
            }
            R.id.tv_restore -> {
                restore()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = VipPromotionBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        initView()

        showVipSubInfo()
        // The key receives today's date formatted as yyyy-MM-dd.
        SPUtil.setSP("SHOW_VIP_PROMOTION", AppUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"))
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun pageName(): Int {
        return R.string.anal_promotion
    }

    override fun payCancel() {
        showVipRedeem()
    }

    override fun payFail() {
        showVipRedeem()
    }

    override fun paySuccess() {
        finish()
    }
}
