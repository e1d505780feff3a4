/*
 * Holds string keys for alert messages and labels, one public static String field per key, and
 * every field name begins with a letter from a to g. Most values repeat their field's name letter
 * for letter, so reading such a field yields the key itself, while a few fields hold other text.
 * The fields are laid out mostly in ASCII order of their names, with some inserted groups that
 * break that order. Nothing in the class looks a key up or computes anything. It only supplies the
 * strings and keeps no other state.
 */
package com.alrira.model;

/**
 * String keys for alert messages and labels. Most constants hold their own
 * name as their value.
 */
public class StringsModelKeysAToG {

	/**
	 * The first block runs in plain ASCII order of field names, which is why the camel-case names
	 * come first. In alertCannotSendMessage the character after alert is C, code 67, and that
	 * sorts below the underscore, code 95, that follows alert in
	 * alert_accept_participate_in_discussion. A new key keeps this block searchable by position
	 * only if it goes where that comparison puts it.
	 */
	public static String alertCannotSendMeeting_attendee 			= "alertCannotSendMeeting_attendee";
	public static String alertCannotSendMessage 					= "alertCannotSendMessage";
	public static String alertCannotSendMessage_attendee 			= "alertCannotSendMessage_attendee";
	/**
	 * The four alertFor fields sort by the word after For: Add, whose A is 65, comes before Send,
	 * whose S is 83. Among the three Add fields, To comes before When because T, 84, is below W,
	 * 87. Within the two When fields, Confirmed comes before Session since C, 67, is below S.
	 */
	public static String alertForAddSessionToBlockTimeSlot 			= "alertForAddSessionToBlockTimeSlot";
	public static String alertForAddSessionWhenHaveConfirmedMeeting = "alertForAddSessionWhenHaveConfirmedMeeting";
	public static String alertForAddSessionWhenHaveSession 			= "alertForAddSessionWhenHaveSession";
	public static String alertForSendMeetingIfAlreadySession 		= "alertForSendMeetingIfAlreadySession";
	/**
	 * These two fields sit before alert_accept_participate_in_discussion because uppercase C, 67,
	 * sorts below lowercase a, 97. A case-insensitive sort would move them down among the
	 * alert_can fields. Their values keep the capital C, and String.equals treats
	 * alert_CanEditFromSchedule_off and alert_caneditfromschedule_off as different strings.
	 */
	public static String alert_CanEditFromSchedule_off 				= "alert_CanEditFromSchedule_off";
	public static String alert_CanRemoveFromSchedule_off 			= "alert_CanRemoveFromSchedule_off";
	public static String alert_accept_participate_in_discussion 	= "alert_accept_participate_in_discussion";
	public static String alert_access_expired 						= "alert_access_expired";
	public static String alert_add_personel_agenda_error 			= "alert_add_personel_agenda_error";
	public static String alert_add_personel_agenda_success 			= "alert_add_personel_agenda_success";
	public static String alert_add_tag_error 						= "alert_add_tag_error";
	public static String alert_added_to_remainder 					= "alert_added_to_remainder";
	public static String alert_added_to_schedule_success 			= "alert_added_to_schedule_success";
	public static String alert_added_to_schedule_waitlist_success 	= "alert_added_to_schedule_waitlist_success";
	public static String alert_after_followed_post 					= "alert_after_followed_post";
	/**
	 * Two pairs differ only by favorite against favourite: the add pair here and the remove pair
	 * just below. Each field yields its own spelling as the key, so text set up for one spelling
	 * is not reached by reading the other field. Favorite lands first in each pair because i, 105,
	 * is below u, 117.
	 */
	public static String alert_agenda_add_favorite_success 			= "alert_agenda_add_favorite_success";
	public static String alert_agenda_add_favourite_success 		= "alert_agenda_add_favourite_success";
	public static String alert_agenda_remove_favorite_success 		= "alert_agenda_remove_favorite_success";
	public static String alert_agenda_remove_favourite_success 		= "alert_agenda_remove_favourite_success";
	/**
	 * alert_alrdy_received_meeting and alert_already_received_meeting, a few lines down, are two
	 * fields with two different values. Neither refers to the other, so text kept under one key
	 * string is not reached through the other field. The alrdy form sorts first because d, 100,
	 * precedes e, 101, at the fourth letter.
	 */
	public static String alert_alrdy_received_meeting 				= "alert_alrdy_received_meeting";
	public static String alert_already_checkedin 					= "alert_already_checkedin";
	public static String alert_already_made_payment 				= "alert_already_made_payment";
	public static String alert_already_receive_req_but_u_declined 	= "alert_already_receive_req_but_u_declined";
	public static String alert_already_received_meeting 			= "alert_already_received_meeting";
	public static String alert_already_req_but_not_yet_confimred 	= "alert_already_req_but_not_yet_confimred";
	public static String alert_already_req_but_owner_declined 		= "alert_already_req_but_owner_declined";
	public static String alert_already_req_meeting 					= "alert_already_req_meeting";
	public static String alert_andremoval_awaiting_meetings 		= "alert_andremoval_awaiting_meetings";
	public static String alert_auto_save_notes 						= "alert_auto_save_notes";
	public static String alert_availability_update_success 			= "alert_availability_update_success";
	/**
	 * alert_awaiting_meeting and alert_awaiting_meetings are separate singular and plural keys,
	 * and alert_andremoval_awaiting_meetings just above is a third key again. Nothing in this
	 * class picks one of them for a given number of meetings. The same holds for alert_new_update
	 * and alert_new_updates further down.
	 */
	public static String alert_awaiting_meeting 					= "alert_awaiting_meeting";
	public static String alert_awaiting_meetings 					= "alert_awaiting_meetings";
	/**
	 * alert_business_card_sent separates business and card with an underscore, while the
	 * alert_businesscard_ fields below join them. The two groups therefore sort apart: business_
	 * precedes businesscard because the underscore, 95, is below c, 99. A text search for one
	 * spelling does not find the other.
	 */
	public static String alert_business_card_sent 					= "alert_business_card_sent";
	public static String alert_businesscard_create_error 			= "alert_businesscard_create_error";
	public static String alert_businesscard_create_share_success 	= "alert_businesscard_create_share_success";
	public static String alert_businesscard_create_success 			= "alert_businesscard_create_success";
	public static String alert_businesscard_delete_error 			= "alert_businesscard_delete_error";
	public static String alert_businesscard_delete_success 			= "alert_businesscard_delete_success";
	public static String alert_businesscard_request_limit 			= "alert_businesscard_request_limit";
	public static String alert_businesscard_request_send_error 		= "alert_businesscard_request_send_error";
	public static String alert_businesscard_request_send_success 	= "alert_businesscard_request_send_success";
	public static String alert_businesscard_send_error 				= "alert_businesscard_send_error";
	public static String alert_businesscard_send_success 			= "alert_businesscard_send_success";
	public static String alert_businesscard_update_error 			= "alert_businesscard_update_error";
	public static String alert_businesscard_update_success 			= "alert_businesscard_update_success";
	public static String alert_can_modify_availability 				= "alert_can_modify_availability";
	public static String alert_can_respond_to_program_invitation 	= "alert_can_respond_to_program_invitation";
	public static String alert_cannot_delete_group 					= "alert_cannot_delete_group";
	/**
	 * alert_cannot_send_meeting_request here and the camel-case alertCannotSendMeeting_attendee at
	 * the top of the class are different keys. The underscore form sorts in this place because,
	 * after alert, the underscore, 95, is compared with the capital C, 67, of the camel form,
	 * which puts every alertC name first.
	 */
	public static String alert_cannot_send_meeting_request 			= "alert_cannot_send_meeting_request";
	public static String alert_cannot_send_request_to_highligted_persons = "alert_cannot_send_request_to_highligted_persons";
	public static String alert_cfrmd_meeting_send_new_meeting_msg 	= "alert_cfrmd_meeting_send_new_meeting_msg";
	/**
	 * alert_challenge_taken_success and alert_chanllenge_already_taken, two lines down, spell the
	 * word differently, and each value matches its own field. The sort follows the exact spelling:
	 * chal precedes chan at the fourth letter, and change precedes chanl because g, 103, is below
	 * l, 108. That is why alert_change_pwd_success sits between them.
	 */
	public static String alert_challenge_taken_success 				= "alert_challenge_taken_success";
	public static String alert_change_pwd_success 					= "alert_change_pwd_success";
	public static String alert_chanllenge_already_taken 			= "alert_chanllenge_already_taken";
	public static String alert_chat_deleted 						= "alert_chat_deleted";
	/**
	 * The alert_check_back_ fields form a run of seven keys: eval, presentations, social_media,
	 * soon, sponsors, survey and technologies. The check_back_ fields among the c keys lack the
	 * alert_ prefix and are separate strings, even where the rest of the name matches.
	 */
	public static String alert_check_back_eval 						= "alert_check_back_eval";
	public static String alert_check_back_presentations 			= "alert_check_back_presentations";
	public static String alert_check_back_social_media 				= "alert_check_back_social_media";
	public static String alert_check_back_soon 						= "alert_check_back_soon";
	public static String alert_check_back_sponsors 					= "alert_check_back_sponsors";
	public static String alert_check_back_survey 					= "alert_check_back_survey";
	public static String alert_check_back_technologies 				= "alert_check_back_technologies";
	public static String alert_checkin_during_session_time 			= "alert_checkin_during_session_time";
	public static String alert_checkin_success 						= "alert_checkin_success";
	public static String alert_click_rsvp 							= "alert_click_rsvp";
	/**
	 * alert_cnfm_pwd_blank, alert_new_pwd_blank and alert_old_pwd_blank share the _pwd_blank
	 * ending but are spread apart. The block is ordered by the first differing letter, which here
	 * is c, n and o, so code that needs all three has to name each field.
	 */
	public static String alert_cnfm_pwd_blank 						= "alert_cnfm_pwd_blank";
	public static String alert_comment_delete_error 				= "alert_comment_delete_error";
	/**
	 * alert_comment_delete_success and alert_comment_deleted are separate keys, as are
	 * alert_comment_post_success and alert_comment_posted below. alert_comment_post_error2 is also
	 * its own key, not a numbered form of alert_comment_post_error. It sorts right after the bare
	 * name because a name always precedes a longer name it begins, and alert_logo_delete_error2
	 * follows the same pattern.
	 */
	public static String alert_comment_delete_success 				= "alert_comment_delete_success";
	public static String alert_comment_deleted 						= "alert_comment_deleted";
	public static String alert_comment_like_success 				= "alert_comment_like_success";
	public static String alert_comment_post_error 					= "alert_comment_post_error";
	public static String alert_comment_post_error2 					= "alert_comment_post_error2";
	public static String alert_comment_post_success 				= "alert_comment_post_success";
	public static String alert_comment_posted 						= "alert_comment_posted";
	public static String alert_comment_unlike_success 				= "alert_comment_unlike_success";
	public static String alert_company_profile_update_error 		= "alert_company_profile_update_error";
	public static String alert_company_profile_update_success 		= "alert_company_profile_update_success";
	public static String alert_complete_payment_to_continue 		= "alert_complete_payment_to_continue";
	public static String alert_create_tag_error 					= "alert_create_tag_error";
	public static String alert_credentails_sent_as_email 			= "alert_credentails_sent_as_email";
	public static String alert_currently_no_activity 				= "alert_currently_no_activity";
	public static String alert_currently_no_documents 				= "alert_currently_no_documents";
	public static String alert_currently_no_photos 					= "alert_currently_no_photos";
	public static String alert_currently_no_shares 					= "alert_currently_no_shares";
	public static String alert_currently_no_videos 					= "alert_currently_no_videos";
	public static String alert_delete_personel_agenda_error 		= "alert_delete_personel_agenda_error";
	public static String alert_delete_personel_agenda_success 		= "alert_delete_personel_agenda_success";
	public static String alert_detail_title 						= "alert_detail_title";
	public static String alert_discussion_delete_success 			= "alert_discussion_delete_success";
	public static String alert_discussion_post_error 				= "alert_discussion_post_error";
	public static String alert_discussion_post_success 				= "alert_discussion_post_success";
	public static String alert_display_name_not_empty 				= "alert_display_name_not_empty";
	public static String alert_doc_add_error 						= "alert_doc_add_error";
	public static String alert_doc_delete_error 					= "alert_doc_delete_error";
	public static String alert_doc_delete_success 					= "alert_doc_delete_success";
	public static String alert_email_schedule_error 				= "alert_email_schedule_error";
	public static String alert_email_schedule_success 				= "alert_email_schedule_success";
	public static String alert_email_send_error 					= "alert_email_send_error";
	/**
	 * alert_email_send_success and alert_email_sent_success differ in one letter, d against t, and
	 * are separate keys. The send form sorts first because d, 100, is below t, 116. Only the send
	 * form has an _error partner, alert_email_send_error, in this run.
	 */
	public static String alert_email_send_success 					= "alert_email_send_success";
	public static String alert_email_sent_success 					= "alert_email_sent_success";
	public static String alert_endtime_should_greater_than_starttime = "alert_endtime_should_greater_than_starttime";
	/**
	 * The alert_enter_ fields, from alert_enter_address to alert_enter_website, form an unbroken
	 * run of 26 keys because they share that prefix. alert_enter_pri_email and
	 * alert_enter_sec_email here are separate from alert_valid_pri_email and
	 * alert_valid_secondary_email, which are placed later in the unsorted group.
	 */
	public static String alert_enter_address 						= "alert_enter_address";
	public static String alert_enter_card_title 					= "alert_enter_card_title";
	public static String alert_enter_comment 						= "alert_enter_comment";
	public static String alert_enter_comments_or_que 				= "alert_enter_comments_or_que";
	public static String alert_enter_facebook 						= "alert_enter_facebook";
	public static String alert_enter_first_name 					= "alert_enter_first_name";
	public static String alert_enter_jobtitle 						= "alert_enter_jobtitle";
	public static String alert_enter_last_name 						= "alert_enter_last_name";
	public static String alert_enter_linkedin 						= "alert_enter_linkedin";
	public static String alert_enter_message 						= "alert_enter_message";
	public static String alert_enter_msg_to_send 					= "alert_enter_msg_to_send";
	public static String alert_enter_note 							= "alert_enter_note";
	public static String alert_enter_off_phone 						= "alert_enter_off_phone";
	public static String alert_enter_org_name 						= "alert_enter_org_name";
	public static String alert_enter_phone 							= "alert_enter_phone";
	public static String alert_enter_pri_email 						= "alert_enter_pri_email";
	public static String alert_enter_pwd 							= "alert_enter_pwd";
	public static String alert_enter_reason_declining_meeting 		= "alert_enter_reason_declining_meeting";
	public static String alert_enter_sec_email 						= "alert_enter_sec_email";
	public static String alert_enter_subject 						= "alert_enter_subject";
	public static String alert_enter_suggest_location 				= "alert_enter_suggest_location";
	public static String alert_enter_tag_name 						= "alert_enter_tag_name";
	public static String alert_enter_twitter 						= "alert_enter_twitter";
	public static String alert_enter_username 						= "alert_enter_username";
	public static String alert_enter_valid_doc 						= "alert_enter_valid_doc";
	public static String alert_enter_website 						= "alert_enter_website";
	/**
	 * alert_error, like every field here, is a plain public static String, so any class can
	 * replace its value at runtime. Because the field is neither final nor volatile, a write made
	 * on one thread is not guaranteed to be seen by another thread without synchronization.
	 */
	public static String alert_error 								= "alert_error";
	public static String alert_error_in_reading 					= "alert_error_in_reading";
	public static String alert_error_while_delete 					= "alert_error_while_delete";
	public static String alert_error_while_email_tryagain 			= "alert_error_while_email_tryagain";
	public static String alert_error_while_loading_link 			= "alert_error_while_loading_link";
	public static String alert_error_while_uploading_try_again 		= "alert_error_while_uploading_try_again";
	public static String alert_eval_already_taken 					= "alert_eval_already_taken";
	public static String alert_event_export_success 				= "alert_event_export_success";
	public static String alert_export_only_confirmed_meetings 		= "alert_export_only_confirmed_meetings";
	public static String alert_feedback_submit_error 				= "alert_feedback_submit_error";
	public static String alert_feedback_submit_success 				= "alert_feedback_submit_success";
	public static String alert_fill_all_details 					= "alert_fill_all_details";
	public static String alert_fill_all_mondatory_fileds 			= "alert_fill_all_mondatory_fileds";
	public static String alert_fill_all_req_fileds 					= "alert_fill_all_req_fileds";
	public static String alert_fill_atleast_one 					= "alert_fill_atleast_one";
	public static String alert_follow_person_msg 					= "alert_follow_person_msg";
	/**
	 * alert_googleplus_share_error writes googleplus as one word, as does
	 * alert_posted_googleplus_success further down, while g_plus_no_colon among the g keys uses
	 * another form. To this class the three are unrelated strings, and a text search for one form
	 * misses the others.
	 */
	public static String alert_googleplus_share_error 				= "alert_googleplus_share_error";
	public static String alert_group_accept_success 				= "alert_group_accept_success";
	public static String alert_group_action_cpmlted_success 		= "alert_group_action_cpmlted_success";
	public static String alert_group_action_error 					= "alert_group_action_error";
	public static String alert_group_decline_success 				= "alert_group_decline_success";
	/**
	 * alert_group_delete_error here and alert_grp_delete_error a few lines down are distinct
	 * fields with distinct values, and the same goes for the other alert_group_ and alert_grp_
	 * keys. Every grp name sorts after every group name because p, 112, follows o, 111, at the
	 * third letter of that word.
	 */
	public static String alert_group_delete_error 					= "alert_group_delete_error";
	public static String alert_group_delete_success 				= "alert_group_delete_success";
	public static String alert_group_join_success 					= "alert_group_join_success";
	public static String alert_group_request_send_success 			= "alert_group_request_send_success";
	public static String alert_group_unjoin_success 				= "alert_group_unjoin_success";
	public static String alert_grp_created_error 					= "alert_grp_created_error";
	public static String alert_grp_created_successfully 			= "alert_grp_created_successfully";
	public static String alert_grp_delete_error 					= "alert_grp_delete_error";
	public static String alert_grp_name_already_exists 				= "alert_grp_name_already_exists";
	public static String alert_img_upload_error 					= "alert_img_upload_error";
	public static String alert_initial_no_photos 					= "alert_initial_no_photos";
	public static String alert_install_file_manager 				= "alert_install_file_manager";
	public static String alert_invalid_credentials 					= "alert_invalid_credentials";
	public static String alert_invalid_passcode 					= "alert_invalid_passcode";
	public static String alert_invitation_sent_success 				= "alert_invitation_sent_success";
	public static String alert_item_added_to_cart 					= "alert_item_added_to_cart";
	public static String alert_item_already_in_cart 				= "alert_item_already_in_cart";
	public static String alert_join_to_participate_in_discussion 	= "alert_join_to_participate_in_discussion";
	public static String alert_linkedin_post_success 				= "alert_linkedin_post_success";
	public static String alert_login_error 							= "alert_login_error";
	public static String alert_login_failed 						= "alert_login_failed";
	public static String alert_login_to_continue_chat 				= "alert_login_to_continue_chat";
	public static String alert_logo_delete_error 					= "alert_logo_delete_error";
	public static String alert_logo_delete_error2 					= "alert_logo_delete_error2";
	public static String alert_logo_delete_success 					= "alert_logo_delete_success";
	/**
	 * Seven alert_maximum_ fields follow alert_matches_category_max_sel_count. They vary between
	 * one person, person and persons, between having _a_ or not, and between meeting and message.
	 * Each combination is its own key string, so text stored for one is never reached through
	 * another.
	 */
	public static String alert_matches_category_max_sel_count 		= "alert_matches_category_max_sel_count";
	public static String alert_maximum_one_person_a_meeting 		= "alert_maximum_one_person_a_meeting";
	public static String alert_maximum_person_meeting 				= "alert_maximum_person_meeting";
	public static String alert_maximum_person_message 				= "alert_maximum_person_message";
	public static String alert_maximum_persons_a_meeting 			= "alert_maximum_persons_a_meeting";
	public static String alert_maximum_persons_a_message 			= "alert_maximum_persons_a_message";
	public static String alert_maximum_persons_meeting 				= "alert_maximum_persons_meeting";
	public static String alert_maximum_persons_message 				= "alert_maximum_persons_message";
	public static String alert_meeting_cancel_success 				= "alert_meeting_cancel_success";
	public static String alert_meeting_confirm_success 				= "alert_meeting_confirm_success";
	public static String alert_meeting_decline_success 				= "alert_meeting_decline_success";
	public static String alert_meeting_reminder_sent 				= "alert_meeting_reminder_sent";
	public static String alert_meeting_req_sent_success 			= "alert_meeting_req_sent_success";
	public static String alert_meeting_reschedule_success 			= "alert_meeting_reschedule_success";
	public static String alert_meeting_transfer_success 			= "alert_meeting_transfer_success";
	public static String alert_meetings_already_added_to_cal 		= "alert_meetings_already_added_to_cal";
	public static String alert_meetings_exported 					= "alert_meetings_exported";
	public static String alert_message_limit_reached 				= "alert_message_limit_reached";
	public static String alert_msg_delete_success 					= "alert_msg_delete_success";
	public static String alert_msg_sent_error 						= "alert_msg_sent_error";
	public static String alert_msg_sent_success 					= "alert_msg_sent_success";
	public static String alert_new_pwd_blank 						= "alert_new_pwd_blank";
	public static String alert_new_update 							= "alert_new_update";
	public static String alert_new_updates 							= "alert_new_updates";
	public static String alert_no_active_meeting_dates 				= "alert_no_active_meeting_dates";
	/**
	 * The print and sync keys follow no single pattern. alert_no_agenda_to_print,
	 * alert_no_meetings_to_print and alert_no_meetings_to_sync include to, while
	 * alert_no_schedule_print and alert_no_schedule_sync do not. Each value matches its own field
	 * name, so a new key of this kind cannot be guessed from its neighbours.
	 */
	public static String alert_no_agenda_to_print 					= "alert_no_agenda_to_print";
	public static String alert_no_alert_this_time 					= "alert_no_alert_this_time";
	public static String alert_no_attendees_to_send_meeting_request = "alert_no_attendees_to_send_meeting_request";
	public static String alert_no_cards_to_export 					= "alert_no_cards_to_export";
	public static String alert_no_cards_to_send 					= "alert_no_cards_to_send";
	public static String alert_no_chat_to_email 					= "alert_no_chat_to_email";
	public static String alert_no_durations_avail 					= "alert_no_durations_avail";
	public static String alert_no_exams 							= "alert_no_exams";
	public static String alert_no_image_url_linkedin 				= "alert_no_image_url_linkedin";
	public static String alert_no_meeting_dates_avail 				= "alert_no_meeting_dates_avail";
	public static String alert_no_meeting_point_reschulde_or_decline = "alert_no_meeting_point_reschulde_or_decline";
	public static String alert_no_meeting_slots_avail 				= "alert_no_meeting_slots_avail";
	public static String alert_no_meetings_to_print 				= "alert_no_meetings_to_print";
	public static String alert_no_meetings_to_sync 					= "alert_no_meetings_to_sync";
	public static String alert_no_meetingtypes_avail 				= "alert_no_meetingtypes_avail";
	public static String alert_no_notes_to_email 					= "alert_no_notes_to_email";
	public static String alert_no_notes_to_export 					= "alert_no_notes_to_export";
	public static String alert_no_schedule_print 					= "alert_no_schedule_print";
	public static String alert_no_schedule_sync 					= "alert_no_schedule_sync";
	public static String alert_no_sthours_avail 					= "alert_no_sthours_avail";
	/**
	 * alert_no_time_slots_avail and alert_no_timeslots_avail differ only by an underscore and are
	 * separate keys. In ASCII the underscore, 95, is below s, 115, so time_slots sorts first.
	 * alert_no_meeting_slots_avail, earlier in the run, is a third slot key.
	 */
	public static String alert_no_time_slots_avail 					= "alert_no_time_slots_avail";
	public static String alert_no_timeslots_avail 					= "alert_no_timeslots_avail";
	public static String alert_no_user_found 						= "alert_no_user_found";
	public static String alert_no_video_link 						= "alert_no_video_link";
	public static String alert_not_authorized_to_access_conf 		= "alert_not_authorized_to_access_conf";
	public static String alert_not_get_location 					= "alert_not_get_location";
	public static String alert_notes_exported 						= "alert_notes_exported";
	public static String alert_notes_exported_error 				= "alert_notes_exported_error";
	public static String alert_old_pwd_blank 						= "alert_old_pwd_blank";
	public static String alert_one_meeting_allowed_person 			= "alert_one_meeting_allowed_person";
	/**
	 * Three favorite and favourite pairs cover org keys: added, already added and already removed.
	 * Within each pair favorite comes first, since i, 105, precedes u, 117, and the two values
	 * stay distinct strings.
	 */
	public static String alert_org_added_to_favorite_success 		= "alert_org_added_to_favorite_success";
	public static String alert_org_added_to_favourite_success 		= "alert_org_added_to_favourite_success";
	public static String alert_org_already_added_to_favorite 		= "alert_org_already_added_to_favorite";
	public static String alert_org_already_added_to_favourite 		= "alert_org_already_added_to_favourite";
	public static String alert_org_already_removed_from_favorite 	= "alert_org_already_removed_from_favorite";
	public static String alert_org_already_removed_from_favourite 	= "alert_org_already_removed_from_favourite";
	
	/**
	 * Every field is static but not final, so any class can reassign it at runtime and all later
	 * readers see the new value. Because none is a compile-time constant, other classes read the
	 * current value instead of a copy fixed at their own compile time, so editing a value here
	 * takes effect without recompiling callers. Each value is the key itself, spelling included,
	 * so correcting the spelling of a value changes which entry is looked up.
	 */
	public static String alert_product_add_to_fav_success 			= "alert_product_add_to_fav_success";
	/**
	 * From alert_product_add_to_fav_error onward the fields are grouped rather than sorted. For
	 * example, alert_pri_secondary_not_same follows alert_product_remove_fav_success even though
	 * pri would sort before pro. Until the alphabetical run resumes at
	 * alert_post_unfollow_success, a key has to be found by its name, not by its position.
	 */
	public static String alert_product_add_to_fav_error 			= "alert_product_add_to_fav_error";
	public static String alert_product_remove_fav_success 			= "alert_product_remove_fav_success";
	public static String alert_pri_secondary_not_same				= "alert_pri_secondary_not_same";
	/**
	 * alerts_title starts with alerts rather than alert_, so a search for the alert_ prefix skips
	 * it. In a sorted run it would follow every alert_ name, because s, 115, is above the
	 * underscore, 95.
	 */
	public static String alerts_title 								= "alerts_title";
	/**
	 * The value repeats the field name exactly as spelled, so it must stay as written for lookups
	 * of this key to keep matching.
	 */
	public static String alets_details_title 						= "alets_details_title";
	
	/**
	 * Photo and video keys come in matching sets: delete success and error, upload success, and
	 * add success and error. alert_video_add_url_error is the one video key without a photo
	 * counterpart here. alert_upload_photo puts the noun last, and alert_photo_upload_success and
	 * alert_photo_add_success are separate keys even though both report success.
	 */
	public static String alert_upload_photo 						= "alert_upload_photo";
	public static String alert_photo_delete_success 				= "alert_photo_delete_success";
	public static String alert_photo_delete_error 					= "alert_photo_delete_error";
	public static String alert_photo_upload_success 				= "alert_photo_upload_success";
	public static String alert_photo_add_success 					= "alert_photo_add_success";
	public static String alert_photo_add_error 						= "alert_photo_add_error";
	public static String alert_video_delete_success 				= "alert_video_delete_success";
	public static String alert_video_delete_error 					= "alert_video_delete_error";
	public static String alert_video_upload_success 				= "alert_video_upload_success";
	public static String alert_video_add_success 					= "alert_video_add_success";
	public static String alert_video_add_error 						= "alert_video_add_error";
	public static String alert_video_add_url_error 					= "alert_video_add_url_error";
	
	/**
	 * The "favourites" keys here and the "favorites" keys further down are separate entries with
	 * separate values. A caller gets whichever spelling's field it reads, and editing one set does
	 * not change the other.
	 */
	public static String alert_person_added_favourites 				= "alert_person_added_favourites";
	public static String alert_person_alrdy_added_favourites 		= "alert_person_alrdy_added_favourites";
	public static String alert_person_removed_favourites 			= "alert_person_removed_favourites";
	public static String alert_person_alrdy_removed_favourites 		= "alert_person_alrdy_removed_favourites";
	/**
	 * alert_person_added_followlist and alert_person_removed_followlist have no favourite or
	 * favorite twin. alert_person_followlist_error_msg, placed with the favorites group, is a
	 * third followlist key. alert_follow_person_msg and alert_unfollow_person_msg elsewhere use a
	 * different word order and are unrelated strings.
	 */
	public static String alert_person_added_followlist 				= "alert_person_added_followlist";
	public static String alert_person_removed_followlist 			= "alert_person_removed_followlist";
	
	/**
	 * alert_select_date_time here and alert_select_date further down are separate keys. The longer
	 * value is not built from the shorter one, and String.equals never matches one against the
	 * other. alert_select_start_time and alert_select_end_time a few lines down are further keys
	 * of the same kind.
	 */
	public static String alert_select_date_time 					= "alert_select_date_time";
	
	public static String alert_remove_more_chars 					= "alert_remove_more_chars";
	
	public static String alert_select_end_time 						= "alert_select_end_time";
	public static String alert_select_start_time 					= "alert_select_start_time";
	/**
	 * These two keys use strt, while alert_select_start_time above and
	 * alert_endtime_should_greater_than_starttime among the e keys use other forms. Each value
	 * copies its own field name, so a text search for start finds only some of the time keys.
	 */
	public static String alert_strt_time_end_time_same 				= "alert_strt_time_end_time_same";
	public static String alert_strt_time_must_lessthan_endtime 		= "alert_strt_time_must_lessthan_endtime";
	public static String alert_valid_email 							= "alert_valid_email";
	public static String alert_post_success 						= "alert_post_success";
	/**
	 * enter_msg_to_share and enter_msg_to_share_twitter lack the alert_ prefix yet sit inside this
	 * alert group. Sorted, they would fall between enter_event_txt and enter_valid_access_code.
	 * check_back_attendees, three lines down, is another key placed outside its sorted spot, which
	 * would be just before check_back_faq.
	 */
	public static String enter_msg_to_share 						= "enter_msg_to_share";
	public static String enter_msg_to_share_twitter 				= "enter_msg_to_share_twitter";
	public static String alert_post_error 							= "alert_post_error";
	public static String check_back_attendees 						= "check_back_attendees";;
	/**
	 * Two keys that differ only by "favourite" and "favorite". They are independent, so each needs
	 * its own entry wherever keys are resolved.
	 */
	public static String alert_org_remove_from_favourite_success 	= "alert_org_remove_from_favourite_success";
	public static String alert_org_remove_from_favorite_success 	= "alert_org_remove_from_favorite_success";
	
	/**
	 * alert_status_delete_success and alert_status_delete_error keep the success-then-error order
	 * used by the photo and video keys. That is the reverse of ASCII order, where error would come
	 * first because e, 101, is below s, 115.
	 */
	public static String alert_status_delete_success 				= "alert_status_delete_success";
	public static String alert_status_delete_error 					= "alert_status_delete_error";
	/**
	 * These "favorites" keys are distinct from the "favourites" keys above. Both sets exist side
	 * by side, so removing either one affects only the callers that use that spelling.
	 */
	public static String alert_person_removed_favorites 			= "alert_person_removed_favorites";
	public static String alert_person_added_favorites 				= "alert_person_added_favorites";
	public static String alert_person_alrdy_removed_favorites 		= "alert_person_alrdy_removed_favorites";
	/**
	 * alert_person_followlist_error_msg sits among the favorites keys but is not one of them. It
	 * is the only field in this small group ending in _error_msg.
	 */
	public static String alert_person_followlist_error_msg 			= "alert_person_followlist_error_msg";
	public static String alert_person_alrdy_added_favorites 		= "alert_person_alrdy_added_favorites";
	
	/**
	 * alert_profile_update_success and alert_company_profile_update_success are separate keys.
	 * Only the company one has an _error partner in this class,
	 * alert_company_profile_update_error, placed among the c keys.
	 */
	public static String alert_profile_update_success 				= "alert_profile_update_success";
	/**
	 * The value does not match the field name: callers using this field look up the key
	 * "alert_calender_access_denied". Renaming the field leaves that key alone, and changing the
	 * value changes which entry every caller of this field gets.
	 */
	public static String alert_permission_access_denied 			= "alert_calender_access_denied";
	/**
	 * alert_same_company_add_favorite uses the favorite spelling only. Unlike the org, agenda and
	 * person keys, it has no favourite partner.
	 */
	public static String alert_same_company_add_favorite 			= "alert_same_company_add_favorite";
	/**
	 * Post success keys for different services use different word orders.
	 * alert_twitter_post_success and alert_linkedin_post_success put the service first, while
	 * alert_posted_googleplus_success puts it last and uses posted, so no single pattern finds all
	 * three.
	 */
	public static String alert_twitter_post_success 				= "alert_twitter_post_success";
	public static String alert_posted_googleplus_success 			= "alert_posted_googleplus_success";
	public static String alert_pwd_update_success 					= "alert_pwd_update_success";
	public static String alert_pwd_update_error 					= "alert_pwd_update_error";
	public static String alert_select_atleast_one_interest 			= "alert_select_atleast_one_interest";
	public static String alert_select_sthours 						= "alert_select_sthours";
	
	/**
	 * alert_selected_payment_option and alert_select_payment_type differ in selected against
	 * select and in their last word. In a sorted run alert_select_payment_type would come first,
	 * because the underscore after select, 95, precedes e, 101.
	 */
	public static String alert_selected_payment_option 				= "alert_selected_payment_option";
	public static String alert_select_payment_type 					= "alert_select_payment_type";
	
	/**
	 * Unlike most fields here, the value is ready English text rather than the field's own name.
	 * Code that treats every value as a key would look up this sentence as the key.
	 */
	public static String alert_select_meetingtype 					= "Please select meeting type.";
	
	public static String alert_participant_removed_from_meeting 	= "alert_participant_removed_from_meeting";
	
	public static String alert_others_comment_delete 				= "alert_others_comment_delete";
	/**
	 * This alert_valid_ group holds seven keys: twitter, linkedin, facebook, instagram, blog,
	 * secondary_email and pri_email. alert_valid_email, earlier in this group, and
	 * alert_valid_website, in the sorted run below, carry the same prefix but stand elsewhere, so
	 * all nine have to be found by searching for the prefix.
	 */
	public static String alert_valid_twitter 						= "alert_valid_twitter";
	public static String alert_valid_linkedin 						= "alert_valid_linkedin";
	public static String alert_valid_facebook 						= "alert_valid_facebook";
	public static String alert_valid_instagram 						= "alert_valid_instagram";
	public static String alert_valid_blog 							= "alert_valid_blog";
	public static String alert_valid_secondary_email 				= "alert_valid_secondary_email";
	public static String alert_valid_pri_email 						= "alert_valid_pri_email";
	
	public static String alert_pwds_not_matched 					= "alert_pwds_not_matched";
	public static String alert_settings_update_success 				= "alert_settings_update_success";
	public static String alert_settings_update_error 				= "alert_settings_update_error";
	
	/**
	 * alert_select_reason_declining_meeting and alert_enter_reason_declining_meeting, in the
	 * sorted run, share everything but their verb and are two keys with two values.
	 */
	public static String alert_select_reason_declining_meeting 		= "alert_select_reason_declining_meeting";
	/**
	 * alert_respond_to_program_invitation and alert_can_respond_to_program_invitation, among the c
	 * keys, differ only by can_ and are separate strings.
	 */
	public static String alert_respond_to_program_invitation 		= "alert_respond_to_program_invitation";
	public static String alert_schedule_already_added_cal 			= "alert_schedule_already_added_cal";
	
	public static String alert_select_date 							= "alert_select_date";
	
	/**
	 * alert_removed_from_schedule_success matches alert_added_to_schedule_success near the top by
	 * name, but it is stored as a separate field, and neither value refers to the other.
	 */
	public static String alert_removed_from_schedule_success 		= "alert_removed_from_schedule_success";
	
	public static String alert_session_capacity_full 				= "alert_session_capacity_full";
	
	/**
	 * The alert_select_ fields are spread through this group with blank lines between them rather
	 * than gathered in one place. The atleast forms also vary: alert_select_atleast_one_interest,
	 * alert_select_atleast_two_people and alert_select_atleast_a_card all differ in the word after
	 * atleast.
	 */
	public static String alert_select_duration 						= "alert_select_duration";
	public static String alert_select_people 						= "alert_select_people";
	public static String alert_select_atleast_two_people 			= "alert_select_atleast_two_people";
	
	/**
	 * alert_select_person_to_chat uses the singular, while alert_select_people_to_chat_email and
	 * alert_select_people_to_chat_deleted use the plural. alert_thr_r_no_chat_to_deleted starts
	 * differently again, and each of the four is its own string.
	 */
	public static String alert_select_person_to_chat 				= "alert_select_person_to_chat";
	public static String alert_select_people_to_chat_email 			= "alert_select_people_to_chat_email";
	public static String alert_select_people_to_chat_deleted 		= "alert_select_people_to_chat_deleted";
	public static String alert_thr_r_no_chat_to_deleted 			= "alert_thr_r_no_chat_to_deleted";
	
	/**
	 * alert_passcode stands apart from alert_invalid_passcode in the sorted run and from
	 * alert_poll_with_passcode_unlocked below. All three are separate keys with their own values.
	 */
	public static String alert_passcode 							= "alert_passcode";
	
	public static String alert_select_file_to_upload 				= "alert_select_file_to_upload";
	public static String alert_select_valid_file 					= "alert_select_valid_file";
	
	public static String alert_select_atleast_a_card 				= "alert_select_atleast_a_card";
	public static String alert_post_delete_success 					= "alert_post_delete_success";
	
	/**
	 * alert_pull_linked_in_error writes linked_in with an underscore, while alert_enter_linkedin,
	 * alert_valid_linkedin, alert_linkedin_post_success and alert_no_image_url_linkedin write
	 * linkedin. The forms are different strings, so a text search for one does not find the other.
	 */
	public static String alert_pull_linked_in_error 				= "alert_pull_linked_in_error";
	public static String alert_support_email_success 				= "alert_support_email_success";
	public static String alert_support_email_error 					= "alert_support_email_error";
	public static String alert_unable_to_open_file_format 			= "alert_unable_to_open_file_format";
	/**
	 * Six alert_vcard_ keys sit together here but not in ASCII order. Sorted,
	 * alert_vcard_already_requested would come first, then already_sent, already_shared,
	 * request_error, share_error and shared.
	 */
	public static String alert_vcard_request_error 					= "alert_vcard_request_error";
	public static String alert_vcard_share_error 					= "alert_vcard_share_error";
	public static String alert_vcard_already_requested 				= "alert_vcard_already_requested";
	public static String alert_vcard_shared 						= "alert_vcard_shared";
	public static String alert_vcard_already_shared 				= "alert_vcard_already_shared";
	public static String alert_vcard_already_sent 					= "alert_vcard_already_sent";
	
	public static String alert_unable_send_email 					= "alert_unable_send_email";
	public static String alert_poll_already_unlocked 				= "alert_poll_already_unlocked";
	public static String alert_poll_with_passcode_unlocked 			= "alert_poll_with_passcode_unlocked";
	public static String alert_unable_load_details_view 			= "alert_unable_load_details_view";
	public static String alert_survey_already_taken 				= "alert_survey_already_taken";
	public static String alert_surveyoption_max_sel_count 			= "alert_surveyoption_max_sel_count";
	/**
	 * alert_received_businesscard_delete_success and its error partner are separate from
	 * alert_businesscard_delete_success and alert_businesscard_delete_error in the sorted run. The
	 * extra received_ makes four distinct keys.
	 */
	public static String alert_received_businesscard_delete_success	= "alert_received_businesscard_delete_success";
	public static String alert_received_businesscard_delete_error 	= "alert_received_businesscard_delete_error";
	public static String alert_survey_success 						= "alert_survey_success";
	public static String alert_survey_error 						= "alert_survey_error";

	public static String alert_ques_posted 							= "alert_ques_posted";
	
	/**
	 * error_youtube_player lacks the alert_ prefix and sits in this group. In sorted order it
	 * would come after error_while_submiting among the e keys, because y, 121, follows w, 119.
	 */
	public static String error_youtube_player 						= "error_youtube_player";
	/**
	 * alert_program_removed_from_cal and alert_program_added_to_cal use from_cal and to_cal.
	 * alert_session_removed_from_cal, in the sorted run below, is a separate session key.
	 */
	public static String alert_program_removed_from_cal 			= "alert_program_removed_from_cal";
	public static String alert_program_added_to_cal 				= "alert_program_added_to_cal";
	
	/**
	 * all_categories and first_name sit inside the alert group although neither starts with
	 * alert_. Sorted, all_categories would follow all, which is a prefix of it, and first_name
	 * would fall between finish and flickr_no_colon, since n, 110, is below r, 114, and i is below
	 * l.
	 */
	public static String all_categories 							= "all_categories";
	public static String first_name 								= "first_name";
	
	/**
	 * The alphabetical order of the first block resumes here. It picks up after
	 * alert_org_already_removed_from_favourite with alert_post_unfollow_success and runs to
	 * alert_valid_website.
	 */
	public static String alert_post_unfollow_success 				= "alert_post_unfollow_success";
	public static String alert_print_only_confirmed_meetings 		= "alert_print_only_confirmed_meetings";
	public static String alert_responded_as_declined 				= "alert_responded_as_declined";
	public static String alert_responded_as_maybe 					= "alert_responded_as_maybe";
	public static String alert_session_removed_from_cal 			= "alert_session_removed_from_cal";
	/**
	 * The 200 in the key is only part of its name. Nothing in this class enforces a length, so
	 * changing a limit elsewhere leaves this key and its name as they are.
	 */
	public static String alert_subject_title_not_more_than_200_chars = "alert_subject_title_not_more_than_200_chars";
	public static String alert_tag_exists 							= "alert_tag_exists";
	public static String alert_unfollow_person_msg 					= "alert_unfollow_person_msg";
	public static String alert_update_personel_agenda_error 		= "alert_update_personel_agenda_error";
	public static String alert_update_personel_agenda_success 		= "alert_update_personel_agenda_success";
	public static String alert_valid_website 						= "alert_valid_website";
	/**
	 * From all to the end of the class, every field sorts in ASCII order by name. For example, all
	 * precedes alrdy_selected because l, 108, is below r, 114, and alrdy_selected precedes
	 * already_designated because d, 100, is below e, 101, at the fourth letter.
	 */
	public static String all 										= "all";
	public static String alrdy_selected 							= "alrdy_selected";
	public static String already_designated 						= "already_designated";
	public static String already_invited 							= "already_invited";
	public static String already_meeting_requested_error 			= "already_meeting_requested_error";
	public static String amount 									= "amount";
	public static String answer_type 								= "answer_type";
	/**
	 * app_ver_name and the dev_ fields further down are keys like the rest. Each value is the
	 * field's own name, not any version or device data.
	 */
	public static String app_ver_name 								= "app_ver_name";
	/**
	 * Each month and weekday has its own key whose value is the lowercase name. Callers build
	 * these keys by reading the fields, so every month used must have its field here.
	 */
	public static String april 										= "april";
	public static String arround_me_title 							= "arround_me_title";
	public static String assign_location 							= "assign_location";
	public static String attend_diff_event 							= "attend_diff_event";
	public static String attendee 									= "attendee";
	public static String attendees_who_answered 					= "attendees_who_answered";
	public static String attending_session 							= "attending_session";
	public static String august 									= "august";
	public static String auth_success_can_post_feeds 				= "auth_success_can_post_feeds";
	public static String auth_success_can_pull_profile_now 			= "auth_success_can_pull_profile_now";
	public static String autojoin 									= "autojoin";
	public static String availability_accept_plan_meeting_help_msg 	= "availability_accept_plan_meeting_help_msg";
	public static String availability_plan_a_meeting_help_msg 		= "availability_plan_a_meeting_help_msg";
	public static String available 									= "available";
	public static String await_meeting_hint_msg 					= "await_meeting_hint_msg";
	public static String await_meeting_hint_msg_update_popup 		= "await_meeting_hint_msg_update_popup";
	public static String awaiting_confirm 							= "awaiting_confirm";
	public static String back 										= "back";
	public static String back_to_events 							= "back_to_events";
	public static String basic_info 								= "basic_info";
	public static String basic_srch 								= "basic_srch";
	public static String bio 										= "bio";
	public static String block 										= "block";
	public static String block_user_confirmation_msg 				= "block_user_confirmation_msg";
	public static String blocked_users 								= "blocked_users";
	public static String blog_no_colon 								= "blog_no_colon";
	public static String body 										= "body";
	public static String booth_number 								= "booth_number";
	public static String bt_not_enabled_leaving 					= "bt_not_enabled_leaving";
	public static String building_details 							= "building_details";
	public static String buildings 									= "buildings";
	public static String business_card 								= "business_card";
	public static String business_cards_title 						= "business_cards_title";
	public static String button_scan 								= "button_scan";
	public static String by_time 									= "by_time";
	public static String by_track 									= "by_track";
	public static String cal_permission_denied_msg 					= "cal_permission_denied_msg";
	public static String call 										= "call";
	/**
	 * cancel, cancel_btn and cancel_meeting_btn are three keys. cncl_meeting further down is a
	 * fourth, sorting after the cmplt_ names because n, 110, follows m, 109. The _btn ending is
	 * part of each key string, as with chat_btn and done_btn.
	 */
	public static String cancel 									= "cancel";
	public static String cancel_btn 								= "cancel_btn";
	public static String cancel_meeting_btn 						= "cancel_meeting_btn";
	public static String cancelled 									= "cancelled";
	public static String cannot_view_admin 							= "cannot_view_admin";
	public static String capture_photo 								= "capture_photo";
	public static String card_title 								= "card_title";
	public static String cards_received 							= "cards_received";
	public static String cd_category 								= "cd_category";
	public static String cd_tab_desc 								= "cd_tab_desc";
	public static String cd_tab_discussions 						= "cd_tab_discussions";
	public static String cd_tab_viewers 							= "cd_tab_viewers";
	public static String cell_phone 								= "cell_phone";
	public static String chairman 									= "chairman";
	public static String chairmans 									= "chairmans";
	public static String challenge_closed 							= "challenge_closed";
	public static String challenge_details 							= "challenge_details";
	public static String challenges_title 							= "challenges_title";
	public static String change_pwd 								= "change_pwd";
	/**
	 * As with the 200-character key, the 2000 here is part of the key string only. No limit is
	 * checked in this class.
	 */
	public static String char_limit_reached_2000 					= "char_limit_reached_2000";
	public static String chat_btn 									= "chat_btn";
	public static String chat_title 								= "chat_title";
	/**
	 * These check_back_ keys have no alert_ prefix and form a separate set from the
	 * alert_check_back_ fields. check_back_surveys here and alert_check_back_survey also differ by
	 * a trailing s, so matching text has to be kept under each string.
	 */
	public static String check_back_faq 							= "check_back_faq";
	public static String check_back_floorplan 						= "check_back_floorplan";
	public static String check_back_for_info 						= "check_back_for_info";
	public static String check_back_speakers 						= "check_back_speakers";
	public static String check_back_speakers_offline 				= "check_back_speakers_offline";
	public static String check_back_surveys 						= "check_back_surveys";
	public static String check_box_multiple_selections 				= "check_box_multiple_selections";
	public static String checked_in 								= "checked_in";
	public static String checkin_status_stats 						= "checkin_status_stats";
	public static String checkin_title 								= "checkin_title";
	public static String choice 									= "choice";
	public static String choose_crop_app 							= "choose_crop_app";
	public static String choose_from_gallery 						= "choose_from_gallery";
	public static String city 										= "city";
	public static String classification 							= "classification";
	public static String classification_group_msg 					= "classification_group_msg";
	public static String clear_all_btn 								= "clear_all_btn";
	public static String close 										= "close";
	/**
	 * The "_caps" keys are separate from their plain counterparts, for example "close" versus
	 * "close_caps". Changing one does not change the other.
	 */
	public static String close_caps 								= "close_caps";
	/**
	 * Six cmplt_ fields vary by my or your, by org_profile or profile, and by a _text ending that
	 * only the your forms have. Each combination is a separate key.
	 */
	public static String cmplt_my_org_profile 						= "cmplt_my_org_profile";
	public static String cmplt_my_profile 							= "cmplt_my_profile";
	public static String cmplt_your_org_profile 					= "cmplt_your_org_profile";
	public static String cmplt_your_org_profile_text 				= "cmplt_your_org_profile_text";
	public static String cmplt_your_profile 						= "cmplt_your_profile";
	public static String cmplt_your_profile_text 					= "cmplt_your_profile_text";
	public static String cncl_meeting 								= "cncl_meeting";
	/**
	 * cnfrm_pwd here and alert_cnfm_pwd_blank in the alert block use different letter sequences,
	 * cnfrm and cnfm. current_pwd_colon and change_pwd are further password keys with their own
	 * values.
	 */
	public static String cnfrm_pwd 									= "cnfrm_pwd";
	/**
	 * The comment family shows the sort rule in action. comment, comment_caps and comments come
	 * first, then comments_btn, comments_optional and comments_title, because a name precedes
	 * longer names it begins and the underscore, 95, precedes s, 115.
	 */
	public static String comment 									= "comment";
	public static String comment_caps 								= "comment_caps";
	public static String comments 									= "comments";
	public static String comments_btn 								= "comments_btn";
	public static String comments_optional 							= "comments_optional";
	public static String comments_title 							= "comments_title";
	public static String committee_details 							= "committee_details";
	public static String committees 								= "committees";
	public static String company_colon 								= "company_colon";
	public static String company_name 								= "company_name";
	public static String company_website 							= "company_website";
	public static String completed 									= "completed";
	public static String completion_status 							= "completion_status";
	public static String complex_pwd_criteria_failed_msg 			= "complex_pwd_criteria_failed_msg";
	public static String compose 									= "compose";
	public static String compose_msg 								= "compose_msg";
	public static String conf_eval 									= "conf_eval";
	public static String conf_survey 								= "conf_survey";
	public static String conference_comments 						= "conference_comments";
	/**
	 * confirm_add_fav_session and confirm_remove_fav_session use fav, while favorite_sessions uses
	 * the whole word. confirm_remove_schedule and confirm_remove_schedule_waitlist are separate
	 * keys from alert_added_to_schedule_success and alert_added_to_schedule_waitlist_success.
	 */
	public static String confirm_add_fav_session 					= "confirm_add_fav_session";
	public static String confirm_btn 								= "confirm_btn";
	public static String confirm_remove_fav_session 				= "confirm_remove_fav_session";
	public static String confirm_remove_schedule 					= "confirm_remove_schedule";
	public static String confirm_remove_schedule_waitlist 			= "confirm_remove_schedule_waitlist";
	public static String confirmed 									= "confirmed";
	public static String confirmed_meeting 							= "confirmed_meeting";
	public static String connect_on_social_media 					= "connect_on_social_media";
	public static String contact_btn_navigation_url 				= "contact_btn_navigation_url";
	public static String contact_btn_txt 							= "contact_btn_txt";
	public static String contact_email 								= "contact_email";
	public static String contact_info 								= "contact_info";
	public static String contact_name 								= "contact_name";
	public static String contact_phone 								= "contact_phone";
	public static String contact_support 							= "contact_support";
	public static String contact_support_title 						= "contact_support_title";
	public static String content_detail_title 						= "content_detail_title";
	public static String content_title 								= "content_title";
	public static String copy_msg_text 								= "copy_msg_text";
	public static String copyright_msg 								= "copyright_msg";
	public static String correct_ans 								= "correct_ans";
	public static String count 										= "count";
	/**
	 * The value is display text with a space, not the field's name, so it does not follow the
	 * key-equals-name pattern used elsewhere in this class.
	 */
	public static String createCard 								= "Create Card";
	/**
	 * create_btn follows createCard because the capital C of Card, 67, sorts before the
	 * underscore, 95. A lowercase createcard would instead land after create_vcard_title and
	 * before crop_btn, since c, 99, is above the underscore.
	 */
	public static String create_btn 								= "create_btn";
	public static String create_group_title 						= "create_group_title";
	public static String create_new_tag 							= "create_new_tag";
	public static String create_share_btn 							= "create_share_btn";
	public static String create_vcard_title 						= "create_vcard_title";
	public static String crop_btn 									= "crop_btn";
	public static String current 									= "current";
	public static String current_pwd_colon 							= "current_pwd_colon";
	public static String current_sessions 							= "current_sessions";
	public static String date_colon 								= "date_colon";
	/**
	 * The singular and plural keys are separate. Choosing between "day_ago" and "days_ago" for a
	 * given count is left to the caller.
	 */
	public static String day_ago 									= "day_ago";
	public static String days_ago 									= "days_ago";
	public static String december 									= "december";
	/**
	 * decline, decline_caps, decline_meeting and decline_meeting_btn come before declined and
	 * declined_meetings, because the underscore after decline sorts below d, 100.
	 * alert_meeting_decline_success in the alert block is a further, unrelated string.
	 */
	public static String decline 									= "decline";
	public static String decline_caps 								= "decline_caps";
	public static String decline_meeting 							= "decline_meeting";
	public static String decline_meeting_btn 						= "decline_meeting_btn";
	public static String declined 									= "declined";
	public static String declined_meetings 							= "declined_meetings";
	public static String delete 									= "delete";
	public static String delete_note 								= "delete_note";
	public static String delete_people_title 						= "delete_people_title";
	public static String delete_photo 								= "delete_photo";
	public static String delete_post 								= "delete_post";
	/**
	 * desc, desc_star and description are three keys. desc_star sorts before description because
	 * the underscore, 95, is below r, 114, and each field holds its own name.
	 */
	public static String desc 										= "desc";
	public static String desc_star 									= "desc_star";
	public static String description 								= "description";
	public static String designate_colleague_for_chat 				= "designate_colleague_for_chat";
	public static String designate_myself_for_chat 					= "designate_myself_for_chat";
	public static String dev_model 									= "dev_model";
	public static String dev_os_ver 								= "dev_os_ver";
	public static String dev_type 									= "dev_type";
	public static String development_focus 							= "development_focus";
	public static String directions 								= "directions";
	public static String display_adv_image_on_profile_details 		= "display_adv_image_on_profile_details";
	public static String display_comments_hint_admin_approval_msg 	= "display_comments_hint_admin_approval_msg";
	/**
	 * displyName uses camel case and the letters disply, so it differs from
	 * alert_display_name_not_empty and from the display_ keys above. It still sorts after them,
	 * since a, 97, in display is below y, 121.
	 */
	public static String displyName 								= "displyName";
	public static String doc_details 								= "doc_details";
	public static String done_btn 									= "done_btn";
	public static String download_vcard 							= "download_vcard";
	public static String during_event_hrs 							= "during_event_hrs";
	public static String edit 										= "edit";
	public static String edit_location 								= "edit_location";
	public static String edit_my_profile_title 						= "edit_my_profile_title";
	public static String edit_note 									= "edit_note";
	public static String edit_org_title 							= "edit_org_title";
	public static String edit_post_in_twitter 						= "edit_post_in_twitter";
	public static String edit_profile 								= "edit_profile";
	/**
	 * This key and "email_no_colon" are distinct entries, as are the other "_no_colon" and
	 * "_colon" variants. Each form has to be resolved on its own.
	 */
	public static String email 										= "email";
	public static String email_agenda 								= "email_agenda";
	public static String email_cards 								= "email_cards";
	public static String email_leads 								= "email_leads";
	public static String email_no_colon 							= "email_no_colon";
	public static String email_notes 								= "email_notes";
	public static String email_org 									= "email_org";
	public static String email_people 								= "email_people";
	public static String ends 										= "ends";
	public static String ends_on 									= "ends_on";
	public static String enter_event_to_add_list_txt 				= "enter_event_to_add_list_txt";
	public static String enter_event_txt 							= "enter_event_txt";
	public static String enter_valid_access_code 					= "enter_valid_access_code";
	public static String enter_valid_pwd 							= "enter_valid_pwd";
	public static String error_in_retrieving 						= "error_in_retrieving";
	public static String error_while_instering 						= "error_while_instering";
	public static String error_while_submiting 						= "error_while_submiting";
	public static String event_pwd_text 							= "event_pwd_text";
	/**
	 * Every exam_ field, from exam_attempted to exam_total_questions, precedes exams_title,
	 * because after exam the underscore, 95, is below s, 115. alert_no_exams in the alert block is
	 * a separate key.
	 */
	public static String exam_attempted 							= "exam_attempted";
	public static String exam_closed 								= "exam_closed";
	public static String exam_correct 								= "exam_correct";
	public static String exam_date 									= "exam_date";
	public static String exam_max_marks 							= "exam_max_marks";
	public static String exam_paper_title 							= "exam_paper_title";
	public static String exam_qstn_ans 								= "exam_qstn_ans";
	public static String exam_result_title 							= "exam_result_title";
	public static String exam_total_questions 						= "exam_total_questions";
	public static String exams_title 								= "exams_title";
	public static String exhibitor_chat 							= "exhibitor_chat";
	public static String exhibitor_chat_note 						= "exhibitor_chat_note";
	public static String exhibitor_contact_info 					= "exhibitor_contact_info";
	public static String exhibitor_detail_title 					= "exhibitor_detail_title";
	public static String exhibitor_giveaway 						= "exhibitor_giveaway";
	public static String exhibitor_settings 						= "exhibitor_settings";
	public static String exist_partner_details 						= "exist_partner_details";
	public static String existing_parti 							= "existing_parti";
	/**
	 * Each export_ key with a _desc partner sorts directly before that partner: export_cards then
	 * export_cards_desc, export_org then export_org_desc, and export_people then
	 * export_people_desc. export_vcards precedes export_via_email because c, 99, is below i, 105.
	 */
	public static String export_cal 								= "export_cal";
	public static String export_cards 								= "export_cards";
	public static String export_cards_desc 							= "export_cards_desc";
	public static String export_notes 								= "export_notes";
	public static String export_org 								= "export_org";
	public static String export_org_desc 							= "export_org_desc";
	public static String export_people 								= "export_people";
	public static String export_people_desc 						= "export_people_desc";
	public static String export_vcards 								= "export_vcards";
	public static String export_via_email 							= "export_via_email";
	/**
	 * f_attendee and f_more sort before facebook because the underscore, 95, is below a, 97. Their
	 * values are their own names, and nothing in this class links them to attendee or to any other
	 * key.
	 */
	public static String f_attendee 								= "f_attendee";
	public static String f_more 									= "f_more";
	public static String facebook 									= "facebook";
	public static String facebook_no_colon 							= "facebook_no_colon";
	public static String faq_title 									= "faq_title";
	/**
	 * fav_prodcuts_title, favorite_sessions and favorites_title each use a different form of the
	 * first word. fav_ sorts first because the underscore, 95, is below o, 111, and favorite_
	 * precedes favorites for the same reason against s.
	 */
	public static String fav_prodcuts_title 						= "fav_prodcuts_title";
	public static String favorite_sessions 							= "favorite_sessions";
	public static String favorites_title 							= "favorites_title";
	public static String fax 										= "fax";
	/**
	 * featur_open and feature_ended differ at the end of their first word, featur against feature.
	 * featur_open sorts first because the underscore, 95, is below e, 101.
	 */
	public static String featur_open 								= "featur_open";
	public static String feature_ended 								= "feature_ended";
	public static String february 									= "february";
	public static String feedback_title 							= "feedback_title";
	public static String field_name 								= "field_name";
	public static String filter 									= "filter";
	public static String finish 									= "finish";
	public static String flickr_no_colon 							= "flickr_no_colon";
	public static String floorplan_srch_title 						= "floorplan_srch_title";
	public static String floorplan_title 							= "floorplan_title";
	public static String focus_area_category 						= "focus_area_category";
	/**
	 * follow, follow_us, follow_us_on and followsamealert sort in that order: each of the first
	 * three is a prefix of the next, and the underscore, 95, precedes s, 115.
	 * alert_follow_person_msg is a separate key in the alert block.
	 */
	public static String follow 									= "follow";
	public static String follow_us 									= "follow_us";
	public static String follow_us_on 								= "follow_us_on";
	public static String followsamealert 							= "followsamealert";
	public static String forward 									= "forward";
	public static String friday 									= "friday";
	public static String from_colon 								= "from_colon";
	public static String g_plus_no_colon 							= "g_plus_no_colon";
	public static String gallery_title 								= "gallery_title";
	public static String gamification_title 						= "gamification_title";
	/**
	 * gather_lead_settings sorts before gather_leads because, after gather_lead, the underscore,
	 * 95, is below s, 115. Each of the two holds its own name as its value.
	 */
	public static String gather_lead_settings 						= "gather_lead_settings";
	public static String gather_leads 								= "gather_leads";
	public static String general 									= "general";
	public static String generate_qr_code 							= "generate_qr_code";
	public static String geography_focus 							= "geography_focus";
	public static String get_involved 								= "get_involved";
	public static String giveaway_enter_button_text_hint 			= "giveaway_enter_button_text_hint";
	public static String giveaway_report 							= "giveaway_report";
	public static String giveaway_submit_button_text_hint 			= "giveaway_submit_button_text_hint";
	public static String gko_meeting_point 							= "gko_meeting_point";
	/**
	 * go_btn, go_to and go_to_settings precede going and the ten goto_ fields. After go, the
	 * underscore, 95, is below i, 105, and going precedes goto because i is below t, 116. So go_to
	 * and goto_ are two unrelated key families that only look alike.
	 */
	public static String go_btn 									= "go_btn";
	public static String go_to 										= "go_to";
	public static String go_to_settings 							= "go_to_settings";
	public static String going 										= "going";
	public static String goto_businesscards 						= "goto_businesscards";
	public static String goto_challenges 							= "goto_challenges";
	public static String goto_meetings 								= "goto_meetings";
	public static String goto_messages 								= "goto_messages";
	public static String goto_my_profile 							= "goto_my_profile";
	public static String goto_mypoints 								= "goto_mypoints";
	public static String goto_myschedule 							= "goto_myschedule";
	public static String goto_org_profile 							= "goto_org_profile";
	public static String goto_socialfeed 							= "goto_socialfeed";
	public static String goto_surveys 								= "goto_surveys";
	public static String group_colon 								= "group_colon";
	/**
	 * Display text, not a key matching the field name. Renaming the field keeps the text "Group
	 * Meeting" as the value.
	 */
	public static String group_meeting 								= "Group Meeting";
	/**
	 * group_members closes the class and sorts after group_meeting because e, 101, precedes m,
	 * 109, at the ninth character. The order goes by field names, so group_meeting keeps its place
	 * even though its value is other text.
	 */
	public static String group_members 								= "group_members";
}
