package eventserver;

import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in for the event's server (see EventServer): the calls of the event info and
 * travel screens. The virtual assistant's data of one exhibitor (entity_type "3") or session ("4")
 * from the data file's "exhibitors" and "agenda"; a session's questions (the "questions" of its
 * agenda entry, then those that the app asks); and the pages of the data file's "pages", served
 * as HTML at their path below the server's address (the Travel Info page and the documents that
 * the info cards open).
 */
public class InfoEndpoints {

    static void register(final EventServer server) {
        final ConcurrentHashMap<String, JSONArray> questions = new ConcurrentHashMap<String, JSONArray>();

        server.on(UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA, request -> {
            JSONObject json = request.json();
            server.event(json.optString("event_id"));
            String id = request.require(json, "entity_id");
            String type = request.require(json, "entity_type");
            JSONObject entity = find(server.list(type.equals("3") ? "exhibitors" : "agenda"), type.equals("3") ? "exhibitor_id" : "agenda_id", id);
            if (entity == null || !(type.equals("3") || type.equals("4"))) {
                return EventServer.failure("No such entity");
            }
            return EventServer.success().put("data", entity);
        });

        server.on(UtilityEventApp.URL_FOR_SCHEDULE_QUESTION_LIST, request -> {
            JSONObject json = request.json();
            server.event(json.optString("event_id"));
            return EventServer.success().put("data", questionsOf(server, questions, request.require(json, "agenda_id")));
        });

        server.on(UtilityEventApp.URL_FOR_SCHEDULE_ASK_QUESTION, request -> {
            JSONObject json = request.json();
            server.event(json.optString("event_id"));
            JSONArray list = questionsOf(server, questions, request.require(json, "agenda_id"));
            JSONObject user = server.users.get(json.optString("user_id"));
            synchronized (list) {
                list.put(EventServer.profile(user, new JSONObject()
                                .put("question_id", String.valueOf(list.length() + 1))
                                .put("question", request.require(json, "question")),
                        "firstname", "lastname", "designation", "organization", "profile_img",
                        "fb_id", "linkedin_public_url", "twitter_public_url"));
            }
            return EventServer.success().put("data", list);
        });

        JSONObject pages = server.data.optJSONObject("pages");
        for (Iterator<String> names = pages == null ? null : pages.keys(); names != null && names.hasNext(); ) {
            final String name = names.next();
            final byte[] page = pages.optString(name).getBytes(StandardCharsets.UTF_8);
            server.on("/" + name, request -> page);
        }

        // The Travel Info row's page for the user of the event.
        server.on(UtilityEventApp.URL_FOR_GET_TRAVEL_PDF, request -> {
            JSONObject json = request.json();
            server.event(request.require(json, "event_id"));
            server.user(request.require(json, "user_id"));
            return pages.optString("appc/document/travel_info.html").getBytes(StandardCharsets.UTF_8);
        });
    }

    private static JSONArray questionsOf(EventServer server, ConcurrentHashMap<String, JSONArray> questions, String agendaId) throws JSONException {
        JSONArray list = questions.get(agendaId);
        if (list == null) {
            JSONObject agenda = find(server.list("agenda"), "agenda_id", agendaId);
            JSONArray seed = agenda == null ? null : agenda.optJSONArray("questions");
            list = seed == null ? new JSONArray() : new JSONArray(seed.toString());
            JSONArray kept = questions.putIfAbsent(agendaId, list);
            list = kept == null ? list : kept;
        }
        return list;
    }

    private static JSONObject find(JSONArray list, String key, String id) {
        for (int i = 0; i < list.length(); i++) {
            if (id.equals(list.optJSONObject(i).optString(key))) {
                return list.optJSONObject(i);
            }
        }
        return null;
    }
}
