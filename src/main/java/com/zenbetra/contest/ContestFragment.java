/*
 * Shows the contest menu: six cards and six table rows, one card and one row per contest kind, all
 * routed to one click handler. For selfie, picture, video and boomerang, the handler checks
 * connectivity and starts GetContestListAsync. Its background step calls postContestList to POST
 * the kind to the contest-list URL, and its UI step parses the JSON reply into ContestListModel
 * objects and opens ContestTypeSubCategoryListActivity with them. Quiz opens its own activity, and
 * puzzle opens CaseStudyActivity with a built URL. onCreateView must run first, since it creates
 * the HTTP client and the helper that the task uses.
 */
package com.zenbetra.contest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import com.teldelia.social.ActivityIndicator;
import com.teldelia.social.HomeActivity;
import com.teldelia.social.CaseStudyActivity;
import com.teldelia.social.QuizContestActivity;
import com.teldelia.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContestFragment extends Fragment implements View.OnClickListener{

    private CardView cardSelfie, cardPicture, cardVideo, cardBoomerang, cardPuzzle, cardQuiz;
    private TableRow tableSelfie, tablePicture, tableVideo, tableBoomerang, tablePuzzle, tableQuiz;
    private GeneralHelper generalHelper;
    /**
     * Created in onCreateView with a 30-second connect timeout and shared by every contest-list
     * request from this fragment.
     */
    private OkHttpClient client;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_contest_appc, container, false);
        // Needed so that onCreateOptionsMenu below is called, where the menu is cleared.
        setHasOptionsMenu(true);

        ((HomeActivity) getActivity()).getSupportActionBar().show();

        generalHelper = new GeneralHelper(getContext());
        client = new OkHttpClient();
        // newBuilder starts from the default client's settings and changes only the connect
        // timeout; the other timeouts keep the library defaults.
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();

        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        cardSelfie = (CardView) view.findViewById(R.id.cardSelfie);
        cardPicture = (CardView) view.findViewById(R.id.cardPicture);
        cardVideo = (CardView) view.findViewById(R.id.cardVideo);
        cardPuzzle = (CardView) view.findViewById(R.id.cardPuzzle);
        cardQuiz = (CardView) view.findViewById(R.id.cardQuiz);
        cardBoomerang = (CardView) view.findViewById(R.id.cardBoomerang);

        tableSelfie = (TableRow) view.findViewById(R.id.tableSelfie);
        tablePicture = (TableRow) view.findViewById(R.id.tablePicture);
        tableVideo = (TableRow) view.findViewById(R.id.tableVideo);
        tablePuzzle = (TableRow) view.findViewById(R.id.tablePuzzle);
        tableQuiz = (TableRow) view.findViewById(R.id.tableQuiz);
        tableBoomerang = (TableRow) view.findViewById(R.id.tableBoomerang);

        // Each card and its table row share this listener, so either one starts the same action in
        // onClick.
        cardSelfie.setOnClickListener(this);
        cardPicture.setOnClickListener(this);
        cardVideo.setOnClickListener(this);
        cardPuzzle.setOnClickListener(this);
        cardQuiz.setOnClickListener(this);
        cardBoomerang.setOnClickListener(this);

        tableSelfie.setOnClickListener(this);
        tablePicture.setOnClickListener(this);
        tableVideo.setOnClickListener(this);
        tablePuzzle.setOnClickListener(this);
        tableQuiz.setOnClickListener(this);
        tableBoomerang.setOnClickListener(this);

        // The root view must be focusable and focused to receive key events; without this the
        // back-key listener below would not fire.
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                boolean isBackTapped = false;

                // Only the release of the back key is handled, so one press acts once; the
                // key-down returns false and passes on.
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {

                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);

                    // After the activity switches to drawer item 0, the drawer's static selection
                    // is reset to 0 and its adapter refreshed, so the highlighted drawer row
                    // matches the screen now shown.
                    NavigationDrawerAdapter.selected_item = 0;

                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    // Returning true consumes the back release, so the default back handling does
                    // not also run.
                    isBackTapped = true;
                }

                return isBackTapped;
            }
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after the super call removes every item, including ones the activity added, so
        // this screen shows no options menu.
        menu.clear();
    }

    @Override
    public void onClick(View view) {

        // Cards and rows share one case per kind. Each of the four media kinds sends its
        // upper-case type name with feed type CONTEST; without a connection, only the error
        // message is shown.
        switch (view.getId()) {

            case R.id.cardSelfie:
            case R.id.tableSelfie:
                if (InternetReachability.hasConnection(getContext())) {

                    new GetContestListAsync(getContext(), "SELFIE", "CONTEST").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    InternetReachability.showConnectionErrorMessage(getContext());
                }

                break;
            case R.id.cardPicture:
            case R.id.tablePicture:
                if (InternetReachability.hasConnection(getContext())) {

                    new GetContestListAsync(getContext(), "PHOTO", "CONTEST").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    InternetReachability.showConnectionErrorMessage(getContext());
                }

                break;
            case R.id.cardVideo:
            case R.id.tableVideo:
                if (InternetReachability.hasConnection(getContext())) {

                    new GetContestListAsync(getContext(), "VIDEO", "CONTEST").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    InternetReachability.showConnectionErrorMessage(getContext());
                }

                break;
            case R.id.cardBoomerang:
            case R.id.tableBoomerang:
                if (InternetReachability.hasConnection(getContext())) {

                    new GetContestListAsync(getContext(), "BOOMERANG", "CONTEST").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    InternetReachability.showConnectionErrorMessage(getContext());
                }

                break;
            case R.id.cardQuiz:
            case R.id.tableQuiz:
                // The quiz starts without a connectivity check, unlike the other kinds.
                startActivity(new Intent(getActivity(), QuizContestActivity.class));
                break;
            case R.id.cardPuzzle:
            case R.id.tablePuzzle:
                if (InternetReachability.hasConnection(getContext())) {

                    Intent intent = new Intent(getActivity(), CaseStudyActivity.class);
                    System.out.println("Something with jigsaw link - " + "https://games.example/puzzle/list.php" + "?event_id=" + generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM) + "&id=" + generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
                    // The URL carries the stored event id and user key as query parameters and is
                    // passed as the url extra, with a fixed title.
                    intent.putExtra("url", "https://games.example/puzzle/list.php" + "?event_id=" + generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM) + "&id=" + generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
                    intent.putExtra("title", "Jigsaw Puzzle");
                    startActivity(intent);
                } else {
                    InternetReachability.showConnectionErrorMessage(getContext());
                }

                break;
        }
    }

    // to get list of contests
    private String postContestList(String strType1, String strType2) {

        // Runs on the AsyncTask's background thread, because execute() blocks until the server
        // replies. The empty default is returned when the call throws an IOException, and any
        // other exception also yields an empty string.
        String output = "";

        try {

            // Form fields: contestType is the kind, such as SELFIE; feedType is CONTEST for every
            // caller here; event_id comes from the stored preferences.
            RequestBody requestBody = new FormBody.Builder()
                    .add("contestType", strType1)
                    .add("feedType", strType2)
                    .add("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                    .build();

            Request request = new Request.Builder()
                    .url(UtilityEventApp.URL_CONTEST_LIST)
                    .post(requestBody)
                    .build();

            try {
                Response response = client.newCall(request).execute();
                // body().string() reads the whole reply into memory and closes it; the body is
                // returned whatever the HTTP status is, and the parser decides what it means.
                output = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            return "";
        }

        return output;
    }

    private class GetContestListAsync extends AsyncTask<String, String, String> {

        private Context mContext;
        /**
         * Shown in the constructor, so the indicator appears on the calling thread before the task
         * is queued; onPostExecute dismisses it.
         */
        private ActivityIndicator mActivityIndicator;
        private String contestType, feedType;

        public GetContestListAsync(Context context, String strType1, String strType2) {
            this.mContext = context;
            this.contestType = strType1;
            this.feedType = strType2;
            mActivityIndicator = new ActivityIndicator(context);
            mActivityIndicator.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The varargs parameters are not used; both values come from the constructor.
            return postContestList(contestType, feedType);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            System.out.println("Something with contest list -- " + result);

            ArrayList<ContestListModel> contestCategories = new ArrayList<>();

            try {

                // An empty result from postContestList makes this constructor throw JSONException,
                // which the catch below handles, leaving the list empty.
                JSONObject jsonObject = new JSONObject(result);

                // status is read as a string and compared case-insensitively with 200, and
                // getString turns a numeric 200 into the same text. Any other status, or a reply
                // without a data key, gives an empty list.
                if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("200")) {
                    if (jsonObject.has("data")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        // Each array element becomes one ContestListModel, and a missing field is
                        // stored as an empty string instead of being skipped.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObj = jsonArray.getJSONObject(i);

                            ContestListModel contestModel = new ContestListModel();

                            if (jsonObj.has("_id")) {
                                contestModel.set_id(jsonObj.getString("_id"));
                            } else {
                                contestModel.set_id("");
                            }

                            if (jsonObj.has("feedType")) {
                                contestModel.setFeedType(jsonObj.getString("feedType"));
                            } else {
                                contestModel.setFeedType("");
                            }

                            if (jsonObj.has("contestType")) {
                                contestModel.setContestType(jsonObj.getString("contestType"));
                            } else {
                                contestModel.setContestType("");
                            }

                            if (jsonObj.has("contestTitle")) {
                                contestModel.setContestTitle(jsonObj.getString("contestTitle"));
                            } else {
                                contestModel.setContestTitle("");
                            }

                            if (jsonObj.has("contestBanner")) {
                                contestModel.setContestBanner(jsonObj.getString("contestBanner"));
                            } else {
                                contestModel.setContestBanner("");
                            }

                            if (jsonObj.has("createdAt")) {
                                contestModel.setCreatedAt(jsonObj.getString("createdAt"));
                            } else {
                                contestModel.setCreatedAt("");
                            }

                            if (jsonObj.has("localCreatedAt")) {
                                contestModel.setLocalCreatedAt(jsonObj.getString("localCreatedAt"));
                            } else {
                                contestModel.setLocalCreatedAt("");
                            }

                            if (jsonObj.has("event_id")) {
                                contestModel.setEvent_id(jsonObj.getString("event_id"));
                            } else {
                                contestModel.setEvent_id("");
                            }

                            if (jsonObj.has("isActive")) {
                                // isActive is kept as a string as well; getString turns a JSON
                                // boolean into the text true or false.
                                contestModel.setIsActive(jsonObj.getString("isActive"));
                            } else {
                                contestModel.setIsActive("");
                            }

                            if (jsonObj.has("contestDesc")) {
                                contestModel.setContestDesc(jsonObj.getString("contestDesc"));
                            } else {
                                contestModel.setContestDesc("");
                            }

                            // Because the catch sits outside the loop, a JSONException part-way
                            // through keeps the models already added.
                            contestCategories.add(contestModel);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Checked first so that an indicator already closed is not dismissed a second time.
            if (mActivityIndicator.isShowing()) {
                mActivityIndicator.dismiss();
            }

            // The next screen opens even on error or with no data. It receives the requested
            // contestType, not the one in the response. It opens from the task's own context,
            // which stays set when the fragment has been detached meanwhile.
            Intent intent = new Intent(mContext, ContestTypeSubCategoryListActivity.class);
            intent.putExtra("contestType", contestType);
            // The list travels under the key contestCategory, which requires ContestListModel to
            // be Parcelable.
            intent.putParcelableArrayListExtra("contestCategory", contestCategories);
            mContext.startActivity(intent);
        }
    }
}
