/*
 * Runs the app's main screen: a four-page ViewPager with a hand-built TabLayout, a toolbar menu
 * whose items change with the selected tab, and EventBus handlers that drive most of the
 * behaviour. The shared state is the `fragments` list, which always holds four pages in the order
 * first page, URL download, history, settings, plus `showType`, `selectionMode`, `tabPos` and
 * `resumed`. Login state, other screens and events rebuild that list and push it to
 * `pagerAdapter`. Downloads arrive as events, become URL lists in `downloadUrls`, and on
 * completion come back as event 10013 to be saved through the view model. `onCreate` registers
 * with EventBus before any handler can run, and `onDestroy` unregisters.
 */
package com.obsavel.videodownload.mvvm.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.twitter.videodownload.videodownloaderfortwitter.R
import com.obsavel.ijkplayer_ui.VideoPhotoActivity
import com.obsavel.ijkplayer_ui.VideoPlayerActivity
import com.obsavel.maincomponent.player.bean.VideoFileData
import com.obsavel.ijkplayer_ui.event.VideoPhotoDownloadEvent
import com.obsavel.maincomponent.app.VideoDownApplication
import com.obsavel.maincomponent.event.MyEvent
import com.obsavel.videodownload.base.BaseStoragePermissionActivity
import com.obsavel.videodownload.base.PermissionHelper
import com.obsavel.videodownload.mvvm.ui.adapter.MainPagerAdapter
import com.obsavel.videodownload.mvvm.ui.fragment.DownloadInfoFragment
import com.obsavel.videodownload.mvvm.ui.fragment.FacebookFragment
import com.obsavel.videodownload.mvvm.ui.fragment.FbUrlDownloadFragment
import com.obsavel.videodownload.mvvm.ui.fragment.HomeFragment
import com.obsavel.videodownload.mvvm.ui.fragment.LoginFragment
import com.obsavel.videodownload.mvvm.ui.fragment.SettingsFragment
import com.obsavel.videodownload.mvvm.ui.fragment.UrlDownloadFragment
import com.obsavel.videodownload.mvvm.ui.service.DownloadObserveService
import com.obsavel.videodownload.mvvm.ui.view.CustomViewPager
import com.obsavel.videodownload.mvvm.viewmodel.MainViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.obsavel.videodownload.utils.SafeBoxDb as VipSharePreference
import com.liulishuo.okdownload.DownloadListener
import shared.video.app.ads.AdsInitializer
import com.obsavel.videodownload.stats.AnalyticsTracker
import shared.video.app.data.event.UiEvent
import shared.video.app.data.media.MediaLauncher
import shared.video.app.ui.main.dialog.DisclaimerConfirmListener
import shared.video.app.ui.main.dialog.DownloadContinueClickListener
import com.obsavel.videodownload.mvvm.ui.dialog.CommonDialog as LayoutDialog
import shared.video.app.ui.main.dialog.PromptDialogs
import shared.video.app.ui.main.listener.DownloadPromptListener
import shared.video.app.ui.main.listener.FirstLaunchTask
import shared.video.app.ui.main.listener.TabHistoryListener
import shared.video.app.ui.main.listener.TabSettingListener
import shared.video.app.ui.main.listener.TabStoryListener
import shared.video.app.ui.main.listener.TabUrlListener
import shared.video.app.util.AppInitializer
import shared.video.app.util.MediaListener
import com.obsavel.videodownload.utils.PermissionUtil
import shared.video.app.util.PopupManager
import com.obsavel.videodownload.utils.ShareUtils
import app.data.local.db.DatabaseHelper
import app.core.data.entity.DownloadEntity
import shared.video.common.util.AppLaunchFallback
import com.obsavel.maincomponent.util.DebugLog
import appkit.video.common.util.DownloadManager
import com.obsavel.videodownload.utils.PrefUtils
import shared.video.common.util.TikTokLaunchFallback
import com.obsavel.ijkplayer_ui.media.MediaType

/**
 * Also serves as the click listener for the navigation entries matched by id in `onClick`.
 */
class MainActivity : BaseStoragePermissionActivity(), View.OnClickListener {

    /**
     * Activity-scoped view model; it supplies `downloadingList` and the ads, database and media
     * helpers used below.
     */
    private val viewModel: MainViewModel by viewModels()

    /**
     * True while the history list is in multi-select mode. It should only change through
     * `setSelectionMode`, so the toolbar and the 10007 broadcast stay in step with it.
     * `onPrepareOptionsMenu` reads it to choose between the open-choose item and the
     * delete/select-all pair.
     */
    private var selectionMode = false
    /**
     * Last selection count received in event 10008 (`num`). It is shown in the toolbar title and
     * reused when selection mode is turned on again, until a new count arrives.
     */
    private var selectedCount = 0
    /**
     * Sub-tab index inside the history page, taken from event 10025. The selection menu items
     * appear only when the history tab is selected and this is 1.
     */
    private var tabPos = 0
    /**
     * Captured in `onPrepareOptionsMenu` so that event 10026 can swap the icon without rebuilding
     * the menu. It is null until the menu has been prepared once on tab 0 or 1.
     */
    var openAppMenuItem: MenuItem? = null // ins,tiktok,facebook 图标
    /**
     * Set from the shared text in `onCreate`/`onNewIntent` and from event 10026. Values other than
     * 1, 3 and 4 make the open-app, how-to and icon branches do nothing.
     */
    var showType = 1 // 1 ins 3 tiktok 4 facebook
    /**
     * Created once in `onCreate`. Every later rebuild calls `updateFragments` with the same
     * `fragments` list object, so the list and the adapter always describe the same pages.
     */
    var pagerAdapter: MainPagerAdapter? = null

    /**
     * Kept only so that `onDestroy` can dismiss the VIP dialog opened from the menu.
     */
    private var vipDialog: Dialog? = null
    /**
     * Main-thread handler given to `getAdsFlowRatio` when sticky event 10014 arrives.
     */
    private val handler = Handler()

    /**
     * Target page for UiEvent 1002. This class never assigns it, so that event always goes back to
     * page 0.
     */
    private var pendingTab = 0

    /**
     * Re-read from the `video_download_info` preferences each time the page list is rebuilt. A
     * blank or missing value means the first page is a `LoginFragment`; otherwise it is a
     * `HomeFragment`.
     */
    private var userCookie: String? = null
    /**
     * True only between `onResume` and `onPause`. Events 10025 and 10008 are ignored while it is
     * false, so a paused activity does not change its menu or title.
     */
    private var resumed = false
    private val tag = MainActivity::class.java.simpleName
    /**
     * Ordered page list. Index 0 is the login, home or Facebook page, 1 is the URL download page,
     * 2 is history and 3 is settings. These indexes must match the tab order and the positions
     * used in `updateTabStyle` and `onPrepareOptionsMenu`.
     */
    private var fragments: ArrayList<Fragment> = ArrayList<Fragment>()

    /**
     * Overrides the base activity's storage hook. It opens `file.db` at schema version 2 before
     * the remaining steps run, broadcasts MyEvent tags 10001 and 10012, initialises
     * `AppInitializer`, loads the ads list, and then asks for unfinished downloads. That last
     * result comes back through the `downloadingList` observer registered in `onCreate`.
     */
    override fun initStorage() {
        DebugLog.i("--------------------000000000-----initDb")
        DatabaseHelper.openDatabase(this@MainActivity, "file.db", 2)
        EventBus.getDefault().post(MyEvent(10001, null))
        EventBus.getDefault().post(MyEvent(10012, null))
        AppInitializer.getInstance().init()
        viewModel.loadEnjoyAdsList(this, viewModel)
        //加载下载的数据
        viewModel.getDownloadingData()
    }

    /**
     * Sets up the screen in this order: register for events, reset the toolbar, build the four
     * pages from the login cookie and the shared text, create the tabs, handle first launch, open
     * page 1, start the download service, observe unfinished downloads, and finally run the
     * permission-checked storage setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing 0 for both animations turns off the window transition for this activity.
        overridePendingTransition(0, 0)
        setContentView(R.layout.activity_main)
        // Registration comes before anything that can post events. Sticky MyEvents already posted
        // are delivered to `onEventSticky` as part of this call.
        EventBus.getDefault().register(this)
        viewModel.initLoadMopub(this)
        setSupportActionBar(findViewById(R.id.toolBarMainActivity))
        // Puts the toolbar in its normal title/no-icon state and broadcasts 10007 with `isShow`
        // false, so listening pages start out of selection mode.
        setSelectionMode(false)
        setViewPagerScrollable(true)
        //add fragment
        userCookie = try {
            // Any exception while reading preferences falls back to an empty cookie, which shows
            // the login page.
            val sharedPreferences = getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
            sharedPreferences?.getString("current_user_cookie", "") ?: ""
        } catch (e: java.lang.Exception) {
            DebugLog.i(e.toString())
            ""
        }
        fragments.clear()
        // A blank cookie puts a `LoginFragment` (argument true) at index 0; otherwise a
        // `HomeFragment` goes there.
        if (userCookie.isNullOrBlank()) {
            //未登录,跳转登录页
            fragments.add(
                LoginFragment.factory.newInstance(
                    true
                )
            )
        } else {
            fragments.add(HomeFragment())
        }
        // The URL page's arguments come from the launching intent's `shareText`. The matching
        // branch also sets `showType`, and that must happen before `SettingsFragment` is built
        // below from the same value.
        fragments.add(UrlDownloadFragment().apply {
            arguments = Bundle().apply {
                // Substring checks run in order. Text containing "tiktok" gives type 3, even if it
                // also contains "facebook". Text with only "facebook" gives 4, and any other text
                // gives 1. With no extra at all, type 1 is stored and no `shareText` key is added.
                intent.getStringExtra("shareText")?.let { shareText ->
                    if (shareText.contains("tiktok")) {
                        showType = 3
                        putInt("type", 3)
                    } else if (shareText.contains("facebook")) {
                        showType = 4
                        putInt("type", 4)
                    } else {
                        showType = 1
                        putInt("type", 1)
                    }
                    putString("shareText", shareText)
                } ?: let {
                    showType = 1
                    putInt("type", 1)
                }
            }
        })
        fragments.add(DownloadInfoFragment.Companion.createTabFragment(1))
        // Receives the `showType` just chosen by the URL-page block above, so these two additions
        // must stay in this order.
        fragments.add(SettingsFragment.factory.newInstance(showType))
        pagerAdapter = MainPagerAdapter(
            supportFragmentManager,
            fragments
        )
        findViewById<CustomViewPager>(R.id.viewPagerMainActivity).adapter =
            pagerAdapter
        // With four pages and a limit of 3, every page stays created whichever page is showing.
        // That keeps `fragments[2]` usable by `updateTabStyle`.
        findViewById<CustomViewPager>(R.id.viewPagerMainActivity)
            .offscreenPageLimit = 3
        // Tabs are built by hand and never linked to the pager, so page changes reach the tab bar
        // only through `onPageSelected` below. Taps on the custom views go to the `Tab*Listener`
        // objects set below.
        val tabStory = findViewById<TabLayout>(R.id.tabLayoutMainActivity).newTab()
        tabStory.setCustomView(R.layout.layout_tab_story)

        val tabUrl = findViewById<TabLayout>(R.id.tabLayoutMainActivity).newTab()
        tabUrl.setCustomView(R.layout.layout_tab_url)

        val tabHistory = findViewById<TabLayout>(R.id.tabLayoutMainActivity).newTab()
        tabHistory.setCustomView(R.layout.layout_tab_history)

        val tabSetting = findViewById<TabLayout>(R.id.tabLayoutMainActivity).newTab()
        tabSetting.setCustomView(R.layout.layout_tab_setting)

        (tabStory.customView as LinearLayout).setOnClickListener(TabStoryListener(this))
        (tabUrl.customView as LinearLayout).setOnClickListener(TabUrlListener(this))
        (tabHistory.customView as LinearLayout).setOnClickListener(TabHistoryListener(this))
        (tabSetting.customView as LinearLayout).setOnClickListener(TabSettingListener(this))
        // The tabs are added in page order (story, URL, history, setting), matching indexes 0 to 3
        // in `fragments`.
        findViewById<TabLayout>(R.id.tabLayoutMainActivity).addTab(tabStory)
        findViewById<TabLayout>(R.id.tabLayoutMainActivity).addTab(tabUrl)
        findViewById<TabLayout>(R.id.tabLayoutMainActivity).addTab(tabHistory)
        findViewById<TabLayout>(R.id.tabLayoutMainActivity).addTab(tabSetting)
        findViewById<CustomViewPager>(R.id.viewPagerMainActivity).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Restyles the labels, refreshes the menu, then selects the matching tab, so
            // `selectedTabPosition` follows the visible page.
            override fun onPageSelected(position: Int) {
                updateTabStyle(position)
                findViewById<TabLayout>(R.id.tabLayoutMainActivity).getTabAt(position)?.select()
            }
        })

        // The first-launch flag is cleared before the disclaimer is shown, so the dialog appears
        // only on the first launch even if the app is closed while it is open.
        if (getSharedPreferences("Pref", Context.MODE_PRIVATE).getBoolean(
                "launch_first",
                true
            )
        ) {
            getSharedPreferences("Pref", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("launch_first", false)
                .apply()
            LayoutDialog(
                this, R.layout.dialog_disclaimer
            ).apply {
                findViewById<AppCompatButton>(R.id.btnDisclaimerConfirm).setOnClickListener(
                    DisclaimerConfirmListener(
                        this@MainActivity, this
                    )
                )
                // Only the dialog's confirm button, through `DisclaimerConfirmListener`, is meant
                // to close it; touches outside are ignored.
                setCanceledOnTouchOutside(false)
                show()
            }

            // Runs `FirstLaunchTask` 3000 ms later on the main looper, whether or not the
            // disclaimer has been confirmed.
            Handler().postDelayed(
                FirstLaunchTask(this),
                3000L
            )
        }
        // Styles tab 1 and shows page 1, the URL download page, without animation as the starting
        // page.
        updateTabStyle(1)
        findViewById<CustomViewPager>(R.id.viewPagerMainActivity).setCurrentItem(
            1,
            false
        )
        //init ads
        AdsInitializer.init(this@MainActivity)
        // Whenever the stored `app_ver` differs from the literal, including when nothing is
        // stored, the rate-us counter is reset to 0 and the literal is stored. The reset therefore
        // happens once per change of that value.
        if (PrefUtils.get(this@MainActivity, "app_ver") != "1.1.4") {
            PrefUtils.putInt(
                this@MainActivity, "shared_pref_rate_us_new_times",
                0
            )
            PrefUtils.putString(this@MainActivity, "app_ver", "1.1.4")
        }

        // Uses the foreground-start API. On Android 8 and later the platform requires the started
        // service to enter the foreground state soon after starting.
        ContextCompat.startForegroundService(this, Intent(this, DownloadObserveService::class.java))
        // Triggered by `getDataDownloading` in `initStorage`. An empty list shows nothing. A
        // non-empty list opens a dialog that cannot be cancelled or closed by an outside tap,
        // leaving the continue button as its only exit.
        viewModel.downloadingList.observe(this, Observer {
            val downloadingList = it as ArrayList<DownloadEntity>
            if (downloadingList.isNotEmpty()) {
                LayoutDialog(this@MainActivity, R.layout.dialog_download_continue).apply {
                    val paths = arrayListOf<String>()
                    val urls = arrayListOf<String>()
                    // `paths` and `urls` are filled in the same loop, so index i of each list
                    // refers to the same unfinished download.
                    downloadingList.forEach { item ->
                        paths.add(item.file.path)
                        urls.add(item.url)
                    }
                    setCanceledOnTouchOutside(false)
                    setCancelable(false)
                    findViewById<Button>(R.id.btnDownloadContinue).setOnClickListener(
                        DownloadContinueClickListener(
                            this@MainActivity, this, paths, urls,
                            DownloadPromptListener(this@MainActivity)
                        )
                    )
                    show()
                }
            }
        })
        // Hands the storage setup to `PermissionHelper`, which checks the storage permission.
        PermissionHelper.initStorageWithPermissionCheck(this)
    }

    /**
     * Inflates every menu item. Which items are visible is decided each time in
     * `onPrepareOptionsMenu`.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)

    }

    /**
     * Unregisters first, so no event handler touches views during teardown, then closes the VIP
     * dialog if it was opened from the menu.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        vipDialog?.apply {
            if (!isFinishing && isShowing) {
                dismiss()
            }
        }
        super.onDestroy()
    }

    /**
     * Handles UI events by code. 1002 returns to `pendingTab`. 1001 opens media from the
     * `MediaLauncher` holder. 1003 credits a reward after an ad. 1004 refreshes the user info
     * shown by `DownloadInfoActivity`. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UiEvent) {
        if (event.code == 1002) {
            // The range check keeps tab styling and `setCurrentItem` within the four pages.
            if (pendingTab in 0..3) {
                updateTabStyle(pendingTab)
                findViewById<CustomViewPager>(R.id.viewPagerMainActivity).setCurrentItem(
                    pendingTab,
                    false
                )
            }
        } else if (event.code == 1001) {
            // A video takes priority. Photos are opened only when no video and activity pair is
            // set, and nothing opens unless the photo list, activity and source are all non-null.
            val videoFile = MediaLauncher.videoFile
            val activity = MediaLauncher.activity
            if (videoFile != null && activity != null) {
                VideoPlayerActivity.start(activity, videoFile)
            } else {
                val items = MediaLauncher.photos
                val mActivity = MediaLauncher.activity
                val from = MediaLauncher.dataFrom
                if (items != null && mActivity != null && from != null)
                    VideoPhotoActivity.launch(
                        mActivity,
                        items,
                        from
                    )
            }
        } else if (event.code == 1003) {
            AnalyticsTracker.getInstance(this@MainActivity)
                .track("广告解锁下载次数成功", "广告解锁下载次数成功")
            // 显示 toast
            Toast.makeText(
                this@MainActivity, String.format(
                    this@MainActivity.resources.getString(R.string.str_reward_tips),
                    PermissionUtil.rewardStep
                ),
                Toast.LENGTH_LONG
            ).show()
            // Adds `rewardStep` to the count read from `video_download_info`. For example, a
            // stored count of 2 and a step of 3 write 5. The new value is written through
            // `PrefUtils`.
            PrefUtils.putInt(
                this@MainActivity, "reward_times",
                getSharedPreferences(
                    "video_download_info",
                    Context.MODE_PRIVATE
                )
                    .getInt(
                        "reward_times", 0
                    ) + PermissionUtil.rewardStep
            )
        } else if (event.code == 1004) {
            DownloadInfoActivity.refreshUserInfo(VideoDownApplication.instance?.userInfo)
        }
    }

    /**
     * Sticky events are delivered even if they were posted before this activity registered. Tag
     * 10014 starts the ads-ratio request with the main-thread handler; other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventSticky(event: MyEvent) {
        when {
            event.tag == 10014 -> {
                viewModel.getAdsFlowRatio(this@MainActivity, handler)
            }
        }

    }

    /**
     * While a popup from `PopupManager` is showing, the touch only closes it. Returning false
     * keeps that touch away from the views underneath. An IllegalArgumentException during normal
     * dispatch is treated as an unhandled touch instead of crashing.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 有弹出的 PopupWindow 时先关闭它并拦截本次触摸
        if (PopupManager.popupWindow?.isShowing == true) {
            PopupManager.popupWindow?.dismiss()
            return false
        }
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /**
     * When page 0 is the Facebook page and its WebView has history, Back steps back in the WebView
     * instead of leaving the activity.
     */
    override fun onBackPressed() {
        if (pagerAdapter?.getItem(0) is FacebookFragment && (pagerAdapter?.getItem(0) as FacebookFragment).view!!
                .findViewById<WebView>(R.id.webViewFacebookFragment).canGoBack()
        ) {
            (pagerAdapter?.getItem(0) as FacebookFragment).view!!
                .findViewById<WebView>(R.id.webViewFacebookFragment).goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Handles the toolbar actions. Delete and select-all are broadcast as MyEvent 10010 and 10009
     * for whichever page holds the list. Open-choose enters selection mode and rebuilds the menu
     * so the delete/select-all items appear.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_main_delete -> {
                EventBus.getDefault().post(MyEvent(10010, null))
            }
            R.id.action_main_select_all -> {
                EventBus.getDefault().post(MyEvent(10009, null))
            }
            R.id.action_main_open_choose -> {
                setSelectionMode(true)
                invalidateOptionsMenu()
            }
            // Tries to open the external app for the current `showType`. Any exception from
            // starting it runs the matching fallback on the UI thread. The analytics event is
            // recorded whether or not the launch worked.
            R.id.action_main_open_app -> {
                when (showType) {
                    1 -> {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse("http://instagram.com/")
                                setPackage("com.instagram.android")
                            })
                        } catch (e: Exception) {
                            val errorMsg = e.message
                            DebugLog.i(errorMsg)
                            runOnUiThread(AppLaunchFallback(this))
                        }
                        AnalyticsTracker.getInstance(this).track(
                            "HOME_LAUNCH_INS",
                            "一键启动ins"
                        )
                    }
                    3 -> {
                        try {
                            startActivity(
                                packageManager?.getLaunchIntentForPackage(
                                    "com.zhiliaoapp.musically"
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            runOnUiThread(TikTokLaunchFallback(this))
                        }
                        AnalyticsTracker.getInstance(this)
                            .track("HOME_LAUNCH_TIKTOK", "一键启动tiktok")
                    }
                    4 -> {
                        try {
                            val facebookUrl = "fb://page/id_here"
                            startActivity(Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse(facebookUrl)
                                setPackage("com.facebook.katana")
                            })
                        } catch (e: Exception) {
                            val errorMsg = e.message
                            DebugLog.i(errorMsg)
                            runOnUiThread(AppLaunchFallback(this))
                        }
                        AnalyticsTracker.getInstance(this).track(
                            "HOME_LAUNCH_FB",
                            "一键启动fb"
                        )
                    }
                }
            }
            // VIP users get a success dialog, shown only while the activity is not finishing.
            // Others get the VIP offer, whose dialog is kept so that `onDestroy` can close it.
            R.id.action_main_vip -> {
                val isVip = VipSharePreference.isVip(this)
                if (isVip) {
                    if (!isFinishing) {
                        LayoutDialog(this, R.layout.dialog_google_vip_success).apply {
                            findViewById<TextView>(R.id.tvGoogleVipSuccessQuit).setOnClickListener(
                                PromptDialogs.ConfirmListener(this@MainActivity, this)
                            )
                            show()
                        }
                    }
                } else {
                    vipDialog = PromptDialogs.showVipDialog(this, 1)
                }
            }
            // The instruction screen's `type` does not equal `showType`: 1 maps to 2, 3 maps to 3,
            // and 4 maps to 1. Any other `showType` starts nothing.
            R.id.action_main_how -> {
                val intent = Intent(this, InstructionsDetailActivity::class.java)
                when (showType) {
                    1 -> {
                        intent.putExtra("type", 2)
                        startActivity(intent)
                    }
                    3 -> { // tiktok
                        intent.putExtra("type", 3)
                        startActivity(intent)
                    }
                    4 -> {
                        intent.putExtra("type", 1)
                        startActivity(intent)
                    }
                }
            }
            // With no stored `pin_info` the user is sent to create a PIN; otherwise to enter the
            // existing one.
            R.id.action_main_lock -> {
                AnalyticsTracker.getInstance(this)
                    .track("HISTORY_CLICK_SAFE_BOX", "历史记录点击保险箱")
                if (PrefUtils.get(this, "pin_info").isNullOrEmpty()) {
                    SetPinActivity.Companion(null).start(this)
                } else {
                    PutPinActivity.companion.start(this)
                }
            }
            // The toolbar's home button only records analytics here.
            android.R.id.home -> {
                AnalyticsTracker.getInstance(this)
                    .track("HOME_CLICK_SETTINGS", "主页点击设置")
            }
        }
        // Every branch falls through to the superclass, which supplies the return value.
        return super.onOptionsItemSelected(item)
    }


    /**
     * Handles the navigation entries. Each entry opens a screen, share sheet, web page or dialog
     * and records an analytics event; unknown ids do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvNavigationInstruction -> {
                startActivity(Intent(this, InstructionsActivity::class.java))
                AnalyticsTracker.getInstance(this)
                    .track("SETTINGS_CLICK_INSTRUCTIONS", "设置点击使用说明")
            }
            R.id.llNavigationMoreApps -> {//more app
                startActivity(Intent(this, MoreAppsActivity::class.java))
                AnalyticsTracker.getInstance(this)
                    .track("SETTING_CLICK_MORE_APPS", "设置点击更多应用")

            }

            R.id.tvNavigationShareApp -> {//分享应用
                AnalyticsTracker.getInstance(this)
                    .track("SETTING_CLICK_SHAREUS", "设置页点击分享应用")
                // The store link is concatenated directly after the share-content string, with no
                // separator added here.
                ShareUtils.shareText(
                    this, TextUtils.concat(
                        resources.getString(R.string.str_share_app_content),
                        "https://play.google.com/store/apps/details?id=com.example.downloader"
                    ).toString(),
                    resources.getString(R.string.str_share_app_title)
                )

            }
            R.id.tvNavigationAgreement -> {//用户协议
                WebViewActivity.launcher.startWebView(
                    this,
                    "https://docs.example/privacy/user_agreement.html",
                    resources.getString(R.string.str_user_agreement)
                )
                AnalyticsTracker.getInstance(this)
                    .track("SETTING_CLICK_USERAGREEMENT", "设置页点击用户协议")
            }
            R.id.tvNavigationPrivacy -> {//隐私协议
                WebViewActivity.launcher.startWebView(
                    this,
                    "https://docs.example/privacy/privacy_policy.html",
                    resources.getString(R.string.str_navigation_privacy)
                )
                AnalyticsTracker.getInstance(this)
                    .track("SETTINGS_CLICK_PRIVACY_POLICY", "设置点击隐私政策")

            }
            R.id.tvRateUs -> {//评价我们
                PromptDialogs.showRateUs(this, false)
                AnalyticsTracker.getInstance(this)
                    .track("SETTING_CLICK_RATEUS", "设置点击评价我们")

            }
            R.id.tvDisclaimer -> {//免责声明
                // Builds the same disclaimer dialog as first launch, but does not touch the
                // `launch_first` flag.
                LayoutDialog(
                    this, R.layout.dialog_disclaimer
                ).apply {
                    findViewById<AppCompatButton>(R.id.btnDisclaimerConfirm).setOnClickListener(
                        DisclaimerConfirmListener(
                            this@MainActivity, this
                        )
                    )
                    setCanceledOnTouchOutside(false)
                    show()
                }
            }
        }
    }

    // toolbar_item 隐藏
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Chooses menu items from the selected tab and `tabPos`. History with sub-tab 1 shows lock
        // plus either open-choose or delete/select-all. History with sub-tab 0 and the settings
        // tab show nothing. Every other case shows open-app, and how-to only on tab 1. For
        // example, history with `tabPos` 2 matches neither history branch and lands in that last
        // case.
        if (findViewById<TabLayout>(R.id.tabLayoutMainActivity).selectedTabPosition == 2 && tabPos == 1) {//点击历史
            if (selectionMode) {
                menu?.findItem(R.id.action_main_open_choose)?.isVisible = false
                menu?.findItem(R.id.action_main_delete)?.isVisible = true
                menu?.findItem(R.id.action_main_select_all)?.isVisible = true
            } else {
                menu?.findItem(R.id.action_main_open_choose)?.isVisible = true
                menu?.findItem(R.id.action_main_delete)?.isVisible = false
                menu?.findItem(R.id.action_main_select_all)?.isVisible = false
            }
            menu?.findItem(R.id.action_main_lock)?.isVisible = true
            menu?.findItem(R.id.action_main_open_app)?.isVisible = false
            menu?.findItem(R.id.action_main_how)?.isVisible = false

        } else if (findViewById<TabLayout>(R.id.tabLayoutMainActivity).selectedTabPosition == 2 && tabPos == 0) {
            menu?.findItem(R.id.action_main_open_choose)?.isVisible = false
            menu?.findItem(R.id.action_main_delete)?.isVisible = false
            menu?.findItem(R.id.action_main_select_all)?.isVisible = false
            menu?.findItem(R.id.action_main_lock)?.isVisible = false
            menu?.findItem(R.id.action_main_open_app)?.isVisible = false
            menu?.findItem(R.id.action_main_how)?.isVisible = false

        } else {
            if (findViewById<TabLayout>(R.id.tabLayoutMainActivity).selectedTabPosition == 3) {//设置
                menu?.findItem(R.id.action_main_open_choose)?.isVisible = false
                menu?.findItem(R.id.action_main_delete)?.isVisible = false
                menu?.findItem(R.id.action_main_select_all)?.isVisible = false
                menu?.findItem(R.id.action_main_lock)?.isVisible = false
                menu?.findItem(R.id.action_main_open_app)?.isVisible = false
                menu?.findItem(R.id.action_main_how)?.isVisible = false
            } else {
                menu?.findItem(R.id.action_main_lock)?.isVisible = false
                menu?.findItem(R.id.action_main_open_choose)?.isVisible = false
                menu?.findItem(R.id.action_main_delete)?.isVisible = false
                menu?.findItem(R.id.action_main_select_all)?.isVisible = false
                menu?.findItem(R.id.action_main_open_app)?.isVisible = true
                menu?.findItem(R.id.action_main_how)?.isVisible =
                    findViewById<TabLayout>(R.id.tabLayoutMainActivity).selectedTabPosition == 1
                // Each preparation on these tabs leaves selection mode and broadcasts 10007 with
                // `isShow` false.
                setSelectionMode(false)
                // 根据 showType 判断哪个icon
                openAppMenuItem = menu?.findItem(R.id.action_main_open_app)
                when (showType) {
                    // Refreshes the icon on each preparation, so the icon follows the current
                    // `showType` even if the 10026 swap happened before the menu existed.
                    1 -> openAppMenuItem?.setIcon(R.drawable.ic_home_ins)
                    3 -> openAppMenuItem?.setIcon(R.drawable.ic_home_tiktok)
                    4 -> openAppMenuItem?.setIcon(R.drawable.ic_home_facebook)
                }

            }

        }
        return super.onPrepareOptionsMenu(menu)
    }

    // 更新tabmenu标签样式
    fun updateTabStyle(position: Int) {
        invalidateOptionsMenu()
        when (position) {
            0 -> {
                findViewById<TextView>(R.id.tvTabStory).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_theme
                    )
                )
                findViewById<TextView>(R.id.tvTabUrl).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_B0B5C1
                    )
                )
                findViewById<TextView>(R.id.tvTabHistory).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_B0B5C1
                    )
                )
                findViewById<TextView>(R.id.tvTabSetting).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_B0B5C1
                    )
                )
            }
            1 -> {
                findViewById<TextView>(R.id.tvTabStory).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_B0B5C1
                    )
                )
                findViewById<TextView>(R.id.tvTabUrl).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_theme
                    )
                )
                findViewById<TextView>(R.id.tvTabHistory).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_B0B5C1
                    )
                )
                findViewById<TextView>(R.id.tvTabSetting).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_B0B5C1
                    )
                )

            }
            2 -> {
                // Viewing history clears the new-download dot; event 10013 sets it again while
                // another tab is selected.
                findViewById<ImageView>(R.id.ivTabHistoryRedCircle).visibility = View.GONE
                findViewById<TextView>(R.id.tvTabStory).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_B0B5C1
                    )
                )
                findViewById<TextView>(R.id.tvTabUrl).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_B0B5C1
                    )
                )
                findViewById<TextView>(R.id.tvTabHistory).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_theme
                    )
                )
                findViewById<TextView>(R.id.tvTabSetting).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_B0B5C1
                    )
                )
            }
            3 -> {
                findViewById<TextView>(R.id.tvTabStory).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_B0B5C1
                    )
                )
                findViewById<TextView>(R.id.tvTabUrl).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_B0B5C1
                    )
                )
                findViewById<TextView>(R.id.tvTabHistory).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_B0B5C1
                    )
                )
                findViewById<TextView>(R.id.tvTabSetting).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_theme
                    )
                )
            }

        }
        // This second switch handles side effects separately from the colouring above.
        when (position) {
            1 -> {
                when (showType) {
                    1 -> AnalyticsTracker.getInstance(this).track(
                        "HOME_CLICK_INSTAGRAM",
                        "主页点击INS"
                    )
                    3 -> AnalyticsTracker.getInstance(this).track(
                        "HOME_CLICK_TIKTOK",
                        "主页点击TIKTOK"
                    )
                    4 -> AnalyticsTracker.getInstance(this).track(
                        "HOME_CLICK_FACEBOOK",
                        "主页点击FB"
                    )
                }
            }
            // Also selects sub-tab 1 of the history page. The safe cast turns this into a no-op if
            // index 2 holds another fragment type.
            2 -> {
                AnalyticsTracker.getInstance(this).track(
                    "HOME_CLICK_HISTORY",
                    "主页点击历史记录"
                )
                (fragments[position] as? DownloadInfoFragment)?.selectTab(1)
            }
            3 -> {
                AnalyticsTracker.getInstance(this)
                    .track("HOME_CLICK_SETTINGS", "主页点击设置")
            }
        }
    }

    /**
     * Calls `prepareDatabase` first. The download is queued only when `PermissionUtil.isEmpty`
     * reports the current user info as not empty; otherwise nothing happens and `callback` is
     * never used. After queuing, `DownloadInfoActivity` is opened unless `MediaLauncher.Checker`
     * reports it already showing.
     */
    fun downloadUrls(urls: List<String>, parentPath: String, callback: DownloadListener) {
        prepareDatabase()
        if (!PermissionUtil.isEmpty(
                VideoDownApplication.instance?.userInfo
            )
        ) {
            DownloadManager.instance.download(urls, parentPath, callback)
            if (!MediaLauncher.Checker.isShowing(this)) {
                DownloadInfoActivity.start(this)
            }
        }
    }


    /**
     * Single place that switches selection mode. Turning it on shows a back arrow that switches it
     * off again and uses the last known `selectedCount` as the title. Turning it off restores the
     * app name. Both ways broadcast MyEvent 10007 with `isShow`.
     */
    fun setSelectionMode(isSelect: Boolean) {
        selectionMode = isSelect
        if (selectionMode) {
            findViewById<Toolbar>(R.id.toolBarMainActivity).setNavigationIcon(R.drawable.ic_titlebar_back)

            findViewById<Toolbar>(R.id.toolBarMainActivity).title =
                selectedCount.toString() + " " + resources.getString(R.string.str_select)
            findViewById<Toolbar>(R.id.toolBarMainActivity).setNavigationOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    setSelectionMode(false)
                    invalidateOptionsMenu()
                }
            })
        } else {
            findViewById<Toolbar>(R.id.toolBarMainActivity).navigationIcon = null
            findViewById<Toolbar>(R.id.toolBarMainActivity).setTitle(R.string.app_name)
        }
        var bundle = Bundle()
        bundle.putBoolean("isShow", isSelect)
        EventBus.getDefault().post(MyEvent(10007, bundle))
    }

    /**
     * Jumps without animation. Tab styling follows only through `onPageSelected`, which the pager
     * calls only when the index actually changes, so jumping to the current page leaves the styles
     * as they are.
     */
    fun setCurrentTab(tabIndex: Int) {
        findViewById<CustomViewPager>(R.id.viewPagerMainActivity).setCurrentItem(
            tabIndex,
            false
        )
    }

    /**
     * 控制主页 ViewPager 是否可滑动
     */
    fun setViewPagerScrollable(isScroll: Boolean) {
        findViewById<com.obsavel.videodownload.mvvm.ui.view.CustomViewPager>(
            R.id.viewPagerMainActivity
        ).setCanScroll(isScroll)
    }

    /**
     * Handles download completion (10013), page-list rebuilds after login changes (10021, 10023),
     * the history sub-tab (10025), the selection count (10008) and platform switches (10026).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MyEvent) {
        when (event.tag) {
            10013 -> {
                // A missing bundle skips the save, but the history dot below is still shown.
                val bundle = event.bundle
                if (bundle != null) {
                    val filePath = bundle.getString(
                        "key_download_success_task_file_path"
                    )
                    val downloadUrl = bundle.getString("key_download_success_task_url")
                    viewModel.saveDataToDbAndMedia(this@MainActivity, filePath, downloadUrl)
                }
                if (findViewById<TabLayout>(R.id.tabLayoutMainActivity).selectedTabPosition != 2) {
                    findViewById<ImageView>(R.id.ivTabHistoryRedCircle).visibility = View.VISIBLE
                }
            }
            // Rebuilds the pages after a login-state change, using the cookie to pick login or
            // home. The URL page keeps the current `showType` but gets no `shareText`.
            10021 -> {
                fragments.clear()
                userCookie = try {
                    val sharedPreferences =
                        getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                    sharedPreferences?.getString(
                        "current_user_cookie",
                        ""
                    ) ?: ""
                } catch (e: java.lang.Exception) {
                    DebugLog.i(e.toString())
                    ""
                }
                if (userCookie.isNullOrBlank()) {//账号未登录 login + url + download + setting
                    fragments.add(
                        LoginFragment.factory.newInstance(
                            true
                        )
                    )

                } else {//已经登录 home + url + download + setting
                    fragments.add(HomeFragment())

                }
                fragments.add(UrlDownloadFragment().apply {
                    arguments = Bundle().apply {
                        putInt("type", showType)
                    }
                })
                fragments.add(DownloadInfoFragment.Companion.createTabFragment(1))
                fragments.add(SettingsFragment.factory.newInstance(showType))
                pagerAdapter?.updateFragments(fragments)
                val bundle = event.bundle
                if (bundle != null) {
                    // `getInt` returns 0 when `currentFragmentPosition` is missing, the same as
                    // having no bundle.
                    val currentTabIndex = bundle.getInt("currentFragmentPosition")
                    setCurrentTab(currentTabIndex)
                } else {
                    setCurrentTab(0)
                }
            }
            // Forces the login page regardless of the stored cookie. `loginWithCookie` defaults to
            // false and the target page to 0 when the bundle or its keys are missing.
            10023 -> {
                val bundle = event.bundle
                val loginWithCookie = bundle?.getBoolean("loginWithCookie", false) ?: false
                val currentTabIndex = bundle?.getInt("currentFragmentPosition", 0) ?: 0
                fragments.clear()
                fragments.add(
                    LoginFragment.factory.newInstance(
                        loginWithCookie
                    )
                )
                fragments.add(UrlDownloadFragment().apply {
                    arguments = Bundle().apply {
                        putInt("type", showType)
                    }
                })
                fragments.add(DownloadInfoFragment.Companion.createTabFragment(1))
                fragments.add(SettingsFragment.factory.newInstance(showType))
                pagerAdapter?.updateFragments(fragments)
                setCurrentTab(currentTabIndex)
            }
            // Reading `tabPos` expects a bundle. Moving to sub-tab 0 leaves selection mode before
            // the menu is rebuilt, so the delete/select-all items cannot remain in a hidden state.
            10025 -> {
                if (resumed) {
                    tabPos = event.bundle!!.getInt("tabPos")
                    if (tabPos == 0) {
                        if (selectionMode) {
                            setSelectionMode(false)
                        }
                    }
                    invalidateOptionsMenu()
                }
            }
            // While resumed, the title shows the new count, for example "3 " followed by the
            // select string.
            10008 -> if (resumed) {
                selectedCount = event.bundle!!.getInt("num")
                findViewById<Toolbar>(R.id.toolBarMainActivity).title =
                    selectedCount.toString() + " " + resources.getString(R.string.str_select)
            }
            // Switches platform. A missing `showType` key stores 0, which matches no branch, so
            // the pages stay unchanged. Types 1 and 3 rebuild the standard pages and differ only
            // in the URL page's type. Type 4 uses the two Facebook pages with no cookie check.
            // Every branch ends on page 1.
            10026 -> {
                val bundle = event.bundle
                if (bundle != null) {
                    showType = bundle.getInt("showType")
                    when (showType) {
                        1 -> {
                            openAppMenuItem?.setIcon(R.drawable.ic_home_ins)
                            fragments.clear()
                            userCookie = try {
                                val sharedPreferences =
                                    getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                                sharedPreferences?.getString("current_user_cookie", "")
                                    ?: ""
                            } catch (e: java.lang.Exception) {
                                DebugLog.i(e.toString())
                                ""
                            }
                            if (userCookie.isNullOrBlank()) {
                                //跳转登录页
                                fragments.add(
                                    LoginFragment.factory.newInstance(
                                        true
                                    )
                                )
                            } else {
                                //跳转主页
                                fragments.add(HomeFragment())
                            }
                            fragments.add(UrlDownloadFragment().apply {
                                arguments = Bundle().apply {
                                    putInt("type", showType)
                                }
                            })
                            fragments.add(
                                DownloadInfoFragment.Companion.createTabFragment(
                                    1
                                )
                            )
                            fragments.add(SettingsFragment.factory.newInstance(showType))
                            pagerAdapter?.updateFragments(fragments)
                            setCurrentTab(1)
                        }
                        3 -> {
                            openAppMenuItem?.setIcon(R.drawable.ic_home_tiktok)
                            fragments.clear()
                            userCookie = try {
                                val sharedPreferences =
                                    getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                                sharedPreferences?.getString("current_user_cookie", "")
                                    ?: ""
                            } catch (e: java.lang.Exception) {
                                DebugLog.i(e.toString())
                                ""
                            }
                            if (userCookie.isNullOrBlank()) {
                                //跳转登录页
                                fragments.add(
                                    LoginFragment.factory.newInstance(
                                        true
                                    )
                                )
                            } else {
                                //跳转主页
                                fragments.add(HomeFragment())
                            }
                            fragments.add(UrlDownloadFragment().apply {
                                arguments = Bundle().apply {
                                    putInt("type", showType)
                                }
                            })
                            fragments.add(
                                DownloadInfoFragment.Companion.createTabFragment(
                                    1
                                )
                            )
                            fragments.add(SettingsFragment.factory.newInstance(showType))
                            pagerAdapter?.updateFragments(fragments)
                            setCurrentTab(1)
                        }
                        4 -> {
                            openAppMenuItem?.setIcon(R.drawable.ic_home_facebook)
                            fragments.clear()
                            fragments.add(FacebookFragment())
                            fragments.add(FbUrlDownloadFragment())
                            fragments.add(
                                DownloadInfoFragment.Companion.createTabFragment(
                                    1
                                )
                            )

                            fragments.add(SettingsFragment.factory.newInstance(showType))
                            pagerAdapter?.updateFragments(fragments)
                            setCurrentTab(1)
                        }
                    }
                }
            }

        }
    }

    /**
     * Cleared after the superclass pause, so the events gated on `resumed` are ignored until the
     * next resume.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    /**
     * `setIntent` makes `intent` return the new intent for the rest of this method. The pages are
     * rebuilt with the same cookie and `shareText` rules as `onCreate`, but the current page and
     * the open-app icon are not changed here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        userCookie = try {
            val sharedPreferences = getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
            sharedPreferences?.getString("current_user_cookie", "") ?: ""
        } catch (e: java.lang.Exception) {
            DebugLog.i(e.toString())
            ""
        }
        fragments.clear()
        if (userCookie.isNullOrBlank()) {//未登录,跳转登录页
            fragments.add(
                LoginFragment.factory.newInstance(
                    true
                )
            )
        } else {//跳转主页
            fragments.add(HomeFragment())
        }
        fragments.add(UrlDownloadFragment().apply {
            arguments = Bundle().apply {
                val shareStr = intent?.getStringExtra("shareText")
                DebugLog.i("----------updateIntentData------>" + shareStr)
                shareStr?.let {
                    if (it.contains("tiktok")) {
                        showType = 3
                        putInt("type", 3)
                    } else if (shareStr.contains("facebook")) {
                        showType = 4
                        putInt("type", 4)
                    } else {
                        showType = 1
                        putInt("type", 1)
                    }
                    putString("shareText", shareStr)
                } ?: let {
                    showType = 1
                    putInt("type", 1)
                }
            }
        })
        fragments.add(DownloadInfoFragment.Companion.createTabFragment(1))
        fragments.add(SettingsFragment.factory.newInstance(showType))
        pagerAdapter?.updateFragments(fragments)
    }

    /**
     * Turns a download request from the media viewers into a URL download. A null bundle does
     * nothing. A missing type key reads as 0 and matches whichever `MediaType` has ordinal 0. No
     * match leaves `mediaType` null, which is passed on to `MediaListener` unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoPhotoDownloadEvent) {
        event.bundle?.let {
            val videoPhotoDownFile =
                event.bundle?.getParcelableArrayList<VideoFileData>("event_video_photo_download")
            val videoPhotoType: Int? =
                event.bundle?.getInt(
                    "video_Photo_Data_From", 0
                )
            var mediaType: MediaType? = null
            if (videoPhotoType == MediaType.FEED.ordinal) {
                mediaType = MediaType.FEED
                AnalyticsTracker.getInstance(
                    this
                ).track("FEED_CLICK_DOWNLOAD", "下载FEED")
            } else if (videoPhotoType == MediaType.STORY.ordinal) {
                mediaType = MediaType.STORY
                AnalyticsTracker.getInstance(
                    this
                ).track("STORY_CLICK_DOWNLOAD", "下载单个STORY")
            } else if (videoPhotoType == MediaType.IGTV.ordinal) {
                mediaType = MediaType.IGTV
                AnalyticsTracker.getInstance(
                    this
                ).track("IGTV_CLICK_DOWNLOAD", "下载单个IGTV")
            } else if (videoPhotoType == MediaType.IMAGE.ordinal) {
                mediaType = MediaType.IMAGE
                AnalyticsTracker.getInstance(
                    this
                ).track("TOP_IMAGE_CLICK_DOWNLOAD", "用户图点击下载")
            } else if (videoPhotoType == MediaType.LABEL.ordinal) {
                mediaType = MediaType.LABEL
                AnalyticsTracker.getInstance(
                    this
                ).track("TOP_LABEL_CLICK_DOWNLOAD", "用户标签点击下载")
            } else if (videoPhotoType == MediaType.SAVE.ordinal) {
                mediaType = MediaType.SAVE
                AnalyticsTracker.getInstance(
                    this
                ).track("收藏夹详情页点击下载", "收藏夹详情页点击下载")
            }
            // Blank paths are skipped and an empty result starts nothing. For example, three items
            // with one blank path queue two URLs into the default directory.
            if (videoPhotoDownFile != null) {
                val videoPathList = arrayListOf<String>()
                for (item in videoPhotoDownFile) {
                    val videoPath = item.path
                    if (!videoPath.isNullOrBlank()) {
                        videoPathList.add(videoPath)
                    }
                }
                if (videoPathList.size > 0) {
                    downloadUrls(videoPathList, DownloadManager.defaultDir(), MediaListener(
                        mediaType
                    )
                    )
                }
            }
        }

    }

    companion object {

        /**
         * Starts this activity, attaching `shareText` only when it is neither null nor empty.
         * Without it, the URL page falls back to type 1.
         */
        fun start(context: Context, shareText: String?) {
            val intent = Intent(context, MainActivity::class.java)
            if (!TextUtils.isEmpty(shareText))
                intent.putExtra("shareText", shareText)
            context.startActivity(intent)
        }

    }
}
