package eventserver;

import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static eventserver.EventServer.success;

/**
 * Part of the stand-in for the event's server (see EventServer): the calls of the start and the
 * event data (version check, profile save, event details, static data, user data, contacts, FAQ,
 * committee, near-by users, forgot password, weather), answered from event-data.json and from what
 * the app saved.
 */
public class EventDataEndpoints {

    /** Near-by users: within this distance of the asking user, nearest first, in pages of PAGE_SIZE from page 1. */
    static final double NEAR_BY_KM = 5;
    static final int PAGE_SIZE = 2;

    private static final AtomicInteger photos = new AtomicInteger();

    static void register(final EventServer server) {
        server.on(UtilityEventApp.URL_VERSION_CHECKER, request -> {
            server.event(request.json().optString("event_id"));
            JSONObject version = server.data.getJSONObject("version");
            return success().put("version", version.getString("version")).put("force", version.getString("force"));
        });

        // Ion multipart POST of ProfileSelectionEditActivity; the photo is served back under
        // URL_FOR_DOWNLOAD_PROFILE_IMAGE + image_key.
        server.on(UtilityEventApp.URL_FOR_EDIT_PROFILE_DATA, request -> {
            server.event(request.require("event_id"));
            String userId = request.require("user_id");
            // The first save of a profile (the event pick's card) makes the user.
            server.users.putIfAbsent(userId, new JSONObject().put("user_id", userId).put("user_key", "k" + userId));
            JSONObject user = server.user(userId);
            String imageKey = "";
            synchronized (user) {
                user.put("firstname", request.require("firstname"));
                user.put("lastname", request.param("lastname", ""));
                user.put("device", request.param("device", ""));
                user.put("deviceId", request.param("deviceId", ""));
                Request.Upload image = request.files.get("image");
                if (image != null) {
                    imageKey = user.getString("user_id") + "_" + photos.incrementAndGet()
                            + (image.contentType != null && image.contentType.endsWith("png") ? ".png" : ".jpg");
                    server.images.put("profile/thumb/" + imageKey, image.bytes);
                    user.put("profile_img", imageKey);
                }
            }
            return success().put("msg", "Profile updated successfully").put("image_key", imageKey)
                    .put("user_key", user.getString("user_key"));
        });

        server.on(UtilityEventApp.URL_FOR_EVENT_DETAIL_DATA, request -> {
            JSONObject json = request.json();
            server.event(json.optString("event_id"));
            JSONObject user = server.user(json.optString("user_id"));
            JSONObject data = copy(server.data.getJSONObject("event"));
            // Another event of the data file has its own name and colour.
            JSONObject other = server.data.getJSONObject("other_events").optJSONObject(json.optString("event_id"));
            if (other != null) {
                data.put("event_name", other.getString("event_name")).put("color", other.getString("color"));
            }
            JSONArray cities = new JSONArray();
            JSONArray weather = data.getJSONArray("weather");
            for (int i = 0; i < weather.length(); i++) {
                cities.put(new JSONObject().put("city", weather.getJSONObject(i).getString("city")));
            }
            data.put("weather", cities);
            data.put("currency", server.list("currency"));
            data.put("userKey", user.getString("user_key"));
            return success().put("data", data);
        });

        server.on(UtilityEventApp.URL_FOR_EVENT_STATIC_DATA, request -> {
            JSONObject json = request.json();
            server.event(json.optString("event_id"));
            server.user(json.optString("user_id"));
            JSONObject reply = copy(server.data.getJSONObject("static"));
            reply.put("currency", server.list("currency"));
            return reply.put("status", "Success");
        });

        server.on(UtilityEventApp.URL_FOR_APPC_USER_DATA, request -> {
            JSONObject json = request.json();
            String eventId = json.optString("event_id");
            server.event(eventId);
            JSONObject user = server.user(json.optString("user_id"));
            JSONArray flights = new JSONArray();
            JSONArray all = server.list("flights");
            for (int i = 0; i < all.length(); i++) {
                JSONObject flight = all.getJSONObject(i);
                if (flight.getString("user_id").equals(user.getString("user_id")) && flight.getString("event_id").equals(eventId)) {
                    flights.put(flight);
                }
            }
            return success().put("seating", user.optString("seating")).put("flight", flights)
                    .put("user_feedback", user.optString("user_feedback", "0"));
        });

        server.on(UtilityEventApp.URL_FOR_CONTACT_LIST, request -> eventList(server, request, "contacts"));
        server.on(UtilityEventApp.URL_FOR_GET_FAQ, request -> eventList(server, request, "faq"));
        server.on(UtilityEventApp.URL_FOR_COMMUNITEE_LIST_CHEIF_ASYNC, request -> eventList(server, request, "committee"));

        // The asking user's position is kept, so that others find them near by.
        server.on(UtilityEventApp.URL_FOR_FETCH_NEAR_BY_LIST, request -> {
            JSONObject json = request.json();
            server.event(json.optString("event_id"));
            JSONObject me = server.user(json.optString("user_id"));
            double lat = number(json, "lat");
            double lon = number(json, "long");
            int page = (int) number(json, "page");
            synchronized (me) {
                me.put("lat", String.valueOf(lat)).put("long", String.valueOf(lon));
            }
            List<JSONObject> near = new ArrayList<JSONObject>();
            final List<Double> distances = new ArrayList<Double>();
            for (JSONObject other : server.users.values()) {
                if (other == me || other.optString("lat").isEmpty() || other.optString("long").isEmpty()) {
                    continue;
                }
                double km = distanceKm(lat, lon, Double.parseDouble(other.getString("lat")), Double.parseDouble(other.getString("long")));
                if (km <= NEAR_BY_KM) {
                    int at = 0;
                    while (at < distances.size() && distances.get(at) <= km) {
                        at++;
                    }
                    distances.add(at, km);
                    near.add(at, other);
                }
            }
            JSONArray data = new JSONArray();
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < near.size() && i < page * PAGE_SIZE; i++) {
                data.put(EventServer.profile(near.get(i), new JSONObject(),
                        "user_id", "firstname", "lastname", "profile_img", "designation", "organization", "aboutme"));
            }
            return success().put("data", data);
        });

        server.on(UtilityEventApp.URL_FOR_FORGOT_PASSWORD_EVENTAPP, request -> {
            JSONObject json = request.json();
            server.event(json.optString("event"));
            String email = request.require(json, "emailid");
            for (JSONObject user : server.users.values()) {
                if (user.optString("emailid").equalsIgnoreCase(email.trim())) {
                    return success().put("msg", "A link to reset your password has been sent to " + user.getString("emailid"));
                }
            }
            return EventServer.failure("Email id " + email + " is not registered");
        });

        // The page is the 1-based position of the city in the event's weather list.
        server.on(UtilityEventApp.WEATHER_API_APPC, request -> {
            JSONObject json = request.json();
            server.event(json.optString("event_id"));
            int page = (int) number(json, "page");
            JSONArray cities = server.data.getJSONObject("event").getJSONArray("weather");
            if (page < 1 || page > cities.length()) {
                return EventServer.failure("No city for page " + page);
            }
            JSONObject city = cities.getJSONObject(page - 1);
            ZonedDateTime now = ZonedDateTime.now(ZoneId.of(city.getString("time_zone")));
            JSONObject location = new JSONObject().put("name", city.getString("city")).put("region", city.getString("region"))
                    .put("country", city.getString("country")).put("time", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            JSONArray days = new JSONArray();
            JSONArray forecast = city.getJSONArray("days");
            LocalDate date = now.toLocalDate();
            for (int i = 0; i < forecast.length(); i++) {
                JSONObject day = copy(forecast.getJSONObject(i));
                day.put("maxtemp_f", Math.round((day.getDouble("maxtemp_c") * 9 / 5 + 32) * 10) / 10.0);
                day.put("maxwind_mph", Math.round(day.getDouble("maxwind_kph") / 1.609344 * 10) / 10.0);
                days.put(new JSONObject().put("date", date.plusDays(i).toString()).put("day", day));
            }
            JSONObject data = new JSONObject().put("location", location)
                    .put("forecast", new JSONObject().put("forecastday", days));
            return success().put("data", data);
        });
    }

    /** A list of the event's content from the data file, for the event that the request names. */
    private static JSONObject eventList(EventServer server, Request request, String key) throws JSONException {
        server.event(request.json().optString("event_id"));
        return success().put("data", server.list(key));
    }

    private static double number(JSONObject json, String name) {
        try {
            return Double.parseDouble(json.optString(name, ""));
        } catch (NumberFormatException e) {
            throw new Request.Missing("Missing or invalid parameter " + name);
        }
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JSONObject copy(JSONObject source) throws JSONException {
        return new JSONObject(source.toString());
    }
}
