/*
 * Passes the index of a newly chosen tab to the download page fragment. Reselecting a tab or
 * leaving one does nothing.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import com.google.android.material.tabs.TabLayout;

/** The download page's tabs: a chosen tab shows its child list. */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final DownloadInfoFragment fragment;

    public TabSelectedListener(DownloadInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The position is zero-based: the first tab gives 0.
        fragment.selectTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
