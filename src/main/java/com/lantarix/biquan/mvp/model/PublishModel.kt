/*
 * Backs the publish screen with two steps: uploading an image part, which yields a String, and
 * posting the talk with its content and picture string. The two calls are separate; this class
 * does not chain them.
 */
package com.lantarix.biquan.mvp.model

import com.lantarix.biquan.mvp.contract.PublishContract
import com.scrb.baselib.entity.PublishTalk
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import io.reactivex.Observable
import okhttp3.MultipartBody

class PublishModel : PublishContract.Model {
    override fun uploadImg(part: MultipartBody.Part): Observable<String> =
        RetrofitUtil.getInstance().Api().uploadImg(part).compose(RxThreadUtil.rxObservableSchedulerHelper())

    override fun publishTalk(userId: Int, content: String, picture: String): Observable<PublishTalk> =
        RetrofitUtil.getInstance().Api().publishTalk(userId, content, picture).compose(RxThreadUtil.rxObservableSchedulerHelper())
}
