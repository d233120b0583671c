/*
 * Presents two login choices and opens InsLoginActivity on the Instagram login page for either
 * one. Both pass the fragment's loginWithCookie flag and a final boolean that is true for the
 * Instagram button and false for the Facebook one. The flag travels through the arguments bundle:
 * the factory writes it and onCreate reads it back. Views come from a per-fragment id cache that
 * onDestroyView empties, so lookups after the view is recreated search the new view.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.videodownload.mvvm.ui.activity.InsLoginActivity;

import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.stats.AnalyticsTracker;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class LoginFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Static entry point for creating instances; newInstance puts the flag into the arguments so
     * onCreate can read it.
     */
    public static final LoginFragmentFactory factory = new LoginFragmentFactory(null);

    public HashMap viewCache;

    public boolean loginWithCookie = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Missing arguments or a missing key both give true, so a fragment built without the
        // factory still logs in with cookies.
        loginWithCookie = arguments != null ? arguments.getBoolean("loginWithCookie", true) : true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Listeners are attached here, after onCreateView, because findCachedViewById returns null
        // while getView() is still null.
        super.onActivityCreated(savedInstanceState);

        ((LinearLayout) findCachedViewById(AppViewIds.llHomeLoginIns)).setOnClickListener(this);
        ((LinearLayout) findCachedViewById(AppViewIds.llHomeLoginFacebook)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches neither branch, so the click is ignored.
        Integer id = view != null ? view.getId() : null;
        if (id != null && id.intValue() == R.id.llHomeLoginIns) {
            AnalyticsTracker.getInstance(getContext()).track("LOG_IN_CLICK_INS", "登录页点击INS登录");
            InsLoginActivity.Companion.start(requireContext(), 0, "https://www.instagram.com/accounts/login/", loginWithCookie, true);
        } else if (id != null && id.intValue() == R.id.llHomeLoginFacebook) {
            AnalyticsTracker.getInstance(getContext()).track("LOG_IN_CLICK_FB", "登录页点击FB登录");
            // Same call as the Instagram branch except that the last argument is false.
            InsLoginActivity.Companion.start(requireContext(), 0, "https://www.instagram.com/accounts/login/", loginWithCookie, false);
        }
    }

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
            // A null lookup result is stored too, but since get then returns null again, the next
            // call searches the view once more.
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

    public static final class LoginFragmentFactory {

        public LoginFragmentFactory(DefaultConstructorMarker marker) {}

        public final LoginFragment newInstance(boolean loginWithCookie) {
            LoginFragment fragment = new LoginFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("loginWithCookie", loginWithCookie);
            fragment.setArguments(bundle);
            return fragment;
        }

    }

}
