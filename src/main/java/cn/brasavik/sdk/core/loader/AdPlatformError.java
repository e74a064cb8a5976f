/*
 * Immutable value of a network's failure, holding the platform name, a numeric code and a message,
 * all fixed in the constructor; SdkAdInfo.replaceErrorPst reads the code.
 */
package cn.brasavik.sdk.core.loader;

/**
 * An ad network's answer that it has no ad.
 */
public class AdPlatformError {
    private final String platform;
    private final int code;
    private final String message;

    public AdPlatformError(String platform, int code, String message) {
        this.platform = platform;
        this.code = code;
        this.message = message;
    }

    public String getPlatform() {
        return platform;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
