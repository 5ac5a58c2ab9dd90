/*
 * Shows one talk passed in through the intent, with its author, picture, like count and a paged
 * list of comments, and lets the user follow the author, like, comment or open the author's page.
 * initView reads the talk and wires the refresh, load-more and click listeners; initData, which
 * pull-to-refresh also runs, resets to page 1 and asks the presenter for comments, the like state
 * and, for other users' talks, the follow state. The presenter answers through the View callbacks,
 * which set isFollow, isZan, pageNum and isHasMore, and the click handlers and load-more listener
 * read those fields.
 */
package com.lantarix.biquan.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.lantarix.biquan.R
import com.lantarix.biquan.adapter.TalkCommentAdapter
import com.lantarix.biquan.base.BaseMvpActivity
import com.lantarix.biquan.mvp.contract.TalkDetailContract
import com.lantarix.biquan.mvp.presenter.TalkDetailPresenter
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.CommentBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.util.DateFormatUtils
import com.scrb.baselib.util.GlideUtils
import com.scrb.baselib.util.SpUtils
import com.scrb.baselib.view.InputTextMsgDialog

import kotlinx.android.synthetic.main.activity_talk_detail.*

class TalkDetailActivity : BaseMvpActivity<TalkDetailPresenter>(), TalkDetailContract.View {

    // Mirrors the follow icon; the follow click sends its negation as the wanted state.
    private var isFollow = false

    // Becomes true once the server reports a like, after which tapping tv_zan only shows a toast.
    private var isZan = false

    override fun setIsFollow(data: BaseBean<Boolean>) {
        if (data.data) {
            iv_follow.setImageResource(R.mipmap.ic_follow_true)
            isFollow = true
        } else {
            isFollow = false
            iv_follow.setImageResource(R.mipmap.ic_follow_false)
        }
    }

    // Flips the local flag instead of reading a server value, so it relies on the request having
    // asked for !isFollow.
    override fun followUser(data: BaseBean<*>) {
        if (data.isSuccess) {
            isFollow = !isFollow
            if (isFollow) {
                showToast("关注成功")
                iv_follow.setImageResource(R.mipmap.ic_follow_true)
            } else {
                showToast("取消关注")
                iv_follow.setImageResource(R.mipmap.ic_follow_false)
            }
        } else
            showToast(data.msg)
    }

    private lateinit var talk: Talk

    private var type: Int = 0

    override fun initView() {
        setStatusBarColor(R.color.black_001)
        // The non-null cast needs a Talk under "talk"; without one the activity throws here.
        talk = intent.extras?.getSerializable("talk") as Talk
        // A type of 1 makes tapping the author row close this screen instead of opening
        // DynamicActivity.
        type = intent.extras.getInt("type", 0)
        tv_title_head.text = "文章详情"
        GlideUtils.intoHead(this, talk.user.head, iv_head)
        tv_nick_name.text = talk.user.nickName
        tv_time.text = DateFormatUtils.getFormatTime(talk.publishTime)
        tv_title.text = talk.content
        tv_content.text = talk.content
        tv_zan.text = talk.zanCount.toString()
        GlideUtils.intoNoPlaceholder(this, talk.picture, iv_pic)
        // Own talks hide the follow button, matching initData, which then skips the follow query.
        if (talk.userId == SpUtils.getUserInfo(this).id) {
            iv_follow.visibility = View.GONE
        }
        refresh_view.setOnRefreshListener { initData() }
        refresh_view.setOnLoadMoreListener {
            // isHasMore comes from the last non-empty page; when it is false, the listener only
            // stops the load-more spinner.
            if (isHasMore) {
                pageNum++
                mPresenter.getCommentData(pageNum, talk.id)
            } else {
                refresh_view.finishLoadMore()
            }
        }
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(this)
        click()
    }

    override fun createPresenter(): TalkDetailPresenter {
        return TalkDetailPresenter()
    }

    override fun initData() {
        pageNum = 1
        mPresenter.getCommentData(pageNum, talk.id)
        mPresenter.isZan(SpUtils.getUserInfo(this).id, talk.id, 2)
        if (talk.userId != SpUtils.getUserInfo(this).id) {
            mPresenter.getIsFollow(SpUtils.getUserInfo(this).id, talk.userId)
        }

    }

    private var pageNum = 1

    private var isHasMore = true

    private val adapter = TalkCommentAdapter()

    // An empty page leaves the list, tv_null and isHasMore unchanged; both indicators are finished
    // in every case. For example, page 1 replaces the items and page 3 appends to them.
    override fun setCommentData(data: BaseBean<DataBean<CommentBean>>) {
        if (data.data.list.isNotEmpty()) {
            recycler.visibility = View.VISIBLE
            tv_null.visibility = View.GONE
            if (pageNum == 1)
                adapter.setNewData(data.data.list)
            else
                adapter.addData(data.data.list)
            isHasMore = data.data.isHasMore
        }
        refresh_view.finishRefresh()
        refresh_view.finishLoadMore()
    }

    override fun commentTalk(data: BaseBean<*>) {
        if (data.isSuccess) {
            // Reloading from page 1 makes setCommentData replace the list, so the new comment
            // appears.
            pageNum = 1
            mPresenter.getCommentData(pageNum, talk.id)
            showToast("评论成功")
        } else
            showToast(data.msg)
    }

    // Any positive value counts as liked; if zanCount is 0, the label shows 1 so it includes the
    // user's own like.
    override fun isZan(data: BaseBean<Double>) {
        if (data.data > 0) {
            isZan = true
            if (talk.zanCount == 0)
                tv_zan.text = "1"
        } else
            isZan = false
    }

    override fun zanTalk(data: BaseBean<*>) {
        // The count is shown from the value passed in plus one, so repeated likes cannot push it
        // above zanCount + 1; a refused like shows the server's message.
        if (data.isSuccess) {
            tv_zan.text = (talk.zanCount + 1).toString()
            isZan = true
        } else
            showToast(data.msg)
    }

    private fun click() {
        iv_back_head.setOnClickListener { finish() }
        iv_follow.setOnClickListener { mPresenter.followUser(SpUtils.getUserInfo(this).id, talk.userId, !isFollow) }
        tv_zan.setOnClickListener {
            if (isZan)
                showToast("您已赞过")
            else
                mPresenter.zanTalk(SpUtils.getUserInfo(this).id, talk.id, 2, "")
        }
        iv_dislike.setOnClickListener { showToast("反馈成功，系统将减少该类型的文章推送") }
        // Each tap builds a new dialog whose sent text goes straight to commentTalk.
        rl_publish.setOnClickListener {
            val dialog = InputTextMsgDialog(this, this)
            dialog.setmOnTextSendListener { msg -> mPresenter.commentTalk(SpUtils.getUserInfo(this).id, talk.id, msg) }
            dialog.show()
        }
        rl_user.setOnClickListener {
            if (type == 1)
                finish()
            else {
                val bundle = Bundle()
                bundle.putSerializable("user", talk.user)
                gotoActivity(DynamicActivity::class.java, bundle)
            }
        }
        iv_share.setOnClickListener {
        }
    }

    override fun onError(e: ExceptBean) {
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_talk_detail
    }
}
