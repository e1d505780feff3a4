/*
 * Shows saved QR scan results as a RecyclerView list with one row layout per content kind, chosen
 * from each item's title string. getItemViewType maps the title to a type constant,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder dispatches to
 * that holder's bind. Each bind parses the item's QR value as a JSON object, reads the array
 * stored under the title key, and fills views from the array's first object. Binding then shows a
 * section header whenever the title changes from the previous row and routes taps on the "more"
 * view to the listener. setData must supply the list before any row appears; the adapter and its
 * inner holders read the same list.
 */
package com.alrira.qrcode;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.StaticData;
import com.alrira.bo.QRCodeBo;

import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The inner holders are non-static, so their click handlers can reach leadsList and leadsListener
 * of the adapter that created them.
 */
public class GatherLeadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View type ids: getItemViewType produces them from titles and onCreateViewHolder turns each
     * into a holder class and layout, so a new kind needs a case in both switches and a branch in
     * onBindViewHolder.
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
     * Null until setData is called; getItemCount reports 0 in that state, so no position is ever
     * looked up in it before then.
     */
    private List<QRCodeBo> leadsList;
    /**
     * Used only by createRow and rowdivider, for inflation and resource lookup.
     */
    Activity mActivity;
    /**
     * May be null; every click path checks it before calling.
     */
    GatherLeadsListener leadsListener;
    /**
     * The list is not passed here, so the adapter starts empty until setData.
     */
    public GatherLeadsAdapter(Activity activity, GatherLeadsListener listener){
        this.mActivity=activity;
        this.leadsListener = listener;
    }

    /**
     * Several kinds share a layout and differ only in which fields their bind writes, so each
     * holder's findViewById calls must match ids present in the layout it is given here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TEXT:
                return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_text_row, parent, false));
            case TYPE_VCARD:
                return new VCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_vcard_row_new, parent, false));
            case TYPE_CALENDAR:
                return new CalendarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_calendar_row, parent, false));
           // Call rows reuse the plain text layout; CallViewHolder writes the number into its
           // single value view.
           case TYPE_CALL:
                return new CallViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_text_row, parent, false));
            // Email rows reuse the calendar layout: the three text views hold address, subject and
            // body instead of summary, start and end.
            case TYPE_EMAIL:
                return new EmailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_calendar_row, parent, false));
            case TYPE_SMS:
                return new SMSViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_sms_row, parent, false));
            case TYPE_WEB:
                return new WebViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_text_row, parent, false));
            // Geo rows reuse the SMS layout, putting latitude in the number view and longitude in
            // the message view.
            case TYPE_GEO:
                return new GeoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_sms_row, parent, false));
            // Unreachable for ids produced by getItemViewType, which only returns the constants
            // above, but keeps a text row for any other id.
            default:
                return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_text_row, parent, false));
        }
    }


    /**
     * Matching is exact and case-sensitive except that both "vCard" and "Vcard" map to the card
     * type; a null item, a null title or any other title such as "text" falls through to
     * TYPE_TEXT.
     */
    @Override
    public int getItemViewType(int position) {
        if (leadsList.get(position) != null ) {
            if (leadsList.get(position).getTitle() != null) {
                switch (leadsList.get(position).getTitle()) {
                    case "Text":
                        return TYPE_TEXT;
                    case "vCard":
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
                    case "Vcard":
                        return TYPE_VCARD;
                }
            }
        }
        // The text holder has a fallback that reads a "Text" array, so unrecognised titles still
        // get a chance to show content.
        return TYPE_TEXT;
    }

    /**
     * Each holder type gets its own bind; after that, shared header and "more" handling runs for
     * every holder through the BaseViewHolder cast.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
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
      }else if (holder instanceof GeoViewHolder) {
            ((GeoViewHolder) holder).bind(leadsList.get(position));

        }
        // The cast holds for every holder created above, since all of them extend BaseViewHolder.
        BaseViewHolder baseHolder = (BaseViewHolder)holder;
        // Headers depend only on the neighbour above, so grouping works when equal titles are
        // adjacent. Example: titles URL, url, SMS give a "URL" header at 0, none at 1 because the
        // comparison ignores case, and "SMS" at 2.
        if(position == 0 || !leadsList.get(position-1).getTitle().equalsIgnoreCase(leadsList.get(position).getTitle())) {
            baseHolder.separator.setVisibility(View.VISIBLE);
            baseHolder.separator.setText(leadsList.get(position).getTitle());
        }else{
            // Set explicitly because holders are recycled, and a reused row may still show a
            // header from its previous position.
            baseHolder.separator.setVisibility(View.GONE);

        }
        // The position captured here is the one passed at bind time, and the tapped view is handed
        // to the listener along with the item.
        baseHolder.moreView.setOnClickListener(v -> {
            if(leadsListener!=null){
                leadsListener.moreClicked(position,leadsList.get(position),baseHolder.moreView);
            }
        });

    }

    /**
     * A null list counts as empty, which keeps getItemViewType and onBindViewHolder from being
     * called before setData.
     */
    @Override
    public int getItemCount() {
        return leadsList == null ? 0 : leadsList.size();
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show up on the next
     * bind; notifyDataSetChanged rebinds every visible row.
     */
    public void setData(List<QRCodeBo> list){
        this.leadsList = list;
        notifyDataSetChanged();
    }

    /**
     * Its separator and more fields hide the same-named BaseViewHolder fields; both are found by
     * the same ids, and onBindViewHolder uses the base ones through its cast.
     */
    class VCardViewHolder extends BaseViewHolder{
        LinearLayout listrow;
        TextView separator;
        ImageView more;

        TextView vcName,vcJobTitle,vcOrg,vcCellNo,vcHomeNo,vcWorkNo,vcFax,vcEmailpersonal,vcEmailWork,vcPostalAddress,vcWorkAddress,vcUrl;

        public VCardViewHolder(View rootView) {
            super(rootView);
            this.listrow=rootView.findViewById(R.id.listrow);
            this.separator =rootView. findViewById(R.id.separator);
            this.more =rootView. findViewById(R.id.more);

            this.vcName =rootView. findViewById(R.id.vcName);
            this.vcJobTitle =rootView. findViewById(R.id.vcJobTitle);
            this.vcOrg =rootView. findViewById(R.id.vcOrg);
            this.vcCellNo =rootView. findViewById(R.id.vcCellNo);
            this.vcHomeNo =rootView. findViewById(R.id.vcHomeNo);
            this.vcWorkNo = rootView.findViewById(R.id.vcWorkNo);
            this.vcFax =rootView. findViewById(R.id.vcFax);
            this.vcEmailpersonal =rootView. findViewById(R.id.vcEmailpersonal);
            this.vcEmailWork =rootView. findViewById(R.id.vcEmailWork);
            this.vcPostalAddress = rootView.findViewById(R.id.vcPostalAddress);
            this.vcWorkAddress = rootView.findViewById(R.id.vcWorkAddress);
            this.vcUrl= rootView.findViewById(R.id.vcUrl);

        }
        /**
         * Expected value shape is {"<title>":[{"Name":...,"JobTitle":...}]}, with only element 0
         * read. Each field's view is shown when its trimmed text is non-empty, since optString
         * yields "" for a missing key, and hidden otherwise, so absent fields leave no blank
         * lines.
         */
        public void bind(QRCodeBo qrCodeBo) {
            try {
                JSONObject jsonObject = new JSONObject(qrCodeBo.getQRCodeValue());
                // Keyed by the item's own title, so "vCard" and "Vcard" items each look up their
                // own spelling.
                JSONArray jsonArray = jsonObject.optJSONArray(qrCodeBo.getTitle());
                if (jsonArray != null) {
                    JSONObject jsonObjectOne = jsonArray.optJSONObject(0);
                    if (jsonObjectOne != null) {
                        if (jsonObjectOne.optString("Name").trim().length() > 0) {
                            vcName.setVisibility(View.VISIBLE);
                            // Every "^^" becomes a line break, so a stored "A^^B" shows as two
                            // lines; the other fields below do the same.
                            vcName.setText(jsonObjectOne.optString("Name").replaceAll("\\^\\^","\n"));
                        } else {
                            vcName.setVisibility(View.GONE);
                        }
                        if (jsonObjectOne.optString("JobTitle").trim().length() > 0) {
                            vcJobTitle.setVisibility(View.VISIBLE);
                            vcJobTitle.setText(jsonObjectOne.optString("JobTitle").replaceAll("\\^\\^","\n"));
                        } else {
                            vcJobTitle.setVisibility(View.GONE);
                        }

                        if (jsonObjectOne.optString("Organization").trim().length() > 0) {
                            vcOrg.setVisibility(View.VISIBLE);
                            vcOrg.setText(jsonObjectOne.optString("Organization").replaceAll("\\^\\^","\n"));
                        } else {
                            vcOrg.setVisibility(View.GONE);
                        }
                        if (jsonObjectOne.optString("Number (Cell)").trim().length() > 0) {
                            vcCellNo.setVisibility(View.VISIBLE);
                            vcCellNo.setText(jsonObjectOne.optString("Number (Cell)").replaceAll("\\^\\^","\n"));
                        } else {
                            vcCellNo.setVisibility(View.GONE);
                        }
                        if (jsonObjectOne.optString("Number (Home)").trim().length() > 0) {
                            vcHomeNo.setVisibility(View.VISIBLE);
                            vcHomeNo.setText(jsonObjectOne.optString("Number (Home)").replaceAll("\\^\\^","\n"));
                        } else {
                            vcHomeNo.setVisibility(View.GONE);
                        }
                        if (jsonObjectOne.optString("Number (Work)").trim().length() > 0) {
                            vcWorkNo.setVisibility(View.VISIBLE);
                            vcWorkNo.setText(jsonObjectOne.optString("Number (Work)").replaceAll("\\^\\^","\n"));
                        } else {
                            vcWorkNo.setVisibility(View.GONE);
                        }
                        if (jsonObjectOne.optString("Fax").trim().length() > 0) {
                            vcFax.setVisibility(View.VISIBLE);
                            vcFax.setText(jsonObjectOne.optString("Fax").replaceAll("\\^\\^","\n"));
                        } else {
                            vcFax.setVisibility(View.GONE);
                        }
                        if (jsonObjectOne.optString("Email (Personal)").trim().length() > 0) {
                            vcEmailpersonal.setVisibility(View.VISIBLE);
                            vcEmailpersonal.setText(jsonObjectOne.optString("Email (Personal)").replaceAll("\\^\\^","\n"));
                        } else {
                            vcEmailpersonal.setVisibility(View.GONE);
                        }
                        if (jsonObjectOne.optString("Email (Work)").trim().length() > 0) {
                            vcEmailWork.setVisibility(View.VISIBLE);
                            vcEmailWork.setText(jsonObjectOne.optString("Email (Work)").replaceAll("\\^\\^","\n"));
                        } else {
                            vcEmailWork.setVisibility(View.GONE);
                        }
                        if (jsonObjectOne.optString("Postal Address").trim().length() > 0) {
                            vcPostalAddress.setVisibility(View.VISIBLE);
                            vcPostalAddress.setText(jsonObjectOne.optString("Postal Address").replaceAll("\\^\\^","\n"));
                        } else {
                            vcPostalAddress.setVisibility(View.GONE);
                        }
                        if (jsonObjectOne.optString("Office Address").trim().length() > 0) {
                            vcWorkAddress.setVisibility(View.VISIBLE);
                            vcWorkAddress.setText(jsonObjectOne.optString("Office Address").replaceAll("\\^\\^","\n"));
                        } else {
                            vcWorkAddress.setVisibility(View.GONE);
                        }
                        if (jsonObjectOne.optString("URL").trim().length() > 0) {
                            vcUrl.setVisibility(View.VISIBLE);
                            // The URL is shown as stored, without the "^^" replacement used for
                            // the other fields.
                            vcUrl.setText(jsonObjectOne.optString("URL"));
                        } else {
                            vcUrl.setVisibility(View.GONE);
                        }
                    }

                }
       } catch (Exception e) {
                // A parse failure is only printed; views keep whatever an earlier bind of this
                // recycled holder set, and the same applies when the array or its first object is
                // missing.
                e.printStackTrace();
            }



       }
    }

    /**
     * Calendar layout holder with the same field hiding as the card holder; its three text views
     * carry summary, start and end.
     */
    class CalendarViewHolder extends BaseViewHolder {
        LinearLayout listrow;
        TextView separator;
        ImageView more;
        TextView descriptionTv, fromTv, toTv;

        public CalendarViewHolder(View rootView) {
            super(rootView);

            this.listrow = rootView.findViewById(R.id.listrow);
            this.separator =rootView. findViewById(R.id.separator);
            this.more = rootView.findViewById(R.id.more);
            this.descriptionTv = rootView.findViewById(R.id.descriptionTv);
            this.fromTv =  rootView.findViewById(R.id.fromTv);
            this.toTv =  rootView.findViewById(R.id.toTv);
        }
        /**
         * Reads SUMMARY, Start Date and End Date from the first object under the title key,
         * prefixing each with a label and hiding views whose value is blank.
         */
        public void bind(QRCodeBo qrCodeBo) {
            try {
                JSONObject jsonObject = new JSONObject(qrCodeBo.getQRCodeValue());
                JSONArray jsonArray = jsonObject.optJSONArray(qrCodeBo.getTitle());
                if (jsonArray != null) {
                    JSONObject jsonObjectOne = jsonArray.optJSONObject(0);
                    if (jsonObjectOne != null) {
                        if (jsonObjectOne.optString("SUMMARY").trim().length() > 0) {
                            descriptionTv.setVisibility(View.VISIBLE);
                            descriptionTv.setText("SUMMARY:" + jsonObjectOne.optString("SUMMARY").replaceAll("\\^\\^","\n"));
                        } else {
                            descriptionTv.setVisibility(View.GONE);
                        }

                        if (jsonObjectOne.optString("Start Date").trim().length() > 0) {
                            fromTv.setVisibility(View.VISIBLE);
                            fromTv.setText("Start Date: " + jsonObjectOne.optString("Start Date").replaceAll("\\^\\^","\n"));
                        } else {
                            fromTv.setVisibility(View.GONE);
                        }
                        if (jsonObjectOne.optString("End Date").trim().length() > 0) {
                            toTv.setVisibility(View.VISIBLE);
                            toTv.setText("End Date: " +jsonObjectOne.optString("End Date").replaceAll("\\^\\^","\n"));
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
     * Default holder; it is used for "Text" titles and for any title getItemViewType does not
     * recognise.
     */
    class TextViewHolder extends BaseViewHolder{
        TextView valueTxt;

        public TextViewHolder(View itemView) {
            super(itemView);
            this.valueTxt =itemView. findViewById(R.id.value);
        }
        /**
         * First looks for an array under the title and reads the field named by the title itself,
         * e.g. {"Text":[{"Text":"hi"}]} for title "Text" shows "hi".
         */
        public void bind(QRCodeBo qrCodeBo) {
            try {
                JSONObject jsonObject = new JSONObject(qrCodeBo.getQRCodeValue());
                JSONArray jsonArray = jsonObject.optJSONArray(qrCodeBo.getTitle());
                if (jsonArray != null) {
                    JSONObject jsonObjectOne = jsonArray.optJSONObject(0);
                    if (jsonObjectOne != null) {
                        // Visibility is only changed when the first array element is an object;
                        // otherwise the view keeps its earlier state.
                        if (jsonObjectOne.optString(qrCodeBo.getTitle()).trim().length() > 0) {
                            valueTxt.setVisibility(View.VISIBLE);
                            valueTxt.setText(jsonObjectOne.optString(qrCodeBo.getTitle()).replaceAll("\\^\\^","\n"));
                        } else {
                            valueTxt.setVisibility(View.GONE);
                        }
                        }
                } else {
                    // Fallback when no array exists under the title: the value is parsed again and
                    // read as a "Text" entry, so an item titled "Foo" whose value is
                    // {"Text":[{"Text":"x"}]} still shows "x".
                    JSONObject jsonObject1 = new JSONObject(qrCodeBo.getQRCodeValue());
                    JSONArray jsonArray1 = jsonObject1.optJSONArray("Text");
                    if (jsonArray1 != null) {
                        JSONObject jsonObjectOne = jsonArray1.optJSONObject(0);
                        if (jsonObjectOne != null) {
                            if (jsonObjectOne.optString("Text").trim().length() > 0) {
                                valueTxt.setVisibility(View.VISIBLE);
                                valueTxt.setText(jsonObjectOne.optString("Text").replaceAll("\\^\\^","\n"));
                            } else {
                                valueTxt.setVisibility(View.GONE);
                            }

                        }

                    }
                }

                // Unlike the header tap, this reads the holder's current adapter position at click
                // time and ignores taps while the holder has no position. It is set only when
                // parsing above did not throw.
                valueTxt.setOnClickListener(v -> {
                    int pos = getAdapterPosition();
                    if(leadsListener!=null && pos != RecyclerView.NO_POSITION){
                        leadsListener.launchPersonDetails(pos,leadsList.get(pos));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }



    }

    /**
     * URL rows on the text layout; the tap handler for person details is not attached here.
     */
    class WebViewHolder extends BaseViewHolder{
        TextView valueTxt;
        public WebViewHolder(View itemView) {
            super(itemView);
            this.valueTxt =itemView. findViewById(R.id.value);
        }
        public void bind(QRCodeBo qrCodeBo) {
            try {
                JSONObject jsonObject = new JSONObject(qrCodeBo.getQRCodeValue());
                JSONArray jsonArray = jsonObject.optJSONArray(qrCodeBo.getTitle());
                if (jsonArray != null) {
                    JSONObject jsonObjectOne = jsonArray.optJSONObject(0);
                    if (jsonObjectOne != null) {
                        // The "URL" field is read regardless of the title key's spelling, so the
                        // title only decides which array is found.
                        if (jsonObjectOne.optString("URL").trim().length() > 0) {
                            valueTxt.setVisibility(View.VISIBLE);
                            valueTxt.setText("URL: " + jsonObjectOne.optString("URL").replaceAll("\\^\\^","\n"));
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
   * Call rows on the text layout; shows the "Number" field with a label, hidden when blank.
   */
  class CallViewHolder extends BaseViewHolder{
      LinearLayout listrow;
      TextView separator;
      ImageView more;
      TextView value;

      public CallViewHolder(View rootView) {
          super(rootView);
          this.listrow=rootView.findViewById(R.id.listrow);
          this.separator=rootView.findViewById(R.id.separator);
          this.more=rootView.findViewById(R.id.more);
          this.value=rootView.findViewById(R.id.value);
      }
      /**
       * Same parse path as the other holders: title-keyed array, first element, one field;
       * failures are printed and leave the view as it was.
       */
      public void bind(QRCodeBo qrCodeBo) {
          try {
              JSONObject jsonObject = new JSONObject(qrCodeBo.getQRCodeValue());
              JSONArray jsonArray = jsonObject.optJSONArray(qrCodeBo.getTitle());
              if (jsonArray != null) {
                  JSONObject jsonObjectOne = jsonArray.optJSONObject(0);
                  if (jsonObjectOne != null) {
                      if (jsonObjectOne != null) {
                          if (jsonObjectOne.optString("Number").trim().length() > 0) {
                              value.setVisibility(View.VISIBLE);
                              value.setText("Number: " + jsonObjectOne.optString("Number").replaceAll("\\^\\^", "\n"));
                          } else {
                              value.setVisibility(View.GONE);
                          }

                      }
                  }
              }

          } catch (Exception e) {
              e.printStackTrace();
          }

      }
  }

    /**
     * Email holder on the calendar layout; descriptionTv, fromTv and toTv are reused for address,
     * subject and body.
     */
    class EmailViewHolder extends BaseViewHolder {
        LinearLayout listrow;
        TextView separator;
        ImageView more;
        TextView descriptionTv, fromTv, toTv;

        public EmailViewHolder(View rootView) {
            super(rootView);

            this.listrow =rootView. findViewById(R.id.listrow);
            this.separator =rootView. findViewById(R.id.separator);
            this.more =rootView. findViewById(R.id.more);
            this.descriptionTv =rootView. findViewById(R.id.descriptionTv);
            this.fromTv =rootView. findViewById(R.id.fromTv);
            this.toTv =rootView. findViewById(R.id.toTv);
        }
        public void bind(QRCodeBo qrCodeBo) {
            try {
                JSONObject jsonObject = new JSONObject(qrCodeBo.getQRCodeValue());
                JSONArray jsonArray = jsonObject.optJSONArray(qrCodeBo.getTitle());
                if (jsonArray != null) {
                    JSONObject jsonObjectOne = jsonArray.optJSONObject(0);
                    if (jsonObjectOne != null) {
                        // Field keys are "Emailid", "Subject" and "Body", matched exactly as
                        // written, each shown with its own label or hidden when blank.
                        if (jsonObjectOne.optString("Emailid").trim().length() > 0) {
                            descriptionTv.setVisibility(View.VISIBLE);
                            descriptionTv.setText("Emailid: " +jsonObjectOne.optString("Emailid").replaceAll("\\^\\^","\n"));
                        } else {
                            descriptionTv.setVisibility(View.GONE);
                        }
                        if (jsonObjectOne.optString("Subject").trim().length() > 0) {
                            fromTv.setVisibility(View.VISIBLE);
                            fromTv.setText("Subject: " +jsonObjectOne.optString("Subject").replaceAll("\\^\\^","\n"));
                        } else {
                            fromTv.setVisibility(View.GONE);
                        }
                        if (jsonObjectOne.optString("Body").trim().length() > 0) {
                            toTv.setVisibility(View.VISIBLE);
                            toTv.setText("Body: " + jsonObjectOne.optString("Body").replaceAll("\\^\\^","\n"));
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
     * SMS holder with a number view and a message view, each hidden when its field is blank.
     */
    class SMSViewHolder extends BaseViewHolder{
        LinearLayout listrow;
        TextView separator;
        ImageView more;
        TextView smsNoTv,smsMsgTv;

        public SMSViewHolder(View rootView) {
            super(rootView);
            this.listrow=rootView.findViewById(R.id.listrow);
            this.separator =rootView. findViewById(R.id.separator);
            this.more =rootView. findViewById(R.id.more);
            this.smsNoTv =rootView. findViewById(R.id.smsNoTv);
            this.smsMsgTv =rootView. findViewById(R.id.smsMsgTv);
        }
        /**
         * Reads "Number" and "Message" from the first element of the title-keyed array; a stored
         * "^^" in either turns into a line break.
         */
        public void bind(QRCodeBo qrCodeBo) {
            try {
                JSONObject jsonObject = new JSONObject(qrCodeBo.getQRCodeValue());
                JSONArray jsonArray = jsonObject.optJSONArray(qrCodeBo.getTitle());
                if (jsonArray != null) {
                    JSONObject jsonObjectOne = jsonArray.optJSONObject(0);
                    if (jsonObjectOne != null) {
                        if (jsonObjectOne.optString("Number").trim().length() > 0) {
                            smsNoTv.setVisibility(View.VISIBLE);
                            smsNoTv.setText("Number: " + jsonObjectOne.optString("Number").replaceAll("\\^\\^","\n"));
                        } else {
                            smsNoTv.setVisibility(View.GONE);
                        }
                        if (jsonObjectOne.optString("Message").trim().length() > 0) {
                            smsMsgTv.setVisibility(View.VISIBLE);
                            smsMsgTv.setText("Message:" + jsonObjectOne.optString("Message").replaceAll("\\^\\^","\n"));
                        } else {
                            smsMsgTv.setVisibility(View.GONE);
                        }

                    }
                                   }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }}
    /**
     * Geo holder on the SMS layout; the view names come from that layout even though they carry
     * coordinates.
     */
    class GeoViewHolder extends BaseViewHolder{
        LinearLayout listrow;
        TextView separator;
        ImageView more;
        TextView smsNoTv,smsMsgTv;

        public GeoViewHolder(View rootView) {
            super(rootView);
            this.listrow=rootView.findViewById(R.id.listrow);
            this.separator =rootView. findViewById(R.id.separator);
            this.more =rootView. findViewById(R.id.more);
            this.smsNoTv =rootView. findViewById(R.id.smsNoTv);
            this.smsMsgTv =rootView. findViewById(R.id.smsMsgTv);
        }
        public void bind(QRCodeBo qrCodeBo) {
            try {
                JSONObject jsonObject = new JSONObject(qrCodeBo.getQRCodeValue());
                JSONArray jsonArray = jsonObject.optJSONArray(qrCodeBo.getTitle());
                if (jsonArray != null) {
                    JSONObject jsonObjectOne = jsonArray.optJSONObject(0);
                    if (jsonObjectOne != null) {

                        // Coordinates are shown as the stored strings with a label, with no number
                        // parsing, so any text in these fields is displayed.
                        if (jsonObjectOne.optString("Latitude").trim().length() > 0) {
                            smsNoTv.setVisibility(View.VISIBLE);
                            smsNoTv.setText("Latitude: " + jsonObjectOne.optString("Latitude").replaceAll("\\^\\^","\n"));
                        } else {
                            smsNoTv.setVisibility(View.GONE);
                        }
                        if (jsonObjectOne.optString("Longitude").trim().length() > 0) {
                            smsMsgTv.setVisibility(View.VISIBLE);
                            smsMsgTv.setText("Longitude: " + jsonObjectOne.optString("Longitude").replaceAll("\\^\\^","\n"));
                        } else {
                            smsMsgTv.setVisibility(View.GONE);
                        }
                    }
                   }
            }
               catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Builds a label/value row by inflating the history row layout with no parent, so the caller
     * must attach it to a container. The value is set as given.
     */
    LinearLayout createRow(String label,String value,boolean islink,final int position) {
        LinearLayout linearLayout=(LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.qrcode_history_row,null);
        TextView nameTxt=linearLayout.findViewById(R.id.name);
        // An empty or null label hides the name view, leaving only the value; otherwise it shows
        // as bold text followed by ": ".
        if(label!=null&&label.length()>0){
            nameTxt.setText(label+": ");
            nameTxt.setTypeface(StaticData.typeface_bold);
            nameTxt.setVisibility(View.VISIBLE);
        }else{
            nameTxt.setVisibility(View.GONE);

        }
        TextView valueTxt=linearLayout.findViewById(R.id.value);
        valueTxt.setText(value);
        return linearLayout;
    }
    /**
     * Creates a full-width spacer whose height comes from the divider_height dimension and whose
     * background is the transp colour resource.
     */
    View rowdivider() {
        View view=new View(mActivity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mActivity.getResources().getDimensionPixelSize(R.dimen.divider_height)));
        view.setBackgroundColor(mActivity.getResources().getColor(R.color.transp));
        return view;
    }
    /**
     * Holds the two views every row needs for shared binding: the section header and the "more"
     * trigger.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder{
        TextView separator;
        View moreView;
        /**
         * onBindViewHolder dereferences both fields, so each layout inflated by this adapter must
         * contain views with the separator and more ids.
         */
        public BaseViewHolder(View itemView) {
            super(itemView);
            this.separator =itemView.findViewById(R.id.separator);
            this.moreView =itemView.findViewById(R.id.more);
        }
    }



    /**
     * Callbacks the host implements to react to taps; the adapter only forwards the row position
     * and item.
     */
    public interface GatherLeadsListener{
        /**
         * Fired by a tap on a text row's value, with the position read at click time.
         */
        void launchPersonDetails(int position, QRCodeBo qrCodeBo);
        /**
         * Fired by a tap on any row's "more" view, passing that view so the host can anchor a menu
         * or action to it.
         */
        void moreClicked(int position, QRCodeBo qrCodeBo, View moreIcon);
    }
}
