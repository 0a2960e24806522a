/*
 * Builds one attendee profile from whichever of three parcelable extras the caller supplied,
 * converting notes and questions into an AttendeeInfo. readAttendee also records which bean and
 * key prefix the social-page buttons forward, so those buttons pass on the caller's own object
 * rather than the converted one. The message and bookmark controls are hidden when the attendee
 * lacks the id each one needs. A bookmark tap runs SetBookmarkAsync, which changes the local
 * attendee and the label only after the server reports success, then notifies the static listeners
 * held by the two attendee list adapters.
 */
package com.teldelia.social;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.message.CustomAdapterGroupAttendeeList;
import com.message.CustomAdapterStartChatAttendeeList;
import com.message.MessageSingleChatActivity;
import com.squareup.picasso.Picasso;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.FetchAllNote;
import com.zenbetra.social.been.ScheduleQuestionRecent;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An attendee's profile: photo, name, work and about text, with a message button and a bookmark
 * toggle whose result the attendee lists are told of.
 */
public class AttendeeProfile extends AppCompatActivity {

    private AttendeeInfo attendeeInfo;
    // The bean that the social page screens read, and the prefix of the keys that they read it under.
    private Parcelable pageSource;
    /**
     * Stays "" for an attendee extra, or becomes "note_" or "recent_"; readAttendee sets it before
     * any button can be tapped.
     */
    private String pageKeyPrefix = "";
    private GeneralHelper generalHelper;
    private TextView tvAttendeeProfileBookmark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendee_profile);
        generalHelper = new GeneralHelper(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty colour is skipped because Color.parseColor would throw on "".
        if (!generalHelper.loadPreferences("event_color").equalsIgnoreCase("")) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Besides returning the attendee, this sets pageSource and pageKeyPrefix, which the
        // social-page buttons read when they are tapped.
        attendeeInfo = readAttendee(getIntent());
        // With no recognised extra the screen closes, and the return keeps the rest of onCreate
        // from touching a null attendee.
        if (attendeeInfo == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tvAttendeeProfileName)).setText(text(attendeeInfo.getFirstname()) + " " + text(attendeeInfo.getLastname()));
        ((TextView) findViewById(R.id.tvAttendeeProfileDesignation)).setText(text(attendeeInfo.getDesignation()));
        ((TextView) findViewById(R.id.tvAttendeeProfileOrganization)).setText(text(attendeeInfo.getOrganization()));
        ((TextView) findViewById(R.id.tvAttendeeProfileAbout)).setText(text(attendeeInfo.getAboutme()));
        // A missing image name leaves the path ending at the folder. The default picture shows
        // while loading, and again if the load fails.
        Picasso.with(this).load(UtilityEventApp.IMGAGE_URL_PATH + "profile/thumb/" + text(attendeeInfo.getProfile_img()))
                .placeholder(R.drawable.default_profile_pic).error(R.drawable.default_profile_pic)
                .into((ImageView) findViewById(R.id.ivAttendeeProfilePic));

        // Hiding the view is enough to block the click, so the listener is still attached
        // unconditionally.
        TextView tvAttendeeProfileMessage = (TextView) findViewById(R.id.tvAttendeeProfileMessage);
        // A chat needs the attendee's chat id; the profiles opened from notes and questions lack it.
        if (text(attendeeInfo.get_id()).equalsIgnoreCase("")) {
            tvAttendeeProfileMessage.setVisibility(View.GONE);
        }
        tvAttendeeProfileMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttendeeProfile.this, MessageSingleChatActivity.class);
                // The cast selects the Parcelable overload of putExtra; the chat screen receives
                // the attendee under "attendee_profile_screen".
                intent.putExtra("attendee_profile_screen", (Parcelable) attendeeInfo);
                startActivity(intent);
            }
        });

        // Each button hides itself when the attendee has no value for that page. For example, a
        // note whose fb_id is empty hides Facebook, and tapping LinkedIn then sends the note bean
        // under "note_attendee_linkedin".
        socialPage(R.id.tvAttendeeProfileFacebook, attendeeInfo.getFb_id(), LoadFacebookUserPublicUrl.class, "attendee_facebook");
        socialPage(R.id.tvAttendeeProfileLinkedIn, attendeeInfo.getLinkedin_public_url(), LoadLinkedUserPublicUrl.class, "attendee_linkedin");
        socialPage(R.id.tvAttendeeProfileTwitter, attendeeInfo.getTwitter_public_url(), LoadTwitterUserPublicProfile.class, "attendee_twitter");

        tvAttendeeProfileBookmark = (TextView) findViewById(R.id.tvAttendeeProfileBookmark);
        showBookmark();
        // Bookmarks are kept by the numeric user id.
        if (text(attendeeInfo.getUser_id()).equalsIgnoreCase("")) {
            tvAttendeeProfileBookmark.setVisibility(View.GONE);
        }
        tvAttendeeProfileBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InternetReachability.hasConnection(AttendeeProfile.this)) {
                    // Requests the opposite state: a current "1" sends "0", and anything else,
                    // null included, sends "1". The local flag changes only once the server
                    // confirms.
                    new SetBookmarkAsync("1".equals(attendeeInfo.getIs_bookmark()) ? "0" : "1").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    InternetReachability.showConnectionErrorMessage(AttendeeProfile.this);
                }
            }
        });
    }

    /**
     * The control of a social page: shown when the attendee has that page, it opens the page's
     * screen with the caller's bean under the key that the screen reads for it.
     */
    private void socialPage(int id, String page, final Class<?> screen, final String key) {
        // Visibility is decided once, when the screen is created.
        View control = findViewById(id);
        control.setVisibility(text(page).isEmpty() ? View.GONE : View.VISIBLE);
        control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pageKeyPrefix and pageSource are read when the button is tapped, not when the
                // listener is created.
                startActivity(new Intent(AttendeeProfile.this, screen).putExtra(pageKeyPrefix + key, pageSource));
            }
        });
    }

    /**
     * Maps null to "" so the concatenations never print "null" and the equality checks never
     * throw.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * The attendee under the first extra that a caller put.
     */
    private AttendeeInfo readAttendee(Intent intent) {
        // The extras are checked in this order, so if a caller sets several, the attendee extra
        // wins. That bean is returned as it is, with its ids and bookmark flag.
        if (intent.hasExtra("attendee_activity_class_pref")) {
            AttendeeInfo attendee = intent.getParcelableExtra("attendee_activity_class_pref");
            pageSource = attendee;
            return attendee;
        }
        // The note and question branches copy only display and social fields and leave _id,
        // user_id and the bookmark flag unset, which is what hides the message and bookmark
        // controls.
        AttendeeInfo info = new AttendeeInfo();
        if (intent.hasExtra("note_attendee_activity_class_pref")) {
            FetchAllNote note = intent.getParcelableExtra("note_attendee_activity_class_pref");
            info.setFirstname(note.getFirstname());
            info.setLastname(note.getLastname());
            info.setDesignation(note.getDesignation());
            info.setOrganization(note.getOrganization());
            info.setProfile_img(note.getProfile_img());
            info.setFb_id(note.getFb_id());
            info.setLinkedin_public_url(note.getLinkedin_public_url());
            info.setTwitter_public_url(note.getTwitter_public_url());
            pageSource = note;
            pageKeyPrefix = "note_";
            return info;
        }
        if (intent.hasExtra("question_recent_activity_class_pref")) {
            ScheduleQuestionRecent question = intent.getParcelableExtra("question_recent_activity_class_pref");
            info.setFirstname(question.getFirstname());
            info.setLastname(question.getLastname());
            info.setDesignation(question.getDesignation());
            info.setOrganization(question.getOrganization());
            info.setProfile_img(question.getProfile_img());
            info.setFb_id(question.getFb_id());
            info.setLinkedin_public_url(question.getLinkedin_public_url());
            info.setTwitter_public_url(question.getTwitter_public_url());
            pageSource = question;
            pageKeyPrefix = "recent_";
            return info;
        }
        // onCreate reacts to null by closing the screen.
        return null;
    }

    private void showBookmark() {
        // Any value other than "1", null included, reads as not bookmarked.
        tvAttendeeProfileBookmark.setText("1".equals(attendeeInfo.getIs_bookmark()) ? "Bookmarked" : "Bookmark");
    }

    /**
     * Sets or clears the bookmark on the server; on success the attendee lists show the new state.
     */
    private class SetBookmarkAsync extends AsyncTask<String, String, String> {
        /**
         * The state requested from the server; it is copied into attendeeInfo only after a success
         * reply.
         */
        private String isBookmark;
        private String url;
        private ActivityIndicator activityIndicator;

        SetBookmarkAsync(String isBookmark) {
            this.isBookmark = isBookmark;
            JSONObject request = new JSONObject();
            try {
                request.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                request.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                request.put("target_id", attendeeInfo.getUser_id());
                request.put("is_bookmark", isBookmark);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            url = UtilityEventApp.URL_FOR_SET_BOOKMARK + GeneralHelper.uriEncoding(request.toString());
            // The dialog shows from the constructor, so it appears on the main thread as soon as
            // the tap creates the task.
            activityIndicator = new ActivityIndicator(AttendeeProfile.this);
            activityIndicator.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is always created in the constructor, so no null check is needed.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
            try {
                // A null or empty result short-circuits to the toast without parsing. A reply
                // without "status" makes getString throw, which skips both the update and the
                // toast.
                if (result != null && !result.isEmpty() && new JSONObject(result).getString("status").equalsIgnoreCase("Success")) {
                    // The local copy is updated first so the listeners below receive the new flag.
                    attendeeInfo.setIs_bookmark(isBookmark);
                    showBookmark();
                    // Each static listener may be null when its list is not active; both receive
                    // this same attendeeInfo object.
                    if (CustomAdapterStartChatAttendeeList.bookmarkAttendeeUpdateInterface != null) {
                        CustomAdapterStartChatAttendeeList.bookmarkAttendeeUpdateInterface.updateBookmarkStatus(attendeeInfo);
                    }
                    if (CustomAdapterGroupAttendeeList.bookmarkAttendeeUpdateInterface != null) {
                        CustomAdapterGroupAttendeeList.bookmarkAttendeeUpdateInterface.updateBookmarkStatus(attendeeInfo);
                    }
                } else {
                    Toast.makeText(AttendeeProfile.this, "Bookmark not updated", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A malformed reply leaves the label unchanged and shows no message.
                e.printStackTrace();
            }
        }
    }

    /**
     * Told of an attendee whose bookmark changed on this screen.
     */
    public interface BookmarkAttendeeUpdateInterface {
        /**
         * Receives the same AttendeeInfo instance this screen changed, with the flag already set
         * to "1" or "0".
         */
        void updateBookmarkStatus(AttendeeInfo attendeeInfo);
    }
}
