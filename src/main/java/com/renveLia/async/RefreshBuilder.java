/*
 * Serves only as a container for two callback interfaces and a Builder that drives a
 * user-confirmed data refresh. Each checkUpdate variant and refresh first checks the network;
 * without it they show the no-network dialog and never call back. With network they usually ask
 * for confirmation through MyAlertUtils. On the positive button they call OfflineMethods for a
 * data update or the agenda. When that finishes, the OnCompleted listener stored by
 * onCompleteListener is invoked. That listener is read only when the callback fires and has no
 * null check, so it must be set before completion.
 */
package com.renveLia.async;

import android.app.Activity;

import com.alrira.NetworkCheck;
import com.alrira.listener.MyAlertListener;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.Utils;
import com.renveLia.agenda.AgendaOfflineActivity;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;

import java.util.Locale;

public interface RefreshBuilder {

    /**
     * Callback given by the caller to hear that a confirmed refresh has finished.
     */
    public interface OnCompleted{
        void onComplete();
    }

    /**
     * Internal callback through which callAgenda reports back to refresh.
     */
    public interface MethodCompleteListrenr{
        void onComplete();
    }

    public static class Builder{

        /**
         * Used for the network check, the dialogs, the database and the OfflineMethods calls.
         */
        private final Activity activity;

        /**
         * Set only through onCompleteListener.
         */
        private OnCompleted refreshCompletedListner;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * With isOptionMenu true, the update runs at once without a prompt. Otherwise the
         * section's display name is looked up and the user is asked first.
         */
        public Builder checkUpdate(boolean isOptionMenu, DatabaseHandler db, String section, final String methodName) {

            if (NetworkCheck.CheckNetwork(activity)) {
                if(isOptionMenu){
                    callCheckUpdates(activity,methodName);
                }else{

                    // With no handler supplied, a new DatabaseHandler is opened on the activity
                    // with null as its second argument.
                    if (db == null) {
                        db = new DatabaseHandler(activity, null);
                    }

                    // The display name for the section title is inserted into the confirmation
                    // text.
                    String displayName = db.getMenuDPNameByTitle(section);

                    MyAlertListener listner = new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            callCheckUpdates(activity,methodName);
                        }

                        // Declining does nothing, so the completion listener is never called.
                        @Override
                        public void negBtnClicked() {
                        }
                    };

                    MyAlertUtils.showConfirmationAlert(activity, "Are you sure you want to refresh the " + displayName + "?",null,null,0, listner);
                }


            } else {
                // Without network only the dialog is shown, and no callback follows.
                Utils.showNoNetworkDialog(activity);

            }


            return this;

        }

        /**
         * Passes methodName to OfflineMethods and turns its completion into a call on the
         * builder's listener.
         */
        private void callCheckUpdates(Activity activity, String methodName)
        {
            OfflineMethods.callCheckDataUpdates(activity, methodName, new AsyncDoneListener() {
                @Override
                public void onComplete() {
                    refreshCompletedListner.onComplete();
                }
            });
        }

        /**
         * Behaves like the first variant with isOptionMenu false, but always prompts and builds
         * the update callback inline.
         */
        public Builder checkUpdate(DatabaseHandler db, String section, final String methodName) {

            if (NetworkCheck.CheckNetwork(activity)) {

                if (db == null) {
                    db = new DatabaseHandler(activity, null);
                }

                String displayName = db.getMenuDPNameByTitle(section);

                MyAlertListener listner = new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {

                       OfflineMethods.callCheckDataUpdates(activity, methodName, new AsyncDoneListener() {
                            @Override
                            public void onComplete() {
                                refreshCompletedListner.onComplete();
                            }
                        });
                    }

                    @Override
                    public void negBtnClicked() {
                    }
                };

                MyAlertUtils.showConfirmationAlert(activity, "Are you sure you want to refresh the " + displayName + "?",null,null,0, listner);


            } else {
                Utils.showNoNetworkDialog(activity);

            }


            return this;

        }

        /**
         * Takes the display name directly, so no database lookup happens before the prompt.
         */
        public Builder checkUpdate(DatabaseHandler db, String section, String displayName,final String methodName) {

            if (NetworkCheck.CheckNetwork(activity)) {

                MyAlertListener listner = new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {

                        OfflineMethods.callCheckDataUpdates(activity, methodName, new AsyncDoneListener() {
                            @Override
                            public void onComplete() {
                                refreshCompletedListner.onComplete();
                            }
                        });
                    }

                    @Override
                    public void negBtnClicked() {
                    }
                };

                MyAlertUtils.showConfirmationAlert(activity, "Are you sure you want to refresh the " + displayName + "?",null,null,0, listner);



            } else {
                Utils.showNoNetworkDialog(activity);

            }


            return this;

        }

        /**
         * Refreshes the agenda after confirmation. The prompt uses the "Agenda" display name,
         * lowercased with the default locale.
         */
        public Builder refresh(DatabaseHandler db) {

            if (NetworkCheck.CheckNetwork(activity)) {


                if (db == null) {
                    db = new DatabaseHandler(activity, null);
                }

                String displayName = db.getMenuDPNameByTitle("Agenda");

                String msg = "Are you sure you want to refresh the " + displayName.toLowerCase(Locale.getDefault()) +"?";

                MyAlertListener listner = new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {
                        // The agenda is fetched only from an AgendaOfflineActivity. From any other
                        // activity, confirming does nothing and no callback follows.
                        if(activity instanceof AgendaOfflineActivity) {

                            callAgenda(new MethodCompleteListrenr() {
                                @Override
                                public void onComplete() {
                                    refreshCompletedListner.onComplete();
                                }
                            });

                        }

                    }

                    @Override
                    public void negBtnClicked() {
                    }
                };

                MyAlertUtils.showConfirmationAlert(activity,msg,null,null,0, listner);

            } else {
                Utils.showNoNetworkDialog(activity);

            }


            return this;

        }

        /**
         * Requests the conference agenda with an empty string as the third argument and forwards
         * completion to the given callback.
         */
        private void callAgenda(final MethodCompleteListrenr methodCompleteListrenr)
        {
            OfflineMethods.callGetConferenceAgenda(activity, new AsyncDoneListener() {
                @Override
                public void onComplete() {
                    methodCompleteListrenr.onComplete();
                }
            },"");

        }

        /**
         * Stores the listener and returns the builder so it can be chained.
         */
        public RefreshBuilder.Builder onCompleteListener(OnCompleted refreshListener) {

            this.refreshCompletedListner = refreshListener;

            return this;

        }
    }
}
