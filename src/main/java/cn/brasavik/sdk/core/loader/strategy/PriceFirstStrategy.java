/*
 * Runs a price-first ad waterfall. The groups in sdkList are requested one after another, and
 * every bean inside a group is loaded at the same time through a platform loader that AdLoader
 * creates. filterAd starts group 0. After that, each load, error and render callback updates the
 * bean's state and moves it between allList, successList and tempCacheList. loadNext moves on once
 * every bean in the current group is success or fail, or when the group timer fires. selectTheBest
 * ranks a finished bean against pending and successful beans by firstScore and then secondScore;
 * winners go to tempCacheList, whose head is reported through IFinalListener. When loading ends,
 * startCache hands the other winners to CacheManager on a background pool.
 */
package cn.brasavik.sdk.core.loader.strategy;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.brasavik.sdk.core.AdSdk;
import cn.brasavik.sdk.core.domain.HRAdInfo;
import cn.brasavik.sdk.core.domain.SdkAdInfo;
import cn.brasavik.sdk.core.loader.AdLoader;
import cn.brasavik.sdk.core.loader.AdPlatformError;
import cn.brasavik.sdk.core.loader.IPlatformLoader;
import cn.brasavik.sdk.core.loader.cache.CacheEntity;
import cn.brasavik.sdk.core.loader.cache.CacheManager;
import cn.brasavik.sdk.core.loader.concurrent.IConCurrentLoadListener;
import cn.brasavik.sdk.core.loader.concurrent.IFinalListener;
import cn.brasavik.sdk.core.loader.loadbean.SmallGroupBean;
import cn.brasavik.sdk.core.utils.DefaultHttpGetWithNoHandlerCallback;
import cn.brasavik.sdk.core.utils.HttpUtil;
import cn.brasavik.sdk.core.utils.LocalThreadPools;
import cn.brasavik.sdk.core.utils.LogUtil;
import cn.brasavik.sdk.core.utils.MacroUtil;
import cn.brasavik.sdk.core.utils.SdkHandler;

import com.obraren.game.commongamenew.leiting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 价格优先的加载策略：逐组并发请求，先返回分数最高的广告，其余成功的广告放入缓存。
 */
public class PriceFirstStrategy implements AdLoadStrategy {
    private static final String TAG = leiting.huren("");
    /**
     * 默认超时时间
     */
    private static final long DEFAULT_GROUP_TIME = 10000L;

    /**
     * Source of the cache count, cache key, priority, ecpm and both timeouts read throughout the
     * strategy.
     */
    private HRAdInfo hrAdInfo;
    /**
     * CacheEntity objects built by putLoadedSuccessAd and handed to CacheManager.handleCurrentList
     * in startCache; filterAd clears it.
     */
    private List<CacheEntity> cacheList = new LinkedList<>();
    // 完成状态的
    private boolean isReady;
    /**
     * Set when the time since startTime passes all_timeout, in handleTimeout or in a late
     * handleAdLoaded; it makes loadNext go straight to handleFinish.
     */
    private boolean finalTimeOut;
    /**
     * Guards handleReturnAd so that it sends at most one onFinalAdLoaded or onAllError.
     */
    private boolean isAdReturned;
    /**
     * Makes doLoadFinish run startCache only once.
     */
    private boolean isCached;
    /**
     * Once true, loadNext, putSuccessListToCache and saveAsSuccessList stop, and beans that arrive
     * late are reported instead of ranked.
     */
    private boolean loadFinished;
    /**
     * Index into sdkList of the group being loaded. Only loadNext increments it, and it is handed
     * to each delegate.
     */
    private volatile int groupIndex = 0; // 第 N 组 用于设置每组的 延时去 加载
    /**
     * When true and hrAdInfo.getCache() > 0, winners are only collected for the cache. adReady and
     * handleReturnAd then report nothing, and startCache also caches index 0.
     */
    private boolean cacheUsed;
    /**
     * Built with no Looper argument, so it posts to the thread that constructed the strategy; it
     * holds the single group timer.
     */
    private Handler mHandler = new Handler();
    /**
     * Beans that loaded but have not yet won selectTheBest; putSuccessListToCache retries them
     * whenever the field changes.
     */
    private List<SmallGroupBean> successList = new ArrayList<>();
    /**
     * Beans whose render succeeded; adReady reports only if the head of tempCacheList is here.
     */
    private List<SmallGroupBean> renderSuccessList = new ArrayList<>();
    private List<SmallGroupBean> renderFailList = new ArrayList<>();
    /**
     * The caller's list from filterAd, mutated in place: a bean is removed once it fails, wins or
     * is discarded, so what remains is still pending.
     */
    private List<SmallGroupBean> allList;
    private List<SmallGroupBean> failList = new ArrayList<>();
    /**
     * Winners sorted by secondScore, highest first; index 0 is the ad returned to the listener.
     */
    private List<SmallGroupBean> tempCacheList = new ArrayList<>();
    /**
     * Overall budget in milliseconds from startTime; filterAd overrides it from hrAdInfo when that
     * value is positive.
     */
    private long all_timeout = DEFAULT_GROUP_TIME; // 总超时
    private AdLoader adLoader;
    /**
     * Every delegate whose loadAd was called, kept so destroy can release it.
     */
    private ArrayList<IPlatformLoader> loaderList = new ArrayList<>();
    private IFinalListener finalListener;
    /**
     * Caller-supplied SystemClock.uptimeMillis value that all timeouts are measured from.
     */
    private long startTime;
    private List<Integer> firstList = new ArrayList<>();
    private List<Integer> secondList = new ArrayList<>();
    private List<List<SmallGroupBean>> sdkList;
    private Map<String, Object> localParams;

    @Override
    public void setOnFinalListener(IFinalListener listener) {
        finalListener = listener;
    }

    /**
     * Keeps the loader used to create delegates and reach a Context, and the config that drives
     * scoring, timeouts and caching.
     */
    public PriceFirstStrategy(AdLoader adLoader, HRAdInfo hrAdInfo) {
        this.adLoader = adLoader;
        this.hrAdInfo = hrAdInfo;
    }

    @Override
    public void setCacheUsed(boolean cacheUsed) {
        this.cacheUsed = cacheUsed;
    }

    /**
     * 首个候选广告渲染成功后通知监听者，只通知一次
     */
    private void adReady() {
        if (isReady) {
            return;
        }
        // Only the head of tempCacheList counts. If it has not rendered yet, the later
        // handleRenderSuccess for it calls this method again.
        if (tempCacheList.size() > 0) {
            SmallGroupBean bean = tempCacheList.get(0);
            // not render Success do nothing
            if (!renderSuccessList.contains(bean)) {
                return;
            }
            // With caching enabled and cacheUsed true, nothing is reported and isReady stays
            // false, because that head is meant for the cache.
            if (hrAdInfo.getCache() > 0) {
                if (hrAdInfo.getCache() > 0 && cacheUsed) {

                } else {
                    if (finalListener != null) {
                        // isReady is set only when a listener exists, so with no listener a later
                        // call will try again.
                        isReady = true;
                        LogUtil.e(TAG, leiting.huren("") + bean.getSdkAdInfo().getSdk() + leiting.huren("") + bean.getLoadedAd());
                        finalListener.onRenderSuccess(bean.getLoadedAd());
                    }

                }
            } else {
                if (finalListener != null) {
                    isReady = true;
                    LogUtil.e(TAG, leiting.huren("") + bean.getSdkAdInfo().getSdk() + leiting.huren("") + bean.getLoadedAd());
                    finalListener.onRenderSuccess(bean.getLoadedAd());
                }
            }

        }
    }

    /**
     * 添加上游bean信息
     */
    private void addApiAd() {
        // Adds a synthetic bean with no SdkAdInfo, already in success state, to allList only. It
        // is ranked by selectTheBest but is never loaded and never blocks isGroupLoadOver.
        SmallGroupBean bean = new SmallGroupBean();
        // A lower priority number gives a higher firstScore: priority 3 gives (1000 - 3) * 1000000
        // = 997000000, which beats priority 5 at 995000000.
        bean.setFirstScore((1000 - hrAdInfo.getPriority()) * 1000000);
        bean.setSecondScore(hrAdInfo.getCacheScore());
        bean.setState(SmallGroupBean.STATE_SUCCESS);
        bean.setIsAdSail(true);
        allList.add(bean);

    }

    /**
     * 获得 高优价格 ecpm price都要算
     */
    private List<Integer> addFirstEcpm(List<SmallGroupBean> groupBeans, int maxPrice) {
        // Collects every ecpm and price at or above maxPrice. The two fields count separately, so
        // one bean can add two entries: with maxPrice 500, ecpm 600 and price 450 add only 600. A
        // bean without SdkAdInfo adds hrAdInfo's ecpm only when isAdSail is true. An exception
        // returns whatever was collected so far.
        List<Integer> intPrice = new ArrayList<>();
        try {
            if (groupBeans.size() > 0) {
                for (int k = 0; k < groupBeans.size(); k++) {
                    SmallGroupBean groupBean = groupBeans.get(k);
                    SdkAdInfo sdkAdInfo = groupBean.getSdkAdInfo();
                    if (sdkAdInfo != null) {
                        int ecpm = sdkAdInfo.getEcpm();
                        if (ecpm > 0 && ecpm >= maxPrice) {
                            intPrice.add(ecpm);
                        }
                        int price = sdkAdInfo.getPrice();
                        if (price > 0 && price >= maxPrice) {
                            intPrice.add(price);
                        }
                    } else {
                        // sdkAdInfo 为空 说明是 api 添加的
                        if (groupBean.isAdSail()) {
                            int priority = hrAdInfo.getEcpm();
                            if (priority > 0 && priority >= maxPrice) {
                                intPrice.add(priority);
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intPrice;
    }

    /**
     * 获得 低优价格 ecpm price 都要算
     */
    private List<Integer> addSecondEcpm(List<SmallGroupBean> groupBeans, int maxPrice) {
        // Mirror of addFirstEcpm, using strictly less than maxPrice: with maxPrice 500, ecpm 600
        // and price 450 add only 450. The two methods therefore split values at maxPrice with no
        // overlap, and zero or negative values are dropped.
        List<Integer> intPrice = new ArrayList<>();
        try {
            for (int k = 0; k < groupBeans.size(); k++) {
                SmallGroupBean groupBean = groupBeans.get(k);
                if (groupBean.getSdkAdInfo() != null) {
                    int ecpm = groupBean.getSdkAdInfo().getEcpm();
                    if (ecpm < maxPrice && ecpm > 0) {
                        intPrice.add(ecpm);
                    }
                    int price = groupBean.getSdkAdInfo().getPrice();
                    if (price < maxPrice && price > 0) {
                        intPrice.add(price);
                    }
                } else {
                    if (groupBean.isAdSail()) {
                        int priority = hrAdInfo.getEcpm();
                        if (priority > 0 && priority < maxPrice) {
                            intPrice.add(priority);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intPrice;
    }

    /**
     * Sorts in place by secondScore, highest first: scores 30, 10, 20 become 30, 20, 10.
     */
    private void doSort(List<SmallGroupBean> beans) {
        Collections.sort(beans, new Comparator<SmallGroupBean>() {
            @Override
            public int compare(SmallGroupBean o1, SmallGroupBean o2) {
                // 按 secondScore 降序
                return o2.getSecondScore() - o1.getSecondScore();
            }
        });
    }

    /**
     * loadFinished is set before startCache runs so that callbacks arriving after this point stop
     * ranking beans.
     */
    private void doLoadFinish() {
        if (!isCached) {
            isCached = true;
            loadFinished = true;
            startCache();
        }
    }

    /**
     * Marks the bean failed and records the error on its SdkAdInfo. Removing it from allList can
     * let a waiting success win selectTheBest, so promotions are retried before checking whether
     * the group is done. Callers pass a null error for a missing delegate or a passable bean.
     */
    private void handleAdLoadError(final IPlatformLoader loader, final SmallGroupBean groupBean, final AdPlatformError error) {
        groupBean.setState(SmallGroupBean.STATE_FAIL);
        groupBean.getSdkAdInfo().replaceErrorPst(error);
        allList.remove(groupBean);
        putSuccessListToCache();
        if (isGroupLoadOver()) {
            loadNext();
        }
    }

    /**
     * True when every bean in sdkList[groupIndex] is in success or fail state; loading, idle and
     * group-timeout beans keep it false. An index past the end counts as over.
     */
    private boolean isGroupLoadOver() {
        if (sdkList.size() > groupIndex) {
            List<SmallGroupBean> sdkBeans = sdkList.get(groupIndex);
            for (SmallGroupBean bean : sdkBeans) {
                // if state is success or failure
                if (bean.getState() == SmallGroupBean.STATE_SUCCESS || bean.getState() == SmallGroupBean.STATE_FAIL) {
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 下一组 每一组 都走主线程
     */
    private void loadNext() {
        // Stops here once results are final, so no new group starts after the answer is out.
        if (loadFinished) {
            return;
        }
        try {
            if (finalTimeOut) {
                handleFinish();
            } else {
                // Increments before the bounds check: with 3 groups and index 2, it becomes 3 and
                // handleFinish runs.
                groupIndex++;
                if (sdkList == null || sdkList.size() <= groupIndex) {
                    handleFinish();
                } else {

                    // Each group starts on the UI thread via SdkHandler. groupIndex is read inside
                    // the runnable when it runs, not when it is posted.
                    SdkHandler.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<SmallGroupBean> sdkBeans = sdkList.get(groupIndex);
                            handleConCurrentRequest(sdkBeans);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 并行去 获得 yd & api 广告 每一个 合作方 自己走自己的
     */
    private void handleConCurrentRequest(final List<SmallGroupBean> groupBeans) {
        // Restarts the group timer before any load begins, which also cancels the previous group's
        // timer.
        startTimeout();
        for (int k = 0; k < groupBeans.size(); k++) {
            final SmallGroupBean groupBean = groupBeans.get(k);
            final SdkAdInfo sdkAdInfo = groupBean.getSdkAdInfo();
            AdSdk.initSdkIfNot(adLoader.getContext(), sdkAdInfo);
            final IPlatformLoader delegate = adLoader.createDelegate(sdkAdInfo, hrAdInfo);
            // A bean with no delegate fails at once and can end the group early.
            if (delegate == null) {
                handleAdLoadError(delegate, groupBean, null);
                continue;
            }
            // 能被跳过的按失败处理
            boolean canPass = isAdCanPass(groupBean);
            if (canPass) {
                handleAdLoadError(delegate, groupBean, null);
                continue;
            }

            // 给子loader 增加一个 初始化广告 传入的 参数
            delegate.setLocalParams(localParams);
            // k is the bean's position in the group. The callbacks below ignore the index they get
            // back and use the captured groupBean.
            delegate.setTag(k);
            delegate.setGroupIndex(groupIndex);
            final IConCurrentLoadListener listener = new IConCurrentLoadListener() {
                @Override
                public void onAdLoaded(final Object object, int index) {
                    handleAdLoaded(delegate, groupBean, object);
                }

                @Override
                public void onAdError(AdPlatformError error, int index) {
                    LogUtil.e(leiting.huren("") , leiting.huren("") + error.getPlatform() + "  " + error.getMessage());
                    handleAdLoadError(delegate, groupBean, error);

                }

                @Override
                public void onRenderFail(String msg, int code, int index) {
                    LogUtil.e(leiting.huren("") , leiting.huren("") + msg);
                    handleRenderFail(delegate, groupBean, code, msg);
                }

                @Override
                public void onRenderSuccess(final Object loadedAd, int index) {
                    handleRenderSuccess(delegate, groupBean);
                }
            };
            delegate.setConCurrentLoadListener(listener);
            // State becomes LOADING before loadAd, so a callback that fires during loadAd already
            // finds LOADING, which handleAdLoaded needs before it will rank the bean.
            sdkAdInfo.setLoadTime(SystemClock.uptimeMillis());
            sdkAdInfo.setAlreadyLoaded(true);
            groupBean.setState(SmallGroupBean.STATE_LOADING);
            delegate.loadAd();
            // Only delegates that actually started are tracked for destroy.
            loaderList.add(delegate);
        }
    }


    private void handleRenderSuccess(final IPlatformLoader loader, final SmallGroupBean groupBean) {
        // Records the render first so adReady can find the bean in renderSuccessList.
        renderSuccessList.add(groupBean);
        adReady();
    }

    private void handleRenderFail(final IPlatformLoader loader, final SmallGroupBean groupBean, int errorCode, String msg) {
        // Delegates to renderFail, which decides whether the listener hears about it.
        renderFail(groupBean, errorCode, msg);

    }

    /**
     * find and put successList to cachePool
     */
    private void putSuccessListToCache() {
        // Iterates a copy because saveAsBestList removes beans from successList during the loop.
        // Each bean that wins selectTheBest moves to tempCacheList, and the loop stops as soon as
        // loadFinished is set, which saveAsBestList can do.
        List<SmallGroupBean> list = new ArrayList<>();
        list.addAll(successList);
        Iterator<SmallGroupBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            SmallGroupBean groupBean = iterator.next();
            if (loadFinished) {
                break;
            } else {
                if (selectTheBest(groupBean)) {
                    saveAsBestList(groupBean);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Tells the listener that no ad is available.
     */
    private synchronized void handleError() {
        if (finalListener != null) {
            finalListener.onAllError();
        }
    }

    /**
     * 到达最后一组 开始处理 各个合作方
     */
    private void handleFinish() {
        // 最后全部error
        if (tempCacheList.size() == 0 && successList.size() == 0) {
            // When nothing won and nothing loaded, onAllError fires only if loading was not
            // already finished. The method then marks loading done without running startCache.
            if (!loadFinished) {
                handleError();
            }
            loadFinished = true;
            return;
        }
        // First promotes any successList winners. If loading is still open, it then merges all
        // remaining successes into tempCacheList sorted by secondScore, so the highest-scored
        // success can become head even without winning selectTheBest.
        putSuccessListToCache();
        if (!loadFinished) {
            tempCacheList.addAll(successList);
            doSort(tempCacheList);
        }
        // Returns the head, then caches the rest through doLoadFinish.
        handleReturnAd();
        doLoadFinish();
    }

    private List<SmallGroupBean> getCacheList() {
        // Rebuilds beans from cache entries under hrAdInfo's cache key, only when caching is
        // enabled. Cleared weak references and entries that fail isAdValid are skipped. Restored
        // beans carry cacheScore as secondScore and leave firstScore unset. An exception returns a
        // partial list.
        List<SmallGroupBean> smallGroupBeans = new ArrayList<>();
        try {
            String key = hrAdInfo.getCacheKey();
            if (hrAdInfo.getCache() > 0) {
                List<WeakReference<CacheEntity>> list = CacheManager.INSTANCE.getCacheListByKey(key);
                if (list != null && list.size() > 0) {
                    for (WeakReference<CacheEntity> entity : list) {
                        CacheEntity cacheEntity = entity.get();
                        if (cacheEntity != null && cacheEntity.isAdValid()) {
                            SmallGroupBean groupBean = new SmallGroupBean();
                            groupBean.setSdkAdInfo(cacheEntity.getSdkAdInfo());
                            groupBean.setLoadedAd(cacheEntity.getAdData());
                            groupBean.setSecondScore(cacheEntity.getCacheScore());
                            groupBean.setState(SmallGroupBean.STATE_SUCCESS);
                            groupBean.setIsAdSail(cacheEntity.getIsAPI());
                            groupBean.setCache(true);
                            smallGroupBeans.add(groupBean);
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return smallGroupBeans;
    }

    /**
     * 与已成功的最优广告比较 返回true 过掉 false 不管
     *
     * @param bean 待请求的广告
     */
    private boolean isAdCanPass(SmallGroupBean bean) {
        // 缓存情况下 不需要判断 一律都放
        if (hrAdInfo.getCache() <= 0) {
            // Sorts successList in place, then compares against its head, which has the top
            // secondScore. The bean is passable when that head has a higher firstScore, or
            // otherwise when the head's secondScore is at least the bean's and the bean's
            // secondScore is not -1. Example: head (5, 80) against bean (5, 70) passes, but bean
            // (5, -1) does not.
            if (successList.size() > 0) {
                doSort(successList);
                SmallGroupBean groupBean = successList.get(0);
                // 比当前优先级高的
                if (groupBean.getFirstScore() > bean.getFirstScore()) {
                    return true;
                } else {
                    if (bean.getSecondScore() != -1 && groupBean.getSecondScore() >= bean.getSecondScore()) {
                        return true;
                    }
                }
            }
        }
        // This check runs even with caching enabled: a bean whose s2sb equals "" is passed.
        if ("".equals(bean.getSdkAdInfo().getS2sb())) {
            return true;
        }
        return false;
    }

    /**
     * 收集低于 currentPrice 的价格 降序排列
     */
    private void getSecondPrice(int currentPrice, int cachePrice, String cacheOtype) {
        secondList.clear();
        secondList.addAll(addSecondEcpm(successList, currentPrice));
        secondList.addAll(addSecondEcpm(allList, currentPrice));
        secondList.addAll(addSecondEcpm(getCacheList(), currentPrice));
        if (cachePrice > 0 && leiting.huren("").equals(cacheOtype)) {
            secondList.add(cachePrice);
        }
        Collections.sort(secondList, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2 - o1;
            }
        });
    }

    private void getFirstPrice(int currentPrice, int cachePrice, String cacheOtype) {
        firstList.clear();
        firstList.addAll(addFirstEcpm(successList, currentPrice));
        firstList.addAll(addFirstEcpm(tempCacheList, currentPrice));
        firstList.addAll(addFirstEcpm(allList, currentPrice));
        firstList.addAll(addFirstEcpm(getCacheList(), currentPrice));
        if (cachePrice > 0 && leiting.huren("").equals(cacheOtype)) {
            firstList.add(cachePrice);
        }
        Collections.sort(firstList, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2 - o1;
            }
        });
    }


    /**
     * 1  有比自己优级高的 则不是最好的
     * 2 优级相同 则价格高 赢
     * 3 优级相同 对方是未出价的竞价广告 则不是最好的
     *
     * @param bean 刚加载完成的广告
     */
    private boolean selectTheBest(SmallGroupBean bean) {
        // Scans allList and successList and returns false at the first bean that outranks this
        // one. A bean outranks it with a higher firstScore; with equal firstScore, it outranks it
        // when it is a non-API bean whose otype matches the constant and whose secondScore is -1,
        // or when its secondScore is higher. Example: this bean (997000000, 120) loses to
        // (997000000, 150). A tie on secondScore does not beat this bean.
        List<SmallGroupBean> unLoadList = new ArrayList<>();
        unLoadList.addAll(allList);
        unLoadList.addAll(successList);
        if (unLoadList.size() > 0) {
            Iterator<SmallGroupBean> iterator = unLoadList.iterator();
            while (iterator.hasNext()) {
                SmallGroupBean unFinishBean = iterator.next();
                // Side effect: any other bean already in success state is added to successList.
                // iterator.remove only drops it from the local copy, and it is still compared in
                // the same pass.
                if (!unFinishBean.equals(bean)) {
                    if (unFinishBean.getState() == SmallGroupBean.STATE_SUCCESS) {
                        if (!successList.contains(unFinishBean)) {
                            successList.add(unFinishBean);
                            iterator.remove();
                        }
                    }
                }

                if (unFinishBean.getFirstScore() > bean.getFirstScore()) {
                    return false;
                } else if (unFinishBean.getFirstScore() == bean.getFirstScore()) {
                    if (!unFinishBean.isAdSail() && leiting.huren("").equals(unFinishBean.getSdkAdInfo().getOtype()) && unFinishBean.getSecondScore() == -1) {
                        return false;
                    } else {
                        if (unFinishBean.getSecondScore() > bean.getSecondScore()) {
                            return false;
                        }
                    }

                }
            }
        }
        return true;
    }

    private void startCache() {
        // Runs on LocalThreadPools and does work only when caching is enabled.
        LocalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (hrAdInfo.getCache() > 0) {
                    String key = hrAdInfo.getCacheKey();
                    if (tempCacheList.size() > 0) {
                        for (int i = 0; i < tempCacheList.size(); i++) {
                            // Index 0 is skipped unless cacheUsed is true, because otherwise that
                            // head was already given to the listener.
                            if (i == 0) {
                                if (!cacheUsed) {
                                    continue;
                                }
                            }
                            SmallGroupBean groupBean = tempCacheList.get(i);
                            // API beans are announced through cacheApi; SDK beans become
                            // CacheEntity objects in cacheList.
                            if (groupBean.isAdSail()) {
                                finalListener.cacheApi();
                            } else {
                                putLoadedSuccessAd(groupBean);
                            }
                        }
                    }

                    // Hands the collected entries and the cache capacity to CacheManager under
                    // hrAdInfo's cache key.
                    CacheManager.INSTANCE.handleCurrentList(key, cacheList, hrAdInfo.getCache());
                }
            }
        });

    }

    /**
     * Marks the SdkAdInfo as cached and stores secondScore as cacheScore, which getCacheList later
     * restores as the bean's ranking.
     */
    private void putLoadedSuccessAd(SmallGroupBean bean) {
        SdkAdInfo sdkAdInfo = bean.getSdkAdInfo();
        CacheEntity entity = new CacheEntity();
        entity.setAdData(bean.getLoadedAd());
        entity.setHRAdInfo(hrAdInfo);
        sdkAdInfo.setCache(true);
        entity.setSdkAdInfo(sdkAdInfo);
        entity.setCacheKey(hrAdInfo.getCacheKey());
        entity.setCacheScore(bean.getSecondScore());
        cacheList.add(entity);
    }

    private void saveAsBestList(SmallGroupBean finishBean) {
        // Cache-filling mode: once tempCacheList holds hrAdInfo.getCache() winners, loading ends.
        // With a cache size of 2, the third winner finishes loading and is itself not added.
        if (hrAdInfo.getCache() > 0 && cacheUsed) {
            // 缓存已在使用：攒够缓存数量即结束加载 否则放入缓存候选
            int cacheCount = hrAdInfo.getCache() <= 0 ? 1 : hrAdInfo.getCache();
            if (tempCacheList.size() >= cacheCount && !loadFinished) {
                loadFinished = true;
                doLoadFinish();
                return;
            }
            allList.remove(finishBean);
            successList.remove(finishBean);
            if (!tempCacheList.contains(finishBean)) {
                tempCacheList.add(finishBean);
            }
            doSort(tempCacheList);
        } else {
            // Normal mode: the winner goes to tempCacheList and is returned at once through
            // handleReturnAd.
            if (!tempCacheList.contains(finishBean)) {
                tempCacheList.add(finishBean);
            }
            allList.remove(finishBean);
            successList.remove(finishBean);
            handleReturnAd();
        }

    }

    private void handleReturnAd() {
        // One-shot. Later winners can still enter tempCacheList but are not reported from here.
        if (!isAdReturned) {
            if (tempCacheList.size() > 0) {
                SmallGroupBean adBean = tempCacheList.get(0);
                // In cache-filling mode nothing is returned, and isAdReturned stays false.
                if (hrAdInfo.getCache() > 0) {
                    if (hrAdInfo.getCache() > 0 && cacheUsed) {
                        return;
                    }
                }
                if (finalListener == null) {
                    return;
                }
                // If the head is the API bean and loading is still open, the listener gets
                // onAllError instead of an SDK ad.
                if (adBean.isAdSail() && !loadFinished) {
                    if (finalListener != null) {
                        isAdReturned = true;
                        finalListener.onAllError();
                    }
                } else {
                    // Without caching, returning an ad ends loading; with caching, loading goes on
                    // so more candidates can be cached.
                    if (hrAdInfo.getCache() <= 0) {
                        loadFinished = true;
                    }
                    isAdReturned = true;
                    LogUtil.e(TAG, leiting.huren("") + adBean.getSdkAdInfo().getSdk() + leiting.huren("") + adBean.getLoadedAd());
                    finalListener.onFinalAdLoaded(adBean.getLoadedAd(), adBean.getSdkAdInfo());
                    // If the head already rendered, adReady can fire onRenderSuccess straight
                    // after onFinalAdLoaded.
                    adReady();
                }
            } else {
                // An empty tempCacheList is reported as onAllError.
                if (finalListener != null) {
                    isAdReturned = true;
                    LogUtil.e(TAG, leiting.huren(""));
                    finalListener.onAllError();
                }
            }
        }
    }

    private void saveAsSuccessList(SmallGroupBean finishBean) {
        // Adds the bean without duplicates. While loading is open, sorts by secondScore and
        // retries promotions, because selectTheBest may have just moved other successful beans in
        // here.
        if (!successList.contains(finishBean)) {
            successList.add(finishBean);
        }
        allList.remove(finishBean);
        if (loadFinished) {
            return;
        }
        Collections.sort(successList, new Comparator<SmallGroupBean>() {
            @Override
            public int compare(SmallGroupBean o1, SmallGroupBean o2) {
                // 按 secondScore 降序
                return o2.getSecondScore() - o1.getSecondScore();
            }
        });
        putSuccessListToCache();
    }

    private boolean cacheRemoved(SmallGroupBean bean, List<SmallGroupBean> smallGroupBeans) {
        if (smallGroupBeans != null && smallGroupBeans.size() > 0) {
            for (int j = 0; j < smallGroupBeans.size(); j++) {
                SmallGroupBean smallGroupBean = smallGroupBeans.get(j);
                if (smallGroupBean.getSdkAdInfo().getReq_uid() == bean.getSdkAdInfo().getReq_uid()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 虽然失败了 还是给后台记一下
     */
    private void reportRenderFail(SmallGroupBean groupBean, int errorCode) {
        // Fills the placeholders in the bean's err URL with errorCode and timeoutState and sends a
        // GET with the WebView user agent; nothing is sent when the result is empty.
        if (groupBean != null) {
            SdkAdInfo adInfo = groupBean.getSdkAdInfo();
            if (adInfo != null) {
                String errUrl = adInfo.getErr();
                String errorUrl = errUrl.replace(leiting.huren(""), leiting.huren(""))
                        .replace(leiting.huren(""), String.valueOf(errorCode))
                        .replace(leiting.huren(""), String.valueOf(groupBean.getTimeoutState()));
                if (!TextUtils.isEmpty(errorUrl)) {
                    HttpUtil.asyncGetWithWebViewUA(adLoader.getContext().getApplicationContext(),
                            MacroUtil.replaceExposureMacros(errorUrl), new DefaultHttpGetWithNoHandlerCallback());
                }
            }
        }
    }

    private void renderFail(SmallGroupBean groupBean, int errorCode, String msg) {
        // Drops the bean from allList and reports the failure. The listener hears onRenderFail
        // only when loading is finished, the bean is the current head, and the strategy is not in
        // cache-filling mode.
        allList.remove(groupBean);
        reportRenderFail(groupBean, errorCode);
        if (loadFinished) {
            if (tempCacheList.size() > 0) {
                if (!groupBean.equals(tempCacheList.get(0))) { // 只处理当前返回的广告
                    return;
                }
                if (hrAdInfo.getCache() > 0) {
                    if (hrAdInfo.getCache() > 0 && cacheUsed) {
                    } else {
                        if (finalListener != null) {
                            finalListener.onRenderFail(msg);
                        }
                    }
                } else {
                    if (finalListener != null) {
                        finalListener.onRenderFail(msg);
                    }
                }

            }
        }
    }

    private void handleAdLoaded(final IPlatformLoader loader, final SmallGroupBean groupBean, Object object) {
        // Records load time and keeps the loaded ad on the bean before any ranking.
        SdkAdInfo sdkAdInfo = groupBean.getSdkAdInfo();
        sdkAdInfo.setLoadedTime(SystemClock.uptimeMillis());
        sdkAdInfo.replace();
        groupBean.setLoadedAd(object);
        // For beans whose otype matches the constant, handleLowPrice may discard the bean. A bean
        // that survives gets secondScore = firstScore + ecpm, for example 997000000 + 350 =
        // 997000350.
        if (leiting.huren("").equals(groupBean.getSdkAdInfo().getOtype())) {
            // A discarded bean is failed and removed, and promotions are retried; if it was the
            // last open bean, the group advances.
            if (handleLowPrice(groupBean)) {
                allList.remove(groupBean);
                putSuccessListToCache();
                groupBean.setState(SmallGroupBean.STATE_FAIL);
                if (isGroupLoadOver()) {
                    loadNext();
                }
                return;
            }
            groupBean.setSecondScore(groupBean.getFirstScore() + groupBean.getSdkAdInfo().getEcpm());
        }

        // A late arrival after loading finished: if the overall budget is also spent, finalTimeOut
        // is set, a group-timed-out state becomes the combined state, and the err URL is filled
        // and sent. Otherwise the bean gets one of the not-overall-timeout states.
        if (loadFinished) {
            if (SystemClock.uptimeMillis() - startTime > all_timeout) {
                finalTimeOut = true;
                if (groupBean.getTimeoutState() == SmallGroupBean.TIMEOUT_GROUP) {
                    groupBean.setTimeoutState(SmallGroupBean.TIMEOUT__GROUP_ALL);
                } else {
                    groupBean.setTimeoutState(SmallGroupBean.TIMEOUT_ALL);
                }
                if (groupBean.getSdkAdInfo() != null) {
                    allList.remove(groupBean);
                    String errUrl = groupBean.getSdkAdInfo().getErr();
                    if (errUrl.contains(leiting.huren(""))) {
                        String url = errUrl.replace(leiting.huren(""), leiting.huren("")).replace(leiting.huren(""), groupBean.getTimeoutState() + "");
                        groupBean.getSdkAdInfo().setErr(url);
                        if (!TextUtils.isEmpty(url)) {
                            HttpUtil.asyncGetWithWebViewUA(adLoader.getContext().getApplicationContext(),
                                    MacroUtil.replaceExposureMacros(url), new DefaultHttpGetWithNoHandlerCallback());
                        }
                    }
                }
            } else {

                if (groupBean.getTimeoutState() == SmallGroupBean.TIMEOUT_GROUP) {
                    groupBean.setTimeoutState(SmallGroupBean.TIMEOUT_GROUP_ALL_NOT);
                } else {
                    groupBean.setTimeoutState(SmallGroupBean.TIMEOUT_ALL_NOT);
                }
            }

        }

        if (!finalTimeOut) {
            if (!loadFinished) {
                // In time and still open: the response is reported and the bean moves from allList
                // to successList before ranking.
                groupBean.reportRsp(loader.getContext());
                allList.remove(groupBean);
                successList.add(groupBean);
            } else {
                // 迟到 所以 再迟 这个加载时间 也得记录
                if (groupBean.getSdkAdInfo() != null) {
                    allList.remove(groupBean);
                    String errUrl = groupBean.getSdkAdInfo().getErr();
                    if (errUrl.contains(leiting.huren(""))) {
                        String url = errUrl.replace(leiting.huren(""), leiting.huren("")).replace(leiting.huren(""), groupBean.getTimeoutState() + "");
                        groupBean.getSdkAdInfo().setErr(url);
                        if (!TextUtils.isEmpty(url)) {
                            HttpUtil.asyncGetWithWebViewUA(adLoader.getContext().getApplicationContext(),
                                    MacroUtil.replaceExposureMacros(url), new DefaultHttpGetWithNoHandlerCallback());
                        }
                    }
                }
            }
        }

        // 完成了 再 去桶里 拿最好的 这个
        if (groupBean.getState() == SmallGroupBean.STATE_LOADING && !loadFinished) {
            groupBean.setState(SmallGroupBean.STATE_SUCCESS); // loading -> loaded
            // A winner goes to tempCacheList and may be returned at once; a loser stays in
            // successList for later retries. Beans already marked group-timeout skip this block
            // because their state is not LOADING.
            if (selectTheBest(groupBean)) {
                saveAsBestList(groupBean);
            } else {
                saveAsSuccessList(groupBean);
            }
        }
        // Any completed bean can close its group, which then loads the next one.
        if (isGroupLoadOver()) {
            loadNext();
        }
    }

    /**
     * 出价高于实际 ecpm 时上报 并丢弃该广告
     *
     * @return true 表示丢弃
     */
    private boolean handleLowPrice(SmallGroupBean groupBean){
        // Discards the bean when otype matches the constant and the bid price is above the current
        // ecpm, for example price 500 with ecpm 420. The err URL then carries zero, the
        // timeoutState, the price and the ecpm. An exception leaves the result false.
        boolean isLowPrice = false;
        try {
            SdkAdInfo sdkAdInfo = groupBean.getSdkAdInfo();
            int sdkCurrentEcpm = sdkAdInfo.getEcpm();
            if (leiting.huren("").equals(sdkAdInfo.getOtype()) && sdkAdInfo.getPrice() > sdkCurrentEcpm) {
                isLowPrice = true;
                if (groupBean.getSdkAdInfo() != null
                        && groupBean.getSdkAdInfo().getErr().contains(leiting.huren(""))) {
                    String errorUrl = groupBean.getSdkAdInfo().getErr()
                            .replace(leiting.huren(""), leiting.huren(""))
                            .replace(leiting.huren(""), String.valueOf(0))
                            .replace(leiting.huren(""), String.valueOf(groupBean.getTimeoutState()))
                            .replace(leiting.huren(""), String.valueOf(sdkAdInfo.getPrice()))
                            .replace(leiting.huren(""), String.valueOf(sdkCurrentEcpm));
                    if (!TextUtils.isEmpty(errorUrl)) {
                        HttpUtil.asyncGetWithWebViewUA(adLoader.getContext().getApplicationContext(),
                                MacroUtil.replaceExposureMacros(errorUrl), new DefaultHttpGetWithNoHandlerCallback());
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isLowPrice;
    }

    @Override
    public void filterAd(List<List<SmallGroupBean>> sdkList, List<SmallGroupBean> groupBeans,
                         Map<String, Object> localParams, long startTime) {
        // The caller's list is used directly, so its contents change as beans finish.
        this.allList = groupBeans;
        this.localParams = localParams;
        this.sdkList = sdkList;
        // Resets per-run state so the strategy can be reused for another load.
        cacheList.clear();
        groupIndex = 0;

        // With no groups, the method returns without any listener call.
        if (sdkList == null || sdkList.size() == 0) {
            return;
        }
        if (hrAdInfo.isHasAdSailAd() && !hrAdInfo.isUsed()) {
            addApiAd();
        }
        List<SmallGroupBean> groupBeanList = sdkList.get(groupIndex);
        // startTime must be set before handleConCurrentRequest, because startTimeout measures the
        // remaining budget from it.
        this.startTime = startTime;
        if (hrAdInfo != null) {
            all_timeout = hrAdInfo.getAll_timeout() > 0 ? hrAdInfo.getAll_timeout() : DEFAULT_GROUP_TIME;
        }
        handleConCurrentRequest(groupBeanList);
    }

    /**
     * 为当前组设置超时定时器
     */
    private void startTimeout() {
        // The timer delay is the smaller of the overall time left and once_timeout, or zero once
        // the overall budget is gone. Example: limit 10000, 7000 elapsed and once_timeout 5000
        // give 3000.
        long multTime = 0;
        long interval = DEFAULT_GROUP_TIME;
        long limit = interval;
        try {
            if (hrAdInfo.getAll_timeout() > 0) {
                limit = hrAdInfo.getAll_timeout();
            }
            if (hrAdInfo.getOnce_timeout() > 0) {
                interval = hrAdInfo.getOnce_timeout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // 定时器不超过 开始时间加上 limit 的剩余时间
            long first_interval = limit - (SystemClock.uptimeMillis() - startTime);
            if (first_interval > 0) {
                // 有可能一次性就超时了
                multTime = Math.min(first_interval, interval);
            }
            // Only one group timer is active at a time; the previous one is cancelled before the
            // new post.
            mHandler.removeCallbacksAndMessages(null);//取消上一组的计时
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleTimeout();
                }
            }, multTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 超时回调 总超时则结束 否则标记当前组超时并加载下一组
     */
    private void handleTimeout() {
        // When the overall budget is spent, the run finishes and each bean still in allList has
        // its err URL filled with TIMEOUT__GROUP_ALL and sent.
        if (SystemClock.uptimeMillis() - startTime > all_timeout) {
            finalTimeOut = true;

            handleFinish();
            // 所有没完成的 上报超时
            for (int i = 0; i < allList.size(); i++) {
                SmallGroupBean bean = allList.get(i);
                if (bean.getSdkAdInfo() != null) {
                    String errUrl = bean.getSdkAdInfo().getErr();
                    if (errUrl.contains(leiting.huren(""))) {
                        String errorUrl = errUrl.replace(leiting.huren(""), leiting.huren("")).replace(leiting.huren(""), SmallGroupBean.TIMEOUT__GROUP_ALL + "");
                        bean.getSdkAdInfo().setErr(errorUrl);
                        if (!TextUtils.isEmpty(errorUrl)) {
                            HttpUtil.asyncGetWithWebViewUA(adLoader.getContext().getApplicationContext(),
                                    MacroUtil.replaceExposureMacros(errorUrl), new DefaultHttpGetWithNoHandlerCallback());
                        }
                    }
                }

            }

        } else {
            //  时间没到限制 加载 下一组
            if (sdkList.size() > groupIndex) {
                List<SmallGroupBean> sdkBeans = sdkList.get(groupIndex);

                // Otherwise, idle or loading beans in the current group are marked group-timeout,
                // and loadNext starts the next group without waiting for them.
                for (SmallGroupBean bean : sdkBeans) {
                    if (bean.getState() == SmallGroupBean.STATE_IDEL || bean.getState() == SmallGroupBean.STATE_LOADING) {
                        bean.setState(SmallGroupBean.STATE_GROUP_TIMEOUT);
                        bean.setTimeoutState(SmallGroupBean.TIMEOUT_GROUP);
                    }
                }
            }
            loadNext();
        }
    }

    @Override
    public void destroy() {
        // Cancels the pending timer, then destroys and forgets every started delegate.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (loaderList != null && loaderList.size() > 0) {
            for (IPlatformLoader loader : loaderList) {
                if (loader != null) {
                    loader.destroy();
                }
            }
            loaderList.clear();
        }

    }
}
