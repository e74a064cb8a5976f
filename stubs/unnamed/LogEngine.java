package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics SDK's log engine: its configuration and the events it was given.
 */
public class LogEngine {
    public final Config config;
    final List<String> events = new ArrayList<>();

    public LogEngine(String appId) {
        this.config = new Config(appId);
    }

    public void onEvent(String eventName) {
        synchronized (events) {
            events.add(eventName);
        }
    }

    public static class Config {
        private final String appId;

        Config(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }
    }
}
