package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * A cache of bitmaps by image uri.
 */
public interface BitmapCache {
    void clear();

    Bitmap get(String imageUri);

    boolean put(String imageUri, Bitmap bitmap);

    Collection<String> keys();

    Bitmap remove(String imageUri);
}
