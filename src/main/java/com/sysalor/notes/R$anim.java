/*
 * Holds integer identifiers for animation resources, one public static field per resource, which
 * other code reads to refer to an animation by number. The values rise by one per field in
 * declaration order, from 0x7f010000 to 0x7f010026, so no two fields in the class share a value.
 */
package com.sysalor.notes;

public final class R$anim {
    /**
     * This is the first identifier, and each later field adds one, so the twelfth field,
     * abc_tooltip_exit, is 0x7f010000 plus 11, or 0x7f01000b.
     */
    public static int abc_fade_in = 0x7f010000;
    public static int abc_fade_out = 0x7f010001;
    public static int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static int abc_popup_enter = 0x7f010003;
    public static int abc_popup_exit = 0x7f010004;
    public static int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static int abc_slide_in_bottom = 0x7f010006;
    public static int abc_slide_in_top = 0x7f010007;
    public static int abc_slide_out_bottom = 0x7f010008;
    public static int abc_slide_out_top = 0x7f010009;
    public static int abc_tooltip_enter = 0x7f01000a;
    public static int abc_tooltip_exit = 0x7f01000b;
    /**
     * The fields are static but not final, so callers read their values at run time rather than
     * having them folded in as compile-time constants.
     */
    public static int anim_alpha_in = 0x7f01000c;
    public static int anim_alpha_out = 0x7f01000d;
    public static int anim_down = 0x7f01000e;
    public static int anim_scale_in = 0x7f01000f;
    public static int anim_up = 0x7f010010;
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010011;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010012;
    public static int btn_checkbox_to_checked_icon_null_animation = 0x7f010013;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010014;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010015;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010016;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010017;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010018;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010019;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001a;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001b;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001c;
    public static int design_bottom_sheet_slide_in = 0x7f01001d;
    public static int design_bottom_sheet_slide_out = 0x7f01001e;
    public static int design_snackbar_in = 0x7f01001f;
    public static int design_snackbar_out = 0x7f010020;
    public static int fragment_fast_out_extra_slow_in = 0x7f010021;
    public static int mtrl_bottom_sheet_slide_in = 0x7f010022;
    public static int mtrl_bottom_sheet_slide_out = 0x7f010023;
    public static int mtrl_card_lowers_interpolator = 0x7f010024;
    /**
     * The last two values continue the same run, ending at 0x7f010026 for the thirty-ninth field.
     */
    public static int ucrop_loader_circle_path = 0x7f010025;
    public static int ucrop_loader_circle_scale = 0x7f010026;

    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * its static fields.
     */
    private R$anim() {}
}
