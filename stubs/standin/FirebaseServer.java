/*
 * Stand-in for the Firebase Realtime Database server: a small websocket server on 127.0.0.1 that
 * speaks the wire protocol of the legacy client com.firebase:firebase-client-android 2.5.2 and
 * serves one JSON document, read afresh from its file for each listen; a write is sent back to the
 * client as an update but not stored. Used only by the tests and the start; point the app at it
 * with the setting "firebase_url" = url().
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class FirebaseServer extends WebSocketServer {
    private final Path document;
    private final CountDownLatch started = new CountDownLatch(1);

    public FirebaseServer(Path document) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.document = document;
    }

    /** Starts the server and waits until it listens. */
    public FirebaseServer begin() throws InterruptedException {
        start();
        started.await();
        return this;
    }

    /** With an explicit port, the client takes http for plain ws. */
    public String url() {
        return "http://127.0.0.1:" + getPort();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        JsonObject hello = new JsonObject();
        hello.addProperty("ts", System.currentTimeMillis());
        hello.addProperty("v", "5");
        hello.addProperty("h", handshake.getFieldValue("Host"));
        hello.addProperty("s", UUID.randomUUID().toString());
        conn.send(envelope("c", envelope("h", hello)).toString());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        if (!message.startsWith("{")) {
            return; // keep-alive
        }
        JsonObject request = new JsonParser().parse(message).getAsJsonObject().getAsJsonObject("d");
        if (request == null) {
            return;
        }
        JsonObject body = request.getAsJsonObject("b");
        if (request.has("a") && "q".equals(request.get("a").getAsString())) {
            String path = body.get("p").getAsString();
            JsonObject update = new JsonObject();
            update.addProperty("p", path);
            update.add("d", valueAt(path));
            JsonObject push = new JsonObject();
            push.addProperty("a", "d");
            push.add("b", update);
            conn.send(envelope("d", push).toString());
        }
        if (request.has("a") && "p".equals(request.get("a").getAsString())) {
            JsonObject push = new JsonObject();
            push.addProperty("a", "d");
            push.add("b", body);
            conn.send(envelope("d", push).toString());
        }
        if (request.has("r")) {
            JsonObject status = new JsonObject();
            status.addProperty("s", "ok");
            status.add("d", new JsonObject());
            JsonObject reply = new JsonObject();
            reply.add("r", request.get("r"));
            reply.add("b", status);
            conn.send(envelope("d", reply).toString());
        }
    }

    private JsonElement valueAt(String path) {
        JsonElement node;
        try {
            node = new JsonParser().parse(new String(Files.readAllBytes(document), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + document, e);
        }
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (!node.isJsonObject() || !node.getAsJsonObject().has(key)) {
                return JsonNull.INSTANCE;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node;
    }

    private static JsonObject envelope(String type, JsonObject data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("t", type);
        frame.add("d", data);
        return frame;
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }
}
