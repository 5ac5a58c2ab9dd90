package com.scrb.baselib.retrofit;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxThreadUtil {

    /** Work on the io scheduler, results on the Android main thread. */
    public static <T> ObservableTransformer<T, T> rxObservableSchedulerHelper() {
        // subscribeOn puts the request on io, then observeOn moves every callback, errors
        // included, to the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
