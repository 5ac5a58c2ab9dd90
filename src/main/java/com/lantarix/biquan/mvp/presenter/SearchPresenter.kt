/*
 * Fetches a fixed batch of talks through SearchModel and narrows it on the device by the search
 * text, since the content is never sent with the request. getTalkData passes the response list to
 * filterList and gives the result to the view; failures go to onError.
 */
package com.lantarix.biquan.mvp.presenter

import com.lantarix.biquan.base.BasePresenter
import com.lantarix.biquan.mvp.contract.SearchContract
import com.lantarix.biquan.mvp.model.SearchModel
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe

class SearchPresenter : BasePresenter<SearchContract.View>() ,SearchContract.Presenter{
    private val mModel = SearchModel()

    override fun getTalkData(content: String) {
        if (isViewAttached){
            // Every search uses the same fixed arguments, so results can only come from this one
            // batch.
            mModel.getTalkData("CXXNews",1,10)
                    .`as`(mView!!.bindAutoDispose())
                    .subscribe(object : RequestSubscribe<BaseBean<DataBean<Talk>>>() {
                        override fun onRequestSuccess(response: BaseBean<DataBean<Talk>>) {
                            mView?.setTalkData(filterList(response.data.list,content))
                        }

                        override fun onRequestError(e: ExceptBean) {
                            mView?.onError(e)
                        }
                    })
        }

    }

    // Keeps talks whose content or author nickname contains the search text,
    // padded with the first talks of the list up to 8 items.
    private fun filterList(oldList: List<Talk>, searchStr: String): List<Talk> {
        val list =  ArrayList<Talk>()
        if (oldList.isEmpty()){
            return list
        }else{
            for (talk in oldList){
                if (talk.content.contains(searchStr) || talk.user.nickName.contains(searchStr)){
                    list.add(talk)
                }
            }
            // Padding takes talks from the start of the list whether or not they match, and
            // distinct(), using Talk's equality, then drops repeats. With 10 talks where indices
            // 2, 5 and 7 match, the first 5 are appended and index 2 repeats, leaving 7 items. An
            // empty search text matches every talk.
            if (list.size<8){
                val listAppend =  ArrayList<Talk>()
                for (index in 0 until minOf(8-list.size, oldList.size)){
                    listAppend.add(oldList[index])
                }
                list.addAll(listAppend)
            }
            return list.distinct()
        }
    }


}
