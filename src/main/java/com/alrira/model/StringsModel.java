package com.alrira.model;

/**
 * String keys for alert messages and labels. Most constants hold their own
 * name as their value.
 */
public class StringsModel {
	
	/**
	 * Every field is static but not final, so any class can reassign it at runtime and all later
	 * readers see the new value. Because none is a compile-time constant, other classes read the
	 * current value instead of a copy fixed at their own compile time, so editing a value here
	 * takes effect without recompiling callers. Each value is the key itself, spelling included,
	 * so correcting the spelling of a value changes which entry is looked up.
	 */
	public static String alert_product_add_to_fav_success 			= "alert_product_add_to_fav_success";
	public static String alert_product_add_to_fav_error 			= "alert_product_add_to_fav_error";
	public static String alert_product_remove_fav_success 			= "alert_product_remove_fav_success";
	public static String alert_pri_secondary_not_same				= "alert_pri_secondary_not_same";
	public static String alerts_title 								= "alerts_title";
	/**
	 * The value repeats the field name exactly as spelled, so it must stay as written for lookups
	 * of this key to keep matching.
	 */
	public static String alets_details_title 						= "alets_details_title";
	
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
	public static String alert_person_added_followlist 				= "alert_person_added_followlist";
	public static String alert_person_removed_followlist 			= "alert_person_removed_followlist";
	
	public static String alert_select_date_time 					= "alert_select_date_time";
	
	public static String alert_remove_more_chars 					= "alert_remove_more_chars";
	
	public static String alert_select_end_time 						= "alert_select_end_time";
	public static String alert_select_start_time 					= "alert_select_start_time";
	public static String alert_strt_time_end_time_same 				= "alert_strt_time_end_time_same";
	public static String alert_strt_time_must_lessthan_endtime 		= "alert_strt_time_must_lessthan_endtime";
	public static String alert_valid_email 							= "alert_valid_email";
	public static String alert_post_success 						= "alert_post_success";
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
	
	public static String alert_status_delete_success 				= "alert_status_delete_success";
	public static String alert_status_delete_error 					= "alert_status_delete_error";
	/**
	 * These "favorites" keys are distinct from the "favourites" keys above. Both sets exist side
	 * by side, so removing either one affects only the callers that use that spelling.
	 */
	public static String alert_person_removed_favorites 			= "alert_person_removed_favorites";
	public static String alert_person_added_favorites 				= "alert_person_added_favorites";
	public static String alert_person_alrdy_removed_favorites 		= "alert_person_alrdy_removed_favorites";
	public static String alert_person_followlist_error_msg 			= "alert_person_followlist_error_msg";
	public static String alert_person_alrdy_added_favorites 		= "alert_person_alrdy_added_favorites";
	
	public static String alert_profile_update_success 				= "alert_profile_update_success";
	/**
	 * The value does not match the field name: callers using this field look up the key
	 * "alert_calender_access_denied". Renaming the field leaves that key alone, and changing the
	 * value changes which entry every caller of this field gets.
	 */
	public static String alert_permission_access_denied 			= "alert_calender_access_denied";
	public static String alert_same_company_add_favorite 			= "alert_same_company_add_favorite";
	public static String alert_twitter_post_success 				= "alert_twitter_post_success";
	public static String alert_posted_googleplus_success 			= "alert_posted_googleplus_success";
	public static String alert_pwd_update_success 					= "alert_pwd_update_success";
	public static String alert_pwd_update_error 					= "alert_pwd_update_error";
	public static String alert_select_atleast_one_interest 			= "alert_select_atleast_one_interest";
	public static String alert_select_sthours 						= "alert_select_sthours";
	
	public static String alert_selected_payment_option 				= "alert_selected_payment_option";
	public static String alert_select_payment_type 					= "alert_select_payment_type";
	
	/**
	 * Unlike most fields here, the value is ready English text rather than the field's own name.
	 * Code that treats every value as a key would look up this sentence as the key.
	 */
	public static String alert_select_meetingtype 					= "Please select meeting type.";
	
	public static String alert_participant_removed_from_meeting 	= "alert_participant_removed_from_meeting";
	
	public static String alert_others_comment_delete 				= "alert_others_comment_delete";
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
	
	public static String alert_select_reason_declining_meeting 		= "alert_select_reason_declining_meeting";
	public static String alert_respond_to_program_invitation 		= "alert_respond_to_program_invitation";
	public static String alert_schedule_already_added_cal 			= "alert_schedule_already_added_cal";
	
	public static String alert_select_date 							= "alert_select_date";
	
	public static String alert_removed_from_schedule_success 		= "alert_removed_from_schedule_success";
	
	public static String alert_session_capacity_full 				= "alert_session_capacity_full";
	
	public static String alert_select_duration 						= "alert_select_duration";
	public static String alert_select_people 						= "alert_select_people";
	public static String alert_select_atleast_two_people 			= "alert_select_atleast_two_people";
	
	public static String alert_select_person_to_chat 				= "alert_select_person_to_chat";
	public static String alert_select_people_to_chat_email 			= "alert_select_people_to_chat_email";
	public static String alert_select_people_to_chat_deleted 		= "alert_select_people_to_chat_deleted";
	public static String alert_thr_r_no_chat_to_deleted 			= "alert_thr_r_no_chat_to_deleted";
	
	public static String alert_passcode 							= "alert_passcode";
	
	public static String alert_select_file_to_upload 				= "alert_select_file_to_upload";
	public static String alert_select_valid_file 					= "alert_select_valid_file";
	
	public static String alert_select_atleast_a_card 				= "alert_select_atleast_a_card";
	public static String alert_post_delete_success 					= "alert_post_delete_success";
	
	public static String alert_pull_linked_in_error 				= "alert_pull_linked_in_error";
	public static String alert_support_email_success 				= "alert_support_email_success";
	public static String alert_support_email_error 					= "alert_support_email_error";
	public static String alert_unable_to_open_file_format 			= "alert_unable_to_open_file_format";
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
	public static String alert_received_businesscard_delete_success	= "alert_received_businesscard_delete_success";
	public static String alert_received_businesscard_delete_error 	= "alert_received_businesscard_delete_error";
	public static String alert_survey_success 						= "alert_survey_success";
	public static String alert_survey_error 						= "alert_survey_error";

	public static String alert_ques_posted 							= "alert_ques_posted";
	
	public static String error_youtube_player 						= "error_youtube_player";
	public static String alert_program_removed_from_cal 			= "alert_program_removed_from_cal";
	public static String alert_program_added_to_cal 				= "alert_program_added_to_cal";
	
	public static String all_categories 							= "all_categories";
	public static String first_name 								= "first_name";
	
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
	public static String all 										= "all";
	public static String alrdy_selected 							= "alrdy_selected";
	public static String already_designated 						= "already_designated";
	public static String already_invited 							= "already_invited";
	public static String already_meeting_requested_error 			= "already_meeting_requested_error";
	public static String amount 									= "amount";
	public static String answer_type 								= "answer_type";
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
	public static String cmplt_my_org_profile 						= "cmplt_my_org_profile";
	public static String cmplt_my_profile 							= "cmplt_my_profile";
	public static String cmplt_your_org_profile 					= "cmplt_your_org_profile";
	public static String cmplt_your_org_profile_text 				= "cmplt_your_org_profile_text";
	public static String cmplt_your_profile 						= "cmplt_your_profile";
	public static String cmplt_your_profile_text 					= "cmplt_your_profile_text";
	public static String cncl_meeting 								= "cncl_meeting";
	public static String cnfrm_pwd 									= "cnfrm_pwd";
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
	public static String f_attendee 								= "f_attendee";
	public static String f_more 									= "f_more";
	public static String facebook 									= "facebook";
	public static String facebook_no_colon 							= "facebook_no_colon";
	public static String faq_title 									= "faq_title";
	public static String fav_prodcuts_title 						= "fav_prodcuts_title";
	public static String favorite_sessions 							= "favorite_sessions";
	public static String favorites_title 							= "favorites_title";
	public static String fax 										= "fax";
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
	public static String group_members 								= "group_members";
}
