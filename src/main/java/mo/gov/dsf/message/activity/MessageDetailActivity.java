/*
 * Shows one message's title, date and HTML body. initData reads the message, its type and the
 * cache flag from the extras built by newIntent and fills the header at once. If the message has
 * an id, it then fetches the full message from the personal or global detail endpoint. A usable
 * reply fills the WebView, marks the message read and, for cached messages, writes the content
 * back to the local store. Otherwise the locally stored copy is shown, or the error text is
 * toasted when that copy has no content.
 */
package mo.gov.dsf.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import lib.app.core.api.ApiClient;
import lib.app.core.api.ApiService;
import lib.app.core.api.observer.ApiObserver;
import lib.app.core.log.Logger;
import lib.app.core.event.bus.RxBus;
import lib.app.core.event.model.BusEvent;
import lib.app.core.util.DateUtils;
import lib.app.core.util.DimenUtils;
import lib.app.core.util.ToastUtils;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.message.domain.Message;
import mo.gov.dsf.message.manager.MessageDaoManager;

public class MessageDetailActivity extends CustomActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.webview)
    public WebView webview;
    /**
     * Id sent in the detail request and used for the local lookup.
     */
    public String messageId;
    /**
     * Publish time from the launching message. When non-empty, it takes precedence over the time
     * in the server reply.
     */
    public String publishDate;
    /**
     * When true, content fetched from the server is written back to the local store.
     */
    public boolean fromCache;
    /**
     * Selects the endpoint and toolbar title, and is passed to every local-store call.
     */
    public MessageDaoManager.MessageType messageType;

    @Override
    public void setupLayout() {
        // The title starts as a placeholder. bindHeader replaces it with the type-specific title.
        setContentLayout(R.layout.activity_user_message_detail, " ");
    }

    @Override
    public void loadData() {
        loadRemote();
    }

    /**
     * Wraps a body fragment in a full HTML page. Images shrink to at most the view width, long
     * words wrap, and the body has no margin and 20px padding.
     */
    public String wrapHtml(String html) {
        StringBuffer sb = new StringBuffer();
        sb.append("<html>")
                .append("<head>")
                .append("<meta name=\"content-type\" content=\"text/html; charset=utf-8\">")
                .append("<meta http-equlv=\"Content-Type\" content=\"text/html;charset=utf-8\">")
                .append("<style>img{max-width: 100%; width:auto; height: auto;}").append("body{word-wrap:break-word;}").append("</style>")
                .append("</head>")
                .append("<body style='margin:0;padding:").append("20").append("px'>")
                .append(html)
                .append("</body>")
                .append("</html>");
        return sb.toString();
    }

    /**
     * Fallback when the server gives nothing usable. Looks the message up by id, current language
     * and type. Only a stored copy with non-empty content is displayed and marked read; otherwise
     * errorMessage is toasted.
     */
    public final void loadLocal(String errorMessage) {
        hideLoading();
        Message message = MessageDaoManager.getInstance().findMessage(messageId, getString(R.string.lang), messageType);
        if (null != message && !TextUtils.isEmpty(message.content)) {
            bindHeader(message);
            showContent(message.content);
            markRead(message);
        } else {
            ToastUtils.show(errorMessage);
        }
    }

    public final void loadRemote() {
        // Without a type, no request is made and no loading indicator is shown.
        MessageDaoManager.MessageType type = messageType;
        if (null == type)
            return;
        showLoading(getString(R.string.loading));
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        final RequestBody.MsgDetail msgDetail = new RequestBody.MsgDetail();
        msgDetail.id = messageId;
        msgDetail.lang = getString(R.string.lang);

        Logger.log(TAG, " msgDetail.id:" + msgDetail.id);
        Observable<DataResponse<Message>> observable = null;
        // Any type other than PERSONAL goes to the global endpoint.
        switch (messageType) {
            case PERSONAL:
                observable = apiService.personalMsgDetail(msgDetail);
                break;
            case GLOBAL:
            default:
                observable = apiService.globalMsgDetail(msgDetail);
        }

        // The request runs on the io scheduler and is dropped when the activity is destroyed. The
        // reply passes through the shared response transformer, and the callbacks run on the main
        // thread so they can touch views.
        observable
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<Message>>() {
                    @Override
                    public void onFailure(ExceptionHandle.ApiException e) {
                        loadLocal(e.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<Message> response) {
                        showContentView();
                        Message data = response.data;
                        if (null != data) {
                            showContentView();
                            bindHeader(data);
                            // The header is bound even when the content is empty. The body, the
                            // read mark and the store update happen only when there is content.
                            if (!TextUtils.isEmpty(data.content)) {
                                showContent(data.content);
                                markRead(data);
                                if (fromCache) {
                                    MessageDaoManager.getInstance().updateContent(data.id, getString(R.string.lang), data.content, messageType);
                                }
                            }
                        } else {
                            // With no data in the reply, this falls back to the local copy and
                            // passes no error text.
                            loadLocal("");
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoading();
                    }
                });
    }

    public final void showContent(String content) {
        // With a null base URL, relative links in the content have no base to resolve against.
        webview.loadDataWithBaseURL(null, wrapHtml(content), "text/html", "UTF-8", null);
    }


    /**
     * Reports only unread messages, those with an empty readDatetime. The message is tagged with
     * its type name and posted on the bus with code 2002.
     */
    public final void markRead(Message message) {
        if (TextUtils.isEmpty(message.readDatetime)) {
            message.type = messageType.name();
            RxBus.getInstance().post(new BusEvent<>(2002, message));
        }
    }


    /**
     * The date comes from publishDate when set, otherwise from the message's own publish time, and
     * stays unchanged if both are empty. The title text is replaced only when the message has one,
     * so an empty title in the reply keeps the one shown from the intent.
     */
    public final void bindHeader(Message data) {
        if (!TextUtils.isEmpty(publishDate)) {
            tvDate.setText(DateUtils.format(DateUtils.parse(publishDate)));
        } else {
            if (!TextUtils.isEmpty(data.publishDatetime)) {
                tvDate.setText(DateUtils.format(DateUtils.parse(data.publishDatetime)));
            }
        }

        switch (messageType) {
            case PERSONAL:
                setToolbarTitle(getString(R.string.menu_message));
                break;
            case GLOBAL:
                setToolbarTitle(getString(R.string.message_tax_title));
                break;
        }
        if (!TextUtils.isEmpty(data.title))
            tvTitle.setText(data.title);
    }

    @Override
    public void initData() {
        super.initData();
        // Encoding and font size are set before any content loads. The size is the sp_15 dimension
        // converted from pixels to sp.
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.getSettings().setDefaultFontSize(DimenUtils.pxToSp(context, getResources().getDimensionPixelOffset(R.dimen.sp_15)));
        Intent starter = getIntent();
        if (null != starter && null != starter.getExtras()) {
            Bundle data = starter.getExtras();
            // The message in the extras supplies the id and publish time that every later load
            // uses.
            Message message = (Message) data.getSerializable("data");
            messageId = message.id;
            publishDate = message.publishDatetime;
            fromCache = data.getBoolean("IS_CACHE");
            messageType = (MessageDaoManager.MessageType) data.getSerializable("TYPE");
            // Filling the header from the intent's copy first shows the title before the request
            // returns.
            bindHeader(message);
            // Without an id, no request is made and only the header is shown.
            if (!TextUtils.isEmpty(messageId)) {
                loadRemote();
            }

        }

    }

    /**
     * Builds the launch intent. The keys must match those read back in initData.
     */
    public static Intent newIntent(Context context, Message data, MessageDaoManager.MessageType type, boolean fromCache) {
        Intent starter = new Intent(context, MessageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putSerializable("TYPE", type);
        bundle.putBoolean("IS_CACHE", fromCache);
        starter.putExtras(bundle);
        return starter;
    }
}
