/*
 * Shows a web page inside a WebView and turns links on two event hosts into native screens. The
 * page URL comes from the one-argument constructor; onCreateView colours the action bar from a
 * saved preference, traps the back key behind an exit dialog, and loads the page only when a
 * connection exists and the URL is non-empty, otherwise showing a placeholder view. A tapped link
 * is split into screen, action and id, which are kept in fields. Profile links start a background
 * fetch whose callback opens a detail activity, and a session question link opens the question
 * screen directly. The request builders read the id field, so link parsing must come before them.
 */
package com.teldelia.social;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.VirtualAssitantExhibitorGetDataAsync;
import com.quabelix.social.async.VirtualAssitantSessionGetDataAsync;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelActivity extends Fragment {

    private WebView web;
    private ActivityIndicator activityIndicator;
    private View viewNoConnection;
    /**
     * screen, action and user_id hold the parts of the last matched link; they persist between
     * links and are read later by the request builders.
     */
    private String screen = "";
    private String action = "";
    private String user_id = "";
    private View NoMap;
    private GeneralHelper generalHelper;
    private String urlToShow = "";

    public TravelActivity() {

    }

    /**
     * Keeps the page to load; the empty default from the no-argument constructor makes
     * onCreateView show the NoMap view instead of loading anything.
     */
    public TravelActivity(String url) {
        urlToShow = url;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Empties the menu passed in, so no option items show while this fragment builds the menu.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_travel, container, false);
        generalHelper = new GeneralHelper(getActivity());
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        generalHelper = new GeneralHelper(getActivity());

        // The root view has to be focusable to receive key events through the listener set below.
        view.setFocusableInTouchMode(true);

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isPopupOpened = false;
                // The back key opens a confirmation and returns true, so the default back handling
                // does not also run; every other key returns false and passes on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Are you sure you want to exit");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            // Finishes the whole host activity, not just this fragment.
                            getActivity().finish();
                        }
                    });
                    builder.setNegativeButton("Cancel", null);
                    builder.show();
                    isPopupOpened = true;
                }

                return isPopupOpened;
            }
        });

        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        // From Lollipop on, the window paints its own system bar backgrounds: the status bar turns
        // transparent and content is laid out behind it with stable insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        viewNoConnection = view.findViewById(R.id.viewNoConnection);
        web = (WebView) view.findViewById(R.id.webView);
        NoMap = view.findViewById(R.id.NoMap);
        WebSettings settings = web.getSettings();
        // JavaScript is on so scripted pages and the links they produce work.
        settings.setJavaScriptEnabled(true);
        web.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // The indicator is shown before any load starts and is cancelled in onPageFinished, when
        // there is no URL or when there is no connection.
        activityIndicator = new ActivityIndicator(getActivity());
        activityIndicator.setCancelable(false);
        activityIndicator.show();
        activityIndicator.setMessageOnProgress("Loading");
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                System.out.println(url);
                // Links of the form scheme://host/screen/action/id open the matching native screen
                String[] personArr = url.split("/");

                if (personArr.length > 2 && personArr[2].equalsIgnoreCase("www.events.example")) {
                    // Each part replaces its field only when present, so a link with fewer parts
                    // keeps the values left by an earlier link.
                    if (personArr.length > 3 && personArr[3] != null) {
                        screen = personArr[3];
                    }
                    if (personArr.length > 4 && personArr[4] != null) {
                        action = personArr[4];
                    }
                    if (personArr.length > 5 && personArr[5] != null) {
                        user_id = personArr[5];
                    }

                    System.out.println("Screen -- " + screen);
                    System.out.println("Action -- " + action);
                    System.out.println("User-id -- " + user_id);

                    if (url.equals("www.sample.example")) {
                        Toast.makeText(getActivity(), "Error occurred. Try again later.. ", Toast.LENGTH_SHORT).show();

                    } else {
                        if (screen.equalsIgnoreCase("exhibitor")) {
                            if (action.equalsIgnoreCase("profile")) {
                                // The indicator stays up until the async callback dismisses it;
                                // requestDataExhibitorProfile reads user_id, which was set just
                                // above.
                                activityIndicator.show();

                                new VirtualAssitantExhibitorGetDataAsync(getActivity(), requestDataExhibitorProfile(), virtualAssistantExhibitorDataInterface).execute();
                            }
                        } else if (screen.equalsIgnoreCase("session")) {
                            // A session profile link sends entity type 4 in its request, and its
                            // callback opens ScheduleDetail.
                            if (action.equalsIgnoreCase("profile")) {
                                activityIndicator.show();
                                new VirtualAssitantSessionGetDataAsync(getActivity(), requestDataSessionProfile(), virtualAssistantSessionDataInterface).execute();

                            } else if (action.equalsIgnoreCase("ask")) {

                                activityIndicator.show();
                                // A question link needs no fetch: the id goes to ScheduleQuestion
                                // as agendaID, so the indicator is shown and dismissed around the
                                // activity start.
                                Intent intentQues = new Intent(getActivity(), ScheduleQuestion.class);
                                intentQues.putExtra("agendaID", user_id);
                                startActivity(intentQues);
                                activityIndicator.dismiss();

                            }

                        }
                    }
                } else if (personArr.length > 2 && personArr[2].equalsIgnoreCase("events.example")) {
                    if (personArr.length > 3 && personArr[3] != null) {
                        screen = personArr[3];
                    }
                    if (personArr.length > 4 && personArr[4] != null) {
                        action = personArr[4];
                    }
                    if (personArr.length > 5 && personArr[5] != null) {
                        user_id = personArr[5];
                    }

                    System.out.println("Screen -- " + screen);
                    System.out.println("Action -- " + action);
                    System.out.println("User-id -- " + user_id);

                    if (url.equals("www.sample.example")) {
                        Toast.makeText(getActivity(), "Error occurred. Try again later.. ", Toast.LENGTH_SHORT).show();

                    } else {
                        if (screen.equalsIgnoreCase("exhibitor")) {
                            if (action.equalsIgnoreCase("profile")) {
                                activityIndicator.show();

                                new VirtualAssitantExhibitorGetDataAsync(getActivity(), requestDataExhibitorProfile(), virtualAssistantExhibitorDataInterface).execute();
                            }
                        } else if (screen.equalsIgnoreCase("session")) {
                            if (action.equalsIgnoreCase("profile")) {
                                activityIndicator.show();
                                new VirtualAssitantSessionGetDataAsync(getActivity(), requestDataSessionProfile(), virtualAssistantSessionDataInterface).execute();

                            } else if (action.equalsIgnoreCase("ask")) {

                                activityIndicator.show();
                                Intent intentQues = new Intent(getActivity(), ScheduleQuestion.class);
                                intentQues.putExtra("agendaID", user_id);
                                startActivity(intentQues);
                                activityIndicator.dismiss();

                            }

                        }
                    }
                }

                // Returning true for every URL stops the WebView from navigating by itself, so
                // links on other hosts, and unmatched screens or actions, are not followed.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Cancels the indicator shown at creation or by a link tap once any page load
                // ends.
                if (activityIndicator.isShowing()) {
                    activityIndicator.cancel();
                }
            }
        });

        // There are three outcomes: connected with a URL loads it; connected with an empty URL
        // hides the WebView and shows NoMap; no connection hides it and shows viewNoConnection.
        // The last two cancel the indicator themselves, since no page will finish loading.
        if (InternetReachability.hasConnection(getActivity())) {
            if (urlToShow.equalsIgnoreCase("")) {
                activityIndicator.cancel();
                web.setVisibility(View.GONE);
                NoMap.setVisibility(View.VISIBLE);
            } else {
                web.loadUrl(urlToShow);
            }
        } else {
            activityIndicator.cancel();
            web.setVisibility(View.GONE);
            viewNoConnection.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Receives the exhibitor fetch result. The info object is cast to Parcelable so it can travel
     * as an extra, so ExhibitorInfo must implement it or the cast throws.
     */
    private VirtualAssitantExhibitorGetDataAsync.VirtualAssistantExhibitorDataInterface virtualAssistantExhibitorDataInterface = new VirtualAssitantExhibitorGetDataAsync.VirtualAssistantExhibitorDataInterface() {
        @Override
        public void getVirtualExhibitorAttendeeData(ExhibitorInfo exhibitorInfo) {
            // On any status other than "Success" nothing opens; the indicator goes either way.
            if (exhibitorInfo.getStatus().equalsIgnoreCase("Success")) {
                Intent intent = new Intent(getActivity(), ExhibitorDetails.class);
                intent.putExtra("exhibitor_activity_class_pref", (Parcelable) exhibitorInfo);

                startActivity(intent);


            }
            activityIndicator.dismiss();
        }
    };
    /**
     * Receives the session fetch result. It dismisses the indicator first, only if it is still
     * showing, then opens ScheduleDetail with the info as a Parcelable extra when the status is
     * Success, ignoring case.
     */
    private VirtualAssitantSessionGetDataAsync.VirtualAssistantSessionDataInterface virtualAssistantSessionDataInterface = new VirtualAssitantSessionGetDataAsync.VirtualAssistantSessionDataInterface() {
        @Override
        public void getVirtualAssistantSessionData(EventAgendaInfo eventAgendaInfo) {
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
            if (eventAgendaInfo.getStatus().equalsIgnoreCase("Success")) {
                Intent intent = new Intent(getActivity(), ScheduleDetail.class);
                intent.putExtra("schedule_info_pref", (Parcelable) eventAgendaInfo);

                startActivity(intent);

            }
        }
    };

    /**
     * Builds the exhibitor fetch URL. A JSON object holding the logged-in user id, the event id,
     * the parsed id as entity_id, entity_type 3 and action 1 is URI-encoded and appended to the
     * base URL. If a put throws JSONException, the payload stays empty.
     */
    private String requestDataExhibitorProfile() {


        String dataToBeSend = "";

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("entity_id", user_id);
            jsonObject.put("entity_type", "3");
            jsonObject.put("action", "1");

            dataToBeSend = jsonObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA + GeneralHelper.uriEncoding(dataToBeSend);
    }

    /**
     * Same as requestDataExhibitorProfile except that entity_type is 4; both depend on user_id
     * having been parsed from the current link.
     */
    private String requestDataSessionProfile() {


        String dataToBeSend = "";

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("entity_id", user_id);
            jsonObject.put("entity_type", "4");
            jsonObject.put("action", "1");

            dataToBeSend = jsonObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA + GeneralHelper.uriEncoding(dataToBeSend);
    }


}
