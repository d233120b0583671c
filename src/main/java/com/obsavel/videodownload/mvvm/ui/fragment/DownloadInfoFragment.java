/*
 * Hosts a tab bar that switches between two child fragments, one for in-progress downloads and one
 * for download records, which share a single container. When selectTab is asked for a tab that is
 * not current, it only selects that tab and leaves further work to the registered
 * TabSelectedListener. When the tab is already current, it shows the matching child, hides the
 * other and posts an EventBus event carrying the position. Each child is created by tag on first
 * show and afterwards toggled with hide and show. The starting tab comes from the tabPos argument,
 * which the companion factory sets.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.base.BaseStoragePermissionFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public final class DownloadInfoFragment extends BaseStoragePermissionFragment {
   /**
    * Builds new instances that carry a starting tab position.
    */
   public static final DownloadInfoFragment.TabFragmentFactory Companion = new DownloadInfoFragment.TabFragmentFactory(null);
   public HashMap viewCache;

   /**
    * Example: with tab 0 current, selectTab(1) only selects tab 1; a later selectTab(1) finds it
    * current, shows the record child and posts event 10025 with tabPos 1. A current position other
    * than 0 or 1 shows nothing but still posts the event. Any exception, such as a null lookup
    * before the view exists, is printed and swallowed.
    */
   public final void selectTab(int position) {
      try {
         TabLayout tabLayout = (TabLayout)this.findCachedViewById(AppViewIds.tbLDownloadInfo);
         if (position == tabLayout.getSelectedTabPosition()) {
            if (position != 0) {
               if (position == 1) {
                  this.showChildFragment("DownloadRecordFragment");
               }
            } else {
               this.showChildFragment("DownloadingFragment");
            }

            Bundle eventData = new Bundle();
            eventData.putInt("tabPos", position);
            EventBus.getDefault().post(new MyEvent(10025, eventData));
         } else {
            TabLayout.Tab tab = ((TabLayout)this.findCachedViewById(AppViewIds.tbLDownloadInfo)).getTabAt(position);
            if (tab != null) {
               tab.select();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Only the two known tags have any effect: the hash comparison is confirmed by equals, so any
    * other string hides nothing and adds nothing.
    */
   public final void showChildFragment(String tag) {
      FragmentManager childManager = this.getChildFragmentManager();
      Fragment fragmentToHide = null;
      int hashCode = tag.hashCode();
      Fragment fragment = null;
      if (hashCode != -749881686) {
         if (hashCode == 117146761 && tag.equals("DownloadRecordFragment")) {
            fragment = childManager.findFragmentByTag(tag);
            fragmentToHide = this.getChildFragmentManager().findFragmentByTag("DownloadingFragment");
         }
      } else if (tag.equals("DownloadingFragment")) {
         fragment = childManager.findFragmentByTag(tag);
         fragmentToHide = this.getChildFragmentManager().findFragmentByTag("DownloadRecordFragment");
      }

      // The sibling is hidden first so that only one child is visible in the shared container.
      // commitAllowingStateLoss lets the switch run even after state is saved, but the change may
      // then be lost on restore.
      if (fragmentToHide != null) {
         this.getChildFragmentManager().beginTransaction().hide(fragmentToHide).commitAllowingStateLoss();
      }

      // An existing child is shown again with its state kept; otherwise a new one is added under
      // its tag, so later calls find it instead of adding a duplicate.
      if (fragment != null) {
         this.getChildFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
      } else {
         hashCode = tag.hashCode();
         if (hashCode != -749881686) {
            if (hashCode == 117146761 && tag.equals("DownloadRecordFragment")) {
               fragment = new DownloadRecordFragment();
            }
         } else if (tag.equals("DownloadingFragment")) {
            fragment = new DownloadingFragment();
         }

         if (fragment != null) {
            this.getChildFragmentManager().beginTransaction().add(R.id.fLDownloadInfoChild, fragment, tag).commitAllowingStateLoss();
         }
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_download_info, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // getInt gives 0 when the key is absent, so an absent key and absent arguments both start on
      // tab 0.
      Bundle arguments = this.getArguments();
      Integer tabPos;
      if (arguments != null) {
         tabPos = arguments.getInt("tabPos");
      } else {
         tabPos = null;
      }

      Integer startTab = tabPos;
      if (tabPos == null) {
         startTab = 0;
      }

      ((TabLayout)this.findCachedViewById(AppViewIds.tbLDownloadInfo)).addOnTabSelectedListener(new TabSelectedListener(this));
      // The listener is added before selecting, so a tab change that this call triggers reaches
      // it.
      this.selectTab(startTab);
   }

   public View findCachedViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cachedView = (View)this.viewCache.get(id);
      View foundView = cachedView;
      if (cachedView == null) {
         cachedView = this.getView();
         if (cachedView == null) {
            return null;
         }

         foundView = cachedView.findViewById(id);
         this.viewCache.put(id, foundView);
      }

      return foundView;
   }

   @Override
   public void clearCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearCache();
   }

   public static final class TabFragmentFactory {
      public TabFragmentFactory(DefaultConstructorMarker marker) {
      }

      public final Fragment createTabFragment(int tabPos) {
         Fragment fragment = new DownloadInfoFragment();
         Bundle arguments = new Bundle();
         arguments.putInt("tabPos", tabPos);
         fragment.setArguments(arguments);
         return fragment;
      }
   }
}
