/*
 * Reads the UID of an NFC tag while the host activity is in the foreground and hands it back to
 * the caller as the activity result. The reader is attached as a lifecycle observer. onCreate
 * checks for an adapter, opens NFC settings when NFC is off, and builds the pending intent and the
 * NDEF filter. onResume then enables foreground dispatch with those values plus the tech lists,
 * and onPause disables it again. handleIntent takes the intent that carries the tag, stores its
 * UID as a result and finishes the activity.
 */
package support.utils.commontools.nfc

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.nfc.tech.NfcF
import android.nfc.tech.NfcV
import android.provider.Settings
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import support.utils.commontools.R
import java.io.IOException

/**
 * Nfc读取类，需要获取授权、在页面不可见前停止监听，否则在其他页面进行nfc扫描时会跳转
 */
class NfcReader(private val activity: Activity) : DefaultLifecycleObserver {
    private val TAG = "NfcReader"
    /**
     * Null when the device has no NFC, and every later use goes through ?., so dispatch calls then
     * do nothing.
     */
    private var nfcAdapter: NfcAdapter?
    private val techListsArray: Array<Array<String>>

    init {
        // 获取默认 NfcAdapter，设备不支持 NFC 时为 null
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
        // Each inner array is its own tech list, and a tag matches if it has every tech in any one
        // list, so a tag with any single one of these techs is enough.
        techListsArray = arrayOf(
            arrayOf(NfcA::class.java.name),
            arrayOf(NfcB::class.java.name),
            arrayOf(NfcF::class.java.name),
            arrayOf(NfcV::class.java.name),
            arrayOf(Ndef::class.java.name),
            arrayOf(NdefFormatable::class.java.name),
            arrayOf(MifareClassic::class.java.name),
            arrayOf(MifareUltralight::class.java.name)
        )

    }

    /**
     * Both stay null until onCreate builds them, and onCreate runs before onResume uses them.
     */
    private var pendingIntent: PendingIntent? = null
    private var intentFiltersArray: Array<IntentFilter>? = null

    // 停止 NFC 前台分发
    private fun disableForegroundDispatch() {
        nfcAdapter?.disableForegroundDispatch(activity)
    }

    // 启动 NFC 读取
    private fun enableForegroundDispatch() {
        // The dispatch may only be active while the activity is resumed, which is why it is paired
        // with onResume and onPause.
        nfcAdapter?.enableForegroundDispatch(activity, pendingIntent, intentFiltersArray, techListsArray)
    }

    // 处理 NFC 读取的数据
    @Throws(IOException::class)
    fun handleIntent(intent: Intent?) {
        // A null intent or a missing tag leaves uid null, but the result is still RESULT_OK with a
        // null "id" extra.
        val tag = intent?.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        // 获取标签信息

        val uid = tag?.id?.joinToString("") { "%02X".format(it) }
        // 设置返回码和返回数据
        val resultIntent = Intent()
        // uid writes each id byte as two uppercase hex digits, so bytes 0x04 and 0xA1 become
        // "04A1".
        resultIntent.putExtra("id", uid)
        activity.setResult(Activity.RESULT_OK, resultIntent)
        // 结束当前Activity
        activity.finish()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Without an adapter it shows a short toast, finishes, and returns before any intent or
        // filter is built.
        if (nfcAdapter == null) {
            Toast.makeText(activity, activity.getString(R.string.vdsdcvx), Toast.LENGTH_SHORT).show()
            activity.finish()
            return
        }

        // 开启后才能检测
        if (!nfcAdapter!!.isEnabled) {
            // Execution continues after opening settings, so dispatch is still set up for when the
            // user comes back.
            activity.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        }

        // 当前activity已在栈顶时复用它，防止重复生成activity
        val intent = Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // FLAG_MUTABLE lets the system add the tag extras to this intent. SINGLE_TOP delivers the
        // intent to the existing top instance instead of starting a new one.
        pendingIntent = PendingIntent.getActivity(
            activity, 0, intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // 监听带有任意 MIME 类型数据的 NDEF Tag
        val ndef = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        try {
            ndef.addDataType("*/*")
        } catch (e: IntentFilter.MalformedMimeTypeException) {
            throw RuntimeException("Check your mime type.")
        }
        // This single NDEF filter sits alongside the tech lists, which catch the other tag types.
        intentFiltersArray = arrayOf(ndef)
    }

    override fun onPause(owner: LifecycleOwner) {
        disableForegroundDispatch()
    }

    override fun onResume(owner: LifecycleOwner) {
        enableForegroundDispatch()
    }
}
