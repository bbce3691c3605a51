/*
 * Shows the logged-in user's personal messages from a local store keyed by language, username and
 * the PERSONAL type. lazyLoad and bus events choose a container state (login prompt, empty or
 * data) and start the pull-to-refresh. loadData first checks the app service period, then fetches
 * messages on the io scheduler. onNext saves the results locally, and both onComplete and onError
 * rebuild the list from the store through refreshLayout, so the list on screen comes from the
 * store, not from the raw response. A logged-out user gets the login container and no request is
 * made.
 */
package mo.gov.dsf.page.message.fragment

import android.text.TextUtils
import android.view.View

import logging.Logger

import com.google.gson.Gson

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import event.EventMessage

import java.util.Date

import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.response.DataResponse
import mo.gov.dsf.common.utils.DateUtils
import mo.gov.dsf.page.message.domain.Message
import mo.gov.dsf.page.message.manager.MessageDaoManager
import mo.gov.dsf.page.setting.manager.AppInfoManager
import mo.gov.dsf.R

import app.account.UserSession

import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent

import api.ApiClient
import api.MessageApi

import observer.ApiObserver

/**
 *@Description 个人消息列表
 **/
class PersonalMsgListFragment : BaseMessageListFragment() {


    override fun bindEvents(rootView: View) {
        super.bindEvents(rootView)
        RxBus.toObservable(EventMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .doOnNext {
                onEvent(it)
            }
            .subscribe()

    }

    /**
     * Code 1000 reloads only while the fragment is visible, by switching to the data container and
     * starting a refresh. Codes 401 and 1001 show the login prompt whether or not it is visible.
     */
    private fun onEvent(event: EventMessage) {
        when (event.code) {
            1000 -> {
                if (isVisible) {
                    refreshContainer(ContainType.SHOW_DATA)
                    refreshLayout.autoRefresh()
                }
            }
            401, 1001 -> refreshContainer(ContainType.LOGIN_DATA)
        }
    }

    override fun lazyLoad() {
        if (UserSession.instance.isLogin()) {
            refreshLayout.setEnableRefresh(true)
            refreshContainer(ContainType.EMPTY_DATA)
            // autoRefresh returns whether a refresh was started; the result is only logged.
            val autoRefresh = refreshLayout.autoRefresh()
            Logger.d(LOG_TAG, "刷新成功：$autoRefresh")
        } else
            refreshContainer(ContainType.LOGIN_DATA)
    }


    /**
     * Returns an empty list when logged out or when the profile username is empty, because the
     * store lookup is keyed by username.
     */
    override fun getLocalMessage(): List<Message> =
        if (UserSession.instance.isLogin() && !TextUtils.isEmpty(UserSession.instance.profile.username))
            MessageDaoManager.getInstance()
                .getMessageListByLang(
                    getString(R.string.lang),
                    UserSession.instance.profile.username,
                    messageType
                )
        else
            mutableListOf()

    override val messageType = MessageDaoManager.MessageType.PERSONAL

    override fun loadData() {
        if (UserSession.instance.isLogin()) {
            val api = ApiClient.getInstance().createApi(MessageApi::class.java)
            // checkAppPeriod emits a Boolean. False aborts the chain by throwing an ApiException
            // with code 2222, which reaches onError. True continues with the personal message
            // request, subscribed on the io scheduler.
            AppInfoManager.checkAppPeriod(AppInfoManager.GroupType.APP_SRV).flatMap {
                if (!it)
                    throw ExceptionHandle.ApiException(java.lang.Exception("2222"), 2222)
                api.loadPersonalMessage(messageRequest).subscribeOn(Schedulers.io())

            }.observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                ApiObserver<DataResponse<MutableList<Message>?>>() {
                // On failure the list is still rebuilt from local messages, so messages saved
                // earlier stay visible.
                override fun onError(e: ExceptionHandle.ApiException) {
                    refreshLayout()
                }

                override fun onComplete() {
                    super.onComplete()
                    refreshLayout()
                }

                override fun onNext(t: DataResponse<MutableList<Message>?>) {
                    // Records the current time, formatted by DateUtils, before the results are
                    // stored.
                    saveMessageDate(DateUtils.formatDate(Date()))
                    t.data.let {
                        // Saves only non-empty results, and only if the user is still logged in
                        // when the response arrives, so an empty response leaves the stored
                        // messages untouched.
                        if (it != null && it.isNotEmpty() && UserSession.instance.isLogin()) {
                            MessageDaoManager.getInstance()
                                .savePersonalMessage(
                                    t.data,
                                    messageType,
                                    UserSession.instance.profile.username
                                )
                        }
                    }
                    postRefreshEvent()
                }
            })
        } else {
            refreshContainer(ContainType.LOGIN_DATA)
        }
    }

    /**
     * Replaces the contents of messageList in place and notifies the adapter; an empty store goes
     * to loadFailure instead. finishRefresh runs in either case to stop the refresh indicator.
     */
    private fun refreshLayout() {
        val list = getLocalMessage()
        Logger.d(LOG_TAG, Gson().toJson(list))
        if (list.isNotEmpty()) {
            messageList.clear()
            messageList.addAll(list)
            adapter?.notifyDataSetChanged()
            if (messageList.size > 0) {
                refreshContainer(ContainType.SHOW_DATA)
            } else {
                refreshContainer(ContainType.EMPTY_DATA)
            }
        } else {
            loadFailure()
        }
        refreshLayout.finishRefresh()
    }

    /**
     * Separates having no messages from being logged out: a logout during the request ends on the
     * login prompt rather than the empty view.
     */
    private fun loadFailure() {
        if (UserSession.instance.isLogin()) {
            refreshContainer(ContainType.EMPTY_DATA)
        } else {
            refreshContainer(ContainType.LOGIN_DATA)
        }
    }

}
