/*
 * Shows a paged flash-news feed, where lastId is the cursor sent with each request and 0 means the
 * first page. Refresh resets the cursor to 0 through initData, and load-more sends the current
 * cursor. setFlashData replaces the list when the cursor is 0 and appends to it otherwise, then
 * stores the reply's bottom_id as the next cursor.
 */
package com.lantarix.biquan.fragment.news

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.lantarix.biquan.R
import com.lantarix.biquan.adapter.NewsFlashAdapter
import com.lantarix.biquan.base.BaseMvpFragment
import com.lantarix.biquan.mvp.contract.FlashContract
import com.lantarix.biquan.mvp.presenter.FlashPresenter
import com.scrb.baselib.entity.NewsFlash
import com.scrb.baselib.net.ExceptBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class NewsFlashFragment : BaseMvpFragment<FlashPresenter>(), FlashContract.View {

    private val adapter= NewsFlashAdapter()
    /**
     * This is the paging cursor. It is 0 before the first page arrives and holds the last reply's
     * bottom_id after that.
     */
    private var lastId=0

    override fun getLayoutId(): Int {
        return R.layout.a_fragment_news_flash
    }

    override fun createPresenter(): FlashPresenter {
        return FlashPresenter()
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter=adapter
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager=
            LinearLayoutManager(mActivity)

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshlayout: RefreshLayout) {
                initData()
            }
        })

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // Asks for the page after the last one received, using the stored cursor.
                mPresenter.getFlashData(lastId)
            }
        })
    }

    override fun initData() {
        // Resetting to 0 first makes the reply replace the list instead of being appended to it.
        lastId=0
        mPresenter.getFlashData(lastId)
    }

    override fun setFlashData(data: NewsFlash) {
        // Only list[0] is read; an empty list counts as an empty page.
        if (data.list.isNotEmpty() && data.list[0].lives.isNotEmpty()){
            // Only the first item of a fresh list gets itemType 1; appended pages keep the types
            // they arrive with.
            if (lastId==0)
                data.list[0].lives[0].itemType=1
            if (lastId==0){
                adapter.setNewData(data.list[0].lives)
            }else{
                adapter.addData(data.list[0].lives)
            }
            // The next cursor comes from the reply. For example, a first page with bottom_id 57
            // makes the next load-more request 57 and append what it gets.
            lastId=data.bottom_id
            requireView().findViewById<TextView>(R.id.tv_null).visibility=View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler).visibility=View.VISIBLE
        }else{
            // An empty page after earlier pages leaves the shown list as it is; only an empty
            // first page switches to the empty text.
            if (lastId==0){
                requireView().findViewById<TextView>(R.id.tv_null).visibility=View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recycler).visibility=View.GONE
            }
        }

        // Both indicators are closed here, whichever of refresh or load-more started the request.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishLoadMore()
    }

    /**
     * Errors only stop the indicators, so a failed refresh or load-more can be pulled again.
     */
    override fun onError(e: ExceptBean) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishLoadMore()
    }
}
