/*
 * Drives HttpUtils against the backend over real HTTP in three ways: a GET with query parameters
 * and optional headers, a POST whose map becomes a JSON body, and a request to a port where
 * nothing listens. Reply keeps whatever the asynchronous callback delivers in volatile fields, and
 * await polls until one of them is set. So each test issues a call, awaits it, and then checks the
 * parsed body, the backend's stored records or the failure.
 */
package com.zenravio.huasuanhaoche.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.AppTestCase;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import org.junit.Test;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import app.common.base.config.ApiUrls;
import backend.BackendStandIn;
import okhttp3.Response;

public class HttpUtilsTest extends AppTestCase {

    /** Keeps what a request's callback received. */
    private static final class Reply extends HttpUtils.Callback {
        /**
         * Volatile because the callback can run on an HTTP client thread while the test thread
         * polls these fields.
         */
        volatile JSONObject body;
        volatile IOException failure;

        @Override
        public void onResponse(Response response) throws IOException {
            // The body is read once and parsed as a JSON object. If parsing throws, body stays
            // null.
            body = JSON.parseObject(response.body().string());
        }

        @Override
        public void onFailure(IOException e) {
            failure = e;
        }

        Reply await() {
            // Either outcome ends the wait. Returning this lets callers chain await().body or
            // await().failure.
            waitUntil(() -> body != null || failure != null);
            return this;
        }
    }

    /**
     * Builds the Authorization header map in the Bearer form that the backend uses to identify the
     * signed-in user.
     */
    private static Map<String, Object> bearer(String token) {
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        return headers;
    }

    @Test
    public void getSendsItsParametersAndHeaders() {
        Map<String, Object> params = new HashMap<>();
        // The name filter must match exactly one seeded car. The integer limit and page check that
        // non-string values are sent as parameters too.
        params.put("name", "思域 2021");
        params.put("limit", 10);
        params.put("page", 1);
        Reply cars = new Reply();
        HttpUtils.getWithParams(ApiUrls.HOME_CAR_LIST, params, null, cars);
        JSONArray found = cars.await().body.getJSONArray("data");
        assertEquals(1, found.size());
        assertEquals("本田 思域 2021款 220TURBO", found.getJSONObject(0).getString("name"));

        String phone = newPhone();
        String code = BackendStandIn.createUser(phone, "123456", null).getString("code");
        Reply share = new Reply();
        // This call has no params, only a bearer header. The returned share info must carry the
        // invite code of the token's user, which shows the header was sent.
        HttpUtils.getWithParams(ApiUrls.SHARE_INFO, null, bearer(BackendStandIn.tokenFor(phone)), share);
        assertEquals(code, share.await().body.getJSONObject("data").getString("code"));
    }

    @Test
    public void postSendsAJsonBody() {
        String phone = newPhone();
        Map<String, Object> address = new HashMap<>();
        address.put("username", "李四");
        address.put("mobile", phone);
        address.put("location", "人民路 1 号");
        address.put("area", "上海市");
        address.put("status", 1);
        Reply reply = new Reply();
        // signIn returns this phone's token. The phone also tags the address, so the record can be
        // found among the stored addresses below.
        HttpUtils.post(ApiUrls.ADDRESS, address, bearer(signIn(phone, null)), reply);
        assertEquals(200, reply.await().body.getIntValue("code"));
        JSONObject stored = BackendStandIn.store().addresses.stream()
                .filter(a -> phone.equals(a.getString("mobile"))).findFirst().get();
        // Both a text field and the status are read from the stored record, showing the map
        // reached the backend as the request body.
        assertEquals("人民路 1 号", stored.getString("location"));
        assertEquals(1, stored.getIntValue("status"));
    }

    @Test
    public void anUnreachableServerReachesOnFailure() throws IOException {
        int port;
        // Binding to port 0 gets a free port from the OS. Closing the socket at once leaves
        // nothing listening there, so the connection fails and onFailure runs instead of
        // onResponse.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Reply reply = new Reply();
        HttpUtils.get("http://127.0.0.1:" + port + "/api/company", reply);
        assertNotNull(reply.await().failure);
    }
}
