// Stand-in for the MVPArms (me.jessyan:arms 2.5, customised fork) class of this name, which no
// registry serves here: only the members the project calls, doing the plain work they name.
package com.jess.arms.integration;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/** Creates each Retrofit service once and keeps it. */
public class RepositoryManager implements IRepositoryManager {
    private final Context context;
    private final Retrofit retrofit;
    private final Map<String, Object> services = new HashMap<>();

    public RepositoryManager(Context context, Retrofit retrofit) {
        this.context = context;
        this.retrofit = retrofit;
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object s = services.get(service.getCanonicalName());
        if (s == null) {
            s = retrofit.create(service);
            services.put(service.getCanonicalName(), s);
        }
        return (T) s;
    }

    @Override
    public void clearAllCache() {
        services.clear();
    }

    @Override
    public Context getContext() {
        return context;
    }
}
