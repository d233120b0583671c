/*
 * Pairs int arrays with index fields. Each array lists its values in ascending order, and each
 * Name_attr field gives the position of one value inside the array Name, so a lookup reads
 * Name[Name_attr]. Most entries without the android_ prefix equal values declared in R$attr, while
 * android_ entries hold smaller values. All fields are assignable and not final.
 */
package io.flutter.plugins.camera;

public final class R$styleable {
  /**
   * ActivityFilter_activityAction = 0 selects ActivityFilter[0], which is 2130903078, the same
   * value as R$attr.activityAction.
   */
  public static int ActivityFilter_activityAction = 0;
  
  public static int ActivityFilter_activityName = 1;
  
  public static int ActivityRule_alwaysExpand = 0;
  
  public static int ActivityRule_tag = 1;
  
  public static int Capability_queryPatterns = 0;
  
  public static int Capability_shortcutMatchRequired = 1;
  
  /**
   * Index fields follow the array order, not the order of their names. alpha is 3 and lStar is 4
   * because their R$attr values, 2130903095 and 2130903680, are the two largest in
   * ColorStateListItem.
   */
  public static int ColorStateListItem_alpha = 3;
  
  public static int ColorStateListItem_android_alpha = 1;
  
  public static int ColorStateListItem_android_color = 0;
  
  public static int ColorStateListItem_android_lStar = 2;
  
  public static int ColorStateListItem_lStar = 4;
  
  public static int FontFamilyFont_android_font = 0;
  
  /**
   * FontFamilyFont holds two entries per font property: android_fontStyle = 2 picks 16844095, and
   * fontStyle = 6 picks 2130903576, the R$attr.fontStyle value.
   */
  public static int FontFamilyFont_android_fontStyle = 2;
  
  public static int FontFamilyFont_android_fontVariationSettings = 4;
  
  public static int FontFamilyFont_android_fontWeight = 1;
  
  public static int FontFamilyFont_android_ttcIndex = 3;
  
  public static int FontFamilyFont_font = 5;
  
  public static int FontFamilyFont_fontStyle = 6;
  
  public static int FontFamilyFont_fontVariationSettings = 7;
  
  public static int FontFamilyFont_fontWeight = 8;
  
  public static int FontFamilyFont_ttcIndex = 9;
  
  public static int FontFamily_fontProviderAuthority = 0;
  
  public static int FontFamily_fontProviderCerts = 1;
  
  /**
   * Reads FontFamily[2], which is 2130903570 and lies between R$attr.fontProviderCerts and
   * R$attr.fontProviderFetchStrategy.
   */
  public static int FontFamily_fontProviderFallbackQuery = 2;
  
  public static int FontFamily_fontProviderFetchStrategy = 3;
  
  public static int FontFamily_fontProviderFetchTimeout = 4;
  
  public static int FontFamily_fontProviderPackage = 5;
  
  public static int FontFamily_fontProviderQuery = 6;
  
  public static int FontFamily_fontProviderSystemFontFamily = 7;
  
  public static int FragmentContainerView_android_name = 0;
  
  public static int FragmentContainerView_android_tag = 1;
  
  /**
   * Fragment indexes do not follow name order: android_name is 0, android_id is 1 and android_tag
   * is 2, matching the ascending array 16842755, 16842960, 16842961.
   */
  public static int Fragment_android_id = 1;
  
  public static int Fragment_android_name = 0;
  
  public static int Fragment_android_tag = 2;
  
  /**
   * Reads 16843173, the same value as ColorStateListItem[0], so one value can sit in several
   * arrays under different index fields.
   */
  public static int GradientColorItem_android_color = 0;
  
  public static int GradientColorItem_android_offset = 1;
  
  /**
   * centerColor is 7 because its value, 16843275, is the eighth in ascending order, right after
   * tileMode at 16843265.
   */
  public static int GradientColor_android_centerColor = 7;
  
  public static int GradientColor_android_centerX = 3;
  
  public static int GradientColor_android_centerY = 4;
  
  public static int GradientColor_android_endColor = 1;
  
  public static int GradientColor_android_endX = 10;
  
  public static int GradientColor_android_endY = 11;
  
  public static int GradientColor_android_gradientRadius = 5;
  
  public static int GradientColor_android_startColor = 0;
  
  public static int GradientColor_android_startX = 8;
  
  public static int GradientColor_android_startY = 9;
  
  public static int GradientColor_android_tileMode = 6;
  
  public static int GradientColor_android_type = 2;
  
  public static int SplitPairFilter_primaryActivityName = 0;
  
  public static int SplitPairFilter_secondaryActivityAction = 1;
  
  public static int SplitPairFilter_secondaryActivityName = 2;
  
  public static int SplitPairRule_animationBackgroundColor = 0;
  
  public static int SplitPairRule_clearTop = 1;
  
  public static int SplitPairRule_finishPrimaryWithSecondary = 2;
  
  public static int SplitPairRule_finishSecondaryWithPrimary = 3;
  
  public static int SplitPairRule_splitLayoutDirection = 4;
  
  public static int SplitPairRule_splitMaxAspectRatioInLandscape = 5;
  
  public static int SplitPairRule_splitMaxAspectRatioInPortrait = 6;
  
  public static int SplitPairRule_splitMinHeightDp = 7;
  
  public static int SplitPairRule_splitMinSmallestWidthDp = 8;
  
  public static int SplitPairRule_splitMinWidthDp = 9;
  
  /**
   * splitRatio is 10 here but SplitPlaceholderRule_splitRatio is 9, because the placeholder array
   * has two entries before its split fields where this array has three. Always use the index field
   * that belongs to the array being read.
   */
  public static int SplitPairRule_splitRatio = 10;
  
  public static int SplitPairRule_tag = 11;
  
  public static int SplitPlaceholderRule_animationBackgroundColor = 0;
  
  public static int SplitPlaceholderRule_finishPrimaryWithPlaceholder = 1;
  
  public static int SplitPlaceholderRule_placeholderActivityName = 2;
  
  public static int SplitPlaceholderRule_splitLayoutDirection = 3;
  
  public static int SplitPlaceholderRule_splitMaxAspectRatioInLandscape = 4;
  
  public static int SplitPlaceholderRule_splitMaxAspectRatioInPortrait = 5;
  
  public static int SplitPlaceholderRule_splitMinHeightDp = 6;
  
  public static int SplitPlaceholderRule_splitMinSmallestWidthDp = 7;
  
  public static int SplitPlaceholderRule_splitMinWidthDp = 8;
  
  public static int SplitPlaceholderRule_splitRatio = 9;
  
  public static int SplitPlaceholderRule_stickyPlaceholder = 10;
  
  public static int SplitPlaceholderRule_tag = 11;
  
  /**
   * Every array from here on is sorted ascending, and that order fixes the index fields above.
   */
  public static int[] ActivityFilter = new int[] { 2130903078, 2130903080 };
  
  public static int[] ActivityRule = new int[] { 2130903098, 2130904167 };
  
  public static int[] Capability = new int[] { 2130903992, 2130904049 };
  
  public static int[] ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130903095, 2130903680 };
  
  public static int[] FontFamily = new int[] { 
      2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575 };
  
  public static int[] FontFamilyFont = new int[] { 
      16844082, 16844083, 16844095, 16844143, 16844144, 2130903566, 2130903576, 2130903577, 
      2130903578, 2130904301 };
  
  /**
   * Fragment and FragmentContainerView share 16842755 and 16842961, so android_name is 0 in both,
   * while android_tag is 2 in one and 1 in the other.
   */
  public static int[] Fragment = new int[] { 16842755, 16842960, 16842961 };
  
  public static int[] FragmentContainerView = new int[] { 16842755, 16842961 };
  
  public static int[] GradientColor = new int[] { 
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 
      16844048, 16844049, 16844050, 16844051 };
  
  public static int[] GradientColorItem = new int[] { 16843173, 16844052 };
  
  public static int[] SplitPairFilter = new int[] { 2130903984, 2130904025, 2130904026 };
  
  public static int[] SplitPairRule = new int[] { 
      2130903101, 2130903285, 2130903532, 2130903533, 2130904079, 2130904080, 2130904081, 2130904082, 
      2130904083, 2130904084, 2130904085, 2130904167 };
  
  /**
   * Shares nine values with SplitPairRule, among them 2130903101 at index 0 and 2130904167 at
   * index 11.
   */
  public static int[] SplitPlaceholderRule = new int[] { 
      2130903101, 2130903531, 2130903958, 2130904079, 2130904080, 2130904081, 2130904082, 2130904083, 
      2130904084, 2130904085, 2130904109, 2130904167 };
  
  private R$styleable() {}
}
