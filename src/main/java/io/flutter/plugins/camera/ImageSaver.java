/*
 * Saves one captured Image to a file as a Runnable, then reports the outcome through SaveCallback.
 * run copies the remaining bytes of the image's first plane into an array, writes them through
 * FileOpener, and reports either the absolute path or an "IOError". The image is closed in the
 * finally block, after both success and IOException. The stream is closed there too, but only if
 * it was opened.
 */
package io.flutter.plugins.camera;

import android.media.Image;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ImageSaver implements Runnable {
  private final Image image;
  
  private final File file;
  
  private final SaveCallback callback;
  
  ImageSaver(Image image, File file, SaveCallback callback) {
    this.image = image;
    this.file = file;
    this.callback = callback;
  }
  
  @Override
  public void run() {
    ByteBuffer byteBuffer = this.image.getPlanes()[0].getBuffer();
    byte[] bytes = new byte[byteBuffer.remaining()];
    // get advances the buffer's position, so the same buffer cannot be read a second time without
    // rewinding.
    byteBuffer.get(bytes);
    FileOutputStream outputStream = null;
    try {
      outputStream = FileOpener.openOutputStream(this.file);
      outputStream.write(bytes);
      this.callback.onSaved(this.file.getAbsolutePath());
    } catch (IOException e) {
      this.callback.onError("IOError", "Failed saving image");
    } finally {
      this.image.close();
      if (outputStream != null)
        try {
          outputStream.close();
        } catch (IOException e) {
          // A failing close comes after onSaved or onError has already run, so one run can call
          // the callback twice.
          this.callback.onError("cameraAccess", e.getMessage());
        }  
    } 
  }
  
  abstract static class FileOpener {
    public static FileOutputStream openOutputStream(File file) throws FileNotFoundException {
      return new FileOutputStream(file);
    }
  }
  
  public static interface SaveCallback {
    void onError(String errorCode, String errorMessage);
    
    void onSaved(String absolutePath);
  }
}
