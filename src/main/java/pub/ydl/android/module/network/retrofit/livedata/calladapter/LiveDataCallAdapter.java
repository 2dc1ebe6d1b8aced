/*
 * Adapts a Retrofit call into a LiveData that emits a single ApiResponse. The request is not sent
 * when adapt runs; it is enqueued only when the LiveData first gains an active observer, and an
 * atomic flag keeps later activations from sending it again. A response or a thrown failure is
 * converted by ApiResponse.create and posted as the value.
 */
package pub.ydl.android.module.network.retrofit.livedata.calladapter;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import pub.ydl.android.module.network.retrofit.response.ApiResponse;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * LiveData CallAdapter
 * <p/>
 * 为了延迟执行call.enqueue(callback),在LiveData的onActive()方法中才调用,且只调用一次.
 */
public class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<?>>> {
    /**
     * Body type the converter should produce, returned unchanged from responseType.
     */
    private final Type responseType;

    public LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<ApiResponse<?>> adapt(final Call<R> call) {
        return new LiveData<ApiResponse<?>>() {
            final AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                // compareAndSet flips the flag atomically, so only the first activation enqueues
                // even if two race; a Retrofit Call may be enqueued only once.
                if (started.compareAndSet(false, true)) {
                    /**
                     * 在此 调用 Call
                     */
                    call.enqueue(new Callback<R>() {
                        @Override
                        public void onResponse(Call<R> call, Response<R> response) {

                            ApiResponse<R> apiResponse = ApiResponse.create(response);
                            // postValue is used because it may be called from any thread, while
                            // setValue must run on the main thread.
                            postValue(apiResponse);
                        }

                        @Override
                        public void onFailure(Call<R> call, Throwable throwable) {
                            ApiResponse<R> apiResponse = ApiResponse.create(throwable);
                            postValue(apiResponse);
                        }
                    });
                }
            }
        };
    }

}
