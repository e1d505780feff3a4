/*
 * Declares the Room database type whose abstract getters hand out its DAOs. Room supplies the
 * implementation when RetrieveDB builds it, so each getter here returns a DAO bound to that one
 * database file. ROOMInstance wraps every getter in a static method, and JRepository exposes those
 * again. A DAO added here therefore needs matching getters along that chain to be reachable the
 * same way.
 */
package com.alrira.Room.ROOMDB;

import androidx.room.RoomDatabase;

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

public  abstract class RenveLiaDB extends RoomDatabase {
    public abstract MyScheduleDao getMySchedulesDao();
    public abstract PersonNotesDao getPersonNotesDao();
    public abstract AnouncementDao getAnouncementDao();
    /**
     * Reached through ROOMInstance.getQRcodeDao; ROOMInstance.geQRDao returns the notes DAO
     * instead.
     */
    public abstract QRCodeInfoDao getQRCodeInfoDao();
    public abstract AttendeesDao getAttendeesDao();
    public abstract ExhibitorsDao getExhibitorsDao();
    public abstract DeviceCalenderDao getDeviceCalenderDao();
    public abstract FaqDao getFaqDao();
    public abstract MISCDao getMiscDao();
    public abstract SpeakersDao getSpeakersDao();
    public abstract SponcersDao getSponcersDao();
    public abstract MenuDao getMenuDao();
    public abstract DataUpdateTablesDao getDataUpdateTablesDao();
    public abstract PersonOptionsDao getPersonOptionsDao();
    public abstract AgendaOptionsDao getAgendaOptionsDao();
    public abstract DashboardSponsorDao getDashboardSponsorDao();
    public abstract ExhibitorOptionssDao getExhibitorOptionssDao();
    public abstract AbstractInfoDao getAbstractInfoDao();
    public abstract AgendaDao getAgendaDao();
    public abstract SubConfDao getSubConfDao();
    public abstract AgendaTypeDao getAgendaTypeDao();
    /**
     * Reached from ROOMInstance.getAgendaSponcerDao; the two names differ, so a rename here must
     * be carried over there.
     */
    public abstract AgnedaSponcerDao getAgendaSponcertDao();
    public abstract AgendaAbstrctDao getAgendaAbstrctDao();
    public abstract AgendaSpeakersDao getAgendaSpeakersDao();
    /**
     * Wrapped in ROOMInstance as getAgendaPresenatationsDao, which is spelled differently from
     * this getter.
     */
    public abstract AgendaPresentationsDao getAgendaPresentationsDao();
    /**
     * Two ROOMInstance getters, getNotesDao and geQRDao, both return this same DAO.
     */
    public abstract NotesDao getNotesDao();
}
