/*
 * Loads the global message tab. fetchMessages skips the network when isRecentlySynced returns
 * true, and otherwise requests global messages using the last sync time and language. A successful
 * response saves the current time as the new sync time, stores any returned messages through
 * MessageDaoManager and posts the list-changed event. On completion or on an API error the list is
 * reloaded from the local store, so the screen shows stored messages rather than the raw response.
 */
package mo.gov.dsf.message.fragment;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import app.common.core.api.ApiClient;
import app.common.core.api.ApiService;
import app.common.core.api.observer.ApiObserver;
import app.common.core.log.Logger;
import app.common.core.util.DateUtils;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.message.domain.Message;
import mo.gov.dsf.message.manager.MessageDaoManager;

public class GlobalMsgListFragment extends BaseMessageListFragment {

    @Override
    public MessageDaoManager.MessageType getMessageType() {
        return MessageDaoManager.MessageType.GLOBAL;
    }

    @Override
    public void fetchMessages() {
        // The skip path leaves the list as it is and only calls refreshLayout.t after 500 ms.
        if (isRecentlySynced()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.t();
                }
            }, 500L);
            return;
        }

        ApiClient.getInstance()
                .create(ApiService.class)
                .getGlobalMessages(buildMessageRequest())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<List<Message>>>() {
                    @Override
                    public void onNext(DataResponse<List<Message>> response) {
                        // Save sync time to cache;
                        saveSyncTime(DateUtils.formatDateTime(new Date()));

                        // A null or empty response still advances the sync time and posts the
                        // event; only the save is skipped.
                        if (response.data != null && !response.data.isEmpty()) {
                            // save message response data;
                            MessageDaoManager.getInstance().saveMessages(response.data, getMessageType());
                        }

                        postListChangedEvent();
                    }

                    @Override
                    public void onApiError(ExceptionHandle.ApiException error) {
                        loadLocalMessages();

                        Logger.error(logTag, error.code + "" + error.errorCode);
                    }

                    @Override
                    public void onComplete() {
                        loadLocalMessages();
                    }
                });
    }

    public List<Message> queryLocalMessages() {
        return MessageDaoManager.getInstance().queryMessagesByLang(getString(R.string.lang), getMessageType());
    }

    /**
     * The local variable shadows the field; the field's list is cleared and refilled in place
     * because the adapter holds that same instance.
     */
    public final void loadLocalMessages() {
        List<Message> messages = queryLocalMessages();

        if (messages == null || messages.isEmpty()) {
            showEmptyContent();
        } else {
            this.messages.clear();
            this.messages.addAll(messages);
            adapter.notifyDataSetChanged();
            if (this.messages.size() > 0) {
                setContentState(ContainType.SHOW_DATA);
            } else {
                setContentState(ContainType.EMPTY_DATA);
            }
        }

        // Runs on both the empty and the filled path.
        refreshLayout.t();
    }

    public final void showEmptyContent() {
        setContentState(ContainType.EMPTY_DATA);
    }

    /**
     * Uses the same refresh call as stopRefreshing.
     */
    @Override
    public void finishRefresh() {
        refreshLayout.o();
    }
}
