package cn.brasavik.sdk.core.utils;

/**
 * Replaces the macros of report urls.
 */
public final class MacroUtil {
    public static final String UUID = "__UUID__";
    public static final String REQ_ID = "__REQ_ID__";
    public static final String LOADED_TIME = "__LOADED_TIME__";
    public static final String TS = "__TS__";
    public static final String TIMEOUT = "__TIMEOUT__";

    private MacroUtil() {
    }

    public static String replaceUUIDMacros(String url, String uuid, String reqId) {
        return url.replace(UUID, uuid == null ? "" : uuid).replace(REQ_ID, reqId == null ? "" : reqId);
    }

    /**
     * @param loadedMillis how long the ad took until it was loaded
     */
    public static String replaceFinalLoadedMacros(String url, long loadedMillis) {
        return url.replace(LOADED_TIME, String.valueOf(loadedMillis));
    }

    /**
     * Stamps the time of the report.
     */
    public static String replaceExposureMacros(String url) {
        return url.replace(TS, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Marks the report as one of an ad that came after its time was up.
     */
    public static String replaceTimeoutMacros(String url) {
        return url.replace(TIMEOUT, "1");
    }
}
