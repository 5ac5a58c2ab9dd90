/*
 * Declares the contract for loading the wind data list, whose View side is implemented by
 * WindFragment.
 */
package com.lantarix.biquan.mvp.contract

import com.lantarix.biquan.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.WindStormBean
import io.reactivex.Observable
import java.util.HashMap

interface NewsContract{
    /**
     * Receives a paged DataBean wrapped in BaseBean.
     */
    interface View: IBaseView {
        /**获取风暴数据*/
        fun setWindData(data: BaseBean<DataBean<WindStormBean>>)
    }

    /**
     * Takes a map of parameters whose values are of any type.
     */
    interface Model {
        /**获取风暴数据*/
        fun getWindData(params : HashMap<String,Any>): Observable<BaseBean<DataBean<WindStormBean>>>

    }

    /**
     * Takes no arguments, so the presenter builds the Model's parameter map.
     */
    interface Presenter {
        /**获取风暴数据*/
        fun getWindData()
    }
}
