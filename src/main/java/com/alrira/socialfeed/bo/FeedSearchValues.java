/*
 * Holds the feed filter choices (status tab, free-text keyword, hashtags) and converts them into
 * the forms sent with a feed request. Each getter ending in ForIp derives a value from the raw
 * fields. isInSearchValues uses those derived values to tell whether any filter differs from its
 * default.
 */
package com.alrira.socialfeed.bo;

import com.alrira.model.StringsModel;

/**
 * So all values used for filters
 */

public class FeedSearchValues {

    /**
     * "All" is the default and means no status filter; isInSearchValues compares against it
     * ignoring case.
     */
    private String status = "All";

    private String keyword = "";

    private String hashtags = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getHashtags() {
        return hashtags;
    }

    public void setHashtags(String hashtags) {
        this.hashtags = hashtags;
    }

    /**
     * Removes every '#', so "#news #tech" becomes "news tech".
     */
    public String getHasgTagsForIp() {
        return hashtags.replace("#", "");
    }

    public String getStatusForIp() {
        // Maps a localized tab label to a fixed English name; any other value, including "All", is
        // passed through unchanged.
        if (status.equals(StringsModel.getValue(StringsModel.tab_shares)))
            return "Shares";
        else if (status.equals(StringsModel.getValue(StringsModel.tab_documents)))
            return "Documents";
        else if (status.equals(StringsModel.getValue(StringsModel.tab_video)))
            return "Videos";
        else if (status.equals(StringsModel.getValue(StringsModel.tab_photos)))
            return "Photos";
        else
            return status;
    }

    public boolean isInSearchValues() {

        // Returns true if the keyword is non-empty, the status is not "All", or hashtags remain
        // after stripping '#'. A null keyword counts as empty.
        if ((getKeyword() != null && getKeyword().length() > 0)
                || !getStatusForIp().equalsIgnoreCase("All") || getHasgTagsForIp().length() > 0)
            return true;
        else
            return false;
    }
}
