package com.alrira.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recognises YouTube links and takes the video id out of them, so the id can be turned into an
 * embed URL.
 */
public class YouTubeHelper {

    private static final Pattern YOUTUBE_HOST = Pattern.compile(
            "^(https?://)?([\\w-]+\\.)*(youtube\\.com|youtu\\.be|youtube-nocookie\\.com)(/.*)?$", Pattern.CASE_INSENSITIVE);

    // The id follows "youtu.be/", "v=", "embed/", "/v/" or "shorts/" and ends at '#', '&', '?' or '/'.
    private static final Pattern VIDEO_ID = Pattern.compile(
            "(?:youtu\\.be/|[?&]v=|/embed/|/v/|/shorts/)([\\w-]+)", Pattern.CASE_INSENSITIVE);

    public static boolean isYoutubeUrl(String url) {
        return url != null && YOUTUBE_HOST.matcher(url.trim()).matches();
    }

    /**
     * Example: "https://www.youtube.com/watch?v=abc123&t=5" and "https://youtu.be/abc123" both give
     * "abc123". A value that holds no such link (for instance a bare id) is returned trimmed, and
     * null stays null.
     */
    public static String extractVideoIdFromUrl(String url) {
        if (url == null)
            return null;
        Matcher matcher = VIDEO_ID.matcher(url.trim());
        if (matcher.find()) {
            return matcher.group(1);
        }
        return url.trim();
    }
}
