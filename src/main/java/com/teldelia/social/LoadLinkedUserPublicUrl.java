/*
 * Shows a person's LinkedIn public profile inside an in-app WebView, taking the profile URL from
 * whichever known extra the starting Intent carries. onCreate connects a progress bar to the
 * WebView's load progress, then walks an else-if chain of extra keys. The first key present
 * selects one parcelable record and its URL, and every branch installs the same Callback client
 * and turns on zoom before loading. One branch Base64-decodes its stored URL first, and the
 * appointment branch picks the other party of the appointment. If there are no extras, or no key
 * matches, nothing is loaded.
 */
package com.teldelia.social;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.code.linkedinapi.schema.Person;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.BookmarkListUser;
import com.zenbetra.social.been.DiscussionCommentInfo;
import com.zenbetra.social.been.DiscussionForumInfo;
import com.zenbetra.social.been.FetchAllNote;
import com.zenbetra.social.been.MutualFriends;
import com.zenbetra.social.been.MyAppointmentInfoBeen;
import com.zenbetra.social.been.PollInfo;
import com.zenbetra.social.been.ScheduleQuestionPopular;
import com.zenbetra.social.been.ScheduleQuestionRecent;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.linkedin.LinkedInHelper;

import java.io.UnsupportedEncodingException;

public class LoadLinkedUserPublicUrl extends Activity {

	/**
	 * Single WebView from the event_webview layout; every branch and the person-info listener load
	 * into it.
	 */
	private WebView webview;

	private AttendeeInfo attendeeInfo;
	/**
	 * Each record field receives the parcelable from its matching extra key; these default
	 * instances are replaced only when that branch runs.
	 */
	private BookmarkListUser bookmarkListUser = new BookmarkListUser();
	private FetchAllNote fetchAllNote = new FetchAllNote();
	private ScheduleQuestionPopular scheduleQuestionPopular = new ScheduleQuestionPopular();
	private ScheduleQuestionRecent scheduleQuestionRecent = new ScheduleQuestionRecent();
	private DiscussionForumInfo discussionForumInfo = new DiscussionForumInfo();
	private MutualFriends mutualFriends = new MutualFriends();
	private DiscussionCommentInfo discussionCommentInfo = new DiscussionCommentInfo();
	private PollInfo pollInfo = new PollInfo();
	private MyAppointmentInfoBeen appointmentInfoBeen = new MyAppointmentInfoBeen();

	private Context mContext;
	private GeneralHelper generalHelper;
	private Typeface typeFace1;

	private String token, tokenSecret;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Slides this screen in from the right while the previous one holds; onBackPressed plays
		// the reverse pair.
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		setContentView(R.layout.event_webview);

		mContext = LoadLinkedUserPublicUrl.this;
		generalHelper = new GeneralHelper(mContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		webview = (WebView) findViewById(R.id.webview);

		webview.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Shows the bar again when a new load starts below 100 after an earlier load hid
				// it. Example: a finished page hides it at 100; the next link reports 10, so the
				// bar becomes visible and shows 10.
				if (progress < 100
						&& progressBar.getVisibility() == ProgressBar.GONE) {
					progressBar.setVisibility(ProgressBar.VISIBLE);
				}
				progressBar.setProgress(progress);
				// Hidden only at exactly 100, and only after the bar has already been set to 100.
				if (progress == 100) {
					progressBar.setVisibility(ProgressBar.GONE);
				}
			}
		});
		// Enabled once here, before any branch loads, so it applies to whichever page is chosen.
		webview.getSettings().setJavaScriptEnabled(true);
		// Without extras the WebView stays empty; the chain below also loads nothing when no key
		// matches, and only the first matching key is used.
		if (getIntent().getExtras() != null) {

			// If User wants to visit his/her public url
			if (getIntent().getExtras().containsKey("attendee_linkedin")) {

				attendeeInfo = getIntent().getExtras().getParcelable(
						"attendee_linkedin");

				// Same three steps in every branch: keep navigation inside the WebView through
				// Callback, enable pinch zoom, then load the record's URL.
				WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);

				webview.loadUrl(attendeeInfo.getLinkedin_public_url());

			} else if (getIntent().getExtras().containsKey(
					"bookmark_attendee_linkedin")) {

				bookmarkListUser = (BookmarkListUser) getIntent().getExtras()
						.getParcelable("bookmark_attendee_linkedin");

				WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);

				webview.loadUrl(bookmarkListUser.getLinkedin_public_url());

			} else if (getIntent().getExtras().containsKey(
					"note_attendee_linkedin")) {

				fetchAllNote = getIntent().getExtras().getParcelable(
						"note_attendee_linkedin");

				WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);

				webview.loadUrl(fetchAllNote.getLinkedin_public_url());

			} else if (getIntent().getExtras().containsKey(
					"popular_attendee_linkedin")) {

				scheduleQuestionPopular = getIntent().getExtras().getParcelable(
						"popular_attendee_linkedin");

				WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);

				webview.loadUrl(scheduleQuestionPopular.getLinkedin_public_url());

			} else if (getIntent().getExtras().containsKey(
					"recent_attendee_linkedin")) {

				scheduleQuestionRecent = getIntent().getExtras().getParcelable(
						"recent_attendee_linkedin");

				WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);

				webview.loadUrl(scheduleQuestionRecent.getLinkedin_public_url());

			}else if (getIntent().getExtras().containsKey("discussion_forum_activity_class_pref")) {

				discussionForumInfo = getIntent().getExtras().getParcelable(
						"discussion_forum_activity_class_pref");

				WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);

				webview.loadUrl(discussionForumInfo.getLinkedin_public_url());

			}else if (getIntent().getExtras().containsKey("attendee_discussion_comment_pref")) {

				discussionCommentInfo = getIntent().getExtras().getParcelable(
						"attendee_discussion_comment_pref");

				WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);

				webview.loadUrl(discussionCommentInfo.getLinkedin_public_url());

			}else if (getIntent().getExtras().containsKey("attendee_mutual_connection_pref")) {

				mutualFriends = getIntent().getExtras().getParcelable(
						"attendee_mutual_connection_pref");

				WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);

				webview.loadUrl(mutualFriends.getLinkedin_public_url());

			}else if (getIntent().getExtras().containsKey("polls_attendee_activity_class_pref")) {

				pollInfo = getIntent().getExtras().getParcelable(
						"polls_attendee_activity_class_pref");

				// This record stores its URL Base64-encoded, so the value is trimmed, decoded and
				// read as UTF-8 text before loading. If the charset exception were raised,
				// pollEncode stays empty and an empty URL is loaded.
				String poll = pollInfo.getLinkedin_public_url().toString().trim();
				String pollEncode = "";
				try {
					byte[] data = Base64.decode(poll, Base64.DEFAULT);
					pollEncode = new String(data, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);

				webview.loadUrl(pollEncode);

			}else if (getIntent().getExtras().containsKey("attendee_approved_list_pref")) {

				appointmentInfoBeen = getIntent().getExtras().getParcelable(
						"attendee_approved_list_pref");

				// Shows the other side of the appointment: when the logged-in user id equals the
				// receiver id, ignoring case, the sender's link is loaded, otherwise the
				// receiver's. Example: logged-in id "17" with receiver id "17" loads the sender's
				// link; with receiver id "23" it loads the receiver's.
				if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getRecevier_id())) {

					WebSettings webSettings = webview.getSettings();
					webview.setWebViewClient(new Callback());
					webSettings.setBuiltInZoomControls(true);

					webview.loadUrl(appointmentInfoBeen.getSender_linkedin_pref());
				} else {

					WebSettings webSettings = webview.getSettings();
					webview.setWebViewClient(new Callback());
					webSettings.setBuiltInZoomControls(true);
					webview.loadUrl(appointmentInfoBeen.getReceiver_linkedin_pref());
				}

			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super.onBackPressed finishes the activity, so this exit animation replaces
		// the default one: the screen slides out to the right while the one below holds.
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
	}

	/**
	 * WebViewClient used by every branch, so links followed inside the profile open in this same
	 * WebView.
	 */
	private class Callback extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load the URL itself instead of passing it to
			// another app.
			return (false);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Adds nothing beyond the default page-finished handling.
			super.onPageFinished(view, url);
		}

	}

	/**
	 * Listener that loads a Person's public profile URL. It falls back to the LinkedIn site root
	 * when either the person or the URL is null. Zoom is switched on again here before loading.
	 */
	private LinkedInHelper.OnLoadPersonInformation loadPersonInformation = new LinkedInHelper.OnLoadPersonInformation() {

		@Override
		public void OnLoadPersonInfo(Person person) {

			if (person != null) {
				final String urlForWebSite = person.getPublicProfileUrl();

				final WebSettings webSettings = webview.getSettings();
				AppUtill.showLog("User Public URL===> " + urlForWebSite);
				webSettings.setBuiltInZoomControls(true);
				if (urlForWebSite != null) {

					webview.loadUrl(urlForWebSite);
				} else {

					webview.loadUrl("http://linkedin.com");
				}
			} else {
				webview.loadUrl("http://linkedin.com");
			}
		}
	};
}
