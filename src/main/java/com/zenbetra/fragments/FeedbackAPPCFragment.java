/*
 * Builds a feedback form from the reasons stored in the local database, keeps the chosen reason's
 * id in reasonId, and on send encodes the user, event, reason and comment as JSON into a URL run
 * by GeneralHelper.callWS. The static feedBackReasonInterface, assigned in onCreateView, writes
 * each reported id into reasonId. A "Success" reply sets USER_FEEDBACK_STATUS to "1", and
 * showFeedbackStatus then swaps the form for the given-message, also on every later visit.
 */
package com.zenbetra.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.teldelia.social.ActivityIndicator;
import com.teldelia.social.R;
import com.zenbetra.adapter.CustomFeedbackReasonsAdapter;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's feedback on the event: one of the reasons that the event data stored, chosen
 * through CustomFeedbackReasonsAdapter, with a comment; once sent (USER_FEEDBACK_STATUS "1")
 * the screen says that it was given.
 */
public class FeedbackAPPCFragment extends Fragment {

    /**
     * Static, so it outlives the fragment and is replaced on each onCreateView; reported ids go to
     * the reasonId of the fragment that assigned it last.
     */
    public static CustomFeedbackReasonsAdapter.FeedBackReasonInterface feedBackReasonInterface;

    private GeneralHelper generalHelper;
    private View rootView;
    /**
     * Empty means no reason has been chosen, and the send button refuses to send.
     */
    private String reasonId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_feedback_appc, container, false);
        generalHelper = new GeneralHelper(getActivity());

        ArrayList<String> reasons = new ArrayList<>();
        ArrayList<String> reasonIds = new ArrayList<>();
        JSONArray jsonReasons = new DataBaseHelper(getActivity()).getFeedbackReasonsData();
        // A null array from the database leaves both lists empty; reasons and reasonIds stay
        // index-aligned because each entry adds to both.
        for (int i = 0; jsonReasons != null && i < jsonReasons.length(); i++) {
            reasons.add(jsonReasons.optJSONObject(i).optString("reason"));
            reasonIds.add(jsonReasons.optJSONObject(i).optString("id"));
        }
        // The adapter starts with the first reason checked.
        if (!reasonIds.isEmpty()) {
            // So sending without touching the list uses the first reason's id.
            reasonId = reasonIds.get(0);
        }
        feedBackReasonInterface = new CustomFeedbackReasonsAdapter.FeedBackReasonInterface() {
            @Override
            public void feedbackReason(int id) {
                // The adapter reports an int, stored as text; e.g. 3 becomes "3".
                reasonId = String.valueOf(id);
            }
        };
        RecyclerView recyclerFeedbackReasons = (RecyclerView) rootView.findViewById(R.id.recyclerFeedbackReasons);
        recyclerFeedbackReasons.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerFeedbackReasons.setAdapter(new CustomFeedbackReasonsAdapter(getActivity(), reasons, reasonIds));

        rootView.findViewById(R.id.btnSendFeedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reasonId.isEmpty()) {
                    Toast.makeText(getActivity(), "Please choose a reason", Toast.LENGTH_SHORT).show();
                } else if (InternetReachability.hasConnection(getActivity())) {
                    // The comment is trimmed, and an empty comment is sent as an empty string.
                    new SendFeedbackAsync(((EditText) rootView.findViewById(R.id.etFeedbackComment)).getText().toString().trim()).execute();
                } else {
                    InternetReachability.showConnectionErrorMessage(getActivity());
                }
            }
        });
        // Runs on every view creation, so feedback given earlier hides the form at once.
        showFeedbackStatus();
        return rootView;
    }

    private void showFeedbackStatus() {
        // Any stored value other than "1" shows the form.
        boolean given = generalHelper.loadPreferences(UtilityEventApp.USER_FEEDBACK_STATUS).equals("1");
        rootView.findViewById(R.id.linFeedbackForm).setVisibility(given ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.tvFeedbackGiven).setVisibility(given ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the chosen reason and the comment; on success the feedback counts as given.
     */
    private class SendFeedbackAsync extends AsyncTask<Void, Void, String> {
        private String url;
        private ActivityIndicator activityIndicator;

        /**
         * Runs on the main thread when the task is created: the URL is built and the progress
         * dialog shown before doInBackground, and reasonId is read now, so taps in the list after
         * this do not change the request.
         */
        SendFeedbackAsync(String feedback) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                jsonObject.put("reason_id", reasonId);
                jsonObject.put("feedback", feedback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The encoded JSON follows the send-feedback URL and its parameter name.
            url = UtilityEventApp.URL_SEND_USER_FEEDBACK + UtilityEventApp.PARA_SEND_USER_FEEDBACK + GeneralHelper.uriEncoding(jsonObject.toString());
            activityIndicator = new ActivityIndicator(getActivity());
            activityIndicator.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed before the isAdded check, so the dialog does not stay up even when the
            // fragment has been detached.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
            // A detached fragment has no activity for the toast or views, so the result is
            // dropped, and the status is not saved even on success.
            if (!isAdded()) {
                return;
            }
            try {
                // The status is compared ignoring case; an unparsable result, such as one from a
                // failed call, throws and falls through to the failure toast.
                if (new JSONObject(result).getString("status").equalsIgnoreCase("Success")) {
                    generalHelper.savePreferences(UtilityEventApp.USER_FEEDBACK_STATUS, "1");
                    showFeedbackStatus();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached on any non-success status and on parse errors; the form stays so the user
            // can try again.
            Toast.makeText(getActivity(), "Feedback not sent. Try again later.", Toast.LENGTH_SHORT).show();
        }
    }
}
