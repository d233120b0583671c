/*
 * Pages through a fixed list of prebuilt views: each page's view is attached to the container when
 * the pager asks for it and detached when the page is discarded. The view itself is returned as
 * the page key, and isViewFromObject matches it by equality.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public final class ViewPageAdapter extends PagerAdapter {
   public List<? extends View> views;

   public ViewPageAdapter(List<? extends View> views) {
      super();
      this.views = views;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
   }

   @Override
   public int getCount() {
      return this.views.size();
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      container.addView(this.views.get(position));
      return this.views.get(position);
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      return view.equals(object);
   }
}
