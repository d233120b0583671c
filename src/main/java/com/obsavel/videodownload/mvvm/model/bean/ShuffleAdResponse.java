/*
 * Turns a JSON configuration string into a plain holder of ad-channel lists, subscription-tier
 * strings and integer status flags, which callers read through public fields or getters.
 * parseShuffleInfo is the single entry point: it parses the text once, fills each list from an
 * array of objects carrying "ad_id" and "name", then copies scalar values with opt-style defaults.
 * If parsing fails it prints the stack trace and returns whatever was filled so far, or null when
 * nothing could be parsed. Some fields, such as the charglock flags, materialpro_status,
 * exitappChooseStatus and the sticker value, are never read from JSON here and keep their defaults
 * unless their setters are called.
 */
package com.obsavel.videodownload.mvvm.model.bean;

import android.text.TextUtils;

import core.ad.channel.entity.AdChannel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShuffleAdResponse {
    /**
     * The four ordinary* values are filled with optString, so a missing key leaves an empty string
     * rather than null once parsing gets that far.
     */
    public String ordinaryForever;
    public String ordinaryYear;
    public String ordinaryMonth;
    public String ordinaryWeek;

    /**
     * Filled from the "mystudiochannellist" key; set to null when that array is empty, and left
     * null when the key is absent.
     */
    public List<AdChannel> mStudioAdList;
    /**
     * Filled from "homeScreenSuportAdChannelsList". Unlike the other lists, an empty array has no
     * else branch here, so this list is simply left as it was, which on a freshly built object is
     * null.
     */
    public List<AdChannel> mMainAdList;

    /**
     * Each of these seven lists is filled from a JSON array whose key matches the field name, and
     * it is set to null when that array is empty.
     */
    public List<AdChannel> mainBannerSuportAdChannelsList;
    public List<AdChannel> playCompleteAccSuportAdChannelsList;
    public List<AdChannel> downCompleteAccSuportAdChannelsList;
    public List<AdChannel> startScreenAccSuportAdChannelsList;
    public List<AdChannel> toolUnlockAccSuportAdChannelsList;
    public List<AdChannel> incentiveScreenAccSuportAdChannelsList;
    public List<AdChannel> materialDownAccSuportAdChannelsList;

    /**
     * The parser never reads this value, so it stays 0.0 unless
     * setStickerClickSuportAdChannelsFlowVal is called.
     */
    public double stickerClickSuportAdChannelsFlowVal;

    /**
     * Read with getString only when the key exists, so it stays null when the response lacks it.
     */
    public String app_featured_status;
    /**
     * Read with optInt, so a missing key gives 0. The value 1 is the only one that makes
     * isOpenInstallReferrer return true.
     */
    public int buying_user_status;
    public int retain_window_status;
    public int guideType;
    /**
     * The defaults 0 and 3 only survive if parsing throws before the optInt calls. A successful
     * parse always overwrites both, so a response without "incentive_ad_status_number" ends up
     * with 0, not 3.
     */
    public int incentive_ad_status = 0;
    public int incentive_ad_status_number = 3;

    /**
     * None of the four charglock flags is set by parseShuffleInfo; they keep 0 until their setters
     * are used.
     */
    public int charglock_country_status;
    public int charglock_app_featured_status;
    public int charglock_checkbox_status;
    public int charglock_ad_status;
    public String materialpro_status;
    public int exitappChooseStatus;

    /**
     * Returns null for null or empty input, and also when the text is not a JSON object, because
     * the result is only created after the JSONObject constructor succeeds. An exception raised
     * later still returns the partly filled object. For example, if an entry in
     * "mainBannerSuportAdChannelsList" lacks "name", getString throws, so the five lists after it
     * and every scalar keep their defaults, and incentive_ad_status_number stays 3.
     */
    public static ShuffleAdResponse parseShuffleInfo(String response) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the JSON parser.
        if (TextUtils.isEmpty(response)) return null;
        ShuffleAdResponse shuffleAdResponse = null;
        try {
            JSONObject _obj = new JSONObject(response);
            // The result is created only after the text parses, which is why malformed JSON yields
            // null rather than an empty holder.
            shuffleAdResponse = new ShuffleAdResponse();
            if (_obj.has("homeScreenSuportAdChannelsList")) {
                JSONArray _arr = _obj.getJSONArray("homeScreenSuportAdChannelsList");
                // An empty array is skipped, and this block alone has no else branch, so
                // mMainAdList is not reset.
                if (_arr != null && _arr.length() > 0) {
                    List<AdChannel> adChannels = new ArrayList<>();
                    for (int i = 0; i < _arr.length(); i++) {
                        // Each element must be an object with both "ad_id" and "name".
                        // getJSONObject and getString throw otherwise, which ends the whole parse,
                        // not just this list.
                        JSONObject _channel = _arr.getJSONObject(i);
                        AdChannel adChannel = new AdChannel();
                        adChannel.adId= _channel.getString("ad_id");
                        adChannel.name=_channel.getString("name");
                        adChannels.add(adChannel);
                    }
                    // The list keeps the array order, so index i in the JSON becomes position i in
                    // mMainAdList.
                    shuffleAdResponse.setmMainAdList(adChannels);
                }
            }

            // Same shape as the block above, but an empty array explicitly stores null.
            if (_obj.has("mystudiochannellist")) {
                JSONArray _arr = _obj.getJSONArray("mystudiochannellist");
                if (_arr != null && _arr.length() > 0) {
                    List<AdChannel> shuffleAdChannels = new ArrayList<>();
                    for (int i = 0; i < _arr.length(); i++) {
                        JSONObject _channel = _arr.getJSONObject(i);
                        AdChannel shuffleAdChannel = new AdChannel();
                        shuffleAdChannel.adId = _channel.getString("ad_id");
                        shuffleAdChannel.name = _channel.getString("name");
                        shuffleAdChannels.add(shuffleAdChannel);
                    }
                    shuffleAdResponse.setStudioAdList(shuffleAdChannels);
                }else{
                    // On a new object this has the same effect as leaving the field untouched,
                    // since the field already starts as null.
                    shuffleAdResponse.setStudioAdList(null);
                }
            }

            // The next six blocks repeat this pattern, each for its own key and field. An empty
            // array stores null, and a bad element aborts the remaining steps of the parse.
            if (_obj.has("mainBannerSuportAdChannelsList")) {
                JSONArray _arr = _obj.getJSONArray("mainBannerSuportAdChannelsList");
                if (_arr != null && _arr.length() > 0) {
                    List<AdChannel> shuffleAdChannels = new ArrayList<>();
                    for (int i = 0; i < _arr.length(); i++) {
                        JSONObject _channel = _arr.getJSONObject(i);
                        AdChannel shuffleAdChannel = new AdChannel();
                        shuffleAdChannel.adId = _channel.getString("ad_id");
                        shuffleAdChannel.name = _channel.getString("name");
                        shuffleAdChannels.add(shuffleAdChannel);
                    }
                    shuffleAdResponse.setMainBannerSuportAdChannelsList(shuffleAdChannels);
                }else{
                    shuffleAdResponse.setMainBannerSuportAdChannelsList(null);
                }
            }
            if (_obj.has("playCompleteAccSuportAdChannelsList")) {
                JSONArray _arr = _obj.getJSONArray("playCompleteAccSuportAdChannelsList");
                if (_arr != null && _arr.length() > 0) {
                    List<AdChannel> shuffleAdChannels = new ArrayList<>();
                    for (int i = 0; i < _arr.length(); i++) {
                        JSONObject _channel = _arr.getJSONObject(i);
                        AdChannel shuffleAdChannel = new AdChannel();
                        shuffleAdChannel.adId = _channel.getString("ad_id");
                        shuffleAdChannel.name = _channel.getString("name");
                        shuffleAdChannels.add(shuffleAdChannel);
                    }
                    shuffleAdResponse.setPlayCompleteAccSuportAdChannelsList(shuffleAdChannels);
                }else{
                    shuffleAdResponse.setPlayCompleteAccSuportAdChannelsList(null);
                }
            }
            if (_obj.has("downCompleteAccSuportAdChannelsList")) {
                JSONArray _arr = _obj.getJSONArray("downCompleteAccSuportAdChannelsList");
                if (_arr != null && _arr.length() > 0) {
                    List<AdChannel> shuffleAdChannels = new ArrayList<>();
                    for (int i = 0; i < _arr.length(); i++) {
                        JSONObject _channel = _arr.getJSONObject(i);
                        AdChannel shuffleAdChannel = new AdChannel();
                        shuffleAdChannel.adId = _channel.getString("ad_id");
                        shuffleAdChannel.name = _channel.getString("name");
                        shuffleAdChannels.add(shuffleAdChannel);
                    }
                    shuffleAdResponse.setDownCompleteAccSuportAdChannelsList(shuffleAdChannels);
                }else{
                    shuffleAdResponse.setDownCompleteAccSuportAdChannelsList(null);
                }
            }
            if (_obj.has("startScreenAccSuportAdChannelsList")) {
                JSONArray _arr = _obj.getJSONArray("startScreenAccSuportAdChannelsList");
                if (_arr != null && _arr.length() > 0) {
                    List<AdChannel> shuffleAdChannels = new ArrayList<>();
                    for (int i = 0; i < _arr.length(); i++) {
                        JSONObject _channel = _arr.getJSONObject(i);
                        AdChannel shuffleAdChannel = new AdChannel();
                        shuffleAdChannel.adId = _channel.getString("ad_id");
                        shuffleAdChannel.name = _channel.getString("name");
                        shuffleAdChannels.add(shuffleAdChannel);
                    }
                    shuffleAdResponse.setStartScreenAccSuportAdChannelsList(shuffleAdChannels);
                }else{
                    shuffleAdResponse.setStartScreenAccSuportAdChannelsList(null);
                }

            }

            // Lists are filled in a fixed order, and a throw stops everything after that point. If
            // this array holds a bad element, the incentive and material lists and all scalars
            // below stay unset.
            if (_obj.has("toolUnlockAccSuportAdChannelsList")) {
                JSONArray _arr = _obj.getJSONArray("toolUnlockAccSuportAdChannelsList");
                if (_arr != null && _arr.length() > 0) {
                    List<AdChannel> shuffleAdChannels = new ArrayList<>();
                    for (int i = 0; i < _arr.length(); i++) {
                        JSONObject _channel = _arr.getJSONObject(i);
                        AdChannel shuffleAdChannel = new AdChannel();
                        shuffleAdChannel.adId = _channel.getString("ad_id");
                        shuffleAdChannel.name = _channel.getString("name");
                        shuffleAdChannels.add(shuffleAdChannel);
                    }
                    shuffleAdResponse.setToolUnlockAccSuportAdChannelsList(shuffleAdChannels);
                }else{
                    shuffleAdResponse.setToolUnlockAccSuportAdChannelsList(null);
                }
            }
            if (_obj.has("incentiveScreenAccSuportAdChannelsList")) {
                JSONArray _arr = _obj.getJSONArray("incentiveScreenAccSuportAdChannelsList");
                if (_arr != null && _arr.length() > 0) {
                    List<AdChannel> shuffleAdChannels = new ArrayList<>();
                    for (int i = 0; i < _arr.length(); i++) {
                        JSONObject _channel = _arr.getJSONObject(i);
                        AdChannel shuffleAdChannel = new AdChannel();
                        shuffleAdChannel.adId = _channel.getString("ad_id");
                        shuffleAdChannel.name = _channel.getString("name");
                        shuffleAdChannels.add(shuffleAdChannel);
                    }
                    shuffleAdResponse.setIncentiveScreenAccSuportAdChannelsList(shuffleAdChannels);
                }else{
                    shuffleAdResponse.setIncentiveScreenAccSuportAdChannelsList(null);
                }
            }
            if (_obj.has("materialDownAccSuportAdChannelsList")) {
                JSONArray _arr = _obj.getJSONArray("materialDownAccSuportAdChannelsList");
                if (_arr != null && _arr.length() > 0) {
                    List<AdChannel> shuffleAdChannels = new ArrayList<>();
                    for (int i = 0; i < _arr.length(); i++) {
                        JSONObject _channel = _arr.getJSONObject(i);
                        AdChannel shuffleAdChannel = new AdChannel();
                        shuffleAdChannel.adId = _channel.getString("ad_id");
                        shuffleAdChannel.name = _channel.getString("name");
                        shuffleAdChannels.add(shuffleAdChannel);
                    }
                    shuffleAdResponse.setMaterialDownAccSuportAdChannelsList(shuffleAdChannels);
                }else{
                    shuffleAdResponse.setMaterialDownAccSuportAdChannelsList(null);
                }
            }
            // Guarded with has() so that a missing key leaves the field null. Calling getString on
            // a missing key would throw and abandon the scalar fields that follow.
            if (_obj.has("app_featured_status")) {
                shuffleAdResponse.setApp_featured_status(_obj.getString("app_featured_status"));
            }
            // optString returns an empty string for a missing key, so these four fields are never
            // null after a successful parse.
            shuffleAdResponse.setOrdinaryForever(_obj.optString("ordinaryForever"));
            shuffleAdResponse.setOrdinaryYear(_obj.optString("ordinaryYear"));
            shuffleAdResponse.setOrdinaryMonth(_obj.optString("ordinaryMonth"));
            shuffleAdResponse.setOrdinaryWeek(_obj.optString("ordinaryWeek"));

            // optInt returns 0 when a key is missing or its value cannot be read as a number. A
            // numeric string such as "1" is coerced to 1.
            shuffleAdResponse.guideType = _obj.optInt("guideType");
            shuffleAdResponse.buying_user_status= _obj.optInt("buying_user_status");
            shuffleAdResponse.retain_window_status= _obj.optInt("retain_window_status");
            // This overwrites the field default. A response without the key stores 0 here, and
            // also stores 0 for the count on the next line.
            shuffleAdResponse.setIncentive_ad_status(_obj.optInt("incentive_ad_status"));
            shuffleAdResponse.setIncentive_ad_status_number(_obj.optInt("incentive_ad_status_number"));
            // This is the normal return. The return after the catch is reached only when an
            // exception occurred, and it gives null or a partly filled object.
            return shuffleAdResponse;
        } catch (Exception e) {
            // The exception is swallowed after printing, so callers can only detect failure
            // through a null result or fields left at their defaults.
            e.printStackTrace();
        }
        return shuffleAdResponse;
    }

    public String getOrdinaryYear() {
        return ordinaryYear;
    }

    public void setOrdinaryYear(String ordinaryYear) {
        this.ordinaryYear = ordinaryYear;
    }

    public String getOrdinaryForever() {
        return ordinaryForever;
    }

    public void setOrdinaryForever(String ordinaryForever) {
        this.ordinaryForever = ordinaryForever;
    }

    public String getOrdinaryMonth() {
        return ordinaryMonth;
    }

    public void setOrdinaryMonth(String ordinaryMonth) {
        this.ordinaryMonth = ordinaryMonth;
    }

    public String getOrdinaryWeek() {
        return ordinaryWeek;
    }

    public void setOrdinaryWeek(String ordinaryWeek) {
        this.ordinaryWeek = ordinaryWeek;
    }

    public List<AdChannel> getStudioAdList() {
        return mStudioAdList;
    }

    public void setStudioAdList(List<AdChannel> studioAdList) {
        mStudioAdList = studioAdList;
    }

    public List<AdChannel> getmMainAdList() {
        return mMainAdList;
    }

    public void setmMainAdList(List<AdChannel> mMainAdList) {
        this.mMainAdList = mMainAdList;
    }

    public List<AdChannel> getMainBannerSuportAdChannelsList() {
        return mainBannerSuportAdChannelsList;
    }

    public void setMainBannerSuportAdChannelsList(List<AdChannel> mainBannerSuportAdChannelsList) {
        this.mainBannerSuportAdChannelsList = mainBannerSuportAdChannelsList;
    }

    public List<AdChannel> getPlayCompleteAccSuportAdChannelsList() {
        return playCompleteAccSuportAdChannelsList;
    }

    public void setPlayCompleteAccSuportAdChannelsList(List<AdChannel> playCompleteAccSuportAdChannelsList) {
        this.playCompleteAccSuportAdChannelsList = playCompleteAccSuportAdChannelsList;
    }

    public List<AdChannel> getDownCompleteAccSuportAdChannelsList() {
        return downCompleteAccSuportAdChannelsList;
    }

    public void setDownCompleteAccSuportAdChannelsList(List<AdChannel> downCompleteAccSuportAdChannelsList) {
        this.downCompleteAccSuportAdChannelsList = downCompleteAccSuportAdChannelsList;
    }

    public List<AdChannel> getStartScreenAccSuportAdChannelsList() {
        return startScreenAccSuportAdChannelsList;
    }

    public void setStartScreenAccSuportAdChannelsList(List<AdChannel> startScreenAccSuportAdChannelsList) {
        this.startScreenAccSuportAdChannelsList = startScreenAccSuportAdChannelsList;
    }

    public List<AdChannel> getToolUnlockAccSuportAdChannelsList() {
        return toolUnlockAccSuportAdChannelsList;
    }

    public void setToolUnlockAccSuportAdChannelsList(List<AdChannel> toolUnlockAccSuportAdChannelsList) {
        this.toolUnlockAccSuportAdChannelsList = toolUnlockAccSuportAdChannelsList;
    }

    public List<AdChannel> getIncentiveScreenAccSuportAdChannelsList() {
        return incentiveScreenAccSuportAdChannelsList;
    }

    public void setIncentiveScreenAccSuportAdChannelsList(List<AdChannel> incentiveScreenAccSuportAdChannelsList) {
        this.incentiveScreenAccSuportAdChannelsList = incentiveScreenAccSuportAdChannelsList;
    }

    public List<AdChannel> getMaterialDownAccSuportAdChannelsList() {
        return materialDownAccSuportAdChannelsList;
    }

    public void setMaterialDownAccSuportAdChannelsList(List<AdChannel> materialDownAccSuportAdChannelsList) {
        this.materialDownAccSuportAdChannelsList = materialDownAccSuportAdChannelsList;
    }

    public double getStickerClickSuportAdChannelsFlowVal() {
        return stickerClickSuportAdChannelsFlowVal;
    }

    public void setStickerClickSuportAdChannelsFlowVal(double stickerClickSuportAdChannelsFlowVal) {
        this.stickerClickSuportAdChannelsFlowVal = stickerClickSuportAdChannelsFlowVal;
    }

    public String getApp_featured_status() {
        return app_featured_status;
    }

    public void setApp_featured_status(String app_featured_status) {
        this.app_featured_status = app_featured_status;
    }

    public int getCharglock_country_status() {
        return charglock_country_status;
    }

    public void setCharglock_country_status(int charglock_country_status) {
        this.charglock_country_status = charglock_country_status;
    }

    public int getCharglock_app_featured_status() {
        return charglock_app_featured_status;
    }

    public void setCharglock_app_featured_status(int charglock_app_featured_status) {
        this.charglock_app_featured_status = charglock_app_featured_status;
    }

    public int getCharglock_checkbox_status() {
        return charglock_checkbox_status;
    }

    public void setCharglock_checkbox_status(int charglock_checkbox_status) {
        this.charglock_checkbox_status = charglock_checkbox_status;
    }

    public int getCharglock_ad_status() {
        return charglock_ad_status;
    }

    public void setCharglock_ad_status(int charglock_ad_status) {
        this.charglock_ad_status = charglock_ad_status;
    }

    public int getIncentive_ad_status() {
        return incentive_ad_status;
    }

    public void setIncentive_ad_status(int incentive_ad_status) {
        this.incentive_ad_status = incentive_ad_status;
    }

    public int getIncentive_ad_status_number() {
        return incentive_ad_status_number;
    }

    public void setIncentive_ad_status_number(int incentive_ad_status_number) {
        this.incentive_ad_status_number = incentive_ad_status_number;
    }

    public String getMaterialpro_status() {
        return materialpro_status;
    }

    public void setMaterialpro_status(String materialpro_status) {
        this.materialpro_status = materialpro_status;
    }

    /**
     * Only a value of exactly 1 gives true. A server value of 2 or 0, or a missing key (which
     * optInt turns into 0), gives false.
     */
    public boolean isOpenInstallReferrer(){
        return buying_user_status == 1;
    }
    /**
     * Despite the getter name this returns a boolean, not the stored int. It is true only when
     * retain_window_status is 1.
     */
    public boolean getRetain_window_status(){
        return retain_window_status == 1;
    }

    public int getExitappChooseStatus() {
        return exitappChooseStatus;
    }

    public void setExitappChooseStatus(int exitappChooseStatus) {
        this.exitappChooseStatus = exitappChooseStatus;
    }

    /**
     * This is the only accessor for buying_user_status. Reads go through isOpenInstallReferrer or
     * the public field.
     */
    public void setBuying_user_status(int buying_user_status) {
        this.buying_user_status = buying_user_status;
    }
}
