// Stand-in for the web servers the data layer fetches from (tiles, update manifest and APK, release notes,
// airspace and address data, the Esri key check, the online address search): an HTTP server on 127.0.0.1 that serves what a test puts at a path
// and counts the requests per path. Tests point the code's host setting at base(); the start (StartApp) points the
// code's https hosts at it, as a hosts file would, and has it serve the program's data (servePrograms).
package loopback;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class WebServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();

    public WebServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
            if (geo != null && path.startsWith("/geo/")) makeGeo();
            byte[] body = KEY_CHECK.equals(path) ? keyCheck(query(exchange.getRequestURI().getRawQuery()))
                    : ADDRESS_SEARCH.equals(path) ? addressSearch(query(exchange.getRequestURI().getRawQuery())) : answer(path);
            java.util.function.Consumer<String> log = this.log;
            if (log != null) {
                log.accept(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host") + path + ": " + (body == null ? 404 : 200));
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                String type = types.get(path);
                exchange.getResponseHeaders().set("Content-Type", type != null ? type : contentType(path));
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    /** The body for a path, or null for 404. */
    protected byte[] answer(String path) {
        return bodies.get(path);
    }

    protected String contentType(String path) {
        return path.endsWith(".json") ? "application/json" : "application/octet-stream";
    }

    public WebServer put(String path, byte[] body, String contentType) {
        bodies.put(path, body);
        types.put(path, contentType);
        return this;
    }

    /** http://127.0.0.1:port */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Told one line per request answered ("GET host/path: status"); the start writes them to the device log. */
    public volatile java.util.function.Consumer<String> log;

    /** A request's query parameters, decoded. */
    private static Map<String, String> query(String rawQuery) {
        Map<String, String> q = new java.util.HashMap<>();
        for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length < 2 ? "" : java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return q;
    }

    /** The Esri API key this server has issued: its key check accepts this key and no other. */
    public static final String ESRI_KEY = "AAPKloopback0esri0key0issued0by0the0web0stand0in";
    private static final String KEY_CHECK = "/arcgis/rest/services/static-basemap-tiles-service/v1/self";

    /** The key check's answer: the token's account for an issued key, else ArcGIS's invalid-token error. */
    private static byte[] keyCheck(Map<String, String> q) {
        String token = q.getOrDefault("token", "");
        return (ESRI_KEY.equals(token) ? "{\"user\":{\"username\":\"loopback\"},\"privileges\":[\"premium:user:basemaps\"]}"
                : "{\"error\":{\"code\":498,\"message\":\"Invalid token.\"}}").getBytes(StandardCharsets.UTF_8);
    }

    /** The address search key this server hands out in the app config: its address search answers this key and no other. */
    public static final String VWORLD_KEY = "L00PBACK-VW0R-LD00-KEY0-1SSUEDHERE00";
    private static final String ADDRESS_SEARCH = "/req/search";
    /** The places its address search knows: district (L4), road address, lot address, lat, lon. */
    private static final Object[][] PLACES = {
        {"서울특별시 중구 태평로1가", "서울특별시 중구 세종대로 110", "서울특별시 중구 태평로1가 31", 37.5663, 126.9779},
        {"서울특별시 용산구 동자동", "서울특별시 용산구 한강대로 405", "서울특별시 용산구 동자동 43-205", 37.5547, 126.9707},
    };

    /**
     * The address search's answer (VWorld's search form): for the issued key, the places whose district (type district)
     * or road or lot address (type address, category road or parcel) holds the query; else the key error.
     */
    private static byte[] addressSearch(Map<String, String> q) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        if (!VWORLD_KEY.equals(q.get("key"))) {
            return gson.toJson(Map.of("response", Map.of("status", "ERROR", "error", Map.of("code", "INCORRECT_KEY",
                    "text", "The key is not one this server issued.")))).getBytes(StandardCharsets.UTF_8);
        }
        String query = q.getOrDefault("query", "");
        List<Object> items = new java.util.ArrayList<>();
        for (Object[] p : PLACES) {
            boolean district = "district".equals(q.get("type"));
            Object field = district ? p[0] : "parcel".equals(q.get("category")) ? p[2] : p[1];
            if (!query.isEmpty() && ((String) field).contains(query)) {
                Map<String, Object> point = Map.of("x", String.valueOf(p[4]), "y", String.valueOf(p[3]));
                items.add(district ? Map.of("title", p[0], "point", point)
                        : Map.of("address", Map.of("road", p[1], "parcel", p[2]), "point", point));
            }
        }
        return gson.toJson(Map.of("response", items.isEmpty() ? Map.of("status", "NOT_FOUND")
                : Map.of("status", "OK", "result", Map.of("items", items)))).getBytes(StandardCharsets.UTF_8);
    }

    /** The airspace zones this server publishes, one per layer: layer code, zone name, box west, south, east, north. */
    private static final Object[][] ZONES = {
        {"LT_C_AISPRHC", "P-73", 126.96, 37.515, 126.99, 37.545},
        {"LT_C_AISRESC", "R-75", 127.05, 37.45, 127.10, 37.50},
        {"LT_C_AISCTRC", "Gimpo CTR", 126.75, 37.52, 126.85, 37.60},
        {"LT_C_AISALTC", "CP-16", 127.00, 37.60, 127.05, 37.65},
    };
    /** The offline address region it publishes: code, name, bbox; its areas (name, full name, lat, lon) and addresses. */
    private static final String[] REGION = {"26", "부산광역시"};
    private static final double[] REGION_BOX = {128.76, 34.88, 129.30, 35.39};
    private static final Object[][] AREAS = {
        {"중구", "부산광역시 중구", 35.1064, 129.0324}, {"해운대구", "부산광역시 해운대구", 35.1631, 129.1636},
        {"동래구", "부산광역시 동래구", 35.2049, 129.0837},
    };
    /** sgg, emd, road, building number, lot number, building name, lat, lon. */
    private static final Object[][] ADDRESSES = {
        {"연제구", "연산동", "중앙대로", 1001, 1000, "부산광역시청", 35.1798, 129.0750},
        {"동구", "초량동", "중앙대로", 206, 1187, "부산역", 35.1151, 129.0422},
    };

    /**
     * The program's servers' data, computed from this server's own small data: the update manifest of the release after
     * the installed one (installedCode, installedName), whose APK is apk (its sha256 computed here), the app config, the
     * release notes, the geo index with the airspace layers (gzip, their sha256 and size) and the address region (the
     * offline address database, SQLite made with the device's SQLite in dir, gzip, sha256), and the Esri key check.
     * The app config carries the address search key this server issued.
     */
    public WebServer servePrograms(int installedCode, String installedName, byte[] apk, java.io.File dir) throws IOException {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        int code = installedCode + 1;
        String name = installedName + ".1";
        String apkPath = "/dl/prod/android/drtview-" + name + ".apk";
        put(apkPath, apk, "application/vnd.android.package-archive");
        put("/dl/prod/android/manifest.json", gson.toJson(Map.of("version_code", code, "version_name", name,
                "description", "지도 타일 캐시 개선, 공역 자료 갱신", "description_en", "Faster map tile cache, updated airspace data",
                "url", "https://updates.example" + apkPath, "sha256", sha256(apk))).getBytes(StandardCharsets.UTF_8), "application/json");
        put("/dl/config/app-config.json", gson.toJson(Map.of("vworld_api_key", VWORLD_KEY)).getBytes(StandardCharsets.UTF_8), "application/json");
        put("/api/release/notes", gson.toJson(List.of(
                Map.of("version_name", name, "version_code", code, "published_at", java.time.Instant.now().toString().replaceAll("\\.\\d+", ""),
                        "summary", Map.of("ko", "지도와 공역 개선", "en", "Map and airspace improvements"),
                        "items", List.of(Map.of("ko", "지도 타일 캐시 개선", "en", "Faster map tile cache"),
                                Map.of("ko", "공역 자료 갱신", "en", "Updated airspace data"))),
                Map.of("version_name", installedName, "version_code", installedCode, "published_at", "2025-01-01T00:00:00Z",
                        "summary", Map.of("ko", "첫 출시", "en", "First release"), "items", List.of(Map.of("ko", "첫 출시", "en", "First release")))))
                .getBytes(StandardCharsets.UTF_8), "application/json");
        List<Object> layers = new java.util.ArrayList<>();
        for (Object[] zone : ZONES) {
            double w = (Double) zone[2], s = (Double) zone[3], e = (Double) zone[4], n = (Double) zone[5];
            Map<String, Object> feature = Map.of("type", "Feature", "properties", Map.of("lbl_1", zone[1]), "geometry",
                    Map.of("type", "Polygon", "coordinates", List.of(List.of(List.of(w, s), List.of(e, s), List.of(e, n), List.of(w, n), List.of(w, s)))));
            byte[] gz = gzip(gson.toJson(Map.of("response", Map.of("status", "OK", "result", Map.of("featureCollection",
                    Map.of("type", "FeatureCollection", "features", List.of(feature)))))).getBytes(StandardCharsets.UTF_8));
            String path = "geo/airspace/" + zone[0] + ".json.gz";
            put("/" + path, gz, "application/gzip");
            layers.add(Map.of("code", zone[0], "path", path, "sha256", sha256(gz), "bytes", gz.length));
        }
        geo = () -> { // the device's SQLite is there once the device is: made at the first request of the geo data
            byte[] region = gzip(addressDb(new java.io.File(dir, REGION[0] + ".sqlite")));
            String regionPath = "geo/addr/" + REGION[0] + ".sqlite.gz";
            put("/" + regionPath, region, "application/gzip");
            put("/geo/index.json", gson.toJson(Map.of("airspace", Map.of("layers", layers), "address", Map.of("regions", List.of(
                    Map.of("code", REGION[0], "name", REGION[1], "path", regionPath, "sha256", sha256(region), "bytes", region.length,
                            "base_date", "2025-01-01", "rows", ADDRESSES.length, "bbox", REGION_BOX))))).getBytes(StandardCharsets.UTF_8), "application/json");
        };
        return this;
    }

    private interface Data {
        void make() throws IOException;
    }

    /** The geo index and address region, until made. */
    private volatile Data geo;

    private synchronized void makeGeo() throws IOException {
        if (geo != null) geo.make();
        geo = null;
    }

    /** The region's offline address database (tables meta, areas, addr, names, as the program's search reads them). */
    private static byte[] addressDb(java.io.File file) throws IOException {
        file.delete();
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null)) {
            db.execSQL("CREATE TABLE meta (key TEXT, value TEXT)");
            db.execSQL("INSERT INTO meta VALUES ('sido_code', ?)", new Object[] {REGION[0]});
            db.execSQL("CREATE TABLE areas (name TEXT, full_name TEXT, lat REAL, lon REAL)");
            for (Object[] area : AREAS) db.execSQL("INSERT INTO areas VALUES (?, ?, ?, ?)", area);
            db.execSQL("CREATE TABLE addr (id INTEGER PRIMARY KEY, sgg TEXT, emd TEXT, ri TEXT, road TEXT, road_key TEXT, bno INTEGER,"
                    + " bsub INTEGER, mtn INTEGER, jno INTEGER, jsub INTEGER, bname TEXT, lat REAL, lon REAL)");
            db.execSQL("CREATE TABLE names (key TEXT, addr_id INTEGER)");
            for (int i = 0; i < ADDRESSES.length; i++) {
                Object[] a = ADDRESSES[i];
                db.execSQL("INSERT INTO addr VALUES (?, ?, ?, '', ?, ?, ?, 0, 0, ?, 0, ?, ?, ?)",
                        new Object[] {i + 1, a[0], a[1], a[2], a[2], a[3], a[4], a[5], a[6], a[7]});
                db.execSQL("INSERT INTO names VALUES (?, ?)", new Object[] {a[5], i + 1});
            }
        }
        return java.nio.file.Files.readAllBytes(file.toPath());
    }

    private static byte[] gzip(byte[] data) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.GZIPOutputStream gz = new java.util.zip.GZIPOutputStream(out)) {
            gz.write(data);
        }
        return out.toByteArray();
    }

    private static String sha256(byte[] data) {
        try {
            return String.format("%064x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("SHA-256").digest(data)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public int hits(String path) {
        AtomicInteger n = hits.get(path);
        return n == null ? 0 : n.get();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
