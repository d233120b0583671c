/*
 * A single assignable static int field; the private constructor prevents outside instantiation.
 */
package io.flutter.plugins.camera;

public final class R$integer {
  public static int status_bar_notification_info_maxnum = 2131361849;
  
  private R$integer() {}
}
