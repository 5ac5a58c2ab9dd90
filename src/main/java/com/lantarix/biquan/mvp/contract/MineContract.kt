/*
 * Declares the contract for loading a user's profile by id.
 */
package com.lantarix.biquan.mvp.contract

import com.lantarix.biquan.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.User
import io.reactivex.Observable

interface MineContract{
    /**
     * Receives the User wrapped in BaseBean.
     */
    interface View: IBaseView {
        /** 设置用户个人资料*/
        fun setUserInfo(data: BaseBean<User>)
    }

    /**
     * Looks up the user by userId only.
     */
    interface Model {
        /** 获取用户个人资料*/
        fun getUserInfo(userId: Int): Observable<BaseBean<User>>
    }

    /**
     * Its name and parameter match the Model's getUserInfo.
     */
    interface Presenter {
        /** 获取用户信息*/
        fun getUserInfo(userId: Int)
    }
}
