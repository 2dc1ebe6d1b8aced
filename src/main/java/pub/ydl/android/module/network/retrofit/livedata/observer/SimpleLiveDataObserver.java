/*
 * Gives every handler of LiveDataObserver an empty body, so a subclass overrides only the cases it
 * cares about and the rest are ignored.
 */
package pub.ydl.android.module.network.retrofit.livedata.observer;

import pub.ydl.android.module.network.retrofit.response.ApiResponse;
import pub.ydl.android.module.network.retrofit.response.ErrorApiResponse;

/**
 * SimpleLiveDataObserver.
 */

public class SimpleLiveDataObserver<T> extends LiveDataObserver<ApiResponse<T>> {
    @Override
    public void onError(ErrorApiResponse errorResponse) {

    }

    @Override
    public void onFailure(ApiResponse<T> err) {

    }

    @Override
    public void onData(ApiResponse<T> data) {

    }
}
