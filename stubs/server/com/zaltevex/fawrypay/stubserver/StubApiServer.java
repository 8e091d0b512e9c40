// Stand-in for the payment API server, written for this project's tests and example.
// It serves the few endpoints of ApiService that the tests use, from stub-data.json plus
// in-memory state. It is not the real server and knows nothing beyond its data file.
package com.zaltevex.fawrypay.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.Strictness;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server on 127.0.0.1 answering under /api/ (the SDK's default apiPath):
 * POST service/ (GetMerchantInfoRq), fawrypay-api/api/customers/addresses (GET, POST, PUT,
 * DELETE .../{id}), GET lookups/govs, GET be-api/areas/{regionId}, GET be-api/districts/{areaId}.
 * Any other path, or another method on these paths, gets a 404 JSON reply.
 */
public class StubApiServer {

    private static final String PREFIX = "/api/";
    private static final String ADDRESSES = PREFIX + "fawrypay-api/api/customers/addresses";

    /** Strict parsing, so a malformed body is refused; nulls are kept so stored objects echo back as sent. */
    private static final Gson GSON = new GsonBuilder()
            .setStrictness(Strictness.STRICT)
            .serializeNulls()
            .disableHtmlEscaping()
            .create();

    private final JsonObject data;
    private final HttpServer server;
    private final ExecutorService executor;

    /** Saved addresses, per Authorization header value, in insertion order; guarded by this. */
    private final Map<String, Map<Integer, JsonObject>> addresses = new HashMap<>();
    private int nextAddressId = 1;

    /** Reads the data file and binds 127.0.0.1:port (0 = any free port); call start() to serve. */
    public StubApiServer(int port) {
        this.data = loadData(Paths.get(System.getProperty("stub.data", "stubs/server/stub-data.json")));
        try {
            this.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot bind 127.0.0.1:" + port, e);
        }
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubApiServer stub = new StubApiServer(port);
        stub.start();
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("Stub API server on " + stub.getBaseUrl());
        // The HttpServer dispatcher thread is not a daemon, so the JVM keeps running.
    }

    private static JsonObject loadData(Path file) {
        try {
            String text = Files.readString(file, StandardCharsets.UTF_8);
            JsonElement root = GSON.fromJson(text, JsonElement.class);
            if (root == null || !root.isJsonObject()) {
                throw new IllegalStateException("Stub data file is not a JSON object: " + file.toAbsolutePath());
            }
            return root.getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read stub data file " + file.toAbsolutePath()
                    + " (set -Dstub.data=PATH or run from the project root)", e);
        }
    }

    // ---------------------------------------------------------------- dispatch

    /** A reply: HTTP status plus JSON body. */
    private static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    /** Thrown for a request body that is not valid JSON of the expected kind. */
    private static final class BadBody extends Exception {
        private static final long serialVersionUID = 1L;

        BadBody(String message) {
            super(message);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try (InputStream in = ex.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            reply = route(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    ex.getRequestHeaders().getFirst("Authorization"), body);
        } catch (BadBody e) {
            reply = status(400, e.getMessage());
        } catch (RuntimeException e) {
            reply = status(500, "Stub server error: " + e);
        }
        byte[] bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(String method, String path, String auth, String body) throws BadBody {
        boolean get = method.equals("GET");
        boolean unauthorized = auth == null || auth.isBlank();
        if (path.equals(PREFIX + "service/") && method.equals("POST")) {
            return service(jsonObject(body));
        }
        if (path.equals(ADDRESSES) && (get || method.equals("POST") || method.equals("PUT"))) {
            if (unauthorized) return status(401, "Unauthorized");
            if (get) return listAddresses(auth);
            JsonObject address = jsonObject(body);
            return method.equals("POST") ? addAddress(auth, address) : editAddress(auth, address);
        }
        if (path.startsWith(ADDRESSES + "/") && method.equals("DELETE")) {
            if (unauthorized) return status(401, "Unauthorized");
            Integer id = parseInt(path.substring(ADDRESSES.length() + 1));
            return id == null ? status(404, "Address not found") : deleteAddress(auth, id);
        }
        if (!get) return notFound();
        if (path.equals(PREFIX + "lookups/govs")) {
            return new Reply(200, data.get("governorates").deepCopy());
        }
        Integer regionId = idAfter(path, PREFIX + "be-api/areas/");
        if (regionId != null) return areas(regionId);
        Integer areaId = idAfter(path, PREFIX + "be-api/districts/");
        if (areaId != null) return new Reply(200, listFor("districts", areaId));
        return notFound();
    }

    // ---------------------------------------------------------------- endpoints

    private Reply service(JsonObject request) {
        String messageCode = stringOrNull(request.get("messagCode"));
        // Like "Merchant not found", this is an envelope status in an HTTP 200 reply.
        if (!"GetMerchantInfoRq".equals(messageCode)) {
            return new Reply(200, statusBody(400, "Unsupported message code"));
        }
        String accountNumber = stringOrNull(request.get("accountNumber"));
        JsonObject merchants = data.getAsJsonObject("merchants");
        JsonElement merchant = accountNumber == null ? null : merchants.get(accountNumber);
        if (merchant == null || !merchant.isJsonObject()) {
            return new Reply(200, statusBody(9901, "Merchant not found"));
        }
        JsonObject reply = statusBody(200, "Operation done successfully");
        for (Map.Entry<String, JsonElement> e : merchant.getAsJsonObject().entrySet()) {
            reply.add(e.getKey(), e.getValue().deepCopy());
        }
        return new Reply(200, reply);
    }

    private synchronized Reply listAddresses(String auth) {
        JsonArray list = new JsonArray();
        for (JsonObject a : addresses.getOrDefault(auth, Map.of()).values()) list.add(a.deepCopy());
        return new Reply(200, list);
    }

    private synchronized Reply addAddress(String auth, JsonObject address) {
        int id = nextAddressId++;
        address.add("id", new JsonPrimitive(id));
        addresses.computeIfAbsent(auth, k -> new LinkedHashMap<>()).put(id, address);
        return new Reply(200, address.deepCopy());
    }

    private synchronized Reply editAddress(String auth, JsonObject address) {
        Integer id = intOrNull(address.get("id"));
        Map<Integer, JsonObject> mine = addresses.get(auth);
        if (id == null || mine == null || !mine.containsKey(id)) return status(404, "Address not found");
        address.add("id", new JsonPrimitive(id));
        mine.put(id, address);
        return new Reply(200, address.deepCopy());
    }

    private synchronized Reply deleteAddress(String auth, int id) {
        Map<Integer, JsonObject> mine = addresses.get(auth);
        if (mine == null || mine.remove(id) == null) return status(404, "Address not found");
        return status(200, "Deleted");
    }

    private Reply areas(int regionId) {
        JsonArray list = listFor("areas", regionId);
        JsonObject region = new JsonObject();
        region.addProperty("id", regionId);
        for (JsonElement area : list) {
            if (area.isJsonObject()) area.getAsJsonObject().add("region", region.deepCopy());
        }
        return new Reply(200, list);
    }

    /** A copy of data[section][key], or an empty array when there is none. */
    private JsonArray listFor(String section, int key) {
        JsonObject byKey = data.getAsJsonObject(section);
        JsonElement list = byKey == null ? null : byKey.get(String.valueOf(key));
        return list != null && list.isJsonArray() ? list.getAsJsonArray().deepCopy() : new JsonArray();
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject jsonObject(String body) throws BadBody {
        JsonElement parsed;
        try {
            parsed = GSON.fromJson(body, JsonElement.class);
        } catch (JsonParseException e) {
            throw new BadBody("Malformed JSON body");
        }
        if (parsed == null) throw new BadBody("Missing JSON body");
        if (!parsed.isJsonObject()) throw new BadBody("JSON body must be an object");
        return parsed.getAsJsonObject();
    }

    private static JsonObject statusBody(int code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        o.addProperty("statusDescription", description);
        return o;
    }

    private static Reply status(int code, String description) {
        return new Reply(code, statusBody(code, description));
    }

    private static Reply notFound() {
        return status(404, "Not found");
    }

    private static String stringOrNull(JsonElement e) {
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    /** An int from a JSON number or numeric string, or null when it is absent or not an int. */
    private static Integer intOrNull(JsonElement e) {
        if (e == null || !e.isJsonPrimitive() || e.getAsJsonPrimitive().isBoolean()) return null;
        try {
            return new BigDecimal(e.getAsString().trim()).intValueExact();
        } catch (ArithmeticException | NumberFormatException ex) {
            return null;
        }
    }

    /** The int id that follows prefix in path, or null when path is not prefix + an integer. */
    private static Integer idAfter(String path, String prefix) {
        return path.startsWith(prefix) ? parseInt(path.substring(prefix.length())) : null;
    }

    /** A path segment as an int, or null when it is not a plain integer. */
    private static Integer parseInt(String segment) {
        if (!segment.matches("-?\\d{1,9}")) return null;
        return Integer.parseInt(segment);
    }
}
