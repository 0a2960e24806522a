package com.zenbetra.activityStream;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.teldelia.social.R;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.PollAnswerNewsFeed;
import com.zenbetra.activityStreamModels.Post;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityStreamDetails extends AppCompatActivity implements RecyclerViewActivityStreamComment.UpdateCommentCountDelete {

    private Post post;

    private NewsFeedLikeUpdate newsFeedLikeUpdate;

    /**
     * Used for updating comment
     */
    public interface NewsFeedCommentUpdate {
        void updateNewsFeedComment(Post post);
    }

    /**
     * Used for updating like list
     */
    public interface NewsFeedLikeUpdate {
        void updateNewsFeedLike(Post post, int position);
    }

    private int perviouslyRadio;

    private class PostVotePollRadioAsync extends AsyncTask<String, String, String> {
        private String optionId;
        private String responseType;
        private String feedId;
        private String voted;
        private String previousOptionId;
        private String currentOptionId;
        private String isVoted;
        private Poll poll;
        private int position;
        private AppCompatRadioButton[] appCompatRadioButton;
        private NumberProgressBar bnp;

        public PostVotePollRadioAsync(Poll poll, String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted, int position, AppCompatRadioButton[] appCompatRadioButton, NumberProgressBar bnp) {
            this.responseType = responseType;
            this.feedId = feedId;
            this.voted = voted;
            this.previousOptionId = previousOptionId;
            this.currentOptionId = currentOptionId;
            this.isVoted = isVoted;
            this.poll = poll;
            this.position = position;
            this.appCompatRadioButton = appCompatRadioButton;
            this.bnp = bnp;
        }

        @Override
        protected String doInBackground(String... params) {
            String response = null;
            try {
                response = postVotePollRadio(responseType, feedId, voted, previousOptionId, currentOptionId, isVoted);
            } catch (Exception e) {
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Something is happeninh hrere " + result);
            try {
                // A null result (from a swallowed exception in doInBackground) makes this
                // constructor throw JSONException, which the catch below only prints.
                JSONObject jsonObject = new JSONObject(result);
                System.out.println("Something is radio response jsonObject " + jsonObject);
                if (jsonObject.has("status")) {
                    // Status is compared as a string here, while the like task reads it with
                    // getInt; both accept a numeric 200 in the JSON.
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        /*
                         * Updating the Poll list
                         */
                        AppCompatRadioButton[] radioButton = new AppCompatRadioButton[poll.getPollAnsArray().size()];
                        // The whole option list is rebuilt from scratch, so every view, listener
                        // and timer below is recreated on each successful vote.
                        linearPollOptions.removeAllViews();
                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                            final int finalI = i;
                            if (jsonObject.has("data")) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                System.out.println("Something is radio response jsonData -- " + jsonData);
                                // Percentages are keyed in the response data by option id; an
                                // option whose id is absent keeps its previous percent.
                                if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                    System.out.println("Hahahaha came here");
                                    poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                                }
                            }

                            // Only the option at position gets its count raised by one and marked
                            // voted; every other option is cleared to "0", so at most one radio
                            // button ends up checked.
                            if (i == position) {
                                // getCount must hold a plain integer string; for example "4"
                                // becomes "5", while an empty or non-numeric count throws
                                // NumberFormatException, which the JSONException catch does not
                                // handle.
                                poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                                poll.getPollAnsArray().get(position).setIsVoted("1");

                            } else {
                                poll.getPollAnsArray().get(i).setIsVoted("0");
                            }


                            radioButton[i] = new AppCompatRadioButton(context);
                            radioButton[i].setText(poll.getPollAnsArray().get(i).getOption());
                            radioButton[i].setTextColor(context.getResources().getColor(R.color.grey3));
                            // The view id is the option index, which radioButtonSelection receives
                            // through buttonView.getId().
                            radioButton[i].setId(finalI);
                            radioButton[i].setTextSize(12);
                            // cbDrawable and poll_Colors are indexed by option position, so they
                            // need at least as many entries as the poll has options.
                            radioButton[i].setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
                            if (poll.getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                radioButton[i].setChecked(true);
                            } else {
                                radioButton[i].setChecked(false);
                            }
                            radioButton[i].setPadding(dpToPx(10), 0, 0, 0);

                            final TextView textView = new TextView(context);
                            textView.setText("0%");
                            textView.setTextSize(12);
                            textView.setTextColor(context.getResources().getColor(R.color.grey3));
                            textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);


                            // This local bnp shadows the field of the same name; the listeners
                            // below capture the one for this row.
                            final NumberProgressBar bnp = new NumberProgressBar(context);
                            bnp.setMax(100);
                            bnp.setProgress(0);
                            bnp.setUnreachedBarHeight((int) dpToPx(2));
                            bnp.setReachedBarHeight((int) dpToPx(2));
                            bnp.setPadding(dpToPx(25),0,0,0);
                            bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[finalI]));
                            bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                            bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                            bnp.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            bnp.setVisibility(View.VISIBLE);

                            bnp.setOnProgressBarListener(new OnProgressBarListener() {
                                @Override
                                public void onProgressChange(int current, int max) {
                                    textView.setText(poll.getPollAnsArray().get(finalI).getPercent() + "%");
                                }
                            });

                            // Each row gets its own Timer, which stops itself only once the bar's
                            // progress equals the parsed percent.
                            final Timer timer = new Timer();
                            TimerTask timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    ((ActivityStreamDetails) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // getPercent must parse as a float or the UI-thread
                                            // runnable throws. A fractional percent such as "33.3"
                                            // never equals the integer progress, so that row's
                                            // timer keeps running.
                                            if (bnp.getProgress() != Float.parseFloat(poll.getPollAnsArray().get(finalI).getPercent())) {
                                                bnp.incrementProgressBy(1);
                                                // The bar jumps to the rounded percent on the first
                                                // tick; the preceding increment by one is
                                                // overwritten immediately.
                                                bnp.setProgress(Math.round(Float.parseFloat(poll.getPollAnsArray().get(finalI).getPercent())));
                                            } else {
                                                timer.cancel();
                                            }
                                        }
                                    });


                                }
                            };
                            // The first tick comes after 500 ms and then every 50 ms.
                            timer.schedule(timerTask, 500, 50);
                            // The map links each new radio button to its bar; since the old
                            // buttons are never removed, entries from earlier rebuilds remain.
                            pollOptionsRadioButtonAndProgressBars.put(radioButton[i], bnp);
                            /**
                             * Frame layout and linearlayout for alignment
                             */
                            LinearLayout linearLayoutMain = new LinearLayout(context);
                            linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                            linearLayoutMain.setPadding(0, 5, 0, 0);

                            FrameLayout frameLayout = new FrameLayout(context);
                            frameLayout.setVisibility(View.VISIBLE);
                            frameLayout.addView(radioButton[i]);
                            frameLayout.addView(textView);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(5, 5, 5, 5);
                            frameLayout.setLayoutParams(params);
                            // pollOptions likewise keeps growing, because each rebuild appends
                            // without clearing.
                            pollOptions.add(radioButton[i]);
                            final EditText etOtherOption;
                            TextView tvDone;
                            LinearLayout linearOther;
                            etOtherOption = new EditText(context);
                            tvDone = new TextView(context);
                            linearOther = new LinearLayout(context);
                            etOtherOption.setHint("Other");
                            etOtherOption.setTextSize(12);
                            tvDone.setText("SAVE");
                            tvDone.setTextSize(12);
                            etOtherOption.setFocusableInTouchMode(true);
                            // Every row gets its own "Other" field prefilled with the poll's other
                            // answer, but only the last row's field is added to the layout.
                            etOtherOption.setText(poll.getOtherAnswer());
                            radioButton[i].setTag(i);
                            tvDone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The vote is sent only when a checked button's label is
                                    // exactly "Others"; it goes under the option at
                                    // perviouslyRadio, which must already be a valid index.
                                    for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                                        if (radioButton[i].getText().equals("Others") && radioButton[i].isChecked()) {
                                            new PostVotePollRadioOtherAsync(poll, "RADIO", poll.get_id(), "YES", "", poll.getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, radioButton, bnp, etOtherOption.getText().toString().trim(), etOtherOption).execute();
                                        }
                                    }
                                }
                            });


                            LinearLayout.LayoutParams paramsEdittext = new LinearLayout.LayoutParams(0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT, 10.0f);
                            linearOther.addView(etOtherOption, paramsEdittext);
                            linearOther.addView(tvDone);


                            radioButton[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    radioButtonSelection(poll, buttonView.getId(), isChecked, radioButton, bnp, etOtherOption.getText().toString().trim());
                                }
                            });
                            // The free-text row is attached only below the last option.
                            if (i == poll.getPollAnsArray().size() - 1) {
                                linearLayoutMain.addView(frameLayout);
                                linearLayoutMain.addView(bnp);
                                linearLayoutMain.addView(linearOther);
                            } else {
                                linearLayoutMain.addView(frameLayout);
                                linearLayoutMain.addView(bnp);
                            }


                            linearPollOptions.addView(linearLayoutMain);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private class PostLikeStatusFeed extends AsyncTask<String, String, String> {

        private String userId;
        private Post post;
        private String isLike;
        private ImageView imageView;

        public PostLikeStatusFeed(String userId, Post post, String isLike, ImageView imageView) {
            this.userId = userId;
            this.post = post;
            this.isLike = isLike;
            this.imageView = imageView;
        }

        @Override
        protected String doInBackground(String... params) {
            String response = null;
            try {
                response = postLikeStatusFeed(userId, post, isLike);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result means the request failed; the like state and click handling are then
            // left as they are.
            if (result != null) {
                System.out.println("Something is happening === "+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")) {
                        // The like result is accepted only on an integer status of 200; any other
                        // status skips the callback but still re-enables the icon.
                        if (jsonObject.getInt("status") == 200) {
                            // The icon is disabled while the result is dispatched and enabled
                            // again at the end, but only when a status key is present.
                            imageView.setClickable(false);
                            if (jsonObject.has("message")) {
                                if (jsonObject.getString("message").equalsIgnoreCase("LIKE")) {
                                    // Each post type branch makes the same callback; a post that
                                    // matches none of the flags is not reported.
                                    if (post.isDF()) {
                                        System.out.println("postionToUpdate ==" + postionToUpdate);
                                        if (newsFeedLikeUpdate != null) {
                                            // postionToUpdate starts at -1, and that value is
                                            // passed on unchanged if it has not been set.
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }

                                    } else if (post.isHasImg()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isSelfie()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isIntroduction()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isLink()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isPoll()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isVideo()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    }
                                } else {
                                    if (post.isDF()) {
                                        System.out.println("postionToUpdate ==" + postionToUpdate);
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isHasImg()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isSelfie()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isIntroduction()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isLink()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isPoll()) {
                                        // an unliked poll is not reported back
                                    } else if (post.isVideo()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    }


                                }
                            }
                        }
                        imageView.setClickable(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

private int postionToUpdate = -1;
private String feedId = "";

    private LinearLayout linearPollOptions;
    private ArrayList<AppCompatRadioButton> pollOptions;
    private HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
    private Context context;

}
