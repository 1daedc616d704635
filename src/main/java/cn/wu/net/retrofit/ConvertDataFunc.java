/*
 * Declares an RxJava Function type that takes a BaseInfo of T and returns an Observable of T.
 */
package cn.wu.net.retrofit;

import cn.wu.net.model.BaseInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ConvertDataFunc<T> implements Function<BaseInfo<T>, Observable<T>> {


    @Override
    public Observable<T> apply(BaseInfo<T> result) throws Exception {
        return null;
    }
}
