/*
 * Holds one app-wide selected sub-conference record in a public static instance, with a static
 * field for a sub-conference category. getSelectedSf returns the stored record or an empty-id,
 * empty-name placeholder, so callers do not get null.
 */
package com.renveLia.bo;

import com.alrira.Room.Tables.SubConfBoRT;

public class SelectedSubConf {
    public enum SUBCONFRENCETYPE {
        TYPE_AGENDA,
        TYPE_SOCIALMEDIA,
        TYPE_SPONCER
    }

    public static SelectedSubConf selectedSubConf = new SelectedSubConf();

    /**
     * Shares the enum's name; its value is never assigned here, so it starts as null.
     */
    public static SUBCONFRENCETYPE SUBCONFRENCETYPE;

    private SubConfBoRT selectedSf;

    public static SelectedSubConf getInstance(){
        // The eager instance is public and can be reassigned, so null triggers recreation.
        if (selectedSubConf==null){
            selectedSubConf = new SelectedSubConf();
        }
        return selectedSubConf;
    }

    public void setSelectedSubConf(SubConfBoRT selectedSf) {
       this.selectedSf = selectedSf;
    }

    public SubConfBoRT getSelectedSf() {
        // An empty placeholder is returned without being stored when nothing is selected
        SubConfBoRT selectedSf = this.selectedSf;
        if (selectedSf == null) {
            selectedSf = new SubConfBoRT();
            selectedSf.setSubConfId("");
            selectedSf.setName("");
        }
        return selectedSf;
    }
}
