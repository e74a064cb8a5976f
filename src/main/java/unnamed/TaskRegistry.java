/*
 * Keeps one static map from string keys to TaskEntry objects and forwards lifecycle calls to them
 * by key. registerTask must run first for a key, and it derives a numeric id from the key before
 * storing a new entry. Every other method looks the key up at call time and does nothing when it
 * is absent, except findTask, which returns null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TaskRegistry {

    /**
     * Shared by all static methods with no synchronization of its own; registering an existing key
     * replaces the earlier entry.
     */
    private static Map<String, TaskEntry> tasks = new HashMap<String, TaskEntry>();

    /**
     * Each forwarding method below follows this same pattern, so a call for an unknown key is
     * silently ignored.
     */
    public static void haltTask(String key) {
        TaskEntry task = tasks.get(key);
        if (task != null) task.halt();
    }

    public static void startTask(String key) {
        TaskEntry task = tasks.get(key);
        if (task != null) task.start();
    }

    public static TaskEntry findTask(String key) {
        return tasks.get(key);
    }

    /**
     * The new entry always gets an id, which is 0 when the key holds no usable prefixed token. A
     * null key makes the StringTokenizer constructor throw, so nothing is stored.
     */
    public static void registerTask(String key) {
        TaskEntry task = new TaskEntry();
        long id = 0;
        // The id comes from the first token carrying the prefix; a malformed one yields 0
        StringTokenizer tokenizer = new StringTokenizer(key, com.obraren.game.commongamenew.StringDecoder.decode("eEg="), false);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            try {
                if (token != null && token.startsWith(com.obraren.game.commongamenew.StringDecoder.decode("NQpa"))) {
                    // replace strips every occurrence of the prefix, not only the leading one,
                    // before parsing.
                    String idText = token.replace(com.obraren.game.commongamenew.StringDecoder.decode("NQpa"), "");
                    // Long.parseLong accepts a leading sign, so a digit part of -5 gives -5. A
                    // value past the long range throws and leaves id at 0.
                    id = Long.parseLong(idText);
                    break;
                }
            } catch (Exception e) {
                break;
            }
        }
        // The id is set before the entry becomes visible in the map.
        task.setId(id);
        tasks.put(key, task);
    }

    public static void finishTask(String key) {
        TaskEntry task = tasks.get(key);
        if (task != null) task.finish();
    }

    public static void suspendTask(String key) {
        TaskEntry task = tasks.get(key);
        if (task != null) task.suspend();
    }

    public static void disposeTask(String key) {
        TaskEntry task = tasks.get(key);
        if (task != null) task.dispose();
    }

    public static void cleanupTask(String key) {
        TaskEntry task = tasks.get(key);
        if (task != null) task.cleanup();
    }

    public static void reloadTask(String key) {
        TaskEntry task = tasks.get(key);
        if (task != null) task.reload();
    }

    public static void activateTask(String key) {
        TaskEntry task = tasks.get(key);
        if (task != null) task.activate();
    }

    public static void refreshTask(String key) {
        TaskEntry task = tasks.get(key);
        if (task != null) task.refresh();
    }

    public static void updateTask(String key) {
        TaskEntry task = tasks.get(key);
        if (task != null) task.update();
    }

    public static void deactivateTask(String key) {
        TaskEntry task = tasks.get(key);
        if (task != null) task.deactivate();
    }

    public static void launchTask(String key) {
        TaskEntry task = tasks.get(key);
        if (task != null) task.launch();
    }

    public static void pauseTask(String key) {
        TaskEntry task = tasks.get(key);
        if (task != null) task.pause();
    }

    public static void wakeTask(String key) {
        TaskEntry task = tasks.get(key);
        if (task != null) task.wake();
    }

    public static void prepareTask(String key) {
        TaskEntry task = tasks.get(key);
        if (task != null) task.prepare();
    }

    public static void releaseTask(String key) {
        TaskEntry task = tasks.get(key);
        if (task != null) task.release();
    }

    /**
     * Because the lookup happens per call, a task re-registered under this key receives the call
     * rather than the replaced one.
     */
    public static void sleepTask(String key) {
        TaskEntry task = tasks.get(key);
        if (task != null) task.sleep();
    }
}
