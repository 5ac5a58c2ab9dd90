/*
 * Declares the contract for loading the news-flash feed by the last seen id.
 */
package com.lantarix.biquan.mvp.contract

import com.lantarix.biquan.base.IBaseView
import com.scrb.baselib.entity.NewsFlash
import io.reactivex.Observable
import java.util.HashMap

interface FlashContract{
    /**
     * NewsFlash arrives unwrapped, without BaseBean.
     */
    interface View: IBaseView {
        /** 获取快讯数据*/
        fun setFlashData(data:NewsFlash)
    }

    /**
     * Takes a string map of query parameters rather than typed arguments.
     */
    interface Model {
        /** 获取快讯数据*/
        fun getFlashData(params : HashMap<String,String>): Observable<NewsFlash>
    }

    /**
     * Only lastId is given, so the presenter builds the Model's parameter map.
     */
    interface Presenter {
        /** 获取快讯数据*/
        fun getFlashData(lastId: Int)
    }
}
