/*
 * Hosts a two-page message screen: a SmartTabLayout bound to a ViewPager whose
 * FragmentPagerItemAdapter holds the global and the personal message list fragments, built when
 * init runs. It also listens on RxBus for EventMessage on the main thread until the fragment is
 * destroyed, and switches pages by event code. Page switches are posted to the ViewPager so they
 * run after pending layout. They are ignored while the adapter is null or empty.
 */
package mo.gov.dsf.page.message.fragment

import android.view.View

import androidx.viewpager.widget.ViewPager

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import event.EventMessage

import mo.gov.dsf.R
import mo.gov.dsf.main.fragment.common.CommonFragment

import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent

class MessageFragment : CommonFragment(R.layout.fragment_message) {
    val tabLayout by lazy { findViewById<SmartTabLayout>(R.id.tabLayout) }
    val viewpager by lazy { findViewById<ViewPager>(R.id.viewpager) }
    /**
     * Null until initTab runs, so a bus event that arrives earlier changes no page.
     */
    var adapter: FragmentPagerItemAdapter? = null

    /**
     * Page order matters: GlobalMsgListFragment is index 0 and PersonalMsgListFragment is last,
     * and toPublicFragment and toPersonalFragment rely on that.
     */
    private fun getFragmentList(): FragmentPagerItems {
        val pages = FragmentPagerItems.with(mActivity)
        pages.add(getString(R.string.message_tax), GlobalMsgListFragment::class.java)
        pages.add(getString(R.string.message_personal), PersonalMsgListFragment::class.java)
        return pages.create()
    }

    private fun initTab() {
        // Built with childFragmentManager, so this fragment, not the activity, manages the page
        // fragments.
        adapter =
            FragmentPagerItemAdapter(childFragmentManager, getFragmentList())
        viewpager.adapter = adapter
        tabLayout.setViewPager(viewpager)
    }

    override fun bindEvents(rootView: View) {
        super.bindEvents(rootView)
        RxBus.toObservable(EventMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .doOnNext {
                // Code 3001 jumps to the last page and 3000 to the first; any other code is
                // ignored.
                when (it.code) {
                    3001 -> toPersonalFragment()
                    3000 -> toPublicFragment()
                }
            }.subscribe()
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.nav_message)
    }

    override fun init() {
        initTab()
    }

    override fun isRootFragment(): Boolean {
        return true
    }

    private fun toPublicFragment() {
        viewpager.post {
            if (adapter != null && adapter!!.count > 0) {
                viewpager.currentItem = 0
            }
        }
    }

    fun toPersonalFragment() {
        viewpager.post {
            if (adapter != null && adapter!!.count > 0) {
                // Takes the last index: a count of 2 gives item 1, the personal page.
                viewpager.currentItem = adapter!!.count - 1
            }
        }
    }
}
