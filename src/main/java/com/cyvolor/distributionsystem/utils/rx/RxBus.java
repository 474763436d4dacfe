package com.cyvolor.distributionsystem.utils.rx;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app-wide event bus. Subscribers pick events by class (a subclass matches too) and see only
 * events posted after they subscribe. A sticky event is also kept, the latest one per class,
 * and replayed to every sticky subscriber until it is replaced or removed.
 */
public class RxBus {
    private static volatile RxBus sDefault;

    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> mStickyEvents = new LinkedHashMap<>();

    public static RxBus getDefault() {
        if (sDefault == null) {
            synchronized (RxBus.class) {
                if (sDefault == null) {
                    sDefault = new RxBus();
                }
            }
        }
        return sDefault;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public void postSticky(Object event) {
        synchronized (mStickyEvents) {
            mStickyEvents.remove(event.getClass());
            mStickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }

    public <T> Observable<T> toObservableOnMain(Class<T> eventType) {
        return toObservable(eventType).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The kept sticky event of this type first (if any), then every later one, on the main
     * thread.
     */
    public <T> Observable<T> toObservableStickyOnMain(final Class<T> eventType) {
        return Observable.defer(new Callable<ObservableSource<T>>() {
            @Override
            public ObservableSource<T> call() {
                T sticky = getStickyEvent(eventType);
                Observable<T> events = toObservable(eventType);
                return sticky == null ? events : events.startWith(sticky);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The latest sticky event of this type or a subtype; null if none is kept.
     */
    public <T> T getStickyEvent(Class<T> eventType) {
        synchronized (mStickyEvents) {
            Object event = mStickyEvents.get(eventType);
            if (event == null) {
                for (Object candidate : mStickyEvents.values()) {
                    if (eventType.isInstance(candidate)) {
                        event = candidate;
                    }
                }
            }
            return eventType.cast(event);
        }
    }

    public boolean hasObservers() {
        return mBus.hasObservers();
    }

    public void removeAllStickyEvents() {
        synchronized (mStickyEvents) {
            mStickyEvents.clear();
        }
    }
}
