/*
 * Lists the question of every poll post in a plain ListView and opens the tapped poll on the
 * detail screen. Loading is a chain of GetPollsAsync tasks. Each task fetches one page, appends
 * its posts and then starts the task for the next page. polls and questions are parallel lists,
 * and the adapter, the click handler and deleteFeedPoll all index them the same way. The
 * constructor stores the fragment in a static field of TabFragmentPoll, which lets that class call
 * deleteFeedPoll.
 */
package com.zenbetra.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelia.social.R;
import com.zenbetra.activityStream.ActivityStreamDetails;
import com.zenbetra.activityStream.ActivityStreamRecyclerViewAdapterPolls;
import com.zenbetra.activityStream.TabFragmentAll;
import com.zenbetra.activityStream.TabFragmentPoll;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The "Polls" page of the feed: the questions of the feed's poll posts, all pages of them.
 * Tapping one opens it on the detail screen, where it is voted.
 */
public class PollsFragment extends Fragment implements ActivityStreamRecyclerViewAdapterPolls.DeleteFeedPoll {

    /**
     * questions.get(i) is always the question of polls.get(i), so every add or remove must change
     * both lists at the same index.
     */
    private ArrayList<Post> polls = new ArrayList<>();
    private ArrayList<String> questions = new ArrayList<>();
    /**
     * The adapter wraps the questions list itself, so changing that list and then calling
     * notifyDataSetChanged is enough to redraw.
     */
    private ArrayAdapter<String> adapter;
    private TextView tvNoPolls;
    private GeneralHelper generalHelper;

    public PollsFragment() {
        // Registers this instance as the static deletion callback, and the most recently
        // constructed fragment replaces any earlier one.
        TabFragmentPoll.deleteFeedPoll = this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_polls_feed, container, false);
        generalHelper = new GeneralHelper(getActivity());
        tvNoPolls = (TextView) view.findViewById(R.id.tvNoPolls);
        ListView listView = (ListView) view.findViewById(R.id.listViewPolls);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, questions);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent i = new Intent(getActivity(), ActivityStreamDetails.class);
                // The row position is also the index into polls, because both lists hold the same
                // order.
                i.putExtra("post", polls.get(position));
                i.putExtra("position", position);
                startActivity(i);
            }
        });
        // The fragment's fields outlive its view, so without this clearing a recreated view would
        // load page 1 again on top of the old posts.
        polls.clear();
        questions.clear();
        new GetPollsAsync(1).execute();
        return view;
    }

    @Override
    public void deleteFeedPoll(Post post, int position) {
        // Looks first for an equal object and then falls back to comparing poll ids, so a
        // different Post object for the same poll is still found. The loop stops at the first
        // match, and if nothing matches the lists stay unchanged.
        int index = polls.indexOf(post);
        for (int i = 0; index < 0 && i < polls.size(); i++) {
            if (polls.get(i).getPoll().get_id().equals(post.getPoll().get_id())) {
                index = i;
            }
        }
        if (index >= 0) {
            polls.remove(index);
            questions.remove(index);
            showPolls();
        }
    }

    private void showPolls() {
        // adapter and tvNoPolls are both set in onCreateView, so before that call there is nothing
        // to refresh.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            tvNoPolls.setVisibility(polls.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Loads one page of poll posts, then the next one until the last page.
     */
    private class GetPollsAsync extends AsyncTask<String, String, String> {

        private int page;

        GetPollsAsync(int page) {
            this.page = page;
        }

        @Override
        protected String doInBackground(String... params) {
            return TabFragmentAll.getFeedPage(generalHelper, "POLLS", page);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getInt("status") == 200) {
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        Post post = TabFragmentAll.parsePost(data.getJSONObject(i));
                        polls.add(post);
                        questions.add(post.getPoll().getPollQuestion());
                    }
                    // A missing totalPages defaults to the current page, which ends the chain. For
                    // example, with totalPages 3, page 1 starts page 2 and page 2 starts page 3.
                    // At page 3 the test 3 < 3 fails and loading stops. isAdded also ends the
                    // chain once the fragment is detached.
                    if (page < jsonObject.optInt("totalPages", page) && isAdded()) {
                        new GetPollsAsync(page + 1).execute();
                    }
                }
            } catch (Exception e) {
                // Any failure, such as malformed JSON, is only logged, and it also ends the chain
                // because the next page is never started.
                Log.e("Error", "" + e);
            }
            // Runs after success and after failure, so the empty label always matches the list.
            showPolls();
        }
    }
}
