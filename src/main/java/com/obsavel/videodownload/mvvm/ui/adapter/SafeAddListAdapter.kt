/*
 * Binds a list of VideoFileData items into rows that show a thumbnail, name, date and checkbox,
 * plus a play icon and formatted duration for video types. Each bind reads the item at its
 * position. The checkbox listener writes the new checked state back into that item and into
 * selectedPositions. It then posts a MessageEvent on the default EventBus so other code can react
 * to the change in selection.
 */
package com.obsavel.videodownload.mvvm.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import android.widget.ImageView
import android.widget.TextView
import app.core.main.time.TimeFormatter
import appkit.video.common.event.MessageEvent

import com.bumptech.glide.Glide
import com.twitter.videodownload.videodownloaderfortwitter.R
import com.obsavel.maincomponent.player.bean.VideoFileData
import com.obsavel.videodownload.utils.MyViewHolder

import org.greenrobot.eventbus.EventBus

import java.util.HashSet

class SafeAddListAdapter(val dataList: ArrayList<VideoFileData>) :
    BaseAdapter() {
    /**
     * Positions whose checkbox was last checked; because this is a set, checking the same row
     * twice keeps a single entry, and unchecking removes it.
     */
    var selectedPositions = HashSet<Int>()

    fun createViewHolder(parent: ViewGroup): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_safe_add,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return createViewHolder(parent)
    }

    /**
     * A null type, or one containing neither "video" nor "image", leaves the play icon and
     * duration views with whatever visibility this holder had from an earlier bind.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val video = dataList[position]
        //图标
        if (video.type != null) {
            if (video.type.contains("video")) {
                holder.itemView.requireViewById<ImageView>(R.id.ivItemSafeAddPlay).visibility = View.VISIBLE
                holder.itemView.requireViewById<TextView>(R.id.tvItemSafeAddDuration).visibility = View.VISIBLE
                holder.itemView.requireViewById<TextView>(R.id.tvItemSafeAddDuration).text =
                    TimeFormatter.format(video.duration)
            } else if (video.type.contains("image")) {
                holder.itemView.requireViewById<ImageView>(R.id.ivItemSafeAddPlay).visibility = View.GONE
                holder.itemView.requireViewById<TextView>(R.id.tvItemSafeAddDuration).visibility = View.GONE
            }
        }
        //选中状态
        holder.itemView.requireViewById<CheckBox>(R.id.cbItemSafeAddChoose).isChecked = video.isChecked
        //视频名称
        holder.itemView.requireViewById<TextView>(R.id.tvItemSafeAddName).text = video.name
        //下载完成日期
        holder.itemView.requireViewById<TextView>(R.id.tvItemSafeAddDate).text = video.date
        //截图
        val img = video.uri?.toString() ?: video.path
        // The uri string is used when present, and the path only when uri is null.
        Glide.with(holder.itemView.context).load(img).into(holder.itemView.requireViewById<ImageView>(R.id.ivItemSafeAdd))
        // Each bind replaces this listener, so a click acts on the video and position captured by
        // the latest bind; by then the click has already toggled the checkbox, so isChecked reads
        // the new state.
        holder.itemView.requireViewById<CheckBox>(R.id.cbItemSafeAddChoose).setOnClickListener { view ->
            val checkBox = view as CheckBox
            val isChecked = checkBox.isChecked
            if (isChecked) {
                video.isChecked = true
                selectedPositions.add(position)
            } else {
                video.isChecked = false
                selectedPositions.remove(position)
            }
            EventBus.getDefault().post(MessageEvent(10017, null))
        }
    }

}
