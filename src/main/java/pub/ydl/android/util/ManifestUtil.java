/*
 * Reads values declared in this app's manifest through PackageManager: a component's or the
 * application's string meta-data, a content provider's authority, and the declared provider and
 * service lists. Each component lookup builds a ComponentName from the context's package and the
 * given class, so the class must be declared in this package's manifest. A failed lookup prints a
 * stack trace and yields null, except the authority lookup, which throws.
 */
package pub.ydl.android.util;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

/**
 * 读取manifest文件的值
 */
public class ManifestUtil {

    /**
     * The class kind picks the PackageManager query. Activity, Service, ContentProvider and
     * BroadcastReceiver read that component's own meta-data, while an Application subclass reads
     * the application-level meta-data. Any other ComponentCallbacks type leaves metaData null, so
     * the result is null.
     */
    public static String readComponentMetaData(Context context, Class<? extends ComponentCallbacks> cls, String name) {
        Bundle metaData = null;
        try {
            ComponentName componentName = new ComponentName(context, cls);
            if (Activity.class.isAssignableFrom(cls)) {
                // Without GET_META_DATA the returned info carries no meta-data Bundle.
                ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
                metaData = activityInfo.metaData;
            } else if (Service.class.isAssignableFrom(cls)) {
                ServiceInfo serviceInfo = context.getPackageManager().getServiceInfo(componentName, PackageManager.GET_META_DATA);
                metaData = serviceInfo.metaData;
            } else if (ContentProvider.class.isAssignableFrom(cls)) {
                ProviderInfo providerInfo = context.getPackageManager().getProviderInfo(componentName, PackageManager.GET_META_DATA);
                metaData = providerInfo.metaData;
            } else if (BroadcastReceiver.class.isAssignableFrom(cls)) {
                ActivityInfo activityInfo = context.getPackageManager().getReceiverInfo(componentName, PackageManager.GET_META_DATA);
                metaData = activityInfo.metaData;
            }else if (Application.class.isAssignableFrom(cls)) {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                metaData = applicationInfo.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Bundle.getString returns null when the entry is missing or isn't a string, for example a
        // meta-data declared with an integer value.
        return metaData != null ? metaData.getString(name) : null;
    }

    public static String readProviderAuthorities(Context context, Class<? extends ContentProvider> cls) {
        ComponentName componentName = new ComponentName(context, cls);
        try {
            // Flag 0 is enough because only the authority is read; an unregistered class becomes a
            // RuntimeException naming it.
            ProviderInfo providerInfo = context.getPackageManager().getProviderInfo(componentName, 0);
            return providerInfo.authority;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException("Not register in Manifest:" + cls.getName());
        }

    }

    private static ProviderInfo[] readProviders(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            // Filled only because GET_PROVIDERS is requested; null when the package declares no
            // providers.
            return packageInfo.providers;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static ServiceInfo[] readServers(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            // Filled only because GET_SERVICES is requested; null when the package declares no
            // services.
            return packageInfo.services;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


}
