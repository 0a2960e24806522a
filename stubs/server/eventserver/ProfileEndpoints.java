package eventserver;

import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Base64;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import static eventserver.EventServer.success;

/**
 * Part of the stand-in for the event's server (see EventServer): the user's whole profile, its
 * save from the edit-profile screen, the profile photo, the industry and interest lists (from
 * event-data.json) and the social sync, kept on the users.
 */
public class ProfileEndpoints {

    /** The fields of a profile that the edit-profile screen sends and reads back. */
    private static final String[] EDITABLE = {"firstname", "lastname", "gender", "phone", "dob", "aboutme",
            "designation", "industry", "website", "interest", "organization", "city", "country", "age",
            "emergency_contact", "local_contact", "device", "deviceId"};

    private static final AtomicInteger photos = new AtomicInteger();

    /** Public, so that a test can put these answers back after replacing one. */
    public static void register(final EventServer server) {
        server.on(UtilityEventApp.URL_FOR_GET_ALL_USER_INFO_EVENTAPP, request -> {
            JSONObject user = server.user(request.require(request.json(), "user_id"));
            synchronized (user) {
                return profile(user);
            }
        });

        server.on(UtilityEventApp.URL_FOR_EDIT_PROFILE, request -> {
            JSONObject json = request.json();
            String userId = request.require(json, "user_id");
            request.require(json, "firstname");
            request.require(json, "lastname");
            // The first save of a profile makes the user.
            server.users.putIfAbsent(userId, new JSONObject().put("user_id", userId).put("user_key", "k" + userId));
            JSONObject user = server.user(userId);
            synchronized (user) {
                for (String field : EDITABLE) {
                    user.put(field, json.optString(field, ""));
                }
                user.put("industryname", names(server.list("industries"), "industry_id", "industry_name", user.getString("industry")));
                user.put("interestname", names(server.list("interests"), "interest_id", "interest_name", user.getString("interest")));
                return profile(user).put("msg", "Profile updated successfully");
            }
        });

        // Form POST of the Base64 JPEG; the photo is served back under URL_FOR_DOWNLOAD_PROFILE_IMAGE + profile_img.
        server.on(UtilityEventApp.URL_FOR_UPLOAD_IMAGE_EVENTAPP, request -> {
            JSONObject user = server.user(request.require("user_id"));
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(request.require("user_profile_image"));
            } catch (IllegalArgumentException e) {
                throw new Request.Missing("The image is not Base64");
            }
            synchronized (user) {
                String name = user.getString("user_id") + "_" + photos.incrementAndGet() + ".jpg";
                server.images.put("profile/thumb/" + name, image);
                user.put("profile_img", name);
                return success().put("profile_img", name).put("message", "Image uploaded successfully");
            }
        });

        server.on(UtilityEventApp.URL_FOR_INDUSTRY_LIST, request -> {
            server.event(request.json().optString("event_id"));
            return success().put("data", server.list("industries"));
        });

        server.on(UtilityEventApp.URL_INTEREST, request -> {
            server.event(request.json().optString("event_id"));
            return success().put("data", server.list("interests"));
        });

        server.on(UtilityEventApp.URL_SYNC_SOCIAL, request -> {
            JSONObject json = request.json();
            JSONObject user = server.user(request.require(json, "user_id"));
            synchronized (user) {
                if (json.optString("type").equals("twitter")) {
                    user.put("twitter_public_url", json.optString("twitter_public_url"));
                } else {
                    user.put("linkedin_public_url", json.optString("linkedin_public_url"));
                }
            }
            return success().put("msg", "Synced");
        });
    }

    /** The reply of a profile: status, every stored field, and is_register "1" (the profile is complete). */
    private static JSONObject profile(JSONObject user) throws JSONException {
        JSONObject reply = success().put("is_register", "1");
        for (Iterator<String> keys = user.keys(); keys.hasNext(); ) {
            String key = keys.next();
            reply.put(key, user.get(key));
        }
        return reply;
    }

    /** The names of the list's entries whose ids the text lists (joined with ","), joined with ", ". */
    private static String names(JSONArray list, String idKey, String nameKey, String ids) throws JSONException {
        StringBuilder names = new StringBuilder();
        for (String id : ids.split(",")) {
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getString(idKey).equals(id.trim())) {
                    names.append(names.length() == 0 ? "" : ", ").append(list.getJSONObject(i).getString(nameKey));
                }
            }
        }
        return names.toString();
    }
}
