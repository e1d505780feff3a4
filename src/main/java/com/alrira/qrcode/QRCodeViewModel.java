/*
 * Keeps the signed-in user's QR codes for the current conference in a local Room table and exposes
 * them to screens as one LiveData. loadDataFromOffline swaps the query that feeds it, so the full
 * list and search results reach observers through the same object. loadDaTaFromAPI replaces the
 * local rows with the server's list. The insert, update and delete calls post to the server and,
 * on success, apply the same change locally. When the app type is Hybrid and a menu tab titled
 * "Scan QR/Bar Code" exists, server rows are also copied into the QRCodeInfoTableRT table through
 * insertOrUpdateQRCode.
 */
package com.alrira.qrcode;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.MenuTableRT;
import com.alrira.Room.Tables.QRCodeInfoTableRT;
import com.alrira.SurveyQuestions;
import com.alrira.bo.QRCodeBo;
import com.alrira.db.QrCodeDatabase;
import com.alrira.db.dao.QRCodeDao;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QRCodeViewModel extends AndroidViewModel {
    /**
     * This object stays the same for the view model's whole life, so observers registered once
     * keep getting updates across searches; only the source behind it is replaced.
     */
    MediatorLiveData<List<QRCodeBo>> loadAllQRCodes = new MediatorLiveData<>();
    /**
     * Remembers the attached query so it can be detached before the next one is added; otherwise
     * an old query would keep pushing rows into loadAllQRCodes alongside the new one.
     */
    private LiveData<List<QRCodeBo>> currentQRCodesSource;
    private QRCodeDao qrCodeDao;
    /**
     * Set only in the constructor; gates the copy into QRCodeInfoTableRT in updateHybridAppData
     * and in callManagePersonQRCode.
     */
    private boolean isUpdateInHybrid = false;

    public QRCodeViewModel(Application application) {
        super(application);
        qrCodeDao = QrCodeDatabase.getInstance(application).qrCodeDao();
        // Binds loadAllQRCodes to the unfiltered list at construction, which dereferences
        // getLoginUserValues, so login values must already exist when the view model is created.
        loadDataFromOffline(null);

        MenuTableRT objMenuRT = JRepository.getInstance().getMenuDao().checkIsHybridTabByTitle(new SimpleSQLiteQuery(RoomQueryConstan.checkIsHybridTabByTitle("Scan QR/Bar Code")));

        // Both conditions must hold: the app type is Hybrid and the menu lookup above found a row.
        if (SelectedEventModel.getAppType().equalsIgnoreCase("Hybrid")) {
            if (objMenuRT != null) {
                isUpdateInHybrid = true;
            }
        }
    }

    public MediatorLiveData<List<QRCodeBo>> getLoadAllQRCodes() {
        return loadAllQRCodes;
    }

    public LiveData<List<QRCodeBo>> loadDataFromOffline(String searchText) {
        // Detach first so that only one query source ever feeds the mediator.
        if (currentQRCodesSource != null) {
            loadAllQRCodes.removeSource(currentQRCodesSource);
        }

        // A null, empty or whitespace-only search falls back to the unfiltered query; otherwise
        // the text is wrapped in % on both sides, so "ab" is passed as "%ab%".
        if (searchText != null && searchText.trim().length() != 0) {
            currentQRCodesSource = qrCodeDao.getAllQRCodes(UservaluesModel.getLoginUserValues().getUserIdInt(), UservaluesModel.getLoginUserValues().getConfId(), "%" + searchText + "%");
        } else {
            currentQRCodesSource = qrCodeDao.getAllQRCodes(UservaluesModel.getLoginUserValues().getUserIdInt(), UservaluesModel.getLoginUserValues().getConfId());
        }
        // Each emission of the new query is forwarded unchanged; the same mediator is returned so
        // callers can keep observing one object.
        loadAllQRCodes.addSource(currentQRCodesSource, loadAllQRCodes::setValue);
        return loadAllQRCodes;
    }

    public boolean checkQRCodeDataAvail() {
        // Counts rows for the same user id and conference id used by the list queries, so true
        // means at least one stored code.
        int count = qrCodeDao.getAllQRCodesCount(UservaluesModel.getLoginUserValues().getUserIdInt(), UservaluesModel.getLoginUserValues().getConfId());
        return count > 0;
    }

    /**
     * Without a network only the offline alert is shown; with a network but no login values,
     * nothing happens and no progress bar appears.
     */
    public void loadDaTaFromAPI(Activity activity) {
        if (NetworkCheck.CheckNetwork(activity.getApplicationContext())) {
            if (UservaluesModel.getLoginUserValues() != null) {
                Utils.showProgessBar(activity, true);
                // The request identifies the user with getFkConferenceId and getUserId, while the
                // local queries use getConfId and getUserIdInt.
                RESTServiceCall.callGETMethod(activity, "People/GetPersonQRCodes?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId(), null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject response) {
                        try {
                            // The progress bar is hidden first, so it clears on the error path and
                            // on the success path alike.
                            Utils.showProgessBar(activity, false);
                            // An empty error string shows no dialog and still skips the success
                            // branch, so nothing is stored.
                            if (error != null) {
                                if (error.trim().length() > 0)
                                    Utils.showAlertDialog(activity, error);
                            } else {
                                if (response != null) {
                                    if (response.optJSONObject("ResultData") != null) {
                                        if (response.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                            // The QR code rows are read from the array at
                                            // ResultData → Data → Table.
                                            JSONArray photoGallery = response.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                            // A TypeToken keeps the generic ArrayList<QRCodeBo>
                                            // type, which erasure would otherwise lose, so Gson
                                            // builds QRCodeBo items.
                                            Type listUserValTyp = new TypeToken<ArrayList<QRCodeBo>>() {
                                            }.getType();
                                            Gson gson = new Gson();
                                            List<QRCodeBo> qrCodeList = gson.fromJson(String.valueOf(photoGallery), listUserValTyp);

                                            // Rows for the selected event's conference are deleted
                                            // before the insert, so codes removed on the server
                                            // also disappear locally.
                                            qrCodeDao.deleteAllQRCodesByConfId(SelectedEventModel.getIntConfId());
                                            qrCodeDao.insertAllQRCode(qrCodeList);
                                            // The hybrid copy is made only after the main table
                                            // has been refreshed.
                                            updateHybridAppData(qrCodeList);

                                            // The sync timestamp is recorded only when this
                                            // success path completes.
                                            TimeStampUpdates timeStampUpdates = new TimeStampUpdates();
                                            timeStampUpdates.setQRCodeTimestamp(activity.getApplicationContext(), System.currentTimeMillis());
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any parse or database failure is only printed; the progress bar was
                            // already hidden above.
                            e.printStackTrace();
                        }

                    }
                });
            }
        } else {
            Utils.showNetworkOfFAlert(activity);
        }
    }

    /**
     * Does nothing unless the hybrid flag is set; otherwise each server row becomes a
     * QRCodeInfoTableRT marked IS_SYNC "1" and is upserted one at a time.
     */
    private void updateHybridAppData(List<QRCodeBo> qrCodeList) {
        if (isUpdateInHybrid) {
            for (QRCodeBo rcbo : qrCodeList) {
                QRCodeInfoTableRT objRT = new QRCodeInfoTableRT();
                objRT.KEY_TITLE_TEXT = rcbo.getTitle();
                objRT.KEY_JSON_TEXT = rcbo.getQRCodeValue();
                objRT.KEY_API_ID = rcbo.getAPIId();
                // The int id is stored as a string, the form insertOrUpdateQRCode matches on.
                objRT.KEY_QR_ID = rcbo.getId() + "";
                objRT.IS_SYNC = "1";//IS_SYNC 1 marks rows taken from the server
                insertOrUpdateQRCode(objRT);
            }
        }
    }

    /**
     * Upserts one row. The API id takes precedence as the lookup key, the QR id is used only when
     * the API id is null or empty, and a row with neither key is always inserted as new. For
     * example, an object with KEY_API_ID "A1" that matches a stored row copies its title, JSON
     * text, QR id and sync flag onto the first match, which is then written back.
     */
    public static void insertOrUpdateQRCode(QRCodeInfoTableRT objRT) {

        if (objRT.KEY_API_ID != null && objRT.KEY_API_ID.length() > 0) {
            // Only the first matching row is updated, even if the query returns several.
            List<QRCodeInfoTableRT> qrcodeInfoTableRT = JRepository.getInstance().getQRCodeDao().isQrcodeExist(new SimpleSQLiteQuery(RoomQueryConstan.isQRCodeExist(objRT.KEY_API_ID)));
            if (qrcodeInfoTableRT != null && qrcodeInfoTableRT.size() > 0) {
                QRCodeInfoTableRT newObjRT = qrcodeInfoTableRT.get(0);
                newObjRT.KEY_TITLE_TEXT = objRT.KEY_TITLE_TEXT;
                newObjRT.KEY_JSON_TEXT = objRT.KEY_JSON_TEXT;
                newObjRT.KEY_QR_ID = objRT.KEY_QR_ID;
                newObjRT.IS_SYNC = objRT.IS_SYNC;

                // The loaded row, not objRT, is written, so columns that are not copied above keep
                // their stored values.
                JRepository.getInstance().getQRCodeDao().insertSingleObj(newObjRT);
            } else {
                JRepository.getInstance().getQRCodeDao().insertSingleObj(objRT);
            }
        } else if (objRT.KEY_QR_ID != null && objRT.KEY_QR_ID.length() > 0) {
            // This branch is reached only with an empty API id, and the same existence query is
            // reused with the QR id.
            List<QRCodeInfoTableRT> qrcodeInfoTableRT = JRepository.getInstance().getQRCodeDao().isQrcodeExist(new SimpleSQLiteQuery(RoomQueryConstan.isQRCodeExist(objRT.KEY_QR_ID)));
            if (qrcodeInfoTableRT != null && qrcodeInfoTableRT.size() > 0) {
                QRCodeInfoTableRT newObjRT = qrcodeInfoTableRT.get(0);
                newObjRT.KEY_TITLE_TEXT = objRT.KEY_TITLE_TEXT;
                newObjRT.KEY_JSON_TEXT = objRT.KEY_JSON_TEXT;
                // Here KEY_API_ID is null or empty, and that value is copied over whatever the
                // stored row held.
                newObjRT.KEY_API_ID = objRT.KEY_API_ID;
                newObjRT.IS_SYNC = objRT.IS_SYNC;

                JRepository.getInstance().getQRCodeDao().insertSingleObj(newObjRT);
            } else {
                JRepository.getInstance().getQRCodeDao().insertSingleObj(objRT);
            }
        } else {
            // With neither key there is nothing to match on, so a new row is always written.
            JRepository.getInstance().getQRCodeDao().insertSingleObj(objRT);
        }
    }

    /**
     * Posts a new entry to the offline endpoint with Id "0" and action INSERT, sending
     * jsonStringValue as the title and an empty QRCodeValue. Only a reply with no message from
     * either argument counts as success.
     */
    public void callMultipleInserts(Activity activity, String jsonStringValue, String apiId) {
        try {
            Utils.showProgessBar(activity, true);
            JSONObject postData = new JSONObject();
            postData.put("Id", "0");
            postData.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            postData.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            postData.put("title", jsonStringValue);
            postData.put("APIId", apiId);
            postData.put("QRCodeValue", "");
            postData.put("actionType", "INSERT");

            RESTServiceCall.callPostMethod(activity, "People/ManagePersonQRCode_Offline", postData, (resultMessage, errorObject) -> {
                Utils.showProgessBar(activity, false);
                // A plain result message is shown as a dialog; a ResultMessage inside the response
                // object is shown as an info alert instead.
                if (resultMessage != null && resultMessage.trim().length() > 0) {
                    com.renveLia.Utils.showAlertDialog(activity, resultMessage);
                } else if (errorObject != null && errorObject.optString("ResultMessage") != null && errorObject.optString("ResultMessage").trim().length() > 0) {
                    MyAlertUtils.showInfoAlert(activity, errorObject.optString("ResultMessage").trim(), null);
                } else {
                    // Network is checked again before reloading, because the reload needs it.
                    if (NetworkCheck.CheckNetwork(activity.getApplicationContext())) {
                        loadDaTaFromAPI(activity);
                        // Every local row is marked synced as soon as loadDaTaFromAPI returns; the
                        // reload's own result arrives later through its callback.
                        JRepository.getInstance().getQRCodeDao().updateISSYNCAllrows(new SimpleSQLiteQuery(RoomQueryConstan.updateqrcodesissyncallow()));
                    } else {
                        Utils.showNetworkOfFAlert(activity);
                    }
                }

            });

        } catch (Exception e) {
            // Failures while building the body or sending the request are only printed.
            e.printStackTrace();
        }
    }

    /**
     * Sends an UPDATE carrying only the note; title and QR value are null and the API id is empty.
     * On success the passed object is saved locally as it is, so its note must already hold the
     * new text.
     */
    public void callUpdateQRCodeNote(Activity activity, QRCodeBo qrCodeBo) {
        callManagePersonQRCode(activity, qrCodeBo.getId(), null, null, "UPDATE", qrCodeBo.getNote(), "", qrCodeBo.getQRType(), qrCodeBo);
    }

    /**
     * Sends a DELETE for the object's id; on success the row is removed from both local tables.
     */
    public void callDeleteQRCode(Activity activity, QRCodeBo qrCodeBo) {
        callManagePersonQRCode(activity, qrCodeBo.getId(), null, null, "DELETE", "", "", qrCodeBo.getQRType(), qrCodeBo);
    }

    /**
     * Posts the body to the V5 endpoint. The callback's second argument is the response body: a
     * result message ends handling, then a gamification alert and a survey screen may each be
     * shown, and finally either ResultMessage is displayed or the action is applied locally.
     */
    public void callManagePersonQRCode(Activity activity, int id, String title, String qrDataStr, String actionTyp, String noteStr, String qrApiId, String qrType, QRCodeBo qrCodeBo) {
        try {
            Utils.showProgessBar(activity, true);
            JSONObject postData = new JSONObject();
            postData.put("Id", id);
            postData.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            postData.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            postData.put("title", title);
            postData.put("APIId", qrApiId);
            postData.put("QRCodeValue", qrDataStr);
            postData.put("actionType", actionTyp);
            postData.put("note", noteStr);
            postData.put("QRType", qrType);

            RESTServiceCall.callPostMethod(activity, "People/ManagePersonQRCode_V5", postData, (resultMessage, errorObject) -> {
                Utils.showProgessBar(activity, false);
                if (resultMessage != null && resultMessage.trim().length() > 0) {
                    Utils.showAlertDialog(activity, resultMessage);
                } else {
                    // The gamification alert is independent of the later steps and can appear
                    // alongside a survey or a local change.
                    if (errorObject != null && errorObject.optJSONObject("ResultData") != null && errorObject.optJSONObject("ResultData").optString("GamificationMessage") != null && errorObject.optJSONObject("ResultData").optString("GamificationMessage").trim().length() > 0) {
                        String gamificationMsg = errorObject.optJSONObject("ResultData").optString("GamificationMessage");
                        Utils.showGamificationAlert(activity, gamificationMsg);
                    }
                    // A positive SurveyId sets static fields on SurveyQuestions before starting
                    // it; personQRCodeId comes from the top-level Id of the response.
                    if (errorObject != null && errorObject.optJSONObject("ResultData") != null && errorObject.optJSONObject("ResultData").optInt("SurveyId") > 0) {
                        SurveyQuestions.title = "";
                        SurveyQuestions.sessiontitle = "";
                        SurveyQuestions.surveyId = errorObject.optJSONObject("ResultData").optInt("SurveyId");
                        SurveyQuestions.cmgFrom = "scan";
                        SurveyQuestions.personQRCodeId = errorObject.optString("Id");
                        SurveyQuestions.LeadType = "QRCode";
                        Intent ireventdetils = new Intent(activity, SurveyQuestions.class);
                        activity.startActivity(ireventdetils);
                    }
                    // A non-empty ResultMessage leaves the local tables untouched.
                    if (errorObject != null && errorObject.optString("ResultMessage") != null && errorObject.optString("ResultMessage").trim().length() > 0) {
                        MyAlertUtils.showInfoAlert(activity, errorObject.optString("ResultMessage").trim(), null);
                    } else {
                        // DELETE and UPDATE use local data; any other action type stores the first
                        // row that the server returns under ResultData → Data → Table.
                        if (actionTyp.equalsIgnoreCase("DELETE")) {
                            qrCodeDao.deleteAllQRCodeById(id, UservaluesModel.getLoginUserValues().getConfId());
                            // The QRCodeInfoTableRT row is looked up by the same id as a string,
                            // which matches KEY_QR_ID as written by updateHybridAppData.
                            JRepository.getInstance().getQRCodeDao().deleteQRCodeById(new SimpleSQLiteQuery(RoomQueryConstan.deleteQRCodeById(id + "")));
                        } else if (actionTyp.equalsIgnoreCase("UPDATE")) {
                            qrCodeDao.updateQRCode(qrCodeBo);
                        } else if (errorObject != null && errorObject.optJSONObject("ResultData") != null && errorObject.optJSONObject("ResultData").optJSONObject("Data") != null && errorObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null && errorObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table").length() > 0) {

                            JSONObject objectJSONObject = errorObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table").optJSONObject(0);
                            if (objectJSONObject != null) {
                                // Concatenating with "" turns the JSON object into its text, which
                                // Gson then parses into a single QRCodeBo.
                                QRCodeBo qrCodeBoUpdated = new Gson().fromJson(objectJSONObject + "", QRCodeBo.class);
                                if (qrCodeBoUpdated != null) {
                                    qrCodeDao.insertQRCode(qrCodeBoUpdated);
                                    // The new row is mirrored into the hybrid table with IS_SYNC
                                    // "1", the same way updateHybridAppData handles server rows.
                                    if(isUpdateInHybrid) {
                                        QRCodeInfoTableRT qrcodeInfoTableRT = new QRCodeInfoTableRT();
                                        qrcodeInfoTableRT.KEY_TITLE_TEXT = qrCodeBoUpdated.getTitle();
                                        qrcodeInfoTableRT.KEY_JSON_TEXT = qrCodeBoUpdated.getQRCodeValue();
                                        qrcodeInfoTableRT.KEY_API_ID = qrCodeBoUpdated.getAPIId();
                                        qrcodeInfoTableRT.KEY_QR_ID = qrCodeBoUpdated.getId() + "";
                                        qrcodeInfoTableRT.IS_SYNC = "1";//IS_SYNC 1 marks rows taken from the server
                                        insertOrUpdateQRCode(qrcodeInfoTableRT);
                                    }
                                }
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Failures are only printed; no message is shown to the user.
            e.printStackTrace();
        }
    }

}
