/*
 * Turns a server JSON reply into ad channel lists for several app screens, plus status flags and
 * subscription strings, through the static parseShuffleInfo. Each list comes from a JSON array
 * whose entries carry an ad_id and a name, and is stored through its setter. Int flags count as on
 * only when equal to 1, which helpers such as isOpenInstallReferrer check. The parser does not
 * read the charglock values, exitappChooseStatus, materialpro_status or the sticker value, so they
 * keep Java defaults until a caller sets them. A failure part way through returns the object with
 * only the fields filled before it.
 */
package com.obsavel.videodownload.VsCommunity.entity;

import android.text.TextUtils;

import core.ad.channel.entity.AdChannel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取广告渠道返回的json解析bean
 **/


public class ShuffleAdResponse {
    /**
     * This is read with optInt, so a missing or non-numeric guideType becomes 0.
     */
    public int guideType;


    public int retain_window_status;//获取挽留弹窗状态1打开0关闭


    /**
     * 获取广告渠道，判断是否是google Referrer
     */
    public int buying_user_status;
    public List<AdChannel> downCompleteAccSuportAdChannelsList;
    //下载完成页获取广告渠道
    public List<AdChannel> mainBannerSuportAdChannelsList;
    //主页获取广告渠道
    public List<AdChannel> playCompleteAccSuportAdChannelsList;
    //播放完成广告渠道数据
    public List<AdChannel> mStudioAdList;
    /**
     * This list is filled from the JSON key homeScreenSuportAdChannelsList, not from a key
     * matching its own name.
     */
    public List<AdChannel> mMainAdList;

    public double stickerClickSuportAdChannelsFlowVal;

    public double getStickerClickSuportAdChannelsFlowVal() {
        return stickerClickSuportAdChannelsFlowVal;
    }

    public void setStickerClickSuportAdChannelsFlowVal(double stickerClickSuportAdChannelsFlowVal) {
        this.stickerClickSuportAdChannelsFlowVal = stickerClickSuportAdChannelsFlowVal;
    }

    /**
     * Holds the channels parsed from the mystudiochannellist key; it is null when that key is
     * missing or its array is empty.
     */
    public List<AdChannel> getStudioAdList() {
        return mStudioAdList;
    }

    public void setStudioAdList(List<AdChannel> studioAdList) {
        this.mStudioAdList = studioAdList;
    }

    public List<AdChannel> getmMainAdList() {
        return mMainAdList;
    }

    public void setmMainAdList(List<AdChannel> addleylist) {
        this.mMainAdList = addleylist;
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

    public List<AdChannel> getMainBannerSuportAdChannelsList() {
        return mainBannerSuportAdChannelsList;
    }

    public void setMainBannerSuportAdChannelsList(List<AdChannel> mainBannerSuportAdChannelsList) {
        this.mainBannerSuportAdChannelsList = mainBannerSuportAdChannelsList;
    }

    public int exitappChooseStatus;

    public String app_featured_status;

    public String getApp_featured_status() {
        return app_featured_status;
    }

    public void setApp_featured_status(String app_featured_status) {
        this.app_featured_status = app_featured_status;
    }

    public int getExitappChooseStatus() {
        return exitappChooseStatus;
    }

    /**
     * Returns true only when the stored value is exactly 1. The 0 that optInt gives for a missing
     * key reads as false, and so does a value such as 2.
     */
    public boolean getRetain_window_status() {
        return retain_window_status == 1;
    }

    public void setExitappChooseStatus(int exitappChooseStatus) {
        this.exitappChooseStatus = exitappChooseStatus;
    }

    public String materialpro_status;

    public String getMaterialpro_status() {
        return materialpro_status;
    }

    public void setMaterialpro_status(String materialpro_status) {
        this.materialpro_status = materialpro_status;
    }


    //是否开启谷歌数据抓取
    public boolean isOpenInstallReferrer() {
        // Uses the same rule as getRetain_window_status: buying_user_status 1 gives true, while 0
        // (also the result for a missing key) or any other number gives false.
        return buying_user_status == 1;
    }

    public void setBuying_user_status(int buying_user_status) {
        this.buying_user_status = buying_user_status;
    }


    public int charglock_checkbox_status;

    public int charglock_app_featured_status;

    public int charglock_country_status;
    public int charglock_ad_status;

    public int getCharglock_ad_status() {
        return charglock_ad_status;
    }

    public void setCharglock_ad_status(int charglock_ad_status) {
        this.charglock_ad_status = charglock_ad_status;
    }


    public int getCharglock_checkbox_status() {
        return charglock_checkbox_status;
    }

    public void setCharglock_checkbox_status(int charglock_checkbox_status) {
        this.charglock_checkbox_status = charglock_checkbox_status;
    }


    public int getCharglock_app_featured_status() {
        return charglock_app_featured_status;
    }

    public void setCharglock_app_featured_status(int charglock_app_featured_status) {
        this.charglock_app_featured_status = charglock_app_featured_status;
    }


    public int getCharglock_country_status() {
        return charglock_country_status;
    }

    public void setCharglock_country_status(int charglock_country_status) {
        this.charglock_country_status = charglock_country_status;
    }

    //可为空
    public String ordinaryForever;
    public String ordinaryMonth;
    public String ordinaryWeek;
    public String ordinaryYear;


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

    public String getOrdinaryYear() {
        return ordinaryYear;
    }

    public void setOrdinaryYear(String ordinaryYear) {
        this.ordinaryYear = ordinaryYear;
    }

    /**
     * Returns null for a null or empty string, and also when the text is not valid JSON, because
     * that exception comes before response is created. After the object exists, any JSONException
     * from a later step is caught and printed, and the partly filled response is returned. Callers
     * must therefore handle both a null result and unset fields.
     */
    public static ShuffleAdResponse parseShuffleInfo(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        ShuffleAdResponse response = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            response = new ShuffleAdResponse();


            // An empty array leaves this list null even though there is no else branch, because
            // response has just been created; the blocks below set null explicitly for the same
            // case.
            if (jsonObject.has("homeScreenSuportAdChannelsList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("homeScreenSuportAdChannelsList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    ArrayList<AdChannel> adlist = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);

                        AdChannel ad = new AdChannel();
                        // getString throws if an entry has no ad_id or no name. That skips this
                        // list and every step after it, so one bad entry here leaves the
                        // subscription strings and the status ints unset.
                        ad.adId = obj.getString("ad_id");
                        ad.name = obj.getString("name");
                        adlist.add(ad);
                    }
                    response.setmMainAdList(adlist);
                }
            }

            // has() is also true for a key whose value is JSON null, and getJSONArray then throws,
            // which ends the parse in the same way as a bad entry.
            if (jsonObject.has("mystudiochannellist")) {
                JSONArray jsonArray = jsonObject.getJSONArray("mystudiochannellist");
                if (jsonArray != null && jsonArray.length() > 0) {
                    ArrayList<AdChannel> adlist = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);

                        AdChannel ad = new AdChannel();
                        ad.adId = obj.getString("ad_id");
                        ad.name = obj.getString("name");
                        adlist.add(ad);
                    }
                    response.setStudioAdList(adlist);
                } else {
                    response.setStudioAdList(null);
                }
            }

            if (jsonObject.has("mainBannerSuportAdChannelsList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("mainBannerSuportAdChannelsList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    ArrayList<AdChannel> adlist = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);

                        AdChannel ad = new AdChannel();
                        ad.adId = obj.getString("ad_id");
                        ad.name = obj.getString("name");
                        adlist.add(ad);
                    }
                    response.setMainBannerSuportAdChannelsList(adlist);
                } else {
                    response.setMainBannerSuportAdChannelsList(null);
                }
            }


            if (jsonObject.has("mainBannerSuportAdChannelsList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("mainBannerSuportAdChannelsList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    ArrayList<AdChannel> adlist = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);

                        AdChannel ad = new AdChannel();
                        ad.adId = obj.getString("ad_id");
                        ad.name = obj.getString("name");
                        adlist.add(ad);
                    }
                    response.setMainBannerSuportAdChannelsList(adlist);
                } else {
                    response.setMainBannerSuportAdChannelsList(null);
                }
            }

            if (jsonObject.has("playCompleteAccSuportAdChannelsList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("playCompleteAccSuportAdChannelsList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    ArrayList<AdChannel> adlist = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);

                        AdChannel ad = new AdChannel();
                        ad.adId = obj.getString("ad_id");
                        ad.name = obj.getString("name");
                        adlist.add(ad);
                    }
                    response.setPlayCompleteAccSuportAdChannelsList(adlist);
                } else {
                    response.setPlayCompleteAccSuportAdChannelsList(null);
                }
            }


            // As in the other list blocks, a present but empty array stores null, so callers get
            // null here rather than an empty list.
            if (jsonObject.has("downCompleteAccSuportAdChannelsList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("downCompleteAccSuportAdChannelsList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    ArrayList<AdChannel> adlist = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);

                        AdChannel ad = new AdChannel();
                        ad.adId = obj.getString("ad_id");
                        ad.name = obj.getString("name");
                        adlist.add(ad);
                    }
                    response.setDownCompleteAccSuportAdChannelsList(adlist);
                } else {
                    response.setDownCompleteAccSuportAdChannelsList(null);
                }
            }

            // The field is set only when the key is present and stays null otherwise; getString
            // returns a non-string value such as a number as its text.
            if (jsonObject.has("app_featured_status")) {
                String app_featured_status = jsonObject.getString("app_featured_status");
                response.setApp_featured_status(app_featured_status);
            }

            // optString returns an empty string rather than null for a missing key, so these four
            // fields hold empty strings when the reply leaves them out.
            response.setOrdinaryForever(jsonObject.optString("ordinaryForever"));
            response.setOrdinaryYear(jsonObject.optString("ordinaryYear"));
            response.setOrdinaryMonth(jsonObject.optString("ordinaryMonth"));
            response.setOrdinaryWeek(jsonObject.optString("ordinaryWeek"));

            // optInt returns 0 for a missing key, so an absent flag reads as off in the boolean
            // helpers. These reads come last, so any earlier exception also leaves all three at 0.
            response.guideType = jsonObject.optInt("guideType");
            response.buying_user_status = jsonObject.optInt("buying_user_status");
            response.retain_window_status = jsonObject.optInt("retain_window_status");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
