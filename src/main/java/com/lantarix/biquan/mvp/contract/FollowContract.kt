/*
 * Declares the contract for a follow list and for a user's talks. Presenter methods match the
 * Model's parameters, and each result goes to the matching View setter.
 */
package com.lantarix.biquan.mvp.contract

import com.lantarix.biquan.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.entity.User
import io.reactivex.Observable

interface FollowContract{
    /**
     * Both setters receive paged DataBean results wrapped in BaseBean.
     */
    interface View: IBaseView {
        /**获取关注用户*/
        fun setFollow(data : BaseBean<DataBean<User>> )
        /**获取用户话题*/
        fun setAllTalkByUserId(data : BaseBean<DataBean<Talk>> )
    }

    /**
     * getFollow takes a type with userId and the paging values, while getAllTalkByUserId takes no
     * paging.
     */
    interface Model {
        /**获取关注用户*/
        fun getFollow(userId: Int,type :Int,pageNum : Int,pageSize : Int) : Observable<BaseBean<DataBean<User>>>
        /**获取用户话题*/
        fun getAllTalkByUserId(userId: Int) : Observable<BaseBean<DataBean<Talk>>>

    }

    /**
     * Mirrors the Model's signatures exactly.
     */
    interface Presenter {
        /**获取关注用户*/
        fun getFollow(userId: Int,type :Int,pageNum : Int,pageSize : Int)
        /**获取用户话题*/
        fun getAllTalkByUserId(userId: Int)

    }
}
