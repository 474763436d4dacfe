/*
 * Older set of RxJava transformers that pair IO-to-main-thread scheduling with result handling,
 * optionally bound to a BaseActivity or BaseFragment lifecycle. thread_getBean_Exception maps each
 * upstream item through GetBeanFunc. io_main_and_exception keeps items as they are and rejects
 * unsuccessful BaseResult or ListBaseResult values in doOnNext via checkResult. io_main is the
 * shared scheduling step the other variants compose on, and CustomSchedulers still calls it. No
 * state is kept between calls.
 */
package com.cyvolor.distributionsystem.net;

import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.base.BaseFragment;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.ListBaseResult;
import com.cyvolor.distributionsystem.net.exception.ResultStatusException;
import com.cyvolor.distributionsystem.net.func.GetBeanFunc;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The class is marked deprecated and CustomSchedulers offers equivalent transformers, yet
 * CustomSchedulers' judgeOnlyBaseResultWithLife methods still compose io_main from here, so
 * removing this class breaks them.
 */
@Deprecated
public class SchedulersTransformer {

    /**
     * 线程变换和异常处理，并绑定Activity生命周期
     */
    public static <T, R> ObservableTransformer<T, R> thread_getBean_Exception(final BaseActivity activity) {

        return new ObservableTransformer<T, R>() {

            @Override
            public ObservableSource<R> apply(Observable<T> upstream) {

                // T and R are unbounded, so the caller's type arguments must match what
                // GetBeanFunc produces. The lifecycle transformer is applied after the mapping, to
                // the R stream. observeOn comes last, so every event arrives on the main thread.
                return upstream
                        .<R>map(new GetBeanFunc<>())
                        .compose(activity.<R>bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 无生命周期的绑定。只做线程变换和异常处理
     */
    public static <T, R> ObservableTransformer<T, R> thread_getBean_Exception() {

        return new ObservableTransformer<T, R>() {

            @Override
            public ObservableSource<R> apply(Observable<T> upstream) {

                // Variant without a lifecycle binding: the subscription lives until completion,
                // error or disposal by the caller.
                return upstream
                        .<R>map(new GetBeanFunc<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 线程变换和异常处理，并绑定Fragment生命周期
     */
    public static <T, R> ObservableTransformer<T, R> thread_getBean_Exception(final BaseFragment fragment) {

        return new ObservableTransformer<T, R>() {

            @Override
            public ObservableSource<R> apply(Observable<T> upstream) {

                // Same order as the Activity overload: map, lifecycle binding, then the thread
                // switch.
                return upstream
                        .<R>map(new GetBeanFunc<>())
                        .compose(fragment.<R>bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    public static <T> ObservableTransformer<T, T> io_main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn runs subscription and upstream work on the IO scheduler; observeOn
                // delivers both results and errors on the main thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> io_main_and_exception(final BaseFragment fragment) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Scheduling is applied before the check, so checkResult runs on the main thread;
                // a thrown ResultStatusException becomes onError, and the failed item never
                // reaches onNext.
                return upstream.compose(SchedulersTransformer.<T>io_main())
                        .compose(fragment.<T>bindToLifecycle())
                        .doOnNext(new Consumer<T>() {
                            @Override
                            public void accept(T t) throws Exception {
                                checkResult(t);
                            }
                        });
            }
        };
    }

    public static <T> ObservableTransformer<T, T> io_main_and_exception() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // No lifecycle binding here; checking works as in the Fragment overload.
                return upstream.compose(SchedulersTransformer.<T>io_main())
                        .doOnNext(new Consumer<T>() {
                            @Override
                            public void accept(T t) throws Exception {
                                checkResult(t);
                            }
                        });
            }
        };
    }

    public static <T> ObservableTransformer<T, T> io_main_and_exception(final BaseActivity fragment) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Binds to the BaseActivity lifecycle; otherwise it matches the Fragment overload.
                return upstream.compose(SchedulersTransformer.<T>io_main())
                        .compose(fragment.<T>bindToLifecycle())
                        .doOnNext(new Consumer<T>() {
                            @Override
                            public void accept(T t) throws Exception {
                                checkResult(t);
                            }
                        });
            }
        };
    }

    /**
     * ListBaseResult is tested before BaseResult. For example, a ListBaseResult whose isSuccess()
     * is false, with getStat() 3 and getMsg() "busy", throws ResultStatusException(3, "busy"). A
     * value of any other type returns without a check.
     */
    private static <T> void checkResult(T o) throws ResultStatusException {
        if (o instanceof ListBaseResult) {
            ListBaseResult result = (ListBaseResult) o;
            if (!result.isSuccess()) {
                throw new ResultStatusException(result.getStat(), result.getMsg());
            }
        } else if (o instanceof BaseResult) {
            BaseResult result = (BaseResult) o;
            if (!result.isSuccess()) {
                throw new ResultStatusException(result.getStat(), result.getMsg());
            }
        }

    }
}
