/*
 * Shows a paged, pull-to-refresh list of users for the signed-in account. The integer "type" extra
 * selects whether the list holds the accounts it follows or its followers. The screen also lets
 * the user unfollow an entry or open that user's dynamic page. Requests go through FansPresenter
 * with the stored user's id, type, pageNum and pageSize, and results come back through
 * setFollowList, followUser and onError. pageNum is shared state: initData resets it to 1,
 * load-more raises it, and setFollowList reads it to choose between replacing and appending rows.
 */
package com.lantarix.biquan.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.lantarix.biquan.R
import com.lantarix.biquan.adapter.FollowAdapter
import com.lantarix.biquan.base.BaseMvpActivity
import com.lantarix.biquan.mvp.contract.FansContract
import com.lantarix.biquan.mvp.presenter.FansPresenter
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.User
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.util.SpUtils
import com.scrb.baselib.view.FollowDialog
import kotlinx.android.synthetic.main.activity_follow.*

class FollowActivity:
    BaseMvpActivity<FansPresenter>(), FansContract.View {
    // A value of 1 selects the follow title and any other value selects the fans title; the value
    // is also passed unchanged to the adapter and to every list request.
    private var type = 1
    private var pageNum = 1
    private var pageSize = 10
    private lateinit var adapter: FollowAdapter
    private var user: User? = null
    override fun initView() {
        setStatusBarColor(R.color.black_001)
        val bundle = intent.extras
        if (bundle != null) {
            type = bundle.getInt("type", 1)
        }
        if (type == 1) {
            tv_title_head.text = "我的关注"
        } else {
            tv_title_head.text = "我的粉丝"
        }

        adapter = FollowAdapter(type)
        user = SpUtils.getUserInfo(this)
        refresh_view.setOnRefreshListener {
            initData()
        }
        refresh_view.setOnLoadMoreListener {
            // pageNum is raised before the request so that setFollowList sees a value above 1 and
            // appends; for example, after the first page the next load-more asks for page 2 with
            // 10 rows.
            pageNum++
            mPresenter.getFollowList(SpUtils.getUserInfo(this).id, type, pageNum, pageSize)
        }
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(this)
        // Only the iv_follow child opens the unfollow dialog; other child clicks are ignored.
        adapter.setOnItemChildClickListener { _, view, i ->
            when(view.id){
                R.id.iv_follow -> {
                    val user = adapter.getItem(i)!!
                    showFollowDialog(user, i)
                }
            }
        }
        adapter.setOnItemClickListener { _, _, i ->
            val bundle = Bundle()
            bundle.putSerializable("user", adapter.getItem(i))
            gotoActivity(DynamicActivity::class.java, bundle)
        }
        iv_back_head.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        pageNum = 1
        mPresenter.getFollowList(SpUtils.getUserInfo(this).id, type, pageNum, pageSize)
    }

    override fun createPresenter(): FansPresenter {
        return FansPresenter()
    }

    private fun showFollowDialog(item: User, pos: Int) {
        val followDialog = FollowDialog(this)
        followDialog.setDialogListener(object : FollowDialog.OnDialogListener{
            override fun onSure() {
                // The follow flag is false, and item and pos are sent along so that followUser
                // knows which row to drop.
                mPresenter.followUser(SpUtils.getUserInfo(this@FollowActivity).id, item.id, false, item, pos)
            }

        })
        followDialog.show()
    }

    override fun followUser(data: BaseBean<*>, item: User, pos: Int) {
        if (data.isSuccess) {
            showToast("取消关注")
            // pos is the row index captured when the dialog was opened, not looked up again.
            adapter.remove(pos)
            if (adapter.data.isEmpty()) {
                recycler.visibility = View.GONE
                tv_null.visibility = View.VISIBLE
            }
        } else {
            showToast("网络出错，请稍后再试")
        }
    }

    override fun setFollowList(data: BaseBean<DataBean<User>>) {
        if (data.isSuccess) {
            val list = data.data.list
            if (list.isNotEmpty()) {
                recycler.visibility = View.VISIBLE
                tv_null.visibility = View.GONE
                // Page 1 comes from initData, either on the first load or on pull-to-refresh, so
                // it replaces the old rows; later pages are appended.
                if (pageNum == 1) {
                    adapter.setNewData(list)
                } else {
                    adapter.addData(list)
                }
            }
        }
        // Both indicators are ended whichever gesture started the request, including when the
        // response is not a success.
        refresh_view.finishLoadMore()
        refresh_view.finishRefresh()
    }

    override fun onError(e: ExceptBean) {
        refresh_view.finishLoadMore()
        refresh_view.finishRefresh()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_follow
    }

}
