// Stand-in for the MVPArms (me.jessyan:arms 2.5, customised fork) class of this name, which no
// registry serves here: only the members the project calls, doing the plain work they name.
package com.jess.arms.di.module;

import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.http.log.RequestInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/** What the ConfigModules set in applyOptions; MeetingApp builds the AppComponent from it. */
public final class GlobalConfigModule {
    public final HttpUrl apiUrl;
    public final BaseImageLoaderStrategy loaderStrategy;
    public final GlobalHttpHandler handler;
    public final List<Interceptor> interceptors;
    public final ResponseErrorListener errorListener;
    public final File cacheFile;
    public final ClientModule.RetrofitConfiguration retrofitConfiguration;
    public final ClientModule.OkhttpConfiguration okhttpConfiguration;
    public final ClientModule.RxCacheConfiguration rxCacheConfiguration;
    public final ClientModule.GsonConfiguration gsonConfiguration;
    public final RequestInterceptor.Level printHttpLogLevel;

    private GlobalConfigModule(Builder b) {
        apiUrl = b.apiUrl;
        loaderStrategy = b.loaderStrategy;
        handler = b.handler;
        interceptors = b.interceptors;
        errorListener = b.errorListener;
        cacheFile = b.cacheFile;
        retrofitConfiguration = b.retrofitConfiguration;
        okhttpConfiguration = b.okhttpConfiguration;
        rxCacheConfiguration = b.rxCacheConfiguration;
        gsonConfiguration = b.gsonConfiguration;
        printHttpLogLevel = b.printHttpLogLevel;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private HttpUrl apiUrl;
        private BaseImageLoaderStrategy loaderStrategy;
        private GlobalHttpHandler handler;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private ResponseErrorListener errorListener;
        private File cacheFile;
        private ClientModule.RetrofitConfiguration retrofitConfiguration;
        private ClientModule.OkhttpConfiguration okhttpConfiguration;
        private ClientModule.RxCacheConfiguration rxCacheConfiguration;
        private ClientModule.GsonConfiguration gsonConfiguration;
        private RequestInterceptor.Level printHttpLogLevel = RequestInterceptor.Level.NONE;

        public Builder baseurl(String baseUrl) {
            this.apiUrl = HttpUrl.parse(baseUrl);
            return this;
        }

        public Builder imageLoaderStrategy(BaseImageLoaderStrategy strategy) {
            this.loaderStrategy = strategy;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder cacheFile(File cacheFile) {
            this.cacheFile = cacheFile;
            return this;
        }

        public Builder retrofitConfiguration(ClientModule.RetrofitConfiguration c) {
            this.retrofitConfiguration = c;
            return this;
        }

        public Builder okhttpConfiguration(ClientModule.OkhttpConfiguration c) {
            this.okhttpConfiguration = c;
            return this;
        }

        public Builder rxCacheConfiguration(ClientModule.RxCacheConfiguration c) {
            this.rxCacheConfiguration = c;
            return this;
        }

        public Builder gsonConfiguration(ClientModule.GsonConfiguration c) {
            this.gsonConfiguration = c;
            return this;
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level level) {
            this.printHttpLogLevel = level;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
