/*
 * Settings screen that lets the user pick which downloader is active (Instagram, Facebook or
 * TikTok) and shows the default download folder. It also opens policy pages, instructions, more
 * apps, rating, a disclaimer dialog or a share sheet. The selection is an int showType: the
 * factory stores it in the arguments and onViewCreated reads it to place the selected marker. Each
 * downloader click updates the marker locally and then posts it on the default EventBus as event
 * 10026 for subscribers to act on. Most clicks are also reported to AnalyticsTracker under a fixed
 * event key, and views come from an id cache cleared in onDestroyView.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.ui.activity.InstructionsActivity;
import com.obsavel.videodownload.mvvm.ui.activity.MoreAppsActivity;
import com.obsavel.videodownload.mvvm.ui.activity.WebViewActivity;

import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.stats.AnalyticsTracker;
import com.obsavel.videodownload.mvvm.ui.dialog.DismissListener;
import com.obsavel.videodownload.mvvm.ui.dialog.CommonDialog;
import com.obsavel.videodownload.mvvm.ui.dialog.RateDialog;
import appkit.video.common.util.DownloadManager;
import com.obsavel.videodownload.utils.ShareUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public final class SettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * Builds instances with showType stored in the arguments bundle.
     */
    public static final SettingsFragmentFactory factory = new SettingsFragmentFactory(null);

    public HashMap viewCache;

    /**
     * Shows exactly one of the three selected markers: 3 shows TikTok, 4 shows Facebook, and any
     * other value, including the 1 used for Instagram, shows Instagram. For example, showType 2
     * would also select Instagram.
     */
    public final void updateNavigationSelection(int showType) {
        if (showType == 3) {
            ((ImageView) findCachedViewById(AppViewIds.ivNavigationDownloadFromInsSelected)).setVisibility(View.GONE);
            ((ImageView) findCachedViewById(AppViewIds.ivNavigationDownloadFromFacebookSelected)).setVisibility(View.GONE);
            ((ImageView) findCachedViewById(AppViewIds.ivNavigationDownloadFromTiktokSelected)).setVisibility(View.VISIBLE);
        } else if (showType == 4) {
            ((ImageView) findCachedViewById(AppViewIds.ivNavigationDownloadFromInsSelected)).setVisibility(View.GONE);
            ((ImageView) findCachedViewById(AppViewIds.ivNavigationDownloadFromFacebookSelected)).setVisibility(View.VISIBLE);
            ((ImageView) findCachedViewById(AppViewIds.ivNavigationDownloadFromTiktokSelected)).setVisibility(View.GONE);
        } else {
            ((ImageView) findCachedViewById(AppViewIds.ivNavigationDownloadFromInsSelected)).setVisibility(View.VISIBLE);
            ((ImageView) findCachedViewById(AppViewIds.ivNavigationDownloadFromFacebookSelected)).setVisibility(View.GONE);
            ((ImageView) findCachedViewById(AppViewIds.ivNavigationDownloadFromTiktokSelected)).setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // With arguments present, a missing key yields 1, so Instagram is selected; with no
        // arguments at all the value is null and the markers stay as the layout inflated them.
        Integer showType = arguments != null ? arguments.getInt("showType", 1) : null;
        if (showType != null) {
            updateNavigationSelection(showType.intValue());
        }

        // The view is cast to RobotoRegularTextView but only TextView's setText is used; it shows
        // the path string from DownloadManager.defaultDir().
        TextView locationPath = (RobotoRegularTextView) findCachedViewById(AppViewIds.tvNavigationDownloadLocationPath);
        locationPath.setText(DownloadManager.defaultDir());

        ((LinearLayout) findCachedViewById(AppViewIds.llNavigationDownloadFromFacebook)).setOnClickListener(this);
        ((LinearLayout) findCachedViewById(AppViewIds.llNavigationDownloadFromInstagram)).setOnClickListener(this);
        ((LinearLayout) findCachedViewById(AppViewIds.llNavigationDownloadFromTiktok)).setOnClickListener(this);
        ((RobotoRegularTextView) findCachedViewById(AppViewIds.tvNavigationInstruction)).setOnClickListener(this);
        ((LinearLayout) findCachedViewById(AppViewIds.llNavigationMoreApps)).setOnClickListener(this);
        ((RobotoRegularTextView) findCachedViewById(AppViewIds.tvNavigationPrivacy)).setOnClickListener(this);
        ((RobotoRegularTextView) findCachedViewById(AppViewIds.tvNavigationAgreement)).setOnClickListener(this);
        ((RobotoRegularTextView) findCachedViewById(AppViewIds.tvRateUs)).setOnClickListener(this);
        ((RobotoRegularTextView) findCachedViewById(AppViewIds.tvDisclaimer)).setOnClickListener(this);
        ((RobotoRegularTextView) findCachedViewById(AppViewIds.tvNavigationShareApp)).setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, so none of the branches run.
        Integer id = view != null ? view.getId() : null;
        if (id != null && id.intValue() == R.id.llNavigationDownloadFromInstagram) {
            // Local markers are updated before the event is posted, so this screen reflects the
            // choice even if no subscriber reacts.
            updateNavigationSelection(1);

            Bundle bundle = new Bundle();
            bundle.putInt("showType", 1);
            // All three downloader branches post code 10026; only the showType value in the bundle
            // (1, 4 or 3) tells subscribers which one was chosen.
            EventBus.getDefault().post(new MyEvent(10026, bundle));

            AnalyticsTracker.getInstance(getActivity())
                    .track("SETTINGS_CLICK_FOR_INSTAGRAM", "设置点击Ins下载器");
        } else if (id != null && id.intValue() == R.id.llNavigationDownloadFromFacebook) {
            updateNavigationSelection(4);

            Bundle bundle = new Bundle();
            bundle.putInt("showType", 4);
            EventBus.getDefault().post(new MyEvent(10026, bundle));

            AnalyticsTracker.getInstance(getActivity())
                    .track("SETTINGS_CLICK_FOR_FACEBOOK", "设置点击Facebook下载器");
        } else if (id != null && id.intValue() == R.id.llNavigationDownloadFromTiktok) {
            updateNavigationSelection(3);

            Bundle bundle = new Bundle();
            bundle.putInt("showType", 3);
            EventBus.getDefault().post(new MyEvent(10026, bundle));

            AnalyticsTracker.getInstance(getActivity())
                    .track("SETTINGS_CLICK_FOR_TIKTOK", "设置点击TikTok下载器");
        } else if (id != null && id.intValue() == R.id.tvNavigationPrivacy) {
            // Its return value is unused; the call throws IllegalStateException when the fragment
            // has no activity, so the page is not launched in that case.
            requireActivity();
            // Passes the URL and a localized title string to WebViewActivity's launcher.
            WebViewActivity.launcher.start(getActivity(),
                    "https://static.example/privacy/VideoDownloader_Privacy_Policy.html",
                    getResources().getString(R.string.str_navigation_privacy));

            AnalyticsTracker.getInstance(getActivity())
                    .track("SETTINGS_CLICK_PRIVACY_POLICY", "设置点击隐私政策");
        } else if (id != null && id.intValue() == R.id.tvNavigationAgreement) {
            WebViewActivity.launcher.start(getActivity(),
                    "https://static.example/privacy/INS_Video_Downloader_User_Agreement.html",
                    getResources().getString(R.string.str_user_agreement));

            AnalyticsTracker.getInstance(getActivity())
                    .track("SETTING_CLICK_USERAGREEMENT", "设置页点击用户协议");
        } else if (id != null && id.intValue() == R.id.llNavigationMoreApps) {
            // Fragment.startActivity throws IllegalStateException if the fragment is not attached
            // to an activity.
            Intent intent = new Intent(getActivity(), MoreAppsActivity.class);
            startActivity(intent);

            AnalyticsTracker.getInstance(getActivity())
                    .track("SETTING_CLICK_MORE_APPS", "设置点击更多应用");
        } else if (id != null && id.intValue() == R.id.tvNavigationInstruction) {
            Intent intent = new Intent(getActivity(), InstructionsActivity.class);
            startActivity(intent);

            AnalyticsTracker.getInstance(getActivity())
                    .track("SETTINGS_CLICK_INSTRUCTIONS", "设置点击使用说明");
        } else if (id != null && id.intValue() == R.id.tvRateUs) {
            RateDialog.Companion.show(getActivity(), false);

            AnalyticsTracker.getInstance(getActivity())
                    .track("SETTING_CLICK_RATEUS", "设置点击评价我们");
        } else if (id != null && id.intValue() == R.id.tvDisclaimer) {
            // Unlike the other branches, this one checks for a null activity, because CommonDialog
            // is built from it; when detached, nothing happens. It is also the only branch that
            // sends no analytics event.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                CommonDialog dialog = new CommonDialog(activity, R.layout.dialog_disclaimer);
                ((AppCompatButton) dialog.findViewById(AppViewIds.btnDisclaimerConfirm))
                        .setOnClickListener(new DismissListener(activity, dialog));
                // Only the confirm button, handled by DismissListener, closes the
                // disclaimer; touching outside does not.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } else if (id != null && id.intValue() == R.id.tvNavigationShareApp) {
            // Here the event is recorded before the action rather than after it.
            AnalyticsTracker.getInstance(getActivity())
                    .track("SETTING_CLICK_SHAREUS", "设置页点击分享应用");
            // The share text is the localized content string immediately followed by the store
            // link, with no separator added by concat; any space between them must come from the
            // end of the content string.
            ShareUtils.shareText(getActivity(),
                    TextUtils.concat(getResources().getString(R.string.str_share_app_content),
                            "https://play.google.com/store/apps/details?id=com.twitter.videodownload.videodownloaderfortwitter").toString(),
                    getResources().getString(R.string.str_share_app_title));
        }
    }

    /**
     * Returns the cached view for an id, looking it up under getView() on a miss, and returns null
     * without caching while there is no view. Null lookup results are stored but retried on the
     * next call because get returns null.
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
        // Clears cached references after the view is destroyed, so a recreated view is searched
        // afresh rather than served old views.
        clearViewCache();
    }

    public static final class SettingsFragmentFactory {

        public SettingsFragmentFactory(DefaultConstructorMarker marker) {}

        /**
         * Declared to return Fragment, so callers needing SettingsFragment methods such as
         * updateNavigationSelection must cast.
         */
        public final Fragment newInstance(int showType) {
            Fragment fragment = new SettingsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("showType", showType);
            fragment.setArguments(bundle);
            return fragment;
        }

    }

}
