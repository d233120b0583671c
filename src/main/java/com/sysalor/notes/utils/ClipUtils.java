/*
 * Reads and writes the system clipboard as plain text. Copying goes through the App instance's
 * context. Reading uses the caller's context and returns only the first clip item's text.
 */
package com.sysalor.notes.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.sysalor.notes.applacation.App;

public class ClipUtils {

    /**
     * 内容复制到剪切板
     */
    public static void copyToClipboard(String content) {
        ClipboardManager clipboardManager = (ClipboardManager) App.Companion.getApp()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The null label leaves the clip unlabelled, and setting it as the primary clip replaces
        // whatever was copied before.
        ClipData clipData = ClipData.newPlainText(null, content);
        clipboardManager.setPrimaryClip(clipData);
    }

    public static String getClipData(Context context) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // If the clipboard service is missing, null is passed on, so the result is null rather
            // than empty.
            return ClipUtils.getData(cmb != null ? cmb.getPrimaryClip() : null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Any thrown failure is logged and becomes "", so callers may see null (no text) or ""
        // (error).
        return "";
    }

    private static String getData(ClipData clipData) {
        CharSequence text = null;
        // Only the first item is read. A clip with zero items, or a first item without text,
        // yields null.
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            text = item.getText();
        }
        return text != null ? text.toString() : null;
    }
}
