package unnamed;

/**
 * Stand-in for the analytics SDK's verification worker: what its scheduler asks of each worker.
 */
public abstract class VerifyWorkerBase {
    protected final LogEngine engine;

    public VerifyWorkerBase(LogEngine engine) {
        this.engine = engine;
    }

    public abstract boolean doVerify();

    public abstract String getTag();

    public abstract boolean isAsync();

    public abstract long[] getIntervals();

    public abstract long getTimeout();
}
