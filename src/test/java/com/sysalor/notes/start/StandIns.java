package com.sysalor.notes.start;

import com.google.cloud.speech.v1.LocalSpeechServer;
import com.sysalor.points.api.PointsApi;
import com.sysalor.points.server.PointsServer;

import payserver.PayServer;
import server.camera.ThemePackageServer;
import server.stats.StatsServer;
import standin.aiserver.AiStandInServer;

/**
 * Starts, once per process, the local stand-ins of the servers the app's jobs call (AI, points, pay,
 * stats, speech, theme packages) on loopback, and points the app's settings at them, before App starts.
 */
public final class StandIns {
    /** The points server's settings: a new user's points, tasks, function costs and point products. */
    static final String POINTS_CONFIG = "{\"newUserPoints\": 10,"
            + " \"audit\": {\"account\": \"review\", \"pwd\": \"pw\", \"pointNumber\": 100},"
            + " \"tasks\": [{\"taskId\": \"sign_in\", \"pointNumber\": 5, \"dailyLimit\": 1}],"
            + " \"functions\": {\"0\": [{\"functionType\": \"gpt_chat\", \"pointNumber\": 4}],"
            + "                 \"1\": [{\"functionType\": \"gpt_chat\", \"pointNumber\": 1}]},"
            + " \"products\": [{\"productId\": \"iap.ainotes.counnt_50.point\", \"pointNumber\": 50, \"pointShowNumber\": 50},"
            + "               {\"productId\": \"vip_year\", \"pointNumber\": 20}]}";

    /** The theme-package server's tools: two packages for the tools page, one for the home tool card. */
    static final String TOOLS = "{\"ai_tool_config\": ["
            + " {\"themePackageId\": \"writing\", \"themePackageTitle\": \"Writing\", \"themePackageDescription\": \"Write\","
            + "  \"themeList\": [{\"themeId\": \"poem\", \"themeDescription\": \"Poem\", \"themeDescription2\": \"A short poem\","
            + "    \"themeAdLock\": 0, \"appList\": [{\"color\": \"#FFEEDDCC\", \"mulPara\": {\"style\": \"1\", \"system\": \"Write a poem\"}}]},"
            + "   {\"themeId\": \"letter\", \"themeDescription\": \"Letter\", \"themeAdLock\": 2,"
            + "    \"appList\": [{\"mulPara\": {\"system\": \"Write a letter\"}}]}]},"
            + " {\"themePackageId\": \"study\", \"themePackageTitle\": \"Study\", \"themePackageDescription\": \"Learn\","
            + "  \"themeList\": [{\"themeId\": \"explain\", \"themeDescription\": \"Explain\", \"themeAdLock\": 0,"
            + "    \"appList\": [{\"mulPara\": {\"style\": \"2\", \"system\": \"Explain simply\"}}]}]}],"
            + " \"ai_tool_home\": ["
            + " {\"themePackageId\": \"home\", \"themePackageTitle\": \"Home\", \"themePackageDescription\": \"Home\","
            + "  \"themeList\": [{\"themeId\": \"summary\", \"themeDescription\": \"Summarize a note\","
            + "    \"themeAdLock\": 0,"
            + "    \"appList\": [{\"mulPara\": {\"system\": \"Summarize\"}}]}]}]}";

    /** The theme-package server, once started. */
    public static ThemePackageServer themePackages;

    /**
     * Set only after every server has started, so a start that throws is tried again by the next
     * caller.
     */
    private static boolean started;

    private StandIns() {
    }

    /**
     * Synchronized and guarded because several test classes call this, and the servers and system
     * properties are process-wide.
     */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        // First, so the AI settings exist before the other servers and before App starts.
        AiStandInServer.start().useAsSettings();
        // Each server's URL goes into a system property that the app reads when it starts.
        System.setProperty(PointsApi.SERVER_PROPERTY, new PointsServer(POINTS_CONFIG).url());
        PayServer pay = new PayServer("YOUR_KEY_SEED");
        System.setProperty("pay.verify.url", pay.url());
        System.setProperty("pay.zone.url", pay.zoneUrl());
        System.setProperty("stats.server", new StatsServer().getAddress());
        System.setProperty("speech.server", LocalSpeechServer.start(0).address());
        themePackages = new ThemePackageServer(TOOLS);
        // The theme-package server is kept in a field as well, so tests can read the forms it
        // received.
        System.setProperty("camera.server", themePackages.url());
        started = true;
    }
}
