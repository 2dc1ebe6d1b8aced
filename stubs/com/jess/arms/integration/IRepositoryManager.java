// Stand-in for the MVPArms (me.jessyan:arms 2.5, customised fork) class of this name, which no
// registry serves here: only the members the project calls, doing the plain work they name.
package com.jess.arms.integration;

import android.content.Context;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);

    void clearAllCache();

    Context getContext();
}
