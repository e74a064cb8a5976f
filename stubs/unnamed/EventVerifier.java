package unnamed;

import java.util.Collections;

/**
 * Stand-in for the analytics SDK's event verifier: an event verifies when its engine was given it
 * since the last verification.
 */
final class EventVerifier {
    private EventVerifier() {
    }

    /**
     * @param userUniqueId the user the event must come from; the stand-in engine keeps no users, so any
     */
    static boolean verifyEvent(LogEngine engine, String userUniqueId, String eventName) {
        synchronized (engine.events) {
            return engine.events.removeAll(Collections.singleton(eventName));
        }
    }
}
