/*
 * Shows a subscription purchase screen. Subscription items are loaded off the main thread and laid
 * out either as one offer or as up to three selectable cards, and payment starts for whichever
 * product the view model holds as selected. Header, title, badge, background and mask visuals come
 * from a resource bundle read through SubResManager. Each asset path is sent, by the substring in
 * its name, to the video view, a Lottie view or Glide. setSelect keeps card state, description
 * text and the view model selection in step, payment results go to a VipMainActivity host, and the
 * lifecycle callbacks pause, resume and release the header player.
 */
package com.sysalor.notes.mvvm.ui.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.sysalor.notes.R
import com.sysalor.notes.analytics.logFragmentEvents
import com.sysalor.notes.mvvm.model.bean.VipSubItemBean
import com.sysalor.notes.mvvm.ui.activity.BaseVipActivity
import com.sysalor.notes.mvvm.ui.activity.vip.VipMainActivity
import com.sysalor.notes.utils.ClickThrottle
import com.sysalor.notes.utils.TextureVideoViewAdaptive
import databinding.VipFirebaseBinding
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.subres.SubResManager
import viewutil.ViewSizes

class VipFirebaseFragment : BaseVipFragment(), View.OnClickListener {

    companion object {
        val TAG = "VipFirebaseFragment"

        /**
         * Stores the tapped position under "intent_click_position" in the fragment arguments,
         * which Android restores when the fragment is recreated. Nothing in this class reads the
         * key back.
         */
        fun newInstance(clickPosition: Int): VipFirebaseFragment {
            val bundle = Bundle().apply {
                putInt("intent_click_position", clickPosition)
            }
            val fragment = VipFirebaseFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in initView and cleared in onDestroyView. Every access goes through ?., so any work
     * after the view is gone does nothing, including coroutines that finish late.
     */
    private var binding: VipFirebaseBinding? = null

    private var anim: ObjectAnimator? = null

    private var payBtnFlashAnim: AnimatorSet? = null

    private var normalSelectNumber: Int? = 0

    /**
     * Null until the IO load in initProduct returns. Indices 0, 1 and 2 map to the cards clPay2,
     * clPay3 and clPay4, and a three-item list is reordered before that mapping is applied.
     */
    private var productList: MutableList<VipSubItemBean>? = null

    /**
     * This is the same view as binding.videoHead. It is kept in its own field so that onDestroy
     * can still release the player after onDestroyView has cleared binding.
     */
    private var videoView: TextureVideoViewAdaptive? = null

    override fun layoutRes(): Int {
        return R.layout.activity_vip_firebase_resvip
    }

    override fun initView(rootView: View) {
        // Binding must exist before initProduct and initListener run, because both of them reach
        // views through it.
        binding = VipFirebaseBinding.bind(rootView)

        // initProduct launches a coroutine and returns at once, so the cards are filled in only
        // after the IO load completes.
        initProduct()
        initListener()
        logFragmentEvents("VIP_总_展示")

        binding?.apply {
            tvDescription.text = getString(R.string.zp177) + " - " + getString(R.string.zp150)
            videoView = videoHead
            // post defers this until after layout. Reading measuredWidth and measuredHeight any
            // earlier would give 0.
            clHead.post {
                // size the video view as a square derived from the header's measured size
                val boxSize = ViewSizes.squareSide(clHead.measuredWidth, clHead.measuredHeight)
                // New LayoutParams drop the view's earlier constraints, so the ConstraintSet below
                // centers it again on both axes inside clHead.
                val params = ConstraintLayout.LayoutParams(boxSize, boxSize)
                videoHead.layoutParams = params
                val set = ConstraintSet()
                set.clone(clHead)
                set.centerHorizontally(videoHead.id, 0)
                set.centerVertically(videoHead.id, 0)
                set.applyTo(clHead)
            }

            videoView?.setListener(object : TextureVideoViewAdaptive.PlaybackListener {
                override fun onPrepared2() {
                    // Playback starts only while the fragment is visible and attached. Otherwise
                    // the player is prepared, and onResume calls play2 later.
                    if (!isHidden && !isDetached) {
                        videoView?.play2()
                    }
                }

                override fun onError2() {
                }

                // Loops the header video by seeking back to the start and playing again.
                override fun onCompletion2() {
                    videoView?.seekTo(0)
                    videoView?.play2()
                }
            })
        }
    }

    override fun initData() {
        // Feeds the bundled raw video to the same view as videoHead. If the bundle's upper area is
        // an mp4, setFirebaseVipView later replaces this source with that file.
        videoView?.setDataSource(resources.openRawResourceFd(R.raw.video_bg))
    }

    /**
     * The start button triggers payment and the three cards change the selection; all four clicks
     * are routed through onClick.
     */
    private fun initListener() {
        binding?.clPay2?.setOnClickListener(this)
        binding?.clPay3?.setOnClickListener(this)
        binding?.clPay4?.setOnClickListener(this)
        binding?.clStart?.setOnClickListener(this)
    }

    override fun pageName(): Int {
        return R.string.anal_promotion
    }

    /**
     * lifecycleScope runs on the main dispatcher, so the views update on the main thread whichever
     * thread calls this. The plain cast requires the host to be a BaseVipActivity and throws if it
     * is not.
     */
    override fun viewLoading(show: Boolean) {
        lifecycleScope.launch {
            (activity as BaseVipActivity).isShowLoading = show
            binding?.layoutLoading?.root?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Logs the success event before delegating. Because the cast uses as?, a host that is not a
     * VipMainActivity receives no callback.
     */
    override fun paySuccess() {
        logFragmentEvents("VIP_总_成功")
        (activity as? VipMainActivity)?.paySuccess()
    }

    override fun payFail() {
        (activity as? VipMainActivity)?.payFail()
    }

    override fun payCancel() {
        (activity as? VipMainActivity)?.payCancel()
    }



    private fun initProduct() {
        lifecycleScope.launch {
            // loadVipSubItems runs on Dispatchers.IO, and the result is assigned back on the main
            // thread.
            productList = withContext(Dispatchers.IO) {
                viewModel.loadVipSubItems()
            }
            // A null result leaves every card at its layout default and also skips
            // setFirebaseVipView.
            if (productList == null) return@launch
            // With exactly three items, the recommended one is moved to index 1. For example,
            // [A(rec), B, C] becomes [B, C] after the remove and [B, A, C] after add(1, A), so it
            // lands on the middle card, clPay3.
            if (productList!!.size == 3) {
                val itemBean = productList?.firstOrNull { it.isRecommend }
                if (itemBean != null) {
                    productList?.remove(itemBean)
                    productList?.add(1, itemBean)
                }
            }

            // The single-product path selects the product directly and shows a title and price in
            // place of cards. The title falls back from firstDes to title, and the price uses
            // product.price when there is no offer and secondDes when there is one.
            if (productList?.size == 1) {
                singleViewShow(true)
                viewModel.setSelectedProduct(productList!![0].product)
                if (productList!![0].firstDes.isEmpty()) {
                    binding?.tvSingleTitle?.text = productList!![0].title
                } else {
                    binding?.tvSingleTitle?.text = productList!![0].firstDes
                }
                if (productList!![0].product.offer == null) {
                    binding?.tvSinglePrice?.text = productList!![0].product.price + " " + getString(R.string.zp168)
                } else {
                    binding?.tvSinglePrice?.text = productList!![0].secondDes + " " + getString(R.string.zp168)
                }
                setFirebaseVipView()
                return@launch
            } else {
                singleViewShow(false)
            }

            if (productList!!.size > 1) {
                binding?.clPay2?.visibility = View.VISIBLE
                binding?.tvTitle2?.visibility = View.VISIBLE
                binding?.tvPrice2?.visibility = View.VISIBLE

                binding?.tvTitle2?.text = productList!![0].title
                binding?.tvPrice2?.text = productList!![0].product.price

                // A recommended item is preselected through setSelect, which also pushes its
                // product to the view model. If no item is recommended, no card is selected here,
                // and the start button waits for a card tap.
                if (productList!![0].isRecommend) {
                    binding?.ivSubHot2?.visibility = View.VISIBLE
                    normalSelectNumber = 0
                    setSelect(0)
                }
            }
            if (productList!!.size >= 2) {
                binding?.clPay3?.visibility = View.VISIBLE
                binding?.tvTitle3?.visibility = View.VISIBLE
                binding?.tvPrice3?.visibility = View.VISIBLE

                binding?.tvTitle3?.text = productList!![1].title
                binding?.tvPrice3?.text = productList!![1].product.price

                if (productList!![1].isRecommend) {
                    binding?.ivSubHot3?.visibility = View.VISIBLE
                    normalSelectNumber = 1
                    setSelect(1)
                }
            }
            if (productList!!.size >= 3) {
                binding?.clPay4?.visibility = View.VISIBLE
                binding?.tvTitle4?.visibility = View.VISIBLE
                binding?.tvPrice4?.visibility = View.VISIBLE

                binding?.tvTitle4?.text = productList!![2].title
                binding?.tvPrice4?.text = productList!![2].product.price

                if (productList!![1].isRecommend) {
                    binding?.ivSubHot3?.visibility = View.VISIBLE
                    normalSelectNumber = 1
                    setSelect(1)
                } else if (productList!![2].isRecommend) {
                    binding?.ivSubHot4?.visibility = View.VISIBLE
                    normalSelectNumber = 2
                    setSelect(2)
                }
            }
            // This runs last because setFirebaseVipView styles only the badges that are visible,
            // and the code above sets that visibility.
            setFirebaseVipView()
        }
    }

    override fun onClick(view: View?) {
        // Taps that ClickThrottle reports as rapid for this view id are dropped before any action
        // is taken.
        if (ClickThrottle.isRapidTap(view?.id)) {
            return
        }
        when (view?.id) {
            R.id.cl_start -> {
                logFragmentEvents("VIP_总_点击")
                // Buying needs a selected product. One is set through setDesText or the
                // single-product view, so with no selection the start button does nothing.
                viewModel.selectedProduct.value?.let { pay(it.id, it.type) }
            }
            // Card taps map to indices 0, 1 and 2. setSelect returns early when the index is past
            // the end of productList.
            R.id.cl_pay_2 -> {
                setSelect(0)
            }
            R.id.cl_pay_3 -> {
                setSelect(1)
            }
            R.id.cl_pay_4 -> {
                setSelect(2)
            }
        }
    }

    private fun setDesText(index: Int) {
        // get(index) throws when the index is out of range. setSelect checks the size before
        // calling this.
        if (productList?.get(index) == null) return
        // onClick reads this selection when the start button is pressed.
        viewModel.setSelectedProduct(productList?.get(index)?.product)
        binding?.tvDesFirst?.visibility = View.VISIBLE
        binding?.tvDesSecond?.visibility = View.VISIBLE
        binding?.tvDesFirst?.text = productList?.get(index)?.firstDes
        // With an offer, the second line shows secondDes followed by the zp168 string. Without
        // one, it shows only the zp168 string.
        if (productList?.get(index)?.product?.offer != null) {
            val s = productList?.get(index)?.secondDes
            binding?.tvDesSecond?.text = s + " " + getString(R.string.zp168)
        } else {
            binding?.tvDesSecond?.text = getString(R.string.zp168)
        }
    }

    /**
     * Returns early, leaving layout defaults, when there is no context or no bundle info. Each
     * area path is the bundle directory, File.separator and the area name, so a name such as
     * "head.mp4" is routed to the VIDEO branch.
     */
    private fun setFirebaseVipView() {
        val ctx = context ?: return
        val manager = SubResManager
        val info = manager.getSubRes(ctx) ?: return
        val baseDir = manager.getSubResPath(ctx)
        val sep = File.separator

        // 上区 upper_page_area
        val upperPath = baseDir + sep + info.upper_page_area
        // All three header branches show one view and hide the other two with GONE.
        when (getFileType(info.upper_page_area)) {
            FileType.VIDEO -> {
                binding?.ivHead?.visibility = View.GONE
                binding?.lottieHead?.visibility = View.GONE
                binding?.videoHead?.visibility = View.VISIBLE
                binding?.videoHead?.setDataSource(upperPath)
                binding?.videoHead?.play2()
            }
            FileType.LOTTIE -> {
                binding?.ivHead?.visibility = View.GONE
                binding?.lottieHead?.visibility = View.VISIBLE
                binding?.videoHead?.visibility = View.GONE
                loadLottie(upperPath, binding?.lottieHead)
            }
            FileType.IMAGE -> {
                binding?.ivHead?.visibility = View.VISIBLE
                binding?.lottieHead?.visibility = View.GONE
                binding?.videoHead?.visibility = View.GONE
                ((binding?.ivHead))?.let {
                    // Glide loads the file path and shows bg_vip_sub_info if the load fails.
                    Glide.with(this)
                        .load(upperPath)
                        .error(R.drawable.bg_vip_sub_info)
                        .into(it)
                }
            }
        }
        // 中 product_area
        val productPath = manager.getSubResPath(ctx) + sep + info.product_area
        showLottieOrImage(productPath, R.drawable.ic_vip_sub_info_title, binding?.ivTitle, binding?.lottieTitle)
        // 中 guide_area (只对目前展示的view生效)
        val guidePath = manager.getSubResPath(ctx) + sep + info.guide_area
        // Only badges made visible by initProduct get the guide asset, and badges that stay hidden
        // are left alone. The ivSubHot checks read visibility before showLottieOrImage changes it.
        if (binding?.ivSubHot2?.visibility == View.VISIBLE) {
            showLottieOrImage(guidePath, R.drawable.ic_vip_sub_hot, binding?.ivSubHot2, binding?.lottieSubHot2)
        }
        if (binding?.ivSubHot3?.visibility == View.VISIBLE) {
            showLottieOrImage(guidePath, R.drawable.ic_vip_sub_hot, binding?.ivSubHot3, binding?.lottieSubHot3)
        }
        if (binding?.ivSubHot4?.visibility == View.VISIBLE) {
            showLottieOrImage(guidePath, R.drawable.ic_vip_sub_hot, binding?.ivSubHot4, binding?.lottieSubHot4)
        }
        // 背景 lower_page_area
        val backgroundPair = manager.parseGradient(info.lower_page_area)
        (binding?.bgLower?.background as? GradientDrawable)?.apply {
            orientation = backgroundPair.first
            setColors(backgroundPair.second)
        }
        // 下 continue_area
        val continuePath = manager.getSubResPath(ctx) + sep + info.continue_area
        // The continue and arrow areas pass 0 in place of a fallback drawable id.
        showLottieOrImage(continuePath, 0, binding?.ivContinue, binding?.lottieContinue)
        // 下 arrow_area
        val arrowPath = manager.getSubResPath(ctx) + sep + info.arrow_area
        showLottieOrImage(arrowPath, 0, binding?.ivArrow, binding?.lottieArrow)

        // 颜色：continue_text_color
        val continueTxtColor = Color.parseColor("#" + info.continue_text_color)
        binding?.tvContinue?.setTextColor(continueTxtColor)
        // The value "light" selects the white-based palette. Any other value, null included,
        // selects the black-based one.
        val typeColor = info.text_color == "light"
        binding?.divider?.setBackgroundColor(ContextCompat.getColor(ctx, if (typeColor) R.color.white else R.color.black))
        binding?.tvDesFirst?.setTextColor(ContextCompat.getColor(ctx, if (typeColor) R.color.white else R.color.black))
        binding?.tvDesSecond?.setTextColor(ContextCompat.getColor(ctx, if (typeColor) R.color.color_ffffff_no_trans_60 else R.color.color_000000_no_trans_60))
        binding?.tvHint?.setTextColor(ContextCompat.getColor(ctx, if (typeColor) R.color.color_ffffff_trans_60 else R.color.color_000000_no_trans_40))

        // 颜色：selected_text_color / description_text_color
        val selectedTxtColor = Color.parseColor("#" + info.selected_text_color)
        // The single price takes its color from the fixed palette, while the single title uses
        // selected_text_color.
        binding?.tvSinglePrice?.setTextColor(ContextCompat.getColor(ctx, if (typeColor) R.color.white else R.color.color_000000_trans_50))
        binding?.tvSingleTitle?.setTextColor(selectedTxtColor)
        val descTxtColor = Color.parseColor("#" + info.description_text_color)
        binding?.tvDescription?.setTextColor(descTxtColor)
        // 渐变：mask_area
        val maskPair = manager.parseGradient(info.mask_area)
        (binding?.maskView?.background as? GradientDrawable)?.apply {
            orientation = maskPair.first
            setColors(maskPair.second)
        }
    }

    /**
     * 设置选择项
     * @param i position (0,1,2,...)
     */
    private fun setSelect(i: Int) {
        // Callers pass only 0, 1 or 2. Indices past the list end, or a null list, change nothing.
        if (productList == null || productList!!.size <= i) return
        if (productList?.get(i) == null) return
        // The description and the view model selection are updated first, so they still apply if
        // the styling below returns early for lack of context or bundle info.
        setDesText(i)
        // Clearing all three cards before setting one leaves at most one card selected.
        binding?.clPay2?.setSelected(false)
        binding?.tvTitle2?.setSelected(false)
        binding?.tvPrice2?.setSelected(false)
        binding?.clPay3?.setSelected(false)
        binding?.tvTitle3?.setSelected(false)
        binding?.tvPrice3?.setSelected(false)
        binding?.clPay4?.setSelected(false)
        binding?.tvTitle4?.setSelected(false)
        binding?.tvPrice4?.setSelected(false)
        when (i) {
            0 -> {
                binding?.clPay2?.setSelected(true)
                binding?.tvTitle2?.setSelected(true)
                binding?.tvPrice2?.setSelected(true)
            }
            1 -> {
                binding?.clPay3?.setSelected(true)
                binding?.tvTitle3?.setSelected(true)
                binding?.tvPrice3?.setSelected(true)
            }
            2 -> {
                binding?.clPay4?.setSelected(true)
                binding?.tvTitle4?.setSelected(true)
                binding?.tvPrice4?.setSelected(true)
            }
            else -> {

            }
        }
        // 更新选中区域样式
        val ctx = context ?: return
        val manager = SubResManager
        val info = manager.getSubRes(ctx) ?: return
        val typeColor = info.text_color == "light"
        val sep = File.separator
        val selectedAreaPath = manager.getSubResPath(ctx) + sep + info.selected_area
        val selectedTxtColor = Color.parseColor("#" + info.selected_text_color)
        val unSelectedDesColor = ContextCompat.getColor(ctx, if (typeColor) R.color.color_ffffff_no_trans_60 else R.color.color_000000_no_trans_60)
        val unSelectedTxtColor = ContextCompat.getColor(ctx, if (typeColor) R.color.color_ffffff_no_trans_60 else R.color.color_000000_no_trans_60)
        val typeTitleColor = ContextCompat.getColor(ctx, if (typeColor) R.color.white else R.color.black)
        val unSelectedPair = manager.parseGradient(info.selected_background_color)
        val frameColor = Color.parseColor("#" + info.selected_frame_color)
        val typeFrameTitleColor = ContextCompat.getColor(ctx, if (typeColor) R.color.color_ffffff_no_trans_20 else R.color.color_000000_trans_80)

        // The selected card gets the selected_background_color gradient and a 2dp stroke in
        // selected_frame_color. Each other card gets a fully transparent fill and a 1dp stroke in
        // a translucent palette color. The same rule is repeated for clPay3 and clPay4.
        if (binding?.clPay2?.isSelected == true) {
            binding?.tvTitle2?.setTextColor(typeTitleColor)
            binding?.tvPrice2?.setTextColor(selectedTxtColor)
            (binding?.clPay2?.background as? GradientDrawable)?.apply {
                orientation = unSelectedPair.first
                setColors(unSelectedPair.second)
                setStroke(resources.getDimensionPixelSize(R.dimen.dp_2), frameColor)
            }
        } else {
            binding?.tvTitle2?.setTextColor(unSelectedTxtColor)
            binding?.tvPrice2?.setTextColor(unSelectedTxtColor)
            (binding?.clPay2?.background as? GradientDrawable)?.apply {
                setColors(intArrayOf(0, 0))
                setStroke(resources.getDimensionPixelSize(R.dimen.dp_1), typeFrameTitleColor)
            }
        }

        if (binding?.clPay3?.isSelected == true) {
            binding?.tvTitle3?.setTextColor(typeTitleColor)
            binding?.tvPrice3?.setTextColor(selectedTxtColor)
            (binding?.clPay3?.background as? GradientDrawable)?.apply {
                orientation = unSelectedPair.first
                setColors(unSelectedPair.second)
                setStroke(resources.getDimensionPixelSize(R.dimen.dp_2), frameColor)
            }
        } else {
            binding?.tvTitle3?.setTextColor(unSelectedTxtColor)
            binding?.tvPrice3?.setTextColor(unSelectedTxtColor)
            (binding?.clPay3?.background as? GradientDrawable)?.apply {
                setColors(intArrayOf(0, 0))
                setStroke(resources.getDimensionPixelSize(R.dimen.dp_1), typeFrameTitleColor)
            }
        }

        if (binding?.clPay4?.isSelected == true) {
            binding?.tvTitle4?.setTextColor(typeTitleColor)
            binding?.tvPrice4?.setTextColor(selectedTxtColor)
            (binding?.clPay4?.background as? GradientDrawable)?.apply {
                orientation = unSelectedPair.first
                setColors(unSelectedPair.second)
                setStroke(resources.getDimensionPixelSize(R.dimen.dp_2), frameColor)
            }
        } else {
            binding?.tvTitle4?.setTextColor(unSelectedTxtColor)
            binding?.tvPrice4?.setTextColor(unSelectedTxtColor)
            (binding?.clPay4?.background as? GradientDrawable)?.apply {
                setColors(intArrayOf(0, 0))
                setStroke(resources.getDimensionPixelSize(R.dimen.dp_1), typeFrameTitleColor)
            }
        }
    }

    // 工具方法：类型判定、通用加载
    enum class FileType { VIDEO, LOTTIE, IMAGE }

    /**
     * Matches a substring anywhere in the name, not only the ending, and checks in order. For
     * example, "a.mp4.json" counts as VIDEO. Every other name, including an empty one, counts as
     * IMAGE.
     */
    private fun getFileType(name: String): FileType {
        return when {
            name.contains(".mp4") -> FileType.VIDEO
            name.contains(".zip") || name.contains(".json") -> FileType.LOTTIE
            else -> FileType.IMAGE
        }
    }

    /**
     * There is no video branch here, so an mp4 path goes to Glide as an image. INVISIBLE keeps the
     * hidden view's space in the layout, so switching between the two views does not shift the
     * layout.
     */
    private fun showLottieOrImage(path: String,@DrawableRes iconId: Int, imageView: AppCompatImageView?, lottieView: LottieAnimationView?) {
        when (getFileType(path)) {
            FileType.LOTTIE -> {
                lottieView?.visibility = View.VISIBLE
                imageView?.visibility = View.INVISIBLE
                loadLottie(path, lottieView)
            }
            else -> {
                lottieView?.visibility = View.INVISIBLE
                imageView?.visibility = View.VISIBLE
                imageView?.let {
                    Glide.with(this)
                        .load(path)
                        .error(iconId)
                        .into(it)
                }
            }
        }
    }

    /**
     * Switches between the card group with its two description lines and the single title and
     * price pair.
     */
    private fun singleViewShow(show: Boolean) {
        if (show) {
            binding?.groupPay?.visibility = View.GONE
            binding?.tvDesFirst?.visibility = View.GONE
            binding?.tvDesSecond?.visibility = View.GONE
            binding?.tvSinglePrice?.visibility = View.VISIBLE
            binding?.tvSingleTitle?.visibility = View.VISIBLE
        } else {
            binding?.groupPay?.visibility = View.VISIBLE
            binding?.tvDesFirst?.visibility = View.VISIBLE
            binding?.tvDesSecond?.visibility = View.VISIBLE
            binding?.tvSinglePrice?.visibility = View.GONE
            binding?.tvSingleTitle?.visibility = View.GONE
        }
    }

    /**
     * A zip is parsed asynchronously, and the listener applies the composition and starts it when
     * it is ready. On both paths, FileInputStream throws FileNotFoundException if the file is
     * missing, and this method does not catch it.
     */
    private fun loadLottie(path: String, animationView: LottieAnimationView?){
        if (path.contains(".zip")) {
            val inputStream = ZipInputStream(FileInputStream(path))
            LottieCompositionFactory.fromZipStream(inputStream, null).addListener { composition ->
                animationView?.apply {
                    setComposition(composition)
                    playAnimation()
                }
            }
        } else {
            // JSON
            animationView?.setAnimation(FileInputStream(path), null)
            animationView?.playAnimation()
        }
    }

    override fun onDestroyView() {
        // Cleared before super so that any late work skips the views through the null binding.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed before release so that no prepare or completion callback reaches
        // a released player.
        videoView?.setListener(null)
        videoView?.release()
        videoView = null
    }

    override fun onPause() {
        super.onPause()
        payBtnFlashAnim?.pause()
        anim?.pause()
        // Pauses the header video so it is not playing while the fragment is paused.
        videoView?.pause2()
    }

    override fun onResume() {
        super.onResume()
        if (payBtnFlashAnim != null && payBtnFlashAnim!!.isRunning) {
            anim?.resume()
        }
        if (anim != null && anim!!.isRunning) {
            anim?.resume()
        }
        // Resumes the header video that onPause paused.
        videoView?.play2()
    }

}
