/*
 * Process-wide event bus: post pushes any object into one shared subject, and register returns an
 * Observable of only the posted events of a given class.
 */
package com.wb.baselib.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    public final Subject bus;

    public static RxBus getDefault() {
        return RxBusInstance.rxBus;
    }

    public static class RxBusInstance {
        private static final RxBus rxBus = new RxBus();
    }

    private RxBus() {
        // Wrapping in SerializedSubject lets post be called from several threads at once without
        // breaking the subject's contract.
        bus = new SerializedSubject<>(PublishSubject.create());
    }

    public Observable register(Class eventType) {
        return bus.ofType(eventType);
    }

    public void post(Object object) {
        bus.onNext(object);
    }
}
