/*
 * Shows a VIP subscription screen. onCreate inflates the promotion layout, wires the close and
 * restore buttons, puts VipFirebaseFragment for the click position into fl_container, and records
 * the current date under SHOW_VIP_PROMOTION. Purchase outcomes arrive through the BaseVipActivity
 * callbacks: success finishes, while failure or cancel may open the redeem screen. Leaving goes
 * through onBackPressed, which is ignored while loading and returns RESULT_OK for VIP users. For
 * other users it may first open the free-trial screen. onActivityResult closes this screen after
 * an OK trial result (100101), or after a redeem result (100003) once the user is VIP.
 */
package com.sysalor.notes.mvvm.ui.activity.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.utils.SPUtil
import com.sysalor.googlepay.GoogleBilling
import com.sysalor.notes.R
import com.sysalor.notes.applacation.App
import com.sysalor.notes.databinding.ActivityVipPromotionBinding
import com.sysalor.notes.mvvm.ui.activity.BaseVipActivity
import com.sysalor.notes.mvvm.ui.fragment.VipFirebaseFragment
import com.sysalor.notes.utils.AppUtil
import com.sysalor.notes.utils.ClickUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipFirbaseResVipActivity:BaseVipActivity(),View.OnClickListener{
    companion object{
        /**
         * Passes the click position as the intent_click_position extra; with a null context
         * nothing is started.
         */
        fun startActivity(context: Context?, clickPos: Int) {
            val intent = Intent(context, com.sysalor.notes.mvvm.ui.activity.vip.VipPromotionActivity::class.java)
            intent.putExtra("intent_click_position", clickPos)
            context?.startActivity(intent)
        }

        fun startActivityForResult(activity: Activity, requestCode: Int, clickPos: Int) {
            val intent = Intent(activity, com.sysalor.notes.mvvm.ui.activity.vip.VipPromotionActivity::class.java)
            intent.putExtra("intent_click_position", clickPos)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private var binding: ActivityVipPromotionBinding? = null

    override fun pageName(): Int = R.string.anal_promotion

    private fun initView() {
        binding?.ivClose?.setOnClickListener(this)
        binding?.tvRestore?.setOnClickListener(this)
    }

    /**
     * 恢复购买
     */
    private fun restore() {
        lifecycleScope.launch {
            // The billing query runs on the IO dispatcher, and its result is handled back on the
            // lifecycle scope.
            val queryRet = withContext(Dispatchers.IO) {
                GoogleBilling.queryVip()
            }
            // The stored VIP flag is overwritten either way, so a false result also clears it.
            App.app.isVip = queryRet
            if (queryRet) {
                Toast.makeText(this@VipFirbaseResVipActivity, R.string.zp188, Toast.LENGTH_LONG).show()
                finish()
            }else{
                Toast.makeText(this@VipFirbaseResVipActivity, R.string.zp187, Toast.LENGTH_LONG).show()
            }
        }
    }


    private fun setResult(){
        // RESULT_OK is set before finishing so that the caller receives it.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * 显示兑换码兑换界面
     */
    private fun showVipRedeem(){
        lifecycleScope.launch {
            // The redeem screen opens only when the view model allows it; request code 100003
            // routes its result to onActivityResult.
            if (viewModel.isRedeem()) {
                VipPayRedeemActivity.startActivityForResult(this@VipFirbaseResVipActivity, 100003, -2)
            }
        }
    }

    /**
     * 显示商品及购买界面
     */
    private fun showVipSubInfo(){
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, VipFirebaseFragment.newInstance(clickPos))
                .commitAllowingStateLoss()
    }

    override fun paySuccess() {
        finish()
    }

    override fun payFail() {
        // 显示兑换码兑换页面
        showVipRedeem()
    }

    override fun payCancel() {
        showVipRedeem()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) { // 等于-1
            if (requestCode == 100101) { // 请求试用的回调,主动退出vip购买页面
                onBackPressed()
            }
            // A redeem result closes this screen only if the user is now VIP.
            if (requestCode == 100003 && App.app.isVip) {
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        if (isShowLoading()) {
            return
        }

        if (App.app.isVip) {  // 是vip，执行整个动作。
            setResult()
            return
        }

        // Non-VIP users get the free-trial screen when the view model offers it; otherwise the
        // screen closes with RESULT_OK.
        val isFreeTrial = viewModel.showFreeTrial()
        if (isFreeTrial) {
            VipFreeTrialActivity.startActivityForResult(this, 100101, -1)
        } else {
            setResult()
        }
    }

    override fun onClick(v: View?) {
        // A repeated tap on the same view id that comes too quickly is dropped.
        if (ClickUtil.isFastDoubleClick(v?.id)) {
            return
        }

        when (v?.id) {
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
        binding = ActivityVipPromotionBinding.inflate(layoutInflater)

        setContentView(binding?.root)

        initView()
        showVipSubInfo()
        // Stores the current date as yyyy-MM-dd text each time the screen is created.
        SPUtil.setSP("SHOW_VIP_PROMOTION", AppUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"))
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }
}
