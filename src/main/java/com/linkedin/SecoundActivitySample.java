/*
 * An Android activity that loads a LinkedIn profile and prints its fields to standard output. In
 * onCreate it reads a stored OAuth token and secret, creates a LinkedInHelper and registers a
 * profile listener with it. The load button reuses a Person kept across a configuration change if
 * one exists; otherwise it asks the helper to fetch the profile with the stored tokens. The clear
 * button asks the helper to clear the tokens. The data URI of each new intent goes to the helper's
 * authenticationFinish.
 */
package com.linkedin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;

import com.teldelia.social.R;
import com.google.code.linkedinapi.schema.DateOfBirth;
import com.google.code.linkedinapi.schema.Person;

public class SecoundActivitySample extends Activity {
    /**
     * Set by the profile listener and by the load click, and handed to the next instance through
     * onRetainNonConfigurationInstance.
     */
    private Person mCurrentPerson;
    private Button load, btnClear;
    private LinkedInHelper linkedInHelper;
    /**
     * Registered with the helper in onCreate and also called directly by the load click when a
     * retained Person exists.
     */
    LinkedInHelper.OnLoadPersonInformation loadPersonInformation = new LinkedInHelper.OnLoadPersonInformation() {
        @Override
        public void OnLoadPersonInfo(Person person) {
            mCurrentPerson = person;
            // Prefixing with "" turns a null field into the text "null" instead of throwing, so a
            // missing headline prints "Prof Hedline===> null"; person itself must be non-null, and
            // it is the same reference as mCurrentPerson after the assignment above.
            String prof_name = "" + person.getFirstName() + " " + mCurrentPerson.getLastName();
            System.out.println("First Name Last Name==> "+prof_name);
            String prof_headline = "" + person.getHeadline();
            System.out.println("Prof Hedline===> "+prof_headline);
            String prof_location = "" + person.getMainAddress();
            System.out.println("Prof Location===> "+prof_location);
            String prof_industry = "" + person.getIndustry();
            System.out.println("Prof Industry==> "+prof_industry);

            String prof_num_con = "" + person.getNumConnections();
            System.out.println("getNumConnections==> "+prof_num_con);

            String dob = "" + person.getDateOfBirth();
            System.out.println("getDateOfBirth==> "+dob);

            // Unlike the string concatenations above, this dereferences the result, so the day,
            // month and year are printed only when a date of birth is present.
            DateOfBirth day = mCurrentPerson.getDateOfBirth();
            if (day != null) {
                System.out.println("Day======> "+day.getDay() + "\n" + " Month ===> "+day.getMonth() + "\n" + " Year ===> "+day.getYear());
            }

            String prof_education = "" + person.getEducations();
            System.out.println("getEducations==> "+prof_education);

            // Prints "null" if the profile has no positions object, because getPositionList is
            // called only when it exists.
            String prof_experience = "" + (person.getPositions() == null ? null : person.getPositions().getPositionList());
            System.out.println("getPositions==> "+prof_experience);

            // No "" prefix, but string concatenation in the println still prints "null" for a
            // missing address.
            String emailAddress = person.getEmailAddress();
            System.out.println("Get email address===> "+emailAddress);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secound_temp);
        load = (Button) findViewById(R.id.load);
        btnClear = (Button) findViewById(R.id.btnClear);

        SharedPreferences pref = getSharedPreferences("LIKEDIN_OAUTH", MODE_PRIVATE);
        // Both values default to null when nothing is saved; they are read once here, so the click
        // listener uses the values present when the activity was created.
        final String token = pref.getString("token", null);
        final String tokenSecret = pref.getString("tokenSecret", null);

        linkedInHelper = new LinkedInHelper(this);
        linkedInHelper.setOnOnLoadPersonInformationListioner(loadPersonInformation);

        // With detectAll and penaltyLog, StrictMode violations on this thread, such as disk or
        // network access, are logged and not fatal.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);

        load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-null only when the previous instance returned a loaded Person from
                // onRetainNonConfigurationInstance.
                Person info = (Person) getLastNonConfigurationInstance();
                if (info == null) {
                    // Cancelling the dialog leaves the activity unchanged, because onCancel is
                    // empty.
                    linkedInHelper.fetchInfo(token, tokenSecret, new LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner() {
                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    mCurrentPerson = info;
                    loadPersonInformation.OnLoadPersonInfo(mCurrentPerson);
                }
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkedInHelper.clearTokens();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        linkedInHelper.authenticationFinish(intent.getData());
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // Null if no profile was loaded, in which case the next load click fetches again.
        return mCurrentPerson;
    }
}
