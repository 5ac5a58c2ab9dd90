/*
 * Forwards the image upload and user update to EditModel and hands each reply to the same-named
 * view method, or to nothing when mView is null.
 */
package com.lantarix.biquan.mvp.presenter

import com.lantarix.biquan.base.BasePresenter
import com.lantarix.biquan.mvp.contract.EditContract
import com.lantarix.biquan.mvp.model.EditModel
import com.scrb.baselib.entity.User
import okhttp3.MultipartBody

class EditPresenter : BasePresenter<EditContract.View>(), EditContract.Presenter {
    private val mModel = EditModel()

    override fun uploadImg(part: MultipartBody.Part) = request(mModel.uploadImg(part)) { mView?.uploadImg(it) }

    override fun updateUser(user: User) = request(mModel.updateUser(user)) { mView?.updateUser(it) }
}
