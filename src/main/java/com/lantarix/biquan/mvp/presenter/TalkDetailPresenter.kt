/*
 * Drives the talk detail screen through TalkDetailModel: commenting, paged comment loading, zan
 * state and action, and follow state and toggle, each reply forwarded to the matching view method
 * when a view is attached.
 */
package com.lantarix.biquan.mvp.presenter

import com.lantarix.biquan.base.BasePresenter
import com.lantarix.biquan.mvp.contract.TalkDetailContract
import com.lantarix.biquan.mvp.model.TalkDetailModel
import okhttp3.MediaType
import okhttp3.RequestBody

class TalkDetailPresenter : BasePresenter<TalkDetailContract.View>(), TalkDetailContract.Presenter {
    private val mModel = TalkDetailModel()

    override fun commentTalk(userId: Int, talkId: Int, content: String) =
        request(mModel.commentTalk(userId, talkId, content)) { mView?.commentTalk(it) }

    override fun getCommentData(pageNum: Int, talkId: Int) {
        // Built by string template with a fixed page size of 10; talkId 7 and pageNum 2 give
        // {"talkId":7,"pageNum":2,"pageSize":10}.
        val json = """{"talkId":$talkId,"pageNum":$pageNum,"pageSize":10}"""
        // The JSON is sent with the application/json media type; OkHttp encodes the string as
        // UTF-8 since no charset is given.
        request(mModel.getCommentData(RequestBody.create(MediaType.parse("application/json"), json))) { mView?.setCommentData(it) }
    }

    override fun isZan(userId: Int, talkId: Int, type: Int) = request(mModel.isZan(userId, talkId, type)) { mView?.isZan(it) }

    override fun getIsFollow(userId: Int, followId: Int) = request(mModel.getIsFollow(userId, followId)) { mView?.setIsFollow(it) }

    override fun zanTalk(userId: Int, talkId: Int, type: Int, content: String) =
        request(mModel.zanTalk(userId, talkId, type, content)) { mView?.zanTalk(it) }

    override fun followUser(userId: Int, followId: Int, isFollow: Boolean) =
        request(mModel.followUser(userId, followId, isFollow)) { mView?.followUser(it) }
}
