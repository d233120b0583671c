/*
 * Reads an asset fully into memory in 4 KB chunks and returns the bytes as a String decoded with
 * the platform default charset. An I/O failure is printed, and whatever was copied before it is
 * returned, so an asset that cannot be opened gives an empty string.
 */
package com.sysalor.notes.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class AssetTextReader {
    public static String readAssetText(Context context, String assetName) {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            inputStream = new BufferedInputStream(context.getAssets().open(assetName));
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                // read gives -1 at end of stream, and a count of zero also stops the loop.
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return byteArrayOutputStream.toString();
    }
}
