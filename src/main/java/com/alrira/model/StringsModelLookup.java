/*
 * Provides the key strings for entries in a JSON text table, plus static methods that load, cache,
 * replace and read that table. A lookup goes from getValue through getStrings, which calls
 * StringsModel.createValues() whenever the cached values field is null, and then reads the entry
 * with optString. clearStrings and setJSONObject(null) set the field back to null, so the next
 * lookup loads again. createValues(String) parses a response body into the field. The key fields
 * are plain strings that are passed to getValue, and each one is only the name of an entry, not
 * its displayed text.
 */
package com.alrira.model;

import android.content.Context;

import org.json.JSONObject;

/**
 * Each public field holds a key for getValue, and lookup matches the stored string exactly, not
 * the field name. Renaming a field is harmless, but changing its string changes which entry in the
 * loaded JSON is read. Keep each string as it stands, spelling included, or the lookup stops
 * finding its entry. The fields are not final, so assigning one at runtime redirects every later
 * lookup made through it.
 */
public class StringsModelLookup extends StringsModelKeysGToP {
	/**
	 * prev_btn and previous_btn, two lines down, are separate keys with separate entries. getValue
	 * gives no fallback from one to the other, so a table that holds only previous_btn returns the
	 * empty string for prev_btn.
	 */
	public static String prev_btn = "prev_btn";
	public static String preview = "preview";
	public static String previous_btn = "previous_btn";
	public static String primary_email = "primary_email";
	public static String print_agenda = "print_agenda";
	public static String print_meetings = "print_meetings";
	public static String privacy = "privacy";
	public static String privacy_policy = "privacy_policy";
	/**
	 * The trailing underscore is part of the key, so the table entry must be named private_
	 * exactly, underscore included. The same holds for public_ further down.
	 */
	public static String private_ = "private_";
	public static String prod_desc = "prod_desc";
	public static String prod_details_title = "prod_details_title";
	public static String prodcuts_name_colon = "prodcuts_name_colon";
	public static String prodcuts_title = "prodcuts_title";
	public static String prodcuts_type_colon = "prodcuts_type_colon";
	public static String products = "products";
	public static String profile_compltness = "profile_compltness";
	public static String profile_setting_can_receive_meeting = "profile_setting_can_receive_meeting";
	public static String profile_setting_can_receive_message = "profile_setting_can_receive_message";
	public static String profile_setting_notify_meetingrequest = "profile_setting_notify_meetingrequest";
	public static String profile_setting_notify_message = "profile_setting_notify_message";
	public static String profile_updates_title = "profile_updates_title";
	public static String program_details = "program_details";
	public static String programs = "programs";
	public static String prompt_ans_atleast_one_que_to_view_ans = "prompt_ans_atleast_one_que_to_view_ans";
	public static String prompt_cancel_meeting = "prompt_cancel_meeting";
	public static String prompt_create_share_vcard = "prompt_create_share_vcard";
	public static String prompt_decline_meeting = "prompt_decline_meeting";
	public static String prompt_delete_discussion = "prompt_delete_discussion";
	public static String prompt_delete_document = "prompt_delete_document";
	public static String prompt_delete_event = "prompt_delete_event";
	public static String prompt_delete_logo = "prompt_delete_logo";
	public static String prompt_delete_org_logo = "prompt_delete_org_logo";
	public static String prompt_delete_profile_pic = "prompt_delete_profile_pic";
	public static String prompt_delete_video = "prompt_delete_video";
	public static String prompt_email_presentation = "prompt_email_presentation";
	public static String prompt_enable_gps = "prompt_enable_gps";
	public static String prompt_exam_takest_again_start_exam = "prompt_exam_takest_again_start_exam";
	public static String prompt_image_delete = "prompt_image_delete";
	public static String prompt_img_crop = "prompt_img_crop";
	public static String prompt_nfc_share_msg = "prompt_nfc_share_msg";
	public static String prompt_nfc_turn_on_msg = "prompt_nfc_turn_on_msg";
	public static String prompt_note_detele = "prompt_note_detele";
	public static String prompt_print_meetings = "prompt_print_meetings";
	public static String prompt_pull_linkedin_profile = "prompt_pull_linkedin_profile";
	/**
	 * prompt_remove_fav_msg and prompt_remove_from_fav on the next line are two unrelated entries.
	 * Asking for one never yields the other's text, even when the first is absent.
	 */
	public static String prompt_remove_fav_msg = "prompt_remove_fav_msg";
	public static String prompt_remove_from_fav = "prompt_remove_from_fav";
	public static String prompt_remove_partici = "prompt_remove_partici";
	public static String prompt_send_meeting_reminder = "prompt_send_meeting_reminder";
	public static String prompt_share_vcard = "prompt_share_vcard";
	public static String prompt_start_exam = "prompt_start_exam";
	public static String prompt_undo_checkin = "prompt_undo_checkin";
	public static String prompt_unfollow = "prompt_unfollow";
	public static String prompt_vcard_bluetooth_turn_on_msg = "prompt_vcard_bluetooth_turn_on_msg";
	public static String prospectssame = "prospectssame";
	public static String public_ = "public_";
	public static String pull_fb_gallery = "pull_fb_gallery";
	public static String pull_profile_frm_likedin = "pull_profile_frm_likedin";
	public static String push_alert_title = "push_alert_title";
	public static String push_notification = "push_notification";
	public static String pwd_lenth = "pwd_lenth";
	public static String qr_code_history_title = "qr_code_history_title";
	public static String quantity = "quantity";
	public static String question = "question";
	public static String question_caps = "question_caps";
	/**
	 * getValue returns the stored text unchanged and takes no arguments. Any values that should
	 * appear inside this entry's text must therefore be inserted by the caller after the lookup.
	 */
	public static String question_number_of_total = "question_number_of_total";
	public static String questions = "questions";
	public static String radio_button_single_selection = "radio_button_single_selection";
	public static String rank = "rank";
	public static String rating = "rating";
	public static String rating_submited = "rating_submited";
	public static String read_all = "read_all";
	public static String read_less = "read_less";
	public static String read_more = "read_more";
	public static String reason_for_reporting = "reason_for_reporting";
	public static String reason_for_reporting_alert = "reason_for_reporting_alert";
	public static String received_req_accept_delcine_msg = "received_req_accept_delcine_msg";
	public static String recipints_selected = "recipints_selected";
	/**
	 * refresh_conformation_home is a different key from refresh_conformation, not a variant that
	 * getValue picks by context. The caller names whichever of the two it wants.
	 */
	public static String refresh_conformation = "refresh_conformation";
	public static String refresh_conformation_home = "refresh_conformation_home";
	public static String registered = "registered";
	public static String registration_closed = "registration_closed";
	public static String rel_date = "rel_date";
	public static String related_industry = "related_industry";
	public static String related_tech = "related_tech";
	/**
	 * Message keys such as this one and the other *_excp_msg keys are read like any label. If the
	 * loaded table lacks the entry, the caller gets a blank message rather than an exception from
	 * the lookup.
	 */
	public static String remain_excp_msg = "remain_excp_msg";
	public static String rembr_pwd = "rembr_pwd";
	public static String reminder_added_msg = "reminder_added_msg";
	public static String reminder_deleted_error = "reminder_deleted_error";
	public static String reminder_deleted_msg = "reminder_deleted_msg";
	public static String remove_favorites_list = "remove_favorites_list";
	public static String remove_from_calendar = "remove_from_calendar";
	public static String remove_meeting_reminder = "remove_meeting_reminder";
	public static String remove_parti = "remove_parti";
	public static String reply = "reply";
	public static String report_feed = "report_feed";
	public static String report_post_confirmation_msg = "report_post_confirmation_msg";
	public static String req_btn = "req_btn";
	/**
	 * Keys that share a prefix are still independent. req_meeting_hint_msg and
	 * req_meeting_hint_msg_update_popup are looked up separately, and optString never matches a
	 * key by prefix.
	 */
	public static String req_meeting_hint_msg = "req_meeting_hint_msg";
	public static String req_meeting_hint_msg_update_popup = "req_meeting_hint_msg_update_popup";
	public static String req_meeting_title = "req_meeting_title";
	public static String request_card = "request_card";
	public static String request_meeting = "request_meeting";
	public static String requested = "requested";
	public static String requests = "requests";
	public static String requestsame = "requestsame";
	public static String requesttojoin = "requesttojoin";
	public static String reschdule_meeting = "reschdule_meeting";
	public static String reschedule = "reschedule";
	public static String reschedule_meeting_btn = "reschedule_meeting_btn";
	public static String reschedule_meeting_title = "reschedule_meeting_title";
	public static String respond_message = "respond_message";
	public static String results_found = "results_found";
	public static String retrieve_login_credentials_title = "retrieve_login_credentials_title";
	public static String rotate_btn = "rotate_btn";
	public static String rsvp_form = "rsvp_form";
	public static String sample = "sample";
	/**
	 * Each weekday here has its own key: saturday, sunday, thursday, tuesday and wednesday.
	 * getValue does no date handling, so turning a day value into one of these keys is left to the
	 * caller.
	 */
	public static String saturday = "saturday";
	public static String save_and_see_matches = "save_and_see_matches";
	public static String save_btn = "save_btn";
	public static String save_select_time_btn = "save_select_time_btn";
	public static String save_send_invite_btn = "save_send_invite_btn";
	/**
	 * getValue adds nothing to the stored text. A colon or other punctuation shown after this
	 * label has to be part of the loaded entry itself.
	 */
	public static String says_colon = "says_colon";
	public static String scan_card = "scan_card";
	public static String scan_item = "scan_item";
	public static String scan_qr_code = "scan_qr_code";
	public static String scan_qr_code_help = "scan_qr_code_help";
	public static String scan_qr_code_of = "scan_qr_code_of";
	public static String scan_qr_code_title = "scan_qr_code_title";
	public static String scanned_cards = "scanned_cards";
	public static String scanning = "scanning";
	public static String scavengerhunt = "scavengerhunt";
	public static String search = "search";
	public static String search_agenda = "search_agenda";
	public static String search_btn = "search_btn";
	public static String search_notes = "search_notes";
	public static String sec_email = "sec_email";
	/**
	 * Singular and plural forms are separate keys, and getValue does no plural handling. Whoever
	 * picks the key decides which form appears, for example second_ago for 1 and seconds_ago for
	 * 5.
	 */
	public static String second_ago = "second_ago";
	public static String seconds_ago = "seconds_ago";
	public static String see_deatils = "see_deatils";
	public static String see_less = "see_less";
	public static String see_more = "see_more";
	public static String see_more_plain = "see_more_plain";
	public static String select = "select";
	public static String select_conf = "select_conf";
	public static String select_country = "select_country";
	public static String select_date = "select_date";
	public static String select_date_time_meeting = "select_date_time_meeting";
	public static String select_device = "select_device";
	public static String select_document = "select_document";
	public static String select_email_client = "select_email_client";
	public static String select_expiry_date = "select_expiry_date";
	public static String select_language = "select_language";
	public static String select_meeting_resource = "select_meeting_resource";
	public static String select_meetingtype_colon = "Select Meeting Type:";
	public static String select_option_to_post = "select_option_to_post";
	public static String select_payment_type = "select_payment_type";
	public static String select_people_title = "select_people_title";
	public static String select_reason = "select_reason";
	public static String select_state = "select_state";
	/**
	 * Key strings keep their case. JSONObject keys are case sensitive, so sendReminder and
	 * send_SMS match only entries written with those exact capitals, and an entry named
	 * sendreminder would read as empty.
	 */
	public static String sendReminder = "sendReminder";
	public static String send_SMS = "send_SMS";
	public static String send_btn = "send_btn";
	public static String send_by_email = "send_by_email";
	public static String send_card = "send_card";
	public static String send_diag_alrira = "send_diag_alrira";
	public static String send_email = "send_email";
	public static String send_invitation_btn = "send_invitation_btn";
	public static String send_meeting_req_btn = "send_meeting_req_btn";
	public static String send_meeting_req_title = "send_meeting_req_title";
	public static String send_message = "send_message";
	public static String send_my_card_back = "send_my_card_back";
	public static String send_req = "send_req";
	public static String september = "september";
	public static String server_register_error = "server_register_error";
	public static String session_comments = "session_comments";
	public static String session_details_title = "session_details_title";
	public static String session_eval = "session_eval";
	public static String session_survey = "session_survey";
	public static String set_lead_questions = "set_lead_questions";
	public static String share = "share";
	public static String share_btn = "share_btn";
	public static String share_except_twitter = "share_except_twitter";
	public static String share_my_vacrd = "share_my_vacrd";
	public static String share_on_social_media = "share_on_social_media";
	public static String share_vcard = "share_vcard";
	public static String share_via_BT = "share_via_BT";
	public static String share_via_NFC = "share_via_NFC";
	public static String share_via_app = "share_via_app";
	public static String share_with_group = "share_with_group";
	public static String share_your_card = "share_your_card";
	/**
	 * The 10 is only part of the key string. Nothing in this class reads it as a number or checks
	 * any count against it.
	 */
	public static String sharebusinesscardmorethan10 = "sharebusinesscardmorethan10";
	public static String shared_vcard_view_card = "shared_vcard_view_card";
	public static String shopping_game = "shopping_game";
	public static String signup_by = "signup_by";
	public static String soapfault_excp_msg = "soapfault_excp_msg";
	public static String social_links = "social_links";
	public static String social_media_title = "social_media_title";
	public static String socialfeed_adv_topics = "socialfeed_adv_topics";
	public static String socialfeed_title = "socialfeed_title";
	public static String speaker = "speaker";
	public static String speaker_detail_title = "speaker_detail_title";
	public static String speakers = "speakers";
	public static String speakers_colon = "speakers_colon";
	public static String speed_networking = "speed_networking";
	public static String sponsor_by = "sponsor_by";
	public static String sponsor_detail_title = "sponsor_detail_title";
	public static String sponsor_website_title = "sponsor_website_title";
	public static String sponsoredPost = "sponsoredPost";
	public static String sponsored_by_caps = "sponsored_by_caps";
	public static String sponsors_title = "sponsors_title";
	public static String srch_feed = "srch_feed";
	public static String srch_no_people_found = "srch_no_people_found";
	public static String state = "state";
	public static String status = "status";
	/**
	 * status_cancelled, status_confirmed and status_transferred are three fixed keys. getValue
	 * takes only a key string, so choosing among them from a status value happens in the calling
	 * code.
	 */
	public static String status_cancelled = "status_cancelled";
	public static String status_confirmed = "status_confirmed";
	public static String status_transferred = "status_transferred";
	public static String subject = "subject";
	public static String subject_moditory = "subject_moditory";
	public static String submit_btn = "submit_btn";
	public static String suggest_duration = "suggest_duration";
	public static String suggest_location = "suggest_location";
	public static String suggested_time = "suggested_time";
	public static String sunday = "sunday";
	public static String surveys_title = "surveys_title";
	/**
	 * Each tab_ key stands alone. For example, tab_eval and tab_session_eval are different
	 * entries, and a missing one reads as the empty string rather than borrowing the other's text.
	 */
	public static String tab_abstracts = "tab_abstracts";
	public static String tab_attendees = "tab_attendees";
	public static String tab_await_members = "tab_await_members";
	public static String tab_comments = "tab_comments";
	public static String tab_conf_eval = "tab_conf_eval";
	public static String tab_conf_survey = "tab_conf_survey";
	public static String tab_declined_members = "tab_declined_members";
	public static String tab_details = "tab_details";
	public static String tab_documents = "tab_documents";
	public static String tab_eval = "tab_eval";
	public static String tab_groups_created = "tab_groups_created";
	public static String tab_groups_joined = "tab_groups_joined";
	public static String tab_members = "tab_members";
	public static String tab_most_recent = "tab_most_recent";
	public static String tab_mycollections = "tab_mycollections";
	public static String tab_mygroups = "tab_mygroups";
	public static String tab_new_members = "tab_new_members";
	public static String tab_notes = "tab_notes";
	public static String tab_participants = "tab_participants";
	public static String tab_photos = "tab_photos";
	public static String tab_presentations = "tab_presentations";
	public static String tab_session_eval = "tab_session_eval";
	public static String tab_session_survey = "tab_session_survey";
	public static String tab_shares = "tab_shares";
	public static String tab_speakers = "tab_speakers";
	public static String tab_sponsors = "tab_sponsors";
	public static String tab_survey = "tab_survey";
	public static String tab_video = "tab_video";
	public static String tab_who_is_attend = "tab_who_is_attend";
	public static String tag_interests = "tag_interests";
	public static String tag_or_remove_interests = "tag_or_remove_interests";
	public static String tags = "tags";
	public static String take_challenge = "take_challenge";
	public static String take_the_poll = "take_the_poll";
	public static String tech_applications = "tech_applications";
	public static String tech_benfits = "tech_benfits";
	public static String tech_detail_title = "tech_detail_title";
	public static String tech_gtp_link = "tech_gtp_link";
	public static String tech_page_url = "tech_page_url";
	public static String technology_title = "technology_title";
	/**
	 * The durations in ten_min_before and two_hr_before exist only as key names and loaded text.
	 * This class defines no time values for them, so any time arithmetic has to live elsewhere.
	 */
	public static String ten_min_before = "ten_min_before";
	public static String terms_and_conditons = "terms_and_conditons";
	public static String textarea_multiline_textbox = "textarea_multiline_textbox";
	public static String textbox_singleline_textbox = "textbox_singleline_textbox";
	/**
	 * there_is_no and the thr_ keys below are separate entries. getValue does not build phrases,
	 * so any caller that joins there_is_no with other words does so itself.
	 */
	public static String there_is_no = "there_is_no";
	public static String thr_is_no_content = "thr_is_no_content";
	public static String thr_no_docs = "thr_no_docs";
	public static String thr_no_org_found = "thr_no_org_found";
	public static String thr_no_people_found = "thr_no_people_found";
	public static String thr_no_polls = "thr_no_polls";
	public static String thr_no_products = "thr_no_products";
	public static String thr_r_no_activities = "thr_r_no_activities";
	public static String thr_r_no_attenndee_found = "thr_r_no_attenndee_found";
	public static String thr_r_no_videos = "thr_r_no_videos";
	public static String thursday = "thursday";
	public static String time_colon = "time_colon";
	public static String timeout_excp_msg = "timeout_excp_msg";
	public static String tip = "tip";
	public static String tip_awaiting_meetings = "tip_awaiting_meetings";
	public static String tip_confirmed_meetings = "tip_confirmed_meetings";
	public static String tip_favorite_organizations = "tip_favorite_organizations";
	public static String tip_favorite_peopl_or_org = "tip_favorite_peopl_or_org";
	public static String tip_favorite_people = "tip_favorite_people";
	public static String tip_favorite_products = "tip_favorite_products";
	public static String tip_favorite_sessions = "tip_favorite_sessions";
	public static String tip_gallery = "tip_gallery";
	public static String tip_groups_all = "tip_groups_all";
	public static String tip_groups_invitations = "tip_groups_invitations";
	public static String tip_inbox = "tip_inbox";
	public static String tip_livecomments = "tip_livecomments";
	public static String tip_my_businesscards = "tip_my_businesscards";
	public static String tip_my_collection = "tip_my_collection";
	public static String tip_myschedule = "tip_myschedule";
	public static String tip_myvideos = "tip_myvideos";
	public static String tip_notes_all = "tip_notes_all";
	public static String tip_notes_general = "tip_notes_general";
	public static String tip_notes_meeting = "tip_notes_meeting";
	public static String tip_notes_organization = "tip_notes_organization";
	public static String tip_notes_person = "tip_notes_person";
	public static String tip_notes_presentation = "tip_notes_presentation";
	public static String tip_notes_session = "tip_notes_session";
	public static String tip_notes_speaker = "tip_notes_speaker";
	public static String tip_requested_meetings = "tip_requested_meetings";
	public static String tip_socialfeed = "tip_socialfeed";
	public static String title_no_colon = "title_no_colon";
	public static String title_other_devices = "title_other_devices";
	public static String title_paired_devices = "title_paired_devices";
	/**
	 * to and to_colon are distinct entries even though one key is a prefix of the other. A table
	 * with only to_colon leaves getValue(to) empty.
	 */
	public static String to = "to";
	public static String to_colon = "to_colon";
	public static String total_points = "total_points";
	public static String total_score = "total_score";
	public static String track_name = "track_name";
	public static String transfer_btn = "transfer_btn";
	public static String transfer_meeting_title = "transfer_meeting_title";
	public static String transferred = "transferred";
	public static String trending_topics = "trending_topics";
	public static String trnsfr_meeting = "trnsfr_meeting";
	public static String tto_url = "tto_url";
	public static String tuesday = "tuesday";
	public static String tumblr = "tumblr";
	/**
	 * Only message text is stored under this key. This class defines and enforces no character
	 * limit of its own.
	 */
	public static String twitter_chars_limit_reached_msg = "twitter_chars_limit_reached_msg";
	public static String twitter_feed_title = "twitter_feed_title";
	public static String twitter_link_delete_conf_msg = "twitter_link_delete_conf_msg";
	public static String twitter_no_colon = "twitter_no_colon";
	public static String twitter_url = "twitter_url";
	public static String two_hr_before = "two_hr_before";
	public static String type_messsage = "type_messsage";
	public static String types = "types";
	public static String u_have_1_awaiting_mmeting = "u_have_1_awaiting_mmeting";
	public static String un_block = "un_block";
	public static String unable_to_access_bluetooth = "unable_to_access_bluetooth";
	public static String unable_to_get_details = "unable_to_get_details";
	public static String unfollow = "unfollow";
	public static String unjoin = "unjoin";
	public static String unknown_host_excp_msg = "unknown_host_excp_msg";
	public static String unlike = "unlike";
	public static String unlock_polls = "unlock_polls";
	public static String untag = "untag";
	public static String upcoming = "upcoming";
	public static String upcoming_sessions = "upcoming_sessions";
	public static String update_availability_btn = "update_availability_btn";
	public static String update_availability_now = "update_availability_now";
	public static String update_btn = "update_btn";
	public static String update_exhibitor_settings = "update_exhibitor_settings";
	public static String update_grp = "update_grp";
	public static String update_matches = "update_matches";
	public static String update_my_avail_settings = "update_my_avail_settings";
	public static String update_my_interest_settings = "update_my_interest_settings";
	public static String update_my_interests = "update_my_interests";
	public static String update_my_matches = "update_my_matches";
	public static String update_note = "update_note";
	public static String update_photo = "update_photo";
	public static String update_profile = "update_profile";
	public static String update_ur_additional_info = "update_ur_additional_info";
	public static String update_ur_classifications = "update_ur_classifications";
	public static String update_ur_contact_info = "update_ur_contact_info";
	public static String update_ur_interests = "update_ur_interests";
	public static String update_ur_location = "update_ur_location";
	public static String update_ur_profile_description = "update_ur_profile_description";
	public static String update_ur_social_links = "update_ur_social_links";
	public static String updated_photo = "updated_photo";
	public static String upload_btn = "upload_btn";
	public static String upload_document = "upload_document";
	public static String upload_img_error = "upload_img_error";
	public static String upload_logo = "upload_logo";
	public static String upload_org_logo = "upload_org_logo";
	public static String upload_photo = "upload_photo";
	public static String upload_profile_photo = "upload_profile_photo";
	public static String upload_video = "upload_video";
	public static String uploaded_img_title = "uploaded_img_title";
	public static String uploadedby = "uploadedby";
	public static String ur_ans = "ur_ans";
	public static String user_photos = "user_photos";
	public static String userdocument = "userdocument";
	public static String uservideo = "uservideo";
	/**
	 * Inside getValue a local variable is also named value. There it shadows this field, so
	 * getValue never reads or changes this key field; getValue(value) just looks up the entry
	 * named value.
	 */
	public static String value = "value";
	/**
	 * Cached key-to-text table behind getValue and getStrings. A null value means "not loaded
	 * yet". The next getStrings call then runs createValues() before returning, so clearing or
	 * replacing it takes effect on the following lookup. It is null again after clearvaluesData.
	 * createValues replaces it with a fresh object rather than adding to an existing one.
	 */
	static JSONObject values;
	/**
	 * The values field above has no initializer, so it is null when the class is loaded and the
	 * first getStrings call triggers loading. The key fields around it receive their strings
	 * during class initialization.
	 */
	public static String vcard_request_received = "vcard_request_received";
	public static String vcard_request_sent = "vcard_request_sent";
	public static String verify_btn = "verify_btn";
	public static String video_details_title = "video_details_title";
	public static String videos_title = "videos_title";
	public static String view = "view";
	public static String view_btn = "view_btn";
	public static String view_card_details = "view_card_details";
	public static String view_comments = "view_comments";
	public static String view_document = "view_document";
	public static String view_meeting_comments = "view_meeting_comments";
	public static String view_meeting_details = "view_meeting_details";
	public static String view_message_details = "view_message_details";
	public static String view_msgs = "view_msgs";
	public static String view_mting_history = "view_mting_history";
	public static String view_results = "view_results";
	public static String views = "views";
	public static String visit_website = "visit_website";
	public static String waiting_for_approval = "waiting_for_approval";
	public static String waiting_for_mod_approval = "waiting_for_mod_approval";
	public static String waitlist = "waitlist";
	public static String walk_tour = "walk_tour";
	public static String website = "website";
	public static String website_no_colon = "website_no_colon";
	public static String wednesday = "wednesday";
	public static String welcome_to_the = "welcome_to_the";
	public static String what_i_am_looking_for = "what_i_am_looking_for";
	public static String whatsNewPost = "whatsNewPost";
	public static String whats_new = "whats_new";
	public static String whats_new_say_something = "whats_new_say_something";
	public static String whats_new_say_something_doc = "whats_new_say_something_doc";
	public static String whats_new_say_something_video = "whats_new_say_something_video";
	public static String when_sending_msg = "when_sending_msg";
	public static String wifi_or_cell = "wifi_or_cell";
	public static String with_others = "with_others";
	public static String xtra_support = "xtra_support";
	public static String year_ago = "year_ago";
	public static String years_ago = "years_ago";
	public static String yes_btn_small = "yes_btn_small";
	public static String you = "you";
	public static String you_have_confirmed_meeting_with = "you_have_confirmed_meeting_with";
	public static String your_comment = "your_comment";
	public static String your_points = "your_points";
	public static String youtube_no_colon = "youtube_no_colon";
	public static String youtube_vimeo_url = "youtube_vimeo_url";
	/**
	 * Adding a key means adding a field here and an entry with the same string in the loaded JSON.
	 * A field without a matching entry only ever reads as the empty string.
	 */
	public static String zipcode = "zipcode";

	/**
	 * The class holds only static state and is never instantiated.
	 */
	StringsModelLookup() {}

	/**
	 * Returns the text stored under key in the loaded table. A key with no entry yields the empty
	 * string, not null, so callers cannot tell a missing key from an entry that is really empty.
	 * Non-string values come back converted to text by optString.
	 */
	public static String getValue(String key) {
		// getStrings() is used here rather than the field, so the first lookup after startup or
		// after clearStrings triggers loading.
		String value = getStrings().optString(key);

		// value is never null here, because optString substitutes the empty string. Callers can
		// use it without a null check but must test isEmpty() to detect an entry that is absent.
		return value;
	}

	/**
	 * Lazy accessor. It loads on first use and after every clearStrings or setJSONObject(null). It
	 * then returns whatever createValues() left in the field without checking it again.
	 */
	public static JSONObject getStrings() {
		// The check runs on every call, so createValues() repeats each time the field is still
		// null afterwards.
		if(values == null)
			StringsModel.createValues();
		// If createValues() finished without setting the field, null is returned here. getValue
		// would then throw a NullPointerException from its optString call instead of returning the
		// empty string.
		return values;
	}

	/**
	 * Drops the cached table so the next getStrings or getValue call rebuilds it through
	 * createValues(). Any JSONObject already returned by getStrings stays usable by whoever holds
	 * it, because only the field is cleared.
	 */
	public static void clearStrings() {
		// Only the static reference is reset. The key fields are untouched, so the same keys work
		// against whatever table is loaded next.
		values = null;
	}

	/**
	 * Same lazy load as getStrings(). If the first createValues() throws, it is called exactly
	 * once more. An exception from that second call is not caught and reaches the caller, and the
	 * field keeps its previous value.
	 */
	public static JSONObject getStrings(Context context) {
		// Only a null field triggers loading. A table that is present but empty is returned as is.
		if(values == null) {
			// The try covers only the first createValues() call. Its catch takes any Exception,
			// runtime ones included, and discards it without logging, so the first failure leaves
			// no trace.
			try {
				// A table already loaded is never reloaded here. Only clearStrings or
				// setJSONObject(null) makes this branch run again.
				StringsModel.createValues();
			} catch (Exception e) {
				// The null check is not repeated before this retry. It runs even if the failed
				// first call had already set the field, and it starts from whatever state that
				// call left behind.
				StringsModel.createValues();
			}
		}
		// As in getStrings(), this can still be null if both createValues() calls returned
		// normally without setting the field.
		return values;
	}

	/**
	 * Installs the given object as the lookup table and keeps that same reference, so later
	 * changes made to the object through another reference show up in getValue. Passing null has
	 * the same effect as clearStrings.
	 */
	public static void setJSONObject(JSONObject object) {
		// The object is stored as is, with no validation of its keys or contents.
		StringsModel.values = object;
	}
	
	/**
	 * Parses a response body as the key-to-text table. A null or zero-length response falls back
	 * to createValues(). A response that is not valid JSON, including one made only of spaces, is
	 * logged and leaves the previous table in place, or null if none was loaded.
	 */
	public static void createValues(String response) {
		// The try wraps both branches, so the fallback createValues() also runs inside it. For
		// example, createValues(null) whose fallback throws ends in a printed stack trace, not in
		// an exception at the caller.
		try {
			// The null check must come first: the && stops before length() is called on a null
			// response. A non-empty string is handed to the parser even if it only holds
			// whitespace.
			if(response != null && response.length() > 0) {
				// The field is assigned only after the parse succeeds. A JSONException thrown by
				// the constructor skips the assignment, so a bad response never replaces a good
				// table.
				values = new JSONObject(response);
			} else
				StringsModel.createValues();
		}catch (Exception e) {
			// Failures are only printed, never rethrown, so this method always returns normally.
			// Callers must check getStrings or getValue to learn whether loading worked.
			e.printStackTrace();
		}
	}
}
