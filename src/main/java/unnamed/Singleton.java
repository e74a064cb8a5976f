/*
 * One instance, created by the JVM when Holder is first initialized.
 */
package unnamed;

public final class Singleton {
    public static final class Holder {
        private static final Singleton INSTANCE = new Singleton();

        public static Singleton getInstance() {
            return INSTANCE;
        }
    }

    private Singleton() {
    }
}
