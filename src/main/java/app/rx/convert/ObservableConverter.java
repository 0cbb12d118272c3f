package app.rx.convert;

import rx.Observable;

public class ObservableConverter implements BaseModel {

    /**
     * 将传入参数转换为 Observable 实例。
     * 若传入参数已经是 Observable 实例，则直接强制转换后返回；
     * 否则将其包装为 Observable 实例并返回。
     *
     * @param resource 待转换的对象。可以是任意类型。
     * @return 转换后的 Observable 实例。
     */
    public Observable toObservable(Object resource) {
        // A value that is already an Observable is returned as is, so wrapping never nests. Null
        // is not an instance, so it goes to wrap.
        if (!(resource instanceof Observable)) {
            return Observable.just(resource);
        }
        return (Observable) resource;
    }


}
