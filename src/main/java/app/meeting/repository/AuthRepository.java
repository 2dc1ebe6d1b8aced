/*
 * Fetches the app configuration from the server by sending an "auth.init" request that wraps a
 * newly built DeviceInfo, and hands back the reply as live data the caller can observe.
 */
package app.meeting.repository;

import com.vallalor.cloudmeeting.base.api.auth.AppConfig;
import com.vallalor.cloudmeeting.base.api.auth.AuthApi;
import com.vallalor.cloudmeeting.base.api.auth.DeviceInfo;
import com.vallalor.cloudmeeting.base.module_http.NetworkModule;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import pub.ydl.android.module.network.retrofit.livedata.ResponseLiveData;

public class AuthRepository {

    public ResponseLiveData<WrapRep<AppConfig>> initAuth() {
        return NetworkModule.getInstance().createApi(AuthApi.class).fetchAppConfig(new WrapReq<>("auth.init", new DeviceInfo()));
    }
}
