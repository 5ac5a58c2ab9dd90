package com.lantarix.biquan.base

import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe
import io.reactivex.Observable

open class BasePresenter<V : IBaseView> {
    /**
     * Null between detachView and the next attachView.
     */
    var mView: V? = null

    val isViewAttached: Boolean
        get() = mView != null

    fun attachView(view: V) {
        mView = view
    }

    fun detachView() {
        mView = null
    }

    /**
     * Sends the request while a view is attached, ended with the view; the reply goes to onSuccess
     * and a failure to the view's onError.
     */
    protected fun <T> request(observable: Observable<T>, onSuccess: (T) -> Unit) {
        // With no attached view the observable is never subscribed, so no call is made and no
        // callback runs.
        if (isViewAttached) {
            observable.`as`(mView!!.bindAutoDispose<T>())
                .subscribe(object : RequestSubscribe<T>() {
                    override fun onRequestSuccess(response: T) {
                        onSuccess(response)
                    }

                    override fun onRequestError(e: ExceptBean) {
                        // The view may have detached before the error arrives; ?. then skips it.
                        mView?.onError(e)
                    }
                })
        }
    }
}
