/*
 * Carries one ad request's answer as plain fields with no logic. It holds the request id and
 * arrays of report urls for each event: response, monitor, click, the download and install steps,
 * errors, video playback points and controls, and the start, success and failure of dp and wx. It
 * also holds the cache settings, the price figures and two timeouts. Only req_id, responUrl,
 * clickUrl, wx_succ, cache, cacheKey and the two timeouts have setters, and every other field is
 * only read here. Unset fields keep Java's defaults of null, 0 or false.
 */
package cn.brasavik.sdk.core.domain;

/**
 * An ad request's answer: its report urls, its cache settings and its timeouts.
 */
public class HRAdInfo {
    private String req_id;
    /**
     * Each url array stays null until set, so code that loops over one must check for null first.
     */
    private String[] responUrl;
    private String[] monitorUrl;
    private String[] clickUrl;
    /**
     * Download reports for active, install start and success, and download start and success;
     * these have getters only.
     */
    private String[] dn_active;
    private String[] dn_inst_start;
    private String[] dn_inst_succ;
    private String[] dn_start;
    private String[] dn_succ;
    private String[] errorUrl;
    /**
     * Video reports, one array per playback event, including the quarter, half and three-quarter
     * points.
     */
    private String[] video_complete;
    private String[] video_mute;
    private String[] video_one_half;
    private String[] video_one_quarter;
    private String[] video_pause;
    private String[] video_replay;
    private String[] video_resume;
    private String[] video_start;
    private String[] video_three_quarter;
    private String[] video_unmute;
    /**
     * dp and wx each get a start, success and failure array; of these only wx_succ can be set
     * here.
     */
    private String[] dp_fail;
    private String[] dp_start;
    private String[] dp_succ;
    private String[] wx_fail;
    private String[] wx_start;
    private String[] wx_succ;
    private int cache;
    private String cacheKey;
    private int priority;
    private int cacheScore;
    /**
     * Nothing in this class writes priority, cacheScore, ecpm, hasAdSailAd or used.
     */
    private int ecpm;
    private boolean hasAdSailAd;
    private boolean used;
    /**
     * Both timeouts are stored as given, with no check on zero or negative values.
     */
    private long all_timeout;
    private long once_timeout;

    public String getReq_id() {
        return req_id;
    }

    public void setReq_id(String req_id) {
        this.req_id = req_id;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller's edits to its elements show in
     * this object.
     */
    public String[] getResponUrl() {
        return responUrl;
    }

    public void setResponUrl(String[] responUrl) {
        this.responUrl = responUrl;
    }

    public String[] getMonitorUrl() {
        return monitorUrl;
    }

    public String[] getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String[] clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String[] getDn_active() {
        return dn_active;
    }

    public String[] getDn_inst_start() {
        return dn_inst_start;
    }

    public String[] getDn_inst_succ() {
        return dn_inst_succ;
    }

    public String[] getDn_start() {
        return dn_start;
    }

    public String[] getDn_succ() {
        return dn_succ;
    }

    public String[] getErrorUrl() {
        return errorUrl;
    }

    public String[] getVideo_complete() {
        return video_complete;
    }

    public String[] getVideo_mute() {
        return video_mute;
    }

    public String[] getVideo_one_half() {
        return video_one_half;
    }

    public String[] getVideo_one_quarter() {
        return video_one_quarter;
    }

    public String[] getVideo_pause() {
        return video_pause;
    }

    public String[] getVideo_replay() {
        return video_replay;
    }

    public String[] getVideo_resume() {
        return video_resume;
    }

    public String[] getVideo_start() {
        return video_start;
    }

    public String[] getVideo_three_quarter() {
        return video_three_quarter;
    }

    public String[] getVideo_unmute() {
        return video_unmute;
    }

    public String[] getDp_fail() {
        return dp_fail;
    }

    public String[] getDp_start() {
        return dp_start;
    }

    public String[] getDp_succ() {
        return dp_succ;
    }

    public String[] getWx_fail() {
        return wx_fail;
    }

    public String[] getWx_start() {
        return wx_start;
    }

    public String[] getWx_succ() {
        return wx_succ;
    }

    public void setWx_succ(String[] wx_succ) {
        this.wx_succ = wx_succ;
    }

    public int getCache() {
        return cache;
    }

    public void setCache(int cache) {
        this.cache = cache;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public int getPriority() {
        return priority;
    }

    public int getCacheScore() {
        return cacheScore;
    }

    public int getEcpm() {
        return ecpm;
    }

    public boolean isHasAdSailAd() {
        return hasAdSailAd;
    }

    public boolean isUsed() {
        return used;
    }

    public long getAll_timeout() {
        return all_timeout;
    }

    public void setAll_timeout(long all_timeout) {
        this.all_timeout = all_timeout;
    }

    public long getOnce_timeout() {
        return once_timeout;
    }

    public void setOnce_timeout(long once_timeout) {
        this.once_timeout = once_timeout;
    }
}
