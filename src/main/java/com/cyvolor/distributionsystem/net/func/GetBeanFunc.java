/*
 * Unwraps the data of a BaseResult or ListBaseResult in an Rx chain and turns every unsuccessful
 * outcome into a ResultStatusException. A failed result throws the server's stat and msg. A
 * successful one whose msg contains the given text throws code 4, which RetryOnTokenInvalidFunc
 * answers with a re-login. Any other input type, or null data, throws code 2.
 */
package com.cyvolor.distributionsystem.net.func;

import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.ListBaseResult;
import com.cyvolor.distributionsystem.net.exception.ResultStatusException;

import io.reactivex.functions.Function;

/**
 * Rx操作符的拦截
 *
 * @param <T>  原始数据类型
 * @param <R>  变换后的类型
 */
public class GetBeanFunc<T, R> implements Function<T, R> {

    @Override
    public R apply(T t) throws Exception {
        R r = null;
        // ListBaseResult is tested first, so it takes this branch even if it is also a BaseResult.
        if (t instanceof ListBaseResult) {
            ListBaseResult<T> listBaseResult = (ListBaseResult<T>) t;
            if (listBaseResult.isSuccess()) {
                r = (R) listBaseResult.getData();

                if (listBaseResult.getMsg().contains("\u7528\u6237\u672a\u767b\u5f55")) {
                    throw new ResultStatusException(4, "\u7528\u6237\u672a\u767b\u5f55!");
                }
            } else {
                throw new ResultStatusException(listBaseResult.getStat(), listBaseResult.getMsg());
            }
        } else if (t instanceof BaseResult) {
            BaseResult<T> baseResult = (BaseResult<T>) t;
            if (baseResult.isSuccess()) {
                r = (R) baseResult.getData();

                if (baseResult.getMsg().contains("\u7528\u6237\u672a\u767b\u5f55")) {
                    throw new ResultStatusException(4, "\u7528\u6237\u672a\u767b\u5f55!");
                }
            } else {
                throw new ResultStatusException(baseResult.getStat(), baseResult.getMsg());
            }
        }
        if (r == null) {
            throw new ResultStatusException(2, "\u83b7\u53d6\u6570\u636e\u5931\u8d25,\u8bf7\u5237\u65b0\u91cd\u8bd5!");
        }
        return r;
    }
}
