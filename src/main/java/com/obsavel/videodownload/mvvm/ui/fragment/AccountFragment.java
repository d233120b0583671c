/*
 * Shows user search results in a divided vertical list, fed by a search view model scoped to the
 * host activity. The fragment owns one list that is passed to the adapter; each LiveData update
 * replaces that list's contents in place and then refreshes the whole adapter. Views are looked up
 * through a small id cache, which is emptied when the view is destroyed.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.mvvm.model.bean.SearchUser;
import com.obsavel.videodownload.mvvm.ui.adapter.AccountAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.SearchViewModel;
import com.obsavel.videodownload.utils.ColorDividerItemDecoration;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AccountFragment extends BaseFragment {
   public AccountAdapter adapter;
   /**
    * This map from view id to found view is created lazily and emptied in onDestroyView, so
    * lookups after the view is recreated search the new hierarchy.
    */
   public HashMap viewCache;
   public final String tag = AccountFragment.class.getSimpleName();
   /**
    * The view model is resolved on the first getValue. Its store and factory both come from the
    * host activity, so the SearchViewModel is scoped to the activity, not to this fragment.
    */
   public final Lazy viewModel;

   /**
    * This list is handed to the adapter once and refilled in place by the observer below.
    */
   public List<SearchUser> searchUsers = new ArrayList();

   public AccountFragment() {
      this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SearchViewModel.class), new ActivityViewModelStoreGetter(this), new ActivityViewModelFactoryGetter(this));
   }

   public static final List getSearchUsers(AccountFragment fragment) {
      return fragment.searchUsers;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_account, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // A new adapter is built with each new view, over the same list.
      this.adapter = new AccountAdapter(this.searchUsers);
      // The lookup depends on getView, which is set by now because onCreateView returned a view.
      RecyclerView recyclerView = (RecyclerView)this.findCachedViewById(AppViewIds.rvRecyclerView);
      recyclerView.setAdapter(this.adapter);
      recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
      recyclerView.setItemAnimator(new DefaultItemAnimator());
      // Rows are separated by a line in color_divider whose height is the dp_1 dimension.
      int dividerColor = ContextCompat.getColor(this.requireContext(), R.color.color_divider);
      int dividerHeight = this.getResources().getDimensionPixelSize(R.dimen.dp_1);
      recyclerView.addItemDecoration(new ColorDividerItemDecoration(dividerHeight, dividerColor));
      ((RecyclerView)this.findCachedViewById(AppViewIds.rvRecyclerView)).setHasFixedSize(true);
      BaseQuickAdapter quickAdapter = this.adapter;
      if (quickAdapter != null) {
         quickAdapter.setOnItemClickListener(new AccountItemClickListener(this));
      }

      SearchViewModel searchViewModel = (SearchViewModel)this.viewModel.getValue();
      if (searchViewModel != null) {
         LiveData liveData = searchViewModel.getUsers();
         if (liveData != null) {
            // Observing with the view's lifecycle stops delivery when the view is destroyed, so
            // each recreated view registers one fresh observer.
            liveData.observe(this.getViewLifecycleOwner(), new Observer<List<SearchUser>>() {
               @Override
               public void onChanged(List<SearchUser> users) {
                  // A null value keeps the old results, but the list is still redrawn.
                  if (users != null) {
                     AccountFragment.getSearchUsers(AccountFragment.this).clear();
                     AccountFragment.getSearchUsers(AccountFragment.this).addAll(users);
                  }

                  RecyclerView.Adapter accountAdapter = AccountFragment.this.adapter;
                  if (accountAdapter != null) {
                     accountAdapter.notifyDataSetChanged();
                  }

               }
            });
         }
      }

   }

   /**
    * Returns null when the fragment has no view. A lookup that finds nothing stores null, and the
    * next call treats that as a miss and searches again.
    */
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
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }
}
