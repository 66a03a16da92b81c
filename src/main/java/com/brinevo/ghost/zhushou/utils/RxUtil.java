/*
 * Provides two RxJava 1 transformers for use with compose. One runs the source on the io scheduler
 * and delivers results on the Android main thread. The other replaces any error with the result of
 * ExceptionEngine.handleException.
 */
package com.brinevo.ghost.zhushou.utils;

import com.brinevo.ghost.zhushou.model.exception.ExceptionEngine;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxUtil {

    /**
     * 统一线程处理: io线程请求,主线程回调
     */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn chooses where the source runs and observeOn where subscribers are
                // called, so network work leaves the main thread and results can touch views.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 统一返回结果处理: 错误交给ExceptionEngine转换成带提示语的ApiException
     */
    public static <T> Observable.Transformer<T, T> handleResult() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.onErrorResumeNext(new Func1<Throwable, Observable<T>>() {
                    @Override
                    public Observable<T> call(Throwable throwable) {
                        // The mapped exception is emitted again as an error, so subscribers still
                        // get onError, only with the mapped type.
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                });
            }
        };
    }
}
