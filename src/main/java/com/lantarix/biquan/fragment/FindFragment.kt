/*
 * Pages talks from the presenter into a list with pull-to-refresh and load-more. pageNum is shared
 * by the requests and setTalkData, and it decides whether a reply replaces or extends the list. A
 * tapped talk opens TalkDetailActivity, while publishing requires a login. Each reply, success or
 * failure, ends both the refresh and load-more indicators.
 */
package com.lantarix.biquan.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.lantarix.biquan.R
import com.lantarix.biquan.activity.*
import com.lantarix.biquan.adapter.FindAdapter
import com.lantarix.biquan.base.BaseMvpFragment
import com.lantarix.biquan.mvp.contract.TalkContract
import com.lantarix.biquan.mvp.presenter.TalkPresenter
import com.scrb.baselib.entity.*
import com.scrb.baselib.net.ExceptBean
import kotlinx.android.synthetic.main.a_fragment_find.*

/** Talks, 10 a page: refresh reloads page 1, load-more appends. */
class FindFragment : BaseMvpFragment<TalkPresenter>(), TalkContract.View {
    private val adapter = FindAdapter()
    private var pageNum = 1

    override fun getLayoutId() = R.layout.a_fragment_find

    override fun createPresenter() = TalkPresenter()

    override fun initView() {
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(mActivity)
        refresh_view.setOnRefreshListener { initData() }
        // Pre-increment, so from page 1 the first load-more asks for page 2.
        refresh_view.setOnLoadMoreListener { mPresenter.getTalkData("CXXNews", ++pageNum, 10) }
        adapter.setOnItemClickListener { _, _, i ->
            val bundle = Bundle()
            bundle.putSerializable("talk", adapter.getItem(i))
            gotoActivity(TalkDetailActivity::class.java, bundle)
        }
        tv_search.setOnClickListener { gotoActivity(SearchActivity::class.java) }
        tv_publish.setOnClickListener { gotoActivity(PublishActivity::class.java, null, true) }
    }

    override fun initData() {
        pageNum = 1
        mPresenter.getTalkData("CXXNews", pageNum, 10)
    }

    override fun setTalkData(data: BaseBean<DataBean<Talk>>) {
        if (data.isSuccess) {
            // Example: a refresh sets pageNum to 1 and replaces the list; after two load-mores
            // pageNum is 3 and that page is appended.
            if (pageNum == 1) adapter.setNewData(data.data.list) else adapter.addData(data.data.list)
            // The check covers the whole list, so an empty later page keeps the earlier talks
            // visible.
            val empty = adapter.data.isEmpty()
            recycler.visibility = if (empty) View.GONE else View.VISIBLE
            tv_null.visibility = if (empty) View.VISIBLE else View.GONE
        }
        stop()
    }

    override fun onError(e: ExceptBean) = stop()

    private fun stop() {
        refresh_view.finishRefresh()
        // Both indicators are finished because the same callback serves whichever gesture made the
        // request.
        refresh_view.finishLoadMore()
    }
}
