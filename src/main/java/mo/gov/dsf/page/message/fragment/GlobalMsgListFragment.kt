/*
 * A message list for GLOBAL messages that fetches from the server and then always rebuilds the
 * screen from local storage. loadData first checks the app period, then requests messages newer
 * than the last saved API date, stores any it receives and saves the current date. Success and
 * error both end in refreshLayout, so the screen shows whatever is stored for the current language
 * and the refresh header is always closed.
 */
package mo.gov.dsf.page.message.fragment

import api.ApiClient
import api.MessageApi
import logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.response.DataResponse
import mo.gov.dsf.common.utils.DateUtils
import mo.gov.dsf.page.message.domain.Message
import mo.gov.dsf.page.message.manager.MessageDaoManager
import mo.gov.dsf.page.setting.manager.AppInfoManager
import observer.ApiObserver
import java.util.Date

class GlobalMsgListFragment : BaseMessageListFragment() {

    /**
     * Runs refreshData, which ends in loadData through the refresh listener.
     */
    override fun lazyLoad() {
        refreshData()
    }

    override val messageType: MessageDaoManager.MessageType
        get() = MessageDaoManager.MessageType.GLOBAL

    public override fun loadData() {
        val messageApi = ApiClient.getInstance().createApi(MessageApi::class.java)
        // A false period check throws inside flatMap, which ends the chain with an error instead
        // of calling the message API.
        AppInfoManager.checkAppPeriod(AppInfoManager.GroupType.APP_SRV).flatMap { aBoolean ->
            if (!aBoolean) {
                throw ExceptionHandle.ApiException(Exception("2222"), 2222)
            }
            messageApi.loadMessage(messageRequest).subscribeOn(Schedulers.io())
        }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver<DataResponse<List<Message>>>() {
                    override fun onNext(listDataResponse: DataResponse<List<Message>>) {
                        // The date is saved even when the response holds no messages, so the next
                        // request starts from this time.
                        saveMessageDate(DateUtils.formatDate(Date()))
                        if (listDataResponse.data != null) {
                            // Only a non-empty list is written to storage.
                            if (listDataResponse.data!!.isNotEmpty()) {
                                MessageDaoManager.getInstance().saveMessage(listDataResponse.data, messageType)
                            }
                        }
                        postRefreshEvent()
                        refreshLayout()
                    }

                    override fun onComplete() {

                    }

                    // Cached messages are still shown when the request fails.
                    override fun onError(e: ExceptionHandle.ApiException) {
                        refreshLayout()
                        Logger.e(LOG_TAG, "獲取讯息失败：" + e.code + " " + e.errorCode)
                    }
                })
    }

    /**
     * For example, if storage returns 3 messages, the list is cleared, refilled with those 3 and
     * SHOW_DATA is shown; if it returns none, loadFailure shows the empty view.
     */
    private fun refreshLayout() {
        val messages = getLocalMessage()
        if (messages != null && messages.isNotEmpty()) {
            messageList.clear()
            messageList.addAll(messages)
            adapter!!.notifyDataSetChanged()
            if (messageList.size > 0) {
                refreshContainer(ContainType.SHOW_DATA)
            } else {
                refreshContainer(ContainType.EMPTY_DATA)
            }
        } else {
            loadFailure()
        }
        // This runs on both branches, so the refresh spinner always stops.
        refreshLayout.finishRefresh()
    }

    private fun loadFailure() {
        refreshContainer(ContainType.EMPTY_DATA)
    }

    override fun getLocalMessage(): List<Message> {
        // Reads only the stored messages that match the language string from resources.
        return MessageDaoManager.getInstance().getMessageListByLang(getString(R.string.lang) , messageType)
    }
}
