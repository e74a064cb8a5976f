/*
 * Periodic asynchronous check that one named event is being reported; it counts consecutive failed
 * verifications and turns off AppLog's verification of that event once they exceed three.
 */
package unnamed;

import com.apm.applog.AppLog;
import com.obraren.game.commongamenew.StringDecoder;

public class VerifyEventWorker extends VerifyWorkerBase {
    public final AppLog appLog;
    public final String eventName;
    public final LogEngine params;
    /**
     * Counts only consecutive failures; a successful check resets it to 0.
     */
    public int failCount;

    public VerifyEventWorker(LogEngine engine, String eventName) {
        super(engine);
        this.failCount = 0;
        this.eventName = eventName;
        this.params = engine;
        this.appLog = AppLog.getInstance(this.params.config.getAppId());
    }

    @Override
    public boolean doVerify() {
        // Three failures leave the count at 3 and verification on; the fourth makes it 4 and
        // disables it, and each later failure disables it again until a success resets the count.
        this.failCount = EventVerifier.verifyEvent(this.params, null, this.eventName) ? 0 : this.failCount + 1;
        // Stop event verification after more than three failures in a row
        if (this.failCount > 3) {
            this.appLog.setRangersEventVerifyEnable(false, this.eventName);
        }
        // Always reports success to the scheduler, whatever the verification result.
        return true;
    }

    @Override
    public String getTag() {
        return StringDecoder.decode("");
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public long[] getIntervals() {
        // A single interval of 1000 between checks.
        return new long[]{1000};
    }

    @Override
    public long getTimeout() {
        return 1000;
    }
}
