/*
 * Mutable bean describing an ad by type, description and package names. Fields start as an empty
 * string and an empty list rather than null, and setAdPackages stores the caller's list itself, so
 * later changes to that list show through getAdPackages.
 */
package com.obsavel.videodownload.ads.enjoy.bean;

import java.util.ArrayList;

public final class AdInfo {


    public String adType = "";

    public String adDes = "";

    public ArrayList<String> adPackages = new ArrayList<>();

    public final String getAdDes() {
        return adDes;
    }

    public final ArrayList<String> getAdPackages() {
        return adPackages;
    }

    public final String getAdType() {
        return adType;
    }

    public final void setAdDes(String adDes) {
        this.adDes = adDes;
    }

    public final void setAdPackages(ArrayList<String> adPackages) {
        this.adPackages = adPackages;
    }

    public final void setAdType(String adType) {
        this.adType = adType;
    }
}
