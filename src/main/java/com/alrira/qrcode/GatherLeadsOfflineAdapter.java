/*
 * Shows a list of QR code records in a RecyclerView, picking one of eight row kinds from each
 * record's type text and filling that row from a JSON payload. setData supplies the list.
 * getItemViewType maps each record to a type code, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder calls that holder's bind method, then shows or hides a section header
 * shared by consecutive records with the same title. Each bind parses the record's QR value as a
 * JSON object, reads the array stored under the record title, and shows the non-blank fields of
 * its first element.
 */
package com.alrira.qrcode;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.Room.Tables.QRCodeInfoTableRT;
import com.alrira.StaticData;
import com.alrira.bo.QRCodeBo;

import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class GatherLeadsOfflineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder. They only
     * need to be distinct from one another, and TYPE_TEXT also serves as the result for any type
     * text that is not recognised.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_VCARD = 1;
    private static final int TYPE_CALENDAR = 2;
    private static final int TYPE_CALL = 3;
    private static final int TYPE_EMAIL = 4;
    private static final int TYPE_SMS = 5;
    private static final int TYPE_WEB = 6;
    private static final int TYPE_GEO = 7;

    /**
     * Read only by createRow and rowdivider, to inflate views and reach resources; row holders are
     * inflated from the parent's context instead.
     */
    Activity mActivity;
    /**
     * Null until setData is first called. getItemCount reports 0 for null, so RecyclerView asks
     * for no types or bindings before a list arrives.
     */
    private List<QRCodeInfoTableRT> leadsList;
    GatherLeadsListener leadsListener;

    /**
     * Callback contract for opening a record's details and for its overflow control; each method
     * receives the adapter position and a QRCodeBo.
     */
    public interface GatherLeadsListener {
        public void launchPersonDetails(int position, QRCodeBo person);

        public void moreClicked(int position, QRCodeBo person, View view);
    }

    /**
     * Only the activity is taken here; rows appear once setData supplies a list.
     */
    public GatherLeadsOfflineAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // Several types share a layout: CALL, WEB and the default text type use qr_text_row,
        // CALENDAR and EMAIL use qr_calendar_row, and SMS and GEO use qr_sms_row, so each holder
        // looks up only the ids it needs. Passing attachToRoot false lets RecyclerView attach the
        // row itself.
        switch (viewType) {
            case TYPE_VCARD:
                return new VCardViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.qr_vcard_row_new, parent, false));

            case TYPE_CALENDAR:
                return new CalendarViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.qr_calendar_row, parent, false));
            case TYPE_CALL:
                return new CallViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.qr_text_row, parent, false));
            case TYPE_EMAIL:
                return new EmailViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.qr_calendar_row, parent, false));

            case TYPE_SMS:
                return new SMSViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.qr_sms_row, parent, false));
            case TYPE_WEB:
                return new WebViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.qr_text_row, parent, false));
            case TYPE_GEO:
                return new GeoViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.qr_sms_row, parent, false));
            // Any code not listed above, TYPE_TEXT included, gets a plain text row.
            default:
                return new TextViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.qr_text_row, parent, false));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The match is exact and case-sensitive, except that both spellings of vCard are accepted;
        // a value such as "url" therefore falls through to TYPE_TEXT. A null value makes the
        // String switch throw NullPointerException, so every record needs this field set.
        switch (leadsList.get(position).KEY_TITLE_TEXT) {
            case "vCard":
            case "Vcard":
                return TYPE_VCARD;
            case "Calendar Event":
                return TYPE_CALENDAR;
            case "Call":
                return TYPE_CALL;
            case "Email":
                return TYPE_EMAIL;
            case "SMS":
                return TYPE_SMS;
            case "URL":
                return TYPE_WEB;
            case "Geo":
                return TYPE_GEO;
            default:
                return TYPE_TEXT;
        }
    }

    /**
     * Binding runs in two steps: first the type-specific bind fills the content, then the header
     * logic common to all rows runs.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder class extends only BaseViewHolder and none extends another, so at most one
        // branch matches and the order of these tests does not change the result.
        if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).bind(leadsList.get(position));
        } else if (holder instanceof VCardViewHolder) {
            ((VCardViewHolder) holder).bind(leadsList.get(position));
        } else if (holder instanceof CalendarViewHolder) {
            ((CalendarViewHolder) holder).bind(leadsList.get(position));
        } else if (holder instanceof CallViewHolder) {
            ((CallViewHolder) holder).bind(leadsList.get(position));
        } else if (holder instanceof EmailViewHolder) {
            ((EmailViewHolder) holder).bind(leadsList.get(position));
        } else if (holder instanceof SMSViewHolder) {
            ((SMSViewHolder) holder).bind(leadsList.get(position));
        } else if (holder instanceof WebViewHolder) {
            ((WebViewHolder) holder).bind(leadsList.get(position));
        } else if (holder instanceof GeoViewHolder) {
            ((GeoViewHolder) holder).bind(leadsList.get(position));
        }

        // The cast holds for every holder onCreateViewHolder returns, because all of them extend
        // BaseViewHolder. Reading separator through this base-typed reference uses the base class
        // field set in the base constructor. Subclasses that declare their own separator look up
        // the same id on the same item view, so both fields point to one TextView.
        final BaseViewHolder viewHolder = (BaseViewHolder) holder;

        // A header is shown on the first row and wherever the title differs, ignoring case, from
        // the previous row's title. For titles URL, url and Email at positions 0, 1 and 2, the
        // header reads URL at 0, is hidden at 1 and reads Email at 2. Grouping therefore relies on
        // the list already being ordered by title.
        if (position != 0 && leadsList.get(position - 1).getTitle().equalsIgnoreCase(leadsList.get(position).getTitle())) {
            // Both branches set visibility explicitly, because a recycled holder keeps whatever
            // state its last bind left.
            viewHolder.separator.setVisibility(View.GONE);
        } else {
            viewHolder.separator.setVisibility(View.VISIBLE);
            viewHolder.separator.setText(leadsList.get(position).getTitle());
        }
    }


    @Override
    public int getItemCount() {
        return (leadsList == null) ? 0 : leadsList.size();
    }

    /**
     * The list itself is kept, not a copy, so later changes to it reach the screen only after
     * another notify call. notifyDataSetChanged makes RecyclerView query the count and types again
     * and rebind every visible row.
     */
    public void setData(List<QRCodeInfoTableRT> leadsList) {
        this.leadsList = leadsList;
        notifyDataSetChanged();
    }

    /**
     * Holds the two views that every row layout here shares: the section header and the overflow
     * control.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView separator;
        View moreView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            separator = (TextView) itemView.findViewById(R.id.separator);
            moreView = itemView.findViewById(R.id.more);
            // The overflow control is hidden when each holder is built, and no code in this class
            // makes it visible again.
            moreView.setVisibility(View.GONE);
        }
    }

    class TextViewHolder extends BaseViewHolder {

        TextView valueTxt;

        public TextViewHolder(View itemView) {
            super(itemView);
            valueTxt = (TextView) itemView.findViewById(R.id.value);

        }

        /**
         * Reads the array under the record title and shows the first element's value stored under
         * that same key. For example, a payload {"Note":[{"Note":"a^^b"}]} with title Note shows a
         * and b on two lines, because each ^^ becomes a line break.
         */
        public void bind(final QRCodeInfoTableRT qrCodeBo) {
            try {
                // A malformed payload throws JSONException here. The catch below only logs it, so
                // no view on the row changes for that record.
                JSONObject result = new JSONObject(qrCodeBo.getQRCodeValue());
                // optJSONArray returns null when the key is absent or holds something other than
                // an array, which sends control to the Text fallback below.
                JSONArray extractedQrs = result.optJSONArray(qrCodeBo.getTitle());

                if (extractedQrs != null) {
                    // Only the first element is read and later elements are ignored; a missing or
                    // non-object first element leaves the value view as it was.
                    JSONObject qrCode = extractedQrs.optJSONObject(0);
                    if (qrCode != null) {
                        // optString returns an empty string for a missing key, so an absent value
                        // and a blank one both hide the view.
                        if (qrCode.optString(qrCodeBo.getTitle()).trim().length() > 0) {
                            valueTxt.setVisibility(View.VISIBLE);
                            valueTxt.setText(qrCode.optString(qrCodeBo.getTitle()).replaceAll("\\^\\^", "\n"));
                        } else {
                            valueTxt.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Fall back to a plain "Text" entry when no entry matches the title
                    JSONObject resulttext = new JSONObject(qrCodeBo.getQRCodeValue());
                    // The payload is parsed a second time rather than reusing result. The fallback
                    // then reads the array under the literal key Text in the same way as above.
                    extractedQrs = resulttext.optJSONArray("Text");
                    if (extractedQrs != null) {
                        JSONObject qrCode = extractedQrs.optJSONObject(0);
                        if (qrCode != null) {
                            if (qrCode.optString("Text").trim().length() > 0) {
                                valueTxt.setVisibility(View.VISIBLE);
                                valueTxt.setText(qrCode.optString("Text").replaceAll("\\^\\^", "\n"));
                            }
                        } else {
                            // This hide runs only when the Text array's first element is missing
                            // or is not an object.
                            valueTxt.setVisibility(View.GONE);
                        }
                    }
                }


            } catch (Exception e) {
                // Catching Exception rather than only JSONException means any failure while
                // binding is logged, and the adapter carries on with the next row.
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills up to twelve contact fields from one vCard record; each field is shown only when its
     * value is non-blank after trimming.
     */
    class VCardViewHolder extends BaseViewHolder {
        LinearLayout listrow;
        /**
         * This field shadows the base class separator but is found by the same id, so both refer
         * to one view; onBindViewHolder uses the base one.
         */
        TextView separator;
        ImageView more;
        TextView vcName, vcJobTitle, vcOrg, vcCellNo, vcHomeNo, vcWorkNo, vcFax, vcEmailpersonal, vcEmailWork, vcPostalAddress, vcWorkAddress, vcUrl;

        public VCardViewHolder(View itemView) {

            super(itemView);
            listrow = (LinearLayout) itemView.findViewById(R.id.listrow);
            separator = (TextView) itemView.findViewById(R.id.separator);
            more = (ImageView) itemView.findViewById(R.id.more);
            vcName = (TextView) itemView.findViewById(R.id.vcName);
            vcJobTitle = (TextView) itemView.findViewById(R.id.vcJobTitle);
            vcOrg = (TextView) itemView.findViewById(R.id.vcOrg);
            vcCellNo = (TextView) itemView.findViewById(R.id.vcCellNo);
            vcHomeNo = (TextView) itemView.findViewById(R.id.vcHomeNo);
            vcWorkNo = (TextView) itemView.findViewById(R.id.vcWorkNo);
            vcFax = (TextView) itemView.findViewById(R.id.vcFax);
            vcEmailpersonal = (TextView) itemView.findViewById(R.id.vcEmailpersonal);
            vcEmailWork = (TextView) itemView.findViewById(R.id.vcEmailWork);
            vcPostalAddress = (TextView) itemView.findViewById(R.id.vcPostalAddress);
            vcWorkAddress = (TextView) itemView.findViewById(R.id.vcWorkAddress);
            vcUrl = (TextView) itemView.findViewById(R.id.vcUrl);

        }

        public void bind(final QRCodeInfoTableRT qrCodeBo) {
            try {
                JSONObject result = new JSONObject(qrCodeBo.getQRCodeValue());
                // Only the array under the exact title key is read. Unlike the text row there is
                // no fallback, so a missing key leaves every field as the previous bind set it.
                JSONArray extractedQrs = result.optJSONArray(qrCodeBo.getTitle());

                if (extractedQrs != null) {
                    JSONObject qrCode = extractedQrs.optJSONObject(0);
                    if (qrCode != null) {
                        // Each field follows one rule. A value that is blank after trimming hides
                        // its view; otherwise the view is shown with ^^ turned into line breaks.
                        // Both branches set visibility every time, so a recycled row does not keep
                        // a previous contact's value.
                        if (qrCode.optString("Name").trim().length() > 0) {
                            vcName.setVisibility(View.VISIBLE);
                            vcName.setText(qrCode.optString("Name").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcName.setVisibility(View.GONE);
                        }

                        if (qrCode.optString("JobTitle").trim().length() > 0) {
                            vcJobTitle.setVisibility(View.VISIBLE);
                            vcJobTitle.setText(qrCode.optString("JobTitle").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcJobTitle.setVisibility(View.GONE);
                        }

                        if (qrCode.optString("Organization").trim().length() > 0) {
                            vcOrg.setVisibility(View.VISIBLE);
                            vcOrg.setText(qrCode.optString("Organization").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcOrg.setVisibility(View.GONE);
                        }

                        if (qrCode.optString("Number (Cell)").trim().length() > 0) {
                            vcCellNo.setVisibility(View.VISIBLE);
                            vcCellNo.setText(qrCode.optString("Number (Cell)").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcCellNo.setVisibility(View.GONE);
                        }

                        if (qrCode.optString("Number (Home)").trim().length() > 0) {
                            vcHomeNo.setVisibility(View.VISIBLE);
                            vcHomeNo.setText(qrCode.optString("Number (Home)").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcHomeNo.setVisibility(View.GONE);
                        }

                        if (qrCode.optString("Number (Work)").trim().length() > 0) {
                            vcWorkNo.setVisibility(View.VISIBLE);
                            vcWorkNo.setText(qrCode.optString("Number (Work)").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcWorkNo.setVisibility(View.GONE);
                        }

                        if (qrCode.optString("Fax").trim().length() > 0) {
                            vcFax.setVisibility(View.VISIBLE);
                            vcFax.setText(qrCode.optString("Fax").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcFax.setVisibility(View.GONE);
                        }

                        if (qrCode.optString("Email (Personal)").trim().length() > 0) {
                            vcEmailpersonal.setVisibility(View.VISIBLE);
                            vcEmailpersonal.setText(qrCode.optString("Email (Personal)").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcEmailpersonal.setVisibility(View.GONE);
                        }

                        if (qrCode.optString("Email (Work)").trim().length() > 0) {
                            vcEmailWork.setVisibility(View.VISIBLE);
                            vcEmailWork.setText(qrCode.optString("Email (Work)").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcEmailWork.setVisibility(View.GONE);
                        }

                        if (qrCode.optString("Postal Address").trim().length() > 0) {
                            vcPostalAddress.setVisibility(View.VISIBLE);
                            vcPostalAddress.setText(qrCode.optString("Postal Address").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcPostalAddress.setVisibility(View.GONE);
                        }
                        // The Office Address value goes into the work address view.
                        if (qrCode.optString("Office Address").trim().length() > 0) {
                            vcWorkAddress.setVisibility(View.VISIBLE);
                            vcWorkAddress.setText(qrCode.optString("Office Address").replaceAll("\\^\\^", "\n"));
                        } else {
                            vcWorkAddress.setVisibility(View.GONE);
                        }
                        // The URL is shown as stored, without the ^^ replacement applied to the
                        // other fields.
                        if (qrCode.optString("URL").trim().length() > 0) {
                            vcUrl.setVisibility(View.VISIBLE);
                            vcUrl.setText(qrCode.optString("URL"));
                        } else {
                            vcUrl.setVisibility(View.GONE);
                        }
                    }


                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows an event's summary, start date and end date in the calendar row layout, each with its
     * label and each hidden when blank.
     */
    class CalendarViewHolder extends BaseViewHolder {
        LinearLayout listrow;
        TextView separator;
        ImageView more;
        TextView descriptionTv, fromTv, toTv;

        public CalendarViewHolder(View itemView) {

            super(itemView);
            listrow = (LinearLayout) itemView.findViewById(R.id.listrow);
            separator = (TextView) itemView.findViewById(R.id.separator);
            more = (ImageView) itemView.findViewById(R.id.more);
            descriptionTv = (TextView) itemView.findViewById(R.id.descriptionTv);
            fromTv = (TextView) itemView.findViewById(R.id.fromTv);
            toTv = (TextView) itemView.findViewById(R.id.toTv);

        }

        public void bind(final QRCodeInfoTableRT qrCodeBo) {
            try {
                JSONObject result = new JSONObject(qrCodeBo.getQRCodeValue());
                JSONArray extractedQrs = result.optJSONArray(qrCodeBo.getTitle());

                if (extractedQrs != null) {
                    JSONObject qrCode = extractedQrs.optJSONObject(0);
                    if (qrCode != null) {
                        // SUMMARY is read by its upper-case key, and its label has no space after
                        // the colon, unlike the date labels below.
                        if (qrCode.optString("SUMMARY").trim().length() > 0) {
                            descriptionTv.setVisibility(View.VISIBLE);
                            descriptionTv.setText("SUMMARY:" + qrCode.optString("SUMMARY").replaceAll("\\^\\^", "\n"));
                        } else {
                            descriptionTv.setVisibility(View.GONE);
                        }

                        if (qrCode.optString("Start Date").trim().length() > 0) {
                            fromTv.setVisibility(View.VISIBLE);
                            fromTv.setText("Start Date: " + qrCode.optString("Start Date").replaceAll("\\^\\^", "\n"));
                        } else {
                            fromTv.setVisibility(View.GONE);
                        }

                        if (qrCode.optString("End Date").trim().length() > 0) {
                            toTv.setVisibility(View.VISIBLE);
                            toTv.setText("End Date: " + qrCode.optString("End Date").replaceAll("\\^\\^", "\n"));
                        } else {
                            toTv.setVisibility(View.GONE);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Uses the text row layout and shows only the Number field, prefixed with its label.
     */
    class CallViewHolder extends BaseViewHolder {
        LinearLayout listrow;
        TextView separator;
        ImageView more;
        TextView value;

        public CallViewHolder(View itemView) {

            super(itemView);
            listrow = (LinearLayout) itemView.findViewById(R.id.listrow);
            separator = (TextView) itemView.findViewById(R.id.separator);
            more = (ImageView) itemView.findViewById(R.id.more);
            value = (TextView) itemView.findViewById(R.id.value);

        }

        public void bind(final QRCodeInfoTableRT qrCodeBo) {
            try {
                JSONObject result = new JSONObject(qrCodeBo.getQRCodeValue());
                JSONArray extractedQrs = result.optJSONArray(qrCodeBo.getTitle());

                if (extractedQrs != null) {
                    JSONObject qrCode = extractedQrs.optJSONObject(0);
                    if (qrCode != null) {
                        if (qrCode.optString("Number").trim().length() > 0) {
                            value.setVisibility(View.VISIBLE);
                            value.setText("Number: " + qrCode.optString("Number").replaceAll("\\^\\^", "\n"));
                        } else {
                            value.setVisibility(View.GONE);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Reuses the calendar layout's three text views: descriptionTv shows the address, fromTv the
     * subject and toTv the body.
     */
    class EmailViewHolder extends BaseViewHolder {
        LinearLayout listrow;
        TextView separator;
        ImageView more;
        TextView descriptionTv, fromTv, toTv;

        public EmailViewHolder(View itemView) {

            super(itemView);
            listrow = (LinearLayout) itemView.findViewById(R.id.listrow);
            separator = (TextView) itemView.findViewById(R.id.separator);
            more = (ImageView) itemView.findViewById(R.id.more);
            descriptionTv = (TextView) itemView.findViewById(R.id.descriptionTv);
            fromTv = (TextView) itemView.findViewById(R.id.fromTv);
            toTv = (TextView) itemView.findViewById(R.id.toTv);
        }

        public void bind(final QRCodeInfoTableRT qrCodeBo) {
            try {
                JSONObject result = new JSONObject(qrCodeBo.getQRCodeValue());
                JSONArray extractedQrs = result.optJSONArray(qrCodeBo.getTitle());

                if (extractedQrs != null) {
                    JSONObject qrCode = extractedQrs.optJSONObject(0);
                    if (qrCode != null) {

                        // The address is read from the key Emailid; each of the three values is
                        // hidden when blank and otherwise gets its label and line breaks for ^^.
                        if (qrCode.optString("Emailid").trim().length() > 0) {
                            descriptionTv.setVisibility(View.VISIBLE);
                            descriptionTv.setText("Emailid: " + qrCode.optString("Emailid").replaceAll("\\^\\^", "\n"));
                        } else {
                            descriptionTv.setVisibility(View.GONE);
                        }

                        if (qrCode.optString("Subject").trim().length() > 0) {
                            fromTv.setVisibility(View.VISIBLE);
                            fromTv.setText("Subject: " + qrCode.optString("Subject").replaceAll("\\^\\^", "\n"));
                        } else {
                            fromTv.setVisibility(View.GONE);
                        }

                        if (qrCode.optString("Body").trim().length() > 0) {
                            toTv.setVisibility(View.VISIBLE);
                            toTv.setText("Body: " + qrCode.optString("Body").replaceAll("\\^\\^", "\n"));
                        } else {
                            toTv.setVisibility(View.GONE);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows the number and message from the first object under the title key in the SMS row
     * layout.
     */
    class SMSViewHolder extends BaseViewHolder {
        LinearLayout listrow;
        TextView separator;
        ImageView more;
        TextView smsNoTv, smsMsgTv;

        public SMSViewHolder(View itemView) {

            super(itemView);
            listrow = (LinearLayout) itemView.findViewById(R.id.listrow);
            separator = (TextView) itemView.findViewById(R.id.separator);
            more = (ImageView) itemView.findViewById(R.id.more);
            smsNoTv = (TextView) itemView.findViewById(R.id.smsNoTv);
            smsMsgTv = (TextView) itemView.findViewById(R.id.smsMsgTv);
        }

        public void bind(final QRCodeInfoTableRT qrCodeBo) {
            try {
                JSONObject result = new JSONObject(qrCodeBo.getQRCodeValue());
                JSONArray extractedQrs = result.optJSONArray(qrCodeBo.getTitle());

                if (extractedQrs != null) {
                    JSONObject qrCode = extractedQrs.optJSONObject(0);
                    if (qrCode != null) {

                        if (qrCode.optString("Number").trim().length() > 0) {
                            smsNoTv.setVisibility(View.VISIBLE);
                            smsNoTv.setText("Number: " + qrCode.optString("Number").replaceAll("\\^\\^", "\n"));
                        } else {
                            smsNoTv.setVisibility(View.GONE);
                        }

                        if (qrCode.optString("Message").trim().length() > 0) {
                            smsMsgTv.setVisibility(View.VISIBLE);
                            // The Message label has no space after the colon, unlike the Number
                            // label above.
                            smsMsgTv.setText("Message:" + qrCode.optString("Message").replaceAll("\\^\\^", "\n"));
                        } else {
                            smsMsgTv.setVisibility(View.GONE);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows the URL field in the text row layout, with a URL: prefix and with ^^ replaced, which
     * the vCard row does not do for its URL.
     */
    class WebViewHolder extends BaseViewHolder {

        TextView valueTxt;

        public WebViewHolder(View itemView) {
            super(itemView);
            valueTxt = (TextView) itemView.findViewById(R.id.value);

        }

        public void bind(final QRCodeInfoTableRT qrCodeBo) {
            try {
                JSONObject result = new JSONObject(qrCodeBo.getQRCodeValue());
                JSONArray extractedQrs = result.optJSONArray(qrCodeBo.getTitle());

                if (extractedQrs != null) {
                    JSONObject qrCode = extractedQrs.optJSONObject(0);
                    if (qrCode != null) {
                        if (qrCode.optString("URL").trim().length() > 0) {
                            valueTxt.setVisibility(View.VISIBLE);
                            valueTxt.setText("URL: " + qrCode.optString("URL").replaceAll("\\^\\^", "\n"));
                        } else {
                            valueTxt.setVisibility(View.GONE);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Borrows the SMS row layout: smsNoTv shows the latitude and smsMsgTv the longitude, both as
     * the strings stored in the payload.
     */
    class GeoViewHolder extends BaseViewHolder {

        LinearLayout listrow;
        TextView separator;
        ImageView more;
        TextView smsNoTv, smsMsgTv;

        public GeoViewHolder(View itemView) {
            super(itemView);
            listrow = (LinearLayout) itemView.findViewById(R.id.listrow);
            separator = (TextView) itemView.findViewById(R.id.separator);
            more = (ImageView) itemView.findViewById(R.id.more);
            smsNoTv = (TextView) itemView.findViewById(R.id.smsNoTv);
            smsMsgTv = (TextView) itemView.findViewById(R.id.smsMsgTv);

        }

        public void bind(final QRCodeInfoTableRT qrCodeBo) {
            try {
                JSONObject result = new JSONObject(qrCodeBo.getQRCodeValue());
                JSONArray extractedQrs = result.optJSONArray(qrCodeBo.getTitle());

                if (extractedQrs != null) {
                    JSONObject qrCode = extractedQrs.optJSONObject(0);
                    if (qrCode != null) {

                        // Coordinates are displayed as text only; a non-numeric value is shown
                        // just as it is, since nothing parses it.
                        if (qrCode.optString("Latitude").trim().length() > 0) {
                            smsNoTv.setVisibility(View.VISIBLE);
                            smsNoTv.setText("Latitude: " + qrCode.optString("Latitude").replaceAll("\\^\\^", "\n"));
                        } else {
                            smsNoTv.setVisibility(View.GONE);
                        }

                        if (qrCode.optString("Longitude").trim().length() > 0) {
                            smsMsgTv.setVisibility(View.VISIBLE);
                            smsMsgTv.setText("Longitude: " + qrCode.optString("Longitude").replaceAll("\\^\\^", "\n"));
                        } else {
                            smsMsgTv.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds a standalone label-and-value row from qrcode_history_row. A null or empty label hides
     * the name view so only the value shows; otherwise the label gets a trailing colon and space
     * and the bold typeface from StaticData.
     */
    LinearLayout createRow(String rowName, String rowValue, boolean showDivider) {
        // Inflating with a null parent means layout parameters on the XML root are not applied;
        // the row takes default parameters from whatever group it is later added to.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.qrcode_history_row, null);
        TextView tv = (TextView) layout.findViewById(R.id.name);
        if (rowName != null && rowName.length() > 0) {
            tv.setText(rowName + ": ");
            tv.setTypeface(StaticData.typeface_bold);
            tv.setVisibility(View.VISIBLE);
        } else
            tv.setVisibility(View.GONE);

        tv = (TextView) layout.findViewById(R.id.value);
        // The value is set even when empty, and TextView shows nothing for a null value.
        tv.setText(rowValue);

        return layout;
    }

    /**
     * Returns a full-width view whose height comes from the divider_height dimension and whose
     * background is the transp color resource; it needs mActivity to be non-null.
     */
    View rowdivider() {
        View view = new View(mActivity);
        // getDimensionPixelSize rounds the dimension to whole pixels and turns any non-zero size
        // into at least one pixel, so a very thin divider does not collapse to zero height.
        ViewGroup.LayoutParams lparam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mActivity.getResources().getDimensionPixelSize(R.dimen.divider_height));
        view.setLayoutParams(lparam);
        view.setBackgroundColor(mActivity.getResources().getColor(R.color.transp));
        return view;
    }

}
