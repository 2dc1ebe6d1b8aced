/*
 * Wraps a Retrofit call in a ResponseLiveData and enqueues the request immediately inside adapt,
 * whether or not anything observes yet. The result, an HTTP response or a thrown failure, is
 * converted by ApiResponse.create and posted, so an observer that attaches later still receives
 * the last value.
 */
package pub.ydl.android.module.network.retrofit.livedata.calladapter;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;

import pub.ydl.android.module.network.retrofit.livedata.ResponseLiveData;
import pub.ydl.android.module.network.retrofit.response.ApiResponse;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseLiveDataCallAdapter<R> implements CallAdapter<R, LiveData<?>> {

    private final Type type;

    public ResponseLiveDataCallAdapter(Type type) {
        this.type = type;
    }

    @Override
    public Type responseType() {
        return type;
    }

    @Override
    public LiveData<?> adapt(Call<R> call) {
        // Created before enqueue so that both callbacks can post into the same instance that is
        // returned.
        final ResponseLiveData<R> responseLiveData = new ResponseLiveData<>();
        call.enqueue(new Callback<R>() {
            @Override
            public void onFailure(Call<R> call, Throwable t) {
                t.printStackTrace();
                responseLiveData.postValue(ApiResponse.create(t));
            }

            @Override
            public void onResponse(Call<R> call, Response<R> response) {
                responseLiveData.postValue(ApiResponse.create(response));
            }
        });
        // 返回Response的LiveData
        return responseLiveData;
    }
}
