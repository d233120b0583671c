/*
 * Shows download history records in a RecyclerView, binding each VideoFileData either as an ad
 * slot or as a content row with thumbnail, duration, download state and edit-mode selection. An
 * empty list is drawn as one placeholder row, so item count and view type both branch on
 * datas.isEmpty(). Taps on share, more, thumbnail and download go to itemActionListener. Checkbox
 * taps update selectedPositions and post the new selection count on the default EventBus. Setting
 * isEditMode rebinds every row so checkbox and action controls swap visibility.
 */
package com.obsavel.videodownload.mvvm.ui.adapter

import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import appkit.video.common.event.MessageEvent
import appkit.video.common.util.DownloadTasks
import appkit.video.common.util.VideoFrameTransformation
import app.core.main.ads.manager.AdManager
import com.app.common.log.log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.StatusUtil
import com.twitter.videodownload.videodownloaderfortwitter.R
import com.obsavel.maincomponent.player.bean.VideoFileData
import com.obsavel.videodownload.utils.MyViewHolder
import org.greenrobot.eventbus.EventBus

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * datas is kept by reference, so changes the caller makes to that list show only after a notify
 * call; editMode is the backing value of isEditMode.
 */
class HistoryAdapter(private val datas: ArrayList<VideoFileData>, private var editMode: Boolean = false) :
    RecyclerView.Adapter<MyViewHolder>() {
    // 列表项点击回调接口
    interface OnItemActionListener {
        /**
         * The tapped view is passed so one handler can tell the share, more, thumbnail and
         * download taps apart by view id; position and data are those of the row when it was
         * bound.
         */
        fun onItemAction(view: View, position: Int, data: VideoFileData)
    }

    // 列表项点击监听器
    var itemActionListener: OnItemActionListener? = null
    /**
     * Setting this redraws every row through notifyDataSetChanged; selectedPositions is not
     * cleared, so earlier selections reappear when edit mode is turned on again.
     */
    var isEditMode: Boolean
        get() = editMode
        set(value) {
            editMode = value
            notifyDataSetChanged()
        }

    /**
     * Holds adapter positions of checked rows, keyed by position rather than by item; binding
     * reads it to restore checkbox and cover state on recycled holders.
     */
    val selectedPositions = hashSetOf<Int>()
    /**
     * Two distinct view-type values; TYPE_EMPTY is used only while the list is empty.
     */
    private val TYPE_EMPTY = 0x2710
    private val TYPE_NORMAL = 0x2711

    override fun getItemCount(): Int {
        // An empty list still yields one row so the placeholder layout appears; for example 0
        // records gives a count of 1, while 3 records give 3.
        return if (datas.isEmpty()) 1 else datas.size
    }

    /**
     * The type depends only on whether the list is empty, never on the position, so either every
     * row is the placeholder or none is.
     */
    override fun getItemViewType(position: Int): Int {
        return if (datas.isEmpty()) TYPE_EMPTY else TYPE_NORMAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return when (viewType) {
            TYPE_EMPTY -> {
                MyViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_download_empty,
                        parent,
                        false
                    )
                )
            }

            else -> {
                MyViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_download_record,
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The placeholder row has nothing to bind, and datas[position] would throw on the empty
        // list.
        if (getItemViewType(position) == TYPE_EMPTY) return
        val data = datas[position]

        // Ad entries reuse the record layout: the ad container is shown, the content card hidden,
        // and AdManager fills the container.
        if (data.type == "type_ads"){
            holder.itemView.requireViewById<RelativeLayout>(R.id.rlItemDownloadRecordAds).visibility = View.VISIBLE
            holder.itemView.requireViewById<View>(R.id.cvItemDownloadRecordContent).visibility = View.GONE

            //加载广告
            AdManager.getInstance().showAd(holder.itemView.context,holder.itemView.requireViewById<RelativeLayout>(R.id.rlItemDownloadRecordAds))

        }else{
            // Both containers are reset on every bind because a recycled holder may last have
            // shown an ad row.
            holder.itemView.requireViewById<RelativeLayout>(R.id.rlItemDownloadRecordAds).visibility = View.GONE
            holder.itemView.requireViewById<View>(R.id.cvItemDownloadRecordContent).visibility = View.VISIBLE
            holder.itemView.requireViewById<TextView>(R.id.tvItemName).text = data.name
            holder.itemView.requireViewById<TextView>(R.id.tvItemTime).text = data.date
            // 加载缩略图
            if (data.type!=null){
                // A non-null uri takes precedence over the file path as the Glide load source.
                val path= if (data.uri!=null) data.uri.toString() else data.path
                when {
                    // A type containing video or audio gets a frame thumbnail plus duration and
                    // play icon; one containing image loads as a picture and hides both; any other
                    // type loads no thumbnail here.
                    data.type!!.contains("video") || data.type!!.contains("audio")-> {
                        // Google 品牌手机取指定帧加载，其他手机直接加载
                        val context=holder.itemView.context
                        val imageView=holder.itemView.requireViewById<ImageView>(R.id.ivItemHistory)
                        // Only when Build.BRAND equals google, ignoring case, is a specific frame
                        // requested; on other devices Glide picks the frame itself.
                        if (Build.BRAND.equals("google", ignoreCase = true)) {
                            // Glide's VideoDecoder.TARGET_FRAME is in microseconds, so 1000000L
                            // asks for the frame at the 1 second mark; OPTION_CLOSEST takes the
                            // frame nearest that time rather than the nearest sync frame, and
                            // VideoFrameTransformation then runs on the bitmap.
                            val options = RequestOptions().set<Long>(
                                VideoDecoder.TARGET_FRAME,
                                1000000L
                            )
                                .set<Int>(
                                    VideoDecoder.FRAME_OPTION,
                                    MediaMetadataRetriever.OPTION_CLOSEST
                                )
                                .transform(
                                    VideoFrameTransformation(context)
                                )
                            Glide.with(context).asBitmap().load(path).placeholder(
                                R.drawable.icon_videos_default
                            )
                                .apply(options).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .error(R.drawable.icon_videos_default).into(imageView)
                        } else
                            Glide.with(context).asBitmap().load(path).placeholder(
                                R.drawable.icon_videos_default
                            )
                                .error(R.drawable.icon_videos_default)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .into(imageView)
                        holder.itemView.requireViewById<TextView>(R.id.tvItemDuration).visibility = View.VISIBLE
                        // duration is read as milliseconds and formatted in UTC so no local offset
                        // is added; 75000 gives 01:15, and since only minutes and seconds are
                        // shown, 3725000 gives 02:05.
                        holder.itemView.requireViewById<TextView>(R.id.tvItemDuration).text =
                            SimpleDateFormat("mm:ss", Locale.CHINA).apply {
                                timeZone = TimeZone.getTimeZone("UTC")
                            }.format(Date(data.duration))
                        holder.itemView.requireViewById<ImageView>(R.id.ivItemHistoryPlay).visibility = View.VISIBLE
                    }
                    data.type!!.contains("image") -> {
                        //如果是image，则用Glide的方法加载
                        Glide.with(holder.itemView.context).load(path)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.icon_videos_default)
                            .error(R.drawable.icon_videos_default)
                            .into(holder.itemView.requireViewById<ImageView>(R.id.ivItemHistory))
                        // Image rows hide the duration and play icon that a recycled video row may
                        // have left visible.
                        holder.itemView.requireViewById<TextView>(R.id.tvItemDuration).visibility = View.GONE
                        holder.itemView.requireViewById<ImageView>(R.id.ivItemHistoryPlay).visibility = View.GONE
                    }
                }
            }

            when (data.downloadType) {
                1 -> {
                    //显示播放图标，并去掉下载按钮和封面
                    holder.itemView.requireViewById<View>(R.id.llItemDownload).visibility = View.GONE
                    // Only the icon image is swapped here; whether ivItemHistoryPlay is visible
                    // comes from the type branch above.
                    holder.itemView.requireViewById<ImageView>(R.id.ivItemHistoryPlay).setImageResource(R.drawable.ic_history_play)
                    holder.itemView.requireViewById<ImageView>(R.id.ivItemHistoryCover).visibility = View.GONE
                }
                else -> {
                    holder.itemView.requireViewById<View>(R.id.llItemDownload).visibility = View.VISIBLE
                    // Tasks are looked up by downloadUrl in the shared DownloadTasks.taskMap; a
                    // row with no registered task keeps a null status and is drawn as not
                    // downloading.
                    val task = DownloadTasks.taskMap[data.downloadUrl]
                    var status: StatusUtil.Status? = null
                    if (task != null) {
                        //本地任务
                        status = StatusUtil.isCompletedOrUnknown(task)
                        if (status == StatusUtil.Status.COMPLETED) {
                            //已经下载完成
                            status = StatusUtil.Status.COMPLETED
                        } else {
                            // When StatusUtil does not report COMPLETED, the OkDownload dispatcher
                            // is asked whether the task is pending or running; a task that is
                            // neither keeps the status StatusUtil returned.
                            val dispatcher = OkDownload.with().downloadDispatcher()
                            if (dispatcher.isPending(task)) {
                                status = StatusUtil.Status.PENDING
                            } else if (dispatcher.isRunning(task)) {
                                status = StatusUtil.Status.RUNNING
                            }
                        }
                    }
                    // Only RUNNING shows the animated downloading image over the thumbnail;
                    // PENDING, COMPLETED, unknown and null all take the play-icon branch.
                    if (status != null && status == StatusUtil.Status.RUNNING) {
                        //本地下载中显示动图
                        Glide.with(holder.itemView.context).asGif()
                            .load(R.drawable.ic_history_downloading)
                            .into(holder.itemView.requireViewById<ImageView>(R.id.ivItemHistoryCover))
                        holder.itemView.requireViewById<ImageView>(R.id.ivItemHistoryCover).visibility = View.VISIBLE
                        holder.itemView.requireViewById<ImageView>(R.id.ivItemHistoryPlay).visibility = View.GONE
                        "-------------------------------------7777".log()
                    } else {
                        //不在下载中，显示播放按钮，并去掉显示封面
                        holder.itemView.requireViewById<ImageView>(R.id.ivItemHistoryCover).visibility = View.GONE
                        holder.itemView.requireViewById<ImageView>(R.id.ivItemHistoryPlay).visibility = View.VISIBLE
                        val msg = "-------------------------------------88888-----" + status
                        msg.log()
                    }
                }
            }

            //加载是否是编辑模式
            if (editMode) {
                // Share and more are hidden so the row offers only selection; cover and checkbox
                // both follow selectedPositions so a recycled holder does not keep another row's
                // selection.
                holder.itemView.requireViewById<CheckBox>(R.id.cbChoose).visibility = View.VISIBLE
                holder.itemView.requireViewById<View>(R.id.llItemShare).visibility = View.GONE
                holder.itemView.requireViewById<View>(R.id.llItemMore).visibility = View.GONE
                //有选择就显示封面
                holder.itemView.requireViewById<View>(R.id.rlItemCover).visibility = if (selectedPositions.contains(position)) View.VISIBLE else View.GONE
                //同步选中状态
                holder.itemView.requireViewById<CheckBox>(R.id.cbChoose).isChecked = selectedPositions.contains(position)
            } else {
                // Outside edit mode the selection cover is hidden even for positions still held in
                // selectedPositions.
                holder.itemView.requireViewById<CheckBox>(R.id.cbChoose).visibility = View.GONE
                holder.itemView.requireViewById<View>(R.id.llItemShare).visibility = View.VISIBLE
                holder.itemView.requireViewById<View>(R.id.llItemMore).visibility = View.VISIBLE
                holder.itemView.requireViewById<View>(R.id.rlItemCover).visibility = View.GONE
            }

            // 设置事件回调
            holder.itemView.requireViewById<View>(R.id.llItemShare).setOnClickListener {
                // 分享事件
                itemActionListener?.let { handler ->
                    handler.onItemAction(it, position, data)
                }
            }
            // All four tap targets forward to the same callback; with no listener set, the tap
            // does nothing.
            holder.itemView.requireViewById<View>(R.id.llItemMore).setOnClickListener {
                // 更多按钮
                itemActionListener?.let { handler ->
                    handler.onItemAction(it, position, data)
                }
            }
            holder.itemView.requireViewById<View>(R.id.rlItemHistoryImage).setOnClickListener {
                // 点击视频图片或者播放按钮
                itemActionListener?.let { handler ->
                    handler.onItemAction(it, position, data)
                }
            }
            holder.itemView.requireViewById<View>(R.id.llItemDownload).setOnClickListener {
                // 点击下载或者播放按钮
                itemActionListener?.let { handler ->
                    handler.onItemAction(it, position, data)
                }
            }

            // 复选框选择事件
            holder.itemView.requireViewById<CheckBox>(R.id.cbChoose).setOnClickListener {
                // The checkbox has already toggled when this runs, so isChecked is the new state,
                // and the set and cover are updated in place without a rebind.
                val isChecked = (it as CheckBox).isChecked
                if (isChecked) {
                    selectedPositions.add(position)
                    holder.itemView.requireViewById<View>(R.id.rlItemCover).visibility = View.VISIBLE
                } else {
                    selectedPositions.remove(position)
                    holder.itemView.requireViewById<View>(R.id.rlItemCover).visibility = View.GONE
                }
                // The count is taken after the add or remove, and a repeated add leaves it
                // unchanged because the set ignores duplicates.
                val bundle = Bundle().apply {
                    putInt("num", selectedPositions.size)
                }
                // 发送EventBus通知
                val eventBus = EventBus.getDefault()
                // Posted with code 10008 and the count under the num key, so subscribers receive
                // the size after every checkbox change.
                eventBus.post(MessageEvent(10008, bundle))
            }
        }
    }
}
