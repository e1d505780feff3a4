/*
 * Shows one posted item, which is a document, a video or a feed status, and manages the comments
 * on it. Callers set the static fields before the view is created, and cmgFrom picks how the
 * header is filled. onCreateView builds the UI through initUi, which ends in dataAssign to fill
 * the header, and then loads the comments with callGetCommentsByStatusId. When no feed was passed,
 * or the origin is "pushAlert", readFeed builds the feed from the comments response and reruns
 * dataAssign. Posting and deleting both clear mComments and fetch the whole list again instead of
 * editing single rows. Links tapped in the header or in a comment go through gotoHasScreens and
 * callScrrns to profile, session, company, email, PDF or FloorPlan screens.
 */
package com.alrira;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.util.LinkifyCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.Jamsdependices.AutoCompleteTextViewMaintance;
import com.alrira.Jamsdependices.CustomMultiAutopTextView;
import com.alrira.Jamsdependices.JamsWhatsNew;
import com.alrira.Jamsdependices.AlriraTextLinkHandle;
import com.alrira.bo.Comments_BO;
import com.alrira.bo.Documents_BO;
import com.alrira.bo.SocialFeedBO;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.fragments.BaseFragment;
import com.alrira.gallery.ImageDetailFragment;
import com.alrira.gallery.ImageGridActivity;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * <h1>CommentFragment.java</h1>
 * 
 * <p>												
 * @Description    comments list and   add new comments
 * <b>ReferenceLinks</b>:post comment   : Jams/PostComment_V3
 * get : Jams/GetCommentsByStatusId  and delete comment :Jams/DeleteComment</p>
 * 
 * 
 */

public class CommentFragment extends BaseFragment{

	/**
	 * Backing list for Viewadapter, whose getItemCount and onBindViewHolder read it directly.
	 * callGetCommentsByStatusId only appends to it, so every refresh, post and delete clears it
	 * first.
	 */
	ArrayList<Comments_BO>mComments=new ArrayList<Comments_BO>();
	private TextView title, filename,personName,companyName,date;
	private WebView webview;
	/**
	 * Separator in in-app link targets of the form "id~Type". callScrrns and gotoHasScreens split
	 * on it and use element 0 as the id and element 1 as the type.
	 */
	public static String SPECIALONE="~";
	private Button postComment;
	private TextView commentCount;
	/**
	 * The static fields below are inputs that the opening screen sets before this fragment is
	 * shown. They outlive the fragment instance, and readFeed overwrites feed and userIcon.
	 */
	public static String status_Id;
	public static Videos_BO video;
	/**
	 * Compared with the logged-in user's id in onBindViewHolder. When the two match, the delete
	 * icon is shown on every comment.
	 */
	public static String userId;
	public static SocialFeedBO feed;
	public static Documents_BO document;
	/**
	 * cmgFrom is compared with equals and without a null check in dataAssign and the click
	 * handlers, so it must be set. comment_Id carries the id picked in showOptionsDialog into
	 * callDeleteComment.
	 */
	public static String cmgFrom, userIcon,comment_Id;
	private ImageView videoThumbnail,iconView;
	private EditText editView;
	/**
	 * Root view kept so that showData and readFeed, which run from network callbacks, can still
	 * find views and rerun dataAssign.
	 */
	public View view__;
	private RecyclerView commentsList;
	/**
	 * Input box for a new comment. postComment only checks its text length, while the text
	 * actually sent comes from autoCompleteTextViewMaintance.
	 */
	private CustomMultiAutopTextView edittext_statusUpdate;

	/**
	 * Tag helper for the comment box. It must exist before initUi runs, because initUi attaches it
	 * to edittext_statusUpdate and sets its adapters.
	 */
	private AutoCompleteTextViewMaintance autoCompleteTextViewMaintance;
	private SwipeRefreshLayout mSwipeRefreshLayout;


	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.commentsview_recyclerlayout, container,
				false);
		view__=view;
		// Steps run in order inside one try. initUi must come before setCommentsListViewProperties
		// and HandleListners because they use the views it finds. If an exception stops a step,
		// the later steps are skipped but the inflated view is still returned.
		try {
			if(getActivity()!=null)
				autoCompleteTextViewMaintance=new AutoCompleteTextViewMaintance(getActivity());
			initUi(view);
			setCommentsListViewProperties();
			HandleListners(view);
			mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
			mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// The swipe spinner is stopped at once, and the progress bar shown by
					// callGetCommentsByStatusId signals loading instead. The list is cleared
					// before refetching because the fetch appends.
					mSwipeRefreshLayout.setRefreshing(false);
					if(NetworkCheck.CheckNetwork(getActivity()))	{
						mComments.clear();
						callGetCommentsByStatusId();
					} else 
						Utils.showNetworkOfFAlert(getActivity());
				}
			});
			// First load of comments, so the list is filled without any user action.
			if(NetworkCheck.CheckNetwork(getActivity()))
				callGetCommentsByStatusId();								
			else 
				Utils.showNetworkOfFAlert(getActivity());

		} catch(Exception exp){exp.printStackTrace();}
		return view;
	}

	/**
	 * HandleListners to handle all listeners.
	 * @param view
	 */
	private void HandleListners(final View view) {

		// A tap on the media area depends on the origin. For the video origins it plays the video
		// and records a view. For a feed, a video update plays the video and a photo update opens
		// either the album grid or a single image screen. Every path needs the network.
		videoThumbnail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(NetworkCheck.CheckNetwork(getActivity())){
					if((cmgFrom.equals("videos")||cmgFrom.equals("youtubeplayer")||cmgFrom.equals("videoplayer"))&&video!=null){
						if(video.getYoutubeId().trim().length()>0){
							// The video's YouTube flag counts only when it is the string "true",
							// compared without regard to case.
							boolean isYoutube=video.getIsYoutubeVideo().trim().equalsIgnoreCase("true");
							new LaunchVideoPlayer(getActivity()).launchPlayer(video.getYoutubeId().trim(),video.getVideoId().trim()
									,video.getVideoTitle().trim(),video.getVideoPath().trim(),isYoutube,true,false,false);
							// After the player starts, the view is logged, and the local count is
							// raised when the call completes. For example, "7" becomes "8", while
							// an empty count or "0" becomes "1".
							TrackMobileUserMethods.callInsertTrackViewer(getActivity(),video.getVideoId(), "Video", "Insert", new AsyncDoneListener() {

								@Override
								public void onComplete(String strRes) {
									if (video.getViewsCount().trim().length() > 0 && !video.getViewsCount().trim().equalsIgnoreCase("0")) {
										int count = Integer.parseInt(video.getViewsCount().trim()) + 1;
										video.setViewsCount(String.valueOf(count));
									} else
										video.setViewsCount("1");
								}
							});
						}
						else Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_no_video_link));
					}else if(feed!=null){
						if(feed.isVideoUpdate()){
							if(feed.getYouVideoID().trim().length()>0){
								// Unlike the video branch above, a feed's flag counts when it is
								// "1" or "true".
								boolean isYoutube= feed.getIsyoutubevideo().trim().equalsIgnoreCase("1") || feed.getIsyoutubevideo().trim().equalsIgnoreCase("true");
								new LaunchVideoPlayer(getActivity()).launchPlayer(feed.getYouVideoID().trim(),
										feed.getVideoId().trim()
										,feed.getVideoTitle().trim(),feed.getVideoPath().trim(),isYoutube,true,true,false);
							}else Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_no_video_link));
						}else if(feed.isPhotoUpdate()){
							if(feed.getOriginalPath().toString().trim().length()>0){
								// The album grid opens only when the album name is non-empty and
								// the album id parses to a number above zero. For example, id "12"
								// with a name opens the grid, while id "0" falls through to the
								// single image screen.
								if((feed.getAlbumName()!=null&&feed.getAlbumName().trim().length()>0&&Integer.valueOf(feed.getAlbumId().trim())>0)){
									ImageGridActivity.cmg_frm="JAM_ALBUM";
									ImageGridActivity.jamsAlbumId=feed.getAlbumId().trim();
									ImageGridActivity.albumName=feed.getAlbumName().trim();
									startActivity(new Intent(getActivity(),ImageGridActivity.class));
								}else{
									ImageDetailFragment.isFromJams = true;
									JamsImageDetailActivity.url = feed.getOriginalPath();
									// The default message "added a new photo" is treated as no
									// caption, so the caption is set to null.
									if(!feed.getMessage().trim().equalsIgnoreCase("added a new photo"))
										JamsImageDetailActivity.caption =feed.getMessage().trim();
									else JamsImageDetailActivity.caption = null;
									JamsImageDetailActivity.postedDate = feed.getDate();
									JamsImageDetailActivity.postedBy = feed.getPersonName();
									startActivity(new Intent(getActivity(),JamsImageDetailActivity.class));
								}
							}
						}
					}

				}else Utils.showNetworkOfFAlert(getActivity());
			}
		});
		// Nothing happens when Utils.checkProfileVisibility returns true. Otherwise an empty box
		// shows a toast, and non-empty text hides the keyboard and posts when the network is
		// available.
		postComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(!Utils.checkProfileVisibility(getActivity())){

					if(edittext_statusUpdate.getText().toString().trim().length()>0){

						InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(edittext_statusUpdate.getWindowToken(), 0);
						// The helper yields two forms of the text: "msg" is sent as comment and
						// "webmsg" as WebComment in callPostComment_V3.
						String msg = autoCompleteTextViewMaintance.getPostedText("msg");
						String webmsg = autoCompleteTextViewMaintance.getPostedTextWEB("webmsg");
						if(NetworkCheck.CheckNetwork(getActivity()))
							callPostComment_V3(msg,webmsg,view);
						else Utils.showNetworkOfFAlert(getActivity());
					}else Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_enter_comment));
				}
			}
		});

		
	}

	/**
	 * Sets up a vertical list with nested scrolling turned off, so it scrolls with its parent, and
	 * a divider between rows.
	 */
	private void setCommentsListViewProperties() {

		WrapContentLinearLayoutManager wrapContentLinearLayoutManager=new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
		wrapContentLinearLayoutManager.setSmoothScrollbarEnabled(true);
		commentsList.setLayoutManager(wrapContentLinearLayoutManager);
		commentsList.setNestedScrollingEnabled(false);
		commentsList.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));	
	}
	/**
	 * Layout manager that slows down smooth scrolling and swallows IndexOutOfBoundsException from
	 * onLayoutChildren. When that exception occurs, the layout pass ends silently instead of
	 * crashing the screen.
	 */
	public class WrapContentLinearLayoutManager extends LinearLayoutManager {

		WrapContentLinearLayoutManager(Activity comeFrom, int input, boolean settings_) {
			super(comeFrom,input,settings_);
		}
		@Override
		public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
			LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getActivity()) {
				private static final float SPEED = 200f;
				@Override
				protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
					// Returns milliseconds per pixel, so a larger value scrolls more slowly. At
					// 420 dpi each pixel takes about 0.48 ms, so scrolling 1000 pixels takes about
					// 476 ms.
					return SPEED / displayMetrics.densityDpi;
				}
			};
			smoothScroller.setTargetPosition(position);
			startSmoothScroll(smoothScroller);
		}
		@Override
		public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
			try {
				super.onLayoutChildren(recycler, state);
			} catch (IndexOutOfBoundsException e) {
			}
		}

	}
	/**
	 * initUi to initialize the controls.
	 * @param view
	 */
	private void initUi(View view) {

		// Finds every header view and the comment box, applies the localized texts and typefaces,
		// and attaches the tag helper. dataAssign runs last because it uses all the views found
		// here.
		commentsList=(RecyclerView)view.findViewById(R.id.list);
		title 				= (TextView)view.findViewById(R.id.title);
		title.setTypeface(StaticData.typeface_bold);
		filename 			= (TextView)view.findViewById(R.id.filename);
		webview				= (WebView)view.findViewById(R.id.webview);
		// The WebView shows the table part of feed messages in dataAssign. Its font size comes
		// from the text_size integer resource.
		webview.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
		date				= (TextView)view.findViewById(R.id.date);
		personName			= (TextView)view.findViewById(R.id.personNameView);		
		LinkifyCompat.addLinks(personName,Linkify.WEB_URLS);
		companyName			= (TextView)view.findViewById(R.id.companyNameView);
		commentCount		= (TextView)view.findViewById(R.id.commentCount);

		videoThumbnail			= (ImageView)view.findViewById(R.id.videoImageView);
		iconView				= (ImageView)view.findViewById(R.id.viewedimage);
		postComment				=(Button)view.findViewById(R.id.send);
		editView				= (EditText)view.findViewById(R.id.editView);		

		postComment.setText(StringsModel.getValue(StringsModel.send_btn));
		postComment.setTypeface(StaticData.typeface_bold);
		editView.setHint(StringsModel.getValue(StringsModel.hint_wrtite_comment));

		title.setTypeface(StaticData.typeface_bold);
		personName.setTypeface(StaticData.typeface_regular);
		editView.setTypeface(StaticData.typeface_regular);
		edittext_statusUpdate				= (CustomMultiAutopTextView)view.findViewById(R.id.statusUpdate);
		edittext_statusUpdate.setHint(StringsModel.getValue(StringsModel.hint_wrtite_comment));


		// Limits the tag suggestion dropdown to 150 dp, converted to pixels for the current
		// screen.
		edittext_statusUpdate.setDropDownHeight((int) Utils.convertDpToPixel(150,getActivity()));
		autoCompleteTextViewMaintance.setAdapterOnItemCliclListner(edittext_statusUpdate);
		// Starts with two empty suggestion lists and the "BOTTOM_TOP" option, passed as given.
		autoCompleteTextViewMaintance.setAdaper(new ArrayList<>(),new ArrayList<>()
				,"","BOTTOM_TOP");		
		edittext_statusUpdate.setMovementMethod(LinkMovementMethod.getInstance());
		edittext_statusUpdate.setSelection(0);

		dataAssign(view);
	}
	/**
	 * Routes a tapped link. "id~Type" opens a person, session or company detail screen, "mailto:"
	 * opens an email chooser, ".pdf" opens the PDF viewer, and anything else opens in FloorPlan.
	 * For example, "42~Session" calls callGetSessionDetailsById with "42". Any exception is caught
	 * and ignored. So "42~", which splits into just ["42"], fails on response[1] and opens
	 * nothing.
	 */
	private void callScrrns(String getId){
		try{
			if(getId.contains(SPECIALONE)){
				String[] response=getId.split(SPECIALONE);
				int selPosition=-1;
				// Maps the type name to an index. Any other type, including "HashTag", leaves -1
				// and hits the default case, so nothing opens.
				switch (response[1]) {
				case "Person":
					selPosition=0;
					break;
				case "Session":
					selPosition=1;
					break;
				case "Company":
					selPosition=2;
					break;
				default:
					break;
				}
				switch (selPosition) {
				case 0:// person
					PeopleMethods.callPersonDetails(getActivity(), response[0],"0",3,null);
					break;
				case 1://session
					AgendaMethods.callGetSessionDetailsById(getActivity(),response[0] , false,null);
					break;
				case 2://company
					CompanyMethods.callCompanyDetails(getActivity(), response[0], 111,null);
					break;
				default:
					break;
				}
			}else  if(!com.renveLia.Utils.checkNUll(getId)){
				if(getId.contains("mailto:")){
					// Strips the scheme and turns an encoded "%40" back into "@". For example,
					// "mailto:name%40host" becomes "name@host".
					String newId=getId.replace("mailto:", "");
					newId=newId.replaceAll("%40", "@");
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);     
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{newId});     
					// The "message/rfc822" type narrows the chooser to email apps.
					emailIntent.setType("message/rfc822");
					getActivity().startActivity(Intent.createChooser(emailIntent, "Select an Email Client:"));
				}
				else{
					// The extension check lower-cases with the default locale first, so "File.PDF"
					// also takes the PDF route.
					if(getId.toLowerCase(Locale.getDefault()).endsWith(".pdf")){
						Utils.openPDFDocuments(JamsWhatsNew.Jamsactivity, getId,getId,false,true,false,null,false,true,"");
					}else{									
						if(NetworkCheck.CheckNetwork(getActivity())){
							// FloorPlan reads these static fields when it starts, so they must be
							// assigned before startActivity. gotoHasScreens sets the same four
							// values.
							FloorPlan.am_count = 11;
							FloorPlan.headerString =getId;
							FloorPlan.pdf = getId;
							FloorPlan.isShowHome=true;
							getActivity().startActivity(
									new Intent(getActivity(),
											FloorPlan.class).putExtra("showDialog", true));   

						}else
							Utils.showNetworkOfFAlert(getActivity());
					}
				}

			}
		}catch(Exception e){

		}
	}
	/**
	 * Fills the header from the static inputs. userIcon controls the avatar: null hides its
	 * layout, a non-empty value loads the image, and an empty value shows the feed's PhotoGUIDText
	 * label or a placeholder. cmgFrom then picks the document, video or feed branch. readFeed
	 * calls this again once the server returns status details.
	 */
	private void dataAssign(View view) {

		if (userIcon!=null) {
			view.findViewById(R.id.viewedimage_layout).setVisibility(View.VISIBLE);
			if(userIcon.trim().length()>0)
				MyImageUtils.loadPeopleCircleImage(getActivity(), userIcon,R.drawable.nophoto, iconView);
			else if(feed!=null){
				TextView nopotoText=(TextView)view.findViewById(R.id.nophoto_label);			
				nopotoText.setTypeface(StaticData.typeface_bold);				
				nopotoText.setText(feed.getPhotoGUIDText());
				nopotoText.setVisibility(View.VISIBLE);
				Utils.setBackgroundColor(nopotoText);

			}else 
				iconView.setImageResource(R.drawable.nophoto);						

		}else view.findViewById(R.id.viewedimage_layout).setVisibility(View.GONE);

		// For a document, the person is shown with the company in parentheses when one exists, for
		// example "X (Y)". The company line is hidden by passing an empty string.
		if(cmgFrom.equals("documents") && document!=null ){
			setTitle1(document.getTitle());
			if(document.getDocCompanyName()!=null && document.getDocCompanyName().trim().length()>0)
				setPersonName(document.getDocPersonName()+" ("+document.getDocCompanyName()+")");
			else setPersonName(document.getDocPersonName());
			setCompanyName("");
			setDate(document.getDate());
			String fileName   = document.getPdfName();
			// When a size is present it goes on a second line under the PDF name.
			if (document.getSize().trim().length() > 0){
				filename.setText(fileName+"\n" + document.getSize());

			}else
				filename.setText(fileName);	
			filename.setVisibility(View.VISIBLE);	 
			view.findViewById(R.id.videoImage_layout).setVisibility(View.GONE);
		}else if((cmgFrom.equals("videos")||cmgFrom.equals("youtubeplayer")||cmgFrom.equals("videoplayer"))&& video!=null ){						

			setVideoThumbnail(video.getThumbnailImage());

			setTitle1(video.getVideoTitle());

			if(video.getCompanyName()!=null && video.getCompanyName().trim().length()>0)
				setPersonName(video.getPersonName()+" ("+video.getCompanyName()+")");
			else setPersonName(video.getPersonName());
			setCompanyName("");
			setDate(video.getDate());

			filename.setVisibility(View.GONE);
			
			view.findViewById(R.id.videoImage_layout).setVisibility(View.VISIBLE);
		}else if((cmgFrom.equalsIgnoreCase("jams") || cmgFrom.equalsIgnoreCase("globalsearch")|| cmgFrom.equalsIgnoreCase("pushAlert")) && feed!=null ){
			date.setVisibility(View.GONE);
			companyName.setVisibility(View.GONE);
			filename.setVisibility(View.GONE);

			setTitle1(feed.getPersonName());
			// A message containing "<table" is split into two parts. The text before the first
			// "<br/>" (or before "<table" if there is none) is linked and shown as text. The part
			// from "<table" to the end goes into the WebView. For example, "Hi<br/><table>…" gives
			// "Hi" and "<table>…".
			if(feed.getMessage().contains("<table")){
				webview.setVisibility(View.VISIBLE);				
				String statusUpdate=getLinksAppendedWithAnchorTag(feed.getMessage().substring(0, feed.getMessage().indexOf("<br/>")>=0?feed.getMessage().indexOf("<br/>"):feed.getMessage().indexOf("<table")).replaceAll("<br/>", ""));
				String tableHtml=feed.getMessage().substring(feed.getMessage().indexOf("<table"),feed.getMessage().length());
				try{
					// Uses Utils.getHtmlTitleText's result in place of the raw table HTML only
					// when that result is non-empty. Failures keep the raw HTML.
					String getTapperdData=Utils.getHtmlTitleText(tableHtml.toString());
					if(getTapperdData!=null && getTapperdData.trim().length()>0)
						tableHtml=getTapperdData;
				}catch(Exception e){}
				webview.loadDataWithBaseURL("", tableHtml, "text/html", "utf-8", "");	 
				// Called with null only to reset the view. The next lines do what setPersonName
				// does for text, using the status part already passed through
				// getLinksAppendedWithAnchorTag.
				setPersonName(null);
				personName.setText(Utils.convertHTMLTEXT(statusUpdate));

				personName.setVisibility(View.VISIBLE);
				SpannableString spans = new SpannableString(personName.getText());		
				personName.setText(Utils.removeUnderlineForLinks(spans));
				personName.setMovementMethod(new AlriraTextLinkHandle(){
					public void onLinkClick(String link){
						callScrrns(link);
					}
				});							

			}else if (feed.isDocUpdate()){
				// Document updates show the localized message, except when Jams.comingfrom is
				// "myaccountInfo". In that case they show the Description from MessageDetails, or
				// the literal text "null" when it is missing or empty.
				if(!Jams.comingfrom.equalsIgnoreCase("myaccountInfo")){
					setPersonName(getLinksAppendedWithAnchorTag(Utils.getLocalizedStatusUpdates(feed.getMessage()))); 
				}
				else{if(feed.getMsgDetails()!=null && feed.getMsgDetails().optString("Description").trim().length()>0) 
					setPersonName(getLinksAppendedWithAnchorTag(feed.getMsgDetails().optString("Description").trim()));
				else setPersonName("null");
				
				}
			}else {
				setPersonName(getLinksAppendedWithAnchorTag(Utils.getLocalizedStatusUpdates(feed.getMessage())));   				

			}
			// A video thumbnail prefers ThumbnailImage over ThumbnailPath. When both are empty,
			// the media layout's visibility is left as it was.
			if(feed.isVideoUpdate()){
				if(feed.getThumbnailImage()!=null && feed.getThumbnailImage().trim().length()>0){
					setVideoThumbnail(feed.getThumbnailImage());	   
					view.findViewById(R.id.videoImage_layout).setVisibility(View.VISIBLE);
				}else if(feed.getThumbnailPath()!=null && feed.getThumbnailPath().trim().length()>0){
					setVideoThumbnail(feed.getThumbnailPath());	   
					view.findViewById(R.id.videoImage_layout).setVisibility(View.VISIBLE);
				}
			}else if(feed.isDocUpdate()){
				if(feed.getPdffilename()!=null && feed.getPdffilename().trim().length()>0){

					companyName.setVisibility(View.VISIBLE);

					// The document title (readFeed stores DocTitle in pdffilename) is shown in the
					// blue colour resource with an attachment icon, padded by 5 dp.
					String message2 = "<font color=\""+getResources().getString(R.string.blue_str)+"\">"
							+ feed.getPdffilename().trim() + "</font>";
					companyName.setText(Html.fromHtml(message2));
					companyName.setTypeface(StaticData.typeface_regular);
					companyName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attachment, 0, 0, 0);
					companyName.setCompoundDrawablePadding((int) Utils.convertDpToPixel(5, getActivity()));
					companyName.setOnClickListener(new View.OnClickListener() { 
						@Override 
						public void onClick(View v) {	   
							if(feed.isDocUpdate()){
								if(NetworkCheck.CheckNetwork(getActivity())){
									// The view is logged under "Document" using feed.getVideoId.
									// The document opens from getPath (the server's Pdffilename),
									// or from the thumbnail path when that is empty.
									TrackMobileUserMethods.callInsertTrackViewer(getActivity(),feed.getVideoId().trim(), "Document", "Insert", false,null);
									Utils.callReadDoc(getActivity(),(feed.getPath()!=null&&feed.getPath().trim().length()>0)?feed.getPath():feed.getThumbnailPath(),3,feed.getPdffilename(),false,feed.getPdffilename());
								}else Utils.showNetworkOfFAlert(getActivity());  
							}


						}    
					});
				}  
				view.findViewById(R.id.videoImage_layout).setVisibility(View.GONE);
			}else if(feed.isPhotoUpdate()){
				// A photo is loaded from the original path, then from the thumbnail path, and
				// otherwise shows the empty photo placeholder. The play icon is hidden because
				// this is not a video.
				if(feed.getOriginalPath()!=null &&feed.getOriginalPath().trim().length()>0)
					MyImageUtils.loadImage(getActivity(), feed.getOriginalPath(),R.drawable.empty_photo, videoThumbnail);
				else if(feed.getThumbnailPath().trim().length()>0)
					MyImageUtils.loadImage(getActivity(),feed.getThumbnailPath() ,R.drawable.empty_photo, videoThumbnail);
				else videoThumbnail.setImageResource(R.drawable.empty_photo);
				view.findViewById(R.id.videoImage_layout).setVisibility(View.VISIBLE);
				view.findViewById(R.id.playIconView).setVisibility(View.GONE);
			}else view.findViewById(R.id.videoImage_layout).setVisibility(View.GONE);

		}
	}


	/**
	 * setTitle : to set title  properties in TextView.
	 * @param titleText
	 */
	void setTitle1(String titleText){
		// Hides the title when the text is null or empty. Only the "globalsearch" origin converts
		// the title from HTML.
		if(!Utils.checkNUll(titleText)){
			if(cmgFrom.equalsIgnoreCase("globalsearch"))
				title.setText(Utils.convertHTMLTEXT(titleText));				
			else title.setText(titleText);
			title.setVisibility(View.VISIBLE);
		}else 
			title.setVisibility(View.GONE);
	}
	private void setPersonName(String perName) {
		// Converts the HTML, removes link underlines and sends link taps to callScrrns. Comment
		// rows send theirs through gotoHasScreens instead, which also handles web links and
		// ignores hash tags.
		if(!Utils.checkNUll(perName)){
			personName.setText(Utils.convertHTMLTEXT(perName));
			personName.setVisibility(View.VISIBLE);
			SpannableString spans = new SpannableString(personName.getText());		
			personName.setText(Utils.removeUnderlineForLinks(spans));
			personName.setMovementMethod(new AlriraTextLinkHandle(){
				public void onLinkClick(String link){
					callScrrns(link);
				}
			});					
		}else 
			personName.setVisibility(View.GONE);

	}
	private void setVideoThumbnail(String path) {
		// Loads the thumbnail with video_empty as the placeholder, or shows that placeholder
		// directly when the path is null or empty.
		if(!Utils.checkNUll(path))
			MyImageUtils.loadImage(getActivity(), path, R.drawable.video_empty, videoThumbnail);
		else videoThumbnail.setImageResource(R.drawable.video_empty);
	}
	/**
	 * setCompanyName: to set CompanyName  properties in TextView.
	 * @param comName
	 */
	void setCompanyName(String comName){
		// Shows the company line only for non-empty text. dataAssign passes "" to hide it.
		if(!Utils.checkNUll(comName)){
			companyName.setText(comName);				
			companyName.setVisibility(View.VISIBLE);
		}else 
			companyName.setVisibility(View.GONE);
	}

	/**
	 * setDate: to set date  properties in TextView.
	 * @param dateText
	 */
	private void setDate(String dateText) {
		// Shows the date only for non-empty text and hides the line otherwise.
		if(!Utils.checkNUll(dateText)){
			date.setText(dateText);
			date.setVisibility(View.VISIBLE);
		}else 
			date.setVisibility(View.GONE);
	}


	/**
	 * GETs the comments for status_Id in the user's conference and appends one Comments_BO per row
	 * of Data.Table to mComments. On an error it shows an alert and stops the progress bar without
	 * calling showData. On success it refreshes the list and copies the new count into Jams.feeds.
	 */
	private void callGetCommentsByStatusId() {
		Utils.showProgessBar(getActivity(), true);
		String commentApiUrl = "Jams/GetCommentsByStatusId" + "?statusId=" + status_Id+ "&conferenceId="+ UservaluesModel.getLoginUserValues().getFkConferenceId();
		RESTServiceCall.callGETMethod(getActivity(), commentApiUrl, null, new AsyncJsonDoneListener() {
			public void resultJson(String errMsg, JSONObject resultData) {
				if(errMsg!=null){
					Utils.showAlertDialog(getActivity(), errMsg);
					Utils.showProgessBar(getActivity(), false);
				}else{
					JSONObject dataRes = null;
					dataRes = resultData.optJSONObject("ResultData");
					if(dataRes!=null&& dataRes.optJSONObject("Data")!=null){
						try {
							Utils.showProgessBar(getActivity(), false);
							// Runs before the comments are parsed, so the header is filled from
							// the server's StatusDetails whenever there was no feed or the origin
							// is a push alert.
							if ((feed == null || cmgFrom.equalsIgnoreCase("pushAlert"))) {
								readFeed(dataRes);
							}
							JSONArray jsonArray=dataRes.optJSONObject("Data").optJSONArray("Table");
							Comments_BO mComments_BO;
							if (jsonArray!=null && jsonArray.length() > 0)
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject=jsonArray.optJSONObject(i);
									mComments_BO = new Comments_BO();
									// A null PostedDate is passed on as "" so the localizer never
									// gets the string "null".
									mComments_BO.setDate(Utils.getLocalizedPostedAgo(jsonObject.isNull("PostedDate")?"":jsonObject.optString("PostedDate")));
									mComments_BO.setPersonLogo(jsonObject.optString("PhotoGuid"));
									mComments_BO.setComment(jsonObject.optString("Comment"));
									mComments_BO.setCompanyName(jsonObject.optString("CompanyName"));
									mComments_BO.setCommentId(jsonObject.optString("PKCommentID"));
									mComments_BO.setPhotoGuidText(jsonObject.optString("PhotoGuidText"));
									// Name is "FirstName LastName", joined with one space.
									mComments_BO.setPersonName(jsonObject.optString("FirstName") +" "+jsonObject.optString("LastName"));
									// Rows from the conferenceadmin or superadmin role get person
									// id "0". The adapter uses that to block the profile link and
									// hide the delete icon.
									if(!jsonObject.optString("Role").equalsIgnoreCase("conferenceadmin") && !jsonObject.optString("Role").equalsIgnoreCase("superadmin"))
										mComments_BO.setPersonId(jsonObject.optString("PKPersonId"));
									else mComments_BO.setPersonId("0");//to hide profile dat
									mComments.add(mComments_BO);
								}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{

						Utils.showProgessBar(getActivity(), false);

					}
					// Runs even when Data is missing, so an empty response shows the "no comments"
					// text.
					showData();
					// When a feed item is selected (index other than -1) and the list is not
					// empty, its comment count is set to the number just loaded.
					if(Jams.selectedPosition!=-1){
						if(Jams.feeds.size()>0){

							if(Jams.feeds.get(Jams.selectedPosition)!=null)
								Jams.feeds.get(Jams.selectedPosition).setNoofComments(mComments.size());
						}
					}
				}
			}
		});
	}
	
	/**
	 * Sets a new adapter each time comments exist and writes the count with the singular or plural
	 * word. For example, 1 gives "1 " plus the comment string and 3 gives "3 " plus the comments
	 * string. With no comments, the list and the line are hidden. Exceptions are ignored.
	 */
	void showData(){

		try{
			if(mComments.size()>0){
				view__.findViewById(R.id.line_View).setVisibility(View.VISIBLE);
				view__.findViewById(R.id.commentCount_layout).setVisibility(View.VISIBLE);
				commentsList.setAdapter(new Viewadapter(getActivity()));  
				if(mComments.size()==1)
					commentCount.setText(mComments.size()+" "+StringsModel.getValue(StringsModel.comment));
				else commentCount.setText(mComments.size()+" "+StringsModel.getValue(StringsModel.comments));

				commentsList.setVisibility(View.VISIBLE);
			}else{
				commentsList.setVisibility(View.GONE);
				commentCount.setText(StringsModel.getValue(StringsModel.no_comments_found));
				view__.findViewById(R.id.line_View).setVisibility(View.GONE);
			}

		}catch(Exception e){

		}

	}
	/**
	 * Adapter over mComments. Item ids and view types both equal the position, so each position
	 * gets its own view type and a holder is never recycled into another position.
	 */
	class Viewadapter extends RecyclerView.Adapter<MyViewHolder> {
		MyViewHolder holder;

		Viewadapter() {
			setHasStableIds(true);
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {	
			MyViewHolder viewHolder=new MyViewHolder(LayoutInflater.from(parent.getContext())
					.inflate(R.layout.jamscomment, parent, false));
			return viewHolder;	  
		}


		public Viewadapter(Context context) {
			setHasStableIds(true);
		}

		@Override
		public int getItemCount() {
			return mComments.size();
		}

		@Override
		public void onBindViewHolder(final MyViewHolder holder, final int position) {



			// Shows the person's name in bold blue, followed by the company name in plain text
			// when there is one.
			String html1= "<font color=\"#046fbf\">" + mComments.get(position).getPersonName()+ "</font>";

			if(!Utils.checkNUll(mComments.get(position).getCompanyName()))
				holder.nameText.setText(Html.fromHtml("<b>"+html1+"</b>" +" "+mComments.get(position).getCompanyName()));									
			else
				holder.nameText.setText(Html.fromHtml("<b>"+html1+"</b>" +" "));								



			holder.commentText.setText(Utils.convertHTMLTEXT(mComments.get(position).getComment()));		
			SpannableString spans = new SpannableString(holder.commentText.getText());
			holder.commentText.setText(Utils.removeUnderlineForLinks(spans));
			// Comment links go through gotoHasScreens, which opens web links and in-app links but
			// ignores hash tags.
			holder.commentText.setMovementMethod(new AlriraTextLinkHandle(){
				public void onLinkClick(String link){
					gotoHasScreens(link);						
				}
			});			
			holder.nameText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Admin rows, whose person id is "0", show the cannot_view_admin toast instead
					// of opening a profile.
					if(!mComments.get(position).getPersonId().equals("0")){	
						if(NetworkCheck.CheckNetwork(getActivity()))
							PeopleMethods.callPersonDetails(getActivity(),mComments.get(position).getPersonId(),"0",4, null);
						else Utils.showNetworkOfFAlert(getActivity());
					}
					else
						Utils.showToast(getActivity(),StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
				}
			});
			// Shows the round photo when a PhotoGuid exists. Otherwise it shows the PhotoGuidText
			// label on a background set by Utils.setBackgroundColor.
			if((mComments.get(position).getPersonLogo().trim().length()>0))
			{
				MyImageUtils.loadPeopleCircleImage(getActivity(), mComments.get(position).getPersonLogo(),R.drawable.nophoto, holder.icon);
				holder.icon.setVisibility(View.VISIBLE);	
				holder.nophoto_label.setVisibility(View.GONE);
			}else{
				holder.icon.setVisibility(View.GONE);				  	
				holder.nophoto_label.setVisibility(View.VISIBLE);

				Utils.setBackgroundColor(holder.nophoto_label);
				holder.nophoto_label.setText(mComments.get(position).getPhotoGuidText());
			}
			holder.dateText.setText(mComments.get(position).getDate());

			// The owner of the status can delete any comment. Other users can delete only their
			// own, and admin rows never show the icon unless the viewer is the owner. For example,
			// with login "5" and userId "9", a comment by "5" shows delete and one by "7" does
			// not.
			if(userId.equals(UservaluesModel.getLoginUserValues().getUserId())){
				holder.delete.setVisibility(View.VISIBLE);
			}
			else if(mComments.get(position).getPersonId().equals("0"))
				holder.delete.setVisibility(View.GONE);
			else if(mComments.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())){
				holder.delete.setVisibility(View.VISIBLE);
			}
			else 
				holder.delete.setVisibility(View.GONE);


			holder.delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The position is captured when the row is bound and picks the comment to
					// delete.
					showOptionsDialog(position);
				}
			});



		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public int getItemViewType(int position) {
			return position;
		}
	}
	class MyViewHolder extends RecyclerView.ViewHolder{
		private TextView nameText,nophoto_label,dateText,commentText;
		private ImageView icon, delete;
		MyViewHolder(View convertView){
			super(convertView);
			nameText = (TextView) convertView.findViewById(R.id.viewedname);
			nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
			dateText = (TextView) convertView.findViewById(R.id.viewednext);
			commentText = (TextView) convertView.findViewById(R.id.viewednameandstate);
			icon = (ImageView) convertView.findViewById(R.id.viewedimage);
			delete = (ImageView) convertView.findViewById(R.id.listicon);  

			nameText.setTypeface(StaticData.typeface_regular);
			nophoto_label.setTypeface(StaticData.typeface_bold);
			dateText.setTypeface(StaticData.typeface_regular);
			commentText.setTypeface(StaticData.typeface_regular);
			LinkifyCompat.addLinks(commentText,Linkify.WEB_URLS);
			
		}

	}

	

		/**
		 * Reuses the group_detalis dialog layout. It hides accept, decline, reschedule, transfer
		 * and meeting history, and turns the reminder item into Delete.
		 */
		void showOptionsDialog(final int position) {
			final MyDialog dialog = new MyDialog(getActivity());
			dialog.setTitle("Comments");
			dialog.setContentView(R.layout.group_detalis);
			
			TextView accept   				= (TextView)dialog.findViewById(R.id.accept);
			TextView decline  				= (TextView)dialog.findViewById(R.id.decline);
			TextView reschedule   				= (TextView)dialog.findViewById(R.id.reschedule);
			accept.setVisibility(View.GONE);
			decline.setVisibility(View.GONE);
			reschedule.setVisibility(View.GONE);
			
			TextView transfer   				= (TextView)dialog.findViewById(R.id.transfer);
			transfer.setVisibility(View.GONE);
			
			TextView delete  				= (TextView)dialog.findViewById(R.id.reminder);
			
			delete.setText(StringsModel.getStrings().optString(StringsModel.delete));
			delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash_circle, 0, 0, 0);
			
			TextView cancel     				= (TextView)dialog.findViewById(R.id.cancel);
			cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel));
			
			dialog.findViewById(R.id.meeting_history).setVisibility(View.GONE);
			delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if(NetworkCheck.CheckNetwork(getActivity())){
						// Stores the comment id in the static comment_Id before callDeleteComment,
						// which reads it from there.
						comment_Id=mComments.get(position).getCommentId();
						callDeleteComment();
					}else
						Utils.showNetworkOfFAlert(getActivity());						
				}
			});	
			
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					
				}
			});
			dialog.show();
		}

		/**
		 * POSTs commentId to Jams/DeleteComment. The delete counts as done only when ResultMessage
		 * contains "success". Then the list is cleared, MyActivity.hasDataChange is set and the
		 * comments are fetched again. Any other result shows its DisplayMessage.
		 */
		void callDeleteComment() {
			try{
			Utils.showProgessBar(getActivity(), true);
			JSONObject param=new JSONObject();
			param.put("commentId", comment_Id);
			RESTServiceCall.callPostMethod(getActivity(), "Jams/DeleteComment", param, new AsyncJsonDoneListener() {
				
				@Override
				public void resultJson(String errMsg, JSONObject resultData) {
					if(errMsg!=null&&errMsg.trim().length()>0){
						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), errMsg);
					}else if(resultData!=null){
						try {
							Utils.showProgessBar(getActivity(), false);
							// Records the delete event before the result body is checked.
							new TrackDetails(getActivity(), "JamsCommentDeleted");
							JSONObject 	resultDataValues=resultData.optJSONObject("ResultData");
							if(resultDataValues!=null){
								if(resultDataValues.optString("ResultMessage").contains("success")){
									Utils.showToast(getActivity(), resultDataValues.optString("DisplayMessage"));
									mComments.clear();		
									MyActivity.hasDataChange=true;
									if(NetworkCheck.CheckNetwork(getActivity())){
										callGetCommentsByStatusId();
									}else
										Utils.showNetworkOfFAlert(getActivity());	
									
								}else
									Utils.showAlertDialog(getActivity(), resultDataValues.optString("DisplayMessage"));
															
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			}catch(Exception e){e.printStackTrace();}
				
		}
	private void clearPostCommentView() {

		// Empties the input box and resets the helper's state after a comment is posted.
		edittext_statusUpdate.setText(null);  
		autoCompleteTextViewMaintance.initilizations();
	}	
	/**
	 * POSTs the comment in both text forms, with the tagged person, company, session and floor
	 * plan ids read from the helper. The helper's getemailIds runs first, before those fields are
	 * read. A gamification message is shown whenever one is present, whether or not the post
	 * succeeded.
	 */
	void callPostComment_V3(String comment,String webcomment,final View view) {
		try{
			autoCompleteTextViewMaintance.getemailIds();
			Utils.showProgessBar(getActivity(), true);
			JSONObject json=new JSONObject();
			json.put("statusId", status_Id);
			json.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			json.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			json.put("comment", comment);
			json.put("WebComment", webcomment);
			json.put("taggedPersonIds", autoCompleteTextViewMaintance.personId);
			json.put("taggedCompanyIds", autoCompleteTextViewMaintance.companyID);
			json.put("taggedSessionIds", autoCompleteTextViewMaintance.sessionID);
			json.put("taggedFloorplanIds", autoCompleteTextViewMaintance.FloorPlanId);
			
			RESTServiceCall.callPostMethod(getActivity(), "Jams/PostComment_V3", json,new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String errMsg, JSONObject resultData) {
					if(errMsg!=null && errMsg.trim().length()>0){
						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), errMsg);
					}
					else if(resultData!=null){
						try {
							Utils.showProgessBar(getActivity(), false);
							new TrackDetails(getActivity(), "JamsCommentPosted");
							JSONObject 	resultDataValues=resultData.optJSONObject("ResultData");
							if(resultDataValues!=null){
								if(resultDataValues.optString("GamificationMessage").trim().length()>0)
									Utils.showGamificationAlert(getActivity(), resultDataValues.optString("GamificationMessage"));
								if(resultDataValues.optString("ResultMessage").contains("success")){
									clearPostCommentView();
									Utils.showToast(getActivity(), resultDataValues.optString("DisplayMessage"));
									// On the "jams" origin, the selected feed's count is set to
									// the count on the shown feed plus one, for example 4 to 5.
									// The refetch that follows then sets it to the loaded number
									// of comments.
									if(cmgFrom.equalsIgnoreCase("jams")&&Jams.feeds.size()>0)
										if(Jams.feeds.get(Jams.selectedPosition)!=null){
										
										Jams.feeds.get(Jams.selectedPosition).setNoofComments(feed.getNoofComments()+1);
									}
									mComments.clear();
									if(NetworkCheck.CheckNetwork(getActivity())){
										callGetCommentsByStatusId();
									}else
										Utils.showNetworkOfFAlert(getActivity());	
									MyActivity.hasDataChange=true;
								}else 
									Utils.showAlertDialog(getActivity(), resultDataValues.optString("DisplayMessage"));
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		}catch(Exception e){e.printStackTrace();}
	}



	/**
	 * Builds a new SocialFeedBO from each non-null entry in Data.StatusDetails, assigns it to the
	 * static feed and userIcon, and reruns dataAssign. With several entries, the last one is what
	 * stays on screen. Null entries only show a "no data" toast.
	 */
	private void readFeed(JSONObject dataRes) {
		JSONArray  jsonDetails=dataRes.optJSONObject("Data").optJSONArray("StatusDetails");

		if(jsonDetails!=null && jsonDetails.length()>0){
			// Folder under the app's root directory that Utils.checkAndDownloadGif receives along
			// with each image URL.
			File gifDir = new File(NetworkCheck.getRootDirectory(getActivity())
					+ "gifimages/");
			if (!gifDir.exists())
				gifDir.mkdirs();
			for(int i = 0; i < jsonDetails.length(); i++){
				if (jsonDetails.isNull(i)) {
					Utils.showToast(getActivity()
							.getApplicationContext(), StringsModel.getValue(StringsModel.nodatafound));									
					
				}else{
					JSONObject jsonObject=jsonDetails.optJSONObject(i);
					if(jsonObject!=null){
						feed= new SocialFeedBO();									
						feed.setRole(jsonObject.optString("Role"));
						feed.setStatusUpdate(jsonObject.optBoolean("IsStatusUpdate"));
						feed.setPhotoUpdate(jsonObject.optBoolean("IsPhotoUpdate"));
						feed.setBlogUpdate(jsonObject.optBoolean("IsBlogUpdate"));
						feed.setBlogId(jsonObject.optString("FkBlogId"));
						feed.setPollPath(jsonObject.optString("PollPath"));
						feed.setProfilePicUpdate(jsonObject.optBoolean("IsProfilePicture"));
						feed.setDocUpdate(jsonObject.optBoolean("IsDocumentUpdate"));
						feed.setVideoUpdate(jsonObject.optBoolean("IsVideoUpdate"));
						String imgUrl="";
						// The server may send the literal string "null", which is stored as "" so
						// later length checks treat it as missing.
						feed.setThumbnailPath((!jsonObject.optString("ThumbnailPath").equalsIgnoreCase("null")?jsonObject.optString("ThumbnailPath"):""));
						Utils.checkAndDownloadGif(gifDir, feed.getThumbnailPath());
						imgUrl = (!jsonObject.optString("ThumbnailImage").equalsIgnoreCase("null")?jsonObject.optString("ThumbnailImage"):"");	
						// For video updates, the thumbnail URL is rewritten before it is stored.
						// With the YouTube flag, "mqdefault" becomes "hqdefault", and a plain
						// "default" becomes "hqdefault" unless "hqdefault" is already there. For
						// other videos, "200x150" becomes "480x360".
						if(jsonObject.optString("IsVideoUpdate").trim().equalsIgnoreCase("true")
								|| jsonObject.optString("IsVideoUpdate").trim().equals("1")){
							if (jsonObject.optString("Isyoutubevideo").trim().equalsIgnoreCase("true")
									|| jsonObject.optString("Isyoutubevideo").trim().equals("1")) {
								if(imgUrl.contains("mqdefault"))
									imgUrl=imgUrl.replace("mqdefault", "hqdefault");
								else if(!imgUrl.contains("hqdefault") && imgUrl.contains("default"))
									imgUrl=imgUrl.replace("default", "hqdefault");
							}else
								imgUrl=imgUrl.replace("200x150", "480x360");
						}
						feed.setThumbnailImage(imgUrl);
						Utils.checkAndDownloadGif(gifDir, imgUrl);

						feed.setOriginalPath((!jsonObject.optString("OriginalPath").equalsIgnoreCase("null")?jsonObject.optString("OriginalPath"):""));
						Utils.checkAndDownloadGif(gifDir, feed.getOriginalPath());
						// Path holds the server's Pdffilename and pdffilename holds DocTitle.
						// dataAssign shows the latter as the attachment text and opens the former.
						feed.setPath(jsonObject.optString("Pdffilename"));
						feed.setPdffilename(jsonObject.optString("DocTitle"));

						feed.setVideoTitle(jsonObject.optString("Title"));
						feed.setVideoPath(jsonObject.optString("MobileVideoPath"));
						if(!feed.getRole().equalsIgnoreCase("conferenceadmin") && !feed.getRole().equalsIgnoreCase("superadmin"))
							feed.setPersonId(jsonObject.optString("PKPersonId"));
						else feed.setPersonId("0");//to hide profile dat
						feed.setPostedDate(Utils.getLocalizedPostedAgo(jsonObject.optString("PostedDate")));
						//inside status id
						feed.setStatusId(jsonObject.optString("PKStatusID"));
						feed.setPersonName(jsonObject.optString("FirstName") +" "+jsonObject.optString("LastName"));								
						// Decodes "&amp;" to "&" before the anchor check, so the check sees the
						// raw markup.
						String statusUpdateText=jsonObject.optString("Message").trim().replaceAll("&amp;", "&");									
						///removing a href tag for display purpose only..........
						if(statusUpdateText.contains("<a")&&statusUpdateText.contains("href=http://")||statusUpdateText.contains("<a")&&statusUpdateText.contains("href='http://")){
							try{
								statusUpdateText=statusUpdateText.replace(statusUpdateText.substring(statusUpdateText.indexOf("<a"),statusUpdateText.indexOf(">http://")+1), "");
								statusUpdateText=	statusUpdateText.replace("</a>", "");
							}catch(Exception e){
								e.printStackTrace();
							}								}

						feed.setMessage(statusUpdateText.toString());
						feed.setLikeCount(jsonObject.optInt("LikesCount"));
						feed.setLiked(jsonObject.optString("Liked"));
						feed.setNoofComments(jsonObject.optInt("NoofComments"));
						feed.setPhotoGuid(jsonObject.optString("PhotoGuid"));
						feed.setYouVideoID(jsonObject.optString("YouVideoID"));
						feed.setIsyoutubevideo(jsonObject.optString("Isyoutubevideo"));
						feed.setDocId(jsonObject.optString("fkDocumentId"));
						feed.setVideoId(jsonObject.optString("fkVideoId"));
						feed.setImageId(jsonObject.optString("FkImageId"));
						feed.setDate(jsonObject.optString("Date"));
						feed.setMessageCount(jsonObject.optInt("MessageCount"));
						feed.setFollowcount(jsonObject.optString("Followcount"));
						feed.setPhotoGUIDText(jsonObject.optString("PhotoGUIDText"));
						feed.setMsgDetails(jsonObject.optJSONObject("MessageDetails"));
						feed.setProfileList(jsonObject.optJSONArray("PersonProfilePictureUpdateList"));
						feed.setSponsor(jsonObject.optBoolean("IsSponsor"));
						feed.setWebsiteURL(jsonObject.optString("WebsiteURL"));
						// Uses the photo guid as userIcon so that dataAssign shows the poster's
						// avatar.
						userIcon=feed.getPhotoGuid();
						dataAssign(view__);
					}
				}
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();	

		// Sets the host activity's title view to the comments title only if that activity contains
		// the view.
		if(getActivity().findViewById(R.id.jujamatitle)!=null)
			((TextView)getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.comments_title));
	}
	/**
	 * Web links (http or https) open in FloorPlan once the network is checked. "id~Type" links go
	 * to callScrrns unless the type is HashTag. Anything else, and null or empty text, does
	 * nothing.
	 */
	private void gotoHasScreens(String textWithLink){
		String getId=textWithLink;
		if(getId!=null&& getId.length()>0){
			if(getId.contains("http://")||getId.contains("https://")){
				if(NetworkCheck.CheckNetwork(getActivity())){
					FloorPlan.am_count = 11;
					FloorPlan.headerString =getId;
					FloorPlan.pdf = getId;
					FloorPlan.isShowHome=true;
					startActivity(
							new Intent(getActivity(),
									FloorPlan.class).putExtra("showDialog", true));   
					
				}else
					Utils.showNetworkOfFAlert(getActivity());
				
			}else if(getId.contains(SPECIALONE)){
				
				String[] response=getId.split(SPECIALONE);
				// hash tag links are not opened from comments
				if(response[1]==null || !response[1].equals("HashTag"))
					callScrrns(getId);
			}
		} 
	}
	
	/**
	 * Wraps each link found in the text in an anchor tag and returns the result. A value
	 * containing "@" gets a "mailto:" href, and other values get the href from
	 * Utils.getExtnBasedCustomUrl. For example, "write name@host" becomes "write <a
	 * href="mailto:name@host" >name@host</a>". Returns the text unchanged when no links are found.
	 */
	String getLinksAppendedWithAnchorTag(String normalData){

		String[] links = Utils.extractLinks(normalData);
		if(links!=null && links.length>0){
			try{
				// i and j move together with j equal to i+1, so only neighbouring entries are
				// compared, and a repeat is blanked. For example, ["a","a","b"] becomes
				// ["a","","b"].
				for (int i=0,j=1;(i < links.length && j < links.length);) {									
					if(j<links.length && links[j]!=null && (links[i].equals(links[j]))){
						if(links[i].equals(links[j])){
							links[j]="";
						}
					}
					i=i+1;
					j++;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			for (int i = 0; i < links.length; i++){
				String url = "";
				// Skips blanked entries and any link already seen earlier in the array, because
				// String.replace has already wrapped every occurrence of it in the text.
				if(links[i].length()>0 && !Arrays.asList(links).subList(0, i).contains(links[i])){
					if(normalData.contains(links[i])){
						if(links[i].contains("@"))
							url = "mailto:"+links[i];
						else  url=Utils.getExtnBasedCustomUrl(links[i]);				        			        
						if(!url.contains("http://s3.amazonaws.com/"))
							normalData=normalData.replace(links[i], "<a "+" href=\""+url+"\" >"+ links[i] +"</a>");}
				}
			}
		}
		return normalData;
	}

}
