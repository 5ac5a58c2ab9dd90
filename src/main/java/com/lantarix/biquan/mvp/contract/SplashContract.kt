/*
 * Declares the splash screen contract, which covers fetching the base url and the web url
 * configuration.
 */
package com.lantarix.biquan.mvp.contract

import com.lantarix.biquan.base.IBaseView
import com.scrb.baselib.entity.BaseUrlBean
import com.scrb.baselib.entity.WebURLCXX
import com.scrb.baselib.net.ExceptBean
import io.reactivex.Observable

interface SplashContract {
    /**
     * onWebError is a separate error callback for these requests.
     */
    interface View: IBaseView {
        /**表单网络请求异常*/
        fun onWebError(e: ExceptBean)

        /** 获取BaseUrl*/
        fun setBaseURL(data : BaseUrlBean)

        /** 获取资讯URL*/
        fun setWebURL(data : WebURLCXX)
    }

    /**
     * Each fetch takes the url it should request.
     */
    interface Model {

        /** 获取baseURL*/
        fun getBaseURL(url: String): Observable<BaseUrlBean>
        
        /** 获取Web的URL*/
        fun getWebURL(url: String): Observable<WebURLCXX>
    }

    /**
     * Takes no arguments, so the presenter supplies the url for each Model call.
     */
    interface Presenter {
        /** 获取baseURL*/
        fun getBaseURL()

        /** 获取Web的URL*/
        fun getWebURL()
    }
}
