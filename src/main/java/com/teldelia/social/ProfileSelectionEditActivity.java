/*
 * Lets the user edit a profile's first name, last name and photo, send them to the server as a
 * multipart POST, and, on success, store the new values in preferences, reload event data and go
 * to the home screen. onCreate fills the fields from the logged-in user's stored preferences or
 * from the ProfileSelectionModel passed in the intent. Tapping either image opens a two-item menu
 * that starts the camera or a gallery chooser. onActivityResult turns the camera result or the
 * cropped gallery image into a file path in imageToUpload, which saveProfileEditData checks to
 * decide whether to attach an image part. The save callback starts EventDetailDataAPPCAsync, and
 * eventDataInterface leaves the screen only when that reload reports "Success".
 */
package com.teldelia.social;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.message.GetUserMongoIdAsync;
import com.zenbetra.social.been.ProfileSelectionModel;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.EventDetailDataAPPCAsync;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picked-image state is written in onActivityResult and read later by saveProfileEditData, so it
 * lives in fields rather than locals.
 */
public class ProfileSelectionEditActivity extends AppCompatActivity {

    private EditText etFirstName, etlastName;
    private ImageView ivProfileEdit, ivProfileEditCamera;
    /**
     * Profile being edited, read from the "profile_data" extra; its user id is sent on save and
     * its image key is the fallback stored when the server returns none.
     */
    private ProfileSelectionModel profileSelectionModel;
    /**
     * onActivityResult tells the camera and gallery results apart only by these request codes.
     */
    private static int PICK_IMAGE = 1, REQUEST_CROP_ICON = 2, PICK_IMAGE_SELFIE = 101;
    private GeneralHelper generalHelper;
    private Bitmap originalBitMap = null;
    private boolean isImageSelectedAndChanged = false;
    /**
     * Starts empty, so the first save made by this instance asks Firebase for the current token
     * before reading it back from preferences.
     */
    private String deviceID = "";
    private ActivityIndicator activityIndicator;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    /**
     * MediaStore row that the camera writes into. It is saved in onSaveInstanceState because the
     * camera result carries no URI of its own, and the activity may be recreated while the camera
     * app is in front.
     */
    private Uri imageUri;
    private Bitmap bitmap = null;
    private byte[] byteArray;
    /**
     * Local file path of the chosen image; while it is null, saveProfileEditData sends the request
     * without an image part.
     */
    private String imageToUpload;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_profile_edit);

        // Restores the camera target URI so a PICK_IMAGE_SELFIE result that arrives after
        // recreation can still be resolved.
        if (savedInstanceState != null)
            imageUri = savedInstanceState.getParcelable("image_uri");

        generalHelper = new GeneralHelper(this);
        activityIndicator = new ActivityIndicator(this);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(this);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On Lollipop and later the status bar is made transparent, and on Jelly Bean and later
        // the layout flags let the content draw under it while keeping stable insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // The action bar colour comes from the stored "event_color" string; Color.parseColor
        // throws IllegalArgumentException if that string is not a colour such as "#RRGGBB".
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        // The Up arrow closes the screen without saving anything.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // The DONE action is a text view inside the toolbar layout; tapping it saves only after
        // isValidate passes.
        TextView tvDone = (TextView) mToolbar.findViewById(R.id.tvToolbarExtra);
        tvDone.setText("DONE");
        tvDone.setVisibility(View.VISIBLE);

        etFirstName = (EditText) findViewById(R.id.etFirstName);
        etlastName = (EditText) findViewById(R.id.etLastName);
        ivProfileEdit = (ImageView) findViewById(R.id.ivProfileEdit);
        ivProfileEditCamera = (ImageView) findViewById(R.id.ivProfileEditCamera);

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValidate()) {
                    saveProfileEditData();
                }
            }
        });

        // The camera badge and the photo itself open the same picker menu.
        ivProfileEditCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openContextMenuForPickImage(view);
            }
        });

        ivProfileEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openContextMenuForPickImage(view);
            }
        });

        if (getIntent().getExtras() != null) {
            profileSelectionModel = getIntent().getParcelableExtra("profile_data");
        }

        if (profileSelectionModel != null) {
            // For the logged-in user's own profile, the fields come from preferences, which a
            // successful save updates. For anyone else they come from the trimmed model values.
            if (profileSelectionModel.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {

                etFirstName.setText(generalHelper.loadPreferences("logged_in_firstname"));
                etlastName.setText(generalHelper.loadPreferences("logged_in_lastname"));

                // The image URL is the download base plus the stored image key; if loading fails,
                // default_profile_pic is shown instead.
                Picasso.with(ProfileSelectionEditActivity.this).load(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile")).error(R.drawable.default_profile_pic).into(ivProfileEdit);

            } else {
                etFirstName.setText(profileSelectionModel.getFirstname().trim());
                etlastName.setText(profileSelectionModel.getLastname().trim());
                Picasso.with(ProfileSelectionEditActivity.this).load(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + profileSelectionModel.getProfile_img()).into(ivProfileEdit);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera URI across recreation; onCreate reads it back under the same
        // "image_uri" key.
        outState.putParcelable("image_uri", imageUri);
    }

    /**
     * The isShowing check makes repeated calls harmless, because several callback paths can each
     * end by dismissing.
     */
    private void dismissIndicator() {
        if (activityIndicator.isShowing())
            activityIndicator.dismiss();
    }

    /**
     * Returns true only when both trimmed names are non-empty. First name is checked first, so
     * only one toast appears. For example, a first name of "  " shows "Please enter firstname" and
     * returns false.
     */
    private boolean isValidate() {

        boolean validate = false;

        if (etFirstName.getText().toString().trim().equalsIgnoreCase(""))
            Toast.makeText(this, "Please enter firstname", Toast.LENGTH_SHORT).show();

        else if (etlastName.getText().toString().trim().equalsIgnoreCase(""))
            Toast.makeText(this, "Please enter lastname", Toast.LENGTH_SHORT).show();

        else
            validate = true;

        return validate;
    }

    /**
     * Registering, opening and then unregistering shows the menu on a single tap without leaving a
     * long-press context menu attached to the view.
     */
    private void openContextMenuForPickImage(View v) {
        registerForContextMenu(v);
        openContextMenu(v);
        unregisterForContextMenu(v);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        System.out.println("context menu of imageView");
        // Both items share the tapped view's id, so onContextItemSelected tells them apart by
        // their order values, 1 and 2.
        menu.add(Menu.NONE, v.getId(), 1, "Take a Photo");
        menu.add(Menu.NONE, v.getId(), 2, "Choose From Album");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        boolean ok = false;

        // Dispatches on item order; any order outside 1 to 3 returns false without calling super.
        if (item.getOrder() == 1) {
            Toast.makeText(this, "Take a Photo", Toast.LENGTH_SHORT).show();
            takePicture();

        } else if (item.getOrder() == 2) {
            Toast.makeText(this, "Choose From Album", Toast.LENGTH_SHORT).show();
            openGallery();

        } else if (item.getOrder() == 3) {
            Toast.makeText(this, "Remove Photo", Toast.LENGTH_SHORT).show();

        } else {
            return ok;
        }

        ok = super.onContextItemSelected(item);
        return ok;
    }

    /**
     * ACTION_GET_CONTENT is the chooser's main intent, and the MediaStore ACTION_PICK intent is
     * added as an initial intent, so both document providers and gallery apps are offered. The
     * result arrives under PICK_IMAGE.
     */
    private void openGallery() {
        Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getIntent.setType("image/*");
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");

        Intent chooserIntent = Intent.createChooser(getIntent, "Select Image");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickIntent});
        startActivityForResult(chooserIntent, PICK_IMAGE);
    }

    private void takePicture() {
        // The file title is the current time in milliseconds plus ".jpg"; a clock of 123456789 ms
        // gives "123456789.jpg".
        long currentTime = System.currentTimeMillis();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String fileName = String.valueOf(currentTime)+ "" + ".jpg";
        System.out.println("File Name -- " + fileName);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        // Inserting a MediaStore row yields a content URI before the camera starts. The "output"
        // extra asks the camera to write the full image there, which is why the result is later
        // read through imageUri and not through the returned intent.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra("output", imageUri);
        startActivityForResult(intent, PICK_IMAGE_SELFIE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, so a cancelled camera, gallery or crop leaves the
        // current image and path unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_IMAGE) {

                if (data != null) {
                    imageUri = data.getData();
                    // Gallery picks go through the cropper with a requested size of 650 by 500 and
                    // guidelines shown; the cropped image comes back under
                    // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                    CropImage.activity(imageUri).setRequestedSize(650, 500)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);
                }

            } if (requestCode == PICK_IMAGE_SELFIE) {
                // Camera photos skip cropping. The content URI is resolved to a file path through
                // the DATA column, and managedQuery ties the cursor's lifetime to this activity.
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = managedQuery(imageUri, projection, null, null, null);
                int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String picturePath = cursor.getString(column_index_data);

                if (!picturePath.equalsIgnoreCase("")) {
                    imageToUpload = picturePath;
                    // Clearing the image source removes the Picasso-loaded picture so the new
                    // photo, set as the background, is visible.
                    ivProfileEdit.setImageResource(0);
                    // decodeFile returns null when the file cannot be decoded; in that case only
                    // imageToUpload changes.
                    Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                    if (bitmap != null) {
                        ByteArrayOutputStream bao = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bao);
                        Drawable d = new BitmapDrawable(bitmap);
                        ivProfileEdit.setBackground(d);
                    }

                }
            } if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // CropImage reads the crop outcome from the returned intent. The path of its URI
                // becomes the upload file, and the decoded bitmap becomes the view background.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                        ivProfileEdit.setImageResource(0);
                        imageToUpload = resultUri.getPath();

                        System.out.println("File from uri -- " + new File(imageToUpload));
                        System.out.println("Image to upload == " + imageToUpload);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byteArray = stream.toByteArray();

                        Drawable d = new BitmapDrawable(bitmap);
                        ivProfileEdit.setBackground(d);

                    } catch (IOException e) {
                        // If reading the cropped bitmap fails, the exception is only printed and
                        // the earlier image stays in place.
                        e.printStackTrace();
                    }

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    System.out.println("Something with error -- --- "+error);
                }
            }

        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so the
     * caller owns both.
     */
    private static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Receives the event-data reload result that a successful save triggers. The comparison with
     * "Success" ignores case, and any other response only dismisses the indicator and stays on
     * this screen.
     */
    private EventDetailDataAPPCAsync.EventDataInterface eventDataInterface = new EventDetailDataAPPCAsync.EventDataInterface() {

        @Override
        public void eventData(String eventDataResponse) {

            if (eventDataResponse.equalsIgnoreCase("Success")) {
                // THREAD_POOL_EXECUTOR runs this task in parallel instead of queuing it behind
                // other AsyncTasks on the default serial executor.
                new GetUserMongoIdAsync(ProfileSelectionEditActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                Intent intent = new Intent(ProfileSelectionEditActivity.this, HomeScreenActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the home
                // screen cannot return here; NO_ANIMATION suppresses the transition.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();

                // finish only schedules destruction, so the indicator can still be dismissed here.
                dismissIndicator();

            } else
                dismissIndicator();
        }
    };


    /**
     * Requests a square crop with scaling from the crop activity, under the request code
     * UtilityEventApp.REQUEST_CODE_CROP_IMAGE.
     */
    private void startCropImage() {
        Intent intent = new Intent(this, com.cropImage.CropImage.class);
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        startActivityForResult(intent, UtilityEventApp.REQUEST_CODE_CROP_IMAGE);
    }

    private void saveProfileEditData() {
        // When offline, nothing is sent and no indicator is shown; only the connection message
        // appears.
        if (InternetReachability.hasConnection(this)) {

            if (deviceID.isEmpty()) {
                String refreshedToken = FirebaseInstanceId.getInstance().getToken();
                generalHelper.savePreferences("fcm_token", refreshedToken);
            }

            // The token is always read back from preferences; if it is empty, "demoToken" is sent
            // as deviceId.
            deviceID = generalHelper.loadPreferences("fcm_token");
            if (deviceID.equalsIgnoreCase(""))
                deviceID = "demoToken";

            // The indicator stays up until eventDataInterface gets "Success". If the save or the
            // reload fails, it is dismissed.
            activityIndicator.show();

            // Both branches send the same multipart fields. When a path is set, the image branch
            // also attaches that file as part "image" with type image/jpeg.
            if (imageToUpload != null) {

                Ion.with(this)
                        .load(UtilityEventApp.URL_FOR_EDIT_PROFILE_DATA)
                        .progressBar(new ProgressBar(this))
                        .setMultipartParameter("user_id", profileSelectionModel.getUser_id())
                        .setMultipartParameter("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                        .setMultipartParameter("firstname", etFirstName.getText().toString().trim())
                        .setMultipartParameter("lastname", etlastName.getText().toString().trim())
                        .setMultipartParameter("device", "ANDROID")
                        .setMultipartParameter("deviceId", deviceID)
                        .setMultipartFile("image", "image/jpeg", new File(imageToUpload))
                        .asJsonObject()
                        .setCallback(new FutureCallback<JsonObject>() {
                            @Override
                            public void onCompleted(Exception e, JsonObject result) {
                                System.out.println("Something is happening in edit profile -- " + result);
                                // A non-null exception covers both request and JSON parsing
                                // failures; the indicator is dismissed and the connection error is
                                // shown.
                                if (e != null) {
                                    dismissIndicator();
                                    InternetReachability.showConnectionErrorMessage(ProfileSelectionEditActivity.this);
                                    return;
                                }
                                try {
                                    if (result != null) {
                                        // The Gson result is re-parsed into org.json through its
                                        // string form so has and getString can be used.
                                        JSONObject jsonObject = new JSONObject(String.valueOf(result));

                                        // Success means a "status" field equal to "Success",
                                        // ignoring case; any other reply just dismisses the
                                        // indicator.
                                        if (jsonObject != null && jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("Success")) {

                                            // The stored image key is the server's "image_key"
                                            // when present and non-empty, and otherwise the
                                            // model's existing key. For example, a reply of
                                            // {"status":"success","image_key":""} keeps the
                                            // model's key.
                                            if (jsonObject.has("image_key")) {
                                                if (!jsonObject.getString("image_key").equalsIgnoreCase("")) {
                                                    generalHelper.savePreferences("logged_in_ser_profile", jsonObject.getString("image_key"));
                                                } else
                                                    generalHelper.savePreferences("logged_in_ser_profile", profileSelectionModel.getProfile_img());
                                            } else
                                                generalHelper.savePreferences("logged_in_ser_profile", profileSelectionModel.getProfile_img());


                                            // These preferences are what onCreate reads the next
                                            // time it shows the logged-in user's own profile.
                                            generalHelper.savePreferences("logged_in_user_id", profileSelectionModel.getUser_id());
                                            generalHelper.savePreferences("logged_in_firstname", etFirstName.getText().toString().trim());
                                            generalHelper.savePreferences("logged_in_lastname", etlastName.getText().toString().trim());
                                            generalHelper.savePreferences("user_community_exist", "1");

                                            if (jsonObject.has("user_key")) {
                                                generalHelper.savePreferences(UtilityEventApp.USER_KEY, jsonObject.getString("user_key"));
                                            }

                                            usaerLoginPreferenceUtil.saveRegisterCompleately(true);

                                            // getString throws JSONException when "msg" is
                                            // missing. The catch below then dismisses the
                                            // indicator, but the preferences above are already
                                            // saved.
                                            Toast.makeText(ProfileSelectionEditActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();

                                            // The reload starts only while a connection exists;
                                            // its outcome reaches eventDataInterface, which
                                            // decides whether to leave the screen.
                                            if (InternetReachability.hasConnection(ProfileSelectionEditActivity.this)) {
                                                new EventDetailDataAPPCAsync(ProfileSelectionEditActivity.this, eventDataInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            }

                                        } else
                                            dismissIndicator();
                                    }
                                } catch (JSONException e1) {
                                    dismissIndicator();
                                    e1.printStackTrace();
                                }
                            }
                        });


            } else {

                Ion.with(this)
                        .load(UtilityEventApp.URL_FOR_EDIT_PROFILE_DATA)
                        .progressBar(new ProgressBar(this))
                        .setMultipartParameter("user_id", profileSelectionModel.getUser_id())
                        .setMultipartParameter("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                        .setMultipartParameter("firstname", etFirstName.getText().toString().trim())
                        .setMultipartParameter("lastname", etlastName.getText().toString().trim())
                        .setMultipartParameter("device", "ANDROID")
                        .setMultipartParameter("deviceId", deviceID)
                        .asJsonObject()
                        .setCallback(new FutureCallback<JsonObject>() {
                            @Override
                            public void onCompleted(Exception e, JsonObject result) {
                                System.out.println("Something is happening in edit profile -- " + result);
                                if (e != null) {
                                    dismissIndicator();
                                    InternetReachability.showConnectionErrorMessage(ProfileSelectionEditActivity.this);
                                    return;
                                }
                                if (result != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(String.valueOf(result));
                                        if (jsonObject != null && jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("Success")) {

                                            // Without a new image, the stored key is replaced by
                                            // the model's key only when editing another user or
                                            // when no key is stored. A logged-in user editing
                                            // their own profile with stored key "abc" keeps "abc".
                                            if (!profileSelectionModel.getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))
                                                    || generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase(""))
                                                generalHelper.savePreferences("logged_in_ser_profile", profileSelectionModel.getProfile_img());
                                            generalHelper.savePreferences("logged_in_user_id", profileSelectionModel.getUser_id());
                                            generalHelper.savePreferences("logged_in_firstname", etFirstName.getText().toString().trim());
                                            generalHelper.savePreferences("logged_in_lastname", etlastName.getText().toString().trim());

                                            if (jsonObject.has("user_key")) {
                                                generalHelper.savePreferences(UtilityEventApp.USER_KEY, jsonObject.getString("user_key"));
                                            }

                                            usaerLoginPreferenceUtil.saveRegisterCompleately(true);

                                            generalHelper.savePreferences("user_community_exist", "1");
                                            Toast.makeText(ProfileSelectionEditActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();

                                            if (InternetReachability.hasConnection(ProfileSelectionEditActivity.this)) {
                                                new EventDetailDataAPPCAsync(ProfileSelectionEditActivity.this, eventDataInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            }

                                        } else
                                            dismissIndicator();
                                    } catch (JSONException e1) {
                                        dismissIndicator();
                                        e1.printStackTrace();
                                    }
                                }
                            }
                        });
            }
        } else {
            // Offline: the user sees the connection message and the fields stay as entered.
            InternetReachability.showConnectionErrorMessage(this);
        }
    }
}
