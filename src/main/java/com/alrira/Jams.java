package com.alrira;

import android.app.Dialog;

import com.alrira.bo.SocialFeedBO;

import java.util.ArrayList;

public class Jams extends BaseActivity {
    public static ArrayList<SocialFeedBO> feeds = new ArrayList<SocialFeedBO>();
    public static int selectedPosition = 0;
    public static String statusId = "";
    public static int firstindex = 0, lastindex = 15;
    public static int jamstotal_count = 0;
    public static String comingfrom = "";
    public static String status = "All";
    public static String keyword = "";
    public static String CLICKED_HASTAG = "";
    public static boolean scrollList = false;
    public static boolean isIdleState = true;
    public static boolean isjams = false;
    public static boolean linkedIn_seleted_video = false;
    public static boolean twitter_seleted_video = false;
    public static boolean wentforsocialMediaCheck = false;
    public static ArrayList<String> doc_names = new ArrayList<String>();
    public static ArrayList<String> doc_paths = new ArrayList<String>();
    public static Dialog statusPostDialog;

    public static boolean checkURL(String word) {
        return false;
    }
}
