/*
 * Sets a static flag on the first init call; later calls return at once.
 */
package unnamed;

public class InitOnce {
    private static boolean initialized;

    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;
    }
}
