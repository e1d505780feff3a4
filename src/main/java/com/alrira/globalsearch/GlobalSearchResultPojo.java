/*
 * Holds one search result parsed by Gson from the JSON fields named in the annotations, and
 * derives display strings from it. Photo identifiers come from either of two fields. The person
 * name may carry a caret-separated second part, which the display methods turn into bold, coloured
 * HTML followed by a recognised activity phrase.
 */
package com.alrira.globalsearch;

import android.text.Html;
import android.text.Spanned;

import com.google.gson.annotations.SerializedName;
import com.alrira.model.StringsModel;

public class GlobalSearchResultPojo {
    @SerializedName("CompanyName")
    public String CompanyName;
    @SerializedName("GroupName")
    public String GroupName;
    @SerializedName("JobTitle")
    public String JobTitle;
    @SerializedName("PKPersonId")
    public String PKPersonId;
    @SerializedName("PersonName")
    public String PersonName;
    @SerializedName("PhotoGUIDText")
    public String PhotoGUIDText;

    @SerializedName("PhotoGuid")
    public String PhotoGuid;

    /**
     * Prefers PhotoGuid, falls back to PhotoGUIDText, and returns an empty string when both are
     * null or empty.
     */
    public String getTime() {
        if (PhotoGuid != null && PhotoGuid.length() > 0) {
            return PhotoGuid;
        } else if(PhotoGUIDText != null && PhotoGUIDText.length() > 0) {
            return PhotoGUIDText;
        }
        return "";
    }


    /**
     * Joins both photo fields with a hyphen when both are present, so "a" and "b" give "a-b".
     * Otherwise it returns whichever one is non-empty, or an empty string.
     */
    public String getTimeNew() {
        if ((PhotoGuid != null && PhotoGuid.length() > 0) && (PhotoGUIDText != null && PhotoGUIDText.length() > 0)) {
            return PhotoGuid+ "-" + PhotoGUIDText;
        } else if(PhotoGuid != null && PhotoGuid.length() > 0) {
            return PhotoGuid;
        } else if (PhotoGUIDText != null && PhotoGUIDText.length() > 0) {
            return PhotoGUIDText;
        }
        return "";
    }


    /**
     * Returns the part before the first caret of the trimmed name, so "Ann ^x" gives "Ann "; a
     * name without a caret is returned untrimmed.
     */
    public String personName() {
        if (PersonName.contains("^")) {
            String contentPersonName = PersonName.trim().split("\\^")[0];
            return contentPersonName;
        }
        return PersonName;
    }

    /**
     * Builds a Spanned in which the name, up to the first caret, is bold and coloured. Text after
     * the caret is appended only when gettypeUpload recognises it, and a null name is caught and
     * yields an empty Spanned.
     */
    public Spanned getSocialfeedName() {
        try {
            if (PersonName.contains("^")) {
                String contentPersonName;
                String[] twoName = PersonName.trim().split("\\^");
                contentPersonName = "<font color=\"#046fbf\">" + PersonName.trim().split("\\^")[0] + "</font>";
                if (twoName != null && twoName.length > 1) {
                    return Html.fromHtml("<b>" + contentPersonName + "</b> " + this.gettypeUpload(PersonName.trim().split("\\^")[1]));
                }
                return Html.fromHtml("<b>" + contentPersonName + "</b>");
            } else {
                String contentPersonName = "<font color=\"#046fbf\">" + PersonName + "</font>";
                return Html.fromHtml("<b>" + contentPersonName + "</b>");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Html.fromHtml("");
        }
    }

    /**
     * Builds the same markup as the method above, but for a name passed in, and returns it as an
     * HTML string for the caller to render; any failure yields an empty string.
     */
    public String getSocialfeedName(String PersonName) {
        try {
            String contentPersonName;
            if (PersonName.contains("^")) {
                String[] twoName = PersonName.trim().split("\\^");
                contentPersonName = "<font color=\"#046fbf\">" + PersonName.trim().split("\\^")[0] + "</font>";
                if (twoName != null && twoName.length > 1) {
                    return "<b>" + contentPersonName + "</b> " + this.gettypeUpload(PersonName.trim().split("\\^")[1]);
                }
                return "<b>" + contentPersonName + "</b>";
            } else {
                contentPersonName = "<font color=\"#046fbf\">" + PersonName + "</font>";
                return "<b>" + contentPersonName + "</b>";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the input only when it equals one of three localised activity phrases from
     * StringsModel, and otherwise an empty string, so unrecognised text after the caret is
     * dropped.
     */
    private String gettypeUpload(String upload) {
        String returnText = "";
        if (upload != null && upload.length() > 0) {
            if (upload.equals(StringsModel.getValue(StringsModel.has_uploaded_doc))) {
                returnText = StringsModel.getValue(StringsModel.has_uploaded_doc);
            } else if (upload.equals(StringsModel.getValue(StringsModel.has_uploaded_video))) {
                returnText = StringsModel.getValue(StringsModel.has_uploaded_video);
            } else if (upload.equals(StringsModel.getValue(StringsModel.has_updated_profile))) {
                returnText = StringsModel.getValue(StringsModel.has_updated_profile);
            }
        }
        return returnText;
    }

}
