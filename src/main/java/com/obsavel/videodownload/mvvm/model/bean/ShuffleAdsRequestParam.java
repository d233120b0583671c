/*
 * Gathers the parameters of one ad-configuration request: the app's own identity (package name,
 * channel code, version code and name, module), one String per ad slot, and three int flags. Every
 * value sits in a public field and can also be reached through a getter and setter that store and
 * return it unchanged, with no checks, so null or empty values pass through exactly as given.
 * Strings start as null and ints as 0 until a caller sets them, and the class also inherits
 * whatever BaseRequestParam declares.
 */
package com.obsavel.videodownload.mvvm.model.bean;

import com.obsavel.videodownload.VsCommunity.entity.BaseRequestParam;

/**
 * Subclasses BaseRequestParam, so an instance carries the inherited request state as well; every
 * setter declared here writes only a field of this class, never an inherited one.
 */
public class ShuffleAdsRequestParam extends BaseRequestParam {


    /**
     * A static final int with a literal value is a compile-time constant, so code that reads it
     * has 1 copied in when it is compiled; changing the value requires recompiling those callers,
     * not only this class.
     */
    public static final int GET_NEW_REQUEST_DATA = 1;

    /**
     * Held as an int rather than a boolean, so values other than 0 and 1 are accepted; it reads 0
     * until setIsNeedZonecode or a direct field write changes it.
     */
    public int isNeedZonecode;

    //应用包名
    public String pkgName;

    //渠道code
    public String umengChannel;

    //应用版本号
    public int appVerCode;

    //应用版本名
    public String appVerName;

    /**
     * Has no default value: it stays null unless set, and getModule returns it exactly as stored.
     */
    public String module;

    /**
     * Two getter and setter pairs, spelled Supported and Suported, both read and write this one
     * field, so a value set through either spelling is what both getters return.
     */
    public String materialSupportedChannels;//精选素材广告位

    /**
     * Like every slot field here, this is stored as an opaque string; nothing in this class
     * splits, trims or validates it, so its format is agreed only between the code that fills it
     * and the code that reads the request.
     */
    public String materiallistSupportedChannels;//素材分类列表广告

    public String mystudioSupportedChannels;//我的工作室列表广告

    public String stickerSelectSupportedChannels;//添加字幕贴图广告

    public String shareSuportedChannels;//分享界面广告位

    public String exitappSuportedChannels;//退出弹框广告位

    public String mainBannerSuportAdChannels;//发现页banner广告位

    /**
     * Kept apart from startScreenAccSuportAdChannels and the other slots: each slot is its own
     * field with its own accessor pair, so filling one never fills another.
     */
    public String downCompleteAccSuportAdChannels;//下载完成页广告位

    public String startScreenAccSuportAdChannels;//启动页插屏广告位

    /**
     * Separate from chargLockSuportAdChannels below; the two fields have their own accessors and
     * never share a value.
     */
    public String chargLockAppFeaturedSuportAdChannels;//锁屏应用推荐位

    public String appFeaturedSuportAdChannels;//精选应用推荐位

    public String shootResultIncentiveSuportAdChannels;//拍摄结果页激励视频广告位

    public String exportingSuportAdChannels;//导出弹窗数字钱激励视频广告位

    public String chargLockSuportAdChannels;//锁屏剩余个性锁屏广告位

    public String homeScreenSuportAdChannels;//工具页置顶广告位

    //键盘贴图广告位
    public String stickerClickSuportAdChannels;

    /**
     * Has no note of its own; like the other slot strings it is null until
     * setSlotMachineAccSuportAdChannels or a direct write fills it.
     */
    public String slotMachineAccSuportAdChannels;

    /**
     * An int flag, 0 by default; the class does not restrict it to 0 or 1.
     */
    public int isFirstOpenApp;

    /**
     * Follows the same rules as isFirstOpenApp: it defaults to 0, and any int is stored as given.
     */
    public int isNotShuffle;


    public String playCompleteAccSuportAdChannels;

    /**
     * Independent of playCompleteAccSuportAdChannels; setting one leaves the other null.
     */
    public String recordCompleteAccSuportAdChannels;


    //抠图
    @Deprecated
    public String cuttingAccSuportAdChannels;
    //定制水印
    @Deprecated
    public String customWaterIncentiveAccSuportAdChannels;

    //水印激励广告
    @Deprecated
    public String waterIncentiveAccSuportAdChannels;
    //拖尾激励广告
    @Deprecated
    public String tailoringAccSuportAdChannels;

    //四个马赛克
    @Deprecated
    public String mosaicIncentiveAccSuportAdChannels;

    //1080p视频激励广告位
    @Deprecated
    public String incentive1080pAccSuportAdChannels;

    //gif视频激励广告位
    public String gifIncentiveAccSuportAdChannels;

    //换肤激励广告
    @Deprecated
    public String thematicskinAccSuportAdChannels;

    // 素材激励广告
    @Deprecated
    public String materialIncentiveAccSuportAdChannels;
    //拍摄素材激励广告
    public String shootMaterialIncentiveAccSuportAdChannels;

    // 压缩激励广告
    @Deprecated
    public String compressAccSuportAdChannels;

    /**
     * Stored as given, with no fallback to another slot field when it is null.
     */
    public String exportResultScreenAccSuportAdChannels;


    //工具页的工具点开之后的落地页原生广告
    public String toolNativeAccSuportAdChannels;

    //工具页的功能解锁广告位
    public String toolUnlockAccSuportAdChannels;

    //新版激励页广告位
    public String incentiveScreenAccSuportAdChannels;

    /**
     * Null until setMaterialDownAccSuportAdChannels fills it; no other field feeds it.
     */
    public String materialDownAccSuportAdChannels;


    /**
     * Getters in this class return the field as stored, with no copy or default, so an unset slot
     * comes back as null.
     */
    public String getMystudioSupportedChannels() {
        return mystudioSupportedChannels;
    }

    /**
     * Setters assign without checks, so passing null clears the slot and a later getter returns
     * null.
     */
    public void setMystudioSupportedChannels(String mystudioSupportedChannels) {
        this.mystudioSupportedChannels = mystudioSupportedChannels;
    }

    public String getMateriallistSupportedChannels() {
        return materiallistSupportedChannels;
    }

    public void setMateriallistSupportedChannels(String materiallistSupportedChannels) {
        this.materiallistSupportedChannels = materiallistSupportedChannels;
    }

    public String getMaterialSupportedChannels() {
        return materialSupportedChannels;
    }

    public void setMaterialSupportedChannels(String materialSupportedChannels) {
        this.materialSupportedChannels = materialSupportedChannels;
    }

    /**
     * Second spelling of the accessor for materialSupportedChannels; it returns the very same
     * field as getMaterialSupportedChannels.
     */
    public String getMaterialSuportedChannels() {
        return materialSupportedChannels;
    }

    /**
     * Writes the same field as setMaterialSupportedChannels, so whichever of the two runs last
     * decides the stored value.
     */
    public void setMaterialSuportedChannels(String materialSupportedChannels) {
        this.materialSupportedChannels = materialSupportedChannels;
    }

    /**
     * 工具页功能集合点开之后的原生广告的channel
     */
    public String getToolNativeAccSuportAdChannels() {
        // Returns whatever was last written, whether through the setter below or straight into the
        // public field, since both reach the same storage.
        return toolNativeAccSuportAdChannels;
    }

    public void setToolNativeAccSuportAdChannels(String toolNativeAccSuportAdChannels) {
        this.toolNativeAccSuportAdChannels = toolNativeAccSuportAdChannels;
    }

    public String getToolUnlockAccSuportAdChannels() {
        return toolUnlockAccSuportAdChannels;
    }

    public void setToolUnlockAccSuportAdChannels(String toolUnlockAccSuportAdChannels) {
        this.toolUnlockAccSuportAdChannels = toolUnlockAccSuportAdChannels;
    }

    public String getIncentiveScreenAccSuportAdChannels() {
        return incentiveScreenAccSuportAdChannels;
    }

    public void setIncentiveScreenAccSuportAdChannels(String incentiveScreenAccSuportAdChannels) {
        this.incentiveScreenAccSuportAdChannels = incentiveScreenAccSuportAdChannels;
    }


    public String getExportResultScreenAccSuportAdChannels() {
        return exportResultScreenAccSuportAdChannels;
    }

    public void setExportResultScreenAccSuportAdChannels(String exportResultScreenAccSuportAdChannels) {
        this.exportResultScreenAccSuportAdChannels = exportResultScreenAccSuportAdChannels;
    }


    public String getSlotMachineAccSuportAdChannels() {
        return slotMachineAccSuportAdChannels;
    }

    public void setSlotMachineAccSuportAdChannels(String slotMachineAccSuportAdChannels) {
        this.slotMachineAccSuportAdChannels = slotMachineAccSuportAdChannels;
    }


    public String getStickerClickSuportAdChannels() {
        return stickerClickSuportAdChannels;
    }

    public void setStickerClickSuportAdChannels(String stickerClickSuportAdChannels) {
        this.stickerClickSuportAdChannels = stickerClickSuportAdChannels;
    }

    public String getAppFeaturedSuportAdChannels() {
        return appFeaturedSuportAdChannels;
    }

    public void setAppFeaturedSuportAdChannels(String appFeaturedSuportAdChannels) {
        this.appFeaturedSuportAdChannels = appFeaturedSuportAdChannels;
    }

    public String getChargLockSuportAdChannels() {
        return chargLockSuportAdChannels;
    }

    public void setChargLockSuportAdChannels(String chargLockSuportAdChannels) {
        this.chargLockSuportAdChannels = chargLockSuportAdChannels;
    }

    /**
     * Returns the raw int; callers decide what a nonzero value means, since the class never
     * interprets it.
     */
    public int getIsNeedZonecode() {
        return isNeedZonecode;
    }

    public void setIsNeedZonecode(int isNeedZonecode) {
        this.isNeedZonecode = isNeedZonecode;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getUmengChannel() {
        return umengChannel;
    }

    public void setUmengChannel(String umengChannel) {
        this.umengChannel = umengChannel;
    }

    public int getAppVerCode() {
        return appVerCode;
    }

    public void setAppVerCode(int appVerCode) {
        this.appVerCode = appVerCode;
    }

    public String getAppVerName() {
        return appVerName;
    }

    public void setAppVerName(String appVerName) {
        this.appVerName = appVerName;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getMainBannerSuportAdChannels() {
        return mainBannerSuportAdChannels;
    }

    public void setMainBannerSuportAdChannels(String mainBannerSuportAdChannels) {
        this.mainBannerSuportAdChannels = mainBannerSuportAdChannels;
    }

    public String getExportingSuportAdChannels() {
        return exportingSuportAdChannels;
    }

    public void setExportingSuportAdChannels(String exportingSuportAdChannels) {
        this.exportingSuportAdChannels = exportingSuportAdChannels;
    }

    public String getStickerSelectSupportedChannels() {
        return stickerSelectSupportedChannels;
    }

    public void setStickerSelectSupportedChannels(String stickerSelectSupportedChannels) {
        this.stickerSelectSupportedChannels = stickerSelectSupportedChannels;
    }

    public String getDownCompleteAccSuportAdChannels() {
        return downCompleteAccSuportAdChannels;
    }

    public void setDownCompleteAccSuportAdChannels(String downCompleteAccSuportAdChannels) {
        this.downCompleteAccSuportAdChannels = downCompleteAccSuportAdChannels;
    }

    public String getStartScreenAccSuportAdChannels() {
        return startScreenAccSuportAdChannels;
    }

    public void setStartScreenAccSuportAdChannels(String startScreenAccSuportAdChannels) {
        this.startScreenAccSuportAdChannels = startScreenAccSuportAdChannels;
    }

    public String getChargLockAppFeaturedSuportAdChannels() {
        return chargLockAppFeaturedSuportAdChannels;
    }

    public void setChargLockAppFeaturedSuportAdChannels(String chargLockAppFeaturedSuportAdChannels) {
        this.chargLockAppFeaturedSuportAdChannels = chargLockAppFeaturedSuportAdChannels;
    }


    public String getCuttingAccSuportAdChannels() {
        return cuttingAccSuportAdChannels;
    }

    public void setCuttingAccSuportAdChannels(String cuttingAccSuportAdChannels) {
        this.cuttingAccSuportAdChannels = cuttingAccSuportAdChannels;
    }

    public String getCustomWaterIncentiveAccSuportAdChannels() {
        return customWaterIncentiveAccSuportAdChannels;
    }

    public void setCustomWaterIncentiveAccSuportAdChannels(String customWaterIncentiveAccSuportAdChannels) {
        this.customWaterIncentiveAccSuportAdChannels = customWaterIncentiveAccSuportAdChannels;
    }


    public String getWaterIncentiveAccSuportAdChannels() {
        return waterIncentiveAccSuportAdChannels;
    }

    public void setWaterIncentiveAccSuportAdChannels(String waterIncentiveAccSuportAdChannels) {
        this.waterIncentiveAccSuportAdChannels = waterIncentiveAccSuportAdChannels;
    }

    public String getTailoringAccSuportAdChannels() {
        return tailoringAccSuportAdChannels;
    }

    public void setTailoringAccSuportAdChannels(String tailoringAccSuportAdChannels) {
        this.tailoringAccSuportAdChannels = tailoringAccSuportAdChannels;
    }

    public String getMosaicIncentiveAccSuportAdChannels() {
        return mosaicIncentiveAccSuportAdChannels;
    }

    public void setMosaicIncentiveAccSuportAdChannels(String mosaicIncentiveAccSuportAdChannels) {
        this.mosaicIncentiveAccSuportAdChannels = mosaicIncentiveAccSuportAdChannels;
    }


    public String getGifIncentiveAccSuportAdChannels() {
        return gifIncentiveAccSuportAdChannels;
    }

    public void setGifIncentiveAccSuportAdChannels(String gifIncentiveAccSuportAdChannels) {
        this.gifIncentiveAccSuportAdChannels = gifIncentiveAccSuportAdChannels;
    }


    public String getThematicskinAccSuportAdChannels() {
        return thematicskinAccSuportAdChannels;
    }

    public void setThematicskinAccSuportAdChannels(String thematicskinAccSuportAdChannels) {
        this.thematicskinAccSuportAdChannels = thematicskinAccSuportAdChannels;
    }

    public String getMaterialIncentiveAccSuportAdChannels() {
        return materialIncentiveAccSuportAdChannels;
    }

    public void setMaterialIncentiveAccSuportAdChannels(String materialIncentiveAccSuportAdChannels) {
        this.materialIncentiveAccSuportAdChannels = materialIncentiveAccSuportAdChannels;
    }

    public String getExitappSuportedChannels() {
        return exitappSuportedChannels;
    }

    public void setExitappSuportedChannels(String exitappSuportedChannels) {
        this.exitappSuportedChannels = exitappSuportedChannels;
    }


    public String getPlayCompleteAccSuportAdChannels() {
        return playCompleteAccSuportAdChannels;
    }

    public void setPlayCompleteAccSuportAdChannels(String playCompleteAccSuportAdChannels) {
        this.playCompleteAccSuportAdChannels = playCompleteAccSuportAdChannels;
    }

    public String getShareSuportedChannels() {
        return shareSuportedChannels;
    }

    public void setShareSuportedChannels(String shareSuportedChannels) {
        this.shareSuportedChannels = shareSuportedChannels;

    }

    public int getIsFirstOpenApp() {
        return isFirstOpenApp;
    }

    /**
     * Stores any int, including negatives, unchanged; nothing clamps it to a flag range.
     */
    public void setIsFirstOpenApp(int isFirstOpenApp) {
        this.isFirstOpenApp = isFirstOpenApp;

    }

    public int getIsNotShuffle() {
        return isNotShuffle;
    }

    public void setIsNotShuffle(int isNotShuffle) {
        this.isNotShuffle = isNotShuffle;

    }

    public String getShootResultIncentiveSuportAdChannels() {
        return shootResultIncentiveSuportAdChannels;
    }

    public void setShootResultIncentiveSuportAdChannels(String shootResultIncentiveSuportAdChannels) {
        this.shootResultIncentiveSuportAdChannels = shootResultIncentiveSuportAdChannels;
    }

    /**
     * shootMaterialIncentiveAccSuportAdChannels is also not deprecated, so it stays usable without
     * warnings alongside the deprecated materialIncentive slot.
     */
    public String getShootMaterialIncentiveAccSuportAdChannels() {
        return shootMaterialIncentiveAccSuportAdChannels;
    }

    public void setShootMaterialIncentiveAccSuportAdChannels(String shootMaterialIncentiveAccSuportAdChannels) {
        this.shootMaterialIncentiveAccSuportAdChannels = shootMaterialIncentiveAccSuportAdChannels;
    }

    public String getIncentive1080pAccSuportAdChannels() {
        return incentive1080pAccSuportAdChannels;
    }

    public void setIncentive1080pAccSuportAdChannels(String incentive1080pAccSuportAdChannels) {
        this.incentive1080pAccSuportAdChannels = incentive1080pAccSuportAdChannels;
    }


    /**
     * A deprecated slot whose accessors still work; reading it returns null unless something sets
     * it.
     */
    public String getCompressAccSuportAdChannels() {
        return compressAccSuportAdChannels;
    }

    public void setCompressAccSuportAdChannels(String compressAccSuportAdChannels) {
        this.compressAccSuportAdChannels = compressAccSuportAdChannels;
    }


    public String getRecordCompleteAccSuportAdChannels() {
        return recordCompleteAccSuportAdChannels;
    }

    public void setRecordCompleteAccSuportAdChannels(String recordCompleteAccSuportAdChannels) {
        this.recordCompleteAccSuportAdChannels = recordCompleteAccSuportAdChannels;
    }

    public String getHomeScreenSuportAdChannels() {
        return homeScreenSuportAdChannels;
    }

    public void setHomeScreenSuportAdChannels(String homeScreenSuportAdChannels) {
        this.homeScreenSuportAdChannels = homeScreenSuportAdChannels;
    }

    /**
     * Final accessor pair of the class, with the same store-and-return behaviour as all the
     * others.
     */
    public String getMaterialDownAccSuportAdChannels() {
        return materialDownAccSuportAdChannels;
    }

    public void setMaterialDownAccSuportAdChannels(String materialDownAccSuportAdChannels) {
        this.materialDownAccSuportAdChannels = materialDownAccSuportAdChannels;
    }
}
