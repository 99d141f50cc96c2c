/*
 * Stand-in for the app's remote server, which can't be had: a small in-process HTTP server on
 * this machine. NetworkUtil sends each whole request to it when the "server.origin" setting is set.
 * It tells the endpoints apart by comparing the request with what the app's own StringCipher gives
 * for the constants and keys the calling classes pass (copied below), reads the plain tails the
 * callers append (ids, the search text, the package name) and computes every answer from data.json.
 */
package server;

import com.brivilix.newapp.StringCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class StubServer implements HttpHandler {

    /** Endpoint name, encoded constant and key, as the calling classes pass them. */
    static final String[][] ENDPOINTS = {
            {"config", "\u0210\u0232\u0250\u0260\u0176\u01ba\u0148\u01e2\u0216\u01dc\u01da\u01c8\u026a\u0208\u0194\u01b4\u014a\u01de\u01f6\u01fe\u01b6\u021a\u0238\u0264\u01da\u01e2\u022c\u0206\u0228\u01f8\u01ca\u0240\u01bc\u0230\u0106\u01e8\u01b4\u01de\u017c\u01d0\u01e8\u022a\u0264\u0202\u01a2\u01c8\u0196\u0224\u01da\u0172\u024e\u01c6\u0242\u01e6\u0234\u0174\u017a", "_assaa48a5f4f571365e_"},
            {"home", "\u0210\u0256\u0250\u023c\u0176\u0160\u0150\u0234\u01be\u023e\u0176\u022c\u0208\u020c\u0188\u01b8\u0150\u0230\u024a\u021a\u01de\u021e\u0238\u01e6\u0164\u01e2\u01d4\u026a\u0220\u0202\u01ca\u01e2\u01b6\u01ca\u0108\u0238\u0210\u025e\u01f6\u0228\u01e0\u01d4\u0216\u0202\u0126\u01ae\u013c\u022e\u01dc\u0170\u01ee\u01c2\u01e2\u023c\u0226\u01f0\u01f2", "_ssaa48a5f4f57136_"},
            {"categories", "\u0210\u0244\u0242\u0260\u0188\u01ba\u01b6\u01da\u0216\u01d8\u01d6\u01cc\u0208\u0262\u01ee\u0210\u01a2\u0246\u0264\u021a\u01cc\u021e\u024c\u01e6\u01b6\u0186\u0232\u020a\u0222\u01fa\u0228\u0232\u0212\u0238\u0174\u0260\u0226\u023a\u01e6\u01de\u01da\u01ba\u0296\u020c\u01a4\u0232\u0222\u020a\u01d2", "_jlsjak4a3d65bd_"},
            {"latest", "\u0210\u0232\u0250\u023c\u01a2\u01ba\u01a2\u023c\u021a\u01dc\u016e\u01d2\u025c\u025c\u01e8\u0238\u01a6\u0260\u024e\u01f6\u01c2\u0222\u01e0\u01de\u0166\u01de\u0228\u0260\u029e\u01f8\u024e\u0236\u0216\u022e\u0162\u01e4\u01b2\u01ea\u01ce\u022c\u01c4\u0260\u0268\u029a\u0206\u01be\u01b2\u0194\u01e4\u0178\u01ce\u0232\u0230\u0232\u0268\u01d4\u024a\u0218", "_asawaaec509_"},
            {"privacy", "\u01b8\u0232\u0230\u023c\u019a\u015c\u01a4\u0236\u01c2\u01e0\u0174\u01ce\u020c\u0264\u018c\u0214\u01aa\u0234\u0272\u0198\u01bc\u0220\u01e4\u01ec\u015a\u018e\u01d8\u0264\u021e\u01f8\u0226\u0236\u023a\u01c8\u0160\u023e\u01c0\u01e6\u0176\u01c6\u018e\u0238\u0200\u0250\u01ec\u022c\u0230\u01b8\u0236\u01ea\u0182\u0150\u014a\u01e0\u01dc\u01c8\u01ea\u0278\u026a\u020a\u023a\u01b6\u01c0", "3acas2bb77377c"},
            {"category", "\u01c0\u01de\u01d0\u01dc\u0120\u01c2\u0150\u01d6\u0216\u023e\u01d8\u01cc\u0204\u0204\u01ea\u01ba\u014c\u01e0\u01f8\u0194\u0158\u01bc\u01e4\u01ec\u015a\u0182\u01d6\u0268\u0228\u019a\u0222\u0240\u021e\u01d0\u0102\u01e0\u0216\u01e0\u0178\u01ca\u016e\u01da\u01fa\u01f8\u0192\u016a", "77316e82afe633b4476000"},
            {"detail", "\u0214\u0256\u0232\u01da\u0114\u01ba\u01c6\u023a\u0216\u0258\u01d6\u01c0\u01fe\u0260\u020c\u021a\u01a6\u0258\u0254\u0194\u0158\u021e\u025c\u0246\u01b6\u0206\u0232\u01fe\u0218\u01f8\u0246\u023c\u0216\u024a\u0164\u01da\u01b2\u023a\u01f6\u0224\u01d2\u023a\u0280\u0202\u0186\u021c\u022c\u021c\u0224\u01a0", "asd00asd"},
            {"search", "\u0210\u01d0\u01dc\u01e8\u011a\u0166\u0146\u01e4\u01b6\u0246\u01d0\u0246\u020c\u0262\u01f0\u0210\u0144\u01e4\u01fa\u019a\u0166\u01c2\u01e8\u01e0\u01c8\u01e2\u0250\u020c\u027c\u0200\u021e\u01d4\u01c6\u01d2\u0102\u01e8\u01b8\u01ea\u0172\u0250\u01cc\u023a\u022e\u0250\u01f6\u01ba", "_09737391jas7be"},
            {"row0", "\u0214\u0232\u0234\u0240\u011e\u0158\u0152\u01d8\u021e\u023a\u016e\u0226\u020a\u0260\u01e8\u021c\u01aa\u01dc\u01ec\u01a6\u015e\u0226\u023e\u01de\u01ba\u018c\u022c\u0260\u0282\u01fc\u01ca\u01d4\u01c6\u01ca\u0166\u0242\u01b2\u023e\u017c\u0230\u01c4\u0244\u026c\u0216\u01a4\u016e\u014e\u01ac\u01ae\u0180\u0238\u01b0\u024c\u022e\u023e\u01f2\u01ce\u0206\u01b2", "aaec5093ed0c6"},
            {"row1", "\u0210\u01d4\u01d0\u01da\u0126\u01ba\u01c6\u0234\u0242\u0230\u0172\u01c6\u01fe\u0210\u01e8\u0238\u01a6\u0260\u024a\u0198\u015e\u01bc\u01e8\u0240\u01da\u01e2\u0258\u025c\u021c\u019c\u01c0\u01e6\u0216\u024a\u015e\u0268\u0210\u01dc\u0176\u01c2\u017c\u0216\u02aa\u0272\u022e\u020a\u01b4\u0162\u015a\u0112\u01bc\u01b4\u023a\u0258\u0216\u0196\u01d2\u021a\u0224\u01f0\u0232\u01c4", "_2309asaw"},
            {"row2", "\u0214\u0232\u0234\u0240\u011e\u0158\u0152\u01d8\u021e\u023a\u016e\u0226\u020a\u0260\u01e8\u021c\u01aa\u01dc\u01ec\u01a6\u015e\u0226\u023e\u01de\u01ba\u018c\u022c\u0260\u0282\u01fc\u01ca\u01d4\u01c6\u01ca\u0166\u0242\u01b2\u023e\u017c\u0240\u01e6\u0226\u027e\u01f8\u018e\u01d0\u01bc\u01c6\u01c2\u0100\u01ac\u01ce\u0232\u0216\u0252\u01e0\u01da\u0228\u020a\u018c\u01c6", "aaec5093ed0c6"},
            {"row3", "\u0214\u0232\u0234\u0240\u011e\u0158\u0152\u01d8\u021e\u023a\u016e\u0226\u020a\u0260\u01e8\u021c\u01aa\u01dc\u01ec\u01a6\u015e\u0226\u023e\u01de\u01ba\u018c\u022c\u0260\u0282\u01fc\u01ca\u01d4\u01c6\u01ca\u0166\u0242\u01b2\u023e\u017c\u021a\u01c8\u0244\u0274\u020e\u0198\u016e\u014e\u01ac\u01ae\u0180\u0238\u01b0\u024c\u022e\u023e\u01f2\u01ce\u0206\u01b2", "aaec5093ed0c6"},
            {"row4", "\u0214\u0232\u0234\u0240\u011e\u0158\u0152\u01d8\u021e\u023a\u016e\u0226\u020a\u0260\u01e8\u021c\u01aa\u01dc\u01ec\u01a6\u015e\u0226\u023e\u01de\u01ba\u018c\u022c\u0260\u0282\u01fc\u01ca\u01d4\u01c6\u01ca\u0166\u0242\u01b2\u023e\u017c\u021a\u01de\u022e\u027c\u01f2\u01a4\u01c6\u01cc\u0228\u01dc\u0100\u01c0\u013a\u023a\u022c\u0222\u01f8\u01d6\u021a\u0224\u0194\u0216\u01ca", "aaec5093ed0c6"},
            {"row5", "\u0214\u0232\u0234\u0240\u011e\u0158\u0152\u01d8\u021e\u023a\u016e\u0226\u020a\u0260\u01e8\u021c\u01aa\u01dc\u01ec\u01a6\u015e\u0226\u023e\u01de\u01ba\u018c\u022c\u0260\u0282\u01fc\u01ca\u01d4\u01c6\u01ca\u0166\u0242\u01b2\u023e\u017c\u023e\u01c8\u022e\u026e\u0202\u0136\u0154\u014e\u0198\u0242\u0178\u0222\u01e0\u0234\u0232\u024c\u01d8\u01c6\u01b6", "aaec5093ed0c6"},
            {"row6", "\u0214\u0232\u0234\u0240\u011e\u0158\u0152\u01d8\u021e\u023a\u016e\u0226\u020a\u0260\u01e8\u021c\u01aa\u01dc\u01ec\u01a6\u015e\u0226\u023e\u01de\u01ba\u018c\u022c\u0260\u0282\u01fc\u01ca\u01d4\u01c6\u01ca\u0166\u0242\u01b2\u023e\u017c\u0240\u01d2\u0240\u0274\u0208\u0194\u01be\u01d2\u01c6\u01c2\u0100\u01ac\u01ce\u0232\u0216\u0252\u01e0\u01da\u0228\u020a\u018c\u01c6", "aaec5093ed0c6"},
            {"row7", "\u0214\u0232\u0234\u0240\u011e\u0158\u0152\u01d8\u021e\u023a\u016e\u0226\u020a\u0260\u01e8\u021c\u01aa\u01dc\u01ec\u01a6\u015e\u0226\u023e\u01de\u01ba\u018c\u022c\u0260\u0282\u01fc\u01ca\u01d4\u01c6\u01ca\u0166\u0242\u01b2\u023e\u017c\u023c\u01e0\u0236\u0264\u020c\u0182\u01be\u0168\u01ac\u01c2\u00ec\u0240\u01c6\u021c\u0246\u023a\u01e4\u01e8\u020e\u0202\u013c", "aaec5093ed0c6"}
    };

    private final JSONObject data;
    private final String[] prefixes = new String[ENDPOINTS.length];
    private HttpServer http;

    public StubServer(String dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        StringCipher cipher = new StringCipher();
        for (int i = 0; i < ENDPOINTS.length; i++) prefixes[i] = cipher.decrypt(ENDPOINTS[i][1], ENDPOINTS[i][2]);
    }

    /** Starts on a free local port and points the app's server setting at it. */
    public static StubServer start() throws IOException, JSONException {
        return start("stubs/server/data.json");
    }

    /** The same, answering from the given data file. */
    public static StubServer start(String dataFile) throws IOException, JSONException {
        StubServer server = new StubServer(dataFile);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.createContext("/", server);
        server.http.start();
        System.setProperty("server.origin", "http://127.0.0.1:" + server.http.getAddress().getPort());
        return server;
    }

    public void stop() {
        System.clearProperty("server.origin");
        http.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String request = query != null && query.startsWith("u=") ? URLDecoder.decode(query.substring(2), "UTF-8") : "";
        byte[] body;
        int status = 200;
        try {
            body = answer(request).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 404;
            body = new byte[0];
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Computes the answer to one request; an unknown request throws, which answers 404. */
    String answer(String request) throws JSONException, IOException {
        int match = -1;
        for (int i = 0; i < prefixes.length; i++) {
            if (request.startsWith(prefixes[i]) && (match < 0 || prefixes[i].length() > prefixes[match].length())) match = i;
        }
        if (match < 0) throw new IOException("unknown endpoint");
        // Endpoints whose constants give the same text get one answer holding all their keys.
        JSONObject merged = null;
        for (int i = 0; i < prefixes.length; i++) {
            if (!prefixes[i].equals(prefixes[match])) continue;
            JSONObject reply = answer(ENDPOINTS[i][0], request.substring(prefixes[i].length()));
            if (merged == null) {
                merged = reply;
            } else {
                JSONObject into = merged.getJSONObject("HOTMOV"), from = reply.getJSONObject("HOTMOV");
                for (java.util.Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    into.put(key, from.get(key));
                }
            }
        }
        return merged.toString();
    }

    private JSONObject answer(String name, String tail) throws JSONException, IOException {
        String argument = "";
        int split = tail.indexOf("&playmovie=");
        if (split >= 0) {
            argument = URLDecoder.decode(tail.substring(0, split), "UTF-8").replace('*', ' ');
            tail = tail.substring(split + "&playmovie=".length());
        }
        JSONObject reply = new JSONObject();
        if (!tail.equals(data.getString("package"))) return reply.put("HOTMOV", new JSONArray());
        JSONArray channels = data.getJSONArray("channels");
        if (name.equals("config")) {
            reply.put("HOTMOV", new JSONObject().put("ikeh", new JSONArray().put(data.getJSONObject("config"))));
        } else if (name.equals("home")) {
            JSONObject home = new JSONObject();
            JSONArray categories = new JSONArray();
            JSONArray all = data.getJSONArray("categories");
            for (int i = 0; i < all.length(); i++) {
                categories.put(new JSONObject().put("cid", all.getJSONObject(i).getInt("cid"))
                        .put("category_name", all.getJSONObject(i).getString("category_name")));
            }
            home.put("cate", categories);
            JSONArray rows = data.getJSONArray("rows");
            JSONArray titles = new JSONArray();
            String key = "HOME";
            for (int row = 0; row < rows.length(); row++) {
                titles.put(new JSONObject().put("nama_text", rows.getString(row)));
                key += "E";
                home.put(key, select(channels, "row", String.valueOf(row)));
            }
            home.put("TXTUP", titles);
            home.put("SLIDEME", data.getJSONArray("slides"));
            home.put("msgs_home", new JSONArray().put(data.getJSONObject("message")));
            reply.put("HOTMOV", home);
        } else if (name.equals("categories")) {
            reply.put("HOTMOV", data.getJSONArray("categories"));
        } else if (name.equals("latest")) {
            JSONArray latest = new JSONArray();
            for (int i = channels.length() - 1; i >= 0; i--) latest.put(item(channels.getJSONObject(i), ""));
            reply.put("HOTMOV", latest);
        } else if (name.startsWith("row")) {
            reply.put("HOTMOV", select(channels, "row", name.substring(3)));
        } else if (name.equals("category")) {
            reply.put("HOTMOV", select(channels, "cid", argument));
        } else if (name.equals("search")) {
            reply.put("HOTMOV", select(channels, "channel_title", argument));
        } else if (name.equals("detail")) {
            JSONArray detail = new JSONArray();
            for (int i = 0; i < channels.length(); i++) {
                JSONObject channel = channels.getJSONObject(i);
                if (!String.valueOf(channel.getInt("id")).equals(argument)) continue;
                JSONObject one = item(channel, "");
                for (String field : new String[]{"channel_url", "channel_desc", "channel_subtitle", "channel_trailer", "channel_type", "subtitles"}) {
                    one.put(field, channel.get(field));
                }
                JSONArray related = new JSONArray();
                for (int j = 0; j < channels.length(); j++) {
                    JSONObject other = channels.getJSONObject(j);
                    if (j != i && other.getInt("cid") == channel.getInt("cid")) related.put(item(other, "rel_"));
                }
                detail.put(one.put("related", related));
            }
            reply.put("HOTMOV", detail);
        } else {
            reply.put("HOTMOV", new JSONArray().put(new JSONObject().put("app_privacy_policy", data.getString("privacy"))));
        }
        return reply;
    }

    /** The channels whose field matches: ids and rows exactly, titles by the search text. */
    private static JSONArray select(JSONArray channels, String field, String value) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; i < channels.length(); i++) {
            JSONObject channel = channels.getJSONObject(i);
            String own = channel.getString(field);
            boolean hit = field.equals("channel_title")
                    ? !value.trim().isEmpty() && own.toLowerCase().contains(value.trim().toLowerCase())
                    : own.equals(value);
            if (hit) found.put(item(channel, ""));
        }
        return found;
    }

    /** A row item, with the "rel_" prefix for related items. */
    private static JSONObject item(JSONObject channel, String prefix) throws JSONException {
        return new JSONObject().put(prefix + "id", channel.getInt("id"))
                .put(prefix + "channel_title", channel.getString("channel_title"))
                .put(prefix + "channel_rating", channel.getString("channel_rating"))
                .put(prefix + "Counter", channel.getString("Counter"))
                .put(prefix + "channel_thumbnail", channel.getString("channel_thumbnail"))
                .put("channel_trailer", channel.getString("channel_trailer"));
    }
}
