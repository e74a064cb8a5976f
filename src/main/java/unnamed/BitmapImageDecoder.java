/*
 * Decodes an ImageDecoder source into a Glide resource on Android P and later by turning Glide's
 * request options into ImageDecoder settings. The decode method reads the decode format,
 * downsample strategy, hardware flag and preferred color space from the options. It then builds a
 * header listener that applies them once the header reports the real size and color space. The
 * listener and the requested size go to the subclass's decodeBitmap, which does the decode and
 * wraps the result.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;
import com.obraren.game.commongamenew.StringDecoder;

import java.io.IOException;

@RequiresApi(api = Build.VERSION_CODES.P)
public abstract class BitmapImageDecoder<T> implements ResourceDecoder<ImageDecoder.Source, T> {
    private static final String TAG = StringDecoder.decode("");
    /**
     * Glide's shared state that decides, from the request size, whether a hardware bitmap may be
     * allocated.
     */
    final HardwareConfigState hardwareConfigState = HardwareConfigState.getInstance();

    /**
     * Every setting below is applied only inside the listener, so it takes effect only if the
     * implementation hands the listener to the platform decode.
     */
    protected abstract Resource<T> decodeBitmap(ImageDecoder.Source source, int width, int height, ImageDecoder.OnHeaderDecodedListener onHeaderDecodedListener) throws IOException;

    /**
     * Accepts every source whatever the options, so this decoder is used for any source Glide
     * offers it.
     */
    @Override
    public final boolean handles(@NonNull ImageDecoder.Source source, @NonNull Options options) {
        return true;
    }

    @Override
    @Nullable
    public final Resource<T> decode(@NonNull ImageDecoder.Source source, final int width, final int height, @NonNull Options options) throws IOException {
        final DecodeFormat decodeFormat = options.get(Downsampler.DECODE_FORMAT);
        final DownsampleStrategy downsampleStrategy = options.get(DownsampleStrategy.OPTION);
        // A missing flag counts as false, so hardware bitmaps need the option set explicitly to
        // true.
        final boolean hardwareAllowed = options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null && options.get(Downsampler.ALLOW_HARDWARE_CONFIG).booleanValue();
        final PreferredColorSpace preferredColorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);
        ImageDecoder.OnHeaderDecodedListener headerListener = new ImageDecoder.OnHeaderDecodedListener() {
            @Override
            @SuppressLint({"Override"})
            public void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source decoderSource) {
                if (BitmapImageDecoder.this.hardwareConfigState.isHardwareConfigAllowed(width, height, hardwareAllowed, false)) {
                    imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
                } else {
                    imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                }
                // Only PREFER_RGB_565 asks for the low-RAM memory policy; other formats keep the
                // default.
                if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
                    imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
                }
                // Returning false makes a truncated or corrupt image fail with the exception
                // instead of yielding a partly filled bitmap.
                imageDecoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
                    @Override
                    public boolean onPartialImage(@NonNull ImageDecoder.DecodeException decodeException) {
                        return false;
                    }
                });
                Size size = imageInfo.getSize();
                // Integer.MIN_VALUE means the original dimension is requested
                int targetWidth = width == Integer.MIN_VALUE ? size.getWidth() : width;
                int targetHeight = height == Integer.MIN_VALUE ? size.getHeight() : height;
                // One factor is applied to both axes, which keeps the aspect ratio; a 1000x800
                // image with factor 0.25 gets a target of 250x200.
                float scaleFactor = downsampleStrategy.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
                int resizedWidth = Math.round(size.getWidth() * scaleFactor);
                int resizedHeight = Math.round(size.getHeight() * scaleFactor);
                if (Log.isLoggable(StringDecoder.decode(""), Log.VERBOSE)) {
                    Log.v(StringDecoder.decode(""), StringDecoder.decode("") + size.getWidth() + StringDecoder.decode("") + size.getHeight() + StringDecoder.decode("") + resizedWidth + StringDecoder.decode("") + resizedHeight + StringDecoder.decode("") + scaleFactor);
                }
                imageDecoder.setTargetSize(resizedWidth, resizedHeight);
                boolean useDisplayP3 = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ColorSpace.Named named = ColorSpace.Named.SRGB;
                    // Display P3 is used only when requested and the image's own color space is
                    // known and wide-gamut; a null color space falls back to sRGB.
                    if (preferredColorSpace == PreferredColorSpace.DISPLAY_P3 && imageInfo.getColorSpace() != null && imageInfo.getColorSpace().isWideGamut()) {
                        useDisplayP3 = true;
                    }
                    if (useDisplayP3) {
                        named = ColorSpace.Named.DISPLAY_P3;
                    }
                    imageDecoder.setTargetColorSpace(ColorSpace.get(named));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imageDecoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
                }
            }
        };
        // The subclass receives the raw requested size, Integer.MIN_VALUE included; only the
        // listener resolves it against the header.
        return decodeBitmap(source, width, height, headerListener);
    }
}
