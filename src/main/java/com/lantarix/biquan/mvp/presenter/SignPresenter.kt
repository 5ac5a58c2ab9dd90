/*
 * Sends sign-related requests for a given user through SignModel and passes each response
 * unmodified to the matching setter on the view. The methods share no state besides the model and
 * need no particular call order. Each one runs only while the view is attached and binds its
 * request to the view through bindAutoDispose, so a detached view causes no request and no
 * callback.
 */
package com.lantarix.biquan.mvp.presenter

import com.lantarix.biquan.base.BasePresenter
import com.lantarix.biquan.mvp.contract.SignContract
import com.lantarix.biquan.mvp.model.SignModel
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.Sign
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe

class SignPresenter  : BasePresenter<SignContract.View>() ,SignContract.Presenter{
    private val mModel = SignModel()
    override fun getIsSign(userId: Int) {
        if (isViewAttached){
            // userId is forwarded unchanged, and no range or sign check is made here.
            mModel.getIsSign(userId)
                    .`as`(mView!!.bindAutoDispose())
                    .subscribe(object : RequestSubscribe<BaseBean<*>>() {
                        override fun onRequestSuccess(response: BaseBean<*>) {
                            mView?.setIsSign(response)
                        }

                        // A failure of any of the three requests goes to the view's onError.
                        override fun onRequestError(e: ExceptBean) {
                            mView?.onError(e)
                        }
                    })
        }

    }

    override fun getSignNow(userId: Int) {
        if (isViewAttached){
            mModel.getSignNow(userId)
                    .`as`(mView!!.bindAutoDispose())
                    .subscribe(object : RequestSubscribe<BaseBean<*>>() {
                        override fun onRequestSuccess(response: BaseBean<*>) {
                            mView?.setSignNow(response)
                        }

                        override fun onRequestError(e: ExceptBean) {
                            mView?.onError(e)
                        }
                    })
        }

    }

    override fun getSignList(userId: Int) {
        if (isViewAttached){
            mModel.getSignList(userId)
                    .`as`(mView!!.bindAutoDispose())
                    .subscribe(object : RequestSubscribe<BaseBean<List<Sign>>>() {
                        // Only this request has a typed list payload. The other two hand the view
                        // a BaseBean of unknown type, so the view must interpret their data
                        // itself.
                        override fun onRequestSuccess(response: BaseBean<List<Sign>>) {
                            mView?.setSignList(response)
                        }

                        override fun onRequestError(e: ExceptBean) {
                            mView?.onError(e)
                        }
                    })
        }

    }
}
