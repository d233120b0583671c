/*
 * Supplies the ViewModel factory for activity-scoped view models: each invoke returns the default
 * factory of the activity that hosts the given fragment. It throws through requireActivity if the
 * fragment is not attached.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryGetter extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
   public final Fragment fragment;

   public ActivityViewModelFactoryGetter(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      ComponentActivity activity = this.fragment.requireActivity();
      return activity.getDefaultViewModelProviderFactory();
   }
}
