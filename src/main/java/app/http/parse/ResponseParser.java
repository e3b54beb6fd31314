/*
 * Turns raw HTTP responses into the object type a request asks for, and turns request failures
 * into the HTTP library's exception types. requestSucceed first checks the status, then picks a
 * path by the requested type: the Response itself, a decoded Bitmap, the body text, a JSONObject
 * or JSONArray, or else a Gson parse. A parsed ApiResult is further checked on its code, and only
 * code 200 is returned. requestFail maps timeouts, unknown hosts and other I/O errors to specific
 * exceptions, and on a TokenException sends the user back to the login screen. One shared Gson
 * instance serves every parse.
 */
package app.http.parse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.main.core.helper.ActivityStack;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.EasyLog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.http.exception.CancelException;
import com.hjq.http.exception.DataException;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.NetworkException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.exception.ResultException;
import com.hjq.http.exception.ServerException;
import com.hjq.http.exception.TimeoutException;
import com.hjq.http.exception.TokenException;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.LoginActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser implements IRequestHandler {

    /**
     * Shared across all calls; Gson keeps no per-call state, so one instance can serve every
     * parse.
     */
    private static final Gson gson = new Gson();

    @Override
    public Object requestSucceed(Context context, Response response, Type type) throws Exception {
        // Checked before the body is touched, so an error response never reaches the type-specific
        // parsing below.
        if (!response.isSuccessful()) {
            // 代表不是 2xx 开头的响应码
            throw new ResponseException(context.getString(R.string.http_server_error), response);
        }
        ResponseBody body = response.body();
        // A missing body yields null rather than an error, whatever type was requested.
        if (body == null) {
            return null;
        }
        if (Response.class.equals(type)) {
            // 不解析，直接返回
            return response;
        }
        if (Bitmap.class.equals(type)) { //如果返回的是图片，就直接转化为图片解析
            // Decodes straight from the body stream; BitmapFactory returns null when the bytes are
            // not an image, and that null is passed on.
            return BitmapFactory.decodeStream(body.byteStream());
        }
        String text;
        try {
            // The body can be read only once, so every later branch works from this text rather
            // than the body.
            text = body.string();
        } catch (IOException e) {
            throw new DataException(context.getString(R.string.http_data_explain_error), e);
        }
        // The full text is logged before any parsing, so a malformed response still shows up in
        // the log.
        EasyLog.print(text);
        if (String.class.equals(type)) { // 如果返回的是字符串，就直接返回它原本的样子
            return text;
        } else if (JSONObject.class.equals(type)) {
            try {
                // A parse failure here becomes the same DataException message as a failed read.
                return new JSONObject(text);
            } catch (JSONException e) {
                throw new DataException(context.getString(R.string.http_data_explain_error), e);
            }
        } else if (JSONArray.class.equals(type)) {
            try {
                return new JSONArray(text);
            } catch (JSONException e) {
                throw new DataException(context.getString(R.string.http_data_explain_error), e);
            }
        }
        try {
            // 默认主动解析数据
            Object result = gson.fromJson(text, type);
            // For example, {"code":1001,"msg":"expired"} ends in a TokenException with the
            // resource message, while code 500 with the same msg raises a ResultException carrying
            // "expired" and the whole result.
            if (result instanceof ApiResult) {
                ApiResult apiResult = ((ApiResult) result);
                // A missing "code" key deserializes to 0, which is not success.
                if (apiResult.getCode() == 200) {
                    // 200 代表执行成功
                    return result;
                } else if (apiResult.getCode() == 1001) {
                    // 1001 代表账号异常需要重新登录
                    throw new TokenException(context.getString(R.string.http_account_error));
                } else {
                    // 其他错误码使用后台返回的错误信息
                    throw new ResultException(apiResult.getMessage(), apiResult);
                }
            }
            // Any parsed type other than ApiResult is returned as it is, with no code check.
            return result;
        } catch (JsonSyntaxException e) {
            // JSON that does not fit the target type becomes a DataException with the data-error
            // message.
            throw new DataException(context.getString(R.string.http_data_explain_error), e);
        }
    }

    @Override
    public Exception requestFail(Context context, Exception e) {
        // The order of checks matters: SocketTimeoutException and UnknownHostException are both
        // IOExceptions, so testing IOException first would swallow them.
        Exception exception;
        if (e instanceof HttpException) { // 已经是请求框架的异常，不用转换
            // A token failure also restarts login: the login screen is started from an Activity
            // context, then the activity stack is cleared through ActivityStack with LoginActivity
            // passed as the class.
            if(e instanceof TokenException){
                if(context instanceof Activity){
                    // Only an Activity context is used, since starting an activity from another
                    // context without a new-task flag fails.
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                ActivityStack.getInstance().finishAllActivities(LoginActivity.class);
            }
            // Library exceptions, a TokenException included, are passed on unchanged.
            exception = e;
        } else if (e instanceof SocketTimeoutException) {
            exception = new TimeoutException(context.getString(R.string.http_server_out_time), e);
        } else if (e instanceof UnknownHostException) {
            // Reached only for unknown hosts; the active network's state decides between a server
            // error and a network error.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // 连接不上有两种情况，一种是没有网，一种是服务器挂了，可以根据这个进行判断
            if (info != null && info.isConnected()) {
                // 网络连接正常，但是连接不上服务器
                exception = new ServerException(context.getString(R.string.http_server_error), e);
            } else {
                // 网络连接异常，手机连接不上网络
                exception = new NetworkException(context.getString(R.string.http_network_error), e);
            }
        } else if (e instanceof IOException) {
            // Any remaining I/O error is reported as a CancelException with an empty message.
            exception = new CancelException("", e);
        } else {
            // 未知错误
            exception = new HttpException(e.getMessage(), e);
        }

        // Every mapped exception is logged once here before it is returned to the caller.
        EasyLog.print(exception);
        return exception;
    }
}
