/*
 * Holds one network ad's ids, prices and scores, its report url strings and the two times of its
 * load. The plain, cache and final report strings are only stored and handed back, with two
 * exceptions. replace rewrites rsp with the measured load time, and replaceErrorPst sets _err_pst
 * from a platform error. setLoadTime and setLoadedTime must both run before replace, or the time
 * it writes is off.
 */
package cn.brasavik.sdk.core.domain;

import cn.brasavik.sdk.core.loader.AdPlatformError;
import cn.brasavik.sdk.core.utils.MacroUtil;

/**
 * One ad of an ad network: its ids, prices, scores and report urls.
 */
public class SdkAdInfo {
    /**
     * Network name, which AdSdk.initSdkIfNot uses as the key that marks a network as started.
     */
    private String sdk;
    private String pid;
    private String app_id;
    private String accept_id;
    private String strategy_dealid;
    private String group_id;
    private String otype;
    private String s2sb;
    private String drawing;
    private long req_uid;
    private int price;
    private int ecpm;
    private int pre;
    private int score;
    private String _price;
    private String _s;
    private String _pst;
    private String _err_pst;
    /**
     * rsp and err start empty rather than null, so replace can run before any setRsp; if null is
     * passed to setRsp, replace throws NullPointerException.
     */
    private String rsp = "";
    private String err = "";
    private String imp;
    private String clk;
    /**
     * The cache_ report strings sit beside the plain ones, each with its own getter and setter,
     * and replace leaves them alone.
     */
    private String cache_req;
    private String cache_rsp;
    private String finalRsp;
    private String cache_imp;
    private String cache_clk;
    private String cache_err;
    /**
     * The two load times are only read by replace, which subtracts loadTime from loadedTime.
     */
    private long loadTime;
    private long loadedTime;
    /**
     * alreadyLoaded and cache are only written in this class; it has no getters for them.
     */
    private boolean alreadyLoaded;
    private boolean cache;

    public String getSdk() {
        return sdk;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getAccept_id() {
        return accept_id;
    }

    public String getStrategy_dealid() {
        return strategy_dealid;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getOtype() {
        return otype;
    }

    public String getS2sb() {
        return s2sb;
    }

    public String getDrawing() {
        return drawing;
    }

    public long getReq_uid() {
        return req_uid;
    }

    public int getPrice() {
        return price;
    }

    public int getEcpm() {
        return ecpm;
    }

    public void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    public int getPre() {
        return pre;
    }

    public int getScore() {
        return score;
    }

    public String get_price() {
        return _price;
    }

    public String get_s() {
        return _s;
    }

    public String get_pst() {
        return _pst;
    }

    public String get_err_pst() {
        return _err_pst;
    }

    public String getRsp() {
        return rsp;
    }

    public void setRsp(String rsp) {
        this.rsp = rsp;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getImp() {
        return imp;
    }

    public void setImp(String imp) {
        this.imp = imp;
    }

    public String getClk() {
        return clk;
    }

    public void setClk(String clk) {
        this.clk = clk;
    }

    public String getCache_req() {
        return cache_req;
    }

    public void setCache_req(String cache_req) {
        this.cache_req = cache_req;
    }

    public String getCache_rsp() {
        return cache_rsp;
    }

    public void setCache_rsp(String cache_rsp) {
        this.cache_rsp = cache_rsp;
    }

    public String getFinalRsp() {
        return finalRsp;
    }

    public void setFinalRsp(String finalRsp) {
        this.finalRsp = finalRsp;
    }

    public String getCache_imp() {
        return cache_imp;
    }

    public void setCache_imp(String cache_imp) {
        this.cache_imp = cache_imp;
    }

    public String getCache_clk() {
        return cache_clk;
    }

    public void setCache_clk(String cache_clk) {
        this.cache_clk = cache_clk;
    }

    public String getCache_err() {
        return cache_err;
    }

    public void setCache_err(String cache_err) {
        this.cache_err = cache_err;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setLoadedTime(long loadedTime) {
        this.loadedTime = loadedTime;
    }

    public void setAlreadyLoaded(boolean alreadyLoaded) {
        this.alreadyLoaded = alreadyLoaded;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    /**
     * Puts the platform's error code in the error url's position status.
     */
    public void replaceErrorPst(AdPlatformError error) {
        // A null error yields an empty string, and otherwise the code is written in decimal, so
        // code 5 gives "5". The previous value is overwritten either way.
        _err_pst = error == null ? "" : String.valueOf(error.getCode());
    }

    /**
     * Puts the time the ad took to load in its response url.
     */
    public void replace() {
        // With loadTime 1000 and loadedTime 1350 the macro becomes "350", and an unset time counts
        // as 0. The macro is gone after the first call, so calling replace again changes nothing.
        rsp = MacroUtil.replaceFinalLoadedMacros(rsp, loadedTime - loadTime);
    }
}
