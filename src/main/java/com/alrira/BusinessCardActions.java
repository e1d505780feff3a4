/*
 * Shares the logged-in user's business card with another person, choosing a path by how many cards
 * the user has: none leads to a prompt to create one, one is sent directly, and several are
 * fetched so the user can pick one in ChooseVCardDialog. Both sending paths record a tracking
 * event, show any gamification message returned by the server and then report "success" to the
 * optional listener.
 */
package com.alrira;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.bo.Businesscard_BO;
import com.alrira.dialog.ChooseVCardDialog;
import com.alrira.endpoints.BusinessCardMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BusinessCardsListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

public class BusinessCardActions {

	/**
	 * Passed to callGetBasicDetailsByPersonId when the user agrees to create a card.
	 */
	public static final int CREAT_BCARD_REQ_CODE = 1111;
	
	AppCompatActivity mActivty;
	/**
	 * May be null; each completion checks it before calling.
	 */
	AsyncDoneListener mListener;
	
	public BusinessCardActions(AppCompatActivity activty, AsyncDoneListener listener) {
		mActivty = activty;
		mListener = listener;
	}

	public void sendMyBusinessCard(int businessCardsCount, String businesscard_txt, final String toPersonId) {
		if (businessCardsCount == 0) {
			showCreateAndSharePrompt(toPersonId);
		} else if (businessCardsCount == 1) {
			// With one card, businesscard_txt is sent as-is as the card to share, without fetching
			// the list.
			BusinessCardMethods.callManagePersonBusinessCard_V2(mActivty, businesscard_txt, UservaluesModel.getLoginUserValues().getUserId(), toPersonId,
					new AsyncDoneListener() {
				@Override
				public void onComplete(String strRes) {
					new TrackDetails(mActivty, "BusinesscardShared");
					// Server replies may carry a message after "@@"; for "ok@@You earned 10
					// points" the second split part is shown as an alert, while a reply without
					// "@@" goes straight to the listener.
					if(strRes.contains("@@") && strRes.split("@@")[1] != null && strRes.split("@@")[1].trim().length() > 0) {
						String message = strRes.split("@@")[1]; 
						Utils.showGamificationAlert(mActivty, message); 
					}
					if(mListener != null) {
						mListener.onComplete("success");
					}
				}
			});
		} else {
			// Fetching the list needs the network; offline the user gets an alert and the listener
			// is not called.
			if(NetworkCheck.CheckNetwork(mActivty)) {
				BusinessCardMethods.callGetAllBusinessCardsByPersonId(mActivty, new BusinessCardsListener() {
					@Override
					public void onComplete(ArrayList<Businesscard_BO> businessCards) {
						if (businessCards.size() > 0) {
							new ChooseVCardDialog(mActivty, businessCards, new AsyncDoneListener() {
								@Override
								public void onComplete(String buscardId) {
									BusinessCardMethods.callManagePersonBusinessCard_V2(mActivty, buscardId, UservaluesModel.getLoginUserValues().getUserId(), 
														toPersonId, new AsyncDoneListener() {
															@Override
															public void onComplete(String strRes) {
																new TrackDetails(mActivty, "BusinesscardShared");
																if(strRes.contains("@@") && strRes.split("@@")[1] != null && strRes.split("@@")[1].trim().length() > 0) {
																	String message = strRes.split("@@")[1]; 
																	Utils.showGamificationAlert(mActivty, message); 
																}
																if(mListener != null) {
																	mListener.onComplete("success");
																}
															}
											});
								}
							}).show();
						} else {
							// The count said several cards but the fetched list is empty, so this
							// falls back to the create prompt.
							showCreateAndSharePrompt(toPersonId);
						}
					}
				});
			} else {
				Utils.showNetworkOfFAlert(mActivty);
			}
		}
	}
	
	void showCreateAndSharePrompt(final String toPersonId) {
		MyAlertUtils.showConfirmationAlert(mActivty, 
				StringsModel.getStrings().optString(StringsModel.prompt_create_share_vcard), null, null, 0, new MyAlertListener() {
					@Override
					public void posBtnClicked() {
						if(NetworkCheck.CheckNetwork(mActivty)) {
							// These statics configure CreateBusinessCardActivity for a new card
							// addressed to toPersonId, and are set before the basic details are
							// requested.
							CreateBusinessCardActivity.isManageCard = false;
							CreateBusinessCardActivity.isManageNotes = false;
							CreateBusinessCardActivity.toPersonId = toPersonId;
							BusinessCardMethods.callGetBasicDetailsByPersonId(mActivty, CREAT_BCARD_REQ_CODE);
						} else {
							Utils.showNetworkOfFAlert(mActivty);
						}
					}
					
					@Override
					public void negBtnClicked() {
					}
		});
	}
}
