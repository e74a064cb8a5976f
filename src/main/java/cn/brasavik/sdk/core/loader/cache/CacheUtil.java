/*
 * Fills placeholder tokens in a cached ad entry's tracking URLs using the UUID, the req_id, the
 * elapsed time and SdkAdInfo fields, then sends some of those URLs and stores others. cacheReport
 * branches on CacheEntity.getIsAPI. API entries send their response URLs and rewrite their
 * HRAdInfo tracking arrays through replaceUUIDMacros. Other entries build request, response,
 * impression, click and error URLs, preferring SdkMonitor templates and falling back to the
 * SdkAdInfo cache_* strings. Request and response URLs are sent at once; impression, click and
 * error URLs are only stored back on SdkAdInfo.
 */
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

/**
 * Holds no per-instance state, so one instance can serve any number of cacheReport calls.
 */
public class CacheUtil {
    private static final String TAG = leiting.huren("");
    //参数替换
    private void replaceUUIDMacros(String[] urls, String uuid, HRAdInfo hrAdInfo) {
        // req_id is read before the null check on urls, so hrAdInfo must be non-null even when
        // urls is null. Each result is written back into its slot of the given array, and no new
        // array is returned.
        String req_id = hrAdInfo.getReq_id();
        if (urls != null) {
            for (int i = 0; i < urls.length; i++) {
                String url = urls[i];
                // Null or empty entries are left as they are, so a slot holding "" stays "".
                if (!TextUtils.isEmpty(url)) {
                    url = MacroUtil.replaceUUIDMacros(url, uuid, req_id);
                    urls[i] = url;
                }
            }
        }
    }

    //参数替换
    private String replaceMonitor(SdkAdInfo sdkAdInfo, String url) {
        // TextUtils.replace pairs the eight tokens with the eight values by position, so a new
        // token needs a value at the same index. Null String fields become "" so no literal "null"
        // lands in the URL. The price goes through String.valueOf, and the last token always
        // receives "0".
        CharSequence replaced = TextUtils.replace(url, new String[]{leiting.huren(""),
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

        // TextUtils.replace returns a CharSequence, so it is turned back into a String for the
        // MacroUtil calls that follow.
        return replaced.toString();
    }

    /**
     * showTime must be in System.currentTimeMillis units because elapsed time is computed as now
     * minus showTime; for example, a showTime taken 1500 ms earlier gives 1500. sdkMonitor may be
     * null, in which case every non-API report uses its SdkAdInfo cache_* fallback.
     */
    public void cacheReport(Context context, CacheEntity cacheEntity, String uuid, long showTime, SdkMonitor sdkMonitor) {
        // Any exception ends the method, so a failure partway leaves earlier URLs already handed
        // to HttpUtil and later URLs unrewritten.
        try {
            if (cacheEntity.getIsAPI()) {
                String[] responseUrls = cacheEntity.getHRAdInfo().getResponUrl();
                // A null or empty array skips sending but still falls through to the array
                // rewrites below.
                if (responseUrls != null && responseUrls.length > 0) {
                    for (String url : responseUrls) {
                        if (!TextUtils.isEmpty(url)) {
                            // Only the loop variable is reassigned, so the responUrl entries
                            // themselves keep their tokens, unlike the arrays rewritten below.
                            url = MacroUtil.replaceUUIDMacros(url, uuid, cacheEntity.getHRAdInfo().getReq_id());
                            // Elapsed time is taken again for each URL, so entries handled later
                            // can carry a slightly larger value.
                            url = MacroUtil.replaceFinalLoadedMacros(url, System.currentTimeMillis() - showTime);
                            url = MacroUtil.replaceExposureMacros(url);
                            HttpUtil.asyncGetWithWebViewUA(context, url, new DefaultHttpGetWithNoHandlerCallback());
                        }
                    }
                }
                // These calls send nothing; they fill the UUID and req_id into each tracking
                // array, and code that reads these arrays from HRAdInfo later sees the filled URLs
                // only if the getters return the stored arrays.
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getMonitorUrl(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getClickUrl(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getDn_active(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getDn_inst_start(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getDn_inst_succ(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getDn_start(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getDn_succ(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getErrorUrl(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getVideo_complete(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getVideo_mute(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getVideo_one_half(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getVideo_one_quarter(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getVideo_pause(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getVideo_replay(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getVideo_resume(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getVideo_start(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getVideo_three_quarter(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getVideo_unmute(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getDp_fail(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getDp_start(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getDp_succ(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getWx_fail(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getWx_start(), uuid, cacheEntity.getHRAdInfo());//UUID替换
                replaceUUIDMacros(cacheEntity.getHRAdInfo().getWx_succ(), uuid, cacheEntity.getHRAdInfo());//UUID替换
            } else {
                // Each of the five report kinds below picks the SdkMonitor template when
                // sdkMonitor exists and that template is non-empty, and otherwise the matching
                // cache_* string from SdkAdInfo.
                if (sdkMonitor != null && !TextUtils.isEmpty(sdkMonitor.getReq())) {
                    String reqUrl = sdkMonitor.getReq();
                    // Monitor tokens are filled from SdkAdInfo before the UUID macros, so
                    // MacroUtil works on a URL that already holds those values.
                    reqUrl = replaceMonitor(cacheEntity.getSdkAdInfo(), reqUrl);

                    reqUrl = MacroUtil.replaceUUIDMacros(reqUrl, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    reqUrl = MacroUtil.replaceExposureMacros(reqUrl);
                    HttpUtil.asyncGetWithWebViewUA(context, reqUrl, new DefaultHttpGetWithNoHandlerCallback());
                } else {
                    // The fallback path skips replaceMonitor; only UUID and exposure macros are
                    // applied to the cached request URL.
                    String cache_req = cacheEntity.getSdkAdInfo().getCache_req();
                    cache_req = MacroUtil.replaceUUIDMacros(cache_req, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    cache_req = MacroUtil.replaceExposureMacros(cache_req);
                    HttpUtil.asyncGetWithWebViewUA(context, cache_req, new DefaultHttpGetWithNoHandlerCallback());
                }
                if (sdkMonitor != null && !TextUtils.isEmpty(sdkMonitor.getRsp())) {
                    String rspUrl = sdkMonitor.getRsp();
                    // The get_price and get_s values go in before replaceMonitor runs over the
                    // rest of the tokens.
                    rspUrl = rspUrl.replace(leiting.huren(""), cacheEntity.getSdkAdInfo().get_price());
                    rspUrl = rspUrl.replace(leiting.huren(""), cacheEntity.getSdkAdInfo().get_s());
                    rspUrl = replaceMonitor(cacheEntity.getSdkAdInfo(), rspUrl);

                    // the final-loaded report keeps the PST macro unreplaced
                    String finalRspUrl = rspUrl;
                    // Only rspUrl gets the pst value; finalRspUrl was copied just before, so its
                    // pst token stays as it was.
                    rspUrl = rspUrl.replace(leiting.huren(""), cacheEntity.getSdkAdInfo().get_pst());
                    rspUrl = MacroUtil.replaceUUIDMacros(rspUrl, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    // Both copies get the UUID and req_id, so the two reports refer to the same
                    // request.
                    finalRspUrl = MacroUtil.replaceUUIDMacros(finalRspUrl, uuid, cacheEntity.getHRAdInfo().getReq_id());

                    rspUrl = MacroUtil.replaceExposureMacros(rspUrl);
                    // rspUrl is sent without elapsed time; the second report below adds the
                    // final-loaded value, milliseconds since showTime.
                    HttpUtil.asyncGetWithWebViewUA(context, rspUrl, new DefaultHttpGetWithNoHandlerCallback());
                    finalRspUrl = MacroUtil.replaceFinalLoadedMacros(finalRspUrl, System.currentTimeMillis() - showTime);
                    finalRspUrl = MacroUtil.replaceExposureMacros(finalRspUrl);
                    HttpUtil.asyncGetWithWebViewUA(context, finalRspUrl, new DefaultHttpGetWithNoHandlerCallback());
                } else {
                    // Without a response template, two cached reports go out: the cached response,
                    // then the cached final response carrying elapsed time.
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
                    String impUrl = sdkMonitor.getImp();

                    // Here replaceMonitor runs first, and the price tokens are filled after it.
                    impUrl = replaceMonitor(cacheEntity.getSdkAdInfo(), impUrl);
                    // The eCPM is multiplied by ten, turned into a string and Base64-encoded
                    // without line breaks, then appended to the string from leiting.huren; for
                    // example, if getEcpm returned the int 12, "120" encodes to "MTIw".
                    String encodedPrice = String.valueOf(cacheEntity.getSdkAdInfo().getEcpm() * 10);
                    impUrl = impUrl.replace(leiting.huren(""),
                            leiting.huren("")
                                    + Base64.encodeToString(encodedPrice.getBytes(), Base64.NO_WRAP));
                    // getPre is encoded the same way, reusing encodedPrice.
                    encodedPrice = String.valueOf(cacheEntity.getSdkAdInfo().getPre() * 10);
                    impUrl = impUrl.replace(leiting.huren(""),
                            leiting.huren("")
                                    + Base64.encodeToString(encodedPrice.getBytes(), Base64.NO_WRAP));
                    impUrl = MacroUtil.replaceUUIDMacros(impUrl, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    // The impression URL is stored on SdkAdInfo instead of being sent, and no
                    // exposure macros are applied to it here.
                    cacheEntity.getSdkAdInfo().setImp(impUrl);
                } else {
                    // The cached impression URL gets only the UUID and req_id before being stored.
                    String cache_imp = cacheEntity.getSdkAdInfo().getCache_imp();
                    cache_imp = MacroUtil.replaceUUIDMacros(cache_imp, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    cacheEntity.getSdkAdInfo().setImp(cache_imp);
                }
                if (sdkMonitor != null && !TextUtils.isEmpty(sdkMonitor.getClk())) {
                    String clkUrl = sdkMonitor.getClk();
                    clkUrl = clkUrl.replace(leiting.huren(""), cacheEntity.getSdkAdInfo().get_price());
                    clkUrl = clkUrl.replace(leiting.huren(""), cacheEntity.getSdkAdInfo().get_s());
                    clkUrl = clkUrl.replace(leiting.huren(""), cacheEntity.getSdkAdInfo().get_pst());
                    // The click URL encodes getPrice, not getEcpm, using the same multiply-by-ten
                    // and Base64 scheme.
                    String encodedPrice = String.valueOf(cacheEntity.getSdkAdInfo().getPrice() * 10);
                    clkUrl = clkUrl.replace(leiting.huren(""),
                            leiting.huren("")
                                    + Base64.encodeToString(encodedPrice.getBytes(), Base64.NO_WRAP));
                    encodedPrice = String.valueOf(cacheEntity.getSdkAdInfo().getPre() * 10);
                    clkUrl = clkUrl.replace(leiting.huren(""), leiting.huren("") + Base64.encodeToString(encodedPrice.getBytes(), Base64.NO_WRAP));
                    clkUrl = MacroUtil.replaceUUIDMacros(clkUrl, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    // replaceMonitor runs between two UUID passes, so any UUID macro carried in by
                    // the values it inserts is also filled.
                    clkUrl = replaceMonitor(cacheEntity.getSdkAdInfo(), clkUrl);
                    clkUrl = MacroUtil.replaceUUIDMacros(clkUrl, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    // Like the impression URL, the click URL is stored, not sent.
                    cacheEntity.getSdkAdInfo().setClk(clkUrl);
                } else {
                    String cache_clk = cacheEntity.getSdkAdInfo().getCache_clk();
                    cache_clk = MacroUtil.replaceUUIDMacros(cache_clk, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    cacheEntity.getSdkAdInfo().setClk(cache_clk);
                }
                if (sdkMonitor != null && !TextUtils.isEmpty(sdkMonitor.getErr())) {
                    String errUrl = sdkMonitor.getErr();
                    errUrl = errUrl.replace(leiting.huren(""), cacheEntity.getSdkAdInfo().get_price());
                    errUrl = errUrl.replace(leiting.huren(""), cacheEntity.getSdkAdInfo().get_s());
                    // get_err_pst is substituted only when non-empty; otherwise this step leaves
                    // its token untouched.
                    if (!TextUtils.isEmpty(cacheEntity.getSdkAdInfo().get_err_pst())) {
                        errUrl = errUrl.replace(leiting.huren(""), cacheEntity.getSdkAdInfo().get_err_pst());
                    }
                    errUrl = replaceMonitor(cacheEntity.getSdkAdInfo(), errUrl);
                    errUrl = MacroUtil.replaceUUIDMacros(errUrl, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    // The error URL is stored on SdkAdInfo for later use, not sent here.
                    cacheEntity.getSdkAdInfo().setErr(errUrl);
                } else {
                    String cache_err = cacheEntity.getSdkAdInfo().getCache_err();
                    // The cached error URL gets only the UUID and req_id.
                    cache_err = MacroUtil.replaceUUIDMacros(cache_err, uuid, cacheEntity.getHRAdInfo().getReq_id());
                    cacheEntity.getSdkAdInfo().setErr(cache_err);
                }

            }
        } catch (Exception e) {
            // Printing the stack trace is the only handling, so callers get no signal that a step
            // failed.
            e.printStackTrace();
        }
    }


}
