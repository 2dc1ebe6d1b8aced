/*
 * Holds a lazily created single instance that stores a Context. It also offers a static hook that
 * can append built-in service entries to a caller's list, and that hook needs no instance.
 */
package com.belvalin.ybtproduct.home.utils;

import android.content.Context;

import com.belvalin.ybtproduct.home.data.MainEntryModel;

import java.util.ArrayList;
import java.util.List;

public class ServiceUtil {
    private static ServiceUtil instance;

    private Context context;
    /**
     * Private and only set here, so in this class it stays false and localService returns its
     * argument unchanged.
     */
    private static boolean isDebug = false;

    private ServiceUtil(Context context) {
        this.context = context;
    }

    public static ServiceUtil instance(Context context) {
        // The Context from the first call is kept; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new ServiceUtil(context);
        }
        return instance;
    }

    /**
     * 加载本地配置的服务项
     */
    public static List<MainEntryModel> localService(List<MainEntryModel> result) {

        if (isDebug) {
            // In debug mode a null list yields a new empty list, without the built-in entries.
            if (result == null)
                return new ArrayList<MainEntryModel>();
            String[] titles = new String[]{"线上挂号", "门诊缴费", "智能候诊", "报告查询", "住院服务", "订单管理", "门诊取号"};
            String[] subtitles = new String[]{"预约先人一步", "手机轻松缴费", "候诊状态速查", "报告随时掌握", "床号押金查询", "管理我的订单", "方便线上取号"};
            String[] ids = new String[]{"1", "3", "2", "4", "5", "6", "8"};
            String[] icons = new String[]{"1", "3", "2", "4", "5", "6", "8"};
            String[] domains = new String[]{"移动就医", "移动就医", "移动就医", "移动就医", "移动就医", "移动就医", "移动就医"};
            String[] eventType = new String[]{"1", "1", "1", "1", "1", "1", "1"};
            String[] eventContent = new String[]{"1", "3", "2", "4", "5", "6", "8"};
            // The arrays are read in parallel by index and must keep equal length, since titles
            // sets the loop count.
            for (int i = 0; i < titles.length; i++) {
                MainEntryModel entry = new MainEntryModel();
                entry.setId(ids[i]);
                entry.setTitle(titles[i]);
                entry.setSubtitle(subtitles[i]);
                entry.setIcon(icons[i]);
                entry.setDomains(domains[i]);
                entry.setEventContent(eventContent[i]);
                entry.setEventType(eventType[i]);
                // Orders follow array position: index 0 gets 900 and the last, index 6, gets 906.
                entry.setOrders(i + 900);
                entry.setCityId(0L);
                result.add(entry);
            }
        }

        return result;
    }

}
