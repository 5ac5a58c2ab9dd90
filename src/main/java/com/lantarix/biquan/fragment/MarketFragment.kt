/*
 * Shows market tickers as a paged list with pull-to-refresh and load-more. The presenter fetches
 * pages of 12 and reports back through setMarketData or onError. The pageNum field is shared
 * between the listeners and those callbacks. It must be set before each request, because
 * setMarketData reads it to choose between replacing and appending. Taps on a row lead to the
 * K-line detail screen, but only for a logged-in user.
 */
package com.lantarix.biquan.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.lantarix.biquan.R
import com.lantarix.biquan.adapter.MarketAdapter
import com.lantarix.biquan.base.BaseMvpFragment
import com.lantarix.biquan.kline.ui.KChartDetailsActivity
import com.lantarix.biquan.mvp.contract.MarketContract
import com.lantarix.biquan.mvp.presenter.MarketPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scrb.baselib.entity.MTickersBean
import com.scrb.baselib.entity.MessageEvent
import com.scrb.baselib.net.ExceptBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.a_fragment_market.*
import org.greenrobot.eventbus.EventBus

class MarketFragment :  BaseMvpFragment<MarketPresenter>(),MarketContract.View {

    override fun getLayoutId(): Int {
        return R.layout.a_fragment_market
    }

    /**
     * Refresh resets to page 0, so the next result replaces the list instead of being appended.
     */
    override fun initData() {
        pageNum = 0
        mPresenter.getMarketData(pageNum ,pageSize)
    }

    override fun initView() {
        recycler.adapter = marketAdapter
        recycler.layoutManager = LinearLayoutManager(mActivity)
        refresh_view.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                initData()
            }
        })
        refresh_view.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // The page advances before the request; onError rolls it back, so a failed load-more
                // asks for the same page on the next try.
                pageNum++
                mPresenter.getMarketData(pageNum ,pageSize)
            }
        })
        marketAdapter.onItemClickListener = object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // A logged-out tap shows the login dialog and opens nothing.
                if (!isLogin()){
                    showLoginDialog()
                    return
                }
                // The detail screen receives the tapped item's m value.
                KChartDetailsActivity.startActivity(mActivity,marketAdapter.getItem(position)!!.m)
            }
        }
        tv_title_head.text = "实时行情"
        iv_back_head.setOnClickListener{
            // Back does not finish anything here; it only posts MessageEvent(0) on the default
            // EventBus.
            EventBus.getDefault().post(MessageEvent(0))
        }
    }


    private val marketAdapter = MarketAdapter()
    private var pageNum = 0
    private val pageSize = 12
    override fun createPresenter() = MarketPresenter()

    override fun setMarketData(data: List<MTickersBean>) {
        // An empty page leaves the list exactly as it was, even on a refresh (page 0), so old rows
        // stay visible.
        if (data.isNotEmpty()){
            if (pageNum == 0)
                marketAdapter.setNewData(data)
            else
                marketAdapter.addData(data)
        }
        // One callback serves both refresh and load-more, so both indicators are stopped whichever
        // one started the request.
        refresh_view.finishRefresh()
        refresh_view.finishLoadMore()
    }

    override fun onError(e: ExceptBean) {

        // Errors stop the indicators so the spinner never hangs and take back a load-more's page;
        // the list stays as it was.
        if (pageNum > 0) pageNum--
        refresh_view.finishRefresh()
        refresh_view.finishLoadMore()
    }
}
