package pub.ydl.android.module.network.retrofit.rxjava.observer;

import io.reactivex.Observer;

/**
 * @Description: 获取RxJava的Observer
 */
public abstract class RxJavaObserver<T> implements Observer<T> {
}
