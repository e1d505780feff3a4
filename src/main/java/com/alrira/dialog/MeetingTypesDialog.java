/*
 * Non-cancelable dialog that shows a single-choice list of meeting types from parallel label and
 * id lists and reports the choice through SelTypeListener. Picking a row marks its radio icon and
 * calls handleClick. For any id other than "SuggestedLocation", that reports the position through
 * selectedPos and closes the dialog at once. For "SuggestedLocation", it shows a text field and
 * waits for Submit, which requires non-blank text and passes it to selectedLocation. With exactly
 * one id, that entry is chosen automatically and the list is hidden.
 */
package com.alrira.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.alrira.CustomFont;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class MeetingTypesDialog extends AppCompatDialog {
    /**
     * mTypes and mIds are parallel: the same index describes one option, so mIds must hold at
     * least as many entries as mTypes.
     */
    private ArrayList<String> mTypes = new ArrayList<String>();
    private ArrayList<String> mIds = new ArrayList<String>();
    private Context context;
    private SelTypeListener listener;
    private String pageTitle;

    private ListView listView;
    private Button save;
    private EditText suggestLocation;
    private LinearLayout suggestLocationLayout;

    /**
     * Id of the chosen row, compared case-insensitively against each row's id; the empty string
     * means nothing is chosen yet.
     */
    private String selId = "";

    /**
     * Label named in the "Please fill ..." alert; handleClick replaces it with the chosen option's
     * label.
     */
    String suggestLocationDisplayText = StringsModel.getValue(StringsModel.suggest_location);

    public MeetingTypesDialog(Context context, ArrayList<String> mTypes, ArrayList<String> mIds, String dialogTitle, SelTypeListener listener) {
        super(context, R.style.appAlertdialogTheme);
        this.mTypes = mTypes;
        this.mIds = mIds;
        this.context = context;
        this.pageTitle = dialogTitle;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.dialog_listview);
            // Together with the empty onBackPressed, this leaves only a selection or a valid
            // Submit able to close the dialog.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            TextView titleTxt = findViewById(R.id.fTitleView);
            titleTxt.setTypeface(StaticData.typeface_bold);
            // A null or empty title falls back to the localized filter string.
            if (pageTitle != null && pageTitle.length() > 0) {
                titleTxt.setText(pageTitle);
            } else {
                titleTxt.setText(StringsModel.getValue(StringsModel.filter));
            }
            titleTxt.setVisibility(View.VISIBLE);
            findViewById(R.id.fTitleViewDivider).setVisibility(View.VISIBLE);

            suggestLocation = (EditText) findViewById(R.id.suggestLocationEdit);
            suggestLocationLayout = (LinearLayout) findViewById(R.id.suggest_location_layout);
            save = findViewById(R.id.save);

            suggestLocation.setHint(StringsModel.getValue(StringsModel.suggest_location));

            save.setText(StringsModel.getValue(StringsModel.submit_btn));
            save.setTypeface(StaticData.typeface_bold);

            listView = findViewById(R.id.listView1);
            listView.setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.divider_color)));
            listView.setDividerHeight(context.getResources().getDimensionPixelOffset(R.dimen.divider_height));

            listView.setAdapter(new TypesAdapter());

            // With a single option, a regular type is reported as position 0 and the dialog closes
            // during onCreate. A "SuggestedLocation" option instead shows its text field, with
            // only the Submit button visible.
            if (mIds.size() == 1) {
                handleClick(0);
                listView.setVisibility(View.GONE);
            }

            save.setOnClickListener(v -> {
                // Only the trimmed text is checked; "  " counts as empty and shows "Please fill
                // <label>." with the current label.
                if (suggestLocation.getText().toString().trim().length() == 0) {
                    MyAlertUtils.showInfoAlert(context, "Please fill " + Utils.convertHTMLTEXT(suggestLocationDisplayText) + ".", null);
                } else {
                    if (listener != null) {
                        listener.selectedLocation(suggestLocation.getText().toString().trim());
                    }
                    dismiss();
                }
            });

            new CustomFont().overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back press is ignored; the dialog closes only through a selection.
    }

    class TypesAdapter extends BaseAdapter {

        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHolder holder;

        public TypesAdapter() {

        }

        @Override
        public int getCount() {
            // A null type list gives an empty adapter instead of failing.
            return mTypes != null ? mTypes.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);

                holder = new ViewHolder();

                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);


                holder.name.setTypeface(StaticData.typeface_regular);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {

                // The radio image is set on every bind because views are recycled and must drop
                // the previous row's state.
                if (selId.equalsIgnoreCase(mIds.get(position))) {
                    holder.rb.setImageResource(R.drawable.radio_on);
                } else {
                    holder.rb.setImageResource(R.drawable.radio_off);
                }
                holder.name.setText(Utils.convertHTMLTEXT(mTypes.get(position)));

                // The icon and the whole row do the same three steps: record the id, redraw the
                // radio icons, then act on the choice.
                holder.rb.setOnClickListener(v -> {
                    selId = mIds.get(position);
                    notifyDataSetChanged();
                    handleClick(position);
                });

                convertView.setOnClickListener(v -> {
                    selId = mIds.get(position);
                    notifyDataSetChanged();
                    handleClick(position);
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }


        class ViewHolder {
            TextView name;
            ImageView rb;
        }

    }

    /**
     * Chooses by id, not by label: only the id "SuggestedLocation", in any case, keeps the dialog
     * open for typed input.
     */
    private void handleClick(int position) {
        if (mIds.get(position).equalsIgnoreCase("SuggestedLocation")) {
            suggestLocationLayout.setVisibility(View.VISIBLE);
            suggestLocation.setHint(Utils.convertHTMLTEXT(mTypes.get(position)));
            // Stores the raw label, not the converted one, because the alert converts it again
            // when shown.
            suggestLocationDisplayText = mTypes.get(position);

        } else {
            suggestLocationLayout.setVisibility(View.GONE);
            if (listener != null) {
                listener.selectedPos(position);
            }
            dismiss();
        }
    }

    /**
     * selectedPos receives the index of a regular type; selectedLocation receives the trimmed text
     * typed for a suggested location.
     */
    public interface SelTypeListener {
        void selectedPos(int pos);

        void selectedLocation(String location);
    }

}
