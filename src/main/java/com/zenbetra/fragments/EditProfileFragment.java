/*
 * Shows the signed-in user's profile in a two-tab form and saves edits back to the server. When
 * the view is created, the form is filled first from the locally stored profile (CustomPreff) and
 * then overwritten by the GetUserAllInfoAsync response. The save menu item reads the fields back,
 * validates them and sends them with EditUserInfoAsync. On success the values are stored locally
 * and, if a new picture was cropped, the picture is uploaded with UploadImageAsync before
 * HomeActivity opens. Picture picking goes from a context menu to the camera or gallery, into one
 * shared temp file, then through CropImage and back to a decoded bitmap. Separate listeners turn
 * Twitter and LinkedIn logins into Base64 tokens and start SocialSincAsync.
 */
package com.zenbetra.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.teldelia.social.SelectIndustryActivity;
import com.teldelia.social.SelectInterestActivity;
import com.teldelia.social.SelectionActivity;
import com.teldelia.social.TextDrawable;
import com.teldelia.social.WebViewActivity;
import com.cropImage.CropImage;
import com.google.android.gcm.GCMRegistrar;
import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.google.code.linkedinapi.schema.Person;
import com.zenbetra.social.been.IndustryInfo;
import com.zenbetra.social.been.InterestInfo;
import com.zenbetra.social.been.LoginWithType;
import com.zenbetra.social.been.UploadImageInfo;
import com.zenbetra.social.been.UserInfo;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.CustomModel;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternalStorageContentProviderEventApp;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.ParceLinkedInQueryParamiter;
import com.zenbetra.social.helper.ParceTwitterQueryParamiter;
import com.zenbetra.social.helper.TwitterDBHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.social_detail.CustomPreff;
import com.zenbetra.social.social_detail.LinkedInPreff;
import com.quabelix.social.async.EditUserInfoAsync;
import com.quabelix.social.async.GetUserAllInfoAsync;
import com.quabelix.social.async.SocialSincAsync;
import com.quabelix.social.async.UploadImageAsync;
import com.linkedin.LinkedInAuthDialog;
import com.linkedin.LinkedInHelper;
import com.twitter.api.OnLoadFolloingFollowerFriendListioner;
import com.twitter.helper.ConstantValues;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import twitter4j.PagableResponseList;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Acts as the click listener for its own date, picker, tab and picture views; the spinner
 * selection callbacks it implements have empty bodies.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class EditProfileFragment extends Fragment implements View.OnClickListener, android.widget.AdapterView.OnItemSelectedListener {

    /**
     * Default shared preferences, opened in onCreateView and read by loginToTwitter.
     */
    private SharedPreferences sharedPreferences;
    private TwitterDBHelper twitterDBHelper;
    /**
     * Starts as a default instance from onCreateView; loginToTwitter replaces it with one built
     * from the app's consumer key and secret.
     */
    private Twitter twitter;
    /**
     * Filled by loginToTwitter; its authentication URL is what WebViewActivity is asked to load.
     */
    private RequestToken requestToken;
    public static final int WEBVIEW_REQUEST_CODE = 62;
    /**
     * Read in onContextItemSelected to choose between taking the picture at once and going through
     * the runtime permission check.
     */
    private boolean hasCameraPermission = false;
    private boolean selectingVideo = false;

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult so the camera
     * grant can be told apart from other requests.
     */
    private static final int MY_REQUEST_CODE_CAMERA = 0x0E1;

    private ScrollView scrollEdirProfile;

    private RelativeLayout relLayPersonal, relLayProfessional;
    private Button btnPersonal, btnProfessionl;
    /**
     * Working copies of the profile shared by every path: filled from CustomPreff, then from the
     * server response, overwritten from the fields in isAllValidationChecked, then sent by
     * getRequestBodyForEditUserInfo and written by saveAllUserInfoToPreff.
     */
    private String firstName = "", email = "", lastName = "";
    private String gender = "", phone = "";
    /**
     * Date of birth in epoch milliseconds; 0 means no date, and every reader treats 0 as unset
     * rather than as a real instant.
     */
    private long dobTimeMillies = 0;
    private String aboutMe = "", designation = "", age = "";
    private String local_number = "", emergency_contact = "";
    private String industry = "", industry_name = "", webSite = "";
    private String country = "", state = "", city = "", organization = "";
    /**
     * interests holds comma-joined interest ids and interestsName comma-and-space joined names,
     * both built from the interest picker result.
     */
    private String interests = "", interestsName = "", test = "";
    /**
     * Copied into gender at validation time, so gender is sent with whatever this holds then.
     */
    private String isGender = "";
    /**
     * LinkedIn OAuth pair read from the LIKEDIN_OAUTH preferences file in onCreateView.
     */
    private String token, tokenSecret;

    /**
     * Taken from HomeActivity.drawerFragment in onCreateView; null-checked before every
     * onProfileUpdate call.
     */
    private UpdateProfileInterface updateProfileInterface;
    private LinkedInHelper linkedInHelper;
    /**
     * Set from the server's is_register value after a save ("0" means true); it decides whether a
     * save completes registration and which picture form saveAllUserInfoToPreff stores.
     */
    private boolean isFirstTimeSignUp = false;
    private String profilePic = "";

    /**
     * Read from the activity intent's "from_class" extra; false when the extra is absent.
     */
    private boolean isFromRegisterActivity = false;
    /**
     * The current picture as decoded from mFileTemp; compressed for upload and handed to
     * CustomPreff on save. Stays null until a decode succeeds.
     */
    private Bitmap originalBitMap = null;
    /**
     * One temp_photo.jpg shared by the camera output, the gallery copy, the crop step and every
     * decode; it sits on external storage when that is mounted, otherwise in the app's files
     * directory.
     */
    private File mFileTemp;
    /**
     * Set only after a crop returns a path; when true, a successful save uploads the picture
     * before HomeActivity opens.
     */
    private boolean isImageSelectedAndChanged = false;
    /**
     * The hosting activity, assigned in onCreateView; the listener objects below use it, so they
     * must not run before the view is created.
     */
    Context mContext;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private ImageView ivProfilePicture, ivProfilePictureNA;

    private EditText etFirstName, etLastName, etEmail, etDate, etMonth, etYear, etAboutMe, etIndustry, etWebsite,
            etInterest, etCountry, etEmergencyContact, etLocalContact, etAge;

    private ImageView ivChangeDP;

    private ImageLoader imageLoader;
    private Typeface typeface;
    private String android_id = "";
    private GeneralHelper generalHelper;
    /**
     * Round initials avatar built when the server profile loads, shown when the user has no
     * picture name.
     */
    private TextDrawable drawable;

    String APP_ID = "YOUR_APP_ID";

    /**
     * Handles a loaded Twitter friend list: it rebuilds the access token from stored preferences,
     * saves it, starts the social sync and stores each friend. A null list does nothing at all.
     */
    private OnLoadFolloingFollowerFriendListioner onLoadFolloingFollowerFriendListioner =
            new OnLoadFolloingFollowerFriendListioner() {

        public void onLoadUserList(PagableResponseList<User> friendList) {
            if (friendList != null) {
                SharedPreferences sharedPreferences = PreferenceManager
                        .getDefaultSharedPreferences(mContext);
                String accessToken = sharedPreferences.getString(
                        ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, "");
                String accessTokenSecret = sharedPreferences.getString(
                        ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, "");
                // The user id is stored as a long; when it is missing the default 0 becomes the
                // string "0".
                String twiterUserUniqueId = sharedPreferences.getLong(
                        ConstantValues.PREFERENCE_TWITTER_LOGEDIN_USER_ID, 0) + "";
                String twiterScreenName = sharedPreferences.getString(
                        ConstantValues.PREFRENCE_TWITER_SCREEN_NAME, "");

                AppUtill.showLog("twiterUserUniqueId ===> " + twiterUserUniqueId);
                AppUtill.showLog("twiterUserUniqueId ===> " + twiterScreenName);
                usaerLoginPreferenceUtil.setTwitterLogin(true);
                // The helper joins token, secret, id and screen name into one query-style string,
                // which is then Base64 encoded; Base64.DEFAULT also wraps the output with line
                // breaks.
                ParceTwitterQueryParamiter parceTwitterQueryParamiter =
                        new ParceTwitterQueryParamiter("");
                String finalAccessToken =
                        parceTwitterQueryParamiter.getQueryPqramiter(accessToken, accessTokenSecret,
                                twiterUserUniqueId, twiterScreenName);
                finalAccessToken = Base64.encodeToString(finalAccessToken.getBytes(), Base64.DEFAULT);

                usaerLoginPreferenceUtil.setTwitterLogin(true);
                Toast.makeText(mContext, "You Have Successfully Connected With Twitter",
                        Toast.LENGTH_SHORT).show();

                // The encoded form is what gets stored, so later readers must decode it to get the
                // raw values.
                usaerLoginPreferenceUtil.saveTwitterSecretToken(finalAccessToken);

                new SocialSincAsync(mContext, finalAccessToken, twiterUserUniqueId, "",
                        "https://twitter.com/" + twiterScreenName, true,
                        SocialSincAsync.SyncSocialType.twitter).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);

                // An empty list skips the loop; otherwise each friend is inserted one record at a
                // time, in list order.
                if (friendList.size() != 0) {
                    for (int i = 0; i < friendList.size(); i++) {
                        twitterDBHelper.insertTwitterUserRecord(friendList.get(i));
                    }
                }
            }
        }
    };

    /**
     * Only the URI callback does work: the loaded callback URI goes to linkedInHelper to finish
     * authentication, which later reports back through loadPersonInformation. Both verify
     * callbacks are left empty.
     */
    private LinkedInAuthDialog.OnVerifyListener onVerifyListener = new LinkedInAuthDialog.OnVerifyListener() {

        @Override
        public void onVerify(String verifier, LinkedInRequestToken accessToken) {

        }

        @Override
        public void onVerify(String verifier) {

        }

        @Override
        public void onLoadedURI(Uri uri) {
            linkedInHelper.authenticationFinish(uri);
        }
    };

    /**
     * Result of the picture upload. A null result or null status does nothing; any status other
     * than "Success" shows the server message.
     */
    private UploadImageAsync.IImageUploadListener iImageUploadListener = new UploadImageAsync.IImageUploadListener() {

        @Override
        public void getResponse(UploadImageInfo uploadImageInfo) {
            if (uploadImageInfo != null) {

                if (uploadImageInfo.getStatus() != null) {

                    if (uploadImageInfo.getStatus().equals("Success")) {
                        // The new picture name is stored under logged_in_ser_profile only when the
                        // server returned a non-empty one, and the update listener is told only
                        // then.
                        if (uploadImageInfo.getProfile_img() != null && !uploadImageInfo.getProfile_img().isEmpty()) {
                            generalHelper.savePreferences("logged_in_ser_profile", uploadImageInfo.getProfile_img());
                            if (updateProfileInterface != null) {
                                updateProfileInterface.onProfileUpdate();
                            }
                        }

                        // HomeActivity opens on every successful upload, whether or not a picture
                        // name came back.
                        Intent i = new Intent(getActivity(), HomeActivity.class);
                        getActivity().startActivity(i);
                        // The email is taken from the text field as shown, trimmed, not from the
                        // email field value.
                        generalHelper.savePreferences("logged_in_email_id", etEmail.getText().toString()
                                .trim());

                    } else {
                        Toast.makeText(mContext, uploadImageInfo.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }

            }

        }

    };

    /**
     * Result of the profile save. It expects a non-null userInfo with a non-null status; a status
     * other than "Success" shows the server message.
     */
    private EditUserInfoAsync.IEditUserInfoListener iEditUserInfoListener = new EditUserInfoAsync.IEditUserInfoListener() {

        @Override
        public void onEditComplete(UserInfo userInfo, LoginWithType loginWithType) {

            if (userInfo.getStatus().equals("Success")) {

                if (userInfo.getProfile_img() != null
                        && !userInfo.getProfile_img().isEmpty()) {
                    generalHelper.savePreferences("logged_in_ser_profile",
                            userInfo.getProfile_img());

                }
                // Stores the edited values locally before any listener is told of the update.
                saveAllUserInfoToPreff();
                if (updateProfileInterface != null) {
                    updateProfileInterface.onProfileUpdate();
                }
                // Only the exact trimmed value "0" marks a first-time sign-up; a null or any other
                // value means registration is complete.
                if (userInfo.getIs_register() != null) {
                    if (userInfo.getIs_register().toString().trim().equals("0")) {
                        isFirstTimeSignUp = true;
                    } else {
                        isFirstTimeSignUp = false;
                    }
                } else {
                    isFirstTimeSignUp = false;
                }

                // For a completed registration: mark it so, store the values again, reset
                // HomeActivity.flag, then either upload the new picture (whose listener opens
                // HomeActivity) or open HomeActivity directly.
                if (!isFirstTimeSignUp) {
                    usaerLoginPreferenceUtil.saveRegisterCompleately(true);
                    saveAllUserInfoToPreff();
                    HomeActivity.flag = 0;
                    if (isImageSelectedAndChanged) {
                        // The upload is keyed by the stored logged_in_user_id, not by anything in
                        // this response.
                        uploadImageToServer(generalHelper.loadPreferences("logged_in_user_id"));
                    } else {
                        Intent i = new Intent(getActivity(), HomeActivity.class);
                        getActivity().startActivity(i);

                    }

                    if (updateProfileInterface != null) {
                        updateProfileInterface.onProfileUpdate();
                    }
                    Toast.makeText(mContext, "Details saved successfully !", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // A first-time sign-up stays marked incomplete and the user is asked to fill
                    // in all details.
                    usaerLoginPreferenceUtil.saveRegisterCompleately(false);
                    Toast.makeText(mContext, "Please Fill All Detail", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, userInfo.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Fills the form from the server profile. Each value replaces the one loaded from CustomPreff
     * in onCreateView, and the email is also saved to logged_in_email_id. A null result leaves the
     * form as it was.
     */
    private GetUserAllInfoAsync.IGetUserAllInfoLisener iGetUserAllInfoLisener = new GetUserAllInfoAsync.IGetUserAllInfoLisener() {

        @Override
        public void onGetUserALlInfoCompleted(UserInfo userInfo) {

            if (userInfo != null) {
                firstName = userInfo.getFirstname();
                lastName = userInfo.getLastname();
                gender = userInfo.getGender();
                phone = userInfo.getPhone();
                email = userInfo.getEmailid();
                generalHelper.savePreferences("logged_in_email_id", email);

                country = userInfo.getCountry();
                industry = userInfo.getIndustry();
                industry_name = userInfo.getIndustryname();

                try {
                    if (userInfo.getDob() != null
                            && !userInfo.getDob().equalsIgnoreCase("0000-00-00")) {
                        // The server date is parsed as yyyy-MM-dd in the device time zone; for
                        // example "2000-01-15" gives local midnight of that day, and the day field
                        // later shows "15".
                        dobTimeMillies = getMillisFromDate(userInfo.getDob(), "yyyy-MM-dd");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dobTimeMillies = 0;
                }

                // A date of birth that is missing, "0000-00-00" or unparsable leaves
                // dobTimeMillies at 0. The fields then show the DD/MM/YYYY placeholders.
                if (dobTimeMillies != 0) {
                    etDate.setText(getDateFromMillis(dobTimeMillies, "dd"));
                    etMonth.setText(getDateFromMillis(dobTimeMillies, "MM"));
                    etYear.setText(getDateFromMillis(dobTimeMillies, "yyyy"));
                } else {
                    etDate.setText("DD");
                    etMonth.setText("MM");
                    etYear.setText("YYYY");
                }

                try {
                    // An empty country or the literal text "null" is treated as no country; a null
                    // country throws here and jumps to the catch, so the industry colour below is
                    // skipped.
                    if (country.length() == 0 || country.trim().equalsIgnoreCase("null")) {
                        country = "";
                    }

                    // A non-empty country is read again from userInfo; an empty one becomes the
                    // "Select Country" prompt, which is then shown in the country field.
                    if (country != null && !country.isEmpty()) {
                        country = userInfo.getCountry();
                    } else {
                        country = "Select Country";
                    }

                    // A real industry name shows in black; otherwise the text turns gray and the
                    // industry id is cleared so an empty id is what gets sent on save.
                    if (industry_name != null && !industry_name.isEmpty()
                            && !industry_name.equalsIgnoreCase("null")) {
                        etIndustry.setTextColor(mContext.getResources().getColor(R.color.black));
                        etIndustry.setText(industry_name);

                    } else {
                        etIndustry.setTextColor(mContext.getResources().getColor(R.color.gray_font));
                        industry = "";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                city = userInfo.getCity();
                // The literal text "null" or an empty city is stored as an empty string.
                if (city.length() == 0 || city.trim().equalsIgnoreCase("null")) {
                    city = "";
                }

                aboutMe = userInfo.getAboutme();
                designation = userInfo.getDesignation();
                age = userInfo.getAge();
                organization = userInfo.getOrganization();
                local_number = userInfo.getLocal_contact();
                emergency_contact = userInfo.getEmergency_contact();
                generalHelper.savePreferences("organization", organization);
                interests = userInfo.getInterest();
                interestsName = userInfo.getInterest_name();
                webSite = userInfo.getWebsite();

                // The fields are filled after all the values above are settled, so the country
                // field shows either the real name or the prompt.
                etFirstName.setText(firstName);
                etLastName.setText(lastName);
                etEmail.setText(email);
                etCountry.setText(country);
                etAboutMe.setText(aboutMe);
                etAge.setText(age);
                etEmergencyContact.setText(emergency_contact);
                etLocalContact.setText(local_number);
                etInterest.setText(interestsName);
                etWebsite.setText(webSite);
                etIndustry.setText(industry_name);

                // Without a connection the avatar is left untouched and only the connection error
                // is shown.
                if (InternetReachability.hasConnection(mContext)) {
                    if (userInfo.getFirstname().equalsIgnoreCase("") && userInfo.getLastname().equalsIgnoreCase("")) {
                        // Initials come from the first letter of each non-empty name and are drawn
                        // in upper case, for example "ana" and "ray" give "AR"; with only one
                        // name, only its letter is used, and with neither the circle is blank.
                        drawable = TextDrawable.builder().beginConfig()
                                .textColor(Color.WHITE)
                                .useFont(typeface)
                                .fontSize(50)           /* size in px */
                                .toUpperCase().endConfig()
                                .buildRound("", Color.parseColor("#666666"));
                    } else if (userInfo.getFirstname().equalsIgnoreCase("") && !userInfo.getLastname().equalsIgnoreCase("")) {
                        drawable = TextDrawable.builder().beginConfig()
                                .textColor(Color.WHITE)
                                .useFont(typeface)
                                .fontSize(50)           /* size in px */
                                .toUpperCase().endConfig()
                                .buildRound(userInfo.getLastname().substring(0, 1), Color.parseColor("#666666"));
                    } else if (!userInfo.getFirstname().equalsIgnoreCase("") && userInfo.getLastname().equalsIgnoreCase("")) {
                        drawable = TextDrawable.builder().beginConfig()
                                .textColor(Color.WHITE)
                                .useFont(typeface)
                                .fontSize(50)           /* size in px */
                                .toUpperCase().endConfig()
                                .buildRound(userInfo.getFirstname().substring(0, 1), Color.parseColor("#666666"));
                    } else {
                        drawable = TextDrawable.builder().beginConfig()
                                .textColor(Color.WHITE)
                                .useFont(typeface)
                                .fontSize(50)           /* size in px */
                                .toUpperCase().endConfig()
                                .buildRound(userInfo.getFirstname().substring(0, 1) + userInfo.getLastname().substring(0, 1), Color.parseColor("#666666"));
                    }

                    // An empty picture name shows the initials view and hides the photo view;
                    // otherwise the photo is loaded from the download URL prefix plus the name,
                    // with the default picture while loading or on failure.
                    if (userInfo.getProfile_img().equalsIgnoreCase("")) {
                        ivProfilePictureNA.setVisibility(View.VISIBLE);
                        ivProfilePicture.setVisibility(View.GONE);

                        ivProfilePictureNA.setImageDrawable(drawable);
                    } else {
                        ivProfilePicture.setBackgroundResource(0);
                        imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE +
                                        userInfo.getProfile_img(),
                                ivProfilePicture, false, new ProgressBar(mContext), false,
                                R.drawable.default_profile_pic);
                    }
                } else {
                    InternetReachability.showConnectionErrorMessage(mContext);
                }
            }
        }
    };

    /**
     * Handles the LinkedIn profile once authentication finishes: it stores the profile fields,
     * records the member id, builds and saves the encoded token, starts the sync and sets the
     * LinkedIn login flag.
     */
    private LinkedInHelper.OnLoadPersonInformation loadPersonInformation = new LinkedInHelper.OnLoadPersonInformation() {

        @Override
        public void OnLoadPersonInfo(Person currentPerson) {

            mCurrentPerson = currentPerson;
            System.out.println("Get email address===> " + currentPerson.getEmailAddress());
            // The setters run in order inside one try; a null part such as a missing date of birth
            // throws, and the remaining setters are skipped while the token steps below still run.
            try {
                linkedInPreff.setFirstName(currentPerson.getFirstName());
                linkedInPreff.setLastName(currentPerson.getLastName());
                linkedInPreff.setEmail(currentPerson.getEmailAddress());
                linkedInPreff.setDateOfBirth(currentPerson.getDateOfBirth().toString());
                linkedInPreff.setIndustry(currentPerson.getIndustry());
                linkedInPreff.setInterests(currentPerson.getInterests());
                linkedInPreff.setLanguages(currentPerson.getLanguages().toString());
                linkedInPreff.setLocation(currentPerson.getLocation().toString());
                linkedInPreff.setMainAddress(currentPerson.getMainAddress());
                linkedInPreff.setPhoneNumber(currentPerson.getPhoneNumbers().toString());
                linkedInPreff.setSkills(currentPerson.getSkills().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            SharedPreferences prefLinkedIn =
                    mContext.getSharedPreferences("LIKEDIN_OAUTH", mContext.MODE_PRIVATE);
            // Both values default to null when LinkedIn has not stored them.
            String token = prefLinkedIn.getString("token", null);
            String tokenSecret = prefLinkedIn.getString("tokenSecret", null);

            SharedPreferences pref = mContext.getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE);

            // commit writes the member id synchronously before the sync task starts.
            pref.edit().putString("pref_user_linked_in_id", currentPerson.getId()).commit();

            ParceLinkedInQueryParamiter parceLinkedInQueryParamiter = new ParceLinkedInQueryParamiter("");
            // Unlike the Twitter token, the id and screen name slots are passed as empty strings
            // here.
            String finalAccessToken =
                    parceLinkedInQueryParamiter.getQueryPqramiter(token, tokenSecret, "", "");
            finalAccessToken = Base64.encodeToString(finalAccessToken.getBytes(), Base64.DEFAULT);
            Toast.makeText(mContext, "You Have Successfully Connected With LinkedIn",
                    Toast.LENGTH_SHORT).show();
            usaerLoginPreferenceUtil.saveLinkedInSecretToken(finalAccessToken);

            // The sync gets the encoded token, the member id and the public profile URL, with an
            // empty fourth argument.
            new SocialSincAsync(mContext, finalAccessToken, currentPerson.getId(),
                    currentPerson.getPublicProfileUrl(), "", true, SocialSincAsync.SyncSocialType.linkedIn)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            usaerLoginPreferenceUtil.setLinkedInLogin(true);
        }
    };
    private LinkedInPreff linkedInPreff;
    private Person mCurrentPerson;

    /**
     * Facebook connect result, registered on the CustomModel singleton in onCreateView; success
     * shows the returned message, failure shows a fixed message.
     */
    private CustomModel.OnSocialSyncFacebookConnectListener onSocialSyncFacebookConnectListener =
            new CustomModel.OnSocialSyncFacebookConnectListener() {

        @Override
        public void onSocialSyncFacebookConnect(boolean isConnectedSuccessFully, String message) {
            AppUtill.showLog("in FragmentEditProfile, onSocialSyncFacebookConnect, isConnectedSuccessFully = " + isConnectedSuccessFully);
            if (isConnectedSuccessFully) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "Problem occured while connecting with facebook", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Parses a date string in the given pattern with the device's default locale and time zone. A
     * ParseException is caught and 0 is returned, which callers read as no date.
     */
    private static long getMillisFromDate(String date, String format) {

        long millis = 0;
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            millis = formatter.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return millis;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Sets up the form, and the order matters: the helper and context come first, the views are
     * bound before getAndSetUserAllInfoFromPreff writes to them, and the server request is sent
     * last so its response overwrites the stored values.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_edit_profile, container, false);

        setHasOptionsMenu(true);
        // HomeActivity.drawerFragment must already exist when this view is created, or this line
        // throws.
        updateProfileInterface = HomeActivity.drawerFragment.updateProfileInterface;

        // Created before the action bar is styled, since the colour is read through it. The host
        // must be a HomeActivity, and event_color must be a string Color.parseColor accepts, or it
        // throws.
        generalHelper = new GeneralHelper(getActivity());

        ((HomeActivity) getActivity()).getSupportActionBar().show();
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(
                Color.parseColor(generalHelper.loadPreferences("event_color"))));

        mContext = getActivity();

        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the lower fields stay
        // reachable in the scroll view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Picks where temp_photo.jpg lives; getAndSetUserAllInfoFromPreff repeats the same choice
        // before decoding it.
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp =
                    new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            mFileTemp = new File(mContext.getFilesDir(), "temp_photo.jpg");
        }

        usaerLoginPreferenceUtil =
                new UsaerLoginPreferenceUtil(mContext);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        // The Facebook connect result will reach this fragment through the listener registered on
        // the shared CustomModel.
        CustomModel customModel = CustomModel.getInstance();
        customModel.setOnSocialSyncFacebookConnetListener(onSocialSyncFacebookConnectListener);

        imageLoader = new ImageLoader(mContext);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        twitter = new TwitterFactory().getInstance();
        android_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (getActivity().getIntent().getExtras() != null) {
            isFromRegisterActivity =
                    getActivity().getIntent().getExtras().getBoolean("from_class");
            System.out.println("isFromRegister = " + isFromRegisterActivity);
            Log.d("m_tag", "isFromRegister = " + isFromRegisterActivity);
        }

        linkedInPreff = new LinkedInPreff(mContext);
        // LinkedIn tokens are read once here; loadPersonInformation reads the same file again when
        // it runs.
        SharedPreferences pref =
                getActivity().getSharedPreferences("LIKEDIN_OAUTH", getActivity().MODE_PRIVATE);
        token = pref.getString("token", null);
        tokenSecret = pref.getString("tokenSecret", null);

        // The helper reports the callback URI through onVerifyListener and the loaded profile
        // through loadPersonInformation.
        linkedInHelper = new LinkedInHelper(mContext, onVerifyListener);
        linkedInHelper.setOnOnLoadPersonInformationListioner(loadPersonInformation);

        // The root view must be focusable to receive key events at all. Acting only on ACTION_UP
        // shows one dialog per back press instead of one for the down event and one for the up
        // event; returning true consumes the press.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(getActivity(),R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Are you sure you want to exit");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            // Confirming finishes the whole host activity, not only this fragment.
                            getActivity().finish();
                        }
                    });
                    builder.setNegativeButton("Cancel", null);
                    builder.show();
                    return true;
                }
                return false;
            }
        });

        etFirstName = (EditText) view.findViewById(R.id.etFirstName);
        etLastName = (EditText) view.findViewById(R.id.etLastName);
        etEmail = (EditText) view.findViewById(R.id.etUserEmail);
        etDate = (EditText) view.findViewById(R.id.etUserDate);
        etMonth = (EditText) view.findViewById(R.id.etUserMonth);
        etYear = (EditText) view.findViewById(R.id.etUserYYYY);
        etCountry = (EditText) view.findViewById(R.id.etUsercountry);
        etAboutMe = (EditText) view.findViewById(R.id.etAboutMe);
        etAge = (EditText) view.findViewById(R.id.etAge);
        etEmergencyContact = (EditText) view.findViewById(R.id.etEmergencyContact);
        etLocalContact = (EditText) view.findViewById(R.id.etLocalContact);
        etIndustry = (EditText) view.findViewById(R.id.etUserIndustry);
        etWebsite = (EditText) view.findViewById(R.id.etUserWebsite);
        etInterest = (EditText) view.findViewById(R.id.etUserInterest);

        btnPersonal = (Button) view.findViewById(R.id.btnPersonalInfo);
        btnProfessionl = (Button) view.findViewById(R.id.btnProfessionalInfo);

        ivProfilePicture = (ImageView) view.findViewById(R.id.ivUserProfile);
        ivProfilePictureNA = (ImageView) view.findViewById(R.id.ivUserProfileNA);
        ivChangeDP = (ImageView) view.findViewById(R.id.ivChangeDP);

        relLayPersonal = (RelativeLayout) view.findViewById(R.id.relLayPersonal);
        relLayProfessional = (RelativeLayout) view.findViewById(R.id.relLayProfessional);

        etFirstName.setTypeface(typeface);
        etLastName.setTypeface(typeface);
        etEmail.setTypeface(typeface);
        etDate.setTypeface(typeface);
        etMonth.setTypeface(typeface);
        etYear.setTypeface(typeface);
        etCountry.setTypeface(typeface);
        etAboutMe.setTypeface(typeface);
        etLocalContact.setTypeface(typeface);
        etEmergencyContact.setTypeface(typeface);
        etAge.setTypeface(typeface);
        etIndustry.setTypeface(typeface);
        etWebsite.setTypeface(typeface);
        etInterest.setTypeface(typeface);

        // Starts on the personal tab. The selected button takes button_bottom_selected as its
        // background and button_bottom_unselected as its text colour, and the other button takes
        // the reverse, so the two swap colours.
        relLayPersonal.setVisibility(View.VISIBLE);
        relLayProfessional.setVisibility(View.GONE);
        btnPersonal.setBackground(getResources().getDrawable(R.color.button_bottom_selected));
        btnPersonal.setTextColor(getResources().getColor(R.color.button_bottom_unselected));

        btnProfessionl.setBackground(getResources().getDrawable(R.color.button_bottom_unselected));
        btnProfessionl.setTextColor(getResources().getColor(R.color.button_bottom_selected));

        // All three date parts open the same picker, which sets all three at once.
        etDate.setOnClickListener(this);
        etMonth.setOnClickListener(this);
        etYear.setOnClickListener(this);

        btnPersonal.setOnClickListener(this);
        btnProfessionl.setOnClickListener(this);
        etCountry.setOnClickListener(this);
        etIndustry.setOnClickListener(this);

        etInterest.setOnClickListener(this);
        ivProfilePicture.setOnClickListener(this);
        ivChangeDP.setOnClickListener(this);

        // Stored values show at once; the server response filled in later replaces them.
        getAndSetUserAllInfoFromPreff();

        if (InternetReachability.hasConnection(mContext)) {

            // The request URL carries the user id, as built by getRequestBodyForGetUserAllInfo.
            new GetUserAllInfoAsync(mContext, getRequestBodyForGetUserAllInfo(),
                    iGetUserAllInfoLisener)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            InternetReachability.showConnectionErrorMessage(mContext);
        }

        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items added by the activity so only the edit-profile menu shows, inflated with
        // the activity's inflater.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.editprofile_menu, menu);
    }

    /**
     * Save runs three gates in order: connection, then validation (which shows its own message),
     * then the save request. The item counts as handled even when a gate stops it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.save_editprofile:

                if (InternetReachability.hasConnection(mContext)) {
                    if (isAllValidationChecked()) {
                        new EditUserInfoAsync(mContext, getRequestBodyForEditUserInfo(),
                                iEditUserInfoListener, LoginWithType.custom).executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } else {
                    InternetReachability.showConnectionErrorMessage(mContext);
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * From API 23 the camera needs a runtime grant: when it is granted the picture is taken at
     * once, otherwise the request is made and onRequestPermissionsResult continues. Below 23 the
     * install-time grant is assumed.
     */
    public void checksCameraPermission() {
        if (Build.VERSION.SDK_INT >= 23) {

            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_REQUEST_CODE_CAMERA);
            } else {
                takePicture();
            }
        } else {
            isHasCameraPermission = true;
            takePicture();
        }
    }

    /**
     * Records the latest camera grant result; set by checksCameraPermission and
     * onRequestPermissionsResult.
     */
    private boolean isHasCameraPermission;

    /**
     * A denied camera request ends here without starting the camera and without any message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_REQUEST_CODE_CAMERA:

                // An interrupted request delivers empty results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isHasCameraPermission = true;
                } else {
                    isHasCameraPermission = false;
                }

                if (isHasCameraPermission) {
                    takePicture();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Starts Twitter sign-in: builds a client from the app's consumer key and secret, fetches a
     * request token for the callback URL, then opens its authentication URL in WebViewActivity
     * with WEBVIEW_REQUEST_CODE. Fetching the token is a network call, so it is run from
     * CheckLoginTask.doInBackground.
     */
    private void loginToTwitter() {

        // The stored login flag is read but not used; login always proceeds
        sharedPreferences.getBoolean(ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN, false);
        boolean isLoggedIn = false;

        if (!isLoggedIn) {
            ConfigurationBuilder builder = new ConfigurationBuilder();
            builder.setOAuthConsumerKey(ConstantValues.TWITTER_CONSUMER_KEY);
            builder.setOAuthConsumerSecret(ConstantValues.TWITTER_CONSUMER_SECRET);

            Configuration configuration = builder.build();

            TwitterFactory factory = new TwitterFactory(configuration);
            twitter = factory.getInstance();

            try {
                requestToken =
                        twitter.getOAuthRequestToken(ConstantValues.TWITTER_CALLBACK_URL);
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra(WebViewActivity.EXTRA_URL, requestToken.getAuthenticationURL());
                startActivityForResult(intent, WEBVIEW_REQUEST_CODE);
            } catch (TwitterException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the form from CustomPreff. The views must already be bound. Everything is in one try,
     * so an exception part way leaves the later fields unfilled and is only printed.
     */
    private void getAndSetUserAllInfoFromPreff() {
        try {
            CustomPreff appPreff = new CustomPreff(mContext);
            firstName = appPreff.getFirstName();
            lastName = appPreff.getLastName();
            email = appPreff.getEmail();
            gender = appPreff.getGender();

            city = appPreff.getCity();
            state = appPreff.getState();
            country = appPreff.getCountry();
            aboutMe = appPreff.getAboutMe();
            industry = appPreff.getIndustry();
            industry_name = appPreff.getIndustryName();

            interests = appPreff.getInterests();
            interestsName = appPreff.getInterestsName();
            designation = appPreff.getDesignation();
            organization = appPreff.getOrganization();
            generalHelper.savePreferences("organization", organization);
            webSite = appPreff.getWebSite();
            // This local value feeds only the image display below; the profilePic field is not
            // changed.
            String profilePic = appPreff.getProfileImageFB();
            etFirstName.setText(firstName);
            etLastName.setText(lastName);
            etEmail.setText(appPreff.getEmail());
            etCountry.setText(country);
            etInterest.setText(interestsName);
            // Capitalises the first letter, for example "loves hiking" becomes "Loves hiking"; the
            // empty check is needed because substring(0, 1) throws on an empty string.
            String upperString = aboutMe.isEmpty() ? aboutMe
                    : aboutMe.substring(0, 1).toUpperCase() + aboutMe.substring(1);
            etAboutMe.setText(upperString);
            // Age and the two contact numbers are not read from appPreff in this method, so they
            // show whatever the fields hold, the empty initial values when called from
            // onCreateView.
            etAge.setText(age);
            etEmergencyContact.setText(emergency_contact);
            etLocalContact.setText(local_number);
            etWebsite.setText(webSite);

            try {
                // The stored date is epoch milliseconds written as decimal text by
                // saveAllUserInfoToPreff; "0" parses to 0 and non-numeric text throws and is reset
                // to 0.
                if (appPreff.getDateOfBirth() != null && !appPreff.getDateOfBirth().isEmpty()) {
                    dobTimeMillies =
                            Long.parseLong(appPreff.getDateOfBirth());
                }
            } catch (Exception e) {
                e.printStackTrace();
                dobTimeMillies = 0;
            }

            // With no date, the three fields keep whatever text the layout gave them.
            if (dobTimeMillies != 0) {
                etDate.setText(getDateFromMillis(dobTimeMillies, "dd"));
                etMonth.setText(getDateFromMillis(dobTimeMillies, "MM"));
                etYear.setText(getDateFromMillis(dobTimeMillies, "yyyy"));
            }

            etIndustry.setText(industry_name);

            // Profile picture for Facebook login
            if (usaerLoginPreferenceUtil.isFaceBookLogin()) {
                // When called from onCreateView on a new fragment, isFirstTimeSignUp still holds
                // its false default, so the saved temp picture is decoded instead of loading the
                // Facebook URL.
                if (isFirstTimeSignUp) {
                    imageLoader.DisplayImage(profilePic, ivProfilePicture, false,
                            new ProgressBar(mContext), false, R.drawable.default_profile_pic);
                } else {
                    String state = Environment.getExternalStorageState();

                    if (Environment.MEDIA_MOUNTED.equals(state)) {
                        mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
                    } else {
                        mFileTemp = new File(mContext.getFilesDir(), "temp_photo.jpg");
                    }

                    // decodeFile gives null when temp_photo.jpg is missing or unreadable, and
                    // setting a null bitmap leaves the view with no image.
                    originalBitMap =
                            BitmapFactory.decodeFile(mFileTemp.getPath());
                    ivProfilePicture.setImageBitmap(originalBitMap);
                }
            }

            // The LinkedIn picture URL is only loaded for a first-time sign-up; otherwise the
            // saved temp picture is decoded, whatever the login type.
            if (isFirstTimeSignUp) {
                if (usaerLoginPreferenceUtil.isLinkedInLogin()) {
                    imageLoader.DisplayImage(appPreff.getProfileImage1(), ivProfilePicture,
                            false, new ProgressBar(mContext), false,
                            R.drawable.default_profile_pic);

                }
            } else {

                String state = Environment.getExternalStorageState();

                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
                } else {
                    mFileTemp = new File(mContext.getFilesDir(), "temp_photo.jpg");
                }

                originalBitMap =
                        BitmapFactory.decodeFile(mFileTemp.getPath());
                ivProfilePicture.setImageBitmap(originalBitMap);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a date picker starting at the stored date or, when none is set, at a fixed default
     * instant. Future dates cannot be picked because the maximum is the current time.
     */
    private void openDatePickerDialog() {

        final Calendar myCalendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so choosing March passes 2 and
                // the "MM" field shows "03".
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Only the date parts are replaced; the time of day stays from the starting
                // instant, so the stored milliseconds need not fall at midnight.
                dobTimeMillies = myCalendar.getTimeInMillis();

                etDate.setText(getDateFromMillis(dobTimeMillies, "dd"));
                etMonth.setText(getDateFromMillis(dobTimeMillies, "MM"));
                etYear.setText(getDateFromMillis(dobTimeMillies, "yyyy"));
            }

        };

        if (dobTimeMillies != 0) {
            myCalendar.setTimeInMillis(dobTimeMillies);
        } else {
            myCalendar.setTimeInMillis(631181186000L);
        }

        DatePickerDialog datePickerDialog =
                new DatePickerDialog(mContext, date, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Registering sets a long-press handler on the view; unregistering right after opening removes
     * it, so the menu opens only through this tap.
     */
    private void openContextMenuForPickImage(View v) {

        registerForContextMenu(v);
        getActivity().openContextMenu(v);
        unregisterForContextMenu(v);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        System.out.println("context menu of imageView");
        // Both items share the view's id, so onContextItemSelected tells them apart by order: 1
        // for the camera, 2 for the gallery.
        menu.add(0, v.getId(), 1, "Take a Photo");
        menu.add(0, v.getId(), 2, "Choose From Album");
    }

    /**
     * Orders it does not know return false; handled orders still return the superclass result.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        if (item.getOrder() == 1) {
            if (hasCameraPermission) {
                takePicture();
            } else {
                checksCameraPermission();
            }
        } else if (item.getOrder() == 2) {
            openGallery();
        } else if (item.getOrder() == 3) {
            Toast.makeText(mContext, "Remove Photo", Toast.LENGTH_SHORT).show();
        } else {
            return false;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Copies the form into the fields and then checks first name, last name, emergency contact,
     * age and local contact, in that order. The first empty value, or one equal to "null" in any
     * case, shows its own message and returns false; for example, with both names empty only the
     * first-name message appears.
     */
    private boolean isAllValidationChecked() {

        boolean isReturn = false;

        firstName = etFirstName.getText().toString().trim();
        lastName = etLastName.getText().toString().trim();
        // Gender is not read from the form; it takes the isGender value.
        gender = isGender;
        country = etCountry.getText().toString().trim();
        aboutMe = etAboutMe.getText().toString().trim();

        webSite = etWebsite.getText().toString().trim();
        age = etAge.getText().toString().trim();
        local_number = etLocalContact.getText().toString().trim();
        emergency_contact = etEmergencyContact.getText().toString().trim();

        if (firstName == null || firstName.isEmpty() || firstName.equalsIgnoreCase("null")) {
            Toast.makeText(mContext, "First name is compulsory field", Toast.LENGTH_SHORT).show();

        } else if (lastName == null || lastName.isEmpty() || lastName.equalsIgnoreCase("null")) {
            Toast.makeText(mContext, "Last name is compulsory field", Toast.LENGTH_SHORT).show();

        } else if (emergency_contact == null || emergency_contact.isEmpty()
                    || emergency_contact.equalsIgnoreCase("null")) {
            Toast.makeText(mContext, "Emergency Contact is compulsory field", Toast.LENGTH_SHORT)
                    .show();

        } else if (age == null || age.isEmpty() || age.equalsIgnoreCase("null")) {
            Toast.makeText(mContext, "Age is compulsory field", Toast.LENGTH_SHORT)
                    .show();

        } else if (local_number == null || local_number.isEmpty() || local_number.equalsIgnoreCase("null")) {
            Toast.makeText(mContext, "Local contact is compulsory field", Toast.LENGTH_SHORT)
                    .show();

        } else {
            isReturn = true;
        }

        return isReturn;
    }

    private boolean isValidWebAddress() {

        boolean isReturn = true;

        String strWebSite = etWebsite.getText().toString().trim();

        if (!strWebSite.isEmpty()) {

            if ((Patterns.WEB_URL.matcher(strWebSite).matches())) {
                isReturn = true;
                webSite = strWebSite;
            } else {
                isReturn = false;
            }
        } else {
            webSite = "";
        }

        return isReturn;
    }

    /**
     * Builds the fetch URL: a JSON object with only user_id, URI-encoded and appended to the fetch
     * endpoint. If building the JSON fails, an encoded empty body is appended instead.
     */
    private String getRequestBodyForGetUserAllInfo() {

        String requestBody = "";

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));

            requestBody = jsonObject.toString();

        } catch (Exception e) {
            System.err.println("ERROR In Building requestBody for getAll UserInfo");
            e.printStackTrace();
        }
        return (UtilityEventApp.URL_FOR_GET_ALL_USER_INFO_EVENTAPP +
                GeneralHelper.uriEncoding(requestBody));
    }

    /**
     * Compresses the current bitmap as JPEG at quality 50, Base64-encodes it (flag 0 is
     * Base64.DEFAULT) and posts it with the user id. A null bitmap shows a message and nothing is
     * sent.
     */
    private void uploadImageToServer(String userId) {
        if (originalBitMap != null) {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            originalBitMap.compress(Bitmap.CompressFormat.JPEG, 50, bao);
            byte[] ba = bao.toByteArray();
            String base64Str = Base64.encodeToString(ba, 0);

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("user_id", userId));
            nameValuePairs.add(new BasicNameValuePair("user_profile_image", base64Str));
            new UploadImageAsync(nameValuePairs, iImageUploadListener,
                    UtilityEventApp.URL_FOR_UPLOAD_IMAGE_EVENTAPP)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(mContext, "Bitmap Getting Null For Uploading...!!!", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Writes the current fields to CustomPreff, with the date as millisecond text that
     * getAndSetUserAllInfoFromPreff parses back. Age and the two contact numbers are not written.
     * Any exception is swallowed, so values written before it stay stored.
     */
    private void saveAllUserInfoToPreff() {

        try {
            CustomPreff appPreff = new CustomPreff(mContext);

            appPreff.setUserId(generalHelper.loadPreferences("logged_in_user_id"));
            appPreff.setFirstName(firstName);
            appPreff.setLastName(lastName);
            appPreff.setEmail(email);
            appPreff.setGender(gender);
            appPreff.setPhone(phone);
            appPreff.setDateOfBirth(dobTimeMillies + "");
            appPreff.setAboutMe(aboutMe);
            appPreff.setIndustry(industry);
            appPreff.setIndustryName(industry_name);

            appPreff.setDesignation(designation);
            appPreff.setInterests(interests);

            appPreff.setInterestsName(interestsName);
            appPreff.setWebSite(webSite);
            appPreff.setOrganization(organization);
            appPreff.setCity(city);
            appPreff.setState(state);
            appPreff.setCountry(country);

            // A first-time sign-up stores the picture reference string; otherwise the decoded
            // bitmap itself is stored, which may be null.
            if (isFirstTimeSignUp) {
                appPreff.setProfileImage1(profilePic);
            } else {
                appPreff.setProfileImage(originalBitMap);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Lets the user pick any image; onActivityResult copies it into mFileTemp before cropping.
     */
    private void openGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, UtilityEventApp.MEDIA_PICK_FROM_IN_BUILT_GALLERY_REQUEST_CODE);
    }

    /**
     * Asks a camera app to write straight into mFileTemp. It uses a FileProvider URI when external
     * storage is mounted and the app's internal content URI otherwise, and grants read access to
     * that URI.
     */
    private void takePicture() {
        Uri mImageCaptureUri = null;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            String state = Environment.getExternalStorageState();

            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mImageCaptureUri = FileProvider.
                        getUriForFile(mContext, "com.teldelia.social.provider", mFileTemp);
            } else {
                mImageCaptureUri =
                        InternalStorageContentProviderEventApp.CONTENT_URI;
            }

            // Because EXTRA_OUTPUT is set, the photo lands in the temp file, and the camera result
            // case goes straight to cropping without reading the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("return-data", true);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivityForResult(intent, UtilityEventApp.MEDIA_PICK_FROM_CAMERA_REQUEST_CODE);

        } catch (ActivityNotFoundException e) {
            //do nothing
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1; it closes neither stream, so the caller must
     * close both.
     */
    private static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Tells the navigation drawer that the stored profile changed; implemented outside this
     * fragment.
     */
    public interface UpdateProfileInterface {
        void onProfileUpdate();
    }

    @Override
    public void onResume() {

        // Re-shows and recolours the action bar whenever the fragment resumes, for example after
        // returning from the picker or crop activities.
        super.onResume();
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(
                Color.parseColor(generalHelper.loadPreferences("event_color"))));

    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * Runs loginToTwitter off the main thread, then on the main thread rebuilds and saves the
     * encoded Twitter token and starts the sync, the same steps as the friend-list listener
     * without storing friends.
     */
    public class CheckLoginTask extends AsyncTask<Void, Void, Void> {
        private Context context;
        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (context != null) {
            }
        }

        @Override
        protected void onCancelled() {
            // A cancelled task finishes the host activity.
            super.onCancelled();
            getActivity().finish();
        }

        @Override
        protected Void doInBackground(Void... params) {
            loginToTwitter();
            return null;
        }

        @Override
        protected void onPostExecute(Void nothing) {
            // Reads the stored Twitter values when the background step returns, with the same
            // defaults as the friend-list listener: empty strings and user id "0".
            SharedPreferences sharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(mContext);
            String accessToken = sharedPreferences.getString(
                    ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, "");
            String accessTokenSecret = sharedPreferences.getString(
                    ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, "");
            String twiterUserUniqueId = sharedPreferences.getLong(
                    ConstantValues.PREFERENCE_TWITTER_LOGEDIN_USER_ID, 0) + "";
            String twiterScreenName = sharedPreferences.getString(
                    ConstantValues.PREFRENCE_TWITER_SCREEN_NAME, "");

            AppUtill.showLog("twiterUserUniqueId ===> " + twiterUserUniqueId);
            AppUtill.showLog("twiterUserUniqueId ===> " + twiterScreenName);
            usaerLoginPreferenceUtil.setTwitterLogin(true);
            ParceTwitterQueryParamiter parceTwitterQueryParamiter =
                    new ParceTwitterQueryParamiter("");
            String finalAccessToken =
                    parceTwitterQueryParamiter.getQueryPqramiter(accessToken, accessTokenSecret,
                            twiterUserUniqueId, twiterScreenName);
            finalAccessToken = Base64.encodeToString(finalAccessToken.getBytes(), Base64.DEFAULT);

            usaerLoginPreferenceUtil.setTwitterLogin(true);
            Toast.makeText(mContext, "You Have Successfully Connected With Twitter",
                    Toast.LENGTH_SHORT).show();

            usaerLoginPreferenceUtil.saveTwitterSecretToken(finalAccessToken);

            new SocialSincAsync(mContext, finalAccessToken, twiterUserUniqueId, "",
                    "https://twitter.com/" + twiterScreenName, true,
                    SocialSincAsync.SyncSocialType.twitter).executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Builds the save URL: a JSON object of the edited fields, URI-encoded and appended to the
     * edit endpoint. If building fails, the error is printed and an encoded empty body is
     * appended.
     */
    private String getRequestBodyForEditUserInfo() {
        String requestBody = "";

        try {
            CustomPreff customPreff = new CustomPreff(mContext);
            String gcmTokenId = customPreff.getSavedGcmTokenId();
            // When no GCM registration id is saved, one is fetched from GCMRegistrar and stored
            // for later use.
            if (gcmTokenId == null || gcmTokenId.isEmpty()) {
                customPreff.setGCMTokenId(GCMRegistrar.getRegistrationId(getActivity()));
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("firstname", firstName);
            jsonObject.put("lastname", lastName);
            jsonObject.put("gender", gender);
            jsonObject.put("phone", phone);
            // A date of birth of 0 is sent as an empty string rather than a formatted
            // date.
            if (dobTimeMillies != 0) {
                // The date goes out as yyyy-MM-dd, for example milliseconds on 15 January 2000
                // give "2000-01-15", the same pattern the load listener parses.
                jsonObject.put("dob", getDateFromMillis(dobTimeMillies, "yyyy-MM-dd"));
            } else {
                jsonObject.put("dob", "");
            }
            jsonObject.put("aboutme", aboutMe);
            jsonObject.put("designation", designation);
            jsonObject.put("industry", industry);
            jsonObject.put("website", webSite);
            // The device id sent is the value read from CustomPreff before the registration check
            // above.
            jsonObject.put("device", "android");
            jsonObject.put("deviceId", gcmTokenId);
            jsonObject.put("interest", interests);
            jsonObject.put("organization", organization);
            jsonObject.put("city", city);
            jsonObject.put("country", country);
            jsonObject.put("age", age);
            jsonObject.put("emergency_contact", emergency_contact);
            jsonObject.put("local_contact", local_number);

            requestBody = jsonObject.toString();
            Log.d("m_tag", "requestBody for editProfile = " + requestBody);
        } catch (Exception e) {
            System.err.println("ERROR In Building requestBody for Edit UserInfo");
            e.printStackTrace();
        }
        return (UtilityEventApp.URL_FOR_EDIT_PROFILE +
                GeneralHelper.uriEncoding(requestBody));
    }

    /**
     * Formats milliseconds in the device time zone with Locale.US, so digits stay ASCII whatever
     * the device language; "dd", "MM" and "yyyy" give the three date fields, "yyyy-MM-dd" the
     * request value.
     */
    private String getDateFromMillis(long milliSeconds, String desiredDateFormat) {

        SimpleDateFormat formatter = new SimpleDateFormat(desiredDateFormat, Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Sends each tapped view to its action; ids not listed here are ignored.
     */
    @Override
    public void onClick(View v) {
        Intent intentIndustry;
        Intent intentCountry;
        Intent intentInterest;
        switch (v.getId()) {

            case R.id.etUserDate:
            case R.id.etUserMonth:
            case R.id.etUserYYYY:
                openDatePickerDialog();
                break;

            case R.id.etUsercountry:
                // Request code 65001 is answered in onActivityResult by reading the
                // "send_country_name_pref" extra.
                intentCountry = new Intent(mContext, SelectionActivity.class);
                intentCountry.putExtra("from_which_class_from", "COUNTRY_CLASS");
                startActivityForResult(intentCountry, 65001);
                break;

            case R.id.etUserIndustry:
                intentIndustry = new Intent(mContext, SelectIndustryActivity.class);
                intentIndustry.putExtra("from_which_class_from", "INDUSTRY_CLASS");
                // The current industry text is passed so the picker can start from it; it may be a
                // gray placeholder or an empty string.
                intentIndustry.putExtra("selected_industry_pref", etIndustry
                        .getText()
                        .toString());

                startActivityForResult(intentIndustry, 65002);
                break;

            case R.id.etUserInterest:

                intentInterest = new Intent(mContext, SelectInterestActivity.class);
                intentInterest.putExtra("from_which_class_from", "INTEREST_CLASS");
                // The interest picker is started with an empty selection every time; its result
                // replaces all interests.
                intentInterest.putExtra("SELECTED_INTEREST_INFO_PREF", "");

                startActivityForResult(intentInterest, 65003);
                break;
            // The picture and the change-picture icon open the same Take a Photo / Choose From
            // Album menu.
            case R.id.ivUserProfile:
            case R.id.ivChangeDP:
                openContextMenuForPickImage(v);
                break;
            // Shows one tab's layout and hides the other, swapping the two buttons' background and
            // text colours.
            case R.id.btnPersonalInfo:
                relLayPersonal.setVisibility(View.VISIBLE);
                relLayProfessional.setVisibility(View.GONE);
                btnPersonal
                        .setBackground(getResources().getDrawable(R.color.button_bottom_selected));
                btnPersonal.setTextColor(getResources()
                        .getColor(R.color.button_bottom_unselected));
                btnProfessionl.setBackground(getResources()
                        .getDrawable(R.color.button_bottom_unselected));
                btnProfessionl.setTextColor(getResources().getColor(R.color.button_bottom_selected));
                break;
            case R.id.btnProfessionalInfo:

                relLayPersonal.setVisibility(View.GONE);
                relLayProfessional.setVisibility(View.VISIBLE);
                btnProfessionl
                        .setBackground(getResources().getDrawable(R.color.button_bottom_selected));
                btnPersonal.setBackground(getResources()
                        .getDrawable(R.color.button_bottom_unselected));
                btnProfessionl.setTextColor(getResources()
                        .getColor(R.color.button_bottom_unselected));
                btnPersonal.setTextColor(getResources().getColor(R.color.button_bottom_selected));
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // Only RESULT_OK results are handled; any other result skips every case and the copy of
        // the age and contact fields at the end.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case UtilityEventApp.MEDIA_PICK_FROM_IN_BUILT_GALLERY_REQUEST_CODE:

                    try {
                        // The chosen content is copied into mFileTemp so the crop activity can
                        // work from a file path; a failure, such as missing data, is printed and
                        // cropping does not start.
                        InputStream inputStream =
                                getActivity().getContentResolver().openInputStream(data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                        copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();

                        startCropImage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case UtilityEventApp.MEDIA_PICK_FROM_CAMERA_REQUEST_CODE:
                    // The camera has already written into mFileTemp through EXTRA_OUTPUT, so
                    // cropping starts at once.
                    startCropImage();
                    break;
                case UtilityEventApp.REQUEST_CODE_CROP_IMAGE:
                    final String path = data.getStringExtra("image-path");
                    // A missing path means there is no crop output; returning here also skips the
                    // field copy at the end.
                    if (path == null) {
                        return;
                    }
                    // The bitmap is decoded from mFileTemp rather than from the returned path,
                    // because startCropImage handed the crop activity that same file.
                    originalBitMap =
                            BitmapFactory.decodeFile(mFileTemp.getPath());

                    // The new picture goes to whichever of the two picture views is showing, so it
                    // replaces initials as well as photos.
                    if (ivProfilePicture.getVisibility() == View.VISIBLE) {
                        ivProfilePicture.setImageBitmap(originalBitMap);
                    } else {
                        ivProfilePictureNA.setImageBitmap(originalBitMap);
                    }

                    isImageSelectedAndChanged = true;
                    break;

                case 65001:
                    if (resultCode == Activity.RESULT_OK) {
                        // Only the country name comes back; it replaces both the field value and
                        // the shown text.
                        String countryName =
                                data.getExtras().getString("send_country_name_pref");
                        country = countryName;
                        System.out.println("Contry Name Selected===> " + country);
                        etCountry.setText(country);
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        AppUtill.showErrorLog(" No Country Data Data Found/Canceled");
                    }
                    break;

                case 65002:
                    // requestCode is always 65002 in this case, so the break below is always
                    // reached and this case never continues into 65003.
                    if (requestCode == 65002) {

                        if (resultCode == Activity.RESULT_OK) {
                            // The parcel carries both the id sent to the server and the name shown
                            // in the form.
                            IndustryInfo industryInfo =
                                    data.getParcelableExtra("send_industry_class_pref");
                            industry = industryInfo.getIndustryId();
                            industry_name = industryInfo.getIndustrName();
                            etIndustry
                                    .setText(industry_name);
                            etIndustry
                                    .setTextColor(mContext.getResources().getColor(R.color.black));
                        } else if (resultCode == Activity.RESULT_CANCELED) {
                            AppUtill.showErrorLog(" No interestName Data Data Found/Canceled");
                        }

                        break;
                    }
                case 65003:

                    if (resultCode == Activity.RESULT_OK) {
                        @SuppressWarnings("unchecked")
                        ArrayList<InterestInfo> interestInfosArray =
                                data.getParcelableArrayListExtra("send_interest_list_array_pref");

                        // Ids are joined with "," and names with ", "; for example ids 4 and 9
                        // named Music and Travel give "4,9" and "Music, Travel". A null list keeps
                        // the previous values, and an empty list clears both.
                        if (interestInfosArray != null) {
                            interests = "";
                            interestsName = "";
                            for (int i = 0; i < interestInfosArray.size(); i++) {
                                System.out.println("Selected ArrayName==> " +
                                        interestInfosArray
                                                .get(i)
                                                .getInterestName());
                                System.out.println("Selected ArrayId==> " +
                                        interestInfosArray.get(i).getInterestId());

                                if (i == 0) {
                                    interestsName = interestsName +
                                            interestInfosArray.get(i).getInterestName();
                                    interests = interests +
                                            interestInfosArray.get(i).getInterestId();
                                } else {
                                    interestsName = interestsName + ", " +
                                            interestInfosArray.get(i).getInterestName();
                                    interests = interests + "," +
                                            interestInfosArray.get(i).getInterestId();
                                }

                            }

                            etInterest.setText("");
                            etInterest.setText(interestsName);
                            etInterest.setTextColor(mContext.getResources().getColor(R.color.black));
                        } else {
                            AppUtill.showErrorLog("No Industry found Data Found");
                        }
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        AppUtill.showErrorLog("No Industry selected  Found/Canceled");
                    }

                    break;

                default:
                    break;
            }

            // This runs after every successful result, whichever request it answers. It copies
            // the age and contact text currently shown into their stored values, so text typed
            // into them is kept.
            emergency_contact = etEmergencyContact.getText().toString().trim();
            age = etAge.getText().toString().trim();
            local_number = etLocalContact.getText().toString().trim();
        }
    }

    /**
     * Starts the crop on mFileTemp with scaling and a 1:1 aspect ratio, so the result is square;
     * its result comes back under REQUEST_CODE_CROP_IMAGE.
     */
    private void startCropImage() {

        Intent intent = new Intent(getActivity(), CropImage.class);
        intent.putExtra("image-path", mFileTemp.getPath());
        intent.putExtra("scale", true);

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        startActivityForResult(intent, UtilityEventApp.REQUEST_CODE_CROP_IMAGE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
