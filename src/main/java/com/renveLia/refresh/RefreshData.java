/*
 * Chains asynchronous OfflineMethods fetches so that stale local tables are reloaded one after
 * another. Each refresh method starts one fetch, and its completion callback asks
 * DatabaseHandler.isDataUpdatedByTabName about later tables in a fixed order: AgendaSpeakers,
 * Attendees, Speakers, AgendaPresentations, Presentations, AgendaAbstracts,
 * Sponsors/AgendaSponsor, Abstracts. It then starts the first stale one, passing itself as the
 * listener, so control returns to it once that step's own chain ends. The caller's listener fires
 * only when nothing tested is stale or the network is down. The people and abstracts entry points
 * use shorter chains that hand the caller's listener straight on.
 */
package com.renveLia.refresh;

import android.content.Context;

import com.alrira.NetworkCheck;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;

public class RefreshData {

    /**
     * Reloads the agenda and then tests the whole list from AgendaSpeakers onward. Each step
     * started here gets this callback as its listener, so every time a nested chain finishes, this
     * list is tested again from the top.
     */
    public static void refreshAgenda(final Context context, final AsyncDoneListener listener) {
        OfflineMethods.callGetConferenceAgenda(context, new AsyncDoneListener() {
            @Override
            public void onComplete() {
                DatabaseHandler db = new DatabaseHandler(context, null);
                // Every branch also needs CheckNetwork, so losing the network mid-chain drops to
                // the else and reports completion with tables still stale. The loop stops only
                // when each tested table reports updated; a table still not updated after its
                // fetch is fetched again on the next pass.
                if (!db.isDataUpdatedByTabName("AgendaSpeakers") && NetworkCheck.CheckNetwork(context)) {
                    refreshAgendaSpeakers(context, this);
                } else if (!db.isDataUpdatedByTabName("Attendees") && NetworkCheck.CheckNetwork(context)) {
                    refreshSpeakersFromAgenda(context, this);
                } else if (!(new DatabaseHandler(context, null)).isDataUpdatedByTabName("Speakers") && NetworkCheck.CheckNetwork(context)) {
                    refresSpeaskers(context, this);
                } else if (!db.isDataUpdatedByTabName("AgendaPresentations") && NetworkCheck.CheckNetwork(context)) {
                    refreshAgendaPresentations(context, this);
                } else if (!db.isDataUpdatedByTabName("Presentations") && NetworkCheck.CheckNetwork(context)) {
                    refreshPresentations(context, this);
                } else if (!db.isDataUpdatedByTabName("AgendaAbstracts") && NetworkCheck.CheckNetwork(context)) {
                    refreshAgendaAbstractsFromAbstracts(context, this);
                } else if ((!db.isDataUpdatedByTabName("Sponsors") && NetworkCheck.CheckNetwork(context)) ||
                        (!db.isDataUpdatedByTabName("AgendaSponsor") && NetworkCheck.CheckNetwork(context))) {
                    refreshAgendaSponcers(context, this);
                } else if (!db.isDataUpdatedByTabName("Abstracts") && NetworkCheck.CheckNetwork(context)) {
                    refreshAbstracts(context, this);
                } else {
                    // Reached only when every tested table is updated or the network is off. This
                    // is the only place this chain hands control back to the original caller.
                    listener.onComplete();
                }
            }
        }, "Agenda");
    }

    /**
     * Reloads agenda speakers, then tests only the tables after AgendaSpeakers. Agenda and
     * AgendaSpeakers are rechecked only by an outer callback when control returns to it.
     */
    public static void refreshAgendaSpeakers(final Context context, final AsyncDoneListener listener) {
        OfflineMethods.callGetAgendaSpeakers(context, new AsyncDoneListener() {
            @Override
            public void onComplete() {
                DatabaseHandler db = new DatabaseHandler(context, null);
                if (!db.isDataUpdatedByTabName("Attendees") && NetworkCheck.CheckNetwork(context)) {
                    refreshSpeakersFromAgenda(context, this);
                } else if (!(new DatabaseHandler(context, null)).isDataUpdatedByTabName("Speakers") && NetworkCheck.CheckNetwork(context)) {
                    refresSpeaskers(context, this);
                } else if (!db.isDataUpdatedByTabName("AgendaPresentations") && NetworkCheck.CheckNetwork(context)) {
                    refreshAgendaPresentations(context, this);
                } else if (!db.isDataUpdatedByTabName("Presentations") && NetworkCheck.CheckNetwork(context)) {
                    refreshPresentations(context, this);
                } else if (!db.isDataUpdatedByTabName("AgendaAbstracts") && NetworkCheck.CheckNetwork(context)) {
                    refreshAgendaAbstractsFromAbstracts(context, this);
                } else if ((!db.isDataUpdatedByTabName("Sponsors") && NetworkCheck.CheckNetwork(context)) ||
                        (!db.isDataUpdatedByTabName("AgendaSponsor") && NetworkCheck.CheckNetwork(context))) {
                    refreshAgendaSponcers(context, this);
                } else if (!db.isDataUpdatedByTabName("Abstracts") && NetworkCheck.CheckNetwork(context)) {
                    refreshAbstracts(context, this);
                } else {
                    listener.onComplete();
                }
            }
        }, "AgendaSpeakers");
    }

    public static void refreshSpeakersFromAgenda(final Context context, final AsyncDoneListener listener) {
        // Used when the Attendees table is stale. It loads the attendee list with the "speaker"
        // filter and resumes testing at Speakers.
        OfflineMethods.callGetAttendeeList(context, "speaker", new AsyncDoneListener() {
            @Override
            public void onComplete() {
                DatabaseHandler db = new DatabaseHandler(context, null);
                if (!(new DatabaseHandler(context, null)).isDataUpdatedByTabName("Speakers") && NetworkCheck.CheckNetwork(context)) {
                    refresSpeaskers(context, this);
                } else if (!db.isDataUpdatedByTabName("AgendaPresentations") && NetworkCheck.CheckNetwork(context)) {
                    refreshAgendaPresentations(context, this);
                } else if (!db.isDataUpdatedByTabName("Presentations") && NetworkCheck.CheckNetwork(context)) {
                    refreshPresentations(context, this);
                } else if (!db.isDataUpdatedByTabName("AgendaAbstracts") && NetworkCheck.CheckNetwork(context)) {
                    refreshAgendaAbstractsFromAbstracts(context, this);
                } else if ((!db.isDataUpdatedByTabName("Sponsors") && NetworkCheck.CheckNetwork(context)) ||
                        (!db.isDataUpdatedByTabName("AgendaSponsor") && NetworkCheck.CheckNetwork(context))) {
                    refreshAgendaSponcers(context, this);
                } else if (!db.isDataUpdatedByTabName("Abstracts") && NetworkCheck.CheckNetwork(context)) {
                    refreshAbstracts(context, this);
                } else {
                    listener.onComplete();
                }
            }
        });
    }

    /**
     * Reloads agenda presentations, then tests from Presentations onward. If Presentations is
     * stale, refreshPresentations reloads agenda presentations again before this callback regains
     * control.
     */
    public static void refreshAgendaPresentations(final Context context, final AsyncDoneListener listener) {
        OfflineMethods.callGetAgendaPresentations(context, new AsyncDoneListener() {
            @Override
            public void onComplete() {
                DatabaseHandler db = new DatabaseHandler(context, null);
                if (!db.isDataUpdatedByTabName("Presentations") && NetworkCheck.CheckNetwork(context)) {
                    refreshPresentations(context, this);
                } else if (!db.isDataUpdatedByTabName("AgendaAbstracts") && NetworkCheck.CheckNetwork(context)) {
                    refreshAgendaAbstractsFromAbstracts(context, this);
                } else if ((!db.isDataUpdatedByTabName("Sponsors") && NetworkCheck.CheckNetwork(context)) ||
                        (!db.isDataUpdatedByTabName("AgendaSponsor") && NetworkCheck.CheckNetwork(context))) {
                    refreshAgendaSponcers(context, this);
                } else if (!db.isDataUpdatedByTabName("Abstracts") && NetworkCheck.CheckNetwork(context)) {
                    refreshAbstracts(context, this);
                } else {
                    listener.onComplete();
                }
            }
        });
    }

    public static void refreshPresentations(final Context context, final AsyncDoneListener listener) {
        // Fetches the Presentations misc data first. It then always reloads agenda presentations,
        // whatever their update state, so both presentation tables are fresh before the inner
        // callback resumes at AgendaAbstracts.
        OfflineMethods.callGetMiscData(context, "Presentations", new AsyncDoneListener() {
            @Override
            public void onComplete() {
                refreshAgendaPresentations(context, new AsyncDoneListener() {
                    @Override
                    public void onComplete() {
                        // Runs only after refreshAgendaPresentations' own callback has finished
                        // testing the remaining tables and calls this listener. It therefore
                        // reruns the AgendaAbstracts, sponsor and Abstracts checks as a final
                        // pass.
                        DatabaseHandler db = new DatabaseHandler(context, null);
                        if (!db.isDataUpdatedByTabName("AgendaAbstracts") && NetworkCheck.CheckNetwork(context)) {
                            refreshAgendaAbstractsFromAbstracts(context, this);
                        } else if ((!db.isDataUpdatedByTabName("Sponsors") && NetworkCheck.CheckNetwork(context)) ||
                                (!db.isDataUpdatedByTabName("AgendaSponsor") && NetworkCheck.CheckNetwork(context))) {
                            refreshAgendaSponcers(context, this);
                        } else if (!db.isDataUpdatedByTabName("Abstracts") && NetworkCheck.CheckNetwork(context)) {
                            refreshAbstracts(context, this);
                        } else {
                            listener.onComplete();
                        }
                    }
                });
            }
        }
        );
    }

    public static void refreshAgendaSponcers(final Context context, final AsyncDoneListener listener) {
        // The agenda sponsors fetch starts only inside the sponsor list's completion, so the two
        // loads never overlap. After both finish, Abstracts is the only table left to test.
        OfflineMethods.callGetSponsors(context, new AsyncDoneListener() {
            @Override
            public void onComplete() {
                OfflineMethods.getAgendaSponcers(context, new AsyncDoneListener() {
                    @Override
                    public void onComplete() {
                        if (!(new DatabaseHandler(context, null)).isDataUpdatedByTabName("Abstracts") && NetworkCheck.CheckNetwork(context)) {
                            refreshAbstracts(context, this);
                        } else {
                            listener.onComplete();
                        }
                    }
                });
            }
        });
    }

    public static void refresSpeaskers(final Context context, final AsyncDoneListener listener) {
        // Reloads the speakers through callGetSpeakerList with the same "speaker" filter the
        // attendee step uses. It then resumes testing at AgendaPresentations.
        OfflineMethods.callGetSpeakerList(context, "speaker", new AsyncDoneListener() {
            @Override
            public void onComplete() {
                DatabaseHandler db = new DatabaseHandler(context, null);
                if (!db.isDataUpdatedByTabName("AgendaPresentations") && NetworkCheck.CheckNetwork(context)) {
                    refreshAgendaPresentations(context, this);
                } else if (!db.isDataUpdatedByTabName("Presentations") && NetworkCheck.CheckNetwork(context)) {
                    refreshPresentations(context, this);
                } else if (!db.isDataUpdatedByTabName("AgendaAbstracts") && NetworkCheck.CheckNetwork(context)) {
                    refreshAgendaAbstractsFromAbstracts(context, this);
                } else if ((!db.isDataUpdatedByTabName("Sponsors") && NetworkCheck.CheckNetwork(context)) ||
                        (!db.isDataUpdatedByTabName("AgendaSponsor") && NetworkCheck.CheckNetwork(context))) {
                    refreshAgendaSponcers(context, this);
                } else if (!db.isDataUpdatedByTabName("Abstracts") && NetworkCheck.CheckNetwork(context)) {
                    refreshAbstracts(context, this);
                } else {
                    listener.onComplete();
                }
            }
        });
    }

    // From People

    public static void refreshPeople(final Context context, final AsyncDoneListener listener) {
        // Entry point for people data. It loads the attendee list with the "Faculty" filter, and
        // unlike the agenda chain it tests no network state. The caller's listener is handed on
        // rather than this callback, so a later step finishes the chain without returning here.
        OfflineMethods.callGetAttendeeList(context, "Faculty", new AsyncDoneListener() {
            @Override
            public void onComplete() {
                // Example: if AgendaSpeakers, Agenda and AgendaPresentations are all stale, the
                // path runs refreshAgendaSpeakersFromPeople, then refreshAgendaFromPeople, then
                // refreshAgendaPresentations. That last step continues the main-chain checks, with
                // network tests, before the caller's listener fires.
                if (!(new DatabaseHandler(context, null)).isDataUpdatedByTabName("AgendaSpeakers")) {
                    refreshAgendaSpeakersFromPeople(context, listener);
                } else if (!(new DatabaseHandler(context, null)).isDataUpdatedByTabName("Agenda")) {
                    refreshAgendaFromPeople(context, listener);
                } else if (!(new DatabaseHandler(context, null)).isDataUpdatedByTabName("AgendaPresentations")) {
                    refreshAgendaPresentations(context, listener);
                } else {
                    listener.onComplete();
                }
            }
        });
    }

    public static void refreshAgendaSpeakersFromPeople(final Context context, final AsyncDoneListener listener) {
        // Reloads agenda speakers for the people path. Unlike refreshPeople, it also tests
        // AgendaSponsor before reporting completion.
        OfflineMethods.callGetAgendaSpeakers(context, new AsyncDoneListener() {
            @Override
            public void onComplete() {
                if (!(new DatabaseHandler(context, null)).isDataUpdatedByTabName("Agenda")) {
                    refreshAgendaFromPeople(context, listener);
                } else if (!(new DatabaseHandler(context, null)).isDataUpdatedByTabName("AgendaPresentations")) {
                    refreshAgendaPresentations(context, listener);
                } else if (!(new DatabaseHandler(context, null)).isDataUpdatedByTabName("AgendaSponsor")) {
                    refreshAgendaSponcers(context, listener);
                }  else {
                    listener.onComplete();
                }
            }
        }, "AgendaSpeakers");
    }

    public static void refreshAgendaFromPeople(final Context context, final AsyncDoneListener listener) {
        // Reloads the agenda and continues only if AgendaPresentations is stale. That step carries
        // on through the main-chain tail.
        OfflineMethods.callGetConferenceAgenda(context, new AsyncDoneListener() {
            @Override
            public void onComplete() {
                if (!(new DatabaseHandler(context, null)).isDataUpdatedByTabName("AgendaPresentations")) {
                    refreshAgendaPresentations(context, listener);
                }   else {
                    listener.onComplete();
                }
            }
        }, "Agenda");
    }

    //from Abstracts

    public static void refreshAgendaFromAbstracts(final Context context, final AsyncDoneListener listener) {
        // Reloads only the agenda and reports completion without testing any other table.
        OfflineMethods.callGetConferenceAgenda(context, new AsyncDoneListener() {
            @Override
            public void onComplete() {
                listener.onComplete();
            }
        }, "Agenda");
    }

    public static void refreshAbstracts(final Context context, final AsyncDoneListener listener) {
        // Abstracts is the last table in the test order, so this step tests nothing and forwards
        // completion. In the main chain, that completion re-enters the caller's callback for one
        // more pass over its checks.
        OfflineMethods.callAbstracts(context, new AsyncDoneListener() {
            @Override
            public void onComplete() {
                listener.onComplete();
            }
        }, "");
    }

    public static void refreshAgendaAbstractsFromAbstracts(final Context context, final AsyncDoneListener listener) {
        // Reloads agenda abstracts, then tests only the sponsor pair and Abstracts, the two tables
        // that follow it in the order.
        OfflineMethods.callAgendaAbstracts(context, new AsyncDoneListener() {
            @Override
            public void onComplete() {
                DatabaseHandler db = new DatabaseHandler(context, null);
                if ((!db.isDataUpdatedByTabName("Sponsors") && NetworkCheck.CheckNetwork(context)) ||
                        (!db.isDataUpdatedByTabName("AgendaSponsor") && NetworkCheck.CheckNetwork(context))) {
                    refreshAgendaSponcers(context, this);
                } else if (!db.isDataUpdatedByTabName("Abstracts") && NetworkCheck.CheckNetwork(context)) {
                    refreshAbstracts(context, this);
                } else {
                    listener.onComplete();
                }
            }
        });
    }
}
