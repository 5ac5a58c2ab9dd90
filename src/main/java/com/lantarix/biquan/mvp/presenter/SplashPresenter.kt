/*
 * Loads two startup settings through SplashModel: a web URL keyed by the application's channel
 * value, and a base URL from a fixed address. Each result goes straight to its view setter. Web
 * URL failures are routed to onWebError and base URL failures to onError, so the view can tell
 * them apart.
 */
package com.lantarix.biquan.mvp.presenter

import com.lantarix.biquan.base.BasePresenter
import com.lantarix.biquan.base.MyApplication
import com.lantarix.biquan.mvp.contract.SplashContract
import com.lantarix.biquan.mvp.model.SplashModel
import com.scrb.baselib.entity.BaseUrlBean
import com.scrb.baselib.entity.WebURLCXX
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe

class SplashPresenter : BasePresenter<SplashContract.View>(), SplashContract.Presenter {
    private val mModel = SplashModel()
    override fun getWebURL() {
        if (isViewAttached) {
            // channelValue!! throws if the application has not set a channel before this call.
            mModel.getWebURL(MyApplication.channelValue!!)
                    .`as`(mView!!.bindAutoDispose())
                    .subscribe(object : RequestSubscribe<WebURLCXX>() {
                        override fun onRequestSuccess(response: WebURLCXX) {
                            mView?.setWebURL(response)
                        }

                        override fun onRequestError(e: ExceptBean) {
                            mView?.onWebError(e)

                        }
                    })
        }

    }

    override fun getBaseURL() {
        if (isViewAttached) {
            // The address is absolute and fixed here, and the response is a bare BaseUrlBean
            // rather than a BaseBean wrapper.
            mModel.getBaseURL("https://mock-api.example/app/mock/config")
                    .`as`(mView!!.bindAutoDispose())
                    .subscribe(object : RequestSubscribe<BaseUrlBean>() {
                        override fun onRequestSuccess(response: BaseUrlBean) {
                            mView?.setBaseURL(response)
                        }

                        override fun onRequestError(e: ExceptBean) {
                            mView?.onError(e)
                        }
                    })
        }
    }
}
