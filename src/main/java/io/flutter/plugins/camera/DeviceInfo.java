/*
 * Holds the build brand and model in assignable static fields, which the getters return unchanged.
 */
package io.flutter.plugins.camera;

import android.os.Build;

public abstract class DeviceInfo {
  public static String brand = Build.BRAND;
  
  public static String model = Build.MODEL;
  
  public static String getBrand() {
    return brand;
  }
  
  public static String getModel() {
    return model;
  }
}
