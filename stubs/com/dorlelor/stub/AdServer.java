// Stand-in for the app's servers, which are not served: the ad SDK's api.adnova.example /
// api.adserver.example (mediation config, native ads, search, tracking and click URLs, reward
// callback, video zips), the app's config server and its other *.example servers.
//
// API:
//   AdServer server = AdServer.start();       // HTTP on 127.0.0.1, ephemeral port
//   server.baseUrl()                           // "http://127.0.0.1:<port>"
//   System.setProperty("adsdk.server", server.baseUrl());
//                                              // the SDK (network.UrlBuilder.local) then sends every
//                                              // request for a *.example host here, path and query kept
//   server.setPlatforms(slotId, json)          // a slot's mediation platforms (JSON array); default:
//                                              // the SDK's own ads ("pingstart") for that slot
//   server.calls(pathPrefix)                   // recorded requests (path, params)
//   server.stop()
// Built-in answers, all made from the request:
//   GET  /mediation/config?slot_id=S&publisher_id=P  {"slot_config":{"slot_id":S},"platforms":[...]}
//                                                     (no platforms for an empty S)
//   GET  /v3/api/nativeads?slot_id=S                 {"apps":[5 ads titled "S ad N", packages
//                                                     com.example.<S>.adN, icon/cover/click/track URLs here]}
//                                                     (no ads for an empty S)
//   GET  /lipix/getConfig                            {"code":1,"data":{"hasAdvertise":..,"marketUrl":..,
//                                                     "potoMarketUrl":..,"selfieMarketUrl":..}}, each field
//                                                     from the system property config.<field>
//                                                     (defaults: hasAdvertise "1", the others "")
//   GET  /img/NAME.png                               a 16x16 PNG of a colour taken from NAME
//   GET  /click?pkg=K                                302 to market://details?id=K
//   GET  /v3/api/search?keyword=W                    {"status":true,"items_data":[3 items on W],"search_url":...}
//   GET  /search?q=W                                 an HTML page naming W
//   POST /v3/api/incent_callback                     {"status":1} when callback_url and currency_name are
//                                                     sent and unit_amount > 0, else {"status":0}
//   GET  /video/ID.zip                               zip of video_guide.mp4, cover_image_url.png, icon_url.png
//   anything else                                    {"status":1} (200), recorded
package com.dorlelor.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdServer implements HttpHandler {
    /** One received request; params holds the query and, for form posts, the form fields. */
    public static class Call {
        private final String path;
        private final Map<String, String> params;

        Call(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** An answer: status, content type, body and, for redirects, a Location. */
    private static class Reply {
        final int status;
        final String type;
        final byte[] body;
        final String location;

        Reply(int status, String type, byte[] body, String location) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.location = location;
        }

        static Reply json(Object json) {
            return new Reply(HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private final HttpServer http;
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    private final Map<String, String> platforms = new ConcurrentHashMap<>();

    private AdServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this);
    }

    public static AdServer start() throws IOException {
        AdServer server = new AdServer();
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void setPlatforms(String slotId, String platformsJson) {
        platforms.put(slotId, platformsJson);
    }

    public List<Call> calls(String pathPrefix) {
        List<Call> found = new ArrayList<>();
        synchronized (calls) {
            for (Call call : calls) {
                if (call.path.startsWith(pathPrefix)) {
                    found.add(call);
                }
            }
        }
        return found;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parse(body));
            }
            Call call = new Call(exchange.getRequestURI().getPath(), params);
            calls.add(call);
            reply = answer(call);
        } catch (Exception e) {
            reply = new Reply(HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply answer(Call call) throws Exception {
        String base = baseUrl();
        switch (call.path.endsWith(".png") ? "/img" : call.path.endsWith(".zip") ? "/video" : call.path) {
            case "/mediation/config":
                return Reply.json(config(call.param("slot_id"), call.param("publisher_id")));
            case "/v3/api/nativeads":
                String slot = call.param("slot_id");
                return Reply.json(new JSONObject().put("apps", ads(base, slot, slot.isEmpty() ? 0 : 5)));
            case "/lipix/getConfig":
                JSONObject data = new JSONObject().put("hasAdvertise", System.getProperty("config.hasAdvertise", "1"));
                for (String field : new String[]{"marketUrl", "potoMarketUrl", "selfieMarketUrl"}) {
                    data.put(field, System.getProperty("config." + field, ""));
                }
                return Reply.json(new JSONObject().put("code", 1).put("data", data));
            case "/img":
                return new Reply(HttpURLConnection.HTTP_OK, "image/png", png(call.path.hashCode()), null);
            case "/click":
                return new Reply(HttpURLConnection.HTTP_MOVED_TEMP, "text/plain", new byte[0], "market://details?id=" + call.param("pkg"));
            case "/v3/api/search":
                return Reply.json(search(base, call.param("keyword")));
            case "/search":
                return new Reply(HttpURLConnection.HTTP_OK, "text/html; charset=utf-8", ("<html><body><h1>Results for "
                        + call.param("q").replace("<", "&lt;") + "</h1></body></html>").getBytes(StandardCharsets.UTF_8), null);
            case "/v3/api/incent_callback":
                boolean rewarded = !call.param("callback_url").isEmpty() && !call.param("currency_name").isEmpty()
                        && parseFloat(call.param("unit_amount")) > 0;
                return Reply.json(new JSONObject().put("status", rewarded ? 1 : 0));
            case "/video":
                return new Reply(HttpURLConnection.HTTP_OK, "application/zip", videoZip(call.path), null);
            default:
                return Reply.json(new JSONObject().put("status", 1));
        }
    }

    private JSONObject config(String slotId, String publisherId) throws JSONException {
        String json = platforms.get(slotId);
        JSONArray list = json != null ? new JSONArray(json) : slotId.isEmpty() ? new JSONArray() : new JSONArray().put(new JSONObject()
                .put("weight", 100).put("platform", "pingstart").put("custom_cls", "")
                .put("placement_id", new JSONObject().put("slot_id", slotId).put("publisher_id", publisherId)));
        return new JSONObject().put("slot_config", new JSONObject().put("slot_id", slotId)).put("platforms", list);
    }

    /** count ads for the slot, each with its own package, images and tracking URLs on this server. */
    public static JSONArray ads(String base, String slotId, int count) throws JSONException {
        JSONArray apps = new JSONArray();
        for (int i = 0; i < count; i++) {
            String pkg = "com.example." + slotId.replaceAll("[^A-Za-z0-9]", "") + ".ad" + i;
            apps.put(new JSONObject()
                    .put("title", slotId + " ad " + i)
                    .put("description", "Sponsored app " + i + " for " + slotId)
                    .put("call_to_action", "Install")
                    .put("packageName", pkg)
                    .put("icon_url", base + "/img/icon-" + pkg + ".png")
                    .put("cover_url", base + "/img/cover-" + pkg + ".png")
                    .put("click_url", base + "/click?pkg=" + pkg)
                    .put("impression_urls", new JSONArray().put(base + "/track/impression?pkg=" + pkg))
                    .put("click_track_urls", new JSONArray().put(base + "/track/click?pkg=" + pkg)));
        }
        return apps;
    }

    private static JSONObject search(String base, String keyword) throws JSONException {
        JSONArray items = new JSONArray();
        for (int i = 0; i < 3; i++) {
            String tag = keyword.replaceAll("[^A-Za-z0-9]", "") + i;
            items.put(new JSONObject().put("title", keyword + " result " + i)
                    .put("description", "About " + keyword)
                    .put("icon_url", base + "/img/search-" + tag + ".png")
                    .put("click_url", base + "/click?pkg=com.example.search." + tag)
                    .put("impression_urls", new JSONArray().put(base + "/track/search_impression?item=" + tag))
                    .put("click_track_urls", new JSONArray().put(base + "/track/search_click?item=" + tag)));
        }
        return new JSONObject().put("status", !keyword.isEmpty()).put("items_data", items)
                .put("search_url", base + "/search?q=").put("error", keyword.isEmpty() ? "empty keyword" : "");
    }

    private static byte[] videoZip(String path) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("video_guide.mp4"));
            zip.write(("video for " + path).getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("cover_image_url.png"));
            zip.write(png(path.hashCode()));
            zip.putNextEntry(new ZipEntry("icon_url.png"));
            zip.write(png(~path.hashCode()));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** A 16x16 opaque PNG filled with the colour rgb (low 24 bits). */
    private static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[4096];
        int packed = deflater.deflate(buffer);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(data, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        byte[] idat = new byte[packed];
        System.arraycopy(buffer, 0, idat, 0, packed);
        chunk(data, "IDAT", idat);
        chunk(data, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream data, String type, byte[] content) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        data.writeInt(content.length);
        data.write(name);
        data.write(content);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(content);
        data.writeInt((int) crc.getValue());
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static float parseFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
