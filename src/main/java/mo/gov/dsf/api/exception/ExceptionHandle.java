/*
 * Turns any throwable from an API call into an ApiException with a numeric code and a localized
 * message, and signals re-login needs over RxBus. toApiException is the entry point: it reports
 * and logs the error and then branches on its type. HTTP errors may have their JSON body merged in
 * by applyErrorResponse. ServerException maps its server code through ServiceError to a string
 * resource. Strings come from the current activity when one exists, otherwise from the
 * application. Status 401 or server code 21 routes through handleLoginRequired, which posts bus
 * event 401 or 402 depending on whether a user is logged in.
 */
package mo.gov.dsf.api.exception;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import common.app.core.event.bus.RxBus;
import common.app.core.event.message.BusEvent;
import common.app.core.log.Logger;
import common.app.core.report.error.ErrorReporter;
import common.app.core.user.session.UserManager;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.application.BaseApplication;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.payment.tax.OrderStatus;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class ExceptionHandle {
    /**
     * Unified error handed to callers; code records which branch of toApiException built it, while
     * errorCode may later be replaced by an HTTP status or a ServiceError value.
     */
    public static class ApiException extends Exception {
        public int errorCode;
        public int code;
        public String errorMessage;

        public ApiException(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
            this.errorCode = code;
        }

        /**
         * Returns errorMessage rather than the wrapped cause's text, so it is null until a caller
         * fills that field.
         */
        @Override
        public String getMessage() {
            return this.errorMessage;
        }
    }

    // 服务器返回的错误信息
    public static class ServerException extends RuntimeException {
        // 错误信息
        public ServiceError error;
        public int errorCode;
        public String errorMessage;
    
        /**
         * The enum is resolved once here; a code not listed in ServiceError becomes Error.
         */
        public ServerException(int code, String message) {
            errorCode = code;
            errorMessage = message;
            error = ServiceError.getServiceError(code);
        }

        @Override
        public String getMessage() {
            // Error formats errorCode into its text, for example code 42 gives the error_Error
            // string with 42 inserted. Both SMS failure cases share one message. OrderNotFound,
            // OrderStatusError and PaymentStatusError fall to default and return the raw message.
            switch (error) {
                case Error:
                    return String.format(getString2(R.string.error_Error), errorCode);
                case Token_Invalid:
                    return getString2(R.string.error_Token_Invalid);
                case AccessDeny:
                    return getString2(R.string.error_AccessDeny);
                case LoginFail:
                    return getString2(R.string.error_LoginFail);
                case Login_Username_or_Password_Fail:
                    return getString2(R.string.error_Login_Username_or_Password_Fail);
                case Login_Duplicate:
                    return getString2(R.string.error_Login_Duplicate);
                case Login_NotNatural:
                    return getString2(R.string.error_Login_NotNatural);
                case Info_Reg_Forbidden:
                    return getString2(R.string.error_Info_Reg_Forbidden);
                case Info_Reg_Phone_Sms_Fail:
                case Info_Reg_eMail_Sms_Fail:
                    return getString2(R.string.error_Info_Reg_eMail_Sms_Fail);
                case MailContentFail:
                    return getString2(R.string.error_MailContentFail);
                case Reset_Username_Diff:
                    return getString2(R.string.error_Reset_Username_Diff);
                case Reset_Username_NotFound:
                    return getString2(R.string.error_Reset_Username_NotFound);
                case Reset_Forbidden:
                    return getString2(R.string.error_Reset_Forbidden);
                case Reset_Email_Error:
                    return getString2(R.string.error_Reset_Email_Error);
                case Reset_Phone_Error:
                    return getString2(R.string.error_Reset_Phone_Error);
                case Reset_Id_Error:
                    return getString2(R.string.error_Reset_Id_Error);
                case SmsMsgFail:
                    return getString2(R.string.error_SmsMsgFail);
                case UNEXPECTED_RESULT:
                    return getString2(R.string.error_UnexpectedResult);

                default:
                    return this.errorMessage;
            }
        }
    }

    /**
     * Each throwable is reported and logged before it is classified, so reporting happens even for
     * errors that are later turned into login events.
     */
    public static ApiException toApiException(Throwable e) {
        ErrorReporter.report(e);

        Logger.error("API", "title", e);

        if (e instanceof HttpException) {

            HttpException httpException = (HttpException) e;
            // The code field stays 1003 for every HTTP failure, while errorCode becomes the actual
            // status, such as 404, and the message shows that status.
            ApiException exception = new ApiException(e, 1003);
            exception.errorCode = httpException.code();
            exception.errorMessage = getFormattedString(R.string.error_Error, httpException.code());

            // A 401 may have errorCode and message overwritten by handleLoginRequired; only 400,
            // 403, 405 and 500 get the response body parsed.
            if (httpException.code() == 401) {
                handleLoginRequired(exception);
            } else if (httpException.code() == 400 || httpException.code() == 500 || httpException.code() == 403 || httpException.code() == 405) {
                try {
                    String errorBody = httpException.response().errorBody().string();
                    applyErrorResponse(exception, errorBody);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
           return exception;
        }
        
        if (e instanceof ServerException) { // 服务器返回的错误
            ServerException serverException = (ServerException) e;
            // The server's own code replaces 0 in errorCode, and the message is the localized text
            // chosen by ServerException.getMessage.
            ApiException exception = new ApiException(serverException, 0);
            exception.errorCode = serverException.errorCode;
            exception.errorMessage = serverException.getMessage();

            if (serverException.errorCode == ServiceError.getValue(ServiceError.Token_Invalid)) {
                handleLoginRequired(exception);
            }

            return exception;
        }
        
        ApiException ex;
        // Remaining types map to fixed codes: 1001 for parse errors, 1002 for no connection or
        // unknown host, 1005 for SSL handshake, 1006 for timeouts, and 1000 for anything else.
        if ((e instanceof JsonParseException) || (e instanceof JSONException) || (e instanceof ParseException)) {
            ex = new ApiException(e, 1001);
            ex.errorMessage = getStringFromActivityOrApp(R.string.error_ParseError);
            return ex;

        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ApiException(e, 1002);
            ex.errorMessage = getStringFromActivityOrApp(R.string.error_NetworkError);
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ApiException(e, 1005);
            ex.errorMessage = getStringFromActivityOrApp(R.string.error_SslError);
            return ex;
        } else if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
            ex = new ApiException(e, 1006);
            ex.errorMessage = getStringFromActivityOrApp(R.string.error_Timeout);
            return ex;
        } else {
            ex = new ApiException(e, 1000);
            ex.errorMessage = getStringFromActivityOrApp(R.string.error_Unknown);
            return ex;
        }
    }
    
    /**
     * Refines an ApiException from a JSON error body; an empty body leaves it untouched, and a
     * parse failure keeps whatever fields were already set.
     */
    public static void applyErrorResponse(ApiException exception, String errorBody) {
        if (TextUtils.isEmpty(errorBody)) {
            return;
        }
        Logger.debug("API ERROR>>>", errorBody);
        try {
            JSONObject json = new JSONObject(errorBody);

            // optString yields an empty string for missing keys, so absent fields never match
            // below.
            String errorCode = json.optString("errorCode");
            String returnCode = json.optString("returnCode");
            // A returnCode of "888888" yields the bank-maintenance message and skips all errorCode
            // handling. Any other non-empty returnCode becomes the message as-is, but the branches
            // below may still overwrite it.
            if (!TextUtils.isEmpty(returnCode)) {
                if (TextUtils.equals(returnCode, "888888")) {
                    exception.errorMessage = getStringFromActivityOrApp(R.string.payment_bank_maintenance);
                    return;
                } else {
                    exception.errorMessage = returnCode;
                }
            }
            if (TextUtils.equals(errorCode, "ACCESS_DENIED")) {
                // Uses the current errorCode, which is the HTTP status when called from
                // toApiException, for example 403.
                exception.errorMessage = getFormattedString(R.string.payment_api_error, exception.errorCode);
            } else if (TextUtils.equals(errorCode, "ORDER_NOT_FOUND")) {
                exception.errorCode = ServiceError.getValue(ServiceError.OrderNotFound);
                exception.errorMessage = getStringFromActivityOrApp(R.string.order_error_not_found);
            } else if (TextUtils.equals(errorCode, "ORDER_STATUS_ERROR")) {
                String msg = json.optString("message");
                // A status text from OrderStatus is preferred, and the generic order-status string
                // is used when it returns empty.
                String statusMessage = OrderStatus.getStatusMessage(msg);
                exception.errorCode = ServiceError.getValue(ServiceError.OrderStatusError);
                if (!TextUtils.isEmpty(statusMessage)) {
                    exception.errorMessage = statusMessage;
                } else {
                    exception.errorMessage = getStringFromActivityOrApp(R.string.order_error_status_E);
                }
            } else if (TextUtils.equals(errorCode, "PAYMENT_STATUS_ERROR")) {
                exception.errorCode = ServiceError.getValue(ServiceError.PaymentStatusError);
                String message = json.optString("message");
                if (!TextUtils.isEmpty(message)) {
                    // Only a non-empty message replaces the text; otherwise the earlier message
                    // stands.
                    exception.errorMessage = OrderStatus.getStatusMessage(message);
                }
            } else {
                String message = json.optString("message");
                // The server's message only fills an empty errorMessage. From toApiException the
                // formatted status text is already set, so that text is kept.
                if (!TextUtils.isEmpty(message) && TextUtils.isEmpty(exception.errorMessage)) {
                    exception.errorMessage = message;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    
    /**
     * Resources are resolved through the current activity when there is one, and through the
     * application instance when none is available.
     */
    public static String getStringFromActivityOrApp(@StringRes int variousResId) {
        Activity activity = BaseApplication.getCurrentActivity();
        if (activity != null) {
            return activity.getString(variousResId);
        } else { // in case of being called in non-activity
            return CustomApplication.getInstance().getString(variousResId);
        }
    }
    
    /**
     * Same lookup order as getStringFromActivityOrApp, with formatArgs substituted into the
     * string.
     */
    public static String getFormattedString(@StringRes int variousResId, Object... formatArgs) {
        Activity activity = BaseApplication.getCurrentActivity();
        if (activity != null) {
            return activity.getString(variousResId, formatArgs);
        }
        return CustomApplication.getInstance().getString(variousResId, formatArgs);
    }

    /**
     * Maps numeric codes from the server and from payment errors to named cases; all values are
     * distinct, so getServiceError finds at most one match.
     */
    public enum ServiceError {
        Token_Invalid(21),
        AccessDeny(-90002),

        // 账户登录
        LoginFail(-10200),
        Login_Username_or_Password_Fail(-10202),
        Login_Duplicate(-10204),
        Login_NotNatural(-10205),

        // eMail/短信激活
        Info_Reg_Forbidden(-10301),
        Info_Reg_Phone_Sms_Fail(-10303),
        Info_Reg_eMail_Sms_Fail(-10304),
        MailContentFail(-10402),

        // 密码重设
        Reset_Username_Diff(-10501),
        Reset_Username_NotFound(-10502),
        Reset_Forbidden(-10503),
        Reset_Email_Error(-10504),
        Reset_Phone_Error(-10505),
        Reset_Id_Error(-10506),

        SmsMsgFail(-19003),
        Error(-99999),
        UNEXPECTED_RESULT(1007),

        // 支付 service
        OrderNotFound(3001),
        OrderStatusError(3002),
        PaymentStatusError(4001);

        public int value;

        ServiceError(int value) {
            this.value = value;
        }

        public static int getValue(ServiceError error) {
            return error.value;
        }

        /**
         * Linear scan over all constants; any value without a match, such as 0, returns Error.
         */
        public static ServiceError getServiceError(int value) {
            for (ServiceError code : ServiceError.values()) {
                if (code.getValue(code) == value) {
                    return code;
                }
            }
            return Error;
        }
    }

    /**
     * Alias for getStringFromActivityOrApp, used by ServerException.getMessage.
     */
    public static String getString2(int resId) {
        return getStringFromActivityOrApp(resId);
    }

    /**
     * Posts bus event 401 for HTTP status 401 or server code 21, after reporting the error. It
     * builds no ApiException, and other errors are only reported.
     */
    public static void notifyUnauthorized(Throwable e) {
        ErrorReporter.report(e);

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int errorCode = httpException.code();
            if (errorCode == 401) { // 身份验证过期，要求重登录
                BusEvent event = new BusEvent<>(401, null);
                RxBus.getDefault().post(event);
            }
        } else if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            if (serverException.errorCode == ServiceError.getValue(ServiceError.Token_Invalid)) { // 身份验证过期，要求重登录
                BusEvent event = new BusEvent<>(401, null);
                RxBus.getDefault().post(event);
            }
        }
    }

    /**
     * Logged-in users get errorCode 401 and a load-failure message, and bus event 402 is posted.
     * Logged-out users only trigger event 401, and the exception is left unchanged.
     */
    public static void handleLoginRequired(ApiException exception) {
        if (UserManager.getInstance().isLoggedIn()) {
            // A null argument is swapped for a new local ApiException so the field writes below
            // cannot dereference null.
            if (exception == null) {
                exception = new ApiException(new RuntimeException(""), 1003);
            }
            exception.errorCode = 401;
            exception.errorMessage = getStringFromActivityOrApp(R.string.error_load_fail);

            BusEvent event = new BusEvent<>(402, null);
            RxBus.getDefault().post(event);
        } else { // 要求重登录
            BusEvent event = new BusEvent<>(401, null);
            RxBus.getDefault().post(event);
        }
    }
}
