/*
 * Declares the home screen contract, which covers recommended users, market tickers, the follow
 * list and following a user. Each Presenter call goes to the matching Model Observable, and its
 * result reaches a View setter. The Presenter's followUser carries the item and position that the
 * Model call lacks.
 */
package com.lantarix.biquan.mvp.contract

import com.lantarix.biquan.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.MTickersBean
import com.scrb.baselib.entity.User
import io.reactivex.Observable

interface HomeContract{
    /**
     * Market data comes as a bare list, while the other results are wrapped in BaseBean.
     */
    interface View: IBaseView {
        /** 获取推荐用户*/
        fun setUserData(data: BaseBean<List<User>>)

        /**获取市场*/
        fun setMarketData(data: List<MTickersBean>)

        /** 获取关注用户*/
        fun setFollowList(data: BaseBean<DataBean<User>>)

        /** 关注*/
        fun followUser(data: BaseBean<*>,item : User,pos : Int)
    }

    /**
     * getMarketData needs pageNum and pageSize.
     */
    interface Model {
        /** 获取推荐用户*/
        fun getUserData(userId: Int): Observable<BaseBean<List<User>>>

        /**获取市场*/
        fun getMarketData(pageNum: Int,pageSize: Int): Observable<List<MTickersBean>>

        /** 获取关注用户*/
        fun getFollowList(userId :Int,type: Int,pageNumber: Int, pageSize: Int): Observable<BaseBean<DataBean<User>>>

        /** 关注*/
        fun followUser(userId :Int,followId: Int,isFollow:Boolean): Observable<BaseBean<*>>

    }

    /**
     * getMarketData takes no arguments, so the presenter picks the page values. followUser's item
     * and pos match the View callback's parameters.
     */
    interface Presenter {
        /** 获取推荐用户*/
        fun getUserData(userId: Int)

        /**获取市场*/
        fun getMarketData()

        /** 获取关注用户*/
        fun getFollowList(userId :Int,type: Int,pageNumber: Int, pageSize: Int)

        /** 关注*/
        fun followUser(userId :Int,followId: Int,isFollow:Boolean, item : User,pos : Int)
    }
}
