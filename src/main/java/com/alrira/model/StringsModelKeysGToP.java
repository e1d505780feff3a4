/*
 * Supplies a flat table of public static String keys for other code to read by field reference;
 * most values repeat their own field names. The class declares no methods and no constructor of
 * its own, and its only state is these static fields. They are assigned in textual order when the
 * class is first initialized, and that initialization first runs the initialization of the
 * superclass StringsModelKeysAToG. Because the class extends that superclass, callers can also
 * reach inherited static fields through this class's name. Reading a field that the superclass
 * declares initializes only the superclass.
 */
package com.alrira.model;

/**
 * Holds one public static String per entry. Apart from the four marked below, every value is
 * character-for-character equal to its field name. Entries are sorted by field name in ASCII
 * order, so uppercase letters sort before the underscore: lastUpdated comes before last_name, and
 * meetingType before meeting_avail_title. A new entry keeps its place by following the same rule.
 * None of the fields is final. Any code may reassign one, and every later read sees the new value.
 * They are also not constant expressions, so none can serve as a switch case label, and the
 * compiler does not inline their values into callers.
 */
public class StringsModelKeysGToP extends StringsModelKeysAToG {

    /**
     * The value of each field is what any comparison or lookup uses. Renaming a field changes only
     * the Java identifier. Editing the string changes what every caller passes on.
     */
    public static String group_mtng_participants = "group_mtng_participants";
    /**
     * A name that is a prefix of another sorts directly before it, because the shorter string runs
     * out of characters first. So group_name precedes group_name_mandatory. The same holds for
     * learn_more and learn_more_about, and for no_show and no_show_prompt.
     */
    public static String group_name = "group_name";
    public static String group_name_mandatory = "group_name_mandatory";
    /**
     * Each _help key directly follows its base key. The three levels fall in the order closed,
     * open, private because 'c' < 'o' < 'p'. The class stores each _help key as its own literal
     * rather than building it from the base key plus "_help".
     */
    public static String group_privacy_closed = "group_privacy_closed";
    public static String group_privacy_closed_help = "group_privacy_closed_help";
    public static String group_privacy_open = "group_privacy_open";
    public static String group_privacy_open_help = "group_privacy_open_help";
    public static String group_privacy_private = "group_privacy_private";
    public static String group_privacy_private_help = "group_privacy_private_help";
    /**
     * The value repeats the field name exactly, letter case included. Any change to the string
     * must be made knowing every caller receives the edited text.
     */
    public static String groupinvitationmorethanRestricetedCount = "groupinvitationmorethanRestricetedCount";
    /**
     * groups_all comes after groupinvitationmorethanRestricetedCount because the two names first
     * differ at index 5, where 'i' (0x69) is lower than 's' (0x73).
     */
    public static String groups_all = "groups_all";
    public static String groups_create = "groups_create";
    /**
     * The doubled "nn" is part of the value as well as the name, so the two stay equal only while
     * they are edited together.
     */
    public static String groups_new_invitationns = "groups_new_invitationns";
    /**
     * The grp_ keys sort after every groups_ key because the names first differ at index 2, where
     * 'o' < 'p'. The shorter prefix does not group them with the group keys.
     */
    public static String grp_detail_title = "grp_detail_title";
    public static String grp_discussion_title = "grp_discussion_title";
    public static String happening_now = "happening_now";
    /**
     * Among the has_ keys, has_updated_profile precedes has_uploaded_doc because the names first
     * differ at index 6, where 'd' < 'l'. The added/uploaded pairs for documents are separate
     * keys: has_added_document and has_uploaded_doc carry different values.
     */
    public static String has_added_album = "has_added_album";
    public static String has_added_document = "has_added_document";
    public static String has_added_photo = "has_added_photo";
    public static String has_updated_profile = "has_updated_profile";
    public static String has_uploaded_doc = "has_uploaded_doc";
    public static String has_uploaded_video = "has_uploaded_video";
    /**
     * having_trouble_logging comes after all the has_ keys because the names differ at index 2,
     * where 's' < 'v'.
     */
    public static String having_trouble_logging = "having_trouble_logging";
    public static String help_profile_complete = "help_profile_complete";
    public static String help_title = "help_title";
    /**
     * help_unlock_polls and help_unlock_votes are separate strings with nothing shared between
     * them but the prefix. Editing one leaves the other's value unchanged.
     */
    public static String help_unlock_polls = "help_unlock_polls";
    public static String help_unlock_votes = "help_unlock_votes";
    public static String help_upload_video = "help_upload_video";
    public static String hide_profile = "hide_profile";
    /**
     * The doubled "ii" is in the value too, and this name sorts before the hint_ entries. Renaming
     * it moves it in the order and breaks name-equals-value unless the string changes with it.
     */
    public static String hiint_note_food_allergies = "hiint_note_food_allergies";
    /**
     * The hint_ block begins here. hiint_note_food_allergies sits just before it because the names
     * differ at index 2, where 'i' < 'n'.
     */
    public static String hint_access_code = "hint_access_code";
    public static String hint_add_details = "hint_add_details";
    public static String hint_add_post = "hint_add_post";
    public static String hint_caption = "hint_caption";
    public static String hint_card_title = "hint_card_title";
    /**
     * The hint_cs_ keys form a contiguous run ordered by what follows the prefix: email, msg,
     * name, orgn, phone. A new hint_cs_ key is placed within that run by the same letter
     * comparison.
     */
    public static String hint_cs_email = "hint_cs_email";
    public static String hint_cs_msg = "hint_cs_msg";
    public static String hint_cs_name = "hint_cs_name";
    public static String hint_cs_orgn = "hint_cs_orgn";
    public static String hint_cs_phone = "hint_cs_phone";
    public static String hint_desc = "hint_desc";
    /**
     * The hint_enter_ keys sort among themselves by the word after the prefix, for example comment
     * < country < keyword < note < person_name < state < video_tag. Each is an independent
     * literal.
     */
    public static String hint_enter_comment = "hint_enter_comment";
    public static String hint_enter_country = "hint_enter_country";
    public static String hint_enter_keyword = "hint_enter_keyword";
    public static String hint_enter_note = "hint_enter_note";
    public static String hint_enter_person_name = "hint_enter_person_name";
    public static String hint_enter_state = "hint_enter_state";
    public static String hint_enter_video_tag = "hint_enter_video_tag";
    public static String hint_event_srch = "hint_event_srch";
    public static String hint_meeting_loc = "hint_meeting_loc";
    public static String hint_name_this_card = "hint_name_this_card";
    public static String hint_passcode = "hint_passcode";
    /**
     * One of the four exceptions: the value differs from the field name. Anything matching on the
     * string sees "hint_calender_access_denied", never "hint_permission_access_denied". The field
     * is placed by its name, not its value.
     */
    public static String hint_permission_access_denied = "hint_calender_access_denied";
    /**
     * The neighbouring hint_permission_access_denied is placed by its field name. Sorted by value,
     * the "hint_calender_access_denied" string would instead land before hint_caption, because at
     * index 8 'l' < 'p'.
     */
    public static String hint_retrive_pwd = "hint_retrive_pwd";
    public static String hint_search_by_company = "hint_search_by_company";
    public static String hint_search_by_company_keyword = "hint_search_by_company_keyword";
    public static String hint_search_by_name_company = "hint_search_by_name_company";
    public static String hint_search_by_name_company_keyword = "hint_search_by_name_company_keyword";
    public static String hint_search_by_name_keyword = "hint_search_by_name_keyword";
    public static String hint_search_person = "hint_search_person";
    /**
     * hint_searchtopic follows hint_search_person because both share the first 11 characters
     * "hint_search", and at index 11 '_' (0x5F) is lower than 't' (0x74).
     */
    public static String hint_searchtopic = "hint_searchtopic";
    public static String hint_select_date = "hint_select_date";
    public static String hint_select_duration = "hint_select_duration";
    public static String hint_select_location = "hint_select_location";
    public static String hint_select_timeslot = "hint_select_timeslot";
    public static String hint_start_discussion = "hint_start_discussion";
    public static String hint_suggest_loc = "hint_suggest_loc";
    public static String hint_title = "hint_title";
    public static String hint_valid_video_url = "hint_valid_video_url";
    /**
     * The value keeps this name's spelling letter for letter. Text compared or looked up under any
     * other spelling does not match, and hint_enter_comment is a different string.
     */
    public static String hint_wrtite_comment = "hint_wrtite_comment";
    /**
     * home, host and hosts are three separate keys. host precedes hosts by the prefix rule, and
     * home precedes both because 'm' < 's' at index 2.
     */
    public static String home = "home";
    public static String host = "host";
    public static String hosts = "hosts";
    /**
     * Singular and plural are separate entries with different values. The same pattern holds for
     * minute_ago and minutes_ago and for month_ago and months_ago, so a caller must choose between
     * them itself.
     */
    public static String hour_ago = "hour_ago";
    /**
     * hours sits between hour_ago and hours_ago: at index 4, '_' < 's' puts hour_ago first, and
     * hours is a prefix of hours_ago. hours and hours_ago are distinct strings.
     */
    public static String hours = "hours";
    public static String hours_ago = "hours_ago";
    public static String how_to_play = "how_to_play";
    public static String how_to_play_value = "how_to_play_value";
    /**
     * The two imeoption_ keys are separate values ordered by their suffixes, for_login before
     * send.
     */
    public static String imeoption_for_login = "imeoption_for_login";
    public static String imeoption_send = "imeoption_send";
    /**
     * The value repeats this name's exact spelling, so only that spelling matches. It sorts before
     * include_profile_photo because the names differ at index 2, where 'a' < 'c'.
     */
    public static String inappgameing = "inappgameing";
    public static String include_profile_photo = "include_profile_photo";
    public static String incompleted_challenges = "incompleted_challenges";
    public static String info_gathering = "info_gathering";
    public static String info_i_gathered = "info_i_gathered";
    public static String initial_no_faqs = "initial_no_faqs";
    public static String initial_no_floorplan = "initial_no_floorplan";
    public static String instagram = "instagram";
    public static String interests = "interests";
    public static String interviewer = "interviewer";
    public static String interviewers = "interviewers";
    public static String invalid_qr_code = "invalid_qr_code";
    public static String invite_btn = "invite_btn";
    public static String invite_people = "invite_people";
    public static String invited = "invited";
    public static String invitee = "invitee";
    /**
     * is_active and is_response_required come before item because the names differ at index 1,
     * where 's' < 't'. The underscore only decides order once the letters before it are equal.
     */
    public static String is_active = "is_active";
    public static String is_response_required = "is_response_required";
    public static String item = "item";
    /**
     * The month names are stored as individual keys placed by spelling, not by calendar order. For
     * example, july precedes june because at index 2 'l' < 'n', and march, may, november and
     * october fall wherever their letters put them.
     */
    public static String january = "january";
    public static String job_title = "job_title";
    public static String join = "join";
    public static String join_discussion = "join_discussion";
    public static String join_group = "join_group";
    public static String join_wait_list = "join_wait_list";
    public static String joined = "joined";
    public static String july = "july";
    public static String june = "june";
    /**
     * key_summery keeps its spelling in the value. A caller passing a differently spelled word
     * gets no match here.
     */
    public static String key_summery = "key_summery";
    public static String keywords = "keywords";
    public static String labels = "labels";
    /**
     * Camel-case names like this one keep their uppercase letters in the value, so matching on
     * them is case-sensitive.
     */
    public static String lastUpdated = "lastUpdated";
    public static String last_name = "last_name";
    public static String leaderboard = "leaderboard";
    public static String leads_report = "leads_report";
    public static String learn_more = "learn_more";
    public static String learn_more_about = "learn_more_about";
    public static String levels = "levels";
    /**
     * The licns_ keys are spelled exactly as shown in both name and value. licns_contact precedes
     * licns_detail_title because 'c' < 'd'.
     */
    public static String licns_contact = "licns_contact";
    public static String licns_detail_title = "licns_detail_title";
    public static String like = "like";
    public static String likes = "likes";
    public static String link = "link";
    public static String linkedin = "linkedin";
    /**
     * This key precedes linkedin_no_colon because the names differ right after "linkedin_", where
     * 'l' < 'n'. The bare linkedin key sorts before both as their prefix.
     */
    public static String linkedin_link_delete_conf_msg = "linkedin_link_delete_conf_msg";
    /**
     * The _no_colon and _colon suffixes name separate entries with distinct values. Neither is
     * produced from the other.
     */
    public static String linkedin_no_colon = "linkedin_no_colon";
    public static String live_comments_title = "live_comments_title";
    public static String location = "location";
    /**
     * login_btn and login_count come before loginname and loginpass because, after the shared
     * "login", '_' (0x5F) sorts lower than 'n' and 'p'.
     */
    public static String login_btn = "login_btn";
    public static String login_count = "login_count";
    public static String loginname = "loginname";
    public static String loginpass = "loginpass";
    public static String logo = "logo";
    public static String logout = "logout";
    /**
     * The manage_ keys run alphabetically by the text after the prefix, so accounts,
     * interest_help, interest_welcome, link, personal, question and vcard appear in that order.
     */
    public static String manage_accounts_txt = "manage_accounts_txt";
    public static String manage_interest_help_text = "manage_interest_help_text";
    public static String manage_interest_welcome_text = "manage_interest_welcome_text";
    public static String manage_link_accounts = "manage_link_accounts";
    public static String manage_personal_agenda_title = "manage_personal_agenda_title";
    public static String manage_question = "manage_question";
    public static String manage_vcard_title = "manage_vcard_title";
    public static String map = "map";
    public static String march = "march";
    public static String mark_as_read = "mark_as_read";
    /**
     * The numbered pairs here and at msg_ord_1 and msg_ord_2 are independent strings. Nothing in
     * this class links one to the other or fixes an order between them.
     */
    public static String matches_help_txt1 = "matches_help_txt1";
    public static String matches_help_txt2 = "matches_help_txt2";
    /**
     * max_no_of_guests follows matches_help_txt2 because the names differ at index 2, where 't' <
     * 'x'.
     */
    public static String max_no_of_guests = "max_no_of_guests";
    public static String may = "may";
    /**
     * may and maybe are distinct keys. maybe follows may only because may is its prefix.
     */
    public static String maybe = "maybe";
    public static String meet_me = "meet_me";
    public static String meetingType = "meetingType";
    public static String meeting_avail_title = "meeting_avail_title";
    public static String meeting_cat = "meeting_cat";
    public static String meeting_date = "meeting_date";
    public static String meeting_details_title = "meeting_details_title";
    public static String meeting_history_title = "meeting_history_title";
    public static String meeting_host = "meeting_host";
    public static String meeting_hour_starts = "meeting_hour_starts";
    public static String meeting_point = "meeting_point";
    public static String meeting_req_title = "meeting_req_title";
    /**
     * meetings_title comes after every meeting_ key because, at index 7, '_' < 's'. A new meeting_
     * key therefore goes above it, and a new meetings key goes below.
     */
    public static String meetings_title = "meetings_title";
    public static String member = "member";
    public static String message = "message";
    public static String message_already_sent = "message_already_sent";
    public static String message_detail_title = "message_detail_title";
    public static String message_me = "message_me";
    public static String message_sent = "message_sent";
    public static String message_settings_title = "message_settings_title";
    public static String message_with = "message_with";
    public static String messages_title = "messages_title";
    /**
     * messagesame follows messages_title because, after the shared "messages", '_' < 'a'. It is a
     * separate string from both message and messages_title.
     */
    public static String messagesame = "messagesame";
    public static String metrics_report = "metrics_report";
    public static String minute_ago = "minute_ago";
    public static String minutes_ago = "minutes_ago";
    public static String mission = "mission";
    public static String mob_phone = "mob_phone";
    /**
     * moderator, moderators and moderators_colon are three independent values, each directly after
     * its prefix. Changing one does not change the others.
     */
    public static String moderator = "moderator";
    public static String moderators = "moderators";
    public static String moderators_colon = "moderators_colon";
    public static String monday = "monday";
    public static String month = "month";
    public static String month_ago = "month_ago";
    public static String months_ago = "months_ago";
    public static String more = "more";
    public static String more_recepients = "more_recepients";
    public static String more_selected = "more_selected";
    public static String msg_ord_1 = "msg_ord_1";
    public static String msg_ord_2 = "msg_ord_2";
    /**
     * Digits (0x30–0x39) sort below both letters and '_', so msg_ord_1 precedes msg_ord_2. Both
     * precede msg_ordering because at index 7 '_' < 'e'.
     */
    public static String msg_ordering = "msg_ordering";
    public static String msg_tab_inbox = "msg_tab_inbox";
    /**
     * msgdelete follows msg_tab_inbox because, after "msg", '_' < 'd'.
     */
    public static String msgdelete = "msgdelete";
    public static String my_activity = "my_activity";
    public static String my_cart = "my_cart";
    /**
     * my_cart_total_colon sits right after my_cart by the prefix rule. Its value is the full name,
     * with no colon character in it.
     */
    public static String my_cart_total_colon = "my_cart_total_colon";
    public static String my_challenges = "my_challenges";
    public static String my_documents = "my_documents";
    public static String my_events = "my_events";
    public static String my_notes_title = "my_notes_title";
    public static String my_org_profile = "my_org_profile";
    public static String my_pictures = "my_pictures";
    public static String my_profile = "my_profile";
    public static String my_qr_code = "my_qr_code";
    public static String my_schedule = "my_schedule";
    public static String my_schedule_title = "my_schedule_title";
    public static String my_stats = "my_stats";
    public static String my_videos = "my_videos";
    /**
     * myaccount_title comes after all the my_ keys because, after "my", '_' < 'a'.
     */
    public static String myaccount_title = "myaccount_title";
    public static String mybadges = "mybadges";
    /**
     * Another exception: the value is "My Cards", with a space and capitals, not the field name. A
     * comparison against "mycards" does not match it.
     */
    public static String mycards = "My Cards";
    /**
     * mypoints is placed after mycards by field name. Sorted by value, "My Cards" would come
     * before every lowercase-led value, since 'M' (0x4D) < 'a' (0x61).
     */
    public static String mypoints = "mypoints";
    /**
     * The mystats_ keys follow the letters after the prefix. mystats_my_generalinfo falls between
     * mystats_messages and mystats_pictures because "me" < "my" < "pi".
     */
    public static String mystats_all = "mystats_all";
    public static String mystats_bar = "mystats_bar";
    public static String mystats_generalinfo = "mystats_generalinfo";
    public static String mystats_liked = "mystats_liked";
    public static String mystats_logins = "mystats_logins";
    public static String mystats_meetings = "mystats_meetings";
    public static String mystats_messages = "mystats_messages";
    public static String mystats_my_generalinfo = "mystats_my_generalinfo";
    public static String mystats_pictures = "mystats_pictures";
    public static String mystats_pie = "mystats_pie";
    public static String mystats_sentitems = "mystats_sentitems";
    public static String mystats_shared = "mystats_shared";
    public static String mystats_table = "mystats_table";
    public static String name = "name";
    /**
     * name_no_colon follows name by the prefix rule and is a different string.
     */
    public static String name_no_colon = "name_no_colon";
    /**
     * networkSlowMessage precedes the network_ keys because uppercase 'S' (0x53) is lower than '_'
     * (0x5F). Matching on it is case-sensitive.
     */
    public static String networkSlowMessage = "networkSlowMessage";
    public static String network_alert_message = "network_alert_message";
    public static String network_alert_message_hint = "network_alert_message_hint";
    public static String network_alert_title = "network_alert_title";
    public static String new_poll_started = "new_poll_started";
    public static String new_pwd_colon = "new_pwd_colon";
    public static String next = "next";
    /**
     * next and next_btn are separate values. next_btn directly follows next by the prefix rule.
     */
    public static String next_btn = "next_btn";
    public static String nfc_not_avail = "nfc_not_avail";
    public static String nfc_not_supported = "nfc_not_supported";
    /**
     * The no_ block starts here, after the nfc_ keys, because the names differ at index 1, where
     * 'f' < 'o'.
     */
    public static String no_abstracts_found = "no_abstracts_found";
    public static String no_address_found = "no_address_found";
    /**
     * The doubled "nn" is in the value as well. A lookup with any other spelling does not hit this
     * key.
     */
    public static String no_attenndee_found = "no_attenndee_found";
    public static String no_blocked_users_msg = "no_blocked_users_msg";
    public static String no_btn = "no_btn";
    public static String no_comments_found = "no_comments_found";
    public static String no_content_matches_your_interests = "no_content_matches_your_interests";
    public static String no_current_sessions = "no_current_sessions";
    /**
     * Distinct from nodatafound further down. The two values differ, so swapping one field for the
     * other changes the string passed on.
     */
    public static String no_data_found = "no_data_found";
    public static String no_dates_found = "no_dates_found";
    public static String no_desc_found = "no_desc_found";
    public static String no_docs_found = "no_docs_found";
    public static String no_documents_to_upload = "no_documents_to_upload";
    public static String no_eval_found = "no_eval_found";
    public static String no_exhibitors_matches_your_interests = "no_exhibitors_matches_your_interests";
    /**
     * no_fav_sessions precedes no_future_sessions because the names differ at index 4, where 'a' <
     * 'u'. The session-related no_ keys are spread through the block by their middle word rather
     * than kept together.
     */
    public static String no_fav_sessions = "no_fav_sessions";
    public static String no_future_sessions = "no_future_sessions";
    public static String no_grps_found = "no_grps_found";
    public static String no_grps_invitations_found = "no_grps_invitations_found";
    public static String no_history_found = "no_history_found";
    public static String no_info_gathered = "no_info_gathered";
    public static String no_link_found = "no_link_found";
    public static String no_members_found = "no_members_found";
    public static String no_messages_found = "no_messages_found";
    public static String no_note_found = "no_note_found";
    public static String no_org_found = "no_org_found";
    public static String no_partici_found = "no_partici_found";
    public static String no_past_sessions = "no_past_sessions";
    /**
     * no_people_found and no_persons_found are distinct strings, ordered by index 5, where 'o' <
     * 'r'. Swapping one for the other changes the value passed on.
     */
    public static String no_people_found = "no_people_found";
    public static String no_persons_found = "no_persons_found";
    public static String no_persons_to_delete = "no_persons_to_delete";
    public static String no_posts_following = "no_posts_following";
    public static String no_presentation_found = "no_presentation_found";
    public static String no_products_found = "no_products_found";
    public static String no_questions_found = "no_questions_found";
    public static String no_scanned_cards = "no_scanned_cards";
    public static String no_sessions_found = "no_sessions_found";
    public static String no_sessions_matches_your_interests = "no_sessions_matches_your_interests";
    public static String no_show = "no_show";
    public static String no_show_prompt = "no_show_prompt";
    public static String no_speakers_found = "no_speakers_found";
    public static String no_sponsors_found = "no_sponsors_found";
    public static String no_sponsors_matches_your_interests = "no_sponsors_matches_your_interests";
    public static String no_states_for_country = "no_states_for_country";
    public static String no_survey_found = "no_survey_found";
    public static String no_tech_found = "no_tech_found";
    public static String no_updated_profile = "no_updated_profile";
    public static String no_videos_found = "no_videos_found";
    /**
     * Every nodata_ key sorts after every no_ key because, at index 2, '_' (0x5F) is lower than
     * 'd' (0x64).
     */
    public static String nodata_text_awaiting_meetings = "nodata_text_awaiting_meetings";
    public static String nodata_text_cancelled_meetings = "nodata_text_cancelled_meetings";
    public static String nodata_text_confirmed_meetings = "nodata_text_confirmed_meetings";
    public static String nodata_text_declined_meetings = "nodata_text_declined_meetings";
    public static String nodata_text_favorite_organizations = "nodata_text_favorite_organizations";
    /**
     * This key precedes nodata_text_favorite_people because, after the shared "peopl", '_' < 'e'.
     * The shorter spelling is part of the value.
     */
    public static String nodata_text_favorite_peopl_or_org = "nodata_text_favorite_peopl_or_org";
    public static String nodata_text_favorite_people = "nodata_text_favorite_people";
    public static String nodata_text_favorite_products = "nodata_text_favorite_products";
    public static String nodata_text_favorite_sessions = "nodata_text_favorite_sessions";
    public static String nodata_text_gallery = "nodata_text_gallery";
    public static String nodata_text_groups_all = "nodata_text_groups_all";
    public static String nodata_text_groups_invitations = "nodata_text_groups_invitations";
    public static String nodata_text_inbox = "nodata_text_inbox";
    public static String nodata_text_livecomments = "nodata_text_livecomments";
    public static String nodata_text_my_businesscards = "nodata_text_my_businesscards";
    public static String nodata_text_my_collection = "nodata_text_my_collection";
    public static String nodata_text_mypictures = "nodata_text_mypictures";
    public static String nodata_text_myschedule = "nodata_text_myschedule";
    /**
     * The uppercase "String" inside the name and value sorts this entry after
     * nodata_text_myschedule and before nodata_text_myvideos.
     */
    public static String nodata_text_myschedule_String_tip = "nodata_text_myschedule_String_tip";
    public static String nodata_text_myvideos = "nodata_text_myvideos";
    public static String nodata_text_notes_all = "nodata_text_notes_all";
    public static String nodata_text_notes_general = "nodata_text_notes_general";
    public static String nodata_text_notes_meeting = "nodata_text_notes_meeting";
    public static String nodata_text_notes_no_speaker = "nodata_text_notes_no_speaker";
    public static String nodata_text_notes_organization = "nodata_text_notes_organization";
    public static String nodata_text_notes_person = "nodata_text_notes_person";
    public static String nodata_text_notes_presentation = "nodata_text_notes_presentation";
    public static String nodata_text_notes_session = "nodata_text_notes_session";
    public static String nodata_text_notes_speaker = "nodata_text_notes_speaker";
    public static String nodata_text_received_people = "nodata_text_received_people";
    public static String nodata_text_requested_meetings = "nodata_text_requested_meetings";
    public static String nodata_text_requested_people = "nodata_text_requested_people";
    public static String nodata_text_sponsor_ads = "nodata_text_sponsor_ads";
    public static String nodata_text_transferred_meetings = "nodata_text_transferred_meetings";
    /**
     * nodata_to_send_email follows all nodata_text_ keys because, at index 8, 'e' < 'o'.
     */
    public static String nodata_to_send_email = "nodata_to_send_email";
    /**
     * See no_data_found above. This value has no underscores and is a different string.
     */
    public static String nodatafound = "nodatafound";
    /**
     * none_found follows nodatafound because the names differ at index 2, where 'd' < 'n'.
     */
    public static String none_found = "none_found";
    public static String not_avail = "not_avail";
    public static String not_checked_in = "not_checked_in";
    public static String not_going = "not_going";
    public static String not_on_list = "not_on_list";
    public static String not_paid = "not_paid";
    public static String not_registered = "not_registered";
    public static String not_support_print = "not_support_print";
    public static String not_yet_follow = "not_yet_follow";
    /**
     * All note_ keys precede notes and the notes_ keys because, after "note", '_' < 's'. A new
     * note_ key stays above notes.
     */
    public static String note_change_pwd = "note_change_pwd";
    public static String note_colon = "note_colon";
    public static String note_group_autojoin = "note_group_autojoin";
    public static String note_group_requesttojoin = "note_group_requesttojoin";
    /**
     * The plain entry and its _single variant have different values, so a caller needing both
     * forms must pick one for itself.
     */
    public static String note_max_meetings_count = "note_max_meetings_count";
    public static String note_max_meetings_count_single = "note_max_meetings_count_single";
    public static String note_meeting_invitation_limit_reached = "note_meeting_invitation_limit_reached";
    /**
     * The spelling "reamining" is carried into the value. A caller using another spelling reaches
     * no key here.
     */
    public static String note_reamining_meetings_count = "note_reamining_meetings_count";
    public static String note_sales_lead = "note_sales_lead";
    public static String notes = "notes";
    public static String notes_on = "notes_on";
    public static String notes_personal_use_text = "notes_personal_use_text";
    /**
     * The notes_tab_ keys run alphabetically by suffix: all, general, meeting, org, person,
     * presentation, session, speaker. Their values are independent of the matching
     * nodata_text_notes_ keys.
     */
    public static String notes_tab_all = "notes_tab_all";
    public static String notes_tab_general = "notes_tab_general";
    public static String notes_tab_meeting = "notes_tab_meeting";
    public static String notes_tab_org = "notes_tab_org";
    public static String notes_tab_person = "notes_tab_person";
    public static String notes_tab_presentation = "notes_tab_presentation";
    public static String notes_tab_session = "notes_tab_session";
    public static String notes_tab_speaker = "notes_tab_speaker";
    public static String notes_title = "notes_title";
    /**
     * nothing_selected follows notes_title because the names differ at index 3, where 'e' < 'h'.
     */
    public static String nothing_selected = "nothing_selected";
    public static String notification_settings = "notification_settings";
    public static String notifications = "notifications";
    public static String november = "november";
    public static String now_u_can_post = "now_u_can_post";
    public static String nudge_for_more_info = "nudge_for_more_info";
    /**
     * num_of_req_received and num_of_req_sent are separate values, ordered by index 11, where 'r'
     * < 's'.
     */
    public static String num_of_req_received = "num_of_req_received";
    public static String num_of_req_sent = "num_of_req_sent";
    public static String october = "october";
    public static String off_phone = "off_phone";
    public static String ok_btn = "ok_btn";
    /**
     * The uppercase 'P' stays in the value, so "oldpwd" in lower case does not match this key.
     */
    public static String oldPwd = "oldPwd";
    /**
     * on_wait_list sits after oldPwd because 'l' < 'n' at index 1. It sits before one_hr_before
     * because, after "on", '_' < 'e'.
     */
    public static String on_wait_list = "on_wait_list";
    public static String one_hr_before = "one_hr_before";
    /**
     * Another exception: the value is the phrase "One-to-One Meeting", with hyphens, spaces and
     * capitals. It does not follow the name-equals-value pattern.
     */
    public static String one_one_meeting = "One-to-One Meeting";
    /**
     * onetimepwd_note follows one_one_meeting by field name, because after "one" '_' < 't'. The
     * other key's phrase value plays no part in its placement.
     */
    public static String onetimepwd_note = "onetimepwd_note";
    public static String opens_from = "opens_from";
    public static String options_count = "options_count";
    public static String or = "or";
    public static String org_details_title = "org_details_title";
    public static String org_link = "org_link";
    /**
     * org_no_colon is its own entry and is distinct from org_link and org_details_title. All three
     * precede organization_ because, after "org", '_' < 'a'.
     */
    public static String org_no_colon = "org_no_colon";
    public static String organization_info = "organization_info";
    public static String organization_name = "organization_name";
    public static String organization_title = "organization_title";
    public static String organizer = "organizer";
    public static String overview = "overview";
    /**
     * owner_colon's value is the name itself, with no colon character.
     */
    public static String owner_colon = "owner_colon";
    public static String paid = "paid";
    public static String panelist = "panelist";
    public static String panelists = "panelists";
    public static String participants = "participants";
    public static String passcode_text = "passcode_text";
    public static String password = "password";
    public static String past_sessions = "past_sessions";
    public static String pay_online = "pay_online";
    public static String payment = "payment";
    public static String payment_type = "payment_type";
    /**
     * The pd_tab_ keys run alphabetically by suffix. pd_tab_spkr_videos therefore precedes
     * pd_tab_videos, because 's' < 'v'.
     */
    public static String pd_tab_documents = "pd_tab_documents";
    public static String pd_tab_notes = "pd_tab_notes";
    public static String pd_tab_presentations = "pd_tab_presentations";
    public static String pd_tab_sessions = "pd_tab_sessions";
    public static String pd_tab_spkr_videos = "pd_tab_spkr_videos";
    public static String pd_tab_videos = "pd_tab_videos";
    public static String pending = "pending";
    public static String people = "people";
    /**
     * people_have_updated_profile and person_has_updated_profile are separate keys with different
     * values. Choosing between them is left to the caller.
     */
    public static String people_have_updated_profile = "people_have_updated_profile";
    public static String people_i_follow = "people_i_follow";
    public static String people_who_like_title = "people_who_like_title";
    public static String person_detail_title = "person_detail_title";
    public static String person_has_updated_profile = "person_has_updated_profile";
    public static String person_name = "person_name";
    public static String personal_info = "personal_info";
    public static String ph_no = "ph_no";
    public static String phone_num = "phone_num";
    public static String photo = "photo";
    public static String pinterest = "pinterest";
    /**
     * The _2 key is a separate string. No unsuffixed-plus-number series is built from
     * plan_a_meeting_help_msg.
     */
    public static String plan_a_meeting_help_msg = "plan_a_meeting_help_msg";
    public static String plan_a_meeting_help_msg_2 = "plan_a_meeting_help_msg_2";
    public static String plan_meet_details_txt = "plan_meet_details_txt";
    public static String plan_meet_no_mutual_slots_alert = "plan_meet_no_mutual_slots_alert";
    public static String plan_meet_schedule_full_alert = "plan_meet_schedule_full_alert";
    public static String please_change_pwd = "please_change_pwd";
    public static String please_enter = "please_enter";
    /**
     * The please_ keys sort by their suffix. please_enter precedes please_enter_atleast_one_option
     * by the prefix rule.
     */
    public static String please_enter_atleast_one_option = "please_enter_atleast_one_option";
    public static String please_enter_email = "please_enter_email";
    public static String please_enter_question = "please_enter_question";
    public static String please_login_joindiscussion = "please_login_joindiscussion";
    public static String please_select_atleast_one_match = "please_select_atleast_one_match";
    public static String please_wait = "please_wait";
    /**
     * plz_ans_the_que_to_continue follows every please_ key because the names differ at index 2,
     * where 'e' < 'z'.
     */
    public static String plz_ans_the_que_to_continue = "plz_ans_the_que_to_continue";
    public static String points = "points";
    public static String poll = "poll";
    public static String poll_qa = "poll_qa";
    public static String polls_title = "polls_title";
    /**
     * pollsame follows polls_title because, after "polls", '_' < 'a'. It is a different string
     * from poll and polls_title.
     */
    public static String pollsame = "pollsame";
    public static String popup_description = "popup_description";
    public static String post = "post";
    public static String post_comment_title = "post_comment_title";
    public static String post_delete_error = "post_delete_error";
    public static String post_discussion_title = "post_discussion_title";
    public static String post_i_follow = "post_i_follow";
    public static String post_que_comnt = "post_que_comnt";
    public static String posted_by = "posted_by";
    public static String posted_on = "posted_on";
    public static String posting_failed = "posting_failed";
    /**
     * posting_failed_duplicate_msg sits right after posting_failed by the prefix rule and carries
     * its own value.
     */
    public static String posting_failed_duplicate_msg = "posting_failed_duplicate_msg";
    public static String posting_twitt = "posting_twitt";
    public static String posts_following = "posts_following";
    /**
     * The last exception: the value is literal display text, not the field name. Code expecting
     * the string "poweredby" gets this text instead.
     */
    public static String poweredby = "Acme Software";
    /**
     * presentation_details follows poweredby because the names differ at index 1, where 'o' < 'r'.
     * poweredby's display-text value has no effect on that order.
     */
    public static String presentation_details = "presentation_details";
    public static String presentation_pwd_text = "presentation_pwd_text";
    public static String presentations_title = "presentations_title";
}
