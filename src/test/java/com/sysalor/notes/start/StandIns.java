package com.sysalor.notes.start;

import com.google.cloud.speech.v1.LocalSpeechServer;
import com.sysalor.points.api.PointsApi;
import com.sysalor.points.server.PointsServer;

import payserver.PayServer;
import server.stats.StatsServer;
import standin.aiserver.AiStandInServer;

/**
 * Starts, once per process, the local stand-ins of the servers the app's jobs call (AI, points, pay,
 * stats, speech) on loopback, and points the app's settings at them, before App starts.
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

    private static boolean started;

    private StandIns() {
    }

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        AiStandInServer.start().useAsSettings();
        System.setProperty(PointsApi.SERVER_PROPERTY, new PointsServer(POINTS_CONFIG).url());
        PayServer pay = new PayServer("YOUR_KEY_SEED");
        System.setProperty("pay.verify.url", pay.url());
        System.setProperty("pay.zone.url", pay.zoneUrl());
        System.setProperty("stats.server", new StatsServer().getAddress());
        System.setProperty("speech.server", LocalSpeechServer.start(0).address());
        started = true;
    }
}
