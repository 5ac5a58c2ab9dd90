/*
 * The home tab. One ticker reply fills two market lists. A user reply fills the recommended list
 * and then triggers a follow-list request that marks the users already followed. Tapping a ticker
 * opens its chart and tapping follow toggles it, both only when logged in; otherwise the login
 * dialog shows. The shortcut texts post fixed MessageEvent values on the default EventBus, and
 * request errors are ignored.
 */
package com.lantarix.biquan.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.lantarix.biquan.R
import com.lantarix.biquan.activity.DynamicActivity
import com.lantarix.biquan.adapter.*
import com.lantarix.biquan.base.BaseMvpFragment
import com.lantarix.biquan.kline.ui.KChartDetailsActivity
import com.lantarix.biquan.mvp.contract.HomeContract
import com.lantarix.biquan.mvp.presenter.HomePresenter
import com.scrb.baselib.entity.*
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.util.SpUtils
import kotlinx.android.synthetic.main.a_fragment_home.*
import org.greenrobot.eventbus.EventBus

/** The market overview, shortcuts to the market tab and news pages, recommended users. */
class HomeFragment : BaseMvpFragment<HomePresenter>(), HomeContract.View {
    private val marketOneAdapter = HomeMarketOneAdapter()
    private val marketTwoAdapter = HomeMarketTwoAdapter()
    private val userAdapter = HomeUserAdapter()

    override fun getLayoutId() = R.layout.a_fragment_home

    override fun createPresenter() = HomePresenter()

    override fun initView() {
        // One loop gives each list its adapter and a vertical LinearLayoutManager.
        for ((list, adapter) in listOf(recycler_market_one to marketOneAdapter, recycler_market_two to marketTwoAdapter, recycler_user to userAdapter)) {
            list.adapter = adapter
            list.layoutManager = LinearLayoutManager(mActivity)
        }
        marketOneAdapter.setOnItemClickListener { _, _, i -> openChart(marketOneAdapter.getItem(i)) }
        marketTwoAdapter.setOnItemClickListener { _, _, i -> openChart(marketTwoAdapter.getItem(i)) }
        userAdapter.setOnItemClickListener { _, _, i ->
            val bundle = Bundle()
            bundle.putSerializable("user", userAdapter.getItem(i))
            gotoActivity(DynamicActivity::class.java, bundle)
        }
        userAdapter.setOnItemChildClickListener { _, view, i ->
            if (view.id == R.id.tv_follow) {
                val item = userAdapter.getItem(i)
                // The requested state is the opposite of isCheck. The item and index travel with
                // the request so followUser flips that same item.
                if (isLogin()) mPresenter.followUser(myId(), item.id, !item.isCheck, item, i)
                else showLoginDialog()
            }
        }
        mapOf(tv_more_market to MessageEvent(1), tv_calendar to MessageEvent(3, 0), tv_wind to MessageEvent(3, 1), tv_flash to MessageEvent(3, 2))
            .forEach { (view, event) ->
                view.setOnClickListener {
                    EventBus.getDefault().post(event)
                    // A news tab opened by this event takes events only once its view exists: post the page again then.
                    if (event.id == 3) view.post { EventBus.getDefault().post(event) }
                }
            }
    }

    override fun initData() {
        mPresenter.getMarketData()
        mPresenter.getUserData(myId())
    }

    /**
     * Read from SpUtils on each call, so a login made after the fragment opened is picked up.
     */
    private fun myId() = SpUtils.getUserInfo(mActivity).id

    private fun openChart(ticker: MTickersBean) {
        if (isLogin()) KChartDetailsActivity.startActivity(mActivity, ticker.m) else showLoginDialog()
    }

    override fun setMarketData(data: List<MTickersBean>) {
        // Both lists take the head of the same data: with 5 tickers the first shows 3 and the
        // second all 5, so their first three rows match.
        marketOneAdapter.setNewData(data.take(3))
        marketTwoAdapter.setNewData(data.take(8))
    }

    /** Then the follow list marks the users already followed. */
    override fun setUserData(data: BaseBean<List<User>>) {
        if (data.isSuccess) {
            userAdapter.setNewData(data.data)
            // Requested only after the users are set, so setFollowList finds the adapter already
            // filled.
            mPresenter.getFollowList(myId(), 1, 1, 100)
        }
    }

    override fun setFollowList(data: BaseBean<DataBean<User>>) {
        if (data.isSuccess) {
            val ids = data.data.list.map { it.id }
            // Marking only sets isCheck to true; a user absent from the follow list keeps the flag
            // it had.
            userAdapter.data.forEach { if (it.id in ids) it.isCheck = true }
            userAdapter.setNewData(userAdapter.data)
        }
    }

    override fun followUser(data: BaseBean<*>, item: User, pos: Int) {
        if (data.isSuccess) {
            // The flip happens on the object the request carried, so the toast reads the new
            // state. For example, false plus a successful follow gives true and the follow toast.
            item.isCheck = !item.isCheck
            userAdapter.setNewData(userAdapter.data)
        }
        showToast(if (!data.isSuccess) data.msg else if (item.isCheck) "关注成功" else "取消关注")
    }

    override fun onError(e: ExceptBean) {}
}
