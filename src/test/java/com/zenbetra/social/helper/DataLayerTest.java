/*
 * Writes JSON straight into DataBaseHelper, with no server involved, and reads it back. It checks
 * that the contact list and the flights are stored apart, and that deleting the contacts leaves an
 * empty read as null.
 */
package com.zenbetra.social.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesAndReturnsTheContactListAndTheFlights() throws Exception {
        DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
        // Before anything is stored, the flight read gives null, not an empty array.
        assertNull(dataBaseHelper.getFlightDetail());

        // The contact list is stored as the whole response object and read back with its data
        // array still inside it.
        JSONObject contacts = new JSONObject("{\"status\":\"Success\",\"data\":[{\"name\":\"Desk\",\"phone\":\"1\"}]}");
        dataBaseHelper.insertContactListDataJson(contacts);
        dataBaseHelper.insertFlightDetailJson(new JSONArray("[{\"flight_no\":\"AB 12\"}]"));

        assertEquals("Desk", dataBaseHelper.getContactListJsonData().getJSONArray("data").getJSONObject(0).getString("name"));
        assertEquals("AB 12", dataBaseHelper.getFlightDetail().getJSONObject(0).getString("flight_no"));

        dataBaseHelper.deleteContactList();
        // Once deleted, the contact read gives null again.
        assertNull(dataBaseHelper.getContactListJsonData());
    }
}
