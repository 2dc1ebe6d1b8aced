package com.eldero.android.utils.http;

import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.http.common.RxSchedulers;
import com.eldero.android.utils.http.observer.CallbackObserver;
import com.eldero.android.utils.http.request.BaseRequest;
import com.eldero.android.utils.request.ApiService;

import java.util.HashMap;
import java.util.Map;

public class HttpUtils {

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** a form POST: fields from upForms, the body handed to the callback on the main thread */
    public static class PostRequest extends BaseRequest {
        private final Map<String, Object> forms = new HashMap<>();

        PostRequest(String url) {
            super(url);
        }

        public PostRequest upForms(String key, Object value) {
            if (key != null && value != null) forms.put(key, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public void execute(RequestCallBack<String> callback) {
            create(ApiService.class).postForm(url, forms).compose(RxSchedulers.applySchedulers())
                    .subscribe(new CallbackObserver(callback));
        }
    }
}
