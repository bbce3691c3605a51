/*
 * Shows the logged-in user's personal messages by fetching them from the server, storing them
 * locally and then drawing the list from the local store. fetchMessages checks the login and
 * shouldSkipRequest, then calls getPersonalMessages. A response records the sync time and saves
 * non-empty results under the username. Completion and errors both end in reloadLocal, which
 * refills the shared messages list from getLocalMessages and picks the content state. handleEvent
 * is subscribed to the bus in onViewCreated until the fragment is destroyed. Whenever no user is
 * logged in, the content state is LOGIN_DATA.
 */
package mo.gov.dsf.message.fragment;

import android.text.TextUtils;
import android.view.View;

import com.trello.rxlifecycle3.android.FragmentEvent;

import f.k.d.e_2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.core.common.api.ApiClient;
import app.core.common.api.ApiService;
import app.core.common.api.observer.ApiObserver;
import app.core.common.event.bus.RxBus;
import app.core.common.event.model.BusEvent;
import app.core.common.log.Logger;
import app.core.common.user.manager.UserManager;
import app.core.common.util.DateUtils;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.message.domain.Message;
import mo.gov.dsf.message.manager.MessageDaoManager;

public class PersonalMsgListFragment extends BaseMessageListFragment {

    /**
     * The same type is used as the filter in getLocalMessages and as the tag written by
     * saveUserMessages, so stored rows and read rows agree.
     */
    @Override
    public MessageDaoManager.MessageType getMessageType() {
        return MessageDaoManager.MessageType.PERSONAL;
    }

    @Override
    public void fetchMessages() {
        // With no login there is no username to key the request or the stored rows, so the login
        // prompt is shown and nothing is requested.
        if (!UserManager.getInstance().isLogin()) {
            setContentState(ContainType.LOGIN_DATA);
            return;
        }

        // When a request is skipped, no network call is made. The same refreshLayout.t() call that
        // ends reloadLocal is posted after 500 ms instead.
        if (shouldSkipRequest()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.t();
                }
            }, 500);
            return;
        }

        ApiService service = ApiClient.getInstance().create(ApiService.class);
        // The request runs on the io scheduler and is disposed when the fragment is destroyed. It
        // goes through the shared response transformer and delivers on the main thread, so the
        // callbacks may touch views.
        service.getPersonalMessages(buildMessageRequest())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<List<Message>>>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException ex) {
                        // A failed request falls back to the rows already stored, so cached
                        // messages still appear.
                        reloadLocal();
                    }

                    @Override
                    public void onNext(DataResponse<List<Message>> res) {
                        // The sync time is recorded for every response, including one with no
                        // data.
                        saveSyncTime(DateUtils.formatDate(new Date()));
                        // Login is checked again because it may have changed while the request was
                        // running. getUser() is only dereferenced once isLogin() is true, and rows
                        // are saved under that username.
                        if (res.data != null && !res.data.isEmpty() && UserManager.getInstance().isLogin()) {
                            MessageDaoManager.getInstance().saveUserMessages(res.data, getMessageType(), UserManager.getInstance().getUser().username);
                        }
                        // Only the bus event is posted here; the visible list is refilled by
                        // reloadLocal in onComplete.
                        postListChangedEvent();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs after onNext has saved, so the reload includes the rows just
                        // stored.
                        reloadLocal();
                    }
                });
    }

    public List<Message> getLocalMessages() {
        // Both a login and a non-empty username are needed. Otherwise an empty list is returned,
        // which reloadLocal turns into the login or empty state. The query is also filtered by the
        // current R.string.lang value.
        if (UserManager.getInstance().isLogin() && !TextUtils.isEmpty(UserManager.getInstance().getUser().username)) {
            return MessageDaoManager.getInstance().queryMessages(getString(R.string.lang), UserManager.getInstance().getUser().username, getMessageType());
        }
        return new ArrayList<>();
    }


    @Override
    public void onRefresh() {
        // When logged in, the state is set to EMPTY_DATA before refreshLayout.o() is called, and
        // its boolean result is only logged.
        if (UserManager.getInstance().isLogin()) {
            refreshLayout.d(true);
            setContentState(ContainType.EMPTY_DATA);
            boolean success = refreshLayout.o();
            Logger.debug(tag, "刷新成功：" + success);
        } else {
            setContentState(ContainType.LOGIN_DATA);
        }
    }

    /**
     * Used by reloadLocal when the store has nothing to show: the empty view for a logged-in user,
     * otherwise the login prompt.
     */
    public final void updateEmptyState() {
        if (UserManager.getInstance().isLogin()) {
            setContentState(ContainType.EMPTY_DATA);
        } else {
            setContentState(ContainType.LOGIN_DATA);
        }
    }

    public final void handleEvent(BusEvent event) {
        switch (event.getCode()) {
            case 1000:
                // Code 1000 has no effect until the loaded flag is set.
                if (loaded) {
                    setContentState(ContainType.SHOW_DATA);
                    refreshLayout.o();
                }
                break;
            // codes 401 and 1001 switch to the login prompt
            case 401:
            case 1001:
                setContentState(ContainType.LOGIN_DATA);
                break;
        }
    }

    /**
     * Refills messages in place with clear and addAll, because the adapter holds that same list
     * and notifyDataSetChanged then shows the new rows. On a null or empty result the current
     * contents of messages are kept and only the content state changes.
     */
    public final void reloadLocal() {
        List<Message> localMessages = getLocalMessages();
        Logger.debug(tag, new e_2().r(localMessages));
        if (localMessages != null && !localMessages.isEmpty()) {
            messages.clear();
            messages.addAll(localMessages);
            adapter.notifyDataSetChanged();
            if (messages.size() > 0) {
                setContentState(ContainType.SHOW_DATA);
            } else {
                setContentState(ContainType.EMPTY_DATA);
            }
        } else {
            updateEmptyState();
        }
        // Runs on every path, whether or not rows were found.
        refreshLayout.t();
    }


    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Listens to every BusEvent until the fragment is destroyed. Because observeOn comes
        // before doOnNext, handleEvent runs on the main thread and may change views.
        RxBus.getInstance()
                .toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnNext(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent event) throws Exception {
                        handleEvent(event);
                    }
                })
                .subscribe();
    }
}
