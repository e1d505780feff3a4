/*
 * Shows a full-screen list of people from the caller's list, each row with a cross-style checkbox,
 * and lets the user mark people for removal. Tapping a row or its checkbox toggles that person's
 * id in selIds through addOrRemovePerson. Each time a row is bound it reads selIds back, so
 * recycled rows show the right state. The delete button removes every marked person from the same
 * list object passed to the constructor, hands that list to the listener and closes. Back, the
 * close icon and cancel clear the marks and close without touching the list or calling the
 * listener.
 */
package com.alrira.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.StaticData;
import com.alrira.bo.People_BO;
import com.alrira.listener.PeopleSelectListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class PeopleDeleteDialog extends AppCompatDialog {

       private ListView lv;
       private Context context;
        private PeopleSelectListener listener;
        private Button submitbutton;
        private ImageView backbutton;
        /**
         * Ids of the people currently marked, in the order they were tapped. An id appears at most
         * once, because addOrRemovePerson removes an id already present instead of adding it
         * again.
         */
        private ArrayList<String> selIds = new ArrayList();

        private ArrayList<People_BO> selPeople = new ArrayList<People_BO>();


public PeopleDeleteDialog(Context context, ArrayList<People_BO> mSelPeople, PeopleSelectListener listener) {

        super(context, R.style.appAlertdialogTheme);

        this.context=context;
        // The list is stored by reference, not copied, so removals on submit change the caller's
        // list too.
        this.selPeople=mSelPeople;
        this.listener=listener;
        }

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.selecttodeletepeople);

            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            TextView alertTitle = ((TextView) findViewById(R.id.jujamatitle));
            alertTitle.setText(StringsModel.getStrings().optString(StringsModel.delete_people_title));

            backbutton = (ImageView) findViewById(R.id.closeView);
            backbutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    onBackPressed();
                }
            });
            lv = (ListView) findViewById(R.id.list);
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            lv.setSmoothScrollbarEnabled(true);
            Drawable d=new ColorDrawable(context.getResources().getColor(R.color.gray));
            lv.setDivider(d);
            lv.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.divider_height));
            // The adapter reads selPeople directly, so the rows reflect whatever list the
            // constructor received.
            lv.setAdapter(new PeopleDeleteDialog.Viewadapter(context));

            Button cancelbutton = (Button) findViewById(R.id.cancel);
            cancelbutton.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cancelbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    onBackPressed();
                }
            });

            submitbutton = (Button) findViewById(R.id.done);
            submitbutton.setText(StringsModel.getStrings().optString(StringsModel.msgdelete));
            submitbutton.setTypeface(StaticData.typeface_bold);
            submitbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // Each marked id is looked up by person id rather than by row position,
                    // because earlier removals in this loop shift the positions of later people.
                    // Example: with people [A, B, C] and B and C marked, removing B leaves [A, C],
                    // and C is then found at index 1, not 2. An id with no match gives -1 and is
                    // skipped.
                    if (selIds.size() > 0) {
                        for (int i = 0; i < selIds.size(); i++) {

                            int index = indexOfPersonId(selIds.get(i));
                            if (index >= 0)
                                selPeople.remove(index);
                        }
                    }

                    // The listener receives the reduced list; with nothing marked it gets the list
                    // unchanged.
                    if (listener != null) {
                        listener.onSelected(selPeople);
                    }

                    PeopleDeleteDialog.this.dismiss();
                }
            });
            new CustomFont().overrideFonts(findViewById(android.R.id.content));
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first position in selPeople whose person id equals id ignoring case, or -1 when
     * none does. It is a linear scan, so its cost grows with the list size.
     */
    int indexOfPersonId(String id)
    {
            for(int i=0;i<selPeople.size();i++)
                        {
                            if(selPeople.get(i).getPersonId().equalsIgnoreCase(id))
                            {
                                return i;
                            }
                        }

            return -1;
        }

    private class Viewadapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public Viewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return selPeople.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the row position itself rather than the person; callers wanting the person
            // must index selPeople.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        Viewadapter.ViewHolder holder;

        /**
         * Recycled rows keep their holder in the view tag, so inflation and font setup happen once
         * per row view. The data, visibility and listeners are set again on every bind, because a
         * recycled view may have shown another person.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listrowwithcheckbox, null);
                holder = new Viewadapter.ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.listname);
                holder.nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
                holder.companyname = (TextView) convertView.findViewById(R.id.companyName);

                holder.jobTitle = (TextView) convertView.findViewById(R.id.jobTitle);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.checkBox.setButtonDrawable(R.drawable.checkbox_redcross);

                holder.text.setTypeface(StaticData.typeface_bold);
                holder.nophoto_label.setTypeface(StaticData.typeface_bold);
                holder.companyname.setTypeface(StaticData.typeface_regular);
                holder.jobTitle.setTypeface(StaticData.typeface_italic);

                convertView.setTag(holder);
            } else {
                holder = (Viewadapter.ViewHolder) convertView.getTag();
            }

            holder.text.setText(selPeople.get(position).getPersonName());
            holder.jobTitle.setText(selPeople.get(position).getJobTitle());
            holder.jobTitle.setVisibility(View.VISIBLE);
            holder.companyname.setText(selPeople.get(position).getCompanyName());
            // loading of the thumbnail
            if (selPeople.get(position).getPhotoGuid().trim().length() > 0) {
                MyImageUtils.loadPeopleCircleImage(context,selPeople.get(position).getPhotoGuid(), R.drawable.nophoto, holder.icon);
                holder.icon.setVisibility(View.VISIBLE);
                holder.nophoto_label.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.GONE);
                holder.nophoto_label.setVisibility(View.VISIBLE);
                holder.nophoto_label.setText(selPeople.get(position).getPhotoGUIDText());
                Utils.setBackgroundColor(holder.nophoto_label);
            }

            // Listeners are attached on every bind so the captured position always matches the
            // person currently shown in this row. The clicked view here is the checkbox itself,
            // and its check state is set from the toggle result, so it stays in step with selIds.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((CheckBox)view.findViewById(R.id.check)).setChecked(addOrRemovePerson(position));
                }
            });
            // The check state comes from selIds, not from the recycled view, so a row scrolled
            // back into view shows the right mark.
            int index = selIds.indexOf(selPeople.get(position).getPersonId());

            if (index >= 0) {
                (( CheckBox) convertView.findViewById(R.id.check)).setChecked(true);
            } else {
                (( CheckBox) convertView.findViewById(R.id.check)).setChecked(false);
            }

            // A tap anywhere on the row toggles the person the same way as a tap on the checkbox.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((CheckBox)view.findViewById(R.id.check)).setChecked(addOrRemovePerson(position));
                }
            });
            return convertView;
        }

        /**
         * Toggles the person at position in selIds. If the id is absent it is added and true is
         * returned; if present it is removed and false is returned. The returned value is the
         * row's new checked state.
         */
        boolean addOrRemovePerson(int position)
        {
            int index = selIds.indexOf(selPeople.get(position).getPersonId());

            if (index < 0) {
                selIds.add(selPeople.get(position).getPersonId());
                return true;
            } else {
                selIds.remove(index);
                return false;
            }
        }


        class ViewHolder {
            TextView text;
            TextView nophoto_label;
            CheckBox checkBox;
            TextView companyname;
            TextView jobTitle;
            ImageView icon;
        }

    }

    @Override
    public void onBackPressed() {

        // The marks are dropped so the caller's list is left untouched and a reshown dialog starts
        // with nothing checked.
        selIds.clear();
        PeopleDeleteDialog.this.dismiss();
    }
}
