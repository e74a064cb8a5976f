package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Bitmap cache wrapper that drops entries older than the given age.
 */
public class TimedBitmapCache implements BitmapCache {
    private final BitmapCache delegate;
    private final long maxAgeMillis;
    private final Map<String, Long> timestamps = Collections.synchronizedMap(new HashMap<>());

    public TimedBitmapCache(BitmapCache delegate, long maxAgeSeconds) {
        this.delegate = delegate;
        this.maxAgeMillis = maxAgeSeconds * 1000L;
    }

    @Override
    public void clear() {
        delegate.clear();
        timestamps.clear();
    }

    @Override
    public Bitmap get(String imageUri) {
        Long cachedTime = timestamps.get(imageUri);
        if (cachedTime != null) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - cachedTime) > maxAgeMillis) {
                // there is a cached bitmap but is too old
                delegate.remove(imageUri);
                timestamps.remove(imageUri);
            }
        }
        return delegate.get(imageUri);
    }

    @Override
    public boolean put(String imageUri, Bitmap bitmap) {
        boolean succeed = delegate.put(imageUri, bitmap);
        if (succeed) {
            // if do put the bitmap into cache successfully, then flush the cached key time.
            timestamps.put(imageUri, System.currentTimeMillis());
        }
        return succeed;
    }

    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }

    @Override
    public Bitmap remove(String imageUri) {
        // remove the memory cached bitmap and time.
        timestamps.remove(imageUri);
        return delegate.remove(imageUri);
    }
}
