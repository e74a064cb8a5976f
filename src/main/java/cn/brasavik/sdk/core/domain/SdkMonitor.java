package cn.brasavik.sdk.core.domain;

/**
 * The monitor urls that replace an SDK ad's own report urls.
 */
public class SdkMonitor {
    private String req;
    private String rsp;
    private String imp;
    private String clk;
    private String err;

    public String getReq() {
        return req;
    }

    public String getRsp() {
        return rsp;
    }

    public String getImp() {
        return imp;
    }

    public String getClk() {
        return clk;
    }

    public String getErr() {
        return err;
    }
}
