/*
 * Describes one image in a photo album as a mutable bean whose setters store values unchanged and
 * whose getters return them as stored. All twelve fields are strings, so identifiers, the poster's
 * name, location data and the posting time travel as text with no parsing or checks.
 */
package com.alrira.bo;

public class Album_Images_Bo {

    private String imageId;
    private String albumId;
    private String caption;
    private String personId;
    private String companyId;
    /**
     * The thumbnail and original values are stored independently; setting one never updates the
     * other, so a caller changing the image must set both.
     */
    private String thumbnail;
    private String original;
    private String personName;
    private String companyName;
    private String location;
    private String geoLocation;
    /**
     * Held as text exactly as supplied; no date parsing happens here, so its format is whatever
     * the producer used.
     */
    private String postedOn;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setGeoLocation(String geoLocation) {
        this.geoLocation = geoLocation;
    }

    public String getPostedOn() {
        return postedOn;
    }

    public void setPostedOn(String postedOn) {
        this.postedOn = postedOn;
    }
}
