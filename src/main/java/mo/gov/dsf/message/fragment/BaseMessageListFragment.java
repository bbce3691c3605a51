/*
 * Shared base for the message list tabs, where each subclass names its message type and supplies
 * fetchMessages. The base wires a pull-to-refresh header that calls fetchMessages, a RecyclerView
 * over the messages list, and two RxBus subscriptions kept until the fragment is destroyed. A
 * BusEvent with code 2002 carrying a Message marks a matching unread message read locally and, for
 * the personal type, on the server. A MessageEvent from the push service stops the refresh when
 * its type matches this tab. setContentState switches between the list, a lazily inflated empty
 * view and a lazily inflated login prompt, and sync times are stored per message type and language
 * through MessageCache.
 */
package mo.gov.dsf.message.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.android.FragmentEvent;

import f.w.a.b.e.j_2;
import f.w.a.b.i.d_2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.common.core.api.ApiClient;
import app.common.core.api.ApiService;
import app.common.core.api.observer.ApiObserver;
import app.common.core.bus.event.BusEvent;
import app.common.core.bus.event.MessageEvent;
import app.common.core.bus.rx.RxBus;
import app.common.core.log.Logger;
import app.common.core.storage.message.MessageCache;
import app.common.core.ui.adapter.AdapterViewHolder;
import app.common.core.ui.adapter.RecyclerAdapter;
import app.common.core.util.DateUtils;
import app.common.core.util.ViewUtils;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.api.response.EmptyData;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.fragment.base.LazyFragment;
import mo.gov.dsf.message.activity.MessageDetailActivity;
import mo.gov.dsf.message.domain.Message;
import mo.gov.dsf.message.manager.MessageDaoManager;
import mo.gov.dsf.user.login.SelectedLoginActivity;
import mo.gov.dsf.widget.refresh.CustomIOSHeader;

public abstract class BaseMessageListFragment extends LazyFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.layout_no_login)
    public ViewStub viewStubNoLogin;

    @BindView(R.id.layout_empty_data)
    public ViewStub viewStubEmptyData;

    /**
     * Built in setupRecyclerView over the very list object held in messages, so any code that
     * changes messages must notify this adapter.
     */
    public RecyclerAdapter<Message> adapter;

    /**
     * Null until setupRecyclerView runs; GlobalMsgListFragment replaces its contents in place
     * rather than reassigning it, so the adapter keeps seeing the current data.
     */
    public List<Message> messages;

    /**
     * Inflated from viewStubEmptyData on the first showEmptyView call; stays null before that,
     * which hideEmptyView tolerates.
     */
    public View emptyView;

    /**
     * Inflated from viewStubNoLogin on the first showLoginView call, when the login link is also
     * attached.
     */
    public View loginView;

    public BaseMessageListFragment() {
        super(R.layout.fragment_message_list);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        // Both subscriptions observe on the main thread because their handlers touch views and the
        // adapter.
        RxBus.getInstance().toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnNext(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent event) throws Exception {
                        // 2002: a message was handled elsewhere
                        if (event.getCode() == 2002 && event.getData() != null && event.getData() instanceof Message) {
                            // handing message
                            handleIncomingMessage((Message) event.getData());
                        }
                    }
                })
                .subscribe();

        // observing event that sends from fcm
        RxBus.getInstance().toObservable(MessageEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnNext(new Consumer<MessageEvent>() {
                    @Override
                    public void accept(MessageEvent event) throws Exception {
                        // Push events are ignored until isLoaded is true.
                        if (!isLoaded) {
                            return;
                        }

                        Map<String, Object> data = event.data;
                        if (data != null && data.containsKey("type")) {
                            String role = (String) data.get("type");

                            // A pushed type of "personal" ends the refresh only in the PERSONAL
                            // tab and "public" only in the GLOBAL tab; any other value, or any
                            // other message type, falls through with no effect.
                            switch (getMessageType()) {
                                case PERSONAL:
                                    if ("personal".equals(role)) {
                                        stopRefreshing();
                                    }
                                    break;

                                case GLOBAL:
                                    if ("public".equals(role)) {
                                        stopRefreshing();
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }
                    }
                })
                .subscribe();
    }

    /**
     * Called from the pull-to-refresh listener set in setupRecyclerView; an implementation must
     * end the refresh itself, as GlobalMsgListFragment does through loadLocalMessages.
     */
    public abstract void fetchMessages();

    @Override
    public void initView() {
        setupRecyclerView();
    }

    public abstract MessageDaoManager.MessageType getMessageType();

    /**
     * The value is keyed by message type and by the lang string resource, so switching language
     * reads a separate sync time.
     */
    public String getMessageKey() {
        // get last sync datetime of this message type;
        return MessageCache.getInstance().getSyncTime(activity, getMessageType(), getString(R.string.lang));
    }

    /**
     * The request carries the last saved sync time from getMessageKey and the current language;
     * the datetime is also logged for tracing.
     */
    public RequestBody.GMsg buildMessageRequest() {
        RequestBody.GMsg request = new RequestBody.GMsg();
        request.datetime = getMessageKey();
        request.lang = getString(R.string.lang);
        Logger.debug(logTag, request.datetime);
        return request;
    }

    public final boolean hasUnreadMessages() {
        // Before initView the list does not exist yet, which counts as nothing unread.
        if (messages == null) {
            return false;
        }
        // Returns true at the first message whose readDatetime is null or empty; a list with no
        // such message, including an empty list, gives false.
        for (Message message : messages) {
            if (TextUtils.isEmpty(message.readDatetime)) {
                return true;
            }
        }
        return false;
    }

    public final void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public final void hideLoginView() {
        if (loginView != null) {
            loginView.setVisibility(View.GONE);
        }
    }

    public void setupRecyclerView() {

        // init refresh layout
        refreshLayout.I(new CustomIOSHeader(activity));
        refreshLayout.D(60.0F);
        // This listener's callback is the only place in this class that triggers fetchMessages.
        refreshLayout.F(new d_2() {

            @Override
            public void d(@NonNull j_2 refreshlayout) {
                fetchMessages();
            }
        });

        // The list is created here, so any use of messages before initView sees null.
        messages = new ArrayList<>();
        adapter = new RecyclerAdapter<Message>(activity, R.layout.item_message_list, messages) {
            @Override
            public void convert(AdapterViewHolder holder, int position, Message message) {
                View viewRedDot = holder.getView(R.id.view_red_dot);
                // An unset readDatetime means unread and shows the red dot, while any value hides
                // it; both branches set the visibility, so recycled rows never keep a stale dot.
                if (TextUtils.isEmpty(message.readDatetime)) {
                    viewRedDot.setVisibility(View.VISIBLE);
                } else {
                    viewRedDot.setVisibility(View.GONE);
                }

                holder.setText(R.id.tv_title, TextUtils.isEmpty(message.title) ? "" : message.title);
                // A missing publish time shows an empty string instead of being parsed.
                holder.setText(R.id.tv_time, !TextUtils.isEmpty(message.publishDatetime) ? DateUtils.formatDisplayTime(DateUtils.parse(message.publishDatetime)) : "");
            }
        };

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterViewHolder holder, int position) {
                // The clicked position indexes the same list the adapter displays.
                final Message message = messages.get(position);
                startActivity(MessageDetailActivity.newIntent(activity, message, getMessageType(), true));
            }
        });

        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Posted with no data after a successful global fetch and when handleIncomingMessage finds no
     * unread message left.
     */
    public void postListChangedEvent() {
        // 2001: the message list changed
        RxBus.getInstance().post(new BusEvent<Void>(2001, null));
    }

    /**
     * The read time sent is the current device time in DateUtils.DATE_TIME_FORMAT; the request is
     * dropped at DESTROY and both callbacks ignore the outcome.
     */
    public final void markMessageAsRead(String msgId) {
        ApiService apiAction = ApiClient.getInstance().create(ApiService.class);
        RequestBody.MsgStatus requestBody = new RequestBody.MsgStatus();
        requestBody.datetime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.DATE_TIME_FORMAT);
        requestBody.id = msgId;
        apiAction.updateMessageStatus(requestBody)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<EmptyData>>() {
                    @Override
                    public void onNext(DataResponse<EmptyData> emptyDataDataResponse) {

                    }

                    @Override
                    public void onApiError(ExceptionHandle.ApiException e) {

                    }
                });
    }

    /**
     * States passed to setContentState, each choosing which of the list, empty view and login
     * prompt is visible.
     */
    public enum ContainType {
        SHOW_DATA,
        EMPTY_DATA,
        LOGIN_DATA;

        ContainType() {
        }
    }

    /**
     * Each case shows one view and hides the other two. Only LOGIN_DATA passes false to
     * refreshLayout.d, and only SHOW_DATA notifies the adapter. A null type throws
     * NullPointerException at the switch.
     */
    public void setContentState(ContainType type) {
        switch (type) {
            case EMPTY_DATA:
                showEmptyView();
                hideLoginView();
                mRecyclerView.setVisibility(View.GONE);
                refreshLayout.d(true);
                break;

            case SHOW_DATA:
                hideLoginView();
                hideEmptyView();
                mRecyclerView.setVisibility(View.VISIBLE);
                refreshLayout.d(true);
                adapter.notifyDataSetChanged();
                break;

            case LOGIN_DATA:
                showLoginView();
                hideEmptyView();
                refreshLayout.d(false);
                mRecyclerView.setVisibility(View.GONE);
                break;
        }
    }

    public void stopRefreshing() {
        refreshLayout.o();
    }

    /**
     * Acts only when the message's type equals this tab's enum name and the message is unread. For
     * example, a GLOBAL tab returns at once for a message whose type is "PERSONAL", and any
     * message that has a readDatetime is skipped.
     */
    public final void handleIncomingMessage(Message msg) {
        Logger.debug(logTag, "" + msg.toString());
        String currentRole = getMessageType().name();
        // check if match this role
        if (!currentRole.equals(msg.type)) {
            return;
        }

        // if this message is unread, dispatch to list adjust unread dot.
        if (TextUtils.isEmpty(msg.readDatetime)) {
            // Only the first list entry with the same id is marked and redrawn; if none matches,
            // the list is left alone but the steps below still run.
            if (messages != null && !messages.isEmpty()) {
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).id.equals(msg.id)) {
                        // mark the stored message and refresh its unread dot
                        MessageDaoManager.getInstance().markAsRead(messages.get(i));
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }

            // Only PERSONAL messages report the read status to the server; GLOBAL ones are marked
            // locally only.
            switch (getMessageType()) {
                case PERSONAL:
                    markMessageAsRead(msg.id);
                    break;
            }

            // no unread message left: post the list changed event
            if (!hasUnreadMessages()) {
                postListChangedEvent();
            }
        }
    }

    /**
     * Stores the given string as the sync time for this message type and language, the value
     * getMessageKey later reads; the boolean is whatever MessageCache returns.
     */
    public boolean saveSyncTime(String syncType) {
        return MessageCache.getInstance().saveSyncTime(activity, syncType, getMessageType(), getString(R.string.lang));
    }

    public final void showEmptyView() {
        // A ViewStub can be inflated only once, so the view is kept after the first call and later
        // calls only make it visible.
        if (emptyView == null) {
            emptyView = viewStubEmptyData.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    public final void showLoginView() {
        // The HTML text and the link click are set up only on first inflation; the link opens
        // SelectedLoginActivity.
        if (loginView == null) {
            loginView = viewStubNoLogin.inflate();
            TextView tvLogin = loginView.findViewById(R.id.tv_login);
            tvLogin.setText(Html.fromHtml(getString(R.string.message_no_login)));
            ViewUtils.setLinkClick(tvLogin, R.color.blue, v -> {
                SelectedLoginActivity.launch(activity);
            });
        }
        loginView.setVisibility(View.VISIBLE);
    }
}
