/*
 * Opens a person's Twitter public profile in an in-app WebView, taking the link from whichever
 * known extra the starting Intent carries. onCreate connects a progress bar to the WebView's load
 * progress, then checks extra keys in an else-if chain. The first key present selects one
 * parcelable record, and its branch installs Callback, enables zoom, loads the link and then
 * enables JavaScript. The poll branch Base64-decodes its stored link first, and the appointment
 * branch loads the link of the other party. With no extras or no matching key the WebView stays
 * blank.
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
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.io.UnsupportedEncodingException;

public class LoadTwitterUserPublicProfile extends Activity {
	/**
	 * Shared WebView from event_webview; each branch loads into it.
	 */
	private WebView webview;

	private AttendeeInfo attendeeInfo;
	/**
	 * These defaults stand until the matching extra key replaces them with its parcelable record.
	 */
	private BookmarkListUser bookmarkListUser = new BookmarkListUser();
	private FetchAllNote fetchAllNote = new FetchAllNote();
	private ScheduleQuestionPopular scheduleQuestionPopular = new ScheduleQuestionPopular();
	private ScheduleQuestionRecent scheduleQuestionRecent = new ScheduleQuestionRecent();
	private DiscussionForumInfo discussionInfo = new DiscussionForumInfo();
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
		// Requested before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Slides in from the right over a held previous screen; onBackPressed runs the opposite
		// pair.
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		setContentView(R.layout.event_webview);

		mContext = LoadTwitterUserPublicProfile.this;
		generalHelper = new GeneralHelper(mContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		webview = (WebView) findViewById(R.id.webview);

		webview.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Shows the bar again when a later load starts below 100 after a completed one hid
				// it. Example: 100 hides it, and the next page's 15 reveals it at 15.
				if (progress < 100
						&& progressBar.getVisibility() == ProgressBar.GONE) {
					progressBar.setVisibility(ProgressBar.VISIBLE);
				}
				progressBar.setProgress(progress);
				// Hidden only once progress reaches exactly 100, after the bar has been filled.
				if (progress == 100) {
					progressBar.setVisibility(ProgressBar.GONE);
				}
			}

		});
		// Keys are tested in the order below and only the first one present is used, so an Intent
		// carrying two keys shows the earlier branch's profile.
		if (getIntent().getExtras() != null) {

			// If User wants to visit his/her public url
			if (getIntent().getExtras().containsKey("attendee_twitter")) {

				attendeeInfo = getIntent().getExtras().getParcelable(
						"attendee_twitter");

				// Same pattern in each branch: Callback keeps navigation inside the WebView, zoom
				// controls are enabled, the record's link is loaded, and JavaScript is switched on
				// after the load call.
				final WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);

				webview.loadUrl(attendeeInfo.getTwitter_public_url());
				webview.getSettings().setJavaScriptEnabled(true);

			} else if (getIntent().getExtras().containsKey(
					"bookmark_attendee_twitter")) {

				bookmarkListUser = (BookmarkListUser) getIntent().getExtras()
						.getParcelable("bookmark_attendee_twitter");

				final WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);

				webview.loadUrl(bookmarkListUser.getTwitter_public_url());
				webview.getSettings().setJavaScriptEnabled(true);

			} else if (getIntent().getExtras().containsKey(
					"note_attendee_twitter")) {

				fetchAllNote = getIntent().getExtras().getParcelable(
						"note_attendee_twitter");

				final WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);

				webview.loadUrl(fetchAllNote.getTwitter_public_url());
				webview.getSettings().setJavaScriptEnabled(true);

			} else if (getIntent().getExtras().containsKey(
					"popular_attendee_twitter")) {

				scheduleQuestionPopular = getIntent().getExtras().getParcelable(
						"popular_attendee_twitter");

				final WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);

				webview.loadUrl(scheduleQuestionPopular.getTwitter_public_url());
				webview.getSettings().setJavaScriptEnabled(true);

			}else if (getIntent().getExtras().containsKey(
					"discussion_attendee_twitter")) {

				discussionInfo = getIntent().getExtras().getParcelable(
						"discussion_attendee_twitter");

				final WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);

				webview.loadUrl(discussionInfo.getTwitter_public_url());
				webview.getSettings().setJavaScriptEnabled(true);

			}else if (getIntent().getExtras().containsKey(
					"recent_attendee_twitter")) {

				scheduleQuestionRecent = getIntent().getExtras().getParcelable(
						"recent_attendee_twitter");

				final WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);

				webview.loadUrl(scheduleQuestionRecent.getTwitter_public_url());
				webview.getSettings().setJavaScriptEnabled(true);

			}else if (getIntent().getExtras().containsKey(
					"attendee_discussion_comment_pref")) {

				// The keys ending in _pref are also read by LoadLinkedUserPublicUrl, so the same
				// records supply the Twitter link here.
				discussionCommentInfo = getIntent().getExtras().getParcelable(
						"attendee_discussion_comment_pref");

				final WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);

				webview.loadUrl(discussionCommentInfo.getTwitter_public_url());
				webview.getSettings().setJavaScriptEnabled(true);

			}else if (getIntent().getExtras().containsKey(
					"polls_attendee_activity_class_pref")) {

				pollInfo = getIntent().getExtras().getParcelable(
						"polls_attendee_activity_class_pref");

				// The poll record keeps its link Base64-encoded; it is trimmed, decoded and read
				// as UTF-8 before loading. Should the charset exception occur, pollEncode remains
				// empty and an empty URL is passed to loadUrl.
				String poll = pollInfo.getTwitter_public_url().toString().trim();
				String pollEncode = "";
				try {
					byte[] data = Base64.decode(poll, Base64.DEFAULT);
					pollEncode = new String(data, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				final WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);

				webview.loadUrl(pollEncode);
				webview.getSettings().setJavaScriptEnabled(true);

			}else if (getIntent().getExtras().containsKey(
					"attendee_mutual_connection_pref")) {

				mutualFriends = getIntent().getExtras().getParcelable(
						"attendee_mutual_connection_pref");

				final WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);

				webview.loadUrl(mutualFriends.getTwitter_public_url());
				webview.getSettings().setJavaScriptEnabled(true);

			}else if (getIntent().getExtras().containsKey("attendee_approved_list_pref")) {

				appointmentInfoBeen = getIntent().getExtras().getParcelable(
						"attendee_approved_list_pref");

				// Picks the other party: a logged-in id equal to the receiver id, ignoring case,
				// loads the sender's Twitter value, and any other id loads the receiver's.
				// Example: logged-in "9" with receiver "9" loads the sender's; with receiver "12"
				// it loads the receiver's. These values go straight to loadUrl.
				if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getRecevier_id())) {

					final WebSettings webSettings = webview.getSettings();
					webview.setWebViewClient(new Callback());
					webSettings.setBuiltInZoomControls(true);

					webview.loadUrl(appointmentInfoBeen.getSender_twitter_id());
					webview.getSettings().setJavaScriptEnabled(true);
				} else {

					final WebSettings webSettings = webview.getSettings();
					webview.setWebViewClient(new Callback());
					webSettings.setBuiltInZoomControls(true);

					webview.loadUrl(appointmentInfoBeen.getReceiver_twitter_id());
					webview.getSettings().setJavaScriptEnabled(true);
				}

			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed finishes the activity, so this exit animation replaces
		// the default: the screen slides out to the right over a held one.
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
	}

	/**
	 * Client installed by every branch so that followed links stay in this WebView.
	 */
	private class Callback extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// False means the WebView handles the navigation itself rather than handing the URL to
			// another app.
			return (false);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Keeps only the default page-finished behaviour.
			super.onPageFinished(view, url);
		}

	}
}
