/*
 * Robolectric tests of the price-first and time-first ad strategies. Each ad is built by ad(): its
 * pid becomes the loaded ad, a blank pid makes its load fail, and StubPlatformLoader.LATENCY
 * delays loads by sdk name. The listener writes each strategy callback into events, so every test
 * compares the event list. Callbacks come through the main looper, so tests idle it, move its
 * clock with idleFor, or advance the system clock to reach the timeouts set on hrAdInfo.
 */
package cn.brasavik.sdk.core.loader.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import cn.brasavik.sdk.core.domain.HRAdInfo;
import cn.brasavik.sdk.core.domain.SdkAdInfo;
import cn.brasavik.sdk.core.loader.AdLoader;
import cn.brasavik.sdk.core.loader.AdPlatformError;
import cn.brasavik.sdk.core.loader.StubPlatformLoader;
import cn.brasavik.sdk.core.loader.cache.CacheEntity;
import cn.brasavik.sdk.core.loader.cache.CacheManager;
import cn.brasavik.sdk.core.loader.concurrent.IFinalListener;
import cn.brasavik.sdk.core.loader.loadbean.SmallGroupBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StrategiesTest {
    private final List<String> events = new ArrayList<>();
    private final List<AdPlatformError> platformErrors = new ArrayList<>();
    /**
     * Errors the loader reports per failed ad are collected here, so a test can count failures.
     */
    private final AdLoader adLoader = new AdLoader(RuntimeEnvironment.getApplication(), platformErrors::add);
    private final HRAdInfo hrAdInfo = new HRAdInfo();
    /**
     * Every ad built by ad(), passed to filterAd alongside the groups.
     */
    private final List<SmallGroupBean> all = new ArrayList<>();

    private final IFinalListener listener = new IFinalListener() {
        @Override
        public void onFinalAdLoaded(Object ad, SdkAdInfo sdkAdInfo) {
            events.add("loaded " + ad);
        }

        @Override
        public void onRenderSuccess(Object ad) {
            events.add("rendered " + ad);
        }

        @Override
        public void onRenderFail(String message) {
            events.add("render failed");
        }

        @Override
        public void onAllError() {
            events.add("all error");
        }

        @Override
        public void cacheApi() {
            events.add("cache api");
        }
    };

    @After
    public void tearDown() {
        // LATENCY is static, so it is cleared to keep one test's delays out of the next.
        StubPlatformLoader.LATENCY.clear();
    }

    /** An ad that the stand-in network fills with its pid, or not when the pid is blank. */
    private SmallGroupBean ad(String sdk, String pid, int firstScore, int secondScore) {
        SdkAdInfo info = new SdkAdInfo();
        info.setSdk(sdk);
        info.setPid(pid);
        SmallGroupBean bean = new SmallGroupBean();
        bean.setSdkAdInfo(info);
        bean.setFirstScore(firstScore);
        bean.setSecondScore(secondScore);
        all.add(bean);
        return bean;
    }

    private void run(AdLoadStrategy strategy, List<List<SmallGroupBean>> groups) {
        strategy.setOnFinalListener(listener);
        // Each run starts from the current uptime, with an empty map for the third argument.
        strategy.filterAd(groups, all, new HashMap<>(), SystemClock.uptimeMillis());
        // Runs the callbacks due now; timers set for later wait for idleFor or a clock change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ads cached under the key, once the strategy's background caching has put them there. */
    private List<WeakReference<CacheEntity>> awaitCache(String key) throws InterruptedException {
        List<WeakReference<CacheEntity>> cached = List.of();
        // Caching happens in the background, so this polls up to 50 times, 20 ms apart, and
        // returns an empty list if nothing arrives.
        for (int i = 0; i < 50 && cached.isEmpty(); i++) {
            Thread.sleep(20);
            cached = CacheManager.INSTANCE.getCacheListByKey(key);
        }
        return cached;
    }

    @Test
    public void priceFirstReturnsTheBestScoredAd() {
        run(new PriceFirstStrategy(adLoader, hrAdInfo), List.of(List.of(
                ad("n1", "low", 1, 100), ad("n2", "high", 2, 0), ad("n3", "late", 1, 200))));
        assertEquals(List.of("loaded high", "rendered high"), events);

        events.clear();
        all.clear();
        // With equal first scores, the second score decides: 9 beats 5.
        run(new PriceFirstStrategy(adLoader, new HRAdInfo()), List.of(List.of(ad("n1", "five", 1, 5), ad("n2", "nine", 1, 9))));
        assertEquals(List.of("loaded nine", "rendered nine"), events);
    }

    @Test
    public void priceFirstGoesToTheNextGroupWhenAGroupFails() {
        // Every ad in the first group has a blank pid and fails, so the second group's ad is
        // returned.
        run(new PriceFirstStrategy(adLoader, hrAdInfo), List.of(
                List.of(ad("n1", "", 9, 9), ad("n2", "", 9, 9)),
                List.of(ad("n3", "next", 1, 1))));
        assertEquals(List.of("loaded next", "rendered next"), events);
    }

    @Test
    public void priceFirstMovesOnWhenAGroupTimesOut() {
        // Each group gets once_timeout of 1000 ms, within an overall all_timeout of 5000 ms.
        hrAdInfo.setOnce_timeout(1000);
        hrAdInfo.setAll_timeout(5000);
        StubPlatformLoader.LATENCY.put("slow", 20000L);
        run(new PriceFirstStrategy(adLoader, hrAdInfo), List.of(
                List.of(ad("slow", "slow", 1, 1)),
                List.of(ad("fast", "fast", 1, 1))));
        // The slow ad takes 20 s, so nothing is reported until the first group times out.
        assertTrue(events.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(List.of("loaded fast", "rendered fast"), events);
    }

    @Test
    public void priceFirstGivesEachGroupItsWholeTime() {
        // Worked case: the first group fails at 600 ms and the second loads 800 ms later, at 1400
        // ms. If the second group only got what remained of the first group's 1000 ms, it would
        // time out at 400 ms; getting "loaded second" by 1500 ms shows it gets a full 1000 ms.
        hrAdInfo.setOnce_timeout(1000);
        hrAdInfo.setAll_timeout(5000);
        StubPlatformLoader.LATENCY.put("failing", 600L);
        StubPlatformLoader.LATENCY.put("second", 800L);
        run(new PriceFirstStrategy(adLoader, hrAdInfo), List.of(
                List.of(ad("failing", "", 1, 1)),
                List.of(ad("second", "second", 1, 1)),
                List.of(ad("third", "third", 1, 1))));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(List.of("loaded second", "rendered second"), events);
    }

    @Test
    public void priceFirstEndsWithAllErrorWhenNothingLoads() {
        // Both ads fail, so the strategy can only end with "all error", with nothing loaded or
        // rendered before it.
        run(new PriceFirstStrategy(adLoader, hrAdInfo), List.of(List.of(ad("n1", "", 1, 1), ad("n2", "", 1, 1))));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11)); // the group's timer runs late, past all_timeout
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("all error"), events);
    }

    @Test
    public void priceFirstCachesTheOtherLoadedAds() throws Exception {
        // With caching on, the ads that loaded but were not returned are cached under the key.
        hrAdInfo.setCache(2);
        hrAdInfo.setCacheKey("position-1");
        run(new PriceFirstStrategy(adLoader, hrAdInfo), List.of(List.of(ad("n1", "best", 2, 1), ad("n2", "second", 1, 1))));
        assertEquals("loaded best", events.get(0));

        List<WeakReference<CacheEntity>> cached = awaitCache("position-1");
        assertEquals(1, cached.size());
        // The cached entity's ad data is the pid, so only "second" is kept and "best" is not
        // cached again.
        assertEquals("second", cached.get(0).get().getAdData());
    }

    @Test
    public void priceFirstCachesAnAdThatWasNotTheBestOnce() throws Exception {
        // slow has the best first score but never loads within the 1000 ms group timeout. Of the
        // two that load, returned (2, 2) beats other (2, 1), and only other is cached.
        hrAdInfo.setCache(3);
        hrAdInfo.setCacheKey("position-2");
        hrAdInfo.setOnce_timeout(1000);
        hrAdInfo.setAll_timeout(5000);
        StubPlatformLoader.LATENCY.put("slow", 20000L);
        run(new PriceFirstStrategy(adLoader, hrAdInfo), List.of(List.of(
                ad("slow", "slow", 3, 1), ad("n1", "returned", 2, 2), ad("n2", "other", 2, 1))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("loaded returned", events.get(0));

        List<WeakReference<CacheEntity>> cached = awaitCache("position-2");
        assertEquals(1, cached.size());
        assertEquals("other", cached.get(0).get().getAdData());
    }

    @Test
    public void timeFirstReturnsTheFirstAdLoadedInAGroup() {
        run(new TimeFirstStrategy(adLoader, hrAdInfo), List.of(List.of(ad("n1", "", 0, 0), ad("n2", "first", 0, 0), ad("n3", "second", 0, 0))));
        assertEquals(List.of("loaded first"), events);
        assertEquals(1, platformErrors.size());
    }

    @Test
    public void timeFirstGoesGroupByGroupAndEndsWithAllError() {
        run(new TimeFirstStrategy(adLoader, hrAdInfo), List.of(
                List.of(ad("n1", "", 0, 0), ad("n2", "", 0, 0)),
                List.of(ad("n3", "next", 0, 0))));
        assertEquals(List.of("loaded next"), events);

        events.clear();
        run(new TimeFirstStrategy(adLoader, hrAdInfo), List.of(List.of(ad("n1", "", 0, 0)), List.of(ad("n2", "", 0, 0))));
        assertEquals(List.of("all error"), events);
    }

    @Test
    public void timeFirstTimesOutEachGroupInTurn() throws Exception {
        hrAdInfo.setOnce_timeout(1000);
        hrAdInfo.setAll_timeout(5000);
        StubPlatformLoader.LATENCY.put("slow", 20000L);
        run(new TimeFirstStrategy(adLoader, hrAdInfo), List.of(
                List.of(ad("slow", "first", 0, 0)), List.of(ad("slow", "second", 0, 0)), List.of(ad("fast", "third", 0, 0))));

        // Polls up to 200 times, 20 ms apart, idling the main looper each round until an event
        // arrives.
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("loaded third"), events);
    }
}
