/*
 * Glide target whose size is fixed at construction and reported at once, without waiting for
 * layout.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;
import com.obraren.game.commongamenew.StringDecoder;

@Deprecated
public abstract class SizedTarget<Z> extends BaseTarget<Z> {
    private final int height;
    private final int width;

    /**
     * Nothing to remove, since getSize answers synchronously and never stores the callback.
     */
    @Override
    public void removeCallback(@NonNull SizeReadyCallback sizeReadyCallback) {
    }

    /**
     * Integer.MIN_VALUE is Glide's original-size marker, so this asks for the source dimensions.
     */
    public SizedTarget() {
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public SizedTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void getSize(@NonNull SizeReadyCallback sizeReadyCallback) {
        // Positive sizes or the marker pass; anything else, such as 0 or -5, throws instead of
        // calling back.
        if (Util.isValidDimensions(this.width, this.height)) {
            sizeReadyCallback.onSizeReady(this.width, this.height);
            return;
        }
        throw new IllegalArgumentException(StringDecoder.decode("") + this.width + StringDecoder.decode("") + this.height + StringDecoder.decode(""));
    }
}
