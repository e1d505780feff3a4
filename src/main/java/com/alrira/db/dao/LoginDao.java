/*
 * Declares the data operations for a logged-in user and per-conference content: login credentials
 * and session values, app settings, sponsors, social media, cards, splash screens and menus. Most
 * reads and deletes take a confId, so each conference's data can be fetched and cleared
 * separately, while several menu lists take a userId instead.
 */
package com.alrira.db.dao;

import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.Card_Bo;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.bo.SplashBo;

import java.util.ArrayList;
import java.util.List;

public interface LoginDao {
    public void insertLoginValues(LoginUserValues bo);

    /**
     * Takes the user id and password and returns a LoginUserValues object rather than a boolean.
     */
    public LoginUserValues isAuthenticated(String uid, String passWord);

    public LoginUserValues getUserById(int id);

    /**
     * The new value comes first and the row id second; updateImageUrl and updateUserToken use the
     * same order.
     */
    public void updatePassword(String newPassword, int id);

    public void updateImageUrl(String imageurl, int id);

    public void updateUserToken(String sessionToken, int id);

    public String getAppBanner(int confId);

    public void insertAppSettings(AppSettings_Bo bo);

    /**
     * Settings are looked up by both confId and userId, so one conference can hold separate
     * settings per user.
     */
    public AppSettings_Bo getAppSettings(int confId, int userId);

    public void insertAppSponsors(ArrayList<KeyValues_BO> list);

    public List<KeyValues_BO> getDashboardSponsors(int confId);

    public List<KeyValues_BO> getFooterSponsorUrls(int confId);

    public int getDashboardSponsorCount(int confId);

    public List<String> getAllSponsorUrlsbyConfId(int confId);

    /**
     * One of several deleteXByConfId methods that clear a single kind of data for one conference.
     */
    public void deleteAppSponsorsDataByConfId(int confId);

    public String getSocialFeedBanner(int confId);

    public String getGridDashboardBanner(int confId);

    int getSocialFeedBannersCount(int confId);

    void deleteSocialMediaByConfId(int confId);

    void insertSocialMedia(ArrayList<Socialmedia_BO> socialMediaList);

    List<Socialmedia_BO> getSocialMediaList(int confId);

    Socialmedia_BO getSocialMediaByName(int confId, String type);

    List<Card_Bo> getCards(int confId, int userId);

    void insertCards(List<Card_Bo> cardsList);

    void deleteCardsByConfId(int confId);

    void insertSplash(SplashBo cardsList);

    SplashBo getSplash(int confId);

    void deleteSettingsDataByConfId(int confId);

    void deleteLoginsDataByConfId(int confId);

    List<Menu_BO> getMenuList(int confId);

    void insertMenus(ArrayList<Menu_BO> allMenuList);

    void deleteMenusByConfId(int confId);

    void deleteSplashDataByConfId(int confId);

    List<KeyValues_BO> getWelcomeSplash(int confId);

    List<KeyValues_BO> getLoginSplash(int confId);

    List<KeyValues_BO> getAllMenuSplashes(int confId);

    Menu_BO getMenuById(int confId, int menuId);

    Menu_BO getMenuByTitle(int confId, String title);

    KeyValues_BO getMenuSplashById(int confId, int menuId);

    /**
     * Keyed by userId, unlike getMenuList, which takes confId.
     */
    List<Menu_BO> getFooterMenuList(int userId);

    List<Menu_BO> getAllMenuList(int userId);

    List<Menu_BO> getAllFooterMenuList(int userId);

    List<Menu_BO> getAllSubMenuList(int userId);
}
