/*
 * Declares the contract for a user's profile page, which covers loading the profile, the user's
 * talks and the follow state, and following the user. Each Presenter method has the same
 * parameters as its Model method, and each result goes to the View callback of the same name.
 */
package com.lantarix.biquan.mvp.contract

import com.lantarix.biquan.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.entity.User
import io.reactivex.Observable

interface DynamicContract {
    /**
     * followUser receives BaseBean<*>, so only the envelope is typed.
     */
    interface View: IBaseView {
        /** 获取用户个人信息*/
        fun setUserInfo(data: BaseBean<User>)

        /** 获取用户动态*/
        fun setTalkData(data: BaseBean<DataBean<Talk>>)

        /** 获取是否被关注*/
        fun setIsFollow(data: BaseBean<Boolean>)
        /**关注*/
        fun followUser(data: BaseBean<*>)

    }

    /**
     * getIsFollow and followUser take two ids, the acting user and the user being followed.
     */
    interface Model {
        /** 获取用户个人信息*/
        fun getUserInfo(userId: Int): Observable<BaseBean<User>>
        /** 获取用户动态*/
        fun getTalkData(userId: Int): Observable<BaseBean<DataBean<Talk>>>
        /** 获取是否被关注*/
        fun getIsFollow(userId: Int, followId: Int): Observable<BaseBean<Boolean>>

        /** 关注*/
        fun followUser(userId: Int, followId: Int, isFollow: Boolean): Observable<BaseBean<*>>

    }

    /**
     * Calls made here return nothing, and results arrive later through the View.
     */
    interface Presenter {
        /** 获取用户个人信息*/
        fun getUserInfo(userId: Int)
        /** 获取用户动态*/
        fun getTalkData(userId: Int)
        /** 获取是否被关注*/
        fun getIsFollow(userId: Int, followId: Int)
        /**关注*/
        fun followUser(userId: Int, followId: Int, isFollow:Boolean)



    }
}
