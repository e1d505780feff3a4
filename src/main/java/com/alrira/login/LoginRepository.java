/*
 * Thin wrapper around a LoginDao in which each method forwards its arguments to one DAO call and
 * returns that call's result unchanged. The one exception is insertSplash, which makes two DAO
 * calls in a fixed order: delete, then insert.
 */
package com.alrira.login;

import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.SplashBo;
import com.alrira.db.dao.LoginDao;
import com.alrira.model.SelectedEventModel;

import java.util.List;

public class LoginRepository {
    LoginDao loginDao;

    /**
     * Package-private, so only classes in com.alrira.login can build a repository around a DAO.
     */
    LoginRepository(LoginDao loginDao) {
        this.loginDao = loginDao;
    }

    public void insertLoginValues(LoginUserValues logUserVal){
        loginDao.insertLoginValues(logUserVal);
    }

    public LoginUserValues isAuthenticatedFromOffline(String loginId, String pwd){
        return loginDao.isAuthenticated(loginId,pwd);
    }

    public AppSettings_Bo getAppSettingsFromDB(int loginId, int confId){
        return loginDao.getAppSettings(loginId,confId);
    }

    public List<Menu_BO> getAllAppMenusFromDB(int confId){
        return loginDao.getAllMenuList(confId);
    }

    public List<Menu_BO> getAppMenusFromDB(int confId) {
        return loginDao.getMenuList(confId);
    }

    public SplashBo getSplashFromDB(int confId) {
        return loginDao.getSplash(confId);
    }

    public void insertSplash(SplashBo splashBo){
        // Stored splash data is removed before the insert, keyed by the conference id held in the
        // shared SelectedEventModel rather than by any id inside splashBo, so that model must
        // already point at the intended conference.
        loginDao.deleteSplashDataByConfId(SelectedEventModel.getIntConfId());
        loginDao.insertSplash(splashBo);
    }

    public List<KeyValues_BO> getLoginSplash(int confId){
        return  loginDao.getLoginSplash(confId);
    }

    public List<KeyValues_BO> getWelcomeSplash(int confId){
        return  loginDao.getWelcomeSplash(confId);
    }
}
