/*
 * Lets the user name a new chat group, optionally add a cropped avatar, and submit it with the
 * attendees passed in by the launching intent. onCreate reads the "attendee_data" list and shows
 * it in a grid. It also builds arrayListUsetMongoList, a list of quoted attendee ids that
 * removeFromMessageAttendeeListFunction keeps in step with attendeeInfos when a member is dropped.
 * Tapping the image opens a chooser, sends the picked image through the cropper, and uploads the
 * cropped file at once; a successful upload stores the returned URL in groupAvatar. Tapping the
 * toolbar's Create label runs isValidate and then createGroupAPI, whose request includes
 * groupAvatar only if that upload has already finished.
 */
package com.message;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.teldelia.social.ActivityIndicator;
import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.google.gson.JsonObject;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the remove callback so that a member can be dropped from both the visible grid and
 * the participant list sent to the server.
 */
public class CreateGroupMessageActivity extends AppCompatActivity implements CustomSelectedAttendeeBaseAdapter.RemoveFromMessageAndAttendeeListInterface {

    /**
     * Request code for the image chooser. It must differ from
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, because onActivityResult tells the two results
     * apart only by their codes.
     */
    private static int PICK_IMAGE_GALLERY = 1;
    private TextView toolbar_title,tvGroupNameCharacterCount, tvToolbarSelectCount;
    private List<AttendeeInfo> attendeeInfos;
    private GridView gridViewSelectedUser;
    private CustomSelectedAttendeeBaseAdapter customSelectedAttendeeBaseAdapter;
    private EditText etGroupName;
    private Typeface typeface;
    private GeneralHelper generalHelper;
    private CircularImageView ivProfileGroupMessage;
    private Uri imageUri;
    private Bitmap bitmap = null;
    private String imageToUpload;
    private ActivityIndicator activityIndicator;
    /**
     * Public static handle to the current instance, set in onCreate, so other code can reach
     * removeFromMessageAttendeeListFunction without holding the activity; each new instance
     * overwrites it.
     */
    public static CustomSelectedAttendeeBaseAdapter.RemoveFromMessageAndAttendeeListInterface removeFromMessageAndAttendeeListInterface;
    /**
     * Participant ids wrapped in double quotes, one per entry of attendeeInfos. String.valueOf of
     * this list becomes the participants field, so ids a1 and b2 are sent as the text ["a1",
     * "b2"].
     */
    private ArrayList<String> arrayListUsetMongoList = new ArrayList<>();
    /**
     * URL returned by the avatar upload. It stays empty until that upload reports status 200, and
     * createGroupAPI chooses its request shape by whether it is still empty.
     */
    private String groupAvatar = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_create_group_message);

        // Any exception in the setup below is only printed, and every step after the failing one
        // is skipped; for example, a bad stored colour leaves the Create and image listeners
        // unattached.
        try {
            generalHelper = new GeneralHelper(this);
            activityIndicator = new ActivityIndicator(this);
            removeFromMessageAndAttendeeListInterface = this;

            typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

            final Toolbar mToolbar = findViewById(R.id.toolbar);
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The action bar colour comes from the stored "event_color" preference and must be a
            // string that Color.parseColor accepts, such as a #RRGGBB value.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

            TextView tvToolbarExtra = mToolbar.findViewById(R.id.tvToolbarExtra);
            tvToolbarExtra.setVisibility(View.VISIBLE);
            tvToolbarExtra.setText("Create");
            toolbar_title = mToolbar.findViewById(R.id.toolbar_title);
            toolbar_title.setText("New Group");

            tvToolbarSelectCount = mToolbar.findViewById(R.id.tvToolbarSelectCount);

            tvGroupNameCharacterCount = findViewById(R.id.tvGroupNameCharacterCount);
            ivProfileGroupMessage = findViewById(R.id.ivProfileGroupMessage);
            etGroupName = findViewById(R.id.etGroupName);

            // Lets the layout extend under a transparent status bar. The window draws the system
            // bar backgrounds, the translucent flag is cleared, and LAYOUT_STABLE with
            // LAYOUT_FULLSCREEN keeps the insets steady while content sits behind the bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
                Window w = getWindow();
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });

            // The attendee list arrives as a parcelable list under "attendee_data". Without it
            // attendeeInfos stays null, and the grid, the count label and the participant list are
            // never set up.
            if (getIntent().getExtras() != null){
                if (getIntent().getExtras().containsKey("attendee_data")) {
                    attendeeInfos = getIntent().getExtras().getParcelableArrayList("attendee_data");
                    System.out.println("Something with group screen attendee size -- "+attendeeInfos.size());
                }
            }

            if (attendeeInfos!=null) {
                if (!attendeeInfos.isEmpty()) {
                    tvToolbarSelectCount.setVisibility(View.VISIBLE);
                    // For example, three attendees show "3 selected";
                    // removeFromMessageAttendeeListFunction keeps this label in step afterwards.
                    tvToolbarSelectCount.setText(attendeeInfos.size() + " selected");

                    gridViewSelectedUser = findViewById(R.id.gridViewSelectedUser);
                    customSelectedAttendeeBaseAdapter = new CustomSelectedAttendeeBaseAdapter(this, attendeeInfos);
                    gridViewSelectedUser.setAdapter(customSelectedAttendeeBaseAdapter);

                    // participant ids are sent quoted, as a list rendered to a string
                    for (int i = 0; i < attendeeInfos.size(); i++) {
                        // Quotes are added here so that the list's toString yields string elements
                        // in JSON form. Removal must later build the same quoted form to find the
                        // entry.
                        arrayListUsetMongoList.add("\"" + attendeeInfos.get(i).get_id() + "\"");
                    }
                }
                System.out.println("Something with selected group mongo - " + arrayListUsetMongoList);
            }

            ivProfileGroupMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openGallery();
                }
            });

            tvToolbarExtra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Validation runs first, so only a trimmed, non-blank name within the length
                    // limit reaches createGroupAPI.
                    if (isValidate()){
                        String groupName = etGroupName.getText().toString().trim();
                        System.out.println("Something with selected group mongo inside - "+arrayListUsetMongoList);
                        createGroupAPI(groupName);
                    }
                }
            });

            etGroupName.setTypeface(typeface);
            tvGroupNameCharacterCount.setTypeface(typeface);

            final TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    String groupName = s.toString();
                    // Shows how many of the 25 allowed characters remain, counting spaces. "Team
                    // A" (6 characters) shows 19, and the count goes negative past the limit, so a
                    // 30-character name shows -5.
                    int valueCount = 25 - groupName.length();
                    tvGroupNameCharacterCount.setText(String.valueOf(valueCount));
                }
            };
            etGroupName.addTextChangedListener(textWatcher);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a chooser around a GET_CONTENT request for any image and adds a MediaStore PICK
     * intent as an extra option, so both content providers and gallery apps can answer. The result
     * comes back under PICK_IMAGE_GALLERY.
     */
    private void openGallery(){
        Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getIntent.setType("image/*");

        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");

        Intent chooserIntent = Intent.createChooser(getIntent, "Select Image");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { pickIntent });
        startActivityForResult(chooserIntent,PICK_IMAGE_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result under the chooser's code that carries data starts the cropper with guidelines
        // shown. resultCode is not checked for the pick, and a pick without data stops at this
        // check.
        if (requestCode == PICK_IMAGE_GALLERY && data != null) {
            imageUri = data.getData();
            CropImage.activity(imageUri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(this);
        }

        // The cropper reports back under its own request code, so this is a separate if rather
        // than an else: the same method handles both steps, pick and then crop.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                try {
                    // Loads the cropped image for the preview. imageToUpload uses the URI's path
                    // directly as a file path, so the upload below relies on resultUri being a
                    // file URI.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    imageToUpload = resultUri.getPath();
                    System.out.println("Something with file from uri -- " + new File(imageToUpload));
                    System.out.println("Something with Image to upload -- "+imageToUpload);

                    ByteArrayOutputStream bao = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bao);

                    // The preview is set before the upload starts, so it shows the new image even
                    // if the upload then fails and groupAvatar stays empty.
                    ivProfileGroupMessage.setImageBitmap(bitmap);

                    // upload the cropped avatar; the returned URL is sent when the group is created
                    Ion.with(this)
                            .load(UtilityEventApp.URL_UPDATE_GROUP_CHAT)
                            .progressBar(new ProgressBar(this))
                            .setHeader("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                            .setHeader("access_token", generalHelper.loadPreferences("LOGGED_IN_USER_ACCESS_TOKEN".trim()))
                            .setHeader("organiser_id", UtilityEventApp.ORGANISER_ID.trim())
                            .setHeader("device_type","ANDROID")
                            .setHeader("app_version",generalHelper.loadPreferences(UtilityEventApp.VERSION_CODE_APP))
                            .setMultipartFile("avatar", new File(imageToUpload))
                            .asJsonObject()
                            .setCallback(new FutureCallback<JsonObject>() {
                                // Runs when the multipart upload of the cropped file finishes. On
                                // a network or parse failure, e is set and result is null, so the
                                // only thing that happens is that the indicator is dismissed if it
                                // is showing.
                                @Override
                                public void onCompleted(Exception e, JsonObject result) {
                                    System.out.println("Something with image upload create group exception -- " + e);
                                    System.out.println("Something with create upload create group response -- " + result);
                                    if (activityIndicator.isShowing()){
                                        activityIndicator.dismiss();
                                    }
                                    if (result != null) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(String.valueOf(result));
                                            if (jsonObject.has("status")) {
                                                // The status is read with getString, so both a
                                                // numeric 200 and the string "200" match. Any other
                                                // status, or a missing data.groupAvatar, leaves
                                                // groupAvatar unchanged, and the group is then
                                                // created without an avatar.
                                                if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                                                    if (jsonObject.has("data")) {
                                                        JSONObject jsonData = jsonObject.getJSONObject("data");
                                                        if (jsonData.has("groupAvatar")) {
                                                            // Stored for createGroupAPI. If Create was tapped
                                                            // before this point, that request has already gone
                                                            // out without the avatar.
                                                            groupAvatar = jsonData.getString("groupAvatar");
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (JSONException e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }
                            });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }

    @Override
    public void removeFromMessageAttendeeListFunction(AttendeeInfo attendeeInfo) {
        // Matches by user_id, ignoring case, and removes only the first match. It then drops the
        // same member's quoted _id from the participant list so both lists hold the same members.
        // A null argument does nothing.
        if (attendeeInfo != null){
            for (int i = 0; i < attendeeInfos.size(); i++){
                if (attendeeInfo.getUser_id().equalsIgnoreCase(attendeeInfos.get(i).getUser_id())){
                    attendeeInfos.remove(i);
                    // The quoted form must match what onCreate added; otherwise remove(Object)
                    // finds nothing and the server would still receive this member.
                    arrayListUsetMongoList.remove("\"" + attendeeInfo.get_id() + "\"");
                    // The grid refresh and the label update happen only when the adapter exists.
                    // For example, removing one of three members shows "2 selected", and removing
                    // the last member hides the label.
                    if (customSelectedAttendeeBaseAdapter!=null){
                        customSelectedAttendeeBaseAdapter.notifyDataSetChanged();
                        if(!attendeeInfos.isEmpty()) {
                            tvToolbarSelectCount.setVisibility(View.VISIBLE);
                            tvToolbarSelectCount.setText(attendeeInfos.size()+" selected");
                        }
                        else {
                            tvToolbarSelectCount.setVisibility(View.GONE);
                        }
                    }
                    // Stopping after the first match also keeps the loop from skipping an element
                    // after remove(i) shifts the later entries left.
                    break;
                }
            }
        }
    }

    /**
     * Sends groupName and participants as multipart fields, with the same event, token, organiser,
     * device and version headers as the avatar upload. The two branches differ only in whether
     * groupAvatar is sent and in how HomeActivity is opened on success.
     */
    private void createGroupAPI(String groupName){
        try {
            // An empty groupAvatar means no upload has succeeded yet, so the avatar field is left
            // out entirely rather than sent blank.
            if (groupAvatar.equalsIgnoreCase("")) {
                activityIndicator.show();

                Ion.with(this)
                        .load(UtilityEventApp.URL_CREATE_GROUP_CHAT)
                        .progressBar(new ProgressBar(this))
                        .setHeader("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                        .setHeader("access_token", generalHelper.loadPreferences("LOGGED_IN_USER_ACCESS_TOKEN".trim()))
                        .setHeader("organiser_id", UtilityEventApp.ORGANISER_ID.trim())
                        .setHeader("device_type","ANDROID")
                        .setHeader("app_version",generalHelper.loadPreferences(UtilityEventApp.VERSION_CODE_APP))
                        .setMultipartParameter("groupName",groupName)
                        .setMultipartParameter("participants", String.valueOf(arrayListUsetMongoList))
                        .asJsonObject()
                        .setCallback(new FutureCallback<JsonObject>() {
                            // RequiresApi only affects lint checks; the exit transition call
                            // inside is still guarded by a runtime version check.
                            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                            @Override
                            public void onCompleted(Exception e, JsonObject result) {
                                System.out.println("Something with create group exception -- " + e);
                                System.out.println("Something with create group response -- " + result);

                                if (activityIndicator.isShowing()){
                                    activityIndicator.dismiss();
                                }
                                // A null result means the request or the JSON parsing failed, so a
                                // retry message is shown. A response without a status shows
                                // nothing once the indicator is dismissed.
                                if (result == null) {
                                    Toast.makeText(CreateGroupMessageActivity.this, "Could not create group, please try again", Toast.LENGTH_SHORT).show();
                                }
                                if (result != null) {

                                    try {
                                        JSONObject jsonObject = new JSONObject(String.valueOf(result));
                                        if (jsonObject.has("status")) {
                                            // On success, HomeActivity opens with an empty
                                            // "conversation" extra, and finishAffinity closes this
                                            // activity and those below it with the same affinity,
                                            // so Back does not return to the creation screens.
                                            if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                                                Intent launchNextActivity;
                                                launchNextActivity = new Intent(CreateGroupMessageActivity.this, HomeActivity.class);
                                                launchNextActivity.putExtra("conversation", "");
                                                startActivity(launchNextActivity);
                                                finishAffinity();
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                    getWindow().setExitTransition(null);
                                                }
                                            }
                                            else {
                                                // getString throws if the response has no message
                                                // field. That JSONException is caught below and only
                                                // printed, so no toast appears.
                                                Toast.makeText(CreateGroupMessageActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                        });
            }
            else {
                activityIndicator.show();

                Ion.with(this)
                        .load(UtilityEventApp.URL_CREATE_GROUP_CHAT)
                        .progressBar(new ProgressBar(this))
                        .setHeader("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                        .setHeader("access_token", generalHelper.loadPreferences("LOGGED_IN_USER_ACCESS_TOKEN".trim()))
                        .setHeader("organiser_id", UtilityEventApp.ORGANISER_ID.trim())
                        .setHeader("device_type","ANDROID")
                        .setHeader("app_version",generalHelper.loadPreferences(UtilityEventApp.VERSION_CODE_APP))
                        .setMultipartParameter("groupName",groupName)
                        .setMultipartParameter("participants", String.valueOf(arrayListUsetMongoList))
                        .setMultipartParameter("groupAvatar",groupAvatar)
                        .asJsonObject()
                        .setCallback(new FutureCallback<JsonObject>() {
                            @Override
                            public void onCompleted(Exception e, JsonObject result) {
                                System.out.println("Something with create group exception -- " + e);
                                System.out.println("Something with create group response -- " + result);

                                if (activityIndicator.isShowing()){
                                    activityIndicator.dismiss();
                                }
                                if (result == null) {
                                    Toast.makeText(CreateGroupMessageActivity.this, "Could not create group, please try again", Toast.LENGTH_SHORT).show();
                                }
                                if (result != null) {

                                    try {
                                        JSONObject jsonObject = new JSONObject(String.valueOf(result));
                                        if (jsonObject.has("status")) {
                                            if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                                                Intent launchNextActivity;
                                                launchNextActivity = new Intent(CreateGroupMessageActivity.this, HomeActivity.class);
                                                // NEW_TASK with CLEAR_TASK clears the existing task
                                                // before HomeActivity starts, so this screen is
                                                // removed without a finish call. Unlike the other
                                                // branch, no "conversation" extra is passed.
                                                launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(launchNextActivity);
                                                // Applies a slide animation for the switch, which
                                                // the branch without an avatar does not do.
                                                overridePendingTransition(R.anim.left_to_right_anim, R.anim.right_to_left_anim);
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                    getWindow().setExitTransition(null);
                                                }
                                            }
                                            else {
                                                Toast.makeText(CreateGroupMessageActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                        });
            }
        }
        catch (Exception e){
        }
    }

    /**
     * Returns true only for a non-blank name of at most 25 characters with at least one member,
     * and shows one long toast for the first failing check in this order. The blank check trims
     * the text but the length check counts the raw text, so a 20-letter name padded with spaces to
     * 26 characters is rejected.
     */
    private boolean isValidate(){
        boolean b = false;
        if (etGroupName.getText().toString().trim().equalsIgnoreCase("")) Toast.makeText(this, "Please enter group name", Toast.LENGTH_LONG).show();
        else if (etGroupName.length() > 25) Toast.makeText(this, "Group name cannot be more than 25 character", Toast.LENGTH_LONG).show();
        else if (attendeeInfos.isEmpty()) Toast.makeText(this, "Please add members to your group", Toast.LENGTH_LONG).show();
        else b = true;

        return b;
    }

    /**
     * Callback type with one no-argument method; this activity implements only the remove
     * interface, not this one.
     */
    public interface CreateGroupMessageAppendInterface{
        void createGroupMessage();
    }
}
