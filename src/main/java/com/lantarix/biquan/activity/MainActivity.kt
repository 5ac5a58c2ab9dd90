/*
 * Hosts the five bottom tabs in one container, fl_info, and switches between them within a single
 * transaction: it hides every fragment already created, then shows or adds the chosen one. Each
 * fragment is created lazily on first selection and then kept in its field, so later switches
 * reuse the same instance. Tabs reach showFragment either from the radio group or from a
 * MessageEvent delivered on the main thread. Pressing back twice within two seconds leaves the
 * screen.
 */
package com.lantarix.biquan.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.FragmentTransaction

import com.lantarix.biquan.R
import com.lantarix.biquan.base.BaseActivity
import com.lantarix.biquan.fragment.FindFragment
import com.lantarix.biquan.fragment.HomeFragment
import com.lantarix.biquan.fragment.MarketFragment
import com.lantarix.biquan.fragment.MineFragment
import com.lantarix.biquan.fragment.NewsFragment
import com.scrb.baselib.entity.DialogType
import com.scrb.baselib.entity.MessageEvent
import com.scrb.baselib.view.MyDialog
import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity() {
    private var homeFragment: HomeFragment? = null
    private var mineFragment: MineFragment? = null
    private var findFragment: FindFragment? = null
    private var newsFragment: NewsFragment? = null
    private var marketFragment: MarketFragment? = null
    /**
     * Time of the last back press that showed the exit hint; because it starts at 0, the first
     * press always shows the hint.
     */
    private var lastTime: Long = 0
    override fun initView() {
        setTransparencyBar()

        showFragment(0)
        // Radio ids map to positions 0 home, 1 market, 2 find, 3 news and 4 mine; rb_find maps to
        // 2 and rb_market to 1, which differs from the order of the branches below.
        rg_tab.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.rb_home -> {
                    showFragment(0)
                }
                R.id.rb_find -> {
                    showFragment(2)
                }
                R.id.rb_market -> {
                    showFragment(1)
                }
                R.id.rb_news -> {
                    showFragment(3)
                }
                R.id.rb_mine -> {
                    showFragment(4)
                }
            }
        }
    }

    private fun showLoginDialog() {
        val dialog = MyDialog(
            this@MainActivity,
            "您还未登录，是否去登录", DialogType.NORMAL_DIALOG
        )
        dialog.setDialogListener(object : MyDialog.OnDialogListener{
            override fun onSure(s: String) {
                gotoActivity(LoginActivity::class.java)
            }
        })
        dialog.show()
    }

    private fun showFragment(pos: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Hiding every existing fragment first leaves only the one shown or added below visible in
        // fl_info.
        hideAllFragment(transaction)
        when (pos) {
            0 -> {
                //首页
                if (homeFragment == null || transaction.show(homeFragment!!) == null) {
                    homeFragment = HomeFragment()
                    transaction.add(R.id.fl_info, homeFragment!!)
                }
            }
            1 -> {
                //行情
                if (marketFragment == null || transaction.show(marketFragment!!) == null) {
                    marketFragment = MarketFragment()
                    transaction.add(R.id.fl_info, marketFragment!!)
                }
            }
            2 -> {
                //发现
                if (findFragment == null || transaction.show(findFragment!!) == null) {
                    findFragment = FindFragment()
                    transaction.add(R.id.fl_info, findFragment!!)
                }
            }
            3 -> {
                //新闻
                if (newsFragment == null || transaction.show(newsFragment!!) == null) {
                    newsFragment = NewsFragment()
                    transaction.add(R.id.fl_info, newsFragment!!)
                }
            }
            4 -> {
                //我的
                if (mineFragment == null || transaction.show(mineFragment!!) == null) {
                    mineFragment = MineFragment()
                    transaction.add(R.id.fl_info, mineFragment!!)
                }
            }
        }
        transaction.commit()
    }

    private fun hideAllFragment(transaction: FragmentTransaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment!!)
        }
        if (marketFragment != null) {
            transaction.hide(marketFragment!!)
        }
        if (findFragment != null) {
            transaction.hide(findFragment!!)
        }
        if (newsFragment != null) {
            transaction.hide(newsFragment!!)
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment!!)
        }
    }

    override fun onBackPressed() {
        // Example: a press at time t shows the hint and stores t; a second press before t + 2000
        // ms exits, while a later one shows the hint again.
        if (System.currentTimeMillis() - lastTime > 2000) {
            showToast("再按一次退出程序")
            lastTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_main
    }

    // Deliberately does not call super, so no instance state is saved
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        // A position outside 0..4 matches no branch in showFragment, so that transaction only
        // hides the current fragments.
        showFragment(event.id)
        // Checking a tab button keeps the bar in step; if the button was not already checked, the
        // group listener also calls showFragment for the same position. Ids 2 and 4 switch the
        // fragment without changing the checked tab.
        when (event.id) {
            0 -> {
                rb_home.isChecked = true
            }
            1 -> {
                rb_market.isChecked = true
            }
            3 -> {
                rb_news.isChecked = true
            }
        }
    }
}
