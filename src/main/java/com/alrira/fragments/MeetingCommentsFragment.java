/*
 * Full-screen dialog that lists one meeting's comments and lets the user post a new one.
 * newInstance stores the meeting type and id in static fields, which all instances then read.
 * onCreateView sets up the header, the close, back and send controls, then calls
 * callGetMeetingComments. That method fills the comments list from the server JSON and passes it
 * to bindCommentsView, which inflates one row per comment. insertMeetingComment posts the typed
 * text, raises the comment count held on Meetingdetails.meetingBo on success and reloads the list.
 * Both server callbacks check getActivity() first, so replies that arrive after the dialog
 * detaches are dropped.
 */
package com.alrira.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alrira.Meetingdetails;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.MeetingCommentBo;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeetingCommentsFragment extends DialogFragment{
	 /**
	  * Static, so each newInstance call replaces the value for every instance of this class.
	  */
	 static String meetingCategory;
	static  String meetingId;
	private Button postComment;
	private TextView noDataView;
	private LinearLayout noDataLayout;
	private EditText editView;
    /**
     * Cleared and refilled on each fetch; bindCommentsView renders rows from it.
     */
    private ArrayList<MeetingCommentBo> comments=new ArrayList<MeetingCommentBo>();
    private LinearLayout listContent;


    /**
     * Sets the static fields before creating the fragment. STYLE_NO_TITLE removes the dialog's
     * title bar.
     */
    public static MeetingCommentsFragment newInstance(String meetingType,String Id) {
        meetingCategory=meetingType;
        meetingId=Id;
    	MeetingCommentsFragment hlpFrag = new MeetingCommentsFragment();
        hlpFrag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        return hlpFrag;    
    }	
    
   

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	View layoutView=inflater.inflate(R.layout.meeting_comments, container, false);
         
          

        	  // If an exception occurs while wiring the views, it is printed and the partly set-up
        	  // view is still returned.
        	  try {
        		  ((TextView) layoutView.findViewById(R.id.jujamatitle))
          			.setText(StringsModel.getValue(StringsModel.messages_title));
        		  ((TextView) layoutView.findViewById(R.id.jujamatitle)).setTypeface(StaticData.typeface_regular);
          		listContent=(LinearLayout) layoutView.findViewById(R.id.list);
          		noDataView=(TextView) layoutView.findViewById(R.id.nodataTextView);
          		noDataView.setTypeface(StaticData.typeface_regular);
          		noDataLayout=(LinearLayout) layoutView.findViewById(R.id.nodataLayout);
          		
          		layoutView.findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
  					
  					@Override
  					public void onClick(View v) {
                        // The soft keyboard is hidden before dismissing so it does not stay on
                        // screen once the dialog closes.
                        if (getActivity() != null) {
                            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editView.getWindowToken(),0);
                            dismiss();
                        }
  					}
  				});	
              layoutView.findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
              layoutView.findViewById(R.id.backButton_dialog).setOnClickListener(new View.OnClickListener() {

                  @Override
                  public void onClick(View view) {
                      if (getActivity()!=null){
                          ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editView.getWindowToken(),0);
                          dismiss();
                      }
                  }
              });
          		postComment=(Button) layoutView.findViewById(R.id.send);
          		editView=(EditText) layoutView.findViewById(R.id.editView);
          		editView.setTypeface(StaticData.typeface_regular);
              postComment.setText(StringsModel.getValue(StringsModel.send_btn));
              postComment.setTypeface(StaticData.typeface_bold);
              editView.setHint(StringsModel.getValue(StringsModel.hint_wrtite_comment));

                // Comments load once, when the view is created; later reloads happen only after a
                // successful post.
                if (getActivity() != null) {
                    if (NetworkCheck.CheckNetwork(getActivity()))
                        callGetMeetingComments();
                    else
                        Utils.showNetworkOfFAlert(getActivity());
                }

                  postComment.setOnClickListener(new View.OnClickListener() {
  					@Override
  					public void onClick(View v) {
  						
  						// Blank or whitespace-only input shows a toast instead of posting. Other
  						// text is trimmed before it is sent.
  						if (editView.getText().toString().trim().length()>0) {
                          if (getActivity() != null) {
                              ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editView.getWindowToken(), 0);
                              if (NetworkCheck.CheckNetwork(getActivity())) {

                                  insertMeetingComment(editView.getText().toString().trim());
                                  // The field is cleared as soon as the request is started, before
                                  // any reply comes back.
                                  editView.setText(null);
                              } else
                                  Utils.showNetworkOfFAlert(getActivity());

                          }
                      } else
                          if (getActivity() != null)
                              Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_enter_comment));
  					}
  				});
          	  }catch(Exception e) {
          		  e.printStackTrace();
          	  }

          		return layoutView;
    }
    
 void callGetMeetingComments() {
        if (getActivity()!=null) {
            // Clearing the list first means an error reply leaves it empty, so the no-data view
            // follows the error alert.
            Utils.showProgessBar(getActivity(), true);
            comments.clear();
            Uri.Builder selectUrl= new Uri.Builder();
            // The query is built with Uri.Builder and appended to the path, giving
            // "Meeting/GetMeetingComments?type=...&meetingId=...". The id comes from
            // Meetingdetails.meetingBo, not from the static meetingId.
            selectUrl.appendQueryParameter("type", meetingCategory);
            selectUrl.appendQueryParameter("meetingId",Meetingdetails.meetingBo.getMeetingId());
            RESTServiceCall.callGETMethod(getActivity(), "Meeting/GetMeetingComments" + selectUrl.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    if (getActivity() != null) {
                        if (error != null && error.trim().length() > 0) {
                            //Server Communication Issue
                            Utils.showAlertDialog(getActivity(), error);
                        } else {
                            // Rows are read from ResultData.Data.Table. Each row's Description
                            // becomes the comment and DisplayHistoryDate its date. A missing level
                            // or a non-object entry is skipped, which leaves fewer or no comments.
                            if (result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray jsonArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                if (jsonArray != null) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                                        if (jsonObject != null) {
                                            MeetingCommentBo bo = new MeetingCommentBo();
                                            bo.setComment(jsonObject.optString("Description"));
                                            bo.setDate(jsonObject.optString("DisplayHistoryDate"));
                                            comments.add(bo);
                                        }
                                    }
                                }
                            }

                        }
                        // Placed after the error/success branch, so the progress bar is hidden on
                        // both paths.
                        Utils.showProgessBar(getActivity(), false);
                        if (comments.size() > 0) {
                            listContent.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                            if (getActivity() != null) {
                                bindCommentsView();
                            }

                        } else {
                            // With zero comments the list is hidden and the no-data message is
                            // taken from the strings table.
                            listContent.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                            noDataView.setText(StringsModel.getStrings().optString(StringsModel.no_messages_found));
                        }
                    }
                }
            });
        }
    }
/**
 * Rebuilds the list from scratch: all old rows are removed, then one noteslist row and a gray
 * divider view are added per comment. The separator, arrow and delete views are hidden because
 * these rows are read-only.
 */
void bindCommentsView() {
		
		listContent.removeAllViews();             	

      	for(int i=0;i<comments.size();i++) {
      		View itemView=LayoutInflater.from(getActivity()).inflate(R.layout.noteslist, null);
      		
      		TextView subjectTextView=(TextView) itemView.findViewById(R.id.subject);
      	  TextView dateTextView=(TextView) itemView.findViewById(R.id.date);
      	  subjectTextView.setTypeface(StaticData.typeface_bold);
      	  dateTextView.setTypeface(StaticData.typeface_regular);
      	  itemView.findViewById(R.id.separator).setVisibility(View.GONE);
      	  itemView.findViewById(R.id.arrowicon).setVisibility(View.GONE);
      	  itemView.findViewById(R.id.delete_notes).setVisibility(View.GONE);
      	  
      	  
      	  // Web URLs in the comment text become tappable links; the mask is set before setText.
      	  subjectTextView.setAutoLinkMask(Linkify.WEB_URLS);
          try{

              // The text goes through Utils.convertHTMLTEXT. If this or the date formatting
              // throws, the exception is printed and the row is still added.
              subjectTextView.setText(Utils.convertHTMLTEXT(comments.get(i).getComment()));

      	  // The date is shown, formatted by Utils.getLocalizedMonth, only when it is non-blank;
      	  // otherwise the date view is hidden.
      	  if (comments.get(i).getDate()!=null&&comments.get(i).getDate().trim().length()>0) {

              dateTextView.setText(Utils.getLocalizedMonth(comments.get(i).getDate()));
      		  dateTextView.setVisibility(View.VISIBLE);
      	  }
      	  else 
      		  dateTextView.setVisibility(View.GONE);
      	  
      	  }catch(Exception e) {
      		  e.printStackTrace();
      	  }
      		  listContent.addView(itemView);
      		  
  			View view=new View(getActivity());
              // The divider uses the divider_height dimension and spans the full width.
              view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
  			  view.setBackgroundColor(getResources().getColor(R.color.gray));
      		  listContent.addView(view);
      		  
  		}
      	
      }
	 
/**
 * The body carries personId and conferenceId from the logged-in user, meetingId and meetingType
 * from the static fields, and the trimmed description.
 */
void insertMeetingComment(String description) {
    if (getActivity()!=null){
        Utils.showProgessBar(getActivity(), true);
        try{
            JSONObject jsonObject1=new JSONObject();
                    jsonObject1.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                    jsonObject1.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                    jsonObject1.put("meetingId", meetingId);
                    jsonObject1.put("description", description);
                    jsonObject1.put("meetingType", meetingCategory);
                    RESTServiceCall.callPostMethod(getActivity(), "Meeting/InsertMeetingComment", jsonObject1, new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String error, JSONObject result) {
                            if (getActivity()!=null){
                                Utils.showProgessBar(getActivity(), false);
                                if(error!=null&&error.trim().length()>0) {
                                    //Server Communication Issue
                                    Utils.showAlertDialog(getActivity(), error);
                                } else if(result!=null&& result.optJSONObject("ResultData")!=null) {
                                    // Success means "success" appears anywhere in the lower-cased
                                    // ResultMessage. Any other result shows DisplayMessage as an
                                    // alert.
                                    if(result.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                        Utils.showToast(getActivity(), result.optJSONObject("ResultData").optString("DisplayMessage"));
                                        if (Meetingdetails.meetingBo!=null) {
                                            // The count is stored as a string, and null or blank
                                            // counts as 0, so "4" becomes "5" and null becomes
                                            // "1".
                                            int commentsCount = ((Meetingdetails.meetingBo.getCommentsCount()!=null&&Meetingdetails.meetingBo.getCommentsCount().trim().length()>0)?Integer.valueOf(Meetingdetails.meetingBo.getCommentsCount()):0);
                                            Meetingdetails.meetingBo.setCommentsCount(""+(commentsCount+1));
                                        }
                                        callGetMeetingComments();
                                    }
                                    else
                                        Utils.showAlertDialog(getActivity(), result.optJSONObject("ResultData").optString("DisplayMessage"));
                                }
                            }
                        }
                    });
        }

        catch(Exception e) {
            // Reached when building the body or starting the call throws. It hides the progress
            // bar and shows a generic error toast.
            if (getActivity()!=null) {
                Utils.showProgessBar(getActivity(), false);
                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            }
        }
    }
}
    @Override
    public void onResume()
    {
         // The dialog window is stretched to fill the screen on every resume, before
         // super.onResume runs.
         WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
         params.width = WindowManager.LayoutParams.MATCH_PARENT;
         params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        // Call super onResume after sizing
         super.onResume();
    }
    
    
}
