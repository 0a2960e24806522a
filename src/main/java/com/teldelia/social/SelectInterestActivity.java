/*
 * Loads the stored event's interests into a multiple-choice list and pre-checks those whose ids
 * came in as a comma-joined string. Done collects the checked rows. As with the industry screen,
 * the interests field and the adapter's names are appended together, so checked positions index
 * straight into interests. Without a connection only an error message is shown, and Done then
 * returns an empty list.
 */
package com.teldelia.social;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.zenbetra.social.been.InterestInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pick interests (EditProfileFragment, "from_which_class_from" = "INTEREST_CLASS"): the server's
 * interest list, those whose ids "SELECTED_INTEREST_INFO_PREF" lists (joined with ",") checked;
 * Done hands back the checked ones, in list order, under "send_interest_list_array_pref".
 */
public class SelectInterestActivity extends AppCompatActivity {

    /**
     * Parallel to the adapter's names: position i in the list is interests.get(i).
     */
    private final ArrayList<InterestInfo> interests = new ArrayList<InterestInfo>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_selection_list);
        setTitle(R.string.select_interests);

        listView = (ListView) findViewById(R.id.lvSelectionList);
        // Multiple choice makes isItemChecked track each row on its own, which Done reads back.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        Button btnDone = (Button) findViewById(R.id.btnSelectionDone);
        // The shared selection layout includes this button; only the multi-pick screen makes it
        // visible.
        btnDone.setVisibility(View.VISIBLE);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walking interests in order keeps the result in list order, whatever order the
                // taps came in. If nothing is loaded yet, interests is empty and Done returns an
                // empty list with RESULT_OK.
                ArrayList<InterestInfo> picked = new ArrayList<InterestInfo>();
                for (int i = 0; i < interests.size(); i++) {
                    if (listView.isItemChecked(i)) {
                        picked.add(interests.get(i));
                    }
                }
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("send_interest_list_array_pref", picked));
                finish();
            }
        });

        if (InternetReachability.hasConnection(this)) {
            // The thread-pool executor keeps this fetch from waiting behind other AsyncTasks.
            new InterestListAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            InternetReachability.showConnectionErrorMessage(this);
        }
    }

    /** Loads URL_INTEREST ({"event_id"}) into the list. */
    private class InterestListAsync extends AsyncTask<Void, Void, String> {

        private final String url;

        InterestListAsync() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("event_id", new GeneralHelper(SelectInterestActivity.this).loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The encoded JSON is sent as the "request" query parameter, the same shape as the
            // industry list request.
            url = UtilityEventApp.URL_INTEREST + "?request=" + GeneralHelper.uriEncoding(jsonObject.toString());
        }

        @Override
        protected String doInBackground(Void... voids) {
            return GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String result) {
            ArrayList<String> names = new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A missing status reads as "" and counts as failure; the toast shows "msg" or
                // nothing.
                if (!jsonObject.optString("status").equalsIgnoreCase("Success")) {
                    Toast.makeText(SelectInterestActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A missing "data" or an entry without an id or name throws, so the connection
                // error is shown and no adapter is set.
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    InterestInfo interestInfo = new InterestInfo();
                    interestInfo.setInterestId(data.getJSONObject(i).getString("interest_id"));
                    interestInfo.setInterestName(data.getJSONObject(i).getString("interest_name"));
                    interests.add(interestInfo);
                    names.add(interestInfo.getInterestName());
                }
            } catch (JSONException e) {
                InternetReachability.showConnectionErrorMessage(SelectInterestActivity.this);
                return;
            }
            listView.setAdapter(new ArrayAdapter<String>(SelectInterestActivity.this,
                    android.R.layout.simple_list_item_multiple_choice, names));
            String selected = getIntent().getStringExtra("SELECTED_INTEREST_INFO_PREF");
            // Ids are compared as split, with no trimming. "3,7" gives ["3","7"], but "3, 7" gives
            // " 7", which matches no id. A null extra becomes [""], which only an empty id would
            // match.
            List<String> selectedIds = Arrays.asList((selected == null ? "" : selected).split(","));
            for (int i = 0; i < interests.size(); i++) {
                // Every row is set explicitly to true or false, so the check state depends only on
                // the incoming ids.
                listView.setItemChecked(i, selectedIds.contains(interests.get(i).getInterestId()));
            }
        }
    }
}
