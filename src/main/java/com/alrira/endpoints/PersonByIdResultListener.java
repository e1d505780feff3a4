/*
 * Holds the values captured when a person lookup starts, each in a public final field, and adds no
 * logic of its own.
 */
package com.alrira.endpoints;

import android.content.Context;
import android.view.ViewGroup;

import com.alrira.bo.PersonDetails_BO;

import org.json.JSONObject;

// Forwards the result of the person lookup, together with the captured call state, to PeopleMethods.
public final class PersonByIdResultListener implements AsyncJsonDoneListener {
    public final Context context;
    public final boolean flag1;
    public final String text1;
    public final boolean flag2;
    public final PersonDetails_BO personDetails;
    public final int index;
    public final String text2;
    public final boolean flag3;
    public final boolean flag4;
    public final boolean flag5;
    public final boolean flag6;
    public final boolean flag7;
    public final ViewGroup container;

    public PersonByIdResultListener(Context context, boolean flag1, String text1, boolean flag2, PersonDetails_BO personDetails,
                             int index, String text2, boolean flag3, boolean flag4, boolean flag5, boolean flag6,
                             boolean flag7, ViewGroup container) {
        // Each argument is stored as given; references such as context and container are kept as
        // they are, not copied.
        this.context = context; this.flag1 = flag1; this.text1 = text1; this.flag2 = flag2;
        this.personDetails = personDetails; this.index = index; this.text2 = text2;
        this.flag3 = flag3; this.flag4 = flag4; this.flag5 = flag5; this.flag6 = flag6;
        this.flag7 = flag7; this.container = container;
    }

    @Override
    public final void resultJson(String error, JSONObject data) {
        // Arguments go by position, in the constructor's order with error and data last; swapping
        // two of the seven booleans still compiles, so keep this list in step with
        // handleGetPersonByIdResult.
        PeopleMethods.handleGetPersonByIdResult(context, flag1, text1, flag2, personDetails, index, text2,
                flag3, flag4, flag5, flag6, flag7, container, error, data);
    }
}
