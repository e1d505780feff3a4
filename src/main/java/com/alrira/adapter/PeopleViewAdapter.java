/*
 * Backs a RecyclerView listing people. Adapter position 0 is always a header row and positions
 * 1..n show peoples[n-1]. Each person row is bound from its People_BO and from global settings,
 * the caller strings comingfrom and contextParam, the build type and the grid/list flag. Tapping a
 * row's arrow or Connect button runs getpersonChecks, which refreshes the person's flags from the
 * server and then opens showMoreOptions. That dialog's actions lead to the favourite, follow,
 * vCard, message, meeting and note flows. Every server callback edits peoples in place and calls
 * notifyDataSetChanged, so the list and the rows stay in step.
 */
package com.alrira.adapter;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.PeopleIamFollowing;
import com.alrira.StaticData;
import com.alrira.bo.People_BO;
import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.PlanAMeetingPref;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.alrira.viewholder.ProfileHeaderViewHolder;
import com.alrira.viewmodel.ProfileCompleteViewModel;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

/**
 * Uses two view types: one header holder (ProfileHeaderViewHolder) at position 0, and a
 * PeopleViewHolder for every other position.
 */
public class PeopleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Compared against "speaker" and "peopleprospects" to switch rating, arrow, row-click and
	 * favourite-removal behaviour.
	 */
	private String contextParam;
	private AppCompatActivity context;
	private ViewGroup rootView;
	/**
	 * Compared against "manageInterests", "people", "peopleGroups", "myaccount", "companyprofile"
	 * and "company". Some checks ignore case and some use exact equals, so a value must match the
	 * exact spelling where equals is used.
	 */
	private String comingfrom;
	/**
	 * The list shown below the header. setArrayListValues replaces the reference, and the
	 * callbacks mutate it by index.
	 */
	private ArrayList<People_BO> peoples = new ArrayList<>();
	/**
	 * Set once in the constructor when any of six app features is enabled. It controls whether the
	 * arrow and the grid Connect button appear and whether the options dialog is actually shown.
	 */
	private boolean showOptions = false;
	/**
	 * Request code passed to ActivityCompat.requestPermissions, so the host activity receives the
	 * contacts permission result under this code.
	 */
	public static final int MY_PERMISSIONS_REQUEST_CONTACT = 10;
	public static final int ADD_CONTACT_REQUEST = 11;
	/**
	 * Taken from the activity's ViewModel store, so its LiveData flags are shared with the host
	 * activity and survive rebinding.
	 */
	ProfileCompleteViewModel profileCompleteViewModel;
	static ArrayList<Integer> mSeparator = new ArrayList<>();

	/**
	 * Read when holders are created (to pick the layout) and on every bind (grid and list branches
	 * differ).
	 */
	private boolean mIsInGridView = false;
	/**
	 * getItemViewType maps position 0 to TYPE_HEADER and every other position to TYPE_ITEM.
	 */
	private static final int TYPE_HEADER = 0, TYPE_ITEM = 1;

	public PeopleViewAdapter(AppCompatActivity context, String comingfrom, String contextParam,
							 ViewGroup rootView) {
		// Each adapter keeps its own activity, which its callbacks use for views, dialogs and
		// intents.
		this.context = context;
		this.comingfrom = comingfrom;
		this.contextParam = contextParam;
		this.rootView = rootView;
		// When app settings are absent, showOptions stays false, so no arrow or options dialog is
		// offered.
		if (UservaluesModel.getAppSettings() != null) {
			if (UservaluesModel.getAppSettings().isMessagesEnabled()
					|| UservaluesModel.getAppSettings().isMeetingsEnabled()
					|| UservaluesModel.getAppSettings().isFavoritesEnabled()
					|| UservaluesModel.getAppSettings().isNotesEnabled()
					|| UservaluesModel.getAppSettings().isFollowEnabled()
					|| UservaluesModel.getAppSettings().isDownloadVcard()) {
				showOptions = true;
			}
		}
		// ViewModelProviders.of(activity) scopes the model to the activity, so this instance is
		// the same one the activity and other fragments see.
		profileCompleteViewModel = ViewModelProviders.of(context).get(ProfileCompleteViewModel.class);
	}

	/**
	 * Switches between grid and list presentation and asks the RecyclerView to rebind every row.
	 */
	public void setGridOrList(boolean gridview) {
		mIsInGridView = gridview;
		notifyDataSetChanged();
	}

	/**
	 * The header sits at position 0 even when the list is empty, which is how the empty-state
	 * message gets shown.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == 0)
			return TYPE_HEADER;
		return TYPE_ITEM;
	}

	/**
	 * Builds a person row from the grid or the list layout, chosen by the flag at creation time,
	 * or builds the header holder.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_ITEM) {
			View view = null;
			if (mIsInGridView) {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.people_grid_row, parent, false);
			} else {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.peoplelist_row, parent, false);
			}
			RecyclerView.ViewHolder vh = new PeopleViewHolder(view);
			return vh;
		} else if (viewType == TYPE_HEADER) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_profile_chip_lay, parent,
					false);
			return new ProfileHeaderViewHolder(view);
		}
		// getItemViewType yields only the two handled types, so this return is not reached in
		// practice.
		return null;
	}

	/**
	 * One extra slot for the header. For example, 5 people give 6 items, and a null or empty list
	 * gives 1, which the header bind treats as the empty state.
	 */
	@Override
	public int getItemCount() {
		return peoples != null ? peoples.size() + 1 : 1;
	}

	/**
	 * Binds either a person row or the header. The whole body sits in one try block, so an
	 * exception is only printed and the holder may be left partly bound.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
		try {
			if (holder instanceof PeopleViewHolder) {
				// Converts the adapter position to a list index (adapter position 3 is peoples
				// index 2). The listeners capture this index, so they act on whatever is at that
				// index when they fire.
				final int position = p - 1;
				final PeopleViewHolder myholder = (PeopleViewHolder) holder;
				/* HideShow Group Title */
				if (comingfrom.equalsIgnoreCase("manageInterests")) {
					// The position > 0 test keeps the previous-row lookup from reading index -1 on
					// the first person.
					if (position > 0 && peoples.get(position - 1).getProfileInterests().equals(peoples.get(position).getProfileInterests())) {
						myholder.separator.setVisibility(View.GONE);
					} else {
						if (peoples.get(position).getProfileInterests().length() > 0) {
							myholder.separator.setText(peoples.get(position).getProfileInterests());
							myholder.separator.setVisibility(View.VISIBLE);
						} else {
							myholder.separator.setVisibility(View.GONE);
						}
					}
				} else {
					myholder.separator.setVisibility(View.GONE);
				}

				// The complete-profile link shows only when the lite check is false, the list is
				// people or peopleGroups, the row is the logged-in user, and the shared view model
				// says the profile is not complete.
				if (!com.renveLia.Utils.checkLite()) {
					if ((comingfrom.equalsIgnoreCase("people") || comingfrom.equalsIgnoreCase("peopleGroups")) && peoples.get(position).getPersonId().trim().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
						if (profileCompleteViewModel != null && !profileCompleteViewModel.isProfileCompleted.getValue()) {
							myholder.completeProfile.setVisibility(View.VISIBLE);
							myholder.completeProfile.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// Opens the user's own person details with the same arguments
									// as the header banner's complete-profile link.
									if (NetworkCheck
											.CheckNetwork(context)) {
										PeopleMethods.callPersonDetails(
												context,
												UservaluesModel.getLoginUserValues().getUserId(),
												UservaluesModel.getLoginUserValues().getFkCompanyId(), 37,
												null);
									} else {
										Utils.showNetworkOfFAlert(context);
									}
								}
							});
						} else {
							myholder.completeProfile.setVisibility(View.GONE);
						}
					} else {
						myholder.completeProfile.setVisibility(View.GONE);
					}
				}else {
					myholder.completeProfile.setVisibility(View.GONE);
				}

				// A row is marked as already sent in manageInterests mode when sentAlready is "1",
				// or "true" or "yes" in any case.
				if (comingfrom.equalsIgnoreCase("manageInterests") && peoples.get(position).getSentAlready() != null
						&& peoples.get(position).getSentAlready().trim().length() > 0 && (peoples.get(position).getSentAlready().equals("1") || peoples.get(position).getSentAlready().equalsIgnoreCase("true") || peoples.get(position).getSentAlready().equalsIgnoreCase("yes")))
					myholder.sentalready.setVisibility(View.VISIBLE);
				else
					myholder.sentalready.setVisibility(View.GONE);
				// A non-empty photo guid loads a circular image with a placeholder, and tapping it
				// enlarges the photo. Otherwise a text label from getPhotoGUIDText is shown on a
				// coloured background.
				if (peoples.get(position).getPhotoGuid().trim().length() > 0) {
					MyImageUtils.loadPeopleCircleImage(context, peoples.get(position).getPhotoGuid(), R.drawable.nophoto, myholder.icon);
					myholder.icon.setVisibility(View.VISIBLE);
					myholder.icon.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Utils.enlargeImage(context, peoples.get(position).getPhotoGuid(), peoples.get(position).getPersonId());
						}
					});
					myholder.iconLabel.setVisibility(View.GONE);
				} else {
					myholder.icon.setVisibility(View.GONE);
					myholder.iconLabel.setVisibility(View.VISIBLE);
					myholder.iconLabel.setText(peoples.get(position).getPhotoGUIDText());
					Utils.setBackgroundColor(myholder.iconLabel);
				}
				// The number view shows the company name, not a number.
				myholder.number.setText(peoples.get(position).getCompanyName());

				if (peoples.get(position).getJobTitle() != null
						&& peoples.get(position).getJobTitle().trim().length() > 0) {
					myholder.jobtitle.setText(peoples.get(position).getJobTitle().trim());
					myholder.jobtitle.setVisibility(View.VISIBLE);
				} else {
					myholder.jobtitle.setVisibility(View.GONE);
				}

				// Email and phone each appear only when the app setting allows it and the value is
				// non-empty after trimming. Otherwise the view is hidden so a recycled row keeps
				// no stale text.
				if (UservaluesModel.getAppSettings().isDisplayAttendeeEmailAddress() && peoples.get(position).getEmail() != null
						&& peoples.get(position).getEmail().trim().length() > 0) {
					myholder.email.setText(peoples.get(position).getEmail().trim());
					myholder.email.setVisibility(View.VISIBLE);
				} else {
					myholder.email.setVisibility(View.GONE);
				}

				if (UservaluesModel.getAppSettings().isDisplayAttendeePhoneNumber() && peoples.get(position).getPhone() != null
						&& peoples.get(position).getPhone().trim().length() > 0) {
					myholder.phone.setText(peoples.get(position).getPhone().trim());
					myholder.phone.setVisibility(View.VISIBLE);
					/* TO enable link in the text */
					myholder.phone.setLinkTextColor(context.getResources().getColor(
							R.color.blue));
					myholder.phone.setLinksClickable(false);
					// The displayed phone text is compiled as a literal pattern, so Linkify styles
					// the whole number as one link. Links are not clickable, so the tap goes to
					// the listener below, which opens the dialer with the number filled in rather
					// than placing a call.
					Pattern pattern = Pattern.compile(myholder.phone.getText().toString(), Pattern.LITERAL);
					Linkify.addLinks(myholder.phone, pattern, null, null, null);
					/* **Phone layout click Listener */
					myholder.phone.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Intent.ACTION_DIAL);
							intent.setData(Uri.parse("tel:"
									+ peoples.get(position).getPhone().trim()));
							context.startActivity(intent);
						}
					});
				} else {
					myholder.phone.setVisibility(View.GONE);
				}


				// The myaccount list shows an unfollow icon in place of the arrow.
				if (comingfrom.equals("myaccount")) {
					myholder.unfollowperson.setVisibility(View.VISIBLE);
					myholder.arrowicon.setVisibility(View.GONE);
				} else {
					myholder.unfollowperson.setVisibility(View.GONE);
					if (mIsInGridView) {
						myholder.arrowicon.setVisibility(View.GONE);
					} else {
						// The arrow is offered only when options exist and the row is not the
						// logged-in user. INVISIBLE, unlike GONE, keeps its space so rows stay
						// aligned.
						if (showOptions
								&& !peoples.get(position).getPersonId().trim()
								.equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
							// On certain build types the arrow is hidden on speaker lists.
							if ((BuildConfig.BUILDTYPE==BuildType.MILKEN) && contextParam.equals(
									"speaker")) {
								myholder.arrowicon.setVisibility(View.GONE);
							} else {
								myholder.arrowicon.setVisibility(View.VISIBLE);
							}

						} else {
							myholder.arrowicon.setVisibility(View.INVISIBLE);
						}

					}
				}

				/* Logic for setting device icon to the people listed as mobile user */
				if (!comingfrom.equals("myaccount") && peoples.get(position).isMobileUser()) {
					Drawable d = context.getResources().getDrawable(R.drawable.device);
					d.setBounds(0, context.getResources().getDimensionPixelSize(R.dimen.divider_height), d.getIntrinsicWidth(), d.getIntrinsicHeight());
					ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
					SpannableString content = new SpannableString(peoples.get(position).getPersonName() + "  ");
					content.setSpan(span, content.length() - 1, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					myholder.text.setText(content);
				} else {
					myholder.text.setText(peoples.get(position).getPersonName());
				}

				// Both the arrow and the grid Connect button go through getpersonChecks, which
				// opens the options dialog only after the server reply arrives.
				myholder.arrowicon.setOnClickListener(view -> {
					if (NetworkCheck.CheckNetwork(context)) {
						getpersonChecks(peoples.get(position), position);
					} else {
						Utils.showNetworkOfFAlert(context);
					}
				});

				/* Badges */
				if (!mIsInGridView && peoples.get(position).getBadges() != null
						&& peoples.get(position).getBadges().trim().length() > 0) {
					myholder.badgesLayout.setVisibility(View.VISIBLE);
					String[] badges = peoples.get(position).getBadges().trim()
							.split(",");
					if (badges[0].length() > 0) {
						// Clearing first stops a recycled holder from piling new badge rows onto
						// the old ones. Clearing and rebuilding happen only when the first entry
						// is non-empty.
						myholder.badgesLayout.removeAllViews();

						for (int i = 0; i < badges.length; i++) {
							View row = LayoutInflater.from(context).inflate(R.layout.badge_horz_row, null);
							ImageView badgeImage = (ImageView) row.findViewById(R.id.badge);
							/** Adjust icon size */
							if (BuildConfig.BUILDTYPE==BuildType.SUSA){
								LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
										context.getResources().getDimensionPixelSize(R.dimen.list_icon_size));
								badgeImage.setLayoutParams(layoutParams);
							}

							ImageView role_badge = (ImageView) row.findViewById(R.id.role);
							// The caret is escaped because String.split takes a regular
							// expression.
							String[] badge = badges[i].split("\\^");
							if (badge[0] != null && badge[0].trim().length() > 0) {
								MyImageUtils.loadImage(context, badge[0], 0, badgeImage);
								if (badge.length > 1) {
									if (badge[1] != null
											&& badge[1].trim().length() > 0 && badge[1].trim().equals("1")) {
										role_badge.setVisibility(View.VISIBLE);
									} else {
										role_badge.setVisibility(View.GONE);
									}
								} else {
									role_badge.setVisibility(View.GONE);
								}
							}
							myholder.badgesLayout.addView(row);
						}

					}

				} else {
					myholder.badgesLayout.setVisibility(View.GONE);
				}
				// The unfollow icon calls the unfollow action "2" directly, without the
				// confirmation that callFollow shows elsewhere.
				myholder.unfollowperson.setOnClickListener(view -> {
					if (NetworkCheck.CheckNetwork(context)) {
						managePersonFollow("2",position);
					} else {
						Utils.showNetworkOfFAlert(context);
					}
				});

				/* logic for Speaker Rating */
				if (contextParam.equals("speaker") && UservaluesModel.getAppSettings().isSpeakerRatingEnabled()) {
					if (peoples.get(position).getPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId())) {
						myholder.ratingBar.setVisibility(View.GONE);
						myholder.ratingBarLayout.setVisibility(View.GONE);
					} else {
						myholder.ratingBar.setVisibility(View.VISIBLE);
						myholder.ratingBarLayout.setVisibility(View.VISIBLE);
					}
				}

				if (myholder.ratingBar.getVisibility() != View.GONE) {
					// A positive stored rating is applied to the bar; otherwise the bar is cleared.
					if (peoples.get(position).getRating() > 0) {
						myholder.ratingBar.setRating(peoples.get(position).getRating());
					} else {
						myholder.ratingBar.setRating(0);
					}
				}
				// The fromUser check keeps the setRating calls above from triggering a network
				// request when a row is rebound.
				myholder.ratingBar.setOnRatingBarChangeListener((simpleRatingBar, rating, fromUser) -> {
					if (fromUser) {
						callSpeakerRating(position, rating);
					}
				});

				// A row tap opens person details with a request code and extra flags that depend
				// on comingfrom and contextParam. Outside myaccount it first records the index in
				// People.listClickPosition.
				myholder.listRow.setOnClickListener(view -> {
					try {
						if (NetworkCheck.CheckNetwork(context)) {
							if (comingfrom.equalsIgnoreCase("myaccount")) {
								PeopleMethods.callPersonDetails(context,
										peoples.get(position).getPersonId(),
										peoples.get(position).getCompanyId(), 3, null, false);
							} else {
								People.listClickPosition = position;
								if (comingfrom.equals("companyprofile")
										|| comingfrom.equals("company")) {
									PeopleMethods.callPersonDetails(
											context,
											peoples.get(position).getPersonId(), peoples
													.get(position).getCompanyId(), 25, null);
								} else {
									// On certain build types, speaker lists pass false as the
									// final flag, where other lists pass true.
									if ((BuildConfig.BUILDTYPE==BuildType.MILKEN || BuildConfig.BUILDTYPE==BuildType.ADA)&&  contextParam.equals(
											"speaker")) {
										PeopleMethods.callPersonDetails(context, peoples.get(position).getPersonId(), peoples.get(position).getCompanyId(), 1, null, rootView,false);
									} else {
										PeopleMethods.callPersonDetails(context, peoples.get(position).getPersonId(), peoples.get(position).getCompanyId(), 1, null, rootView,true);
									}
								}
							}
						} else {
							Utils.showNetworkOfFAlert(context);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				});

				/* Patron Type Icon */
				if (BuildConfig.BUILDTYPE==BuildType.CNSSummit || BuildConfig.BUILDTYPE==BuildType.DTRA) {
					if (peoples.get(position).getRefRegPersonId() != null) {
						if (peoples.get(position).getRefRegPersonId().trim().equals("1")) {
							myholder.patron_icon.setImageResource(R.drawable.premier_patron_icon);
							myholder.patron_icon.setVisibility(View.VISIBLE);
						} else if (peoples.get(position).getRefRegPersonId().trim().equals("2")) {
							myholder.patron_icon.setImageResource(R.drawable.executive_patron_icon);
							myholder.patron_icon.setVisibility(View.VISIBLE);
						} else if (peoples.get(position).getRefRegPersonId().trim().equals("3")) {
							myholder.patron_icon.setImageResource(R.drawable.patron_icon);
							myholder.patron_icon.setVisibility(View.VISIBLE);
						} else {
							myholder.patron_icon.setVisibility(View.GONE);
						}
					}else {
						myholder.patron_icon.setVisibility(View.GONE);
					}
				}else {
					myholder.patron_icon.setVisibility(View.GONE);

				}


				/**
				 * Attendee participation badge (IN PERSON / VIRTUAL) in list view
				 */
				if (ConfPrefData.isAttendeeParticipationBadge(context) && UservaluesModel.getLoginUserValues().isHybridEvent && !mIsInGridView) {
					myholder.virtual_attendee_txt.setVisibility(View.VISIBLE);
					if (peoples.get(position).isVirtualUser()) {
						myholder.virtual_attendee_txt.setText("VIRTUAL");
						Utils.setBGColorFilter(myholder.virtual_attendee_txt);
					} else {
						myholder.virtual_attendee_txt.setText("IN PERSON");
						Utils.setBlueBGColorFilter(myholder.virtual_attendee_txt);
					}
				} else {
					myholder.virtual_attendee_txt.setVisibility(View.GONE);
				}

				//showing options for Connecting in grid view
				if (mIsInGridView) {
					// Grid rows get a button labelled "Connect" when meetings or messages are
					// enabled, and "Actions" otherwise. It follows the same self and showOptions
					// rules as the list arrow.
					if (showOptions
							&& !peoples.get(position).getPersonId().trim()
							.equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
						if (UservaluesModel.getAppSettings() != null && (UservaluesModel.getAppSettings().isMeetingsEnabled() || UservaluesModel.getAppSettings().isMessagesEnabled())) {
							myholder.actions.setText("Connect");
						} else {
							myholder.actions.setText("Actions");
						}
						myholder.actions.setVisibility(View.VISIBLE);
						Utils.setBlueBGColorFilter(myholder.actions);
						myholder.actions.setOnClickListener(view -> {
							if (NetworkCheck.CheckNetwork(context)) {
								getpersonChecks(peoples.get(position), position);
							} else {
								Utils.showNetworkOfFAlert(context);
							}
						});
					} else {
						myholder.actions.setVisibility(View.GONE);
					}

					/**
					 * Attendee participation badge in grid view:
					 * text colour differs for In Person and Virtual Attendees.
					 */
					if (ConfPrefData.isAttendeeParticipationBadge(context) && UservaluesModel.getLoginUserValues().isHybridEvent) {
						myholder.virtual_attendee_txt.setVisibility(View.VISIBLE);
						if (peoples.get(position).isVirtualUser()) {
							myholder.virtual_attendee_txt.setText("VIRTUAL");
							myholder.virtual_attendee_txt.setTextColor(ContextCompat.getColor(myholder.virtual_attendee_txt.getContext(), R.color.virtual_text_color));
						} else {
							myholder.virtual_attendee_txt.setText("IN PERSON");
							myholder.virtual_attendee_txt.setTextColor(ContextCompat.getColor(myholder.virtual_attendee_txt.getContext(), R.color.in_person_text_color));
						}
					} else {
						myholder.virtual_attendee_txt.setVisibility(View.GONE);
					}

				} else {
					myholder.actions.setVisibility(View.GONE);
				}


			} else if (holder instanceof ProfileHeaderViewHolder) {
				// The header shows filter chips only when the host activity is People.
				ProfileHeaderViewHolder headerViewHolder = (ProfileHeaderViewHolder) holder;
				if (context != null ) {
					if (context instanceof People) {
						((People) context).addChipFilter(headerViewHolder, People.advSrchSelValues);
					}
				}
				// A count of 1 means only the header exists, so an empty-state message is chosen.
				// For People, active search values win over the speaker, manageInterests and
				// default texts. Every branch hides the tip layout.
				if (getItemCount() == 1) {
					headerViewHolder.nodataLay.setVisibility(View.VISIBLE);

					if (context instanceof People) {
						if (((People) context).hasSearchValues()) {
							headerViewHolder.noDataTxtView.setText(StringsModel.getStrings().optString(
									StringsModel.no_data_found));
							headerViewHolder.tipLay.setVisibility(View.GONE);
						} else if (contextParam.equalsIgnoreCase("speaker")) {
							headerViewHolder.noDataTxtView.setText(StringsModel.getStrings().optString(
									StringsModel.no_speakers_found));
							headerViewHolder.tipLay.setVisibility(View.GONE);
						} else if(comingfrom.equals("manageInterests")){
							headerViewHolder.noDataTxtView.setText(StringsModel.getStrings().optString(
									StringsModel.nodatafound));
							headerViewHolder.tipLay.setVisibility(View.GONE);
						}else {
							headerViewHolder.noDataTxtView.setText(StringsModel.getStrings().optString(
									StringsModel.thr_no_people_found));
							headerViewHolder.tipLay.setVisibility(View.GONE);
						}
					} else if (context instanceof PeopleIamFollowing) {
						headerViewHolder.noDataTxtView.setText(StringsModel.getStrings().optString(
								StringsModel.not_yet_follow));
						headerViewHolder.tipLay.setVisibility(View.GONE);
					} else {
						headerViewHolder.noDataTxtView
								.setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
						headerViewHolder.tipLay.setVisibility(View.GONE);
					}
				} else {
					headerViewHolder.nodataLay.setVisibility(View.GONE);
				}

				/**
				 * *-------------------------------------- Complete Profile ----------------------------------*
				 */
				if (comingfrom.equalsIgnoreCase("people") && !contextParam.equalsIgnoreCase("speaker")) {
					if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3956")) {
						headerViewHolder.cypLayout.setVisibility(View.GONE);
					} else if (ConfPrefData.isUsersCanEditPersonalProfile(context)
							&& !profileCompleteViewModel.isProfileCompleted.getValue() &&
							!profileCompleteViewModel.isProfileCMCloseClicked.getValue()) {
						headerViewHolder.cypLayout.setVisibility(View.VISIBLE);
						headerViewHolder.cypClose.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Storing the close in the activity-scoped view model keeps the
								// banner hidden on later header binds, not just for this view.
								profileCompleteViewModel.isProfileCMCloseClicked.setValue(true);
								headerViewHolder.cypLayout.setVisibility(View.GONE);
							}
						});
						headerViewHolder.cmpLink.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (NetworkCheck.CheckNetwork(context)) {
									PeopleMethods.callPersonDetails(
											context,
											UservaluesModel.getLoginUserValues().getUserId(),
											UservaluesModel.getLoginUserValues().getFkCompanyId(), 37,
											null);
								} else {
									Utils.showNetworkOfFAlert(context);
								}
							}
						});
						headerViewHolder.cypHelp.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// Opens the profile-completeness help notes. Unlike the link
								// above, it runs without a network check.
								PeopleMethods.callGetProfileCompletenessHelpNotes(context, true, false);
							}
						});
					} else {
						headerViewHolder.cypLayout.setVisibility(View.GONE);
					}
				} else {
					headerViewHolder.cypLayout.setVisibility(View.GONE);
				}
				/**
				 * *-------------------------------------- End Complete Profile ----------------------------------*
				 */
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* Update speaker Rating */
	private void callSpeakerRating(final int pos, float rating) {
		// Chooses INSERT when no rating is stored and UPDATE otherwise. For example, a stored 0
		// with 4 stars tapped sends INSERT with rating 4, and a stored 3 sends UPDATE. The float
		// is cast to int, so 3.5 stars is sent as 3. On success the server's returned Rating
		// replaces the local one. Any non-null reply triggers a rebind, which resets the bar to
		// the stored value when the update failed.
		String action = "INSERT";
		if (peoples.get(pos).getRating() == 0) {
			action = "INSERT";
		} else {
			action = "UPDATE";
		}
		if (NetworkCheck.CheckNetwork(context)) {
			try {
				Utils.showProgessBar(context, true);
				JSONObject jobj = new JSONObject();
				jobj.put("speakerId", peoples.get(pos).getPersonId());
				jobj.put("newsandEventsId", 0);
				jobj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
				jobj.put("rating", (int) rating);
				jobj.put("transType", action);

				RESTServiceCall.callPostMethod(context, "Agenda/InsertSessionSpeakerRating", jobj, new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String error, JSONObject jobj) {
						Utils.showProgessBar(context, false);
						if (error != null) {
							Utils.showAlertDialog(context, error);
						} else {
							if (jobj != null) {
								JSONObject resultData = jobj
										.optJSONObject("ResultData");
								if (resultData != null) {
									if (resultData.optString("ResultMessage").equalsIgnoreCase("success")) {

										peoples.get(pos).setRating(resultData.optInt("Rating"));

									}
								}
								notifyDataSetChanged();
							}
						}

					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				Utils.showToast(context, StringsModel.getValue(StringsModel.error_while_submiting));
			}
		} else
			Utils.showNetworkOfFAlert(context);
	}

	/**
	 * Builds the per-person options dialog. The favourite and follow labels reflect flags just
	 * refreshed by getpersonChecks, and each action dismisses the dialog before acting. Visibility
	 * of the message, meeting, favourite, follow, note and speed-networking entries is adjusted
	 * after show(), on the same dialog views.
	 */
	private void showMoreOptions(final People_BO person, final int position) {
		final MyDialog dialog = new MyDialog(context);
		dialog.setTitle(person.getPersonName());
		dialog.setContentView(R.layout.people_options);
		TextView downloadVCard=(TextView) dialog.findViewById(R.id.downloadVCard);
		if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDownloadVcard()) {
			downloadVCard.setText(StringsModel.getValue(StringsModel.download_vcard));
			downloadVCard.setVisibility(View.VISIBLE);
		} else {
			downloadVCard.setVisibility(View.GONE);

		}
		final TextView requestMetting = (TextView) dialog.findViewById(R.id.requestMetting);
		final TextView speedNetworking = (TextView) dialog.findViewById(R.id.speedNetworking);
		final TextView sendMsg = (TextView) dialog.findViewById(R.id.sendMessage);
		final TextView fav = (TextView) dialog.findViewById(R.id.fav);
		if (person.isProspect()) {
			fav.setText(StringsModel.getValue(StringsModel.remove_favorites_list));
			fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_remove_fav, 0, 0, 0);
		} else {
			fav.setText(StringsModel.getValue(StringsModel.add_favorites_list));
			fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_add_fav, 0, 0, 0);
		}
		final TextView follow = (TextView) dialog.findViewById(R.id.follow);
		if (person.isFollow()) {
			follow.setText(StringsModel.getValue(StringsModel.unfollow));
		} else {
			follow.setText(StringsModel.getValue(StringsModel.follow));
		}
		final TextView note = (TextView) dialog.findViewById(R.id.note);
		final View like = dialog.findViewById(R.id.likeView);
		like.setVisibility(View.GONE);
		requestMetting.setText(StringsModel.getValue(StringsModel.request_meeting));
		sendMsg.setText(StringsModel.getValue(StringsModel.send_message));
		note.setText(StringsModel.getValue(StringsModel.add_a_note));


		downloadVCard.setOnClickListener(v -> {
			dialog.dismiss();
			// The vCard proceeds only when Utils.checkProfileVisibility returns false. On
			// Marshmallow and later it goes through the contacts permission check and records the
			// row index. On older runtimes it fetches the vCard directly.
			if (!Utils.checkProfileVisibility(context)) {
				if (NetworkCheck.CheckNetwork(context)) {
					if (Utils.hasMarshmallow()) {
						People.listClickPosition = position;
						checkContactPenmissionEnabled(
								peoples.get(position));
					} else
						PeopleMethods.callGetPersonVCard(
								peoples.get(position),
								context);
				} else
					Utils.showNetworkOfFAlert(context);
			}
		});
		requestMetting.setOnClickListener(v -> {
			dialog.dismiss();
			PeopleMethods.callReQMeeting(context, person, position);
		});
		sendMsg.setOnClickListener(v -> {
			dialog.dismiss();
			PeopleMethods.callSendMsg(context, position, person);
		});
		fav.setOnClickListener(v -> {
			dialog.dismiss();
			callAddToFav(position);
		});
		follow.setOnClickListener(v -> {
			dialog.dismiss();
			callFollow(position);
		});
		note.setOnClickListener(v -> {
			dialog.dismiss();
			if (NetworkCheck.CheckNetwork(context)) {
				NotesMethods.callGetNotesByEntityType(context,
						peoples.get(position).getPersonId(), "PERSON", peoples.get(position).getPersonName(), false, null);
			} else
				Utils.showNetworkOfFAlert(context);
		});
		speedNetworking.setOnClickListener(v -> {
			dialog.dismiss();
			// Speed networking is allowed only when the person has no special meeting yet.
			// Otherwise it alerts, falling back to fixed English text when the localized string is
			// empty.
			if (person.getSpecialMeetingCount() == 0) {
				PeopleMethods.callSpeedNetworking(context, person, position);
			} else {
				Utils.showAlertDialog(context,
						StringsModel.getValue(StringsModel.alert_one_meeting_allowed_person).length() > 0 ?
								StringsModel.getValue(StringsModel.alert_one_meeting_allowed_person) : "Only one meeting allowed for a person.");
			}
		});

		// The dialog is always built but shown only when options exist and the person is not the
		// logged-in user.
		if (showOptions
				&& !peoples.get(position).getPersonId().trim()
				.equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
			dialog.show();
		}

		// Messaging is hidden by the profile visibility check or when messages are disabled.
		// Outside two build types it is also hidden when the person's restrict alert is "na". A
		// lite event then forces it visible again, overriding these rules.
		if (Utils.checkProfileVisibilityWithoutAlert() || (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isMessagesEnabled())) {
			sendMsg.setVisibility(View.GONE);
		} else if (BuildConfig.BUILDTYPE!=BuildType.CNSSummit && BuildConfig.BUILDTYPE!=BuildType.DTRA
				&& person.getMessageRestrictAlert().equalsIgnoreCase("na")) {
			sendMsg.setVisibility(View.GONE);
		}
		if (com.renveLia.Utils.checkLite()) {
			if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().isLiteEvent) {
				sendMsg.setVisibility(View.VISIBLE);
			}
		}

		// Meeting requests are hidden by the same kind of rules. Outside two build types they are
		// also hidden when the app-level restrict alert is "na" and the user's canRequestMeeting
		// is "false".
		if (Utils.checkProfileVisibilityWithoutAlert() || (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isMeetingsEnabled())) {
			requestMetting.setVisibility(View.GONE);
		} else {
			if (BuildConfig.BUILDTYPE!=BuildType.CNSSummit && BuildConfig.BUILDTYPE!=BuildType.DTRA
					&& person.getMeetingRestrictAlert().equalsIgnoreCase("na")) {
				requestMetting.setVisibility(View.GONE);
			} else if (BuildConfig.BUILDTYPE!=BuildType.CNSSummit && BuildConfig.BUILDTYPE!=BuildType.DTRA && UservaluesModel.getAppSettings().getMeetingRestrictAlert()
					.equalsIgnoreCase("na")
					&& UservaluesModel
					.getLoginUserValues().getCanRequestMeeting()
					.equalsIgnoreCase("false")) {
				requestMetting.setVisibility(View.GONE);
			}
		}

		if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isFavoritesEnabled()) {
			fav.setVisibility(View.GONE);
		}
		if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isFollowEnabled()) {
			follow.setVisibility(View.GONE);
		}
		if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isNotesEnabled()) {
			note.setVisibility(View.GONE);
		}
		// For a key contact, in one specific conference and menu id, the speed-networking entry
		// takes the request-meeting label and replaces the normal meeting entry.
		if (peoples.get(position).isKeyContact() && UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3882") && Utils.CURRENT_MENU.getMenuId()==313){
			speedNetworking.setVisibility(View.VISIBLE);
			speedNetworking.setText(StringsModel.getValue(StringsModel.request_meeting));
			requestMetting.setVisibility(View.GONE);
		}else {
			speedNetworking.setVisibility(View.GONE);

		}
	}

	/**
	 * Toggles a person's favourite status. An existing prospect gets a removal confirmation and a
	 * call with "0","2". A non-prospect opens AddtoProspectsDialog. The user's own row only gets a
	 * toast. Removal success is a case-insensitive substring match on "success", while addition
	 * needs the exact string, ignoring case.
	 */
	void callAddToFav(final int i) {

		if (!peoples.get(i).getPersonId().trim()
				.equals(UservaluesModel.getLoginUserValues().getUserId())
				&& peoples.get(i).isProspect()) {
			MyAlertUtils.showConfirmationAlert(
					context,
					StringsModel.getValue(StringsModel.prompt_remove_fav_msg),
					null, null, 0, new MyAlertListener() {

						@Override
						public void posBtnClicked() {
							if (NetworkCheck.CheckNetwork(context))
								PeopleMethods.callManagePersonFavorite(
										context,
										peoples.get(i).getPersonId(),
										"0",
										"2",
										new AsyncDoneListener() {

											@Override
											public void onComplete(
													String strRes) {
												if (strRes.toLowerCase(Locale.getDefault())
														.contains("success")) {
													// In manageInterests mode the same person can appear
													// under several interests, so every row with that
													// personId is updated.
													if (comingfrom.equalsIgnoreCase("manageInterests")) {
														for (int j = 0; j < peoples.size(); j++) {
															if (peoples.get(j).getPersonId().equals(peoples.get(i).getPersonId())) {
																peoples.get(j).setProspect(false);
															}
														}
													} else if (contextParam.equalsIgnoreCase("peopleprospects")) {
														// On the favourites list an unfavourited person is
														// removed. When the list empties, the activity's own
														// no-data and tip views are filled and shown.
														peoples.remove(i);


														if (peoples.size() == 0) {
															context
																	.findViewById(R.id.nodataLayout)
																	.setVisibility(View.VISIBLE);
															((TextView) context
																	.findViewById(R.id.nodataTextView))
																	.setText(StringsModel.getValue(StringsModel.nodata_text_favorite_people));
															((TextView) context
																	.findViewById(R.id.tipTextView))
																	.setText(StringsModel.getValue(StringsModel.tip_favorite_people));
															((TextView) context
																	.findViewById(R.id.tipTxt))
																	.setText(StringsModel.getValue(StringsModel.tip));

															context
																	.findViewById(R.id.layout_tip)
																	.setVisibility(View.VISIBLE);
														}
													} else {
														peoples.get(i).setProspect(false);
													}
													notifyDataSetChanged();
												}
											}
										});
							else
								Utils.showToast(
										context,
										StringsModel.getValue(StringsModel.network_alert_message));
						}

						@Override
						public void negBtnClicked() {

						}
					});

		} else if (!peoples.get(i).getPersonId().trim()
				.equals(UservaluesModel.getLoginUserValues().getUserId())) {
			// The dialog receives the person id, origin and title through static fields, assigned
			// before it is constructed.
			AddtoProspectsDialog.InviteId = (peoples
					.get(i).getPersonId());
			AddtoProspectsDialog.cmngFrom = "people";
			AddtoProspectsDialog.titleName = (peoples.get(i).getFirstName());
			new AddtoProspectsDialog(context, new AsyncDoneListener() {

				@Override
				public void onComplete(String strRes) {
					if (strRes != null && strRes.equalsIgnoreCase("success")) {
						if (comingfrom.equalsIgnoreCase("manageInterests")){
							for (int j = 0; j < peoples.size(); j++){
								if (peoples.get(j).getPersonId().equals(peoples.get(i).getPersonId())){
									peoples.get(j).setProspect(true);
								}
							}
						}else {
							peoples.get(i).setProspect(true);
						}

						notifyDataSetChanged();
					}
				}
			}).show();
		} else {
			Utils.showToast(context, StringsModel.getValue(StringsModel.prospectssame));

		}

	}

	/**
	 * Follow and unfollow use action codes "1" and "2" in managePersonFollow. Unfollowing from
	 * myaccount skips the confirmation. Every other path confirms first, and the user's own row
	 * only gets a toast.
	 */
	void callFollow(final int i) {

		if (!peoples.get(i).getPersonId().trim()
				.equals(UservaluesModel.getLoginUserValues().getUserId())) {
			if (peoples.get(i).isFollow()) {

				if(comingfrom.equalsIgnoreCase("myaccount")){
					if (NetworkCheck.CheckNetwork(context)) {
						managePersonFollow("2",i);
					} else
						Utils.showNetworkOfFAlert(context);

				}else {
					MyAlertUtils.showConfirmationAlert(
							context,
							StringsModel.getValue(StringsModel.alert_unfollow_person_msg),
							null, null, 0, new MyAlertListener() {

								@Override
								public void posBtnClicked() {
									if (NetworkCheck.CheckNetwork(context))
										managePersonFollow("2",i);
									else
										Utils.showNetworkOfFAlert(context);
								}

								@Override
								public void negBtnClicked() {
									// nothing
								}
							});
				}

			} else {
				MyAlertUtils.showConfirmationAlert(
						context,
						StringsModel.getValue(StringsModel.alert_follow_person_msg),
						null, null, 0, new MyAlertListener() {

							@Override
							public void posBtnClicked() {
								if (NetworkCheck.CheckNetwork(context)) {
									managePersonFollow("1", i);
								} else
									Utils.showNetworkOfFAlert(context);
							}

							@Override
							public void negBtnClicked() {
								// nothing
							}
						});
			}

		} else {
			Utils.showToast(context, StringsModel.getValue(StringsModel.followsamealert));
		}
	}

	/**
	 * Posts the follow change and, on a reply whose ResultMessage contains "success", toasts
	 * DisplayMessage. manageInterests updates all matching rows, myaccount removes the row
	 * (showing the no-data layout once empty), and other lists flip the single row's flag. A
	 * non-success reply shows DisplayMessage in an alert.
	 */
	void managePersonFollow(final String action, final int i) {
		try {
			Utils.showProgessBar(context, true);

			JSONObject jobj = new JSONObject();
			jobj.put("fromPersonId", UservaluesModel.getLoginUserValues()
					.getUserId());
			jobj.put("toPersonId", peoples.get(i).getPersonId());
			jobj.put("action", action);

			RESTServiceCall.callPostMethod(context, "People/ManagePersonFollow", jobj, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String error, JSONObject jobj) {
					Utils.showProgessBar(context, false);
					if (error != null) {
						Utils.showAlertDialog(context, error);
					} else {
						if (jobj != null && jobj.optJSONObject("ResultData") != null) {
							if (jobj.optJSONObject("ResultData")
									.optString("ResultMessage").toLowerCase(Locale.getDefault())
									.contains("success")) {
								Utils.showToast(
										context,
										jobj.optJSONObject("ResultData")
												.optString("DisplayMessage"));

								if (comingfrom.equals("manageInterests")) {
									for (int j = 0; j < peoples.size(); j++) {
										if (peoples.get(j).getPersonId().equals(peoples.get(i).getPersonId())) {
											if (action.equalsIgnoreCase("1")) {
												peoples.get(j).setFollow(true);
											} else {
												peoples.get(j).setFollow(false);
											}
										}
									}
								} else if (comingfrom.equals("myaccount")) {
									peoples.remove(i);
									if (peoples.size() == 0) {
										context
												.findViewById(R.id.nodataLayout)
												.setVisibility(View.VISIBLE);
										((TextView) context
												.findViewById(R.id.nodataTextView))
												.setText(StringsModel.getValue(StringsModel.not_yet_follow));
									}
								} else {
									if (action.equalsIgnoreCase("1")) {
										peoples.get(i).setFollow(true);
									} else {
										peoples.get(i).setFollow(false);
									}
								}
								notifyDataSetChanged();
							} else {
								Utils.showAlertDialog(
										context,
										jobj.optJSONObject("ResultData")
												.optString("DisplayMessage"));
							}
						}
					}

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the vCard only when both write and read contacts permissions are held. Otherwise it
	 * requests both and does nothing more here; the host activity receives the result under
	 * MY_PERMISSIONS_REQUEST_CONTACT.
	 */
	void checkContactPenmissionEnabled(People_BO people) {
		if (ContextCompat.checkSelfPermission(context,
				permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,
				permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
			PeopleMethods.callGetPersonVCard(people, context);
		} else {

			ActivityCompat.requestPermissions(context, new String[]{
					permission.WRITE_CONTACTS,
					permission.READ_CONTACTS},
					MY_PERMISSIONS_REQUEST_CONTACT);
		}
	}

	/**
	 * Fetches meeting counts, favourite, follow, like and send permissions for one person and
	 * writes them onto the passed People_BO. Callers pass the list element itself, so the row data
	 * updates too. The options dialog opens only after a reply with a Data object.
	 */
	private void getpersonChecks(final People_BO people, final int i) {
		Utils.showProgessBar(context, true);
		String url = "People/GetpersonChecks?currentUserId=" + UservaluesModel.getLoginUserValues().getUserId()
				+ "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" +
				people.getPersonId();
		RESTServiceCall.callGETMethod(context, url, null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String error, JSONObject jobj) {
				try {
					Utils.showProgessBar(context, false);
					if (error != null) {
						Utils.showAlertDialog(context, error);
					} else {
						if (jobj != null && jobj.optJSONObject("ResultData") != null) {
							jobj = jobj.optJSONObject("ResultData")
									.optJSONObject("Data");
							if (jobj != null) {
								people.setRequestedCount(jobj
										.optInt("RequestedCount"));
								people.setReceivedCount(jobj
										.optInt("ReceivedCount"));
								people.setConfirmedCount(jobj
										.optInt("ConfirmedCount"));
								people.setProspect(jobj
										.optBoolean("Prospect"));
								people.setFollow(jobj
										.optBoolean("IsPersonFollow"));
								people.setLiked(jobj
										.optBoolean("IsPersonLike"));
								people.setCanSendMessage(jobj.optBoolean("CanSendMessage"));
								people.setCanSendMeeting(jobj.optBoolean("CanSendMeeting"));
								// Null restrict alerts become empty strings, so the "na"
								// comparisons in showMoreOptions and below never meet null.
								people.setMeetingRestrictAlert(jobj.isNull("MeetingRestrictAlert") ? "" :
										jobj.optString("MeetingRestrictAlert"));
								people.setMessageRestrictAlert(jobj.isNull("MessageRestrictAlert") ? "" :
										jobj.optString("MessageRestrictAlert"));
								PlanAMeetingPref.setRequestCount(context, UservaluesModel.getLoginUserValues().getUserId(), jobj.optInt("PlanAMeetingRequestedMeetingCount"));
								// On two build types a restrict alert of "na" is replaced by a
								// localized explanation. showMoreOptions skips its "na" hiding for
								// those builds, so the entries stay visible.
								if ((BuildConfig.BUILDTYPE==BuildType.CNSSummit || BuildConfig.BUILDTYPE==BuildType.DTRA)) {
									if (people.getMeetingRestrictAlert().equalsIgnoreCase("na")) {
										people.setMeetingRestrictAlert(StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
									}
									if (people.getMessageRestrictAlert().equalsIgnoreCase("na")) {
										people.setMessageRestrictAlert(StringsModel.getValue(StringsModel.alertCannotSendMessage_attendee));
									}
								}
								// A null SpecialMeetingCount is stored as 0, which allows speed
								// networking in showMoreOptions.
								people.setSpecialMeetingCount(jobj.isNull("SpecialMeetingCount") ? 0 :
										jobj.optInt("SpecialMeetingCount"));

								showMoreOptions(people, i);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Utils.showToast(context,
							StringsModel.getValue(StringsModel.error_in_retrieving));
				}

			}
		});
	}

	/**
	 * Stores the caller's list reference itself, so the removals done by the callbacks also change
	 * the caller's list. Every row is then rebound.
	 */
	public void setArrayListValues(ArrayList<People_BO> arrContact) {
		peoples = arrContact;
		notifyDataSetChanged();
	}

	/**
	 * Holds the views of both the grid and the list row layouts. Every id looked up here is
	 * dereferenced in the constructor or in bind, so each layout must define all of them.
	 */
	class PeopleViewHolder extends RecyclerView.ViewHolder {
		TextView text, actions, number, separator;
		TextView next, likeCount;
		TextView jobtitle, email, phone, iconLabel, rating, completeProfile, sentalready;
		ImageView icon, unfollowperson, arrowicon;
		RatingBar ratingBar;
		LinearLayout ratingBarLayout;
		LinearLayout badgesLayout;
		LinearLayout listRow;
		ImageView patron_icon;
		TextView virtual_attendee_txt;

		/**
		 * Looks up each view once per holder, applies the shared typefaces from StaticData and
		 * fixed labels from StringsModel, and permanently hides the like count and next views.
		 */
		public PeopleViewHolder(View convertView) {
			super(convertView);
			text = (TextView) convertView.findViewById(R.id.viewedname);
			actions = (TextView) convertView.findViewById(R.id.actions);
			number = (TextView) convertView
					.findViewById(R.id.viewednameandstate);
			next = (TextView) convertView.findViewById(R.id.viewednext);
			icon = (ImageView) convertView.findViewById(R.id.viewedimage);
			unfollowperson = (ImageView) convertView
					.findViewById(R.id.unfollowperson);
			arrowicon = (ImageView) convertView.findViewById(R.id.arrowicon);
			ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar1);
			jobtitle = (TextView) convertView.findViewById(R.id.jobtitle);
			likeCount = (TextView) convertView.findViewById(R.id.likeCount);
			sentalready = (TextView) convertView.findViewById(R.id.sentalready);
			separator = (TextView) convertView.findViewById(R.id.separator);
			email = (TextView) convertView.findViewById(R.id.email);
			phone = (TextView) convertView.findViewById(R.id.phone_number);
			iconLabel = (TextView) convertView.findViewById(R.id.nophoto_label);
			completeProfile = (TextView) convertView.findViewById(R.id.complete_profile);
			ratingBarLayout = convertView.findViewById(R.id.ratingBarLayout);
			badgesLayout = convertView.findViewById(R.id.badges_layout);
			rating=convertView.findViewById(R.id.rating);
			listRow=convertView.findViewById(R.id.listrow);
			patron_icon = convertView.findViewById(R.id.patron_icon);
			virtual_attendee_txt = convertView.findViewById(R.id.virtual_attendee_txt);

			text.setTypeface(StaticData.typeface_bold);
			next.setTypeface(StaticData.typeface_regular);
			actions.setTypeface(StaticData.typeface_regular);
			number.setTypeface(StaticData.typeface_regular);
			jobtitle.setTypeface(StaticData.typeface_italic);
			likeCount.setTypeface(StaticData.typeface_regular);
			sentalready.setTypeface(StaticData.typeface_regular);
			separator.setTypeface(StaticData.typeface_bold);
			email.setTypeface(StaticData.typeface_regular);
			phone.setTypeface(StaticData.typeface_regular);
			completeProfile.setTypeface(StaticData.typeface_regular);
			iconLabel.setTypeface(StaticData.typeface_bold);
			virtual_attendee_txt.setTypeface(StaticData.typeface_regular);
			completeProfile.setText(StringsModel.getValue(StringsModel.cmplt_my_profile));
			sentalready.setText(StringsModel.getValue(StringsModel.message_sent));
			rating.setText(StringsModel.getValue(StringsModel.rating));
			likeCount.setVisibility(View.GONE);
			next.setVisibility(View.GONE);
			virtual_attendee_txt.setVisibility(View.GONE);
		}
	}
}
