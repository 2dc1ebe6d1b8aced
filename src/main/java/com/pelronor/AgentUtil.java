package com.pelronor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AgentUtil {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Reports go out when the setting ums_report_enabled is on and a server is set. */
    public static boolean isReportEnabled(Context context) {
        if (ServerConfig.baseUrl == null || ServerConfig.baseUrl.isEmpty()) {
            ServerConfig.baseUrl = context.getString(com.pelronor.mdmodule.R.string.ums_base_url);
        }
        return context.getResources().getBoolean(com.pelronor.mdmodule.R.bool.ums_report_enabled) && !ServerConfig.baseUrl.isEmpty();
    }
}
