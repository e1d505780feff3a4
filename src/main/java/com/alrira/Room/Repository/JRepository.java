package com.alrira.Room.Repository;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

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
import com.alrira.Room.ROOMDB.ROOMInstance;
import com.alrira.Room.Tables.AgendaRT;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Singleton facade over ROOMInstance. It keeps no DAO references and resolves the current database
 * on every call, so a database rebuilt after destroyDB is picked up automatically.
 */
public class JRepository {
   public static JRepository jRepository;
   public static JRepository getInstance(){
      if(jRepository==null)
         jRepository = new JRepository();
      return jRepository;
   }
    private MediatorLiveData<List<AgendaRT>> mSectionLive = new MediatorLiveData<>();
    public AbstractInfoDao getAbstractInfoDao(){
      return ROOMInstance.getAbstractInfoDao();
    }
    public AgendaDao getAgendaDao(){
        return  ROOMInstance.getAgendaDao();
    }
    public AgendaAbstrctDao getAgendaAbstrctDao(){
        return  ROOMInstance.getAgendaAbstrctDao();
    }
    public AgnedaSponcerDao getAgendaSponcerDao(){
        return  ROOMInstance.getAgendaSponcerDao();
    }
    public AgendaTypeDao getAgendaTypeDao(){
        return  ROOMInstance.getAgendaTypeDao();
    }
    public AgendaSpeakersDao getAgendaSpeakersDao(){
        return  ROOMInstance.getAgendaSpeakersDao();
    }
    public AgendaPresentationsDao getAgendaPresentationsDao(){
        return  ROOMInstance.getAgendaPresenatationsDao();
    }
    public MyScheduleDao getMySchedulesDao(){
        return ROOMInstance.getMyschedulesDao();
    }
    public PersonNotesDao getPersonNotesDao(){
        return ROOMInstance.getPersonNotesDao();
    }
    public AnouncementDao getAnouncementDao(){return ROOMInstance.getAnouncementDao();}
    public AttendeesDao getAttendeesDao(){
        return ROOMInstance.getAttendeesDao();
    }
    public DeviceCalenderDao getDeviceCalenderDao(){
        return ROOMInstance.getDeviceCalenderDao();
    }
    public ExhibitorsDao getExhibitorsDao(){
        return ROOMInstance.getExhibitorsDao();
    }
    public FaqDao getFaqDao(){
        return ROOMInstance.getFaqDao();
    }
    public MISCDao getMiscDao(){
        return ROOMInstance.getMiscDao();
    }
    public SpeakersDao getSpeakersDao(){
        return ROOMInstance.getSpeakersDao();
    }
    public SponcersDao getSponcersDao(){
        return ROOMInstance.getSponcersDao();
    }
    public MenuDao getMenuDao(){
        return ROOMInstance.getMenuDao();
    }
    public DataUpdateTablesDao getDataUpdateTablesDao(){
        return ROOMInstance.getDataUpdateTablesDao();
    }
    public NotesDao getNotesTablesDao(){
        return ROOMInstance.getNotesDao();
    }
    public QRCodeInfoDao getQRCodeDao(){
        return ROOMInstance.getQRcodeDao();
    }
    public SubConfDao getSubConfDao(){
        return ROOMInstance.getSubConfDao();
    }
    public PersonOptionsDao getPersonOptionsDao(){
        return ROOMInstance.getPersonOptionDao();
    }
    public AgendaOptionsDao getAgendaOptionsDao(){
        return ROOMInstance.getAgendaOptionsDao();
    }
    public DashboardSponsorDao getDashboardSponsorDao(){ return ROOMInstance.getDashboardSponsorDao(); }
    public ExhibitorOptionssDao getExhibitorOptionssDao(){ return ROOMInstance.getExhibitorOptionssDao(); }

    // Off the main thread, blocks up to two seconds for the first emitted value of the LiveData.
    public static <T> T getValue(final LiveData<T> liveData) throws InterruptedException {
        // A one-element array lets the anonymous observer write the result, because it can only
        // capture effectively final locals.
        final Object[] objects = new Object[1];
        final CountDownLatch latch = new CountDownLatch(1);
        // The observer removes itself after the first value, so later changes neither overwrite
        // the result nor keep the observer registered.
        Observer observer =  new Observer(){
            @Override
            public void onChanged(Object o) {
                objects[0]= o;
                latch.countDown();
                liveData.removeObserver(this);
            }
        };
        // observeForever needs no lifecycle owner, but LiveData requires it to be called on the
        // main thread, so from another thread it is posted there. If the LiveData already holds a
        // value, onChanged runs during that call and the latch is released.
        final boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        Runnable observe = new Runnable() {
            @Override
            public void run() {
                liveData.observeForever((Observer<? super T>) observer);
            }
        };
        if (onMainThread) observe.run(); else new Handler(Looper.getMainLooper()).post(observe);
        // Values are delivered on the main thread, so waiting there could only block the posted
        // value; the main thread returns at once, with null when no value was held yet. Other
        // threads wait: the timeout result is ignored, and after two seconds without a value this
        // returns null, as it does when the LiveData emits null. On timeout or a null return the
        // observer stays attached until the next value arrives.
        if (!onMainThread) latch.await(2, TimeUnit.SECONDS);
        // Unchecked cast. The stored object is whatever the LiveData emitted.
        return (T) objects[0];
    }
    // Emits only the first non-null value of the source, then detaches from it.
    public static <T> LiveData<T> getValues(final LiveData<T> listLiveData){
        // As a MediatorLiveData, it observes the source only while the returned LiveData itself
        // has an active observer.
        MediatorLiveData<T> mediatorLiveData = new MediatorLiveData<>();
        mediatorLiveData.addSource(listLiveData, new Observer<T>() {
            @Override
            public void onChanged(T agendaRTS) {
                // Null emissions are skipped, so the mediator stays attached and waits for the
                // first non-null value.
                if(agendaRTS!=null){
                    // After removal, later source changes never reach the mediator, so it keeps
                    // this one value for good.
                    mediatorLiveData.removeSource(listLiveData);
                    mediatorLiveData.setValue(agendaRTS);
                }
            }
        });
        return mediatorLiveData;
    }
}
