/*
 * Declares the talk detail contract with six operations: commenting, loading comments, checking
 * the like state, checking the follow state, liking and following. Each Presenter method has a
 * Model method of the same name that returns an Observable, and its result reaches the matching
 * View callback. Only comment loading differs in form, because the Presenter takes a page number
 * and a talk id, while the Model takes a prebuilt RequestBody.
 */
package com.lantarix.biquan.mvp.contract

import com.lantarix.biquan.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.CommentBean
import com.scrb.baselib.entity.DataBean
import io.reactivex.Observable
import okhttp3.RequestBody

interface TalkDetailContract {
    /**
     * isZan receives its value as a Double, and setIsFollow receives a Boolean.
     */
    interface View: IBaseView {

        /**评论*/
        fun commentTalk(data: BaseBean<*>)
        /**获取评论*/
        fun setCommentData(data: BaseBean<DataBean<CommentBean>>)
        /**获取是否被赞*/
        fun isZan(data: BaseBean<Double>)
        /**获取是否被关注*/
        fun setIsFollow(data: BaseBean<Boolean>)
        /**点赞*/
        fun zanTalk(data: BaseBean<*>)
        /**关注*/
        fun followUser(data: BaseBean<*>)
    }

    /**
     * getCommentData takes a RequestBody, while the others take plain values.
     */
    interface Model {

        /**评论*/
        fun commentTalk(userId: Int, talkId: Int, content: String): Observable<BaseBean<*>>
        /** 获取评论*/
        fun getCommentData(body: RequestBody): Observable<BaseBean<DataBean<CommentBean>>>
        /** 获取是否被赞*/
        fun isZan(userId: Int, talkId: Int, type: Int): Observable<BaseBean<Double>>
        /** 获取是否被关注*/
        fun getIsFollow(userId: Int, followId: Int): Observable<BaseBean<Boolean>>
        /** 点赞*/
        fun zanTalk(userId: Int, talkId: Int, type: Int, content: String): Observable<BaseBean<*>>
        /** 关注*/
        fun followUser(userId: Int, followId: Int, isFollow: Boolean): Observable<BaseBean<*>>

    }

    /**
     * getCommentData takes pageNum and talkId, so the presenter must pack them into the
     * RequestBody for the Model.
     */
    interface Presenter {

        /**评论*/
        fun commentTalk(userId: Int, talkId: Int, content: String)
        /** 获取评论*/
        fun getCommentData(pageNum: Int, talkId: Int)
        /** 获取是否被赞*/
        fun isZan(userId: Int, talkId: Int, type: Int)
        /** 获取是否被关注*/
        fun getIsFollow(userId: Int, followId: Int)
        /** 点赞*/
        fun zanTalk(userId: Int, talkId: Int, type: Int, content: String)
        /** 关注*/
        fun followUser(userId: Int, followId: Int, isFollow: Boolean)
    }
}
