package app.video.core.mvvm.ui.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.obsavel.videodownload.AppViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayout
import com.obsavel.videodownload.mvvm.model.bean.User
import com.obsavel.videodownload.mvvm.ui.activity.SearchActivity
import com.obsavel.videodownload.mvvm.ui.fragment.FollowingFragment
import com.obsavel.videodownload.mvvm.ui.fragment.HomeFragment
import com.obsavel.videodownload.mvvm.ui.fragment.HomeStoryFragment
import com.twitter.videodownload.videodownloaderfortwitter.R

// The profile and saved-media screens are started by name: they belong to the profile screens'
// part of the downloader.
private const val USER_DETAIL = "com.obsavel.videodownload.mvvm.ui.activity.UserDetailActivity"
private const val STORY_SAVE = "com.obsavel.videodownload.mvvm.ui.activity.InsStorySaveActivity"

/**
 * Does nothing when the fragment is detached (null context) or the tapped item is not a User.
 */
private fun openUser(context: Context?, user: User?) {
    context ?: return
    user ?: return
    // The extra key must match the one the profile screen reads.
    context.startActivity(Intent().setClassName(context, USER_DETAIL).putExtra("key_user_detail", user))
}

/** Keeps the signed-in user on the save button, whose saved media it opens. */
class HomeObserver<T : User?>(private val fragment: HomeFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // The username lives in the button's tag, where HomeSaveClickListener reads it; null when
        // no user is signed in.
        fragment.view?.findViewById<ImageView>(AppViewIds.ivHomeSave)?.tag = value?.username
    }
}

/** Opens the signed-in user's saved media. */
class HomeSaveClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // No tag yet, meaning no signed-in user, so the tap does nothing.
        val name = v.tag as? String ?: return
        val context = fragment.context ?: return
        // The saved-media screen reads the name under the key useName, spelled as here.
        context.startActivity(Intent().setClassName(context, STORY_SAVE).putExtra("useName", name))
    }
}

/** Opens the search of accounts and hashtags. */
class HomeSearchClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        SearchActivity.start(v.context)
    }
}

/** Shows the page of the tab that was picked. */
class HomeTabSelectedListener(private val fragment: HomeFragment, private val pager: ViewPager) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tab positions and pager pages line up one to one.
        pager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}

/** Opens the profile of the user whose story was tapped. */
class HomeStoryItemClickListener(private val fragment: HomeStoryFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        openUser(fragment.context, adapter.getItem(position) as? User)
    }
}

/** Pull to refresh reads the story tray again. */
class HomeStoryRefreshListener(private val fragment: HomeStoryFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // The context may be null while the fragment is detached; it is passed on as is.
        fragment.viewModel.getHomeStoryInfo(fragment.context)
    }
}

/** Opens the profile of the followed user that was tapped. */
class FollowingItemClickListener(private val fragment: FollowingFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        openUser(fragment.context, adapter.getItem(position) as? User)
    }
}

/** Pull to refresh reads the followed users again, without the loading dialog. */
class FollowingRefreshListener(private val fragment: FollowingFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.getFollowers(fragment.context, false)
    }
}
