package com.obsavel.videodownload.mvvm.ui.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.dralara.storysaverforinstagram.mvvm.ui.fragment.UserStoryFragment
import com.google.android.material.tabs.TabLayout
import com.obsavel.maincomponent.event.MyEvent
import com.obsavel.videodownload.mvvm.model.bean.User
import com.obsavel.videodownload.mvvm.ui.adapter.MainPagerAdapter
import com.obsavel.videodownload.mvvm.ui.fragment.UserFeedFragment
import com.obsavel.videodownload.mvvm.ui.fragment.UserIGTVFragment
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel
import com.twitter.videodownload.videodownloaderfortwitter.R
import org.greenrobot.eventbus.EventBus

/** The profile screen's buttons and tabs. Event 10022 asks the screen to match its toolbar to the page shown. */

/** Opens the user's full-size avatar (the screen shows it once the view model has its path). */
class AvatarClickListener(private val activity: UserDetailActivity, private val user: User) : View.OnClickListener {
    override fun onClick(v: View) {
        // Keyed to the activity, so this gets the screen's own view model rather than a new one.
        ViewModelProvider(activity)[UserDetailViewModel::class.java].loadAvatar(activity, user.pk)
    }
}

class BackClickListener(private val activity: UserDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}

/** Puts the page shown into batch selection. */
class DownloadClickListener(private val activity: UserDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val pager = activity.findViewById<ViewPager>(R.id.viewPagerUserDetailActivity)!!
        // Pages of any other type are left as they are, but the two steps below still run.
        when (val frag = (pager.adapter as MainPagerAdapter).getItem(pager.currentItem)) {
            is UserFeedFragment -> frag.isBatchMode = true
            is UserStoryFragment -> frag.setBatchMode(true)
            is UserIGTVFragment -> frag.setSelectionMode(true)
        }
        // Resets the shared select-all state to false as batch mode begins.
        UserDetailViewModel.selectionMode.value = false
        // Posted after the mode change, so the toolbar matches the page's new state.
        EventBus.getDefault().post(MyEvent(10022, null))
    }
}

/** Selects all of the page, or (when all are selected) none. */
object ChooseClickListener : View.OnClickListener {
    /**
     * selectionMode lives on UserDetailViewModel rather than on this listener, so a single object
     * serves every screen.
     */
    override fun onClick(v: View) {
        // Flips from the button's selected state; this listener never sets that state itself.
        UserDetailViewModel.selectionMode.value = !v.isSelected
    }
}

class TabSelectListener(private val activity: UserDetailActivity, private val pager: ViewPager) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // The page changes first, then event 10022 is posted, so the toolbar reads the new page.
        pager.currentItem = tab.position
        EventBus.getDefault().post(MyEvent(10022, null))
    }

    /**
     * Leaving or reselecting a tab needs no action.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
