/*
 * Hosts a web page in an AgentWeb view that fills the web_view container, loading the "url" string
 * from the launching intent's extras. Key presses go to AgentWeb first and only then to the
 * double-back exit logic. The activity's pause, resume and destroy callbacks are passed to
 * AgentWeb's web lifecycle before the framework's own handling.
 */
package com.lantarix.biquan.activity

import android.view.KeyEvent
import android.widget.LinearLayout

import com.lantarix.biquan.R
import com.lantarix.biquan.base.BaseActivity
import com.just.agentweb.AgentWeb

class AgentWebActivity : BaseActivity() {
    private lateinit var agentWeb : AgentWeb
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 means
     * the first press always shows the hint.
     */
    private var lastTime: Long = 0
    override fun getLayoutID(): Int {
        return R.layout.activity_agent_web
    }

    override fun initView() {
        setBarTextColorIsDark(true)
        val bundle =intent.extras
        if (null != bundle){
            val url =bundle.getString("url")
            agentWeb =  AgentWeb.with(this)
                    .setAgentWebParent(findViewById<LinearLayout>(R.id.web_view), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .createAgentWeb()
                    .ready()
                    .go(url)
        }
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true
        }
        // Back must be pressed twice within 2 seconds to exit
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            // Example: the hint shows at t=10000 and the next press at 11500 gives 1500, which is
            // not over 2000, so the screen finishes; a press at 12500 would show the hint again
            // and restart the window.
            if ((System.currentTimeMillis() - lastTime) > 2000) {
                showToast("再按一次退出")
                lastTime = System.currentTimeMillis()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    override fun onPause() {
        agentWeb.webLifeCycle.onPause()
        super.onPause()
    }
    override fun onResume() {
        agentWeb.webLifeCycle.onResume()
        super.onResume()
    }
    override fun onDestroy() {
        agentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }
}
