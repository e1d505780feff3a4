/*
 * Shared constants for the app: a namespace and service address, sub-directory names for cached
 * media, extension lists for image and document files, table and menu titles, preference keys and
 * a download size limit. Every field of an interface is implicitly public, static and final, so
 * the fields declared here without final still cannot be reassigned. MenuGridFragment compares
 * menu titles against MENU_HOME and JUJAMAAPPS to decide where a tap on a menu goes.
 */
package com.renveLia;

public interface IConstants {
	/**
	 * Conference user name
	 * password
	 * currently it is statically picking
	 */
	public static final String USERNAME = "test.admin";
	public static final String PASSWORD = "YOUR_PASSWORD";

	public static final String NAMESPACE = "http://tempuri.org/";
	public static final String TWITTER_SERVICE_URL = "http://m.services.conference.example/MobileConferenceUrlService.asmx?wsdl";

	public static final String DEVICE_WIDTH = "DEVICE_WIDTH";
	/**
	 * Each directory name ends with a slash. Like every interface field, it is final even though
	 * the declaration omits the keyword.
	 */
	public static String attendeeDirName = "attendees/";
	public static String speakerDirName = "speakers/";
	public static String sponsorDirName = "sponsors/";
	public static String companyDirName = "companies/";
	public static String galleryDirName = "gallery/";

	/**
	 * The array reference is final, but its elements can still be replaced by any caller. The
	 * trailing comma adds no empty entry, so there are five extensions, all lower case with a
	 * leading dot.
	 */
	public static String[] imgeExtns = new String[] { ".jpg", ".jpeg", ".png", ".gif", ".bmp", };
	/**
	 * Fifteen document extensions, written in the same lower-case, leading-dot form as the image
	 * list.
	 */
	public static String[] downFileExtns = new String[] { ".doc", ".docx", ".odt", ".txt", ".ppt", ".pptx", ".pps",
			".ppsx", ".xls", ".xlsx", ".pdf", ".rtf", ".csv", ".xml", ".css", };
	public static final String DIR_NAME = "DIRECTORY";
	public static final String MENU_DIR_NAME = "menuIcons/";
	public static final String OPTIONIMAG_DIR_NAME = "OptionsImgs/";
	public static final String imagesListName = "IMAGESLIST";
	public static final String imagesOptionsListName = "OPTIONSIMAGESLIST";

	public static final String TU_MENU = "Menu";
	/**
	 * TU_AGENDA holds the same value as MENU_AGENDA, so a value alone cannot show which of the two
	 * was meant.
	 */
	public static final String TU_AGENDA = "Agenda";
	public static final String TU_ATTENDEES = "Attendees";
	public static final String TU_EXHIBITORS = "Exhibitors";
	public static final String TU_SPONSORS = "Sponsors";
	public static final String TU_SPEAKERS = "Speakers";
	public static final String TU_PRESENTATIONS = "Presentations";
	public static final String TU_FLOORPLAN = "FloorPlan";
	public static final String TU_ABSTRACTS = "Abstracts";
	public static final String TU_FAQS = "FAQS";
	public static final String TU_MISCDATA = "MiscData";

	public static final String TU_AGENDA_PRESENTATIONS = "AgendaPresentations";
	public static final String TU_AGENDA_SPONCERS = "AgendaSponsor";
	public static final String TU_AGENDA_SPEAKERS = "AgendaSpeakers";
	public static final String TU_AGENDA_ABSTRACTS = "AgendaAbstracts";

	/**
	 * MenuGridFragment.callmenuClick matches this value against a menu's KEY_M_TITLE, ignoring
	 * case, to send the user back to AlriRaDemoActivity.
	 */
	public static final String MENU_HOME = "Home";
	public static final String MENU_AGENDA = "Agenda";
	/**
	 * MENU_ATTENDEES and MENU_FACULTY share the value "Profiles", so comparisons cannot tell them
	 * apart.
	 */
	public static final String MENU_ATTENDEES = "Profiles";
	public static final String MENU_PRESENTATIONS = "Presentations";
	public static final String MENU_EXHIBITORS = "Exhibitors";
	public static final String MENU_SPONSORS = "Sponsors";
	public static final String MENU_FLOORPLAN = "Floor Plan";
	public static final String MENU_ABSTRACTS = "Abstracts";
	public static final String MENU_AROUNDME = "Around Me";
	public static final String MENU_FAQ = "FAQ's";
	public static final String MENU_MYNOTES = "My Notes";
	public static final String MENU_SCAN = "Scan QR/Bar Code";
	public static final String MENU_SOCIALMEDIA = "Social Media";
	public static final String MENU_ALERTS = "Alerts";
	public static final String MENU_ATTENDEELIST = "AttendeeList";
	public static final String MENU_SPEAKERS = "Speakers";
	public static final String MENU_FACULTY = "Profiles";

	/**
	 * callmenuClick matches this title, ignoring case, and opens EventListActivity with CLEAR_TOP.
	 */
	public static final String JUJAMAAPPS = "Back to Events";

	/**
	 * ATTENDEE and FACULTY hold the same value.
	 */
	public static final String ATTENDEE = "Faculty";
	public static final String FACULTY = "Faculty";

	public static final String EXHIBITOR = "exhibitor";
	public static final String SPEAKER = "speaker";
	public static final String PRESENTATION = "presentation";
	public static final String SESSION = "Session";

	/**
	 * Tracks filter
	 */
	public static final String TRACKSFILTER = "TRACKSFILTER";
	public static final String personId = "364484";
	public static final String KEY_SPONSORLOGO = "SponsorLogo";

	public static final String LAUNCH_PREFERENCES = "launch_pref";
	public static final String LAUNCH_COUNT = "launch_count";

	/**
	 * 1024 * 1024 * 2 = 2,097,152 bytes, that is 2 MiB.
	 */
	public static final int PRES_DOWN_SIZE = 1024 * 1024 * 2;

	/**
	 * Declared without final but implicitly final, like every interface field.
	 */
	public static int INDEX_DIFFERENCE = 15;
	public static int INDEX_DIFFERENCE_PEOPLE = 10000;
	public static String presentsPath = "";
}
