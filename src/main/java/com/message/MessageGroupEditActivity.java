/*
 * Lets a user edit an existing group chat: rename it, change its picture, mute it, view and change
 * its members, or leave it. onCreate reads the group passed in the "group_edit" extra and fills
 * the screen. It also publishes this activity through three static listener fields, so the
 * participant picker and the participant list adapter can report added, removed or promoted
 * members back into the shared participantGroupInfos list. A picture change goes from the gallery
 * chooser to the cropper, then to imageToUpload. updateGroupAPI sends that file with the name,
 * then passes the result to the chat screens' UpdateGroupInterface listeners.
 */
package com.message;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.teldelia.social.ActivityIndicator;
import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.google.gson.JsonObject;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.squareup.picasso.Picasso;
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
 * Besides the click listener, the activity implements the three callback interfaces whose
 * implementations are the methods addParticipantInList, updateParticipantAfterRemove and
 * updateParticipantAfterAdmin near the end of the class.
 */
public class MessageGroupEditActivity extends AppCompatActivity implements View.OnClickListener, CreateGroupAttendeeListActivity.AddParticipantInEditGroupInterface, CustomAdapterGroupParticipantsList.UpdateParticipantListAfterRemove, CustomAdapterGroupParticipantsList.UpdateParticipantListAfterMakingAdmin {
    /**
     * Request code for the image chooser started in openGallery; onActivityResult matches on it to
     * tell a picked image from a cropper result.
     */
    private static int PICK_IMAGE_GALLERY = 1;
    /**
     * Static handles assigned to this activity in onCreate, typed as the picker's and adapter's
     * callback interfaces, so those classes can reach the current edit screen without holding a
     * reference passed to them.
     */
    public static CreateGroupAttendeeListActivity.AddParticipantInEditGroupInterface addParticipantInEditGroupInterface;
    public static CustomAdapterGroupParticipantsList.UpdateParticipantListAfterRemove updateParticipantListAfterRemove;
    public static CustomAdapterGroupParticipantsList.UpdateParticipantListAfterMakingAdmin updateParticipantListAfterMakingAdminEditScreen;

    /**
     * Listeners belonging to the single chat screen and the group list fragment, copied from their
     * static fields once in onCreate; either may be null, and updateGroupAPI checks each before
     * calling it.
     */
    private UpdateGroupInterface updateGroupInterfaceSingleChat,updateGroupInterfaceGroupChat;

    private Context context;
    private TextView toolbar_title,tvToolbarExtra;
    private Typeface typeface;

    private RecyclerView recyclerViewAttendeeList;
    private TextView tvAttendeeCount,tvGroupNameCharacterCount;
    private EditText etGroupName;
    private TableRow tableAddParticipant,tableLeaveConverstation;

    private CustomAdapterGroupParticipantsList customAdapterGroupParticipantsList;


    /**
     * Same list object as messageListInfo's participants and the one handed to the adapter, so the
     * add, remove and admin callbacks change it in place and then only need to notify the adapter.
     */
    private ArrayList<ParticipantGroupInfo> participantGroupInfos;
    private MessageListInfo messageListInfo;

    private SwitchCompat notificationSwitch;
    private ImageView ivProfileGroupMessage;
    private CircularImageView ivProfileGroupMessageFull;

    private ActivityIndicator activityIndicator;
    private GeneralHelper generalHelper;

    private Bitmap bitmap = null;
    private boolean switchONOFF = false;

    /**
     * Set only by a successful crop; once non-null, every later Save in this activity takes the
     * multipart branch and uploads the file again.
     */
    private Uri imageUri;
    private String imageToUpload;
    private String ChatId = "";

    /**
     * All setup runs inside a single try, so an exception at any step, such as an unparsable
     * colour preference, is printed and every later step is skipped, leaving views without text or
     * listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_message_group_edit);

        try {
            context                              = this;
            generalHelper                        = new GeneralHelper(context);
            activityIndicator                    = new ActivityIndicator(context);

            typeface                             = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
            // These static assignments must happen before any screen that reports back through
            // them is opened from here.
            addParticipantInEditGroupInterface    = this;
            updateParticipantListAfterRemove     = this;
            updateParticipantListAfterMakingAdminEditScreen = this;

            updateGroupInterfaceSingleChat       = MessageSingleChatActivity.updateGroupInterface;
            updateGroupInterfaceGroupChat        = MessageGroupFragment.updateGroupInterfaceGroup;

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            tvToolbarExtra = (TextView) toolbar.findViewById(R.id.tvToolbarExtra);
            tvToolbarExtra.setVisibility(View.VISIBLE);
            tvToolbarExtra.setText("Save");

            toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });

            // On API 21 and above the status bar is made transparent and the layout is drawn
            // behind it.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

            recyclerViewAttendeeList = (RecyclerView) findViewById(R.id.recyclerViewAttendeeList);
            recyclerViewAttendeeList.setLayoutManager(new LinearLayoutManager(this));

            tvAttendeeCount                      = (TextView) findViewById(R.id.tvAttendeeCount);
            etGroupName                          = (EditText) findViewById(R.id.etGroupName);
            ivProfileGroupMessage                = (ImageView) findViewById(R.id.ivProfileGroupMessage);
            ivProfileGroupMessageFull            = (CircularImageView) findViewById(R.id.ivProfileGroupMessageFull);
            notificationSwitch                   = (SwitchCompat) findViewById(R.id.notificationSwitch);
            tableAddParticipant                  = (TableRow) findViewById(R.id.tableAddParticipant);
            tableLeaveConverstation              = (TableRow) findViewById(R.id.tableLeaveConverstation);
            tvGroupNameCharacterCount            = (TextView) findViewById(R.id.tvGroupNameCharacterCount);

            // muteKey reads the extra itself because messageListInfo is not assigned until further
            // down. The switch's state is set before its listener is attached, so showing the
            // stored state does not send a mute request.
            if(generalHelper.loadPreferences(UtilityEventApp.MUTE_NOTIFICATION_STATUS + muteKey()).equalsIgnoreCase("YES"))
            {
                notificationSwitch.setChecked(true);
            }
            else
            {
                notificationSwitch.setChecked(false);
            }

            // Each toggle sends the new state to the server right away; the preference is only
            // written when the reply reports status "200" (see muteNotificationInterface). The
            // listener depends on messageListInfo having been read from the extra.
            notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        new MuteNotificationAsync(MessageGroupEditActivity.this, "YES", messageListInfo.getChat_id(), muteNotificationInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    else
                    {
                        new MuteNotificationAsync(MessageGroupEditActivity.this, "NO", messageListInfo.getChat_id(), muteNotificationInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            });

            // Everything that depends on the group is filled only when the "group_edit" extra is
            // present.
            if(getIntent().getExtras()!=null && getIntent().getExtras().containsKey("group_edit"))
            {
                messageListInfo = getIntent().getParcelableExtra("group_edit");
                System.out.println("Something with participants size -- "+messageListInfo.getParticipantGroupInfos().size());

                toolbar_title.setText(messageListInfo.getGroupName());
                ChatId=messageListInfo.getChat_id();
                participantGroupInfos = messageListInfo.getParticipantGroupInfos();

                // The adapter is created only when the group has at least one participant; with an
                // empty list the count label is hidden and customAdapterGroupParticipantsList
                // stays null, which the callbacks below check for.
                if(!participantGroupInfos.isEmpty())
                {
                    tvAttendeeCount.setText("Attendees("+participantGroupInfos.size()+")");
                    customAdapterGroupParticipantsList = new CustomAdapterGroupParticipantsList(context, participantGroupInfos,messageListInfo.getChat_id(),messageListInfo);
                    recyclerViewAttendeeList.setAdapter(customAdapterGroupParticipantsList);
                }
                else
                {
                    tvAttendeeCount.setVisibility(View.GONE);
                }

                // The avatar URL is the fixed base plus the stored avatar name; if loading fails,
                // Picasso shows the default profile picture.
                String groupAvatarPath = UtilityEventApp.IMAGE_URL_GROUP_CHAT_AVATOR+messageListInfo.getGroupAvator();
                Picasso.with(context).load(groupAvatarPath).error(R.drawable.default_profile_pic).into(ivProfileGroupMessageFull);

                etGroupName.setText(messageListInfo.getGroupName());

            }

            tvAttendeeCount.setTypeface(typeface);
            etGroupName.setTypeface(typeface);
            tvGroupNameCharacterCount.setTypeface(typeface);

            // Counter shows how many of 25 characters remain; a loaded name "Team" shows 21, and a
            // longer name gives a negative number, since nothing here limits the length.
            int valueCount = 25 - etGroupName.getText().length();
            tvGroupNameCharacterCount.setText(String.valueOf(valueCount));

            TextWatcher textWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Recomputes the remaining count from the full text after each edit, using the
                // same 25 limit as the starting value.
                @Override
                public void afterTextChanged(Editable s) {

                    String name = s.toString();
                    int valueCount = 25 - name.length();
                    tvGroupNameCharacterCount.setText(String.valueOf(valueCount));

                }

            };

            etGroupName.addTextChangedListener(textWatcher);

            ivProfileGroupMessage.setOnClickListener(this);
            ivProfileGroupMessageFull.setOnClickListener(this);
            tvToolbarExtra.setOnClickListener(this);
            tableAddParticipant.setOnClickListener(this);
            tableLeaveConverstation.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes taps from the five views registered at the end of onCreate: small picture opens the
     * chooser, big picture opens a viewer, add-participant row opens the picker, leave row asks
     * for confirmation, Save sends the update.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivProfileGroupMessage:
                openGallery();
                break;

            // Opens a full-screen viewer only when the circular view already has a drawable; any
            // exception while building it is swallowed and nothing is shown.
            case R.id.ivProfileGroupMessageFull:
                try {
                    Drawable d = null;

                    d = ivProfileGroupMessageFull.getDrawable();
                    if (d != null) {

                        final Dialog dialogUpdate;
                        dialogUpdate = new Dialog(context);
                        dialogUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(00000000));
                        dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogUpdate.setContentView(R.layout.layout_imageview_fullscreen_actvity);
                        dialogUpdate.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        dialogUpdate.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                        ImageView ivFullScreen= (ImageView) dialogUpdate.findViewById(R.id.ivFullScreen);
                        final ProgressBar progressFullScreenImage = (ProgressBar) dialogUpdate.findViewById(R.id.progressFullScreenImage);
                        TextView tvDoneFullScreen = (TextView) dialogUpdate.findViewById(R.id.tvDoneFullScreen);
                        ImageView ivSaveImage = (ImageView) dialogUpdate.findViewById(R.id.ivSaveImage);

                        progressFullScreenImage.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
                        // Animates the progress value from 0 to 300 over 4000 ms with deceleration
                        // while the full-size image loads; both Picasso callbacks hide the bar.
                        final ObjectAnimator animation = ObjectAnimator.ofInt(progressFullScreenImage, "progress", 0, 300); // animate the progress from 0 towards 300
                        animation.setDuration(4000); //in milliseconds
                        animation.setInterpolator(new DecelerateInterpolator());
                        animation.start();

                        ivSaveImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Saves whatever bitmap the circular view currently shows, which
                                // may be a freshly cropped picture not yet uploaded, into the
                                // device's image store under the title "new_picture".
                                BitmapDrawable drawable = (BitmapDrawable) ivProfileGroupMessageFull.getDrawable();
                                Bitmap bitmap = drawable.getBitmap();
                                MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "new_picture", context.getResources().getString(R.string.app_name)+" Images");

                                Toast.makeText(context, "Saved successfully", Toast.LENGTH_LONG).show();
                            }

                        });

                        tvDoneFullScreen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialogUpdate.isShowing()) {
                                    dialogUpdate.dismiss();
                                }
                            }
                        });

                        // The viewer loads the server copy of the avatar, not the local crop, so
                        // after a crop and before Save the viewer and the small preview can
                        // differ.
                        String groupAvatarPath = UtilityEventApp.IMAGE_URL_GROUP_CHAT_AVATOR+messageListInfo.getGroupAvator();
                        Picasso.with(context).load(groupAvatarPath).error(R.drawable.shadow).placeholder(R.drawable.shadow).into(ivFullScreen, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                progressFullScreenImage.setVisibility(View.GONE);
                                progressFullScreenImage.clearAnimation();
                            }

                            @Override
                            public void onError() {
                                progressFullScreenImage.setVisibility(View.GONE);
                                progressFullScreenImage.clearAnimation();
                            }
                        });

                        dialogUpdate.show();

                    }
                }catch(Exception e){}
                break;
            case R.id.tableAddParticipant:

                // The picker is told it came from the edit screen and is given the current trimmed
                // name and the whole group.
                Intent intent = new Intent(context, CreateGroupAttendeeListActivity.class);
                intent.putExtra("came_from", "edit_group_screen");
                intent.putExtra("group_name",etGroupName.getText().toString().trim());
                intent.putExtra("messageInfo",(Parcelable) messageListInfo);
                startActivity(intent);
                break;
            case R.id.tableLeaveConverstation:

                // Asks for confirmation first; the title uses the toolbar text, which
                // updateGroupAPI changes after a successful rename.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                builder.setTitle("");
                builder.setMessage("Exit "+toolbar_title.getText()+" group?");

                builder.setPositiveButton("Leave", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {


                        // The stored user id and the group's chat id go to LeaveConversationAsync,
                        // whose result arrives in leaveConversationInterface.
                        String loggedInuserMongoId = generalHelper.loadPreferences("LOGGED_IN_USER_MONGO_ID");
                        System.out.println("Something with logged in user Mongo ID -- "+loggedInuserMongoId);

                        if (InternetReachability.hasConnection(context)) {
                            new LeaveConversationAsync(MessageGroupEditActivity.this, loggedInuserMongoId, messageListInfo.getChat_id(), leaveConversationInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            InternetReachability.showConnectionErrorMessage(context);
                        }


                    }
                });

                builder.setNegativeButton("Cancel", null);
                builder.show();
                break;
            case R.id.tvToolbarExtra:
                // A name that is empty after trimming is rejected with a toast and no request is
                // sent; otherwise the trimmed name is sent.
                if(etGroupName.getText().toString().trim().equalsIgnoreCase(""))
                {
                    Toast.makeText(context,"Please enter group name",Toast.LENGTH_LONG).show();
                }
                else {
                    String groupName  = etGroupName.getText().toString().trim();
                    updateGroupAPI(groupName);
                }
                break;
        }
    }

    /**
     * Builds a chooser whose main target is any content provider offering images (GET_CONTENT).
     * The media-store gallery picker (ACTION_PICK) is added as an extra entry, so the user sees
     * both kinds of source in one list.
     */
    private void openGallery() {
        Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getIntent.setType("image/*");

        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");

        // Chooser of filesystem options.
        Intent chooserIntent = Intent.createChooser(getIntent, "Select Image");

        // Add the gallery picker as an extra option.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickIntent});

        startActivityForResult(chooserIntent, PICK_IMAGE_GALLERY);

    }

    /**
     * Handles two steps in turn. A picked image URI is passed on to the cropper with guidelines
     * on. The cropper's result is then decoded, kept as the pending upload and shown in the
     * circular view. Nothing is sent until the user taps Save.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == PICK_IMAGE_GALLERY) {
            // A cancelled chooser returns null data, so nothing is cropped and the current picture
            // stays.
            if (data != null) {
                imageUri = data.getData();

                CropImage.activity(imageUri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this);
            }
        }

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // Only an OK result changes imageToUpload and the preview; a cropper error is only
                // printed, and the previous selection stays in place.
                Uri resultUri = result.getUri();

                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    // The cropper's result URI is used as a file path for the later multipart
                    // upload, which assumes it is a file URI.
                    imageToUpload = resultUri.getPath();

                    System.out.println("Something with file from uri update -- "+new File(imageToUpload));

                    System.out.println("Something with Image to upload update-- " + imageToUpload);

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                    // The preview shows the cropped bitmap straight away, while the server still
                    // has the old avatar until Save succeeds.
                    ivProfileGroupMessageFull.setImageBitmap(bitmap);

                } catch (IOException e) {
                    e.printStackTrace();
                }catch (Exception e)
                {

                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();

                System.out.println("Something with Image to upload error -- " + error);
            }
        }

    }



    /**
     * Sends the new name and chat id to the group update endpoint, with the event, token,
     * organiser, device and app version headers. If a cropped image is pending, the "avatar" file
     * goes in the same request. Both branches show the activity indicator, read the reply the same
     * way and dismiss the indicator when done.
     */
    private void updateGroupAPI(final String groupName)
    {
        try
        {
            // No pending image: the request carries only the name, and listeners get an empty
            // avatar value.
            if(imageToUpload==null)
            {
                activityIndicator.show();

                Ion.with(context)
                        .load(UtilityEventApp.URL_UPDATE_GROUP_CHAT)
                        .progressBar(new ProgressBar(context))
                        .setHeader("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                        .setHeader("access_token", generalHelper.loadPreferences("LOGGED_IN_USER_ACCESS_TOKEN".trim()))
                        .setHeader("organiser_id", UtilityEventApp.ORGANISER_ID.trim())
                        .setHeader("device_type", "ANDROID")
                        .setHeader("app_version", generalHelper.loadPreferences(UtilityEventApp.VERSION_CODE_APP))
                        .setMultipartParameter("groupName", groupName)
                        .setMultipartParameter("chat_id", ChatId)
                        .asJsonObject()
                        .setCallback(new FutureCallback<JsonObject>() {
                            @Override
                            public void onCompleted(Exception e, JsonObject result) {
                                System.out.println("Something with update group exception -- " + e);
                                System.out.println("Something with update group response -- " + result);

                                // A null result means the request failed (e is printed above);
                                // then no toast is shown and only the indicator is dismissed.
                                if (result != null) {

                                    try {
                                        JSONObject jsonObject = new JSONObject(String.valueOf(result));
                                        if (jsonObject.has("status")) {
                                            // The status is compared as a string, so a numeric 200
                                            // and a string "200" in the JSON both match.
                                            if (jsonObject.getString("status").equalsIgnoreCase("200")) {

                                                if (jsonObject.getString("message").equalsIgnoreCase("")) {
                                                    Toast.makeText(context, "Updated Successfully", Toast.LENGTH_LONG).show();
                                                } else {
                                                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                                }

                                                // On success the toolbar title and both chat
                                                // screens' listeners get the new name; the name
                                                // field already holds it.
                                                toolbar_title.setText(groupName);

                                                if (updateGroupInterfaceSingleChat != null) {
                                                    updateGroupInterfaceSingleChat.updateGroupFunction(groupName, "", ChatId);
                                                }
                                                if (updateGroupInterfaceGroupChat != null) {
                                                    updateGroupInterfaceGroupChat.updateGroupFunction(groupName, "", ChatId);
                                                }

                                            } else {
                                                if (jsonObject.getString("message").equalsIgnoreCase("")) {
                                                    Toast.makeText(context, "Updated Successfully", Toast.LENGTH_LONG).show();
                                                } else {
                                                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        }

                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }
                                }

                                // Dismissed after every reply, including null and unparsable ones,
                                // so the indicator never stays up after the request finishes.
                                if (activityIndicator.isShowing()) {
                                    activityIndicator.dismiss();
                                }
                            }
                        });
            }
            else
            {
                // Pending image: same request plus the cropped file as the multipart "avatar"
                // part.
                activityIndicator.show();

                Ion.with(context)
                        .load(UtilityEventApp.URL_UPDATE_GROUP_CHAT)
                        .progressBar(new ProgressBar(context))
                        .setHeader("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                        .setHeader("access_token", generalHelper.loadPreferences("LOGGED_IN_USER_ACCESS_TOKEN".trim()))
                        .setHeader("organiser_id", UtilityEventApp.ORGANISER_ID.trim())
                        .setHeader("device_type", "ANDROID")
                        .setHeader("app_version", generalHelper.loadPreferences(UtilityEventApp.VERSION_CODE_APP))
                        .setMultipartParameter("groupName", groupName)
                        .setMultipartParameter("chat_id", ChatId)
                        .setMultipartFile("avatar",new File(imageToUpload))
                        .asJsonObject()
                        .setCallback(new FutureCallback<JsonObject>() {
                            @Override
                            public void onCompleted(Exception e, JsonObject result) {
                                System.out.println("Something with create update exception -- " + e);
                                System.out.println("Something with create update response -- " + result);

                                if (result != null) {

                                    try {
                                        JSONObject jsonObject = new JSONObject(String.valueOf(result));
                                        if (jsonObject.has("status")) {
                                            if (jsonObject.getString("status").equalsIgnoreCase("200")) {

                                                if (jsonObject.getString("message").equalsIgnoreCase("")) {
                                                    Toast.makeText(context, "Updated Successfully", Toast.LENGTH_LONG).show();
                                                } else {
                                                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                                }

                                                toolbar_title.setText(groupName);
                                                String newGroupAvator = "";

                                                // The new avatar name is read from data.groupAvatar
                                                // when the reply has it; otherwise listeners receive
                                                // an empty avatar value.
                                                if (jsonObject.has("data")) {
                                                    JSONObject jsonData =     jsonObject.getJSONObject("data");

                                                    if(jsonData.has("groupAvatar"))
                                                    {
                                                        newGroupAvator  = jsonData.getString("groupAvatar");
                                                    }
                                                }


                                                if (updateGroupInterfaceSingleChat != null) {
                                                    updateGroupInterfaceSingleChat.updateGroupFunction(groupName, newGroupAvator, ChatId);
                                                }
                                                if (updateGroupInterfaceGroupChat != null) {
                                                    updateGroupInterfaceGroupChat.updateGroupFunction(groupName, newGroupAvator, ChatId);
                                                }


                                            } else {
                                                if (jsonObject.getString("message").equalsIgnoreCase("")) {
                                                    Toast.makeText(context, "Updated Successfully", Toast.LENGTH_LONG).show();
                                                } else {
                                                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        }

                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }
                                }

                                if (activityIndicator.isShowing()) {
                                    activityIndicator.dismiss();
                                }
                            }
                        });
            }


        }catch (Exception e){}
    }

    /**
     * Turns each selected attendee into a ParticipantGroupInfo by copying ids, names and image
     * fields, and appends it to the shared list. For example, two selected attendees added to a
     * three-member list give "Attendees(5)".
     */
    @Override
    public void addParticipantInList(List<AttendeeInfo> attendeeInfosSelectedAttendee, String chatId) {
        System.out.println("Something with group edit new participant -- "+attendeeInfosSelectedAttendee.size());

        for(int k=0;k<attendeeInfosSelectedAttendee.size();k++)
        {
            ParticipantGroupInfo participantGroupInfo = new ParticipantGroupInfo();
            participantGroupInfo.setUserMongoid(attendeeInfosSelectedAttendee.get(k).get_id());
            participantGroupInfo.setUser_id(attendeeInfosSelectedAttendee.get(k).getUser_id());
            participantGroupInfo.setFirstname(attendeeInfosSelectedAttendee.get(k).getFirstname());
            participantGroupInfo.setLastname(attendeeInfosSelectedAttendee.get(k).getLastname());
            participantGroupInfo.setThumb(attendeeInfosSelectedAttendee.get(k).getThumb());
            participantGroupInfo.setOrignal(attendeeInfosSelectedAttendee.get(k).getOrignal());
            participantGroupInfos.add(participantGroupInfo);
        }


        // The adapter and count are refreshed only when an adapter exists; if the group started
        // empty, new entries are kept in the list but nothing on screen changes.
        if(customAdapterGroupParticipantsList!=null)
        {
            customAdapterGroupParticipantsList.notifyDataSetChanged();
            tvAttendeeCount.setText("Attendees("+participantGroupInfos.size()+")");
        }


    }

    /**
     * Acts only when the chat id matches this group, ignoring case. It removes the first
     * participant whose user id matches and stops there, then refreshes the list. For example,
     * with three members, removing one shows "Attendees(2)".
     */
    @Override
    public void updateParticipantAfterRemove(String usrId,String chatID) {

        if(chatID.equalsIgnoreCase(messageListInfo.getChat_id())) {

            for (int i = 0;i<participantGroupInfos.size();i++) {

                if(participantGroupInfos.get(i).getUserMongoid().equalsIgnoreCase(usrId)) {
                    participantGroupInfos.remove(i);
                    break;
                }
            }
            if (customAdapterGroupParticipantsList != null) {
                customAdapterGroupParticipantsList.notifyDataSetChanged();
            }

            // The count is updated even when no adapter exists and even when no participant
            // matched, in which case it shows the unchanged size.
            tvAttendeeCount.setText("Attendees("+participantGroupInfos.size()+")");

        }
    }

    /**
     * For this group only, adds the user id to the group's admin id list, but only when that id
     * belongs to a current participant. The list is then redrawn so the adapter can show the new
     * role. An id already in the admin list is added again.
     */
    @Override
    public void updateParticipantAfterAdmin(String usrId, String chatID) {
        if(chatID.equalsIgnoreCase(messageListInfo.getChat_id())) {
            ArrayList<String> adminList = messageListInfo.getAdminuserId();
            for (int i = 0;i<participantGroupInfos.size();i++)
            {
                if(participantGroupInfos.get(i).getUserMongoid().equalsIgnoreCase(usrId))
                {
                    adminList.add(usrId);
                    break;
                }
            }
            if(customAdapterGroupParticipantsList!=null)
            {
                customAdapterGroupParticipantsList.notifyDataSetChanged();
            }
        }
    }



    /**
     * The mute state is kept for each group, under the group's chat id.
     */
    private String muteKey() {
        // Reads the extra on every call rather than using messageListInfo, so the same key is
        // produced before and after onCreate assigns that field. For a chat id "abc" the suffix is
        // "_abc"; without the extra the key is the bare prefix.
        MessageListInfo group = getIntent().getParcelableExtra("group_edit");
        return group == null ? "" : "_" + group.getChat_id();
    }

    /**
     * Implemented by screens that show the group's name and avatar; updateGroupAPI calls it after
     * a successful update with the new name, the new avatar (possibly empty) and the chat id.
     */
    public interface UpdateGroupInterface
    {
        public void updateGroupFunction(String groupName,String groupAvatar,String chatId);
    }

    /**
     * Receives the leave result. On "200" it starts HomeActivity with NEW_TASK and CLEAR_TASK,
     * which removes this screen and the rest of the task, and applies the slide animation. Any
     * other status only shows the server message.
     */
    private LeaveConversationAsync.LeaveConversationInterface leaveConversationInterface = new LeaveConversationAsync.LeaveConversationInterface() {
        @Override
        public void leaveConersationFunc(String status, String message, String chatId,String userId) {

            if (status.equalsIgnoreCase("200")) {

                Intent launchNextActivity = new Intent(context, HomeActivity.class);
                launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(launchNextActivity);
                overridePendingTransition(R.anim.left_to_right_anim, R.anim.right_to_left_anim);
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    getWindow().setExitTransition(null);
                }

            }
            else
            {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Receives the mute result and stores "YES" or "NO" under this group's key only when the
     * status is "200". On any other status nothing is stored and no message is shown, so the
     * switch keeps its new position while the stored state stays unchanged.
     */
    private MuteNotificationAsync.MuteNotificationInterface muteNotificationInterface = new MuteNotificationAsync.MuteNotificationInterface() {
        @Override
        public void muteNotificationMethod(String status, String message, String mute) {
            if(status.equalsIgnoreCase("200"))
            {
                if(mute.equalsIgnoreCase("YES"))
                {
                    generalHelper.savePreferences(UtilityEventApp.MUTE_NOTIFICATION_STATUS + muteKey(),"YES");
                }
                else
                {
                    generalHelper.savePreferences(UtilityEventApp.MUTE_NOTIFICATION_STATUS + muteKey(),"NO");
                }

                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    };


}
