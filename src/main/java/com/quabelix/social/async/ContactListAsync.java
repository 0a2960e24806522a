/*
 * Fetches the current event's contact list from a web service, caches the reply in the local
 * database and delivers parsed contacts to a callback. The constructor runs on the caller's
 * thread: it builds the request URL from the stored event id and optionally shows a loader.
 * doInBackground makes the network call, and onPostExecute replaces the cache, parses the "data"
 * array, dismisses the loader and invokes ContactListInterface.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.teldelia.social.ActivityIndicator;
import com.zenbetra.social.been.ContactListBeen;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactListAsync extends AsyncTask<Void, Void, String> {
	private Activity activity;
	private boolean showLoader = false;
	private String url;
	private ContactListInterface contactListInterface;
	private ActivityIndicator activityIndicator;
	private DataBaseHelper dataBaseHelper;
	private GeneralHelper generalHelper;

	public ContactListAsync(Activity act, ContactListInterface contactListInterface, boolean showLoader) {
		this.activity = act;
		this.showLoader = showLoader;
		this.contactListInterface = contactListInterface;
		activityIndicator = new ActivityIndicator(activity);
		dataBaseHelper = new DataBaseHelper(activity);
		generalHelper = new GeneralHelper(activity);
		// The loader appears at construction time, before execute is called.
		if (showLoader) {
			activityIndicator.show();
		}

		JSONObject jo = new JSONObject();
		try {
			jo.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM) );
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The request is a JSON object such as {"event_id": ...}, URL-encoded and appended to the
		// base URL; if put throws, the empty object "{}" is sent instead.
		url = UtilityEventApp.URL_FOR_CONTACT_LIST + GeneralHelper.uriEncoding(jo.toString());
		Log.e("CONTACT URL", url);

	}

	@SuppressWarnings("deprecation")
	@Override
	protected String doInBackground(Void... arg0) {

		// The raw response body is returned unparsed; a null result is treated in onPostExecute as
		// no data.
		return GeneralHelper.callWS(url);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result); 
		ArrayList<ContactListBeen> arrayContactListBeen = new ArrayList<ContactListBeen>();

		if (result != null) {
			try {
				JSONObject jsonObject = new JSONObject(result);

				// the stored list is replaced only by a reply that parses
				dataBaseHelper.deleteContactList();
				dataBaseHelper.insertContactListDataJson(jsonObject);
				System.out.println("Contact offline--  " + dataBaseHelper.getContactListJsonData());

				// A reply without "data" still replaces the cache but yields an empty list.
				if (jsonObject.has("data")) {
					JSONArray jArray_data = jsonObject.getJSONArray("data");
					for (int count1 = 0; count1 < jArray_data.length(); count1++) {
						JSONObject jOBJ_data = jArray_data.getJSONObject(count1);
						ContactListBeen contactListBeen = new ContactListBeen();
						if (jOBJ_data.has("name")) {
							contactListBeen.setName(jOBJ_data.getString("name"));
						}else {
							// Only name gets a default; phone, email, designation and img stay
							// unset when absent.
							contactListBeen.setName("");
						}
						if (jOBJ_data.has("phone")) {
							contactListBeen.setPhone(jOBJ_data.getString("phone"));
						}

						if (jOBJ_data.has("email")) {
							contactListBeen.setEmail(jOBJ_data.getString("email"));
						}

						if (jOBJ_data.has("designation")) {
							contactListBeen.setDesignation(jOBJ_data.getString("designation"));
						}

						if (jOBJ_data.has("img")) {
							contactListBeen.setImg(jOBJ_data.getString("img"));
						}
						arrayContactListBeen.add(contactListBeen);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();

			}
		}
		// Checking isShowing covers tasks created with showLoader false.
		if (activityIndicator.isShowing()) {
			activityIndicator.dismiss();
		}
		// The callback runs on every path, receiving an empty list when the reply was null or
		// unparsable.
		contactListInterface.contactListData(arrayContactListBeen);
	}

	public interface ContactListInterface {
		void contactListData(ArrayList<ContactListBeen> arrayContactListBeen);
	}

}
