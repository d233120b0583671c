/*
 * Lists hashtags from the SearchViewModel in a RecyclerView with a divider line between rows. The
 * view model is scoped to the host activity, so other fragments of that activity using its store
 * get the same instance. Whenever its hashtags LiveData emits, the contents are copied into this
 * fragment's list and the whole adapter is refreshed. Item clicks go to TagsItemClickListener,
 * which is given the fragment.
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
import com.obsavel.videodownload.mvvm.model.bean.Hashtag;
import com.obsavel.videodownload.mvvm.ui.adapter.TagsAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.SearchViewModel;
import com.obsavel.videodownload.utils.ColorDividerItemDecoration;

import com.obsavel.videodownload.AppViewIds;
import video.download.app.mvvm.ui.listener.TagsItemClickListener;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TagsFragment extends BaseFragment {

    /**
     * Created lazily; the two getter objects are called on the first getValue and need the
     * fragment to be attached, since both use requireActivity.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(SearchViewModel.class),
            new ViewModelStoreGetter(this), new ViewModelFactoryGetter(this));

    public TagsAdapter adapter;
    public HashMap viewCache;
    /**
     * Backing list handed to TagsAdapter; the observer clears and refills this same object rather
     * than assigning a new one.
     */
    public List<Hashtag> hashtags = new ArrayList<>();

    /**
     * Static accessor that the anonymous observer uses to reach the list.
     */
    public static final List getHashtags(TagsFragment fragment) {
        return fragment.hashtags;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the fragment_account layout, which must contain rvRecyclerView for the casts
        // below to find a view.
        return inflater.inflate(R.layout.fragment_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is recreated with each new view but wraps the same hashtags list, so entries
        // already loaded remain in it.
        this.adapter = new TagsAdapter(hashtags);
        ((RecyclerView) findCachedViewById(AppViewIds.rvRecyclerView)).setAdapter(this.adapter);
        ((RecyclerView) findCachedViewById(AppViewIds.rvRecyclerView)).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) findCachedViewById(AppViewIds.rvRecyclerView)).setItemAnimator(new DefaultItemAnimator());

        int dividerColor = ContextCompat.getColor(requireContext(), R.color.color_divider);
        ((RecyclerView) findCachedViewById(AppViewIds.rvRecyclerView)).addItemDecoration(new ColorDividerItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.dp_1),
                dividerColor));
        ((RecyclerView) findCachedViewById(AppViewIds.rvRecyclerView)).setHasFixedSize(true);

        BaseQuickAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(new TagsItemClickListener(this));
        }

        SearchViewModel searchViewModel = (SearchViewModel) viewModel.getValue();
        if (searchViewModel != null) {
            LiveData data = searchViewModel.getHashtags();
            if (data != null) {
                // Observing with the view lifecycle owner removes the observer when the view is
                // destroyed, so each onViewCreated adds one active observer.
                data.observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        // A null emission leaves the previous tags in place but still triggers a
                        // refresh.
                        List list = (List) o;
                        if (list != null) {
                            TagsFragment.getHashtags(TagsFragment.this).clear();
                            TagsFragment.getHashtags(TagsFragment.this).addAll(list);
                        }
                        RecyclerView.Adapter adapter = TagsFragment.this.adapter;
                        if (adapter != null) {
                            // notifyDataSetChanged redraws every row, since the list is replaced
                            // wholesale with no per-item diff.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * Same id cache as the other fragments: misses search getView(), and a null root returns null
     * without caching.
     */
    public View findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

}
