/*
 * Shows one user's profile screen: a header with the name and a circular avatar, and a three-page
 * pager (feed, story, IGTV) kept in step with a tab layout. onCreate reads the user and start page
 * from the intent, subscribes to the view model and to the class-level selectionMode, then builds
 * the fragments and tabs; with no user, only the layout and EventBus registration happen. Toolbar
 * buttons follow the current page's selection flag when an event tagged 10022 arrives, and the
 * back button clears that mode before it allows leaving.
 */
package com.obsavel.videodownload.mvvm.ui.activity

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.observe
import com.google.android.material.tabs.TabLayout
import com.dralara.storysaverforinstagram.mvvm.ui.fragment.UserStoryFragment
import com.dralara.storysaverforinstagram.mvvm.ui.fragment.UserStoryFragment.Companion as UserStoryFactory
import com.twitter.videodownload.videodownloaderfortwitter.R
import com.obsavel.ijkplayer_ui.VideoPhotoActivity
import com.obsavel.maincomponent.player.bean.VideoFileData
import com.obsavel.ijkplayer_ui.media.MediaType
import com.obsavel.maincomponent.event.MyEvent
import com.obsavel.videodownload.mvvm.model.bean.User
import com.obsavel.videodownload.mvvm.ui.adapter.MainPagerAdapter
import com.obsavel.videodownload.mvvm.ui.fragment.UserFeedFragment
import com.obsavel.videodownload.mvvm.ui.fragment.UserIGTVFragment
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel
import com.obsavel.videodownload.state.LoadState
import core.kit.app.media.launcher.MediaLauncher.Companion as MediaLauncher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.obsavel.videodownload.mvvm.ui.view.CustomViewPager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserDetailActivity : BaseActivity() {

    private var pagerAdapter: MainPagerAdapter? = null

    /**
     * Assigned only inside the user branch of onCreate, so reading these when no user was passed
     * throws.
     */
    private lateinit var dynamicTab: TabLayout.Tab
    private lateinit var storyTab: TabLayout.Tab
    private lateinit var igtvTab: TabLayout.Tab

    private var user: User? = null

    /**
     * Requested start page; 0 when the intent has no such extra.
     */
    private var position: Int = 0

    /**
     * Built on the first Loading state and reused afterwards.
     */
    private var loadingDialog: Dialog? = null

    /**
     * Index order matters: 0 is the feed, 1 the story and 2 the IGTV fragment, and onEvent and
     * canNavigateBack cast by these indices. The list stays empty without a user, so those index
     * reads would throw.
     */
    private lateinit var fragments: MutableList<Fragment>
    private val viewModel by viewModels<UserDetailViewModel>()
    /**
     * Each lazy lookup must first run after setContentView; the !! turns a missing view into an
     * exception on first access.
     */
    private val tvUserDetailFullName by lazy { findViewById<TextView>(R.id.tvUserDetailFullName)!! }
    private val tvUserDetailUserName by lazy { findViewById<TextView>(R.id.tvUserDetailUserName)!! }
    private val ivUserDetailAvatar by lazy { findViewById<ImageView>(R.id.ivUserDetailAvatar)!! }
    private val ibUserDetailBack by lazy { findViewById<ImageButton>(R.id.ibUserDetailBack)!! }
    private val ibUserDetailDownload by lazy { findViewById<ImageButton>(R.id.ibUserDetailDownload)!! }
    private val ibUserDetailChoose by lazy { findViewById<ImageButton>(R.id.ibUserDetailChoose)!! }
    private val viewPagerUserDetailActivity by lazy { findViewById<CustomViewPager>(R.id.viewPagerUserDetailActivity)!! }
    private val tabLayoutUserDetailActivity by lazy { findViewById<TabLayout>(R.id.tabLayoutUserDetailActivity)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero resources turn off the enter transition animation.
        overridePendingTransition(0,0)
        setContentView(R.layout.activity_user_detail)
        // Set before the user check so the lateinit list is always initialised, even when empty.
        fragments = mutableListOf()

        user = intent.getParcelableExtra("key_user_detail")
        position = intent.getIntExtra("key_user_detail_position", 0)

        EventBus.getDefault().register(this)
        user?.let {
            // A null or blank full name falls back to the username, so a full name of "  " shows
            // the username instead.
            tvUserDetailFullName.text = if (it.full_name.isNullOrBlank()) it.username else it.full_name
            tvUserDetailUserName.text = it.username
            // Skips the memory cache but keeps the source data on disk, so each open decodes the
            // avatar again and crops it to a circle.
            Glide.with(this).load(it.profile_pic_url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(ivUserDetailAvatar)
            // Any non-empty path is wrapped as a single image entry; MediaLauncher gets the first
            // try, and VideoPhotoActivity opens only when tryOpen returns false.
            viewModel.avatarPath.observe(this) { path ->
                if (!TextUtils.isEmpty(path)) {
                    val fileDataList = ArrayList<VideoFileData>()
                    val videoFileData = VideoFileData()
                    videoFileData.type = "image"
                    videoFileData.path = path
                    fileDataList.add(videoFileData)
                    if (!MediaLauncher.tryOpen(this, null, fileDataList, MediaType.IMAGE)) {
                        VideoPhotoActivity.launch(this, fileDataList, MediaType.IMAGE)
                    }
                }
            }
            viewModel.loadState.observe(this) { loadState ->
                when(loadState) {
                    is LoadState.Loading -> {
                        // The elvis reuses the existing dialog; cancelable lets the user dismiss
                        // it with back while loading continues.
                        loadingDialog = loadingDialog ?: Dialog(this, R.style.loading_dialog_style).apply {
                            setContentView(R.layout.dialog_loading)
                            setCancelable(true)
                        }
                        loadingDialog?.show()
                    }

                    else -> {
                        // Every state other than Loading dismisses the dialog, which does nothing
                        // if it was never built.
                        loadingDialog?.dismiss()
                    }
                }
            }
            // selectionMode is read from the class, not this view model instance. True selects
            // everything on the current page; false deselects only when all items are selected, so
            // a partial selection is kept.
            UserDetailViewModel.selectionMode.observe(this) {
                ibUserDetailChoose.isSelected = it
                // Level 1 shows the selected image and level 0 the unselected one.
                ibUserDetailChoose.setImageLevel(if (it) 1 else 0)

                val frag = fragments[viewPagerUserDetailActivity.currentItem]
                if (it) {
                    when(frag) {
                        is UserFeedFragment -> frag.selectAll()
                        is UserStoryFragment -> frag.selectAll()
                        is UserIGTVFragment -> frag.selectAll()
                    }
                } else {
                    when(frag) {
                        is UserFeedFragment -> if (frag.isAllSelected) frag.deselectAll()
                        is UserStoryFragment -> if (frag.isAllSelected) frag.deselectAll()
                        is UserIGTVFragment -> if (frag.isAllSelected) frag.deselectAll()
                    }
                }
            }

            ivUserDetailAvatar.setOnClickListener(AvatarClickListener(this, it))
            ibUserDetailBack.setOnClickListener(BackClickListener(this))
            ibUserDetailDownload.setOnClickListener(DownloadClickListener(this))
            // Passed without an activity reference, unlike the other listeners.
            ibUserDetailChoose.setOnClickListener(ChooseClickListener)
            ibUserDetailChoose.isSelected = false

            viewPagerUserDetailActivity.setCanScroll(true)
            fragments.add(UserFeedFragment.newInstance(it))
            fragments.add(UserStoryFactory.newInstance(it))
            fragments.add(UserIGTVFragment.factory.newInstance(it))
            pagerAdapter = MainPagerAdapter(supportFragmentManager, fragments)
            viewPagerUserDetailActivity.adapter = pagerAdapter
            // With three pages and a limit of 2, every page stays loaded whichever page is
            // current.
            viewPagerUserDetailActivity.offscreenPageLimit = 2
            // Tabs are added in the same order as the fragments, so tab index equals page index.
            dynamicTab = tabLayoutUserDetailActivity.newTab().apply { this.setText(R.string.str_dynamic) }
            storyTab = tabLayoutUserDetailActivity.newTab().apply { setText(R.string.str_tray) }
            igtvTab = tabLayoutUserDetailActivity.newTab().apply { setText(R.string.str_igtv) }
            tabLayoutUserDetailActivity.addTab(dynamicTab)
            tabLayoutUserDetailActivity.addTab(storyTab)
            tabLayoutUserDetailActivity.addTab(igtvTab)

            // This listener moves the tab indicator when the pager changes; TabSelectListener
            // handles the other direction.
            viewPagerUserDetailActivity.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayoutUserDetailActivity))
            tabLayoutUserDetailActivity.addOnTabSelectedListener(TabSelectListener(this, viewPagerUserDetailActivity))

            // Smooth-scrolls to the requested start page after the adapter and tabs exist.
            viewPagerUserDetailActivity.setCurrentItem(position, true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate, so the finished activity receives no more events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN thread mode lets the handler touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MyEvent) {
        // Other tags are ignored. Each page reports its mode through a differently named property,
        // so the cast must match the index.
        if (event.tag == 10022) {
            // Sync the toolbar buttons with the current page's state
            when (viewPagerUserDetailActivity.currentItem) {
                0 -> setSelectionMode((fragments[0] as UserFeedFragment).isBatchMode)
                1 -> setSelectionMode((fragments[1] as UserStoryFragment).isSelectionMode)
                2 -> setSelectionMode((fragments[2] as UserIGTVFragment).isEditMode)
            }
        }
    }

    /**
     * True swaps back for a close icon, hides download and shows choose; false does the reverse.
     */
    fun setSelectionMode(selectionMode: Boolean) {
        if (selectionMode) {
            ibUserDetailBack.setImageResource(R.drawable.ic_story_close)
            ibUserDetailDownload.visibility = View.GONE
            ibUserDetailChoose.visibility = View.VISIBLE
        } else {
            ibUserDetailBack.setImageResource(R.drawable.ic_tab_back)
            ibUserDetailDownload.visibility = View.VISIBLE
            ibUserDetailChoose.visibility = View.GONE
        }
    }

    // Leaves the current page's selection mode first; returns true only if there was nothing to leave
    fun canNavigateBack(): Boolean {
        // Assigned exactly once on every branch, which lets it be a val.
        val canNavigateBack: Boolean
        when(viewPagerUserDetailActivity.currentItem) {
            0 -> {
                val frag = fragments[0] as UserFeedFragment
                if (frag.isBatchMode) {
                    canNavigateBack = false
                    setSelectionMode(false)
                    frag.isBatchMode = false
                    // Clearing the shared flag also fires the observer in onCreate, which
                    // deselects the page only if all items were selected.
                    UserDetailViewModel.selectionMode.value = false
                } else {
                    canNavigateBack = true
                }
            }
            1 -> {
                val frag = fragments[1] as UserStoryFragment
                if (frag.isSelectionMode) {
                    canNavigateBack = false
                    setSelectionMode(false)
                    // The story page leaves selection mode through setBatchMode, unlike the feed
                    // page's property.
                    frag.setBatchMode(false)
                    UserDetailViewModel.selectionMode.value = false
                } else {
                    canNavigateBack = true
                }
            }
            2 -> {
                val frag = fragments[2] as UserIGTVFragment
                if (frag.isEditMode) {
                    canNavigateBack = false
                    setSelectionMode(false)
                    frag.setSelectionMode(false)
                    UserDetailViewModel.selectionMode.value = false
                } else {
                    canNavigateBack = true
                }
            }
            else -> {
                // Any other page index has no selection mode, so leaving is allowed.
                canNavigateBack = true
            }
        }
        // Runs in every case, so download is always visible and choose hidden afterwards, even if
        // no mode was active.
        ibUserDetailDownload.visibility = View.VISIBLE
        ibUserDetailChoose.visibility = View.GONE
        return canNavigateBack
    }

    override fun onBackPressed() {
        // The first back press in selection mode only exits that mode; a later press finishes the
        // activity.
        if (canNavigateBack()) {
            super.onBackPressed()
        }
    }
}
