/*
 * Tracks one ad entry inside a small group: its SdkAdInfo, load state, timeout state, scores,
 * price and the ad objects received from the platform. getSecondScore derives a sort score from
 * the entry's otype, and reportRsp sends the entry's rsp string, with the timeout state written
 * in, as an asynchronous HTTP GET.
 */
package cn.brasavik.sdk.core.loader.loadbean;

import android.content.Context;

import cn.brasavik.sdk.core.domain.SdkAdInfo;
import cn.brasavik.sdk.core.utils.DefaultHttpGetWithNoHandlerCallback;
import cn.brasavik.sdk.core.utils.HttpUtil;
import cn.brasavik.sdk.core.utils.MacroUtil;

import com.obraren.game.commongamenew.leiting;

public class SmallGroupBean {
    //超时状态
    public final static int TIMEOUT_IDEL = 0;//初始状态
    public final static int TIMEOUT_GROUP = 2;  //组超时
    public final static int TIMEOUT_ALL_NOT = 4; //全部未超时
    public final static int TIMEOUT_GROUP_ALL_NOT = 6; //先组超时,后全部未超时
    public final static int TIMEOUT_ALL = 8; //全部超时
    public final static int TIMEOUT__GROUP_ALL = 10;//先全部超时,后组超时
    //进行状态
    public final static int STATE_IDEL = 1;
    public final static int STATE_SUCCESS = 2;
    public final static int STATE_FAIL = 3;
    public final static int STATE_LOADING = 4;
    public final static int STATE_GROUP_TIMEOUT = 5;
    /**
     * Stays -1 until setPrice is called.
     */
    private int price = -1;//价格
    private int state = STATE_IDEL; //加载状态
    private SdkAdInfo sdkAdInfo;
    private int timeoutState = TIMEOUT_IDEL;//超时状态
    private int firstScore; // 初始分数
    /**
     * Returned as-is by getSecondScore for backup entries and for any otype without its own
     * formula.
     */
    private int secondScore = -1;// 排序分数
    private boolean isAdSail;//是否是备选广告
    private boolean isCache;
    private Object readyAd;//回调的广告
    private Object loadedAd;//非回调的广告

    /**
     * Backup entries use a fixed string from leiting.huren in place of the SDK name, so toString
     * reads sdkAdInfo only for non-backup entries.
     */
    private String getPlatform() {
        if (isAdSail())
            return leiting.huren("");
        else return getSdkAdInfo().getSdk();
    }

    public int getFirstScore() {
        return firstScore;
    }

    public Object getLoadedAd() {
        return loadedAd;
    }

    public int getPrice() {
        return price;
    }

    public Object getReadyAd() {
        return readyAd;
    }

    public SdkAdInfo getSdkAdInfo() {
        return sdkAdInfo;
    }

    /**
     * Backup entries skip the otype checks. Otherwise otype picks one of three rules: the stored
     * secondScore, firstScore plus 100000 minus the info's score, or firstScore plus the info's
     * price. An unmatched otype also returns the stored value.
     */
    public int getSecondScore() {
        if (isAdSail) return secondScore;

        if (leiting.huren("").equals(getSdkAdInfo().getOtype())) {
            return secondScore;
        } else if (leiting.huren("").equals(getSdkAdInfo().getOtype())) {
            // A higher configured score gives a lower result: with firstScore 3 and score 250 this
            // returns 3 + 100000 - 250 = 99753.
            return firstScore + 100000 - getSdkAdInfo().getScore();
        } else if (leiting.huren("").equals(getSdkAdInfo().getOtype())) {
            // With firstScore 3 and price 500 the result is 503.
            return firstScore + getSdkAdInfo().getPrice();
        } else return secondScore;
    }

    public int getState() {
        return state;
    }

    public int getTimeoutState() {
        return timeoutState;
    }

    public boolean isAdSail() {
        return isAdSail;
    }

    public boolean isCache() {
        return isCache;
    }

    /**
     * Needs sdkAdInfo and its rsp to be set; a null rsp would throw on replace.
     */
    public void reportRsp(Context context) {
        SdkAdInfo adinfo = getSdkAdInfo();
        String rsp = adinfo.getRsp();
        //写入超时状态
        rsp = rsp.replace(leiting.huren(""), String.valueOf(timeoutState));
        String replaceRsp = MacroUtil.replaceExposureMacros(rsp);
        HttpUtil.asyncGetWithWebViewUA(context, replaceRsp, new DefaultHttpGetWithNoHandlerCallback());
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    public void setFirstScore(int firstScore) {
        this.firstScore = firstScore;
    }

    public void setIsAdSail(boolean adSail) {
        isAdSail = adSail;
    }

    public void setLoadedAd(Object loadedAd) {
        this.loadedAd = loadedAd;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setReadyAd(Object readyAd) {
        this.readyAd = readyAd;
    }

    public void setSdkAdInfo(SdkAdInfo sdkAdInfo) {
        this.sdkAdInfo = sdkAdInfo;
    }

    public void setSecondScore(int secondScore) {
        this.secondScore = secondScore;
    }

    public synchronized void setState(int state) {
        this.state = state;
    }

    public void setTimeoutState(int timeoutState) {
        this.timeoutState = timeoutState;
    }

    @Override
    public String toString() {
        return leiting.huren("") + getPlatform() +
                leiting.huren("") + state +
                leiting.huren("") + timeoutState +
                leiting.huren("") + firstScore +
                leiting.huren("") + getSecondScore() +
                leiting.huren("") + isAdSail +
                leiting.huren("") + isCache +
                "}";
    }
}
