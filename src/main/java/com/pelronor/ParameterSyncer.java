/*
 * Fetches server-side parameters for this app's key and saves each key/value pair to
 * PreferenceStore. The request is sent only when the network is available and reporting is
 * enabled; otherwise nothing happens.
 */
package com.pelronor;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParameterSyncer {
    public Context context;

    public ParameterSyncer(Context context) {
        this.context = context;
    }

    public void syncParameters() {

        try {
            JSONObject object = new JSONObject();
            object.put("appKey", AppConfig.getAppKey(context));
            if (AgentUtil.isNetworkAvailable(context) && AgentUtil.isReportEnabled(context)) {
                HttpResult ret = NetworkUtil.post(ServerConfig.baseUrl + "/getAllparameters",object.toString());
                try {
                    AgentLog.log("UMSAgent", ParameterSyncer.class, ret.getBody());
                    // A response without "reply", or an entry without "key" or "value", throws
                    // JSONException, which is logged, and pairs saved before the bad entry stay
                    // saved. A reply without "parameters" saves nothing.
                    JSONObject resultOb = new JSONObject(ret.getBody());
                    object = resultOb.getJSONObject("reply");
                    if (object.has("parameters")) {
                        JSONArray array = object.getJSONArray("parameters");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject parameterJsonOb = array.getJSONObject(i);
                            String key = parameterJsonOb.getString("key");
                            String value = parameterJsonOb.getString("value");
                            new PreferenceStore(context).setValue(key, value);
                        }
                    }
                } catch (JSONException e) {
                    AgentLog.log("UMSAgent", e);
                }
            }
        } catch (JSONException e) {
            AgentLog.log("UMSAgent", e);
        }
    }
}
