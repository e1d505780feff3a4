/*
 * Shows a company header (name, an address built from its parts, and a logo) above the notes held
 * for that company, and lets the user add, edit and delete notes. The company and its notes live
 * in the static CompanyDetailsDialog.detailsBo. refreshNotes reloads the company from the service,
 * replaces the notes in detailsBo and calls bindNotesView, which rebuilds the rows from those
 * notes. Adding and editing go through AddOrUpdateNoteDialogFragment, and deleting goes through
 * NotesMethods. Any result string that contains "success" triggers a refresh. The static
 * refreshNote flag set by newInstance decides whether the view starts by refreshing or by binding
 * the notes already held.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.bo.Notes_bo;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MessageSendDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompanyNotesFragment extends BaseFragment {
	private LinearLayout notesList;
	private LinearLayout nodataLayout;
	/**
	 * Static, so it is shared by every instance and the last newInstance call wins. A fragment
	 * created some other way reads whatever value is left.
	 */
	private static boolean refreshNote;
	public static CompanyNotesFragment newInstance(boolean callRefresh){
		refreshNote=callRefresh;
		return new CompanyNotesFragment();
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.persondetails_child, container,
				false);
		
			notesList = (LinearLayout) view.findViewById(R.id.list);
			nodataLayout=(LinearLayout) view.findViewById(R.id.nodataLayout);
			((TextView)view.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_note_found));
			view.findViewById(R.id.speakerLayout).setVisibility(View.VISIBLE);
			// detailsBo must already hold a company profile. Its address getters are trimmed
			// directly below, so they must not return null.
			CompanyProfile_BO companyProfile_BO=CompanyDetailsDialog.detailsBo.getCompanyProfile_BO();
			//name
			((TextView)view.findViewById(R.id.name)).setText(companyProfile_BO.getCompanyName());
			((TextView)view.findViewById(R.id.name)).setTypeface(StaticData.typeface_bold);
			view.findViewById(R.id.jobtitle).setVisibility(View.GONE);
			TextView addNote=(TextView) view.findViewById(R.id.add_note);
			addNote.setText(StringsModel.getValue(StringsModel.add_note));
			// company address
			TextView cmpname=(TextView)view.findViewById(R.id.companyname);
			cmpname.setTextColor(getResources().getColor(R.color.slate));
			String address="";
			// The address is built in steps. For example, line1 "1 Main St", city "Pune", blank
			// state and country "India" give "1 Main St,\nPune, ". The trailing comma is then
			// trimmed to "1 Main St,\nPune", and the country is appended to give "1 Main
			// St,\nPune, India".
			if(companyProfile_BO.getAddressLine1().trim().length()>0){
				address=address+companyProfile_BO.getAddressLine1()+",\n";
			}
			if(companyProfile_BO.getCity().trim().length()>0){
				address=address+companyProfile_BO.getCity()+", ";
			}if(companyProfile_BO.getState().trim().length()>0){
				address=address+companyProfile_BO.getState();
			}
			// Removes the dangling comma left when a later part is blank. For example, "1 Main
			// St,\n" becomes "1 Main St" before the country is added.
			if(address.trim().endsWith(",")){
				address=address.trim().substring(0, address.trim().length()-1);
			}
			if(companyProfile_BO.getCountry().trim().length()>0){
				if(address.trim().length()>0)
					address=address+", "+companyProfile_BO.getCountry();
				else
					address=companyProfile_BO.getCountry();
			}
			
			if(address.trim().length()>0)
				cmpname.setText(address);
			else
				cmpname.setVisibility(View.GONE);
			view.findViewById(R.id.viewedimage).setVisibility(View.GONE);
			ImageView logo=(ImageView) view.findViewById(R.id.companyLogo);
			// The logo is shown unless am_count is 16 and the app settings turn exhibitor logos
			// off. In that case it keeps the layout's own visibility.
			if (CompanyDetailsDialog.am_count != 16 || UservaluesModel.getAppSettings().isDisplayExhibitorLogos()) {
				logo.setVisibility(View.VISIBLE);
				if (companyProfile_BO.getLogoGuid() != null&&companyProfile_BO.getLogoGuid().trim().length()>0) {
					// GIF URLs are loaded with Glide. All other URLs are loaded with Picasso,
					// scaled down only, to fit within 512x216. Both use no_company as the
					// placeholder and on error.
					if (companyProfile_BO.getLogoGuid().trim().toLowerCase().endsWith(".gif")){
						Glide.with(getActivity())
								.load(companyProfile_BO.getLogoGuid())
								.placeholder(R.drawable.no_company)
								.error(R.drawable.no_company)
								.into(logo);
					}else{
						Picasso
								.with(getActivity())
								.load(companyProfile_BO
										.getLogoGuid())
								.resize(512, 216).onlyScaleDown().centerInside()
								.placeholder(R.drawable.no_company)
								.error(R.drawable.no_company).into(logo);
					}
				} else {
					// With no logo URL, the bitmap already held on the profile is used.
					logo.setImageBitmap(companyProfile_BO
							.getCompanyIMage());
				}
			}
			// With refreshNote set, the notes come from the server. Otherwise the held notes are
			// bound, and when there are none the add-note dialog opens at once.
			if(refreshNote){
				if (NetworkCheck.CheckNetwork(getActivity())) {
					refreshNotes();
				}else{
					Utils.showNetworkOfFAlert(getActivity());
				}
			}else{
				
				if (CompanyDetailsDialog.detailsBo.getNotes() != null
						&& CompanyDetailsDialog.detailsBo.getNotes().size() > 0) {
					nodataLayout.setVisibility(View.GONE);
					bindNotesView();
				} else {
					nodataLayout.setVisibility(View.VISIBLE);
					showAlertForAddNotes(-1);
				}
			}
			addNote.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showAlertForAddNotes(-1);
					
				}
			});
		return view;
	}

	void bindNotesView() {
		
		// Rebuilds every row from detailsBo's current notes, so a refresh replaces the list
		// instead of appending to it.
		notesList.removeAllViews();
		
		for (int i = 0; i < CompanyDetailsDialog.detailsBo
				.getNotes().size(); i++) {
			View listRow = LayoutInflater.from(getActivity()).inflate(
					R.layout.noteslist, null);
			listRow.findViewById(R.id.listrow).setBackgroundResource(0);
			listRow.findViewById(R.id.arrowicon).setVisibility(View.GONE);
			TextView subject = (TextView) listRow.findViewById(R.id.subject);
			subject.setTypeface(StaticData.typeface_regular);
			((TextView) listRow.findViewById(R.id.separator))
					.setVisibility(View.GONE);
			ImageView delete = (ImageView) listRow
					.findViewById(R.id.delete_notes);
			TextView date = (TextView) listRow.findViewById(R.id.date);
			date.setTypeface(StaticData.typeface_italic);
			// If filling a row throws, the exception is dropped and the partly filled row is still
			// added below.
			try {
				
				// Captured for the click listeners. Each listener looks the note up in detailsBo
				// by this index when clicked.
				final int position=i;
				Notes_bo notes_bo = CompanyDetailsDialog.detailsBo.getNotes().get(i);
				subject.setText(Utils.convertHTMLTEXT(notes_bo.getNote()));
				if (notes_bo.getCreationMoment() != null&&notes_bo.getCreationMoment().trim().length()>0) {
					date.setText(StringsModel.getStrings().optString(
							StringsModel.lastUpdated)
							+ " "
							+ Utils.getLocalizedMonth(notes_bo
									.getCreationMoment()));
					date.setVisibility(View.VISIBLE);
				} else {
					date.setVisibility(View.GONE);
				}
				// Reuses the people_options layout for the options dialog. It hides four entries
				// and relabels the remaining two as edit note and delete note.
				delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final MyDialog dialog = new MyDialog(
								getActivity());
						dialog.setTitle(CompanyDetailsDialog.detailsBo.getCompanyProfile_BO()
								.getCompanyName());
						dialog.setContentView(R.layout.people_options);
						TextView requestMeeting = (TextView) dialog
								.findViewById(R.id.requestMetting);
						TextView sendMessage = (TextView) dialog
								.findViewById(R.id.sendMessage);
						dialog.findViewById(R.id.fav).setVisibility(View.GONE);
						dialog.findViewById(R.id.follow).setVisibility(View.GONE);
						dialog.findViewById(R.id.note).setVisibility(View.GONE);
						dialog.findViewById(R.id.likeView).setVisibility(View.GONE);
						requestMeeting.setText(StringsModel.getStrings()
								.optString(StringsModel.edit_note));
						requestMeeting.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.edit_profile, 0, 0, 0);
						sendMessage.setText(StringsModel.getStrings()
								.optString(StringsModel.delete_note));
						sendMessage.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.message_trash, 0, 0, 0);
						requestMeeting.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								showAlertForAddNotes(position);
							}
						});
						sendMessage.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getValue(StringsModel.prompt_note_detele), null, null, 0,new MyAlertListener() {									
									// Confirming sends the note's id with type "company". The list
									// is refreshed only when the response contains "success",
									// ignoring case, and the network is still up. The options
									// dialog is dismissed on either button.
									@Override
									public void posBtnClicked() {
										if (NetworkCheck.CheckNetwork(getActivity())) {
											NotesMethods.callDeleteNotes(getActivity(),CompanyDetailsDialog.detailsBo
													.getNotes().get(position).getNoteId(), "company", new AsyncDoneListener() {
														@Override
														public void onComplete(String strRes) {
															if (strRes.toLowerCase()
																	.contains("success")) {
																if (NetworkCheck
																		.CheckNetwork(getActivity())) {
																	refreshNotes();
																} else {
																	Utils.showNetworkOfFAlert(getActivity());
																}
															}
														}
													});
										} else {
											Utils.showNetworkOfFAlert(getActivity());
										}
										dialog.dismiss();
										
									}
									
									@Override
									public void negBtnClicked() {
										dialog.dismiss();
									}
								});										
							}
						});
						dialog.show();
						new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
					}
				});
				listRow.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						showAlertForAddNotes(position);
					}
				});
			} catch (Exception r) {
			}
			notesList.addView(listRow);
			// A gray divider of divider_height pixels follows each row.
			View v = new View(getActivity());
			v.setLayoutParams(new ViewGroup.LayoutParams(
					android.app.ActionBar.LayoutParams.MATCH_PARENT,
					getResources()
							.getDimensionPixelSize(R.dimen.divider_height)));
			v.setBackgroundColor(getResources().getColor(R.color.gray));
			notesList.addView(v);
		}

	}

	/**
	 * Fetches the whole company by company, conference and current user ids, with empty type and
	 * viewedFrom. Only the notes and any gamification message from the response are used.
	 */
	void refreshNotes() {
		Utils.showProgessBar(getActivity(), true);
		RESTServiceCall.callGETMethod(getActivity(),
				"Company/GetCompanyById?companyId="
						+ CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().getPkCompanyId()
						+ "&conferenceId="
						+ UservaluesModel.getLoginUserValues()
								.getFkConferenceId() + "&currentUserId="
						+ UservaluesModel.getLoginUserValues().getUserId()
						+ "&type=&viewedFrom=", null,
				new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String error, JSONObject result) {
						ArrayList<Notes_bo>notes=new ArrayList<Notes_bo>();
						try {
							// On an error, the progress bar is hidden and an alert is shown only
							// for a non-blank message. The held notes are left unchanged.
							if (error != null) {
								Utils.showProgessBar(getActivity(), false);
								if (error.trim().length() > 0)
									Utils.showAlertDialog(getActivity(), error);
							} else {
								if (result != null
										&& result.optJSONObject("ResultData") != null) {
									// A non-blank gamification message is alerted before the notes
									// are processed.
									if (result
									.optJSONObject("ResultData")
									.optString("GamificationMessage").trim().length() > 0) {
									Utils.showGamificationAlert(
											getActivity(),
											result.optJSONObject("ResultData")
													.optString("GamificationMessage"));
							}
										JSONObject dataObject=result.optJSONObject("ResultData").optJSONObject("Data");
										if (dataObject != null) {
											// getJSONArray throws when "notes" is absent. The
											// catch then skips replacing the notes and hiding the
											// progress bar.
											JSONArray notesArray = dataObject
													.getJSONArray("notes");
											if (notesArray != null
													&& notesArray.length() > 0) {
												for (int i = 0; i < notesArray
														.length(); i++) {
													JSONObject object = (JSONObject) notesArray
															.get(i);
													if (object != null) {
														Notes_bo noteBo = new Notes_bo();
														noteBo.setNoteId(object
																.optString("Id"));
														noteBo.setNote(object
																.optString("Message"));
														noteBo.setCreationMoment(object.optString("DisplayDate"));

														notes.add(noteBo);
													}
												}
											}
										}
											// Runs even when "Data" is missing. The notes then
											// become an empty list, the rows are cleared and the
											// no-data layout is shown.
											CompanyDetailsDialog.detailsBo.setNotes(notes);
											Utils.showProgessBar(getActivity(),false);
											if (CompanyDetailsDialog.detailsBo.getNotes() != null
													&& CompanyDetailsDialog.detailsBo.getNotes()
															.size() > 0) {
												nodataLayout.setVisibility(View.GONE);
												bindNotesView();
											} else {
												notesList.removeAllViews();
												nodataLayout.setVisibility(View.VISIBLE);
											}
				}
										}
							
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

	}
	/**
	 * A position of -1 opens the dialog for a new note, with id "0" and empty text. Any other
	 * position passes the id and text of that held note for editing.
	 */
	void showAlertForAddNotes(final int position) {
		AddOrUpdateNoteDialogFragment dialogFragment=AddOrUpdateNoteDialogFragment.newInstance(CompanyDetailsDialog.detailsBo.getCompanyProfile_BO()
				.getCompanyName(), "company", position == -1 ? "0"
				: CompanyDetailsDialog.detailsBo
						.getNotes().get(position).getNoteId(), CompanyDetailsDialog.detailsBo.getCompanyProfile_BO()
				.getPkCompanyId(), position == -1 ? "" : CompanyDetailsDialog.detailsBo
				.getNotes().get(position).getNote(),true, new MessageSendDoneListener() {
					@Override
					public void onComplete(String strRes, String message) {
						if (strRes.toLowerCase().contains("success")) {
							if (NetworkCheck
									.CheckNetwork(getActivity())) {
								refreshNotes();
							} else {
								Utils.showNetworkOfFAlert(getActivity());
							}
						}
					}
				});
		
		 
		dialogFragment.show(getFragmentManager(),"add_note");
	}
	/**
	 * Each time the fragment resumes, it resets the host activity's title text to the notes tab
	 * label.
	 */
	@Override
	public void onResume() {
		super.onResume();
		((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.pd_tab_notes));
	}
}
