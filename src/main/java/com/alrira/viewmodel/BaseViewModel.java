/*
 * Gives screens one place to read event data from the local login and counts databases. Most
 * queries use the event id read from SelectedEventModel at call time, so switching the selected
 * event changes results without building a new view model. Only the notification count is returned
 * as LiveData; every other method returns its data directly from the DAO call.
 */
package com.alrira.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.Card_Bo;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.db.CountsDatabase;
import com.alrira.db.LoginDatabase;
import com.alrira.db.dao.LoginDao;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;

import java.util.ArrayList;
import java.util.List;

public class BaseViewModel extends AndroidViewModel {
    private Application application;
    /**
     * The DAO is fetched once in the constructor and reused by every query below.
     */
    private LoginDao loginDao;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        this.application = application;

        loginDao = LoginDatabase.getInstance(application).loginDao();
    }

    public LiveData<Integer> getNotificationCount() {
        // The count is filtered by event, logged-in user and the "Notifications" type, so login
        // values must be present before this is called; the LiveData then follows changes to the
        // counts table.
        return CountsDatabase.getInstance(application).countsDao().getNotificationCount(SelectedEventModel.getIntConfId(), UservaluesModel.getLoginUserValues().getUserId(), "Notifications");
    }

    public String getGridBanner() {
        return loginDao.getGridDashboardBanner(SelectedEventModel.getIntConfId());
    }

    public String getSocialFeedBanner() {
        return loginDao.getSocialFeedBanner(SelectedEventModel.getIntConfId());
    }

    public boolean getDashboardSponsorsExists() {
        // Turns the sponsor row count into a flag: any count of one or more gives true, zero gives
        // false.
        return loginDao.getDashboardSponsorCount(SelectedEventModel.getIntConfId()) > 0 ? true : false;
    }

    public ArrayList<KeyValues_BO> getDashboardSponsors() {
        // The DAO result is cast to ArrayList, so callers get the concrete list type for the
        // selected event's dashboard sponsors.
        return (ArrayList<KeyValues_BO>) loginDao.getDashboardSponsors(SelectedEventModel.getIntConfId());
    }

    public ArrayList<KeyValues_BO> getFooterSponsorUrls() {
        return (ArrayList<KeyValues_BO>) loginDao.getFooterSponsorUrls(SelectedEventModel.getIntConfId());
    }

    public List<Menu_BO> getMenusList() {
        return loginDao.getMenuList(SelectedEventModel.getIntConfId());
    }

    public List<Menu_BO> getAllMenusList() {
        return loginDao.getAllMenuList(SelectedEventModel.getIntConfId());
    }

    public List<Menu_BO> getAllSubMenuList() {
        return loginDao.getAllSubMenuList(SelectedEventModel.getIntConfId());
    }

    public List<Menu_BO> getAllFooterMenusList() {
        return loginDao.getAllFooterMenuList(SelectedEventModel.getIntConfId());
    }

    public List<Menu_BO> getFooterMenusList() {
        return loginDao.getFooterMenuList(SelectedEventModel.getIntConfId());
    }

    public ArrayList<Socialmedia_BO> getSocialMediaList() {
        return (ArrayList<Socialmedia_BO>) loginDao.getSocialMediaList(SelectedEventModel.getIntConfId());
    }

    public Menu_BO getMenuByTitle(String title) {
        return loginDao.getMenuByTitle(SelectedEventModel.getIntConfId(), title);
    }

    public Menu_BO getMenuByID(int id) {
        return loginDao.getMenuById(SelectedEventModel.getIntConfId(), id);
    }

    /**
     * Unlike most methods here, this one takes the user and event ids from the caller instead of
     * the selected event.
     */
    public AppSettings_Bo getAppSettingsFromDB(int defaultuserid, int confid) {

        return loginDao.getAppSettings(defaultuserid, confid);
    }

    /**
     * Looks up a stored user by id alone, with no event filter.
     */
    public LoginUserValues getUserValuesByUserId(int personid) {
        return loginDao.getUserById(personid);
    }

    public List<Card_Bo> getAllCardsFromDB(int defaultuserid, int confid) {

        return loginDao.getCards(defaultuserid, confid);
    }
    public void insertCards(List<Card_Bo> cardBo) {
       loginDao.insertCards(cardBo);
    }
    /**
     * Removes only the cards of the currently selected event; cards stored for other events
     * remain.
     */
    public void deleteCards() {
        loginDao.deleteCardsByConfId(SelectedEventModel.getIntConfId());
    }
}
