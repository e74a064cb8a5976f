package cn.brasavik.sdk.core.loader.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.brasavik.sdk.core.domain.HRAdInfo;
import cn.brasavik.sdk.core.domain.SdkAdInfo;
import cn.brasavik.sdk.core.domain.SdkMonitor;
import cn.brasavik.sdk.core.utils.DefaultHttpGetWithNoHandlerCallback;
import cn.brasavik.sdk.core.utils.HttpUtil;
import cn.brasavik.sdk.core.utils.MacroUtil;

import com.obraren.game.commongamenew.leiting;

public class CacheUtil {
    private static final String TAG = leiting.huren("");
    //参数替换
    private void getUUidArray(String[] proculars, String uuid, HRAdInfo hrAdInfo) {
        String req_id = hrAdInfo.getReq_id();
        if (proculars != null) {
            for (int i = 0; i < proculars.length; i++) {
                String url = proculars[i];
                if (!TextUtils.isEmpty(url)) {
                    url = MacroUtil.replaceUUIDMacros(url, uuid, req_id);
                    proculars[i] = url;
                }
            }
        }
    }

    //参数替换
    private String replaceMonitor(SdkAdInfo sdkAdInfo, String url) {
        CharSequence censored = TextUtils.replace(url, new String[]{leiting.huren(""),
                        leiting.huren(""),
                        leiting.huren(""),
                        leiting.huren(""),
                        leiting.huren(""),
                        leiting.huren(""),
                        leiting.huren(""),
                        leiting.huren("")},
                new String[]{sdkAdInfo.getAccept_id() == null ? "" : sdkAdInfo.getAccept_id(),
                        sdkAdInfo.getStrategy_dealid() == null ? "" : sdkAdInfo.getStrategy_dealid(),
                        sdkAdInfo.getApp_id() == null ? "" : sdkAdInfo.getApp_id(),
                        sdkAdInfo.getPid() == null ? "" : sdkAdInfo.getPid(),
                        sdkAdInfo.getSdk() == null ? "" : sdkAdInfo.getSdk(),
                        sdkAdInfo.getGroup_id() == null ? "" : sdkAdInfo.getGroup_id(),
                        String.valueOf(sdkAdInfo.getPrice()),
                        String.valueOf(0)
                });

        return censored.toString();
    }

    public void cacheReport(Context context, CacheEntity cacheEntity, String uuid, long showTime, SdkMonitor sdkMonitor) {
        try {
            if (cacheEntity.getIsAPI()) {
                String[] respons = cacheEntity.getHRAdInfo().getResponUrl();
                if (respons != null && respons.length > 0) {
                    for (String url : respons) {
                        if (!TextUtils.isEmpty(url)) {
                            url = MacroUtil.replaceUUIDMacros(url, uuid, cacheEntity.getHRAdInfo().getReq_id());
                            url = MacroUtil.replaceFinalLoadedMacros(url, System.currentTimeMillis() - showTime);
                            url = MacroUtil.replaceExposureMacros(url);
                            HttpUtil.asyncGetWithWebViewUA(context, url, new DefaultHttpGetWithNoHandlerCallback());
                        }
                    }
                }
                getUUidArray(cacheEntity.getHRAdInfo().getMonitorUrl(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getClickUrl(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getDn_active(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getDn_inst_start(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getDn_inst_succ(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getDn_start(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getDn_succ(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getErrorUrl(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getVideo_complete(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getVideo_mute(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getVideo_one_half(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getVideo_one_quarter(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getVideo_pause(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getVideo_replay(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getVideo_resume(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getVideo_start(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getVideo_three_quarter(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getVideo_unmute(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getDp_fail(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getDp_start(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getDp_succ(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getWx_fail(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getWx_start(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                getUUidArray(cacheEntity.getHRAdInfo().getWx_succ(), uuid, cacheEntity.getHRAdInfo());//UUID替换
            } else {
                if (sdkMonitor != null && !TextUtils.isEmpty(sdkMonitor.getReq())) {
                    String cccc = sdkMonitor.getReq();
                    cccc = replaceMonitor(cacheEntity.getSdkAdInfo(), cccc);

                    cccc = MacroUtil.replaceUUIDMacros(cccc, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    cccc = MacroUtil.replaceExposureMacros(cccc);
                    HttpUtil.asyncGetWithWebViewUA(context, cccc, new DefaultHttpGetWithNoHandlerCallback());
                } else {
                    String cache_req = cacheEntity.getSdkAdInfo().getCache_req();
                    cache_req = MacroUtil.replaceUUIDMacros(cache_req, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    cache_req = MacroUtil.replaceExposureMacros(cache_req);
                    HttpUtil.asyncGetWithWebViewUA(context, cache_req, new DefaultHttpGetWithNoHandlerCallback());
                }
                if (sdkMonitor != null && !TextUtils.isEmpty(sdkMonitor.getRsp())) {
                    String cccc = sdkMonitor.getRsp();
                    String xxxx = cccc;
                    xxxx = xxxx.replace(leiting.huren(""), cacheEntity.getSdkAdInfo().get_price());
                    xxxx = xxxx.replace(leiting.huren(""), cacheEntity.getSdkAdInfo().get_s());
                    cccc = replaceMonitor(cacheEntity.getSdkAdInfo(), xxxx);

                    // the final-loaded report keeps the PST macro unreplaced
                    String yyyy = cccc;
                    cccc = cccc.replace(leiting.huren(""), cacheEntity.getSdkAdInfo().get_pst());
                    cccc = MacroUtil.replaceUUIDMacros(cccc, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    yyyy = MacroUtil.replaceUUIDMacros(yyyy, uuid, cacheEntity.getHRAdInfo().getReq_id());

                    cccc = MacroUtil.replaceExposureMacros(cccc);
                    HttpUtil.asyncGetWithWebViewUA(context, cccc, new DefaultHttpGetWithNoHandlerCallback());
                    yyyy = MacroUtil.replaceFinalLoadedMacros(yyyy, System.currentTimeMillis() - showTime);
                    yyyy = MacroUtil.replaceExposureMacros(yyyy);
                    HttpUtil.asyncGetWithWebViewUA(context, yyyy, new DefaultHttpGetWithNoHandlerCallback());
                } else {
                    String cache_rsp = cacheEntity.getSdkAdInfo().getCache_rsp();
                    cache_rsp = MacroUtil.replaceUUIDMacros(cache_rsp, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    cache_rsp = MacroUtil.replaceExposureMacros(cache_rsp);
                    HttpUtil.asyncGetWithWebViewUA(context, cache_rsp, new DefaultHttpGetWithNoHandlerCallback());

                    String cache_final_rsp = cacheEntity.getSdkAdInfo().getFinalRsp();
                    cache_final_rsp = MacroUtil.replaceUUIDMacros(cache_final_rsp, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    cache_final_rsp = MacroUtil.replaceFinalLoadedMacros(cache_final_rsp, System.currentTimeMillis() - showTime);
                    cache_final_rsp = MacroUtil.replaceExposureMacros(cache_final_rsp);
                    HttpUtil.asyncGetWithWebViewUA(context, cache_final_rsp, new DefaultHttpGetWithNoHandlerCallback());

                }
                if (sdkMonitor != null && !TextUtils.isEmpty(sdkMonitor.getImp())) {
                    String cccc = sdkMonitor.getImp();

                    cccc = replaceMonitor(cacheEntity.getSdkAdInfo(), cccc);
                    String encodedPrice = String.valueOf(cacheEntity.getSdkAdInfo().getEcpm() * 10);
                    cccc = cccc.replace(leiting.huren(""),
                            leiting.huren("")
                                    + Base64.encodeToString(encodedPrice.getBytes(), Base64.NO_WRAP));
                    encodedPrice = String.valueOf(cacheEntity.getSdkAdInfo().getPre() * 10);
                    cccc = cccc.replace(leiting.huren(""),
                            leiting.huren("")
                                    + Base64.encodeToString(encodedPrice.getBytes(), Base64.NO_WRAP));
                    cccc = MacroUtil.replaceUUIDMacros(cccc, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    cacheEntity.getSdkAdInfo().setImp(cccc);
                } else {
                    String cache_imp = cacheEntity.getSdkAdInfo().getCache_imp();
                    cache_imp = MacroUtil.replaceUUIDMacros(cache_imp, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    cacheEntity.getSdkAdInfo().setImp(cache_imp);
                }
                if (sdkMonitor != null && !TextUtils.isEmpty(sdkMonitor.getClk())) {
                    String cccc = sdkMonitor.getClk();
                    String eeee = cccc;
                    eeee = eeee.replace(leiting.huren(""), cacheEntity.getSdkAdInfo().get_price());
                    eeee = eeee.replace(leiting.huren(""), cacheEntity.getSdkAdInfo().get_s());
                    eeee = eeee.replace(leiting.huren(""), cacheEntity.getSdkAdInfo().get_pst());
                    String encodedPrice = String.valueOf(cacheEntity.getSdkAdInfo().getPrice() * 10);
                    eeee = eeee.replace(leiting.huren(""),
                            leiting.huren("")
                                    + Base64.encodeToString(encodedPrice.getBytes(), Base64.NO_WRAP));
                    encodedPrice = String.valueOf(cacheEntity.getSdkAdInfo().getPre() * 10);
                    eeee = eeee.replace(leiting.huren(""), leiting.huren("") + Base64.encodeToString(encodedPrice.getBytes(), Base64.NO_WRAP));
                    eeee = MacroUtil.replaceUUIDMacros(eeee, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    eeee = replaceMonitor(cacheEntity.getSdkAdInfo(), eeee);
                    eeee = MacroUtil.replaceUUIDMacros(eeee, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    cacheEntity.getSdkAdInfo().setClk(eeee);
                } else {
                    String cache_clk = cacheEntity.getSdkAdInfo().getCache_clk();
                    cache_clk = MacroUtil.replaceUUIDMacros(cache_clk, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    cacheEntity.getSdkAdInfo().setClk(cache_clk);
                }
                if (sdkMonitor != null && !TextUtils.isEmpty(sdkMonitor.getErr())) {
                    String cccc = sdkMonitor.getErr();
                    String eeee = cccc;
                    eeee = eeee.replace(leiting.huren(""), cacheEntity.getSdkAdInfo().get_price());
                    eeee = eeee.replace(leiting.huren(""), cacheEntity.getSdkAdInfo().get_s());
                    if (!TextUtils.isEmpty(cacheEntity.getSdkAdInfo().get_err_pst())) {
                        eeee = eeee.replace(leiting.huren(""), cacheEntity.getSdkAdInfo().get_err_pst());
                    }
                    eeee = replaceMonitor(cacheEntity.getSdkAdInfo(), eeee);
                    eeee = MacroUtil.replaceUUIDMacros(eeee, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    cacheEntity.getSdkAdInfo().setErr(eeee);
                } else {
                    String cache_err = cacheEntity.getSdkAdInfo().getCache_err();
                    cache_err = MacroUtil.replaceUUIDMacros(cache_err, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    cacheEntity.getSdkAdInfo().setErr(cache_err);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
