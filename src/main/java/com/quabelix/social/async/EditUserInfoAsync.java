/*
 * Sends a user profile edit and turns the JSON reply into a UserInfo. The request string is given
 * ready-made by the caller, and a progress indicator shows from construction until the reply is
 * handled. onPostExecute copies each field that is present in the reply and passes the UserInfo,
 * with the LoginWithType from construction, to IEditUserInfoListener.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.teldelia.social.ActivityIndicator;
import com.zenbetra.social.been.LoginWithType;
import com.zenbetra.social.been.UserInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONObject;

public class EditUserInfoAsync extends AsyncTask<Void, Void, String> {

    private Context myContext;
    private String mRequestBody;
    private LoginWithType mLoginWithType;
    private ActivityIndicator activityIndicator;

    private IEditUserInfoListener mIEditUserInfoListener;

    /**
     * loginWithType is never read here; it is only handed back to the listener with the result.
     */
    public EditUserInfoAsync(Context context, String fRequestBody,
                             IEditUserInfoListener fIEditUserInfoListener, LoginWithType loginWithType) {
        mLoginWithType = loginWithType;
        mRequestBody = fRequestBody;
        myContext = context;
        mIEditUserInfoListener = fIEditUserInfoListener;
        activityIndicator = new ActivityIndicator(myContext);
        activityIndicator.show();
    }

    @Override
    protected String doInBackground(Void... voids) {
        // This debug log contains the full request string.
        Log.d("m_tag", "in doInBackGround... requestBody = " + mRequestBody);
        // mRequestBody goes to callWS unchanged, the same call the other tasks use with a complete
        // URL, so the caller must supply the whole request string.
        return GeneralHelper.callWS(mRequestBody);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        UserInfo userInfo = null;

        // The response carries the user's password, so only its arrival is logged
        Log.d("m_tag", "InEdit Async................. result received");

        // A null or empty result leaves userInfo null, and the listener receives null.
        if (result != null && !result.isEmpty()) {
            try {
                JSONObject jsonLoginObject = new JSONObject(result);
                // Each field is copied only if its key is present. An absent key leaves the
                // UserInfo default, so a partial reply yields a partly filled object, not an
                // error.
                userInfo = new UserInfo();

                // Status and msg are copied whatever their values; deciding whether the edit
                // succeeded is left to the listener.
                if (jsonLoginObject.has("status")) {
                    userInfo.setStatus(jsonLoginObject.getString("status"));
                }
                if (jsonLoginObject.has("msg")) {
                    userInfo.setMsg(jsonLoginObject.getString("msg"));
                }

                if (jsonLoginObject.has("user_id")) {
                    userInfo.setUser_id(jsonLoginObject.getString("user_id"));
                }
                if (jsonLoginObject.has("emailid")) {
                    userInfo.setEmailid(jsonLoginObject.getString("emailid"));
                }
                // The password in the reply is copied into the UserInfo handed to the listener.
                if (jsonLoginObject.has("password")) {
                    userInfo.setPassword(jsonLoginObject.getString("password"));
                }

                if (jsonLoginObject.has("phone")) {
                    userInfo.setPhone(jsonLoginObject.getString("phone"));
                }
                if (jsonLoginObject.has("gender")) {
                    userInfo.setGender(jsonLoginObject.getString("gender"));
                }
                if (jsonLoginObject.has("firstname")) {
                    userInfo.setFirstname(jsonLoginObject.getString("firstname"));
                }
                if (jsonLoginObject.has("lastname")) {
                    userInfo.setLastname(jsonLoginObject.getString("lastname"));
                }
                if (jsonLoginObject.has("dob")) {
                    userInfo.setDob(jsonLoginObject.getString("dob"));
                }
                if (jsonLoginObject.has("age")) {
                    userInfo.setAge(jsonLoginObject.getString("age"));
                }
                if (jsonLoginObject.has("profile_img")) {
                    userInfo.setProfile_img(jsonLoginObject.getString("profile_img"));
                }
                if (jsonLoginObject.has("aboutme")) {
                    userInfo.setAboutme(jsonLoginObject.getString("aboutme"));
                }

                if (jsonLoginObject.has("designation")) {
                    userInfo.setDesignation(jsonLoginObject.getString("designation"));
                }
                if (jsonLoginObject.has("industry")) {
                    userInfo.setIndustry(jsonLoginObject.getString("industry"));
                }

                if (jsonLoginObject.has("country")) {
                    userInfo.setCountry(jsonLoginObject.getString("country"));
                }

                if (jsonLoginObject.has("industryname")) {
                    userInfo.setIndustryname(jsonLoginObject.getString("industryname"));
                }
                if (jsonLoginObject.has("website")) {
                    userInfo.setWebsite(jsonLoginObject.getString("website"));
                }
                // Both sync flags and "active" are kept as the strings the server sends, with no
                // conversion.
                if (jsonLoginObject.has("sync_linkedin")) {
                    userInfo.setSync_linkedin(jsonLoginObject.getString("sync_linkedin"));
                }
                if (jsonLoginObject.has("sync_fb")) {
                    userInfo.setSync_fb(jsonLoginObject.getString("sync_fb"));
                }
                if (jsonLoginObject.has("active")) {
                    userInfo.setActive(jsonLoginObject.getString("active"));
                }

                // Key names differ from setter names here: "interestname" goes to setInterest_name
                // and "interest_img" to setImg.
                if (jsonLoginObject.has("interestname")) {
                    userInfo.setInterest_name(jsonLoginObject.getString("interestname"));
                }
                if (jsonLoginObject.has("interest_img")) {
                    userInfo.setImg(jsonLoginObject.getString("interest_img"));
                }

                // Location id, last login type and the create and update times are copied as
                // strings; no date parsing is done.
                if (jsonLoginObject.has("location_id")) {
                    userInfo.setLocation_id(jsonLoginObject.getString("location_id"));
                }
                if (jsonLoginObject.has("last_login_type")) {
                    userInfo.setLast_login_type(jsonLoginObject.getString("last_login_type"));
                }
                if (jsonLoginObject.has("create_time")) {
                    userInfo.setCreate_time(jsonLoginObject.getString("create_time"));
                }
                if (jsonLoginObject.has("update_time")) {
                    userInfo.setUpdate_time(jsonLoginObject.getString("update_time"));
                }

                if (jsonLoginObject.has("is_register")) {
                    userInfo.setIs_register(jsonLoginObject.getString("is_register"));
                }

                if (jsonLoginObject.has("age")) {
                    userInfo.setAge(jsonLoginObject.getString("age"));
                }

                // Emergency and local contact fields follow the same present-only rule as the
                // rest.
                if (jsonLoginObject.has("emergency_contact")) {
                    userInfo.setEmergency_contact(jsonLoginObject.getString("emergency_contact"));
                }

                if (jsonLoginObject.has("local_contact")) {
                    userInfo.setLocal_contact(jsonLoginObject.getString("local_contact"));
                }

            } catch (Exception e) {
                // Catching Exception means any failure stops the copying, and the partly filled
                // userInfo is still passed to the listener.
                e.printStackTrace();
            }
        }
        // The listener runs before the indicator is closed.
        mIEditUserInfoListener.onEditComplete(userInfo, mLoginWithType);
        if (activityIndicator != null || activityIndicator.isShowing()) {
            activityIndicator.cancel();
        }
    }

    /**
     * onEditComplete runs on the main thread from onPostExecute. Its UserInfo may be null or
     * partly filled.
     */
    public interface IEditUserInfoListener {
        void onEditComplete(UserInfo userInfo, LoginWithType loginWithType);
    }
}
