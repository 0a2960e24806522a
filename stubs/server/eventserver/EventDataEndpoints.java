package eventserver;

/**
 * Part of the stand-in for the event's server (see EventServer): the calls of the start and the
 * event data (version check, profile save, event details, static data, user data, contacts, FAQ,
 * committee, near-by users, forgot password, weather).
 */
public class EventDataEndpoints {

    static void register(EventServer server) {
    }
}
