/*
 * Every post method captures its arguments in a lambda and posts it to the stored Handler, so
 * result and API calls happen later on the handler's thread rather than the caller's. The return
 * value of post is not checked, so a task that an exiting looper refuses never runs and the caller
 * is not told.
 */
package io.flutter.plugins.camera;

import android.os.Handler;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;
import io.flutter.plugins.camera.features.autofocus.FocusMode;
import io.flutter.plugins.camera.features.exposurelock.ExposureMode;

/** Forwards results and camera events to Dart by posting them on the given handler. */
public class MainThreadCameraDispatcher {
  private final Handler handler;
  
  /**
   * settingsApi and cameraApi are non-final and visible to the package. Posted tasks read them
   * when they run, so a reassignment made between post and run is the one the task uses.
   */
  Messages.b_2 settingsApi;
  
  Messages.c_2 cameraApi;
  
  MainThreadCameraDispatcher(Handler handler, Messages.c_2 cameraApi, Messages.b_2 settingsApi) {
    this.handler = handler;
    this.cameraApi = cameraApi;
    this.settingsApi = settingsApi;
  }
  
  private static void sendError(Messages.j_2 result, String code, String message, Object details) {
    result.error(new Messages.FlutterError(code, message, details));
  }
  
  private static void sendSuccess(Messages.j_2 result, Object value) {
    result.success(value);
  }
  
  private void resetCamera() {
    this.settingsApi.d(new I0_2());
  }
  
  private void setPreset(String preset) {
    this.settingsApi.e(preset, new I0_2());
  }
  
  /**
   * Runs on the handler's thread. The Integers are unboxed here, so a null width or height throws
   * NullPointerException inside the posted task, not in the caller. A width of 1920 and a height
   * of 1080 are passed on as 1920.0 and 1080.0.
   */
  private void setExposureAndFocus(Integer previewWidth, Integer previewHeight, Boolean exposurePointSupported, Boolean focusPointSupported, ExposureMode exposureMode, FocusMode focusMode) {
    this.settingsApi.g((new Messages.f_2.a_2())
        .f((new Messages.i_2.a_2())
          .c(previewWidth.doubleValue())
          .b(previewHeight.doubleValue())
          .a())
        .c(exposurePointSupported)
        .e(focusPointSupported)
        .b(P_2.b(exposureMode))
        .d(P_2.e(focusMode))
        .a(), new I0_2());
  }
  
  private void setDeviceOrientation(PlatformChannel.DeviceOrientation orientation) {
    this.cameraApi.b(P_2.k(orientation), new I0_2());
  }
  
  public void postError(Messages.j_2 result, String code, String message, Object details) {
    this.handler.post(() -> sendError(result, code, message, details));
  }
  
  public void postSuccess(Messages.j_2 result, Object value) {
    this.handler.post(() -> sendSuccess(result, value));
  }
  
  void postReset() {
    this.handler.post(this::resetCamera);
  }
  
  void postPreset(String preset) {
    this.handler.post(() -> setPreset(preset));
  }
  
  /**
   * The parameter order differs from setExposureAndFocus: here the modes come before the two
   * Booleans, and the lambda reorders them, so keep both lists in step when editing.
   */
  void postExposureAndFocus(Integer previewWidth, Integer previewHeight, ExposureMode exposureMode, FocusMode focusMode, Boolean exposurePointSupported, Boolean focusPointSupported) {
    this.handler.post(() -> setExposureAndFocus(previewWidth, previewHeight, exposurePointSupported, focusPointSupported, exposureMode, focusMode));
  }
  
  public void postDeviceOrientation(PlatformChannel.DeviceOrientation orientation) {
    this.handler.post(() -> setDeviceOrientation(orientation));
  }
}
