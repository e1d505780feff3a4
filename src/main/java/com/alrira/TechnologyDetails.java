/*
 * Shows one technology record as a header plus a column of label/value rows built at run time.
 * onCreate leaves at once when technologyBO is unset, then sets the title and organization and
 * makes one addRow call per field, with rows appearing in call order. The static helpers take the
 * activity as a parameter, and setupHeader also serves AUTMTechnologyDetails, reading that class's
 * own static flags.
 */
package com.alrira;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.bo.TechnologyBO;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Details of one licensing-center technology (technologyBO, set before the screen starts). With
 * showBack the header offers a back arrow that returns to the screen below; closing also closes
 * prevActivity when one was given.
 */
public class TechnologyDetails extends BaseActivityForNoMenu {

    /**
     * Static inputs set by the caller. They are not cleared here, so they keep their values after
     * the screen closes.
     */
    public static TechnologyBO technologyBO;
    public static boolean showBack;
    public static Activity prevActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        // Without a record there is nothing to show, so the screen closes before any layout is
        // set.
        if (technologyBO == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_technology_details);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        new TrackDetails(this, "TechnologyDetails");
        setupHeader(this, StringsModel.getValue(StringsModel.tech_detail_title));

        ((TextView) findViewById(R.id.title)).setText(technologyBO.getTitle());
        ((TextView) findViewById(R.id.title)).setTypeface(StaticData.typeface_bold);
        ((TextView) findViewById(R.id.organization)).setText(technologyBO.getOrganization());
        ((TextView) findViewById(R.id.organization)).setTypeface(StaticData.typeface_regular);

        LinearLayout container = (LinearLayout) findViewById(R.id.listContainer);
        addRow(this, container, StringsModel.getValue(StringsModel.description), technologyBO.getDescription());
        addRow(this, container, "Focused Area", technologyBO.getFocusedArea());
        addRow(this, container, "Related Industry", technologyBO.getRelatedIndustry());
        addRow(this, container, "Development Status", technologyBO.getDevelopmentStatus());
        addRow(this, container, "Geography Focus", technologyBO.getGeographyFocus());
        addRow(this, container, "Existing Partnering Details", technologyBO.getExistingPartneringDetails());
        addRow(this, container, "Related Technologies", technologyBO.getRelatedTechnologies());
        // Name, email and phone become one value separated by <br/>, which addRow renders as HTML.
        // When all three are blank, the contact row is left out.
        String contact = join(technologyBO.getContactName(), technologyBO.getEmail(), technologyBO.getPhone());
        addRow(this, container, StringsModel.getValue(StringsModel.licns_contact), contact);
        addRow(this, container, "Date", technologyBO.getCreatedDate());
    }

    static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part != null && part.trim().length() > 0) {
                if (builder.length() > 0)
                    builder.append("<br/>");
                builder.append(part.trim());
            }
        }
        return builder.toString();
    }

    /**
     * The back arrow is shown only with showBack; close also finishes prevActivity.
     */
    static void setupHeader(final Activity activity, String title) {
        ((TextView) activity.findViewById(R.id.jujamatitle)).setText(title);
        // For an AUTMTechnologyDetails host, the flags come from that class's statics. Both values
        // are read once here, so later changes to the fields do not reach the listeners.
        final boolean back = activity instanceof AUTMTechnologyDetails ? AUTMTechnologyDetails.showBack : showBack;
        final Activity previous = activity instanceof AUTMTechnologyDetails ? AUTMTechnologyDetails.prevActivity : prevActivity;
        View backView = activity.findViewById(R.id.backButton_dialog);
        if (backView != null) {
            backView.setVisibility(back ? View.VISIBLE : View.GONE);
            backView.setOnClickListener(v -> activity.finish());
        }
        activity.findViewById(R.id.closeView).setOnClickListener(v -> {
            // previous is skipped when it is null or is this activity itself, so the same screen
            // is not finished twice.
            if (previous != null && previous != activity)
                previous.finish();
            activity.finish();
        });
    }

    /**
     * A label and its value (HTML, links clickable); empty values are left out.
     */
    static void addRow(Activity activity, LinearLayout container, String label, String value) {
        // Null, empty or whitespace-only values add neither the label nor the value.
        if (value == null || value.trim().length() == 0)
            return;
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.padding);
        TextView labelView = new TextView(activity);
        labelView.setText(label);
        labelView.setTypeface(StaticData.typeface_bold);
        // getDimensionPixelSize already returns pixels, so the size is given in COMPLEX_UNIT_PX.
        // The default unit would scale it a second time.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_size));
        labelView.setTextColor(activity.getResources().getColor(R.color.black));
        // Only the label gets top padding, which spaces each pair from the one above while keeping
        // a label and its value together.
        labelView.setPadding(0, padding, 0, 0);
        container.addView(labelView);
        TextView valueView = new TextView(activity);
        valueView.setText(Utils.convertHTMLDescriptions(value));
        valueView.setMovementMethod(LinkMovementMethod.getInstance());
        valueView.setTypeface(StaticData.typeface_regular);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_size));
        valueView.setTextColor(activity.getResources().getColor(R.color.darkgray));
        container.addView(valueView);
    }

    @Override
    public void onBackPressed() {
        // Back finishes only this screen. Unlike the close button, it never finishes prevActivity.
        finish();
    }
}
