/*
 * Builds a two-tab pager of AccountFragment and TagsFragment under a search box, and scopes a
 * SearchViewModel to this activity. Pressing the keyboard's search action passes the box's text to
 * loadSearchInfo. Other editor actions are left to the EditText's default handling.
 */
package com.obsavel.videodownload.mvvm.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.twitter.videodownload.videodownloaderfortwitter.R
import com.obsavel.videodownload.mvvm.ui.adapter.MainPagerAdapter
import com.obsavel.videodownload.mvvm.ui.fragment.AccountFragment
import com.obsavel.videodownload.mvvm.ui.fragment.TagsFragment
import com.obsavel.videodownload.mvvm.viewmodel.SearchViewModel

/**
 * The host the search result pages name: accounts and hashtags read the SearchViewModel of this
 * activity, which searches for the text entered when the keyboard's search key is pressed.
 */
class SearchActivity : BaseActivity() {
    /**
     * Created lazily on first access and kept across configuration changes, because viewModels
     * ties it to this activity's ViewModelStore.
     */
    private val viewModel by viewModels<SearchViewModel>()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        // The !! fails at once with a NullPointerException if the layout lacks these ids.
        val pager = findViewById<ViewPager>(R.id.viewPagerSearch)!!
        val tabs = findViewById<TabLayout>(R.id.tabLayoutSearch)!!
        pager.adapter = MainPagerAdapter(supportFragmentManager, listOf(AccountFragment(), TagsFragment()))
        // setupWithViewPager rebuilds the tabs from the adapter, so the tab titles must be set
        // after this call, not before.
        tabs.setupWithViewPager(pager)
        // Tab order follows the fragment list: position 0 is AccountFragment and 1 is
        // TagsFragment. getTabAt returns null for a missing tab, which the safe call skips.
        tabs.getTabAt(0)?.setText(R.string.search_accounts)
        tabs.getTabAt(1)?.setText(R.string.search_tags)
        findViewById<EditText>(R.id.etSearch)!!.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Whatever text is in the box is passed on, including an empty string.
                viewModel.loadSearchInfo(v.text.toString())
            }
            // Returning true only for the search action consumes it. Any other action returns
            // false, so the EditText still handles it, for example by moving focus on next.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }
}
