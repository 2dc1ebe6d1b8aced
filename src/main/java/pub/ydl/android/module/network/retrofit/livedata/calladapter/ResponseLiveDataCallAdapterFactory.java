/*
 * Lets Retrofit serve any service method whose declared return type is LiveData or a subclass of
 * it, using a ResponseLiveDataCallAdapter.
 */
package pub.ydl.android.module.network.retrofit.livedata.calladapter;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * 返回类型为 LiveData 的请求统一包装为 ApiResponse.
 * <p/>
 *
 * 在此设置自己自定义的Response
 */
public class ResponseLiveDataCallAdapterFactory extends CallAdapter.Factory {
    public static ResponseLiveDataCallAdapterFactory create() {
        return new ResponseLiveDataCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so it moves on to
        // the next registered factory.
        if (!LiveData.class.isAssignableFrom(getRawType(type))) {
            return null;
        }

        // The declared type must carry a type argument; for example LiveData<User> gives User as
        // the body type for the converter.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) type);
        return new ResponseLiveDataCallAdapter<>(observableType);
    }
}
