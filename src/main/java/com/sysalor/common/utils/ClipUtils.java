/*
 * Copies plain text to the system clipboard and reads back the text of the first clip item.
 * Copying always goes through the shared BaseContext context. Reading uses a context the caller
 * passes in, and any error while reading becomes an empty-string result.
 */
package com.sysalor.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.sysalor.common.BaseContext;

public class ClipUtils {

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) BaseContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Returns "" only when something throws. It returns null when the clipboard service is
     * missing, no clip is present, or the first item has no text, so callers must handle both null
     * and "".
     */
    public static String getClipData(Context context) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = null;
            if (null != clipboardManager) {
                clipData = clipboardManager.getPrimaryClip();
            }
            return extractText(clipData);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return "";
    }

    /**
     * Looks only at item 0. Later items of a multi-item clip are ignored, and a clip with zero
     * items gives null.
     */
    private static String extractText(ClipData clipData) {
        CharSequence text = null;
        if (clipData != null && clipData.getItemCount() > 0) {
            text = clipData.getItemAt(0).getText();
        }
        return text != null ? text.toString() : null;
    }
}
