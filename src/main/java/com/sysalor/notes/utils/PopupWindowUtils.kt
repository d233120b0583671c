/*
 * Shows a drop-down menu of actions for a generated text beside an anchor view. One PopupWindow is
 * kept in a shared field, so opening the menu again dismisses any visible one and replaces it.
 * Each item runs its action and then dismisses the popup. Export and share hand the title and text
 * to EditPlugin. Email goes through EmailUtils and then notifies the caller. The remaining items
 * only call the matching OnClickCallBack method.
 */
package com.sysalor.notes.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import com.sysalor.notes.R
import com.sysalor.notes.databinding.PopFloatSendGptResultMoreBinding
import com.sysalor.notes.plugins.EditPlugin

object PopupWindowUtils {

    private const val TAG = "PopupWindowUtils"

    /**
     * Holds the last created popup; the item handlers dismiss it without clearing the field, and
     * it is replaced on the next show.
     */
    var popupWindow: PopupWindow?= null

    fun showPopFloatSendGptResultMore(context: Context?, anchor: View?, title: String, text: String, callBack: OnClickCallBack) {
        // With a null context or anchor nothing is shown and no callback runs.
        context?.let { ctx ->
            anchor?.let {
                if (popupWindow?.isShowing == true) {
                    popupWindow?.dismiss()
                    popupWindow = null
                }
                popupWindow = PopupWindow()
                val popFloatSendGptResultMoreBinding = PopFloatSendGptResultMoreBinding.inflate(LayoutInflater.from(ctx))
                popupWindow?.contentView = popFloatSendGptResultMoreBinding.root
                popFloatSendGptResultMoreBinding.llPopExportPhoto.setOnClickListener {
                    // Only the export and share actions pass the title and text on as a map.
                    val map = mutableMapOf<String, String>()
                    map["title"] = title
                    map["text"] = text
                    EditPlugin.exportTextToImage(map)
                    popupWindow?.dismiss()
                }

                popFloatSendGptResultMoreBinding.llPopSendEmail.setOnClickListener {
                    EmailUtils.sendEmail(ctx, title, text)
                    callBack.onPopSendEmailClickListener()
                    popupWindow?.dismiss()
                }

                popFloatSendGptResultMoreBinding.llPopShareMore.setOnClickListener {
                    val map = mutableMapOf<String, String>()
                    map["title"] = title
                    map["text"] = text
                    EditPlugin.shareMore(map)
                    popupWindow?.dismiss()
                }

                popFloatSendGptResultMoreBinding.llPopRegenerate.setOnClickListener {
                    callBack.onPopRegenerateClickListener()
                    popupWindow?.dismiss()
                }

                popFloatSendGptResultMoreBinding.llPopEnhance.setOnClickListener {
                    callBack.onPopEnhanceClickListener()
                    popupWindow?.dismiss()
                }

                popFloatSendGptResultMoreBinding.llPopMakeLonger.setOnClickListener {
                    callBack.onPopMakeLongerClickListener()
                    popupWindow?.dismiss()
                }

                popFloatSendGptResultMoreBinding.llPopMakeShorter.setOnClickListener {
                    callBack.onPopMakeShorterClickListener()
                    popupWindow?.dismiss()
                }

                popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow?.isOutsideTouchable = true

                // Inside this block the popup is named popupWindow and it is still the anchor
                // view; the menu is placed below the anchor with its start edge moved left by the
                // dp_164 dimension.
                popupWindow?.let { popupWindow ->
                    val xOff = -ctx.resources.getDimension(R.dimen.dp_164).toInt()
                    PopupWindowCompat.showAsDropDown(popupWindow, it, xOff, 0, Gravity.START or Gravity.BOTTOM)
                }
            }
        }
    }

    /**
     * Receives the menu actions that the popup does not carry out itself; for email the callback
     * runs only after EmailUtils.sendEmail returns.
     */
    interface OnClickCallBack {
        fun onPopSendEmailClickListener()
        fun onPopRegenerateClickListener()
        fun onPopEnhanceClickListener()
        fun onPopMakeLongerClickListener()
        fun onPopMakeShorterClickListener()
    }
}
