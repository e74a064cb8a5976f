/*
 * Resolves a Typeface for a font family and a style string, with two caches. getTypeface first
 * checks a cache keyed by the family and style pair. On a miss, loadTypeface gets the plain
 * typeface for the family from a per-family cache, then the optional FontAssetDelegate, then an
 * asset path built from a decoded prefix, the family name and the extension. applyStyle then
 * derives the bold or italic variant that the style string asks for.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.model.MutablePair;
import com.obraren.game.commongamenew.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class FontTypefaceCache {
    /**
     * One reusable lookup key; getTypeface overwrites both parts on every call before querying
     * typefaceCacheByKey.
     */
    private final MutablePair<String> tempKey = new MutablePair<>();
    private final Map<MutablePair<String>, Typeface> typefaceCacheByKey = new HashMap<>();
    private final Map<String, Typeface> typefaceByName = new HashMap<>();
    private final AssetManager assetManager;
    /**
     * 附加在字体名后的扩展名
     */
    private String fontExtension = StringDecoder.decode("");
    @Nullable
    private FontAssetDelegate fontAssetDelegate;

    /**
     * Only a View callback provides a Context, so any other callback, null included, logs a
     * warning and leaves assetManager null for every later asset load.
     */
    public FontTypefaceCache(Drawable.Callback callback, @Nullable FontAssetDelegate fontDelegate) {
        this.fontAssetDelegate = fontDelegate;
        if (!(callback instanceof View)) {
            WarningLogger.warning(StringDecoder.decode(""));
            assetManager = null;
            return;
        }

        assetManager = ((View) callback).getContext().getAssets();
    }

    /**
     * Tries the per-family cache, then the delegate's fetchFont, then the delegate's getFontPath,
     * then the default asset path; the first non-null typeface is cached under the bare family
     * name, so every style of a family shares it.
     */
    private Typeface loadTypeface(String fontName) {
        Typeface cached = typefaceByName.get(fontName);
        if (cached != null) {
            return cached;
        }

        Typeface typeface = null;
        if (fontAssetDelegate != null) {
            typeface = fontAssetDelegate.fetchFont(fontName);
        }

        // Runs only when a delegate exists but fetchFont gave null; a null path falls through to
        // the default lookup.
        if (fontAssetDelegate != null && typeface == null) {
            String path = fontAssetDelegate.getFontPath(fontName);
            if (path != null) {
                typeface = Typeface.createFromAsset(assetManager, path);
            }
        }

        // createFromAsset throws a RuntimeException for a missing asset, so a failed load reaches
        // neither cache.
        if (typeface == null) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            builder.append(fontName);
            builder.append(fontExtension);
            String path = builder.toString();
            typeface = Typeface.createFromAsset(assetManager, path);
        }

        typefaceByName.put(fontName, typeface);
        return typeface;
    }

    /**
     * 将字体类型（一般写在字体名后）应用到字体上
     *
     * @param typeface 字体
     * @param style    应用的字体类型
     * @return 返回一个已应用style的字体
     */
    private Typeface applyStyle(Typeface typeface, String style) {
        boolean italic = style.contains(StringDecoder.decode(""));
        boolean bold = style.contains(StringDecoder.decode(""));
        boolean isBI = bold && italic;

        // A style containing both markers picks BOLD_ITALIC, one marker picks BOLD or ITALIC, and
        // neither picks NORMAL.
        int styleInt;
        if (isBI)
            styleInt = Typeface.BOLD_ITALIC;
        else if (bold)
            styleInt = Typeface.BOLD;
        else if (italic)
            styleInt = Typeface.ITALIC;
        else
            styleInt = Typeface.NORMAL;

        if (typeface.getStyle() == styleInt) {
            return typeface;
        } else {
            return Typeface.create(typeface, styleInt);
        }
    }

    /**
     * 应用字形信息返回字体
     *
     * @param fontFamily 字体名称
     * @param style      字形信息
     * @return 返回指定字体
     */
    public Typeface getTypeface(String fontFamily, String style) {
        tempKey.set(fontFamily, style);
        Typeface typeface = typefaceCacheByKey.get(tempKey);
        if (typeface != null) {
            return typeface;
        }

        Typeface newTypeface = loadTypeface(fontFamily);
        newTypeface = applyStyle(newTypeface, style);
        typefaceCacheByKey.put(tempKey, newTypeface);
        return newTypeface;
    }

    /**
     * Swapping the delegate leaves both caches intact, so families already loaded keep their
     * earlier typefaces.
     */
    public void setFontAssetDelegate(@Nullable FontAssetDelegate assetDelegate) {
        this.fontAssetDelegate = assetDelegate;
    }

    /**
     * 设置扩展文件名，并不是一定要'.'开头，只是字符串拼接
     *
     * @param extensionName 扩展名
     */
    public void setFontExtension(String extensionName) {
        // A new extension only affects families not yet in typefaceByName.
        this.fontExtension = extensionName;
    }
}
