/*
 * Declares the contract for loading recommended talks by project and page.
 */
package com.lantarix.biquan.mvp.contract

import com.lantarix.biquan.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.Talk
import io.reactivex.Observable

interface RecommendContract{
    /**
     * Receives a paged DataBean of Talk wrapped in BaseBean.
     */
    interface View: IBaseView {
        /**设置推荐话题*/
        fun setTalkData(data: BaseBean<DataBean<Talk>> )
    }

    /**
     * Paged by pageNum and pageSize and filtered by project.
     */
    interface Model {
        /**获取推荐话题*/
        fun getTalkData(project: String,pageNum : Int,pageSize : Int): Observable<BaseBean<DataBean<Talk>>>
    }

    /**
     * The caller supplies the project and paging values.
     */
    interface Presenter {
        /**获取推荐话题*/
        fun getTalkData(project: String,pageNum : Int,pageSize : Int)
    }
}
