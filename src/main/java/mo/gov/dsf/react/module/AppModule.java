/*
 * Serves JavaScript, under the module name App, with native app services: device and app
 * constants, moves to a home tab or any activity, opening and saving files, maintenance checks,
 * image compression, API request signing and QR code scanning. Methods answer through a Promise or
 * Callback sent from JavaScript. Callback answers are built in the inherited shared
 * responseHelper, which is cleared before keys are put. scanCode stores its callback in
 * mQRCodeCallback and starts the scanner, and onActivityResult, registered in the constructor,
 * later answers and clears it. openQRCode resolves at once and passes the scanned text to
 * QrCodeHelper instead.
 */
package mo.gov.dsf.react.module;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import logging.Logger;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.ralletix.react.activity.RxBaseActivity;

import event.EventMessage;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import mo.gov.dsf.application.BaseApplication;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.common.api.exception.ExceptionHandle;
import mo.gov.dsf.common.utils.FileUtils;
import mo.gov.dsf.common.utils.LocaleUtils;
import mo.gov.dsf.common.utils.StorageUtils;
import mo.gov.dsf.common.utils.TextScaleStore;
import mo.gov.dsf.main.qrcode.QrCodeHelper;
import mo.gov.dsf.main.qrcode.ScanActivity;
import mo.gov.dsf.page.setting.manager.AppInfoManager;
import mo.gov.dsf.react.activity.AppDeveloperReactActivity;
import mo.gov.dsf.react.activity.AppReactActivity;
import mo.gov.dsf.react.dialog.PopLoginDialog;

import support.utils.commontools.bus.RxBus;

import app.auth.SignatureInterceptor;

import observer.ApiObserver;

/**
 * 保留统一的应用程序模块，不在进行分割
 */
public class AppModule extends CustomModule implements ActivityEventListener {
    /**
     * Name JavaScript uses to find this module among the native modules; getName returns it.
     */
    static final String MODULE_NAME      = "App";
    /**
     * Sent to JavaScript as the sdkVersion constant.
     */
    static final int    REACT_API_VERSION = 1;

    /**
     * Keys read from the map given to jump: class_name is required, while package_name and
     * activity_flag are optional.
     */
    private static final String JUMP_DATA_KEY_CLASSNAME = "class_name";
    private static final String JUMP_DATA_KEY_PACKAGENAME = "package_name";
    private static final String JUMP_DATA_KEY_ACTIVITY_FLAG = "activity_flag";

    /**
     * Values of activity_flag understood by injectIntentActivityFlag; they are compared as
     * strings, not parsed as numbers.
     */
    private static final String ACTIVITY_FLAG_NEW_TASK = "0";
    private static final String ACTIVITY_FLAG_SINGLETON = "1";
    private static final String ACTIVITY_FLAG_CLEAR_TOP = "2";


    /**
     * Callback of the pending scanCode call: set by scanCode, then invoked once and reset to null
     * in onActivityResult. A second scanCode before the result arrives replaces it.
     */
    private Callback mQRCodeCallback;

    public AppModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registration is needed so scanner results started by this module reach onActivityResult
        // below.
        reactContext.addActivityEventListener(this);
    }

    @Override
    public Map<String, Object> getConstants() {
        // These values become constants on the JavaScript module. theme is dark or light from the
        // application setting, and appFont is the stored text scale.
        HashMap<String, Object> constants = new HashMap<>();
        constants.put("versionName", "2.1.39");
        constants.put("versionCode", 21141);
        constants.put("deviceId", CustomApplication.getIDeviceId());
        constants.put("sdkVersion", REACT_API_VERSION);
        constants.put("systemVersion", Build.VERSION.RELEASE);
        constants.put("androidVersion", Build.VERSION.SDK_INT);
        constants.put("model", Build.MODEL);
        constants.put("brand", Build.BRAND);
        constants.put("theme", CustomApplication.getInstance().isDarkMode() ? "dark" : "light");
        constants.put("appFont", TextScaleStore.getScale(getReactApplicationContext()));
        return constants;
    }

    /**
     *
     * @return string
     */
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void toHomePage(String tab) {
        // A null or empty tab returns before keepMainActivity, so nothing at all happens.
        if (TextUtils.isEmpty(tab)) return;
        // 确保 "主APP" 是运行中的
        BaseApplication.keepMainActivity();
        int msgCode;
        // Maps the tab name to an RxBus event code. Names match case-sensitively, so tax gives
        // 3013 but Tax falls to the default 0.
        switch (tab) {
            case "tax":
                msgCode = 3013;
                break;
            case "Cer":
                msgCode = 3014;
                break;
            case "search":
                msgCode = 3012;
                break;
            case "Cal":
                msgCode = 3015;
                break;
            default:
                msgCode = 0;
                break;
        }

        // 0 marks an unknown tab and is never posted.
        if (msgCode != 0){
            RxBus.INSTANCE.post(new EventMessage(msgCode));
        }
    }

    @ReactMethod
    public void processQrCode(String code) {
        // Returns without action when the foreground activity is missing or is not an
        // RxBaseActivity, the type QrCodeHelper takes.
        RxBaseActivity activity = getCurrentBaseActivity();
        if (activity == null){
            return;
        }
        QrCodeHelper.processQRcode(activity, code);
    }

    /**
     * 处理跳转
     */
    @ReactMethod
    public void jump(ReadableMap data, Promise promise) {
        // 1.如果传递的参数是空, 直接返回
        if (data == null || !data.hasKey(JUMP_DATA_KEY_CLASSNAME)) {
            // Missing class_name rejects with 404 before any class is looked up.
            promise.reject(ReactApiError.CODE_404.getError(), "class_name is empty");
            return;
        }
        // 2.获取参数
        String className = data.getString(JUMP_DATA_KEY_CLASSNAME);
        // 3.跳转页面
        try {
            Intent intent;
            // With a non-empty package_name the component is named by package and class, so the
            // target may live in another app and class_name is not loaded here. Otherwise
            // Class.forName must find class_name in this app. Example: {class_name: a.b.C} loads
            // a.b.C, and {class_name: a.b.C, package_name: x.y} targets x.y/a.b.C.
            if (data.hasKey(JUMP_DATA_KEY_PACKAGENAME) && !TextUtils.isEmpty(data.getString(JUMP_DATA_KEY_PACKAGENAME))) {
                intent = new Intent();
                intent.setComponent(new ComponentName(data.getString(JUMP_DATA_KEY_PACKAGENAME), className));
            }else{
                Class<?> aClass = Class.forName(className);
                intent = new Intent(getReactApplicationContext(), aClass);
            }
            // 获取 Activity 跳转需要的 flag
            injectIntentActivityFlag(intent, data);
            // Started from the application context, not an activity; Android accepts that only
            // because injectIntentActivityFlag sets FLAG_ACTIVITY_NEW_TASK on every path.
            getReactApplicationContext().startActivity(intent);
            promise.resolve("Open success");
        } catch (ClassNotFoundException e) {
            // Only the Class.forName branch can throw this. ActivityNotFoundException comes from
            // startActivity when nothing matches the intent, and both reject with 404.
            e.printStackTrace();
            promise.reject(ReactApiError.CODE_404.getError(), "Class not found : " + className);
        }catch (ActivityNotFoundException af){
            promise.reject(ReactApiError.CODE_404.getError(), "Activity not found: " + className);
        }
    }

    @ReactMethod
    public void openFile(String path, String mimeType, Promise promise) {
        Logger.d("openFile", path);
        if (TextUtils.isEmpty(path)) {
            promise.reject("404", "FileUrl is null");
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            // The file is shared through the FileProvider whose authority is the package name plus
            // .fileProvider, so the viewer gets a content URI, not a raw path. getUriForFile
            // throws IllegalArgumentException for paths outside the provider's configured roots,
            // which the catch below turns into a rejection.
            try {
                //拿到文件对应的uri
                Uri uri = FileProvider.getUriForFile(getReactApplicationContext(), getReactApplicationContext().getPackageName() + ".fileProvider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
                // NEW_TASK is needed because the start comes from the application context. The
                // read grant lets the receiving app open the content URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                getReactApplicationContext().startActivity(intent);
                promise.resolve("Open success");
            } catch (Exception e) {
                // Also catches ActivityNotFoundException when no app can view the file.
                promise.reject(e);
            }
        } else {
            promise.reject("404", "File not found");
        }
    }

    @ReactMethod
    public void saveFileToPublicDownload(ReadableMap data, Promise promise){
        String formFile = data.getString("formFile");
        String toFileName = data.getString("toFileName");
        String type = data.getString("type");
        // All three fields are required. formFile is a source path opened here; toFileName and
        // type are passed on to FileUtils unchanged.
        if (TextUtils.isEmpty(formFile) || TextUtils.isEmpty(toFileName) || TextUtils.isEmpty(type)){
            promise.reject(new Exception("formFile,toFileName,type must not null"));
            return;
        }
        // The copy runs on a new thread and the promise settles on the main thread. A
        // FileNotFoundException thrown inside map reaches promise::reject, and a null result from
        // FileUtils also becomes an error in RxJava and rejects.
        Observable.just(true)
                .map(it-> {
                    FileInputStream fileInputStream = new FileInputStream(formFile);
                    return FileUtils.saveFileToPublicDownload(getReactApplicationContext(), fileInputStream, type, toFileName);
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        promise::resolve,
                        promise::reject
                );
    }

    /**
     * 检查模块维护期
     */
    @ReactMethod
    public void checkAppMaintain(String type, boolean showLoading, Promise promise) {
        // type must equal the enum name exactly, APP_SRV or PAY; any other string, null included,
        // rejects with 404.
        if (TextUtils.equals(AppInfoManager.GroupType.APP_SRV.name(), type)) {
            AppInfoManager manager = AppInfoManager.getInstance();
            manager.checkAppPeriod(AppInfoManager.GroupType.APP_SRV, showLoading).subscribe(new ApiObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    Logger.d("checkAppMaintain", aBoolean + " ");
                    // JavaScript receives the negation of the emitted value: an emitted true
                    // resolves false, and false resolves true.
                    promise.resolve(!aBoolean);
                }

                @Override
                public void onError(ExceptionHandle.ApiException e) {
                    promise.reject("Error", e.getMessage());
                }
            });
        } else if (TextUtils.equals(AppInfoManager.GroupType.PAY.name(), type)) {
            AppInfoManager manager = AppInfoManager.getInstance();
            // Same flow as APP_SRV but for the PAY group and without logging; showLoading is
            // passed through as given.
            manager.checkAppPeriod(AppInfoManager.GroupType.PAY, showLoading).subscribe(new ApiObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    promise.resolve(!aBoolean);
                }

                @Override
                public void onError(ExceptionHandle.ApiException e) {
                    promise.reject("Error", e.getMessage());
                }
            });
        } else {
            promise.reject("404", "type must be APP_SRV and PAY");
        }
    }

    /**
     * 帮助方法
     */
    // 获取 Activity 跳转需要的 flag
    public static void injectIntentActivityFlag(Intent intent, ReadableMap data) {
        // 如果设置了 Intent
        if (intent == null) return;
        // 如果存在这个 Key 并且不是空
        if (data.hasKey(JUMP_DATA_KEY_ACTIVITY_FLAG)
                && !TextUtils.isEmpty(data.getString(JUMP_DATA_KEY_ACTIVITY_FLAG))) {
            // "0" gives NEW_TASK, "1" adds SINGLE_TOP and "2" adds CLEAR_TOP. A missing, empty or
            // unknown value gives NEW_TASK. setFlags replaces all flags, and NEW_TASK is always set.
            String flag = data.getString(JUMP_DATA_KEY_ACTIVITY_FLAG);
            // 如果 Key 是 0
            if (ACTIVITY_FLAG_NEW_TASK.equalsIgnoreCase(flag)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (ACTIVITY_FLAG_SINGLETON.equalsIgnoreCase(flag)) {
                // SINGLE_TOP reuses the target when it is already on top of its task, delivering
                // the intent to that instance's onNewIntent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (ACTIVITY_FLAG_CLEAR_TOP.equalsIgnoreCase(flag)) {
                // CLEAR_TOP finishes the activities above an existing instance of the target in
                // its task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                // Default
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } else {
            // Default
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only the two scanner request codes from CustomModule are handled. Any other request
        // code, including results meant for other modules, is ignored.
        if (requestCode == RN_QRCODE_CODE) {
            if (mQRCodeCallback != null) {
                // A cancelled scan reports cancel and clears the stored callback, because a React
                // Native callback may be invoked only once.
                if (resultCode != Activity.RESULT_OK) {
                    responseHelper.invokeCancel(mQRCodeCallback);
                    mQRCodeCallback = null;
                    return;
                }
                String resultString = ScanActivity.obtainPathResult(data);
                if (TextUtils.isEmpty(resultString)) {
                    responseHelper.invokeError(mQRCodeCallback, "no data");
                    mQRCodeCallback = null;
                    return;
                }
                // Clearing first drops keys left in the shared helper by an earlier answer.
                responseHelper.cleanResponse();
                responseHelper.putString("result", resultString);
                responseHelper.invokeResponse(mQRCodeCallback);
                mQRCodeCallback = null;
            }
        } else if (requestCode == RN_OPEN_QRCODE_CODE) {
            // openQRCode already resolved its promise when the scanner opened, so the result goes
            // straight to QrCodeHelper. A cancelled scan or a missing RxBaseActivity drops it
            // silently.
            if (resultCode == Activity.RESULT_OK) {
                String resultString = ScanActivity.obtainPathResult(data);
                RxBaseActivity activity1 = getCurrentBaseActivity();
                if (activity1 != null) {
                    QrCodeHelper.processQRcode(activity1, resultString);
                }
            }
        }
    }

    /**
     * Required by ActivityEventListener; new intents are not used here.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }


    @ReactMethod
    public void getAppLanguage(Callback callback){
        // Only two values are reported: zh when LocaleUtils.isZH holds for the application, pt for
        // every other locale.
        String language = LocaleUtils.isZH(CustomApplication.getInstance()) ? "zh" : "pt";
        responseHelper.cleanResponse();
        responseHelper.putString("language",language);
        responseHelper.invokeResponse(callback);
    }

    @ReactMethod
    public void compressImages(ReadableMap data,Callback callback){
        String filePath = data.getString("filePath");
        String fileName = data.getString("fileName");
        if (filePath != null && filePath.startsWith("file://")) {
            filePath = filePath.replace("file://", "");
        }

        int size = data.getInt("size");
        // A size of zero or below is raised to 1 before being passed to compressImageToFile as its
        // limit.
        if (size <= 0) {
            size = 1;
        }

        File file = new File(filePath);
        // Output goes to the app cache dir as compress_ plus fileName, so one fileName always maps
        // to the same cache path.
        File f = new File(StorageUtils.getCacheDir(CustomApplication.getInstance()), "compress_" + fileName);
        responseHelper.cleanResponse();
        // A null return from compressImageToFile signals failure. Otherwise the compressed file f
        // is reported with its URI, path, name, byte length as a string, base64 content and pixel
        // size.
        if(FileUtils.compressImageToFile(file, f.getPath(), size) != null){
            Uri uriFromFile = FileUtils.compatUriFromFile(CustomApplication.getInstance(), f);
            // Dimensions are read back from the written file through its URI, not from the source
            // image.
            int[] imageDimensions = getImageDimensions(uriFromFile, CustomApplication.getInstance());
            responseHelper.cleanResponse();
            responseHelper.putString("uri",uriFromFile.toString());
            responseHelper.putString("filePath",f.getAbsolutePath());
            responseHelper.putString("fileName",f.getName());
            responseHelper.putString("fileSize", String.valueOf(f.length()));
            responseHelper.putString("base64", encodeImageToBase64(f));
            // Sent as doubles: 0 when the URI cannot be opened, and -1 when BitmapFactory cannot
            // decode the bounds.
            responseHelper.putDouble("width", (double) imageDimensions[0]);
            responseHelper.putDouble("height", (double) imageDimensions[1]);
            responseHelper.invokeResponse(callback);
        }else {
            responseHelper.invokeError(callback,"compressImages failure");
        }
    }

    //将图片转换成Base64编码
    public String encodeImageToBase64(File imageFile) {
        // Returns null when opening or reading the file throws IOException. Base64.DEFAULT inserts
        // line breaks every 76 characters, so consumers must accept wrapped text.
        String base64EncodedString = null;
        try {
            FileInputStream imageInFile = new FileInputStream(imageFile);
            byte[] imageBytes = new byte[(int) imageFile.length()];
            imageInFile.read(imageBytes);
            imageInFile.close();
            base64EncodedString = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return base64EncodedString;
    }

    /**
     * Reads only the image header, because inJustDecodeBounds makes BitmapFactory fill outWidth
     * and outHeight without allocating pixels. Returns {width, height}: {0, 0} when the URI cannot
     * be opened, and {-1, -1} when the stream cannot be decoded.
     */
    public static int[] getImageDimensions(Uri uri, Context context) {
        InputStream input = null;
        try {input = context.getContentResolver().openInputStream(uri);} catch (FileNotFoundException e) {e.printStackTrace(); return new int[]{0, 0};}
        int[] wh = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeStream(input, null, options);
        } finally {
            if (input != null) {
                try { input.close(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
        wh[0] = options.outWidth;
        wh[1] = options.outHeight;
        return wh;
    }

    /**
     * React方法
     */
    @ReactMethod
    public void openUserActionView(){
        // The current context must be an AppCompatActivity for the cast; with no current context
        // no dialog is shown.
        Context context = CustomApplication.getCurrentContext();
        if(context != null){
            PopLoginDialog.start("REACT_LOGIN", (AppCompatActivity) context);
        }
    }

    @ReactMethod
    public void getApiSign(String url, ReadableMap map, Promise promise) {
        // An empty url resolves an empty string rather than rejecting.
        if(TextUtils.isEmpty(url)){
            promise.resolve("");
            return;
        }

        HashMap<String, Object> params = null;
        // A null map is passed on to the signer as null params.
        if(map != null){
            params = map.toHashMap();
        }
        String sign = SignatureInterceptor.sign(url, params);

        promise.resolve(sign);
    }


    @ReactMethod
    public void openQRCode(Promise promise) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            promise.reject(ReactApiError.CODE_404.getError(), "Activity doesn't exist");
            return;
        }
        // Resolves before the scanner opens, so the promise only confirms the launch. The scan
        // result is handled in onActivityResult under RN_OPEN_QRCODE_CODE and never goes back to
        // JavaScript.
        promise.resolve("Success");
        ScanActivity.startActivityForResult(currentActivity, RN_OPEN_QRCODE_CODE);
    }

    @ReactMethod
    public void scanCode(final Callback success) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            responseHelper.invokeError(success, "Activity doesn't exist");
            return;
        }

        // Stored so onActivityResult can answer it; RN_QRCODE_CODE tells this flow apart from
        // openQRCode.
        mQRCodeCallback = success;
        ScanActivity.startActivityForResult(currentActivity, RN_QRCODE_CODE);
    }

    @ReactMethod
    public void closeReact(){
        Activity currentActivity = getCurrentActivity();
        // Finishes the current activity only when it is one of the two React host activities, so
        // other screens stay open.
        if (currentActivity != null && currentActivity instanceof AppReactActivity || currentActivity instanceof AppDeveloperReactActivity) {
            currentActivity.finish();
        }
    }

    @ReactMethod
    public void getFontSizeScale(Promise promise){
        float scale = TextScaleStore.getScale(CustomApplication.getInstance());
        // The negated test also catches NaN, since NaN > 0 is false. So 0, negatives and NaN
        // resolve 1, while a stored 1.2 resolves 1.2.
        if(!(scale > 0)) scale = 1f;
        promise.resolve(scale);
    }
}
