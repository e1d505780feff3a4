/*
 * Holds one lazily built Room database in a static field and hands out its DAOs through static
 * getters. getRoomInstance records the Application and triggers the build through RetrieveDB,
 * which reads application_ and writes renveLiaDB on this class, so both classes share that state.
 * Every DAO getter goes through getROOMInstance, which cannot build the database on its own.
 * getRoomInstance must have been called with an Application first, or the database reference stays
 * null and the DAO getter throws NullPointerException. destroyDB clears the reference so the next
 * access builds again.
 */
package com.alrira.Room.ROOMDB;

import android.app.Application;

import com.alrira.Room.Daos.AbstractInfoDao;
import com.alrira.Room.Daos.AgendaAbstrctDao;
import com.alrira.Room.Daos.AgendaDao;
import com.alrira.Room.Daos.AgendaOptionsDao;
import com.alrira.Room.Daos.AgendaPresentationsDao;
import com.alrira.Room.Daos.AgendaSpeakersDao;
import com.alrira.Room.Daos.AgendaTypeDao;
import com.alrira.Room.Daos.AgnedaSponcerDao;
import com.alrira.Room.Daos.AnouncementDao;
import com.alrira.Room.Daos.AttendeesDao;
import com.alrira.Room.Daos.DashboardSponsorDao;
import com.alrira.Room.Daos.DataUpdateTablesDao;
import com.alrira.Room.Daos.DeviceCalenderDao;
import com.alrira.Room.Daos.ExhibitorOptionssDao;
import com.alrira.Room.Daos.ExhibitorsDao;
import com.alrira.Room.Daos.FaqDao;
import com.alrira.Room.Daos.MISCDao;
import com.alrira.Room.Daos.MenuDao;
import com.alrira.Room.Daos.MyScheduleDao;
import com.alrira.Room.Daos.NotesDao;
import com.alrira.Room.Daos.PersonNotesDao;
import com.alrira.Room.Daos.PersonOptionsDao;
import com.alrira.Room.Daos.QRCodeInfoDao;
import com.alrira.Room.Daos.SpeakersDao;
import com.alrira.Room.Daos.SponcersDao;
import com.alrira.Room.Daos.SubConfDao;

public class ROOMInstance  {
    /**
     * Shared with RetrieveDB, which assigns it when it builds the database; it is null until the
     * first successful build and again after destroyDB.
     */
    public static RenveLiaDB renveLiaDB;
    /**
     * File name passed to Room.databaseBuilder in RetrieveDB, so the database is stored under this
     * name in the app's database directory.
     */
    public static final String JUJAMAOFFLINERROMDB = "JUJROOMDB.db";
    /**
     * Last Application passed to getRoomInstance. RetrieveDB builds the database only while this
     * is non-null, and destroyDB keeps it, so a later access can rebuild.
     */
    public static Application application_;
    /**
     * Replaces the stored Application on every call, but an already built database is returned
     * unchanged.
     */
    public static RenveLiaDB getRoomInstance(Application application){
         application_ = application;
         if(renveLiaDB==null){
              // RetrieveDB.getOFFLINEROOOMDB also assigns renveLiaDB itself, so this
              // assignment stores the same object.
              renveLiaDB = RetrieveDB.dbInit().getOFFLINEROOOMDB();
         }
        return renveLiaDB;
    }
    /**
     * Returns null while no Application has been recorded, because RetrieveDB then skips the
     * build.
     */
    public static RenveLiaDB getROOMInstance(){
        if(renveLiaDB==null){
            renveLiaDB = RetrieveDB.dbInit().getOFFLINEROOOMDB();
        }
        return renveLiaDB;
    }
    public static AbstractInfoDao getAbstractInfoDao(){
        return  getROOMInstance().getAbstractInfoDao();
    }
    public static AgendaDao getAgendaDao(){
        return  getROOMInstance().getAgendaDao();
    }
    public static AgendaAbstrctDao getAgendaAbstrctDao(){
        return  getROOMInstance().getAgendaAbstrctDao();
    }
    public static AgendaTypeDao getAgendaTypeDao(){
        return  getROOMInstance().getAgendaTypeDao();
    }
    public static AgnedaSponcerDao getAgendaSponcerDao(){
        return  getROOMInstance().getAgendaSponcertDao();
    }
    public static AgendaSpeakersDao getAgendaSpeakersDao(){
        return  getROOMInstance().getAgendaSpeakersDao();
    }
    public static AgendaPresentationsDao getAgendaPresenatationsDao(){
        return getROOMInstance().getAgendaPresentationsDao();
    }
    public static MyScheduleDao getMyschedulesDao(){
     return getROOMInstance().getMySchedulesDao();
    }
    public static PersonNotesDao getPersonNotesDao(){
        return getROOMInstance().getPersonNotesDao();
    }
    public static AnouncementDao getAnouncementDao(){return getROOMInstance().getAnouncementDao();}
    public static NotesDao getNotesDao(){return getROOMInstance().getNotesDao();}
    public static QRCodeInfoDao getQRcodeDao(){
        return getROOMInstance().getQRCodeInfoDao();
    }
    public static SubConfDao getSubConfDao(){
        return getROOMInstance().getSubConfDao();
    }
    /**
     * Returns the same NotesDao as getNotesDao, not a QRCodeInfoDao; getQRcodeDao is the one that
     * reaches getQRCodeInfoDao.
     */
    public static NotesDao geQRDao(){
        return getROOMInstance().getNotesDao();
    }
    public static AttendeesDao getAttendeesDao(){
        return getROOMInstance().getAttendeesDao();
    }
    public static ExhibitorsDao getExhibitorsDao(){
        return getROOMInstance().getExhibitorsDao();
    }
    public static DeviceCalenderDao getDeviceCalenderDao(){
        return getROOMInstance().getDeviceCalenderDao();
    }
    public static FaqDao getFaqDao(){
        return getROOMInstance().getFaqDao();
    }
    public static MISCDao getMiscDao(){
        return getROOMInstance().getMiscDao();
    }
    public static SpeakersDao getSpeakersDao(){
        return getROOMInstance().getSpeakersDao();
    }
    public static SponcersDao getSponcersDao(){
        return getROOMInstance().getSponcersDao();
    }
    public static MenuDao getMenuDao(){
        return getROOMInstance().getMenuDao();
    }
    public static DataUpdateTablesDao getDataUpdateTablesDao(){
        return getROOMInstance().getDataUpdateTablesDao();
    }
    public static PersonOptionsDao getPersonOptionDao(){
        return getROOMInstance().getPersonOptionsDao();
    }
    public static AgendaOptionsDao getAgendaOptionsDao(){
        return getROOMInstance().getAgendaOptionsDao();
    }
    public static DashboardSponsorDao getDashboardSponsorDao(){
        return getROOMInstance().getDashboardSponsorDao();
    }
    public static ExhibitorOptionssDao getExhibitorOptionssDao(){
        return getROOMInstance().getExhibitorOptionssDao();
    }
    /**
     * Only drops the reference. The next getter call builds a new database object from the stored
     * application_, as long as one was recorded.
     */
    public static void destroyDB(){
        renveLiaDB = null;
    }

}
