/*
 * Declares the profile-editing contract, which covers uploading a photo and saving the edited
 * User.
 */
package com.lantarix.biquan.mvp.contract

import com.lantarix.biquan.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.User
import io.reactivex.Observable
import okhttp3.MultipartBody

interface EditContract {
    /**
     * uploadImg receives a plain String, not a BaseBean.
     */
    interface View: IBaseView {

        /**获取上传照片路径*/
        fun uploadImg(data: String)

        /**获取修改用户信息*/
        fun updateUser(data: BaseBean<*>)
    }

    /**
     * The upload takes one multipart part, and updateUser sends the whole User object.
     */
    interface Model {
        /**获取上传照片路径*/
        fun uploadImg(part: MultipartBody.Part): Observable<String>

        /**获取修改用户信息*/
        fun updateUser(user: User): Observable<BaseBean<*>>
    }

    /**
     * Mirrors the Model one-to-one.
     */
    interface Presenter {
        /**获取上传照片路径*/
        fun uploadImg(part: MultipartBody.Part)

        /**获取修改用户信息*/
        fun updateUser(user: User)

    }
}
