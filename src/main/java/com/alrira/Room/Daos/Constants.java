package com.alrira.Room.Daos;

/**
 * Column names used inside the DAO query annotations. They must be compile-time constants, because
 * annotation values are.
 */
public class Constants {
    public static final String CONFERENCEID = "CONFERENCE_ID";
    public static final String MODULE_ID = "MODULE_ID";
    public static final String PAGE_ORDER = "PAGE_ORDER";
    public static final String PAGE_ID = "PAGE_ID";
    public static final String VALUE = "VALUE";
}
