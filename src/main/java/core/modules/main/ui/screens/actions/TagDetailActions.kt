/*
 * These listeners read and write state on TagDetailActivity. Its endCursor drives paging, its
 * adapter's select mode decides what a tap does, and its selectedKeys set collects shortcodes for
 * the batch download. Refresh and load-more both call loadTagDetail with the hashtag name, which
 * is null when no hashtag detail is set.
 */
package core.modules.main.ui.screens.actions

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.obsavel.videodownload.mvvm.model.bean.TagDetailNodeEdge
import com.obsavel.videodownload.mvvm.ui.activity.TagDetailActivity

/** The hashtag screen's buttons, list and refresh actions. */

class TagDetailBackClickListener(private val activity: TagDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}

/** The download button opens batch selection. */
class TagDetailDownloadClickListener(private val activity: TagDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.setSelectionMode(true)
    }
}

/** A pull reloads the first page. */
class TagDetailRefreshListener(private val activity: TagDetailActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.endCursor = ""
        activity.viewModel.loadTagDetail(activity.hashTagDetail?.name, activity.endCursor, false)
    }
}

/**
 * Unlike the refresh, this leaves endCursor as it stands, so the request goes on from that cursor.
 */
class TagDetailLoadMoreListener(private val activity: TagDetailActivity) : OnLoadMoreListener {
    override fun onLoadMore() {
        activity.viewModel.loadTagDetail(activity.hashTagDetail?.name, activity.endCursor, false)
    }
}

/** In selection mode a tap (un)selects the post; otherwise the post is fetched to be watched. */
class TagDetailItemListener(private val activity: TagDetailActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val edge = adapter.getItem(position) as TagDetailNodeEdge
        val shortcode = edge.node.shortcode
        // A null adapter counts as not selecting, so the tap fetches the post to be watched.
        if (activity.adapter?.isSelectMode != true) {
            activity.viewModel.loadMediaDetail(shortcode, false)
            return
        }
        // The set is created on the first selection and stored on the activity, so the batch
        // button later finds this same set.
        val selected = activity.selectedKeys ?: HashSet<String>().also { activity.selectedKeys = it }
        edge.isSelected = !edge.isSelected
        if (edge.isSelected) selected.add(shortcode) else selected.remove(shortcode)
        adapter.notifyItemChanged(position)
    }
}

/** Fetches each selected post for download, then leaves selection mode. */
class BatchDownloadClickListener(private val activity: TagDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.selectedKeys?.toList()?.forEach { activity.viewModel.loadMediaDetail(it, true) }
        // Clearing after the loop empties the selection for the next round, while the set object
        // itself stays on the activity.
        activity.selectedKeys?.clear()
        activity.setSelectionMode(false)
    }
}
