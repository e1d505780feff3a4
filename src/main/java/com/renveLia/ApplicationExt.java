package com.renveLia;

/**
 * Process-wide state of the offline downloads. Each flag is set when a download starts (see
 * OfflineMethods) and cleared by the service when it ends, or by NetworkReceiver when the
 * network drops while one of them is still set.
 */
public class ApplicationExt {

    public static boolean isServiceCalling = false;
    public static boolean isImagesDownloading = false;
    public static boolean isGalleryImagesDownloading = false;
    public static boolean isSponsorImagesDownloading = false;
    public static boolean isMenuItemsDownloaading = false;

    /**
     * The device's ANDROID_ID, filled once by AlriRaDemoActivity when it is still empty.
     */
    public static String deviceId = "";

    private ApplicationExt() {
    }
}
