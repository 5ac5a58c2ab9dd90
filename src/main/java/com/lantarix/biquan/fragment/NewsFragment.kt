/*
 * Shows three news pages in a ViewPager and keeps them in step with a radio-button tab bar, so
 * that tapping a tab and swiping a page each update the other. The page order set in initView
 * fixes the indexes used everywhere else: 0 is CalendarFragment, 1 is WindFragment and 2 is
 * NewsFlashFragment. The head's back icon posts MessageEvent(0) on the default EventBus. onEvent
 * takes a MessageEvent on the main thread and moves the pager and the tab bar to event.pos.
 */
package com.lantarix.biquan.fragment

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.lantarix.biquan.R
import com.lantarix.biquan.base.BaseFragment
import com.lantarix.biquan.fragment.news.CalendarFragment
import com.lantarix.biquan.fragment.news.NewsFlashFragment
import com.lantarix.biquan.fragment.news.WindFragment
import com.scrb.baselib.adapter.MyFragmentAdapter
import com.scrb.baselib.entity.MessageEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewsFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.a_fragment_news
    }

    override fun initData() {}

    override fun initView() {
        // The order of these adds is the index contract that the tab listener, the page listener
        // and onEvent all rely on.
        val fragments= arrayListOf<Fragment>()
        fragments.add(CalendarFragment())
        fragments.add(WindFragment())
        fragments.add(NewsFlashFragment())

        // childFragmentManager is used because the pages are nested inside this fragment.
        val adapter= MyFragmentAdapter(childFragmentManager,fragments)

        val viewpager=requireView().findViewById<ViewPager>(R.id.viewpager)
        viewpager.adapter=adapter

        val rgTab=requireView().findViewById<RadioGroup>(R.id.rg_tab)
        // Maps each tab id to its page index; an id not listed here leaves the page unchanged.
        rgTab.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                when(checkedId){
                    R.id.rb_calendar->{
                        viewpager.currentItem=0
                    }
                    R.id.rb_wind->{
                        viewpager.currentItem=1
                    }
                    R.id.rb_flash->{
                        viewpager.currentItem=2
                    }
                }
            }
        })

        // This is the reverse direction. Checking a button here fires the checked-change listener
        // above, which then sets the pager to the page it already shows.
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            // A position outside 0..2 checks no button.
            override fun onPageSelected(position: Int) {
                when(position){
                    0->{
                        requireView().findViewById<RadioButton>(R.id.rb_calendar).isChecked=true
                    }
                    1->{
                        requireView().findViewById<RadioButton>(R.id.rb_wind).isChecked=true
                    }
                    2->{
                        requireView().findViewById<RadioButton>(R.id.rb_flash).isChecked=true
                    }
                }
            }
        })

        requireView().findViewById<TextView>(R.id.tv_title_head).text="资讯"

        requireView().findViewById<ImageView>(R.id.iv_back_head).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Sends page index 0 to every subscriber of MessageEvent that is registered on the
                // default bus.
                EventBus.getDefault().post(MessageEvent(0))
            }
        })
    }

    /**
     * Moves the pager first and then checks the matching tab. The check runs the tab listener
     * again with the same index, so the page does not change a second time. A pos outside 0..2
     * checks no button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent){
        val viewpager=requireView().findViewById<ViewPager>(R.id.viewpager)
        viewpager.currentItem=event.pos
        when(event.pos){
            0->{
                requireView().findViewById<RadioButton>(R.id.rb_calendar).isChecked=true
            }
            1->{
                requireView().findViewById<RadioButton>(R.id.rb_wind).isChecked=true
            }
            2->{
                requireView().findViewById<RadioButton>(R.id.rb_flash).isChecked=true
            }
        }
    }
}
