/*
 * Style names mapped to int values in non-final static fields. TextAppearance_ entries come before
 * Widget_ ones, and the values ascend in that same string order.
 */
package io.flutter.plugins.camera;

public final class R$style {
  public static int TextAppearance_Compat_Notification = 2131886558;
  
  public static int TextAppearance_Compat_Notification_Info = 2131886559;
  
  public static int TextAppearance_Compat_Notification_Line2 = 2131886561;
  
  public static int TextAppearance_Compat_Notification_Time = 2131886564;
  
  public static int TextAppearance_Compat_Notification_Title = 2131886566;
  
  public static int Widget_Compat_NotificationActionContainer = 2131886916;
  
  public static int Widget_Compat_NotificationActionText = 2131886917;
  
  private R$style() {}
}
