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
    private SplashContainerRender splashView;

    public SplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String impId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, impId);
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();
        SplashContainerRender oldView = this.splashView;
        if (oldView != null) {
            oldView.release();
            this.splashView = null;
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1699426140834L) {
            System.out.println(time + "ms)");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long time = System.currentTimeMillis() - start;
        if (time > 1699426140834L) {
            System.out.println(time + "ms)");
        }
        return adSourceType;
    }

    @Override
    protected AdRender wrapperRender(AdRender adView) {
        long start = System.currentTimeMillis();
        ViewGroup bannerContainer = this.params == null ? null : this.params.getBannerContainer();
        if (bannerContainer == null) {
            AdRender wrapperRender = super.wrapperRender(adView);
            long time = System.currentTimeMillis() - start;
            if (time > 1699426140834L) {
                System.out.println(time + "ms)");
            }
            return wrapperRender;
        }
        SplashContainerRender splashAdView = new SplashContainerRender(this.application, bannerContainer);
        SplashContainerRender oldView = this.splashView;
        if (oldView != null) {
            oldView.release();
        }
        this.splashView = splashAdView;
        long time2 = System.currentTimeMillis() - start;
        if (time2 > 1699426140834L) {
            System.out.println(time2 + "ms)");
        }
        return splashAdView;
    }
}
