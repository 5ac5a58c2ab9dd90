/*
 * Declares the fans-list contract, which covers paged loading of users and following one of them
 * from the list.
 */
package com.lantarix.biquan.mvp.contract

import com.lantarix.biquan.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.User
import io.reactivex.Observable

interface FansContract{
    /**
     * followUser also receives the User item and its list position, so the View can update that
     * row.
     */
    interface View: IBaseView {
        /** 获取粉丝数据*/
        fun setFollowList(data: BaseBean<DataBean<User>>)

        /** 关注*/
        fun followUser(data: BaseBean<*>, item: User, pos: Int)

    }

    /**
     * type is passed with userId and the paging values, and the Model's followUser takes no item
     * or position.
     */
    interface Model {
        /** 获取粉丝数据*/
        fun getFollowList(userId :Int, type: Int, pageNumber: Int,pageSize: Int): Observable<BaseBean<DataBean<User>>>
        /** 关注*/
        fun followUser(userId :Int, followId: Int,isFollow:Boolean): Observable<BaseBean<*>>

    }

    /**
     * item and pos are extra to the Model call and match what the View callback receives.
     */
    interface Presenter {
        /** 获取粉丝数据*/
        fun getFollowList(userId :Int, type: Int, pageNumber: Int,pageSize: Int)
        /** 关注*/
        fun followUser(userId :Int, followId: Int,isFollow:Boolean, item : User, pos :Int)

    }
}
