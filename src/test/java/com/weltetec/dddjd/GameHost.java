package com.weltetec.dddjd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** What the tests share: DDD started as the host starts it, and a server on 127.0.0.1 set as the JVM's
 * HTTP proxy, which answers 200 and records each URL asked for. */
class GameHost {
    /**
     * The list is copy-on-write because the server adds from its own thread while the test reads.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    GameHost() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below for the proxy
        // property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // -1 means the response has no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            // The URL is recorded after the response closes, so the client can return first.
            // Callers poll with await.
            requests.add(exchange.getRequestURI().toString());
        });
        server.start();
        // From here on, plain HTTP connections in this JVM go to this server whatever their host.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
        // The Tencent account and QQAPI's pay binding are static and would leak into the next
        // test.
        Tencent.setAccount(null);
        QQAPI.UnInitUnipayAPI();
    }

    static JSONObject account() throws Exception {
        // expires_in is in seconds: 7776000 s is 90 days.
        return new JSONObject().put("openid", "OPENID").put("access_token", "TOKEN").put("expires_in", "7776000")
                .put("pay_token", "PAYTOKEN").put("pf", "qq_m_qq").put("pfkey", "PFKEY").put("nickname", "阿飞")
                .put("figureurl_qq_2", "http://qzapp.example/100.png").put("gender", "男");
    }

    /** DDD started and given window focus, as the host does. */
    static DDD start() {
        DDD ddd = Robolectric.buildActivity(DDD.class).setup().windowFocusChanged(true).get();
        // This runs what start-up posted to the main looper.
        idle();
        return ddd;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, a second of its clock a turn, until the condition holds; five seconds at most. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // A run is 250 turns, each of 1 s of looper clock plus 20 ms of real sleep. That is at
        // most 250 s of looper time and about 5 s of real time.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (condition.getAsBoolean())
                return true;
            Thread.sleep(20);
        }
        return false;
    }
}
