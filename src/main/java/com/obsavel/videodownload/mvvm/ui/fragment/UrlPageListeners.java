package com.obsavel.videodownload.mvvm.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.obsavel.videodownload.AppViewIds;

/** The link page's input: confirm, clear, typing and the delayed refocus. */
final class UrlPageListeners {
    private UrlPageListeners() {
    }

    static EditText input(UrlDownloadFragment fragment) {
        // Null once the view is gone, so every caller checks it.
        return (EditText) fragment.findCachedView(AppViewIds.etUrlDownload);
    }
}

/** The download button: checks the pasted link and fetches its page. */
final class ConfirmClickListener implements View.OnClickListener {
    private final UrlDownloadFragment fragment;

    ConfirmClickListener(UrlDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UrlDownloadFragment.handleConfirm(fragment);
    }
}

/** The clear button: empties the link field. */
final class ClearUrlClickListener implements View.OnClickListener {
    private final UrlDownloadFragment fragment;

    ClearUrlClickListener(UrlDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditText input = UrlPageListeners.input(fragment);
        if (input != null) {
            input.setText("");
        }
        // The stored link is cleared too, so a later confirm does not use the removed text.
        UrlDownloadFragment.setCurrentUrl(fragment, "");
    }
}

/** Typing in the link field takes back the error colour of a rejected link. */
final class UrlTextWatcher implements TextWatcher {
    private final UrlDownloadFragment fragment;

    UrlTextWatcher(UrlDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        EditText input = UrlPageListeners.input(fragment);
        if (input != null && fragment.getContext() != null) {
            // Any edit turns the text black again, whether or not the link was rejected.
            input.setTextColor(ContextCompat.getColor(fragment.getContext(), android.R.color.black));
        }
    }
}

/** Puts the focus back into the link field; a shared link not yet used is filled in. */
final class ReloadFocusTask implements Runnable {
    private final UrlDownloadFragment fragment;

    ReloadFocusTask(UrlDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        EditText input = UrlPageListeners.input(fragment);
        if (input == null) return;
        // A shared link fills only an empty field, so typed text is never overwritten; it is
        // dropped after use so a later refocus does not paste it again.
        if (fragment.shareText != null && !fragment.shareText.isEmpty() && input.getText().length() == 0) {
            input.setText(fragment.shareText);
            fragment.shareText = null;
        }
        // Focus is requested even when nothing was filled in.
        input.requestFocus();
    }
}
