package com.alrira.utils;

import android.content.Context;

import com.alrira.NetworkCheck;

/**
 * Folders under the selected event's root directory.
 */
public class DirectoryUtils {

    /**
     * Where DownloadMenuIconsService saves the menu icons; each icon is stored under the last
     * segment of its URL. Ends with "/" so a file name can be appended directly.
     */
    public static String getMenuIconsDir(Context context) {
        return NetworkCheck.getRootDirectory(context) + "menuIcons/";
    }
}
