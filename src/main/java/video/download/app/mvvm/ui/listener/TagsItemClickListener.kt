/*
 * Opens TagDetailActivity for the tapped row's hashtag text, passed as the extra key_tag_detail.
 */
package video.download.app.mvvm.ui.listener

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obsavel.videodownload.mvvm.model.bean.Hashtag
import com.obsavel.videodownload.mvvm.ui.activity.TagDetailActivity
import com.obsavel.videodownload.mvvm.ui.fragment.TagsFragment

/** A tapped hashtag opens its posts. */
class TagsItemClickListener(private val fragment: TagsFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every item of the adapter must be a Hashtag; any other item throws ClassCastException
        // here.
        val tag = (adapter.getItem(position) as Hashtag).hashtag
        // requireContext throws IllegalStateException if the fragment is detached when the tap
        // arrives.
        fragment.startActivity(Intent(fragment.requireContext(), TagDetailActivity::class.java).putExtra("key_tag_detail", tag))
    }
}
