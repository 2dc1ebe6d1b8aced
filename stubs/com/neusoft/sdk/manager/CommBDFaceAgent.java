// Stand-in for the Neusoft wrapper of the Baidu face SDK (com.neusoft.sdk.manager.CommBDFaceAgent):
// the callbacks of a face check.
package com.neusoft.sdk.manager;

import com.neusoft.sdk.bean.CompareResultBean;

import java.util.HashMap;

public abstract class CommBDFaceAgent {
    public abstract void onAsyncSuccess(CompareResultBean result);

    public abstract void onSyncSuccess(HashMap<String, String> map);

    public abstract void onFail(String errorInfo);

    public abstract void onCancel();

    public abstract void onTokenError();
}
