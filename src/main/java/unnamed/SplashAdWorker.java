/*
 * Splash ad worker that, when the request parameters carry a banner container, wraps the ad render
 * in a SplashContainerRender bound to that container and the application. It keeps only the latest
 * such render in one field, releasing the previous one whenever a new one is built and releasing
 * the held one on destroy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.AdRender;
import com.polestar.core.adcore.ad.view.style.SplashContainerRender;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

public class SplashAdWorker extends AdWorkerBase {
    /**
     * The single render this worker owns; null until wrapperRender builds one and again after
     * destroy.
     */
    private SplashContainerRender splashView;

    public SplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String impId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, impId);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Released after the base cleanup, and the field cleared so a second destroy does not
        // release it twice.
        SplashContainerRender oldView = this.splashView;
        if (oldView != null) {
            oldView.release();
            this.splashView = null;
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected AdRender wrapperRender(AdRender adView) {
        // Missing params or a missing container both fall back to the base wrapping and leave the
        // held render untouched.
        ViewGroup bannerContainer = this.params == null ? null : this.params.getBannerContainer();
        if (bannerContainer == null) {
            return super.wrapperRender(adView);
        }
        SplashContainerRender splashAdView = new SplashContainerRender(this.application, bannerContainer);
        SplashContainerRender oldView = this.splashView;
        if (oldView != null) {
            oldView.release();
        }
        this.splashView = splashAdView;
        return splashAdView;
    }
}
