/*
 * Shows a list of quiz names read from a stored preference and, on a tap, opens
 * ExhibitionQuizActivity with that quiz's name and id. The activity also registers itself in a
 * static field as the callback for quiz answer selections. Each selection marks the answer as
 * responded in pollInfoList and keeps one pending entry per poll id in a shared JSONArray.
 * responseToPoll sends that array to the record-response endpoint and closes the activity on any
 * non-empty reply. PollAllListAsync fetches a poll list from the URL that requestBodyAllPoll
 * builds and refills pollInfoList through parsePollData.
 */
package com.teldelia.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.zenbetra.adapter.CustomAdapterForExhibitopnQuizList;
import com.zenbetra.social.been.PollAnswerInfo;
import com.zenbetra.social.been.PollInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizContestActivity extends AppCompatActivity implements CustomAdapterForExhibitopnQuizList.SendQuizSelectionDataInterface {

    /**
     * Parsed polls in list order; sendQuizSelection indexes it by adapter position, and
     * PollAllListAsync swaps in a new empty list before each parse.
     */
    List<PollInfo> pollInfoList = new ArrayList<>();
    private ListView lvPollAll;
    private LinearLayoutManager linearLayoutManager;
    private GeneralHelper generalHelper;
    CustomAdapterForExhibitopnQuizList customAdapterForExhibitopnQuizList;
    String event_id;

    private android.widget.Button btnSubmit;
    /**
     * Set to the newest instance in onCreate, so code outside this class reaches the selection
     * callback of whichever QuizContestActivity was created last.
     */
    public static CustomAdapterForExhibitopnQuizList.SendQuizSelectionDataInterface sendQuizSelectionDataInterface;
    /**
     * Pending answers, at most one object per pid (compared case-insensitively); sendQuizSelection
     * writes it and responseToPoll sends a snapshot of it.
     */
    private JSONArray jsonArray = new JSONArray();

    private boolean addORNot=true;

    /**
     * quizName and quizEventId are filled in step, so the same index gives a quiz's display name
     * and its id.
     */
    private List<String> quizName=new ArrayList<>();
    private List<String> quizEventId=new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_quiz_list);
        generalHelper = new GeneralHelper(this);
        // Registered before the layout setup so the static callback points at this instance as
        // early as possible.
        sendQuizSelectionDataInterface = this;

        //added for back button
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Color.parseColor throws IllegalArgumentException for a string it can't parse, so the
        // stored event_color must hold a colour string such as #RRGGBB.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        // Layout flags need API 16 and status bar colouring needs API 21; colour 0 is fully
        // transparent, and LAYOUT_FULLSCREEN lets content draw behind the status bar.
        if (Build.VERSION.SDK_INT >= 16) {

            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= 21) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(0);
            }
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        lvPollAll = (ListView) findViewById(R.id.lvPollsAll);
        linearLayoutManager = new LinearLayoutManager(this);
        btnSubmit = (android.widget.Button) findViewById(R.id.btnSubmit);
        // The quiz list takes no answers here, so the submit button stays hidden.
        btnSubmit.setVisibility(View.GONE);


        // Expected to hold a JSON array of objects, each with optional name and id keys.
        String quizData=generalHelper.loadPreferences(UtilityEventApp.QUIZ_DATA);

        try {
            // Shadows the field of the same name. If parsing fails, the JSONException is caught
            // below, so the list gets no adapter and no click listener.
            JSONArray jsonArray=new JSONArray(quizData);

            for (int i = 0; i <jsonArray.length() ; i++) {
                JSONObject jsonObject=jsonArray.getJSONObject(i);

                // A missing key adds an empty string so both lists keep the same length; for
                // example [{"name":"A","id":"7"},{"id":"9"}] gives quizName ["A",""] and
                // quizEventId ["7","9"].
                if(jsonObject.has("name"))
                {quizName.add(jsonObject.getString("name"));}
                else
                {quizName.add("");}

                if(jsonObject.has("id"))
                {quizEventId.add(jsonObject.getString("id"));}
                else
                {quizEventId.add("");}

            }


            ArrayAdapter<String> arrayAdapter;

            // The adapter is backed by quizName itself, so row i shows quizName.get(i).
            arrayAdapter = new ArrayAdapter<String>(this, R.layout.layout_textview, quizName);
            lvPollAll.setAdapter(arrayAdapter);

            lvPollAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // The clicked position i indexes both parallel lists, which is why they must
                    // stay aligned.
                    Intent intent=new Intent(QuizContestActivity.this,ExhibitionQuizActivity.class);
                    intent.putExtra("quizName",quizName.get(i));
                    intent.putExtra("quizEventId",quizEventId.get(i));
                    startActivity(intent);

                }
            });


            System.out.println("Something with json quiz -- "+jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity by default, so the following finish()
        // adds nothing in that case.
        super.onBackPressed();
        finish();
    }


    @Override
    public void sendQuizSelection(String answerId, String pollId, int position, int answerPosition) {
        if(pollInfoList.get(position)!=null && pollInfoList.get(position).getPollAnsArray() !=null && pollInfoList.get(position).getPollAnsArray().get(answerPosition)!=null){
            pollInfoList.get(position).getPollAnsArray().get(answerPosition).setResponded("1");
            customAdapterForExhibitopnQuizList.notifyItemChanged(position);
        }
        JSONObject jsonObject = new JSONObject();

        try {
            // replace any earlier answer to the same poll
            for (int i=0;i<jsonArray.length();i++)
            {
                // Every stored object has a pid because this method always puts one. Breaking
                // after the first match is enough since duplicates are never kept. For example,
                // answering poll "5" with "a1" and then "a2" leaves a single entry with theId "a2"
                // at the end of the array.
                if(jsonArray.getJSONObject(i).getString("pid").equalsIgnoreCase(pollId)){
                    jsonArray.remove(i);
                    break;

                }
            }
            // Each entry carries the user id so the array can be sent as-is by responseToPoll.
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            // event_id is the quiz's id, which ExhibitionQuizActivity sets from its extras.
            jsonObject.put("event_id",event_id);
            jsonObject.put("theId",answerId);
            jsonObject.put("pid",pollId);
            // Each entry is fixed to type radio, matching the one-answer-per-poll replacement
            // above.
            jsonObject.put("type","radio");
            jsonArray.put(jsonObject);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("Something with jsonArray - "+jsonArray);

    }


    /**
     * Copies each present key into a new PollInfo, leaving missing keys at their defaults, then
     * adds it to pollInfoList itself. After a successful add, the method returns a fresh empty
     * PollInfo rather than the parsed one. On a JSONException the partly filled object is not
     * added and is returned instead.
     */
    private PollInfo parsePollData(JSONObject jsonData) {
        PollInfo pollInfo = new PollInfo();

        try {
            if (jsonData.has("poll_id"))
                pollInfo.setPoll_id(jsonData.getString("poll_id"));

            if (jsonData.has("user_id"))
                pollInfo.setUser_id(jsonData.getString("user_id"));

            if (jsonData.has("firstname"))
                pollInfo.setFirstname(jsonData.getString("firstname"));

            if (jsonData.has("lastname"))
                pollInfo.setLastname(jsonData.getString("lastname"));

            if (jsonData.has("profile_img"))
                pollInfo.setProfile_img(jsonData.getString("profile_img"));

            if (jsonData.has("aboutme"))
                pollInfo.setAboutme(jsonData.getString("aboutme"));

            if (jsonData.has("linkedin_public_url"))
                pollInfo.setLinkedin_public_url(jsonData.getString("linkedin_public_url"));

            if (jsonData.has("fb_id"))
                pollInfo.setFb_id(jsonData.getString("fb_id"));

            if (jsonData.has("twitter_public_url"))
                pollInfo.setTwitter_public_url(jsonData.getString("twitter_public_url"));

            if (jsonData.has("create_time_mili"))
                pollInfo.setCreate_time_mili(jsonData.getString("create_time_mili"));

            if (jsonData.has("organization"))
                pollInfo.setOrganization(jsonData.getString("organization"));

            if (jsonData.has("designation"))
                pollInfo.setDesignation(jsonData.getString("designation"));

            if (jsonData.has("question"))
                pollInfo.setQuestion(jsonData.getString("question"));

            if (jsonData.has("instruction"))
                pollInfo.setInstruction(jsonData.getString("instruction"));

            if (jsonData.has("poll_type"))
                pollInfo.setPoll_type(jsonData.getString("poll_type"));

            if (jsonData.has("answer")) {
                // answers arrive as a Base64-encoded JSON array
                String stringAnswer = jsonData.getString("answer");

                byte[] dataFirst;
                String answer = "";

                try {
                    // Base64.decode throws IllegalArgumentException on malformed input, and only
                    // JSONException is caught around this block, so a bad answer string propagates
                    // out of the method.
                    dataFirst = Base64.decode(stringAnswer, Base64.DEFAULT);
                    answer = new String(dataFirst, "UTF-8");
                    System.out.println(answer);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // If decoding produced no text, answer stays empty and this constructor throws
                // JSONException; the outer catch then skips adding the poll.
                JSONArray jsonArray = new JSONArray(answer);
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jsonAns = jsonArray.getJSONObject(j);
                    // Called once per answer object; parcePollAnswers may hand back null, which is
                    // stored as it is.
                    pollInfo.setPollAnsInfo(parcePollAnswers(jsonAns));
                }
            }


            if (jsonData.has("vote_count"))
                pollInfo.setVote_count(jsonData.getString("vote_count"));

            if (jsonData.has("start_time"))
                pollInfo.setStart_time(jsonData.getString("start_time"));

            if (jsonData.has("end_time"))
                pollInfo.setEnd_time(jsonData.getString("end_time"));

            if (jsonData.has("did_vote"))
                pollInfo.setDid_vote(jsonData.getString("did_vote"));

            if (jsonData.has("totalAnswers"))
                pollInfo.setTotalAnswers(jsonData.getString("totalAnswers"));

            if (jsonData.has("is_bookmark"))
                pollInfo.setIs_bookmark(jsonData.getString("is_bookmark"));


            // Reached only when no key above failed, so pollInfoList holds only polls that parsed
            // completely.
            pollInfoList.add(pollInfo);
            pollInfo = new PollInfo();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return pollInfo;
    }


    /**
     * Copies each present key into a new PollAnswerInfo; any exception while reading turns the
     * result into null instead of a partial object.
     */
    public PollAnswerInfo parcePollAnswers(JSONObject jsonObject) {

        PollAnswerInfo pollAnswerInfo = null;
        try {
            pollAnswerInfo = new PollAnswerInfo();
            if (jsonObject.has("type"))
                pollAnswerInfo.setType(jsonObject.getString("type"));

            if (jsonObject.has("others"))
                pollAnswerInfo.setOthersOption(jsonObject.getString("others"));

            if (jsonObject.has("others_result"))
                pollAnswerInfo.setOthers_results(jsonObject.getString("others_result"));

            if (jsonObject.has("others_responded"))
                pollAnswerInfo.setOthers_responded(jsonObject.getString("others_responded"));

            if (jsonObject.has("others_response"))
                pollAnswerInfo.setOthers_response(jsonObject.getString("others_response"));

            if (jsonObject.has("id"))
                pollAnswerInfo.setIdAns(jsonObject.getString("id"));

            if (jsonObject.has("val"))
                pollAnswerInfo.setValAns(jsonObject.getString("val"));

            if (jsonObject.has("result"))
                pollAnswerInfo.setResult(jsonObject.getString("result"));

            if (jsonObject.has("responded"))
                pollAnswerInfo.setResponded(jsonObject.getString("responded"));

        } catch (Exception e) {
            pollAnswerInfo = null;
        }
        return pollAnswerInfo;

    }

    /**
     * Returns a full request URL rather than a body: the JSON
     * {"user_id":…,"event_id":…,"sort_order":"all"} is URI-encoded and appended to the polls-list
     * endpoint. The parameter shadows the field of the same name.
     */
    String requestBodyAllPoll(String event_id) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", event_id);
            jsonObject.put("sort_order", "all");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("in async, requestBody = " + jsonObject.toString());
        String requestBody = jsonObject.toString();
        return UtilityEventApp.URL_FOR_APGOS_POLLS_LIST + GeneralHelper.uriEncoding(requestBody);
    }

    /**
     * Builds and runs a one-off task that submits the pending answers. The indicator shows as soon
     * as the task is constructed, before it starts executing.
     */
    void responseToPoll() {

        class ResponseToPoll extends AsyncTask<Void, Void, String> {
            Context mContext;
            String url;
            private ActivityIndicatorStream activityIndicatorStream;

            public ResponseToPoll(Context context) {
                this.mContext = context;
                activityIndicatorStream = new ActivityIndicatorStream(mContext);
                activityIndicatorStream.show();

                JSONObject jsonObject = new JSONObject();
                try {
                    // Takes a snapshot of jsonArray on the UI thread, so selections made after
                    // this point are not sent. The array goes in as a string, which nests it as
                    // JSON text under "data".
                    jsonObject.put("data", "" + String.valueOf(jsonArray));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println("in async, requestBody = " + jsonObject.toString());
                url = UtilityEventApp.URL_FOR_RECORD_POLL_RESPONSE_GOS + GeneralHelper.uriEncoding(jsonObject.toString());
            }

            @Override
            protected String doInBackground(Void... arg0) {
                // Runs on the background thread; a null or empty result is handled in
                // onPostExecute.
                String stringResponse = GeneralHelper.callWS(url);
                return stringResponse;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null or empty response only dismisses the indicator and does not finish.
                if (result == null || result.isEmpty()) {
                    if (activityIndicatorStream.isShowing())
                        activityIndicatorStream.dismiss();
                } else {
                    System.out.println("result == " + result);

                    // Collects status, plus pid (defaulting to ""), type and event_id when status
                    // is Success, and msg from the reply.
                    JSONObject jsonObjectSocket = new JSONObject();
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        if (jsonObject.has("status")) {
                            jsonObjectSocket.put("status", jsonObject.getString("status"));
                            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                                if (jsonObject.has("pid"))
                                    jsonObjectSocket.put("pid", jsonObject.getString("pid"));
                                else
                                    jsonObjectSocket.put("pid", "");

                                if (jsonObject.has("type"))
                                    jsonObjectSocket.put("type", jsonObject.getString("type"));

                                if (jsonObject.has("event_id"))
                                    jsonObjectSocket.put("event_id", jsonObject.getString("event_id"));
                            }
                        }

                        if (jsonObject.has("msg")) {
                            jsonObjectSocket.put("msg", jsonObject.getString("msg"));
                            // The server message is shown whatever the status was.
                            Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (activityIndicatorStream.isShowing())
                        activityIndicatorStream.dismiss();

                    // Any non-empty reply closes the activity, including a failure status or a
                    // reply that isn't valid JSON.
                    finish();

                }
            }
        }

        ResponseToPoll responseToPollAsync = new ResponseToPoll(this);
        responseToPollAsync.execute();

    }


    /**
     * Despite its name, mRequestBody is passed straight to callWS, so it must be a complete URL
     * such as the one requestBodyAllPoll returns.
     */
    class PollAllListAsync extends AsyncTask<Void, Void, String> {
        private String mRequestBody;
        private Context context;
        private ActivityIndicator activityIndicator;


        public PollAllListAsync(Context mContext, String requestBody) {
            this.context = mContext;
            this.mRequestBody = requestBody;
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String stringResponse = GeneralHelper.callWS(mRequestBody);
            return stringResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A new list is assigned on every reply, so polls from an earlier load never mix with
            // this one.
            pollInfoList = new ArrayList<>();
            // A null or empty response hides the list and dismisses the indicator.
            if (result == null || result.isEmpty()) {
                lvPollAll.setVisibility(View.GONE);
                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    PollInfo pollInfo = new PollInfo();
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            lvPollAll.setVisibility(View.VISIBLE);
                            if (jsonObject.has("pollList")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("pollList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonData = jsonArray.getJSONObject(i);
                                    // The return value is discarded in effect, because
                                    // parsePollData adds each parsed poll to pollInfoList itself.
                                    pollInfo = parsePollData(jsonData);
                                }

                            }

                            // An empty result closes the activity and shows the server message; if
                            // msg is missing, getString throws, the catch below runs, and the
                            // indicator is still dismissed.
                            if (pollInfoList.isEmpty()) {
                                lvPollAll.setVisibility(View.GONE);
                                btnSubmit.setVisibility(View.GONE);
                                finish();
                                Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                            } else {

                                int index = linearLayoutManager.findFirstVisibleItemPosition();
                                View v = lvPollAll.getChildAt(0);
                                int top = (v == null) ? 0 : (v.getTop() - lvPollAll.getPaddingTop());
                            }

                        } else {
                            // A non-Success status only shows the message and leaves the list
                            // visible as it was.
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after a successful parse and also after a JSONException, so the indicator
                // never stays up on a non-empty reply.
                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            }
        }

    }
}
