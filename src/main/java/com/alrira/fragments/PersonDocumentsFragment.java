/*
 * Shows a list of document rows in a LinearLayout. The rows are built from a list passed in
 * through newInstance or setDocuments, and an empty-state layout is shown when that list is null
 * or empty. onCreateView inflates the layout and binds the rows. onResume sets the activity title
 * from the stored origin and may show a back button. Tapping a row opens its document, after first
 * recording a view through the tracking endpoint when the network check passes. Rows owned by the
 * logged-in user get a delete icon. A successful delete removes the item, rebinds the list and,
 * for two origins, hands the shorter list back to a static details object on a dialog class.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Documents_BO;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.DocumentMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.OpenDocumentUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

/**
 * Lists documents for a profile or for the user's own "MyDocuments" view. The list and the origin
 * are held per instance as newInstance set them. The origin is also kept in the arguments.
 */
public class PersonDocumentsFragment extends BaseFragment {
    /**
     * Set by newInstance or setDocuments and not stored in the arguments Bundle. An instance that
     * the framework re-creates through the no-argument constructor therefore has null here and
     * shows the empty state. The reference is kept as given, so the delete path's remove() also
     * changes the list object the caller passed in.
     */
    private ArrayList<Documents_BO> documentBos;
    /**
     * Origin tag, compared case-insensitively with "MyDocuments", "companyprofile" and
     * "peopledescription". onResume calls a method on it directly, so it must be non-null by then;
     * onCreateView reads it from the arguments when the field was not set.
     */
    private String comingFrom;
    /**
     * Root view inflated in onCreateView. setDocuments looks up children in it, so onCreateView
     * must have run before setDocuments is called.
     */
    View view;

    /**
     * The origin goes into the arguments Bundle. Both values are held in the new instance's own
     * fields.
     */
    public static PersonDocumentsFragment newInstance(ArrayList<Documents_BO> docs, String comingfrom) {
        PersonDocumentsFragment fragment = new PersonDocumentsFragment();
        fragment.documentBos = docs;
        fragment.comingFrom = comingfrom;
        Bundle args = new Bundle();
        args.putString("comingFrom", comingfrom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the list and rebuilds the rows using the same visibility rule as onCreateView. With
     * null or empty input only the empty-state layout is made visible; the list container is not
     * cleared in that branch.
     */
    public void setDocuments(ArrayList<Documents_BO> docs) {
        documentBos = docs;
        if (documentBos != null && documentBos.size() > 0) {
            view.findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            bindDocumentsView((LinearLayout) view.findViewById(R.id.list));
        } else {
            view.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.persondetails_child, container, false);
        // Covers instances not built by newInstance, such as ones the framework re-creates. The
        // key matches the one written in newInstance.
        if (comingFrom == null && getArguments() != null) {
            comingFrom = getArguments().getString("comingFrom");
        }
        TextView nodataTextView = view.findViewById(R.id.nodataTextView);
        nodataTextView.setText(StringsModel.getValue(StringsModel.no_docs_found));
        // Example: a list of three documents hides the empty-state layout and binds three rows,
        // each followed by a divider. A null or zero-size list shows the empty-state layout
        // instead.
        if (documentBos != null && documentBos.size() > 0) {
            view.findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            bindDocumentsView((LinearLayout) view.findViewById(R.id.list));
        } else {
            view.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any letter case of "MyDocuments" uses the my_documents string, and falls back to a
        // literal English title when that string is empty. Every other origin uses the documents
        // tab string.
        if (comingFrom.equalsIgnoreCase("MyDocuments")) {
            ((TextView) getActivity().findViewById(R.id.jujamatitle)).
                    setText(StringsModel.getValue(StringsModel.my_documents).length() > 0 ? StringsModel.getValue(StringsModel.my_documents) : "My Documents");
        } else {
            ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.pd_tab_documents));
        }
        // The back button is shown only when more than one entry is on the back stack, so there is
        // an entry to return to. Pressing it pops the top entry.
        if (getFragmentManager().getBackStackEntryCount() > 1 && getActivity() != null && getActivity().findViewById(R.id.backButton_dialog) != null) {
            getActivity().findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.backButton_dialog).setOnClickListener(v -> getFragmentManager().popBackStack());
        }
    }

    /**
     * Clears the container, then adds one row and one gray divider per document, so the container
     * ends up with twice as many children as documents. Nothing happens when no activity is
     * attached. The container is passed in so that the delete callback can rebind into the same
     * view.
     */
    void bindDocumentsView(final LinearLayout documentsList) {
        if (getActivity() != null) {
            documentsList.removeAllViews();
            for (int i = 0; i < documentBos.size(); i++) {
                View documentView = LayoutInflater.from(getActivity()).inflate(R.layout.documentrow, null);
                LinearLayout listRow = documentView.findViewById(R.id.listrow);
                // Resource id 0 removes the row's background drawable.
                listRow.setBackgroundResource(0);
                TextView viewedName = documentView.findViewById(R.id.viewedname);
                viewedName.setTypeface(StaticData.typeface_bold);
                TextView viewedNameAndState = documentView.findViewById(R.id.viewednameandstate);
                viewedNameAndState.setTypeface(StaticData.typeface_regular);
                TextView viewedNext = documentView.findViewById(R.id.viewednext);
                TextView fileName = documentView.findViewById(R.id.filename);
                fileName.setTypeface(StaticData.typeface_regular);
                viewedName.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                fileName.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                viewedNext.setVisibility(View.GONE);
                final ImageView deleteDoc = documentView.findViewById(R.id.listicon);
                documentView.findViewById(R.id.viewedimage).setVisibility(View.GONE);
                // Index into documentBos as it was at bind time. The delete path removes the row's
                // document itself and then rebinds, which assigns fresh positions to the remaining rows.
                final int position = i;
                // An exception while filling a row, for example calling trim on a null title or
                // id, is caught silently. The row and its divider are still added, without
                // whatever had not been set before the exception.
                try {
                    final Documents_BO documents_BO = documentBos.get(i);
                    // Ownership test with both ids trimmed, so surrounding whitespace does not
                    // matter. Owned rows show the delete icon and hide the arrow; all other rows
                    // show the arrow.
                    if (documents_BO.getDocPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId().trim())) {
                        deleteDoc.setVisibility(View.VISIBLE);
                        documentView.findViewById(R.id.arrowicon).setVisibility(View.GONE);
                    } else {
                        deleteDoc.setVisibility(View.GONE);
                        documentView.findViewById(R.id.arrowicon).setVisibility(View.VISIBLE);
                    }
                    String date = documents_BO.getDate();
                    if (date != null && date.trim().length() > 0) {
                        // A non-blank date is trimmed and passed to the localizing helper. A null
                        // or blank date hides the date view.
                        date = Utils.getLocalizedMonth(documents_BO.getDate().trim());
                        fileName.setText(date);
                        fileName.setVisibility(View.VISIBLE);
                    } else {
                        fileName.setVisibility(View.GONE);
                    }
                    // A non-blank title is shown; otherwise the trimmed PDF name is shown.
                    if (documents_BO.getTitle().trim().length() > 0) {
                        viewedName.setText(documents_BO.getTitle().trim());
                    } else {
                        viewedName.setText(documents_BO.getPdfName().trim());
                    }
                    viewedNameAndState.setVisibility(View.GONE);
                    deleteDoc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ownership is checked again at click time against the current login
                            // user, and the activity must still be attached.
                            if (documents_BO.getDocPersonId().trim().equals(UservaluesModel.
                                    getLoginUserValues().getUserId().trim()) && getActivity() != null) {
                                Utils.showOptionsDialog(getActivity(), new String[]{StringsModel.getValue(StringsModel.delete),
                                                StringsModel.getValue(StringsModel.cancel_btn)}
                                        , new TypesDialog.SelTypeListener() {
                                            @Override
                                            public void selectedPos(int pos) {
                                                // Index 0 is the delete entry of the options array
                                                // above. Choosing cancel does nothing.
                                                if (pos == 0) {
                                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                                        DocumentMethods.callDeleteDocumentById(getActivity(), documents_BO.getDocId(),
                                                                new AsyncDoneListener() {
                                                                    @Override
                                                                    public void onComplete(String strRes) {
                                                                        // The response counts as success when it contains
                                                                        // "success" in any case, for example "Success". A
                                                                        // null response or any other text leaves the list
                                                                        // unchanged.
                                                                        if (strRes != null && strRes.toLowerCase(Locale.getDefault()).
                                                                                contains("success")) {
                                                                            // The item is removed by object rather than by the
                                                                            // captured index. Rebinding then gives the remaining
                                                                            // rows new positions.
                                                                            documentBos.remove(documents_BO);
                                                                            bindDocumentsView(documentsList);
                                                                            // For the company and person profile origins, the
                                                                            // same list object is stored back on that dialog's
                                                                            // static details object. Other origins, including
                                                                            // MyDocuments, update nothing else.
                                                                            if (comingFrom.equalsIgnoreCase("companyprofile")) {
                                                                                CompanyDetailsDialog.detailsBo.setDocuments(documentBos);
                                                                            } else if (comingFrom.equalsIgnoreCase("peopledescription")) {
                                                                                PeopleDetailsDialog.detailsBo.setDocuments_bos(documentBos);
                                                                            }
                                                                        }
                                                                    }
                                                                });
                                                    } else {
                                                        Utils.showNetworkOfFAlert(getActivity());
                                                    }
                                                }
                                            }
                                        });
                            }
                        }
                    });
                    // When the network check passes, the view is recorded first and the document
                    // opens with the tracking response string. Offline, the document opens
                    // straight away with an empty string.
                    documentView.setOnClickListener(v -> {
                        if (NetworkCheck.CheckNetwork(getActivity().getApplicationContext())) {
                            TrackMobileUserMethods.callInsertTrackViewer(getActivity(), documents_BO.getDocId().trim(),
                                    "Document", "Insert", false, true,
                                    new AsyncDoneListener() {
                                        @Override
                                        public void onComplete(String strRes) {
                                            openDocument(documents_BO, strRes);
                                        }
                                    });
                        } else {
                            openDocument(documents_BO, "");
                        }
                    });
                } catch (Exception e) {
                }
                documentsList.addView(documentView);
                View divider = new View(getActivity());
                divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
                divider.setBackgroundColor(getResources().getColor(R.color.gray));
                documentsList.addView(divider);
            }
        }
    }

    /**
     * Opens the document's path under the doc_details title with the document's title. gameData,
     * which is the tracking response or "", is forwarded as the last argument.
     */
    private void openDocument(Documents_BO documents_BO, String gameData) {
        new OpenDocumentUtils(getActivity()).openDocument(StringsModel.getValue(StringsModel.doc_details),
                documents_BO.getPath(), true, true, false,
                null, false, true, documents_BO.getTitle(), gameData);
    }
}
