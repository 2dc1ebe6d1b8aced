/*
 * Receives ApiResponse values from a LiveData and sends each one to a single handler chosen by its
 * concrete subclass: thrown errors, rejected HTTP responses, responses with data, or success
 * without data.
 */
package pub.ydl.android.module.network.retrofit.livedata.observer;

import androidx.lifecycle.Observer;

import pub.ydl.android.module.network.retrofit.response.ApiResponse;
import pub.ydl.android.module.network.retrofit.response.EmptyApiResponse;
import pub.ydl.android.module.network.retrofit.response.ErrorApiResponse;
import pub.ydl.android.module.network.retrofit.response.FailApiResponse;
import pub.ydl.android.module.network.retrofit.response.SuccessApiResponse;

/**
 * 可返回自定义异常的 ResponseLiveData Observer
 */
public abstract class LiveDataObserver<Response extends ApiResponse<?>> implements Observer<Response> {

    @Override
    public void onChanged(Response response) {
        // A plain ApiResponse or a null value matches none of these checks and is dropped without
        // any callback.
        if (response instanceof ErrorApiResponse) { // 请求异常
            onError((ErrorApiResponse) response);
        } else if (response instanceof FailApiResponse) {    //请求失败
            // The failure arrives typed as Response, so a caller casts to FailApiResponse to read
            // getErrorBody.
            onFailure(response);
        } else if (response instanceof SuccessApiResponse) {    // 请求成功并返回数据
            onData(response);
        } else if (response instanceof EmptyApiResponse) {  // 请求成功并返回无数据
            // The default onEmptyData is empty, so a 204 or a null body is ignored unless a
            // subclass overrides it.
            onEmptyData();
        }
    }


    /**
     * 请求异常（无网络、解析异常，等）
     */
    public abstract void onError(ErrorApiResponse errorResponse);

    /**
     * 返回处理失败（参数有误、权限不足，等）
     */
    public abstract void onFailure(Response err);


    /**
     * 请求成功并返回数据
     */
    public abstract void onData(Response data);

    /**
     * 请求成功并返回无数据
     */
    public void onEmptyData() {
    }

}
