/*
 * Maps attribute names to int values held in non-final static fields, so they are not compile-time
 * constants and cannot serve as switch case labels. Values rise as the names go in string order,
 * from activityAction up to ttcIndex. Many of these values reappear as entries of the arrays in
 * R$styleable.
 */
package io.flutter.plugins.camera;

public final class R$attr {
  /**
   * activityAction's value is element 0 of R$styleable.ActivityFilter, and activityName's is
   * element 1, which matches the index fields ActivityFilter_activityAction = 0 and
   * ActivityFilter_activityName = 1.
   */
  public static int activityAction = 2130903078;
  
  public static int activityName = 2130903080;
  
  public static int alpha = 2130903095;
  
  public static int alwaysExpand = 2130903098;
  
  public static int animationBackgroundColor = 2130903101;
  
  public static int clearTop = 2130903285;
  
  public static int finishPrimaryWithPlaceholder = 2130903531;
  
  public static int finishPrimaryWithSecondary = 2130903532;
  
  public static int finishSecondaryWithPrimary = 2130903533;
  
  public static int font = 2130903566;
  
  public static int fontProviderAuthority = 2130903568;
  
  public static int fontProviderCerts = 2130903569;
  
  public static int fontProviderFetchStrategy = 2130903571;
  
  public static int fontProviderFetchTimeout = 2130903572;
  
  public static int fontProviderPackage = 2130903573;
  
  public static int fontProviderQuery = 2130903574;
  
  public static int fontProviderSystemFontFamily = 2130903575;
  
  public static int fontStyle = 2130903576;
  
  public static int fontVariationSettings = 2130903577;
  
  public static int fontWeight = 2130903578;
  
  public static int lStar = 2130903680;
  
  public static int nestedScrollViewStyle = 2130903917;
  
  public static int placeholderActivityName = 2130903958;
  
  public static int primaryActivityName = 2130903984;
  
  public static int queryPatterns = 2130903992;
  
  public static int secondaryActivityAction = 2130904025;
  
  public static int secondaryActivityName = 2130904026;
  
  public static int shortcutMatchRequired = 2130904049;
  
  public static int splitLayoutDirection = 2130904079;
  
  public static int splitMaxAspectRatioInLandscape = 2130904080;
  
  public static int splitMaxAspectRatioInPortrait = 2130904081;
  
  public static int splitMinHeightDp = 2130904082;
  
  public static int splitMinSmallestWidthDp = 2130904083;
  
  public static int splitMinWidthDp = 2130904084;
  
  public static int splitRatio = 2130904085;
  
  public static int stickyPlaceholder = 2130904109;
  
  /**
   * The tag value 2130904167 appears in three R$styleable arrays: at index 1 of ActivityRule and
   * at index 11 of both SplitPairRule and SplitPlaceholderRule.
   */
  public static int tag = 2130904167;
  
  public static int ttcIndex = 2130904301;
  
  private R$attr() {}
}
