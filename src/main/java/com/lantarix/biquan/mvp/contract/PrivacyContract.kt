/*
 * Declares the contract for fetching rich text from a url.
 */
package com.lantarix.biquan.mvp.contract

import com.lantarix.biquan.base.IBaseView
import com.scrb.baselib.entity.PrivacyBean
import io.reactivex.Observable

interface PrivacyContract{
    /**
     * Receives a PrivacyBean rather than the raw string.
     */
    interface View: IBaseView {
        /**获取富文本*/
        fun setHtmlData(data: PrivacyBean)
    }

    /**
     * Returns the fetched content as a plain String.
     */
    interface Model {
        /**获取富文本*/
        fun getHtmlData(url: String): Observable<String>
    }

    /**
     * Must turn the Model's String into the PrivacyBean that the View expects.
     */
    interface Presenter {
        /**获取富文本*/
        fun getHtmlData(url: String)
    }
}
