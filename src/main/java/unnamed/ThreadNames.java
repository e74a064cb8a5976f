package unnamed;

final class ThreadNames {
    private ThreadNames() {
    }

    /**
     * @return the prefix that each thread of a pool named threadName carries before its number
     */
    static String prefix(String threadName) {
        return threadName + "-thread-";
    }
}
