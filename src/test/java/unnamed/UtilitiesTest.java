/*
 * Tests small helpers under Robolectric: hex formatting, a static task registry, named thread
 * pools, an aging bitmap cache, a font cache, Glide image decoding and sizing, and a bound service
 * reached through its Stub. Each test stands alone, except that TaskRegistry keeps its entries in
 * static state for the whole run. TestTarget and MapCache give the smallest concrete SizedTarget
 * and BitmapCache the tests need, so the behavior checked comes from the class under test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.os.IBinder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.FontAssetDelegate;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.transition.Transition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void bytesToHexPadsEachByteToTwoDigits() {
        // Each byte becomes two lowercase digits, negative ones included: 0 gives 00, (byte) 0xff
        // gives ff and 10 gives 0a. Null input gives an empty string rather than an exception.
        assertEquals("00ff0a7f", HexUtils.bytesToHex(new byte[]{0, (byte) 0xff, 10, 127}));
        assertEquals("", HexUtils.bytesToHex(null));
    }

    @Test
    public void taskRegistryParsesIdsAndDrivesLifecycles() {
        // TaskRegistry is static and is looked up by the full string, so these registrations last
        // for the rest of the test run.
        TaskRegistry.registerTask("aeNQpa42gb");
        TaskRegistry.registerTask("NQpa12x");
        TaskRegistry.registerTask("NQpa-7");
        assertEquals(42, TaskRegistry.findTask("aeNQpa42gb").getId());
        // a malformed id stays 0, and the key is kept all the same
        assertEquals(0, TaskRegistry.findTask("NQpa12x").getId());
        assertEquals(-7, TaskRegistry.findTask("NQpa-7").getId());

        TaskRegistry.startTask("NQpa12x");
        assertEquals("start", TaskRegistry.findTask("NQpa12x").getState());
        TaskRegistry.releaseTask("NQpa12x");
        assertEquals("release", TaskRegistry.findTask("NQpa12x").getState());

        // Starting an unregistered key neither throws nor creates an entry.
        TaskRegistry.startTask("unknown");
        assertNull(TaskRegistry.findTask("unknown"));
    }

    @Test
    public void threadPoolsNameTheirThreadsFromThePrefix() throws Exception {
        ThreadPoolExecutor fixed = ThreadPools.newFixedThreadPool(2, "fixed");
        ThreadPoolExecutor cached = ThreadPools.newCachedThreadPool("cached");
        try {
            // Threads are named prefix-thread-n, with n counting from 1 in each pool, so each
            // pool's first thread ends in 1.
            assertEquals("fixed-thread-1", fixed.submit(() -> Thread.currentThread().getName()).get());
            assertEquals("cached-thread-1", cached.submit(() -> Thread.currentThread().getName()).get());
            assertEquals(2, fixed.getMaximumPoolSize());
            // Core threads may time out, so an idle fixed pool does not keep its threads alive.
            assertTrue(fixed.allowsCoreThreadTimeOut());
        } finally {
            // Shutdown sits in finally so the pool threads end even when an assertion fails.
            fixed.shutdown();
            cached.shutdown();
        }
    }

    @Test
    public void timedBitmapCacheForgetsEntriesPastTheirAge() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        MapCache store = new MapCache();
        // Both caches share one store, and the second argument is the maximum age: 0 makes an
        // entry stale after the 5 ms sleep below, while 60 keeps it.
        TimedBitmapCache young = new TimedBitmapCache(store, 0);
        TimedBitmapCache old = new TimedBitmapCache(store, 60);
        young.put("a", bitmap);
        old.put("b", bitmap);
        Thread.sleep(5);
        assertNull(young.get("a"));
        assertSame(bitmap, old.get("b"));
        // Only one key is left in the shared store, so the stale entry was removed, not just
        // hidden.
        assertEquals(1, store.keys().size());
    }

    @Test
    public void fontTypefaceCacheLoadsEachFamilyOnce() {
        List<String> fetched = new ArrayList<>();
        FontAssetDelegate delegate = new FontAssetDelegate() {
            @Override
            public Typeface fetchFont(String fontFamily) {
                fetched.add(fontFamily);
                return Typeface.MONOSPACE;
            }
        };
        FontTypefaceCache cache = new FontTypefaceCache(new View(RuntimeEnvironment.getApplication()), delegate);
        Typeface first = cache.getTypeface("mono", "Regular");
        assertSame(first, cache.getTypeface("mono", "Regular"));
        assertNotNull(cache.getTypeface("serif", "Regular"));
        // A new style of a family already loaded does not fetch again, so the delegate saw only
        // mono and serif, in that order.
        cache.getTypeface("mono", "Bold");
        assertEquals(List.of("mono", "serif"), fetched);
    }

    @Test
    public void bitmapImageDecoderScalesToTheTargetByTheStrategy() throws IOException {
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        BitmapImageDecoder<Bitmap> decoder = new BitmapImageDecoder<Bitmap>() {
            @Override
            protected Resource<Bitmap> decodeBitmap(ImageDecoder.Source src, int width, int height, ImageDecoder.OnHeaderDecodedListener listener) throws IOException {
                // The target size reaches ImageDecoder through the listener the decoder passes in,
                // which this override forwards.
                return BitmapResource.obtain(ImageDecoder.decodeBitmap(src, listener), new BitmapPoolAdapter());
            }
        };
        // A 40 by 20 image decoded into a 10 by 10 target with FIT_CENTER scales by min(10/40,
        // 10/20) = 0.25, giving 10 by 5.
        Options options = new Options().set(DownsampleStrategy.OPTION, DownsampleStrategy.FIT_CENTER);
        Bitmap decoded = decoder.decode(ImageDecoder.createSource(ByteBuffer.wrap(png.toByteArray())), 10, 10, options).get();
        assertEquals(10, decoded.getWidth());
        assertEquals(5, decoded.getHeight());
    }

    @Test
    public void sizedTargetAnswersItsSizeAndRefusesAnInvalidOne() {
        // An array lets the lambda write the reported size.
        int[] size = new int[2];
        new TestTarget(30, 40).getSize((width, height) -> {
            size[0] = width;
            size[1] = height;
        });
        assertEquals(30, size[0]);
        assertEquals(40, size[1]);
        try {
            // A zero width is refused with IllegalArgumentException, and the callback is never
            // called.
            new TestTarget(0, 40).getSize((width, height) -> fail());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void remoteServiceCallsRoundTripThroughProxyAndStub() throws Exception {
        IBinder binder = Robolectric.setupService(IdService.class).onBind(null);
        RemoteService service = RemoteService.Stub.asInterface(binder);
        // asInterface must not return the binder itself, so each call goes through the proxy's
        // transaction to the stub.
        assertNotEquals(binder, service);
        String id = service.first("a");
        assertEquals(36, id.length());
        // The same argument gives the same 36-character id from each of the four lookups, and a
        // different argument gives a different id.
        assertEquals(id, service.second("a"));
        assertEquals(id, service.third("a"));
        assertEquals(id, service.fourth("a"));
        assertNotEquals(id, service.first("b"));
        assertTrue(service.fifth());
        assertEquals(36, service.sixth().length());
    }

    /**
     * The smallest concrete SizedTarget: it passes the size to super and ignores the loaded
     * resource.
     */
    private static class TestTarget extends SizedTarget<Object> {
        TestTarget(int width, int height) {
            super(width, height);
        }

        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
        }
    }

    /**
     * A HashMap-backed BitmapCache with no aging of its own, whose put always reports success.
     */
    private static class MapCache implements BitmapCache {
        private final Map<String, Bitmap> map = new HashMap<>();

        @Override
        public void clear() {
            map.clear();
        }

        @Override
        public Bitmap get(String imageUri) {
            return map.get(imageUri);
        }

        @Override
        public boolean put(String imageUri, Bitmap bitmap) {
            map.put(imageUri, bitmap);
            return true;
        }

        @Override
        public Collection<String> keys() {
            return map.keySet();
        }

        @Override
        public Bitmap remove(String imageUri) {
            return map.remove(imageUri);
        }
    }
}
