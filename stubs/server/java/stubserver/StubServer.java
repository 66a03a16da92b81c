// Stand-in for the app's four servers, which can't be reached here: the info server
// (getzhushouinfo.php), the homework server (checkanswer.helpedu.com), the essay server
// (se.afanti100.com) and the second essay source (zw.api.bishen.ink). One HTTP server on 127.0.0.1
// answers their paths from the JSON files in the data dir, filtering and paging by each request.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves fixed data that is read once, when the server is built, from five JSON files in the data
 * dir, so edits to those files show only after a new start. start binds a free port, builds the
 * instance, sends every path to handle and only then sets the four system properties to the same
 * base address. bookRow, essayRow, enRow and absolute add that base to the relative paths stored
 * in the files. handle logs each request, then tests exact paths in a fixed order before falling
 * back to an article id, an essay url, an image file and finally a 404.
 */
public class StubServer {
    private final HttpServer server;
    private final File dir;
    private final String base;
    /**
     * handle adds to this list while requests() copies it out; a CopyOnWriteArrayList keeps that
     * copy from failing when a request is added at the same moment.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * A missing file throws IOException, which start rethrows unchecked; a file whose top level is
     * not a JSON array makes getAsJsonArray throw.
     */
    private final JsonArray info, books, essays, essaysEn, articles;

    private StubServer(HttpServer server, File dir) throws IOException {
        this.server = server;
        this.dir = dir;
        this.base = "http://127.0.0.1:" + server.getAddress().getPort();
        info = load("info.json");
        books = load("books.json");
        essays = load("essays.json");
        essaysEn = load("essays_en.json");
        articles = load("articles.json");
    }

    /** Starts on a free port of 127.0.0.1 and points the app's four base addresses at it. */
    public static StubServer start() {
        try {
            // A relative default, so it resolves against the working directory unless the
            // stubs.data property names another dir.
            File dir = new File(System.getProperty("stubs.data", "stubs/server/data"));
            // Port 0 asks the OS for any free port; a backlog of 0 leaves the queue length to the
            // system default.
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            StubServer s = new StubServer(http, dir);
            // One context at / sends every path to handle, which does its own routing.
            http.createContext("/", s::handle);
            http.start();
            // The properties are set after http.start(), so anything that reads them finds a
            // server already accepting connections.
            for (String key : new String[]{"zhushou.info", "zhushou.homework", "zhushou.essay", "zhushou.essay2"}) {
                System.setProperty(key, s.base);
            }
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public String base() {
        return base;
    }

    /** One line per request: "METHOD path?query token=.. auth=.. body=..". */
    public List<String> requests() {
        // A snapshot: requests made after this call do not show up in the returned list.
        return new ArrayList<>(requests);
    }

    private JsonArray load(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    /**
     * Reads the whole body before routing so it can be both logged and parsed; a missing header is
     * logged as an empty value. The article and essay lookups run for every request, but they are
     * used only after every exact path has missed.
     */
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        String body = read(ex.getRequestBody());
        String token = ex.getRequestHeaders().getFirst("token");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        requests.add(ex.getRequestMethod() + " " + path + (rawQuery == null ? "" : "?" + rawQuery)
                + " token=" + (token == null ? "" : token) + " auth=" + (auth == null ? "" : auth) + " body=" + body);
        Map<String, String> query = form(rawQuery);
        // substring(14) drops the 14-character prefix, so /api/m/zw/zws/42 looks up the article
        // whose id is "42".
        JsonElement article = path.startsWith("/api/m/zw/zws/") ? find(articles, "id", path.substring(14)) : null;
        // Chinese essays are matched first; the English list is searched only if no Chinese essay
        // has this exact url.
        JsonElement essay = find(essays, "url", path);
        if (essay == null) essay = find(essaysEn, "url", path);
        try {
            if (path.equals("/getzhushouinfo.php")) {
                JsonArray out = new JsonArray();
                for (JsonElement e : info) {
                    // A missing version parameter makes query.get return null, which no str value
                    // equals, so the reply is an empty array.
                    if (str(e, "version").equals(query.get("version"))) out.add(e);
                }
                json(ex, out);
            } else if (path.equals("/newHomework/allHomeworks")) {
                // The body must be a JSON object holding grade, subject, pageNum and pageSize;
                // page reads the last two.
                JsonObject req = JsonParser.parseString(body).getAsJsonObject();
                JsonArray found = new JsonArray();
                for (JsonElement b : books) {
                    if (str(b, "grade").equals(str(req, "grade")) && str(b, "subject").equals(str(req, "subject"))) found.add(bookRow(b));
                }
                json(ex, ack(page(found, req)));
            } else if (path.equals("/homework/searchHomeworkByName")) {
                JsonObject req = JsonParser.parseString(body).getAsJsonObject();
                JsonArray found = new JsonArray();
                for (JsonElement b : books) {
                    // A plain substring test, so an empty or missing name matches every book.
                    if (str(b, "name").contains(str(req, "name"))) found.add(bookRow(b));
                }
                json(ex, ack(page(found, req)));
            } else if (path.equals("/upload/newUploadBarcode")) {
                JsonElement b = find(books, "barcode", query.get("barcode"));
                // An unknown barcode still gets status 200, with code NACK and a null data field.
                if (b == null) {
                    JsonObject nack = new JsonObject();
                    nack.addProperty("code", "NACK");
                    nack.add("data", JsonNull.INSTANCE);
                    json(ex, nack);
                    return;
                }
                JsonObject d = new JsonObject();
                // Sent as a JSON number; getAsInt also accepts a numeric string such as "7".
                d.addProperty("grade", b.getAsJsonObject().get("grade").getAsInt());
                d.addProperty("homeworkId", str(b, "id"));
                d.addProperty("subjectName", str(b, "subject"));
                d.addProperty("coverImageUrl", base + str(b, "cover"));
                d.addProperty("homeworkName", str(b, "name"));
                json(ex, ack(d));
            } else if (path.equals("/homeworkAnswer/getHomeworkAnswerInfo")) {
                JsonObject req = JsonParser.parseString(body).getAsJsonObject();
                JsonElement b = find(books, "id", str(req, "homeworkId"));
                JsonArray data = new JsonArray();
                // An unknown homeworkId still answers ACK, with an empty data array.
                if (b != null) {
                    JsonObject d = new JsonObject();
                    d.addProperty("homeworkId", str(b, "id"));
                    d.add("contentImg", absolute(b.getAsJsonObject().getAsJsonArray("pages")));
                    data.add(d);
                }
                json(ex, ack(data));
            } else if (path.equals("/composition/hot/")) {
                JsonArray hot = new JsonArray();
                for (JsonElement e : essays) {
                    // Scans only the Chinese essays; hot must be present on each, since a missing
                    // one makes get return null.
                    if (e.getAsJsonObject().get("hot").getAsBoolean()) hot.add(essayRow(e, false));
                }
                json(ex, data("hot_paper", hot));
            } else if (path.equals("/composition/search/")) {
                Map<String, String> f = form(body);
                String q = f.get("query");
                boolean en = "en".equals(query.getOrDefault("lang", "").trim());
                // Adding two underscores before splitting with limit -1 ensures at least three
                // parts: "g1" becomes "g1__" and splits to ["g1", "", ""], and any and words treat
                // the empty filters as no filter.
                String[] filters = (f.get("filters") + "__").split("_", -1);
                JsonArray found = new JsonArray();
                for (JsonElement e : en ? essaysEn : essays) {
                    // Matched without regard to case against both titles, the tags as raw JSON
                    // text and the body, joined by newlines; fields the essay lacks add empty
                    // lines.
                    String text = String.join("\n", str(e, "title"), str(e, "title_cn"), str(e, "title_en"), e.getAsJsonObject().get("tags").toString(), str(e, "text"));
                    // English essays are checked only against the grade filter; genre and word
                    // count apply to Chinese ones alone.
                    if (text.toLowerCase().contains(q.toLowerCase()) && any(filters[0], str(e, "grade"))
                            && (en || any(filters[1], str(e, "genre")) && words(filters[2], e.getAsJsonObject().get("words").getAsInt()))) {
                        found.add(en ? enRow(e) : essayRow(e, true));
                    }
                }
                // start_id "0" starts at the first match. Any other value resumes just after the
                // match with that paper_id: with matches a to g, start_id c gives from 3 and
                // returns d to g. An id that is absent or not among the matches gives from = size
                // and an empty page.
                int from = 0;
                if (!"0".equals(f.get("start_id"))) {
                    from = found.size();
                    for (int i = 0; i < found.size(); i++) {
                        if (str(found.get(i), "paper_id").equals(f.get("start_id"))) from = i + 1;
                    }
                }
                // Pages hold five rows.
                json(ex, data("paper", slice(found, from, 5)));
            } else if (path.equals("/api/m/zw/search")) {
                JsonObject req = JsonParser.parseString(body).getAsJsonObject();
                JsonArray found = new JsonArray();
                for (JsonElement a : articles) {
                    // Unlike the essay search, this test is case-sensitive, and the grade must
                    // equal the request's grade exactly.
                    if ((str(a, "title") + "\n" + str(a, "content")).contains(str(req, "query")) && str(a, "grade").equals(str(req, "grade"))) {
                        JsonObject row = new JsonObject();
                        // add keeps each raw element with its JSON type, and Gson stores a key the
                        // article lacks as JSON null.
                        for (String k : new String[]{"id", "title", "words", "preview"}) row.add(k, a.getAsJsonObject().get(k));
                        found.add(row);
                    }
                }
                JsonObject out = new JsonObject();
                // offset counts rows, not pages, and each page holds ten.
                out.add("articles", slice(found, req.get("offset").getAsInt(), 10));
                json(ex, out);
            } else if (article != null) {
                JsonObject out = new JsonObject();
                for (String k : new String[]{"id", "title", "content"}) out.add(k, article.getAsJsonObject().get(k));
                json(ex, out);
            } else if (essay != null) {
                // Essays that have a title use it; the others get title_en and title_cn joined by
                // a space.
                String title = essay.getAsJsonObject().has("title") ? str(essay, "title") : str(essay, "title_en") + " " + str(essay, "title_cn");
                StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>");
                // Each line of the text becomes a paragraph; split with its default limit drops
                // trailing empty lines.
                for (String p : str(essay, "text").split("\n")) html.append("<p>").append(p).append("</p>");
                send(ex, 200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && new File(dir, path.substring(1)).isFile()) {
                send(ex, 200, "image/png", Files.readAllBytes(new File(dir, path.substring(1)).toPath()));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            // Closing in finally ends the exchange on every branch, including the NACK return and
            // any exception a branch throws.
            ex.close();
        }
    }

    /**
     * Copies four fields as strings, giving "" for absent ones, and makes the cover path absolute
     * under base.
     */
    private JsonObject bookRow(JsonElement b) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"barcode", "id", "comments", "name"}) row.addProperty(k, str(b, k));
        row.addProperty("coverImageUrl", base + str(b, "cover"));
        return row;
    }

    /**
     * withId adds paper_id only to search results, where start_id paging reads it; hot rows omit
     * it.
     */
    private JsonObject essayRow(JsonElement e, boolean withId) {
        JsonObject row = new JsonObject();
        if (withId) row.addProperty("paper_id", str(e, "paper_id"));
        row.add("tags", e.getAsJsonObject().get("tags"));
        row.addProperty("title", str(e, "title"));
        row.addProperty("url", base + str(e, "url"));
        row.addProperty("abstract", str(e, "abstract"));
        return row;
    }

    /**
     * English rows nest their fields under content but keep paper_id at the top level, where the
     * start_id paging looks for it.
     */
    private JsonObject enRow(JsonElement e) {
        JsonObject content = new JsonObject();
        content.add("tags", e.getAsJsonObject().get("tags"));
        for (String k : new String[]{"title_cn", "title_en", "abstract"}) content.addProperty(k, str(e, k));
        content.addProperty("url", base + str(e, "url"));
        JsonObject row = new JsonObject();
        row.addProperty("paper_id", str(e, "paper_id"));
        row.add("content", content);
        return row;
    }

    private JsonArray absolute(JsonArray paths) {
        JsonArray out = new JsonArray();
        for (JsonElement p : paths) out.add(base + p.getAsString());
        return out;
    }

    /** pageNum is 1-based. */
    private static JsonArray page(JsonArray rows, JsonObject req) {
        int size = req.get("pageSize").getAsInt();
        return slice(rows, (req.get("pageNum").getAsInt() - 1) * size, size);
    }

    /**
     * A negative start is clamped to 0, but the end stays from + count; a start past the end gives
     * an empty array.
     */
    private static JsonArray slice(JsonArray rows, int from, int count) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < rows.size() && i < from + count; i++) out.add(rows.get(i));
        return out;
    }

    /**
     * An empty filter or 不限 lets every value through; otherwise the match must be exact.
     */
    private static boolean any(String filter, String value) {
        return filter.isEmpty() || filter.equals("不限") || filter.equals(value);
    }

    /** "0-200", "200-400", ... (upper end excluded) or "800" for 800 and up. */
    private static boolean words(String filter, int n) {
        if (filter.isEmpty() || filter.equals("不限")) return true;
        String[] r = filter.split("-");
        return n >= Integer.parseInt(r[0]) && (r.length == 1 || n < Integer.parseInt(r[1]));
    }

    /**
     * The envelope for the homework paths: code ACK, with the payload under data.
     */
    private static JsonObject ack(JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", "ACK");
        out.add("data", data);
        return out;
    }

    /**
     * The envelope for the essay paths, such as {"data":{"paper":[...]}}.
     */
    private static JsonObject data(String key, JsonArray rows) {
        JsonObject d = new JsonObject();
        d.add(key, rows);
        JsonObject out = new JsonObject();
        out.add("data", d);
        return out;
    }

    /**
     * Returns the first match; because str never returns null, a null value matches no row.
     */
    private static JsonElement find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            if (str(e, key).equals(value)) return e;
        }
        return null;
    }

    /**
     * Missing fields and JSON null both read as ""; a number comes back as its text, so 7 reads as
     * "7".
     */
    private static String str(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** Decodes "a=1&b=2" (a query or a form body). */
    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> out = new HashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            out.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return out;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Loops until read reports the end of the stream, keeping the whole body in memory.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * toString gives compact JSON, which is sent with status 200.
     */
    private static void json(HttpExchange ex, JsonElement reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Headers must be set before sendResponseHeaders. The exact length is sent as Content-Length,
     * but a length of 0 would mean chunked encoding to that method, and closing the stream ends
     * the response.
     */
    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
