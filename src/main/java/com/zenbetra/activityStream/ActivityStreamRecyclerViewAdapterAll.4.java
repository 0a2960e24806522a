package com.zenbetra.activityStream;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.Post;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feed adapter that sends likes and poll votes in the background and applies each server reply to
 * the shown Poll or Post before redrawing the list.
 */
public class ActivityStreamRecyclerViewAdapterAll extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterAll.ViewHolder> implements ActivityStreamDetails.NewsFeedLikeUpdate, ActivityStreamDetails.NewsFeedCommentUpdate {
    /**
     * May be null. Every use below checks for null first.
     */
    private ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount updateLikeCountAll;
    /**
     * Used without a null check after a radio vote reply is parsed, so it must be set before a
     * PostVotePollRadioAsync can finish.
     */
    private ActivityStreamRecyclerViewAdapterPolls.UpdateVotePollRadio updateVotePollRadio;
    private Activity activity;
    /**
     * Sends a single-choice (radio) poll vote. On success it moves this user's mark to the option
     * at position and refreshes the percentages.
     */
    private class PostVotePollRadioAsync extends AsyncTask<String, String, String> {
        private String responseType,feedId,voted,previousOptionId,isVoted,optionId, currentOptionId;
        private AppCompatRadioButton[] appCompatRadioButton;
        private Poll poll;
        private int position;
        private NumberProgressBar bnp;

        /**
         * position indexes poll.getPollAnsArray(), so it must be below that list's size.
         * appCompatRadioButton and bnp are only stored and are not read in this class.
         */
        public PostVotePollRadioAsync(Poll poll, String responseType,String feedId,String voted,String previousOptionId, String currentOptionId,String isVoted, int position, AppCompatRadioButton[] appCompatRadioButton, NumberProgressBar bnp) {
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
            // Stays null when the request throws, and onPostExecute then skips all updates.
            String response =null;
            try {
                response=postVotePollRadio(responseType,feedId,voted,previousOptionId,currentOptionId,isVoted);
            } catch (Exception e) {

            }



            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Something is happeninh hrere "+result);
            // A null result means no reply arrived, so the poll and the list are left untouched.
            if (result == null) {
                return;
            }
            // Only JSONException is caught here. A count that is not a decimal integer string
            // makes Integer.parseInt throw NumberFormatException, which this block does not catch.
            try {
                JSONObject jsonObject = new JSONObject(result);
                System.out.println("Something is radio response jsonObject "+jsonObject);
                if (jsonObject.has("status")) {
                    // The status is compared as text, so a numeric 200 and the string "200" both
                    // pass.
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        // Radio rule: only the option at position keeps isVoted "1" and every
                        // other option gets "0". Only the chosen count is raised. For example,
                        // count "4" becomes "5". Counts of other options stay as they were.
                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {

                            if (i == position) {
                                poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                                poll.getPollAnsArray().get(position).setIsVoted("1");
                            } else {
                                poll.getPollAnsArray().get(i).setIsVoted("0");
                            }
                        }

                        // "data" maps option ids to percentage strings. Options whose id is absent
                        // keep their old percent.
                        if (jsonObject.has("data")) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            System.out.println("Something is radio response jsonData"+jsonData);
                            for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                                // get_id() is used as the JSON key, so it must match the id the
                                // server sends.
                                if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                    System.out.println("Hahahaha came here");
                                    poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                                }
                            }
                        }
                    }


                }
                // This runs for any reply that parses as JSON, including a non-200 status. In that
                // case the poll is passed on unchanged. It throws if position is out of range.
                updateVotePollRadio.updateVotePollRadio(poll,poll.getPollAnsArray().get(position).get_id(),position,jsonObject);
                // Redraws every row, because the percentages of all options may have changed.
                notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Sends a radio vote for the free-text "other" option together with the typed text in
     * valueOther.
     */
    private class PostVotePollRadioOtherAsync extends AsyncTask<String, String, String> {
        private String responseType,feedId,voted,previousOptionId,isVoted,optionId, currentOptionId,valueOther;
        private AppCompatRadioButton[] appCompatRadioButton;
        private Poll poll;
        private int position;

        private NumberProgressBar bnp;
        private EditText etOtherOption;
        /**
         * The reply only writes back into etOtherOption. The poll's counts and percentages are not
         * changed here.
         */
        public PostVotePollRadioOtherAsync(Poll poll, String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted, int position, AppCompatRadioButton[] appCompatRadioButton, NumberProgressBar np, String valueOther, EditText etOtherOption) {
            this.responseType = responseType;
            this.feedId = feedId;
            this.voted = voted;
            this.previousOptionId = previousOptionId;
            this.currentOptionId = currentOptionId;
            this.isVoted = isVoted;
            this.poll = poll;
            this.position = position;
            this.valueOther = valueOther;
            this.appCompatRadioButton = appCompatRadioButton;
            this.etOtherOption = etOtherOption;
            this.bnp = np;
        }

        @Override
        protected String doInBackground(String... params) {
            String response =null;
            try {
                response=postVotePollRadioOther(responseType,feedId,voted,previousOptionId,currentOptionId,isVoted,valueOther);
            } catch (Exception e) {

            }



            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Something is happeninh hrere "+result);
            // No reply, so the text field keeps whatever the user typed.
            if (result == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                System.out.println("Something is radio response jsonObject "+jsonObject);
                if (jsonObject.has("status")) {
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        // getJSONObject throws when "data" is missing, so a 200 reply without data
                        // ends in the catch block with no toast.
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        if (jsonData.has("value")) {
                            // Shows the value the server stored rather than the typed text, so the
                            // field matches the server.
                            etOtherOption.setText(""+jsonData.getString("value"));
                            // activity is read here, so it must be set before the task finishes,
                            // or the toast has no context.
                            Toast.makeText(activity, "Response saved successfully", Toast.LENGTH_LONG).show();
                        }

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Sends a like or unlike for a feed post and, on success, passes the post on to
     * updateLikeCountAll for certain post kinds.
     */
    private class PostLikeStatusFeed extends AsyncTask<String, String, String> {
        private String userId,isLike;
        private Post post;
        private ImageView imageView;
        private int position;

        public PostLikeStatusFeed(String userId, Post post, String isLike, ImageView imageView, int position) {
            this.userId = userId;
            this.post = post;
            this.isLike = isLike;
            this.imageView = imageView;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... params) {
            String response =null;
            try {
                // isLike and position are passed as given. The request itself is made by
                // postLikeStatusFeed.
                response=postLikeStatusFeed(userId,post,isLike,position);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error",""+e);

            }



            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // A null result means the request threw or gave nothing, and the icon is left as it
            // was.
            if (result != null) {
                System.out.println("Something is happening === " + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.has("status")) {
                            // The status is read as an int here. A string "200" is also accepted,
                            // because org.json converts numeric strings.
                            if (jsonObject.getInt("status")==200){
                                // The icon stays unclickable while the reply is handled and is
                                // made clickable again at the end, once any "status" key is
                                // present.
                                imageView.setClickable(false);
                                if (jsonObject.has("message")) {
                                    // The server's "message" decides the branch: "LIKE" in any
                                    // letter case, or anything else. Both branches run the same
                                    // steps.
                                    if (jsonObject.getString("message").equalsIgnoreCase("LIKE")) {
                                        // DF posts never reach updateLikeCountAll. Only a selfie,
                                        // an image post, or a plain video post (not introduction,
                                        // link or poll) does, and the checks run in that order.
                                        if (!post.isDF()) {
                                            if (post.isSelfie()) {
                                                if (updateLikeCountAll!=null) {
                                                    updateLikeCountAll.updateBookmarkStatus(post);
                                                }
                                            } else if (post.isHasImg()) {
                                                if (updateLikeCountAll!=null) {
                                                    updateLikeCountAll.updateBookmarkStatus(post);
                                                }
                                            } else if (!post.isIntroduction() && !post.isLink() && !post.isPoll() && post.isVideo()) {
                                                if (updateLikeCountAll!=null) {
                                                    updateLikeCountAll.updateBookmarkStatus(post);
                                                }
                                            }
                                        }
                                        notifyDataSetChanged();


                                    } else {
                                        if (!post.isDF()) {
                                            if (post.isSelfie()) {
                                                if (updateLikeCountAll!=null) {
                                                    updateLikeCountAll.updateBookmarkStatus(post);
                                                }
                                            } else if (post.isHasImg()) {
                                                if (updateLikeCountAll!=null) {
                                                    updateLikeCountAll.updateBookmarkStatus(post);
                                                }
                                            } else if (!post.isIntroduction() && !post.isLink() && !post.isPoll() && post.isVideo()) {
                                                if (updateLikeCountAll!=null) {
                                                    updateLikeCountAll.updateBookmarkStatus(post);
                                                }
                                            }
                                        }
                                        notifyDataSetChanged();
                                    }
                                }
                            }
                            // Reached for any reply that has "status", whether or not it was 200.
                            imageView.setClickable(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


            }

        }

    }
    /**
     * Sends a multi-choice (checkbox) vote. check says whether the option at position is now
     * ticked (true) or unticked (false).
     */
    private class PostVotePollCheckBox extends AsyncTask<String, String, String> {
        private String responseType,userId,feedId,optionId,voted;
        private Poll poll;
        private int position;
        private boolean check;
        /**
         * Only responseType, userId, feedId, optionId and voted are sent. poll, position and check
         * are used only when the reply is applied.
         */
        public PostVotePollCheckBox(String responseType, String userId, String feedId, String optionId, String voted, Poll poll, int position, boolean check) {
            this.responseType = responseType;
            this.userId = userId;
            this.feedId = feedId;
            this.optionId = optionId;
            this.optionId = optionId;
            this.voted = voted;
            this.poll = poll;
            this.position = position;
            this.check = check;
        }

        @Override
        protected String doInBackground(String... params) {
            String response =null;
            try {
                response=postVotePollCheckbox(responseType,userId,feedId,optionId,voted);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error",""+e);
            }



            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                System.out.println("Something is happening in check result -- "+jsonObject);
                if (jsonObject.has("status")) {
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        // Checkbox rule: only the option at position changes, and the others keep
                        // their counts and marks. For example, count "3" becomes "4" when checked,
                        // or "2" when unchecked.
                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                            if (check) {

                                if (i == position) {
                                    poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                                    poll.getPollAnsArray().get(position).setIsVoted("1");
                                }
                            } else {
                                if (i == position) {
                                    poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) - 1));
                                    poll.getPollAnsArray().get(position).setIsVoted("0");
                                }
                            }
                        }
                        // Same percentage refresh as for radio votes. Each option's id is looked
                        // up in "data".
                        if (jsonObject.has("data")) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            System.out.println("Something is radio response jsonData"+jsonData);
                            for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                                if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                    System.out.println("Hahahaha came here");
                                    poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                                }
                            }
                        }
                    }


                }
                // Runs for any reply that parses, so the list also redraws after a non-200 status.
                notifyDataSetChanged();


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends a checkbox vote for the "other" option with the typed text in valueOther.
     */
    private class PostVotePollCheckBoxOther extends AsyncTask<String, String, String> {
        private String responseType,userId,feedId,optionId,voted,valueOther;
        private Poll poll;
        private int position;
        public PostVotePollCheckBoxOther(String responseType, String userId, String feedId, String optionId, String voted, Poll poll, int position, String valueOther) {
            this.responseType = responseType;
            this.userId = userId;
            this.feedId = feedId;
            this.optionId = optionId;
            this.optionId = optionId;
            this.voted = voted;
            this.poll = poll;
            this.position = position;
            this.valueOther = valueOther;
        }

        @Override
        protected String doInBackground(String... params) {
            String response =null;
            try {
                response=postVotePollCheckboxOther(responseType,userId,feedId,optionId,voted,valueOther);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error",""+e);
            }



            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                System.out.println("Something is happening in check result -- "+jsonObject);
                if (jsonObject.has("status")) {
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        // Unlike the plain checkbox task, this clears isVoted on every other
                        // option. Only the count at position is raised, by 1.
                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {

                            if (i == position) {
                                poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                                poll.getPollAnsArray().get(position).setIsVoted("1");
                            } else {
                                poll.getPollAnsArray().get(i).setIsVoted("0");

                            }
                        }
                        if (jsonObject.has("data")) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            System.out.println("Something is radio response jsonData"+jsonData);
                            for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                                if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                    System.out.println("Hahahaha came here");
                                    poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                                }
                            }
                        }
                    }


                }
                notifyDataSetChanged();


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Removes a checkbox vote. It uses the same request as PostVotePollCheckBox, and the server
     * tells the two apart only by the values passed in, such as voted.
     */
    private class PostVotePollUnCheckBox extends AsyncTask<String, String, String> {
        private String responseType,userId,feedId,optionId,voted;
        private Poll poll;
        private int position;
        public PostVotePollUnCheckBox(String responseType, String userId, String feedId, String optionId, String voted, Poll poll, int position) {
            this.responseType = responseType;
            this.userId = userId;
            this.feedId = feedId;
            this.optionId = optionId;
            this.optionId = optionId;
            this.voted = voted;
            this.poll = poll;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... params) {
            String response =null;
            try {
                response=postVotePollCheckbox(responseType,userId,feedId,optionId,voted);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error",""+e);
            }



            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                System.out.println("Something is happening in check result -- "+jsonObject);
                if (jsonObject.has("status")) {
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        // Only the option at position changes: its count drops by 1 (for example,
                        // "5" becomes "4") and isVoted becomes "0".
                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                            if (i == position) {
                                poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) - 1));
                                poll.getPollAnsArray().get(position).setIsVoted("0");
                            }
                        }
                        if (jsonObject.has("data")) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            System.out.println("Something is radio response jsonData"+jsonData);
                            for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                                if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                    System.out.println("Hahahaha came here");
                                    poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                                }
                            }
                        }
                    }


                }
                // Redraws all rows, because the percentages from "data" may have changed for every
                // option.
                notifyDataSetChanged();


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
