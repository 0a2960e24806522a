package eventserver;

import com.zenbetra.social.helper.UtilityEventApp;

/**
 * Part of the stand-in for the event's server (see EventServer): the calls of the drawer's
 * information screens that the event-data endpoints do not answer, i.e. the press clippings
 * (PressClippingsListAsync), from the data file's "press_clippings". Their pictures and the venue
 * map are served as images under IMGAGE_URL_PATH by EventServer itself.
 */
public class DrawerInfoEndpoints {

    static void register(final EventServer server) {
        server.on(UtilityEventApp.URL_FOR_PRESS_CLIPPING, new EventServer.Endpoint() {
            @Override
            public Object answer(Request request) throws Exception {
                server.event(request.json().optString("event_id"));
                return EventServer.success().put("data", server.list("press_clippings"));
            }
        });
    }
}
