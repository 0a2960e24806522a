/*
 * Fetches one page of users near a given position for the current event and turns the reply into
 * NearByUserListBean objects. The constructor can show a loading indicator and encodes the event
 * id, user id, latitude, longitude and page into the request URL. doInBackground performs the
 * call, and onPostExecute closes the indicator and parses the data array. Each item copies only
 * the fields present in its JSON. The listener gets the full list through onFetchList, and a null,
 * invalid, data-less or empty reply through onFailed.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.teldelia.social.ActivityIndicator;
import com.zenbetra.social.been.NearByUserListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class use for get list of user who are near by you.
 * The page parameter selects which page of the list is fetched.
 * Based on lat and long we will get near by user
 */

public class FetchNearByUserListAsync extends AsyncTask<Void, Void, String> {
    private GeneralHelper generalHelper;
    private Context mContext;
    private ActivityIndicator activityIndicator;
    private OnFetchNearByUserListListener mOnFetchNearbyListListener;
    /**
     * activityIndicator is created only when this is true, so this flag also guards the cancel
     * call in onPostExecute.
     */
    private boolean mIsProgressVisible;
    /**
     * Final because the URL is fixed once at construction; another page needs a new task.
     */
    private final String mUrl;
    /**
     * JSON key names read from each item of the data array; DATA names the array itself.
     */
    private final String DATA = "data",
            USER_ID = "user_id",
            FIRST_NAME = "firstname",
            LAST_NAME = "lastname",
            PROFILE_IMG = "profile_img",
            DESIGNATION = "designation",
            ORGANIZATION = "organization",
            ABOUT_ME = "aboutme";

    /**
     * lat, lon and currentPage go into the request as strings exactly as passed, so the caller
     * controls their format.
     */
    public FetchNearByUserListAsync(Context context, OnFetchNearByUserListListener mOnFetchNearbyListListener
            , boolean isProgressVisible, String userId, String lat, String lon, String currentPage) {
        this.mContext = context;
        generalHelper = new GeneralHelper(context);
        this.mIsProgressVisible = isProgressVisible;
        this.mOnFetchNearbyListListener = mOnFetchNearbyListListener;

        if (mIsProgressVisible) {
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.setCancelable(false);
            activityIndicator.show();
            activityIndicator.setMessageOnProgress("Loading");
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("user_id", userId);
            jsonObject.put("lat", lat);
            // The longitude is sent under the key long, not lon.
            jsonObject.put("long", lon);
            jsonObject.put("page", currentPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mUrl = UtilityEventApp.URL_FOR_FETCH_NEAR_BY_LIST + GeneralHelper.uriEncoding(jsonObject.toString());

        System.out.println("Final  Url===> " + mUrl);
    }

    @Override
    protected String doInBackground(Void... voids) {
        String strResponse = null;
        try {
            // Exceptions from the call are swallowed, leaving null, which onPostExecute treats as
            // a failure.
            strResponse = GeneralHelper.callWS(mUrl);
        } catch (Exception e) {
        }
        return strResponse;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        System.out.println("Result of Agenda===> " + result);
        // The indicator is closed before parsing, so it closes even when parsing throws.
        if (mIsProgressVisible)
            activityIndicator.cancel();

        ArrayList<NearByUserListBean> mArrayList = new ArrayList<>();

        try {
            if (result != null) {
                if (GeneralHelper.isJSONValid(result)) {
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject != null) {
                        if (jsonObject.has(DATA)) {
                            JSONArray jsonArray = jsonObject.getJSONArray(DATA);
                            if (jsonArray != null) {
                                // A page with zero users reports onFailed rather than onFetchList
                                // with an empty list.
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jObject = jsonArray.getJSONObject(i);
                                        NearByUserListBean item = new NearByUserListBean();
                                        // Each field is set only when its key exists; getString
                                        // turns a non-string value, such as a numeric user_id 42,
                                        // into the text "42".
                                        if (jObject.has(USER_ID)) {
                                            item.setUserId(jObject.getString(USER_ID));
                                        }

                                        if (jObject.has(FIRST_NAME)) {
                                            item.setFirstName(jObject.getString(FIRST_NAME));
                                        }

                                        if (jObject.has(LAST_NAME)) {
                                            item.setLastName(jObject.getString(LAST_NAME));
                                        }

                                        if (jObject.has(PROFILE_IMG)) {
                                            item.setProfileImg(jObject.getString(PROFILE_IMG));
                                        }

                                        if (jObject.has(DESIGNATION)) {
                                            item.setDesignation(jObject.getString(DESIGNATION));
                                        }

                                        if (jObject.has(ORGANIZATION)) {
                                            item.setOrganization(jObject.getString(ORGANIZATION));
                                        }

                                        if (jObject.has(ABOUT_ME)) {
                                            item.setAboutMe(jObject.getString(ABOUT_ME));
                                        }
                                        mArrayList.add(item);
                                    }
                                    // This is called only after every item has parsed; an entry
                                    // that is not an object throws before any list is delivered.
                                    mOnFetchNearbyListListener.onFetchList(mArrayList);
                                } else {
                                    mOnFetchNearbyListListener.onFailed();
                                }
                            } else {
                                mOnFetchNearbyListListener.onFailed();
                            }
                        } else {
                            mOnFetchNearbyListListener.onFailed();
                        }
                    } else {
                        mOnFetchNearbyListListener.onFailed();
                    }
                } else {
                    mOnFetchNearbyListListener.onFailed();
                }
            } else {
                mOnFetchNearbyListListener.onFailed();
            }
        } catch (Exception ex) {
            // Parsing errors and exceptions from the listener end here after the stack trace is
            // printed; no listener method is called from this block.
            ex.printStackTrace();
        }
    }

    /**
     * Both methods run on the main thread, after the indicator, if any, is closed.
     */
    public interface OnFetchNearByUserListListener {
        void onFetchList(List<NearByUserListBean> nearByUserListBeen);

        void onFailed();
    }
}
