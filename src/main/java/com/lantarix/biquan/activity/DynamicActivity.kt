/*
 * Shows a user's profile header and their talk list, starting from a User passed in the launching
 * intent and refreshing both through DynamicPresenter. initView renders the passed user and sets
 * up the list, and initData starts the two requests. The presenter answers through setUserInfo,
 * setTalkData or onError. The user field is shared: it feeds the header and is attached to every
 * talk shown, so the talks carry whichever user value is present when the talk list arrives.
 */
package com.lantarix.biquan.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lantarix.biquan.R
import com.lantarix.biquan.adapter.TalkAdapter
import com.lantarix.biquan.base.BaseMvpActivity
import com.lantarix.biquan.mvp.contract.DynamicContract
import com.lantarix.biquan.mvp.presenter.DynamicPresenter
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.entity.User
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.util.GlideUtils

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Collections

class DynamicActivity : BaseMvpActivity<DynamicPresenter>() ,DynamicContract.View{
    /**
     * Null until set from the "user" extra; updateView and the requests in initData read it, and
     * setUserInfo replaces it with the server copy on success.
     */
    private var user : User? = null
    private val adapter = TalkAdapter()
    override fun getLayoutID(): Int {
        return R.layout.activity_dynamic
    }

    override fun initView() {
        setTransparencyBar()
        val bundle = intent.extras
        if (null != bundle){
            user = bundle.getSerializable("user") as User
            updateView()
        }
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(this)
        // Opens TalkDetailActivity with type 1 and the tapped Talk, passed as a Serializable in
        // the Bundle.
        adapter.setOnItemClickListener { _, _, position ->
                val bundle  = Bundle()
                bundle.putInt("type",1)
                bundle.putSerializable("talk",adapter.getItem(position))
                gotoActivity(TalkDetailActivity::class.java,bundle)
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        if (null != user){
            showLoading("加载中")
            // Both requests start together. Only setTalkData and onError call hideLoading, so the
            // indicator stays up until the talk list returns or a request fails.
            mPresenter.getUserInfo(user!!.id)
            mPresenter.getTalkData(user!!.id)
        }
    }

    private fun updateView(){
        GlideUtils.intoHead(this,user!!.head,findViewById<CircleImageView>(R.id.iv_head))
        findViewById<TextView>(R.id.tv_nick_name).text = user!!.nickName
        findViewById<TextView>(R.id.tv_signature).text = user!!.signature
        findViewById<TextView>(R.id.tv_talk_count).text = user!!.talkCount.toString()
        findViewById<TextView>(R.id.tv_fans_count).text = user!!.fansCount.toString()
        findViewById<TextView>(R.id.tv_follow_count).text = user!!.followCount.toString()
    }

    override fun createPresenter(): DynamicPresenter {
        return DynamicPresenter()
    }

    override fun onError(e: ExceptBean) {
        hideLoading()
        showToast("网络出错，请稍后再试")
    }

    override fun setUserInfo(data: BaseBean<User>) {
        // On failure the header keeps showing the user from the intent.
        if (data.isSuccess)
        {
            user = data.data
            updateView()
        }
    }

    override fun setIsFollow(data: BaseBean<Boolean>) {

    }

    override fun setTalkData(data: BaseBean<DataBean<Talk>>) {
        val list =data.data.list
        if (list.isNotEmpty()){
            findViewById<RecyclerView>(R.id.recycler).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_null).visibility = View.GONE
            // The list is reversed in place before display, so the last item returned appears
            // first, and each talk is then given the page's current user.
            Collections.reverse(list)
            for (talk in list){
                talk.user = user
            }
            adapter.setNewData(list)
        }else{
            findViewById<RecyclerView>(R.id.recycler).visibility= View.GONE
            findViewById<TextView>(R.id.tv_null).visibility = View.VISIBLE
        }
        hideLoading()
    }

    override fun followUser(data: BaseBean<*>) {

    }
}
