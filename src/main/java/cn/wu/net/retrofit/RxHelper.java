/*
 * Static factories for RxJava pieces: processResult hands out a new ResultFun on each call, and
 * the other two methods each return a new ResultObservableTransformer.
 */
package cn.wu.net.retrofit;

import io.reactivex.ObservableTransformer;

public class RxHelper {

    public static <T> ResultFun processResult() {
        return new ResultFun<T>();
    }



    public static <T> ObservableTransformer preProcessResult() {
        return new ResultObservableTransformer<T>();
    }



    public static <T> ObservableTransformer processThread() {
        return new ResultObservableTransformer<>();
    }


}
