/*
 * Shows a refreshable list of WindStormBean items loaded through NewsPresenter, and opens
 * WindDetailActivity when an item is tapped. initView wires the adapter, the layout manager, the
 * refresh listeners and the click handler. initData asks the presenter to load the data. The
 * presenter then calls back either setWindData, which fills the list or shows the tv_null view, or
 * onError. Both callbacks stop the refresh and load-more indicators on refresh_view.
 */
package com.lantarix.biquan.fragment.news

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.lantarix.biquan.R
import com.lantarix.biquan.activity.WindDetailActivity
import com.lantarix.biquan.adapter.WindAdapter
import com.lantarix.biquan.base.BaseMvpFragment
import com.lantarix.biquan.mvp.contract.NewsContract
import com.lantarix.biquan.mvp.presenter.NewsPresenter
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.WindStormBean
import com.scrb.baselib.net.ExceptBean
import kotlinx.android.synthetic.main.a_fragment_wind.*

/**
 * description : 风暴页
 */
class WindFragment :BaseMvpFragment<NewsPresenter>(),NewsContract.View{

    // Created with the fragment and kept for its whole life, so each refresh replaces the
    // adapter's data rather than the adapter itself.
    private val windAdapter = WindAdapter()

    override fun initView() {
        recycler.adapter = windAdapter
        recycler.layoutManager = LinearLayoutManager(mActivity)

        // Pull-to-refresh reruns the same load as the first one, and setNewData swaps in the full
        // new list.
        refresh_view.setOnRefreshListener { initData() }
        refresh_view.setOnLoadMoreListener {
            refresh_view.finishLoadMore(1000)
        }
        windAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // The clicked item is passed to the detail screen whole under the key "wind".
            bundle.putSerializable("wind",windAdapter.getItem(position))
            gotoActivity(WindDetailActivity::class.java,bundle,true)
        }
    }

    override fun initData() {
        mPresenter.getWindData()
    }

    override fun getLayoutId(): Int = R.layout.a_fragment_wind

    override fun createPresenter() = NewsPresenter()

    override fun setWindData(data: BaseBean<DataBean<WindStormBean>>) {
        // The list is shown only when the call succeeded and the list is non-empty, so a
        // successful empty result also shows tv_null.
        if (data.isSuccess && data.data.list.isNotEmpty()) {
            recycler.visibility = View.VISIBLE
            tv_null.visibility = View.GONE
            windAdapter.setNewData(data.data.list)
            // Both branches end the refresh and the load-more so the indicator stops whatever the
            // outcome.
            refresh_view.finishRefresh()
            refresh_view.finishLoadMore()
        } else {
            recycler.visibility = View.GONE
            tv_null.visibility = View.VISIBLE
            refresh_view.finishRefresh()
            refresh_view.finishLoadMore()
        }
    }

    // On error the list and its visibility stay as they were, and only the indicators are stopped.
    override fun onError(e: ExceptBean) {
        refresh_view.finishRefresh()
        refresh_view.finishLoadMore()
    }

}
