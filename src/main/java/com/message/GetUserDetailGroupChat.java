/*
 * Fetches one user's profile details and delivers them to a listener as an AttendeeInfo. The
 * constructor shows a progress indicator. doInBackground passes the caller-built request body to
 * GeneralHelper.callWS. onPostExecute parses the reply on the UI thread and copies each profile
 * key into the AttendeeInfo, using empty strings for missing keys. It calls the listener and then
 * closes the indicator. The listener is skipped only when the reply string is empty.
 */
package com.message;

import android.content.Context;
import android.os.AsyncTask;

import com.teldelia.social.ActivityIndicator;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserDetailGroupChat extends AsyncTask<Void, Void, String>
{
    /**
     * Listener receiving the parsed attendee; it is called on the UI thread.
     */
    public interface IGetUserAllInfoLisener
    {
        public void onGetUserALlInfoCompleted(AttendeeInfo attendeeInfo);
    }

    private ActivityIndicator mActivityIndicator;
    private IGetUserAllInfoLisener mIGetUserAllInfoLisener;
    private String mRequestBody;
    private Context mContext;
    private GeneralHelper generalHelper;

    /**
     * The caller supplies the full request body; the indicator is shown immediately at
     * construction.
     */
    public GetUserDetailGroupChat(Context context, String requestBody, IGetUserAllInfoLisener iGetUserAllInfoLisener)
    {
        this.mIGetUserAllInfoLisener = iGetUserAllInfoLisener;
        this.mRequestBody = requestBody;
        this.mContext = context;
        this.mActivityIndicator = new ActivityIndicator(mContext);
        mActivityIndicator.show();
        generalHelper = new GeneralHelper(mContext);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... voids)
    {
        // The raw reply string is passed unchanged to onPostExecute, which does all parsing.
        return GeneralHelper.callWS(mRequestBody);
    }

    @Override
    protected void onPostExecute(String s)
    {
        // Created before parsing so the listener always gets an object. If status is not "Success"
        // or parsing fails early, its fields are simply left unset.
        AttendeeInfo attendeeInfo = new AttendeeInfo();

        // On an empty reply the listener is not called at all; only the indicator is closed.
        if (!s.isEmpty())
        {
            try
            {
                JSONObject jsonResponse = new JSONObject(s);

                // Success here is the text "Success", matched case-insensitively, rather than the
                // "200" code the other requests check.
                if (jsonResponse.has("status") && jsonResponse.getString("status").equalsIgnoreCase("Success"))
                {
                    if (jsonResponse.has("data"))
                    {
                        JSONObject mItemObj = jsonResponse.getJSONObject("data");

                        // The reply's "user_mongo_id" is stored as the attendee's _id.
                        if (mItemObj.has("user_mongo_id"))
                        {
                            attendeeInfo.set_id(mItemObj.getString("user_mongo_id"));
                        }
                        else
                        {
                            attendeeInfo.set_id("");
                        }

                        if (mItemObj.has("user_id"))
                        {
                            attendeeInfo.setUser_id(mItemObj.getString("user_id"));
                        }
                        else
                        {
                            attendeeInfo.setUser_id("");
                        }

                        if (mItemObj.has("firstname"))
                        {
                            attendeeInfo.setFirstname(mItemObj.getString("firstname"));
                        }
                        else
                        {
                            attendeeInfo.setFirstname("");
                        }

                        if (mItemObj.has("lastname"))
                        {
                            attendeeInfo.setLastname(mItemObj.getString("lastname"));
                        }
                        else
                        {
                            attendeeInfo.setLastname("");
                        }

                        if (mItemObj.has("aboutme"))
                        {
                            attendeeInfo.setAboutme(mItemObj.getString("aboutme"));
                        }
                        else
                        {
                            attendeeInfo.setAboutme("");
                        }

                        if (mItemObj.has("designation"))
                        {
                            attendeeInfo.setDesignation(mItemObj.getString("designation"));
                        }
                        else
                        {
                            attendeeInfo.setDesignation("");
                        }

                        if (mItemObj.has("organization"))
                        {
                            attendeeInfo.setOrganization(mItemObj.getString("organization"));
                        }
                        else
                        {
                            attendeeInfo.setOrganization("");
                        }

                        if (mItemObj.has("linkedin_public_url"))
                        {
                            attendeeInfo.setLinkedin_public_url(mItemObj.getString("linkedin_public_url"));
                        }
                        else
                        {
                            attendeeInfo.setLinkedin_public_url("");
                        }

                        if (mItemObj.has("fb_id"))
                        {
                            attendeeInfo.setFb_id(mItemObj.getString("fb_id"));
                        }
                        else
                        {
                            attendeeInfo.setFb_id("");
                        }

                        if (mItemObj.has("twitter_public_url"))
                        {
                            attendeeInfo.setTwitter_public_url(mItemObj.getString("twitter_public_url"));
                        }
                        else
                        {
                            attendeeInfo.setTwitter_public_url("");
                        }

                        if (mItemObj.has("profile_img"))
                        {
                            attendeeInfo.setProfile_img(mItemObj.getString("profile_img"));
                        }
                        else
                        {
                            attendeeInfo.setProfile_img("");
                        }

                        // These two fields never come from this reply and are always set to empty
                        // strings when data is present.
                        attendeeInfo.setCreate_time_mili("");
                        attendeeInfo.setIs_bookmark("");
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            // Reached even after a JSONException, so the listener can receive a partly filled
            // AttendeeInfo; it runs before the indicator is dismissed.
            mIGetUserAllInfoLisener.onGetUserALlInfoCompleted(attendeeInfo);
        }

        if (mActivityIndicator.isShowing())
        {
            mActivityIndicator.dismiss();
        }
    }
}
