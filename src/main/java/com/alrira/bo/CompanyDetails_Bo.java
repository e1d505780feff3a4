/*
 * Groups the parts of one company's details: its profile, plus lists of products, documents,
 * videos, notes and attendees. Each getter returns the stored object itself, so changes a caller
 * makes to a returned list show up in this object. Every field stays null until its setter is
 * called.
 */
package com.alrira.bo;

import java.util.ArrayList;

public class CompanyDetails_Bo {

    /**
     * No list is created here, so callers must check for null before iterating or set a list
     * first.
     */
    private ArrayList<Product_BO> product_bos;
    private CompanyProfile_BO companyProfile_BO;
    private ArrayList<Documents_BO> documents;
    private ArrayList<Videos_BO> videos_bos;
    private ArrayList<Notes_bo> notes;
    private ArrayList<People_BO> attendees;

    public ArrayList<Product_BO> getProduct_bos() {
        return product_bos;
    }

    public void setProduct_bos(ArrayList<Product_BO> product_bos) {
        this.product_bos = product_bos;
    }

    public CompanyProfile_BO getCompanyProfile_BO() {
        return companyProfile_BO;
    }

    public void setCompanyProfile_BO(CompanyProfile_BO companyProfile_BO) {
        this.companyProfile_BO = companyProfile_BO;
    }

    public ArrayList<Documents_BO> getDocuments() {
        return documents;
    }

    public void setDocuments(ArrayList<Documents_BO> documents) {
        this.documents = documents;
    }

    public ArrayList<Videos_BO> getVideos_bos() {
        return videos_bos;
    }

    public void setVideos_bos(ArrayList<Videos_BO> videos_bos) {
        this.videos_bos = videos_bos;
    }

    public ArrayList<Notes_bo> getNotes() {
        return notes;
    }

    public void setNotes(ArrayList<Notes_bo> notes) {
        this.notes = notes;
    }

    public ArrayList<People_BO> getAttendees() {
        return attendees;
    }

    public void setAttendees(ArrayList<People_BO> attendees) {
        this.attendees = attendees;
    }
}
