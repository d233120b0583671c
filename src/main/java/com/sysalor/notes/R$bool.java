/*
 * Holds integer identifiers for boolean resources: eight fields numbered 0x7f040000 through
 * 0x7f040007 in declaration order, with a private constructor so the class is used only through
 * its static fields.
 */
package com.sysalor.notes;

public final class R$bool {
    public static int abc_action_bar_embed_tabs = 0x7f040000;
    public static int abc_config_actionMenuItemAllCaps = 0x7f040001;
    public static int config_materialPreferenceIconSpaceReserved = 0x7f040002;
    public static int enable_system_alarm_service_default = 0x7f040003;
    public static int enable_system_foreground_service_default = 0x7f040004;
    public static int enable_system_job_service_default = 0x7f040005;
    public static int mtrl_btn_textappearance_all_caps = 0x7f040006;
    public static int workmanager_test_configuration = 0x7f040007;

    private R$bool() {}
}
