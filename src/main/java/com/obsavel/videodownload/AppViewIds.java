package com.obsavel.videodownload;

import com.twitter.videodownload.videodownloaderfortwitter.R;

/** The view ids of the downloader's list rows, as R gives them. */
public final class AppViewIds {
    private AppViewIds() {
    }

    public static final int btnItemDownloadAgain = R.id.btnItemDownloadAgain;
    public static final int btnItemDownloadingDel = R.id.btnItemDownloadingDel;
    public static final int cbItemUserDynamicSelect = R.id.cbItemUserDynamicSelect;
    public static final int ivItemDownloadingCover = R.id.ivItemDownloadingCover;
    public static final int ivItemDownloadingTag = R.id.ivItemDownloadingTag;
    public static final int ivItemDownloadingVideoTag = R.id.ivItemDownloadingVideoTag;
    public static final int ivItemFollowing = R.id.ivItemFollowing;
    public static final int ivItemUserDynamic = R.id.ivItemUserDynamic;
    public static final int ivItemUserDynamicType = R.id.ivItemUserDynamicType;
    public static final int ivItemUserTrayEdge = R.id.ivItemUserTrayEdge;
    public static final int rlItemDownloadRecordAds = R.id.rlItemDownloadRecordAds;
    public static final int tvItemDownloadingName = R.id.tvItemDownloadingName;
    public static final int tvItemFullName = R.id.tvItemFullName;
    public static final int tvItemTime = R.id.tvItemTime;
    public static final int tvItemUserEdgeTitle = R.id.tvItemUserEdgeTitle;
    public static final int tvItemUserLastUpdate = R.id.tvItemUserLastUpdate;
    public static final int tvItemUserName = R.id.tvItemUserName;
    public static final int viewItemDownloadingShade = R.id.viewItemDownloadingShade;
    public static final int clInstructionsDetailShare = R.id.clInstructionsDetailShare;
    public static final int ibInstructionsBack = R.id.ibInstructionsBack;
    public static final int ivInstructionsDetailStep1 = R.id.ivInstructionsDetailStep1;
    public static final int ivInstructionsDetailStep2 = R.id.ivInstructionsDetailStep2;
    public static final int tvInstructionsDetailStep1 = R.id.tvInstructionsDetailStep1;
    public static final int tvInstructionsDetailStep2 = R.id.tvInstructionsDetailStep2;
    public static final int tvInstructionsDownloadFromFacebook = R.id.tvInstructionsDownloadFromFacebook;
    public static final int tvInstructionsDownloadFromInstagram = R.id.tvInstructionsDownloadFromInstagram;
    public static final int tvInstructionsDownloadFromTiktok = R.id.tvInstructionsDownloadFromTiktok;
    public static final int rvDownloading = R.id.rvDownloading;
    public static final int srlHistory = R.id.srlHistory;
    public static final int rvHistory = R.id.rvHistory;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tvNo = R.id.tvNo;
    public static final int tvYes = R.id.tvYes;
    public static final int etContent = R.id.etContent;
    public static final int tvCancel = R.id.tvCancel;
    public static final int tvOk = R.id.tvOk;
    public static final int tbLDownloadInfo = R.id.tbLDownloadInfo;
    public static final int llHomeLoginIns = R.id.llHomeLoginIns;
    public static final int llHomeLoginFacebook = R.id.llHomeLoginFacebook;
    public static final int etUrlDownload = R.id.etUrlDownload;
    public static final int tv_loading_des = R.id.tv_loading_des;
    public static final int rlItemUrlDownloadAds = R.id.rlItemUrlDownloadAds;
    public static final int btnSure = R.id.btnSure;
    public static final int ibUrlDel = R.id.ibUrlDel;
    public static final int svFacebookFragmentContent = R.id.svFacebookFragmentContent;
    public static final int btnDisclaimerConfirm = R.id.btnDisclaimerConfirm;
    public static final int ivNavigationDownloadFromFacebookSelected = R.id.ivNavigationDownloadFromFacebookSelected;
    public static final int ivNavigationDownloadFromInsSelected = R.id.ivNavigationDownloadFromInsSelected;
    public static final int ivNavigationDownloadFromTiktokSelected = R.id.ivNavigationDownloadFromTiktokSelected;
    public static final int llNavigationDownloadFromFacebook = R.id.llNavigationDownloadFromFacebook;
    public static final int llNavigationDownloadFromInstagram = R.id.llNavigationDownloadFromInstagram;
    public static final int llNavigationDownloadFromTiktok = R.id.llNavigationDownloadFromTiktok;
    public static final int llNavigationMoreApps = R.id.llNavigationMoreApps;
    public static final int tvDisclaimer = R.id.tvDisclaimer;
    public static final int tvNavigationAgreement = R.id.tvNavigationAgreement;
    public static final int tvNavigationDownloadLocationPath = R.id.tvNavigationDownloadLocationPath;
    public static final int tvNavigationInstruction = R.id.tvNavigationInstruction;
    public static final int tvNavigationPrivacy = R.id.tvNavigationPrivacy;
    public static final int tvNavigationShareApp = R.id.tvNavigationShareApp;
    public static final int tvRateUs = R.id.tvRateUs;
    public static final int toolBarMoreApps = R.id.toolBarMoreApps;
    public static final int rvMoreApps = R.id.rvMoreApps;
    public static final int toolBarSetPin = R.id.toolBarSetPin;
    public static final int etPassword = R.id.etPassword;
    public static final int toolBarSafeAdd = R.id.toolBarSafeAdd;
    public static final int rvSafeAdd = R.id.rvSafeAdd;
    public static final int btnSafeAdd = R.id.btnSafeAdd;
    public static final int ivVideoThumb = R.id.ivVideoThumb;
    public static final int tvVideoPlay = R.id.tvVideoPlay;
    public static final int vpShowPhoto = R.id.vpShowPhoto;
    public static final int tvShowPhotoTitle = R.id.tvShowPhotoTitle;
    public static final int toolBarPutPin = R.id.toolBarPutPin;
    public static final int tvPutPinForget = R.id.tvPutPinForget;
    public static final int llSplashDefault = R.id.llSplashDefault;
    public static final int rlSplashScreenAd = R.id.rlSplashScreenAd;
    public static final int btnSplashSkip = R.id.btnSplashSkip;
}
