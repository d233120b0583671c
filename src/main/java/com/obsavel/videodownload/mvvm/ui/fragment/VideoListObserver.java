/*
 * Handles the result of fetching a pasted link's page. It closes the loading dialog, parses the
 * HTML with Jsoup, copies the og:video, og:image, og:title and og:description meta values into the
 * fragment's urlInputState, and picks one media URL to download. A video wins over the cover and
 * sets downloadPopupType to 1, and a cover alone sets it to 2. A failed fetch, or a page with
 * neither value, shows the loading-fail toast instead.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import com.obsavel.videodownload.utils.ToastUtil;
import com.twitter.videodownload.videodownloaderfortwitter.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;

import web.page.model.ConnectResult;

/**
 * The fetched page of a pasted link: its video (og:video) and cover (og:image), title and
 * description are read from the page's Open Graph tags and the media are downloaded.
 */
public final class VideoListObserver<T extends ConnectResult> implements Observer<T> {
    private final UrlDownloadFragment fragment;

    public VideoListObserver(UrlDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T result) {
        // The dialog closes before any check, so it goes away whether the fetch succeeded or
        // failed.
        Dialog dialog = fragment.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (result == null || !result.isSuccess()) {
            ToastUtil.INSTANCE.show(fragment.getContext(), R.string.str_loading_fail);
            return;
        }
        // The fetched URL is given as the base URI of the parsed document.
        Document page = Jsoup.parse(result.getContent(), result.getUrl());
        String video = meta(page, "og:video");
        String cover = meta(page, "og:image");
        fragment.urlInputState.setVideoUrl(video);
        fragment.urlInputState.setCoverUrl(cover);
        fragment.urlInputState.setTitle(meta(page, "og:title"));
        fragment.urlInputState.setDescription(meta(page, "og:description"));
        ArrayList<String> found = new ArrayList<>();
        // At most one URL is collected, so when downloads start, taskCount is 1.
        if (video != null) {
            found.add(video);
            fragment.downloadPopupType = 1;
        } else if (cover != null) {
            found.add(cover);
            fragment.downloadPopupType = 2;
        }
        if (found.isEmpty()) {
            ToastUtil.INSTANCE.show(fragment.getContext(), R.string.str_loading_fail);
            return;
        }
        // The fragment's urls list is replaced before checkMp4Urls is called with the fragment.
        fragment.urls.clear();
        fragment.urls.addAll(found);
        UrlDownloadFragment.checkMp4Urls(fragment);
        fragment.urlInputState.taskCount = found.size();
        // A copy is passed, so the download call gets a list separate from found and from the
        // fragment's urls.
        fragment.startDownloads(new ArrayList<>(found));
    }

    /**
     * Returns the content of the first meta tag with the given property, falling back to the same
     * property with ":secure_url" added. For example, if og:video is missing but
     * og:video:secure_url is present, that value is used. A missing tag or empty content gives
     * null.
     */
    private static String meta(Document page, String property) {
        Element element = page.selectFirst("meta[property=" + property + "]");
        if (element == null) {
            element = page.selectFirst("meta[property=" + property + ":secure_url]");
        }
        String value = element != null ? element.attr("content") : "";
        return value.isEmpty() ? null : value;
    }
}
