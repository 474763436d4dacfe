/*
 * Builds RxJava transformers that run a request on the IO scheduler, deliver its events on the
 * Android main thread, and turn unsuccessful BaseResult or ListBaseResult values into
 * ResultStatusException errors. The judgeBaseResult and judgeListBaseResult families unwrap the
 * wrapper into its payload. Their WithLife variants first apply the Activity's or Fragment's
 * bindToLifecycle transformer and then delegate to the shared judge...Really implementation. The
 * judgeOnlyBaseResultWithLife and io_main_and_exception variants keep the wrapper type and check
 * each item with checkResult in doOnNext after the thread switch. No state is shared, and every
 * call builds a new transformer.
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
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 多种变换对象
 */
public class CustomSchedulers {

    /**
     * 通用变换对象（默认判断的返回值为BaseResult），
     * 线程调度以及结果状态返回封装，并根据生命周期绑定Activity
     */
    public static <T> ObservableTransformer<BaseResult<T>, T> judgeBaseResultWithLife(final BaseActivity activity) {

        return new ObservableTransformer<BaseResult<T>, T>() {

            @Override
            public ObservableSource<T> apply(Observable<BaseResult<T>> observable) {

                // The lifecycle transformer is composed before judgeBaseResultReally, so it works
                // on the raw BaseResult stream; the explicit type argument keeps that stream typed
                // as BaseResult<T>.
                return observable.compose(activity.<BaseResult<T>>bindToLifecycle())
                        .compose(CustomSchedulers.<T>judgeBaseResultReally());
            }
        };
    }

    /**
     * 通用变换对象（默认判断的返回值为BaseResult）,
     * 线程调度以及结果状态返回封装
     */
    public static <T> ObservableTransformer<BaseResult<T>, T> judgeBaseResult() {

        return new ObservableTransformer<BaseResult<T>, T>() {

            @Override
            public ObservableSource<T> apply(Observable<BaseResult<T>> observable) {

                // Same chain as the lifecycle variants but without binding, so the subscription
                // lasts until it completes, fails or is disposed by the caller.
                return observable.compose(CustomSchedulers.<T>judgeBaseResultReally());
            }
        };
    }

    /**
     * 通用变换对象（默认判断的返回值为BaseResult），
     * 线程调度以及结果状态返回封装，并根据生命周期绑定Fragment
     */
    public static <T> ObservableTransformer<BaseResult<T>, T> judgeBaseResultWithLife(final BaseFragment fragment) {

        return new ObservableTransformer<BaseResult<T>, T>() {

            @Override
            public ObservableSource<T> apply(Observable<BaseResult<T>> observable) {

                // This mirrors the Activity overload, but the Fragment's lifecycle transformer is
                // applied to the BaseResult stream before unwrapping.
                return observable.compose(fragment.bindToLifecycle())
                        .compose(CustomSchedulers.<T>judgeBaseResultReally());
            }
        };
    }

    /**
     * 通用变换对象，线程调度以及结果状态返回封装，并根据生命周期绑定Fragment
     */
    public static <T> ObservableTransformer<T, T> judgeOnlyBaseResultWithLife(final BaseFragment fragment) {

        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> observable) {

                // The thread switch comes first, so checkResult runs on the main thread; an
                // unsuccessful result thrown from doOnNext becomes onError and is never passed to
                // onNext.
                return observable.compose(SchedulersTransformer.<T>io_main())
                        .compose(fragment.bindToLifecycle())
                        .doOnNext(new Consumer<T>() {
                            @Override
                            public void accept(T t) throws Exception {

                                CustomSchedulers.checkResult(t);
                            }
                        });
            }
        };
    }

    /**
     * 通用变换对象，线程调度以及结果状态返回封装，并根据生命周期绑定Activity
     */
    public static <T> ObservableTransformer<T, T> judgeOnlyBaseResultWithLife(final BaseActivity activity) {

        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> observable) {

                // Same order as the Fragment overload, but bound to the Activity's lifecycle.
                return observable.compose(SchedulersTransformer.<T>io_main())
                        .compose(activity.bindToLifecycle())
                        .doOnNext(new Consumer<T>() {
                            @Override
                            public void accept(T t) throws Exception {

                                CustomSchedulers.checkResult(t);
                            }
                        });
            }
        };
    }

    /**
     * 默认判断的返回值为BaseResult的通用变换实现，内部使用，可以自由调用拓展
     */
    public static <T> ObservableTransformer<BaseResult<T>, T> judgeBaseResultReally() {

        return new ObservableTransformer<BaseResult<T>, T>() {

            @Override
            public ObservableSource<T> apply(Observable<BaseResult<T>> observable) {

                // Each BaseResult is mapped to T through GetBeanFunc. subscribeOn makes the
                // upstream request run on the IO scheduler, and observeOn hands the mapped value
                // downstream on the main thread. Any exception thrown while mapping ends the
                // stream through onError.
                return observable
                        .<T>map(new GetBeanFunc<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 通用变换对象（默认判断的返回值为ListBaseResult），
     * 线程调度以及结果状态返回封装，并根据生命周期绑定Activity
     */
    public static <T> ObservableTransformer<ListBaseResult<T>, List<T>> judgeListBaseResultWithLife(final BaseActivity activity) {

        return new ObservableTransformer<ListBaseResult<T>, List<T>>() {

            @Override
            public ObservableSource<List<T>> apply(Observable<ListBaseResult<T>> observable) {

                // The Activity binding is applied to the ListBaseResult stream before it is
                // unwrapped into a list.
                return observable.compose(activity.<ListBaseResult<T>>bindToLifecycle())
                        .compose(CustomSchedulers.<T>judgeListBaseResultReally());
            }
        };
    }

    /**
     * 通用变换对象（默认判断的返回值为ListBaseResult），
     * 线程调度以及结果状态返回封装，并根据生命周期绑定Fragment
     */
    public static <T> ObservableTransformer<ListBaseResult<T>, List<T>> judgeListBaseResultWithLife(final BaseFragment fragment) {

        return new ObservableTransformer<ListBaseResult<T>, List<T>>() {

            @Override
            public ObservableSource<List<T>> apply(Observable<ListBaseResult<T>> observable) {

                return observable.compose(fragment.<ListBaseResult<T>>bindToLifecycle())
                        .compose(CustomSchedulers.<T>judgeListBaseResultReally());
            }
        };
    }

    /**
     * 默认判断的返回值为ListBaseResult，
     * 线程调度以及结果状态返回封装，
     * 内部使用，可以自由调用拓展
     */
    public static <T> ObservableTransformer<ListBaseResult<T>, List<T>> judgeListBaseResultReally() {

        return new ObservableTransformer<ListBaseResult<T>, List<T>>() {

            @Override
            public ObservableSource<List<T>> apply(Observable<ListBaseResult<T>> observable) {

                // Same scheduling as judgeBaseResultReally, but the mapping is
                // getListBaseResultFunction, which returns the list payload or throws
                // ResultStatusException.
                return observable.map(CustomSchedulers.<T>getListBaseResultFunction())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 最简单的线程调度
     */
    public static <T> ObservableTransformer<T, T> io_main() {

        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> observable) {

                // subscribeOn moves subscription and upstream work to the IO scheduler; observeOn
                // re-delivers every event, including errors, on the Android main thread.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 抛出异常并线程调度，绑定生命周期（for fragment）
     */
    public static <T> ObservableTransformer<T, T> io_main_and_exception(final BaseFragment fragment) {

        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> observable) {

                // Order matters: io_main, then lifecycle binding, then the check. So checkResult
                // sees items on the main thread, and only those the fragment's binding still lets
                // through.
                return observable.compose(CustomSchedulers.<T>io_main()).compose(fragment.<T>bindToLifecycle())
                        .doOnNext(new Consumer<T>() {

                            @Override
                            public void accept(T t) throws Exception {

                                CustomSchedulers.checkResult(t);
                            }
                        });
            }
        };
    }

    /**
     * 抛出异常并线程调度
     */
    public static <T> ObservableTransformer<T, T> io_main_and_exception() {

        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> observable) {

                // With no lifecycle binding, items are checked as they arrive until completion,
                // error or disposal.
                return observable.compose(CustomSchedulers.<T>io_main())
                        .doOnNext(new Consumer<T>() {
                            @Override
                            public void accept(T t) throws Exception {

                                CustomSchedulers.checkResult(t);
                            }
                        });
            }
        };
    }

    /**
     * 抛出异常并线程调度，绑定生命周期（for activity）
     */
    public static <T> ObservableTransformer<T, T> io_main_and_exception(final BaseActivity fragment) {

        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> observable) {

                // Binds to the BaseActivity passed in; otherwise identical to the Fragment
                // overload.
                return observable.compose(CustomSchedulers.<T>io_main()).compose(fragment.<T>bindToLifecycle())
                        .doOnNext(new Consumer<T>() {

                            @Override
                            public void accept(T t) throws Exception {

                                CustomSchedulers.checkResult(t);
                            }
                        });
            }
        };
    }

    /**
     * 检查BaseResult或ListBaseResult的结果，失败时抛出ResultStatusException
     */
    private static <T> void checkResult(T o) throws ResultStatusException {

        // ListBaseResult is tested first, and an unsuccessful one throws with its own stat and
        // msg. For example, isSuccess() false with getStat() 2 and getMsg() "x" throws
        // ResultStatusException(2, "x").
        if (o instanceof ListBaseResult) {

            ListBaseResult result = (ListBaseResult) o;

            if (!result.isSuccess()) {

                throw new ResultStatusException(result.getStat(), result.getMsg());
            }
        } else if (o instanceof BaseResult) {

            // Reached only when the value is not a ListBaseResult; a value of any other type falls
            // through with no check and stays in the stream unchanged.
            BaseResult result = (BaseResult) o;

            if (!result.isSuccess()) {

                throw new ResultStatusException(result.getStat(), result.getMsg());
            }
        }
    }

    /**
     * 默认判断的返回值为ListBaseResult，结果状态返回封装，内部使用，可以自由调用拓展
     */
    private static <T> Function<ListBaseResult<T>, List<T>> getListBaseResultFunction() {

        return new Function<ListBaseResult<T>, List<T>>() {

            @Override
            public List<T> apply(ListBaseResult<T> tListBaseResult) throws Exception {

                // The failure status is checked first, so the data of an unsuccessful result is
                // never read.
                if (!tListBaseResult.isSuccess()) {

                    throw new ResultStatusException(tListBaseResult.getStat(), tListBaseResult.getMsg());
                }

                List<T> list = tListBaseResult.getData();

                // Even a successful result is rejected when its message contains the not-logged-in
                // text: status 4 is thrown with a fixed message, and the list fetched above is
                // discarded.
                if (tListBaseResult.getMsg().contains("用户未登录")) {
                    throw new ResultStatusException(4, "用户未登录!");
                }

                // The list is returned as the server gave it, with no default substituted; a null
                // here makes RxJava's map emit an error instead of a value.
                return list;
            }
        };
    }
}
