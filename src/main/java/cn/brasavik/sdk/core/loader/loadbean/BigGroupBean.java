/*
 * Holds one strategy group: its type, its group ID, a bidding flag and an insertion-ordered map
 * from small-group key to the ad entries of that small group, exposed through plain getters and
 * setters and a string form built from those fields.
 */
package cn.brasavik.sdk.core.loader.loadbean;

import cn.brasavik.sdk.core.domain.SdkAdInfo;

import com.obraren.game.commongamenew.leiting;

import java.util.LinkedHashMap;
import java.util.List;

public class BigGroupBean {
    /**
     * Starts from a default string from leiting.huren and is replaced only through setOtype.
     */
    private String otype = leiting.huren("");//策略类型
    private String big_group;//策略组ID
    private int is_bidding;//是否竞价
    /**
     * LinkedHashMap keeps small groups in insertion order, so iterating yields them in the order
     * they were added; it stays null until setBigGroupList is called.
     */
    private LinkedHashMap<String, List<SdkAdInfo>> bigGroupList;//大组有序存放小组列表

    public LinkedHashMap<String, List<SdkAdInfo>> getBigGroupList() {
        return bigGroupList;
    }

    public String getBig_group() {
        return big_group;
    }

    public int getIs_bidding() {
        return is_bidding;
    }

    public String getOtype() {
        return otype;
    }

    public void setBigGroupList(LinkedHashMap<String, List<SdkAdInfo>> bigGroupList) {
        this.bigGroupList = bigGroupList;
    }

    public void setBig_group(String big_group) {
        this.big_group = big_group;
    }

    public void setIs_bidding(int is_bidding) {
        this.is_bidding = is_bidding;
    }

    public void setOtype(String otype) {
        this.otype = otype;
    }

    @Override
    public String toString() {
        return leiting.huren("") + otype + "'" + leiting.huren("") + big_group + "'" + leiting.huren("") + is_bidding + leiting.huren("") + bigGroupList + "}";
    }
}
