package unnamed;

public final class Singleton {
    Singleton(byte b) {
        this();
    }

    public static final class Holder {
        private static final Singleton INSTANCE = new Singleton((byte) 0);

        public static Singleton getInstance() {
            return INSTANCE;
        }
    }

    private Singleton() {
    }
}
