/*
 * Shows the daily check-in screen: today's date, a check-in button and a calendar that marks
 * signed days. initData reads the user's id from stored preferences and asks the presenter for
 * today's status and for the sign list. The status reply sets isSign, which decides whether a tap
 * sends a check-in or only shows a toast. A successful check-in shows a dialog, locks the button
 * and re-requests the list so the calendar updates.
 */
package com.lantarix.biquan.activity

import com.lantarix.biquan.R
import com.lantarix.biquan.base.BaseMvpActivity
import com.lantarix.biquan.mvp.contract.SignContract
import com.lantarix.biquan.mvp.presenter.SignPresenter
import com.haibin.calendarview.Calendar
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.Sign
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.util.DateFormatUtils
import com.scrb.baselib.util.SpUtils
import com.scrb.baselib.view.SignDialog
import kotlinx.android.synthetic.main.activity_sign_in.*

import java.util.Date

class SignActivity : BaseMvpActivity<SignPresenter>(), SignContract.View {

  /**
   * Stays 0 until initData reads the stored user. Every presenter call sends it.
   */
  private var userId = 0

  /**
   * Set by the status reply and by a successful check-in. A tap before the status reply arrives
   * still sends a check-in, because the flag starts false.
   */
  private var isSign: Boolean = false

  override fun createPresenter(): SignPresenter {
    return SignPresenter()
  }

  override fun getLayoutID(): Int {
    return R.layout.activity_sign_in
  }

  override fun initView() {
    setStatusBarColor(R.color.black_001)

    tv_title_head.text = "签到中心"
    tv_time.text = DateFormatUtils.date2String(Date())

    iv_back_head.setOnClickListener {
      finish()
    }

    tv_sign_btn.setOnClickListener {
      if (!isSign) {
        mPresenter.getSignNow(userId)
      } else {
        showToast("今日已签到")
      }
    }
  }

  override fun initData() {
    userId = SpUtils.getUserInfo(this).id
    mPresenter.getIsSign(userId)
    mPresenter.getSignList(userId)
  }

  override fun onError(e: ExceptBean) {
    showToast("网络出错，请稍后再试")
  }

  override fun setIsSign(data: BaseBean<*>) {
    // Signed-in state is decided by the message text of a successful reply: any msg other than
    // this exact string counts as already signed; a failed reply leaves check-in open.
    if (data.isSuccess && data.msg != "今日未签到") {
      isSign = true
      tv_sign_btn.text = "已打卡"
      tv_sign_btn.setBackgroundResource(R.drawable.shape_bg_sign_gray)
    } else {
      isSign = false
      tv_sign_btn.text = "打卡"
      tv_sign_btn.setBackgroundResource(R.drawable.shape_bg_sign_orange)
    }
  }

  /**
   * A failed check-in shows the server message and leaves isSign and the button unchanged.
   */
  override fun setSignNow(data: BaseBean<*>) {
    if (data.isSuccess) {
      showSignDialog()
      mPresenter.getSignList(userId)
      isSign = true
      tv_sign_btn.text = "已打卡"
      tv_sign_btn.setBackgroundResource(R.drawable.shape_bg_sign_gray)
    } else {
      showToast(data.msg)
    }
  }

  private fun showSignDialog() {
    SignDialog(this).show()
  }

  private var day = 0

  /**
   * Each entry's time is multiplied by 1000 before being turned into a day of the month, so the
   * reply carries seconds. Every day is placed in the calendar's current year and month. For
   * example, entries on the 3rd and the 7th mark those two dates of the month on screen. The map
   * key is the calendar's string form, so duplicate days collapse into one entry. A failed or
   * empty reply leaves existing marks as they are.
   */
  override fun setSignList(data: BaseBean<List<Sign>>) {
    val map = HashMap<String, Calendar>()
    val year = calendar_view.curYear
    val month = calendar_view.curMonth
    if (data.isSuccess) {
      val list = data.data
      if (list.isNotEmpty()) {
        day = list.size
        for (i in list.indices) {
          val d = DateFormatUtils.long2Day(list[i].time * 1000)
          map[getSchemeCalendar(year, month, d, -0xbf24db, "签").toString()] = getSchemeCalendar(year, month, d, -0xbf24db, "签")
        }
        calendar_view.setSchemeDate(map)
      }
    }
  }

  /**
   * Builds one marked day. setSignList calls it twice per entry, once for the map key and once for
   * the value.
   */
  private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int, text: String): Calendar {
    val calendar = Calendar()
    calendar.year = year
    calendar.month = month
    calendar.day = day
    calendar.schemeColor = color//如果单独标记颜色、则会使用这个颜色
    calendar.scheme = text
    calendar.addScheme(Calendar.Scheme())
    calendar.addScheme(-0xff7800, "签")
    return calendar
  }
}
