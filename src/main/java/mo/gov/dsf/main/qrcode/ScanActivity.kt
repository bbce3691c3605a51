/*
 * Provides a QR scanning screen built on CustomActivity, with the toolbar's scan and login buttons
 * hidden. Camera use is gated on the CAMERA permission through EasyPermissions: initViews requests
 * it, a grant recreates the activity, and scanning starts as soon as the permission is held. A
 * successful decode puts the text in EXTRA_RESULT_SCAN_TEXT, sets RESULT_OK and finishes. Callers
 * launch the screen with startActivityForResult and read the text with obtainPathResult. The
 * camera stops in onStop, restarts in onResume once a scan has begun, and ZXingView is released in
 * onDestroy.
 */
package mo.gov.dsf.main.qrcode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import logging.Logger

import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView

import mehdi.sakout.fancybuttons.FancyButton

import mo.gov.dsf.R
import mo.gov.dsf.common.utils.DialogUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.main.activity.base.CustomActivity

import pub.devrel.easypermissions.EasyPermissions

import support.utils.commontools.extensions.doOnDebouncingClick

import pub.devrel.easypermissions.AfterPermissionGranted

/**
 * 二维码扫描
 *
 */
class ScanActivity : CustomActivity(), QRCodeView.Delegate, EasyPermissions.PermissionCallbacks {

    /**
     * Lazy, so the lookup runs after setContentView; the first access is in initViews.
     */
    private val mZXingView: ZXingView by lazy { findViewById(R.id.zxingview) }
    
    private val mLightButton: FancyButton by lazy { findViewById(R.id.btn_light) }
    
    /**
     * Set on the first request, so the settings dialog appears only after the permission has been
     * asked for at least once; before any request, a never-asked permission looks the same as a
     * permanently denied one.
     */
    private var requestedPermissionn = false

    /**
     * Torch state, false at start and flipped only while the camera permission is held.
     */
    private var openFlashlight = false

    override fun setContentView() = setContentView(R.layout.activity_qrcode_scan, getString(R.string.qrcode_scan))

    override fun initViews() {
        super.initViews()
        mZXingView.setDelegate(this)

        requestCameraPermission()

        // Tapping the scan box retries the permission request when it is missing and otherwise
        // does nothing.
        findViewById<View>(R.id.btn_box).doOnDebouncingClick(this).subscribe {
            if (!hasCameraPermission()) requestCameraPermission()
        }

        findViewById<View>(R.id.btn_light).doOnDebouncingClick(this).subscribe {
            if (!hasCameraPermission()) {
                requestCameraPermission()
                return@subscribe
            }

            if (openFlashlight) {
                mZXingView.closeFlashlight()
            } else {
                mZXingView.openFlashlight()
            }
            // Flipped after the call, e.g. false leads to openFlashlight, then true, and the icon
            // switches to the on image.
            openFlashlight = !openFlashlight
            mLightButton.setIconResource(
                if (openFlashlight) R.drawable.qrcode_scan_flashlight_on else R.drawable.qrcode_scan_flashlight_off
            )
        }
    }

    /**
     * Both return false, so initLoginPopMenu hides the login buttons and the scan button on this
     * screen.
     */
    override fun isShowLoginMenu(): Boolean = false
    override fun isShowScan(): Boolean = false

    /**
     * Set by startScan; onResume restarts the camera only after a scan has started once, since
     * onStop stops it.
     */
    private var doScaning = false

    override fun onResume() {
        super.onResume()

        if (hasCameraPermission() && doScaning) {
            startScan()
        }
    }

    override fun onStop() {
        // Stopping the camera before super releases the preview whenever the screen is no longer
        // visible.
        mZXingView.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        mZXingView.onDestroy()
        super.onDestroy()
    }

    private fun startScan() {
        doScaning = true
        mZXingView.startCamera()
        mZXingView.startSpotAndShowRect()
    }

    private fun toResult(result: String?) {
        val intent = Intent()
        // The text may be null; obtainPathResult hands it back unchanged.
        intent.putExtra(EXTRA_RESULT_SCAN_TEXT, result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * QR code is scanned successfully
     * @param result the result
     */
    override fun onScanQRCodeSuccess(result: String) {
        toResult(result)
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    override fun onScanQRCodeOpenCameraError() {
        ToastUtils.showShortToast(getString(R.string.qrcode_camera_error))
    }

    /**
     * After a grant, EasyPermissions runs this annotated method again, and onPermissionsGranted
     * also recreates the activity.
     */
    @AfterPermissionGranted(PERMISSION_CODE_CAMERA)
    fun requestCameraPermission() {
        val perms = arrayOf(Manifest.permission.CAMERA)
        if (EasyPermissions.hasPermissions(mContext, *perms)) {
            startScan()
            return
        }

        // 已请求过权限且被永久拒绝时，引导用户去设置页面开启权限
        if (requestedPermissionn
            && EasyPermissions.somePermissionPermanentlyDenied(
                this,
                listOf(*perms)
            )
        ) {
            // On return from settings, onActivityResult starts scanning if the permission is now
            // held.
            DialogUtils.showAppSettingsDialog(
                this,
                getString(R.string.qrcode_camera_permission_failure),
                PERMISSION_CODE_CAMERA
            )
            return
        }
        requestedPermissionn = true
        EasyPermissions.requestPermissions(
            this, getString(R.string.qrcode_camera_permission),
            PERMISSION_CODE_CAMERA, *perms
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == PERMISSION_CODE_CAMERA && hasCameraPermission()) {
            // The recreated instance requests again in initViews, finds the permission held, and
            // starts scanning at once.
            this.recreate()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            PERMISSION_CODE_CAMERA -> {
                EasyPermissions.somePermissionPermanentlyDenied(this, perms)
            }

            PERMISSION_CODE_ALBUM -> if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                DialogUtils.showAppSettingsDialog(
                    this, getString(
                        R.string.qrcode_camera_permission_failure
                    ), PERMISSION_CODE_ALBUM
                )
            } else {
                Logger.d(LOG_TAG, "onPermissionsDenied:  用户拒绝权限")
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions drives onPermissionsGranted, onPermissionsDenied and the
        // annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for any request and result code, whenever the permission is held on return.
        if (hasCameraPermission()) { // 当从应用权限管理页面返回时，要做的是相关处理工作
            startScan()
        }
    }

    private fun hasCameraPermission(): Boolean {
        return EasyPermissions.hasPermissions(
            mContext,
            Manifest.permission.CAMERA
        )
    }

    companion object {
        const val EXTRA_RESULT_SCAN_TEXT = "extra_result_scan_text"
        
        private const val PERMISSION_CODE_CAMERA = 6200
        
        private const val PERMISSION_CODE_ALBUM = 6100

        @JvmStatic
        fun startActivityForResult(fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.context, ScanActivity::class.java)
            // The result goes to the fragment's own onActivityResult rather than to the
            // activity's.
            fragment.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun startActivityForResult(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, ScanActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * 获取扫描二维码识别的结果
         *
         * @param data startActivityForResult 返回的 data
         * @return 返回二维码结果
         */
        @JvmStatic
        fun obtainPathResult(data: Intent?): String? {
            // Null when data is null or has no such extra, e.g. when the scan is cancelled.
            return data?.getStringExtra(EXTRA_RESULT_SCAN_TEXT)
        }
    }
}
