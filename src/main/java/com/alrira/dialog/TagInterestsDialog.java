/*
 * Full-screen dialog that shows the interests as a multiple-choice ListView whose row positions
 * match the list's indices. The initial checks come from tagCount. Done writes the checks back
 * into the same interest objects, so the caller's list changes in place, then dismisses and passes
 * a list to the listener. Closing with the close view leaves every tagCount untouched.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.StaticData;
import com.alrira.bo.InterestsForTagging_BO;
import com.alrira.listener.AsyncObjListener;
import com.alrira.model.StringsModel;

import java.util.ArrayList;

import alrira.com.R;

/**
 * Multiple choice of the interests a post or video is tagged with. An interest with tagCount 1 is
 * chosen; Done hands the same list, with the choices applied, to the listener.
 */
public class TagInterestsDialog extends AppCompatDialog {

    private final ArrayList<InterestsForTagging_BO> interests;
    private final AsyncObjListener listener;

    public TagInterestsDialog(Context context, ArrayList<InterestsForTagging_BO> interests, AsyncObjListener listener) {
        super(context, R.style.full_screen_dialog);
        // A null list becomes an empty one, so the loops below run zero times and Done reports an
        // empty list.
        this.interests = interests != null ? interests : new ArrayList<InterestsForTagging_BO>();
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tag_interests);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.tag_interests));
        findViewById(R.id.closeView).setOnClickListener(v -> dismiss());

        // Each row shows the interest, after its type when it has one.
        ArrayList<String> names = new ArrayList<>();
        for (InterestsForTagging_BO interest : interests) {
            // For example, type "Topic" with name "Music" gives "Topic: Music", while a null or
            // blank type gives just "Music".
            String type = interest.interestTypeName != null && interest.interestTypeName.trim().length() > 0
                    ? interest.interestTypeName.trim() + ": " : "";
            names.add(type + interest.name);
        }
        final ListView listView = (ListView) findViewById(R.id.list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
        // Adapter index i is interest i, which is what lets the checked states map straight back;
        // a null tagCount, or any value other than 1, starts unchecked.
        for (int i = 0; i < interests.size(); i++)
            listView.setItemChecked(i, interests.get(i).tagCount != null && interests.get(i).tagCount == 1);

        TextView done = (TextView) findViewById(R.id.doneView);
        done.setText(StringsModel.getValue(StringsModel.done_btn));
        done.setTypeface(StaticData.typeface_bold);
        done.setOnClickListener(v -> {
            // Every interest is overwritten with 1 or 0, so any earlier tagCount outside those two
            // ends up as 0 when its row is unchecked.
            for (int i = 0; i < interests.size(); i++)
                interests.get(i).tagCount = listView.isItemChecked(i) ? 1 : 0;
            dismiss();
            if (listener != null)
                listener.onCompleted(new ArrayList<>(interests));
        });
    }
}
