/*
 * Shows a form for tax and mailing details, checks it, and sends it through
 * AccountApi.confirmAddress. On success it opens EditTaxInfoConfirmActivity with the request and
 * the returned string list. The street address comes back from EditTaxInfoAddressActivity as an
 * RxBus event, and the MacauAddress is kept in etAddress.tag. The floor is picked from a dialog of
 * Andar entries that are loaded once and kept in andarList, and the chosen code is kept in
 * etUserFloor.tag. Radio groups write region, smslang, agreeSms and agreeEmail, and submit reads
 * them. So the tags and fields, not the visible text, decide what is sent.
 */
package mo.gov.dsf.page.service.search.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.Group

import logging.Logger

import com.google.gson.Gson
import com.jakewharton.rxbinding4.widget.checkedChanges

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import api.AccountApi
import api.ApiClient

import event.EventMessage

import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.request.RequestBody
import mo.gov.dsf.common.api.response.DataResponse
import mo.gov.dsf.common.utils.LocaleUtils
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.utils.ViewUtils
import mo.gov.dsf.common.widget.MemoView
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.service.search.dialog.AndarDialogFragment
import mo.gov.dsf.room.data.Andar
import mo.gov.dsf.room.data.MacauAddress

import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent
import support.utils.commontools.extensions.doOnDebouncingClick

import observer.ApiObserver

/**
 * 修改稅務及通信資料
 */
class EditTaxInformationActivity : CustomActivity() {

    /**
     * Each view is looked up lazily on first access, so none of these may be read before
     * setContentView has inflated the layout.
     */
    val etAddress: EditText by lazy { findViewById(R.id.et_address) }
    val etHouseNumber: EditText by lazy { findViewById(R.id.et_house_number) }
    val etSeatsNumber: EditText by lazy { findViewById(R.id.et_seats_number) }
    val etPeriodsNumber: EditText by lazy { findViewById(R.id.et_periods_number) }
    val etUserFloor: EditText by lazy { findViewById(R.id.et_user_floor) }
    val etUserUnit: EditText by lazy { findViewById(R.id.et_user_unit) }
    val etTitlePhone: EditText by lazy { findViewById(R.id.et_title_phone) }
    val etEmail: EditText by lazy { findViewById(R.id.et_email) }

    val etEmailAgain: EditText by lazy { findViewById(R.id.et_email_again) }
    val radioGroupArea: RadioGroup by lazy { findViewById(R.id.radio_group_area) }
    val radioBtnPhoneAgree: AppCompatRadioButton by lazy { findViewById(R.id.radio_btn_phone_agree) }
    val radioBtnPhoneUnagree: AppCompatRadioButton by lazy { findViewById(R.id.radio_btn_phone_unagree) }
    val radioGroupPhone: RadioGroup by lazy { findViewById(R.id.radio_group_phone) }
    val radioBtnEmailAgree: AppCompatRadioButton by lazy { findViewById(R.id.radio_btn_email_agree) }
    val radioBtnEmailUnagree: AppCompatRadioButton by lazy { findViewById(R.id.radio_btn_email_unagree) }
    val radioGroupEmail: RadioGroup by lazy { findViewById(R.id.radio_group_email) }

    val radioGroupLang: RadioGroup by lazy { findViewById(R.id.radio_group_lang) }
    val btnSubmit: View by lazy { findViewById(R.id.btn_submit) }
    val memoView: MemoView by lazy { findViewById(R.id.memoView) }

    val groupEmail: Group by lazy { findViewById(R.id.group_email) }
    val groupMessageLang: Group by lazy { findViewById(R.id.group_message_lang) }

    // 1，澳門半島   2，氹仔   3，路環
    private var region = "1"
    /**
     * Stays null until loadAndar first gets a non-null response. After that it holds only the
     * entries whose andardesc is non-empty.
     */
    private var andarList: MutableList<Andar>? = null

    /**
     * These three defaults match the radio buttons checked at the end of initRadioButton. The
     * combined email/phone listener then overwrites them with the real selection.
     */
    private var agreeSms = true
    private var agreeEmail = true
    private var smslang = "C"

    companion object {
        @JvmStatic
        fun makeIntent(context: Context?): Intent {
            return Intent(context, EditTaxInformationActivity::class.java)
        }
    }

    /**
     * Clearing the tag as well as the text matters because submit checks the tag. With a null tag
     * it refuses to send until a new address is picked.
     */
    private fun clearAddress() {
        etAddress.setText("")
        etAddress.tag = null
    }

    /**
     * Clears focus from the house number field so it is not focused when the form opens.
     */
    private fun clearFocus() {
        etHouseNumber.clearFocus()
    }

    private fun initRadioButton() {
        // skipInitialValue ignores the group's state at subscription time, so only later checks
        // run this block. That includes the default check of radio_btn_macao, which sets region to
        // "1" and clears any address.
        radioGroupArea.checkedChanges().skipInitialValue().subscribe {
            //切换区域时清除已选择的住址
            clearAddress()
            when (it) {
                R.id.radio_btn_macao -> region = "1"
                R.id.radio_btn_taipa -> region = "2"
                R.id.radio_btn_road_ring -> region = "3"

            }
        }
        // Sets the language code kept in smslang: "C" for radio_btn_zh and "P" for radio_btn_pt.
        // submit sends it only when SMS or email is accepted.
        radioGroupLang.checkedChanges().skipInitialValue().subscribe {

            when (it) {
                R.id.radio_btn_zh -> {
                    smslang = "C"

                }
                R.id.radio_btn_pt -> {
                    smslang = "P"

                }

            }

        }
        //根据email和sms的勾选状态显示email及讯息语言
        Observable.combineLatest(
            radioGroupEmail.checkedChanges().skipInitialValue(),
            radioGroupPhone.checkedChanges().skipInitialValue(),
            { isEmail, isSms ->
                agreeSms = isSms == R.id.radio_btn_phone_agree
                agreeEmail = isEmail == R.id.radio_btn_email_agree
                // combineLatest emits only after both groups have emitted at least once. Both
                // refused hides the email and language groups. Email refused but SMS accepted
                // hides only the email group. Email accepted shows both groups, whatever the phone
                // choice.
                if (!agreeEmail && !agreeSms) {
                    groupEmail.visibility = View.GONE
                    groupMessageLang.visibility = View.GONE


                } else if (!agreeEmail){
                    groupEmail.visibility = View.GONE
                    groupMessageLang.visibility = View.VISIBLE

                }else{
                    groupEmail.visibility = View.VISIBLE
                    groupMessageLang.visibility = View.VISIBLE

                }


                // The emitted Boolean is never used; subscribe() has no consumer, so this block
                // runs only for its side effects on the flags and views.
                return@combineLatest true
            }


        ).subscribe()

        //默认值
        radioGroupArea.check(R.id.radio_btn_macao)
        // These checks must come after the subscriptions above. Because the initial values are
        // skipped, checking first would leave the defaults unseen, and the visibility logic would
        // not run until the user changed a group.
        radioGroupEmail.check(R.id.radio_btn_email_agree)
        radioGroupPhone.check(R.id.radio_btn_phone_agree)
        radioGroupLang.check(R.id.radio_btn_zh)
    }

    /**
     * 加載andar更信息列表
     */
    private fun loadAndar() {

        // Both callbacks hide this dialog. The request is bound to the destroy event, so no
        // callback arrives after the activity is gone.
        showProgressDialog("")
        ApiClient.getInstance().createApi(AccountApi::class.java)
            .loadAndar(
                RequestBody.DataWrapperBody(
                    RequestBody.BaseRequest().apply {
                        lang = getString(R.string.lang)
                    }
                )
            ).bindUntilDestroyEvent(this).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<DataResponse<List<Andar>>>() {
                override fun onError(e: ExceptionHandle.ApiException) {
                    hideProgressDialog()
                    ToastUtils.showShortToast(e.message)
                }

                override fun onNext(response: DataResponse<List<Andar>>) {
                    hideProgressDialog()

                    // A null data field shows nothing and leaves andarList unchanged. If every
                    // entry has an empty description, the list is empty and the next floor click
                    // loads again.
                    response.data?.let {
                        andarList = mutableListOf()
                        for (andar in it) {
                            if (!TextUtils.isEmpty(andar.andardesc)){
                                andarList?.add(andar)
                            }

                        }
                        showAndarList(andarList)
                    }
                }
            })
    }

    /**
     * 显示andar列表
     */
    private fun showAndarList(andars: MutableList<Andar>?) {
        // The chosen entry's description goes into the field text and its andarcode into the tag.
        // submit reads only the tag as the floor value.
        AndarDialogFragment.start(LOG_TAG, this, andars) { andar: Andar ->
            etUserFloor.setText(andar.andardesc)
            etUserFloor.tag = andar.andarcode
        }
    }

    // 验证并提交资料
    private fun submit() {

        // The trim predicate removes spaces and every control character at both ends, not only
        // whitespace as Kotlin's default trim defines it.
        val house = etHouseNumber.text.toString().trim { it <= ' ' }
        val email = etEmail.text.toString().trim { it <= ' ' }
        val emailAgain = etEmailAgain.text.toString().trim { it <= ' ' }
        val periods = etPeriodsNumber.text.toString().trim { it <= ' ' }//期数
        val seats = etSeatsNumber.text.toString().trim { it <= ' ' }//座数
        var floor = ""
        // The floor is empty unless a dialog choice has stored a String code in the tag. Typed
        // text is never read, since initViews makes this field non-editable.
        if (etUserFloor.tag != null && etUserFloor.tag is String) {
            floor = etUserFloor.tag as String //楼层
        }
        val unit = etUserUnit.text.toString().trim { it <= ' ' }//室联系
        val titlePhone = etTitlePhone.text.toString()//手机号

        var address: MacauAddress

        // A missing address tag means no address was picked, or it was cleared by a region change.
        if(etAddress.tag == null) {
            ToastUtils.showShortToast(getString(R.string.user_plase_enter_address_name))
            return
        }

        // A picked MacauAddress with an empty edfName needs a house number. With a building name
        // present, the house number may stay empty.
        if (etAddress.tag is MacauAddress) {
            address = etAddress.tag as MacauAddress
            if(TextUtils.isEmpty(address.edfName) && TextUtils.isEmpty(house)) {
                ToastUtils.showShortToast(getString(R.string.user_please_enter_house_number))
                etHouseNumber.requestFocus()
                return
            }
        }else {
            // A tag that is present but is not a MacauAddress gets a new MacauAddress, so the
            // request's ruacode and edfname come from that object's own values.
            address = MacauAddress()


        }

        // Optional fields are checked only when not empty. The house number allows letters,
        // digits, commas and hyphens, so "12-A" passes and "12/A" is rejected.
        if (!TextUtils.isEmpty(house)
            && !TextFormatUtils.checkStringRule("[a-z0-9A-Z,-]{0,}", house)
        ) {
            etHouseNumber.requestFocus()
            ToastUtils.showShortToast(getString(R.string.user_warn_edit_house_number))
            return
        }
        // Seat, period and unit values accept only ASCII letters and digits, so "B 1" fails
        // because of the space. The first failing field gets focus and stops the submit.
        if (!TextUtils.isEmpty(seats)
            && !TextFormatUtils.checkStringRule("[a-z0-9A-Z]{0,}", seats)
        ) {
            etSeatsNumber.requestFocus()
            ToastUtils.showShortToast(getString(R.string.user_warn_edit_seats_number))
            return
        }
        if (!TextUtils.isEmpty(periods)
            && !TextFormatUtils.checkStringRule("[a-z0-9A-Z]{0,}", periods)
        ) {
            etPeriodsNumber.requestFocus()
            ToastUtils.showShortToast(getString(R.string.user_warn_edit_periods))
            return
        }
        if (!TextUtils.isEmpty(unit)
            && !TextFormatUtils.checkStringRule("[a-z0-9A-Z]{0,}", unit)
        ) {
            etUserUnit.requestFocus()
            ToastUtils.showShortToast(getString(R.string.user_warn_edit_user_unit))
            return
        }
        // The phone is required, but unlike the other fields it is not trimmed before checkPhone.
        if (TextUtils.isEmpty(titlePhone)) {
            etTitlePhone.requestFocus()
            ToastUtils.showShortToast(getString(R.string.user_please_enter_phone))
            return
        } else if (!TextFormatUtils.checkPhone(titlePhone)) {
            etTitlePhone.requestFocus()
            ToastUtils.showShortToast(getString(R.string.login_local_phone_required_1))
            return
        }
        // Email is checked only when email is accepted, in this order: present, well formed,
        // confirmation present, and both equal.
        if (agreeEmail) {
            if (TextUtils.isEmpty(email)) {
                etEmail.requestFocus()
                ToastUtils.showShortToast(getString(R.string.user_please_enter_email))
                return
            } else if (!TextFormatUtils.checkEmail(email)) {
                ToastUtils.showShortToast(getString(R.string.user_please_enter_correct_email))
                etEmail.requestFocus()
                return
            } else if (TextUtils.isEmpty(emailAgain)) {
                ToastUtils.showShortToast(getString(R.string.user_please_enter_email_again))
                etEmailAgain.requestFocus()
                return
            } else if (!TextUtils.equals(email, emailAgain)) {
                ToastUtils.showShortToast(getString(R.string.user_warn_twin_email_error))
                etEmailAgain.requestFocus()
                return
            }
        }

        // The emoji check covers the trimmed text fields but not titlePhone.
        if (TextFormatUtils.containsEmoji(house, email, emailAgain, periods, seats, unit)) {
            ToastUtils.showShortToast(getString(R.string.user_no_contain_emoji))
            return
        }

        val submitTaxInfo = RequestBody.SubmitTaxInfo().apply {
            lang = getString(R.string.lang)

            ruacode = address.ruaCode
            edfname = address.edfName
            // Empty optional values are sent as empty strings, so none of these request fields are
            // left unset.
            pol = if (TextUtils.isEmpty(house)) "" else house
            andar = if (TextUtils.isEmpty(floor)) "" else floor
            morad = if (TextUtils.isEmpty(unit)) "" else unit
            bloco = if (TextUtils.isEmpty(seats)) "" else seats
            fase = if (TextUtils.isEmpty(periods)) "" else periods
            mob = titlePhone


            // With email refused, any typed address is dropped and an empty string is sent.
            this.email = if (agreeEmail) email else ""
            // SMS consent is sent as "S" or "N".
            sms = if (agreeSms) "S" else "N"
            //email和sms都不同意时，sms发送语言根据当前语言
            smslang = if (agreeSms || agreeEmail) {
                this@EditTaxInformationActivity.smslang
            } else {
                // When both channels are refused, the language group is hidden, so the code comes
                // from LocaleUtils.isZH instead of the radio group.
                if (LocaleUtils.isZH(mContext)) {
                    "C"
                } else {
                    "P"
                }
            }


        }
        // Logs the full request as JSON, including phone and email.
        Logger.d(LOG_TAG, Gson().toJson(submitTaxInfo))
        showProgressDialog(getString(R.string.processing))


        ApiClient.getInstance().createApi(AccountApi::class.java)
            .confirmAddress(
                RequestBody.SubmitTaxInfoBody(submitTaxInfo)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<DataResponse<ArrayList<String>>>() {
                override fun onError(e: ExceptionHandle.ApiException) {
                    hideProgressDialog()
                    ToastUtils.showShortToast(e.message)
                    Logger.e(LOG_TAG, "error:" + e.code + "  " + e.errorCode)
                }

                override fun onNext(response: DataResponse<ArrayList<String>>) {
                    hideProgressDialog()
                    Logger.d(LOG_TAG, Gson().toJson(response))
                    // Only a non-null data list opens the confirmation screen. This activity stays
                    // open afterwards and is closed only by a bus event.
                    response.data?.let {
                        Logger.d(LOG_TAG, it.toString())
                        startActivity(
                            EditTaxInfoConfirmActivity.makeIntent(
                                mContext, submitTaxInfo, it
                            )
                        )
                    }

                    Logger.d(LOG_TAG, response.toString())
                }
            })
    }

    override fun bindEvents() {
        super.bindEvents()

        // Listens on the app-wide bus until destroy. Code 3002 delivers the picked address, and
        // codes 1001 and 3005 close this screen.
        RxBus.toObservable(EventMessage::class.java)
            .bindUntilDestroyEvent(this)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (it.code) {
                    1001 -> {

                        finish()
                    }
                    3002 -> {

                        // Anything other than a MacauAddress is ignored, so the field and tag keep
                        // their earlier values.
                        if (it.data != null && it.data is MacauAddress) {
                            val address: MacauAddress = it.data as MacauAddress
                            etAddress.setText(address.address)
                            etAddress.tag = address
                        }
                    }
                    3005 -> {

                        finish()
                    }
                }
            }.subscribe()

        // Debounced so repeated taps open one picker. It passes the current region so the search
        // matches the selected area.
        etAddress.doOnDebouncingClick(this).subscribe{
            // 区域信息查询
            startActivity(EditTaxInfoAddressActivity.makeIntent(mContext, region))
        }
        // The floor list is fetched only while the cache is null or empty. After that the cached
        // list is shown again without a network call.
        etUserFloor.doOnDebouncingClick(this).subscribe{
            // 楼层信息查询
            if(andarList == null || andarList!!.isEmpty()) {
                loadAndar()
            }else
                showAndarList(andarList)

        }
        // Debounced so quick repeated taps do not send the same request twice.
        btnSubmit.doOnDebouncingClick(this).subscribe {
            submit()
        }

    }
    /**
     * The address and floor fields are made non-editable, so their values can only come from the
     * picker screen and the floor dialog.
     */
    override fun initViews() {
        super.initViews()
        initRadioButton()

        clearFocus()
        ViewUtils.setEditTextEditable(etAddress, false)
        ViewUtils.setEditTextEditable(etUserFloor, false)

    }

    /**
     * Inflates the layout and sets the screen title from user_edit_tax_information through
     * CustomActivity's two-argument overload.
     */
    override fun setContentView() {
        setContentView(R.layout.activity_user_edit_tax_information, getString(R.string.user_edit_tax_information))
    }
}
