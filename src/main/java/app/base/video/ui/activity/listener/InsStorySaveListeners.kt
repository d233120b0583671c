package app.base.video.ui.activity.listener

import android.view.View
import android.widget.ImageButton
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obsavel.videodownload.mvvm.model.bean.SaveBeanEdge
import com.obsavel.videodownload.mvvm.ui.activity.InsStorySaveActivity

/** The saved-posts screen's buttons, list and refresh actions; a post is known by its shortcode. */

class RefreshListener(private val activity: InsStorySaveActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Without a user name there is nothing to reload.
        activity.userName?.let { activity.getViewModel().getSaveInfo(it) }
    }
}

class BackClickListener2(private val activity: InsStorySaveActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}

/** The download button opens batch selection. */
class DownloadClickListener2(private val activity: InsStorySaveActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.updateBackButton(true)
        activity.setSelectionMode(true)
    }
}

/** The choose button selects every post, or none when all were selected. */
class ChooseClickListener2(private val activity: InsStorySaveActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // isSelected still holds the state from before this tap, so all is the new state.
        val all = !v.isSelected
        activity.setSelectionMode(true)
        // Posts with no shortcode are skipped.
        if (all) activity.saveBeanEdges.mapNotNull { it.node.shortcode }.forEach { activity.addSelectedItem(it) }
        (v as ImageButton).isSelected = all
        // Level 1 goes with all selected and level 0 with none; the drawable picks its image by
        // level.
        v.setImageLevel(if (all) 1 else 0)
        // Every row is redrawn so that its check mark follows the new selection.
        activity.adapter?.notifyDataSetChanged()
    }
}

/** In selection mode a tap (un)selects the post; otherwise the post is fetched to be watched. */
class ItemClickListener(private val activity: InsStorySaveActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A post with no shortcode can be neither watched nor selected, so the tap is ignored.
        val shortcode = (adapter.getItem(position) as SaveBeanEdge).node.shortcode ?: return
        // A null adapter also counts as not being in selection mode.
        if (activity.adapter?.selectMode != true) {
            activity.getViewModel().getMediaInfo(shortcode, false)
            return
        }
        if (activity.selectedItems?.contains(shortcode) == true) activity.removeSelectedItem(shortcode) else activity.addSelectedItem(shortcode)
        // Only the tapped row changes, so only it is redrawn.
        adapter.notifyItemChanged(position)
    }
}

/** Fetches each selected post for download, then leaves selection mode. */
class BatchDownloadClickListener(private val activity: InsStorySaveActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // A copy of the selection is looped over, so the selection can change during the loop
        // without a ConcurrentModificationException.
        activity.selectedItems?.toList()?.forEach { activity.getViewModel().getMediaInfo(it, true) }
        activity.updateBackButton(false)
        activity.setSelectionMode(false)
    }
}
