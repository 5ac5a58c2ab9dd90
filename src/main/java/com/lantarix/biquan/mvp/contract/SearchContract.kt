/*
 * Declares the talk search contract.
 */
package com.lantarix.biquan.mvp.contract

import com.lantarix.biquan.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.Talk
import io.reactivex.Observable

interface SearchContract{
    /**
     * Receives a bare list of Talk, not the paged wrapper.
     */
    interface View: IBaseView {

        /** 获取搜索话题*/
        fun setTalkData(data: List<Talk>)
    }

    /**
     * Takes project and paging values, with no search text parameter.
     */
    interface Model {

        /** 获取搜索话题*/
        fun getTalkData(project: String,pageNum : Int,pageSize : Int): Observable<BaseBean<DataBean<Talk>>>

    }

    /**
     * Takes only content, so the presenter supplies the Model's other arguments and unwraps the
     * list for the View.
     */
    interface Presenter {

        /** 获取搜索话题*/
        fun getTalkData(content: String)
    }
}
