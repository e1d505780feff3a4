package com.alrira;

import android.app.Dialog;
import android.util.Patterns;

import com.alrira.bo.SocialFeedBO;

import java.util.ArrayList;
import java.util.Locale;

/**
 * State of the social feed (the "Jams" wall) shared by the feed's adapters, dialogs and comment
 * screens: the loaded posts, paging, the selected post and filter, and the post dialog's options.
 */
public class Jams {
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
    /**
     * A post from the what's-new dialog is a status of the feed; false posts it as a check-in
     * ("has Checked-In at:"), which no screen of the feed asks for.
     */
    public static boolean isjams = true;
    public static boolean linkedIn_seleted_video = false;
    public static boolean twitter_seleted_video = false;
    public static boolean wentforsocialMediaCheck = false;
    public static ArrayList<String> doc_names = new ArrayList<String>();
    public static ArrayList<String> doc_paths = new ArrayList<String>();
    public static Dialog statusPostDialog;

    /**
     * True when a word typed in a post is a web link (starting with http://, https:// or www.),
     * so its preview can be fetched.
     */
    public static boolean checkURL(String word) {
        if (word == null)
            return false;
        String lower = word.trim().toLowerCase(Locale.getDefault());
        if (!(lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("www.")))
            return false;
        return Patterns.WEB_URL.matcher(word.trim()).matches();
    }
}
