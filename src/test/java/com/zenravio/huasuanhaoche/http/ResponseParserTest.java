/*
 * Calls ResponseParser directly with hand-built OkHttp responses to pin down how HTTP results map
 * to return values or to the library's exception types. requestSucceed checks the status, returns
 * the raw response or converts the body to the requested Type, and for ApiResult envelopes checks
 * the code field. requestFail turns IO errors into timeout, server, network or cancel exceptions.
 * For a token error raised from an Activity, it also opens login and finishes that Activity.
 * failure() wraps requestSucceed to return the thrown exception, or fails the test if nothing is
 * thrown.
 */
package com.zenravio.huasuanhaoche.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.reflect.TypeToken;
import com.hjq.http.exception.CancelException;
import com.hjq.http.exception.DataException;
import com.hjq.http.exception.NetworkException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.exception.ResultException;
import com.hjq.http.exception.ServerException;
import com.hjq.http.exception.TimeoutException;
import com.hjq.http.exception.TokenException;
import com.zenravio.huasuanhaoche.AppTestCase;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import app.http.model.TokenResult;
import app.http.parse.ApiResult;
import app.http.parse.ResponseParser;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseParserTest extends AppTestCase {

    /**
     * TypeToken captures the generic ApiResult<TokenResult> type so the parser sees the envelope's
     * data type, which a plain class literal cannot express.
     */
    private static final Type TOKEN = new TypeToken<ApiResult<TokenResult>>() {}.getType();
    private final ResponseParser parser = new ResponseParser();

    /**
     * Builds a response for a fixed login URL with the given status. A null body leaves the
     * response without a body, so the empty case can be tested.
     */
    private static Response response(int status, String body) {
        Response.Builder builder = new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/api/user/login").build())
                .protocol(Protocol.HTTP_1_1).code(status).message("");
        if (body != null) {
            builder.body(ResponseBody.create(MediaType.parse("application/json"), body));
        }
        return builder.build();
    }

    private Exception failure(Response response, Type type) {
        try {
            parser.requestSucceed(app, response, type);
        } catch (Exception e) {
            return e;
        }
        // Reached only if requestSucceed returned normally. The return after fail never runs but
        // is needed to compile.
        fail("no exception");
        return null;
    }

    @Test
    public void statusBodyAndRawTypes() throws Exception {
        // A 500 status fails with the server-error string; the "{}" body plays no part in that.
        Exception error = failure(response(500, "{}"), String.class);
        assertTrue(error instanceof ResponseException);
        assertEquals(app.getString(R.string.http_server_error), error.getMessage());
        // A 200 with no body yields null rather than an exception.
        assertNull(parser.requestSucceed(app, response(200, null), String.class));

        Response raw = response(200, "x");
        // Asking for Response returns the very same object, so even the non-JSON body "x" passes.
        assertSame(raw, parser.requestSucceed(app, raw, Response.class));
        assertEquals("[1]", parser.requestSucceed(app, response(200, "[1]"), String.class));
        assertEquals(7, ((JSONObject) parser.requestSucceed(app, response(200, "{\"a\":7}"), JSONObject.class)).getInt("a"));
        // A JSON array requested as a JSONObject cannot be converted and is reported as a
        // DataException.
        assertTrue(failure(response(200, "[1]"), JSONObject.class) instanceof DataException);
    }

    @Test
    public void envelopeCodes() throws Exception {
        ApiResult<TokenResult> ok = (ApiResult<TokenResult>) parser.requestSucceed(app,
                response(200, "{\"code\":200,\"msg\":\"登录成功\",\"data\":{\"token\":\"t1\"}}"), TOKEN);
        assertEquals("t1", ok.getData().getToken());

        // Envelope code 1001 is treated as a token error carrying the account-error string in
        // place of the server's msg. Code 400 below passes the server's msg through unchanged.
        Exception token = failure(response(200, "{\"code\":1001,\"msg\":\"x\"}"), TOKEN);
        assertTrue(token instanceof TokenException);
        assertEquals(app.getString(R.string.http_account_error), token.getMessage());

        Exception result = failure(response(200, "{\"code\":400,\"msg\":\"密码错误\"}"), TOKEN);
        assertTrue(result instanceof ResultException);
        assertEquals("密码错误", result.getMessage());
        // Truncated JSON cannot be parsed at all and maps to DataException.
        assertTrue(failure(response(200, "{\"code\":"), TOKEN) instanceof DataException);
    }

    @Test
    public void failuresMapToTheLibrarysExceptions() {
        assertTrue(parser.requestFail(app, new SocketTimeoutException()) instanceof TimeoutException);
        assertTrue(parser.requestFail(app, new UnknownHostException()) instanceof ServerException);
        // With the active network cleared, the same UnknownHostException counts as having no
        // network rather than as a server fault. So this mapping depends on connectivity at the
        // moment of the call.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(parser.requestFail(app, new UnknownHostException()) instanceof NetworkException);
        // A plain IOException, with no more specific type, maps to CancelException.
        assertTrue(parser.requestFail(app, new IOException()) instanceof CancelException);

        // A real Activity is used for the token case. The parser returns the same exception it was
        // given, starts LoginActivity and finishes that Activity.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TokenException expired = new TokenException("x");
        assertSame(expired, parser.requestFail(screen, expired));
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
