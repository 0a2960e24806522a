/*
 * Lists and posts questions for one agenda entry. onCreate binds the adapter to the questions
 * field and sends a list request. The Ask button sends the same request plus the typed text. Both
 * requests come from request() and run through ScheduleQuestionAsync. Its onPostExecute runs on
 * the UI thread and rebuilds the questions list from the reply's "data" array, then refreshes the
 * adapter, the input box and the empty-list label. The list, adapter, label and input are fields
 * because that callback updates them after onCreate has returned.
 */
package com.teldelia.social;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetra.adapter.CustomScheduleQuestionRecent;
import com.zenbetra.social.been.ScheduleQuestionRecent;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The questions asked on one session ("agendaID"), each with its likes, with a box to ask another.
 */
public class ScheduleQuestion extends AppCompatActivity {

    private GeneralHelper generalHelper;
    private String agendaID;
    /**
     * This list is only cleared and refilled, never reassigned, so the reference given to the
     * adapter in onCreate stays the list being updated.
     */
    private ArrayList<ScheduleQuestionRecent> questions = new ArrayList<>();
    private CustomScheduleQuestionRecent questionAdapter;
    private TextView tvNoQuestion;
    private EditText etQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_question);
        generalHelper = new GeneralHelper(this);
        // If the extra is absent this is null, and org.json's put with a null value leaves
        // "agenda_id" out of every request.
        agendaID = getIntent().getStringExtra("agendaID");

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ListView lvQuestions = (ListView) findViewById(R.id.lvQuestions);
        questionAdapter = new CustomScheduleQuestionRecent(this, questions);
        lvQuestions.setAdapter(questionAdapter);
        tvNoQuestion = (TextView) findViewById(R.id.tvNoQuestion);
        etQuestion = (EditText) findViewById(R.id.etQuestion);

        Button btnAskQuestion = (Button) findViewById(R.id.btnAskQuestion);
        btnAskQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input made only of spaces counts as empty and gets the
                // toast instead of a request.
                String question = etQuestion.getText().toString().trim();
                if (question.isEmpty()) {
                    Toast.makeText(ScheduleQuestion.this, "Please enter your question", Toast.LENGTH_SHORT).show();
                } else {
                    // The ask reply carries the full question list, so a successful post refreshes
                    // the list without a second request.
                    new ScheduleQuestionAsync(UtilityEventApp.URL_FOR_SCHEDULE_ASK_QUESTION + GeneralHelper.uriEncoding(request(question))).execute();
                }
            }
        });

        // The first load runs as soon as the screen is built; until it returns, the list is empty
        // and the label keeps its layout visibility.
        new ScheduleQuestionAsync(UtilityEventApp.URL_FOR_SCHEDULE_QUESTION_LIST + GeneralHelper.uriEncoding(request(null))).execute();
    }

    /**
     * Builds the request JSON from the stored user id, the stored event id and this screen's
     * agenda id. "question" is added only when the argument is non-null, which is how the list
     * request and the ask request differ. A JSONException is only printed, and whatever was built
     * so far is still returned and URI-encoded straight onto the URL constant.
     */
    private String request(String question) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("agenda_id", agendaID);
            if (question != null) {
                jsonObject.put("question", question);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Sends a request about this session's questions; both the list and the ask reply carry the
     * session's questions under "data", which replace the ones shown.
     */
    private class ScheduleQuestionAsync extends AsyncTask<Void, Void, String> {
        /**
         * Fixed when the task is created, with the encoded request already appended.
         */
        private String url;

        ScheduleQuestionAsync(String url) {
            this.url = url;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs off the main thread; the returned text reaches onPostExecute on the UI thread.
            return GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Every parse error or missing key in this block falls to the catch below, which
                // shows a generic toast.
                JSONObject jsonObject = new JSONObject(result);
                // A missing "status" throws and shows the toast. Any status other than "Success",
                // in any letter case, leaves the list as it was and shows nothing.
                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Clearing happens only after the success check and after "data" is read, so a
                    // reply without an array keeps the current list on screen.
                    questions.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonQuestion = jsonArray.getJSONObject(i);
                        ScheduleQuestionRecent question = new ScheduleQuestionRecent();
                        question.setQuestion_id(jsonQuestion.optString("question_id"));
                        question.setQuestion(jsonQuestion.optString("question"));
                        question.setFirstname(jsonQuestion.optString("firstname"));
                        question.setLastname(jsonQuestion.optString("lastname"));
                        question.setDesignation(jsonQuestion.optString("designation"));
                        question.setOrganization(jsonQuestion.optString("organization"));
                        question.setProfile_img(jsonQuestion.optString("profile_img"));
                        // The like count and flag default to "0" when absent; the other optString
                        // fields fall back to an empty string.
                        question.setLikes(jsonQuestion.optString("likes", "0"));
                        question.setIs_like(jsonQuestion.optString("is_like", "0"));
                        question.setFb_id(jsonQuestion.optString("fb_id"));
                        question.setLinkedin_public_url(jsonQuestion.optString("linkedin_public_url"));
                        question.setTwitter_public_url(jsonQuestion.optString("twitter_public_url"));
                        questions.add(question);
                    }
                    questionAdapter.notifyDataSetChanged();
                    // The box is emptied on every successful reply, including the first list load,
                    // so typed text stays only when a post fails.
                    etQuestion.setText("");
                }
            } catch (Exception e) {
                Toast.makeText(ScheduleQuestion.this, "Error occurred. Try again later.. ", Toast.LENGTH_SHORT).show();
            }
            // Runs after success and failure alike, so the label always matches whatever list is
            // kept: for example, a failed first load leaves it visible.
            tvNoQuestion.setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
