/*
 * Lets a result through when its BaseInfo resultCode is 200; any other code becomes an Observable
 * error holding that code and message.
 */
package cn.wu.net.retrofit;

import cn.wu.net.model.BaseInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ResultFun<T> implements Function<T, Observable<T>> {

    @Override
    public Observable<T> apply(T result) throws Exception {
        // The cast needs every T to be a BaseInfo; anything else throws ClassCastException.
        BaseInfo baseInfo = (BaseInfo) result;
        if (baseInfo.resultCode == 200) {
            return Observable.just(result);
        } else {
            return Observable.error(new ResultErrorException(baseInfo.resultCode,baseInfo.message));
        }
    }
}
