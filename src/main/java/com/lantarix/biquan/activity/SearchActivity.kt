/*
 * Runs a keyword search over talks and lists the results. Every entry point (the keyboard's search
 * action or Enter, the search button, or one of five preset labels) passes its text to search,
 * which shows a loading indicator and asks the presenter for matches. The presenter answers
 * through setTalkData or onError. Each of these hides the loading indicator and the hot-search
 * block. Results fill the shared adapter, while an empty list or an error shows the empty-result
 * text instead. Tapping a result opens its detail screen.
 */
package com.lantarix.biquan.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.lantarix.biquan.R
import com.lantarix.biquan.adapter.TalkAdapter
import com.lantarix.biquan.base.BaseMvpActivity
import com.lantarix.biquan.mvp.contract.SearchContract
import com.lantarix.biquan.mvp.presenter.SearchPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.net.ExceptBean
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseMvpActivity<SearchPresenter>(), SearchContract.View {

  // Created with the activity and reused for every search. Only a non-empty result replaces its
  // contents, so after an empty result or an error the previous list stays in the adapter, hidden.
  private val adapter = TalkAdapter()

  override fun getLayoutID(): Int {
    return R.layout.activity_search
  }

  override fun createPresenter(): SearchPresenter {
    return SearchPresenter()
  }

  override fun initView() {
    setBarTextColorIsDark(true)

    et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
      override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // The soft keyboard's search action (which has no key event) or the key-down of Enter
        // triggers a search; the matching key-up does not search twice.
        if (EditorInfo.IME_ACTION_SEARCH == actionId || null != event && KeyEvent.KEYCODE_ENTER == event.keyCode && event.action == KeyEvent.ACTION_DOWN) {
          //处理事件
          search(et_search.text.toString())
          return true
        }
        return false
      }
    })

    iv_back.setOnClickListener {
      finish()
    }

    tv_search.setOnClickListener {
      search(et_search.text.toString())
    }

    // Each preset label searches for its own displayed text, so changing a label's text in the
    // layout changes the query it sends.
    tv_text1.setOnClickListener {
      search(tv_text1.text.toString())
    }

    tv_text2.setOnClickListener {
      search(tv_text2.text.toString())
    }

    tv_text3.setOnClickListener {
      search(tv_text3.text.toString())
    }

    tv_text4.setOnClickListener {
      search(tv_text4.text.toString())
    }

    tv_text5.setOnClickListener {
      search(tv_text5.text.toString())
    }

    recycler_talks.adapter = adapter
    recycler_talks.layoutManager = LinearLayoutManager(this)
    adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
      override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle()
        // TalkDetailActivity reads it back under the key "talk".
        bundle.putSerializable("talk", this@SearchActivity.adapter.getItem(position))
        gotoActivity(TalkDetailActivity::class.java, bundle)
      }
    })
  }

  // Nothing here rejects an empty string or a second call while one is pending. Each call shows
  // the loading indicator and issues a request.
  private fun search(search: String) {
    showLoading("搜索中")
    mPresenter.getTalkData(search)
  }

  override fun setTalkData(data: List<Talk>) {
    hideLoading()
    // The hot-search block is hidden by the first answer and is never shown again by this screen.
    ll_search_hot.visibility = View.GONE
    if (data.isNotEmpty()) {
      recycler_talks.visibility = View.VISIBLE
      tv_search_null.visibility = View.GONE
      adapter.setNewData(data)
    } else {
      recycler_talks.visibility = View.GONE
      tv_search_null.visibility = View.VISIBLE
    }

  }

  override fun onError(e: ExceptBean) {
    hideLoading()
    recycler_talks.visibility = View.GONE
    tv_search_null.visibility = View.VISIBLE
    ll_search_hot.visibility = View.GONE
  }
}
