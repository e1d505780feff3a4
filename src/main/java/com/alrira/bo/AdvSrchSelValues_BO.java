/*
 * Holds the filter choices of an advanced search and decides whether a search needs special
 * handling. Most String filters start as empty strings, so their getters return non-null values
 * until a setter is given null. The list fields start as null. IsSearchCache reads every filter
 * through its getter, so the setters must run before it is called. The method stops at the first
 * filter that differs from its neutral value.
 */
package com.alrira.bo;

import com.alrira.model.StringsModel;

import java.util.ArrayList;

public class AdvSrchSelValues_BO {

    private String advPersonName="";
    private String advCompanyName="";
    private String advKeyword="";
    private String partiTypeId="";
    private String filterOptId="";
    private String country="";
    private String tagId="";
    /**
     * Both lists stay null until their setters are called, unlike the String fields, which start
     * non-null.
     */
    private ArrayList<String> classficType;
    private ArrayList<String> interestIds;
    private String  subConfId="";
    private String subConfName="";
   private ArrayList<String> interestsNames;
    private ArrayList<String> classficTypeNames;

    public ArrayList<String> getInterestsNames() {
        return interestsNames;
    }

    public void setInterestsNames(ArrayList<String> interestsNames) {
        this.interestsNames = interestsNames;
    }

    public ArrayList<String> getClassficTypeNames() {
        return classficTypeNames;
    }

    public void setClassficTypeNames(ArrayList<String> classficTypeNames) {
        this.classficTypeNames = classficTypeNames;
    }

    public String getFiltertyppe() {
        return filtertyppe;
    }

    public void setFiltertyppe(String filtertyppe) {
        this.filtertyppe = filtertyppe;
    }

    /**
     * Starts at "All", the same value IsSearchCache treats as "no filter" for this field, so an
     * untouched instance passes that check.
     */
    private String filtertyppe="All";

    public String getHashtagnema() {
        return hashtagnema;
    }

    public void setHashtagnema(String hashtagnema) {
        this.hashtagnema = hashtagnema;
    }

    private String hashtagnema="";

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    private String industry="";

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    private String segment="";

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    private String region="";

    public String getPractice() {
        return practice;
    }

    public void setPractice(String practice) {
        this.practice = practice;
    }

    private String practice="";

    public String getPracticeId() {
        return practiceId;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    private String practiceId="";

    public ArrayList<String> getInterestIds() {
        return interestIds;
    }

    public void setInterestIds(ArrayList<String> interestIds) {
        this.interestIds = interestIds;
    }

    public String getAdvPersonName() {
        return advPersonName;
    }
    public void setAdvPersonName(String advPersonName) {
        this.advPersonName = advPersonName;
    }
    public String getAdvCompanyName() {
        return advCompanyName;
    }
    public void setAdvCompanyName(String advCompanyName) {
        this.advCompanyName = advCompanyName;
    }
    public String getAdvKeyword() {
        return advKeyword;
    }
    public void setAdvKeyword(String advKeyword) {
        this.advKeyword = advKeyword;
    }
    public String getPartiTypeId() {
        return partiTypeId;
    }
    public void setPartiTypeId(String partiTypeId) {
        this.partiTypeId = partiTypeId;
    }
    public String getFilterOptId() {
        return filterOptId;
    }
    public void setFilterOptId(String filterOptId) {
        this.filterOptId = filterOptId;
    }
    public String getCountry() {
        return country;
    }
    public void setCountry(String country) {
        this.country = country;
    }
    public String getTagId() {
        return tagId;
    }
    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
    public ArrayList<String> getClassficType() {
        return classficType;
    }
    public void setClassficType(ArrayList<String> classficType) {
        this.classficType = classficType;
    }
    public String getSubConfId() {
        return subConfId;
    }
    public void setSubConfId(String subConfId) {
        this.subConfId = subConfId;
    }
    public String getAttendeesType() {
        return attendeesType;
    }

    public void setAttendeesType(String attendeesType) {
        this.attendeesType = attendeesType;
    }

    /**
     * Starts at "All", which matches the neutral value IsSearchCache compares against, so it only
     * counts as a filter once changed.
     */
    private String attendeesType="All";

    /**
     * Public fields with no accessors; IsSearchCache does not read them, so they never affect its
     * result.
     */
    public String ltw_stream="";

    public String ltw_date="";

    public String ltw_price="";

    Boolean IsSearchCache=false;

    /**
     * IsAll must be non-null, since equalsIgnoreCase is called on it directly. When IsAll is "All"
     * in any case, or equals the localized "all" string from StringsModel, the method walks the
     * filters in order. It returns true at the first one set away from its neutral value and false
     * only when every one is neutral. Any other IsAll skips the walk and returns true.
     */
    public Boolean IsSearchCache(String IsAll) {
        if(IsAll.equalsIgnoreCase("All")|| IsAll.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all)))
        {
            // Free-text filters count as set when non-null and non-empty. For example,
            // advPersonName "Lee" returns true here before any later filter is read.
            if((getAdvPersonName()!=null && getAdvPersonName().length()>0))
            {
                return true;
            }
            else if((getAdvCompanyName()!=null && getAdvCompanyName().length()>0))
            {
                return true;
            }
            else if((getAdvKeyword()!=null && getAdvKeyword().length()>0))
            {
                return true;
            }
            else if(!getPartiTypeId().equalsIgnoreCase("All"))
            {
                return true;
            }
            else if(!getFilterOptId().equalsIgnoreCase("0"))
            {
                return true;
            }
            else if(!getCountry().equalsIgnoreCase("All"))
            {
                return true;
            }

            else if(!getTagId().equalsIgnoreCase("-1"))
            {
                return true;
            }

            else if(!getSubConfId().equalsIgnoreCase("0"))
            {
                return true;
            }
            else if(!getFiltertyppe().equalsIgnoreCase("All"))
            {
                return true;
            }
            else if((getHashtagnema()!=null && getHashtagnema().length()>0))
            {
                return true;
            }
            else if((getSegment()!=null && getSegment().length()>0))
            {
                return true;
            }
            else if((getIndustry()!=null && getIndustry().length()>0))
            {
                return true;
            }
            else if((getRegion()!=null && getRegion().length()>0))
            {
                return true;
            }
            else if((getPractice()!=null && getPractice().length()>0))
            {
                return true;
            }
        else if((getClassficType()!=null && getClassficType().size()>0))
        {
            return true;
        }
            else if(!getAttendeesType().equalsIgnoreCase("All"))
            {
                return true;
            }
            else if(getInterestIds().size()>0)
            {
                return true;
            }
            else {
                return false;
            }


        }
        // Reached only when IsAll is neither "All" nor the localized "all" text; the filters are
        // not looked at.
        return true;

    }

    public String getSubConfName() {
        return subConfName;
    }

    public void setSubConfName(String subConfName) {
        this.subConfName = subConfName;
    }
}
