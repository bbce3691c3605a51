/*
 * Converts any error raised by an API call into an ApiException with a numeric code and a
 * localized, user-facing message. handleException dispatches on the throwable's type: HTTP errors
 * take their status as code, and some statuses have their body parsed by handleOrderException;
 * ServerException maps its server code through ServiceError; parse, network, SSL and timeout
 * failures get fixed codes. Unauthorized cases go through handleUnauthorized, which posts an
 * EventMessage on RxBus. Strings are resolved against the newest tracked activity, or the
 * application when none exists.
 */
package mo.gov.dsf.common.api.exception;

import android.content.Context;
import android.text.TextUtils;

import logging.Logger;

import com.google.gson.JsonParseException;

import app.util.ErrorReporter;

import event.EventMessage;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import mo.gov.dsf.R;
import mo.gov.dsf.application.BaseApplication;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.page.tax_payment.tax.OrderStatus;

import app.account.UserSession;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import support.utils.commontools.bus.RxBus;

/**
 * 說明:      异常管理
 */
public class ExceptionHandle {



    /**
     * Same as getLocalizedString; ServerException uses it for its messages.
     */
    public static String getErrorString(int stringId) {
        return getLocalizedString(stringId);
    }

    public static String getLocalizedString(int stringId) {
        // Prefers the newest tracked activity's context; the application fallback needs
        // CustomApplication.onCreate to have run.
        Context context = BaseApplication.getCurrentActivity();
        return context != null ? context.getString(stringId) : CustomApplication.getInstance().getString(stringId);
    }

    public static String getFormattedString(int stringId, Object... args) {
        Context context = BaseApplication.getCurrentActivity();
        // Formats with args, e.g. error_Error with 404 fills its placeholder with 404.
        return context != null ? context.getString(stringId, args) : CustomApplication.getInstance().getString(stringId, args);
    }

    public static void handleUnauthorized(ApiException e) {
        // A gov login gets the 402 event and has e rewritten; any other session only gets the 401
        // event, and e is left unchanged.
        if (UserSession.getInstance().isLoginGov()) {
            if (e == null) {
                // A placeholder keeps the field writes below from failing on null; it stays local
                // to this call.
                e = new ApiException(new RuntimeException(""), 1003);
            }
            e.errorCode = 401;
            e.errorMessage = getLocalizedString(R.string.error_load_fail);
            RxBus.INSTANCE.post(new EventMessage(402, null));
        } else {
            RxBus.INSTANCE.post(new EventMessage(401, null));
        }
    }

    public static ApiException handleException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The 1003 passed in is replaced right after: code and errorCode both become the HTTP
            // status, e.g. 404.
            ApiException ex = new ApiException(e, 1003);
            ex.errorCode = httpException.code();
            ex.code = httpException.code();
            // Default message for every status; handleOrderException may replace it for the
            // statuses that carry a body.
            ex.errorMessage = getFormattedString(R.string.error_Error, httpException.code());
            if (httpException.code() == 401) {
                // 401 returns before any body is read; a gov login also gets the load-fail text
                // here.
                handleUnauthorized(ex);
                return ex;
            }
            // Only these statuses carry an order error body
            if (httpException.code() != 400 && httpException.code() != 500 && httpException.code() != 403 && httpException.code() != 405) {
                return ex;
            }
            try {
                // Reading the body consumes it; an IOException leaves ex with the status-based
                // message.
                String error = httpException.response().errorBody().string();
                Logger.e("apierror", error);
                handleOrderException(ex, error);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return ex;

        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            // Code 0 is overwritten by the server's errorCode, and the message comes from
            // ServerException.getMessage, so it is localized when the code is known.
            ApiException ex = new ApiException(resultException, 0);
            ex.errorCode = resultException.errorCode;
            ex.errorMessage = resultException.getMessage();
            // Token_Invalid is 21; ex is still returned with the server code unless a gov login
            // rewrites it to 401 with the load-fail text.
            if(resultException.errorCode == ServiceError.toErrorCode(ServiceError.Token_Invalid)){
                handleUnauthorized(ex);
            }
            return ex;
        } // end of ServerException

        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Parse failures, like timeouts and unknown errors, are reported to ErrorReporter;
            // network and SSL failures are not.
            ApiException ex = new ApiException(e, 1001);
            ex.errorMessage = getLocalizedString(R.string.error_ParseError);
            ErrorReporter.logApiException(ex);
            return ex;
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            ApiException ex = new ApiException(e, 1002);
            ex.errorMessage = getLocalizedString(R.string.error_NetworkError);
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ApiException ex = new ApiException(e, 1005);
            ex.errorMessage = getLocalizedString(R.string.error_SslError);
            return ex;
        } else if (e instanceof ConnectTimeoutException
                || e instanceof SocketTimeoutException) {
            ApiException ex = new ApiException(e, 1006);
            ex.errorMessage = getLocalizedString(R.string.error_Timeout);
            ErrorReporter.logApiException(ex);
            return ex;
        } else if (e instanceof ApiException) {
            // An ApiException from earlier handling passes through with its code and message
            // intact.
            return (ApiException) e;
        } else {
            ApiException ex = new ApiException(e, 1000);
            ex.errorMessage = getLocalizedString(R.string.error_Unknown);
            // The original throwable is reported here, while the other reported branches pass the
            // wrapped ex.
            ErrorReporter.logApiException(e);
            return ex;
        }
    }

    public static void handleOrderException(ApiException e, String error) {
        // A null or empty body leaves e untouched.
        if (!TextUtils.isEmpty(error)) {
            Logger.d("API ERROR>>>", error);
            try {
                JSONObject errorObj = new JSONObject(error);
                // optString gives an empty string for a missing key, so the checks below treat
                // absent and empty alike.
                String errorCode = errorObj.optString("errorCode");
                String returnCode = errorObj.optString("returnCode");
                String errorMessage = errorObj.optString("message");
                // Recorded before any early return, even when empty.
                e.errorMessageCode = errorCode;
                // FI_API_MESSAGE shows the server's message verbatim and skips all other rules.
                if (!TextUtils.isEmpty(errorCode) && errorCode.equals("FI_API_MESSAGE")) {
                    e.errorMessage = errorMessage;
                    return;
                }
                if (!TextUtils.isEmpty(returnCode)) {
                    if (TextUtils.equals(returnCode, "888888")) {
                        e.errorMessage = getLocalizedString(R.string.payment_bank_maintenance);
                        return;
                    } else {
                        // Any other returnCode becomes the message itself and processing
                        // continues, so a matching errorCode below can still replace it.
                        e.errorMessage = returnCode;
                    }
                }
                if (TextUtils.isEmpty(errorCode)) {
                    // Only fills an empty message; when called from handleException the
                    // status-based text is already set, so it is kept.
                    if (!TextUtils.isEmpty(errorMessage) && TextUtils.isEmpty(e.errorMessage)) {
                        e.errorMessage = errorMessage;
                    }
                    return;
                }
                switch (errorCode) {
                    case "SYSTEM_ERROR":
                        e.errorMessage = getFormattedString(R.string.error_Error, errorCode);
                        return;
                    case "PAYMENT_START_ERROR":
                        // e.errorCode here is the HTTP status, e.g. 500, so the text shows that
                        // number and not the errorCode string.
                        e.errorMessage = getFormattedString(R.string.order_error_status_Z, e.errorCode);
                        return;
                    case "CREATE_PDF_ERROR":
                        e.errorMessage = getLocalizedString(R.string.create_pdf_error);
                        return;
                    case "PAYMENT_QUERY_ERROR":
                        e.errorMessage = getFormattedString(R.string.order_error_status_Z, e.errorCode);
                        return;
                    case "ORDER_NOT_FOUND":
                        // Order and payment errors swap the status for a ServiceError value, e.g.
                        // ORDER_NOT_FOUND gives 3001.
                        e.errorCode = ServiceError.toErrorCode(ServiceError.OrderNotFound);
                        e.errorMessage = getLocalizedString(R.string.order_error_not_found);
                        return;
                    case "ORDER_STATUS_ERROR":
                        String msg = OrderStatus.getStatusMessage(errorMessage);
                        e.errorCode = ServiceError.toErrorCode(ServiceError.OrderStatusError);
                        // Falls back to order_error_status_E when OrderStatus has no text for the
                        // server message.
                        e.errorMessage = TextUtils.isEmpty(msg) ? getLocalizedString(R.string.order_error_status_E) : msg;
                        return;
                    case "ORDER_CREATE_ERROR":
                        e.errorMessage = getFormattedString(R.string.order_error_status_Z, e.errorCode);
                        return;
                    case "ORDER_CANCEL_ERROR":
                        e.errorMessage = getFormattedString(R.string.order_error_status_Z, e.errorCode);
                        return;
                    case "NO_SUPPLEMENT":
                        e.errorMessage = getLocalizedString(R.string.tax_cert_error);
                        return;
                    case "ENTITY_NOT_FOUND":
                        e.errorMessage = getLocalizedString(R.string.entity_not_found);
                        return;
                    case "FI_CODE_ERROR":
                        e.errorMessage = getFormattedString(R.string.error_Error, errorCode);
                        return;
                    case "FI_API_ERROR":
                        e.errorMessage = getFormattedString(R.string.error_Error, errorCode);
                        return;
                    case "TAXNO_NOT_FOUND":
                        e.errorMessage = getLocalizedString(R.string.TAXNO_NOT_FOUND);
                        return;
                    case "ACCESS_DENIED":
                        e.errorMessage = getFormattedString(R.string.payment_api_error, e.errorCode);
                        return;
                    case "VOUCHER_NUM_ERROR":
                        e.errorMessage = getLocalizedString(R.string.voucher_num_error);
                        return;
                    case "IN_DSF_MAIMTENANCE":
                        e.errorMessage = getFormattedString(R.string.payment_bank_maintenance, e.errorCode);
                        return;
                    case "PAYMENT_STATUS_ERROR":
                        e.errorCode = ServiceError.toErrorCode(ServiceError.PaymentStatusError);
                        // Without a server message the status-based text stays; errorCode is
                        // already 4001.
                        if (!TextUtils.isEmpty(errorMessage)) {
                            e.errorMessage = OrderStatus.getStatusMessage(errorMessage);
                        }
                        return;
                    case "OVER_LIMIT_DATE":
                        e.errorMessage = getLocalizedString(R.string.over_limit_date);
                        return;
                }
                // Unlisted errorCode values keep the current message; the server message is only
                // used when none is set.
                if (!TextUtils.isEmpty(errorMessage)) {
                    if (TextUtils.isEmpty(e.errorMessage)) {
                        e.errorMessage = errorMessage;
                    }
                }

            } catch (Exception ex) {
                // Any parse or lookup failure gives the unknown-error text with the exception's
                // message appended.
                e.errorMessage = getLocalizedString(R.string.error_Unknown) + ex.getMessage();
            }

        }
    }

    /**
     * Server error codes known by name; lookups compare the int value.
     */
    public enum ServiceError {
        Token_Invalid(21),
        AccessDeny(-90002),
        LoginFail(-10200),
        Login_Username_or_Password_Fail(-10202),
        Login_Duplicate(-10204),
        Login_NotNatural(-10205),
        //註冊 （-復）
        Info_Reg_Forbidden(-10301),
        Info_Reg_Phone_Sms_Fail(-10303),
        Info_Reg_eMail_Sms_Fail(-10304),
        //忘記密碼|忘記登錄名（-復）
        MailContentFail(-10402),
        // 重設密碼（-復）
        Reset_Username_Diff(-10501),
        Reset_Username_NotFound(-10502),
        Reset_Forbidden(-10503),
        Reset_Email_Error(-10504),
        Reset_Phone_Error(-10505),
        Reset_Id_Error(-10506),

        // 发送短信错误 （-復）
        SmsMsgFail(-19003),

        Error(-99999),
        //不期望的結果
        UNEXPECTED_RESULT(1007),

        //無效訂單號：3001
        OrderNotFound(3001),
        //無效訂單狀態：3002
        OrderStatusError(3002),

        PaymentStatusError(4001),


        ;
        private final int value;

        ServiceError(int value) {
            this.value = value;
        }

        public static int toErrorCode(ServiceError serviceError) {
            return serviceError.value;
        }

        /**
         * Linear scan over all constants; a code with no match, e.g. 12345, maps to Error.
         */
        public static ServiceError getServiceError(int errorcode) {

            for (ServiceError e : ServiceError.values()){
                if(e.value == errorcode){
                    return e;
                }
            }
            return ServiceError.Error;
        }
    }


    public static class ServerException extends RuntimeException {
        public int errorCode;
        public String errorMessage;
        private final ServiceError error;

        public ServerException(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            // Resolved once at construction, so getMessage switches on this rather than on the
            // public errorCode.
            error = ServiceError.getServiceError(errorCode);
        }

        @Override
        public String getMessage() {
            // Info_Reg_Phone_Sms_Fail shares the email text; constants not listed here, such as
            // OrderNotFound, fall through to the message given to the constructor.
            switch (error) {
                case Token_Invalid:
                    return getErrorString(R.string.error_Token_Invalid);

                case AccessDeny:
                    return getErrorString(R.string.error_AccessDeny);

                case LoginFail:
                    return getErrorString(R.string.error_LoginFail);

                case Login_Username_or_Password_Fail:
                    return getErrorString(R.string.error_Login_Username_or_Password_Fail);

                case Login_Duplicate:
                    return getErrorString(R.string.error_Login_Duplicate);

                case Login_NotNatural:
                    return getErrorString(R.string.error_Login_NotNatural);

                case Info_Reg_Forbidden:
                    return getErrorString(R.string.error_Info_Reg_Forbidden);

                case Info_Reg_Phone_Sms_Fail:
                case Info_Reg_eMail_Sms_Fail:
                    return getErrorString(R.string.error_Info_Reg_eMail_Sms_Fail);

                case MailContentFail:
                    return getErrorString(R.string.error_MailContentFail);

                case Reset_Username_Diff:
                    return getErrorString(R.string.error_Reset_Username_Diff);

                case Reset_Username_NotFound:
                    return getErrorString(R.string.error_Reset_Username_NotFound);

                case Reset_Forbidden:
                    return getErrorString(R.string.error_Reset_Forbidden);

                case Reset_Email_Error:
                    return getErrorString(R.string.error_Reset_Email_Error);

                case Reset_Phone_Error:
                    return getErrorString(R.string.error_Reset_Phone_Error);

                case Reset_Id_Error:
                    return getErrorString(R.string.error_Reset_Id_Error);

                case SmsMsgFail:
                    return getErrorString(R.string.error_SmsMsgFail);

                case Error:
                    // Also reached for unmatched codes: 12345 maps to Error and that number is
                    // shown in the error_Error text.
                    return String.format(getErrorString(R.string.error_Error), errorCode);

                case UNEXPECTED_RESULT:
                    return getErrorString(R.string.error_UnexpectedResult);
            }
            return errorMessage;
        }
    }

    public static class ApiException extends Exception {
        protected String errorMessage;
        public String errorMessageCode;
        public int code;//HTTPERROR錯誤碼,供APP使用,跟SERVER沒關係
        public int errorCode;//SERVER 定義

        /**
         * code and errorCode start equal; handleException then overwrites one or both.
         */
        public ApiException(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
            this.errorCode = code;
        }
        @Override
        public String getMessage() {
            // With the two-argument constructor this stays null until a handler sets it.
            return errorMessage;
        }

        public ApiException(Throwable throwable) {
            super(throwable);
            // code and errorCode stay 0 with this constructor.
            this.errorMessage = throwable.getMessage();
        }
    }


    /**
     * Only posts the 401 event, for HTTP 401 or server code 21, whatever the login type; other
     * errors are ignored.
     */
    public static void handleRefreshTokenException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.code() == 401) {
                RxBus.INSTANCE.post(new EventMessage(401, null));
            }
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            if (resultException.errorCode == 21) {
                RxBus.INSTANCE.post(new EventMessage(401, null));
            }
        }

    }

}
