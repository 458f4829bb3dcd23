/*
 * Stand-in for the app's content servers, which are not part of this project: the reels server
 * (RetrofitClient, ApiService), the GIF and greeting card server (ApiClient, ApiClient2,
 * GifCardApiService), the GIF search service (RetrofinInstance, ApiInterface), and the files the app
 * builds URLs for on them (category icons, thumbnails, GIFs, template/theme/card zips, songs,
 * song icons, card preview videos, slider images, the quiz, games and privacy policy pages). Every
 * answer is computed from the data set in this folder: data.json and files/ (binaries made by
 * make_files.py).
 *
 * Plain Java on the JDK. One port on 127.0.0.1 answers direct requests ("GET /p"), requests sent
 * to it as an HTTP proxy ("GET http://host/p") and HTTPS through it as a proxy ("CONNECT host:443",
 * then TLS with a certificate for that host signed by the stand-in's CA, made with keytool and
 * kept in the state folder with the trust store clients need). So every host the app names
 * reaches it with JVM settings alone:
 *   -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=PORT
 *   -Djavax.net.ssl.trustStore=STATE/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
 * The host and any path prefix before the parts below are ignored:
 *   .../service/NAME          the API (form fields or query parameters; JSON answers)
 *   .../search, .../autocomplete   the GIF search service (query parameters)
 *   anything else             a file of files/, matched by its longest path suffix (a folder: its index.html)
 *
 * Run alone: java stubs/server/ContentServer.java PORT [DATA_DIR [STATE_DIR]]
 * In-process: ContentServer.ensureRunning() (system properties contentserver.data, standin.dir).
 */
package server;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class ContentServer implements Closeable {
    public static final String PASSWORD = "changeit";
    /** Items per page of every paged list. */
    public static final int PAGE_SIZE = 20;
    public static ContentServer shared;

    public final Path dataDir;
    public final Path files;
    public final Path stateDir;
    public final Path trustStore;
    public final Map<String, Object> data;
    /**
     * Every request, oldest first, as "METHOD what": the API path from "/service/" with its form
     * fields and query, "/search" or "/autocomplete" with the query, the file path under files/, or
     * "404 " and the last path segment. Hosts and path prefixes are left out.
     */
    public final List<String> log = new CopyOnWriteArrayList<>();
    /** Views counted by gifView, by GIF id. */
    public final Map<String, Integer> views = new ConcurrentHashMap<>();
    private final Map<String, SSLContext> tls = new HashMap<>();
    private final KeyStore ca = KeyStore.getInstance("PKCS12");
    private final ServerSocket server;

    @SuppressWarnings("unchecked")
    public ContentServer(Path dataDir, Path stateDir, int port) throws Exception {
        this.dataDir = dataDir.toAbsolutePath();
        this.files = this.dataDir.resolve("files");
        this.stateDir = Files.createDirectories(stateDir.toAbsolutePath());
        this.trustStore = this.stateDir.resolve("truststore.p12");
        this.data = (Map<String, Object>) new Json(Files.readString(this.dataDir.resolve("data.json"))).value();
        makeCertificateAuthority();
        ServerSocket socket;
        try {
            socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (BindException e) {
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        }
        server = socket;
        daemon(this::acceptLoop);
    }

    /**
     * Starts this JVM's server unless one runs already (property contentserver.running holds its
     * port), and points the proxy and trust store properties at it where they are not set.
     */
    public static synchronized int ensureRunning() throws Exception {
        String running = System.getProperty("contentserver.running");
        if (running != null) {
            return Integer.parseInt(running);
        }
        Path dataDir = Path.of(System.getProperty("contentserver.data", "stubs/server"));
        Path stateDir = Path.of(System.getProperty("standin.dir", "target/standin"));
        shared = new ContentServer(dataDir, stateDir, Integer.getInteger("https.proxyPort", 0));
        System.getProperties().put("contentserver.log", shared.log);
        for (String scheme : List.of("http", "https")) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(shared.port()));
        }
        System.getProperties().putIfAbsent("javax.net.ssl.trustStore", shared.trustStore.toString());
        System.getProperties().putIfAbsent("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("contentserver.running", String.valueOf(shared.port()));
        return shared.port();
    }

    /**
     * While a test holds a CountDownLatch in the system property contentserver.hold (any class
     * loader sees it), file answers wait for it to open (at most 20 s): a download stays running.
     */
    static void hold() {
        if (System.getProperties().get("contentserver.hold") instanceof CountDownLatch latch) {
            try {
                latch.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The request log of this JVM's server, readable from any class loader. */
    @SuppressWarnings("unchecked")
    public static List<String> requests() {
        return (List<String>) System.getProperties().getOrDefault("contentserver.log", List.of());
    }

    public int port() {
        return server.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    // ---------------------------------------------------------------- answers

    /** The answer to one request: status, content type and body. */
    record Answer(int status, String type, byte[] body) {
        static Answer json(int status, Object value) {
            return new Answer(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }
    }

    Answer answer(String method, String scheme, String host, String path, Map<String, String> params) throws IOException {
        int service = path.lastIndexOf("/service/");
        if (service >= 0) {
            String base = scheme + "://" + host + path.substring(0, service) + "/";
            return api(path.substring(service + "/service/".length()), base, params);
        }
        if (path.endsWith("/search") || path.endsWith("/autocomplete")) {
            return search(path.endsWith("/search"), scheme + "://" + host + "/", params);
        }
        Path file = file(path);
        if (file == null) {
            return Answer.json(404, message(0, "Not found"));
        }
        hold();
        return new Answer(200, contentType(file.toString()), Files.readAllBytes(file));
    }

    Answer api(String name, String base, Map<String, String> params) {
        switch (name) {
            case "reelCategory":
                return list("data", section("reels", "categories"));
            case "reelTemplates":
                return list("frames", page(filter(section("reels", "items"), "catId", params.get("cat_id")), params.get("page")));
            case "songCategory": {
                Map<String, Object> answer = listBody("data", section("songs", "categories"));
                answer.put("imagePath", base + "upload/songIcon/");
                return Answer.json(200, answer);
            }
            case "songs": {
                Map<String, Object> answer = listBody("data", page(filter(section("songs", "items"), "Cat_Id", params.get("cat_id")), params.get("page")));
                answer.put("audioPath", base + "upload/audio/");
                return Answer.json(200, answer);
            }
            case "gifCategory":
                return list("data", section("gif", "categories"));
            case "gifList":
                return list("frames", page(filter(section("gif", "items"), "catId", params.get("cat_id")), params.get("page")));
            case "gifView": {
                String id = params.getOrDefault("id", "");
                if (filter(section("gif", "items"), "id", id).isEmpty()) {
                    return Answer.json(404, message(0, "Not found"));
                }
                Map<String, Object> answer = message(1, "Success");
                answer.put("views", views.merge(id, 1, Integer::sum));
                return Answer.json(200, answer);
            }
            case "nameCategory":
                return list("data", section("name", "categories"));
            case "nameThemes":
                return list("frames", page(filter(section("name", "items"), "catId", params.get("cat_id")), params.get("page")));
            case "cardCategory":
                return list("data", section("card", "categories"));
            case "cardThemes":
                return list("frames", page(filter(section("card", "items"), "catId", params.get("cat_id")), params.get("page")));
            default:
                return Answer.json(404, message(0, "Unknown service " + name));
        }
    }

    /**
     * search: the GIFs of the locale's language whose description or tags contain q (an item
     * with "copies" counts that many times), from pos, at most limit; next is the position after
     * them. autocomplete: the other tags of those GIFs.
     */
    @SuppressWarnings("unchecked")
    Answer search(boolean search, String base, Map<String, String> params) {
        String q = params.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        String language = params.getOrDefault("locale", "").toLowerCase(Locale.ROOT).split("[_-]")[0];
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : section("search", "items")) {
            List<Object> tags = (List<Object>) item.get("tags");
            String text = (item.get("content_description") + " " + tags).toLowerCase(Locale.ROOT);
            if ((language.isEmpty() || language.equals(item.get("locale"))) && text.contains(q)) {
                found.addAll(Collections.nCopies(number(String.valueOf(item.get("copies")), 1), item));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (search) {
            int pos = number(params.get("pos"), 0);
            int limit = number(params.get("limit"), PAGE_SIZE);
            List<Object> results = new ArrayList<>();
            for (int i = pos; i < found.size() && results.size() < limit; i++) {
                Map<String, Object> item = found.get(i);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("id", item.get("id"));
                result.put("content_description", item.get("content_description"));
                result.put("tags", item.get("tags"));
                result.put("media", List.of(Map.of("mediumgif", Map.of("url", base + "upload/image/" + item.get("file")))));
                results.add(result);
            }
            answer.put("results", results);
            answer.put("next", String.valueOf(pos + results.size()));
        } else {
            LinkedHashSet<Object> tags = new LinkedHashSet<>();
            for (Map<String, Object> item : found) {
                for (Object tag : (List<Object>) item.get("tags")) {
                    if (!tag.toString().equalsIgnoreCase(q)) {
                        tags.add(tag);
                    }
                }
            }
            answer.put("results", new ArrayList<>(tags));
        }
        return Answer.json(200, answer);
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> section(String part, String list) {
        return (List<Map<String, Object>>) ((Map<String, Object>) data.get(part)).get(list);
    }

    static List<Map<String, Object>> filter(List<Map<String, Object>> items, String key, String value) {
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (String.valueOf(item.get(key)).equals(value)) {
                kept.add(item);
            }
        }
        return kept;
    }

    /** Page page (from 0) of PAGE_SIZE items. */
    static List<Map<String, Object>> page(List<Map<String, Object>> items, String page) {
        int from = Math.max(0, number(page, 0)) * PAGE_SIZE;
        return from >= items.size() ? List.of() : items.subList(from, Math.min(items.size(), from + PAGE_SIZE));
    }

    static Answer list(String key, List<Map<String, Object>> items) {
        return Answer.json(200, listBody(key, items));
    }

    /** status 1 and "Success" with the items, status 0 and "No data found" when there are none. */
    static Map<String, Object> listBody(String key, List<Map<String, Object>> items) {
        Map<String, Object> answer = items.isEmpty() ? message(0, "No data found") : message(1, "Success");
        answer.put(key, items);
        return answer;
    }

    static Map<String, Object> message(int status, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        return answer;
    }

    static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    String logged(String path, Map<String, String> params) {
        int service = path.lastIndexOf("/service/");
        String what = service >= 0 ? path.substring(service) : path.endsWith("/search") ? "/search" : path.endsWith("/autocomplete") ? "/autocomplete" : null;
        if (what != null) {
            return what + (params.isEmpty() ? "" : " " + params);
        }
        Path file = file(path);
        return file != null ? "/" + files.relativize(file).toString().replace('\\', '/') : "404 " + path.substring(path.lastIndexOf('/') + 1);
    }

    /** files/ plus the longest suffix of path (whole segments) that names a file there, or a folder with an index.html. */
    Path file(String path) {
        String[] segments = path.split("/");
        for (int start = 0; start < segments.length; start++) {
            Path candidate = files.resolve(String.join("/", List.of(segments).subList(start, segments.length)).replaceFirst("^/+", "")).normalize();
            candidate = Files.isDirectory(candidate) ? candidate.resolve("index.html") : candidate;
            if (candidate.startsWith(files) && !candidate.equals(files) && Files.isRegularFile(candidate)) {
                return candidate;
            }
        }
        return null;
    }

    static String contentType(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "zip": return "application/zip";
            case "mp3": return "audio/mpeg";
            case "mp4": return "video/mp4";
            case "json": return "application/json";
            case "html": return "text/html; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    static Map<String, String> params(String query, byte[] body, String contentType) {
        Map<String, String> params = new LinkedHashMap<>();
        decodeInto(params, query);
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            decodeInto(params, new String(body, StandardCharsets.UTF_8));
        }
        return params;
    }

    static void decodeInto(Map<String, String> params, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- HTTP and TLS

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                daemon(() -> serve(socket, null));
            } catch (IOException e) {
                if (!server.isClosed()) {
                    log.add("accept: " + e);
                }
            }
        }
    }

    /** Reads requests until the client closes; tunnelHost is set inside a CONNECT tunnel. */
    private void serve(Socket socket, String tunnelHost) {
        try (socket) {
            InputStream in = socket.getInputStream(); // unbuffered: nothing may be read past a CONNECT head
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
                String[] request = line.split(" ", 3);
                Map<String, String> headers = new HashMap<>();
                for (String header; (header = readLine(in)) != null && !header.isEmpty(); ) {
                    int colon = header.indexOf(':');
                    headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
                }
                if (request[0].equals("CONNECT")) {
                    String host = request[1].replaceAll(":\\d+$", "").replaceAll("^\\[|\\]$", "");
                    SSLContext context = tlsFor(host);
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    SSLSocket ssl = (SSLSocket) context.getSocketFactory().createSocket(socket, host, socket.getPort(), true);
                    ssl.setUseClientMode(false);
                    serve(ssl, request[1].endsWith(":443") ? host : request[1]);
                    return;
                }
                byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
                URI uri = URI.create(request[1]);
                String scheme = uri.isAbsolute() ? uri.getScheme() : tunnelHost != null ? "https" : "http";
                String host = uri.isAbsolute() ? uri.getRawAuthority() : tunnelHost != null ? tunnelHost : headers.getOrDefault("host", "");
                boolean close = "close".equalsIgnoreCase(headers.get("connection")) || "close".equalsIgnoreCase(headers.get("proxy-connection"))
                        || (request[2].equals("HTTP/1.0") && !"keep-alive".equalsIgnoreCase(headers.get("connection")));
                Map<String, String> params = params(uri.getRawQuery(), body, headers.get("content-type"));
                log.add(request[0] + " " + logged(uri.getRawPath(), params));
                Answer answer;
                try {
                    answer = answer(request[0], scheme, host, uri.getRawPath(), params);
                } catch (Exception e) {
                    answer = Answer.json(500, message(0, String.valueOf(e)));
                }
                out.write(("HTTP/1.1 " + answer.status() + (answer.status() == 200 ? " OK" : " Error") + "\r\nContent-Type: " + answer.type()
                        + "\r\nContent-Length: " + answer.body().length + (close ? "\r\nConnection: close" : "") + "\r\n\r\n")
                        .getBytes(StandardCharsets.ISO_8859_1));
                if (!request[0].equals("HEAD")) {
                    out.write(answer.body());
                }
                out.flush();
                if (close) {
                    return;
                }
            }
        } catch (Throwable e) {
            log.add("error " + e);
        }
    }

    /** Once per state folder: a CA and one leaf key pair (keytool), and the trust store holding the CA. */
    private void makeCertificateAuthority() throws Exception {
        Path request = stateDir.resolve("leaf.csr");
        if (!Files.exists(request)) {
            try (var old = Files.newDirectoryStream(stateDir, "{ca.p12,host-*.pem}")) {
                for (Path file : old) {
                    Files.delete(file);
                }
            }
            keytool("-genkeypair", "-alias", "ca", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=Stand-in Test CA", "-ext", "bc:c", "-validity", "3650");
            keytool("-genkeypair", "-alias", "leaf", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=stand-in", "-validity", "3650");
            Path temp = stateDir.resolve("leaf.csr." + ProcessHandle.current().pid() + ".tmp");
            keytool("-certreq", "-alias", "leaf", "-file", temp.toString());
            Files.move(temp, request);
            Files.deleteIfExists(trustStore);
        }
        try (InputStream in = Files.newInputStream(stateDir.resolve("ca.p12"))) {
            ca.load(in, PASSWORD.toCharArray());
        }
        if (!Files.exists(trustStore)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setCertificateEntry("standin-ca", ca.getCertificate("ca"));
            Path temp = Files.createTempFile(stateDir, "ts", ".tmp");
            try (OutputStream out = Files.newOutputStream(temp)) {
                store.store(out, PASSWORD.toCharArray());
            }
            Files.move(temp, trustStore, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        }
    }

    /** A server SSLContext with a certificate for host, signed by the CA (made on first use). */
    private synchronized SSLContext tlsFor(String host) throws Exception {
        SSLContext context = tls.get(host);
        if (context != null) {
            return context;
        }
        Path pem = stateDir.resolve("host-" + host.replaceAll("[^A-Za-z0-9.-]", "_") + ".pem");
        if (!Files.exists(pem)) {
            String san = (host.matches("[0-9.]+") || host.contains(":") ? "ip:" : "dns:") + host;
            Path temp = stateDir.resolve(pem.getFileName() + "." + ProcessHandle.current().pid() + ".tmp");
            keytool("-gencert", "-alias", "ca", "-infile", stateDir.resolve("leaf.csr").toString(), "-outfile", temp.toString(), "-rfc",
                    "-ext", "san=" + san, "-ext", "eku=serverAuth", "-validity", "825");
            Files.move(temp, pem, StandardCopyOption.REPLACE_EXISTING);
        }
        Certificate leaf;
        try (InputStream in = Files.newInputStream(pem)) {
            leaf = CertificateFactory.getInstance("X.509", "SUN").generateCertificate(in);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry("leaf", ca.getKey("leaf", PASSWORD.toCharArray()), PASSWORD.toCharArray(), new Certificate[]{leaf, ca.getCertificate("ca")});
        KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        factory.init(keys, PASSWORD.toCharArray());
        // Under Robolectric's Conscrypt provider SunJSSE's TLS classes fail to initialise, so TLS is
        // served with Conscrypt whenever it is installed.
        context = SSLContext.getInstance("TLS", Security.getProvider("Conscrypt") != null ? "Conscrypt" : "SunJSSE");
        context.init(factory.getKeyManagers(), null, null);
        tls.put(host, context);
        return context;
    }

    private void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), args[0],
                "-J-XX:TieredStopAtLevel=1", "-keystore", stateDir.resolve("ca.p12").toString(), "-storepass", PASSWORD));
        command.addAll(List.of(args).subList(1, args.length));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + command + "\n" + output);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) {
                return line.length() == 0 ? null : line.toString();
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private static void daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "content-server");
        thread.setDaemon(true);
        thread.start();
    }

    // ---------------------------------------------------------------- JSON

    /** A small JSON reader (objects become LinkedHashMaps, arrays Lists, numbers Long or Double) and writer. */
    static final class Json {
        private final String text;
        private int at;

        Json(String text) {
            this.text = text;
        }

        Object value() {
            skipSpace();
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> object = new LinkedHashMap<>();
                at++;
                skipSpace();
                if (text.charAt(at) == '}') {
                    at++;
                    return object;
                }
                do {
                    skipSpace();
                    String key = string();
                    skipSpace();
                    expect(':');
                    object.put(key, value());
                    skipSpace();
                } while (text.charAt(at++) == ',');
                check(text.charAt(at - 1) == '}');
                return object;
            }
            if (c == '[') {
                List<Object> array = new ArrayList<>();
                at++;
                skipSpace();
                if (text.charAt(at) == ']') {
                    at++;
                    return array;
                }
                do {
                    array.add(value());
                    skipSpace();
                } while (text.charAt(at++) == ',');
                check(text.charAt(at - 1) == ']');
                return array;
            }
            if (c == '"') {
                return string();
            }
            for (String word : List.of("true", "false", "null")) {
                if (text.startsWith(word, at)) {
                    at += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = at;
            while (at < text.length() && "+-0123456789.eE".indexOf(text.charAt(at)) >= 0) {
                at++;
            }
            String number = text.substring(start, at);
            check(!number.isEmpty());
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            for (char c; (c = text.charAt(at++)) != '"'; ) {
                if (c != '\\') {
                    out.append(c);
                    continue;
                }
                char e = text.charAt(at++);
                switch (e) {
                    case 'n': out.append('\n'); break;
                    case 't': out.append('\t'); break;
                    case 'r': out.append('\r'); break;
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case 'u': out.append((char) Integer.parseInt(text.substring(at, at + 4), 16)); at += 4; break;
                    default: out.append(e);
                }
            }
            return out.toString();
        }

        private void skipSpace() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }

        private void expect(char c) {
            check(text.charAt(at++) == c);
        }

        private void check(boolean ok) {
            if (!ok) {
                throw new IllegalArgumentException("Bad JSON at " + at);
            }
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value instanceof Map) {
                out.append('{');
                String comma = "";
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    out.append(comma);
                    write(String.valueOf(entry.getKey()), out);
                    out.append(':');
                    write(entry.getValue(), out);
                    comma = ",";
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                String comma = "";
                for (Object item : (List<?>) value) {
                    out.append(comma);
                    write(item, out);
                    comma = ",";
                }
                out.append(']');
            } else if (value instanceof String) {
                out.append('"');
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                out.append('"');
            } else {
                out.append(value);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Path dataDir = Path.of(args.length > 1 ? args[1] : "stubs/server");
        Path stateDir = Path.of(args.length > 2 ? args[2] : "target/standin");
        ContentServer server = new ContentServer(dataDir, stateDir, Integer.parseInt(args[0]));
        System.out.println("Content server on 127.0.0.1:" + server.port() + ", data " + server.dataDir + ", trust store " + server.trustStore);
        System.out.println("Client flags: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port() + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort="
                + server.port() + " -Djavax.net.ssl.trustStore=" + server.trustStore + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD
                + " -Dcontentserver.running=" + server.port());
        while (true) {
            Thread.sleep(2000);
            for (String line : server.log) {
                System.out.println(line);
            }
            server.log.clear();
        }
    }
}
