/*
 * Backs the talk detail screen with six calls: posting a comment, loading comments, checking and
 * sending a zan, checking and toggling a follow. Every method forwards its arguments to the API
 * unchanged and composes the shared scheduler helper; no state is kept.
 */
package com.lantarix.biquan.mvp.model

import com.lantarix.biquan.mvp.contract.TalkDetailContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.CommentBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import io.reactivex.Observable
import okhttp3.RequestBody

class TalkDetailModel : TalkDetailContract.Model {
    override fun commentTalk(userId: Int, talkId: Int, content: String): Observable<BaseBean<*>> =
        RetrofitUtil.getInstance().Api().commentTalk(userId, talkId, content).compose(RxThreadUtil.rxObservableSchedulerHelper())

    /**
     * The comment query arrives as a ready RequestBody; the JSON it carries is built by
     * TalkDetailPresenter.
     */
    override fun getCommentData(body: RequestBody): Observable<BaseBean<DataBean<CommentBean>>> =
        RetrofitUtil.getInstance().Api().getCommentData(body).compose(RxThreadUtil.rxObservableSchedulerHelper())

    /**
     * The reply is a BaseBean holding a Double, not a Boolean like getIsFollow.
     */
    override fun isZan(userId: Int, talkId: Int, type: Int): Observable<BaseBean<Double>> =
        RetrofitUtil.getInstance().Api().isZan(userId, talkId, type).compose(RxThreadUtil.rxObservableSchedulerHelper())

    override fun getIsFollow(userId: Int, followId: Int): Observable<BaseBean<Boolean>> =
        RetrofitUtil.getInstance().Api().getIsFollow(userId, followId).compose(RxThreadUtil.rxObservableSchedulerHelper())

    /**
     * type and content are sent with the zan as given.
     */
    override fun zanTalk(userId: Int, talkId: Int, type: Int, content: String): Observable<BaseBean<*>> =
        RetrofitUtil.getInstance().Api().zanTalk(userId, talkId, type, content).compose(RxThreadUtil.rxObservableSchedulerHelper())

    override fun followUser(userId: Int, followId: Int, isFollow: Boolean): Observable<BaseBean<*>> =
        RetrofitUtil.getInstance().Api().followUser(userId, followId, isFollow).compose(RxThreadUtil.rxObservableSchedulerHelper())
}
