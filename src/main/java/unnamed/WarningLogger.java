/*
 * Passes a warning message to Lottie's logger.
 */
package unnamed;

import com.airbnb.lottie.utils.Logger;

final class WarningLogger {
    private WarningLogger() {
    }

    static void warning(String message) {
        Logger.warning(message);
    }
}
