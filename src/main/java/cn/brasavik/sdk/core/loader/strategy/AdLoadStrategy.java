package cn.brasavik.sdk.core.loader.strategy;

import cn.brasavik.sdk.core.loader.concurrent.IFinalListener;
import cn.brasavik.sdk.core.loader.loadbean.SmallGroupBean;

import java.util.List;
import java.util.Map;

public interface AdLoadStrategy {
    void setOnFinalListener(IFinalListener listener);

    void setCacheUsed(boolean cacheUsed);

    /**
     * Loads the groups in turn.
     *
     * @param groups     the ads by group, in the order they are loaded
     * @param groupBeans every ad of the groups
     * @param startTime  uptime millis the request started at
     */
    void filterAd(List<List<SmallGroupBean>> groups, List<SmallGroupBean> groupBeans, Map<String, Object> localParams, long startTime);

    void destroy();
}
