/*
 * Tests SplashAdWorker and VerifyEventWorker under Robolectric against the ad SDK and AppLog
 * stubs. The worker helper builds a SplashAdWorker for position "splash" with an empty config and
 * a listener that does nothing, so the splash tests vary only the AdWorkerParams.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;

import com.apm.applog.AppLog;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.AdRender;
import com.polestar.core.adcore.ad.view.style.SplashContainerRender;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdWorkersTest {
    private final Application context = RuntimeEnvironment.getApplication();

    private SplashAdWorker worker(AdWorkerParams params) {
        return new SplashAdWorker(context, new AdSource(), new PositionConfigBean.PositionConfigItem(), new IAdListener() {
        }, params, "splash");
    }

    @Test
    public void splashWorkerRendersIntoItsContainerAndReleasesTheLastRender() {
        FrameLayout container = new FrameLayout(context);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        SplashAdWorker worker = worker(params);
        AdRender ad = new AdRender() {
        };

        // Each call wraps the ad in a new SplashContainerRender, yet the container holds one child
        // after two calls. So the second wrap releases the first render's view before adding its
        // own.
        AdRender first = worker.wrapperRender(ad);
        AdRender second = worker.wrapperRender(ad);
        assertTrue(first instanceof SplashContainerRender);
        assertNotSame(first, second);
        assertEquals(1, container.getChildCount());

        // destroy releases the render still attached, leaving the container empty.
        worker.destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashWorkerWithoutContainerHandsOnToTheBaseRender() {
        AdRender ad = new AdRender() {
        };
        // With no container, or with no params at all, the render passed in comes back unchanged.
        assertSame(ad, worker(new AdWorkerParams()).wrapperRender(ad));
        assertSame(ad, worker(null).wrapperRender(ad));
    }

    @Test
    public void verifyEventWorkerTurnsVerificationOffAfterMoreThanThreeFailuresInARow() {
        LogEngine engine = new LogEngine("app");
        VerifyEventWorker worker = new VerifyEventWorker(engine, "launch");
        AppLog appLog = AppLog.getInstance("app");

        // Trace of failCount: three checks without the event fail, and after the event one check
        // succeeds and resets the count to 0. The event does not satisfy the next three checks,
        // giving 3 with verification still on. The fourth failure in a row, count 4, turns
        // verification off for that event on the instance for app id "app".
        for (int i = 0; i < 3; i++) {
            worker.doVerify();
        }
        engine.onEvent("launch");
        worker.doVerify();
        assertEquals(0, worker.failCount);
        for (int i = 0; i < 3; i++) {
            worker.doVerify();
        }
        assertTrue(appLog.isRangersEventVerifyEnable("launch"));

        worker.doVerify();
        assertEquals(4, worker.failCount);
        assertFalse(appLog.isRangersEventVerifyEnable("launch"));
    }
}
