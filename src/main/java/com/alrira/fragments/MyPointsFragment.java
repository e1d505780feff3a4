/*
 * Shows the logged-in user's gamification summary: profile photo or a fallback text label, name,
 * company, job title, total points with five coin badges lit by point thresholds, and an
 * expandable list of game report entries. The data comes from static fields on
 * InAppGamificationActivity, DashboardActivity and UservaluesModel, read once in onCreateView.
 * Each list group shows one report and its completion status. The group's single child shows the
 * description, the points and a link whose label and click target depend on the report's tag.
 * Opening a challenge sets a flag so onResume fetches the report again, and when card display is
 * enabled, touches send a close signal to a shared StacksCardViewModel.
 */
package com.alrira.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.BusinesscardActivity;
import com.alrira.ContentsActivity;
import com.alrira.InAppGamificationActivity;
import com.alrira.MyMessagesActivity;
import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.StacksCardViewModel;
import com.alrira.StaticData;
import com.alrira.Survey;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.GameReportBO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.qrcode.GatherLeadsCodeActivity;
import com.alrira.socialfeed.SocialFeedActivity;
import com.alrira.sponsors.SponsorsActivity;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

/**
 * One instance serves as the touch listener for both the list and the root view, so either surface
 * triggers the same onTouch.
 */
public class MyPointsFragment extends BaseFragment implements   View.OnTouchListener
{
	/**
	 * Kept as a field because the group-expand listener needs it to collapse the previously open
	 * group.
	 */
	private ExpandableListView expList;
	private Viewadapter viewadapter;
	/**
	 * Refers to the same list object as InAppGamificationActivity.reportBOs, so the adapter reads
	 * whatever that list holds each time a row is bound.
	 */
	private ArrayList<GameReportBO> reportBOs;
	/**
	 * A value of -1 means no group has been expanded yet; otherwise it is the index of the one
	 * open group.
	 */
	private int lastExpandedPosition = -1;
	/**
	 * Set just before a challenge web view is opened and cleared in onResume, so the report is
	 * refetched once after returning.
	 */
	private boolean isChallengeOpened = false;
	/**
	 * Stays null unless card display is enabled; onTouch checks for null before using it.
	 */
	StacksCardViewModel cardViewModel;
	


	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);    

	}

	/**
	 * All setup runs inside one try block, so an exception is only printed and the view is
	 * returned with whatever was filled in before the failure.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
			View rootView = inflater.inflate(R.layout.inapp_points_lay, container, false);
			 try
				{
				// The static list must already be filled before this fragment is created; if it is
				// null, the size() call further down throws and the catch block skips the
				// remaining setup.
				reportBOs=InAppGamificationActivity.reportBOs;
				
				((TextView)rootView.findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
				
				((TextView)rootView.findViewById(R.id.myBadgesView)).setText(StringsModel.getValue(StringsModel.mybadges));
				
				// The same localized label is reused under each of the five coin badges.
				String point = StringsModel.getStrings().optString(StringsModel.points);
				((TextView)rootView.findViewById(R.id.points1)).setText(point);
				((TextView)rootView.findViewById(R.id.points2)).setText(point);
				((TextView)rootView.findViewById(R.id.points3)).setText(point);
				((TextView)rootView.findViewById(R.id.points4)).setText(point);
				((TextView)rootView.findViewById(R.id.points5)).setText(point);
				
				((TextView)rootView.findViewById(R.id.mission)).setText(StringsModel.getStrings().optString(StringsModel.mission));
				((TextView)rootView.findViewById(R.id.completed)).setText(StringsModel.getStrings().optString(StringsModel.completed));
				
				// Each id passed here must refer to a TextView in this layout, because the helper
				// casts every lookup to TextView.
				setTextViewsTypefaceBold(rootView, R.id.myBadgesView, R.id.mission,R.id.completed,R.id.personNameView,R.id.myPointsView);

				ImageView userImage= (ImageView)rootView.findViewById(R.id.viewedimage);
				final TextView nophoto_label= (TextView)rootView.findViewById(R.id.nophoto_label);
				ProgressBar progress =  (ProgressBar)rootView.findViewById(R.id.progressBar);

				// A bitmap cached by DashboardActivity is reused without downloading; otherwise
				// the photo is fetched once and stored in that static field for later screens.
				if(DashboardActivity.userPhoto!=null)
				{
					userImage.setImageBitmap(DashboardActivity.userPhoto);
				}
				else
				{
					// A download starts only when a login user exists and the image URL is
					// non-blank after trimming.
					if(UservaluesModel.getLoginUserValues()!=null  && UservaluesModel.getLoginUserValues().getUserImageUrl().trim().length()>0)
					{
						new GetImageBitmapFromURL(UservaluesModel.getLoginUserValues().getUserImageUrl().trim(), progress, new BitmapAsyncDoneListener() {
							
							@Override
							public void onComplete(Bitmap result) {
								if(result!=null)
								{
									// Storing the result in the shared static field lets the next
									// screen that checks it skip the download.
									DashboardActivity.userPhoto = result;
									userImage.setImageBitmap(DashboardActivity.userPhoto);
									nophoto_label.setVisibility(View.GONE);
								}
								else
								{
									// A failed download hides the image and shows the text label
									// with the user's photo guide text and a background color
									// instead.
									userImage.setVisibility(View.GONE);
									nophoto_label.setVisibility(View.VISIBLE);

									Utils.setBackgroundColor(nophoto_label);
									nophoto_label.setText(UservaluesModel.getLoginUserValues().getPhotoGuidText());
								}
							}
						}).execute();
					}
					else
					{
						// With no URL, the same text fallback is shown as for a failed download.
						userImage.setVisibility(View.GONE);
						nophoto_label.setVisibility(View.VISIBLE);

						Utils.setBackgroundColor(nophoto_label);
						nophoto_label.setText(UservaluesModel.getLoginUserValues().getPhotoGuidText());
					}
				}

				TextView namePerson = (TextView) rootView.findViewById(R.id.personNameView);
				namePerson.setText(UservaluesModel.getLoginUserValues().getName());
				
				TextView company = (TextView) rootView.findViewById(R.id.companyNameView);
				company.setText(UservaluesModel.getLoginUserValues().getCompanyName());
				
				TextView title = (TextView) rootView.findViewById(R.id.jobTitle);
				
				// The job title row is shown in italics only when the title is non-blank after
				// trimming; otherwise it is removed from the layout with GONE.
				if (UservaluesModel.getLoginUserValues().getJobTitle().trim().length()>0) {
					title.setText(UservaluesModel.getLoginUserValues().getJobTitle());
					title.setTypeface(StaticData.typeface_italic);
					title.setVisibility(View.VISIBLE);
				}else {
					title.setVisibility(View.GONE);
				}
				
				TextView points = (TextView) rootView.findViewById(R.id.myPointsView);
				
				LinearLayout point1 =  (LinearLayout) rootView.findViewById(R.id.point1);
				LinearLayout point2 =  (LinearLayout) rootView.findViewById(R.id.point2);
				LinearLayout point3 =  (LinearLayout) rootView.findViewById(R.id.point3);
				LinearLayout point4 =  (LinearLayout) rootView.findViewById(R.id.point4);
				LinearLayout point5 =  (LinearLayout) rootView.findViewById(R.id.point5);
				final LinearLayout badges_layout =  (LinearLayout) rootView.findViewById(R.id.badges_layout);
				
				// Badge widths are unknown until layout runs, so the square sizing waits for the
				// first global layout pass.
				ViewTreeObserver vto = badges_layout.getViewTreeObserver(); 
				vto.addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener()
				{
				    @Override
				    public void onGlobalLayout()
				    {
				        // The listener removes itself so it runs only once; the removal call is
				        // chosen by Utils.hasJellyBean(), since removeOnGlobalLayoutListener
				        // exists only from API 16 and the older removeGlobalOnLayoutListener
				        // covers earlier versions.
				        if (Utils.hasJellyBean()) 
				        {
				            badges_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				        } 
				        else 
				        {
				        	badges_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				        }
				        setBadgesHeight(point1,point2,point3,point4,point5);
				    }
				});
				// With zero or negative points, the points text keeps its layout default and every
				// coin stays unselected.
				if (InAppGamificationActivity.totalpoints>0)
				{
					String points_text = StringsModel.getStrings().optString(StringsModel.mypoints);
					points.setText(points_text+": "+ InAppGamificationActivity.totalpoints);
					
					// The thresholds add up: with 1200 points, the checks at 250, 500 and 1000
					// pass and light coins one to three, while the checks at 1500 and 2500 fail,
					// so coins four and five stay unselected.
					if (InAppGamificationActivity.totalpoints>=250)
					{	
						point1.setBackgroundResource(R.drawable.coin_sel);
					}
					
					if (InAppGamificationActivity.totalpoints>=500)
					{	
						point2.setBackgroundResource(R.drawable.coin_sel);
					}
					
					if (InAppGamificationActivity.totalpoints>=1000)
					{	
						point3.setBackgroundResource(R.drawable.coin_sel);
					}
					
					if (InAppGamificationActivity.totalpoints>=1500)
					{	
						point4.setBackgroundResource(R.drawable.coin_sel);
					}
					
					if (InAppGamificationActivity.totalpoints>=2500)
					{	
						point5.setBackgroundResource(R.drawable.coin_sel);
					}
					
				}
				
				points.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				});
				
				
				
				
				// A cache color hint of 0 (transparent) makes the list draw its own backgrounds
				// while scrolling.
				expList = (ExpandableListView) rootView.findViewById(R.id.points_list);
				expList.setCacheColorHint(0);
				expList.setTextFilterEnabled(true);

				expList.setDrawSelectorOnTop(true);
				viewadapter = new Viewadapter(getActivity());
				expList.setAdapter(viewadapter);  
				// The "no data" layout is shown only when the report list is empty.
				if(reportBOs.size()>0)
					rootView.findViewById(R.id.nodataLayout).setVisibility(View.GONE);
				else
					rootView.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
				// Keeps at most one group open. For example, if group 0 is open and group 2 is
				// expanded, group 0 is collapsed and lastExpandedPosition becomes 2. Expanding the
				// group that is already recorded collapses nothing.
				expList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

				    @Override
				    public void onGroupExpand(int groupPosition) {
				      if (lastExpandedPosition != -1 && lastExpandedPosition != groupPosition) {
				    	  expList.collapseGroup(lastExpandedPosition);
				      }
				      lastExpandedPosition = groupPosition;

				    }
				  });
				
				// The ViewModel is scoped to the host activity, so its close signal reaches other
				// observers in that activity; the cast needs the host to be an AppCompatActivity.
				if (ConfPrefData.isDisplayCards(getActivity())) {
					cardViewModel = ViewModelProviders.of((AppCompatActivity) getActivity()).get(StacksCardViewModel.class);
					expList.setOnTouchListener(this);
					rootView.setOnTouchListener(this);
				}


				
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			
			return rootView;
	}
	
	/**
	 * Makes each badge square by setting its height to its measured width, for example 120 px wide
	 * gives 120 px high. It only works after measurement, which is why it is called from the
	 * global layout listener. Passing the layout params back through setLayoutParams requests a
	 * new layout with the new height.
	 */
	void setBadgesHeight(LinearLayout... params)
	{
		for (int i = 0; i < params.length; i++)
		{
			LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) params[i].getLayoutParams();
			lparams.height = params[i].getMeasuredWidth();
			params[i].setLayoutParams(params[i].getLayoutParams());
		}
	}
	
	/**
	 * Applies the shared bold typeface to every id given; each id must resolve to a TextView under
	 * rootView.
	 */
	void setTextViewsTypefaceBold(View rootView,int... params)
	{
		for (int i = 0; i < params.length; i++)
		{
			((TextView)rootView.findViewById(params[i])).setTypeface(StaticData.typeface_bold);
		}
	}
	/*
	 * 
	 * ExpandableListView Adapter.  
	 * 
	 */
	private class Viewadapter extends BaseExpandableListAdapter 
	{      
		/**
		 * Created from the context passed to the constructor, which is the fragment's activity.
		 */
		private LayoutInflater mInflater;
		
		public Viewadapter(Context context) 
		{
			mInflater = LayoutInflater.from ( context );
		}
		/**
		 *  getGroup View
		 **/
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) 
		{
			// A recycled row is reused; the group layout is inflated only when no convertView is
			// supplied, with no parent attached.
			if (convertView == null) 
			{
				convertView = mInflater.inflate(R.layout.gamification_group, null);
			}

			final TextView Name=(TextView)convertView.findViewById(R.id.listname);
			Name.setText(reportBOs.get(groupPosition).getGameName());
			Name.setTypeface(StaticData.typeface_bold);
			ImageView status = (ImageView) convertView.findViewById(R.id.status);
			status.setVisibility(View.VISIBLE);
			// Only a case-insensitive "yes" counts as completed; any other value shows the pending
			// checkbox icon.
			if(!reportBOs.get(groupPosition).getMaxPointsReached().equalsIgnoreCase("yes"))
			{
				status.setBackgroundResource(R.drawable.checkbox_off_background_focus_yellow);
			}
			else
			{
				status.setBackgroundResource(R.drawable.checkbox_status_completed);
			}
			// The expanded group gets a white background and collapsed groups get light gray, so
			// recycled views must be recolored on every bind.
			if(isExpanded)
			{
				convertView.findViewById(R.id.groupView).setBackgroundColor(Color.WHITE);
			}
			else
			{
				convertView.findViewById(R.id.groupView).setBackgroundColor(Color.parseColor("#f4f4f4"));
			}
			return convertView;
		}

		/**
		 * getChild View
		 **/
		@Override
		public View getChildView(final int groupPosition, int childposition,boolean isLastChild, View convertView,	ViewGroup parent) 
		{
			// Child rows are recycled the same way as group rows, inflating only when convertView
			// is null.
			if (convertView == null) 
			{
				convertView = mInflater.inflate(R.layout.faqchild, null);
			}

			// An exception while binding is only printed, and the partly bound row is still
			// returned.
			try{
				final TextView Details=(TextView)convertView.findViewById(R.id.dashtext);

				// Each group has exactly one child (getChildrenCount returns 1), so the child row
				// takes all its content from the group's report.
				Details.setText(reportBOs.get(groupPosition).getGameDescription());
				Details.setTextColor(getResources().getColor(R.color.black));
				TextView points=(TextView)convertView.findViewById(R.id.points);
				points.setText(reportBOs.get(groupPosition).getDisplayPoints());
				
				convertView.findViewById(R.id.gamificationView).setVisibility(View.VISIBLE);
				TextView gotolink = (TextView) convertView.findViewById(R.id.gotolink);
				gotolink.setTypeface(StaticData.typeface_bold);
				Details.setTypeface(StaticData.typeface_regular);
				points.setTypeface(StaticData.typeface_regular);
				
				// The link is shown only for reports not at maximum points that have a non-blank
				// tag; otherwise it becomes INVISIBLE, which keeps its space in the row.
				if(!reportBOs.get(groupPosition).getMaxPointsReached().equalsIgnoreCase("yes"))
				{
					if(reportBOs.get(groupPosition).getTag().trim().length()>0)
					{
						gotolink.setVisibility(View.VISIBLE);
						// Most tags are matched exactly, ignoring case. The meeting and business
						// card tags use contains, which is case-sensitive and matches substrings,
						// so for example "ConfirmMeeting" falls into the meetings branch.
						if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("UpdatePersonalProfile"))
						{
							gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_my_profile));
						}
						else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("UpdateCompanyProfile"))
						{
							gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_org_profile));
						}
						else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ExportPersonalSchedule"))
						{
							gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_myschedule));
						}
						else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("TakeSurvey"))
						{
							// The label prefers the tab display name from Utils.getTabDPNameById
							// with the localized "go to" prefix, and falls back to a fixed
							// localized string when that lookup returns null.
							String surveyMenu = Utils.getTabDPNameById(7);
							if (surveyMenu!=null)
							{
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to)+" "+surveyMenu);
							}
							else
							{
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_surveys));
							}
							
						}
						else if (reportBOs.get(groupPosition).getTag().contains("RequestMeeting") || reportBOs.get(groupPosition).getTag().contains("ConfirmMeeting"))
						{
							String meetingMenu = Utils.getTabDPNameById(2);
							if (meetingMenu!=null)
							{
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to)+" "+meetingMenu);
							}
							else
							{
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_meetings));
							}
							
						}
						else if (reportBOs.get(groupPosition).getTag().contains("BusinessCard"))
						{
							String businessCardMenu =  Utils.getTabDPNameById(21);
							if (businessCardMenu!=null)
							{
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to)+" "+businessCardMenu);
							}
							else
							{
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_businesscards));
							}
							
						}
						else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("UploadDocument") || 
								reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostJAM")  ||
								reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ReceiveCommentORLike") || 
								reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostCommentORLike")  || 
								reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostPictureInJAMS")  || 
								reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostWithHashTag"))
						{
							String socialWallMenu = Utils.getTabDPNameById(4);
							if (socialWallMenu!=null)
							{
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to)+" "+socialWallMenu);
							}
							else
							{
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_socialfeed));
							}
							
						}
						else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("SendMessage"))
						{
							String messagesMenu = Utils.getTabDPNameById(5);
							if (messagesMenu!=null)
							{
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to)+" "+messagesMenu);
							}
							else
							{
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_messages));
							}
							
						}
						else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("Challenge"))
						{
							// A challenge link gets a label only when the challenge has not been
							// taken (0); otherwise the text is emptied while the view stays
							// visible.
							if (reportBOs.get(groupPosition).getChallengeTaken()==0)
							{
								String challengeMenu = Utils.getTabDPNameById(125);
								if (challengeMenu!=null)
								{
									gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to)+" "+challengeMenu);
								}
								else
								{
									gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_challenges));
								}
							}
							else
							{
								gotolink.setText("");
							}
						}
						else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ScannedLeads"))
						{
							
							String leadRetrievalMenu = Utils.getTabDPNameById(23);
							if (leadRetrievalMenu!=null)
							{
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to)+" "+leadRetrievalMenu);
							}
							else
							{
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to)+" "+StringsModel.getValue(StringsModel.scan_qr_code_title));
							}
						}
						else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ChatExhibitor") ||
								reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ViewExhibitorProfile") || 
								reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ExhibitorGiveaway"))
						{
							String exhibitorMenu = Utils.getTabDPNameById(19);
							if (exhibitorMenu!=null)
							{
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to)+" "+exhibitorMenu);
							}
							else
							{
								// Without the tab name, the fallback appends the literal word
								// Exhibitors to the localized prefix.
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to)+ " Exhibitors");
							}
						}
						else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ViewSponsorProfile"))
						{
							String exhibitorMenu = Utils.getTabDPNameById(9);
							if (exhibitorMenu!=null)
							{
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to)+" "+exhibitorMenu);
							}
							else
							{
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to)+" "+StringsModel.getValue(StringsModel.sponsors_title));
							}
						}
						else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("OpenDocument") ||
								reportBOs.get(groupPosition).getTag().equalsIgnoreCase("WatchVideo"))
						{
							String mediaMenu = Utils.getTabDPNameById(36);
							if (mediaMenu!=null)
							{
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to)+" "+mediaMenu);
							}
							else
							{
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to)+" "+StringsModel.getValue(StringsModel.content_title));
							}
						}
						else
						{
							// Tags not matched above leave the link visible but with empty text.
							gotolink.setText("");
						}
					}
					else
					{
						gotolink.setVisibility(View.INVISIBLE);
					}
				}
				else
				{
					gotolink.setVisibility(View.INVISIBLE);
				}
				

				// A new listener is attached on every bind and replaces the old one, so a recycled
				// row always acts on the groupPosition of its current bind.
				gotolink.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View clickedView)
					{
						

						// The click chain tests the tag again at click time, in the same order as
						// the label chain.
						if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("UpdatePersonalProfile"))
						{
							// The profile request runs only when the network check passes;
							// otherwise only a toast with the network alert message is shown.
							if(NetworkCheck.CheckNetwork(getActivity()))
							{
								PeopleMethods.callPersonDetails(getActivity(), UservaluesModel.getLoginUserValues().getUserId(), UservaluesModel.getLoginUserValues().getFkCompanyId(), 29, null);
			
							}
							else
							{
								Utils.showToast(getActivity(), StringsModel.getStrings().optString( StringsModel.network_alert_message));
							}
							
						}
						else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("UpdateCompanyProfile"))
						{
							if(NetworkCheck.CheckNetwork(getActivity()))
							{
								CompanyMethods.callCompanyDetails(getActivity(), UservaluesModel.getLoginUserValues().getFkCompanyId(), 18, null, true, "");
								
							}
							else
							{
								Utils.showToast(getActivity(), StringsModel.getStrings().optString( StringsModel.network_alert_message));
							}
						}
						else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ExportPersonalSchedule"))
						{
							// The target screen receives its source and selected position through
							// intent extras rather than static fields.
							Intent intent = new Intent(getActivity(),AgendaNewActivity.class);
							intent.putExtra("Cmgfrm", "Gamification");
							intent.putExtra("selectedpostion", 3);
							startActivity(intent);	
						}
						else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("TakeSurvey"))
						{
							// Utils.CURRENT_MENU is switched to the tab only when the tab exists,
							// and the static flags on the target class are set before
							// startActivity.
							if(Utils.getTabDPNameById(7)!=null)
								Utils.CURRENT_MENU = Utils.checkTabExistsById(7);
							Survey.isFromGamification = true;
							startActivity(new Intent(getActivity(),Survey.class));
						}
						else if (reportBOs.get(groupPosition).getTag().contains("RequestMeeting"))
						{
							// When Utils.checkProfileVisibility returns true, nothing further
							// happens here.
							if (!Utils.checkProfileVisibility(getActivity())) 
							{
								if(Utils.getTabDPNameById(2)!=null)
									Utils.CURRENT_MENU = Utils.checkTabExistsById(2);
								
								MyMeetingsActivity.isFromGamification = true;
								MyMeetingsActivity.selectedType="Confirmed";
								MyMeetingsActivity.clearAllvalues();
								startActivity(new Intent(getActivity(),MyMeetingsActivity.class));
							}
						}
						else if (reportBOs.get(groupPosition).getTag().contains("ConfirmMeeting"))
						{
							if (!Utils.checkProfileVisibility(getActivity()))
							{
								if(Utils.getTabDPNameById(2)!=null)
									Utils.CURRENT_MENU = Utils.checkTabExistsById(2);
								
								MyMeetingsActivity.isFromGamification = true;
								MyMeetingsActivity.selectedType="AwaitingConfirmation";
								MyMeetingsActivity.clearAllvalues();
								startActivity(new Intent(getActivity(),MyMeetingsActivity.class));
							}
						}
						else if (reportBOs.get(groupPosition).getTag().contains("BusinessCard"))
						{
							if (!Utils.checkProfileVisibility(getActivity())) 
							{
								BusinesscardActivity.isFromGamification = true;
								BusinesscardActivity.selTab = 1;
								startActivity(new Intent(getActivity(),BusinesscardActivity.class));
							}
							
						}
						else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("UploadDocument") || 
								reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostJAM")  ||
								reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ReceiveCommentORLike") || 
								reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostCommentORLike")  || 
								reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostPictureInJAMS")  || 
								reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostWithHashTag"))
						{
							
							if(Utils.getTabDPNameById(4)!=null)
								Utils.CURRENT_MENU = Utils.checkTabExistsById(4);
								
							startActivity(new Intent(getActivity(),SocialFeedActivity.class).putExtra("isFromGamification",true));
							
						}
						else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("SendMessage"))
						{
							if (!Utils.checkProfileVisibility(getActivity())) 
							{
								if(Utils.getTabDPNameById(5)!=null)
									Utils.CURRENT_MENU = Utils.checkTabExistsById(5);
									
								MyMessagesActivity.isFromGamification = true;
								MyMessagesActivity.selectedType="Inbox";
								
								startActivity(new Intent(getActivity(),MyMessagesActivity.class));
								
							}
							
						}
						else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ChatExhibitor") ||
								reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ViewExhibitorProfile") || 
								reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ExhibitorGiveaway"))
						{
							
							if(Utils.getTabDPNameById(19)!=null)
								Utils.CURRENT_MENU = Utils.checkTabExistsById(19);

							// The People static fields are reset and then filled. titleName comes
							// from whatever Utils.CURRENT_MENU holds, which is the exhibitor tab
							// only when the lookup above found it.
							People.clearStaticValues();
							People.totalCount = 1000;
							People.titleName = Utils.CURRENT_MENU.getDpName();
							People.comingfrom = "exhibitors";
							People.isInPeople = false;
							
							startActivity(new Intent(getActivity(),People.class).putExtra("isFromGamification", true));
							
						
						}

						else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("Challenge"))
						{
							// A challenge not yet taken sets the flag that onResume checks and
							// opens the challenge web view; a taken challenge only shows an alert.
							if (reportBOs.get(groupPosition).getChallengeTaken()==0)
							{
								isChallengeOpened = true;
								Utils.callTakeChallengWebView(reportBOs.get(groupPosition).getChallengePath(), reportBOs.get(groupPosition).getGameName(), getActivity());
								
							}
							else
							{
								Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_chanllenge_already_taken));
							}
							
						}
						else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ScannedLeads"))
						{
							
							// A non-empty lead retrieval disabled message is shown as an alert
							// instead of opening the scanner.
							if(UservaluesModel.getAppSettings().getLeadRetrievalDisabledMessage()!=null && UservaluesModel.getAppSettings().getLeadRetrievalDisabledMessage().length()>0)
							{
								Utils.showAlertDialog(getActivity(),UservaluesModel.getAppSettings().getLeadRetrievalDisabledMessage());
							}
							else
							{
						
									if(Utils.getTabDPNameById(23)!=null)
										Utils.CURRENT_MENU = Utils.checkTabExistsById(23);
										
									startActivity(new Intent(getActivity(),GatherLeadsCodeActivity.class));
							}
									
						}
						else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ViewSponsorProfile"))
						{
							
							if(Utils.getTabDPNameById(9)!=null)
								Utils.CURRENT_MENU = Utils.checkTabExistsById(9);

							startActivity(new Intent(getActivity(),SponsorsActivity.class).putExtra("SUB_CONFID", "0").putExtra("isFromGamification", true));
						
						}
						else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("OpenDocument") || reportBOs.get(groupPosition).getTag().equalsIgnoreCase("WatchVideo"))
						{
							
							if(Utils.getTabDPNameById(36)!=null)
								Utils.CURRENT_MENU = Utils.checkTabExistsById(36);
							// The static state of ContentsActivity is cleared before it is
							// started.
							ContentsActivity.clearStaticValues();
							
							startActivity(new Intent(getActivity(),ContentsActivity.class).putExtra("isFromGamification", true));
						
						}
						
					}
				});


			}
			catch(Exception e)

			{
				e.printStackTrace();
			}

			return convertView;
		}
		/**
		 * Groups and children are bound by position directly from reportBOs, so no item objects
		 * are returned.
		 */
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		/**
		 * get Child Count
		 */
		@Override
		public int getChildrenCount(int groupPosition) 
		{
			// Every group has exactly one child row, which holds the description and the link.
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return null;
		}

		@Override
		public int getGroupCount() {

			// The count is read from the shared list each time it is requested, so it tracks that
			// list's current size.
			return reportBOs.size();
		}
		@Override
		public long getGroupId(int groupPosition) {

			return 0;
		}

		@Override
		public boolean hasStableIds() {

			// No stable ids are reported, which matches the constant ids of 0 returned above.
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) 
		{
			// The child row itself is not selectable; clicks are handled by the link view.
			return false;
		}
	}
	
	/**
	 * Any touch on the list or root tells the shared ViewModel to close the card layout. Returning
	 * false lets the list still scroll and expand groups.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
			if (cardViewModel!=null) {
				cardViewModel.isCloseCardLayout.setValue(true);
			}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// The flag is cleared before the report is fetched, so returning from one challenge
		// triggers only one fetch.
		if (isChallengeOpened) {
			isChallengeOpened = false;
			GamificationMethods.callGetGamificationReportByPerson(getActivity(), false);
		}
	}
}
