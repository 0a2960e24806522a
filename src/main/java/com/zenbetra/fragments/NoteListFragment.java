/*
 * Loads the user's notes for the current event once, when the view is created while online, shows
 * them in a ListView through CustomNoteListAdapter, and filters them by the search field's text.
 * FetchAllNoteAsync puts the user and event ids as encoded JSON into a URL, runs it with
 * GeneralHelper.callWS on a worker thread, and maps each entry of "data" to a FetchAllNote. The
 * adapter exists only after the reply, so the search box does nothing until then.
 */
package com.zenbetra.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelia.social.ActivityIndicator;
import com.teldelia.social.R;
import com.zenbetra.adapter.CustomNoteListAdapter;
import com.zenbetra.social.been.FetchAllNote;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's notes about attendees (drawer, second list: "Notes List"), searched by the
 * attendee's name; a note opens the attendee's profile.
 */
public class NoteListFragment extends Fragment {

    private GeneralHelper generalHelper;
    private ListView lvNoteList;
    private TextView tvNoNote;
    /**
     * Null until the notes arrive; the search watcher checks for that.
     */
    private CustomNoteListAdapter noteListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_note_list, container, false);
        generalHelper = new GeneralHelper(getActivity());
        lvNoteList = (ListView) rootView.findViewById(R.id.lvNoteList);
        tvNoNote = (TextView) rootView.findViewById(R.id.tvNoNote);

        EditText etSearchNote = (EditText) rootView.findViewById(R.id.etSearchNote);
        etSearchNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (noteListAdapter != null) {
                    // Android's Filter runs asynchronously and publishes its result later; text
                    // typed before the notes arrive is not applied to them.
                    noteListAdapter.getFilter().filter(s.toString());
                }
            }
        });

        if (InternetReachability.hasConnection(getActivity())) {
            new FetchAllNoteAsync().execute();
        } else {
            // Offline, no request is made, and the list stays empty until the view is created
            // again.
            InternetReachability.showConnectionErrorMessage(getActivity());
        }
        return rootView;
    }

    /**
     * Fetches the user's notes of this event; each carries the attendee's name, work, photo and
     * the note's time in seconds.
     */
    private class FetchAllNoteAsync extends AsyncTask<Void, Void, String> {
        private String url;
        private ActivityIndicator activityIndicator;

        /**
         * Runs on the main thread when the task is created, so the progress indicator shows before
         * the request starts.
         */
        FetchAllNoteAsync() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The encoded JSON follows URL_FOR_FETCH_USER_NOTE directly, with no separate
            // parameter name appended here.
            url = UtilityEventApp.URL_FOR_FETCH_USER_NOTE + GeneralHelper.uriEncoding(jsonObject.toString());
            activityIndicator = new ActivityIndicator(getActivity());
            activityIndicator.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed before the isAdded check, so the indicator does not stay up after the
            // fragment detaches.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
            // A detached fragment has no activity for the adapter, so the result is dropped.
            if (!isAdded()) {
                return;
            }
            ArrayList<FetchAllNote> notes = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Any status other than Success, in any letter case, leaves the list empty and
                // shows the no-notes text.
                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getJSONObject throws for an entry that is not an object, ending the
                        // loop; notes read before it are kept and shown.
                        JSONObject jsonNote = jsonArray.getJSONObject(i);
                        FetchAllNote note = new FetchAllNote();
                        note.setFirstname(jsonNote.optString("firstname"));
                        note.setLastname(jsonNote.optString("lastname"));
                        note.setDesignation(jsonNote.optString("designation"));
                        note.setOrganization(jsonNote.optString("organization"));
                        note.setProfile_img(jsonNote.optString("profile_img"));
                        note.setNote(jsonNote.optString("note"));
                        // Time stays the string as sent; optString gives "" for a missing field,
                        // so absent values show blank rather than null.
                        note.setTime(jsonNote.optString("time"));
                        note.setFb_id(jsonNote.optString("fb_id"));
                        note.setLinkedin_public_url(jsonNote.optString("linkedin_public_url"));
                        note.setTwitter_public_url(jsonNote.optString("twitter_public_url"));
                        notes.add(note);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A fresh adapter replaces any previous one each time the task finishes, dropping any
            // filter already applied.
            noteListAdapter = new CustomNoteListAdapter(getActivity(), notes);
            lvNoteList.setAdapter(noteListAdapter);
            tvNoNote.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
