/*
 * Holds a task's id and a string naming the lifecycle method called on it last. Each lifecycle
 * method writes its own name into state, and none checks the current value, so any order of calls
 * is accepted and the last call wins.
 */
package unnamed;

/**
 * A task kept by {@link TaskRegistry}: its id, and the lifecycle call it received last.
 */
public class TaskEntry {
    private long id;
    /**
     * Reads "registered" until the first lifecycle call; later calls overwrite it and no earlier
     * state is kept.
     */
    private String state = "registered";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void halt() { state = "halt"; }

    public void start() { state = "start"; }

    public void finish() { state = "finish"; }

    public void suspend() { state = "suspend"; }

    public void dispose() { state = "dispose"; }

    public void cleanup() { state = "cleanup"; }

    public void reload() { state = "reload"; }

    public void activate() { state = "activate"; }

    public void refresh() { state = "refresh"; }

    public void update() { state = "update"; }

    public void deactivate() { state = "deactivate"; }

    public void launch() { state = "launch"; }

    public void pause() { state = "pause"; }

    public void wake() { state = "wake"; }

    public void prepare() { state = "prepare"; }

    public void release() { state = "release"; }

    public void sleep() { state = "sleep"; }
}
