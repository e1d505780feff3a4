/*
 * Renders one company's profile inside the company details dialog and turns taps on it into
 * meeting, message, favorite, note, chat and navigation actions. All data comes from the static
 * CompanyDetailsDialog.detailsBo, and its am_count decides several branches. onCreateView copies
 * the profile BO into companyProfileBo, binds every section, and starts async lookups for the chat
 * contact and technologies, whose callbacks reveal their views later. Sub-screens are added to
 * R.id.dialogContainer on top of this fragment with back-stack entries, so Back returns here.
 * Favorite and like changes are written into companyProfileBo, stored back into detailsBo, and
 * copied into the classification group's list by updateModifiedData.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.EditCompanyProfile;
import com.alrira.Favorites;
import com.alrira.MeetingCategoryOptions;
import com.alrira.MessageSend;
import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.StaticData;
import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.bo.Company_BO;
import com.alrira.bo.People_BO;
import com.alrira.bo.TechnologyBO;
import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.ProductMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;

/**
 * Most fields hold views or data bound in onCreateView that later click handlers and callbacks
 * read. The fragment therefore expects onCreateView to have run before any of its other methods.
 */
public class CompanyDetailsFragment extends BaseFragment  {
	/**
	 * desc is the profile text view and readMore its toggle. handleProfileLayoutVisibility flips
	 * both together with profileLayout.
	 */
	private TextView desc, readMore;
	private LinearLayout attendeeList;
	private LinearLayout profileLayout;
	/**
	 * Filled only by the callGetTechnologies callback. Both this list and mAUTMtechList are passed
	 * to CompanyTechnologiesFragment, and a client id check decides which one gets filled.
	 */
	private ArrayList<TechnologyBO> mtechList = new ArrayList<TechnologyBO>();
	/**
	 * Filled only by the callGetAUTMTechnologies callback. It replaces the previous contents on
	 * each response.
	 */
	private ArrayList<AUTMTechnologyBO> mAUTMtechList = new ArrayList<AUTMTechnologyBO>();
	/**
	 * When true, bindAttendees renders only the first attendee and the toggle offers to show the
	 * rest. When false, it renders every attendee and the toggle reads "see less".
	 */
	private boolean showMoreAttendees = true;
	private TextView seeMoreAttendees;
	RelativeLayout techLayout;
	/**
	 * Written by callLikeOrUnlike before the request and read again in its callback to decide the
	 * new liked state. A second call before the first response overwrites it.
	 */
	private String action;
	/**
	 * The Favorites row for this company, captured when am_count is 2. callAddOrRemoveFav uses it
	 * to put the row back at the same list position after a re-add.
	 */
	People_BO peopleBo = null;
	private ImageView advertizeLogoView;
	private View advertizeLogoLay;

	private Button giveAWayBtn;

	private TextView chatNowTxt;
	private LinearLayoutCompat chatNowLayout;
	/**
	 * Set from the first ExhibitorPerson entry in the chat lookup response. enableChatNow shows
	 * the chat button only when this id is non-empty and is not the current user's id.
	 */
	private String chatPersonId;
	private String chatPersonName;

	/**
	 * A reference to the profile object inside CompanyDetailsDialog.detailsBo. Mutations are made
	 * on this object and then handed back with setCompanyProfile_BO so detailsBo stays in step.
	 * onResume re-reads it.
	 */
	private CompanyProfile_BO companyProfileBo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The shared person-details layout is reused here. Person-only fields such as job title,
		// location, email and phone are hidden further down.
		View v = inflater.inflate(R.layout.persondetails_new, container, false);
		// Any exception during binding is printed and the partly bound view is still returned, so
		// a bad field can leave later sections at their layout defaults.
		try{
			// Precondition: CompanyDetailsDialog.detailsBo must be populated before this fragment
			// is created. A null here ends binding through the outer catch.
			companyProfileBo = CompanyDetailsDialog.detailsBo.getCompanyProfile_BO();
			if(CompanyDetailsDialog.am_count == 2){
				// Favorites.peoples is indexed by Favorites.listClickPosition, which must still
				// point at this company's row when the fragment opens.
				peopleBo = Favorites.peoples.get(Favorites.listClickPosition);
			}

			if(CompanyDetailsDialog.am_count == 16) {
				if (UservaluesModel.getAppSettings() !=null && UservaluesModel.getAppSettings().isAllowExhibitorChat) {
					// The chat lookup starts before chatNowLayout is looked up below.
					// enableChatNow relies on that lookup having run by the time the response
					// arrives.
					callGetExhibitorChatPersonForCompany(getActivity());
				}
			}

			advertizeLogoView=(ImageView)v.findViewById(R.id.advertise_logo);
			advertizeLogoLay=v.findViewById(R.id.advertise_logo_lay);

			// The advertisement banner needs all of these: the profile flag, a non-empty logo
			// reference, and the preference allowing advertisement images. Otherwise the whole
			// container is hidden.
			if (companyProfileBo.isAdvLogoOnProfilePage() && companyProfileBo.getAdvertisementLogo() != null
					&& companyProfileBo.getAdvertisementLogo().length() > 0
					&& ConfPrefData.canShowAdvertisementImageInExhibitorList(requireContext().getApplicationContext())) {
				advertizeLogoLay.setVisibility(View.VISIBLE);
				MyImageUtils.loadFullImage(requireContext(), companyProfileBo.getAdvertisementLogo(), R.drawable.empty_photo_jams, advertizeLogoView);
				// Tapping the banner shows the same logo enlarged.
				advertizeLogoView.setOnClickListener(view -> Utils.enlargeAdvertizeImage(requireContext(), companyProfileBo.getAdvertisementLogo()));
			} else {
				advertizeLogoLay.setVisibility(View.GONE);
			}

			giveAWayBtn = v.findViewById(R.id.give_a_way_btn);
			Utils.setBGColorFilter(giveAWayBtn);
			// Must run after giveAWayBtn is assigned and tinted, because it only sets visibility,
			// text and the click handler.
			checkAndShowGiveAWay();

			contact_info_lay = v.findViewById(R.id.contact_info_lay);
			ci_name_txt = (TextView) v.findViewById(R.id.ci_name_txt);
			ci_phone_txt = (TextView) v.findViewById(R.id.ci_phone_txt);
			ci_email_txt = (TextView) v.findViewById(R.id.ci_email_txt);
			ci_btn = (Button) v.findViewById(R.id.ci_btn);
			// Each contact line is shown only for a non-null, non-empty value, with its label in
			// bold through HTML conversion.
			if(companyProfileBo.getContactName()!=null && companyProfileBo.getContactName().length() > 0 ){
				ci_name_txt.setText(Utils.convertHTMLTEXT("<b>Name:</b> "+ companyProfileBo.getContactName()));
				ci_name_txt.setVisibility(View.VISIBLE);
			} else {
				ci_name_txt.setVisibility(View.GONE);
			}
			if(companyProfileBo.getContactPhoneNumber()!=null && companyProfileBo.getContactPhoneNumber().length() > 0){
				ci_phone_txt.setText(Utils.convertHTMLTEXT("<b>Phone:</b> "+ companyProfileBo.getContactPhoneNumber()));
				ci_phone_txt.setVisibility(View.VISIBLE);
			} else {
				ci_phone_txt.setVisibility(View.GONE);
			}
			if(companyProfileBo.getContactEmail()!=null && companyProfileBo.getContactEmail().length() > 0){
				ci_email_txt.setText(Utils.convertHTMLTEXT("<b>Email:</b> "+companyProfileBo.getContactEmail()));
				ci_email_txt.setVisibility(View.VISIBLE);
			} else {
				ci_email_txt.setVisibility(View.GONE);
			}
			// The contact button appears only when button text exists. A tap does nothing when no
			// URL is set.
			if(companyProfileBo.getButtonText()!=null && companyProfileBo.getButtonText().length() > 0){
				ci_btn.setText(companyProfileBo.getButtonText());
				Utils.setBGColorFilter(ci_btn);
				ci_btn.setVisibility(View.VISIBLE);
				ci_btn.setOnClickListener(v1 -> {
					if(companyProfileBo.getButtonURL()!=null && companyProfileBo.getButtonURL().length() > 0){
						WebviewFragment fragment = new WebviewFragment();
						Bundle bundle = new Bundle();
						bundle.putString("title", companyProfileBo.getButtonText());
						if (companyProfileBo.getButtonURL().contains("http://") || companyProfileBo.getButtonURL().contains("https://")) {
							bundle.putString("url", companyProfileBo.getButtonURL());
						} else {
							bundle.putString("url", "http://" + companyProfileBo.getButtonURL());
						}
						bundle.putBoolean("enabledomstorage", true);
						fragment.setArguments(bundle);
						FragmentTransaction ft = getFragmentManager().beginTransaction();
						// add rather than replace keeps this fragment underneath, so popping the
						// "fragment_weblink" entry returns here.
						ft.add(R.id.dialogContainer, fragment, "fragment_weblink");
						ft.addToBackStack("fragment_weblink");
						ft.commit();
					}
				});

			} else {
				ci_btn.setVisibility(View.GONE);
			}
			// The contact container is shown if at least one of its four children is visible, and
			// hidden otherwise.
			if(ci_name_txt.getVisibility()==View.VISIBLE ||ci_phone_txt.getVisibility()==View.VISIBLE ||ci_email_txt.getVisibility()==View.VISIBLE ||ci_btn.getVisibility()==View.VISIBLE){
				contact_info_lay.setVisibility(View.VISIBLE);
			} else {
				contact_info_lay.setVisibility(View.GONE);
			}

			chatNowTxt = (TextView)v.findViewById(R.id.chatNow);
			chatNowLayout = v.findViewById(R.id.chatNow_layout);
			chatNowTxt.setText("Chat Now");
			// Chat always starts hidden. enableChatNow may reveal it once the exhibitor chat
			// contact is known.
			chatNowLayout.setVisibility(View.GONE);
			chatNowTxt.setTypeface(StaticData.typeface_regular);

			// Interests come from fragment arguments, not the profile, and are shown only when the
			// trimmed value is non-empty.
			if(getArguments()!=null && getArguments().getString("INTERESTS")!=null && (getArguments().getString("INTERESTS").trim().length()>0)){
				TextView interests = (TextView)v.findViewById(R.id.interests_org) ;
				interests.setVisibility(View.VISIBLE);
				interests.setText(Utils.convertHTMLTEXT("<b>"+StringsModel.getValue(StringsModel.interests)+":</b><br/>"+getArguments().getString("INTERESTS")));
			}

			((TextView)v.findViewById(R.id.name)).setText(companyProfileBo.getCompanyName());
			((TextView)v.findViewById(R.id.name)).setTypeface(StaticData.typeface_bold);
			// These person-only rows of the shared layout do not apply to a company.
			v.findViewById(R.id.jobtitle).setVisibility(View.GONE);
			v.findViewById(R.id.location).setVisibility(View.GONE);
			TextView returnStr=(TextView)v.findViewById(R.id.companyname);
			returnStr.setTextColor(getResources().getColor(R.color.slate));
			String userAddress="";

				if (companyProfileBo.getAddressLine1().trim().length() > 0) {
					userAddress = companyProfileBo.getAddressLine1() + ",\n";
				}
				if (companyProfileBo.getCity().trim().length() > 0 ) {
					userAddress += companyProfileBo.getCity() + ", ";
				}
				if (((companyProfileBo.getState().trim().length() > 0))  ) {
					userAddress += companyProfileBo.getState() ;
				}
				// A dangling separator is left when state is empty. Trimming drops the trailing
				// space, and then one trailing comma is cut off.
				if(userAddress.trim().endsWith(","))
				{
					userAddress = userAddress.trim().substring(0, userAddress.trim().length()-1);
				}
				// The country gets a ", " separator only when something precedes it. Otherwise it
				// stands alone.
				if (companyProfileBo.getCountry().trim().length() > 0) {
					if (userAddress.trim().length()>0) {
						userAddress += ", "+companyProfileBo.getCountry();
					} else {
						userAddress =companyProfileBo.getCountry();
					}
				}
			// With no address parts at all, the company line is hidden instead of showing blank
			// text.
			if(userAddress.trim().length()>0){
				returnStr.setText(userAddress);
			}else{
				returnStr.setVisibility(View.GONE);
			}
			
			// returnStr is reused here for the booth number view.
			returnStr=(TextView)v.findViewById(R.id.boothnum);
			returnStr.setTextColor(ContextCompat.getColor(requireActivity(),R.color.black));
			final ImageView map = (ImageView)v.findViewById(R.id.map);
			// The booth row appears only for these two am_count values and only with a non-blank
			// booth number.
			if(CompanyDetailsDialog.am_count==16 || CompanyDetailsDialog.am_count==19){
				if(companyProfileBo.getBoothNumber()!=null && companyProfileBo.getBoothNumber().trim().length()>0){
					v.findViewById(R.id.booth_layout).setVisibility(View.VISIBLE);
					// The floor plan link needs the interactive floor plan setting and a non-blank
					// ViewMAP. The booth number is then coloured, and both the number and the map
					// icon open showInteractiveFloorPlan.
					if(UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isHasInteractiveFloorPlan() && companyProfileBo.getBoothNumber().trim().length()>0 && companyProfileBo.getViewMAP().trim().length()>0){
						map.setVisibility(View.VISIBLE);
						userAddress=StringsModel.getStrings().optString(StringsModel.booth_number)+" <font color=#046fbf>"+companyProfileBo.getBoothNumber()+"</font>";
						returnStr.setText(Utils.convertHTMLTEXT(userAddress));
						returnStr.setOnClickListener(v2 -> showInteractiveFloorPlan());
						map.setOnClickListener(v1 -> showInteractiveFloorPlan());
					}else{
						// Without a floor plan, the booth number is plain text and the map icon is
						// hidden.
						userAddress=StringsModel.getStrings().optString(StringsModel.booth_number)+" "+companyProfileBo.getBoothNumber();
						returnStr.setText(Utils.convertHTMLTEXT(userAddress));
						map.setVisibility(View.GONE);
					}
				}
			}

			v.findViewById(R.id.viewedimage).setVisibility(View.GONE);
			ImageView pImage = (ImageView)v.findViewById(R.id.companyLogo);
			// The logo is shown everywhere except when am_count is 16 and exhibitor logos are
			// disabled. The app settings are dereferenced here without a null check.
			if(CompanyDetailsDialog.am_count != 16 || UservaluesModel.getAppSettings().isDisplayExhibitorLogos()){
				pImage.setVisibility(View.VISIBLE);
				// A logo GUID is loaded remotely with a placeholder. Otherwise the bitmap already
				// held on the BO is used.
				if(companyProfileBo.getLogoGuid()!=null &&companyProfileBo.getLogoGuid().trim().length()>0){
					MyImageUtils.loadImage(getActivity(), companyProfileBo.getLogoGuid(), R.drawable.no_company, pImage);
				}else{
					pImage.setImageBitmap(companyProfileBo.getCompanyIMage());
				}
			}
			
			((TextView)v.findViewById(R.id.email)).setVisibility(View.GONE);
			((TextView)v.findViewById(R.id.phone_number)).setVisibility(View.GONE);
			ImageView twitter = (ImageView)v.findViewById(R.id.twitterImage);
			ImageView fb = (ImageView)v.findViewById(R.id.fbImage);
			ImageView link = (ImageView)v.findViewById(R.id.linkedinImage);
			ImageView blog = (ImageView)v.findViewById(R.id.blogImage);
			ImageView website = (ImageView)v.findViewById(R.id.website);
			TextView website_txt = (TextView)v.findViewById(R.id.web_link);

			// The social icons stay visible whether or not they have a link. Only those with a
			// non-blank value are tinted blue, and untinted ones do nothing on tap.
			website.setVisibility(View.VISIBLE);
			if(companyProfileBo.getTwitter()!=null &&companyProfileBo.getTwitter().trim().length()>0){
				twitter.setColorFilter(ContextCompat.getColor(requireContext(),R.color.blue),
						PorterDuff.Mode.SRC_ATOP);
			}
			if(companyProfileBo.getFacebook()!=null &&companyProfileBo.getFacebook().trim().length()>0){
				fb.setColorFilter(ContextCompat.getColor(requireContext(),R.color.blue),
						PorterDuff.Mode.SRC_ATOP);
			}
			if(companyProfileBo.getLinkedIn()!=null &&companyProfileBo.getLinkedIn().trim().length()>0){
				link.setColorFilter(ContextCompat.getColor(requireContext(),R.color.blue),
						PorterDuff.Mode.SRC_ATOP);
			}
			if(companyProfileBo.getWebsite()!=null &&companyProfileBo.getWebsite().trim().length()>0){
				website.setColorFilter(ContextCompat.getColor(requireContext(),R.color.blue),
						PorterDuff.Mode.SRC_ATOP);
			}
			if(companyProfileBo.getBlog()!=null &&companyProfileBo.getBlog().trim().length()>0){
				blog.setColorFilter(ContextCompat.getColor(requireContext(),R.color.blue),
						PorterDuff.Mode.SRC_ATOP);
			}
			// For this build type, the Facebook and blog icons are removed.
			if(BuildConfig.BUILDTYPE == BuildType.Montgomery) {
				fb.setVisibility(View.GONE);
				blog.setVisibility(View.GONE);
			} 
			// For this build type, the website appears as text instead of an icon, and only when a
			// website exists.
			if(BuildConfig.BUILDTYPE == BuildType.SUPERRETURN) {
				if(companyProfileBo.getWebsite()!=null &&companyProfileBo.getWebsite().trim().length()>0){
					website_txt.setVisibility(View.VISIBLE);
					website_txt.setText(companyProfileBo.getWebsite());
				}
				website.setVisibility(View.GONE);
				
			}
			// The handlers read the companyProfileBo field at tap time, so they see the object
			// re-read in onResume rather than the one captured during binding.
			twitter.setOnClickListener(view -> {

				if(companyProfileBo.getTwitter()!=null &&companyProfileBo.getTwitter().trim().length()>0){
					Intent intent = new Intent(Intent.ACTION_VIEW ).setData(Uri.parse(Utils.returnValidLink(companyProfileBo.getTwitter())));
					startActivity(intent);
				}

			});

			link.setOnClickListener(view -> {

				if(companyProfileBo.getLinkedIn() != null && companyProfileBo.getLinkedIn().trim().length() > 0){
					Intent intent = new Intent(Intent.ACTION_VIEW ).setData(Uri.parse(Utils.returnValidLink(companyProfileBo.getLinkedIn())));
					startActivity(intent);
				}

			});

			fb.setOnClickListener(view -> {

				if(companyProfileBo.getFacebook() != null && companyProfileBo.getFacebook().trim().length() > 0){
					Intent intent = new Intent(Intent.ACTION_VIEW ).setData(Uri.parse(Utils.returnValidLink(companyProfileBo.getFacebook())));
					startActivity(intent);
				}

			});
			blog.setOnClickListener(view -> {

				if(companyProfileBo.getBlog()!=null && companyProfileBo.getBlog().trim().length() > 0){
					Intent intent = new Intent(Intent.ACTION_VIEW ).setData(Uri.parse(Utils.returnValidLink(companyProfileBo.getBlog())));
					startActivity(intent);
				}

			});

			website.setOnClickListener(view -> {

				if(companyProfileBo.getWebsite() != null && companyProfileBo.getWebsite().trim().length() > 0){
					openCompanyWebSite();
				}

			});
			// No emptiness check is needed here, because this text view is only made visible when
			// a website exists.
			website_txt.setOnClickListener(view -> openCompanyWebSite());
			TextView desc_label = (TextView) v.findViewById(R.id.desc_label);
			desc_label.setText(StringsModel.getValue(StringsModel.about) + " " +companyProfileBo.getCompanyName());
			desc_label.setTypeface(StaticData.typeface_bold);
			desc = (TextView) v.findViewById(R.id.desc);
			// A non-blank profile is rendered as HTML. Otherwise the no-profile message is
			// formatted with the company name and a nudge line is added.
			if(companyProfileBo.getProfile() != null && companyProfileBo.getProfile().trim().length()!= 0){
				desc.setText(Utils.convertHTMLDescriptions(companyProfileBo.getProfile(),getActivity(),desc));
			}else{
				desc.setText(String.format(StringsModel.getValue(StringsModel.no_updated_profile), companyProfileBo.getCompanyName()));
				TextView nudge = ((TextView) v.findViewById(R.id.nudge));
				nudge.setText(StringsModel.getValue(StringsModel.nudge_for_more_info));
			}
			
			
			// Company data points
			try {
				// Data points use "~" between entries and "^" between label and value.
				// "Employees^50~Founded^2001" yields two rows, "Employees:" with "50" and
				// "Founded:" with "2001". A string with no "~" shows no rows.
				if(UservaluesModel.getAppSettings().isHasCompanyDataPointsCount()){
						if(companyProfileBo.getDataPointsDisplay().trim().length() > 0 && companyProfileBo.getDataPointsDisplay().trim().contains("~")){
							String datapoints[] = companyProfileBo.getDataPointsDisplay().trim().split("\\~");
							int count = datapoints.length;
							LinearLayout companyPoints = (LinearLayout)v.findViewById(R.id.companyPoints);
							companyPoints.setVisibility(View.VISIBLE);
							for(int i = 0 ; i < count ; i++){
								String nestedData[] = datapoints[i].split("\\^");
								if(nestedData.length > 0 ){
									// Each row is inflated without a parent and then appended to
									// companyPoints in input order.
									LayoutInflater linflate = LayoutInflater.from(getActivity());
									View datapontView = linflate.inflate(
											R.layout.companyprofilelist, null);

									TextView title= (TextView) datapontView.findViewById(R.id.joblookingfor);
									title.setTypeface(StaticData.typeface_bold);
									title.setText(nestedData[0]+":");
									
									// This local desc shadows the desc field and is the value view
									// of the current row only.
									TextView desc= (TextView) datapontView.findViewById(R.id.lookingfor);

									desc.setTypeface(StaticData.typeface_regular);
									// An entry with no "^" part shows the localized no-data text
									// as its value.
									if(nestedData.length>1){
										desc.setText(Utils.convertHTMLTEXT(nestedData[1]));									
									}else{
										desc.setText(StringsModel.getValue(StringsModel.nodatafound));		
									}
									title.setTextColor(ContextCompat.getColor(getActivity(),R.color.fullblack));
									
									companyPoints.addView(datapontView);
								}
							}

						}

				}


			// Classifications
		String classifications	= companyProfileBo.getCompanyClassifications().trim();
		// The header label is prepended only when the settings give a real title. The colon string
		// collects one "<br/><b>label:</b> value" line per group.
		String classificationsLabel	= "";
			String colon="";
			
			// The header needs a build type other than the excluded one and a non-blank
			// classification title that is not "NA". The literal title "Classification" is swapped
			// for its localized string.
			if(BuildConfig.BUILDTYPE != BuildType.SUSA 
					&& UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().getCompanyClassifTitle()!=null
					&& UservaluesModel.getAppSettings().getCompanyClassifTitle().trim().length()>0
					&&!UservaluesModel.getAppSettings().getCompanyClassifTitle().trim().equalsIgnoreCase("NA")){

				if(UservaluesModel.getAppSettings().getCompanyClassifTitle().equalsIgnoreCase("Classification")){
					classificationsLabel="<b>"+StringsModel.getValue(StringsModel.classification)+":</b>";
				}else{
					classificationsLabel="<b>"+UservaluesModel.getAppSettings().getCompanyClassifTitle()+":</b>";
				}
			}

			// Groups are split on "$", label from values on "^", and "~" inside values becomes ",
			// ". "Sector^Bio~Med$Stage^Early" gives "<br/><b>Sector:</b> Bio,
			// Med<br/><b>Stage:</b> Early".
			if(classifications.length() > 0 ){
				String nestedData[] = classifications.split("\\$");
				for (String s : nestedData) {
					String classiLabel = s.split("\\^")[0];
					colon += "<br/>" + "<b>" + classiLabel + ":</b> ";
					if (s.split("\\^").length > 1) {
						String classiVal = s.split("\\^")[1].replaceAll("\\~", ", ");
						colon += classiVal;
					}
				}
			}
			// The classification view is shown only when at least one group produced text.
			if(colon.trim().length()>0){
				TextView classifications_txt = (TextView) v.findViewById(R.id.classifications) ;
				classifications_txt.setText(Utils.convertHTMLTEXT(classificationsLabel+colon));

				classifications_txt.setVisibility(View.VISIBLE);
			}
				
			readMore = (TextView) v.findViewById(R.id.read_more);
			profileLayout = (LinearLayout) v.findViewById(R.id.layout_hide_show);
			readMore.setText("..." + StringsModel.getValue(StringsModel.read_more));

			// Collapse long profile details behind "read more"
			if((UservaluesModel.getAppSettings().isHasCompanyDataPointsCount() && companyProfileBo.getDataPointsDisplay().trim().length() > 0 ) || companyProfileBo.getCompanyClassifications().trim().length()>0) {
				readMore.setVisibility(View.VISIBLE);
				v.findViewById(R.id.layout_hide_show).setVisibility(View.GONE);
				desc.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
			} else if(companyProfileBo.getProfile() != null && companyProfileBo.getProfile().trim().length()!= 0) {
				// With only profile text, the 50 ms delay lets the TextView lay out so
				// getLineCount reflects rendered lines. The text collapses only if it exceeds the
				// read-more line count.
				new Handler().postDelayed(() -> {
                    if(desc.getLineCount()>getResources().getInteger(R.integer.readmore_maxline_count)) {
                        readMore.setVisibility(View.VISIBLE);
                        v.findViewById(R.id.layout_hide_show).setVisibility(View.GONE);
                        desc.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
                    }
                },50);
			}

			
			readMore.setOnClickListener(v12 -> handleProfileLayoutVisibility());
			TextView requestMeeting = (TextView)v.findViewById(R.id.requestMeeting) ;
			LinearLayoutCompat requestmeeting_layout = v.findViewById(R.id.requestmeeting_layout);
			requestMeeting.setText(StringsModel.getValue(StringsModel.meet_me));
			requestMeeting.setTypeface(StaticData.typeface_regular);
			TextView sendMessage = (TextView)v.findViewById(R.id.sendMessage) ;
			LinearLayoutCompat sendMessage_layout = v.findViewById(R.id.sendMessage_layout);
			// Falls back to the literal "Message Me" when the localized string is empty.
			sendMessage.setText(StringsModel.getValue(StringsModel.message_me).length()>0?StringsModel.getValue(StringsModel.message_me):"Message Me");
			sendMessage.setTypeface(StaticData.typeface_regular);
			// The meeting button is hidden when meetings are disabled. Outside the two excluded
			// build types, it is also hidden when the restrict alert is "na" and the user may not
			// request meetings.
			if( UservaluesModel.getAppSettings()!=null && !UservaluesModel.getAppSettings().isMeetingsEnabled() ){
				requestMeeting.setVisibility(View.GONE);
			}else{
				if(BuildConfig.BUILDTYPE != BuildType.CNSSummit && BuildConfig.BUILDTYPE != BuildType.DTRA ){
					if(UservaluesModel.getAppSettings().getMeetingRestrictAlert().equalsIgnoreCase("na")	
							&& UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("false")){
						requestMeeting.setVisibility(View.GONE);
					}
				}
				// Meeting requests are hidden for this conference
				if(CompanyDetailsDialog.am_count == 16 && SelectedEventModel.getConfId().equalsIgnoreCase("3956")){
					requestMeeting.setVisibility(View.GONE);
				}
				
			}
			
			
			// The message button follows the same rule as meetings, using the message flags.
			if(UservaluesModel.getAppSettings()!=null && !UservaluesModel.getAppSettings().isMessagesEnabled()){
				sendMessage.setVisibility(View.GONE);
			}else{
				if(BuildConfig.BUILDTYPE != BuildType.CNSSummit  && BuildConfig.BUILDTYPE != BuildType.DTRA   ){
					if(UservaluesModel.getAppSettings().getMsgRestrictAlert().equalsIgnoreCase("na") 
							&& UservaluesModel.getLoginUserValues().getCanSendMessage().equalsIgnoreCase("false")){
						sendMessage.setVisibility(View.GONE);
					}
				}
			}
			
			
			requestMeeting.setOnClickListener(v13 -> {

				// The button only starts the flow. callRequestMeeting decides whether a meeting
				// can be requested.
				callRequestMeeting();

			});
			
			
			sendMessage.setOnClickListener(v14 -> {

				callSenMsg();

			});
			} catch (Exception e) {
				// Reached when any step from the data points down to the meeting and message
				// listeners throws. The rest of that block is skipped, but the documents block
				// below still runs.
				e.printStackTrace();
			}
			
			
			try {
				// The documents entry needs at least one document and the upload-document setting.
				// It opens PersonDocumentsFragment with the "companyprofile" source tag.
				if ( CompanyDetailsDialog.detailsBo.getDocuments().size() > 0 && UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isCanUploadDocument()) {
					
					v.findViewById(R.id.docs_layout).setVisibility(View.VISIBLE);
					((TextView)v.findViewById(R.id.docs_label)).setText(StringsModel.getValue(StringsModel.pd_tab_documents));
					((TextView)v.findViewById(R.id.docs_label)).setTypeface(StaticData.typeface_bold);
					v.findViewById(R.id.docs_layout).setOnClickListener(v15 -> {

						PersonDocumentsFragment fragment = PersonDocumentsFragment
								.newInstance(CompanyDetailsDialog.detailsBo.getDocuments(), "companyprofile");
						if (getActivity() != null) {
							FragmentTransaction ft = getFragmentManager().beginTransaction();
							ft.add(R.id.dialogContainer, fragment, "fragment_person_documents");
							ft.addToBackStack("fragment_person_documents");
							ft.commit();
						}

					});
					// The inline document list is hidden in both branches. Documents are only
					// reachable through the docs entry.
					v.findViewById(R.id.document_layout).setVisibility(View.GONE);
					
				} else {
					v.findViewById(R.id.document_layout).setVisibility(View.GONE);
					v.findViewById(R.id.docs_layout).setVisibility(View.GONE);
				}
				// Attendees section
				if(Utils.isOneSalesSummit()){
					((TextView)v.findViewById(R.id.attendee_label)).setText("Contacts");
				}else{
					((TextView)v.findViewById(R.id.attendee_label)).setText(StringsModel.getValue(StringsModel.tab_attendees));
				}
				
				TextView no_attendees = (TextView)v.findViewById(R.id.no_attendees);
				no_attendees.setText(StringsModel.getValue(StringsModel.no_attenndee_found));
				((TextView)v.findViewById(R.id.attendee_label)).setTypeface(StaticData.typeface_bold);
				// attendeeList and seeMoreAttendees are assigned only in this branch.
				// bindAttendees depends on them and is called only from here.
				if(CompanyDetailsDialog.detailsBo.getAttendees().size()>0){
					v.findViewById(R.id.attendees_layout).setVisibility(View.VISIBLE);
					no_attendees.setVisibility(View.GONE);
					// The attendee list starts collapsed each time the view is created.
					showMoreAttendees =true;
					attendeeList = (LinearLayout) v.findViewById(R.id.attendee_list);
					seeMoreAttendees = (TextView)v.findViewById(R.id.see_more);
					
					bindAttendees();
					
					seeMoreAttendees.setOnClickListener(new View.OnClickListener() {
		
						@Override
						public void onClick(View v) {
							// Each tap flips between the first attendee only and all attendees,
							// then rebuilds the rows.
							if(showMoreAttendees)
								showMoreAttendees =false;
							else
								showMoreAttendees =true;
							
							bindAttendees();
						}
					});

				} else {
					v.findViewById(R.id.attendees_layout).setVisibility(View.GONE);
				}
				
				
				
				// The videos entry needs the upload-video setting and at least one video. It
				// pushes PersonVideosFragment over this fragment.
				if(UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isCanUploadVideo() && CompanyDetailsDialog.detailsBo.getVideos_bos().size() > 0){
					v.findViewById(R.id.videos_layout).setVisibility(View.VISIBLE);
					((TextView)v.findViewById(R.id.videos_label)).setText(StringsModel.getValue(StringsModel.pd_tab_videos));
					((TextView)v.findViewById(R.id.videos_label)).setTypeface(StaticData.typeface_bold);
					v.findViewById(R.id.videos_layout).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							PersonVideosFragment fragment = PersonVideosFragment
									.newInstance(CompanyDetailsDialog.detailsBo.getVideos_bos(), "CompanyProfile");
							FragmentTransaction ft = CompanyDetailsFragment.this.getFragmentManager()
									.beginTransaction();
							ft.add(R.id.dialogContainer, fragment, "fragment_person_videos");
							ft.addToBackStack("fragment_person_videos");
							ft.commit();
							
						}
					});
				} else {
					v.findViewById(R.id.videos_layout).setVisibility(View.GONE);
				}
				
				
				// Notes are offered only when enabled and when the viewer does not belong to this
				// company.
				if(UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isNotesEnabled() && !UservaluesModel.getLoginUserValues().getFkCompanyId().equals(companyProfileBo.getPkCompanyId())){
					v.findViewById(R.id.notes_layout).setVisibility(View.VISIBLE);
					((TextView)v.findViewById(R.id.notes_label)).setText(StringsModel.getValue(StringsModel.pd_tab_notes));
					((TextView)v.findViewById(R.id.notes_label)).setTypeface(StaticData.typeface_bold);
					v.findViewById(R.id.notes_layout).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							launchNotes();
						}
					});
				}
				
				// The products entry needs the products setting and at least one product.
				if( UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isProductsEnabled()
						&&  CompanyDetailsDialog.detailsBo.getProduct_bos().size() > 0){
					v.findViewById(R.id.sessions_layout).setVisibility(View.VISIBLE);
					((TextView)v.findViewById(R.id.sessions_label)).setText(StringsModel.getValue(StringsModel.products));
					((TextView)v.findViewById(R.id.sessions_label)).setTypeface(StaticData.typeface_bold);
					v.findViewById(R.id.sessions_layout).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							ProductsFragment fragment = ProductsFragment
									.newInstance(CompanyDetailsDialog.detailsBo.getProduct_bos());
							FragmentTransaction ft = CompanyDetailsFragment.this.getFragmentManager()
									.beginTransaction();
							ft.add(R.id.dialogContainer, fragment, "fragment_company_products");
							ft.addToBackStack("fragment_company_products");
							ft.commit();
							
						}
					});
				} else {
					v.findViewById(R.id.sessions_layout).setVisibility(View.GONE);
				}
				
				// Technologies
				String LicensingTabLabel = Utils.getTabDPNameById(29);
				((TextView)v.findViewById(R.id.speaker_docs_label)).setText( LicensingTabLabel==null?StringsModel.getValue(StringsModel.technology_title):LicensingTabLabel);
				((TextView)v.findViewById(R.id.speaker_docs_label)).setTypeface(StaticData.typeface_bold);
				// The technologies entry is labelled with tab 29's display name, or with
				// technology_title when that name is null.
				techLayout = (RelativeLayout)v.findViewById(R.id.speaker_docs_layout);
				// The entry needs tab 29 to exist. Lists that are already filled show it at once;
				// otherwise the matching request runs and its callback shows the entry when
				// results arrive. Client id 63 selects the AUTM request, and a non-numeric client
				// id throws out of this block.
				if(Utils.checkTabExistsById(29)!=null){
					if(Integer.valueOf(UservaluesModel.getLoginUserValues().getFkClientId())==63 ? (mAUTMtechList.size()>0):(mtechList.size() > 0)) {
						techLayout.setVisibility(View.VISIBLE);
					}else{
						if(NetworkCheck.CheckNetwork(getActivity())){
							if(Integer.valueOf(UservaluesModel.getLoginUserValues().getFkClientId())==63)
								callGetAUTMTechnologies();
							else
								callGetTechnologies();
						}
						else
							Utils.showNetworkOfFAlert(getActivity());
					}
				}

				// The handler is registered either way, but the layout is only made visible when a
				// list has entries.
				techLayout.setOnClickListener(v16 -> addTechnologiesFragment());

				ImageView more = (ImageView)v.findViewById(R.id.more);
				ImageView edit = (ImageView)v.findViewById(R.id.edit);
				

				// The overflow menu is hidden for the viewer's own company, or when messages,
				// meetings, favorites and notes are all disabled.
				if (UservaluesModel.getLoginUserValues().getFkCompanyId().equals(CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().getPkCompanyId()) 
						|| (UservaluesModel.getAppSettings()!=null && !UservaluesModel.getAppSettings().isMessagesEnabled()
						&& !UservaluesModel.getAppSettings().isMeetingsEnabled()
						&& !UservaluesModel.getAppSettings().isFavoritesEnabled()
						&& !UservaluesModel.getAppSettings().isNotesEnabled())) {
					more.setVisibility(View.GONE);
				}
				
				
				// The edit icon is decided only for the viewer's own company. For other companies
				// it keeps its visibility from the layout.
				if(UservaluesModel.getLoginUserValues().getFkCompanyId().equals(CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().getPkCompanyId()) ){

					if(Utils.isAllowEditCompany(this.getContext().getApplicationContext())) {
						edit.setVisibility(View.VISIBLE);
					} else {
						edit.setVisibility(View.GONE);
					}
				}

				edit.setOnClickListener(view -> {
					Intent ij = new Intent(getActivity(),EditCompanyProfile.class);
					startActivity(ij);
				});

				more.setOnClickListener(view -> {
					// The overflow dialog repeats the inline actions plus favorite and note. Its
					// options are filtered after show() with the same rules as the inline buttons.
					final MyDialog dialog = new MyDialog(getActivity(), R.style.dialog_with_animations);  
					dialog.setContentView(R.layout.people_options);

					dialog.setTitle(companyProfileBo.getCompanyName());
					TextView requestmeeting = (TextView)dialog.findViewById(R.id.requestMetting);
					TextView sendmessage = (TextView)dialog.findViewById(R.id.sendMessage);
					TextView fav = (TextView)dialog.findViewById(R.id.fav);
					// The favorite option's label and icon follow whether the prospect flag is
					// "yes", ignoring case.
					if(companyProfileBo.getProspect()!=null && companyProfileBo.getProspect().trim().equalsIgnoreCase("yes")){
						fav.setText(StringsModel.getStrings().optString(StringsModel.remove_favorites_list));
						fav.setCompoundDrawablesWithIntrinsicBounds
						(R.drawable.people_remove_fav,0 , 0, 0);
					}else{
						fav.setText(StringsModel.getStrings().optString(StringsModel.add_favorites_list));
						fav.setCompoundDrawablesWithIntrinsicBounds
						(R.drawable.people_add_fav,0 , 0, 0);
					}
					// Follow and like are not offered for companies.
					dialog.findViewById(R.id.follow).setVisibility(View.GONE);
					TextView note = (TextView)dialog.findViewById(R.id.note);
					dialog.findViewById(R.id.likeView).setVisibility(View.GONE);
					requestmeeting.setText(StringsModel.getStrings().optString(StringsModel.request_meeting));
					sendmessage.setText(StringsModel.getStrings().optString(StringsModel.send_message));
					note.setText(StringsModel.getStrings().optString(StringsModel.add_a_note));

					requestmeeting.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							// Each option dismisses the dialog before starting its action, so a
							// new dialog or screen is not opened on top of it.
							dialog.dismiss();

							callRequestMeeting();
						}
					});

					sendmessage.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialog.dismiss();

							callSenMsg();


						}
					});
					fav.setOnClickListener(view1 -> {
						dialog.dismiss();
						callAddOrRemoveFav();
					});

					note.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
							launchNotes();
						}
					});

					dialog.show();
					// These checks mirror the inline button rules, so the dialog never offers an
					// action the profile screen hides.
					if(UservaluesModel.getAppSettings()!=null && !UservaluesModel.getAppSettings().isMessagesEnabled()){
						sendmessage.setVisibility(View.GONE);
					}else{
						if(BuildConfig.BUILDTYPE != BuildType.CNSSummit && BuildConfig.BUILDTYPE != BuildType.DTRA){
							if(UservaluesModel.getAppSettings().getMsgRestrictAlert().equalsIgnoreCase("na") 
									&& UservaluesModel.getLoginUserValues().getCanSendMessage().equalsIgnoreCase("false")){
								sendmessage.setVisibility(View.GONE);
							}
						}
					}
					
					if(UservaluesModel.getAppSettings()!=null && !UservaluesModel.getAppSettings().isMeetingsEnabled()){
						requestmeeting.setVisibility(View.GONE);
					}else{
						if(BuildConfig.BUILDTYPE != BuildType.CNSSummit && BuildConfig.BUILDTYPE != BuildType.DTRA){
							if(UservaluesModel.getAppSettings().getMeetingRestrictAlert().equalsIgnoreCase("na")	
									&& UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("false")){
								requestmeeting.setVisibility(View.GONE);
							}
						}
					}
					
					
					if(UservaluesModel.getAppSettings()!=null && !UservaluesModel.getAppSettings().isFavoritesEnabled()){
						fav.setVisibility(View.GONE);
					}
					if(UservaluesModel.getAppSettings()!=null && !UservaluesModel.getAppSettings().isNotesEnabled()){
						note.setVisibility(View.GONE);
					}
					// For this conference under am_count 16, the dialog also drops the meeting and
					// favorite options.
					if(CompanyDetailsDialog.am_count == 16 && SelectedEventModel.getConfId().equalsIgnoreCase("3956")){
						requestmeeting.setVisibility(View.GONE);
						fav.setVisibility(View.GONE);
					}
				});


			}catch(Exception e){
				e.printStackTrace();
			}


		}catch(Exception e){
			e.printStackTrace();
		}
		// The view is returned even if binding failed partway.
		return v;
	}

	private void checkAndShowGiveAWay() {
		// The giveaway button needs both the app preference and the company flag, plus
		// isCanDisplayGiveaway. Otherwise it keeps its visibility from the layout.
		if(ConfPrefData.isAllowGiveaway(requireContext().getApplicationContext()) && companyProfileBo.isAllowGiveaway()){
			try{
				if(companyProfileBo.isCanDisplayGiveaway()){
					giveAWayBtn.setVisibility(View.VISIBLE);
					giveAWayBtn.setTypeface(StaticData.typeface_bold);
					giveAWayBtn.setText(companyProfileBo.getEnterButtonText());
					giveAWayBtn.setOnClickListener(view -> {
						// Connectivity is checked at tap time, not when the button is bound.
						if(NetworkCheck.CheckNetwork(getActivity())){
							CompanyMethods.callGetExhibitorGiveawayDetails(requireActivity(), companyProfileBo.getPkCompanyId());
						} else {
							Utils.showNetworkOfFAlert(getActivity());
						}
					});


				}

			}catch(Exception e){
				e.printStackTrace();
			}

		}
	}
	
	private void launchNotes() {
		if (NetworkCheck.CheckNetwork(getActivity())) {
			// Notes are fetched for the "COMPANY" entity type using this company's id and name.
			NotesMethods.callGetNotesByEntityType(getActivity(), companyProfileBo.getPkCompanyId(), "COMPANY", companyProfileBo.getCompanyName(), true, null);
		} else {
			Utils.showNetworkOfFAlert(getActivity());
		}
	}

	/**
	 * Callers check that a website exists. Utils.returnValidLink prepares the string before it is
	 * parsed into the VIEW intent.
	 */
	void openCompanyWebSite() {
		Intent intent = new Intent(Intent.ACTION_VIEW ).setData(Uri.parse(Utils.returnValidLink(companyProfileBo.getWebsite())));
		startActivity(intent);
	}

	void showInteractiveFloorPlan(){
		// Uses the same scheme rule as the contact button, but reports being offline with a toast
		// instead of an alert.
		if(companyProfileBo.getViewMAP().trim().length()>0){
			if(NetworkCheck.CheckNetwork(getActivity())){
				WebviewFragment fragment = new WebviewFragment();
				Bundle bundle = new Bundle();
				bundle.putString("title", companyProfileBo.getCompanyName() + " "+ StringsModel.getStrings().optString(StringsModel.floorplan_title));
				if (companyProfileBo.getViewMAP().contains("http://") || companyProfileBo.getViewMAP().contains("https://")) {
					bundle.putString("url", companyProfileBo.getViewMAP());
				} else {
					bundle.putString("url", "http://" + companyProfileBo.getViewMAP());
				}
				bundle.putBoolean("enabledomstorage", true);
				fragment.setArguments(bundle);
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.add(R.id.dialogContainer, fragment, "fragment_weblink");
				ft.addToBackStack("fragment_weblink");
				ft.commit();
			} else {
				Utils.showToast(getActivity(), StringsModel.getStrings() .optString(StringsModel.network_alert_message));
			}
		}
	}

	void handleProfileLayoutVisibility() {
		// The current state is read from the label text itself, so the label must keep exactly the
		// "..." plus read_more form set elsewhere for toggling to work.
		if (readMore.getText().toString().equals("..." + StringsModel.getValue(StringsModel.read_more))) {
			readMore.setText("..." + StringsModel.getValue(StringsModel.read_less));
			// Expanding removes the line cap and shows the hidden details block. Collapsing
			// restores both.
			desc.setMaxLines(Integer.MAX_VALUE);
			profileLayout.setVisibility(View.VISIBLE);
		} else {
			readMore.setText("..." + StringsModel.getValue(StringsModel.read_more));
			desc.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
			profileLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Rebuilds the list from scratch on every call. Collapsed, it renders one row; expanded, it
	 * renders every attendee. With 4 attendees collapsed, one row and one divider appear and the
	 * toggle reads see_more formatted with 3.
	 */
	void bindAttendees(){
		attendeeList.removeAllViews();
		int padding = getActivity().getResources().getDimensionPixelSize(R.dimen.padding_small);
		for(int i=0;i<(showMoreAttendees?1:CompanyDetailsDialog.detailsBo.getAttendees().size());i++){
			
			// Rows are inflated without a parent, so their root layout params are not applied.
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.attendee_row, null);
			view.findViewById(R.id.listrow1).setPadding(0, padding, 0, padding);
			view.findViewById(R.id.arrowicon).setPadding(0, 0, 0, 0);
			
			TextView personname = (TextView)view.findViewById(R.id.personNameView);
			TextView nophoto = (TextView)view.findViewById(R.id.nophoto_label);
			ImageView pImage = (ImageView)view.findViewById(R.id.peopleIcon);
			TextView jobtitle = (TextView)view.findViewById(R.id.jobTitleView);
			ImageView arrowIcon = (ImageView)view.findViewById(R.id.arrowicon);
			personname.setTypeface(StaticData.typeface_bold);
			nophoto.setTypeface(StaticData.typeface_bold);
			jobtitle.setTypeface(StaticData.typeface_italic);
		
			
			People_BO dataBo = null;
			
			
			// A failure while filling one row is printed, and the partly filled row is still
			// added.
			try{
				
				dataBo = CompanyDetailsDialog.detailsBo.getAttendees().get(i);
				// The photo GUID must be non-null here. An empty one shows an initials label on
				// the app's background colour instead of an image.
				if(dataBo.getPhotoGuid().trim().length()>0){
					MyImageUtils.loadPeopleCircleImage(getActivity(), dataBo.getPhotoGuid(),
							R.drawable.nophoto, pImage);
					pImage.setVisibility(View.VISIBLE);
					nophoto.setVisibility(View.GONE);
				}else{
					pImage.setVisibility(View.GONE);
					nophoto.setVisibility(View.VISIBLE);
					nophoto.setText(dataBo.getPhotoGUIDText());
					Utils.setBackgroundColor(nophoto);
				}

				
				personname.setText(dataBo.getPersonName());
				jobtitle.setText(
						dataBo.getJobTitle());
				// The RESTRICT_ATTENDEE_DETAIL_NAVIGATION argument hides the arrow, and the click
				// handler uses arrow visibility to decide whether to navigate.
				if(getArguments() != null && getArguments().getBoolean("RESTRICT_ATTENDEE_DETAIL_NAVIGATION", false)){
					arrowIcon.setVisibility(View.GONE);
				} else {
					arrowIcon.setVisibility(View.VISIBLE);
				}
				final People_BO dataBo1 = dataBo;
				view.setOnClickListener(view1 -> {

                    if (arrowIcon.getVisibility() == View.VISIBLE) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            PeopleMethods.callPersonDetails(getActivity(), dataBo1.getPersonId(), dataBo1.getCompanyId(), true, 13, null, false);
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                });
			}catch(Exception e){
				e.printStackTrace();
			}
			
			attendeeList.addView(view);
			// A one-pixel grey divider follows each row, but only when the company has more than
			// one attendee.
			View view2 = new View(getActivity());
			view2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
			view2.setBackgroundColor(getResources().getColor(R.color.gray));
			if(CompanyDetailsDialog.detailsBo.getAttendees().size()>1)
				attendeeList.addView(view2);
		}
		// The toggle exists only for two or more attendees. For one specific conference id it
		// shows the plain see-more text without a count.
		if(CompanyDetailsDialog.detailsBo.getAttendees().size()>1){
			seeMoreAttendees.setVisibility(View.VISIBLE);
			if(showMoreAttendees){
				if(SelectedEventModel.getConfId().equals("3401"))
					seeMoreAttendees.setText(StringsModel.getValue(StringsModel.see_more_plain));
				else
					seeMoreAttendees.setText(String.format(StringsModel.getValue(StringsModel.see_more), (CompanyDetailsDialog.detailsBo.getAttendees().size()-1)));
			}else{
				seeMoreAttendees.setText(StringsModel.getValue(StringsModel.see_less));
			}
		}else{
			seeMoreAttendees.setVisibility(View.GONE);
		}
		 
	}
	
	
	void callGetTechnologies() {
		// Uri.Builder with no path yields "?conferenceId=...&title=&companyName=..." with values
		// encoded, which is appended to the endpoint path. Empty filters plus the 0–10000 range
		// request this company's whole list.
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		builder.appendQueryParameter("title", "");
		builder.appendQueryParameter("companyName", "");
		builder.appendQueryParameter("keyword", "");
		builder.appendQueryParameter("startIndex", "0");
		builder.appendQueryParameter("endIndex", "10000");
		builder.appendQueryParameter("companyId", companyProfileBo.getPkCompanyId());
		
		ProductMethods.callALRIRA_GetLicensingCenter(getActivity(), "product/ALRIRA_GetLicensingCenter" + builder.toString(), (autmBOs, technologyBOs, totalCount) -> {
            // Each response replaces the list. The entry is only shown, never hidden, so an empty
            // response leaves it as it was.
            mtechList.clear();
            mtechList.addAll(technologyBOs);
            if(mtechList.size() > 0) {
                techLayout.setVisibility(View.VISIBLE);
            } 
        });
	}
	
	void callGetAUTMTechnologies(){
        // The ids are concatenated directly into the query string without encoding.
        String parmUrl = "Product/GetLicensingByCompanyId?companyId="+companyProfileBo.getPkCompanyId()+"&conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId();

        ProductMethods.callGetLicensingByCompanyId(getActivity(),
                parmUrl,
                (autmBOs, technologyBOs, totalCount) -> {

                    // Only the AUTM list from this response is kept. The technologyBOs argument is
                    // ignored.
                    mAUTMtechList.clear();
                    mAUTMtechList.addAll(autmBOs);

                    if(mAUTMtechList.size() > 0) {
                        techLayout.setVisibility(View.VISIBLE);
                    }

                });
    }
	
	void addTechnologiesFragment() {

		CompanyTechnologiesFragment fragment = CompanyTechnologiesFragment
                .newInstance(mAUTMtechList, mtechList);
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.add(R.id.dialogContainer, fragment, "fragment_company_technologies");
		ft.addToBackStack("fragment_company_technologies");
		ft.commit();

	}
	
	@Override
	public void onResume() {
		// Re-reads the profile BO so that a replacement stored in detailsBo while away is used by
		// later taps. Views already bound are not refreshed.
		if (CompanyDetailsDialog.detailsBo != null
				&& CompanyDetailsDialog.detailsBo.getCompanyProfile_BO() != null)
			companyProfileBo = CompanyDetailsDialog.detailsBo.getCompanyProfile_BO();
		super.onResume();
	}
	
	void callRequestMeeting(){
		// The flow runs only when Utils.checkProfileVisibility returns false.
		if(!Utils.checkProfileVisibility(getActivity())) {
			Date startDate = null;
			Date meetingStartDate = null;
			Date meetingEndDate = null;
			Date serverDate= null; 
			// Meeting start, meeting end and server time all share this pattern. Any parse failure
			// is printed and the method returns without telling the user.
			final SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa", Locale.getDefault());
			try {
				meetingStartDate = fmt.parse(UservaluesModel.getLoginUserValues().getMeetingStartDate().trim());
				meetingEndDate = fmt.parse(UservaluesModel.getLoginUserValues().getEndDate().trim());
				serverDate = fmt.parse(UservaluesModel.getLoginUserValues().getServerDateTime().trim());

				// Formatting with a date-only pattern and parsing back truncates each value to
				// midnight, so the comparisons below are by calendar day.
				final SimpleDateFormat shortDateFmt = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
				startDate = shortDateFmt.parse(shortDateFmt.format(meetingStartDate));
				meetingEndDate = shortDateFmt.parse(shortDateFmt.format(meetingEndDate));
				serverDate = shortDateFmt.parse(shortDateFmt.format(serverDate));

			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			// Date.compareTo yields -1, 0 or 1. A start day of 05/10 against a server day of 05/09
			// gives 1, so the user is told when the feature opens, formatted with the app's date
			// format.
			if (startDate.compareTo(serverDate) == 1) {
				Utils.showAlertDialog(
						getActivity(),
						StringsModel.getStrings().optString(
								StringsModel.featur_open)+" "
										+ new SimpleDateFormat(UservaluesModel
										.getAppSettings().getDateFormat(), Locale.getDefault())
										.format(startDate));
				
			} else if (startDate.compareTo(serverDate) == -1 && meetingEndDate.compareTo(serverDate) == -1) {
				// Shown only when both the start day and the end day are before the server day.
				// The same day as start or end counts as open.
				Utils.showAlertDialog(getActivity(), StringsModel
						.getStrings().optString(StringsModel.feature_ended));
				
			} else{
				// For the two excluded build types, a non-premium user is stopped with the build's
				// own meeting alert.
				if(BuildConfig.BUILDTYPE == BuildType.CNSSummit || BuildConfig.BUILDTYPE == BuildType.DTRA){
					if(!UservaluesModel.getLoginUserValues().isCNSPremiumUser()){
						Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSMeetingAlert());
						return;
					}
				}
				// The request permission must be the string "True", ignoring case. Otherwise the
				// settings' meeting restriction alert is shown.
				if(UservaluesModel.getLoginUserValues().getCanRequestMeeting() != null &&
						UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("True")){
					if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
						if(NetworkCheck.CheckNetwork(getActivity())){
							LoginMethods.callCheckMeetingAndMessageRestrictions(getActivity(), "Meeting", "0", companyProfileBo.getPkCompanyId(), new AsyncDoneListener() {
								
								@Override
								public void onComplete(String strRes) {
									// A non-empty reply from the restriction check is a reason to
									// stop. One exact limit message is replaced by its localized
									// version; any other text is shown as-is.
									if(strRes.trim().length()>0){
										if(strRes.equalsIgnoreCase("You have reached the limit of meeting invitations you can send out.")){
											Utils.showAlertDialog(getActivity(), StringsModel
													.getStrings().optString(StringsModel.note_meeting_invitation_limit_reached));
										}else{
											Utils.showAlertDialog(getActivity(), strRes);
										}
									} else {
										// An empty reply means no restriction applies, so the
										// normal meeting flow continues.
										checkAndShowMeetingTypeAlert();
									}
								}
							});
						}else{
							Utils.showNetworkOfFAlert(getActivity());
						}
						
					}  else {
						checkAndShowMeetingTypeAlert();
					}
				}  else {
					Utils.showAlertDialog(getActivity(), UservaluesModel.getAppSettings().getMeetingRestrictAlert());
				}
			}
		}
	}
	
	void checkAndShowMeetingTypeAlert(){
		// If after-hours meetings are allowed, the user chooses a category first. Otherwise a
		// "during" meeting is set up directly.
		if( UservaluesModel.getLoginUserValues().getAllowAfterHours()!=null &&
				UservaluesModel.getLoginUserValues().getAllowAfterHours().equalsIgnoreCase("true")) {
			new MeetingCategoryOptions(getActivity(),"companyProfile", companyProfileBo.getPkCompanyId(), false).show();
		} else {
			// QuickMeetingSetupDialog's static fields are shared setup state and are reset here
			// before the setup fragment reads them. Clearing mSelected drops any earlier
			// selection.
			QuickMeetingSetupDialog.meetingType="during";
			QuickMeetingSetupDialog.companyId=companyProfileBo.getPkCompanyId();
			QuickMeetingSetupDialog.BaseComingFrom="companyProfile";
			QuickMeetingSetupDialog.cmgfrm="companyProfile";
			QuickMeetingSetupDialog.mSelected.clear();
			QuickMeetingSetupDialog.isGrpMeeting=false;
			FragmentManager manger = getFragmentManager();
			QuickMeetingSetupFragment fragment= (QuickMeetingSetupFragment) manger.findFragmentByTag("QuickMeetingSetUpFragmentTAG");
			// An existing setup fragment with this tag is left as it is, so repeated taps do not
			// stack copies.
			if (fragment == null) {
				fragment = new QuickMeetingSetupFragment();
				fragment = QuickMeetingSetupFragment.newInstance(QuickMeetingSetupDialog.meetingType,
	        			QuickMeetingSetupDialog.companyId, QuickMeetingSetupDialog.mSelected,QuickMeetingSetupDialog.isGrpMeeting);	
				
				FragmentTransaction ft = manger
						.beginTransaction();
				ft.add(R.id.dialogContainer, fragment, "QuickMeetingSetUpFragmentTAG");
				ft.addToBackStack("QuickMeetingSetUpFragmentTAG");
				ft.commit();
			}
		}		
	}
	
	
	void callAddOrRemoveFav(){
		// Favoriting one's own company is refused with a toast.
		if(!companyProfileBo.getPkCompanyId().trim().equals(UservaluesModel.getLoginUserValues().getFkCompanyId())){
			// The prospect flag is trimmed and must be non-null here. "yes" leads to a confirmed
			// removal; anything else opens the add dialog.
			if(companyProfileBo.getProspect().trim().equalsIgnoreCase("yes")){
				MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().optString(StringsModel.prompt_remove_fav_msg), null, null, 0, new MyAlertListener() {
					
					@Override
					public void posBtnClicked() {
						if(NetworkCheck.CheckNetwork(getActivity())){
							// Removal counts as successful when the reply contains "success" in
							// any case.
							CompanyMethods.callManageCompanyFavorite(getActivity(), companyProfileBo.getPkCompanyId(), 2,0, new AsyncDoneListener() {
								
								@Override
								public void onComplete(String strRes) {
									if(strRes.toLowerCase(Locale.getDefault()).contains("success")){
										companyProfileBo.setProspect("no");
										CompanyDetailsDialog.detailsBo.setCompanyProfile_BO(companyProfileBo);
										// Keeps the Favorites list and adapter in step when this
										// profile was opened from it, removing the row at the
										// remembered position.
										if(CompanyDetailsDialog.am_count == 2){
											Favorites.peoples.remove(Favorites.listClickPosition);
											Favorites.adapter.notifyDataSetChanged();
										}
										updateModifiedData();
									}
								}
							});
						}else{
							Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
						}
					}
					
					@Override
					public void negBtnClicked() { }
				});
			}else{
				// AddtoProspectsDialog's static fields must be set before the dialog is
				// constructed.
				AddtoProspectsDialog.InviteId = companyProfileBo.getPkCompanyId();
				AddtoProspectsDialog.cmngFrom = "companyprofile";
				AddtoProspectsDialog.titleName = companyProfileBo.getCompanyName();
				AddtoProspectsDialog dialog=  new AddtoProspectsDialog(getActivity(), true, new AsyncDoneListener() {
					@Override
					public void onComplete(String strRes) {
						// Unlike removal, adding needs the whole reply to equal "success",
						// ignoring case.
						if(strRes!=null && strRes.equalsIgnoreCase("success")){
							companyProfileBo.setProspect("yes");
							CompanyDetailsDialog.detailsBo.setCompanyProfile_BO(companyProfileBo);
							if(CompanyDetailsDialog.am_count == 2){
								// Re-inserts the captured row at its old position. This assumes
								// the list has not shifted since the removal.
								Favorites.peoples.add(Favorites.listClickPosition, peopleBo);
								Favorites.adapter.notifyDataSetChanged();
							}
							updateModifiedData();
						}
					}
				});
				dialog.show();
			}
		}else{
			Utils.showToast(getActivity(), StringsModel.getValue(StringsModel.alert_same_company_add_favorite));
		}
	}
	
	void callLikeOrUnlike() {
		// The request action is the opposite of the current liked state.
		if (companyProfileBo.isLiked()) {
			action = "DELETE";
		}else {
			action = "INSERT";
		}
		if (NetworkCheck.CheckNetwork(getActivity())) {
			TrackMobileUserMethods.callInsertTrackViewer(getActivity(), companyProfileBo.getPkCompanyId(), "CompanyLike", action
					, new AsyncDoneListener() {
						
						@Override
						public void onComplete(String strRes) {
							// The callback sets the liked state from action alone, whatever the
							// reply text is.
							if (action.equals("INSERT")) {
								companyProfileBo.setLiked(true);
							} else {
								companyProfileBo.setLiked(false);
							}
							CompanyDetailsDialog.detailsBo.setCompanyProfile_BO(companyProfileBo);
							updateModifiedData();
						}
					});
		} else {
			Utils.showNetworkOfFAlert(getActivity());
		}
	}

	void callSenMsg(){
		// && binds before ||, so builds other than the two excluded ones always pass, while those
		// two require a premium user.
		if(BuildConfig.BUILDTYPE != BuildType.CNSSummit && BuildConfig.BUILDTYPE != BuildType.DTRA || UservaluesModel.getLoginUserValues().isCNSPremiumUser()){
			// Sending needs the permission string "true", ignoring case. Otherwise the settings'
			// message restriction alert is shown.
			if(UservaluesModel.getLoginUserValues().getCanSendMessage().equalsIgnoreCase("true")){
				if(UservaluesModel.getAppSettings().isRestrictMsg()){
					if(NetworkCheck.CheckNetwork(getActivity())){
						LoginMethods.callCheckMeetingAndMessageRestrictions(getActivity(), "Message", "0", companyProfileBo.getPkCompanyId(), new AsyncDoneListener() {
							@Override
							public void onComplete(String strRes) {
								// A non-empty reply from the restriction check is shown as the
								// reason. An empty one opens the conversation.
								if(strRes.trim().length()>0){
									Utils.showAlertDialog(getActivity(), strRes);
								}else{
									showConversationDialog();
								}
							}
						});
					}else{
						Utils.showNetworkOfFAlert(getActivity());
					}
				}else{
					showConversationDialog();
				}
			}else{
				Utils.showAlertDialog(getActivity(), UservaluesModel.getAppSettings().getMsgRestrictAlert());
			}
		}else{
			Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSMessageAlert());
		}
	}

	private void showConversationDialog() {
		// The company id is handed to MessageSend through its static field rather than an Intent
		// extra, so it must be set before the launch.
		MessageSend.companyId = companyProfileBo.getPkCompanyId();
		Intent intent = new Intent(getActivity(), MessageSend.class);
		startActivity(intent);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

	private void updateModifiedData() {
		// Only the am_count 0 path syncs a list here, namely the company list held by the
		// classification group fragment.
		if(CompanyDetailsDialog.am_count == 0){
			ClassificationGroupFragment fragment = (ClassificationGroupFragment) getFragmentManager()
					.findFragmentByTag("FRAGMENT_CLASSIFICATIONGROUP");
			if (fragment != null) {
				// The size check keeps People.listClickPosition within range, and the id check
				// below skips a stale position that now points to another company.
				if (fragment.mCompanies != null && fragment.mCompanies.size() > People.listClickPosition) {
					Company_BO companyBo = fragment.mCompanies.get(People.listClickPosition);
					if (companyBo.getCompanyId()
							.equals(companyProfileBo.getPkCompanyId())) {
						companyBo.setProspect(companyProfileBo
								.getProspect());

						companyBo.setLike(companyProfileBo.isLiked());

						fragment.mCompanies.set(People.listClickPosition,
								companyBo);
						
						// People.mCompanies is updated through indexOf, so it depends on how
						// Company_BO defines equality.
						if(People.mCompanies.indexOf(companyBo)!=-1)
							People.mCompanies.set(People.mCompanies.indexOf(companyBo), companyBo);
					}

				}
			}
		}
	}

	/**
	 * The contact info views are assigned in onCreateView and used only there.
	 */
	private TextView ci_name_txt;
	private TextView ci_phone_txt;
	private TextView ci_email_txt;
	private Button ci_btn;
	private View contact_info_lay;

	private void callGetExhibitorChatPersonForCompany(final Context context){
		try {
			// The context is cast to Activity for the progress bar, so callers must pass an
			// Activity.
			Utils.showProgessBar((Activity) context, true);

			Uri.Builder builder = new Uri.Builder();
			builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			builder.appendQueryParameter("companyId", companyProfileBo.getPkCompanyId());

			// Uri.Builder produces the encoded "?conferenceId=...&companyId=..." suffix for the
			// GET path.
			RESTServiceCall.callGETMethod(context, "Message/GetExhibitorChatPersonForCompany" + builder.toString(), null, (res, result) -> {

                Utils.showProgessBar((Activity) context, false);
                // A non-empty res is an error message and is shown as an alert. Otherwise the
                // result is walked through ResultData, Data and the ExhibitorPerson array, and
                // each missing level ends the walk silently.
                if(res!=null && res.trim().length()>0)
                    Utils.showAlertDialog(context, res);
                else if(result!=null && result.optJSONObject("ResultData")!=null && result.optJSONObject("ResultData").optJSONObject("Data")!=null){
                    JSONArray array = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("ExhibitorPerson");
                    if(array!=null && array.length()>0 && array.optJSONObject(0)!=null){
                        // Only the first exhibitor person is used.
                        chatPersonId = array.optJSONObject(0).optString("PKPersonId");
                        chatPersonName = array.optJSONObject(0).optString("PersonName");
                        enableChatNow();
                    }

                }


            });

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void enableChatNow() {
		// Chat is offered only for a known contact who is not the logged-in user. Otherwise the
		// layout is hidden.
		if (chatPersonId != null && chatPersonId.length() > 0 && !chatPersonId.equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
			chatNowLayout.setVisibility(View.VISIBLE);
			// The tap opens ConversationsDialog with the chat person's id and name.
			chatNowTxt.setOnClickListener(view -> new ConversationsDialog(
					getActivity(),chatPersonId,true,0,chatPersonName,Boolean.valueOf(true))
					.show(getActivity().getSupportFragmentManager(), "ConversationsDialog"));
		} else {
			chatNowLayout.setVisibility(View.GONE);
		}
	}
}
