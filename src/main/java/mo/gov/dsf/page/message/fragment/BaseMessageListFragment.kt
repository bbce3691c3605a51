/*
 * An abstract fragment that lists messages of one type in a RecyclerView inside a
 * SmartRefreshLayout. Subclasses supply the type, the local query and loadData, which the
 * pull-to-refresh listener calls. After loading, a subclass fills messageList and calls
 * refreshContainer to show the list, an empty view or a login prompt. RxBus events keep the list
 * in step: code 2002 marks a matching message read locally (and on the server for PERSONAL), and a
 * MessageEvent whose "type" matches starts a refresh while the fragment is visible.
 */
package mo.gov.dsf.page.message.fragment

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import api.MessageApi
import logging.Logger
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import event.EventMessage
import event.MessageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.request.RequestBody
import mo.gov.dsf.common.api.response.DataResponse
import mo.gov.dsf.common.api.response.EmptyData
import mo.gov.dsf.common.utils.DateUtils
import mo.gov.dsf.common.utils.ViewUtils
import mo.gov.dsf.common.widget.recyclerview.CustomRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.common.widget.refresh.CustomIOSHeader
import mo.gov.dsf.main.fragment.base.LazyFragment
import mo.gov.dsf.page.login.SelectedLoginActivity
import mo.gov.dsf.page.message.activity.MessageDetailActivity
import mo.gov.dsf.page.message.domain.Message
import mo.gov.dsf.page.message.manager.MessageDateManager
import mo.gov.dsf.page.message.manager.MessageDaoManager
import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent
import observer.ApiObserver
import java.util.ArrayList
import java.util.Calendar

abstract class BaseMessageListFragment : LazyFragment(R.layout.fragment_message_list) {

    /**
     * Each lazy view is looked up on first access and then cached for the fragment's lifetime.
     */
    val mRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    /**
     * Stays null until initRecyclerView runs, hence the safe calls elsewhere.
     */
    var adapter: CustomRecyclerAdapter<Message>? = null
    val refreshLayout: SmartRefreshLayout by lazy {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
    }
    val viewStubNoLogin: ViewStub by lazy { findViewById<ViewStub>(R.id.layout_no_login) }
    val viewStubEmptyData: ViewStub by lazy { findViewById<ViewStub>(R.id.layout_empty_data) }

    /**
     * Both stay null until their ViewStub is first inflated; the hide methods do nothing while
     * they are null.
     */
    var layoutLogin: View? = null
    var layoutEmptyData: View? = null

    /**
     * The click listener reads this list by adapter position, so its contents must match what the
     * adapter shows.
     */
    var messageList: MutableList<Message> = ArrayList()

    abstract val messageType: MessageDaoManager.MessageType
    abstract fun loadData()

    abstract fun getLocalMessage(): List<Message>

    /**
     * Selects which of the three views refreshContainer shows.
     */
    enum class ContainType {
        /**
         * 顯示數據
         */
        SHOW_DATA,

        /**
         * 空數據
         */
        EMPTY_DATA,

        /**
         * 請登入
         */
        LOGIN_DATA
    }

    /**
     * A message counts as unread when its readDatetime is null or empty; an empty list returns
     * false.
     */
    private fun hasUnRead(): Boolean {
        for (message in messageList) {
            if (TextUtils.isEmpty(message.readDatetime)) {
                return true
            }
        }
        return false
    }

    private fun hideEmptyData() {
        layoutEmptyData?.visibility = View.GONE
    }

    private fun hideLoginView() {
        layoutLogin?.visibility = View.GONE
    }

    /**
     * Sends the current time and the message id to mailRead on the io scheduler. Success and error
     * are both ignored, so the local read state never depends on this call.
     */
    private fun readMessage(id: String) {
        val messageApi = ApiClient.getInstance().createApi(MessageApi::class.java)
        val body = RequestBody.DateIdBody()
        body.datetime = DateUtils.formatDate(Calendar.getInstance().time, DateUtils.FormatDate2)
        body.id = id
        messageApi.mailRead(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver<DataResponse<EmptyData>>() {
                    override fun onNext(response: DataResponse<EmptyData>) {

                    }

                    override fun onError(e: ExceptionHandle.ApiException) {

                    }
                })
    }

    /**
     * Reacts to a message opened elsewhere: it updates the matching row in storage and on screen,
     * then reports the read to the server for PERSONAL messages only.
     */
    private fun refreshRead(message: Message) {
        Logger.d(LOG_TAG, "設置已讀：$message")
        // The enum name is compared with the message's type string, so a GLOBAL fragment skips a
        // message typed "PERSONAL". A message that already has a readDatetime is also skipped.
        if (messageType.name != message.type || !TextUtils.isEmpty(message.readDatetime)) {
            return
        }
        if (messageList.isNotEmpty()) {
            val size: Int = messageList.size
            for (i in 0 until size) {
                // Rows match by id; only the first match is updated and redrawn.
                if (messageList[i].id == message.id) {
                    MessageDaoManager.getInstance().updateMessageRead(messageList[i])
                    adapter?.notifyItemChanged(i)
                    break
                }
            }
        }
        when (messageType) {
            MessageDaoManager.MessageType.PERSONAL -> {
                readMessage(message.id)
            }
            MessageDaoManager.MessageType.GLOBAL -> {

            }
            else -> {
            }
        }
        // Code 2001 is posted only once no message left in this list is unread.
        if (!hasUnRead()) {
            postRefreshEvent()
        }
    }

    private fun showEmptyData() {
        // A ViewStub can be inflated only once, so the inflated view is kept and reused on later
        // calls.
        if (layoutEmptyData == null) {
            layoutEmptyData = viewStubEmptyData.inflate()
        }
        layoutEmptyData!!.visibility = View.VISIBLE
    }

    private fun showLoginView() {
        if (layoutLogin == null) {
            layoutLogin = viewStubNoLogin.inflate()
            val tvLogin = layoutLogin!!.findViewById<TextView>(R.id.tv_login)
            tvLogin.text = Html.fromHtml(getString(R.string.message_no_login))
            // The link text comes from an HTML string resource; tapping the link opens the login
            // selection screen.
            ViewUtils.setTextLinkClickListener(tvLogin, R.color.blue) { v -> SelectedLoginActivity.start(mActivity) }
        }
        layoutLogin!!.visibility = View.VISIBLE
    }

    override fun bindEvents(rootView: View) {
        super.bindEvents(rootView)
        // Code 2002: a message was opened and should be marked as read
        RxBus.toObservable(EventMessage::class.java).observeOn(AndroidSchedulers.mainThread()).bindUntilDestroyEvent(this).doOnNext { event ->
            val obj = event.data
            if (event.code == 2002 && obj is Message) {
                refreshRead(obj)
            }
        }.subscribe()

        RxBus.toObservable(MessageEvent::class.java).observeOn(AndroidSchedulers.mainThread()).bindUntilDestroyEvent(this).doOnNext { event ->
            if (!isVisible) return@doOnNext
            val params = event.params
            if (params.containsKey("type")) {
                // "personal" refreshes only the PERSONAL fragment and "public" only the GLOBAL
                // one; any other value, or a missing key, is ignored.
                val type = params["type"] as String?
                when (messageType) {
                    MessageDaoManager.MessageType.PERSONAL -> {
                        if (TextUtils.equals(type, "personal")) {
                            refreshData()
                        }
                    }
                    MessageDaoManager.MessageType.GLOBAL -> {
                        if (TextUtils.equals(type, "public")) {
                            refreshData()
                        }
                    }
                }
            }
        }.subscribe()
    }

    /**
     * The last API date is stored per message type and per language string.
     */
    fun getLastApiDate(): String? {
        return MessageDateManager.getInstance().loadApiDate(mActivity, messageType, getString(R.string.lang))
    }

    /**
     * Each read builds a new request holding the last saved API date and the current language.
     */
    val messageRequest: RequestBody.DatetimeRequest
        get() {
            val datetimeRequest = RequestBody.DatetimeRequest()
            datetimeRequest.datetime = getLastApiDate()
            datetimeRequest.lang = getString(R.string.lang)
            return datetimeRequest
        }

    override fun init() {
        initRecyclerView()
    }

    /**
     * The refresh listener is the only place loadData is wired up, so both pull-to-refresh and
     * refreshData end in the subclass's loadData.
     */
    fun initRecyclerView() {
        refreshLayout.setRefreshHeader(CustomIOSHeader(mActivity))
        refreshLayout.setHeaderHeight(60f)
        refreshLayout.setOnRefreshListener { loadData() }
        messageList = ArrayList()
        adapter = object : CustomRecyclerAdapter<Message>(mActivity, R.layout.item_message_list, messageList) {
            override fun convert(holder: RecyclerViewHolder, position: Int, item: Message) {
                val viewRedDot = holder.getView<View>(R.id.view_red_dot)
                // The red dot marks a message whose readDatetime is empty.
                if (TextUtils.isEmpty(item.readDatetime)) {
                    viewRedDot.visibility = View.VISIBLE
                } else {
                    viewRedDot.visibility = View.GONE
                }
                holder.setText(R.id.tv_title, if (TextUtils.isEmpty(item.title)) "" else item.title)
                // publishDatetime is parsed and then reformatted for display; an empty value shows
                // as blank text.
                holder.setText(R.id.tv_time, if (!TextUtils.isEmpty(item.publishDatetime)) DateUtils.formatDefaultDate(DateUtils.parseDate(item.publishDatetime)) else "")
            }
        }
        adapter?.setOnItemClickListener { holder, position ->
            val message = messageList[position]
            // Opens the detail screen with the tapped message and this fragment's type.
            startActivity(MessageDetailActivity.makeIntent(mActivity, message, messageType, true))
        }
        mRecyclerView.addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL))
        mRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        mRecyclerView.adapter = adapter
    }

    // Code 2001: asks listeners to refresh the message state
    fun postRefreshEvent() {
        // The event carries no data; listeners act on the code alone.
        RxBus.post(EventMessage(2001, null))
    }

    fun saveMessageDate(date: String?): Boolean {
        return MessageDateManager.getInstance().saveMessageDate(mActivity, date, messageType, getString(R.string.lang))
    }

    /**
     * autoRefresh shows the refresh header and fires the refresh listener, which calls loadData.
     */
    fun refreshData() {
        refreshLayout.autoRefresh()
    }

    /**
     * In every case exactly one of the list, the empty view and the login prompt is left showing.
     */
    fun refreshContainer(containType: ContainType) {
        when (containType) {
            ContainType.EMPTY_DATA -> {
                showEmptyData()
                hideLoginView()
                mRecyclerView.visibility = View.GONE
                refreshLayout.setEnableRefresh(true)
            }
            ContainType.SHOW_DATA -> {
                hideLoginView()
                hideEmptyData()
                mRecyclerView.visibility = View.VISIBLE
                refreshLayout.setEnableRefresh(true)
                // Only SHOW_DATA redraws the adapter, so messageList must already be filled before
                // this call.
                adapter?.notifyDataSetChanged()
            }
            ContainType.LOGIN_DATA -> {
                showLoginView()
                hideEmptyData()
                // Pull-to-refresh is turned off while the login prompt is showing, so no load runs
                // while the user is logged out.
                refreshLayout.setEnableRefresh(false)
                mRecyclerView.visibility = View.GONE
            }
        }
    }

}
