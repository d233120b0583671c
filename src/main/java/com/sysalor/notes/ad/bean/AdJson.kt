/*
 * Holds built-in ad settings as JSON text keyed by placement name. The strategy string gives each
 * placement an Adrandom and an AdCount value. The config string gives each placement an adType and
 * an admob array of unit entries. The same five placement keys appear in both strings, so any
 * lookup by an AdPlacementId constant finds an entry in each.
 */
package com.sysalor.notes.ad.bean

object AdJson {
    /**
     * app_open, home_interstitial and vip_reward have AdCount 1, the two native placements have
     * AdCount 6, and all five have Adrandom 100.
     */
    val AD_STRATEGY_GP = "{\n" +
            "  \"app_open\": {\n" +
            "    \"Adrandom\": 100,\n" +
            "    \"AdCount\": 1\n" +
            "  },\n" +
            "  \"loading_native\": {\n" +
            "    \"Adrandom\": 100,\n" +
            "    \"AdCount\": 6\n" +
            "  },\n" +
            "  \"float_native\": {\n" +
            "    \"Adrandom\": 100,\n" +
            "    \"AdCount\": 6\n" +
            "  },\n" +
            "  \"home_interstitial\": {\n" +
            "    \"Adrandom\": 100,\n" +
            "    \"AdCount\": 1\n" +
            "  },\n" +
            "  \"vip_reward\": {\n" +
            "    \"Adrandom\": 100,\n" +
            "    \"AdCount\": 1\n" +
            "  }\n" +
            "}"

    /**
     * adType is splash, native, interstitial or rewardedInterstitial depending on the placement,
     * and each admob array holds exactly one object with an adId.
     */
    val AD_CONFIG_GP = "{\n" +
            "\n" +
            "  \"app_open\": {\n" +
            "    \"adType\": \"splash\",\n" +
            "    \"admob\": [\n" +
            "      {\n" +
            "        \"adId\": \"YOUR_APP_OPEN_AD_UNIT_ID\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  \"loading_native\": {\n" +
            "    \"adType\": \"native\",\n" +
            "    \"admob\": [\n" +
            "      {\n" +
            "        \"adId\": \"YOUR_LOADING_NATIVE_AD_UNIT_ID\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  \"float_native\": {\n" +
            "    \"adType\": \"native\",\n" +
            "    \"admob\": [\n" +
            "      {\n" +
            "        \"adId\": \"YOUR_FLOAT_NATIVE_AD_UNIT_ID\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "\n" +
            "  \"home_interstitial\": {\n" +
            "    \"adType\": \"interstitial\",\n" +
            "    \"admob\": [\n" +
            "      {\n" +
            "        \"adId\": \"YOUR_HOME_INTERSTITIAL_AD_UNIT_ID\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  \"vip_reward\": {\n" +
            "    \"adType\": \"rewardedInterstitial\",\n" +
            "    \"admob\": [\n" +
            "      {\n" +
            "        \"adId\": \"YOUR_VIP_REWARD_AD_UNIT_ID\"\n" +
            "      }\n" +
            "    ]\n" +
            "  }\n" +
            "}"

    /**
     * An empty JSON object, so no extra config entries are supplied.
     */
    val AD_CONFIG_EXTRA = "{}"


}
