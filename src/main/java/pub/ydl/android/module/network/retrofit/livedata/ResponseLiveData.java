package pub.ydl.android.module.network.retrofit.livedata;

import androidx.lifecycle.MutableLiveData;

import pub.ydl.android.module.network.retrofit.response.ApiResponse;

/**
 * ApiResponse 的包装 LiveData
 */
public class ResponseLiveData<T> extends MutableLiveData<ApiResponse<T>> {

}
