package com.sysalor.googlepay.data.net.server;

import org.jetbrains.annotations.NotNull;

import com.sysalor.googlepay.GoogleBilling;

public interface ServerConfig {

    @NotNull
    ServerConfig.ZoneServer zone = ZoneServer.INSTANCE;


    /**
     * Single instance; the base URL is fixed at class load from the debug flag.
     */
    public static final class ZoneServer {
        @NotNull
        static final ServerConfig.ZoneServer INSTANCE = new ServerConfig.ZoneServer();
        @NotNull
        private static final String baseUrl;

        @NotNull
        public final String getBaseUrl() {
            return baseUrl;
        }

        private ZoneServer() {

        }

        static {
            // Changing the debug flag after this class loads does not switch the URL. Setting
            // "pay.zone.url" points it at another server (a local one in tests).
            baseUrl = System.getProperty("pay.zone.url", GoogleBilling.getDebug() ?
                    "https://sit-buy.payments.example/zone/1.0.1/" :
                    "https://buy.payments.example/zone/1.0.1/");
        }
    }
}
