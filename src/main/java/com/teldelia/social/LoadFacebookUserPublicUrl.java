/*
 * Opens a Facebook profile page in a JavaScript-enabled WebView. The profile id comes from
 * whichever of several known Parcelable extras the starting Intent carries. onCreate checks the
 * extra keys in a fixed order and uses the first one present; each branch installs Callback, turns
 * on built-in zoom controls and loads the profile address built from that id. A WebChromeClient
 * drives the progress bar while pages load, and matching slide animations run on entry and on back
 * press.
 */
package com.teldelia.social;

import android.app.Activity;
import android.content.Context;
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
import com.zenbetra.social.been.DiscussionForumInfo;
import com.zenbetra.social.been.FetchAllNote;
import com.zenbetra.social.been.MutualFriends;
import com.zenbetra.social.been.MyAppointmentInfoBeen;
import com.zenbetra.social.been.PollInfo;
import com.zenbetra.social.been.ScheduleQuestionPopular;
import com.zenbetra.social.been.ScheduleQuestionRecent;
import com.zenbetra.social.helper.GeneralHelper;

import java.io.UnsupportedEncodingException;

/**
 * Load Facebook Url in app
 */
public class LoadFacebookUserPublicUrl extends Activity{
	private ProgressBar progressBar;
	private WebView webview;
	private Context mContext;
	private GeneralHelper generalHelper;
	/**
	 * The fields below start as empty beans and are replaced only by the extra that matches.
	 */
	private AttendeeInfo  attendeeInfo;
	private BookmarkListUser bookmarkListUser =new BookmarkListUser();
	private FetchAllNote fetchAllNote=new FetchAllNote();
	private ScheduleQuestionPopular scheduleQuestionPopular=new ScheduleQuestionPopular();
	private ScheduleQuestionRecent scheduleQuestionRecent=new ScheduleQuestionRecent();
	private DiscussionForumInfo discussionForuInfo=new DiscussionForumInfo();
	private MutualFriends mutualFriends=new MutualFriends();
	private PollInfo pollInfo=new PollInfo();
    private MyAppointmentInfoBeen appointmentInfoBeen =new MyAppointmentInfoBeen();
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView; calling it afterwards makes
		// Android throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Slides this screen in from the right; onBackPressed plays the reverse slide out.
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);

		setContentView(R.layout.event_webview);
		mContext=this;
		generalHelper=new GeneralHelper(mContext);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		webview =(WebView)findViewById(R.id.webview);
		webview.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// The bar is shown again when a new load reports progress below 100 after an
				// earlier load hid it.
				if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
					progressBar.setVisibility(ProgressBar.VISIBLE);
				}
				progressBar.setProgress(progress);
				if (progress == 100) {
					progressBar.setVisibility(ProgressBar.GONE);
				}
			}

		});
		webview.getSettings().setJavaScriptEnabled(true);
		// With no extras at all, nothing is loaded and the WebView stays blank.
		if(getIntent().getExtras()!=null){
			// Keys are tested in this order, so an Intent carrying several of them opens only the
			// first match.
			if(getIntent().getExtras().containsKey("attendee_facebook")){
				// The extra must hold a non-null object, because getFb_id is called on it
				// directly.
				attendeeInfo=getIntent().getExtras().getParcelable("attendee_facebook");
				attendeeInfo = getIntent().getExtras().getParcelable("attendee_facebook");

				WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);
				// The id is appended as it is, without any URL encoding.
				String url= "https://www.facebook.com/"+attendeeInfo.getFb_id();

				webview.loadUrl(url);

			}else if(getIntent().getExtras().containsKey("bookmark_attendee_facebook")){
				bookmarkListUser =getIntent().getExtras().getParcelable("bookmark_attendee_facebook");



				WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);
				String url= "https://www.facebook.com/"+bookmarkListUser.getFb_id();

				webview.loadUrl(url);

			}else if(getIntent().getExtras().containsKey("note_attendee_facebook")){
				fetchAllNote=getIntent().getExtras().getParcelable("note_attendee_facebook");



				WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);
				String url= "https://www.facebook.com/"+fetchAllNote.getFb_id();

				webview.loadUrl(url);

			}else if(getIntent().getExtras().containsKey("popular_attendee_facebook")){
				scheduleQuestionPopular=getIntent().getExtras().getParcelable("popular_attendee_facebook");



				WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);
				String url= "https://www.facebook.com/"+scheduleQuestionPopular.getFb_id();

				webview.loadUrl(url);

			}else if(getIntent().getExtras().containsKey("discussion_attendee_facebook")){
				discussionForuInfo=getIntent().getExtras().getParcelable("discussion_attendee_facebook");



				WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);
				String url= "https://www.facebook.com/"+discussionForuInfo.getFb_id();

				webview.loadUrl(url);

			}else if(getIntent().getExtras().containsKey("recent_attendee_facebook")){
				scheduleQuestionRecent=getIntent().getExtras().getParcelable("recent_attendee_facebook");



				WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);
				String url= "https://www.facebook.com/"+scheduleQuestionRecent.getFb_id();

				webview.loadUrl(url);

			}else if(getIntent().getExtras().containsKey("attendee_mutual_connection_pref")){
				mutualFriends=getIntent().getExtras().getParcelable("attendee_mutual_connection_pref");



				WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);
				String url= "https://www.facebook.com/"+mutualFriends.getFb_id();

				webview.loadUrl(url);

			}else if(getIntent().getExtras().containsKey("attendee_approved_list_pref")){
				appointmentInfoBeen =getIntent().getExtras().getParcelable("attendee_approved_list_pref");
				// The logged-in user id is compared case-insensitively with the receiver id: if
				// they match, the sender's profile opens, and otherwise the receiver's profile
				// opens.
				if(generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getRecevier_id())) {

					WebSettings webSettings = webview.getSettings();
					webview.setWebViewClient(new Callback());
					webSettings.setBuiltInZoomControls(true);
					String url = "https://www.facebook.com/" + appointmentInfoBeen.getSender_fb_id();

					webview.loadUrl(url);
				}else{
					WebSettings webSettings = webview.getSettings();
					webview.setWebViewClient(new Callback());
					webSettings.setBuiltInZoomControls(true);
					String url = "https://www.facebook.com/" + appointmentInfoBeen.getReceiver_fb_id();

					webview.loadUrl(url);
				}

			}else if(getIntent().getExtras().containsKey("polls_attendee_activity_class_pref")){
				pollInfo=getIntent().getExtras().getParcelable("polls_attendee_activity_class_pref");

				// The poll's Facebook id arrives Base64-encoded
				String decoded_url_new = pollInfo.getFb_id().toString().trim();
				String decoded_url = "";

				byte[] data_url;
				try {
					// The bytes are decoded with Base64.DEFAULT and read as UTF-8; only
					// UnsupportedEncodingException is caught, and in that case decoded_url stays
					// "" and the base Facebook address is loaded.
					data_url = Base64.decode(decoded_url_new, Base64.DEFAULT);
					decoded_url = new String(data_url, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}



				WebSettings webSettings = webview.getSettings();
				webview.setWebViewClient(new Callback());
				webSettings.setBuiltInZoomControls(true);
				String url= "https://www.facebook.com/"+decoded_url;

				webview.loadUrl(url);

			}
		}


	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the exit animation that pairs with the entry animation set in onCreate.
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);

	}

	/**
	 * Returning false from shouldOverrideUrlLoading keeps every followed link inside this WebView
	 * rather than handing it to another app.
	 */
	private class Callback extends WebViewClient{

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return(false);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}
}
