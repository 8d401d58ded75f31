/*
 * Tests BaseOkHttpClient against a MockWebServer started fresh for each test. The setup stores
 * that server's base URL under the server-URL preference and also stores a token, so the relative
 * paths passed to url() reach the mock server. Each test enqueues a canned response, fires a
 * request through the builder, and waits on a Result callback that records the first outcome: a
 * parsed body, an IOException or a status code. It then inspects the request the server recorded.
 * The last test checks how BaseCallBack keeps the generic type of an anonymous subclass.
 */
package com.dalvavia.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvavia.baselib.common.SPStorage;
import com.dalvavia.baselib.http.ServerURL;
import com.dalvavia.baselib.http.jtest.JsonBean;
import com.dalvavia.baselib.http.okhttp.BaseCallBack;
import com.dalvavia.baselib.http.okhttp.BaseOkHttpClient;
import com.dalvavia.baselib.http.okhttp.ResultType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The HTTP client against a local mock server, reached through the server-URL setting.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    /**
     * Created and started in server() and shut down in stop(), so no queued responses or recorded
     * requests carry over between tests.
     */
    private MockWebServer server;

    /** Records what the client delivers and on which thread. */
    static class Result<T> extends BaseCallBack<T> {
        /**
         * Holds whatever the client delivers, in arrival order: the parsed value, an IOException,
         * or the status code boxed as an Integer. await() returns only the first entry.
         */
        final List<Object> got = new ArrayList<>();
        /**
         * Written inside onSuccess and read by the test after await(); volatile makes the write
         * visible across threads.
         */
        volatile boolean onMain;

        public void onSuccess(T t) {
            got.add(t);
            // Records whether success arrived on the main looper; the GET test asserts it did.
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        public void onFailure(Call call, IOException e) {
            got.add(e);
        }

        public void onError(int code) {
            got.add(code);
        }

        /**
         * Polls every 20 ms for up to 5 s, idling the main looper on each pass so callbacks posted
         * there can run. If nothing arrives, got.get(0) throws IndexOutOfBoundsException and the
         * test fails.
         */
        Object await() throws InterruptedException {
            long end = System.currentTimeMillis() + 5000;
            while (got.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return got.get(0);
        }
    }

    @Before
    public void server() throws IOException {
        server = new MockWebServer();
        server.start();
        String url = server.url("").toString();
        SPStorage.getInstance().set(ServerURL.SP_SERVER_URL, url.substring(0, url.length() - 1));
        SPStorage.getInstance().set("token", "t-123");
    }

    @After
    public void stop() throws IOException {
        server.shutdown();
    }

    @Test
    public void serverUrlDefaultsToTheFixedAddress() {
        // With the setting cleared, getServerURL falls back to its built-in base and appends the
        // path unchanged.
        SPStorage.getInstance().set(ServerURL.SP_SERVER_URL, (String) null);
        assertEquals("http://203.0.113.10/goods/do", ServerURL.getInstance().getServerURL("/goods/do"));
    }

    @Test
    public void getSendsQueryAndTokenAndKeepsAStringOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("plain text"));
        Result<String> result = new Result<String>() {
        };
        // The interceptor given to enqueue adds a "once" header to this call only. addParam on a
        // GET becomes the query string.
        BaseOkHttpClient.newBuilder().url("/goods/all/do").get().addParam("type", "onl").build()
                .enqueue(chain -> chain.proceed(chain.request().newBuilder().header("once", "1").build()), result);
        assertEquals("plain text", result.await());
        assertTrue(result.onMain);
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/goods/all/do?type=onl", request.getPath());
        assertEquals("t-123", request.getHeader("token"));
        assertEquals("1", request.getHeader("once"));

        server.enqueue(new MockResponse().setBody("again"));
        Result<String> next = new Result<String>() {
        };
        // A second call with no interceptor must still carry the token but not "once", which shows
        // the interceptor stayed with its own call.
        BaseOkHttpClient.newBuilder().url("/goods/all/do").build().enqueue(next);
        assertEquals("again", next.await());
        request = server.takeRequest();
        assertEquals("t-123", request.getHeader("token"));
        assertNull(request.getHeader("once"));
    }

    @Test
    public void postJsonIsParsedIntoTheCallbackType() throws Exception {
        // The body has a string, an array of objects and a nested object, which fill JsonBean's a,
        // b and c.
        server.enqueue(new MockResponse().setBody("{\"a\":\"x\",\"b\":[{\"b1\":\"y\"}],\"c\":{\"c1\":\"z\"}}"));
        Result<JsonBean> result = new Result<JsonBean>() {
        };
        // json() sends the parameters as a JSON object body with a JSON content type, and the int
        // 7 is written as a number: {"id":7}.
        BaseOkHttpClient.newBuilder().url("/bean/do").json().addParam("id", 7).build().enqueue(result);
        JsonBean bean = (JsonBean) result.await();
        assertEquals("x", bean.a);
        assertEquals("y", bean.b.get(0).b1);
        assertEquals("z", bean.c.c1);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("{\"id\":7}", request.getBody().readUtf8());
    }

    @Test
    public void postFormSendsFormFields() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        Result<String> result = new Result<String>() {
        };
        // form() sends URL-encoded fields in the order they were added, and the space in "a b" is
        // encoded as %20.
        BaseOkHttpClient.newBuilder().url("/login/do").form().addParam("user", "ann").addParam("pwd", "a b")
                .build().enqueue(result);
        assertEquals("ok", result.await());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("user=ann&pwd=a%20b", request.getBody().readUtf8());
    }

    @Test
    public void errorsReachTheCallback() throws Exception {
        // A JSON array cannot be read as a JsonBean, so the parse failure reaches the callback as
        // an IOException.
        server.enqueue(new MockResponse().setBody("[1, 2]"));
        Result<JsonBean> mismatch = new Result<JsonBean>() {
        };
        BaseOkHttpClient.newBuilder().url("/bean/do").build().enqueue(mismatch);
        assertTrue(mismatch.await() instanceof IOException);

        // A 404 status goes to onError with the code, not to onSuccess.
        server.enqueue(new MockResponse().setResponseCode(404));
        Result<String> error = new Result<String>() {
        };
        BaseOkHttpClient.newBuilder().url("/missing").build().enqueue(error);
        assertEquals(404, error.await());

        // Stopping the server mid-test makes the next connection fail, so this call ends in an
        // IOException. stop() still runs afterwards.
        server.shutdown();
        Result<String> failure = new Result<String>() {
        };
        BaseOkHttpClient.newBuilder().url("/down").build().enqueue(failure);
        assertTrue(failure.await() instanceof IOException);
    }

    @Test
    public void resultTypesKeepClassesAndGenerics() throws Exception {
        // A plain Class comes back as the same instance.
        assertSame(String.class, ResultType.canonicalize(String.class));
        // The anonymous subclass fixes the type argument, so mType is the full Map<String,
        // List<JsonBean>> with its nested List argument intact.
        Result<Map<String, List<JsonBean>>> generic = new Result<Map<String, List<JsonBean>>>() {
        };
        ParameterizedType type = (ParameterizedType) generic.mType;
        assertSame(Map.class, type.getRawType());
        assertEquals(List.class, ((ParameterizedType) type.getActualTypeArguments()[1]).getRawType());
        // A raw anonymous BaseCallBack has no type argument to capture, so its mType stays null.
        assertNull(new BaseCallBack() {
            public void onSuccess(Object o) {
            }

            public void onFailure(Call call, IOException e) {
            }

            public void onError(int code) {
            }
        }.mType);
    }
}
