/*
 * Displays a local PDF whose path arrives in the "data" extra, with an optional title and
 * save-button text, and can copy the file into the public Downloads folder. start builds and
 * launches the intent. initViews closes the screen when the path is empty and otherwise loads the
 * file into PDFView if it exists. The save button first requests storage permissions, and the file
 * is copied only when the callback finds every requested permission granted.
 */
package mo.gov.dsf.main.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import logging.Logger
import com.coorchice.library.SuperTextView
import com.github.barteksc.pdfviewer.PDFView
import java.io.File
import java.io.FileInputStream
import mo.gov.dsf.R
import mo.gov.dsf.common.utils.FileUtils
import mo.gov.dsf.common.utils.ImagePermissions
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.main.activity.base.CustomActivity
import support.utils.commontools.extensions.doOnDebouncingClick

class PDFActivity : CustomActivity() {
    companion object {
        @JvmStatic
        fun start(
            context: Context,
            filePath: String?,
            title: String?,
            downloadText: String?,
            withDownload: Boolean = true
        ) {
            context.startActivity(Intent(context, PDFActivity::class.java).apply {
                putExtra("data", filePath)
                putExtra("title", title)
                putExtra("downloadText", downloadText)
                putExtra("withDownload", withDownload)
            })
        }
    }

    val pdfView by lazy { findViewById<PDFView>(R.id.pdfview) }

    val btnSave by lazy { findViewById<SuperTextView>(R.id.btn_save) }

    override fun bindEvents() {
        super.bindEvents()
        btnSave.doOnDebouncingClick(this).subscribe {
            toSaveLocal()
        }
    }
    /**
     * The launcher is registered as a property initializer, because the Activity Result API
     * requires registration before the activity reaches STARTED.
     */
    private val toDownloadPDFPermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        it?.also { permissions ->
            permissions.values.forEach { refuse ->
                if (!refuse) {
                    ToastUtils.showShortToast(getString(R.string.payment_scrennsh_permission_failure))
                    return@registerForActivityResult
                }
            }
            // The path is read again from the intent, and the exists check decides between copying
            // with a success toast and showing the unknown-error toast.
            val file = intent.getStringExtra("data")
            val name = File(file).name
            if (File(file).exists()) {
                FileUtils.saveFileToPublicDownload(mContext, FileInputStream(file), "application/pdf", name)
                ToastUtils.showShortToast(getString(R.string.download_success))
            } else {
                ToastUtils.showShortToast(getString(R.string.error_Unknown))
            }
        }
    }

    private fun toSaveLocal() {
        toDownloadPDFPermission.launch(ImagePermissions.getImageExternalStorage())
    }

    override fun setContentView() {
        // The title extra is used when present, even if its value is null; otherwise the default
        // download text is shown.
        setContentView(R.layout.layout_pdf, if (intent.hasExtra("title")) intent.getStringExtra("title") else getString(R.string.download_pdf))
    }

    override fun initViews() {
        super.initViews()
        // A missing or empty path closes the screen at once, before any view is filled.
        if (TextUtils.isEmpty(intent.getStringExtra("data"))) {
            finish()
            return
        }
        btnSave.text = if (intent.hasExtra("downloadText")) intent.getStringExtra("downloadText") else getString(R.string.download_pdf)
        val path = intent.getStringExtra("data")
        val withDownload = intent.getBooleanExtra("withDownload", true)
        btnSave.visibility = if (withDownload) View.VISIBLE else View.GONE
        val pdfFile = File(path)
        // A path to a missing file leaves the viewer empty with no message. Load failures are
        // reported through onError, and the catch handles exceptions thrown while the load is
        // being set up.
        if (pdfFile.exists()) {
            try {
                pdfView.fromFile(pdfFile)
                    .onError { t ->
                        Logger.e(LOG_TAG, "error", t)
                        ToastUtils.showShortToast(t.message)
                    }.load()
            } catch (e: Throwable) {
                Logger.e(LOG_TAG, "error", e)
                ToastUtils.showShortToast(e.message)
            }
        }
    }
}
