/*
 * Copies bundled assets into app-private storage and reads single assets as text.
 * copyAssetsDir2Phone places the target under the app's files directory with the same relative
 * path and hands off to copyAssetsDirToPhone. That method recurses: a non-empty listing is treated
 * as a directory and mirrored, and anything else is streamed across as one file. Targets that
 * already exist with content are skipped, so repeated calls leave copied files untouched.
 */
package com.sysalor.notes.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {
    public static void copyAssetsDir2Phone(Context context, String assetsFilePath) {
        String fileName = assetsFilePath;//文件名字
        String pathName = context.getFilesDir().getAbsolutePath() + File.separator + fileName;//文件路径
        copyAssetsDirToPhone(context, fileName, pathName);

    }

    public static void copyAssetsDirToPhone(Context context, String assetsFilePath, String newDir) {
        try {
            String[] list = context.getAssets().list(assetsFilePath);//获取assets目录下的所有文件及目录名
            // A plain asset file lists as an empty array, which is what routes files to the else
            // branch.
            if (list.length > 0) {//如果是目录遍历文件夹
                new File(newDir).mkdirs();
                for (String content : list) {//遍历
                    // The child name is appended for the recursive call, then cut back off after
                    // it, so the next sibling starts from the parent again: "data" becomes
                    // "data/a.txt" and then returns to "data".
                    assetsFilePath = assetsFilePath + File.separator + content;
                    copyAssetsDirToPhone(context, assetsFilePath, newDir + File.separator + content);//递归，生成对应目录
                    assetsFilePath = assetsFilePath.substring(0, assetsFilePath.lastIndexOf(File.separator));
                }
            } else {//如果是文件
                File file = new File(newDir);
                // Only a missing or zero-length target is rewritten, so an empty leftover from an
                // earlier attempt is retried.
                if(file.exists()&&file.length()!=0){
                    return;
                }
                InputStream is = context.getAssets().open(assetsFilePath);//获得输入流
                FileOutputStream fos = new FileOutputStream(new File(newDir));//获得输出流
                byte[] buffer = new byte[2048];
                int len;
                try {
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);//写入数据
                    }
                    fos.flush();
                } catch (IOException e) {
                    // A failed copy removes the partial file so it is not mistaken for a finished
                    // one later, then rethrows to the outer catch, which only prints the trace.
                    file.delete();
                    is.close();
                    fos.close();
                    throw e;
                }
                //关闭流
                is.close();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the whole asset into memory and decodes it with the platform default charset; on a
     * read error it returns whatever was read so far, possibly an empty string.
     */
    public static String getAssetsFile(Context context, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(context.getAssets().open(fileName));
            byte[] buffer = new byte[1024 * 4];

            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return out.toString();
    }

}
