/*
 * Mutable bean for one splash ad image: an id, a numeric type with a text value, an image URL, a
 * deeplink, display size and an attached NativeAd. The five-argument constructor fills the
 * identity and link fields; size comes separately through setWidthHeight or the setters, and
 * nativeAd is attached afterwards.
 */
package com.obsavel.videodownload.ads.enjoy.bean;

import com.enjoy.ads.NativeAd;

public class SplashImageInfo {

    public int id;
    public int adType;
    public String adTypeValue;
    public String imageUrl;
    public String adDeeplink;
    public int width;
    public int height;
    public NativeAd nativeAd;

    public String getAdDeeplink() {
        return adDeeplink;
    }

    public void setAdDeeplink(String adDeeplink) {
        this.adDeeplink = adDeeplink;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdTypeValue() {
        return adTypeValue;
    }

    public void setAdTypeValue(String adTypeValue) {
        this.adTypeValue = adTypeValue;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public SplashImageInfo() {
    }

    /**
     * Leaves width and height at 0 and nativeAd null; note that adTypeValue comes third here,
     * before imageUrl.
     */
    public SplashImageInfo(int id, int adType, String adTypeValue, String imageUrl,
                           String adDeeplink) {
        this.id = id;
        this.adType = adType;
        this.imageUrl = imageUrl;
        this.adDeeplink = adDeeplink;
        this.adTypeValue = adTypeValue;
    }

    /**
     * Takes width first, then height, and sets both together.
     */
    public void setWidthHeight(int width,int height){
        this.height = height;
        this.width = width;
    }



}
