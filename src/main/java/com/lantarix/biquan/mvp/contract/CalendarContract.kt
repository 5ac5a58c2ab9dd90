/*
 * Declares the calendar screen's MVP triad, in which the Presenter starts each request, the Model
 * returns RxJava Observables, and the results go to the View setters.
 */
package com.lantarix.biquan.mvp.contract

import com.lantarix.biquan.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.CountryFlag
import com.scrb.baselib.entity.FinanceCalendar
import io.reactivex.Observable

interface CalendarContract {
    /**
     * The calendar data comes wrapped in BaseBean, while the flags arrive as a bare list.
     */
    interface View: IBaseView {
        /** 设置日历数据*/
        fun setCalendarData(data: BaseBean<List<FinanceCalendar>>)

        /** 设置国家旗帜数据*/
        fun setFlagData(data: List<CountryFlag>)
    }

    /**
     * getCalendarData needs paging values, and the Presenter does not take them.
     */
    interface Model {
        /** 获取日历信息*/
        fun getCalendarData(date: String, pageNumber: Int, pageSize: Int): Observable<BaseBean<List<FinanceCalendar>>>

        /** 获取国旗*/
        fun getFlagData(): Observable<List<CountryFlag>>
    }

    /**
     * The Presenter takes only a date, so it must supply pageNumber and pageSize itself.
     */
    interface Presenter {
        /** 获取日历信息*/
        fun getCalendarData(date: String)

        /** 获取国旗*/
        fun getFlagData()
    }
}
