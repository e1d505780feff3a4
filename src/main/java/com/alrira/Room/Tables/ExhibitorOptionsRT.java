package com.alrira.Room.Tables;

/**
 * Row of EXHIBITORS_OPTIONS_TABLE: one option (name, display name, link) of the exhibitor screens.
 */
public class ExhibitorOptionsRT extends BaseTable {
    public int __Id=0;
    public String EXHIBITOROPTIONSONE="";
    public String EXHIBITOROPTIONSTWO="";
    public String EXHIBITOROPTIONSTHREE="";
    public String OPTIONDISPLAYNAME="";
    public String OPTIONNAME="";
    public String OPTIONURL="";
}
