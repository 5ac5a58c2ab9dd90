/*
 * Lists financial-calendar entries for one day, which the presenter fetches and hands back through
 * setCalendarData, together with country flags that it hands back through setFlagData. Both
 * requests start at the same time, so either reply may arrive first: setCalendarData attaches
 * flags from whatever flags holds, and setFlagData later re-flags the entries already in the
 * adapter. Picking a day on the CalendarView stores it in date and requests entries for that day
 * only. Pulling to refresh reruns initData, which requests both again. Load-more has nothing to
 * fetch and only closes its indicator.
 */
package com.lantarix.biquan.fragment.news

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.lantarix.biquan.R
import com.lantarix.biquan.adapter.CalendarAdapter
import com.lantarix.biquan.base.BaseMvpFragment
import com.lantarix.biquan.mvp.contract.CalendarContract
import com.lantarix.biquan.mvp.presenter.CalendarPresenter
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.CountryFlag
import com.scrb.baselib.entity.FinanceCalendar
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.util.DateFormatUtils
import com.scrb.baselib.util.MyUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class CalendarFragment : BaseMvpFragment<CalendarPresenter>(), CalendarContract.View,
    CalendarView.OnCalendarSelectListener {

    /**
     * Holds the entries currently shown; setFlagData walks its data to attach flags.
     */
    private val adapter= CalendarAdapter()
    /** Filled by setFlagData, which also flags the entries already shown. */
    private val flags= arrayListOf<CountryFlag>()
    /** The day shown: today until another is chosen; a refresh reloads it. */
    private var date=DateFormatUtils.long2Str(System.currentTimeMillis(),false)

    override fun getLayoutId(): Int {
        return R.layout.a_fragment_calendar
    }

    override fun createPresenter(): CalendarPresenter {
        return CalendarPresenter()
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter=adapter
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager=LinearLayoutManager(mActivity)

        // Refreshing reloads the flags and the entries for the stored date, not for today.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshlayout: RefreshLayout) {
                initData()
            }
        })

        // There is no second page. The load-more indicator is simply closed after a 1000 ms delay.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishLoadMore(1000)
            }
        })

        requireView().findViewById<CalendarView>(R.id.calendar_view).setOnCalendarSelectListener(this)

        // The header starts at the current year and month, written with a zero-padded month.
        requireView().findViewById<TextView>(R.id.tv_time).text=DateFormatUtils.long2Str(System.currentTimeMillis(),"yyyy年MM月")
    }

    override fun initData() {
        mPresenter.getFlagData()
        // Both requests start together; whichever reply comes last sets the entries' flags.
        mPresenter.getCalendarData(date)
    }

    /**
     * A successful, non-empty reply is filtered, flagged and shown. A failure or an empty list
     * hides the recycler and shows the empty text instead. Both paths end the refresh and
     * load-more indicators.
     */
    override fun setCalendarData(data: BaseBean<List<FinanceCalendar>>) {
        if (data.isSuccess && data.data.isNotEmpty()){
            // The entries are removed from this copy while the loop walks data.data, so the list
            // being iterated is never changed during the loop.
            val calendarList= arrayListOf<FinanceCalendar>()
            calendarList.addAll(data.data)
            // Entries whose name or country contains one of these characters are dropped; the rest get their flag
            for (bean in data.data){
                if (bean.name.contains("印") || bean.country.contains("印")
                    || bean.name.contains("拉") || bean.country.contains("拉")
                    || bean.name.contains("玻") || bean.country.contains("玻")
                    || bean.name.contains("亚") || bean.country.contains("亚")){
                    calendarList.remove(bean)
                }else{
                    // If the flag reply has not arrived yet, flags is empty here, and setFlagData
                    // fills in the flags later.
                    bean.countryFlag=MyUtil.getFlagByName(bean.country,flags)
                }
            }
            // Replaces the whole list, so entries from the previously shown day are discarded.
            adapter.setNewData(calendarList)
            requireView().findViewById<RecyclerView>(R.id.recycler).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_null).visibility=View.GONE
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishLoadMore()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
        }else{
            requireView().findViewById<RecyclerView>(R.id.recycler).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.tv_null).visibility=View.VISIBLE
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishLoadMore()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
        }
    }

    /**
     * An empty reply leaves both flags and the shown entries unchanged.
     */
    override fun setFlagData(data: List<CountryFlag>) {
        if (data.isNotEmpty()){
            flags.addAll(data)
            // Re-flags every shown entry against the updated list, then redraws it.
            adapter.data.forEach { it.countryFlag = MyUtil.getFlagByName(it.country, flags) }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * A failure of either request only stops the indicators, and whatever list or empty text is on
     * screen stays.
     */
    override fun onError(e: ExceptBean) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    /**
     * The header is built from raw numbers, so month 3 shows as "3月", while initView's "MM"
     * pattern shows "03月". Only entries are requested here, because flags are already loaded.
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        date=DateFormatUtils.long2Str(calendar!!.timeInMillis,false)
        mPresenter.getCalendarData(date)
        requireView().findViewById<TextView>(R.id.tv_time).text=calendar.year.toString()+"年"+calendar.month+"月"
    }
}
