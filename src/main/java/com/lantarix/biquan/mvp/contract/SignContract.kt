/*
 * Declares the sign-in contract, which covers loading sign records, signing in now and checking
 * whether the user has already signed in. Each takes only userId.
 */
package com.lantarix.biquan.mvp.contract

import com.lantarix.biquan.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.Sign
import io.reactivex.Observable

interface SignContract{
    /**
     * The sign-now and check results are typed only as BaseBean<*>.
     */
    interface View: IBaseView {
        /**设置签到记录*/
        fun setSignList(data : BaseBean<List<Sign>>)

        /**获取立即签到*/
        fun setSignNow(data: BaseBean<*>)

        /**获取判断是否签到*/
        fun setIsSign(data: BaseBean<*>)
    }

    /**
     * Each request is keyed only by userId.
     */
    interface Model {
        /**获取签到记录*/
        fun getSignList(userId : Int): Observable<BaseBean<List<Sign>>>

        /**获取立即签到*/
        fun getSignNow(userId : Int): Observable<BaseBean<*>>

        /**获取判断是否签到*/
        fun getIsSign(userId : Int): Observable<BaseBean<*>>

    }

    /**
     * Matches the Model's parameters, and each result goes to the View setter for the same
     * operation.
     */
    interface Presenter {
        /**签到记录*/
        fun getSignList(userId : Int)

        /**立即签到*/
        fun getSignNow(userId : Int)

        /**判断是否签到*/
        fun getIsSign(userId : Int)

    }
}
