package com.alrira;

import android.graphics.Bitmap;

public class ImageUploadActivity extends BaseActivityForNoMenu {
    public static String comingFrom = "";
    public static Bitmap final_Bitmap;
    public static String groupId = "";
}
