/*
 * Holds the SQLite table names that Room entity classes pass to @Entity(tableName = ...).
 * Annotation values must be compile-time constants, which is why each name is a static final
 * String literal. The string value, not the constant's Java name, becomes the table name, so
 * editing a value changes the schema Room expects for that entity.
 */
package com.alrira.Room.RoomConstants;

public class ROOMCONSTANTS
{
    public static final String ABSTRACTS_TABLE  ="ABSTRACT_TABLE";
    public static final String AGENDA_TABLE ="AGENDA_TABLE";
    public static final String AGENDA_PRESENTATIONS_TABLE="AGENDA_PRESENTATIONS_TABLE";
    public static final String AGENDA_SPEAKERS_TABLE="AGENDA_SPEAKERS_TABLE";
    public static final String  AGENDA_TYPE_TABLE= "AGENDA_TYPE_TABLE";
    public static final String  AGENDA_OPTIONS_TABLE= "AGENDA_OPTIONS_TABLE";
    public static final String  ANOUNCEMENT_TABLE = "ANOUNCEMENT_TABLE";
    public static final String  MYSCHEDULE_TABLE = "MYSCHEDULE_TABLE";
    /**
     * The constant name and the stored string can differ, as here ("SUB_CONF_TABLE") and in
     * QRCODE_TABLE ("QRCODE_INFO_TABLE"). Hand-written SQL must therefore use the string value,
     * not the constant's spelling.
     */
    public static final String SUBCONF_TABLE = "SUB_CONF_TABLE";
    public static final String MENUTABLE = "MENU_TABLE";
    public static final String NOTES_TABLE = "NOTES_TABLE";
    public static final String AGENDA_SPONCER_TABLE = "AGENDA_SPONCER_TABLE";
    public static final String ATTENDEES_TABLE = "ATTENDEES_TABLE";
    public static final String SPEAKERS_TABLE = "SPEAKRES_TABLE";
    public static final String EXHIBITORS_TABLE = "EXHIBITORS_TABLE";
    public static final String SPONSORS_TABLE = "SPONSERS_TABLE";
    public static final String FAQ_TABLE = "FAQ_TABLE";
    public static final String MISC_TABLE = "MISC_TABLE";
    public static final String QRCODE_TABLE="QRCODE_INFO_TABLE";
    public static final String DATAUPDATETABLE = "DATAUPDATETABLE";
    public static final String DASHBOARDSPONSOR_TABLE ="DASHBOARDSPONSOR_TABLE";
    public static final String BASE_TABLE="BASE_TABLE";
    public static final String DEVICECALENDER_TABLE="DEVICECALENDER_TABLE";
    public static final String PERSON_NOTES_TABLE = "PERSON_NOTES_TABLE";
    public static final String AGENDA_ABSTRCT_TABLE = "AGENDAABSTRCT_TABLE";
    public static final String PERSON_OPTIONS_TABLE="PERSON_OPTIONS_TABLE";
    public static final String EXHIBITORS_OPTIONS_TABLE="EXHIBITORS_OPTIONS_TABLE";
}
