/*
 * Connects the calendar view to CalendarModel: each method hands the model's Observable to request
 * with a callback that forwards the reply to the view, skipped when no view is attached.
 */
package com.lantarix.biquan.mvp.presenter

import com.lantarix.biquan.base.BasePresenter
import com.lantarix.biquan.mvp.contract.CalendarContract
import com.lantarix.biquan.mvp.model.CalendarModel

class CalendarPresenter : BasePresenter<CalendarContract.View>(), CalendarContract.Presenter {
    private val mModel = CalendarModel()

    /** The whole day in one page. */
    override fun getCalendarData(date: String) = request(mModel.getCalendarData(date, 1, 100)) { mView?.setCalendarData(it) }

    override fun getFlagData() = request(mModel.getFlagData()) { mView?.setFlagData(it) }
}
