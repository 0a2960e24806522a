/*
 * Caches the app's server data in a local SQLite database and hands it back to screens. On
 * construction it copies a database bundled in the assets into a private directory the first time
 * that directory is missing, and SQLiteOpenHelper then opens that file, running onCreate or
 * onUpgrade according to the version stored in it. Most tables hold a whole JSON document as text
 * in a single column: the insert methods append a row, the delete methods empty a table, and the
 * getters scan every row and return what they read from the last one. The attendee, speaker,
 * exhibitor and virtual-assistant tables store one field per column instead, and are read back
 * into model objects, with paging, counting, bookmark updates and Base64-decoding readers built on
 * them. Table and column names are public static strings concatenated into SQL at call time, so
 * the names onCreate used must match the names every later query uses.
 */
package com.zenbetra.social.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.been.ProfileSelectionModel;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.been.VirtualAssistantDataHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SQLiteOpenHelper opens the database lazily, on the first getWritableDatabase or
 * getReadableDatabase call, and then reuses that connection. Methods here fetch it fresh on each
 * call, so a close() in one method is undone by the next fetch, which reopens the file.
 */
public class DataBaseHelper extends SQLiteOpenHelper {


    /**
     * Name of the database file. The constructor joins it to the private directory path, and
     * copyDataBase writes the bundled asset copy under this same name, so the two must stay equal
     * for the copied file to be the one that is opened.
     */
    public static String DATABASE_NAME = "ClientTrip.db";

    /**
     * Table names are concatenated into CREATE, DROP, DELETE and SELECT strings when each method
     * runs. onCreate only runs when the stored version is 0, so renaming a table here after a
     * database file exists makes later queries target a table that file was never given.
     */
    public static String EVENT_TABLE_NAME = "EventDetail";
    public static String SIDE_BAR_TABLE = "SideBar";
    public static String VIRTUAL_ASSISTANT = "VirtualAssistant";

    public static String SPEAKER_TABLE = "SpeakerList";

    public static String SCHEDULE_TABLE = "ScheduleList";
    public static String MY_SCHEDULE_TABLE = "MyScheduleList";
    public static String COMMITTEE_MEMBER_TABLE = "CommitteeList";
    public static String SPONSORS_TABLE = "SponsorsList";

    public static String ATTENDEE_TABLE = "AttendeeList";


    public static String ATTENDEE_INFO_PEOPLE_TABLE = "AttendeeInfoPeople";
    public static String ATTENDEE_INFO_CONNECTION_TABLE = "AttendeeInfoConnection";


    public static String ATTENDEE_INFO_TABLE = "AttendeeInfo";
    public static String EXHIBITOR_INFO_TABLE = "ExhibitorInfo";
    public static String SPEAKER_INFO_TABLE = "SpeakerInfo";

    public static String EXHIBITOR_TABLE = "ExhibitorList";
    public static String SUPPORTER_TABLE = "SupporterList";
    public static String BOOKMARKLIST_TABLE = "BookmarkList";
    public static String NOTELIST_TABLE = "NoteList";
    /**
     * The three discussion forum tables hold separate JSON documents for the newest, active and
     * voted views, and each has its own insert, getter and delete method.
     */
    public static String DF_TABLE_NEWEST = "DFList";
    public static String DF_TABLE_ACTIVE = "DFListActive";
    public static String DF_TABLE_VOTED = "DFListVoted";

    /**
     * The poll tables follow the same split as the forum tables: all, recent and active documents
     * are cached and cleared independently of one another.
     */
    public static String POLL_TABLE_ALL = "PollListAll";
    public static String POLL_TABLE_RECENT = "PollListRecent";
    public static String POLL_TABLE_ACTIVE = "PollListActive";


    public static  String CONTACT_TABLE = "ContactTable";



    // Apne Kaam Ki Cheeze.
    public static String HOME_SCREEN_SLIDE_BANNER_TABLE = "HomeScreenSlideBannerTable";
    /**
     * These tables share the id plus single TEXT column layout of the ones above, but their insert
     * methods take a JSONArray. The stored text is therefore an array, and the matching getters
     * parse it back with new JSONArray rather than new JSONObject.
     */
    public static String FEEDBACK_REASON_DATA_TABLE = "FeedbackReasonDataTable";
    public static String LOCAL_PHRASES_TABLE = "LocalPhrasesTable";
    public static String WHAT_TO_PACK_TABLE = "WhatToPackTable";
    public static String DO_AND_DONT_TABLE = "DoAndDontTable";
    public static String HOTEL_APPC_TABLE = "HotelAppcTable";
    public static String FLIGHT_DETAIL_APPC_TABLE = "FlightDetailAppcTable";
    public static String CURRENCY_VALUE_TABLE = "CurrencyValueTable";
    public static  String HIGHLIGHT_TABLE_APPC = "HighlightValueTable";
    public static  String WEATHER_TABLE_APPC = "WeatherValueTable";
    public static  String PROFILE_TABLE_APPC = "ProfileTableAPPC";


    /**
     * Each constant names the TEXT column of one single-document table and pairs with one table
     * name in onCreate. The getters find it with getColumnIndex, which returns -1 when a name is
     * not a column of the queried table.
     */
    public static String  SIDE_BAR_DATA= "sidebar_data";
    public static String  EVENT_DATA= "event_data";
    /**
     * The column is created with exactly this literal text, spelling included. A database built
     * with it keeps that column name, so changing the string here breaks reads of files that
     * already exist.
     */
    public static String  SPEAKER_DATA= "spekaer_data";
    public static String  SCHEDULE_DATA= "schedule_data";
    public static String  MY_SCHEDULE_DATA= "my_schedule_data";
    public static String  COMMITTEE_MEMBER_DATA= "committee_data";
    public static String  SPONSORS_MEMBER_DATA= "sponsors_data";
    public static String  ATTENDEE_DATA= "attendee_data";

    public static String  EXHIBITOR_DATA= "exhibitor_data";
    public static String  SUPPORTER_DATA= "supporter_data";

    public static String  BOOKMARK_DATA= "bookmark_data";
    public static String  NOTELIST_DATA= "notelist_data";
    /**
     * The newest-forum column is "df_data" with no suffix, unlike its active and voted siblings.
     * Inserts and getters both use this constant, so the literal must match the column onCreate
     * made.
     */
    public static String DF_DATA_NEWEST = "df_data";
    public static String DF_DATA_ACTIVE = "df_data_active";
    public static String DF_DATA_VOTED = "df_data_voted";

    public static String POLL_DATA_ALL = "poll_data_all";
    public static String POLL_DATA_RECENT = "poll_data_recent";
    public static String POLL_DATA_ACTIVE = "poll_data_active";

    public static String CONTACT_LIST_DATA = "contact_list";

    /**
     * Primary key column of the single-document tables. Declared INTEGER PRIMARY KEY, it is an
     * alias for SQLite's rowid, so inserts that leave it out are given the next rowid
     * automatically. In the attendee info tables it is a plain INTEGER, and user_id is the key.
     */
    public static String  ID= "id";


    //Apne Kaam ke data.
    public static String   HOME_SCREEN_SLIDE_DATA = "home_screen_slide_data";
    public static String   FEEDBACK_SCREEN_DATA = "feedback_screen_data";
    public static String   LOCAL_PHRASES_DATA = "local_phrases_data";
    public static String   WHAT_TO_PACK_DATA = "what_to_pack_data";
    public static String   DO_AND_DONTS_DATA = "do_and_donts_data";
    public static String   HOTEL_APPC_DATA = "hotel_appc_data";
    public static String   FLIGHT_DETAIL_DATA = "flight_detail_data";
    public static String   CURRENCY_VALUE_DATA = "currency_value_data";
    public static String   HIGHTLIGHT_VALUE_DATA = "hightlight_value_data";
    public static String   WEATHER_VALUE_DATA = "weather_value_data";
    public static String   PROFILE_VALE_DATA = "profile_value_data";


    /**
     * ****************************************
     * Attendee Details Table Columns
     * *****************************************
     */

    public static  String attendee_id = "attendee_id";
    /**
     * Holds "user_id", the same text as the virtual-assistant user_id constant. The attendee info
     * tables declare it INTEGER PRIMARY KEY, so they hold one row per user id, and the attendee
     * insert methods look for an existing row before writing.
     */
    public static  String attendee_user_id = "user_id";
    public static  String attendee_firstname = "firstname";
    public static  String attendee_lastname = "lastname";
    public static  String attendee_profile_img = "profile_img";
    public static  String attendee_aboutme = "aboutme";
    public static  String attendee_designation = "designation";
    public static  String attendee_organization = "organization";
    public static  String attendee_linkedin_public_url = "linkedin_public_url";
    public static  String attendee_fb_id = "fb_id";
    public static  String attendee_twitter_public_url = "twitter_public_url";
    public static  String attendee_create_time_mili = "create_time_mili";
    /**
     * local_contact, emergency_contact, attendee_mongo_id and age exist only in
     * ATTENDEE_INFO_TABLE. The people and connection tables are created without them, and of the
     * readers here only getAttendeeInfoDataJSONByCountNew reads them.
     */
    public static  String attendee_local_contact = "local_contact";
    public static  String attendee_emergency_contact = "emergency_contact";
    public static  String attendee_mongo_id = "attendee_mongo_id";
    public static  String attendee_age = "age";
    /**
     * The attendee, speaker and exhibitor bookmark constants all hold "is_bookmark" and are
     * declared INTEGER. The update*Bookmark methods write the caller's int straight into this
     * column.
     */
    public static  String attendee_is_bookmark = "is_bookmark";


    /**
     * ****************************************
     * Speaker Details Table Columns
     * *****************************************
     */

    public static  String speaker_id = "speaker_id";
    public static  String speaker_title = "speaker_title";
    public static  String speaker_name = "speaker_name";
    public static  String speaker_profile_img = "speaker_profile_img";
    public static  String speaker_description = "speaker_description";
    public static  String speaker_long_description = "speaker_long_description";
    public static  String speaker_linkedin_link = "speaker_linkedin_link";
    public static  String speaker_twitter_follow = "speaker_twitter_follow";
    public static  String speaker_rating = "speaker_rating";
    public static  String speaker_position = "speaker_position";
    public static  String speaker_user_rating = "speaker_user_rating";
    public static  String speaker_category = "speaker_category";
    public static  String speaker_is_bookmark = "is_bookmark";




    /**
     * ****************************************
     * Exhibitor Details Table Columns
     * *****************************************
     */

    public static  String exhibitor_id = "exhibitor_id";
    public static  String exhibitor_name = "exhibitor_name";
    public static  String exhibitor_emailid = "exhibitor_emailid";
    public static  String exhibitor_logo_img = "exhibitor_logo_img";
    public static  String exhibitor_description = "exhibitor_description";
    public static  String exhibitor_website = "exhibitor_website";
    public static  String exhibitor_fb = "exhibitor_fb";
    public static  String exhibitor_brochure = "exhibitor_brochure";
    public static  String exhibitor_twitter = "exhibitor_twitter";
    public static  String exhibitor_position = "exhibitor_position";
    public static  String exhibitor_phone = "exhibitor_phone";
    public static  String exhibitor_is_bookmark = "is_bookmark";


    /**
     * ****************************************
     * SideBar Table Columns
     * *****************************************
     */

    public static String SIDEID = "ID";
    public static String SIDE_BAR_ID = "side_bar_id";
    public static String SIDE_BAR_NAME = "side_bar_name";
    public static String SIDE_BAR_COLOR = "side_bar_color";
    /**
     * ****************************************
     * Virtual Assistant Table Columns
     * *****************************************
     */

    public static String virtual_id = "virtual_id";
    /**
     * Stored as TEXT in the assistant table, and getVirtualAssistant binds its argument as a
     * string. Matching is therefore text equality, so "7" and "07" count as different users.
     */
    public static String user_id = "user_id";
    public static String virtual_message = "virtual_message";
    public static String virtual_state = "virtual_state";
    public static String virtual_content_type = "virtual_content_type";
    public static String virtual_time = "virtual_time";
    public static String virtual_sender = "virtual_sender";
    public static String virtual_height = "virtual_height";
    public static String virtual_width = "virtual_width";
    public static String virtual_ishtml = "virtual_ishtml";


    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

    /**
     * SQLiteOpenHelper compares this with the version stored in the file. A stored 0 runs
     * onCreate, and a lower non-zero value runs onUpgrade, which drops tables and rebuilds them.
     * Raising this number therefore discards cached rows the next time the database is opened.
     */
    private static int DB_VERSION = 1; //DATABASE VERSION
    private Context context;//Database calling activity context
    private GeneralHelper generalHelper;//Parsing and array operation helper

    private ContentValues[] contentValuesArray;//contentvalues container
    private List<ContentValues> contentValuesList = new ArrayList<>();//contentvalues list container

    /**
     * database directory, resolved under the app's private files directory
     */

    private static String DB_PATH = Environment.getDataDirectory() + "/com.client2018.social.helper/database/";



    /**
     * database constructor; opens the database file in the app's private files directory and copies the bundled asset database on first run
     *
     * @param context database calling activity context
     */
    public DataBaseHelper(Context context) {
        // The name given to SQLiteOpenHelper is a full path: the files directory, a separator,
        // DB_PATH, another separator, then DATABASE_NAME. The framework opens a name that starts
        // with a separator as an absolute path, so the database lives in the copied file and not
        // in the default databases folder.
        super(context, (context.getFilesDir()+ File.separator + DB_PATH +File.separator + DATABASE_NAME), null, DB_VERSION);

        // Kept because copyDataBase needs it, both for the files directory and for the asset
        // manager.
        this.context = context;
        generalHelper = new GeneralHelper(context);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(context);
        try {
            // The superclass constructor does not open the file, and no getWritableDatabase call
            // has happened yet, so the asset copy is in place before SQLiteOpenHelper first opens
            // it. copyDataBase catches its own exceptions, and anything else is swallowed here, so
            // a failed copy does not make construction fail.
            copyDataBase();
        } catch (Exception ex) {
        }


    }


    /**
     * SQLiteOpenHelper calls this when the opened file reports version 0, inside a transaction it
     * manages. Here it builds the schema for every cache table.
     */
    @Override

    /**
     *Creation of all tables use in project
     */
    public void onCreate(SQLiteDatabase db) {
        // Each single-document table has the same shape. For the event table the statement reads
        // CREATE TABLE EventDetail ( id INTEGER PRIMARY KEY,event_data TEXT ), and the others
        // differ only in their table and column names.
        String createEventTableQuery = "CREATE TABLE " + EVENT_TABLE_NAME + " ( " + ID + " INTEGER PRIMARY KEY," + EVENT_DATA + " TEXT ) ";
        String createSideBarTableQuery = "CREATE TABLE " + SIDE_BAR_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + SIDE_BAR_DATA + " TEXT ) ";

        String createSpeakerTableQuery = "CREATE TABLE " + SPEAKER_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + SPEAKER_DATA + " TEXT ) ";
        String createScheduleTableQuery = "CREATE TABLE " + SCHEDULE_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + SCHEDULE_DATA + " TEXT ) ";
        String createMyScheduleTableQuery = "CREATE TABLE " + MY_SCHEDULE_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + MY_SCHEDULE_DATA + " TEXT ) ";
        String createCommitteeTableQuery = "CREATE TABLE " + COMMITTEE_MEMBER_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + COMMITTEE_MEMBER_DATA + " TEXT ) ";
        String createSponsorTableQuery = "CREATE TABLE " + SPONSORS_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + SPONSORS_MEMBER_DATA + " TEXT ) ";

        String createAtendeeTableQuery = "CREATE TABLE " + ATTENDEE_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + ATTENDEE_DATA + " TEXT ) ";

        //Apne Kaam ki cheeze $$$$$$$$$$$$$ CREATE CALL
        String createHomeScreenBannerTableQuery = "CREATE TABLE " + HOME_SCREEN_SLIDE_BANNER_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + HOME_SCREEN_SLIDE_DATA + " TEXT ) ";
        String createFeedbackReasonTableQuery = "CREATE TABLE " + FEEDBACK_REASON_DATA_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + FEEDBACK_SCREEN_DATA + " TEXT ) ";
        String createLocalPhrasesTable = "CREATE TABLE " + LOCAL_PHRASES_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + LOCAL_PHRASES_DATA + " TEXT ) ";
        String createWhatToPackTable = "CREATE TABLE " + WHAT_TO_PACK_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + WHAT_TO_PACK_DATA + " TEXT ) ";
        String createDoandDontTable = "CREATE TABLE " + DO_AND_DONT_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + DO_AND_DONTS_DATA + " TEXT ) ";
        String createHotelAPPCTable = "CREATE TABLE " + HOTEL_APPC_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + HOTEL_APPC_DATA + " TEXT ) ";
        String createFlightDetailTable = "CREATE TABLE " + FLIGHT_DETAIL_APPC_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + FLIGHT_DETAIL_DATA + " TEXT ) ";
        String createHighlightTable = "CREATE TABLE " + HIGHLIGHT_TABLE_APPC + " ( " + ID + " INTEGER PRIMARY KEY," + HIGHTLIGHT_VALUE_DATA + " TEXT ) ";
        String createWeatherTableAPPC = "CREATE TABLE " + WEATHER_TABLE_APPC + " ( " + ID + " INTEGER PRIMARY KEY," + WEATHER_VALUE_DATA + " TEXT ) ";
        String createProfileTableAPPC = "CREATE TABLE " + PROFILE_TABLE_APPC + " ( " + ID + " INTEGER PRIMARY KEY," + PROFILE_VALE_DATA + " TEXT ) ";



        // The people and connection tables share one schema keyed by user_id, with id kept as an
        // ordinary INTEGER. Inserting a user_id that already exists would break the primary key,
        // which is why their insert methods check for the row first.
        String createAttendeeInfoPeopleTable = "CREATE TABLE " + ATTENDEE_INFO_PEOPLE_TABLE + " ( " + ID + " INTEGER,"+attendee_user_id+" INTEGER PRIMARY KEY,"+attendee_firstname+" TEXT,"+attendee_lastname+" TEXT,"+attendee_profile_img+" TEXT, "+attendee_aboutme+" TEXT, "+attendee_designation+" TEXT,"+attendee_organization+" TEXT,"+attendee_linkedin_public_url+" TEXT,"+attendee_fb_id+" TEXT,"+attendee_twitter_public_url+" TEXT,"+attendee_create_time_mili+" TEXT,"+attendee_is_bookmark+" INTEGER )";
        String createAttendeeInfoConnectionTable = "CREATE TABLE " + ATTENDEE_INFO_CONNECTION_TABLE + " ( " + ID + " INTEGER,"+attendee_user_id+" INTEGER PRIMARY KEY,"+attendee_firstname+" TEXT,"+attendee_lastname+" TEXT,"+attendee_profile_img+" TEXT, "+attendee_aboutme+" TEXT, "+attendee_designation+" TEXT,"+attendee_organization+" TEXT,"+attendee_linkedin_public_url+" TEXT,"+attendee_fb_id+" TEXT,"+attendee_twitter_public_url+" TEXT,"+attendee_create_time_mili+" TEXT,"+attendee_is_bookmark+" INTEGER )";


        // Column order is virtual_id, content type, message, state, time, sender, height, width,
        // user_id, then ishtml. getVirtualAssistant reads by positions 0 to 9 in exactly this
        // order, so reordering this statement changes what each index returns.
        String createVirtualAssistantTableQuery = "CREATE TABLE " + VIRTUAL_ASSISTANT +  " ( " + virtual_id + " INTEGER PRIMARY KEY, "  + virtual_content_type + " TEXT, " + virtual_message + " TEXT, " + virtual_state + " TEXT, " + virtual_time + " TEXT, " + virtual_sender + " TEXT, " + virtual_height  + " TEXT, " + virtual_width + " TEXT, " + user_id + " TEXT, "  + virtual_ishtml + " TEXT   ) ";


        String createDFNewestTableQuery = "CREATE TABLE " + DF_TABLE_NEWEST + " ( " + ID + " INTEGER PRIMARY KEY," + DF_DATA_NEWEST + " TEXT ) ";
        String createDFActiveTableQuery = "CREATE TABLE " + DF_TABLE_ACTIVE + " ( " + ID + " INTEGER PRIMARY KEY," + DF_DATA_ACTIVE + " TEXT ) ";
        String createDFVotedTableQuery = "CREATE TABLE " + DF_TABLE_VOTED + " ( " + ID + " INTEGER PRIMARY KEY," + DF_DATA_VOTED + " TEXT ) ";
        String createPollAllTableQuery = "CREATE TABLE " + POLL_TABLE_ALL + " ( " + ID + " INTEGER PRIMARY KEY," + POLL_DATA_ALL + " TEXT ) ";
        String createPollRecentTableQuery = "CREATE TABLE " + POLL_TABLE_RECENT + " ( " + ID + " INTEGER PRIMARY KEY," + POLL_DATA_RECENT + " TEXT ) ";
        String createPollActiveTableQuery = "CREATE TABLE " + POLL_TABLE_ACTIVE + " ( " + ID + " INTEGER PRIMARY KEY," + POLL_DATA_ACTIVE + " TEXT ) ";
        String createExhibitorTableQuery = "CREATE TABLE " + EXHIBITOR_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + EXHIBITOR_DATA + " TEXT ) ";
        String createSupporterTableQuery = "CREATE TABLE " + SUPPORTER_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + SUPPORTER_DATA + " TEXT ) ";
        String createBookmarkTableQuery = "CREATE TABLE " + BOOKMARKLIST_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + BOOKMARK_DATA + " TEXT ) ";
        String createNoteTableQuery = "CREATE TABLE " + NOTELIST_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + NOTELIST_DATA + " TEXT ) ";
        String createContactTableQuery = "CREATE TABLE " + CONTACT_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + CONTACT_LIST_DATA + " TEXT ) ";
        String createCurrencyTableQuery = "CREATE TABLE " + CURRENCY_VALUE_TABLE+ " ( " + ID + " INTEGER PRIMARY KEY," + CURRENCY_VALUE_DATA + " TEXT ) ";


        // ATTENDEE_INFO_TABLE adds local_contact, emergency_contact, age and attendee_mongo_id
        // after create_time_mili. The readers find every column with getColumnIndex, so the
        // position of these columns does not matter to them.
        String createAttendeeInfoTable = "CREATE TABLE " + ATTENDEE_INFO_TABLE + " ( " + ID + " INTEGER,"+attendee_user_id+" INTEGER PRIMARY KEY,"+attendee_firstname+" TEXT,"+attendee_lastname+" TEXT,"+attendee_profile_img+" TEXT, "+attendee_aboutme+" TEXT, "+attendee_designation+" TEXT,"+attendee_organization+" TEXT,"+attendee_linkedin_public_url+" TEXT,"+attendee_fb_id+" TEXT,"+attendee_twitter_public_url+" TEXT,"+attendee_create_time_mili+" TEXT,"+attendee_local_contact+" TEXT,"+attendee_emergency_contact+" TEXT,"+attendee_age+" TEXT,"+attendee_mongo_id+" TEXT,"+attendee_is_bookmark+" INTEGER )";
        // The speaker and exhibitor info tables are keyed by ID, with the entity id as an ordinary
        // column. This is the reverse of the attendee tables, where user_id is the key.
        String createSpeakerInfoTable = "CREATE TABLE " + SPEAKER_INFO_TABLE + " ( " + ID + " INTEGER PRIMARY KEY,"+speaker_id+" INTEGER,"+speaker_title+" TEXT,"+speaker_name+" TEXT,"+speaker_profile_img+" TEXT, "+speaker_description+" TEXT, "+speaker_long_description+" TEXT,"+speaker_linkedin_link+" TEXT,"+speaker_twitter_follow+" TEXT,"+speaker_rating+" TEXT,"+speaker_position+" TEXT,"+speaker_user_rating+" TEXT,"+speaker_category+" TEXT,"+speaker_is_bookmark+" INTEGER )";
        String createExhibitorInfoTable = "CREATE TABLE " + EXHIBITOR_INFO_TABLE + " ( " + ID + " INTEGER PRIMARY KEY,"+exhibitor_id+" INTEGER,"+exhibitor_name+" TEXT,"+exhibitor_emailid+" TEXT,"+exhibitor_logo_img+" TEXT, "+exhibitor_description+" TEXT, "+exhibitor_website+" TEXT,"+exhibitor_fb+" TEXT,"+exhibitor_brochure+" TEXT,"+exhibitor_twitter+" TEXT,"+exhibitor_position+" TEXT,"+exhibitor_phone+" TEXT,"+exhibitor_is_bookmark+" INTEGER )";


        // Every statement runs inside the transaction that SQLiteOpenHelper opens around onCreate.
        // If any of them throws, none of the tables is kept and the version is not recorded, so
        // the next open tries onCreate again.
        db.execSQL(createVirtualAssistantTableQuery);
        db.execSQL(createEventTableQuery);
        db.execSQL(createSideBarTableQuery);
        db.execSQL(createSpeakerTableQuery);
        db.execSQL(createScheduleTableQuery);
        db.execSQL(createMyScheduleTableQuery);
        db.execSQL(createCommitteeTableQuery);
        db.execSQL(createSponsorTableQuery);
        db.execSQL(createAtendeeTableQuery);

        db.execSQL(createDFNewestTableQuery);
        db.execSQL(createDFActiveTableQuery);
        db.execSQL(createDFVotedTableQuery);

        db.execSQL(createPollAllTableQuery);
        db.execSQL(createPollRecentTableQuery);
        db.execSQL(createPollActiveTableQuery);

        db.execSQL(createExhibitorTableQuery);
        db.execSQL(createSupporterTableQuery);

        db.execSQL(createBookmarkTableQuery);
        db.execSQL(createNoteTableQuery);

        db.execSQL(createAttendeeInfoTable);
        db.execSQL(createSpeakerInfoTable);
        db.execSQL(createExhibitorInfoTable);

        db.execSQL(createContactTableQuery);


        db.execSQL(createAttendeeInfoPeopleTable);
        db.execSQL(createAttendeeInfoConnectionTable);

        db.execSQL(createHomeScreenBannerTableQuery);
        db.execSQL(createFeedbackReasonTableQuery);
        db.execSQL(createLocalPhrasesTable);
        db.execSQL(createWhatToPackTable);
        db.execSQL(createDoandDontTable);
        db.execSQL(createHotelAPPCTable);


        db.execSQL(createFlightDetailTable);
        db.execSQL(createCurrencyTableQuery);
        db.execSQL(createHighlightTable);
        db.execSQL(createWeatherTableAPPC);
        db.execSQL(createProfileTableAPPC);


    }

    /**
     * SQLiteOpenHelper calls this when DB_VERSION is higher than the non-zero version stored in
     * the file. It runs inside the same kind of transaction as onCreate.
     */
    @Override
    /**
     *  drops databases tables and calls oncreate method
     *  @param oldVersion exsting version of database
     *  @param newVersion new database version
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // DROP TABLE IF EXISTS tolerates tables that were never created. Cached rows in the
        // dropped tables are discarded rather than migrated, because the server data they hold is
        // written again by the insert methods.
        db.execSQL("DROP TABLE IF EXISTS " + EVENT_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + SIDE_BAR_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + VIRTUAL_ASSISTANT);

        db.execSQL("DROP TABLE IF EXISTS " + SPEAKER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SCHEDULE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + MY_SCHEDULE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + COMMITTEE_MEMBER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SPONSORS_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ATTENDEE_TABLE);

        db.execSQL("DROP TABLE IF EXISTS " + DF_TABLE_NEWEST);
        db.execSQL("DROP TABLE IF EXISTS " + DF_TABLE_ACTIVE);
        db.execSQL("DROP TABLE IF EXISTS " + DF_TABLE_VOTED);

        db.execSQL("DROP TABLE IF EXISTS " + POLL_TABLE_ALL);
        db.execSQL("DROP TABLE IF EXISTS " + POLL_TABLE_RECENT);
        db.execSQL("DROP TABLE IF EXISTS " + POLL_TABLE_ACTIVE);

        db.execSQL("DROP TABLE IF EXISTS " + EXHIBITOR_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SUPPORTER_TABLE);

        db.execSQL("DROP TABLE IF EXISTS " + BOOKMARKLIST_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + NOTELIST_TABLE);

        db.execSQL("DROP TABLE IF EXISTS " + ATTENDEE_INFO_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SPEAKER_INFO_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + EXHIBITOR_INFO_TABLE);

        db.execSQL("DROP TABLE IF EXISTS " + CONTACT_TABLE);

        db.execSQL("DROP TABLE IF EXISTS " + ATTENDEE_INFO_PEOPLE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ATTENDEE_INFO_CONNECTION_TABLE);


        db.execSQL("DROP TABLE IF EXISTS " + HOME_SCREEN_SLIDE_BANNER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + FEEDBACK_REASON_DATA_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + LOCAL_PHRASES_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + WHAT_TO_PACK_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DO_AND_DONT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + HOTEL_APPC_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + FLIGHT_DETAIL_APPC_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + HIGHLIGHT_TABLE_APPC);
        db.execSQL("DROP TABLE IF EXISTS " + WEATHER_TABLE_APPC);
        db.execSQL("DROP TABLE IF EXISTS " + PROFILE_TABLE_APPC);



        // Rebuilds the schema inside the upgrade transaction, so a failing CREATE rolls back the
        // drops as well and leaves the stored version unchanged.
        onCreate(db);
    }

    /**
     *deletes all data from database tables
     */
    public void deleteAllTable() {


        // DELETE without WHERE removes rows but keeps the table definitions, so the helper can
        // write again straight away without onCreate. Each statement autocommits on its own, so an
        // exception partway leaves the earlier tables empty and the later ones untouched. Currency
        // rows are cleared by deleteCurrecyData or deleteEventAllStaticData.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + EVENT_TABLE_NAME);
        db.execSQL("delete from " + SIDE_BAR_TABLE);
        db.execSQL("delete from " + VIRTUAL_ASSISTANT);

        db.execSQL("delete from " + SPEAKER_TABLE);
        db.execSQL("delete from " + SCHEDULE_TABLE);
        db.execSQL("delete from " + MY_SCHEDULE_TABLE);

        db.execSQL("delete from " + COMMITTEE_MEMBER_TABLE);
        db.execSQL("delete from " + SPONSORS_TABLE);

        db.execSQL("delete from " + ATTENDEE_TABLE);

        db.execSQL("delete from " + DF_TABLE_NEWEST);

        db.execSQL("delete from " + DF_TABLE_ACTIVE);

        db.execSQL("delete from " + DF_TABLE_VOTED);

        db.execSQL("delete from " + POLL_TABLE_ALL);
        db.execSQL("delete from " + POLL_TABLE_RECENT);
        db.execSQL("delete from " + POLL_TABLE_ACTIVE);


        db.execSQL("delete from " + EXHIBITOR_TABLE);
        db.execSQL("delete from " + SUPPORTER_TABLE);

        db.execSQL("delete from " + BOOKMARKLIST_TABLE);
        db.execSQL("delete from " + NOTELIST_TABLE);


        db.execSQL("delete from " + ATTENDEE_INFO_TABLE);
        db.execSQL("delete from " + SPEAKER_INFO_TABLE);
        db.execSQL("delete from " + EXHIBITOR_INFO_TABLE);

        db.execSQL("delete from " + CONTACT_TABLE);

        db.execSQL("delete from " + ATTENDEE_INFO_PEOPLE_TABLE);
        db.execSQL("delete from " + ATTENDEE_INFO_CONNECTION_TABLE);


        db.execSQL("delete from " + HOME_SCREEN_SLIDE_BANNER_TABLE);
        db.execSQL("delete from " + FEEDBACK_REASON_DATA_TABLE);
        db.execSQL("delete from " + LOCAL_PHRASES_TABLE);
        db.execSQL("delete from " + WHAT_TO_PACK_TABLE);
        db.execSQL("delete from " + DO_AND_DONT_TABLE);
        db.execSQL("delete from " + HOTEL_APPC_TABLE);
        db.execSQL("delete from " + FLIGHT_DETAIL_APPC_TABLE);
        db.execSQL("delete from " + HIGHLIGHT_TABLE_APPC);
        db.execSQL("delete from " + WEATHER_TABLE_APPC);
        db.execSQL("delete from " + PROFILE_TABLE_APPC);



    }

    /**
     * <p>Insert json into sqlite database table</p>
     * @param sideBarJson json to insert into sidebar table
     */
    public void insertSideBarJson(JSONObject sideBarJson){

        // Appends a row rather than replacing one: the id column is left out, so SQLite assigns
        // the next rowid. getSideBarDataString returns whichever row its cursor visits last, and
        // deleteSideBar empties the table between writes when only one copy should remain.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // JSONObject.toString produces compact JSON text, which is the form the getters later pass
        // back to new JSONObject.
        contentValues.put(SIDE_BAR_DATA,sideBarJson.toString());
        db.insert(SIDE_BAR_TABLE, null,contentValues);
        // Closes the helper's shared database object. The next getWritableDatabase or
        // getReadableDatabase call, here or in another method, reopens it.
        db.close();
    }

    /**
     * <p>Insert json into sqlite database table</p>
     * @param eventDetailJson json to insert into event detail table
     */
    public void insertEventDetailJson(JSONObject eventDetailJson){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(EVENT_DATA,eventDetailJson.toString());
        // getEventDataJSON returns this text unparsed, as a String. getEventInforRowCount counts
        // rows in the same table, so a caller can tell whether any event data has been cached yet.
        db.insert(EVENT_TABLE_NAME, null,contentValues);
        db.close();
    }

    /**
     * <p>Insert json into sqlite database table</p>
     * @param jsonObject json to insert into speaker table
     */
    public void insertSpekaerDataJson(JSONObject jsonObject){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SPEAKER_DATA,jsonObject.toString());
        // Two readers use the same column: getSpeakerJSON parses it into a JSONObject, and
        // getSpeakerString returns the raw text.
        db.insert(SPEAKER_TABLE, null,contentValues);
        db.close();
    }

    /**
     * <p>Insert json into sqlite database table</p>
     * @param jsonObject json to insert into schedule table
     */
    public void insertScheduleDataJson(JSONObject jsonObject){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SCHEDULE_DATA,jsonObject.toString());
        // SQLiteDatabase.insert returns -1 instead of throwing when a row cannot be written. The
        // value is discarded here, so a failed write only shows up later as a missing row.
        db.insert(SCHEDULE_TABLE, null,contentValues);
        db.close();
    }

    /**
     * <p>Insert json into sqlite database table</p>
     * @param jsonObject json to insert into my schedule table
     */
    public void insertMyScheduleDataJson(JSONObject jsonObject){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MY_SCHEDULE_DATA,jsonObject.toString());
        // deleteMySchedule empties this table, and getMyScheduleJSON reads it back as a
        // JSONObject.
        db.insert(MY_SCHEDULE_TABLE, null,contentValues);
        db.close();
    }

    /**
     * <p>Insert json into sqlite database table</p>
     * @param jsonObject json to insert into committee table
     */
    public void insertCommitteeDataJson(JSONObject jsonObject){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COMMITTEE_MEMBER_DATA,jsonObject.toString());
        db.insert(COMMITTEE_MEMBER_TABLE, null,contentValues);
        db.close();
    }

    /**
     * <p>Insert json into sqlite database table</p>
     * @param jsonArray json to insert into home screen banner table
     */
    public void insertHomeScreenBanner(JSONArray jsonArray){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // JSONArray.toString produces the bracketed array text that getHomeScreenBannerArray
        // parses with new JSONArray. deleteHomeScreenBanner clears this table together with the
        // feedback and weather tables.
        contentValues.put(HOME_SCREEN_SLIDE_DATA,jsonArray.toString());
        db.insert(HOME_SCREEN_SLIDE_BANNER_TABLE, null,contentValues);
        db.close();
    }

    /**
     * Uses the same append-a-row pattern as the other array inserts. getFeedbackReasonsData
     * returns the array from the last row its cursor reads, or null when the table is empty.
     */
    public void insertFeedbackReasonsAPPC(JSONArray jsonArray){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(FEEDBACK_SCREEN_DATA,jsonArray.toString());
        db.insert(FEEDBACK_REASON_DATA_TABLE, null,contentValues);
        db.close();
    }


    /**
     * deleteEventAllStaticData clears this table together with the what-to-pack, dos and don'ts,
     * hotel, currency and highlight tables, so one call empties all six.
     */
    public void insertLocalPhrasesJson(JSONArray jsonArray){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(LOCAL_PHRASES_DATA,jsonArray.toString());
        db.insert(LOCAL_PHRASES_TABLE, null,contentValues);
        db.close();
    }

    /**
     * Appends the packing list as one array document; getWhatoPackDataAPPC reads it back and
     * deleteEventAllStaticData clears it.
     */
    public void insertWhatToPackJson(JSONArray jsonArray){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(WHAT_TO_PACK_DATA,jsonArray.toString());
        db.insert(WHAT_TO_PACK_TABLE, null,contentValues);
        db.close();
    }

    /**
     * Stores the dos and don'ts array; getDonandDontAPPC parses it back with new JSONArray.
     */
    public void insertDoandDontJson(JSONArray jsonArray){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DO_AND_DONTS_DATA,jsonArray.toString());
        db.insert(DO_AND_DONT_TABLE, null,contentValues);
        db.close();
    }
    /**
     * getHotelDataAPPC parses the stored text back with new JSONArray. A row whose text is not an
     * array is printed and skipped.
     */
    public void insertHotelAPPCJson(JSONArray jsonArray){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(HOTEL_APPC_DATA,jsonArray.toString());
        db.insert(HOTEL_APPC_TABLE, null,contentValues);
        db.close();
    }

    /**
     * Stores the highlight array in HIGHLIGHT_TABLE_APPC under the HIGHTLIGHT_VALUE_DATA column;
     * getHighlightData is the reader.
     */
    public void insertHighLightAPPC(JSONArray jsonArray){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(HIGHTLIGHT_VALUE_DATA,jsonArray.toString());
        db.insert(HIGHLIGHT_TABLE_APPC, null,contentValues);
        db.close();
    }
    /**
     * Weather rows are cleared by deleteHomeScreenBanner and by deleteAllTable; there is no delete
     * method for weather alone.
     */
    public void insertWeatherAPPC(JSONArray jsonArray){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(WEATHER_VALUE_DATA,jsonArray.toString());
        db.insert(WEATHER_TABLE_APPC, null,contentValues);
        db.close();
    }

    /**
     * deleteProfileDataAPPC empties this table. Without that call, each insert adds another row,
     * and getProfileDataAPPC returns the one its cursor reaches last.
     */
    public void insertProfileData(JSONArray jsonArray) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PROFILE_VALE_DATA,jsonArray.toString());
        db.insert(PROFILE_TABLE_APPC, null,contentValues);
        db.close();
    }
    public void insertProfileDataArrayList(ArrayList<ProfileSelectionModel> profile) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // ArrayList.toString writes "[", then each element's own toString joined by ", ", then
        // "]". getProfileDataAPPC reads the same column with new JSONArray, so such a row parses
        // only if every element's toString output is valid JSON; otherwise the getter prints a
        // JSONException and skips the row.
        contentValues.put(PROFILE_VALE_DATA,profile.toString());
        db.insert(PROFILE_TABLE_APPC, null,contentValues);
        db.close();
    }

    /**
     * Cleared by both deleteCurrecyData and deleteEventAllStaticData; getCurrencyDataAPPC reads
     * the array back.
     */
    public void insertCurrencyDataAPPCJson(JSONArray jsonArray){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CURRENCY_VALUE_DATA,jsonArray.toString());
        db.insert(CURRENCY_VALUE_TABLE, null,contentValues);
        db.close();
    }

    /**
     * deleteAPPCUserData is the method that empties this table; getFlightDetail reads it.
     */
    public void insertFlightDetailJson(JSONArray jsonArray){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(FLIGHT_DETAIL_DATA,jsonArray.toString());
        db.insert(FLIGHT_DETAIL_APPC_TABLE, null,contentValues);
        db.close();
    }


    /**
     * <p>Insert json into sqlite database table</p>
     * @param jsonObject json to insert into sponsors table
     */
    public void insertSponsorDataJson(JSONObject jsonObject){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SPONSORS_MEMBER_DATA,jsonObject.toString());
        db.insert(SPONSORS_TABLE, null,contentValues);
        db.close();
    }

    /**
     * A plain DELETE with no WHERE and no close, so the database stays open for a following
     * insertSponsorDataJson.
     */
    public void deleteSponsorData(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ SPONSORS_TABLE );
    }

    public void deleteProfileDataAPPC(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ PROFILE_TABLE_APPC );
    }

    /**
     * Empties three tables, each in its own autocommitted statement: the slide banners, the
     * feedback reasons and the weather data.
     */
    public void deleteHomeScreenBanner(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ HOME_SCREEN_SLIDE_BANNER_TABLE  );
        db.execSQL("delete from "+ FEEDBACK_REASON_DATA_TABLE );
        db.execSQL("delete from "+ WEATHER_TABLE_APPC );
    }

    /**
     * Clears six tables. FLIGHT_DETAIL_APPC_TABLE and PROFILE_TABLE_APPC are left alone here;
     * deleteAPPCUserData and deleteProfileDataAPPC clear those.
     */
    public void deleteEventAllStaticData(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ LOCAL_PHRASES_TABLE);
        db.execSQL("delete from "+ WHAT_TO_PACK_TABLE);
        db.execSQL("delete from "+ DO_AND_DONT_TABLE);
        db.execSQL("delete from "+ HOTEL_APPC_TABLE);
        db.execSQL("delete from "+ CURRENCY_VALUE_TABLE);
        db.execSQL("delete from "+ HIGHLIGHT_TABLE_APPC);
    }

    public void deleteCurrecyData(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ CURRENCY_VALUE_TABLE  );
    }

    /**
     * Clears only the flight detail table; the profile table has its own delete method.
     */
    public void deleteAPPCUserData(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ FLIGHT_DETAIL_APPC_TABLE  );
    }

    /**
     * <p>Insert json into sqlite database table</p>
     * @param jsonObject json to insert into attendee table
     */
    public void insertAttendeeDataJson(JSONObject jsonObject){

        // Unlike most of the JSON inserts here, this one does not close the database afterwards,
        // so the next caller gets the same open object from getWritableDatabase.
        // getAttendeeDataJSON reads this table back, and getProfilesCount counts its rows.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ATTENDEE_DATA,jsonObject.toString());
        db.insert(ATTENDEE_TABLE, null,contentValues);
    }




    /**
     * <p>Insert json into sqlite database table</p>
     * @param jsonObject json to insert into active discussion forum table
     */
    public synchronized void insertDFActiveDataJson(JSONObject jsonObject) {

        // synchronized locks this helper instance, so the method cannot overlap the helper's other
        // synchronized methods, such as the attendee pagers and counters, when they are called on
        // the same object. Methods that are not synchronized are not excluded.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DF_DATA_ACTIVE, jsonObject.toString());
        db.insert(DF_TABLE_ACTIVE, null, contentValues);
    }


    /**
     * <p>Insert json into sqlite database table</p>
     * @param jsonObject json to insert into newest discussion forum table
     */
    public void insertDFNewestDataJson(JSONObject jsonObject){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DF_DATA_NEWEST,jsonObject.toString());
        // Appends the newest-forum document; deleteDFDataNewest empties the table and
        // getDFNewestJsonData reads it.
        db.insert(DF_TABLE_NEWEST, null,contentValues);
    }

    /**
     * <p>Insert json into sqlite database table</p>
     * @param jsonObject json to insert into voted discussion forum table
     */
    public void insertDFVotedDataJson(JSONObject jsonObject){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DF_DATA_VOTED,jsonObject.toString());
        db.insert(DF_TABLE_VOTED, null,contentValues);
    }

    /**
     * <p>Insert json into sqlite database table</p>
     * @param jsonObject json to insert into all polls table
     */
    public void insertPollAllDataJson(JSONObject jsonObject){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(POLL_DATA_ALL,jsonObject.toString());
        // getPollAllJsonData reads this table back. deletePollDataAll clears it with db.delete and
        // null arguments, which matches DELETE without WHERE.
        db.insert(POLL_TABLE_ALL, null,contentValues);
    }

    /**
     * <p>Insert json into sqlite database table</p>
     * @param jsonObject json to insert into recent polls table
     */
    public void insertPollRecentDataJson(JSONObject jsonObject){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(POLL_DATA_RECENT,jsonObject.toString());
        db.insert(POLL_TABLE_RECENT, null,contentValues);
    }

    /**
     * <p>Insert json into sqlite database table</p>
     * @param jsonObject json to insert into active polls table
     */
    public void insertPollActiveDataJson(JSONObject jsonObject){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(POLL_DATA_ACTIVE,jsonObject.toString());
        db.insert(POLL_TABLE_ACTIVE, null,contentValues);
    }


    /**
     * <p>Insert json into sqlite database table</p>
     * @param jsonObject json to insert into exhibitor table
     */
    public void insertExhibitorDataJson(JSONObject jsonObject){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(EXHIBITOR_DATA,jsonObject.toString());
        // Appends the exhibitor list document to EXHIBITOR_TABLE. This is separate from the
        // per-column EXHIBITOR_INFO_TABLE used by insertExhibitorInfoData.
        db.insert(EXHIBITOR_TABLE, null,contentValues);
        db.close();
    }

    /**
     * <p>Insert json into sqlite database table</p>
     * @param jsonObject json to insert into supporter table
     */
    public void insertSupporterDataJson(JSONObject jsonObject){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SUPPORTER_DATA,jsonObject.toString());
        db.insert(SUPPORTER_TABLE, null,contentValues);
        db.close();
    }

    /**
     * The cached bookmark list is a single JSON document, not one row per bookmark.
     * getBookmarkJsonData returns the last row its cursor reads, and deleteBookmarkDataRecent
     * empties the table.
     */
    public void insertBookmarkDataJson(JSONObject jsonObject){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(BOOKMARK_DATA,jsonObject.toString());
        db.insert(BOOKMARKLIST_TABLE, null,contentValues);
        db.close();
    }

    public void insertNoteListDataJson(JSONObject jsonObject){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(NOTELIST_DATA,jsonObject.toString());
        db.insert(NOTELIST_TABLE, null,contentValues);
        db.close();
    }

    /**
     * Stores the contact list as one JSON document; getContactListJsonData reads it back and
     * deleteContactList clears it.
     */
    public void insertContactListDataJson(JSONObject jsonObject){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTACT_LIST_DATA,jsonObject.toString());
        db.insert(CONTACT_TABLE, null,contentValues);
        db.close();
    }


    /**
     * Upserts one attendee into ATTENDEE_INFO_TABLE by user_id. The JSON user_id string is parsed
     * to an int, a SELECT looks for a row with that key, and the method then updates that row or
     * inserts a new one. A missing JSON key makes getString or getInt throw JSONException, which
     * is printed, and nothing is written. A non-numeric user_id throws NumberFormatException,
     * which is not caught here.
     */
    public void insertAttendeeInfoData(JSONObject jsonObject){

        SQLiteDatabase db = this.getWritableDatabase();
        try
        {
            // Check if user already exist
            Cursor res = db.rawQuery( "SELECT * FROM " + ATTENDEE_INFO_TABLE +" WHERE "+attendee_user_id + " = "+Integer.parseInt(jsonObject.getString(attendee_user_id)), null );
            if(res.getCount() > 0 ) // Attendee already exists
            {
                // Update attendee
                ContentValues contentValues = new ContentValues();
                // The update path leaves user_id as it is and writes the other eleven columns from
                // the JSON. local_contact, emergency_contact, age and attendee_mongo_id are not
                // touched, so their values survive an update.
                contentValues.put(attendee_firstname,jsonObject.getString(attendee_firstname));
                contentValues.put(attendee_lastname,jsonObject.getString(attendee_lastname));
                contentValues.put(attendee_profile_img,jsonObject.getString(attendee_profile_img));
                contentValues.put(attendee_aboutme,jsonObject.getString(attendee_aboutme));
                contentValues.put(attendee_designation,jsonObject.getString(attendee_designation));
                contentValues.put(attendee_organization,jsonObject.getString(attendee_organization));
                contentValues.put(attendee_linkedin_public_url,jsonObject.getString(attendee_linkedin_public_url));
                contentValues.put(attendee_fb_id,jsonObject.getString(attendee_fb_id));
                contentValues.put(attendee_twitter_public_url,jsonObject.getString(attendee_twitter_public_url));
                contentValues.put(attendee_create_time_mili,jsonObject.getString(attendee_create_time_mili));
                // JSONObject.getInt accepts a number or a numeric string, so "1" and 1 both store
                // 1.
                contentValues.put(attendee_is_bookmark,jsonObject.getInt(attendee_is_bookmark));
                // update returns the number of rows changed, which is 1 when the row was found.
                // The count is logged at error level for tracing.
                long n = db.update(ATTENDEE_INFO_TABLE,contentValues,attendee_user_id+" = "+Integer.parseInt(jsonObject.getString(attendee_user_id)),null);
                Log.e("DATABASE","INSERT UPDATED ATTENDEE RETURNED "+n);
            }
            else
            {
                // Insert Attendee
                ContentValues contentValues = new ContentValues();
                // Only the insert path writes user_id, and that value becomes the row's key. The
                // four extra attendee columns stay NULL for rows created here.
                contentValues.put(attendee_user_id,Integer.parseInt(jsonObject.getString(attendee_user_id)));
                contentValues.put(attendee_firstname,jsonObject.getString(attendee_firstname));
                contentValues.put(attendee_lastname,jsonObject.getString(attendee_lastname));
                contentValues.put(attendee_profile_img,jsonObject.getString(attendee_profile_img));
                contentValues.put(attendee_aboutme,jsonObject.getString(attendee_aboutme));
                contentValues.put(attendee_designation,jsonObject.getString(attendee_designation));
                contentValues.put(attendee_organization,jsonObject.getString(attendee_organization));
                contentValues.put(attendee_linkedin_public_url,jsonObject.getString(attendee_linkedin_public_url));
                contentValues.put(attendee_fb_id,jsonObject.getString(attendee_fb_id));
                contentValues.put(attendee_twitter_public_url,jsonObject.getString(attendee_twitter_public_url));
                contentValues.put(attendee_create_time_mili,jsonObject.getString(attendee_create_time_mili));
                contentValues.put(attendee_is_bookmark,jsonObject.getInt(attendee_is_bookmark));
                // insert returns the new rowid, or -1 on failure. For this table the rowid equals
                // the user_id just written, because an INTEGER PRIMARY KEY is the rowid: writing
                // user_id 42 returns 42.
                long n = db.insert(ATTENDEE_INFO_TABLE, null,contentValues);
                Log.e("DATABASE","INSERT ATTENDEE RETURNED "+n);
            }
            res.close();
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Performs the same upsert as insertAttendeeInfoData, against ATTENDEE_INFO_PEOPLE_TABLE. That
     * table has no contact, age or mongo id columns, and this method writes the same eleven fields
     * plus user_id.
     */
    public void insertAttendeeInfoPeopleData(JSONObject jsonObject){

        SQLiteDatabase db = this.getWritableDatabase();
        try
        {
            // Check if user already exist
            Cursor res = db.rawQuery( "SELECT * FROM " + ATTENDEE_INFO_PEOPLE_TABLE +" WHERE "+attendee_user_id + " = "+Integer.parseInt(jsonObject.getString(attendee_user_id)), null );
            if(res.getCount() > 0 ) // Attendee already exists
            {
                // Update attendee
                ContentValues contentValues = new ContentValues();
                contentValues.put(attendee_firstname,jsonObject.getString(attendee_firstname));
                contentValues.put(attendee_lastname,jsonObject.getString(attendee_lastname));
                contentValues.put(attendee_profile_img,jsonObject.getString(attendee_profile_img));
                contentValues.put(attendee_aboutme,jsonObject.getString(attendee_aboutme));
                contentValues.put(attendee_designation,jsonObject.getString(attendee_designation));
                contentValues.put(attendee_organization,jsonObject.getString(attendee_organization));
                contentValues.put(attendee_linkedin_public_url,jsonObject.getString(attendee_linkedin_public_url));
                contentValues.put(attendee_fb_id,jsonObject.getString(attendee_fb_id));
                contentValues.put(attendee_twitter_public_url,jsonObject.getString(attendee_twitter_public_url));
                contentValues.put(attendee_create_time_mili,jsonObject.getString(attendee_create_time_mili));
                contentValues.put(attendee_is_bookmark,jsonObject.getInt(attendee_is_bookmark));
                // The WHERE clause parses the JSON user_id again instead of reusing the value from
                // the SELECT. Both parses run Integer.parseInt on the same string, so they match
                // the same row.
                long n = db.update(ATTENDEE_INFO_PEOPLE_TABLE,contentValues,attendee_user_id+" = "+Integer.parseInt(jsonObject.getString(attendee_user_id)),null);
                Log.e("DATABASE","INSERT UPDATED ATTENDEE RETURNED "+n);
            }
            else
            {
                // Insert Attendee
                ContentValues contentValues = new ContentValues();
                contentValues.put(attendee_user_id,Integer.parseInt(jsonObject.getString(attendee_user_id)));
                contentValues.put(attendee_firstname,jsonObject.getString(attendee_firstname));
                contentValues.put(attendee_lastname,jsonObject.getString(attendee_lastname));
                contentValues.put(attendee_profile_img,jsonObject.getString(attendee_profile_img));
                contentValues.put(attendee_aboutme,jsonObject.getString(attendee_aboutme));
                contentValues.put(attendee_designation,jsonObject.getString(attendee_designation));
                contentValues.put(attendee_organization,jsonObject.getString(attendee_organization));
                contentValues.put(attendee_linkedin_public_url,jsonObject.getString(attendee_linkedin_public_url));
                contentValues.put(attendee_fb_id,jsonObject.getString(attendee_fb_id));
                contentValues.put(attendee_twitter_public_url,jsonObject.getString(attendee_twitter_public_url));
                contentValues.put(attendee_create_time_mili,jsonObject.getString(attendee_create_time_mili));
                contentValues.put(attendee_is_bookmark,jsonObject.getInt(attendee_is_bookmark));
                long n = db.insert(ATTENDEE_INFO_PEOPLE_TABLE, null,contentValues);
                Log.e("DATABASE","INSERT ATTENDEE RETURNED "+n);
            }
            res.close();
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Upsert for ATTENDEE_INFO_CONNECTION_TABLE, with the same steps as the people variant. The
     * two tables share a schema but are written separately, so one user can appear in both with
     * different field values.
     */
    public void insertAttendeeInfoConnectionData(JSONObject jsonObject){

        SQLiteDatabase db = this.getWritableDatabase();
        try
        {
            // Check if user already exist
            Cursor res = db.rawQuery( "SELECT * FROM " + ATTENDEE_INFO_CONNECTION_TABLE +" WHERE "+attendee_user_id + " = "+Integer.parseInt(jsonObject.getString(attendee_user_id)), null );
            if(res.getCount() > 0 ) // Attendee already exists
            {
                // Update attendee
                ContentValues contentValues = new ContentValues();
                contentValues.put(attendee_firstname,jsonObject.getString(attendee_firstname));
                contentValues.put(attendee_lastname,jsonObject.getString(attendee_lastname));
                contentValues.put(attendee_profile_img,jsonObject.getString(attendee_profile_img));
                contentValues.put(attendee_aboutme,jsonObject.getString(attendee_aboutme));
                contentValues.put(attendee_designation,jsonObject.getString(attendee_designation));
                contentValues.put(attendee_organization,jsonObject.getString(attendee_organization));
                contentValues.put(attendee_linkedin_public_url,jsonObject.getString(attendee_linkedin_public_url));
                contentValues.put(attendee_fb_id,jsonObject.getString(attendee_fb_id));
                contentValues.put(attendee_twitter_public_url,jsonObject.getString(attendee_twitter_public_url));
                contentValues.put(attendee_create_time_mili,jsonObject.getString(attendee_create_time_mili));
                contentValues.put(attendee_is_bookmark,jsonObject.getInt(attendee_is_bookmark));
                long n = db.update(ATTENDEE_INFO_CONNECTION_TABLE,contentValues,attendee_user_id+" = "+Integer.parseInt(jsonObject.getString(attendee_user_id)),null);
                Log.e("DATABASE","INSERT UPDATED ATTENDEE RETURNED "+n);
            }
            else
            {
                // Insert Attendee
                ContentValues contentValues = new ContentValues();
                contentValues.put(attendee_user_id,Integer.parseInt(jsonObject.getString(attendee_user_id)));
                contentValues.put(attendee_firstname,jsonObject.getString(attendee_firstname));
                contentValues.put(attendee_lastname,jsonObject.getString(attendee_lastname));
                contentValues.put(attendee_profile_img,jsonObject.getString(attendee_profile_img));
                contentValues.put(attendee_aboutme,jsonObject.getString(attendee_aboutme));
                contentValues.put(attendee_designation,jsonObject.getString(attendee_designation));
                contentValues.put(attendee_organization,jsonObject.getString(attendee_organization));
                contentValues.put(attendee_linkedin_public_url,jsonObject.getString(attendee_linkedin_public_url));
                contentValues.put(attendee_fb_id,jsonObject.getString(attendee_fb_id));
                contentValues.put(attendee_twitter_public_url,jsonObject.getString(attendee_twitter_public_url));
                contentValues.put(attendee_create_time_mili,jsonObject.getString(attendee_create_time_mili));
                contentValues.put(attendee_is_bookmark,jsonObject.getInt(attendee_is_bookmark));
                // Returns the new rowid, equal to the user_id, or -1. It is logged with the same
                // message text as the other attendee inserts, so log lines alone do not show which
                // table was written.
                long n = db.insert(ATTENDEE_INFO_CONNECTION_TABLE, null,contentValues);
                Log.e("DATABASE","INSERT ATTENDEE RETURNED "+n);
            }
            res.close();
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Upserts a speaker keyed by speaker_id. SPEAKER_INFO_TABLE is keyed by ID and speaker_id is
     * an ordinary column, so this SELECT is what keeps one row per speaker; on the insert path
     * SQLite assigns ID. JSON errors are printed, and nothing is written.
     */
    public void insertSpeakerInfoData(JSONObject jsonObject){

        SQLiteDatabase db = this.getWritableDatabase();
        try
        {
            // Check if speaker already exists
            Cursor res = db.rawQuery( "SELECT * FROM " + SPEAKER_INFO_TABLE +" WHERE "+speaker_id + " = "+Integer.parseInt(jsonObject.getString(speaker_id)), null );
            // One ContentValues serves both branches; only the insert branch adds speaker_id to
            // it.
            ContentValues contentValues = new ContentValues();
            if(res.getCount() > 0)// Update Speaker
            {

                contentValues.put(speaker_title,jsonObject.getString(speaker_title));
                contentValues.put(speaker_name,jsonObject.getString(speaker_name));
                contentValues.put(speaker_profile_img,jsonObject.getString(speaker_profile_img));
                contentValues.put(speaker_description,jsonObject.getString(speaker_description));
                contentValues.put(speaker_long_description,jsonObject.getString(speaker_long_description));
                contentValues.put(speaker_linkedin_link,jsonObject.getString(speaker_linkedin_link));
                contentValues.put(speaker_twitter_follow,jsonObject.getString(speaker_twitter_follow));
                contentValues.put(speaker_rating,jsonObject.getString(speaker_rating));
                contentValues.put(speaker_position,jsonObject.getString(speaker_position));
                contentValues.put(speaker_user_rating,jsonObject.getString(speaker_user_rating));
                contentValues.put(speaker_category,jsonObject.getString(speaker_category));
                contentValues.put(speaker_is_bookmark,jsonObject.getInt(speaker_is_bookmark));
                // Changes every row whose speaker_id matches, so duplicate rows for one speaker
                // are updated together.
                db.update(SPEAKER_INFO_TABLE,contentValues,speaker_id+" = "+Integer.parseInt(jsonObject.getString(speaker_id)),null);
            }
            else // Insert Speaker
            {
                contentValues.put(speaker_id,Integer.parseInt(jsonObject.getString(speaker_id)));
                contentValues.put(speaker_title,jsonObject.getString(speaker_title));
                contentValues.put(speaker_name,jsonObject.getString(speaker_name));
                contentValues.put(speaker_profile_img,jsonObject.getString(speaker_profile_img));
                contentValues.put(speaker_description,jsonObject.getString(speaker_description));
                contentValues.put(speaker_long_description,jsonObject.getString(speaker_long_description));
                contentValues.put(speaker_linkedin_link,jsonObject.getString(speaker_linkedin_link));
                contentValues.put(speaker_twitter_follow,jsonObject.getString(speaker_twitter_follow));
                contentValues.put(speaker_rating,jsonObject.getString(speaker_rating));
                contentValues.put(speaker_position,jsonObject.getString(speaker_position));
                contentValues.put(speaker_user_rating,jsonObject.getString(speaker_user_rating));
                contentValues.put(speaker_category,jsonObject.getString(speaker_category));
                contentValues.put(speaker_is_bookmark,jsonObject.getInt(speaker_is_bookmark));
                db.insert(SPEAKER_INFO_TABLE, null,contentValues);
                // The database is closed only on the insert path; the update path leaves it open.
                db.close();
            }
            res.close();
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Runs one caller-built SQL statement inside a transaction. Its text is executed exactly as
     * given, so any values in it must already be quoted and escaped by the caller. The two println
     * calls bracket the statement with wall-clock millisecond timestamps.
     */
    public void insertSpeakerDataNew(String insertQueryString) {
        SQLiteDatabase mDatabase = this.getWritableDatabase();
        System.out.println("Something with for insert start time -- " + System.currentTimeMillis());
        mDatabase.beginTransaction();
        try {
            // execSQL runs a single statement. If it throws, the exception is printed and
            // setTransactionSuccessful is skipped, so none of the statement's changes are kept.
            mDatabase.execSQL(insertQueryString);
            mDatabase.setTransactionSuccessful();
            System.out.println("Something with for insert end time -- " + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction in finally commits only when setTransactionSuccessful was reached,
            // and rolls back otherwise. Either way the transaction is closed, even when execSQL
            // throws.
            mDatabase.endTransaction();
        }
    }

    /**
     * Appends one exhibitor row without checking for an existing exhibitor_id. Every field is read
     * from the JSON before the insert, so a JSONException on any field is printed and both the
     * insert and the close are skipped.
     */
    public void insertExhibitorInfoData(JSONObject jsonObject){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        try
        {
            contentValues.put(exhibitor_id,Integer.parseInt(jsonObject.getString(exhibitor_id)));
            contentValues.put(exhibitor_name,jsonObject.getString(exhibitor_name));
            contentValues.put(exhibitor_emailid,jsonObject.getString(exhibitor_emailid));
            contentValues.put(exhibitor_logo_img,jsonObject.getString(exhibitor_logo_img));
            contentValues.put(exhibitor_description,jsonObject.getString(exhibitor_description));
            contentValues.put(exhibitor_website,jsonObject.getString(exhibitor_website));
            contentValues.put(exhibitor_fb,jsonObject.getString(exhibitor_fb));

            // JSONObject.getString throws when the key is absent instead of returning null, so a
            // missing brochure key ends the method through the catch.
            if(jsonObject.getString(exhibitor_brochure) == null){
                contentValues.put(exhibitor_brochure,"");
            }else {
                contentValues.put(exhibitor_brochure,jsonObject.getString(exhibitor_brochure));
            }
            contentValues.put(exhibitor_twitter,jsonObject.getString(exhibitor_twitter));
            contentValues.put(exhibitor_position,jsonObject.getString(exhibitor_position));
            contentValues.put(exhibitor_phone,jsonObject.getString(exhibitor_phone));
            // speaker_is_bookmark holds "is_bookmark", the same text as exhibitor_is_bookmark, so
            // the value lands in this table's bookmark column.
            contentValues.put(speaker_is_bookmark,jsonObject.getInt(speaker_is_bookmark));
            db.insert(EXHIBITOR_INFO_TABLE, null,contentValues);
            db.close();
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public void deleteMySchedule(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ MY_SCHEDULE_TABLE );

    }

    /**
     * Clears only the JSON document table SPEAKER_TABLE. The per-column rows in SPEAKER_INFO_TABLE
     * are cleared by deleteSpeakerInfo.
     */
    public void deleteSpeaker(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ SPEAKER_TABLE );

    }
    public void deleteSideBar(){

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ SIDE_BAR_TABLE );
    }

    /**
     * Targets ATTENDEE_INFO_TABLE, the same table deleteAttendeeInfo clears. The JSON document
     * table ATTENDEE_TABLE is emptied by deleteAllTable.
     */
    public void deleteAttendee(){

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ ATTENDEE_INFO_TABLE );
    }

    public void deleteSchedule(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ SCHEDULE_TABLE );

    }

    public void deleteEventInfo(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ EVENT_TABLE_NAME );
    }

    public void deleteCommitteeMember(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ COMMITTEE_MEMBER_TABLE );
    }

    public void deleteExhibitorList(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ EXHIBITOR_TABLE );

    }

    /**
     * db.delete with a null where clause removes every row. The key has no AUTOINCREMENT, so new
     * rows after this start again from 1, and ids handed out before the clear can repeat.
     */
    public void removeAssitantData(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(VIRTUAL_ASSISTANT,null, null);

    }

    /**
     * The forum, poll, supporter, bookmark and note deletes use db.delete with null arguments,
     * which matches the DELETE FROM statements used elsewhere. None of them closes the database.
     */
    public void deleteDFDataNewest(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DF_TABLE_NEWEST,null, null);
    }

    public void deleteDFDataActive(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DF_TABLE_ACTIVE,null, null);
    }

    public void deleteDFDataVoted(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DF_TABLE_VOTED,null, null);
    }

    public void deletePollDataAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(POLL_TABLE_ALL,null, null);
    }

    public void deletePollDataActive(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(POLL_TABLE_ACTIVE,null, null);
    }

    public void deletePollDataRecent(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(POLL_TABLE_RECENT,null, null);
    }

    public void deleteSupporterDataRecent(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(SUPPORTER_TABLE,null, null);
    }


    public void deleteBookmarkDataRecent(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(BOOKMARKLIST_TABLE,null, null);
    }

    public void deleteNoteDataRecent(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(NOTELIST_TABLE,null, null);
    }

    public void deleteAttendeeInfo(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ ATTENDEE_INFO_TABLE );
    }

    public void deleteSpeakerInfo(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ SPEAKER_INFO_TABLE );
    }

    public void deleteExhibitorInfo(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ EXHIBITOR_INFO_TABLE );
    }

    public void deleteContactList(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ CONTACT_TABLE );
    }



    /**
     * Counts rows by selecting every row and asking the cursor for its size, so SQLite steps
     * through the whole result. The count(*) queries in getAttendeeCount return the same number in
     * a single row.
     */
    public int getProfilesCountVirtualAssistant() {
        String countQuery = "SELECT  * FROM " + VIRTUAL_ASSISTANT;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }

    /**
     * Returns 0 for an empty event table, so callers can check whether event data has been cached
     * before reading it.
     */
    public int getEventInforRowCount() {
        String countQuery = "SELECT  * FROM " + EVENT_TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }


    /**
     * copies the bundled asset database to the private database directory
     * when that directory does not exist yet
     *
     * @throws IOException
     */
    public void copyDataBase() throws IOException {

        // Once the directory exists, later runs skip the copy, even if the file inside has been
        // deleted; the framework then creates an empty database there and runs onCreate. new
        // File(filesDir, DB_PATH) resolves DB_PATH as a child path of the files directory.
        try {
            File file = new File(context.getFilesDir(),DB_PATH);

            if (file.exists()) {


            } else {
                // mkdirs creates every missing parent directory, so the nested DB_PATH is made in
                // one call.
                file.mkdirs();

                //database copy to app dir
                InputStream myInput = context.getAssets().open("EventApp.db");

                // The copy is written as DATABASE_NAME, the file this helper opens.
                String outFileName = DB_PATH + DATABASE_NAME;


                //to storage dir
                File filesb = new File(context.getFilesDir(),DB_PATH + DATABASE_NAME);
                // The output file is created first as a File under filesDir. FileOutputStream then
                // opens the files directory's path text followed by DB_PATH and DATABASE_NAME,
                // which names the same file when DB_PATH starts with a separator, as an absolute
                // directory path does.
                filesb.createNewFile();
                OutputStream myOutput = new FileOutputStream(context.getFilesDir() + outFileName);

                // Copies in 1024-byte chunks, and each write passes length, so a final partial
                // chunk is written without stale buffer bytes. Example: a 2500-byte asset is
                // written as 1024, 1024 and 452 bytes, and the next read returns -1, which ends
                // the loop.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                // The streams are closed only on success. If read or write throws, the catch below
                // logs the error; the partly written file stays, and because the directory now
                // exists, the copy is not tried again.
                myOutput.flush();
                myOutput.close();
                myInput.close();

                System.out.println("Created");
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            AppUtill.showErrorLog(ex.toString());
        }
    }

    /**
     * Add virtual assistant data in db
     * @param virtualAssistantDataHelper data model for virtual.
     */
    public void addVirtualAssistantData(VirtualAssistantDataHelper virtualAssistantDataHelper){
        // virtual_id is left out, so SQLite assigns it. The values go into TEXT columns, and
        // getVirtualAssistant later parses the content type back with Integer.parseInt, so it
        // needs to be stored as digits.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(virtual_content_type,virtualAssistantDataHelper.getContent_type());
        contentValues.put(virtual_message, virtualAssistantDataHelper.getMsg());
        contentValues.put(virtual_state, virtualAssistantDataHelper.getState());
        contentValues.put(virtual_time, virtualAssistantDataHelper.getTime());
        contentValues.put(virtual_sender, virtualAssistantDataHelper.getSender());
        contentValues.put(virtual_height,virtualAssistantDataHelper.getHeight());
        contentValues.put(virtual_width, virtualAssistantDataHelper.getWidth());
        contentValues.put(user_id, virtualAssistantDataHelper.getUser_id());
        contentValues.put(virtual_ishtml, virtualAssistantDataHelper.getIs_html());
        db.insert(VIRTUAL_ASSISTANT,null,contentValues);
        db.close();
    }


    /**
     * Returns the open cursor itself, so the caller owns it and must close it. The id is
     * concatenated as an int, and a cursor with no rows means no message has that virtual_id.
     */
    public Cursor getSelectedRowDataVirtual(int id){

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + VIRTUAL_ASSISTANT +" where " + virtual_id + "=" + id , null );

        return res ;
    }


    /**
     * Collects the assistant messages whose user_id equals the argument, one
     * VirtualAssistantDataHelper per row. There is no ORDER BY, so they come back in the order
     * SQLite returns them. String.valueOf on a null UserId binds the text "null".
     */
    public ArrayList<VirtualAssistantDataHelper> getVirtualAssistant(String UserId){

        ArrayList<VirtualAssistantDataHelper> virtualAssistant = new ArrayList<>();
        // Select all rows of the user
        String selectQuery = "SELECT  * FROM " + VIRTUAL_ASSISTANT + " where " + user_id + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(UserId)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                VirtualAssistantDataHelper virtualData = new VirtualAssistantDataHelper();
                // Columns are read by position and rely on the CREATE order: 0 virtual_id, 1
                // content type, 2 message, 3 state, 4 time, 5 sender, 6 height, 7 width, 8
                // user_id, 9 ishtml.
                virtualData.setId(Integer.parseInt(cursor.getString(0)));
                // Integer.parseInt throws NumberFormatException for a NULL or non-numeric content
                // type. It is not caught here, so it ends the read.
                virtualData.setContent_type(Integer.parseInt(cursor.getString(1)));
                virtualData.setMsg(cursor.getString(2));
                virtualData.setState(cursor.getString(3));
                virtualData.setTime(cursor.getString(4));
                virtualData.setSender(cursor.getString(5));
                virtualData.setHeight(cursor.getString(6));
                virtualData.setWidth(cursor.getString(7));
                virtualData.setUser_id(cursor.getString(8));
                virtualData.setIs_html(cursor.getString(9));

                virtualAssistant.add(virtualData);
            } while (cursor.moveToNext());
        }

        // return list
        return virtualAssistant;
    }


    /**
     * Writes three separate values, under SIDE_BAR_ID, SIDE_BAR_NAME and SIDE_BAR_COLOR, as one
     * row of SIDE_BAR_TABLE, then closes the shared database object.
     */
    public void insertSideBarData(String sideBarId, String sideBarName, String color) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SIDE_BAR_ID, sideBarId);
        contentValues.put(SIDE_BAR_NAME, sideBarName);
        contentValues.put(SIDE_BAR_COLOR, color);
        db.insert(SIDE_BAR_TABLE, null, contentValues);
        db.close();
    }

    /**
     * Walks every row and overwrites the result each time, so it returns the sidebar_data of the
     * last row the cursor visits. On an empty table, moveToFirst leaves the cursor past the end,
     * isAfterLast is true at once, and null is returned.
     */
    public String getSideBarDataString(){
        String sideBarData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + SIDE_BAR_TABLE , null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            // getColumnIndex finds the column by name on each row, so the read does not depend on
            // column order.
            sideBarData = res.getString(res.getColumnIndex(SIDE_BAR_DATA));
            res.moveToNext();
        }
        return sideBarData;

    }


    /**
     * Uses the same last-row scan as getSideBarDataString and returns raw text, which the caller
     * parses.
     */
    public String getEventDataJSON(){
        String eventData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + EVENT_TABLE_NAME , null);
        res.moveToFirst();

        while(!res.isAfterLast()){


            eventData = res.getString(res.getColumnIndex(EVENT_DATA));
            res.moveToNext();
        }
        return eventData;

    }

    /**
     * Parses each row as it goes. A row that is not valid JSON is printed and skipped, and the
     * value from the previous row is kept. Example: with rows A (valid) and B (invalid) it returns
     * A's object; with both valid it returns B's.
     */
    public JSONObject getSpeakerJSON(){
        JSONObject sideBarData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + SPEAKER_TABLE , null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try {
                sideBarData =   new JSONObject(res.getString(res.getColumnIndex(SPEAKER_DATA)));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            res.moveToNext();
        }
        return sideBarData;

    }


    /**
     * Array counterpart of the object getters. Each row is parsed with new JSONArray, and the last
     * one that parses is returned, or null if none do.
     */
    public JSONArray getHomeScreenBannerArray(){
        JSONArray bannerData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + HOME_SCREEN_SLIDE_BANNER_TABLE , null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try {
                bannerData =   new JSONArray(res.getString(res.getColumnIndex(HOME_SCREEN_SLIDE_DATA)));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            res.moveToNext();
        }
        return bannerData;

    }

    /**
     * Returns null until insertFeedbackReasonsAPPC has stored a row, or after
     * deleteHomeScreenBanner has cleared the table.
     */
    public JSONArray getFeedbackReasonsData(){
        JSONArray bannerData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + FEEDBACK_REASON_DATA_TABLE , null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try {
                bannerData =   new JSONArray(res.getString(res.getColumnIndex(FEEDBACK_SCREEN_DATA)));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            res.moveToNext();
        }
        return bannerData;

    }

    /**
     * Returns null until insertWeatherAPPC has stored a row, so callers have to handle a null
     * array.
     */
    public JSONArray getWeatherDataAPPC(){
        JSONArray bannerData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + WEATHER_TABLE_APPC , null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try {
                bannerData =   new JSONArray(res.getString(res.getColumnIndex(WEATHER_VALUE_DATA)));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            res.moveToNext();
        }
        return bannerData;

    }

    public JSONArray getHotelDataAPPC(){
        JSONArray bannerData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + HOTEL_APPC_TABLE , null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try {
                bannerData =   new JSONArray(res.getString(res.getColumnIndex(HOTEL_APPC_DATA)));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            res.moveToNext();
        }
        return bannerData;

    }

    /**
     * Reads the HIGHTLIGHT_VALUE_DATA column; the returned array is the last row that parses.
     */
    public JSONArray getHighlightData(){
        JSONArray bannerData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + HIGHLIGHT_TABLE_APPC , null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try {
                bannerData =   new JSONArray(res.getString(res.getColumnIndex(HIGHTLIGHT_VALUE_DATA)));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            res.moveToNext();
        }
        return bannerData;

    }

    public JSONArray getDonandDontAPPC(){
        JSONArray bannerData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + DO_AND_DONT_TABLE , null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try {
                bannerData =   new JSONArray(res.getString(res.getColumnIndex(DO_AND_DONTS_DATA)));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            res.moveToNext();
        }
        return bannerData;

    }
    /**
     * Returns null once deleteCurrecyData or deleteEventAllStaticData has emptied the table.
     */
    public JSONArray getCurrencyDataAPPC(){
        JSONArray bannerData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + CURRENCY_VALUE_TABLE , null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try {
                bannerData =   new JSONArray(res.getString(res.getColumnIndex(CURRENCY_VALUE_DATA)));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            res.moveToNext();
        }
        return bannerData;

    }

    /**
     * Both profile inserts write this column. A row from insertProfileDataArrayList is parsed like
     * any other, and is skipped with a printed JSONException if its text is not a JSON array.
     */
    public JSONArray getProfileDataAPPC(){
        JSONArray bannerData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + PROFILE_TABLE_APPC , null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try {
                bannerData =   new JSONArray(res.getString(res.getColumnIndex(PROFILE_VALE_DATA)));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            res.moveToNext();
        }
        return bannerData;

    }
    /**
     * Returns null once deleteAPPCUserData has emptied the flight table.
     */
    public JSONArray getFlightDetail(){
        JSONArray flightData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + FLIGHT_DETAIL_APPC_TABLE , null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try {
                flightData =   new JSONArray(res.getString(res.getColumnIndex(FLIGHT_DETAIL_DATA)));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            res.moveToNext();
        }
        return flightData;

    }

    public JSONArray getLocalPhraseDataAPPC(){
        JSONArray bannerData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + LOCAL_PHRASES_TABLE , null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try {
                bannerData =   new JSONArray(res.getString(res.getColumnIndex(LOCAL_PHRASES_DATA)));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            res.moveToNext();
        }
        return bannerData;

    }

    public JSONArray getWhatoPackDataAPPC(){
        JSONArray bannerData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + WHAT_TO_PACK_TABLE , null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try {
                bannerData =   new JSONArray(res.getString(res.getColumnIndex(WHAT_TO_PACK_DATA)));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            res.moveToNext();
        }
        return bannerData;

    }



    /**
     * Reads the same column as getSpeakerJSON but returns the text without parsing, so invalid
     * JSON is returned as it is instead of being skipped.
     */
    public String getSpeakerString(){
        String sideBarData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + SPEAKER_TABLE , null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            sideBarData =   res.getString(res.getColumnIndex(SPEAKER_DATA));


            res.moveToNext();
        }
        return sideBarData;

    }


    /**
     * Same scan as getSpeakerJSON over SCHEDULE_TABLE: the last row that parses wins, and null
     * comes back for an empty table.
     */
    public JSONObject getScheduleJSON(){
        JSONObject sideBarData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + SCHEDULE_TABLE , null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try {
                sideBarData =   new JSONObject(res.getString(res.getColumnIndex(SCHEDULE_DATA)));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            res.moveToNext();
        }
        return sideBarData;

    }


    public JSONObject getMyScheduleJSON(){
        JSONObject sideBarData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + MY_SCHEDULE_TABLE , null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try {
                sideBarData =   new JSONObject(res.getString(res.getColumnIndex(MY_SCHEDULE_DATA)));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            res.moveToNext();
        }
        return sideBarData;

    }

    public JSONObject getCommitteMemberJSON(){
        JSONObject sideBarData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + COMMITTEE_MEMBER_TABLE , null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try {
                sideBarData =   new JSONObject(res.getString(res.getColumnIndex(COMMITTEE_MEMBER_DATA)));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            res.moveToNext();
        }
        return sideBarData;

    }

    public JSONObject getSponsorsJSON(){
        JSONObject sideBarData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + SPONSORS_TABLE , null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try {
                sideBarData =   new JSONObject(res.getString(res.getColumnIndex(SPONSORS_MEMBER_DATA)));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            res.moveToNext();
        }
        return sideBarData;

    }

    public JSONObject getExhbitorJSON(){
        JSONObject exhibitorData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + EXHIBITOR_TABLE , null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try {
                exhibitorData =   new JSONObject(res.getString(res.getColumnIndex(EXHIBITOR_DATA)));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            res.moveToNext();
        }
        return exhibitorData;

    }

    /**
     * Reads ATTENDEE_TABLE, the JSON document table, not the per-column attendee info tables.
     */
    public JSONObject getAttendeeDataJSON(){
        JSONObject sideBarData = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM "+ATTENDEE_TABLE, null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try {
                sideBarData =   new JSONObject(res.getString(res.getColumnIndex(ATTENDEE_DATA)));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            res.moveToNext();
        }
        return sideBarData;

    }

    /**
     * The forum and poll getters below all use the same scan: parse each row, keep the last one
     * that parses, and return null when the table is empty.
     */
    public JSONObject getDFNewestJsonData(){
        JSONObject DFData = null;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("SELECT * FROM " + DF_TABLE_NEWEST,null);
        res.moveToFirst();

        while (!res.isAfterLast()){

            try{
                DFData = new JSONObject(res.getString(res.getColumnIndex(DF_DATA_NEWEST)));
            }catch (JSONException e){
                e.printStackTrace();
            }
            res.moveToNext();
        }

        return DFData;
    }

    public JSONObject getDFActiveJsonData(){
        JSONObject DFData = null;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("SELECT * FROM " + DF_TABLE_ACTIVE,null);
        res.moveToFirst();

        while (!res.isAfterLast()){

            try{
                DFData = new JSONObject(res.getString(res.getColumnIndex(DF_DATA_ACTIVE)));
            }catch (JSONException e){
                e.printStackTrace();
            }
            res.moveToNext();
        }

        return DFData;
    }

    public JSONObject getDFVotedJsonData(){
        JSONObject DFData = null;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("SELECT * FROM " + DF_TABLE_VOTED,null);
        res.moveToFirst();

        while (!res.isAfterLast()){

            try{
                DFData = new JSONObject(res.getString(res.getColumnIndex(DF_DATA_VOTED)));
            }catch (JSONException e){
                e.printStackTrace();
            }
            res.moveToNext();
        }

        return DFData;
    }

    public JSONObject getPollAllJsonData(){
        JSONObject PollAllData = null;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("SELECT * FROM " + POLL_TABLE_ALL,null);
        res.moveToFirst();

        while (!res.isAfterLast()){

            try{
                PollAllData = new JSONObject(res.getString(res.getColumnIndex(POLL_DATA_ALL)));
            }catch (JSONException e){
                e.printStackTrace();
            }
            res.moveToNext();
        }

        return PollAllData;
    }

    public JSONObject getPollActiveJsonData(){
        JSONObject PollActiveData = null;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("SELECT * FROM "+ POLL_TABLE_ACTIVE,null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try{
                PollActiveData = new JSONObject(res.getString(res.getColumnIndex(POLL_DATA_ACTIVE)));
            }catch (JSONException e){
                e.printStackTrace();
            }
            res.moveToNext();
        }

        return PollActiveData;
    }

    public JSONObject getPollRecentJsonData(){
        JSONObject PollRecentData = null;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("SELECT * FROM "+ POLL_TABLE_RECENT,null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try{
                PollRecentData = new JSONObject(res.getString(res.getColumnIndex(POLL_DATA_RECENT)));
            }catch (JSONException e){
                e.printStackTrace();
            }
            res.moveToNext();
        }

        return PollRecentData;
    }

    public JSONObject getSupporterJsonData(){
        JSONObject supporterData = null;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("SELECT * FROM "+SUPPORTER_TABLE,null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try{
                supporterData = new JSONObject(res.getString(res.getColumnIndex(SUPPORTER_DATA)));
            }catch (JSONException e){
                e.printStackTrace();
            }
            res.moveToNext();
        }

        return supporterData;
    }

    public JSONObject getBookmarkJsonData(){
        JSONObject bookmarkData = null;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("SELECT * FROM "+BOOKMARKLIST_TABLE,null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try{
                bookmarkData = new JSONObject(res.getString(res.getColumnIndex(BOOKMARK_DATA)));
            }catch (JSONException e){
                e.printStackTrace();
            }
            res.moveToNext();
        }

        return bookmarkData;
    }

    public JSONObject getNoteListJsonData(){
        JSONObject notelistData = null;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("SELECT * FROM "+NOTELIST_TABLE,null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try{
                notelistData = new JSONObject(res.getString(res.getColumnIndex(NOTELIST_DATA)));
            }catch (JSONException e){
                e.printStackTrace();
            }
            res.moveToNext();
        }

        return notelistData;
    }

    public JSONObject getContactListJsonData(){
        JSONObject contactlistData = null;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("SELECT * FROM "+CONTACT_TABLE,null);
        res.moveToFirst();

        while(!res.isAfterLast()){

            try{
                contactlistData = new JSONObject(res.getString(res.getColumnIndex(CONTACT_LIST_DATA)));
            }catch (JSONException e){
                e.printStackTrace();
            }
            res.moveToNext();
        }

        return contactlistData;
    }

    /**
     * Returns one page of ATTENDEE_INFO_TABLE as AttendeeInfo objects. startIndex counts from 1
     * and becomes a zero-based OFFSET, and the page size is the literal 200 in the query. There is
     * no ORDER BY, so the pages follow SQLite's scan order.
     */
    public synchronized ArrayList<AttendeeInfo> getAttendeeInfoDataJSONByCount(int startIndex, int limit){
        // Example: startIndex 1 gives OFFSET 0 and rows 1 to 200; startIndex 201 gives OFFSET 200
        // and rows 201 to 400. A start past the last row returns an empty list.
        int startID = startIndex-1 ; // Starting Row Id
        Log.e("DATABASE","OFFSET "+startID);
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  * FROM " + ATTENDEE_INFO_TABLE+ " LIMIT " + 200 +" OFFSET "+startID;
        Cursor res =  db.rawQuery( query, null);
        ArrayList<AttendeeInfo> attendeeInfos = new ArrayList<>();
        res.moveToFirst();

        while (!res.isAfterLast()){

            AttendeeInfo attendeeInfo = new AttendeeInfo();

            // user_id and is_bookmark are INTEGER columns read with getInt and turned into
            // strings, because AttendeeInfo takes them as text: a bookmark of 1 becomes "1".
            attendeeInfo.setUser_id(String.valueOf(res.getInt(res.getColumnIndex(attendee_user_id))));
            attendeeInfo.setFirstname(
                    res.getString(res.getColumnIndex(attendee_firstname))
            );
            attendeeInfo.setLastname(
                    res.getString(res.getColumnIndex(attendee_lastname))
            );

            attendeeInfo.setProfile_img(res.getString(res.getColumnIndex(attendee_profile_img)));
            attendeeInfo.setAboutme(res.getString(res.getColumnIndex(attendee_aboutme)));
            attendeeInfo.setDesignation(res.getString(res.getColumnIndex(attendee_designation)));
            attendeeInfo.setOrganization(res.getString(res.getColumnIndex(attendee_organization)));
            attendeeInfo.setLinkedin_public_url(res.getString(res.getColumnIndex(attendee_linkedin_public_url)));
            attendeeInfo.setFb_id(res.getString(res.getColumnIndex(attendee_fb_id)));
            attendeeInfo.setTwitter_public_url(res.getString(res.getColumnIndex(attendee_twitter_public_url)));
            attendeeInfo.setCreate_time_mili(res.getString(res.getColumnIndex(attendee_create_time_mili)));
            attendeeInfo.setIs_bookmark(String.valueOf(res.getInt(res.getColumnIndex(attendee_is_bookmark))));


            // Every object this method builds from the database gets status "Success".
            attendeeInfo.setStatus("Success");

            attendeeInfos.add(attendeeInfo);

            res.moveToNext();

        }

        Log.e("Attendee","Got "+attendeeInfos.size()+" rows from database !");
        return attendeeInfos;
    }

    /**
     * Pages ATTENDEE_INFO_PEOPLE_TABLE the same way getAttendeeInfoDataJSONByCount pages the main
     * table: OFFSET startIndex minus 1, 200 rows per page. getAttendeePeopleCount tells how many
     * pages exist; 450 rows, for example, need startIndex 1, 201 and 401.
     */
    public synchronized ArrayList<AttendeeInfo> getAttendeeInfoPeopleDataJSONByCount(int startIndex, int limit){
        int startID = startIndex-1 ; // Starting Row Id
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  * FROM " + ATTENDEE_INFO_PEOPLE_TABLE+ " LIMIT " + 200 +" OFFSET "+startID;
        Cursor res =  db.rawQuery( query, null );
        ArrayList<AttendeeInfo> attendeeInfos = new ArrayList<>();
        res.moveToFirst();

        while (!res.isAfterLast()){

            AttendeeInfo attendeeInfo = new AttendeeInfo();

            attendeeInfo.setUser_id(String.valueOf(res.getInt(res.getColumnIndex(attendee_user_id))));
            attendeeInfo.setFirstname(
                    res.getString(res.getColumnIndex(attendee_firstname))
            );
            attendeeInfo.setLastname(
                    res.getString(res.getColumnIndex(attendee_lastname))
            );

            attendeeInfo.setProfile_img(res.getString(res.getColumnIndex(attendee_profile_img)));
            attendeeInfo.setAboutme(res.getString(res.getColumnIndex(attendee_aboutme)));
            attendeeInfo.setDesignation(res.getString(res.getColumnIndex(attendee_designation)));
            attendeeInfo.setOrganization(res.getString(res.getColumnIndex(attendee_organization)));
            attendeeInfo.setLinkedin_public_url(res.getString(res.getColumnIndex(attendee_linkedin_public_url)));
            attendeeInfo.setFb_id(res.getString(res.getColumnIndex(attendee_fb_id)));
            attendeeInfo.setTwitter_public_url(res.getString(res.getColumnIndex(attendee_twitter_public_url)));
            attendeeInfo.setCreate_time_mili(res.getString(res.getColumnIndex(attendee_create_time_mili)));
            attendeeInfo.setIs_bookmark(String.valueOf(res.getInt(res.getColumnIndex(attendee_is_bookmark))));


            attendeeInfo.setStatus("Success");

            attendeeInfos.add(attendeeInfo);

            res.moveToNext();

        }

        Log.e("AttendeePeople","Got "+attendeeInfos.size()+" rows from database !");
        return attendeeInfos;
    }

    /**
     * Connection-table twin of the people pager. The two tables are paged independently, so
     * startIndex refers to a position within this table only.
     */
    public synchronized ArrayList<AttendeeInfo> getAttendeeInfoConnectionDataJSONByCount(int startIndex, int limit){
        int startID = startIndex-1 ; // Starting Row Id
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  * FROM " + ATTENDEE_INFO_CONNECTION_TABLE+ " LIMIT " + 200 +" OFFSET "+startID;
        Cursor res =  db.rawQuery( query, null );
        ArrayList<AttendeeInfo> attendeeInfos = new ArrayList<>();
        res.moveToFirst();

        while (!res.isAfterLast()){

            AttendeeInfo attendeeInfo = new AttendeeInfo();

            attendeeInfo.setUser_id(String.valueOf(res.getInt(res.getColumnIndex(attendee_user_id))));
            attendeeInfo.setFirstname(
                    res.getString(res.getColumnIndex(attendee_firstname))
            );
            attendeeInfo.setLastname(
                    res.getString(res.getColumnIndex(attendee_lastname))
            );

            attendeeInfo.setProfile_img(res.getString(res.getColumnIndex(attendee_profile_img)));
            attendeeInfo.setAboutme(res.getString(res.getColumnIndex(attendee_aboutme)));
            attendeeInfo.setDesignation(res.getString(res.getColumnIndex(attendee_designation)));
            attendeeInfo.setOrganization(res.getString(res.getColumnIndex(attendee_organization)));
            attendeeInfo.setLinkedin_public_url(res.getString(res.getColumnIndex(attendee_linkedin_public_url)));
            attendeeInfo.setFb_id(res.getString(res.getColumnIndex(attendee_fb_id)));
            attendeeInfo.setTwitter_public_url(res.getString(res.getColumnIndex(attendee_twitter_public_url)));
            attendeeInfo.setCreate_time_mili(res.getString(res.getColumnIndex(attendee_create_time_mili)));
            attendeeInfo.setIs_bookmark(String.valueOf(res.getInt(res.getColumnIndex(attendee_is_bookmark))));


            attendeeInfo.setStatus("Success");

            attendeeInfos.add(attendeeInfo);

            res.moveToNext();

        }

        Log.e("AttendeeConnection","Got "+attendeeInfos.size()+" rows from database !");
        return attendeeInfos;
    }

    /**
     * count(*) with no GROUP BY yields exactly one row, so the getCount check passes whenever the
     * query runs, and the value is read through its alias cnt. Any exception, such as a missing
     * table, is printed and 0 is returned.
     */
    public synchronized int getAttendeeCount(){
        int attendeeCount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor res =  db.rawQuery( "SELECT count(*) as cnt FROM " + ATTENDEE_INFO_TABLE, null );
            if(res.getCount() > 0){
                res.moveToFirst();
                attendeeCount = res.getInt(res.getColumnIndex("cnt"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return attendeeCount;
    }

    /**
     * Same single-row count(*) read as getAttendeeCount, for the people table.
     */
    public synchronized int getAttendeePeopleCount(){
        int attendeeCount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor res =  db.rawQuery( "SELECT count(*) as cnt FROM " + ATTENDEE_INFO_PEOPLE_TABLE, null );
            if(res.getCount() > 0){
                res.moveToFirst();
                attendeeCount = res.getInt(res.getColumnIndex("cnt"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return attendeeCount;
    }

    /**
     * Same single-row count(*) read as getAttendeeCount, for the connection table.
     */
    public synchronized int getAttendeeConnectionCount(){
        int attendeeCount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor res =  db.rawQuery( "SELECT count(*) as cnt FROM " + ATTENDEE_INFO_CONNECTION_TABLE, null );
            if(res.getCount() > 0){
                res.moveToFirst();
                attendeeCount = res.getInt(res.getColumnIndex("cnt"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return attendeeCount;
    }
    /**
     * Unpaged version of getAttendeeInfoDataJSONByCount. It builds one AttendeeInfo per row of
     * ATTENDEE_INFO_TABLE in a single list, so memory use grows with the table; the four extra
     * attendee columns are not read.
     */
    public synchronized ArrayList<AttendeeInfo> getAttendeeInfoDataJSON(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + ATTENDEE_INFO_TABLE , null );
        ArrayList<AttendeeInfo> attendeeInfos = new ArrayList<>();
        res.moveToFirst();

        while (!res.isAfterLast()){

            AttendeeInfo attendeeInfo = new AttendeeInfo();

            attendeeInfo.setUser_id(String.valueOf(res.getInt(res.getColumnIndex(attendee_user_id))));
            attendeeInfo.setFirstname(
                    res.getString(res.getColumnIndex(attendee_firstname))
            );
            attendeeInfo.setLastname(
                    res.getString(res.getColumnIndex(attendee_lastname))
            );

            attendeeInfo.setProfile_img(res.getString(res.getColumnIndex(attendee_profile_img)));
            attendeeInfo.setAboutme(res.getString(res.getColumnIndex(attendee_aboutme)));
            attendeeInfo.setDesignation(res.getString(res.getColumnIndex(attendee_designation)));
            attendeeInfo.setOrganization(res.getString(res.getColumnIndex(attendee_organization)));
            attendeeInfo.setLinkedin_public_url(res.getString(res.getColumnIndex(attendee_linkedin_public_url)));
            attendeeInfo.setFb_id(res.getString(res.getColumnIndex(attendee_fb_id)));
            attendeeInfo.setTwitter_public_url(res.getString(res.getColumnIndex(attendee_twitter_public_url)));
            attendeeInfo.setCreate_time_mili(res.getString(res.getColumnIndex(attendee_create_time_mili)));
            attendeeInfo.setIs_bookmark(String.valueOf(res.getInt(res.getColumnIndex(attendee_is_bookmark))));


            attendeeInfo.setStatus("Success");

            attendeeInfos.add(attendeeInfo);

            res.moveToNext();

        }

        return attendeeInfos;
    }

    /**
     * Builds one SpeakerInfo per row of SPEAKER_INFO_TABLE, with text read as stored. speaker_id
     * and is_bookmark are INTEGER columns turned into strings.
     */
    public ArrayList<SpeakerInfo> getSpeakerInfoDataJSON(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + SPEAKER_INFO_TABLE , null );
        ArrayList<SpeakerInfo> speakerInfos = new ArrayList<>();
        res.moveToFirst();

        while (!res.isAfterLast()){

            SpeakerInfo speakerInfo = new SpeakerInfo();

            speakerInfo.setId(String.valueOf(res.getInt(res.getColumnIndex(speaker_id))));
            speakerInfo.setSpeaker_title(
                    res.getString(res.getColumnIndex(speaker_title))
            );
            speakerInfo.setName(
                    res.getString(res.getColumnIndex(speaker_name))
            );

            speakerInfo.setProfileImage(res.getString(res.getColumnIndex(speaker_profile_img)));
            speakerInfo.setLinkedinPublicProfile(res.getString(res.getColumnIndex(speaker_linkedin_link)));
            speakerInfo.setTwiterPublicProfile(res.getString(res.getColumnIndex(speaker_twitter_follow)));
            speakerInfo.setSpeaker_rating(res.getString(res.getColumnIndex(speaker_rating)));
            speakerInfo.setSpeaker_position(res.getString(res.getColumnIndex(speaker_position)));
            speakerInfo.setSpeaker_category(res.getString(res.getColumnIndex(speaker_category)));
            speakerInfo.setSpeaker_long_description(res.getString(res.getColumnIndex(speaker_long_description)));
            speakerInfo.setSpeaker_description(res.getString(res.getColumnIndex(speaker_description)));
            speakerInfo.setSpeaker_user_rating(res.getString(res.getColumnIndex(speaker_user_rating)));
            speakerInfo.setIsBookmark(String.valueOf(res.getInt(res.getColumnIndex(speaker_is_bookmark))));


            speakerInfo.setStatus("Success");

            speakerInfos.add(speakerInfo);

            res.moveToNext();

        }

        return speakerInfos;
    }
    // Reads attendees whose text columns are stored Base64-encoded
    public synchronized ArrayList<AttendeeInfo> getAttendeeInfoDataJSONByCountNew(int startIndex, int limit){
        // Paging works as in getAttendeeInfoDataJSONByCount: OFFSET is startIndex minus 1, and the
        // page size is 200.
        int startID = startIndex-1 ; // Starting Row Id
        Log.e("DATABASE","OFFSET "+startID);
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  * FROM " + ATTENDEE_INFO_TABLE+ " LIMIT " + 200 +" OFFSET "+startID;
        Cursor res =  db.rawQuery( query, null);
        ArrayList<AttendeeInfo> attendeeInfos = new ArrayList<>();
        res.moveToFirst();

        while (!res.isAfterLast()){

            AttendeeInfo attendeeInfo = new AttendeeInfo();

            try {
                attendeeInfo.setUser_id(String.valueOf(res.getInt(res.getColumnIndex(attendee_user_id))));
                // Base64.decode with NO_WRAP turns the stored text into bytes, and new
                // String(bytes, "utf-8") reads them as UTF-8. Base64.decode throws
                // IllegalArgumentException on text that is not valid Base64, and that is not
                // caught here.
                attendeeInfo.setFirstname(
                        new String(Base64.decode(res.getString(res.getColumnIndex(attendee_firstname)),Base64.NO_WRAP),"utf-8")
                );
                attendeeInfo.setLastname(
                        new String(Base64.decode(res.getString(res.getColumnIndex(attendee_lastname)),Base64.NO_WRAP),"utf-8")
                );

                attendeeInfo.setProfile_img(new String(Base64.decode(res.getString(res.getColumnIndex(attendee_profile_img)),Base64.NO_WRAP),"utf-8"));
                attendeeInfo.setAboutme(new String(Base64.decode(res.getString(res.getColumnIndex(attendee_aboutme)),Base64.NO_WRAP),"utf-8"));
                attendeeInfo.setDesignation(new String(Base64.decode(res.getString(res.getColumnIndex(attendee_designation)),Base64.NO_WRAP),"utf-8"));
                attendeeInfo.setOrganization(new String(Base64.decode(res.getString(res.getColumnIndex(attendee_organization)),Base64.NO_WRAP),"utf-8"));
                attendeeInfo.setLinkedin_public_url(new String(Base64.decode(res.getString(res.getColumnIndex(attendee_linkedin_public_url)),Base64.NO_WRAP),"utf-8"));
                // fb_id, create_time_mili, is_bookmark and the four extra attendee columns are
                // read as stored, without decoding.
                attendeeInfo.setFb_id(res.getString(res.getColumnIndex(attendee_fb_id)));
                attendeeInfo.setTwitter_public_url(new String(Base64.decode(res.getString(res.getColumnIndex(attendee_twitter_public_url)),Base64.NO_WRAP),"utf-8"));
                attendeeInfo.setCreate_time_mili(res.getString(res.getColumnIndex(attendee_create_time_mili)));
                // Read with getString here, not with getInt as in the other readers, so the value
                // is SQLite's text form of what is stored: an integer 1 comes back as "1".
                attendeeInfo.setIs_bookmark(res.getString(res.getColumnIndex(attendee_is_bookmark)));
                attendeeInfo.setLocalContact(res.getString(res.getColumnIndex(attendee_local_contact)));
                attendeeInfo.setEmergencyContact(res.getString(res.getColumnIndex(attendee_emergency_contact)));
                attendeeInfo.setAge(res.getString(res.getColumnIndex(attendee_age)));
                attendeeInfo.set_id(res.getString(res.getColumnIndex(attendee_mongo_id)));

                attendeeInfo.setStatus("Success");

                attendeeInfos.add(attendeeInfo);

                res.moveToNext();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        Log.e("Attendee","Got "+attendeeInfos.size()+" rows from database !");
        return attendeeInfos;
    }

    /**
     * <p>Runs an insert statement inside a transaction</p>
     * @param insertQueryString SQL insert statement to execute
     */
    public void insertAttendeeDataNew(String insertQueryString) {

        // Same single-statement transaction as insertSpeakerDataNew. A failing statement is rolled
        // back and only its stack trace is printed, so the caller gets no signal. Values in the
        // statement need the text form the readers expect, for example Base64 in the columns
        // getAttendeeInfoDataJSONByCountNew decodes.
        SQLiteDatabase mDatabase = this.getWritableDatabase();
        System.out.println("Something with for insert start time -- " + System.currentTimeMillis());
        mDatabase.beginTransaction();
        try {

            mDatabase.execSQL(insertQueryString);
            mDatabase.setTransactionSuccessful();
            System.out.println("Something with for insert end time -- " + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDatabase.endTransaction();
        }
    }

    /**
     * Decoding counterpart of getSpeakerInfoDataJSON. Title, name, profile image, LinkedIn and
     * Twitter links, category and both descriptions are Base64-decoded as UTF-8, while ratings,
     * position, id and bookmark are read as stored.
     */
    public ArrayList<SpeakerInfo> getSpeakerInfoDataJSONNew(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + SPEAKER_INFO_TABLE , null );
        ArrayList<SpeakerInfo> speakerInfos = new ArrayList<>();
        res.moveToFirst();

        while (!res.isAfterLast()){

            SpeakerInfo speakerInfo = new SpeakerInfo();

            try {

                speakerInfo.setId(String.valueOf(res.getInt(res.getColumnIndex(speaker_id))));
                speakerInfo.setSpeaker_title(
                        new String(Base64.decode(res.getString(res.getColumnIndex(speaker_title)),Base64.NO_WRAP),"utf-8")
                );
                speakerInfo.setName(
                        new String(Base64.decode(res.getString(res.getColumnIndex(speaker_name)),Base64.NO_WRAP),"utf-8")
                );

                speakerInfo.setProfileImage(new String(Base64.decode(res.getString(res.getColumnIndex(speaker_profile_img)),Base64.NO_WRAP),"utf-8"));
                speakerInfo.setLinkedinPublicProfile(new String(Base64.decode(res.getString(res.getColumnIndex(speaker_linkedin_link)),Base64.NO_WRAP),"utf-8"));
                speakerInfo.setTwiterPublicProfile(new String(Base64.decode(res.getString(res.getColumnIndex(speaker_twitter_follow)),Base64.NO_WRAP),"utf-8"));
                speakerInfo.setSpeaker_rating(res.getString(res.getColumnIndex(speaker_rating)));
                speakerInfo.setSpeaker_position(res.getString(res.getColumnIndex(speaker_position)));
                speakerInfo.setSpeaker_category(new String(Base64.decode(res.getString(res.getColumnIndex(speaker_category)),Base64.NO_WRAP),"utf-8"));
                speakerInfo.setSpeaker_long_description(new String(Base64.decode(res.getString(res.getColumnIndex(speaker_long_description)),Base64.NO_WRAP),"utf-8"));
                speakerInfo.setSpeaker_description(new String(Base64.decode(res.getString(res.getColumnIndex(speaker_description)),Base64.NO_WRAP),"utf-8"));
                speakerInfo.setSpeaker_user_rating(res.getString(res.getColumnIndex(speaker_user_rating)));
                speakerInfo.setIsBookmark(String.valueOf(res.getInt(res.getColumnIndex(speaker_is_bookmark))));


                speakerInfo.setStatus("Success");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            speakerInfos.add(speakerInfo);

            res.moveToNext();

        }

        return speakerInfos;
    }


    /**
     * Reads exhibitor rows without any decoding, the counterpart of insertExhibitorInfoData. Rows
     * that share an exhibitor_id each give their own entry.
     */
    public ArrayList<ExhibitorInfo> getExhibitorInfoDataJSON(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT  * FROM " + EXHIBITOR_INFO_TABLE , null );
        ArrayList<ExhibitorInfo> exhibitorInfos = new ArrayList<>();
        res.moveToFirst();

        while (!res.isAfterLast()){

            ExhibitorInfo exhibitorInfo = new ExhibitorInfo();
            exhibitorInfo.setId(String.valueOf(res.getInt(res.getColumnIndex(exhibitor_id))));
            exhibitorInfo.setExhibitorName(res.getString(res.getColumnIndex(exhibitor_name))

            );
            exhibitorInfo.setExhibitorBrochure(res.getString(res.getColumnIndex(exhibitor_brochure)));
            exhibitorInfo.setExhibitorDetail(res.getString(res.getColumnIndex(exhibitor_description)));
            exhibitorInfo.setExhibitorEmail(res.getString(res.getColumnIndex(exhibitor_emailid)));
            exhibitorInfo.setExhibitorFB(res.getString(res.getColumnIndex(exhibitor_fb)));
            exhibitorInfo.setExhibitorLogo(res.getString(res.getColumnIndex(exhibitor_logo_img)));
            exhibitorInfo.setExhibitorNumber(res.getString(res.getColumnIndex(exhibitor_phone)));
            exhibitorInfo.setExhibitorTwitter(res.getString(res.getColumnIndex(exhibitor_twitter)));
            exhibitorInfo.setExhibitorWebsite(res.getString(res.getColumnIndex(exhibitor_website)));
            exhibitorInfo.setExhibitorPosition(res.getString(res.getColumnIndex(exhibitor_position)));
            exhibitorInfo.setIs_bookmark(String.valueOf(res.getInt(res.getColumnIndex(exhibitor_is_bookmark))));

            exhibitorInfos.add(exhibitorInfo);

            res.moveToNext();

        }

        return exhibitorInfos;
    }

    /**
     * Sets is_bookmark for one attendee after a SELECT confirms the row exists.
     * getReadableDatabase returns the same object as getWritableDatabase unless the database can
     * only be opened read-only. Example: (42, 1) runs UPDATE AttendeeInfo SET is_bookmark = 1
     * WHERE user_id = 42.
     */
    public void updateAttendeeBookmark(int id,int is_bookmark) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT * FROM " + ATTENDEE_INFO_TABLE +" WHERE "+ attendee_user_id +" = "+id, null );
        if(res.getCount() > 0 ){
            // Both values are ints concatenated into the SQL, so only numbers reach the statement
            // text.
            db.execSQL("UPDATE "+ATTENDEE_INFO_TABLE+ " SET "+ attendee_is_bookmark + " = "+ is_bookmark + " WHERE "+ attendee_user_id + " = "+ id);
        }
        res.close();
        // The database is closed after each bookmark update, and the next call reopens it.
        db.close();

    }

    /**
     * Same check-then-update on the people table, matching rows by user_id.
     */
    public void updateAttendeePeopleBookmark(int id,int is_bookmark) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT * FROM " + ATTENDEE_INFO_PEOPLE_TABLE +" WHERE "+ attendee_user_id + " = "+id, null );
        if(res.getCount() > 0 ){
            db.execSQL("UPDATE "+ATTENDEE_INFO_PEOPLE_TABLE+ " SET "+ attendee_is_bookmark + " = "+ is_bookmark + " WHERE "+ attendee_user_id + " = "+ id);
        }
        res.close();
        db.close();
    }

    /**
     * Same check-then-update on the connection table. A user present in both the people and
     * connection tables has to be updated in each separately.
     */
    public void updateAttendeeConnectionBookmark(int id,int is_bookmark) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT * FROM " + ATTENDEE_INFO_CONNECTION_TABLE +" WHERE "+ attendee_user_id + " = "+id, null );
        if(res.getCount() > 0 ){
            db.execSQL("UPDATE "+ATTENDEE_INFO_CONNECTION_TABLE+ " SET "+ attendee_is_bookmark + " = "+ is_bookmark + " WHERE "+ attendee_user_id + " = "+ id);
        }
        res.close();
        db.close();
    }

    /**
     * Matches on speaker_id, an ordinary column, so every row carrying that speaker id is updated.
     */
    public void updateSpeakerBookmark(int id,int is_bookmark) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT * FROM " + SPEAKER_INFO_TABLE +" WHERE "+ speaker_id +" = "+id, null );
        if(res.getCount() > 0 ){
            db.execSQL("UPDATE "+SPEAKER_INFO_TABLE+ " SET "+ speaker_is_bookmark + " = "+ is_bookmark + " WHERE "+ speaker_id + " = "+ id);
        }
        res.close();
        db.close();
    }

    /**
     * Matches on exhibitor_id, which is not a key, so every row that shares the id changes.
     */
    public void updateExhibitorBookmark(int id,int is_bookmark) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT * FROM " + EXHIBITOR_INFO_TABLE +" WHERE "+ exhibitor_id +" = "+id, null );
        if(res.getCount() > 0 ){
            db.execSQL("UPDATE "+EXHIBITOR_INFO_TABLE+ " SET "+ exhibitor_is_bookmark + " = "+ is_bookmark + " WHERE "+ exhibitor_id + " = "+ id);
        }
        res.close();
        db.close();
    }
    /**
     * Counts rows of ATTENDEE_TABLE, the JSON document table filled by insertAttendeeDataJson. The
     * result is the number of stored documents, not the number of attendees inside them.
     */
    public int getProfilesCount() {
        String countQuery = "SELECT  * FROM " + ATTENDEE_TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }



}
