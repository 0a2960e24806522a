/*
 * Fetches a user's profile on a worker thread from a URL that the caller builds completely,
 * including its parameters. On the main thread it copies every field of a successful reply into a
 * UserInfo and passes it to the listener. The listener call sits after the try block, so a parse
 * failure still reaches it, with null. Callers must check for null before reading any field.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.been.UserInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the user's saved profile (URL_FOR_GET_ALL_USER_INFO_EVENTAPP with {"user_id"}): the
 * listener gets it as a UserInfo, each missing field "", or null when nothing readable came back.
 */
public class GetUserAllInfoAsync extends AsyncTask<Void, Void, String> {

    private Context mContext;
    private String mRequestUrl;
    private IGetUserAllInfoLisener mIGetUserAllInfoLisener;

    public GetUserAllInfoAsync(Context context, String requestUrl, IGetUserAllInfoLisener iGetUserAllInfoLisener) {
        mContext = context;
        mRequestUrl = requestUrl;
        mIGetUserAllInfoLisener = iGetUserAllInfoLisener;
    }

    @Override
    protected String doInBackground(Void... voids) {
        return GeneralHelper.callWS(mRequestUrl);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Starts as null, so any path that skips the success branch reports null.
        UserInfo userInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optString returns "" for a missing status, so a reply without one counts as failure
            // without throwing.
            if (jsonObject.optString("status").equalsIgnoreCase("Success")) {
                userInfo = new UserInfo();
                // The status and message are copied too, so a returned bean always reports
                // "Success" in its status.
                userInfo.setStatus(jsonObject.optString("status"));
                userInfo.setMsg(jsonObject.optString("msg"));
                userInfo.setUser_id(jsonObject.optString("user_id"));
                userInfo.setFirstname(jsonObject.optString("firstname"));
                userInfo.setLastname(jsonObject.optString("lastname"));
                userInfo.setGender(jsonObject.optString("gender"));
                userInfo.setPhone(jsonObject.optString("phone"));
                userInfo.setEmailid(jsonObject.optString("emailid"));
                userInfo.setCountry(jsonObject.optString("country"));
                userInfo.setCity(jsonObject.optString("city"));
                userInfo.setIndustry(jsonObject.optString("industry"));
                userInfo.setIndustryname(jsonObject.optString("industryname"));
                userInfo.setDob(jsonObject.optString("dob"));
                userInfo.setAboutme(jsonObject.optString("aboutme"));
                userInfo.setDesignation(jsonObject.optString("designation"));
                userInfo.setOrganization(jsonObject.optString("organization"));
                userInfo.setAge(jsonObject.optString("age"));
                userInfo.setLocal_contact(jsonObject.optString("local_contact"));
                userInfo.setEmergency_contact(jsonObject.optString("emergency_contact"));
                userInfo.setInterest(jsonObject.optString("interest"));
                // The JSON key has no underscore ("interestname") while the setter does; renaming
                // either side breaks the mapping. "industryname" works the same way.
                userInfo.setInterest_name(jsonObject.optString("interestname"));
                userInfo.setWebsite(jsonObject.optString("website"));
                userInfo.setProfile_img(jsonObject.optString("profile_img"));
                // The flag is kept as the server's string and not converted to a boolean.
                userInfo.setIs_register(jsonObject.optString("is_register"));
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, because every field uses optString,
            // so after a parse failure userInfo is still null.
            e.printStackTrace();
        }
        mIGetUserAllInfoLisener.onGetUserALlInfoCompleted(userInfo);
    }

    public interface IGetUserAllInfoLisener {
        void onGetUserALlInfoCompleted(UserInfo userInfo);
    }
}
