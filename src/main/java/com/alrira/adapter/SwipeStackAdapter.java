/*
 * Feeds a swipe stack of notification cards, picking each card's layout in getView from the eType
 * string on its Card_Bo. A "-1" card is a placeholder, "SocialFeedSponsor" is a full-image sponsor
 * card, and every other type fills the shared text-and-buttons layout. Accept and cancel taps go
 * through callCardTypes, which opens an activity, dialog or network call for that type and then
 * calls disableSwipCards to auto-swipe the top card a second later. The meeting buttons instead
 * hand a MeetingBO to the host activity, which the constructor casts to the swipe listener
 * interface.
 */
package com.alrira.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.alrira.BusinessCardActions;
import com.alrira.BusinesscardActivity;
import com.alrira.Jamsdependices.SwipeStackActions;
import com.alrira.Jamsdependices.SwipeStackActionsTwoPointO;
import com.alrira.Meetingdetails;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Card_Bo;
import com.alrira.bo.MeetingBO;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

public class SwipeStackAdapter extends BaseAdapter {
	
	/**
	 * Used to inflate views and start activities, and cast to AppCompatActivity where a fragment
	 * manager or BusinessCardActions needs one.
	 */
	private Activity context;
	/**
	 * Live list behind the adapter; setData and addCards replace the reference rather than copying
	 * into it.
	 */
	private List<Card_Bo> mData;
	/**
	 * Receives the accept, decline and more taps of meeting cards; it is the host activity itself.
	 */
	private SwipeStackActionsTwoPointO.SwipeStackActionsListener swipeStackActionMeetingListener = null;


	/**
	 * Side list filled by addCardtoLast and made live by addCards, after which both fields point
	 * at the same list object, so later addCardtoLast calls change the displayed list without a
	 * notify.
	 */
	public List<Card_Bo> mData__ = new ArrayList<>();
	/**
	 * Tags passed to callCardTypes to say which button was tapped; only the BusinessCard and Group
	 * branches read them.
	 */
	public final static String ACCEPT = "ACCEPT";
	public final static String DECLINE = "DECLINE";

	public SwipeStackAdapter(Activity context, List<Card_Bo> data) {
		this.context = context;
		// The cast throws ClassCastException if the activity does not implement the listener; only
		// a null context leaves the field null, which the click handlers check for.
		this.swipeStackActionMeetingListener = (SwipeStackActionsTwoPointO.SwipeStackActionsListener)context;
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}
	
	/**
	 * Swaps in the cards collected by addCardtoLast and redraws the stack.
	 */
	public void addCards(){
		this.mData = mData__;
		notifyDataSetChanged();
	}

	public void setData(List<Card_Bo> data){
		this.mData = data;
		notifyDataSetChanged();
	}

	/**
	 * Copies the card after the given position, not the card at it: position 3 adds mData.get(4),
	 * and the last position throws IndexOutOfBoundsException.
	 */
	public void addCardtoLast(int position){
		mData__.add(mData.get(position + 1));
	}

	@Override
	public Card_Bo getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the index, so ids do not stay with a card after setData or addCards.
		return position;
	}
	
	@SuppressLint({ "InflateParams", "ViewHolder", "NewApi" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled view arrives with the visibilities, texts and listeners of the card it last
		// showed, so each branch below sets the state it relies on.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.cards_row, parent, false);
		}
		
		ImageView spImage = (ImageView) convertView.findViewById(R.id.card_sp_image);

		
		final Card_Bo cBo = getItem(position);
		// geteType must be non-null, or this throws. The placeholder image depends on whether the
		// host is MyMeetingsActivity.
		if(cBo.geteType().equals("-1")){
			if(context instanceof MyMeetingsActivity){
				convertView.findViewById(R.id.dummyLay).setVisibility(View.VISIBLE);
				((ImageView) convertView.findViewById(R.id.delete_card)).setImageResource(R.drawable.swipestackimg);
			}else {
				convertView.findViewById(R.id.dummyLay).setVisibility(View.VISIBLE);
				((ImageView) convertView.findViewById(R.id.delete_card)).setImageResource(R.drawable.swipestackdelet);
			}
			spImage.setVisibility(View.GONE);
		}else {
			// Sponsor card: the message holds the image to load, the slot time is the label under
			// it, and the subject is the link it opens.
			if(cBo.geteType().equals("SocialFeedSponsor")){
				convertView.findViewById(R.id.dummyLay).setVisibility(View.GONE);
				spImage.setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.TypeText).setVisibility(View.GONE);
				convertView.findViewById(R.id.topGrayView).setVisibility(View.GONE);
				convertView.findViewById(R.id.card_inner_lay).setVisibility(View.GONE);

				// A blank or whitespace-only message falls back to the empty-photo drawable.
				if (cBo.getMessage().trim().length() > 0) {
					MyImageUtils.loadImage(context, cBo.getMessage(), R.drawable.empty_photo_jams, spImage);
				} else {
					spImage.setImageResource(R.drawable.empty_photo_jams);
				}

				LinearLayout actionsLayout = (LinearLayout) convertView.findViewById(R.id.actionslayout);
				actionsLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				actionsLayout.setWeightSum(1);
				TextView acceptText = (TextView) convertView.findViewById(R.id.acceptText);
				acceptText.setTypeface(StaticData.typeface_regular);
				acceptText.setText(cBo.getSlotTime());
				// The label turns blue and clickable only when a subject exists; otherwise it is
				// drawn black.
				if (cBo.getSubject() != null && cBo.getSubject().length() > 0) {
					acceptText.setTextColor(ContextCompat.getColor(context, R.color.blue));
					acceptText.setOnClickListener(v -> {
						if (cBo.getSubject() != null && cBo.getSubject().length() > 0) {
							if (NetworkCheck.CheckNetwork(context)) {
								Utils.openAndTrackSponsorLink(context, cBo.getSubject(), cBo.getSlotTime());
							} else {
								Utils.showNetworkOfFAlert(context);
							}
						}
					});
				} else {
					acceptText.setTextColor(ContextCompat.getColor(context, R.color.black));
				}
			}else {
				// Regular notification card: one layout whose name, date, photo and buttons are
				// switched on or off per type.
				convertView.findViewById(R.id.dummyLay).setVisibility(View.GONE);
				spImage.setVisibility(View.GONE);

				View dividerview = convertView.findViewById(R.id.dividerview);
				ImageView peopleIcon = (ImageView) convertView.findViewById(R.id.peopleIcon);
				TextView nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
				TextView nameText = (TextView) convertView.findViewById(R.id.nameText);
				TextView companyNameText = (TextView) convertView.findViewById(R.id.companyNameText);
				TextView dateText = (TextView) convertView.findViewById(R.id.dateText);
				TextView timeslotText = (TextView) convertView.findViewById(R.id.timeslotText);
				TextView TypeText = (TextView) convertView.findViewById(R.id.TypeText);
				TextView declineTxt = (TextView) convertView.findViewById(R.id.declineTxt);
				TextView acceptTxt = (TextView) convertView.findViewById(R.id.acceptTxt);
				TextView moreTxt = (TextView) convertView.findViewById(R.id.moreTxt);
				TextView cancelText = (TextView) convertView.findViewById(R.id.cancelText);
				TextView acceptText = (TextView) convertView.findViewById(R.id.acceptText);
				LinearLayout actionsLayout = (LinearLayout) convertView.findViewById(R.id.actionslayout);
				LinearLayout iconLayout = (LinearLayout) convertView.findViewById(R.id.iconLayout);
				RelativeLayout iconmainLayout = (RelativeLayout) convertView.findViewById(R.id.iconmainLayout);
				// Clears the cancel label and restores the default accept label and colour a
				// recycled view may have changed.
				cancelText.setText("");
				acceptText.setText(StringsModel.getValue(StringsModel.accept_btn));
				acceptText.setTextColor(ContextCompat.getColor(context, R.color.blue));

				TextView vcard_msg_text = (TextView) convertView.findViewById(R.id.vcard_msg_text);

				nameText.setTypeface(StaticData.typeface_bold);
				companyNameText.setTypeface(StaticData.typeface_regular);
				dateText.setTypeface(StaticData.typeface_regular);
				timeslotText.setTypeface(StaticData.typeface_regular);
				TypeText.setTypeface(StaticData.typeface_regular);
				vcard_msg_text.setTypeface(StaticData.typeface_regular);
				nophoto_label.setTypeface(StaticData.typeface_bold);
				declineTxt.setTypeface(StaticData.typeface_bold);
				acceptTxt.setTypeface(StaticData.typeface_bold);
				moreTxt.setTypeface(StaticData.typeface_bold);
				cancelText.setTypeface(StaticData.typeface_bold);
				acceptText.setTypeface(StaticData.typeface_bold);

				// These four types show a sentence-style headline, with the person's name bolded
				// through Html.fromHtml, instead of a plain name; every other type shows the name
				// alone or hides it when empty.
				if (cBo.geteType().equalsIgnoreCase("Group")
						|| cBo.geteType().equalsIgnoreCase("BusinessCard")
						|| cBo.geteType().equalsIgnoreCase("BusinessCardRequestReceived")
						|| cBo.geteType().equalsIgnoreCase("SocialFeed")) {
					nameText.setTypeface(StaticData.typeface_regular);
					if (cBo.geteType().equalsIgnoreCase("SocialFeed")) {
						nameText.setText(Html.fromHtml("<b>" + cBo.getPersonName() + "</b>" + " from " + cBo.getCompanyName() + " has commented on your post! "));
					} else if (cBo.geteType().equalsIgnoreCase("Group")) {

						String groupName = cBo.getSubject();
						// Group names over 100 characters are cut: a 130-character name becomes
						// its first 100 characters plus " ....".
						if (groupName != null && groupName.length() > 100) {
							groupName = groupName.substring(0, 100) + " ....";
						}
						nameText.setText("You’ve been invited to join " + groupName);
					} else if (cBo.geteType().equalsIgnoreCase("BusinessCard")) {
						nameText.setText(Html.fromHtml("<b>" + cBo.getPersonName() + "</b>" + " from "
								+ cBo.getCompanyName() + " shared a business card with you."));
					} else if (cBo.geteType().equalsIgnoreCase("BusinessCardRequestReceived")) {
						nameText.setText(Html.fromHtml("<b>" + cBo.getPersonName() + "</b>" + " from "
								+ cBo.getCompanyName() + " requested your business card."));
					} else if (cBo.getPersonName().length() > 0) {
						nameText.setText(cBo.getPersonName());
						nameText.setVisibility(View.VISIBLE);
					}
					nameText.setVisibility(View.VISIBLE);
				} else {
					if (cBo.getPersonName().length() > 0) {
						nameText.setText(cBo.getPersonName());
						nameText.setVisibility(View.VISIBLE);
					} else {
						nameText.setVisibility(View.GONE);
					}
				}

				// The same four types hide company, date and slot, because their headline already
				// carries that context.
				if (cBo.geteType().equalsIgnoreCase("Group")
						|| cBo.geteType().equalsIgnoreCase("BusinessCard")
						|| cBo.geteType().equalsIgnoreCase("BusinessCardRequestReceived")
						|| cBo.geteType().equalsIgnoreCase("SocialFeed")) {
					companyNameText.setVisibility(View.GONE);
					dateText.setVisibility(View.GONE);
					timeslotText.setVisibility(View.GONE);
				} else {

					if (cBo.getCompanyName().length() > 0) {
						companyNameText.setText(cBo.getCompanyName());
						companyNameText.setVisibility(View.VISIBLE);
					} else {
						companyNameText.setVisibility(View.GONE);
					}

					if (cBo.getDisplyDate().length() > 0) {
						dateText.setText(cBo.getDisplyDate());
						dateText.setVisibility(View.VISIBLE);
					} else {
						dateText.setVisibility(View.GONE);
					}

					// Comment cards have no slot line.
					if (cBo.geteType().equalsIgnoreCase("PartneringMeetingComment") || cBo.geteType().equalsIgnoreCase("AfterHoursMeetingComment")) {
						timeslotText.setVisibility(View.GONE);
					} else {
						// A preformatted time-zone string wins; otherwise the slot time is shown
						// with the login user's time-zone code appended directly, with no
						// separator added here.
						if (cBo.displayDateTimezone != null && cBo.displayDateTimezone.length() > 0) {
							timeslotText.setText(cBo.displayDateTimezone);
							timeslotText.setVisibility(View.VISIBLE);
						} else if (cBo.getSlotTime().length() > 0) {
							timeslotText.setText(cBo.getSlotTime() + UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplay());
							timeslotText.setVisibility(View.VISIBLE);
						} else {
							timeslotText.setVisibility(View.GONE);
						}
					}
				}


				// Photo order: a non-blank photo GUID loads a circular image, a Group with no
				// photo gets the group drawable, and anything else shows a coloured text label
				// from getPhotoGUIDText.
				if (cBo.getPhotoGuid().trim().length() > 0) {
					MyImageUtils.loadPeopleCircleImage(context, cBo.getPhotoGuid(), R.drawable.nophoto, peopleIcon);
					peopleIcon.setVisibility(View.VISIBLE);
					nophoto_label.setVisibility(View.GONE);
				} else if (cBo.geteType().equalsIgnoreCase("Group")) {
					peopleIcon.setVisibility(View.VISIBLE);
					Glide.with(context).load(R.drawable.no_groups).into(peopleIcon);
					nophoto_label.setVisibility(View.GONE);
				} else {
					peopleIcon.setVisibility(View.GONE);
					nophoto_label.setVisibility(View.VISIBLE);
					Utils.setBackgroundColor(nophoto_label);
					nophoto_label.setText(mData.get(position).getPhotoGUIDText());
				}

				// Resets to a two-slot action bar with only the accept button before the per-type
				// branch adds what it needs.
				vcard_msg_text.setVisibility(View.GONE);
				iconmainLayout.setVisibility(View.GONE);
				cancelText.setVisibility(View.GONE);
				dividerview.setVisibility(View.GONE);
				actionsLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				actionsLayout.setWeightSum(2);
				actionsLayout.setVisibility(View.VISIBLE);

				// Comment cards get "view comments" plus a green reply button, and show the
				// comment text.
				if (cBo.geteType().equalsIgnoreCase("PartneringMeetingComment") || cBo.geteType().equalsIgnoreCase("AfterHoursMeetingComment")) {
					actionsLayout.setWeightSum(2);
					acceptText.setText(StringsModel.getValue(StringsModel.view_comments));
					cancelText.setVisibility(View.VISIBLE);
					dividerview.setVisibility(View.VISIBLE);
					// Falls back to the English label when the localized string is empty.
					String replyText = StringsModel.getValue(StringsModel.reply).length() > 0 ? StringsModel.getValue(StringsModel.reply) : "Reply";
					cancelText.setText(replyText);
					cancelText.setTextColor(Color.parseColor("#18ac00"));
					vcard_msg_text.setVisibility(View.VISIBLE);
					vcard_msg_text.setText(cBo.getMessage());
				} else {
					// Meeting cards hide the action bar with INVISIBLE, which keeps its space, and
					// show the icon layout instead; an email invitation also shows its subject.
					if (cBo.geteType().equalsIgnoreCase("Partnering")
							|| cBo.geteType().equalsIgnoreCase("AfterHours")
							|| cBo.geteType().equalsIgnoreCase("EmailInvitation")) {
						acceptText.setText(StringsModel.getValue(StringsModel.view_meeting_details));
						actionsLayout.setVisibility(View.INVISIBLE);
						convertView.findViewById(R.id.grayView).setVisibility(View.GONE);
						iconmainLayout.setVisibility(View.VISIBLE);
						if (cBo.geteType().equalsIgnoreCase("EmailInvitation")) {
							vcard_msg_text.setVisibility(View.VISIBLE);
							vcard_msg_text.setText(mData.get(position).getSubject());
						}
					} else if (cBo.geteType().equalsIgnoreCase("Message")) {
						actionsLayout.setWeightSum(2);
						acceptText.setText(StringsModel.getValue(StringsModel.view_message_details));
						cancelText.setVisibility(View.VISIBLE);
						dividerview.setVisibility(View.VISIBLE);
						String replyText = StringsModel.getValue(StringsModel.reply).length() > 0 ? StringsModel.getValue(StringsModel.reply) : "Reply";
						cancelText.setText(replyText);
						cancelText.setTextColor(Color.parseColor("#18ac00"));
						vcard_msg_text.setVisibility(View.VISIBLE);
						vcard_msg_text.setText(cBo.getMessage());
					} else if (cBo.geteType().equalsIgnoreCase("BusinessCard")) {
						dateText.setVisibility(View.GONE);
						timeslotText.setVisibility(View.GONE);
						cancelText.setVisibility(View.VISIBLE);
						dividerview.setVisibility(View.VISIBLE);
						acceptText.setText(StringsModel.getValue(StringsModel.view_card_details));
						// Falls back to the English label when the localized string is empty.
						String dacline = StringsModel.getValue(StringsModel.send_my_card_back).length() > 0 ? StringsModel.getValue(StringsModel.send_my_card_back) : "Send My Card Back";
						cancelText.setText(dacline);
						cancelText.setTextColor(Color.parseColor("#18ac00"));
						iconmainLayout.setVisibility(View.GONE);
						actionsLayout.setVisibility(View.VISIBLE);
					} else if (cBo.geteType().equalsIgnoreCase("BusinessCardRequestReceived")) {
						dateText.setVisibility(View.GONE);
						timeslotText.setVisibility(View.GONE);
						cancelText.setVisibility(View.VISIBLE);
						dividerview.setVisibility(View.VISIBLE);
						actionsLayout.setWeightSum(1);
						cancelText.setVisibility(View.GONE);
						dividerview.setVisibility(View.GONE);
						String accept = StringsModel.getValue(StringsModel.share_your_card).length() > 0 ? StringsModel.getValue(StringsModel.share_your_card) : "Share Your Card";
						acceptText.setText(accept);
						cancelText.setTextColor(Color.parseColor("#18ac00"));
						iconmainLayout.setVisibility(View.GONE);
						actionsLayout.setVisibility(View.VISIBLE);
					} else if (cBo.geteType().equalsIgnoreCase("SocialFeed")) {
						// SocialFeed keeps the cancel button hidden from the reset above and uses
						// a one-slot bar.
						actionsLayout.setWeightSum(1);
						acceptText.setText(StringsModel.getValue(StringsModel.view_comments));
					} else if (cBo.geteType().equalsIgnoreCase("Group")) {
						cancelText.setVisibility(View.VISIBLE);
						dividerview.setVisibility(View.VISIBLE);
						cancelText.setText(StringsModel.getValue(StringsModel.decline));
						acceptText.setText(StringsModel.getValue(StringsModel.join_group));
						acceptText.setTextColor(Color.parseColor("#18ac00"));
					}
				}

				TypeText.setText(cBo.getDisplyType());

				// Both buttons dispatch on the card's type in callCardTypes; the tag only tells
				// accept from cancel.
				acceptText.setOnClickListener(v -> callCardTypes(position, ACCEPT));

				cancelText.setOnClickListener(v -> callCardTypes(position, DECLINE));

				// These three buttons send the host activity a MeetingBO built from the card.
				declineTxt.setOnClickListener(v -> {
					if (swipeStackActionMeetingListener != null) {
						swipeStackActionMeetingListener.onMeetingDeclin(getMeetingBo(cBo));
					}
				});

				moreTxt.setOnClickListener(v -> {
					if (swipeStackActionMeetingListener != null) {
						swipeStackActionMeetingListener.onMeetingMore(getMeetingBo(cBo));
					}
				});

				acceptTxt.setOnClickListener(v -> {
					if (swipeStackActionMeetingListener != null) {
						swipeStackActionMeetingListener.onMeetingAccept(getMeetingBo(cBo));
					}
				});
			}
		}

		return convertView;
	}

	/**
	 * Maps card fields onto a new MeetingBO; the sent timestamp fills both the date and the
	 * converted date.
	 */
	private MeetingBO getMeetingBo(Card_Bo card_bo){
		MeetingBO meetingBO = new MeetingBO();
		meetingBO.setMeetingId(card_bo.geteId());
		meetingBO.setCategory(card_bo.geteType());
		meetingBO.setDate(card_bo.getDateTimeSent());
		meetingBO.setConvertedDate(card_bo.getDateTimeSent());
		meetingBO.setSlot(card_bo.getSlotTime());
		meetingBO.setInvitationId(card_bo.getMeetingInvitationId());
		return meetingBO;
	}

	/**
	 * Dispatches a tap by card type. Most branches act only when Utils.checkProfileVisibility
	 * returns false, and the Group branches check the network first.
	 */
	private void callCardTypes(final int position, String TYPE) {
		if (mData.get(position).geteType().equalsIgnoreCase("PartneringMeetingComment") || mData.get(position).geteType().equalsIgnoreCase("AfterHoursMeetingComment")) {
			if(!Utils.checkProfileVisibility(context)) {
				callMeetingDetails(position, "CARDS_COMMENT");
			}
		} else if (mData.get(position).geteType().equalsIgnoreCase("Partnering")
				|| mData.get(position).geteType().equalsIgnoreCase("AfterHours")
				|| mData.get(position).geteType().equalsIgnoreCase("EmailInvitation")) {
			if(!Utils.checkProfileVisibility(context)) {
				callMeetingDetails(position, "CARDS");
			}
		} else if (mData.get(position).geteType().equalsIgnoreCase("Message")) {
			if(!Utils.checkProfileVisibility(context)) {
				callMessages(mData.get(position).geteId(), 0, mData.get(position).getPersonName());
			}
		} else if (mData.get(position).geteType().equalsIgnoreCase("BusinessCard")) {
			if (TYPE.equals(ACCEPT)) {
				if(!Utils.checkProfileVisibility(context)) {
					// BusinesscardActivity reads these static fields, so they must be set before
					// the activity starts.
					BusinesscardActivity.selTab = 0;
					BusinesscardActivity.selFilterType = 0;
					BusinesscardActivity.senderId = mData.get(position).getBussinessCard_ID();
					Intent intent = new Intent(context, BusinesscardActivity.class);
					intent.putExtra("callingActivity", 1);
					context.startActivity(intent);
					disableSwipCards();
				}
			} else {
				// Sends the user's card back and dismisses the card only in onComplete, so the
				// card stays while the request runs.
				new BusinessCardActions((AppCompatActivity) context, new AsyncDoneListener() {
					@Override
					public void onComplete(String strRes) {
						disableSwipCards();
					}
				}).sendMyBusinessCard(mData.get(position).getBussineesCardCount(), mData.get(position).geteId(),mData.get(position).getPersonId());
			}
		} else if (mData.get(position).geteType().equalsIgnoreCase("BusinessCardRequestReceived")) {
			new BusinessCardActions((AppCompatActivity) context,  new AsyncDoneListener() {
				@Override
				public void onComplete(String strRes) {
					disableSwipCards();
				}
			}).sendMyBusinessCard(mData.get(position).getBussineesCardCount(), mData.get(position).geteId(),mData.get(position).getPersonId());
		} else if (mData.get(position).geteType().equalsIgnoreCase("SocialFeed")) {
			Utils.callCommentsFromPushAlert(context, mData.get(position).geteId());
		} else if (mData.get(position).geteType().equalsIgnoreCase("Group")) {
			if (TYPE.equals(ACCEPT)) {
				// Accepting or declining sends "Approved" or "Declined" for the login user and the
				// group id taken from the card.
				if (NetworkCheck.CheckNetwork(context))
					Utils.callJoinOrAcceptGroup(context, UservaluesModel.getLoginUserValues().getUserId(), mData.get(position).geteId(), "Approved", "");
				else
					Utils.showNetworkOfFAlert(context);
			} else {
				if (NetworkCheck.CheckNetwork(context))
					Utils.callJoinOrAcceptGroup(context, UservaluesModel.getLoginUserValues().getUserId(), mData.get(position).geteId(), "Declined", "");
				else
					Utils.showNetworkOfFAlert(context);
			}
		}
		// Every type except the two business-card types is dismissed here, even when the profile
		// check or network check stopped the action; the business-card types dismiss in their own
		// branches above.
		if (( !mData.get(position).geteType().equalsIgnoreCase("BusinessCard")
				&& !mData.get(position).geteType().equalsIgnoreCase("BusinessCardRequestReceived")))
			disableSwipCards();
	}

	/**
	 * Posts on a Handler bound to the calling thread's looper and, after 1000 ms, fires the shared
	 * stack's right-swipe so the handled card leaves the stack. Exceptions from that call are only
	 * printed.
	 */
	private void disableSwipCards(){
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if( SwipeStackActions.swipeStack2 != null) SwipeStackActions.swipeStack2.onViewSwipedToRight();
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}, 1000);
	}

	/**
	 * The type sent to the server drops the "MeetingComment" suffix, so "PartneringMeetingComment"
	 * becomes "Partnering" and "AfterHoursMeetingComment" becomes "AfterHours", while plain
	 * meeting types pass through unchanged.
	 */
	private void callMeetingDetails(int position,final String launchFor) {
		if (NetworkCheck.CheckNetwork(context)) {
			MeetingMethods.callMobile_GetMeetingDetailsById(
					context,
					mData.get(position).geteId(),
					mData
							.get(position)
							.geteType()
							.replace("MeetingComment", ""), new MeetingDetailsAsyncDoneListener() {
				@Override
				public void onComplete(MeetingBO meetingBO) {
					// A null result opens nothing; otherwise static fields on Meetingdetails are
					// set before the launch, and launchFor tells it whether the card was a comment
					// or a meeting.
					if (meetingBO != null) {
						Meetingdetails.participantId = meetingBO.getParticipantId_detail();
						Meetingdetails.cmgfrom = 2;
						Meetingdetails.isFromMySchedule = false;
						Meetingdetails.meetingBo = meetingBO;
						context.startActivity(new Intent(context, Meetingdetails.class).putExtra("launchFor",launchFor));
					}
				}
			});
		} else {
			Utils.showNetworkOfFAlert(context);
		}
	}

	/**
	 *  To call conversations on click of message
	 *
	 *  @param participantId
	 *  @param index
	 *  @param userName
	 */

	private void callMessages(String participantId, int index,String userName) {
		// The cast to AppCompatActivity and any other failure are caught and printed, so in that
		// case no dialog appears. callCardTypes always passes index 0.
		try {
			ConversationsDialog convDialog = new ConversationsDialog(context, participantId, index, userName,false);
			convDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "ConversationsDialog");
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
