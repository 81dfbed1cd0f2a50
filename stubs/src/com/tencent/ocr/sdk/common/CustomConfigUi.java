package com.tencent.ocr.sdk.common;

/** Stand-in for the OCR SDK's camera screen settings; -2 is "not set", as the SDK's screens read it. */
public class CustomConfigUi {
    public boolean isShowTitleBar() {
        return true;
    }

    public String getTitleBarText() {
        return null;
    }

    public int getTitleColor() {
        return -2;
    }

    public int getPortraitLayoutResId() {
        return -2;
    }

    public int getLandscapeLayoutResId() {
        return -2;
    }

    public boolean isShowIdcardLogo() {
        return true;
    }

    public boolean isOnIdCardMode() {
        return false;
    }

    public boolean isLandscape() {
        return false;
    }

    public boolean isRemoveAlbum() {
        return false;
    }

    public boolean isRemoveFlash() {
        return false;
    }

    public boolean isShowTips() {
        return true;
    }

    public String getShowTipsText() {
        return null;
    }

    public boolean isShowTipsBackground() {
        return true;
    }

    public boolean isShowTipsIcon() {
        return true;
    }

    public int getShowTipsTextColor() {
        return -2;
    }

    public int getShowTipsTextSize() {
        return -2;
    }

    public int getCardFrameColor() {
        return -2;
    }

    public String getBottomTipsContext() {
        return null;
    }

    public int getTakePicturesResId() {
        return -2;
    }

    public int getImageSelectResId() {
        return -2;
    }

    public int getBackActionIconResId() {
        return -2;
    }

    public int getLightImageOnResId() {
        return -2;
    }

    public int getLightImageOffResId() {
        return -2;
    }

    public int getSuccessRemindTextColor() {
        return -2;
    }

    public int getStatusBarColor() {
        return -2;
    }

    public String getNoCardTips() {
        return null;
    }
}
