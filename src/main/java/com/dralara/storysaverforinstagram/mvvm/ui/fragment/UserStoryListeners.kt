/*
 * Listeners for the user story page. Refresh reloads the user, load-more ends paging at once, and
 * tapping a story either plays it or toggles its selection. Tapping a highlight reel fetches and
 * plays its items, and the download button queues every selected story's files. Playback goes
 * through play, which prefers MediaLauncher and falls back to VideoPhotoActivity. Every list comes
 * from the fragment's UserStoryAdapter, whose buildMediaBean expands a story item into its media
 * files.
 */
package com.dralara.storysaverforinstagram.mvvm.ui.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.video.main.feature.helper.VideoDownloadHelper
import appkit.video.common.util.DownloadManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.obsavel.ijkplayer_ui.VideoPhotoActivity
import com.obsavel.ijkplayer_ui.media.MediaType
import com.obsavel.maincomponent.player.bean.VideoFileData
import com.obsavel.videodownload.AppViewIds
import com.obsavel.videodownload.mvvm.model.bean.EdgeX
import com.obsavel.videodownload.mvvm.model.bean.ReelsMediaItem
import com.obsavel.videodownload.mvvm.model.bean.User
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity.Companion as DownloadInfo
import com.obsavel.videodownload.mvvm.ui.adapter.UserStoryAdapter
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel
import com.obsavel.videodownload.mvvm.viewmodel.UserStoryReelsDetailViewModel
import com.obsavel.videodownload.utils.MediaDownloadListener
import core.kit.app.media.launcher.MediaLauncher.Companion as MediaLauncher

/** The story page's list, refresh and download-bar actions. */

private fun UserStoryFragment.storyAdapter() = (findCachedView(AppViewIds.rvRecyclerView) as RecyclerView).adapter as UserStoryAdapter

/**
 * An empty list opens nothing. VideoPhotoActivity is used only when MediaLauncher.tryOpen returns
 * false.
 */
private fun UserStoryFragment.play(media: ArrayList<VideoFileData>) {
    if (media.isNotEmpty() && !MediaLauncher.tryOpen(requireActivity(), null, media, MediaType.STORY)) {
        VideoPhotoActivity.launch(context, media, MediaType.STORY)
    }
}

class StoryRefreshListener(private val fragment: UserStoryFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Without a "user" argument there is no pk to reload, so the refresh does nothing.
        val user = fragment.arguments?.getParcelable<User>("user") ?: return
        fragment.getViewModel().loadUserData(fragment.context, user.pk, false)
    }
}

/** The stories come whole in one answer: there is no further page. */
class StoryLoadMoreListener(private val fragment: UserStoryFragment) : OnLoadMoreListener {
    override fun onLoadMore() {
        fragment.storyAdapter().loadMoreModule.loadMoreEnd(false)
    }
}

/** In batch mode a tap (un)selects the story; otherwise it plays. */
class StoryItemListener(private val fragment: UserStoryFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as ReelsMediaItem
        val bean = (adapter as UserStoryAdapter).buildMediaBean(item)
        // Outside batch mode, the tapped story's own files play and the selection is left
        // untouched.
        if (!fragment.isSelectionMode) {
            fragment.play(bean.mediaBeanList)
            return
        }
        // The selection flag lives on the item, so notifyItemChanged redraws its row, while the
        // fragment tracks the built bean separately.
        item.isSelected = !item.isSelected
        if (item.isSelected) fragment.addSelected(bean) else fragment.removeSelected(bean)
        adapter.notifyItemChanged(position)
        // The shared selection LiveData receives whether every story is now selected.
        UserDetailViewModel.selectionMode.value = fragment.isAllSelected
    }
}

/** Plays the items of the highlight reel tapped. */
class TrayItemListener(private val fragment: UserStoryFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The view model is scoped to the fragment, so repeated taps reuse the same instance and
        // its LiveData.
        val reels = ViewModelProvider(fragment)[UserStoryReelsDetailViewModel::class.java]
        var requested = false
        reels.getReels().observe(fragment.viewLifecycleOwner, object : Observer<List<ReelsMediaItem>?> {
            override fun onChanged(value: List<ReelsMediaItem>?) {
                // observe can hand over the last reels at once, before requested is set, and those
                // belong to an earlier request, so they are skipped.
                if (!requested) return
                // The observer is removed after the first fresh answer, so each tap plays once and
                // observers don't pile up. A null answer becomes an empty list and plays nothing.
                reels.getReels().removeObserver(this)
                val storyAdapter = fragment.storyAdapter()
                fragment.play(ArrayList(value.orEmpty().flatMap { storyAdapter.buildMediaBean(it).mediaBeanList }))
            }
        })
        requested = true
        // The reel id comes from the tapped tray entry's node.
        reels.loadReels((adapter.getItem(position) as EdgeX).node.id, true)
    }
}

/** Downloads every file of the selected stories, then leaves batch mode. */
class BatchDownloadListener(private val fragment: UserStoryFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val storyAdapter = fragment.storyAdapter()
        // Each selected story expands to its files, and files without a path are dropped. Each
        // remaining path is queued as its own URL in the default folder, where DownloadTasks
        // tracks it by that URL.
        storyAdapter.data.filter { it.isSelected }.flatMap { storyAdapter.buildMediaBean(it).mediaBeanList }
            .mapNotNull { it.path }
            .forEach { DownloadManager.instance.download(it, DownloadManager.defaultDir(), MediaDownloadListener(MediaType.STORY)) }
        fragment.setBatchMode(false)
        // The download list screen opens only when tryShow returns false.
        if (!VideoDownloadHelper.INSTANCE.tryShow(fragment.activity)) {
            DownloadInfo.start(fragment.activity)
        }
    }
}
