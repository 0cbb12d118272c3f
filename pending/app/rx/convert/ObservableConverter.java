package app.rx.convert;

import reactive.Observable2;

public class ObservableConverter implements BaseModel {

    /**
     * 将传入参数转换为 Observable2 实例。
     * 若传入参数已经是 Observable2 实例，则直接强制转换后返回；
     * 否则将其包装为 Observable2 实例并返回。
     *
     * @param resource 待转换的对象。可以是任意类型。
     * @return 转换后的 Observable2 实例。
     */
    public Observable2 toObservable(Object resource) {
        // A value that is already an Observable2 is returned as is, so wrapping never nests. Null
        // is not an instance, so it goes to wrap.
        if (!(resource instanceof Observable2)) {
            return Observable2.wrap(resource);
        }
        return (Observable2) resource;
    }


}
