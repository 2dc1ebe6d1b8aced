/*
 * Returns a fixed list of Android package names, built fresh on each call in source order.
 */
package com.eldero.android.utils;

import java.util.ArrayList;
import java.util.List;

public class Packagemanager {

    /**
     * Each call allocates a new mutable ArrayList of 24 distinct entries, so a caller that adds or
     * removes items changes only its own copy and never the list later callers get. Nothing here
     * checks whether these packages are installed, and order is kept exactly as written.
     */
    public static List<String> getAuthAppList() {
        List<String> packages=new ArrayList<>();
        packages.add("com.hoperun.intelligenceportal");
        packages.add("com.hoge.android.xuzhou");
        packages.add("com.kingdon.mycz");
        packages.add("com.pingan.nt");
        packages.add("com.unicde.smartcity_lyg");
        packages.add("com.unicloud.smartcity_ihuaian");
        packages.add("com.yzsmk.minsheng");
        packages.add("com.zjapp");
        packages.add("com.pingan.iTaizhou");
        packages.add("com.suqian.apps.android.jssqsmy");
        packages.add("com.szgov.corporation.entrance");
        packages.add("com.szgov.entrance");
        packages.add("com.longshine.smartcity");
        packages.add("cn.com.epsoft.nanjingcollegial");
        packages.add("com.wodexuzhou.portal");
        packages.add("com.zizailiyang.city");
        packages.add("com.qingk.cruftwswsavasdswbfwudwruucbecffq");
        packages.add("cn.gov.jsgsj.portal");
        packages.add("com.shinyv.zjg");
        packages.add("com.subsidy_jiangsu");
        packages.add("com.belvalin.ybtproduct");
        packages.add("com.gd.zcpro");
        packages.add("com.chs.phone.changshu");
        packages.add("com.pingan.yancheng");
        return packages;
    }
}
