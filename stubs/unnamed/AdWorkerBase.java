package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.AdRender;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ad SDK's ad worker base, whose ad server can't be had: a position loads when the
 * stand-in server fills it, and a shown ad closes at once.
 */
public abstract class AdWorkerBase {
    /**
     * The ecpm of each position the stand-in ad server fills; none by default, so every load fails until one is filled.
     */
    public static final Map<String, Integer> FILLS = new ConcurrentHashMap<>();

    protected final Context application;
    protected final AdWorkerParams params;
    private final IAdListener listener;
    private final String position;
    private int ecpm = -1;

    public AdWorkerBase(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String position) {
        this.application = context.getApplicationContext();
        this.listener = listener;
        this.params = params;
        this.position = position;
    }

    public void load() {
        Integer fill = FILLS.get(position);
        if (fill == null) {
            listener.onAdFailed("no fill: " + position);
            return;
        }
        ecpm = fill;
        listener.onAdLoaded();
    }

    public int getEcpm() {
        return ecpm;
    }

    public void show() {
        wrapperRender(new AdRender() {
        });
        listener.onAdShowed();
        listener.onAdClosed();
    }

    public void destroy() {
    }

    protected abstract AdSourceType getAdSourceType();

    protected AdRender wrapperRender(AdRender adView) {
        return adView;
    }
}
