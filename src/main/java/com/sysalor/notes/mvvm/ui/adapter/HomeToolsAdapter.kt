/*
 * Feeds a RecyclerView of tool entries from a nullable list of ToolsContentBean. Each bean's
 * itemType decides both the row layout inflated in onCreateViewHolder and how onBindViewHolder
 * fills it. Types 8 and 9 span the full width of a staggered grid once attached. Every other type
 * shows a title, a description, an image and a background color. Taps on any row's cl_root go to
 * the listener set through setItemClickListener, along with the row position and its bean.
 */
package com.sysalor.notes.mvvm.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.notes.R
import com.sysalor.notes.interfaces.ItemClickListener
import com.sysalor.notes.mvvm.model.bean.ToolsContentBean
import com.sysalor.notes.utils.AppUtil

class HomeToolsAdapter(var list: MutableList<ToolsContentBean>?, var context: Context) :
    RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Stays null until setItemClickListener is called, so until then row taps do nothing.
     */
    private var mOnItemClickListener: ItemClickListener? = null

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are laid out.
        return list?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Falls back to 0 when the list or bean is missing; 0 matches no case in
        // onCreateViewHolder, so such a row gets the default layout.
        return list?.get(position)?.itemType ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = list?.get(position)
        when (holder.itemViewType) {
            // Type 8 rows bind no data; their only dynamic content is the arrow animation chosen
            // when the holder is created.
            8 -> {
            }
            9 -> {
                holder.setText(R.id.tv_tools_title, bean?.themeDescription)
            }
            else -> {
                holder.setText(R.id.tv_tools_title, bean?.themeDescription)
                holder.setText(R.id.tv_tools_des, bean?.themeDescription2)
                Glide.with(context)
                    .load(bean?.themeImage)
                    .into(holder.getView<ImageView>(R.id.iv_tools_item))
                // A null or empty color string keeps the white resource; otherwise
                // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on anything it cannot parse.
                if (bean?.color.isNullOrEmpty()) {
                    holder.setBackgroundColor(R.id.cl_root, context.getColor(R.color.white))
                } else {
                    holder.setBackgroundColor(R.id.cl_root, Color.parseColor(bean?.color ?: "#FFFFFFFF"))
                }
            }
        }
        // The listener is attached on every bind for every type, so a recycled holder reports the
        // position and bean it was last bound to.
        holder.getView<ConstraintLayout>(R.id.cl_root).setOnClickListener {
            mOnItemClickListener?.setItemListener(position, bean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = when (viewType) {
            1 -> {
                // Type 1 maps to layout des_2 and type 2 to des_1; the numbering is crossed, so
                // keep it in step with what the beans' itemType values expect.
                LayoutInflater.from(parent.context).inflate(R.layout.rv_item_tool_des_2, parent, false)
            }
            2 -> {
                LayoutInflater.from(parent.context).inflate(R.layout.rv_item_tool_des_1, parent, false)
            }
            8 -> {
                LayoutInflater.from(parent.context).inflate(R.layout.rv_item_tool_vip, parent, false)
            }
            9 -> {
                LayoutInflater.from(parent.context).inflate(R.layout.rv_item_tool_title, parent, false)
            }
            else -> {
                LayoutInflater.from(parent.context).inflate(R.layout.rv_item_tool_des_default, parent, false)
            }
        }
        return if (viewType == 8) {
            // In right-to-left layouts the mirrored arrow animation is used; the ?. skips this if
            // the inflated layout has no iv_arrow view.
            if (AppUtil.isRtl()) {
                view.findViewById<LottieAnimationView>(R.id.iv_arrow)?.setAnimation(R.raw.anime_home_ic_go_ar)
            } else {
                view.findViewById<LottieAnimationView>(R.id.iv_arrow)?.setAnimation(R.raw.anime_home_ic_go)
            }
            BaseViewHolder(view)
        } else {
            BaseViewHolder(view)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // vip and title rows span the whole width of a staggered grid
        when (holder.itemViewType) {
            8,
            9 -> {
                val lp = holder.itemView.layoutParams
                // Only staggered-grid params carry isFullSpan, so under any other layout manager
                // these rows keep their normal size.
                if (lp is StaggeredGridLayoutManager.LayoutParams) {
                    lp.isFullSpan = true
                }
            }
        }
    }


    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setItemClickListener(mOnItemClickListener: ItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }
}
