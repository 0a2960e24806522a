/*
 * Holds the app's shared values: key strings, request-parameter prefixes, date patterns, request
 * codes, and web-service and image URLs. Most URLs are built once, at class load, by appending a
 * path to one of a few bases: DOMAIN_NAME, BASE_URL, BASE_URL_CONTEST and IMGAGE_URL_PATH.
 * onServer can point those bases at another server through one system property. Static fields
 * initialize in textual order, so each base must stay declared above every field that uses it.
 * Non-final fields may be reassigned at run time, but anything derived from them keeps the value
 * it had at load.
 */
package com.zenbetra.social.helper;

/**
 * Contains all constant global variables for app
 */
public class UtilityEventApp {

    //app
    public static String FONT1 = "Roboto-Light.ttf";
    /**
     * Holds the same file name as FONT1, but the two are separate fields, so reassigning one at
     * run time leaves the other unchanged.
     */
    public static String Roboto = "Roboto-Light.ttf";
    /**
     * A final field set from a string literal is a compile-time constant, so Java copies its text
     * into each class that reads it. Changing it means recompiling those classes. The non-final
     * fields around it are instead read at run time.
     */
    public static final String PROFILE_IMAGE = "profile_image";
    /**
     * Non-final and public, so any code can replace this value at run time and later readers see
     * the replacement; the identifier is held as text, not as a number.
     */
    public static String ORGANISER_ID = "172770";
    public static String EVENT_ID_CUSTOM = "event_id";
    // The bar colour of every screen until the event data brings the event's own.
    public static String DEFAULT_EVENT_COLOR = "#1565C0";
    public static String VERSION_CODE_APP = "version_code";
    public static String MUTE_NOTIFICATION_STATUS = "mute_notification_status";
    public static final String EVENT_START_DATE_MILLI = "event_start_date_milli";
    public static final String EVENT_END_DATE_MILLI = "event_end_date_milli";
    /**
     * Passes through onServer at class load. Unset, the value stays as written. With the property
     * set to a server S ending in '/', it becomes S followed by "eventApp/ws/custom_files/".
     */
    public static String AGENDA_PDF_PATH = onServer("http://www.eventportal.example/eventApp/ws/custom_files/");
    /**
     * Not passed through onServer, so the server property leaves this address as written; it ends
     * in '?' so query pairs can be appended directly.
     */
    public static String WEATHER_API = "http://api.apixu.com/v1/forecast.json?";
    /**
     * Ends in '?' after the script name, so callers append name=value pairs straight after it;
     * onServer keeps "eventApp/ws/customAppEngine/userMongo.php?" as the path.
     */
    public final static String URL_GET_ATTENDEE_MONGO_ID = onServer("http://www.eventportal.example/eventApp/ws/customAppEngine/userMongo.php?");
    /**
     * Redirected by onServer like the other bases, and its trailing '/' lets a file name be
     * appended without adding a separator.
     */
    public static String IMAGE_URL_GROUP_CHAT_AVATOR = onServer("https://media.eventportal-cdn.example/group/"); //group_
    // File name for temp image created from camera
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Distinct from TEMP_PHOTO_FILE_NAME, so the two temporary camera files never share a name.
     */
    public static final String TEMP_PROFILE_PHOTO_FILE_NAME = "temp_profile_photo.jpg";
    public static final String IMAGE_DIRECTORY_NAME = "EventAppImages";
    /**
     * The pick codes 5000 and 5001 differ from each other and from REQUEST_CODE_CROP_IMAGE (3).
     * Code that compares a returned request code against them can therefore tell the three
     * requests apart. A new code must not reuse any of these values.
     */
    public static final int MEDIA_PICK_FROM_IN_BUILT_GALLERY_REQUEST_CODE = 5000;
    public static final int MEDIA_PICK_FROM_CAMERA_REQUEST_CODE = 5001;
    public static final int REQUEST_CODE_CROP_IMAGE = 3;
    /**
     * MEDIA_TYPE_IMAGE and MEDIA_TYPE_VIDEO hold distinct values, 1 and 2, so a check against one
     * never matches the other.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    /**
     * Non-final, while FCM_TOKEN below is final; the two hold different text, so they never stand
     * for the same key.
     */
    public static String GCM_TOKEN = "gcm_token";
    public static final String FCM_TOKEN = "fcm_token";
    public static String EMAIL_ID_LOGIN = "email_id_login";
    public static final String EMAIL_1073 = "email_1073";
    /**
     * A shared mutable flag that starts true; it is one static value for all code in the process,
     * so setting it in one place changes what every later check sees.
     */
    public static boolean appointmentScreen = true;
    /**
     * Starts false; like appointmentScreen it is a single static value shared across the app, not
     * a per-screen setting.
     */
    public static boolean SHOW_MAP = false;
    public static String USER_KEY = "user_key";
    public static String SEATING_AARANGEMENT = "seating_arrangement";
    public static String MAP_APPC_URL = "map_appc";
    public static String SHOW_MEETING = "show_meeting";
    public static String QUIZ_DATA = "quiz_data";
    /**
     * MAP_SHOW, MEETING_SHOW and QUIZ_SHOW are final and hold different text from the non-final
     * SHOW_MEETING and QUIZ_DATA above. For example, "meeting_show" differs from "show_meeting",
     * so each constant names a separate entry.
     */
    public static final String MAP_SHOW = "map";
    public static final String MEETING_SHOW = "meeting_show";
    public static final String QUIZ_SHOW = "quiz_show";
    public static final String TOTAL_SCORE = "total_score";
    /**
     * Holds the text "user_id" whatever its name suggests, so it is equal to any other use of that
     * same string.
     */
    public final static String PARA_BY_CONNECTION = "user_id";
    /**
     * The three social ID keys share the "_ids" suffix but each is a distinct string.
     */
    public static final String PARA_BY_FB_IDS = "fb_ids";
    public static final String PARA_BY_TWITTER_IDS = "twitter_ids";
    public static final String PARA_BY_LINKEDIN_IDS = "linkedin_ids";
    /**
     * Mixed case, "isContact", unlike the lower-case, underscore-separated keys around it; a
     * lookup by retyped text must keep that case.
     */
    public static final String IS_CONTACT = "isContact";
    public static String EVENT_NAME_HOME_HEADER = "event_name_home_header";
    public static String EVENT_ABOUT_SIDE_PANEL_2 = "event_about_side_panel_2";
    //weather
    public static String WEATHER_API_KEY = "weather_api_key";
    /**
     * Latitude and longitude are kept here as key strings, not as numeric coordinates.
     */
    public static String WEATHER_LATITUDE = "weather_latitude";
    public static String WEATHER_LONGITUDE = "weather_longitude";
    //Introute screen
    public static String USER_FEEDBACK_STATUS = "user_feedback_status";

    public static String DOS_AND_DONTS_PDF = "dos_and_dont_pdf";
    public static String HOTEL_INFO_PDF = "hotel_info_pdf";
    public static String LOCATION_INFO_PDF = "location_info_pdf";

    //event
    public final static String EVENT_NAME = "event_name";
    /**
     * EVENT_DATE, EVENT_START_DATE and EVENT_END_DATE are three separate keys, and the _MILLI keys
     * above are separate again.
     */
    public final static String EVENT_ABOUT = "event_about";
    public final static String EVENT_ADDRESS = "event_address";
    public final static String EVENT_COLOR = "event_color";
    public final static String EVENT_DATE = "event_date";
    public final static String EVENT_START_DATE = "event_start_date";
    public final static String EVENT_END_DATE = "event_end_date";
    public final static String EVENT_INQUIRY_CALL = "event_inquiry_call";
    public final static String EVENT_LOGO = "event_logo";
    /**
     * EVENT_MAP, EVENT_VENUE_MAP and VENUE_MAP hold three different strings, so each names its own
     * entry even though the field names overlap.
     */
    public final static String EVENT_MAP = "event_map";
    public final static String EVENT_VENUE_MAP = "event_venue_map";
    public final static String EVENT_VERSION = "event_version";
    public final static String VENUE_MAP = "venue_map";
    public final static String SCHEDULE = "schedule";
    public final static String SPONSORS = "sponsors";
    public final static String GALLERY = "gallery";
    public final static String REGISTRATION_URL = "registration_url";
    public final static String TICKETING = "ticketing";
    public final static String TICKETING_URL = "ticketing_url";
    /**
     * Holds only "is_form", without the ticket prefix the field name carries.
     */
    public final static String TICKET_IS_FORM = "is_form";

    public final static String SPEAKERS = "speakers";
    public final static String SUPPORTER = "supporter";
    /**
     * The attendee paging keys come in three families: plain, _PEOPLE and _CONNECTION. Each family
     * has its own total, total-pages and last-page key, so the three lists keep separate paging
     * values.
     */
    public final static String ATTENDEE_TOTAL = "attendee_total";
    public final static String ATTENDEE_TOTAL_PAGES = "attendee_total_pages";
    public final static String ATTENDEE_LAST_PAGE = "attendee_last_page";
    //for people
    public final static String ATTENDEE_TOTAL_PEOPLE = "attendee_total_people";
    public final static String ATTENDEE_TOTAL_PAGES_PEOPLE = "attendee_total_pages_people";
    public final static String ATTENDEE_LAST_PAGE_PEOPLE = "attendee_last_page_people";
    //for connections
    public final static String ATTENDEE_TOTAL_CONNECTION = "attendee_total_connection";
    public final static String ATTENDEE_TOTAL_PAGES_CONNECTION = "attendee_total_pages_connection";
    public final static String ATTENDEE_LAST_PAGE_CONNECTION = "attendee_last_page_connection";
    public final static String ATTENDEE_TOTAL_SEARCH_PAGES = "attendee_total_search_pages";
    /**
     * Use the constant rather than retyping its text, since the stored string is not spelled like
     * the field name.
     */
    public final static String ATTENDEE_CURRENT_SEARCH_PAGES = "attendee_curent_search_pages";
    /**
     * A fixed address not passed through onServer, so the server property does not redirect it.
     */
    public final static String AWARDS_URL = "http://www.awards-portal.example/awards";
    //community
    public static final String TRANSACT_ONCE = "transact_once";
    /**
     * Named as an access code but holds "community_access_once"; go by the text, not the name.
     */
    public static final String COMMUNITY_ACCESS_CODE = "community_access_once";
    public static final String USER_COMMUNITY_EXIST = "user_community_exist";
    public static final String COMMITEE_MEMBER = "commitee_member";
    public final static String EXHIBITORS = "exhibitors";
    public final static String ADVERTISEMENT_URL = "advertisement_url";
    public final static String IS_TRAVEL = "is_travel";
    public final static String CASE_STUDY = "case_study";
    public final static String DOCUMENT = "document";

    /**
     * Message paging keys come in pairs of current and total pages, one pair each for the message
     * list, a single user's thread and a group thread. TOTAL_MESSAGES and TOTAL_PAGES_MESSAGES
     * below are a further, separate pair.
     */
    public final static String MESSAGE_CURRENT_PAGES = "message_current_pages";
    public final static String MESSAGE_TOTAL_PAGES = "message_total_pages";
    public final static String MESSAGE_SINGLE_USER_CURRENT_PAGES = "message_single_user_current_pages";
    public final static String MESSAGE_SINGLE_USER_TOTAL_PAGES = "message_single_user_total_pages";
    public final static String GROUP_MESSAGE_CURRENT_PAGES = "group_message_current_pages";
    public final static String GROUP_MESSAGE_TOTAL_PAGES = "group_message_total_pages";
    public final static String TOTAL_MESSAGES = "total_messages";
    public final static String TOTAL_PAGES_MESSAGES = "total_pages_message";

    public final static String START_CHAT_ATTENDEE_CURRENT_PAGE = "start_chat_current_page";
    public final static String START_CHAT_ATTENDEE_TOTAL_PAGE = "start_chat_attendee_total_pages";

    public final static String CREATE_GROUP_ATTENDEE_CURRENT_PAGE = "create_group_current_page";
    public final static String CREATE_GROUP_ATTENDEE_TOTAL_PAGES = "create_group_attendee_total_pages";

    public final static String CONTEST_LIST_CURRENT_PAGES = "contest_list_current_pages";
    public final static String CONTEST_LIST_TOTAL_PAGES = "contest_list_total_pages";

    /**
     * A final int set from a literal, so like the final strings it is copied into reading classes
     * when they compile; the unit is whatever the code that passes it on expects.
     */
    public final static int API_TIMEOUT = 60;

    //
    public static final String DATE_FORMAT_YYYY_MM_DD ="yyyy-MM-dd";
    /**
     * Despite its name, "aa" prints only the AM/PM marker, e.g. "PM" for 14:30, with no hour or
     * minute.
     */
    public static final String TIME_FORMAT_HH_MM_AM_PM ="aa";
    /**
     * "hh" is the 12-hour clock, 01 to 12, so 14:05 formats as "02:05 PM"; only the a marker tells
     * morning from afternoon.
     */
    public static final String TIME_FORMAT_HH_MM_AM ="hh:mm a";
    /**
     * "zz" adds a short time-zone name after the marker, so the same time prints as "02:05 PM"
     * followed by the zone.
     */
    public static final String TIME_FORMAT_HH_MM_AM2 ="hh:mm a zz";
    /**
     * With no AM/PM marker, "02:05" stands for both 2:05 and 14:05, so text parsed with this
     * pattern cannot tell the two apart.
     */
    public static final String TIME_FORMAT_HH_MM ="hh:mm";
    /**
     * MMMM gives the full month name in the default locale after a two-digit day; the field name
     * says MM, but the pattern has four M's.
     */
    public static final String DATE_FORMAT_DD_MM = "dd MMMM";
    public static final String DATE_FORMAT_DD_MMM_YYYY = "dd MMM yyyy";
    /**
     * Colons separate day, month and year as well as hour and minute, and the time uses the
     * 12-hour "hh" with no marker.
     */
    public static final String DATE_FORMAT_DD_MM_YYYY_HH_MM = "dd:MM:yyyy hh:mm";
    public static final String DATE_FORMAT_DD = "dd";
    public static final String DATE_FORMAT_YYYY = "yyyy";
    /**
     * MM is the month as two digits, 01 to 12; lower-case mm would be minutes.
     */
    public static final String DATE_FORMAT_MM = "MM";
    /**
     * Slash-separated with the day first, unlike DATE_FORMAT_YYYY_MM_DD, which puts the year
     * first; parsing text with the other pattern swaps fields or fails.
     */
    public static final String DATE_FORMAT_DD_MM_YYYY = "dd/MM/yyyy";
    /**
     * Two single quotes in a pattern print one literal apostrophe, so the year comes out as two
     * digits with an apostrophe before them. EEEE is the full weekday name, and d has no leading
     * zero.
     */
    public static final String DATE_FORMAT_EEE_MMM_DD_YY = "EEEE, MMM d, ''yy";
    /**
     * Starts with the full weekday like the pattern above, but uses a two-digit day and a
     * four-digit year, with no apostrophe.
     */
    public static final String DATE_FORMAT_EEE_MMM_DD_YY2 = "EEEE, dd MMM yyyy";

    //for festival
    public static final String TYPE_UPCOMING = "upcoming";
    /**
     * TYPE_UPCOMING and TYPE_PAST are the two type strings; comparing against any other text
     * matches neither.
     */
    public static final String TYPE_PAST = "past";
    public final static String HOME_SCREEN_GALLERY = "home_screen_gallery";
    public final static String HOME_SCREEN_EVENT_INFO = "home_screen_event_info";
    public final static String HOME_SCREEN_FEED = "home_screen_feed";
    public final static String HOME_SCREEN_CONTEST = "home_screen_contest";

    //polls response
    public final static String NEWSFEED_POLL_TOTAL_PAGES = "news_feed_poll_total_pages";
    /**
     * Total and current keys for the poll feed; they are kept apart from the per-category feed
     * keys below.
     */
    public final static String NEWSFEED_POLL_CURRENT_PAGES = "news_feed_poll_current_pages";
    //poll response apgos
    public final static String NEWSFEED_INTRO_TOTAL_PAGES = "news_feed_intro_total_pages";
    /**
     * Each feed category (intro, link, df, photo, video, selfie and all) has its own total and
     * current key, so paging one category leaves the others' values untouched.
     */
    public final static String NEWSFEED_INTRO_CURRENT_PAGES = "news_feed_intro_current_pages";
    public final static String NEWSFEED_LINK_TOTAL_PAGES = "news_feed_link_total_pages";
    public final static String NEWSFEED_LINK_CURRENT_PAGES = "news_feed_link_current_pages";
    public final static String NEWSFEED_DF_TOTAL_PAGES = "news_feed_df_total_pages";
    public final static String NEWSFEED_DF_CURRENT_PAGES = "news_feed_df_current_pages";
    public final static String NEWSFEED_PHOTO_TOTAL_PAGES = "news_feed_photo_total_pages";
    public final static String NEWSFEED_PHOTO_CURRENT_PAGES = "news_feed_photo_current_pages";
    public final static String NEWSFEED_VIDEO_TOTAL_PAGES = "news_feed_video_total_pages";
    public final static String NEWSFEED_VIDEO_CURRENT_PAGES = "news_feed_video_current_pages";
    public final static String NEWSFEED_SELFIE_TOTAL_PAGES = "news_feed_selfie_total_pages";
    public final static String NEWSFEED_SELFIE_CURRENT_PAGES = "news_feed_selfie_current_pages";
    public final static String NEWSFEED_ALL_TOTAL_PAGES = "news_feed_all_total_pages";
    public final static String NEWSFEED_ALL_CURRENT_PAGES = "news_feed_all_current_pages";

    //request parameters
    public static final String COMMUNITY_LIST_PARA_ = "?Communitylist_Request=";
    /**
     * Each prefix starts with '?' and ends with '=', so it goes directly after a script path that
     * has no query yet. The request value is appended after the '='.
     */
    public static final String PARA_AGENDA_EVENT = "?Agendaeventdetails_Request=";
    public static final String PARA_AGENDA_FESTIVAL = "?Agendafestivaldetails_Request=";
    public static final String PARA_BLOCK_UNBLOCK_USER = "?Blockuser_Request=";
    public static final String PARA_COMMANEVENT_LIST = "?Usercommonfestivaleventlist_Request=";
    public static final String PARA_EVENT_FESTIVAL_BASE_ALL_INFO = "?Userfestivaleventlistfromeventid_Request=";
    public static final String PARA_GET_BLOCKED_LIST = "?Blockuserlist_Request=";
    public static final String PARA_GET_FAQ_REQUEST_LIST = "?Faq_request=";
    public static final String PARA_GET_MESSAGE_CHAT_HISTORY_LIST = "?Recentmessage_Request=";
    public static final String PARA_GET_USER_CHAT_HISTORY_LIST = "?Getmessage_Request=";
    public static final String PARA_HIT_ON_APP_WEB_SERVICES = "?HitLog_Request=";
    public static final String PARA_JOIN_UNJOIN_EVENT_FESTIVAL = "?Festivaloreventjoin_Request=";
    public static final String PARA_LINKED_IN_CONNECTION_DELETE = "?Deletelinkedinconnreq_Request=";
    public static final String PARA_LINKED_IN_CONNECTION_REQUEST = "?Linkedconnreq_Request=";
    public static final String PARA_LINKED_IN_CONNECTION_REQUEST_LIST = "?Getuserlinkedinconnreq_Request=";
    public static final String PARA_LOGOUT = "?Logout_Request=";
    public static final String PARA_NOTIFICATION_MESSAGE_LIST = "?notificationDetail_Request=";
    public static final String PARA_SEND_USER_FEEDBACK = "?Userfeedback_Request=";
    public static final String PARA_SPONCER_LIST = "?Sponsorslist_Request=";
    public static final String PARA_SYNC_SOCIAL = "?Syncsocial_Request=";
    public static final String URL_TAG_FOR_EDIT_PROFILE_USER_INFO = "?Profileedit_Request=";
    /**
     * URL_TAG_FOR_FETCH_NOTE, URL_TAG_FOR_GET_NOTE and URL_TAG_FOR_NOTE_SEND all hold
     * "?NoteData=". They are separate fields with equal text, so changing one leaves the other two
     * as they are.
     */
    public static final String URL_TAG_FOR_FETCH_NOTE = "?NoteData=";
    public static final String URL_TAG_FOR_FORGOT_PASSWORD = "?Forgetpassword_Request=";
    public static final String URL_TAG_FOR_GET_ALL_USER_INFO = "?Useralldetails_Request=";
    public static final String URL_TAG_FOR_GET_NOTE = "?NoteData=";
    /**
     * Matches the query part of URL_FOR_LOGIN_EVENTAPP below, as URL_TAG_FOR_SOCIAL_LOGIN matches
     * URL_FOR_SOCIAL_LOGIN_EVENTAPP.
     */
    public static final String URL_TAG_FOR_LOGIN = "?Login_Request=";
    public static final String URL_TAG_FOR_MESSAGE_CHAT_SEND = "?Sendmessage_Request=";
    public static final String URL_TAG_FOR_NOTE_SEND = "?NoteData=";
    public static final String URL_TAG_FOR_REGISTER = "?Register_Request=";
    public static final String URL_TAG_FOR_REGISTRATION_FORM_ON_JOIN = "?getRegistrationFormOnJoin_Request=";
    public static final String URL_TAG_FOR_REGISTRATION_FORM_SUBMIT = "?Registration_Request=";
    public static final String URL_TAG_FOR_SOCIAL_LOGIN = "?SocialLogin_Request=";
    /**
     * Both bookmark tags hold "?BookmarkData=", the same query name the bookmark URLs in the
     * customAppEngine set use.
     */
    public static final String URL_TAG_FOR_USER_BOOKMARK = "?BookmarkData=";
    public static final String URL_TAG_FOR_USER_BOOKMARK_LIST = "?BookmarkData=";

    // shifted to api
    public static String BASE_URL_CONTEST = onServer("http://feeds.eventportal-demo.example/");
    /**
     * onServer on this base keeps "ges/" after the host, so with the property set to S it becomes
     * S followed by "ges/". BASE_URL_CONTEST has nothing after its host slash, so it becomes S
     * alone.
     */
    public static String BASE_URL = onServer("https://feeds.eventportal-demo.example/ges/");
    /**
     * Derived fields copy BASE_URL's value at class load. BASE_URL is non-final, but assigning it
     * later changes only BASE_URL itself, not these URLs. Its trailing '/' is why each path here
     * starts without one.
     */
    public static String URL_ATTENDEE_LIST = BASE_URL + "api/event/list/attendees";
    /**
     * URL_GET_MESSAGE_LIST and URL_GET_SINGLE_USER_HISTORY_LIST differ only in "list" versus
     * "message/list" after "chat/".
     */
    public static String URL_GET_MESSAGE_LIST = BASE_URL + "api/event/user/chat/list";
    public static String URL_GET_SINGLE_USER_HISTORY_LIST = BASE_URL + "api/event/user/chat/message/list";
    //group related
    public static String URL_SEND_USER_MESSAGE = BASE_URL + "api/event/user/chat/message/send";
    public static String URL_SEND_GROUP_MESSAGE = BASE_URL + "api/event/user/chat/group/message/send";
    public static String URL_CREATE_GROUP_CHAT = BASE_URL + "api/event/user/chat/group/create";
    /**
     * Points at the group avatar-upload path, whatever the field name says.
     */
    public static String URL_UPDATE_GROUP_CHAT = BASE_URL + "api/event/user/chat/group/avatar/upload";
    //custom sections
    public static String URL_FOR_CUSTOM_SECTIONS = BASE_URL + "api/event/custom/section/list";
    public static String URL_ADD_PARTICIPANT = BASE_URL + "api/event/user/chat/group/add/user";
    public static String URL_REMOVE_PARTICIPANT = BASE_URL + "api/event/user/chat/group/remove/user";
    public static String URL_LEAVE_CONVERSATION = BASE_URL + "api/event/user/chat/group/leave";
    public static String URL_MAKE_GROUP_ADMIN = BASE_URL + "api/event/user/chat/group/admin/add";
    public static String URL_MUTE_NOTIFICATION = BASE_URL + "api/event/user/chat/group/mute";
    public static String URL_UPDATE_PRIVACY_SETTINGS = BASE_URL + "api/event/user/privacy/update";
    /**
     * Block and unblock are two separate paths, and the block list sits at "block/list" beneath
     * the block path.
     */
    public static String URL_TO_BLOCK_ATTENDEE = BASE_URL + "api/event/user/block";
    public static String URL_TO_UNBLOCK_ATTENDEE = BASE_URL + "api/event/user/unblock";
    public static String URL_TO_GET_BLOCK_ATTENDEE_LIST = BASE_URL + "api/event/user/block/list";

    // shifted url to contest apis
    public static String URL_CONTEST_LIST = BASE_URL_CONTEST + "asp/contest/list";
    /**
     * These contest and feed URLs hang off BASE_URL_CONTEST, not BASE_URL, so they have no "ges/"
     * segment; the same load-time copying applies to them.
     */
    public static String URL_CREATE_FEED = BASE_URL_CONTEST + "asp/feeds/create";
    public static String URL_CREATE_FEED_VIDEO = BASE_URL_CONTEST + "asp/feeds/create/video";
    public static String URL_CREATE_POLL_FEED = BASE_URL_CONTEST + "asp/polls/create";
    /**
     * Ends in '/' unlike its neighbours, so text appended to it lands as a further path segment.
     */
    public static String URL_GET_FEED = BASE_URL_CONTEST + "asp/feeds/paginate/";
    public static String URL_POST_COMMENT_FEED = BASE_URL_CONTEST + "asp/comments/create";
    public static String URL_GET_COMMENT_FEED = BASE_URL_CONTEST + "asp/comments/getAll";
    public static String URL_POST_LIKE_FEED = BASE_URL_CONTEST + "asp/likes/create";
    public static String URL_GET_LIKE_LIST_FEED = BASE_URL_CONTEST + "asp/likes/getlist";
    public static String URL_TO_VOTE_POLL = BASE_URL_CONTEST + "asp/polls/vote";
    /**
     * Points at the add-option path, not the vote path.
     */
    public static String URL_TO_VOTE_POLL_OTHER = BASE_URL_CONTEST + "asp/polls/addoption";
    public static String URL_DELETE_FEED = BASE_URL_CONTEST + "asp/feeds/delete";
    public static String URL_FEED_DATA_FROM_ID = BASE_URL_CONTEST + "asp/feed/id";
    /**
     * Uses "pin/feed", and URL_FEED_DATA_FROM_ID above uses singular "feed/id", unlike the plural
     * "feeds" of the other feed paths.
     */
    public static String URL_PIN_FEED = BASE_URL_CONTEST + "asp/pin/feed";
    public static String URL_DELETE_COMMENT_FEED = BASE_URL_CONTEST + "asp/comments/delete";

    //
    public static int DESIRED_PHOTO_WIDTH = 1000;

    //for https url
    public static String DOMAIN_NAME = onServer("https://www.eventportal.example/");

    /**
     * Private and built from DOMAIN_NAME at load, so every customAppEngine URL below follows the
     * server property through DOMAIN_NAME. Unset, it is DOMAIN_NAME followed by
     * "eventApp/ws/customAppEngine/".
     */
    private static final String WEB_SERVICES_DOMEAIN_DIRECTORY = DOMAIN_NAME + "eventApp/ws/customAppEngine/";

    //community
    public static final String URL_FOR_USER_COMMUNITY_ACCESS = WEB_SERVICES_DOMEAIN_DIRECTORY + "userAddCommunity.php?Add_Request=";
    /**
     * Most URLs in this group end in '=' after a query name, so the request value is appended
     * straight after. A few end at ".php" with no query, or at a bare '?'.
     */
    public static final String URL_FOR_SIDE_BAR_DATA = WEB_SERVICES_DOMEAIN_DIRECTORY + "sideBar.php?SideBar_Request=";
    /**
     * Shares the query name "Eventalldetails_Request" with URL_FOR_GET_SINGLE_EVENT_INFO,
     * URL_FOR_EVENT_DETAIL_DATA and WEATHER_API_APPC further down, each calling a different
     * script.
     */
    public static final String URL_FOR_EVENT_DETAIL = WEB_SERVICES_DOMEAIN_DIRECTORY + "eventDetails.php?Eventalldetails_Request=";
    public static final String URL_FOR_SPEAKER_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "speakerList.php?Speakerlist_Request=";
    public static final String URL_FOR_SPEAKER_RATING = WEB_SERVICES_DOMEAIN_DIRECTORY + "speakerRating.php?speakerRating_Request=";
    public static final String URL_FOR_SPEAKER_RATING_UPDATE = WEB_SERVICES_DOMEAIN_DIRECTORY + "speakerRatingUpdate.php?speakerRating_Request=";
    public static final String URL_FOR_SPEAKER_AGENDA = WEB_SERVICES_DOMEAIN_DIRECTORY + "speakerAgenda.php?SpeakerAgendalist_Request=";
    public static final String URL_FOR_SPONSOR_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "sponsorList.php?Sponsorslist_Request=";
    public static final String URL_FOR_SUPPORTERS_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "supporterList.php?supporterslist_Request=";
    public static final String URL_FOR_ATTENDEE_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "communityList.php?Communitylist_Request=";
    /**
     * The plain, pagination and search-pagination attendee lists call three different scripts but
     * send the same query name, "Communitylist_Request", which COMMUNITY_LIST_PARA_ also holds.
     */
    public static final String URL_FOR_ATTENDEE_LIST_PAGINATION = WEB_SERVICES_DOMEAIN_DIRECTORY + "communityListPagination1.php?Communitylist_Request=";
    public static final String URL_FOR_ATTENDEE_LIST_SEARCH_PAGINATION = WEB_SERVICES_DOMEAIN_DIRECTORY + "communityListPagination3.php?Communitylist_Request=";
    public static final String URL_FOR_EXHIBITOR_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "exhibitorList.php?Exhibitorslist_Request=";

    /**
     * Both schedule lists send "Agendaeventdetails_Request", the text PARA_AGENDA_EVENT holds
     * after its '?'.
     */
    public static final String URL_FOR_SCHEDULE_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "agendaList.php?Agendaeventdetails_Request=";
    public static final String URL_FOR_MY_SCHEDULE_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "agendaMySchedule.php?Agendaeventdetails_Request=";
    public static final String URL_FOR_SCHEDULE_LIKE = WEB_SERVICES_DOMEAIN_DIRECTORY + "agendaLike.php?Agendalike_Request=";
    /**
     * Takes its value after the generic "request=" name, as many URLs further down do.
     */
    public static final String URL_VERSION_CHECKER = WEB_SERVICES_DOMEAIN_DIRECTORY + "versionChecker.php?request=";

    public static final String URL_FOR_SCHEDULE_QUESTION_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "agendaQuestionList.php?AgendaquestionList_Request=";
    /**
     * Reuses the query name "Agendalike_Request" from URL_FOR_SCHEDULE_LIKE while calling a
     * different script.
     */
    public static final String URL_FOR_SCHEDULE_QUESTION_LIKE = WEB_SERVICES_DOMEAIN_DIRECTORY + "agendaQuestionLike.php?Agendalike_Request=";
    public static final String URL_FOR_SCHEDULE_ASK_QUESTION = WEB_SERVICES_DOMEAIN_DIRECTORY + "agendaQuestionCreate.php?AgendaquestionCreate_Request=";


    public static final String URL_FOR_DISCUSSION_FORUM_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "discussionForum.php?DiscussionForumDataRequest=";
    /**
     * The create-topic and post-comment forum URLs end at ".php" with no query name.
     */
    public static final String URL_FOR_CREATE_DISCUSSION_FORUM = WEB_SERVICES_DOMEAIN_DIRECTORY + "createDiscussionForumTopic.php";
    public static final String URL_FOR_DISCUSSION_FORUM_COMMENT_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "getDiscussionForumComments.php?GetDiscussionForumCommentsData=";
    public static final String URL_FOR_POST_COMMENT_DISCUSSION_FORUM = WEB_SERVICES_DOMEAIN_DIRECTORY + "postCommentDiscussionForum.php";
    public static final String URL_FOR__DISCUSSION_FORUM_VIEW = WEB_SERVICES_DOMEAIN_DIRECTORY + "discussionForumView.php?Discussion_forum_view_Request=";
    public static final String URL_FOR__DISCUSSION_FORUM_LIKE = WEB_SERVICES_DOMEAIN_DIRECTORY + "discussionForumLike.php?Discussionlike_Request=";

    /**
     * The poll list, record-response and vote URLs each use their own query name, while
     * URL_FOR_CONDUCT_POLL ends at ".php".
     */
    public static final String URL_FOR_POLLS_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "getPolls.php?GetPollsData=";
    public static final String URL_FOR_RECORD_POLL_RESPONSE = WEB_SERVICES_DOMEAIN_DIRECTORY + "recordResponseForPoll.php?RecordResponseForPoll_Request=";
    public static final String URL_FOR_CONDUCT_POLL = WEB_SERVICES_DOMEAIN_DIRECTORY + "conductPoll.php";
    public static final String URL_FOR_VOTE_POLL = WEB_SERVICES_DOMEAIN_DIRECTORY + "voteForPoll.php?voteForPoll_Request=";
    public static final String URL_FOR_VIEW_PROFILE_DATA = WEB_SERVICES_DOMEAIN_DIRECTORY + "viewProfileData.php?viewUserData=";
    /**
     * These note URLs sit under customAppEngine. URL_FOR_NOTE_SEND, URL_FOR_GET_NOTE and
     * URL_FOR_FETCH_NOTE further down use the same script names one directory higher and carry no
     * query.
     */
    public static final String URL_FOR_SAVE_USER_NOTE = WEB_SERVICES_DOMEAIN_DIRECTORY + "saveUserNote.php?NoteData=";
    public static final String URL_FOR_GET_USER_NOTE = WEB_SERVICES_DOMEAIN_DIRECTORY + "getUserNote.php?NoteData=";
    public static final String URL_FOR_GET_TRAVEL_PDF = WEB_SERVICES_DOMEAIN_DIRECTORY + "getTravelPdf.php?request=";
    public static final String URL_FOR_FETCH_USER_NOTE = WEB_SERVICES_DOMEAIN_DIRECTORY + "fetchAllNote.php?NoteData=";


    //special
    public static final String URL_FOR_APGOS_POLLS_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "apgosGetPolls.php?GetPollsData=";
    /**
     * These two reuse the query names of URL_FOR_POLLS_LIST and URL_FOR_RECORD_POLL_RESPONSE,
     * "GetPollsData" and "RecordResponseForPoll_Request", with different scripts.
     */
    public static final String URL_FOR_RECORD_POLL_RESPONSE_GOS = WEB_SERVICES_DOMEAIN_DIRECTORY + "apgosRecordResponseForPoll.php?RecordResponseForPoll_Request=";

    public static final String URL_FOR_SET_BOOKMARK = WEB_SERVICES_DOMEAIN_DIRECTORY + "setBookmark.php?BookmarkData=";
    /**
     * Same text as URL_FOR_SET_BOOKMARK_SPEAKER further down; they are separate fields, so
     * changing one leaves the other as it is.
     */
    public static final String URL_FOR_SET_BOOKMARK_SPEAKER_EXHIBITOR = WEB_SERVICES_DOMEAIN_DIRECTORY + "updateBookmark.php?request=";

    public static final String URL_FOR_BOOKMARK_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "getBookmarkList.php?BookmarkData=";
    public static final String URL_FOR_SOCIAL_LOGIN_EVENTAPP = WEB_SERVICES_DOMEAIN_DIRECTORY + "sociallogin.php?SocialLogin_Request=";
    public static final String URL_LOGIN_GES = WEB_SERVICES_DOMEAIN_DIRECTORY + "bajaj_login.php?login_Request=";
    public static final String URL_FOR_ENCOMPASS_LOGIN = WEB_SERVICES_DOMEAIN_DIRECTORY + "login_encompass.php?Login_Request=";
    public static final String URL_FOR_LOGIN_EVENTAPP = WEB_SERVICES_DOMEAIN_DIRECTORY + "login.php?Login_Request=";

    /**
     * Uses "Useralldetails_Request", the query name URL_FOR_GET_ALL_USER_INFO_GROUP also uses and
     * URL_TAG_FOR_GET_ALL_USER_INFO holds after its '?'.
     */
    public static final String URL_FOR_GET_ALL_USER_INFO_EVENTAPP = WEB_SERVICES_DOMEAIN_DIRECTORY + "useralldetails.php?Useralldetails_Request=";
    /**
     * Ends at ".php" with no query name, as the interest and industry list URLs below also do.
     */
    public static final String URL_FOR_UPLOAD_IMAGE_EVENTAPP = WEB_SERVICES_DOMEAIN_DIRECTORY + "uploadimage.php";
    public static final String URL_FOR_LOGOUT = WEB_SERVICES_DOMEAIN_DIRECTORY + "logout.php?Logout_Request=";
    public static final String URL_FOR_SIGNUP = WEB_SERVICES_DOMEAIN_DIRECTORY + "signup.php?Register_Request=";
    public static final String URL_FOR_FORGOT_PASSWORD_EVENTAPP = WEB_SERVICES_DOMEAIN_DIRECTORY + "forgetpassword_new.php?Forgetpassword_Request=";
    public static final String URL_FOR_LOGIN_EMAIL = WEB_SERVICES_DOMEAIN_DIRECTORY + "bajaj_generate.php?request=";

    public static final String URL_FOR_COMMUNITEE_LIST_CHEIF_ASYNC = WEB_SERVICES_DOMEAIN_DIRECTORY + "getCommitteeList.php?request=";
    public static final String URL_FOR_CONTACT_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "appcContactDetails.php?request=";

    public static final String URL_FOR_EDIT_PROFILE = WEB_SERVICES_DOMEAIN_DIRECTORY + "bajajEditprofile.php?Profileedit_Request=";
    /**
     * The three chat URLs here end at ".php" with no query name. URL_TAG_FOR_MESSAGE_CHAT_SEND,
     * PARA_GET_MESSAGE_CHAT_HISTORY_LIST and PARA_GET_USER_CHAT_HISTORY_LIST hold query names with
     * no script.
     */
    public static final String URL_FOR_MESSGE_CHAT_SEND = WEB_SERVICES_DOMEAIN_DIRECTORY + "sendmessage_new.php";
    public static final String URL_GET_MESSAGE_CHAT_HISTORY_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "recentmessage.php";
    public static final String URL_GET_USER_CHAT_HISTORY_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "getmessage.php";
    public static final String URL_FOR_MARK_MESSAGE_READ = WEB_SERVICES_DOMEAIN_DIRECTORY + "markMessageRead.php?read_request=";
    public static final String URL_INTEREST = WEB_SERVICES_DOMEAIN_DIRECTORY + "interestlist.php";

    public static final String URL_FOR_INDUSTRY_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "industrieslist.php";

    /**
     * The four ticket URLs share the query name "ticket_Request" across four different scripts.
     */
    public static final String URL_FOR_TICKET_TYPE = WEB_SERVICES_DOMEAIN_DIRECTORY + "getTicketDetails.php?ticket_Request=";
    public static final String URL_FOR_GENERATE_TOTAL = WEB_SERVICES_DOMEAIN_DIRECTORY + "generateTotal.php?ticket_Request=";
    public static final String URL_FOR_TICKET_TYPE_PROCEED = WEB_SERVICES_DOMEAIN_DIRECTORY + "chooseTicketProceed.php?ticket_Request=";
    public static final String URL_FOR_TICKET_SAVE_BUYER_DETAIL = WEB_SERVICES_DOMEAIN_DIRECTORY + "saveBuyerDetails.php?ticket_Request=";
    public static final String URL_FOR_REGISTRATION_FORM = WEB_SERVICES_DOMEAIN_DIRECTORY + "getRegistrationForm.php?form_Request=";
    public static final String URL_FOR_SAVE_REGISTRATION_FORM = WEB_SERVICES_DOMEAIN_DIRECTORY + "saveRegistrationForm.php";
    public static final String URL_FOR_RAZORPAY_VERIFICATION = WEB_SERVICES_DOMEAIN_DIRECTORY + "verifyPayment.php?form_Request=";

    public static final String URL_NOTIFICATION_FESTIVAL_EVENT_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "appcNoty.php?request=";

    public static final String URL_MYAPPOINTMENT = WEB_SERVICES_DOMEAIN_DIRECTORY + "getMeetingRequests.php?getMeetingRequestsData=";
    public static final String URL_MYAPPOINTMENT_SPECIFIC_DATA = WEB_SERVICES_DOMEAIN_DIRECTORY + "getSpecificMeetingRequests.php?getSpecificMeetingRequestsData=";

    /**
     * Each slot and meeting-request URL carries a query name matching its script in form, e.g.
     * cancelMeetingSlot.php takes "cancelMeetingSlotRequest".
     */
    public static final String URL_MYAPPOINTMENT_CANCEL_SLOT = WEB_SERVICES_DOMEAIN_DIRECTORY + "cancelMeetingSlot.php?cancelMeetingSlotRequest=";
    public static final String URL_MYAPPOINTMENT_OPEN_SLOT = WEB_SERVICES_DOMEAIN_DIRECTORY + "openMeetingSlot.php?openMeetingSlotRequest=";

    public static final String URL_MYAPPOINTMENT_APPROVE_MEETING = WEB_SERVICES_DOMEAIN_DIRECTORY + "approveMeetingRequest.php?approveMeetingRequest=";
    public static final String URL_MYAPPOINTMENT_DECLINE_MEETING = WEB_SERVICES_DOMEAIN_DIRECTORY + "declineMeetingRequest.php?declineMeetingRequest=";
    public static final String URL_MYAPPOINTMENT_CANCEL_MEETING = WEB_SERVICES_DOMEAIN_DIRECTORY + "cancelMeetingRequest.php?cancelMeetingRequest=";
    /**
     * Ends at ".php" with no query, unlike the other meeting URLs above.
     */
    public static final String URL_FOR_SET_APPOINTMENT = WEB_SERVICES_DOMEAIN_DIRECTORY + "bookAMeetingRequest.php";

    /**
     * Sending the mail and verifying its code are two scripts with different query names,
     * "sendOTPData" and "OTPData".
     */
    public static final String URL_FOR_SEND_JOIN_COMMUNITY_EMAIL = WEB_SERVICES_DOMEAIN_DIRECTORY + "sendJoincommunityOTPMail.php?sendOTPData=";
    public static final String URL_FOR_SEND_JOIN_COMMUNITY_OTP = WEB_SERVICES_DOMEAIN_DIRECTORY + "verifyOTPMail.php?OTPData=";

    public static final String URL_FOR_GET_ALL_USER_INFO_GROUP = WEB_SERVICES_DOMEAIN_DIRECTORY + "userDetail.php?Useralldetails_Request=";

    // virtual assistant
    public static final String URL_FOR_VIRTUAL_ASSISTANT_GET_DATA = WEB_SERVICES_DOMEAIN_DIRECTORY + "getAssistantData.php?request=";
    public static final String URL_FOR_MAJOR_HIGHLIGHTS = WEB_SERVICES_DOMEAIN_DIRECTORY + "getMajorHighlights.php?request=";

    //NEAR BY USERS
    public static final String URL_FOR_UPDATE_USER_LOCATION = WEB_SERVICES_DOMEAIN_DIRECTORY + "pushUserLocation.php";
    public static final String URL_FOR_PUSH_NEW_USER = WEB_SERVICES_DOMEAIN_DIRECTORY + "/pushNearByUserArray.php";

    //GALLERY
    public static final String URL_FOR_GET_VIDEO = WEB_SERVICES_DOMEAIN_DIRECTORY + "getVideo.php?Video_Group=";
    public static final String URL_FOR_GET_GALLERY = WEB_SERVICES_DOMEAIN_DIRECTORY + "getGallery.php?Gallery_Group=";

    public static final String URL_FOR_GET_GALLERY_APGOS = WEB_SERVICES_DOMEAIN_DIRECTORY + "appc_gallery.php?request=";

    //
    public static final String URL_FOR_FETCH_NEAR_BY_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "fetchNearByListAndroid.php?request=";
    public static final String URL_FOR_FAVORITE_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "getFavourite.php?request=";

    public static final String  URL_FOR_PRESS_CLIPPING= WEB_SERVICES_DOMEAIN_DIRECTORY + "getPressCliping.php?request=";
    public static final String  URL_FOR_STATIC_LINK= WEB_SERVICES_DOMEAIN_DIRECTORY + "staticLink.php?Request=";
    public static final String URL_FOR_SET_BOOKMARK_SPEAKER = WEB_SERVICES_DOMEAIN_DIRECTORY + "updateBookmark.php?request=";

    public static final String URL_FOR_LOGIN_WITH_CUSTOMER_CODE = WEB_SERVICES_DOMEAIN_DIRECTORY + "appc_customer.php?customer_Request=";
    /**
     * Ends in a bare '?', so parameters go in as name=value pairs rather than after a fixed query
     * name.
     */
    public static final String URL_FOR_EDIT_PROFILE_DATA = WEB_SERVICES_DOMEAIN_DIRECTORY + "appcEditProfile.php?";
    public static final String URL_FOR_EVENT_DETAIL_DATA = WEB_SERVICES_DOMEAIN_DIRECTORY + "bajajDetails.php?Eventalldetails_Request=";
    /**
     * The URLs around here carry query names in three forms: "details_Request", "request" and
     * "Request" in URL_FOR_STATIC_LINK. Each should be kept exactly as written.
     */
    public static final String URL_FOR_EVENT_STATIC_DATA = WEB_SERVICES_DOMEAIN_DIRECTORY + "appcStaticData.php?details_Request=";
    public static final String URL_FOR_APPC_USER_DATA = WEB_SERVICES_DOMEAIN_DIRECTORY + "appcUser.php?details_Request=";
    public static final String URL_TO_SUBMIT_FEEDBACK = WEB_SERVICES_DOMEAIN_DIRECTORY + "appcEventFeedback.php?request=";
    public static final String URL_FOR_QRCODE = WEB_SERVICES_DOMEAIN_DIRECTORY + "appcQRcode.php?request=";
    public static final String CURRENCY_API = WEB_SERVICES_DOMEAIN_DIRECTORY + "appcCurrency.php?request=";

    public static final String WEATHER_API_APPC = WEB_SERVICES_DOMEAIN_DIRECTORY + "appcWeather.php?Eventalldetails_Request=";

    /**
     * These two end at ".php"; PARA_SPONCER_LIST and COMMUNITY_LIST_PARA_ above hold query
     * prefixes whose names match the same lists.
     */
    public static final String URL_SPONCER_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "sponsorslist.php";
    public static final String URL_COMMUNITY_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "communitylist.php";

    /**
     * The event and festival list URLs each pair one script with its own query name; only this
     * join URL ends at ".php".
     */
    public static final String URL_JOIN_UNJOIN_FESTIVAL_EVENT = WEB_SERVICES_DOMEAIN_DIRECTORY + "festivaloreventjoinnew.php";
    public static final String URL_FOR_GET_SINGLE_EVENT_INFO = WEB_SERVICES_DOMEAIN_DIRECTORY + "eventalldetails.php?Eventalldetails_Request=";
    public static final String URL_FOR_GET_EVENT_FESTIVAL_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "searchHomeEventFest.php?Searchbasic_Request=";
    public static final String URL_FOR_GET_UP_COMING_EVENT_FESTIVAL_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "upcomingalleventListData.php?eventlist_Request=";
    public static final String URL_FOR_GET_UP_COMING_EVENT_FESTIVAL_LIST_USER_JOINED_USER = WEB_SERVICES_DOMEAIN_DIRECTORY + "userpastupcomingalleventlist.php?Userpastupcomingalleventlist_Request=";

    //////////assistant
    private static final String WEB_SERVICES_DOMEAIN_DIRECTORY_ASSISTANT = DOMAIN_NAME + "eventApp/ws/assistant/";
    /**
     * Built from a second private directory under DOMAIN_NAME, "eventApp/ws/assistant/", so it
     * also follows the server property; it ends at ".php" with no query.
     */
    public static final String URL_FOR_VIRTUAL_ASSISTANT_FIRST_TIME_CALL = WEB_SERVICES_DOMEAIN_DIRECTORY_ASSISTANT + "postAssistantData.php";

    //Sponsor Brochure Details
    public static final String SPONSOR_BROCHURE_PATH = DOMAIN_NAME + "eventApp/ws/brochure/sponsor/";
    /**
     * The three brochure folders end in '/', so a file name is appended as the last path segment.
     */
    public static final String EXHIBITOR_BROCHURE_PATH = DOMAIN_NAME + "eventApp/ws/brochure/exhibitor/";
    public static final String SUPPORTER_BROCHURE_PATH = DOMAIN_NAME + "eventApp/ws/brochure/supporter/";

    /**
     * Builds the customAppEngine path directly from DOMAIN_NAME instead of through
     * WEB_SERVICES_DOMEAIN_DIRECTORY; the resulting prefix is the same text either way.
     */
    public static final String URL_FOR_GET_FAQ = DOMAIN_NAME + "eventApp/ws/customAppEngine/getFaq.php";
    public static final String URL_FOR_UPLOAD_IMAGE = DOMAIN_NAME + "eventApp/ws/uploadimage.php";
    /**
     * Same text as URL_VANUMAP_FESTIVAL_THUMB further down. The "%20" is an already-encoded space,
     * so encoding the string again would turn the '%' into "%25".
     */
    public static final String URL_FOR_DOWNLOAD_VANUMAP_IMAGE = DOMAIN_NAME + "eventApp/ws/images/festival/Venue%20Map/thumb/";
    public static final String URL_SPONCER_PFORILE_IMAGE_MAIN = DOMAIN_NAME + "eventApp/ws/images/sponsor/logo/thumb/";
    public static final String URL_LOGOIMAGE_EVENT_MAIN = DOMAIN_NAME + "eventApp/ws/images/event/logo/thumb/";
    /**
     * Festival folders use capitalised "Logo", "Cover" and "Venue%20Map", while event folders use
     * lower-case "logo". URL paths can be case-sensitive, so keep the case as written.
     */
    public static final String URL_LOGOIMAGE_FESTIVAL_MAIN = DOMAIN_NAME + "eventApp/ws/images/festival/Logo/main/";
    public static final String URL_COVERIMAGE_FESTIVAL_THUMB = DOMAIN_NAME + "eventApp/ws/images/festival/Cover/thumb/";
    public static final String URL_COVERIMAGE_FESTIVAL_MAIN = DOMAIN_NAME + "eventApp/ws/images/festival/Cover/main/";
    public static final String URL_VANUMAP_EVENT_MAIN = DOMAIN_NAME + "eventApp/ws/images/event/Venue%20Map/main/";
    public static final String URL_VANUMAP_FESTIVAL_THUMB = DOMAIN_NAME + "eventApp/ws/images/festival/Venue%20Map/thumb/";
    public static final String URL_VANUMAP_FESTIVAL_MAIN = DOMAIN_NAME + "eventApp/ws/images/festival/Venue%20Map/main/";
    /**
     * URL_FOR_REGISTER, URL_FOR_LOGIN and URL_FOR_SOCIAL_LOGIN name scripts directly under
     * "eventApp/ws/" and carry no query. They are separate from the customAppEngine login and
     * signup URLs above.
     */
    public static final String URL_FOR_REGISTER = DOMAIN_NAME + "eventApp/ws/registration.php";
    public static final String URL_FOR_LOGIN = DOMAIN_NAME + "eventApp/ws/login_1.php";
    public static final String URL_FOR_SOCIAL_LOGIN = DOMAIN_NAME + "eventApp/ws/sociallogin.php";
    public static final String URL_FOR_GET_ALL_USER_INFO = DOMAIN_NAME + "eventApp/ws/useralldetails.php";
    public static final String URL_FOR_REGISTRATION_FORM_ON_JOIN = DOMAIN_NAME + "eventApp/ws/getRegistrationFormOnJoin.php";
    public static final String URL_FOR_EDIT_PROFILE_USER_INFO = DOMAIN_NAME + "eventApp/ws/editprofile.php";
    public static final String URL_FOR_REGISTRATION_FORM_SUBMIT = DOMAIN_NAME + "eventApp/ws/eventRegistrationForm.php";
    public static final String URL_FOR_FORGOT_PASSWORD = DOMAIN_NAME + "eventApp/ws/forgetpassword.php";
    public static final String URL_AGENDA_EVENT = DOMAIN_NAME + "eventApp/ws/agendaeventdetails.php";
    public static final String URL_AGENDA_FESTIVAL = DOMAIN_NAME + "eventApp/ws/agendafestivaldetails.php";
    public static final String URL_SEND_USER_FEEDBACK = DOMAIN_NAME + "eventApp/ws/userfeedback.php";
    public static final String URL_FOR_NOTE_SEND = DOMAIN_NAME + "eventApp/ws/saveUserNote.php";
    public static final String URL_FOR_GET_NOTE = DOMAIN_NAME + "eventApp/ws/getUserNote.php";
    public static final String URL_FOR_FETCH_NOTE = DOMAIN_NAME + "eventApp/ws/fetchAllNote.php";
    public static final String URL_FOR_USER_BOOKMARK = DOMAIN_NAME + "eventApp/ws/setBookmark.php";
    public static final String URL_FOR_USER_BOOKMARK_LIST = DOMAIN_NAME + "eventApp/ws/getBookmarkList.php";
    /**
     * Several scripts here have a PARA_ prefix above with a matching name, such as syncsocial.php
     * and "?Syncsocial_Request=", or block_user.php and "?Blockuser_Request=".
     */
    public static final String URL_SYNC_SOCIAL = DOMAIN_NAME + "eventApp/ws/syncsocial.php";
    public static final String URL_SEND_MESSAGE_FOR_SUPPORT = DOMAIN_NAME + "eventApp/ws/suport.php";
    public static final String URL_BLOCK_UNBLOCK_USER = DOMAIN_NAME + "eventApp/ws/block_user.php";
    public static final String URL_GET_BLOCKED_LIST = DOMAIN_NAME + "eventApp/ws/block_user_list.php";
    public static final String URL_LINKED_IN_CONNECTION_REQUEST = DOMAIN_NAME + "eventApp/ws/linkedconnreq.php";
    public static final String URL_LINKED_IN_CONNECTION_REQUEST_LIST = DOMAIN_NAME + "eventApp/ws/getuserlinkedinconnreq.php";
    public static final String URL_LINKED_IN_CONNECTION_DELETE = DOMAIN_NAME + "eventApp/ws/deletelinkedinconnreq.php";
    public static final String URL_HIT_ON_APP_WEB_SERVICES = DOMAIN_NAME + "eventApp/ws/hitLog.php";
    public static final String URL_NOTIFICATION_MESSAGE_LIST = DOMAIN_NAME + "eventApp/ws/notificationDetail.php";
    public static final String URL_LOGOUT = DOMAIN_NAME + "/eventApp/ws/logout.php";
    public static final String URL_COMMAN_EVENTLIST = DOMAIN_NAME + "eventApp/ws/usercommonfestivaleventlist.php";
    public static final String URL_EVENT_FESTIVAL_BASE_ALL_INFO = DOMAIN_NAME + "eventApp/ws/userfestivaleventlistfromeventid.php";
    public static final String URL_BY_CONNECTION_SEARCH = DOMAIN_NAME + "eventApp/ws/connections.php";

    // for html
    public static String IMGAGE_URL_PATH = onServer("https://images.eventportal-cdn.example/");
    /**
     * These folders are built from IMGAGE_URL_PATH at class load and end in '/', so an image file
     * name completes the address. With the server property set to S, this one becomes S followed
     * by "highlight/thumb/".
     */
    public static final String URL_MAJOR_HIGHLIGHTS_THUMB = IMGAGE_URL_PATH + "highlight/thumb/";
    public static final String URL_MAJOR_HIGHLIGHTS = IMGAGE_URL_PATH + "highlight/";
    public static final String URL_PRESS_CLIPPING_THUMB = IMGAGE_URL_PATH + "pressCliping/thumb/";
    public static final String URL_COMMITTEE_MEMBER = IMGAGE_URL_PATH + "committee_member/profile/thumb/";
    /**
     * The profile thumb folder under the image base, not under DOMAIN_NAME like the image folders
     * listed above.
     */
    public static final String URL_FOR_DOWNLOAD_PROFILE_IMAGE = IMGAGE_URL_PATH + "profile/thumb/";

    public static final String URL_GALLERY_IMAGE_THUMB = IMGAGE_URL_PATH + "event_gallery/thumb/";
    public static final String URL_GALLERY_IMAGE_FULL = IMGAGE_URL_PATH + "event_gallery/";

    /**
     * The thumb and full _APGOS fields hold equal text, "appc/gallery/" under the image base, so
     * both sizes resolve to the same folder.
     */
    public static final String URL_GALLERY_IMAGE_THUMB_APGOS = IMGAGE_URL_PATH + "appc/gallery/";
    public static final String URL_GALLERY_IMAGE_FULL_APGOS = IMGAGE_URL_PATH + "appc/gallery/";

    public static final String URL_FOR_INTEREST_IMAGE = IMGAGE_URL_PATH + "interest/";
    /**
     * Same text as URL_COVERIMAGE_EVENT_THUMB below; both point at the mobile thumb folder.
     */
    public static final String URL_FOR_DOWNLOAD_COVER_IMAGE = IMGAGE_URL_PATH + "event/cover/mobile/thumb/";
    public static final String URL_EXHIBITOR_PFORILE_IMAGE_MAIN = IMGAGE_URL_PATH + "exhibitor/logo/thumb/";

    public static final String URL_SPONCER_PFORILE_IMAGE_THUMB = IMGAGE_URL_PATH + "sponsor/logo/thumb/";
    public static final String URL_SUPPORTER_PFORILE_IMAGE_THUMB = IMGAGE_URL_PATH + "supporter/logo/thumb/";
    /**
     * URL_SPEAKER_PFORILE_IMAGE_MAIN and URL_SPEAKER_PFORILE_IMAGE_THUMB hold the same
     * thumb-folder text.
     */
    public static final String URL_SPEAKER_PFORILE_IMAGE_MAIN = IMGAGE_URL_PATH + "speaker/profile/thumb/";
    public static final String URL_SPEAKER_PFORILE_IMAGE_THUMB = IMGAGE_URL_PATH + "speaker/profile/thumb/";

    public static final String URL_LOGOIMAGE_EVENT_THUMB = IMGAGE_URL_PATH + "event/logo/thumb/";
    /**
     * Event and festival logo thumbs differ in case, "logo" versus "Logo", matching the folder
     * names as written.
     */
    public static final String URL_LOGOIMAGE_FESTIVAL_THUMB = IMGAGE_URL_PATH + "festival/Logo/thumb/";
    public static final String URL_COVERIMAGE_EVENT_THUMB = IMGAGE_URL_PATH + "event/cover/mobile/thumb/";
    public static final String URL_COVERIMAGE_EVENT_MAIN = IMGAGE_URL_PATH + "event/cover/main/";
    public static final String URL_VENUMAP_EVENT_THUMB = IMGAGE_URL_PATH + "event/Venue%20Map/thumb/";

    // for appc

    public static String HOME_SCREEN_IMAGE_BANNER = IMGAGE_URL_PATH + "appc/banner/";
    /**
     * The appc folders, HOME_SCREEN_IMAGE_BANNER through FLIGHT_PDF_PATH_APPC, are non-final,
     * unlike the image URLs above. Code may reassign them at run time, but their starting values
     * were copied from IMGAGE_URL_PATH at load.
     */
    public static String HOTEL_PATH_APPC =  IMGAGE_URL_PATH + "appc/hotel/";
    public static String CONTACT_PROFILE_IMAGE_PATH_APPC =  IMGAGE_URL_PATH + "appc/contact/";
    public static String FLIGHT_PDF_PATH_APPC =  IMGAGE_URL_PATH + "appc/flight/";

    /**
     * The setting "eventapp.server" (a system property such as "http://127.0.0.1:8080/", read when
     * this class loads) puts that server in place of the host of each base URL above, keeping the
     * path; unset, the URLs stay as written.
     */
    private static String onServer(String url) {
        // getProperty returns null when the property is unset, which selects the URL as written.
        // The property is read afresh on each call, but all calls here run during class
        // initialization, so setting it afterwards changes no field. The value must end with '/',
        // because the kept path is appended with no separator.
        String server = System.getProperty("eventapp.server");
        return server == null ? url : server + url.substring(url.indexOf('/', url.indexOf("//") + 2) + 1);
    }
}
