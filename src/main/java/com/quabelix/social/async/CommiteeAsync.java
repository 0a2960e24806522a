/*
 * Loads the event's committee member list. The constructor shows a progress indicator and builds a
 * URL from the stored event id. doInBackground fetches it, and onPostExecute replaces the stored
 * committee data, turns the "data" array into CommiteeBeen objects and hands the list to
 * ChiefGuestInterface. addMembers is static so the same parsing can run on a stored copy of the
 * response.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.teldelia.social.ActivityIndicator;
import com.zenbetra.social.been.CommiteeBeen;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommiteeAsync extends AsyncTask<Void, Void, String> {
	private Activity activity;
	private String url;
	private GeneralHelper generalHelper;
	private ChiefGuestInterface chiefGuestInterface;
	private ActivityIndicator activityIndicator;
	private DataBaseHelper dataBaseHelper;

	/**
	 * The indicator is shown here, before execute is called, and dismissed only in onPostExecute.
	 */
	public CommiteeAsync(Activity act, ChiefGuestInterface chiefGuestInterface) {
		this.activity = act;
		this.chiefGuestInterface = chiefGuestInterface;
		activityIndicator = new ActivityIndicator(activity);
		generalHelper = new GeneralHelper(activity);
		dataBaseHelper = new DataBaseHelper(activity);
		activityIndicator.show();

		JSONObject jo = new JSONObject();
		try {
			jo.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		url = UtilityEventApp.URL_FOR_COMMUNITEE_LIST_CHEIF_ASYNC + GeneralHelper.uriEncoding(jo.toString());

	}

	@SuppressWarnings("deprecation")
	@Override
	protected String doInBackground(Void... arg0) {

		return GeneralHelper.callWS(url);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		ArrayList<CommiteeBeen> arrayChiefGuestBeen = new ArrayList<CommiteeBeen>();
		// A null or empty result skips parsing and leaves storage unchanged; the callback still
		// gets an empty list.
		if (result != null && !result.isEmpty()) {
			try {
				JSONObject jsonObject = new JSONObject(result);

				CommiteeBeen chiefGuestBeen = new CommiteeBeen();
				if (jsonObject.has("status")) {
					// Stored members are deleted as soon as a "status" key exists, whatever its
					// value, so a non-Success status leaves the stored list empty.
					dataBaseHelper.deleteCommitteeMember();
					chiefGuestBeen.setStatus(jsonObject.getString("status"));
					if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

						if (jsonObject.has("data")) {
							// The whole response object is stored before the list is built, so
							// later reads of the stored copy can use addMembers as well.
							dataBaseHelper.insertCommitteeDataJson(jsonObject);
							addMembers(jsonObject.getJSONArray("data"), arrayChiefGuestBeen);

						}

					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (activityIndicator.isShowing()) {
			activityIndicator.dismiss();
		}
		// Always runs, after the indicator is gone, with whatever members were parsed; that may be
		// none.
		chiefGuestInterface.cheifGuestMethod(arrayChiefGuestBeen);
	}

	/**
	 * Adds the members of a committee list's "data", from the server or from the stored list.
	 */
	public static void addMembers(JSONArray jsonArray, ArrayList<CommiteeBeen> arrayChiefGuestBeen) throws JSONException {
		for (int count = 0; count < jsonArray.length(); count++) {
			CommiteeBeen chiefGuestBeen2 = new CommiteeBeen();

			JSONObject jsonObject2 = jsonArray.getJSONObject(count);
			chiefGuestBeen2.setCommittee_member_assigned_id(jsonObject2
					.getString("committee_member_assigned_id"));
			chiefGuestBeen2.setDescription((jsonObject2.getString("description")));
			chiefGuestBeen2.setTitle((jsonObject2.getString("title")));
			chiefGuestBeen2.setName((jsonObject2.getString("name")));
			chiefGuestBeen2.setLong_description((jsonObject2.getString("long_description")));
			chiefGuestBeen2.setCommittee_member_profile_img(jsonObject2.getString("committee_member_profile_img"));
			chiefGuestBeen2.setCategory_name((jsonObject2.getString("category_name")));
			arrayChiefGuestBeen.add(chiefGuestBeen2);
		}
	}

	public interface ChiefGuestInterface {
		void cheifGuestMethod(ArrayList<CommiteeBeen> arrayChiefGuestBeen);
	}

}
