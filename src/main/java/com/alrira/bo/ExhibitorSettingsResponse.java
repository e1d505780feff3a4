/*
 * Maps one exhibitor settings reply from JSON with Gson into four lists, each read from its own
 * key: ExhibitorSettings, Table1, Table2 and Table3. Each list holds one of the inner classes, and
 * every field in them carries @Expose, so each field is included even when Gson is set to skip
 * unannotated fields. The lists start null and stay null when a key is missing, so callers must
 * check before iterating. Getters return the stored list itself and setters keep the given
 * reference, so edits made on either side show in this response.
 */
package com.alrira.bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExhibitorSettingsResponse {
    @Expose
    @SerializedName("ExhibitorSettings")
    private List<ExhibitorSetting> exhibitorSettings = null;
    @Expose
    @SerializedName("Table1")
    private List<Table1> table1 = null;
    @Expose
    @SerializedName("Table2")
    private List<ColleagueBo> colleagueList = null;
    @Expose
    @SerializedName("Table3")
    private List<Table3> table3 = null;

    /**
     * Non-static, so code outside this class needs an enclosing response to build one, as
     * response.new Table3(). Both flags are primitive booleans and read false when their keys are
     * absent from the JSON.
     */
    public class Table3 {
        @Expose
        @SerializedName("IsAppMenuScan")
        private boolean isAppMenuScan;
        @Expose
        @SerializedName("ScanCode")
        private boolean scanCode;

        public Table3() {
        }

        public boolean isScanCode() {
            return this.scanCode;
        }

        public void setScanCode(boolean scanCode) {
            this.scanCode = scanCode;
        }

        /**
         * Named isIsAppMenuScan because the field already starts with is; the other isIs accessors
         * in this file follow the same pattern.
         */
        public boolean isIsAppMenuScan() {
            return this.isAppMenuScan;
        }

        public void setIsAppMenuScan(boolean isAppMenuScan) {
            this.isAppMenuScan = isAppMenuScan;
        }
    }

    /**
     * Describes one colleague row from Table2. Like the other inner classes it is non-static, so
     * each instance holds a reference to its enclosing response.
     */
    public class ColleagueBo {
        /**
         * The fields named Can... use mixed types: this one is a boolean, CanRequestMeeting is an
         * int and CanSendMessage is a string. Each JSON value must match its field's type, or Gson
         * throws JsonSyntaxException while reading.
         */
        @Expose
        @SerializedName("CanReceiveMeetingRequest")
        private boolean canReceiveMeetingRequest;
        @Expose
        @SerializedName("CanRequestMeeting")
        private int canRequestMeeting;
        @Expose
        @SerializedName("CanSendMessage")
        private String canSendMessage;
        @Expose
        @SerializedName("CompanyName")
        private String companyName;
        /**
         * An int, so a missing FKCompanyId gives 0, the same as an explicit 0.
         */
        @Expose
        @SerializedName("FKCompanyId")
        private int fKCompanyId;
        @Expose
        @SerializedName("IsKeyContact")
        private boolean isKeyContact;
        /**
         * An int rather than a boolean, so callers compare it with numbers; a missing key gives 0.
         */
        @Expose
        @SerializedName("IsMatched")
        private int isMatched;
        @Expose
        @SerializedName("IsSkypeLoungeAvailable")
        private boolean isSkypeLoungeAvailable;
        @Expose
        @SerializedName("JobTitle")
        private String jobTitle;
        /**
         * An int here, while Table1 keeps PKPersonId as a string, so matching a colleague to a
         * Table1 row needs a conversion, such as comparing String.valueOf on this id with the
         * Table1 getPKPersonId.
         */
        @Expose
        @SerializedName("PKPersonId")
        private int pKPersonId;
        @Expose
        @SerializedName("ParticipationTypeId")
        private int participationTypeId;
        @Expose
        @SerializedName("PersonName")
        private String personName;
        @Expose
        @SerializedName("PersonalProfile")
        private String personalProfile;
        @Expose
        @SerializedName("PhotoGuid")
        private String photoGuid;
        /**
         * A string; no fixed values are checked here.
         */
        @Expose
        @SerializedName("Prospect")
        private String prospect;

        /**
         * Empty constructor, so an instance can be created with no arguments through an enclosing
         * response, as response.new ColleagueBo().
         */
        public ColleagueBo() {
        }

        public int getPKPersonId() {
            return this.pKPersonId;
        }

        public void setPKPersonId(int pKPersonId) {
            this.pKPersonId = pKPersonId;
        }

        public String getPersonName() {
            return this.personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getJobTitle() {
            return this.jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public String getPersonalProfile() {
            return this.personalProfile;
        }

        public void setPersonalProfile(String personalProfile) {
            this.personalProfile = personalProfile;
        }

        public int getParticipationTypeId() {
            return this.participationTypeId;
        }

        public void setParticipationTypeId(int participationTypeId) {
            this.participationTypeId = participationTypeId;
        }

        public boolean isCanReceiveMeetingRequest() {
            return this.canReceiveMeetingRequest;
        }

        public void setCanReceiveMeetingRequest(boolean canReceiveMeetingRequest) {
            this.canReceiveMeetingRequest = canReceiveMeetingRequest;
        }

        public String getCompanyName() {
            return this.companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public int getFKCompanyId() {
            return this.fKCompanyId;
        }

        public void setFKCompanyId(int fKCompanyId) {
            this.fKCompanyId = fKCompanyId;
        }

        public boolean isIsSkypeLoungeAvailable() {
            return this.isSkypeLoungeAvailable;
        }

        public void setIsSkypeLoungeAvailable(boolean isSkypeLoungeAvailable) {
            this.isSkypeLoungeAvailable = isSkypeLoungeAvailable;
        }

        public int getCanRequestMeeting() {
            return this.canRequestMeeting;
        }

        public void setCanRequestMeeting(int canRequestMeeting) {
            this.canRequestMeeting = canRequestMeeting;
        }

        public String getCanSendMessage() {
            return this.canSendMessage;
        }

        public void setCanSendMessage(String canSendMessage) {
            this.canSendMessage = canSendMessage;
        }

        public boolean isIsKeyContact() {
            return this.isKeyContact;
        }

        public void setIsKeyContact(boolean isKeyContact) {
            this.isKeyContact = isKeyContact;
        }

        public String getProspect() {
            return this.prospect;
        }

        public void setProspect(String prospect) {
            this.prospect = prospect;
        }

        public String getPhotoGuid() {
            return this.photoGuid;
        }

        public void setPhotoGuid(String photoGuid) {
            this.photoGuid = photoGuid;
        }

        public int getIsMatched() {
            return this.isMatched;
        }

        public void setIsMatched(int isMatched) {
            this.isMatched = isMatched;
        }

        /**
         * Returns only the person name, so a text view of a colleague shows the name, or null when
         * it is unset.
         */
        public String toString() {
            return this.personName;
        }
    }

    /**
     * Holds the exhibitor's display and contact settings: the advertisement logo and a flag for
     * where it shows, giveaway permission, button labels and target URL, popup text, an expiration
     * date, and a contact name, email and phone. All are plain stored values.
     */
    public class ExhibitorSetting {
        @Expose
        @SerializedName("AdvertisementLogo")
        private String advertisementLogo;
        @Expose
        @SerializedName("AllowGiveaway")
        private boolean allowGiveaway;
        @Expose
        @SerializedName("ButtonText")
        private String buttonText;
        @Expose
        @SerializedName("ButtonURL")
        private String buttonURL;
        @Expose
        @SerializedName("ContactName")
        private String contactName;
        @Expose
        @SerializedName("Email")
        private String email;
        @Expose
        @SerializedName("EnterButtonText")
        private String enterButtonText;
        /**
         * Kept as the raw JSON string; nothing here parses it or compares it with the current
         * time.
         */
        @Expose
        @SerializedName("ExpirationDate")
        private String expirationDate;
        @Expose
        @SerializedName("IsAdvLogoOnProfilePage")
        private boolean isAdvLogoOnProfilePage;
        @Expose
        @SerializedName("Phone")
        private String phone;
        @Expose
        @SerializedName("PopUpDescription")
        private String popUpDescription;
        @Expose
        @SerializedName("SubmitButtonText")
        private String submitButtonText;

        public ExhibitorSetting() {
        }

        public String getAdvertisementLogo() {
            return this.advertisementLogo;
        }

        public void setAdvertisementLogo(String advertisementLogo) {
            this.advertisementLogo = advertisementLogo;
        }

        public boolean isIsAdvLogoOnProfilePage() {
            return this.isAdvLogoOnProfilePage;
        }

        public void setIsAdvLogoOnProfilePage(boolean isAdvLogoOnProfilePage) {
            this.isAdvLogoOnProfilePage = isAdvLogoOnProfilePage;
        }

        /**
         * A primitive boolean, so a missing or null AllowGiveaway reads false.
         */
        public boolean isAllowGiveaway() {
            return this.allowGiveaway;
        }

        public void setAllowGiveaway(boolean allowGiveaway) {
            this.allowGiveaway = allowGiveaway;
        }

        public String getEnterButtonText() {
            return this.enterButtonText;
        }

        public void setEnterButtonText(String enterButtonText) {
            this.enterButtonText = enterButtonText;
        }

        public String getPopUpDescription() {
            return this.popUpDescription;
        }

        public void setPopUpDescription(String popUpDescription) {
            this.popUpDescription = popUpDescription;
        }

        public String getSubmitButtonText() {
            return this.submitButtonText;
        }

        public void setSubmitButtonText(String submitButtonText) {
            this.submitButtonText = submitButtonText;
        }

        public String getExpirationDate() {
            return this.expirationDate;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public String getContactName() {
            return this.contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getEmail() {
            return this.email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone() {
            return this.phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getButtonText() {
            return this.buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        /**
         * Returned as received; no URL format is checked here.
         */
        public String getButtonURL() {
            return this.buttonURL;
        }

        public void setButtonURL(String buttonURL) {
            this.buttonURL = buttonURL;
        }
    }

    /**
     * Holds one person row from Table1 with only an id and a name, both as strings.
     */
    public class Table1 {
        @Expose
        @SerializedName("PKPersonId")
        private String pKPersonId;
        @Expose
        @SerializedName("PersonName")
        private String personName;

        public Table1() {
        }

        /**
         * Returns a string, unlike ColleagueBo.getPKPersonId, which returns an int for the same
         * JSON key name.
         */
        public String getPKPersonId() {
            return this.pKPersonId;
        }

        public void setPKPersonId(String pKPersonId) {
            this.pKPersonId = pKPersonId;
        }

        public String getPersonName() {
            return this.personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }
    }

    /**
     * Returns the stored list, or null when the response had no ExhibitorSettings key.
     */
    public List<ExhibitorSetting> getExhibitorSettings() {
        return this.exhibitorSettings;
    }

    public void setExhibitorSettings(List<ExhibitorSetting> exhibitorSettings) {
        this.exhibitorSettings = exhibitorSettings;
    }

    /**
     * Returns the Table1 list as stored, or null when the key was absent.
     */
    public List<Table1> getTable1() {
        return this.table1;
    }

    public void setTable1(List<Table1> table1) {
        this.table1 = table1;
    }

    public List<ColleagueBo> getTable2() {
        return this.colleagueList;
    }

    /**
     * Stores the given list into colleagueList, the same field filled from the JSON key Table2.
     */
    public void setTable2(List<ColleagueBo> table2) {
        this.colleagueList = table2;
    }

    /**
     * Returns the Table3 list as stored. An empty list and a null list both mean no flags were
     * sent, and indexing either one without a check throws.
     */
    public List<Table3> getTable3() {
        return this.table3;
    }

    public void setTable3(List<Table3> table3) {
        this.table3 = table3;
    }
}
