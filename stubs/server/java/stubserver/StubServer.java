/*
 * STAND-IN for the app's server, which can't be had here. A small working HTTP server on this machine: it loads its
 * data from the JSON files in stubs/server/data, keeps it in memory while it runs, and answers the app's requests
 * (form POST or GET parameters in, JSON with charset=utf-8 or HTML out) by doing the real work on that data.
 * Each area of the app registers its endpoints from its own class (see the constructor).
 * Start: mvn -B -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.StubServer [-Dport=PORT]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    /** What an endpoint answers: a content type and a body. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(Object json) {
            return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(String type, byte[] body) {
            return new Reply(200, type, body);
        }

        public static Reply notFound() {
            return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request: its form or query parameters, and the address the app reached this server at. */
    public static final class Call {
        public final Map<String, String> form;
        public final String base;

        Call(Map<String, String> form, String base) {
            this.form = form;
            this.base = base;
        }

        public String get(String name) {
            String v = form.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    public interface Endpoint {
        Reply handle(Call call) throws Exception;
    }

    /** Completes a user's data set (the training app's sync) with what an area computes per user. */
    public interface DatasetHook {
        void complete(int userId, JSONObject dataset) throws Exception;
    }

    public final List<DatasetHook> datasetHooks = new ArrayList<>();

    /** Every data file's top-level keys, merged; the endpoints read and change it. */
    public final JSONObject data = new JSONObject();
    /** The folder of the data files (files served by FilesApi are in its files/ folder). */
    public final File dataDir;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer http;

    public StubServer(int port, File dataDir) throws IOException, JSONException {
        this.dataDir = dataDir;
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                JSONObject part = new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                for (String key : part.keySet()) {
                    // an array (or object) found under the same key in several files is one: each file adds its rows
                    if (data.opt(key) instanceof JSONArray && part.get(key) instanceof JSONArray) {
                        JSONArray rows = part.getJSONArray(key);
                        for (int i = 0; i < rows.length(); i++) data.getJSONArray(key).put(rows.get(i));
                    } else if (data.opt(key) instanceof JSONObject && part.get(key) instanceof JSONObject) {
                        JSONObject entries = part.getJSONObject(key);
                        for (String name : entries.keySet()) data.getJSONObject(key).put(name, entries.get(name));
                    } else {
                        data.put(key, part.get(key));
                    }
                }
            }
        }
        UrlTable.install(this);
        TrainingApi.install(this);
        FieldApi.install(this);
        FdvApi.install(this);
        HomeApi.install(this);
        MessagingApi.install(this);
        ModulesApi.install(this);
        BattleApi.install(this);
        FilesApi.install(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    public void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The server's address, as the app's Constants setting takes it. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The array under key in the data, created empty when missing. */
    public JSONArray array(String key) throws JSONException {
        if (!data.has(key)) data.put(key, new JSONArray());
        return data.getJSONArray(key);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Map<String, String> form = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), form);
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
            String host = ex.getRequestHeaders().getFirst("Host");
            Endpoint endpoint = endpoints.get(ex.getRequestURI().getPath());
            JSONObject pages = data.optJSONObject("PAGES");
            if (endpoint == null && pages != null && pages.has(ex.getRequestURI().getPath())) {
                // a page of the data files ("PAGES": {"/path": "<html>…"})
                reply = Reply.html(pages.getString(ex.getRequestURI().getPath()));
            } else if (endpoint == null) {
                reply = Reply.notFound();
            } else {
                synchronized (this) {
                    reply = endpoint.handle(new Call(form, "http://" + (host != null ? host : "127.0.0.1") + "/"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("port", 8080);
        StubServer server = new StubServer(port, new File("stubs/server/data")).start();
        System.out.println("Stand-in server at " + server.url());
    }
}
