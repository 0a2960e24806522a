/*
 * Plays a video whose path comes from an intent extra, in a VideoView with standard media
 * controls, while the WebView stays hidden but still loads the same link. onCreate picks the link
 * from one of three extra pairs and sets up WebView progress and full-screen handling. It then
 * prepares the video and hides the video spinner once the player reports a size. Entry and back
 * presses use slide-in and slide-out animations.
 */
package com.teldelia.social;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

@SuppressWarnings("deprecation")
public class VideoFullScreenView extends Activity {

    /**
     * Intent extra keys in link and title pairs; onCreate checks URL_PREF first, then
     * SPONSOR_WEBSITE, and otherwise reads the exhibitor pair.
     */
    public static final String URL_PREF = "event_app_website_url_pref";
    public static final String TITLE_WEB_VIEW = "title_webview";
    public static final String SPONSOR_WEBSITE = "sponsor_website_url";
    public static final String SPONSOR_TITLE_WEB_VIEW = "sponsor_title_webview";
    public static final String EXHIBITOR_WEBSITE = "ehibitor_website_url";
    public static final String EXHIBITOR_TITLE_WEB_VIEW = "exhibitor_title_webview";
    private WebView webview;
    private ProgressBar  progressBar,progressbarVideo;
    private Typeface typeFace1;
    private GeneralHelper generalHelper;
    private Context mContext;
    private VideoView videoFullView;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Applies the entry animation to this activity's start transition.
        this.overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
        setContentView(R.layout.event_webview);
        mContext = this;

        generalHelper = new GeneralHelper(mContext);
        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        progressBar = ((ProgressBar) findViewById(R.id.progressBar));
        progressbarVideo = ((ProgressBar) findViewById(R.id.progressbarVideo));
        webview = (WebView) findViewById(R.id.webview);
        videoFullView = (VideoView) findViewById(R.id.VideoFullView);
        // Start state: the WebView is hidden, and the video view and its spinner stay visible
        // until the player reports a video size.
        webview.setVisibility(View.GONE);
        videoFullView.setVisibility(View.VISIBLE);
        progressbarVideo.setVisibility(View.VISIBLE);
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The top bar shows while progress is below 100 and hides at 100: at 30 it becomes
                // visible and reads 30, and at 100 it disappears.
                if (newProgress < 100
                        && progressBar.getVisibility() == ProgressBar.GONE) {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                }

            }

            @Override
            public void onShowCustomView(View view, final CustomViewCallback callback) {
                // Moves the page's full-screen content, such as HTML5 video, into a black
                // full-screen dialog; dismissing the dialog tells the WebView the view is hidden
                // and runs onHideCustomView.
                Dialog dialog = new Dialog(VideoFullScreenView.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                view.setBackgroundColor(getResources().getColor(R.color.black));
                dialog.setContentView(view);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        callback.onCustomViewHidden();
                        onHideCustomView();
                    }
                });
                dialog.show();
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
            }
        });

        webview.getSettings().setJavaScriptEnabled(true);

        String extraLink="";
        String title = "";

        // With no extras at all, the link and title keep their empty defaults.
        if (getIntent().getExtras() != null) {
            if(getIntent().getExtras().containsKey(URL_PREF))
            {
                extraLink = getIntent().getExtras().getString(URL_PREF);
                title = getIntent().getExtras().getString(TITLE_WEB_VIEW);
            }
            else if (getIntent().getExtras().containsKey(SPONSOR_WEBSITE)) {
                extraLink = getIntent().getExtras().getString(SPONSOR_WEBSITE);
                title = getIntent().getExtras().getString(SPONSOR_TITLE_WEB_VIEW);
            } else {
                extraLink = getIntent().getExtras().getString(EXHIBITOR_WEBSITE);
                title = getIntent().getExtras().getString(EXHIBITOR_TITLE_WEB_VIEW);
            }
        }


        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.setNestedScrollingEnabled(false);
        }
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Uses a hardware layer from KitKat on and a software layer below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

            webview.loadUrl(extraLink);
        // Callback returns false for every link, so navigation stays inside this WebView.
        webview.setWebViewClient(new Callback());
        // The link doubles as a file name under the video folder: a link of intro.mp4 gives the
        // image base URL plus videos/intro.mp4.
        String videoURL = UtilityEventApp.IMGAGE_URL_PATH + "videos/"+extraLink;

        String filePath = videoURL;
        // Adds play, pause and seek controls, shown over the video view.
        MediaController mediacontroller = new MediaController(this);
        mediacontroller.setAnchorView(videoFullView);
        videoFullView.setVideoPath(filePath);
        videoFullView.setMediaController(mediacontroller);
        videoFullView.requestFocus();
        progressbarVideo.setVisibility(View.VISIBLE);

        videoFullView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts as soon as the player is prepared; the size-change listener then
                // hides the spinner and calls start on the player again.
                videoFullView.start();
                System.out.println("Something came here 1");
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        System.out.println("Something came here 2");
                        progressbarVideo.setVisibility(View.GONE);
                        videoFullView.setVisibility(View.VISIBLE);

                        mp.start();

                    }
                });
            }
        });

    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Runs only for configuration changes the manifest lets this activity handle; it makes the
		// orientation follow the sensor.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}

	@Override
    public void onBackPressed() {
	// The exit animation is set right after super finishes the activity, so it replaces the
	// default closing transition.
	super.onBackPressed();
		this.overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
	}

	/**
	 * A standalone chrome client with the same progress handling as the inline one; its dialog
	 * dismissal only calls onCustomViewHidden, without onHideCustomView.
	 */
	public class MyWebClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress < 100
                    && progressBar.getVisibility() == ProgressBar.GONE) {
                progressBar.setVisibility(ProgressBar.VISIBLE);
            }
            progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                progressBar.setVisibility(ProgressBar.GONE);
            }

        }

		@Override
		public void onShowCustomView(View view, final CustomViewCallback callback) {
			Dialog dialog = new Dialog(VideoFullScreenView.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			view.setBackgroundColor(getResources().getColor(R.color.black));
			dialog.setContentView(view);
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    callback.onCustomViewHidden();
                }
            });
			dialog.show();
		}

		@Override
		public void onHideCustomView() {
			super.onHideCustomView();
		}
	}

	/**
	 * Sends every link click back to the URL given at construction and reports the click as
	 * handled.
	 */
	class Browser extends WebViewClient {
		String url;

		Browser(String url) {
			this.url = url;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(this.url);
			return true;
		}
	}

	/**
	 * Returns false so the WebView loads each clicked link itself.
	 */
	private class Callback extends WebViewClient{

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return (false);
		}

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }

}
