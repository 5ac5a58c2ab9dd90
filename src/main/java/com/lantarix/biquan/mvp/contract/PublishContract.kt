/*
 * Declares the publish contract, which covers uploading an image and posting a talk with text and
 * a picture string.
 */
package com.lantarix.biquan.mvp.contract

import com.lantarix.biquan.base.IBaseView
import com.scrb.baselib.entity.PublishTalk
import io.reactivex.Observable
import okhttp3.MultipartBody

interface PublishContract{
    /**
     * publishTalk receives PublishTalk unwrapped, without BaseBean.
     */
    interface View: IBaseView {
        /**获取上传照片路径*/
        fun uploadImg(data: String)

        /**获取发布*/
        fun publishTalk(data: PublishTalk)
    }

    /**
     * uploadImg returns a String, which has the same type as publishTalk's picture parameter.
     */
    interface Model {
        /**获取上传照片路径*/
        fun uploadImg(part: MultipartBody.Part): Observable<String>

        /**获取发布*/
        fun publishTalk(userId: Int, content: String, picture: String): Observable<PublishTalk>

    }

    /**
     * Mirrors the Model's parameters one-to-one.
     */
    interface Presenter {
        /**获取上传照片路径*/
        fun uploadImg(part: MultipartBody.Part)

        /**获取发布*/
        fun publishTalk(userId: Int, content: String, picture: String)

    }
}
