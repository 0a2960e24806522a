package eventserver;

import com.zenbetra.social.helper.UtilityEventApp;

import static eventserver.EventServer.success;

/**
 * Part of the stand-in for the event's server (see EventServer): the calls of the home screen's
 * start, the drawer's flags (side bar) and the logout, answered from event-data.json and the users.
 */
public class StartEndpoints {

    static void register(final EventServer server) {
        server.on(UtilityEventApp.URL_FOR_SIDE_BAR_DATA, request -> {
            server.event(request.require(request.json(), "event_id"));
            return success().put("data", server.data.getJSONObject("side_bar"));
        });

        server.on(UtilityEventApp.URL_FOR_LOGOUT, request -> {
            server.user(request.require(request.json(), "user_id"));
            return success().put("msg", "Logged out");
        });
    }
}
