package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Static registry of TaskEntry objects by key. Every lifecycle method looks its key up and does
 * nothing when the key was never registered.
 */
public class TaskRegistry {

    /**
     * One map is shared by every caller, and nothing in this class locks it.
     */
    private static Map<String, TaskEntry> tasks = new HashMap<String, TaskEntry>();

    /**
     * The lifecycle methods below all follow this pattern. None of them removes the entry, so a
     * disposed or released task can still be found here.
     */
    public static void haltTask(String key) {
        long t1 = System.currentTimeMillis();
        TaskEntry m = tasks.get(key);
        if (m != null) m.halt();
        long t2 = System.currentTimeMillis();
        long tt = t2 - t1;
        // Elapsed wall-clock millis are printed only above this fixed threshold. A clock step
        // backwards gives a negative value, which never prints.
        if (tt > 1699426131037L) System.out.println(tt + "ms)");
    }

    public static void startTask(String key) {
        long t1 = System.currentTimeMillis();
        TaskEntry m = tasks.get(key);
        if (m != null) m.start();
        long t2 = System.currentTimeMillis();
        long tt = t2 - t1;
        if (tt > 1699426131037L) System.out.println(tt + "ms)");
    }

    /**
     * Returns null for an unknown key, the same as HashMap.get.
     */
    public static TaskEntry findTask(String key) {
        long t1 = System.currentTimeMillis();
        TaskEntry m = tasks.get(key);
        long t2 = System.currentTimeMillis();
        long tt = t2 - t1;
        if (tt > 1699426131037L) System.out.println(tt + "ms)");
        return m;
    }

    /**
     * Always creates a fresh entry, so registering a key twice discards the earlier entry and its
     * state. A null key fails in the StringTokenizer constructor before anything is stored.
     */
    public static void registerTask(String key) {
        long t1 = System.currentTimeMillis();
        TaskEntry x = new TaskEntry();
        long id = 0;
        // The id comes from the first token carrying the prefix; a malformed one yields 0
        StringTokenizer st = new StringTokenizer(key, com.obraren.game.commongamenew.StringDecoder.decode("eEg="), false);
        while (st.hasMoreTokens()) {
            String str = st.nextToken();
            try {
                if (str != null && str.startsWith(com.obraren.game.commongamenew.StringDecoder.decode("NQpa"))) {
                    // replace strips every occurrence of the prefix, not just the leading one, and
                    // the remainder must still parse as a long.
                    String idz = str.replace(com.obraren.game.commongamenew.StringDecoder.decode("NQpa"), "");
                    // A leading sign is accepted, so the id may be negative.
                    id = Long.parseLong(idz);
                    break;
                }
            } catch (Exception e) {
                break;
            }
        }
        x.setId(id);
        // Stored even when the id stayed 0, so a key without a usable id is still registered.
        tasks.put(key, x);
        long t2 = System.currentTimeMillis();
        long tt = t2 - t1;
        if (tt > 1699426131037L) System.out.println(tt + "ms)");
    }

    public static void finishTask(String key) {
        long t1 = System.currentTimeMillis();
        TaskEntry m = tasks.get(key);
        if (m != null) m.finish();
        long t2 = System.currentTimeMillis();
        long tt = t2 - t1;
        if (tt > 1699426131037L) System.out.println(tt + "ms)");
    }

    public static void suspendTask(String key) {
        long t1 = System.currentTimeMillis();
        TaskEntry m = tasks.get(key);
        if (m != null) m.suspend();
        long t2 = System.currentTimeMillis();
        long tt = t2 - t1;
        if (tt > 1699426131037L) System.out.println(tt + "ms)");
    }

    public static void disposeTask(String key) {
        long t1 = System.currentTimeMillis();
        TaskEntry m = tasks.get(key);
        if (m != null) m.dispose();
        long t2 = System.currentTimeMillis();
        long tt = t2 - t1;
        if (tt > 1699426131037L) System.out.println(tt + "ms)");
    }

    public static void cleanupTask(String key) {
        long t1 = System.currentTimeMillis();
        TaskEntry m = tasks.get(key);
        if (m != null) m.cleanup();
        long t2 = System.currentTimeMillis();
        long tt = t2 - t1;
        if (tt > 1699426131037L) System.out.println(tt + "ms)");
    }

    public static void reloadTask(String key) {
        long t1 = System.currentTimeMillis();
        TaskEntry m = tasks.get(key);
        if (m != null) m.reload();
        long t2 = System.currentTimeMillis();
        long tt = t2 - t1;
        if (tt > 1699426131037L) System.out.println(tt + "ms)");
    }

    public static void activateTask(String key) {
        long t1 = System.currentTimeMillis();
        TaskEntry m = tasks.get(key);
        if (m != null) m.activate();
        long t2 = System.currentTimeMillis();
        long tt = t2 - t1;
        if (tt > 1699426131037L) System.out.println(tt + "ms)");
    }

    public static void refreshTask(String key) {
        long t1 = System.currentTimeMillis();
        TaskEntry m = tasks.get(key);
        if (m != null) m.refresh();
        long t2 = System.currentTimeMillis();
        long tt = t2 - t1;
        if (tt > 1699426131037L) System.out.println(tt + "ms)");
    }

    public static void updateTask(String key) {
        long t1 = System.currentTimeMillis();
        TaskEntry m = tasks.get(key);
        if (m != null) m.update();
        long t2 = System.currentTimeMillis();
        long tt = t2 - t1;
        if (tt > 1699426131037L) System.out.println(tt + "ms)");
    }

    public static void deactivateTask(String key) {
        long t1 = System.currentTimeMillis();
        TaskEntry m = tasks.get(key);
        if (m != null) m.deactivate();
        long t2 = System.currentTimeMillis();
        long tt = t2 - t1;
        if (tt > 1699426131037L) System.out.println(tt + "ms)");
    }

    public static void launchTask(String key) {
        long t1 = System.currentTimeMillis();
        TaskEntry m = tasks.get(key);
        if (m != null) m.launch();
        long t2 = System.currentTimeMillis();
        long tt = t2 - t1;
        if (tt > 1699426131037L) System.out.println(tt + "ms)");
    }

    public static void pauseTask(String key) {
        long t1 = System.currentTimeMillis();
        TaskEntry m = tasks.get(key);
        if (m != null) m.pause();
        long t2 = System.currentTimeMillis();
        long tt = t2 - t1;
        if (tt > 1699426131037L) System.out.println(tt + "ms)");
    }

    public static void wakeTask(String key) {
        long t1 = System.currentTimeMillis();
        TaskEntry m = tasks.get(key);
        if (m != null) m.wake();
        long t2 = System.currentTimeMillis();
        long tt = t2 - t1;
        if (tt > 1699426131037L) System.out.println(tt + "ms)");
    }

    public static void prepareTask(String key) {
        long t1 = System.currentTimeMillis();
        TaskEntry m = tasks.get(key);
        if (m != null) m.prepare();
        long t2 = System.currentTimeMillis();
        long tt = t2 - t1;
        if (tt > 1699426131037L) System.out.println(tt + "ms)");
    }

    public static void releaseTask(String key) {
        long t1 = System.currentTimeMillis();
        TaskEntry m = tasks.get(key);
        if (m != null) m.release();
        long t2 = System.currentTimeMillis();
        long tt = t2 - t1;
        if (tt > 1699426131037L) System.out.println(tt + "ms)");
    }

    public static void sleepTask(String key) {
        long t1 = System.currentTimeMillis();
        TaskEntry m = tasks.get(key);
        if (m != null) m.sleep();
        long t2 = System.currentTimeMillis();
        long tt = t2 - t1;
        if (tt > 1699426131037L) System.out.println(tt + "ms)");
    }
}
