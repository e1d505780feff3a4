/*
 * Lists the presentations attached to the agenda item in AgendaDetailsDialog.agendaBo.
 * onCreateView sets up the list and the empty-state text and, when the network check passes, calls
 * callGetPresentationsByEventId. That method requests the documents for the logged-in user and
 * conference, refills mDocuments from Data.Presentations and passes a non-empty result to
 * bindPresentations. Each row picks an icon from the ending of the file path, shows the title or
 * the file name, and opens the document through OpenDocumentUtils, first asking for the passcode
 * when the item has one.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Documents_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.OpenDocumentUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionPresentationsFragment extends BaseFragment {

    /**
     * Refilled on each reply; the positions captured by the row click handlers are indexes into
     * this list.
     */
    private ArrayList<Documents_BO> mDocuments = new ArrayList<>();
    private LinearLayout list, nodataLayout;

    public SessionPresentationsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.persondetails_child, container,
                false);

        list = (LinearLayout) root.findViewById(R.id.list);
        nodataLayout = (LinearLayout) root.findViewById(R.id.nodataLayout);
        TextView nodataTxtVw = (TextView) root.findViewById(R.id.nodataTextView);
        nodataTxtVw.setText(StringsModel.getValue(StringsModel.no_presentation_found));

        // The request is made only when the network check passes; otherwise an alert is shown and
        // the list keeps its state from the layout.
        if (NetworkCheck.CheckNetwork(getActivity())) {
            callGetPresentationsByEventId();
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }

        return root;
    }

    /**
     * The query combines the logged-in user's conference and user ids with the agenda item's id.
     */
    private void callGetPresentationsByEventId() {
        Utils.showProgessBar(getActivity(), true);

        RESTServiceCall.callGETMethod(getActivity(),
                "Agenda/GetPresentationsByEventId?conferenceId="
                        + UservaluesModel.getLoginUserValues().getFkConferenceId()
                        + "&personId=" + UservaluesModel.getLoginUserValues().getUserId()
                        + "&newsandEventsId="
                        + AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId(), null,
                new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String response, JSONObject resultObj) {
                        // A reply that arrives after the user left this screen only hides the
                        // spinner; there is nothing left to bind.
                        if (!isAdded()) {
                            Utils.showProgessBar(getActivity(), false);
                            return;
                        }
                        // A non-null response is an error text: it is shown, the spinner is hidden
                        // and the current rows stay.
                        if (response != null) {
                            Utils.showAlertDialog(getActivity(), response);
                            Utils.showProgessBar(getActivity(), false);
                        } else {
                            // Cleared first so a reply without ResultData or Data, or with no
                            // presentations, ends in the empty state instead of showing old rows.
                            mDocuments.clear();
                            JSONObject OResultData = resultObj
                                    .optJSONObject("ResultData");
                            if (OResultData != null
                                    && OResultData.optJSONObject("Data") != null) {
                                try {
                                    Utils.showProgessBar(getActivity(), false);
                                    JSONArray presentationsArray = OResultData
                                            .optJSONObject("Data").optJSONArray("Presentations");
                                    if (presentationsArray != null
                                            && presentationsArray.length() > 0) {

                                        for (int i = 0; i < presentationsArray
                                                .length(); i++) {
                                            Documents_BO bo = new Documents_BO();
                                            JSONObject mPresentations = presentationsArray
                                                    .optJSONObject(i);
                                            // org.json optString returns an empty string for a
                                            // missing key, so a missing Title falls back to the
                                            // file name in bindPresentations, and a missing
                                            // Passcode opens the document without a prompt.
                                            bo.setDocId(mPresentations.optString("Id"));
                                            bo.setPdfName(mPresentations.optString("FileName"));
                                            bo.setPath(mPresentations.optString("FilePath"));
                                            bo.setTitle(mPresentations.optString("Title"));
                                            bo.setPasscode(mPresentations.optString("Passcode"));
                                            mDocuments.add(bo);
                                        }
                                    }

                                } catch (Exception e) {
                                    // A parse failure keeps the documents read so far, and the
                                    // size check below still runs.
                                    e.printStackTrace();
                                }
                            } else {
                                Utils.showProgessBar(getActivity(), false);
                            }
                            if (mDocuments.size() > 0) {
                                list.setVisibility(View.VISIBLE);
                                bindPresentations();
                            } else {
                                list.setVisibility(View.GONE);
                                nodataLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Rebuilds the rows from scratch, adding one presentation_row_new row and one gray divider
     * view per document, so the container holds two children per document.
     */
    void bindPresentations() {
        list.removeAllViews();
        for (int i = 0; i < mDocuments.size(); i++) {
            View root = LayoutInflater.from(getActivity()).inflate(
                    R.layout.presentation_row_new, null);
            TextView txtTitle = (TextView) root.findViewById(R.id.title);
            ImageView iconImage = (ImageView) root.findViewById(R.id.icon);
            txtTitle.setTypeface(StaticData.typeface_bold);
            // The icon depends only on the lowercased path ending: "Deck.PPTX" becomes "deck.pptx"
            // and gets the ppt icon, while any ending not listed here, such as a web link, gets
            // the web icon.
            String extension = mDocuments.get(i).getPath()
                    .toLowerCase(Locale.getDefault());
            if (extension.endsWith(".pdf")) {
                iconImage.setImageResource(R.drawable.presentation_pdf);
            } else if (extension.endsWith(".pptx") || extension.endsWith(".ppt")) {
                iconImage.setImageResource(R.drawable.presentation_ppt);
            } else if (extension.endsWith(".doc") || extension.endsWith(".docx")) {
                iconImage.setImageResource(R.drawable.presentation_word);
            } else if (extension.endsWith(".xls") || extension.endsWith(".xlsx")) {
                iconImage.setImageResource(R.drawable.presentation_excel);
            } else if (extension.endsWith(".txt")) {
                iconImage.setImageResource(R.drawable.presentation_text);
            } else {
                iconImage.setImageResource(R.drawable.presentation_web);
            }
            // A title that is blank after trimming is replaced by the document's file name.
            if (mDocuments.get(i).getTitle().trim().length() > 0) {
                txtTitle.setText(mDocuments.get(i).getTitle());
            } else {
                txtTitle.setText(mDocuments.get(i).getPdfName());
            }
            final int position = i;
            root.setOnClickListener(view -> {
                // A non-empty passcode is handed to Utils.showAlertForPresentationPwd, whose
                // callback opens the document; without one the document opens at once. Both paths
                // pass the same arguments to openDocument.
                if (mDocuments.get(position).getPasscode() != null &&
                        mDocuments.get(position).getPasscode().length() > 0) {

                    Utils.showAlertForPresentationPwd(
                            requireActivity(),
                            mDocuments.get(position).getPasscode(),
                            passcode -> {
                                new OpenDocumentUtils(getActivity()).openDocument(
                                        StringsModel.getValue(StringsModel.presentation_details),
                                        mDocuments.get(position).getPath(), true,
                                        true, true, mDocuments.get(position).getDocId(),
                                        false, true, mDocuments.get(position).getTitle());
                            });
                } else {
                    new OpenDocumentUtils(getActivity()).openDocument(
                            StringsModel.getValue(StringsModel.presentation_details),
                            mDocuments.get(position).getPath(), true,
                            true, true, mDocuments.get(position).getDocId(),
                            false, true, mDocuments.get(position).getTitle());
                }
            });
            list.addView(root);
            // Each row is followed by a divider of divider_height, created in code in the same way
            // as in the notes list.
            View separator = new View(getActivity());
            separator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.divider_height)));
            separator.setBackgroundColor(getResources().getColor(R.color.gray));

            list.addView(separator);
        }
    }


}
