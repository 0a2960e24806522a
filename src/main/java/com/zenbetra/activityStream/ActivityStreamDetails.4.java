package com.zenbetra.activityStream;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.teldelia.social.R;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.PollAnswerNewsFeed;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one activity-stream item; as the comment-delete callback target it hosts the poll
 * views that the async tasks below rebuild.
 */
public class ActivityStreamDetails extends AppCompatActivity implements RecyclerViewActivityStreamComment.UpdateCommentCountDelete {
    private Context context;
    private String feedId = "";

    private GeneralHelper generalHelper;

    private LinearLayout linearPollOptions;

    /**
     * Maps each rebuilt poll checkbox to its progress bar; entries are added on every rebuild and
     * never removed here, so old pairs stay alongside new ones.
     */
    private HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;

    private int perviouslyRadio;
    /**
     * Grows by one checkbox per option on each successful checkbox vote, since it is appended to
     * and never cleared here.
     */
    private ArrayList<AppCompatCheckBox> pollOptionCheck = new ArrayList<>();

    /**
     * Posts the free-text "other" answer of a poll. The radio button array handed to the
     * constructor is not stored, so it is always null inside the task.
     */
    private class PostVotePollRadioOtherAsync extends AsyncTask<String, String, String> {
        private String responseType, feedId, voted, previousOptionId, currentOptionId;
        private String isVoted, optionId;
        private Poll poll;
        private int position;
        private NumberProgressBar bnp;
        private AppCompatRadioButton appCompatRadioButton[];
        private EditText etOtherOption;
        private String valueOther;

        public PostVotePollRadioOtherAsync(Poll poll, String responseType, String feedId, String voted, String previousOptionId, String currentOptionId,
                                           String isVoted, int position, AppCompatRadioButton appCompatRadioButton[], NumberProgressBar bnp, String valueOther,
                                           EditText etOtherOption) {
            this.responseType = responseType;
            this.feedId = feedId;
            this.voted = voted;
            this.previousOptionId = previousOptionId;
            this.currentOptionId = currentOptionId;
            this.isVoted = isVoted;
            this.poll = poll;
            this.position = position;
            this.valueOther = valueOther;
            this.etOtherOption = etOtherOption;
            this.bnp = bnp;

        }

        @Override
        protected String doInBackground(String... strings) {
            String result = null;
            try {
                // Any exception leaves result null, which onPostExecute treats as "do nothing", so
                // a failed request shows no message.
                result = postVotePollRadioOther(responseType, feedId, voted, previousOptionId, currentOptionId, isVoted, valueOther);
            } catch (Exception e) {

            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            System.out.println("Something is happeninh hrere " + s);
            if (s == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(s);
                System.out.println("Something is radio response jsonObject " + jsonObject);
                // The status is compared as text, so both a numeric 200 and the string "200" count
                // as success.
                if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("200")) {
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    if (jsonData.has("value")) {
                        // The field is overwritten with the value echoed by the server, so what is
                        // shown is what was saved rather than what was typed.
                        etOtherOption.setText("" + jsonData.getString("value"));
                        Toast.makeText(context, "Response save successfully", Toast.LENGTH_LONG).show();

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Sends a checkbox poll vote or unvote, then rebuilds every option row from the poll model
     * with the server's new percentages.
     */
    private class PostVotePollCheckBox extends AsyncTask<String, String, String> {
        private String userId, responseType, feedId, voted, optionId;

        private Poll poll;
        private int position;
        private boolean check;

        public PostVotePollCheckBox(String responseType, String userId, String feedId, String optionId, String voted, Poll poll, int position, boolean check) {
            this.responseType = responseType;
            this.userId = userId;
            this.feedId = feedId;
            this.optionId = optionId;
            this.voted = voted;
            // optionId is assigned twice with the same argument; the second assignment has no
            // further effect.
            this.optionId = optionId;
            this.poll = poll;
            this.position = position;
            this.check = check;

        }

        @Override
        protected String doInBackground(String... strings) {
            String result = null;
            try {
                result = postVotePollCheckbox(responseType, userId, feedId, optionId, voted);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return result;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(s);
                System.out.println("Something is happening in check result -- " + jsonObject);
                if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("200")) {
                    // All option views are removed before the loop re-adds them, so the listeners
                    // and timers of the old rows lose their views.
                    linearPollOptions.removeAllViews();
                    for (int i = 0; i < poll.getPollAnsArray().size(); i++) {

                        if (jsonObject.has("data")) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            System.out.println("Something is radio response jsonData" + jsonData);
                            // Percentages arrive keyed by option id; an option whose id is missing
                            // keeps its previous percent string.
                            if (jsonData.has(((PollAnswerNewsFeed) poll.getPollAnsArray().get(i)).get_id())) {
                                System.out.println("Hahahaha came here");
                                ((PollAnswerNewsFeed) poll.getPollAnsArray().get(i)).setPercent(jsonData.getString(((PollAnswerNewsFeed) poll.getPollAnsArray().get(i)).get_id()));
                            }
                        }

                        // Only the option at position changes locally: its count moves by one and
                        // its voted flag follows the check. For example, a count of "4" becomes
                        // "5" on check and "3" on uncheck. A count that is not an integer throws
                        // NumberFormatException, which this catch block does not handle.
                        if (check) {
                            if (i == position) {
                                ((PollAnswerNewsFeed) poll.getPollAnsArray().get(position)).setCount(String.valueOf(Integer.parseInt(((PollAnswerNewsFeed) poll.getPollAnsArray().get(position)).getCount()) + 1));
                                ((PollAnswerNewsFeed) poll.getPollAnsArray().get(position)).setIsVoted("1");
                            }
                        } else {
                            if (i == position) {
                                ((PollAnswerNewsFeed) poll.getPollAnsArray().get(position)).setCount(String.valueOf(Integer.parseInt(((PollAnswerNewsFeed) poll.getPollAnsArray().get(position)).getCount()) - 1));
                                ((PollAnswerNewsFeed) poll.getPollAnsArray().get(position)).setIsVoted("0");
                            }
                        }

                        final AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(context);
                        appCompatCheckBox.setText(((PollAnswerNewsFeed) poll.getPollAnsArray().get(i)).getOption());
                        appCompatCheckBox.setTextColor(context.getResources().getColor(R.color.grey3));
                        // The view id is the option index, so ids repeat across polls but stay
                        // unique within this layout.
                        appCompatCheckBox.setId(i);
                        appCompatCheckBox.setTextSize(12);
                        // cbDrawable and poll_Colors are indexed by option, so a poll with more
                        // options than those arrays hold throws here.
                        appCompatCheckBox.setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
                        appCompatCheckBox.setPadding(dpToPx(10), 0, 0, 0);
                        final TextView textView = new TextView(context);
                        textView.setText("0%");
                        textView.setTextSize(12);
                        textView.setTextColor(context.getResources().getColor(R.color.grey3));
                        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                        // The checked state is set before the listener is attached; doing it
                        // afterwards would fire a fresh vote request for every voted option on
                        // each rebuild.
                        if (((PollAnswerNewsFeed) poll.getPollAnsArray().get(i)).getIsVoted().equalsIgnoreCase("1")) {
                            appCompatCheckBox.setChecked(true);
                        }


                        final int finalI1 = i;
                        appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    // Both branches send the same request with the response type
                                    // "CHECK" and voted "NO"; the only difference is the isChecked
                                    // flag, which decides whether the local count goes up or down
                                    // after success.
                                    if (InternetReachability.hasConnection(context))
                                        new PostVotePollCheckBox("CHECK", generalHelper.loadPreferences("logged_in_user_id"),
                                                poll.get_id(), ((PollAnswerNewsFeed) poll.getPollAnsArray().get(finalI1)).get_id(), "NO", poll, finalI1, isChecked).execute();
                                    else
                                        InternetReachability.showConnectionErrorMessage(context);
                                } else {
                                    if (InternetReachability.hasConnection(context))
                                        new PostVotePollCheckBox("CHECK", generalHelper.loadPreferences("logged_in_user_id"),
                                                poll.get_id(), ((PollAnswerNewsFeed) poll.getPollAnsArray().get(finalI1)).get_id(), "NO",
                                                poll, finalI1, isChecked).execute();
                                    else
                                        InternetReachability.showConnectionErrorMessage(context);
                                }
                            }
                        });

                        final NumberProgressBar bnp = new NumberProgressBar(context);
                        bnp.setMax(100);
                        bnp.setProgress(0);
                        bnp.setUnreachedBarHeight(dpToPx(2));
                        bnp.setReachedBarHeight(dpToPx(2));
                        bnp.setPadding(dpToPx(25), 0, 0, 0);
                        bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[i]));
                        bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                        bnp.setProgressTextVisibility(com.daimajia.numberprogressbar.NumberProgressBar.ProgressTextVisibility.Invisible);
                        bnp.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                        bnp.setVisibility(View.VISIBLE);

                        final int finalI = i;

                        bnp.setOnProgressBarListener(new OnProgressBarListener() {
                            @Override
                            public void onProgressChange(int current, int max) {
                                // The label shows the model's percent string rather than the bar
                                // value, so a fractional percent such as "33.3" appears unrounded.
                                textView.setText(((PollAnswerNewsFeed) poll.getPollAnsArray().get(finalI)).getPercent() + "%");
                            }
                        });

                        // Animates the bar towards the option's percentage, stopping once it is reached
                        final Timer timer = new Timer();
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                ((ActivityStreamDetails) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // The bar holds an integer and the percent is a float, so
                                        // a fractional percent never compares equal. For "33.3"
                                        // the bar is set to 33 and the test stays false, so the
                                        // timer never cancels and keeps firing every 50 ms.
                                        if (!(bnp.getProgress() == Float.parseFloat(((PollAnswerNewsFeed) poll.getPollAnsArray().get(finalI)).getPercent()))) {
                                            bnp.incrementProgressBy(1);
                                            // The line above increments by one, but this line then
                                            // jumps straight to the rounded target, so the bar
                                            // does not move in one-point steps.
                                            bnp.setProgress(Math.round(Float.parseFloat(((PollAnswerNewsFeed) poll.getPollAnsArray().get(finalI)).getPercent())));
                                            textView.setText(bnp.getProgress() + "%");
                                        } else {
                                            timer.cancel();
                                        }
                                    }
                                });

                            }
                        };
                        // Starts after 500 ms and then runs every 50 ms on a background Timer
                        // thread. The work is posted to the UI thread because views may only be
                        // touched there. The cast requires context to be this activity.
                        timer.schedule(timerTask, 500, 50);

                        pollOptionsRadioButtonAndProgressBarsCheck.put(appCompatCheckBox, bnp);


                        LinearLayout linearLayoutMain = new LinearLayout(context);
                        linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                        linearLayoutMain.setPadding(0, 5, 0, 0);


                        FrameLayout frameLayout = new FrameLayout(context);
                        frameLayout.setVisibility(View.VISIBLE);
                        frameLayout.addView(appCompatCheckBox);
                        frameLayout.addView(textView);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(5, 5, 5, 5);
                        frameLayout.setLayoutParams(params);
                        pollOptionCheck.add(appCompatCheckBox);

                        // Zero width with weight 10 makes the text field take the row space left
                        // by the SAVE label.
                        LinearLayout.LayoutParams paramsEdittext = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 10f);
                        final EditText etOtherOption = new EditText(context);

                        final TextView textViewDone = new TextView(context);
                        textViewDone.setText("SAVE");
                        textViewDone.setTextSize(12);
                        textViewDone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Saves the "other" text against the option at perviouslyRadio,
                                // not the row clicked. That index is not set within this class, so
                                // it is the field's default of 0 unless assigned elsewhere.
                                new PostVotePollRadioOtherAsync(poll, "CHECK", poll.get_id(), "YES", "", ((PollAnswerNewsFeed) poll.getPollAnsArray().get(perviouslyRadio)).get_id(), "", perviouslyRadio, null, bnp, etOtherOption.getText().toString().trim(), etOtherOption).execute();
                            }
                        });

                        LinearLayout linearLayout = new LinearLayout(context);

                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                        // Any value other than "1" hides the other-answer row. A null value throws
                        // here.
                        if (poll.getIsOtherOption().equalsIgnoreCase("1"))
                            linearLayout.setVisibility(View.VISIBLE);
                        else
                            linearLayout.setVisibility(View.GONE);

                        etOtherOption.setFocusableInTouchMode(true);
                        linearLayoutMain.addView(frameLayout);
                        linearLayoutMain.addView(bnp);
                        linearLayout.addView(etOtherOption, paramsEdittext);
                        linearLayout.addView(textViewDone);

                        // An other-answer row is built for every option, but only the last one is
                        // attached, so one free-text field appears under the list.
                        if(i == poll.getPollAnsArray().size()-1)
                        linearLayoutMain.addView(linearLayout);
                        linearPollOptions.addView(linearLayoutMain);


                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }




}
