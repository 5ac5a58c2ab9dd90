/*
 * Exposes the image upload and talk publish as two independent requests; publishTalk takes the
 * picture as a string the caller supplies, and this class does not connect it to uploadImg's
 * reply.
 */
package com.lantarix.biquan.mvp.presenter

import com.lantarix.biquan.base.BasePresenter
import com.lantarix.biquan.mvp.contract.PublishContract
import com.lantarix.biquan.mvp.model.PublishModel
import okhttp3.MultipartBody

class PublishPresenter : BasePresenter<PublishContract.View>(), PublishContract.Presenter {
    private val mModel = PublishModel()

    override fun uploadImg(part: MultipartBody.Part) = request(mModel.uploadImg(part)) { mView?.uploadImg(it) }

    override fun publishTalk(userId: Int, content: String, picture: String) =
        request(mModel.publishTalk(userId, content, picture)) { mView?.publishTalk(it) }
}
