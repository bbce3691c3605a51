/*
 * Shows the signed-in user's personal debt enquiry result. initViews first sets up the list
 * adapter and then requests the record. The response decides the result text, colour, icon,
 * reference number and detail rows that appear. loadData runs the request off the main thread,
 * delivers it on the main thread tied to this activity's destroy event, and passes it to
 * loadSuccess or loadFailure. errorReload repeats the same request, and an event bus message with
 * code 1001 closes the screen.
 */
package mo.gov.dsf.page.service.search.activity

import app.account.UserSession
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.AccountApi
import api.ApiClient
import event.EventMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import logging.ApiLogTransformer
import logging.Logger
import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.log.LogFunType
import mo.gov.dsf.common.utils.DateUtils
import mo.gov.dsf.common.utils.LocaleUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.widget.recyclerview.CustomRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.room.data.PersonalDebt
import mo.gov.dsf.room.data.PersonalDebtDetail
import observer.ApiObserver
import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent

/**
 * Personal debt enquiry activity
 *
 */
class PersonalDebtActivity : CustomActivity() {

    val tvResult: TextView by lazy { findViewById<TextView>(R.id.tv_result) }
    val tvNote: TextView by lazy { findViewById<TextView>(R.id.tv_note) }
    val tvReferenceNumber: TextView by lazy { findViewById<TextView>(R.id.tv_reference_number) }
    val tvDate: TextView by lazy { findViewById<TextView>(R.id.tv_date) }
    val parentGroup: Group by lazy { findViewById<Group>(R.id.group_parent) }
    val tvDetail: View by lazy { findViewById<View>(R.id.tv_detail) }
    val ivIconMemo: AppCompatImageView by lazy { findViewById<AppCompatImageView>(R.id.iv_icon_memo) }
    val mRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    val layoutEmptyData: ViewStub by lazy { findViewById<ViewStub>(R.id.layout_empty_data) }
    /**
     * Stays null until showEmptyView first inflates the stub, so hideEmptyView does nothing before
     * an empty result has been shown.
     */
    private var emptyView: View? = null
    /**
     * Reassigned once in initRecyclerView just before it is given to the adapter. After that,
     * loadSuccess only clears and refills it, so the field keeps referring to the list passed to
     * the adapter.
     */
    private var mData: MutableList<PersonalDebtDetail> = mutableListOf()

    companion object {

        /**
         * Make intent for this activity
         *
         * @param context Context
         * @return Intent that starts this activity
         */
        @JvmStatic
        fun makeIntent(context: Context?): Intent {
            return Intent(context, PersonalDebtActivity::class.java)
        }

    }

    //region Private Methods

    /**
     * Hide empty view
     */
    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    /**
     * Initialize recycler view
     */
    private fun initRecyclerView() {
        // The locale is read once, when the adapter is built, so every row uses the same language.
        // A locale change after that is not picked up by this adapter.
        val zh = LocaleUtils.isZH(mContext)
        mData = mutableListOf()
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = object :
            CustomRecyclerAdapter<PersonalDebtDetail>(mContext, R.layout.item_personal_debt, mData) {
            override fun convert(holder: RecyclerViewHolder, position: Int, item: PersonalDebtDetail) {
                val view = holder.getView<View>(R.id.container_ll)
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                val reason = holder.getView(R.id.tv_reason) as TextView
                val entity = holder.getView(R.id.tv_entity) as TextView
                if (zh) {
                    // Null or empty text is written as "" rather than skipped, so a reused row
                    // never keeps the previous item's reason or entity.
                    reason.text = if (TextUtils.isEmpty(item.resonzh)) "" else item.resonzh
                    entity.text = if (TextUtils.isEmpty(item.orgzh)) "" else item.orgzh
                } else {
                    reason.text = if (TextUtils.isEmpty(item.resonpt)) "" else item.resonpt
                    entity.text = if (TextUtils.isEmpty(item.orgpt)) "" else item.orgpt
                }
            }
        }
    }

    /**
     * Show empty view
     */
    private fun showEmptyView() {
        // A ViewStub can be inflated only once, so the inflated view is cached and later calls
        // only make it visible again.
        if (null == emptyView) {
            emptyView = layoutEmptyData.inflate()
        }
        emptyView?.visibility = View.VISIBLE
        emptyView?.findViewById<TextView>(R.id.tv_empty_data)?.setText(R.string.user_empty_data)
    }

    /**
     * Load data from net
     */
    private fun loadData() {
        // Both loadSuccess and loadFailure hide this dialog, so every completed request dismisses
        // it.
        showProgressDialog(getString(R.string.loading))
        val observable = ApiClient.instance.createApi(AccountApi::class.java, false)
            .personalDebt(UserSession.instance.accessType)
            .subscribeOn(Schedulers.io())
            .compose(ApiLogTransformer(LogFunType.EQYDEBT))
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
        observable.subscribe(object : ApiObserver<PersonalDebt>() {

            override fun onNext(response: PersonalDebt) {
                // Clears any error view left by an earlier failure when the request is retried
                // through errorReload.
                hideErrorView()
                loadSuccess(response)
            }

            override fun onError(e: ExceptionHandle.ApiException) {
                Logger.e(LOG_TAG, "error", e)
                // A null message becomes an empty string, and loadFailure shows that string in a
                // toast.
                loadFailure(e.message ?: "")
            }

        })
    }

    /**
     * Load data failure
     *
     * @param errorCode Error code
     */
    private fun loadFailure(errorCode: String) {
        hideProgressDialog()
        showErrorView()
        // Hides the result group so a result from an earlier successful load is not shown beside
        // the error view.
        parentGroup.visibility = View.GONE
        ToastUtils.showShortToast(errorCode)
    }

    /**
     * Load data success
     *
     * @param data Personal debt data
     */
    private fun loadSuccess(data: PersonalDebt) {
        hideProgressDialog()
        hideEmptyView()
        parentGroup.visibility = View.VISIBLE
        // The reference is set only when both parts are present. For example, year "A" and number
        // "7" give the reference label followed by "A-7". Otherwise the field is blanked so it
        // does not keep an older value.
        if (!TextUtils.isEmpty(data.year) && !TextUtils.isEmpty(data.number)) {
            tvReferenceNumber.text = getString(R.string.user_reference_number) + data.year + "-" + data.number
        } else {
            tvReferenceNumber.text = ""
        }
        // Null details leave the previous rows on screen, while an empty list clears them.
        if (null != data.details) {
            mData.clear()
            mData.addAll(data.details!!)
            mRecyclerView.adapter?.notifyDataSetChanged()
        }
        // The time shown is the device's current time when the response arrives, not a value taken
        // from the response.
        tvDate.text = getString(R.string.user_time_and_date) + DateUtils.formatDate(Date(), DateUtils.FormatDate1)
        // "N" is shown in the primary colour with a green icon. "S" is shown in red with the
        // detail and note views visible. "X" is shown in red without them. Any other value,
        // including null, takes the else branch.
        when (data.result) {
            "N" -> {
                tvDetail.visibility = View.GONE
                tvNote.visibility = View.GONE
                tvResult.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                tvResult.setText(R.string.user_not_debtor)
                ivIconMemo.setImageResource(R.drawable.ic_user_debt_memo_green)
            }
            "S" -> {
                tvResult.setTextColor(ContextCompat.getColor(mContext, R.color.red_text))
                tvResult.setText(R.string.user_debtor)
                tvDetail.visibility = View.VISIBLE
                tvNote.visibility = View.VISIBLE
                ivIconMemo.setImageResource(R.drawable.ic_user_debt_memo_red)
            }
            "X" -> {
                tvDetail.visibility = View.GONE
                tvNote.visibility = View.GONE
                tvResult.setTextColor(ContextCompat.getColor(mContext, R.color.red_text))
                tvResult.setText(R.string.user_no_register_debtor)
                ivIconMemo.setImageResource(R.drawable.ic_user_debt_memo_red)
            }
            else -> {
                // Shows the empty view and hides the result group that was made visible earlier in
                // this method.
                showEmptyView()
                tvDetail.visibility = View.GONE
                tvNote.visibility = View.GONE
                parentGroup.visibility = View.GONE
            }
        }
    }
    //endregion

    //region Protected Methods
    override fun bindEvents() {
        super.bindEvents()
        // The subscription lasts until the activity is destroyed and reacts only to EventMessage
        // instances.
        RxBus.toObservable(EventMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .doOnNext {
                // Close this screen when event code 1001 arrives
                if (it.code == 1001) {
                    this@PersonalDebtActivity.finish()
                }
            }
            .subscribe()
    }

    /**
     * Reruns the whole request, so the progress dialog appears again and the outcome goes through
     * loadSuccess or loadFailure as on the first load.
     */
    override fun errorReload() {
        loadData()
    }

    override fun initViews() {
        super.initViews()
        // The recycler view and its backing list are set up before the request starts, so any
        // response finds them ready to refill.
        initRecyclerView()
        loadData()
    }

    override fun setContentView() {
        setContentView(R.layout.activity_user_personal_debt, getString(R.string.user_debt_situation))
    }
    //endregion
}
