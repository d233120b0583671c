/*
 * Package-private callback that receives an error code and message as two strings.
 */
package io.flutter.plugins.camera;

interface ErrorCallback {
  void onError(String errorCode, String errorMessage);
}
