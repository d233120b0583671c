/*
 * These listeners bind the user's IGTV list to the fragment's state. Refresh and load-more ask the
 * view model for a page by the fragment's endCursor. An item tap either fetches one post or
 * toggles its selection, and the batch button fetches every selected shortcode for download.
 * Selection is kept both on each edge and in the fragment's shortcode set, which the batch button
 * reads.
 */
package core.module.app.ui.page.listener

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.obsavel.videodownload.mvvm.ui.fragment.UserIGTVFragment
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel

/** The IGTV page's list, refresh and download-bar actions. */

class IGTVRefreshListener(private val fragment: UserIGTVFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val user = fragment.user ?: return
        // Clearing the cursor before the request makes the view model fetch from the first page;
        // without it, a pull would go on from the current cursor.
        fragment.endCursor = ""
        fragment.getViewModel().requestUserIGTV(user.pk, fragment.endCursor, false)
    }
}

class IGTVLoadMoreListener(private val fragment: UserIGTVFragment) : OnLoadMoreListener {
    override fun onLoadMore() {
        val user = fragment.user ?: return
        fragment.getViewModel().requestUserIGTV(user.pk, fragment.endCursor, false)
    }
}

/** In selection mode a tap (un)selects the video; otherwise its post is fetched to be watched. */
class IGTVItemClickListener(private val fragment: UserIGTVFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val edge = fragment.edges[position]
        val shortcode = edge.node.shortcode ?: return
        if (!fragment.isEditMode) {
            fragment.getViewModel().requestMediaInfo(shortcode, false)
            return
        }
        edge.isSelected = !edge.isSelected
        if (edge.isSelected) fragment.selectShortcode(shortcode) else fragment.deselectShortcode(shortcode)
        adapter.notifyItemChanged(position)
        // After every toggle, this publishes the fragment's all-selected flag through the shared
        // selectionMode value.
        UserDetailViewModel.selectionMode.value = fragment.isAllSelected
    }
}

/** Fetches each selected video's post for download, then leaves selection mode. */
class BatchDownloadClickListener(private val fragment: UserIGTVFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The set is copied first, so the requests below walk a snapshot; when the fragment has no
        // set, nothing happens and selection mode stays on.
        val selected = fragment.selectedShortcodes?.toList() ?: return
        selected.forEach { fragment.getViewModel().requestMediaInfo(it, true) }
        fragment.setSelectionMode(false)
    }
}
