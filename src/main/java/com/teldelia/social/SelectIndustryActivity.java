/*
 * Loads the stored event's industries and shows them as a single-choice list. It returns the
 * tapped one with RESULT_OK and closes. The task fills the industries field and the adapter's
 * names from the same loop, so list positions and field indexes match, and the click handler
 * relies on that. Without a connection only an error message is shown, and backing out gives the
 * default cancelled result.
 */
package com.teldelia.social;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.zenbetra.social.been.IndustryInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Pick an industry (EditProfileFragment, "from_which_class_from" = "INDUSTRY_CLASS"): the server's
 * industry list, the one named by "selected_industry_pref" checked; the picked IndustryInfo comes
 * back under "send_industry_class_pref".
 */
public class SelectIndustryActivity extends AppCompatActivity {

    /**
     * Parallel to the adapter's names: index i in both is the same industry, because both are
     * appended in the same loop iteration.
     */
    private final ArrayList<IndustryInfo> industries = new ArrayList<IndustryInfo>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_selection_list);
        setTitle(R.string.select_industry);

        listView = (ListView) findViewById(R.id.lvSelectionList);
        // Single choice lets the previously chosen row be shown checked when the list arrives.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after onPostExecute set the adapter, so any clickable position
                // is already a valid index into industries.
                setResult(RESULT_OK, new Intent().putExtra("send_industry_class_pref", industries.get(position)));
                finish();
            }
        });

        if (InternetReachability.hasConnection(this)) {
            // The thread-pool executor lets this request run beside other AsyncTasks instead of
            // queuing behind them on the serial default.
            new IndustryListAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            InternetReachability.showConnectionErrorMessage(this);
        }
    }

    /** Loads URL_FOR_INDUSTRY_LIST ({"event_id"}) into the list. */
    private class IndustryListAsync extends AsyncTask<Void, Void, String> {

        private final String url;

        IndustryListAsync() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("event_id", new GeneralHelper(SelectIndustryActivity.this).loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Unlike ScheduleQuestion, this URL adds "?request=" itself before the encoded JSON.
            url = UtilityEventApp.URL_FOR_INDUSTRY_LIST + "?request=" + GeneralHelper.uriEncoding(jsonObject.toString());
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
                // optString gives "" for a missing status, so such a reply counts as a failure and
                // shows "msg", which is empty when the server sent none.
                if (!jsonObject.optString("status").equalsIgnoreCase("Success")) {
                    Toast.makeText(SelectIndustryActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // getJSONArray and getString throw on a missing key, and the catch then shows the
                // connection error and never sets an adapter, leaving the list blank.
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    IndustryInfo industryInfo = new IndustryInfo();
                    industryInfo.setIndustryId(data.getJSONObject(i).getString("industry_id"));
                    industryInfo.setIndustrName(data.getJSONObject(i).getString("industry_name"));
                    industries.add(industryInfo);
                    names.add(industryInfo.getIndustrName());
                }
            } catch (JSONException e) {
                InternetReachability.showConnectionErrorMessage(SelectIndustryActivity.this);
                return;
            }
            listView.setAdapter(new ArrayAdapter<String>(SelectIndustryActivity.this,
                    android.R.layout.simple_list_item_single_choice, names));
            // Matching is by exact name, not id. A missing extra gives indexOf(null), which is -1
            // because every name came from getString, so nothing is pre-checked. With duplicate
            // names, only the first is checked.
            int selected = names.indexOf(getIntent().getStringExtra("selected_industry_pref"));
            if (selected >= 0) {
                listView.setItemChecked(selected, true);
            }
        }
    }
}
