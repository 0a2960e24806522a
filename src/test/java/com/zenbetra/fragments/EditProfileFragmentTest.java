/*
 * Runs the Edit Profile screen through the home activity and the event server. Each test gets a
 * copy of an existing user under a new id, opens the screen from the drawer, edits fields, saves
 * through the options menu, then reads the server's record. Pickers are never launched by the
 * framework. The test takes each recorded request, builds the picker activity from it by hand and
 * hands its result back with answer. A successful save shows as the home screen starting again,
 * while a refused one leaves only a toast.
 */
package com.zenbetra.fragments;

import static eventserver.TestSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.cropImage.CropImage;
import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.teldelia.social.SelectIndustryActivity;
import com.teldelia.social.SelectInterestActivity;
import com.teldelia.social.SelectionActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternalStorageContentProviderEventApp;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import eventserver.EventServer;

/**
 * The drawer's Edit Profile row against the stand-in server: load, check, save, the photo, and the
 * country, industry and interest pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileFragmentTest {

    /**
     * Static and shared by every test in the run. The first test gets 2101, and each later one the
     * next number, so no two tests share a server record.
     */
    private static final AtomicInteger users = new AtomicInteger(2100);

    private String userId;
    private HomeActivity home;
    private EditProfileFragment fragment;

    @BeforeClass
    public static void startServer() {
        EventServer.start();
    }

    /** A user of its own for each test: a copy of Maya (1001) under a new id, logged in. */
    @Before
    public void logIn() throws Exception {
        userId = String.valueOf(users.incrementAndGet());
        // Copied through its JSON text, so changes to the new record leave user 1001 as it was.
        JSONObject maya = new JSONObject(EventServer.get().users.get("1001").toString());
        // put returns the same object, so the copy is stored with its user_id replaced by the new
        // id.
        EventServer.get().users.put(userId, maya.put("user_id", userId));
        GeneralHelper generalHelper = new GeneralHelper(RuntimeEnvironment.getApplication());
        generalHelper.savePreferences("event_color", UtilityEventApp.DEFAULT_EVENT_COLOR);
        generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "1553");
        generalHelper.savePreferences("logged_in_user_id", userId);
    }

    /** The stand-in is shared with the other tests: the copy goes again. */
    @After
    public void removeUser() {
        EventServer.get().users.remove(userId);
    }

    /** Waits until the activity starts the home screen (the screens started before are passed over). */
    private static void homeStarted(Activity activity) throws Exception {
        // Each call takes the next recorded intent off the queue. Intents for screens started
        // earlier are dropped until one for HomeActivity turns up.
        waitUntil(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            return started != null && started.getComponent() != null
                    && started.getComponent().getClassName().equals(HomeActivity.class.getName());
        });
    }

    /** Opens the drawer's Edit Profile row, as the drawer does, and waits for the server's profile. */
    private void openEditProfile() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The row index SECOND_LIST + 0 selects Edit Profile; no view is passed.
        home.onDrawerItemSelected(null, FragmentDrawer.SECOND_LIST + 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by the container id it was placed in.
        fragment = (EditProfileFragment) home.getSupportFragmentManager().findFragmentById(R.id.container_body);
        // The email field fills only when the profile arrives from the server, so an empty email
        // means it is still loading.
        waitUntil(() -> !text(R.id.etUserEmail).isEmpty());
    }

    private EditText field(int id) {
        return (EditText) fragment.getView().findViewById(id);
    }

    private String text(int id) {
        return field(id).getText().toString();
    }

    private void fillRequired(String firstName) {
        field(R.id.etFirstName).setText(firstName);
        field(R.id.etAge).setText("34");
        field(R.id.etEmergencyContact).setText("+44 7700 900111");
        field(R.id.etLocalContact).setText("+354 555 0101");
    }

    private void save() {
        ShadowToast.reset();
        // Resetting ShadowToast first means the latest toast belongs to this save. The save runs
        // through onOptionsItemSelected with a menu item carrying the save id.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.save_editprofile));
    }

    /** Hands a picker's result back to the fragment, as the framework does. */
    private void answer(Intent request, Intent result) {
        // The result is received by the home activity and reaches the fragment that asked. Idling
        // the looper then runs the fragment's next step, such as starting the cropper.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theProfileLoadsIsCheckedSavesAndComesBack() throws Exception {
        openEditProfile();
        assertEquals("Maya", text(R.id.etFirstName));
        assertEquals("Patel", text(R.id.etLastName));
        assertEquals("United Kingdom", text(R.id.etUsercountry));
        assertEquals("Logistics", text(R.id.etUserIndustry));
        assertEquals("Travel, Photography", text(R.id.etUserInterest));

        // The data file has no age: the save is refused with the field's message.
        field(R.id.etEmergencyContact).setText("+44 7700 900111");
        field(R.id.etLocalContact).setText("+354 555 0101");
        // The age is still empty in the copied record, so validation stops on it and the server's
        // age stays empty.
        save();
        assertEquals("Age is compulsory field", ShadowToast.getTextOfLatestToast());
        assertEquals("", EventServer.get().users.get(userId).optString("age"));

        fillRequired("Mia");
        save();
        // The save reaches the server in the background, and the home screen starting shows that
        // it finished.
        homeStarted(home);
        assertEquals("Details saved successfully !", ShadowToast.getTextOfLatestToast());
        assertEquals("Mia", EventServer.get().users.get(userId).getString("firstname"));

        // Opened again to read back what the server now holds. The age is awaited on its own
        // before the other fields are checked.
        openEditProfile();
        waitUntil(() -> text(R.id.etAge).equals("34"));
        assertEquals("Mia", text(R.id.etFirstName));
        assertEquals("+44 7700 900111", text(R.id.etEmergencyContact));
        assertEquals("+354 555 0101", text(R.id.etLocalContact));
    }

    @Test
    public void aBirthDateBefore1970IsShownAndSavedAgain() throws Exception {
        // A birth date before 1970 lies before the epoch. It must still show 1965 in the year
        // field and come back unchanged after the save.
        EventServer.get().users.get(userId).put("dob", "1965-04-12");
        openEditProfile();
        waitUntil(() -> text(R.id.etUserYYYY).equals("1965"));
        fillRequired("Maya");
        save();
        homeStarted(home);
        assertEquals("1965-04-12", EventServer.get().users.get(userId).getString("dob"));
    }

    @Test
    public void eachRequiredFieldIsCheckedInTurnAndNothingIsSent() throws Exception {
        openEditProfile();
        int[] fields = {R.id.etFirstName, R.id.etLastName, R.id.etEmergencyContact, R.id.etAge, R.id.etLocalContact};
        String[] messages = {"First name is compulsory field", "Last name is compulsory field",
                "Emergency Contact is compulsory field", "Age is compulsory field", "Local contact is compulsory field"};
        for (int i = 0; i < fields.length; i++) {
            fillRequired("Mia");
            field(R.id.etLastName).setText("Patel");
            // Field 0 gets the text "null" and the others blank spaces, both refused as empty.
            // Every other required field is filled, so exactly the message at index i must appear.
            field(fields[i]).setText(i == 0 ? "null" : "  ");
            save();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
        }
        // A short real sleep and an idle give any background request time to reach the server and
        // its reply time to run. The unchanged first name and the absent home intent then show
        // that nothing was sent.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Maya", EventServer.get().users.get(userId).getString("firstname"));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aPhotoFromTheGalleryIsCroppedSquareAndUploadedWithTheSave() throws Exception {
        openEditProfile();
        // A 120 by 80 JPEG in the cache dir. It is not square, so a square result shows the
        // cropper cut it.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        FileOutputStream out = new FileOutputStream(picked);
        Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        PopupMenu menu = new PopupMenu(home, field(R.id.etFirstName));
        // The menu item is built by hand with the id and title of the album choice and passed
        // straight to onContextItemSelected.
        fragment.onContextItemSelected(menu.getMenu().add(0, R.id.ivChangeDP, 2, "Choose From Album"));
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick returns the file's Uri as the result data.
        answer(pick, new Intent().setData(Uri.fromFile(picked)));

        // The app's cropper, and the cropping screen that it starts, run as started.
        Intent cropRequest = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CropImage.class.getName(), cropRequest.getComponent().getClassName());
        // CropImage is built from the request and starts CropImageActivity itself. That activity's
        // result is fed back to CropImage by hand, and CropImage's own result then holds the
        // cropped file's path.
        CropImage crop = Robolectric.buildActivity(CropImage.class, cropRequest).setup().get();
        Intent cropperRequest = shadowOf(crop).getNextStartedActivityForResult().intent;
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, cropperRequest).setup().get();
        shadowOf(crop).receiveResult(cropperRequest, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        String path = shadowOf(crop).getResultIntent().getStringExtra("image-path");
        // The crop is written back to the path CropImage was asked to use.
        assertEquals(cropRequest.getStringExtra("image-path"), path);
        Bitmap square = BitmapFactory.decodeFile(path);
        assertEquals(square.getWidth(), square.getHeight());
        answer(cropRequest, shadowOf(crop).getResultIntent());

        fillRequired("Maya");
        save();
        homeStarted(home);
        String image = EventServer.get().users.get(userId).getString("profile_img");
        // The stored name starts with the user id and an underscore. Its thumbnail is kept by the
        // server under profile/thumb/, and the same name is saved in the logged_in_ser_profile
        // preference.
        assertTrue(image, image.startsWith(userId + "_"));
        assertNotNull(EventServer.get().images.get("profile/thumb/" + image));
        assertEquals(image, new GeneralHelper(home).loadPreferences("logged_in_ser_profile"));
    }

    @Test
    public void aPhotoFromTheCameraGoesThroughTheAppsProviderToTheCropper() throws Exception {
        openEditProfile();
        // Granted before the menu choice, so taking a photo leads straight to a capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PopupMenu menu = new PopupMenu(home, field(R.id.etFirstName));
        fragment.onContextItemSelected(menu.getMenu().add(0, R.id.ivChangeDP, 1, "Take a Photo"));
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to the app's FileProvider, or to its internal storage provider when
        // there is no external storage; the cropper then takes that photo.
        assertTrue(output.toString(), output.getAuthority().equals("com.teldelia.social.provider")
                || output.equals(InternalStorageContentProviderEventApp.CONTENT_URI));

        // An empty result is enough. The cropper request carries the temp_photo.jpg path chosen
        // for the capture, not data from the result.
        answer(capture, new Intent());
        Intent cropRequest = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CropImage.class.getName(), cropRequest.getComponent().getClassName());
        assertTrue(cropRequest.getStringExtra("image-path").endsWith("/temp_photo.jpg"));
    }

    @Test
    public void aCountryAnIndustryAndInterestsArePickedAndSaved() throws Exception {
        openEditProfile();

        field(R.id.etUsercountry).performClick();
        Intent countryRequest = shadowOf(home).getNextStartedActivityForResult().intent;
        // The country field starts SelectionActivity with the COUNTRY_CLASS marker.
        assertEquals("COUNTRY_CLASS", countryRequest.getStringExtra("from_which_class_from"));
        SelectionActivity countries = Robolectric.buildActivity(SelectionActivity.class, countryRequest).setup().get();
        ListView countryList = (ListView) countries.findViewById(R.id.lvSelectionList);
        // India's position is found by scanning the list. The last matching row wins, and -1 is
        // left if none matches.
        int india = -1;
        for (int i = 0; i < countryList.getCount(); i++) {
            india = "India".equals(countryList.getItemAtPosition(i)) ? i : india;
        }
        // Clicked with a null view, the list reports the position and id to its listener, and the
        // activity's result intent carries the choice.
        countryList.performItemClick(null, india, india);
        answer(countryRequest, shadowOf(countries).getResultIntent());
        assertEquals("India", text(R.id.etUsercountry));

        field(R.id.etUserIndustry).performClick();
        Intent industryRequest = shadowOf(home).getNextStartedActivityForResult().intent;
        // The current industry is sent along, and the picker opens with position 2 checked.
        assertEquals("Logistics", industryRequest.getStringExtra("selected_industry_pref"));
        SelectIndustryActivity industries = Robolectric.buildActivity(SelectIndustryActivity.class, industryRequest).setup().get();
        final ListView industryList = (ListView) industries.findViewById(R.id.lvSelectionList);
        waitUntil(() -> industryList.getAdapter() != null);
        assertEquals(2, industryList.getCheckedItemPosition());
        // Position 1 puts Retail in the field, while the server later receives the id 2 for it,
        // not the name.
        industryList.performItemClick(null, 1, 1);
        answer(industryRequest, shadowOf(industries).getResultIntent());
        assertEquals("Retail", text(R.id.etUserIndustry));

        field(R.id.etUserInterest).performClick();
        Intent interestRequest = shadowOf(home).getNextStartedActivityForResult().intent;
        SelectInterestActivity interests = Robolectric.buildActivity(SelectInterestActivity.class, interestRequest).setup().get();
        final ListView interestList = (ListView) interests.findViewById(R.id.lvSelectionList);
        waitUntil(() -> interestList.getAdapter() != null);
        // Interests are multiple choice. Rows 0 and 2 are checked, and Done returns both.
        interestList.setItemChecked(0, true);
        interestList.setItemChecked(2, true);
        ((Button) interests.findViewById(R.id.btnSelectionDone)).performClick();
        answer(interestRequest, shadowOf(interests).getResultIntent());
        assertEquals("Travel, Hiking", text(R.id.etUserInterest));

        fillRequired("Maya");
        save();
        homeStarted(home);
        JSONObject saved = EventServer.get().users.get(userId);
        assertEquals("India", saved.getString("country"));
        assertEquals("2", saved.getString("industry"));
        // The two interests are sent as the ids 1 and 3 joined by a comma. Their names, joined by
        // a comma and a space, go to interestname.
        assertEquals("1,3", saved.getString("interest"));
        assertEquals("Travel, Hiking", saved.getString("interestname"));
    }
}
