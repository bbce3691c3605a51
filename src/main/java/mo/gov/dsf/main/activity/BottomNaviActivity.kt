package mo.gov.dsf.main.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.google.android.material.bottomnavigation.BottomNavigationView

import event.EventMessage

import mo.gov.dsf.R
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.main.fragment.common.CommonNavFragment
import mo.gov.dsf.page.message.fragment.MessageNavFragment
import mo.gov.dsf.page.message.manager.MessageDaoManager
import mo.gov.dsf.page.service.HomeNavFragment
import mo.gov.dsf.page.setting.fragment.MineNavFragment
import mo.gov.dsf.page.tax_payment.fragment.PaymentNavFragment

import support.utils.commontools.bus.RxBus

/**
 * The four bottom tabs (menu main_nav): home, messages, payment and mine. Each tab is a
 * CommonNavFragment kept in the container and shown or hidden on selection. The to… methods
 * select a tab and post the event that the tab's root page listens to.
 */
abstract class BottomNaviActivity : CustomActivity() {

    companion object {
        private const val TAB_TAG = "bottom_tab_"
        private const val KEY_TAB_INDEX = "bottom_tab_index"

        /**
         * A tab shown for the first time creates its pages after the selection, so its event is
         * posted once they exist.
         */
        private const val TAB_EVENT_DELAY = 300L

        private const val TAB_HOME = 0
        private const val TAB_MESSAGE = 1
        private const val TAB_PAYMENT = 2
        private const val TAB_MINE = 3
    }

    val mBottomNavigationView: BottomNavigationView by lazy {
        findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
    }

    private val tabItemIds = intArrayOf(
        R.id.navigation_home,
        R.id.navigation_message,
        R.id.navigation_payment,
        R.id.navigation_mine
    )

    private var currentTab = -1

    private var savedTab = TAB_HOME

    override fun setContentView() {
        setContentView(R.layout.activity_main)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            savedTab = savedInstanceState.getInt(KEY_TAB_INDEX, TAB_HOME)
        }
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        super.initViews()
        mBottomNavigationView.setOnItemSelectedListener { item ->
            val index = tabItemIds.indexOf(item.itemId)
            if (index >= 0) {
                showTab(index)
            }
            index >= 0
        }
        mBottomNavigationView.selectedItemId = tabItemIds[savedTab]
        // The listener is not called when the saved tab is the menu's checked item already.
        showTab(savedTab)
        updateRedDotView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB_INDEX, if (currentTab >= 0) currentTab else TAB_HOME)
    }

    private fun createTab(index: Int): Fragment = when (index) {
        TAB_MESSAGE -> MessageNavFragment()
        TAB_PAYMENT -> PaymentNavFragment()
        TAB_MINE -> MineNavFragment()
        else -> HomeNavFragment()
    }

    private fun showTab(index: Int) {
        if (index == currentTab) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        for (i in tabItemIds.indices) {
            val fragment = fm.findFragmentByTag(TAB_TAG + i)
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.main_fragment_container, createTab(i), TAB_TAG + i)
                } else {
                    transaction.show(fragment)
                }
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        transaction.commitNowAllowingStateLoss()
        currentTab = index
    }

    private fun currentNavFragment(): CommonNavFragment? =
        supportFragmentManager.findFragmentByTag(TAB_TAG + currentTab) as? CommonNavFragment

    private fun selectTab(index: Int, eventCode: Int? = null) {
        val created = supportFragmentManager.findFragmentByTag(TAB_TAG + index) != null
        mBottomNavigationView.selectedItemId = tabItemIds[index]
        if (eventCode != null) {
            runOnHandler({ RxBus.post(EventMessage(eventCode)) }, if (created) 0L else TAB_EVENT_DELAY)
        }
    }

    fun toSearchSimple() = selectTab(TAB_HOME, 3006)

    fun toTaxReport() = selectTab(TAB_HOME, 3010)

    fun toTaxCert() = selectTab(TAB_HOME, 3011)

    fun toTaxCalculation() = selectTab(TAB_HOME, 3008)

    fun toTaxPay() = selectTab(TAB_PAYMENT)

    fun toPayment() = selectTab(TAB_PAYMENT)

    fun toPublicMessage() = selectTab(TAB_MESSAGE, 3000)

    fun toPersonalMessage() = selectTab(TAB_MESSAGE, 3001)

    /**
     * Gives the back press to the current tab: true when it went back inside that tab.
     */
    fun pressedFragment(): Boolean = currentNavFragment()?.onBackPressed() ?: false

    /**
     * Shows a dot on the message tab while there are unread messages.
     */
    fun updateRedDotView() {
        val number = MessageDaoManager.getInstance().getUnreadNumber(getString(R.string.lang))
        if (number > 0) {
            mBottomNavigationView.getOrCreateBadge(R.id.navigation_message).setVisible(true)
        } else {
            mBottomNavigationView.removeBadge(R.id.navigation_message)
        }
    }

    override fun onEvent(event: EventMessage) {
        super.onEvent(event)
        when (event.code) {
            // The login menu's personal-message item
            3003 -> toPersonalMessage()
        }
    }
}
