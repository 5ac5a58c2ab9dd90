/*
 * Turns calendar and country-flag requests into Observables: each method takes the API object from
 * RetrofitUtil's singleton and composes the call with the shared scheduler helper. No state is
 * kept, so one instance can serve repeated calls.
 */
package com.lantarix.biquan.mvp.model

import com.lantarix.biquan.mvp.contract.CalendarContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.CountryFlag
import com.scrb.baselib.entity.FinanceCalendar
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import io.reactivex.Observable

class CalendarModel : CalendarContract.Model {
    override fun getCalendarData(date: String, pageNumber: Int, pageSize: Int): Observable<BaseBean<List<FinanceCalendar>>> =
        RetrofitUtil.getInstance().Api().getCalendarData(date, pageNumber, pageSize).compose(RxThreadUtil.rxObservableSchedulerHelper())

    override fun getFlagData(): Observable<List<CountryFlag>> =
        RetrofitUtil.getInstance().Api().getFlagData().compose(RxThreadUtil.rxObservableSchedulerHelper())
}
