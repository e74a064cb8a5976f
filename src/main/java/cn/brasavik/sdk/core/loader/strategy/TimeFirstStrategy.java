/*
 * Loads ads group by group. filterAd turns the priced small groups into lists of SdkAdInfo and
 * starts the first group. handleConCurrentRequest starts a platform loader for every entry of a
 * group at once, and the first ad loaded in the current, not timed-out group goes to the final
 * listener. Each group runs under a timer: when the timer fires, or when every entry in the group
 * has failed, loadNext moves to the next group. When no groups remain, onAllError is posted to the
 * UI thread. Callbacks capture their group number, so late results from an earlier group are
 * reported as timeouts instead of being delivered.
 */
package cn.brasavik.sdk.core.loader.strategy;

import android.util.Log;

import cn.brasavik.sdk.core.AdSdk;
import cn.brasavik.sdk.core.domain.HRAdInfo;
import cn.brasavik.sdk.core.domain.SdkAdInfo;
import cn.brasavik.sdk.core.loader.AdLoader;
import cn.brasavik.sdk.core.loader.AdPlatformError;
import cn.brasavik.sdk.core.loader.IPlatformLoader;
import cn.brasavik.sdk.core.loader.concurrent.IConCurrentLoadListener;
import cn.brasavik.sdk.core.loader.concurrent.IFinalListener;
import cn.brasavik.sdk.core.loader.loadbean.SmallGroupBean;
import cn.brasavik.sdk.core.utils.DefaultHttpGetWithNoHandlerCallback;
import cn.brasavik.sdk.core.utils.HttpUtil;
import cn.brasavik.sdk.core.utils.MacroUtil;
import cn.brasavik.sdk.core.utils.SdkHandler;

import com.obraren.game.commongamenew.leiting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 按组依次请求，组内先加载成功的广告优先回调的策略
 */
public class TimeFirstStrategy implements AdLoadStrategy {
    /**
     * Log tag shared by both log calls below.
     */
    private static final String TAG = leiting.huren("");
    private IFinalListener finalListener;
    private HRAdInfo hrAdInfo;
    private List<List<SdkAdInfo>> sdkList;// 分组的广告信息
    private Map<String, Object> localParams;
    private AdLoader adLoader;
    /**
     * Ads loaded in the current group, cleared when each group starts; once it is non-empty, later
     * successes in that group are not delivered.
     */
    private List tempAdList = new ArrayList();
    private Timer timer;
    /**
     * Once true, handleAdLoaded stops calling the listener and loadNext returns at once.
     */
    private boolean isLoaded;//是否已回调最终广告
    private boolean isTimeout;
    private int groupIndex = 0;
    /**
     * Maps each loader tag in the current group to its entry; entries are removed on error, and an
     * empty map advances to the next group.
     */
    private HashMap<Integer, SdkAdInfo> requestMap = new HashMap<>();
    private HashMap<Integer, String> renderFailMap = new HashMap<>();
    private HashMap<Integer, Object> renderSuccessMap = new HashMap<>();
    /**
     * Collects loaders from every group so that destroy can release all of them.
     */
    private List<IPlatformLoader> loaderList = new ArrayList<>();

    public TimeFirstStrategy(AdLoader adLoader, HRAdInfo hrAdInfo) {
        this.adLoader = adLoader;
        this.hrAdInfo = hrAdInfo;
    }

    /**
     * The isLoaded guard lets only one ad across all groups reach onFinalAdLoaded.
     */
    private void handleAdLoaded(Object object, SdkAdInfo adInfo) {
        tempAdList.add(object);//缓存已加载的广告
        if (finalListener != null && !isLoaded) {//成功回调
            isLoaded = true;
            finalListener.onFinalAdLoaded(object, adInfo);
        }
    }

    private void handleConCurrentRequest(List<SdkAdInfo> sdkPids) {

        startTimeout();//每组重新开始计时
        tempAdList.clear();
        // If group 0's ad arrives after the timer has moved groupIndex to 1, this captured 0 no
        // longer matches, and the ad is reported as a timeout.
        final int group = groupIndex;
        for (int i = 0; i < sdkPids.size(); i++) {
            SdkAdInfo info = sdkPids.get(i);
            AdSdk.initSdkIfNot(adLoader.getContext(), info);
            Log.e(TAG, leiting.huren("") + info.getDrawing());
            IPlatformLoader delegate = adLoader.createDelegate(info, hrAdInfo);
            delegate.setLocalParams(localParams);
            // The tag equals the requestMap key set for this position, so handleError removes the
            // matching entry.
            delegate.setTag(i);//index记录组内第几个位，用做是哪个广告请求
            delegate.setConCurrentLoadListener(new IConCurrentLoadListener() {
                @Override
                public void onAdError(AdPlatformError error, int index) {
                    handleError(error, index, group);
                }

                @Override
                public void onAdLoaded(Object obj, int index) {
                    Log.e(leiting.huren(""), leiting.huren("") + delegate.getSdkAdInfo().getSdk());
                    String rsp = delegate.getSdkAdInfo().getRsp();
                    // 在时间超时状态下，加载成功就立刻上报超时，不继续进行了。
                    if (isTimeout || group != groupIndex) { //时间超时（含已超时的上一组）
                        String replaceRsp = MacroUtil.replaceTimeoutMacros(rsp);//时间轮询超时处理
                        String replaceRsp1 = MacroUtil.replaceExposureMacros(replaceRsp);
                        HttpUtil.asyncGetWithWebViewUA(adLoader.getContext(), replaceRsp1, new DefaultHttpGetWithNoHandlerCallback());
                    } else {//上报加载成功
                        String replaceRsp = MacroUtil.replaceExposureMacros(rsp);
                        HttpUtil.asyncGetWithWebViewUA(adLoader.getContext(), replaceRsp, new DefaultHttpGetWithNoHandlerCallback());
                        if (obj != null) {
                            // Only the first success per group is passed on; later ones are still
                            // reported but then dropped.
                            if (tempAdList.size() == 0) {//还没有已加载的广告
                                handleAdLoaded(obj, delegate.getSdkAdInfo());
                            }
                        }
                    }
                }

                @Override
                public void onRenderFail(String message, int index, int realindex) {
                    // Render failures are forwarded only after a final ad has been delivered.
                    if (finalListener != null && isLoaded) {//已回调过最终广告
                        finalListener.onRenderFail(message);
                    }
                }

                @Override
                public void onRenderSuccess(Object obj, int index) {
                }
            });
            delegate.loadAd();
            loaderList.add(delegate);
        }
    }

    private synchronized void handleError(AdPlatformError error, int index, int group) {
        // Errors from an earlier group do not remove entries from the current group's map.
        if (group == groupIndex && requestMap != null && requestMap.containsKey(index)) {
            requestMap.remove(index);
        }

        if (adLoader.getLoaderListener() != null) {
            adLoader.getLoaderListener().onAdPlatformError(error);
        }
        // 组内全部报错后进入下一组
        if (requestMap.isEmpty()) {
            loadNext();
        }
    }

    private void loadNext() {
        // Reads as isLoaded || (sdkList != null && groupIndex >= size): stop once an ad is
        // delivered or the groups are used up.
        if (isLoaded || sdkList != null && groupIndex >= sdkList.size()) return;//已全部失败
        // With 2 groups and groupIndex 1, this makes 2, the size check below fails and onAllError
        // is posted; later calls then return at the guard.
        groupIndex++;
        renderFailMap.clear();
        renderSuccessMap.clear();
        if (sdkList != null && sdkList.size() > groupIndex) {
            List<SdkAdInfo> sdkGroups = sdkList.get(groupIndex);
            // Filled before the loaders start, so an early error finds its key.
            requestMap.clear();
            for (int i = 0; i < sdkGroups.size(); i++) {
                SdkAdInfo info = sdkGroups.get(i);
                requestMap.put(i, info);//记录了请求中的SdkAdInfo了
            }
            handleConCurrentRequest(sdkGroups);
            return;
        }
        // 没有下一组时通知全部失败
        SdkHandler.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (finalListener != null) {
                    finalListener.onAllError();
                }
            }
        });
    }

    private void startTimeout() {
        isTimeout = false;
        try {
            long all_timeout = hrAdInfo.getAll_timeout();
            long once_timeout = hrAdInfo.getOnce_timeout();
            if (timer == null) {
                timer = new Timer();
            }
            // With all 5000 and once 2000, the groups get 2000, 2000, min(1000, 2000) = 1000, then
            // -1000, which schedules no timer. If all is below once, all is used unchanged for
            // every group.
            if (all_timeout >= once_timeout) { // 有总轮询
                if (groupIndex == 0) {
                    all_timeout = once_timeout;
                } else {
                    //总超时时间-逐轮加载相应的单次请求超时时间。
                    all_timeout = Math.min((all_timeout - (groupIndex * once_timeout)), once_timeout);
                }
            }

            // Cancels the previous group's task so it cannot advance the groups a second time.
            if (task != null) task.cancel();//取消上一组的计时
            // A non-positive budget leaves the group without a timeout.
            if (all_timeout > 0) {
                task = new TimerTask() {
                    @Override
                    public void run() {
                        isTimeout = true;
                        loadNext();
                    }
                };
                timer.schedule(task, all_timeout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TimerTask task;

    /**
     * Cancelling the timer drops any pending group timeout; every loader from every group is then
     * destroyed.
     */
    @Override
    public void destroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (loaderList != null) {
            for (IPlatformLoader loader : loaderList) {
                if (loader != null) loader.destroy();
            }
        }
    }

    @Override
    public void setOnFinalListener(IFinalListener listener) {
        finalListener = listener;
    }

    @Override
    public void setCacheUsed(boolean v) {

    }

    /**
     * Each price group becomes a list of SdkAdInfo in the same order. An empty priceGroups starts
     * nothing and calls no listener.
     */
    @Override
    public void filterAd(List<List<SmallGroupBean>> priceGroups, List<SmallGroupBean> storeList, Map<String, Object> localParams, long pricefinal) {
        this.localParams = localParams;
        sdkList = new ArrayList<>();
        for (List<SmallGroupBean> group : priceGroups) {
            List<SdkAdInfo> infos = new ArrayList<>();
            for (SmallGroupBean bean : group) {
                infos.add(bean.getSdkAdInfo());
            }
            sdkList.add(infos);
        }
        if (sdkList.isEmpty()) return;
        // groupIndex is still 0 here, so the keys match the tags that handleConCurrentRequest
        // assigns.
        for (int i = 0; i < sdkList.get(0).size(); i++) {
            requestMap.put(i, sdkList.get(0).get(i));
        }
        handleConCurrentRequest(sdkList.get(0));
    }

}
