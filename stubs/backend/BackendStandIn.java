/*
 * Stands in for the app's backend (the REST server behind RetrofitProvider's base URL, with its card-payment
 * pages and phone-payment order status), which cannot be had. Serves the endpoints of the Retrofit interfaces in
 * no.selnevex.fortolling.kvoteapp.network on 127.0.0.1 (plain HTTP/1.1 over a socket), from data.json beside it.
 * Users, tokens, declarations and card agreements are kept in memory. Payments stay unpaid until a payment page
 * is completed (POST /payment/{id}/pay, /card/{agreementId}/register, /vipps/{id}/sale), as a test or a verifying
 * run does; nothing is charged and no mail is sent (receipts and feedback are recorded in outbox).
 *
 * Run: java -cp target/test-classes:<gson jar> backend.BackendStandIn [port]   (base URL http://127.0.0.1:port/api/)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class BackendStandIn {
    /** The payment pages end by navigating here; the app's web view client intercepts these URLs. */
    static final String PAYMENT_RETURN = "https://payments.example/api/";
    static final ZoneId OSLO = ZoneId.of("Europe/Oslo");
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final JsonObject data;
    final ServerSocket server;
    final SecureRandom random = new SecureRandom();
    final AtomicInteger nextId = new AtomicInteger(1000);
    final Map<String, String> users = new ConcurrentHashMap<>();      // user id -> sha256(password + id)
    final Map<String, Token> tokens = new ConcurrentHashMap<>();
    final Map<Integer, Declaration> declarations = new ConcurrentHashMap<>();
    final Map<Integer, Agreement> agreements = new ConcurrentHashMap<>();
    final Map<Integer, JsonObject> products = new HashMap<>();
    final Map<Integer, JsonObject> travelGoods = new HashMap<>();
    final Map<String, JsonObject> rates = new HashMap<>();
    /** Receipts and feedback that a real server would mail. */
    public final List<String> outbox = new ArrayList<>();
    /** Lowest app version answered; older apps get 412 (force update). */
    public volatile int minAppVersion;
    /** While true, the declaration services answer 503, as the real one does when its back office is down. */
    public volatile boolean serviceUnavailable;
    /** While true, declarations are priced one krone above the app's total, as after a rate change the app has not fetched. */
    public volatile boolean ratesChanged;

    static final class Token { String userId; Instant expires; }
    static final class Declaration {
        int id, referenceNumber; Integer bongNumber, agreementId; String userId, status = "NEW", paymentType, paymentInfo;
        long timeOfCrossing; BigDecimal totalPrice;
    }
    static final class Agreement { int id; String userId; String card; }
    static final class HttpError extends RuntimeException {
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    BackendStandIn(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(BackendStandIn.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        minAppVersion = data.get("minAppVersion").getAsInt();
        for (JsonElement goods : data.getAsJsonArray("lorveFen"))
            for (JsonElement p : goods.getAsJsonObject().getAsJsonArray("products")) {
                JsonArray a = p.getAsJsonArray();
                JsonObject product = new JsonObject();
                product.addProperty("id", a.get(0).getAsInt());
                product.add("quantity", a.get(3));
                product.add("price", a.get(4));
                products.put(a.get(0).getAsInt(), product);
            }
        for (JsonElement g : data.getAsJsonArray("beldaZo")) travelGoods.put(g.getAsJsonObject().get("id").getAsInt(), g.getAsJsonObject());
        for (JsonElement r : data.getAsJsonArray("rates")) rates.put(r.getAsJsonObject().get("currencyCode").getAsString(), r.getAsJsonObject());
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 = any free port). */
    public static BackendStandIn start(int port) throws IOException {
        BackendStandIn standIn = new BackendStandIn(port);
        Thread accept = new Thread(() -> {
            while (!standIn.server.isClosed()) {
                try {
                    Socket socket = standIn.server.accept();
                    Thread worker = new Thread(() -> standIn.serve(socket), "backend-stand-in");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "backend-stand-in-accept");
        accept.setDaemon(true);
        accept.start();
        return standIn;
    }

    public int port() { return server.getLocalPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/api/"; }

    public void stop() throws IOException { server.close(); }

    public static void main(String[] args) throws Exception {
        BackendStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + standIn.baseUrl() + " (stop with Ctrl-C)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------- dispatch

    /** One HTTP/1.1 request per connection (answered with Connection: close). */
    void serve(Socket socket) {
        try (socket) {
            Exchange ex = Exchange.read(socket);
            if (ex == null) return;
            try {
                if (ex.path.startsWith("/api/")) api(ex, ex.method, ex.path.substring(5));
                else page(ex, ex.method, ex.path);
            } catch (HttpError e) {
                send(ex, e.status, "text/plain", e.getMessage() == null ? new byte[0] : e.getMessage().getBytes(StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    /** A request read from the socket, and the headers of its answer (names kept as written: the app matches "Last-Modified" exactly). */
    static final class Exchange {
        String method, path, rawQuery;
        final Map<String, String> requestHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, String> responseHeaders = new LinkedHashMap<>();
        byte[] body;
        OutputStream out;

        static Exchange read(Socket socket) throws IOException {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String requestLine = line(in);
            if (requestLine == null || requestLine.isEmpty()) return null;
            Exchange ex = new Exchange();
            String[] parts = requestLine.split(" ");
            ex.method = parts[0];
            String target = parts[1];
            int q = target.indexOf('?');
            ex.path = q < 0 ? target : target.substring(0, q);
            ex.rawQuery = q < 0 ? null : target.substring(q + 1);
            for (String header; (header = line(in)) != null && !header.isEmpty(); ) {
                int colon = header.indexOf(':');
                if (colon > 0) ex.requestHeaders.put(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
            }
            int length = Integer.parseInt(ex.requestHeaders.getOrDefault("Content-Length", "0"));
            ex.body = in.readNBytes(length);
            ex.out = socket.getOutputStream();
            return ex;
        }

        static String line(InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            for (int c; (c = in.read()) != '\n'; ) {
                if (c < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.ISO_8859_1);
                if (c != '\r') b.write(c);
            }
            return b.toString(StandardCharsets.ISO_8859_1);
        }

        String header(String name) { return requestHeaders.get(name); }
    }

    void api(Exchange ex, String method, String path) throws IOException {
        if (!data.get("apiKey").getAsString().equals(ex.header("Api-Key"))) throw new HttpError(403, "Api-Key");
        String version = ex.header("app-version-android");
        if (version == null || Integer.parseInt(version.trim()) < minAppVersion) throw new HttpError(412, "Update the app");
        if (method.equals("GET") && path.equals("auth/create")) { json(ex, 200, createUser()); return; }
        if (method.equals("POST") && path.equals("auth/login")) { json(ex, 200, login(body(ex))); return; }
        String user = authorise(ex);
        Map<String, String> query = query(ex);
        Matcher m;
        if (method.equals("GET") && path.equals("data/information")) information(ex, lang(query.get("lang")));
        else if (method.equals("GET") && path.equals("data/currencyrates")) json(ex, 200, currencyRates(lang(query.get("lang"))));
        else if (method.equals("GET") && path.equals("popupmessage")) json(ex, 200, popup(lang(query.get("lang"))));
        else if (method.equals("POST") && path.equals("declaration")) json(ex, 200, declare(user, body(ex), lang(ex.header("Accept-Language"))));
        else if ((m = match("declaration/(\\d+)", path)) != null && method.equals("GET")) json(ex, 200, state(declaration(user, m.group(1), true)));
        else if ((m = match("declaration/(\\d+)/process", path)) != null && method.equals("POST")) json(ex, 200, process(declaration(user, m.group(1), true)));
        else if ((m = match("declaration/(\\d+)/certificate", path)) != null && method.equals("GET")) send(ex, 200, "image/png", certificate(declaration(user, m.group(1), true)));
        else if ((m = match("declaration/(\\d+)/sendreceipt", path)) != null && method.equals("POST")) { sendReceipt(declaration(user, m.group(1), false), body(ex), lang(query.get("lang"))); send(ex, 204, null, null); }
        else if (method.equals("POST") && path.equals("feedback")) { feedback(user, body(ex)); send(ex, 204, null, null); }
        else if (method.equals("POST") && path.equals("profile/agreement")) json(ex, 200, createAgreement(user));
        else if ((m = match("profile/agreement/(\\d+)/confirm", path)) != null && method.equals("POST")) json(ex, 200, confirmAgreement(user, Integer.parseInt(m.group(1))));
        else if ((m = match("vipps/(\\d+)/orderstatus", path)) != null && method.equals("GET")) json(ex, 200, orderStatus(user, Integer.parseInt(m.group(1))));
        else throw new HttpError(404, "No such endpoint");
    }

    // ---------------------------------------------------------------------------------------- auth

    JsonObject createUser() {
        String id = Integer.toString(nextId.incrementAndGet());
        String password = randomHex(16);
        users.put(id, sha256Hex(password + id));
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("password", password);
        return user;
    }

    JsonObject login(JsonObject body) {
        String id = str(body, "id"), password = str(body, "password");
        if (id == null || password == null || !password.equals(users.get(id))) throw new HttpError(401, "Wrong user or password");
        Token token = new Token();
        token.userId = id;
        token.expires = Instant.now().plusSeconds(60L * data.get("tokenMinutes").getAsInt());
        String value = randomHex(24);
        tokens.put(value, token);
        JsonObject out = new JsonObject();
        out.addProperty("token", value);
        return out;
    }

    /** The token (Authorization, no prefix) must be live and belong to the user named in Id. */
    String authorise(Exchange ex) {
        String value = ex.header("Authorization");
        Token token = value == null ? null : tokens.get(value);
        if (token == null || token.expires.isBefore(Instant.now()) || !token.userId.equals(ex.header("Id")))
            throw new HttpError(401, "Not authorised");
        return token.userId;
    }

    // ---------------------------------------------------------------------------------------- data

    String lang(String lang) {
        for (JsonElement l : data.getAsJsonArray("languages")) if (l.getAsString().equals(lang)) return lang;
        throw new HttpError(400, "Unknown language " + lang);
    }

    /** A text of the data file: plain, or one per language (nn-NO falls back to nb-NO). */
    static String text(JsonElement e, String lang) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        JsonObject texts = e.getAsJsonObject();
        if (texts.has(lang)) return texts.get(lang).getAsString();
        return texts.get(lang.equals("nn-NO") ? "nb-NO" : "en-US").getAsString();
    }

    void information(Exchange ex, String lang) throws IOException {
        String lastModified = data.get("lastModified").getAsString();
        ex.responseHeaders.put("Last-Modified", lastModified);
        String since = ex.header("If-Modified-Since");
        if (since != null && !since.isEmpty() && since.equals(lastModified)) { send(ex, 304, null, null); return; }
        json(ex, 200, informationDto(lang));
    }

    JsonObject informationDto(String lang) {
        int[] quantityIds = {0};
        Map<Integer, JsonObject> groups = new HashMap<>();
        for (JsonElement g : data.getAsJsonArray("quotaGroups")) groups.put(g.getAsJsonObject().get("id").getAsInt(), g.getAsJsonObject());
        JsonArray lorveFen = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("lorveFen")) {
            JsonObject g = e.getAsJsonObject();
            int goodsId = g.get("id").getAsInt();
            String unit = g.get("unit").getAsString();
            JsonArray productList = new JsonArray();
            int sort = 0;
            for (JsonElement p : g.getAsJsonArray("products")) {
                JsonArray a = p.getAsJsonArray();
                JsonObject product = new JsonObject();
                JsonArray intervals = new JsonArray();
                intervals.add(1); intervals.add(6); intervals.add(24);
                product.add("addIntervals", intervals);
                product.addProperty("customUnit", a.size() > 5 && a.get(5).getAsBoolean());
                product.addProperty("definedInRegulations", true);
                product.addProperty("forSale", true);
                product.addProperty("goodsId", goodsId);
                product.add("icon", icon(g.get("icon").getAsString()));
                product.addProperty("name", text(a.get(2), lang));
                product.add("price", a.get(4));
                product.add("id", a.get(0));
                product.add("quantity", quantity(++quantityIds[0], a.get(3).getAsDouble(), unit, lang));
                product.addProperty("quotaCalculationMapName", a.get(1).getAsString());
                product.addProperty("sortOrder", ++sort);
                productList.add(product);
            }
            JsonObject restriction = new JsonObject();
            restriction.addProperty("description", text(g.get("name"), lang));
            restriction.addProperty("id", goodsId);
            restriction.add("restrictionAmount", quantity(++quantityIds[0], g.get("restriction").getAsDouble(), unit, lang));
            JsonObject quota = new JsonObject();
            quota.addProperty("description", text(g.get("name"), lang));
            quota.add("quantity", quantity(++quantityIds[0], g.get("quota").getAsDouble(), unit, lang));
            quota.add("quotaGroup", quotaGroup(groups, g.get("quotaGroup").getAsInt(), lang));
            quota.addProperty("id", goodsId);
            JsonObject goods = new JsonObject();
            goods.addProperty("description", text(g.get("name"), lang));
            goods.addProperty("id", goodsId);
            goods.addProperty("goodsNumber", "Q" + goodsId);
            goods.add("products", productList);
            goods.add("icon", icon(g.get("icon").getAsString()));
            goods.addProperty("name", text(g.get("name"), lang));
            goods.add("quantityRestriction", restriction);
            goods.add("quota", quota);
            goods.addProperty("quotaCalculationMapName", g.get("map").getAsString());
            goods.addProperty("sortOrder", goodsId);
            lorveFen.add(goods);
        }
        JsonArray beldaZo = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("beldaZo")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject goods = new JsonObject();
            goods.addProperty("description", text(g.get("name"), lang));
            goods.add("id", g.get("id"));
            goods.addProperty("goodsNumber", "T" + g.get("id").getAsInt());
            goods.add("icon", icon(g.get("icon").getAsString()));
            goods.addProperty("name", text(g.get("name"), lang));
            goods.add("sortOrder", g.get("id"));
            goods.add("enabled", g.get("enabled"));
            goods.add("taxRate", g.get("taxRate"));
            beldaZo.add(goods);
        }
        JsonObject goodsInfo = new JsonObject();
        goodsInfo.add("lorveFen", lorveFen);
        goodsInfo.add("beldaZo", beldaZo);
        JsonObject info = new JsonObject();
        info.add("goodsInfo", goodsInfo);
        for (Map.Entry<String, JsonElement> html : data.getAsJsonObject("html").entrySet()) {
            JsonObject object = new JsonObject();
            object.addProperty("html", text(html.getValue(), lang));
            info.add(html.getKey(), object);
        }
        JsonObject configParams = new JsonObject();
        configParams.add("configMap", data.get("configParams"));
        info.add("configParams", configParams);
        JsonObject contact = new JsonObject();
        for (Map.Entry<String, JsonElement> c : data.getAsJsonObject("contactInfo").entrySet()) contact.addProperty(c.getKey(), text(c.getValue(), lang));
        info.add("contactInfo", contact);
        return info;
    }

    static JsonObject icon(String fileName) {
        JsonObject icon = new JsonObject();
        icon.addProperty("fileName", fileName);
        return icon;
    }

    JsonObject quantity(int id, double amount, String unit, String lang) {
        JsonObject u = new JsonObject();
        u.addProperty("name", text(data.getAsJsonObject("units").get(unit), lang));
        u.addProperty("unitSymbol", unit);
        JsonObject q = new JsonObject();
        q.addProperty("id", id);
        q.addProperty("amount", amount);
        q.add("unit", u);
        return q;
    }

    JsonObject quotaGroup(Map<Integer, JsonObject> groups, int id, String lang) {
        JsonObject g = groups.get(id);
        JsonArray changeable = new JsonArray();
        for (JsonElement to : g.getAsJsonArray("changeableTo")) changeable.add(quotaGroup(groups, to.getAsInt(), lang));
        JsonObject out = new JsonObject();
        out.add("changeableQuantity", g.get("changeableQuantity"));
        out.add("changeableToQuotaGroups", changeable);
        out.addProperty("description", text(g.get("description"), lang));
        out.add("interChangeable", g.get("interChangeable"));
        out.add("partiallyChangeable", g.get("partiallyChangeable"));
        out.addProperty("id", id);
        return out;
    }

    /** Rates valid from today to tomorrow (Oslo days), so the app fetches them again each day. */
    JsonObject currencyRates(String lang) {
        JsonArray list = new JsonArray();
        for (JsonObject r : rates.values()) {
            JsonObject rate = new JsonObject();
            rate.add("currencyCode", r.get("currencyCode"));
            rate.addProperty("currencyName", text(r.get("currencyName"), lang));
            rate.add("conversionUnit", r.get("conversionUnit"));
            rate.add("exchangeRate", r.get("exchangeRate"));
            list.add(rate);
        }
        LocalDate today = LocalDate.now(OSLO);
        JsonObject out = new JsonObject();
        out.add("rates", list);
        out.addProperty("validDateFrom", today.atStartOfDay(OSLO).toOffsetDateTime().toString());
        out.addProperty("validDateTo", today.plusDays(1).atStartOfDay(OSLO).toOffsetDateTime().toString());
        return out;
    }

    JsonObject popup(String lang) {
        JsonObject p = data.getAsJsonObject("popup");
        JsonObject out = new JsonObject();
        out.addProperty("title", text(p.get("title"), lang));
        out.addProperty("text", text(p.get("text"), lang));
        out.add("shouldBeShown", p.get("shouldBeShown"));
        out.add("id", p.get("id"));
        return out;
    }

    // ---------------------------------------------------------------------------------------- declarations

    /**
     * Stores a declaration with the total the app computes for the lines it sends: per travel-goods line
     * floor(floor(value × rate / unit) × taxRate / 100), per quota-goods line floor(price × round3(count × amount × package size)).
     */
    JsonObject declare(String user, JsonObject body, String lang) {
        int travellers = body.get("numberOfTravellers").getAsInt();
        if (travellers < 1 || travellers > 2) throw new HttpError(400, "numberOfTravellers");
        String paymentType = str(body, "paymentType");
        if (!"SWEDBANKPAY".equals(paymentType) && !"VIPPS".equals(paymentType)) throw new HttpError(400, "paymentType");
        OffsetDateTime crossing = OffsetDateTime.parse(str(body, "timeOfCrossing"));
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : body.getAsJsonArray("lorveFenLines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject product = products.get(line.get("productId").getAsInt());
            if (product == null) throw new HttpError(400, "Unknown product " + line.get("productId"));
            BigDecimal quantity = BigDecimal.valueOf(line.get("count").getAsLong())
                    .multiply(BigDecimal.valueOf(line.get("amount").getAsDouble()))
                    .multiply(BigDecimal.valueOf(product.get("quantity").getAsDouble())).setScale(3, RoundingMode.HALF_UP);
            total = total.add(BigDecimal.valueOf(product.get("price").getAsDouble()).multiply(quantity).setScale(0, RoundingMode.FLOOR));
        }
        for (JsonElement e : body.getAsJsonArray("beldaZoLines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = travelGoods.get(line.get("beldaZoId").getAsInt());
            JsonObject rate = rates.get(str(line, "currency"));
            if (goods == null || !goods.get("enabled").getAsBoolean()) throw new HttpError(400, "Unknown goods " + line.get("beldaZoId"));
            if (rate == null) throw new HttpError(400, "Unknown currency " + str(line, "currency"));
            BigDecimal nok = line.get("value").getAsBigDecimal().multiply(rate.get("exchangeRate").getAsBigDecimal())
                    .divide(BigDecimal.valueOf(rate.get("conversionUnit").getAsInt()), MathContext.DECIMAL128).setScale(0, RoundingMode.FLOOR);
            BigDecimal taxRate = new BigDecimal(String.valueOf(goods.get("taxRate").getAsDouble()));
            total = total.add(nok.multiply(taxRate).divide(BigDecimal.valueOf(100)).setScale(0, RoundingMode.FLOOR));
        }
        if (ratesChanged) total = total.add(BigDecimal.ONE);
        Declaration d = new Declaration();
        d.id = nextId.incrementAndGet();
        d.referenceNumber = 100000 + random.nextInt(900000);
        d.userId = user;
        d.paymentType = paymentType;
        d.timeOfCrossing = crossing.toInstant().toEpochMilli();
        d.totalPrice = total;
        if (body.has("agreementId") && !body.get("agreementId").isJsonNull()) {
            d.agreementId = body.get("agreementId").getAsInt();
            Agreement a = agreements.get(d.agreementId);
            if (a == null || !a.userId.equals(user) || a.card == null) throw new HttpError(400, "Unknown card agreement");
        } else if (body.has("shouldGeneratePaymentToken") && body.get("shouldGeneratePaymentToken").getAsBoolean()) {
            d.agreementId = newAgreement(user).id;
        }
        declarations.put(d.id, d);
        JsonObject out = new JsonObject();
        out.addProperty("id", d.id);
        out.addProperty("totalPrice", d.totalPrice);
        out.addProperty("timeOfCrossing", d.timeOfCrossing);
        out.addProperty("referenceNumber", d.referenceNumber);
        if (d.agreementId != null) out.addProperty("agreementId", d.agreementId);
        out.addProperty("paymentUrl", pageUrl((paymentType.equals("VIPPS") ? "vipps/" : "payment/") + d.id + "?lang=" + lang));
        return out;
    }

    Declaration declaration(String user, String id, boolean checked) {
        if (checked && serviceUnavailable) throw new HttpError(503, "Service unavailable");
        Declaration d = declarations.get(Integer.parseInt(id));
        if (d == null || !d.userId.equals(user)) throw new HttpError(404, "No such declaration");
        return d;
    }

    JsonObject state(Declaration d) {
        synchronized (d) {
            JsonObject out = new JsonObject();
            out.addProperty("declarationStatus", d.status);
            out.addProperty("timeOfCrossing", d.timeOfCrossing);
            out.addProperty("referenceNumber", d.referenceNumber);
            if (d.bongNumber != null) out.addProperty("bongNumber", d.bongNumber);
            if (d.paymentInfo != null) out.addProperty("paymentInfo", d.paymentInfo);
            return out;
        }
    }

    /** A paid declaration becomes PROCESSED; any other stays as it is. */
    JsonObject process(Declaration d) {
        synchronized (d) {
            if (d.status.equals("PAID")) d.status = "PROCESSED";
        }
        return state(d);
    }

    void markPaid(Declaration d, String paymentInfo) {
        synchronized (d) {
            if (!d.status.equals("NEW")) return;
            d.status = "PAID";
            d.paymentInfo = paymentInfo;
            d.bongNumber = nextId.incrementAndGet();
        }
    }

    /** A PNG certificate: green for a processed declaration, blue for a paid one, with a bar per digit of the reference. */
    byte[] certificate(Declaration d) throws IOException {
        if (!d.status.equals("PAID") && !d.status.equals("PROCESSED")) throw new HttpError(404, "Not paid");
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(d.status.equals("PROCESSED") ? new Color(0x2E7D32) : new Color(0x1565C0));
        g.fillRect(0, 0, 320, 200);
        g.setColor(Color.WHITE);
        String reference = Integer.toString(d.referenceNumber);
        for (int i = 0; i < reference.length(); i++) g.fillRect(20 + i * 45, 180 - 16 * (reference.charAt(i) - '0' + 1), 30, 16 * (reference.charAt(i) - '0' + 1));
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    void sendReceipt(Declaration d, JsonObject body, String lang) {
        String to = str(body, "mailRecipient");
        if (to == null || !EMAIL.matcher(to).matches()) throw new HttpError(400, "mailRecipient");
        if (!d.status.equals("PAID") && !d.status.equals("PROCESSED")) throw new HttpError(400, "Not paid");
        synchronized (outbox) { outbox.add("receipt " + d.referenceNumber + " (" + lang + ") to " + to); }
    }

    void feedback(String user, JsonObject body) {
        String email = str(body, "email"), message = str(body, "message"), type = str(body, "type");
        if (email == null || !EMAIL.matcher(email).matches()) throw new HttpError(400, "email");
        if (message == null || message.isBlank()) throw new HttpError(400, "message");
        if (!"FEEDBACK".equals(type) && !"QUESTION".equals(type)) throw new HttpError(400, "type");
        if (!body.has("technicalInfo") || !body.get("technicalInfo").isJsonObject()) throw new HttpError(400, "technicalInfo");
        synchronized (outbox) { outbox.add(type + " from " + email + " (user " + user + "): " + message + " " + body.get("technicalInfo")); }
    }

    // ---------------------------------------------------------------------------------------- payments (stand-ins)

    Agreement newAgreement(String user) {
        Agreement a = new Agreement();
        a.id = nextId.incrementAndGet();
        a.userId = user;
        agreements.put(a.id, a);
        return a;
    }

    JsonObject createAgreement(String user) {
        Agreement a = newAgreement(user);
        JsonObject out = new JsonObject();
        out.addProperty("agreementId", a.id);
        out.addProperty("verificationUrl", pageUrl("card/" + a.id));
        return out;
    }

    /** The card, once its card page was completed; 402 before that. */
    JsonObject confirmAgreement(String user, int id) {
        Agreement a = agreements.get(id);
        if (a == null || !a.userId.equals(user)) throw new HttpError(404, "No such agreement");
        if (a.card == null) throw new HttpError(402, "Card not registered");
        JsonObject out = new JsonObject();
        out.addProperty("id", a.id);
        out.addProperty("maskedCardNumber", a.card);
        // The payment method and expiry are fixed whatever card page was completed. They are
        // always VISA, and the month three years after today in Oslo, written as year-month from
        // the first seven characters of the ISO date.
        out.addProperty("paymentMethod", "VISA");
        out.addProperty("paymentMethodExpireDate", LocalDate.now(OSLO).plusYears(3).withDayOfMonth(1).toString().substring(0, 7));
        return out;
    }

    JsonObject orderStatus(String user, int id) {
        Declaration d = declarations.get(id);
        if (d == null || !d.userId.equals(user) || !d.paymentType.equals("VIPPS")) throw new HttpError(400, "No such order");
        JsonObject out = new JsonObject();
        out.addProperty("customsClearanceId", d.id);
        out.addProperty("statusSale", !d.status.equals("NEW"));
        return out;
    }

    /**
     * No card is ever entered here, so the masked number is made from the agreement id. Agreement
     * 1005 gets ************2005 (1000 + 1005 % 9000), where a real card agreement would show the
     * card's own last digits.
     */
    static String maskedCard(Agreement a) { return "************" + (1000 + a.id % 9000); }

    String pageUrl(String path) { return "http://127.0.0.1:" + port() + "/" + path; }

    /**
     * The pages the app opens in its web view: the card payment page (/payment/{id}), the card registration page
     * (/card/{agreementId}), and the phone-payment sale (/vipps/{id}/sale, what the phone app would report).
     */
    void page(Exchange ex, String method, String path) throws IOException {
        Matcher m;
        if ((m = match("/payment/(\\d+)", path)) != null && method.equals("GET"))
            html(ex, form("Pay declaration " + m.group(1), "/payment/" + m.group(1) + "/pay", "payment/" + m.group(1)));
        else if ((m = match("/payment/(\\d+)/pay", path)) != null && method.equals("POST")) {
            Declaration d = declarations.get(Integer.parseInt(m.group(1)));
            if (d == null) throw new HttpError(404, "No such declaration");
            Agreement a = d.agreementId == null ? null : agreements.get(d.agreementId);
            if (a != null && a.card == null) a.card = maskedCard(a); // the card is saved while paying
            // With no card agreement, the payment info names a placeholder masked number rather
            // than any card.
            markPaid(d, "VISA " + (a != null ? a.card : "************0000"));
            html(ex, leave("payment/" + d.id + "/complete"));
        } else if ((m = match("/card/(\\d+)", path)) != null && method.equals("GET"))
            html(ex, form("Register card", "/card/" + m.group(1) + "/register", "card/" + m.group(1)));
        else if ((m = match("/card/(\\d+)/register", path)) != null && method.equals("POST")) {
            Agreement a = agreements.get(Integer.parseInt(m.group(1)));
            if (a == null) throw new HttpError(404, "No such agreement");
            a.card = maskedCard(a);
            html(ex, leave("card/" + a.id + "/complete"));
        } else if ((m = match("/vipps/(\\d+)/sale", path)) != null && method.equals("POST")) {
            Declaration d = declarations.get(Integer.parseInt(m.group(1)));
            if (d == null || !d.paymentType.equals("VIPPS")) throw new HttpError(404, "No such order");
            markPaid(d, "Vipps");
            send(ex, 204, null, null);
        } else throw new HttpError(404, "No such page");
    }

    static String form(String title, String action, String returnPath) {
        return "<html><body><h1>" + title + "</h1><form method=\"post\" action=\"" + action + "\"><button type=\"submit\">OK</button></form>"
                + "<a href=\"" + PAYMENT_RETURN + returnPath + "/cancel\">Cancel</a></body></html>";
    }

    static String leave(String returnPath) {
        return "<html><body><script>location.href='" + PAYMENT_RETURN + returnPath + "';</script></body></html>";
    }

    // ---------------------------------------------------------------------------------------- plumbing

    static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static JsonObject body(Exchange ex) throws IOException {
        JsonElement e = JsonParser.parseReader(new InputStreamReader(new ByteArrayInputStream(ex.body), StandardCharsets.UTF_8));
        if (!e.isJsonObject()) throw new HttpError(400, "JSON object expected");
        return e.getAsJsonObject();
    }

    static Map<String, String> query(Exchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.rawQuery;
        if (raw != null) for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return q;
    }

    static void json(Exchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void html(Exchange ex, String page) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static void send(Exchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.responseHeaders.put("Content-Type", type);
        boolean empty = body == null || status == 204 || status == 304;
        StringBuilder head = new StringBuilder("HTTP/1.1 " + status + " " + (status < 300 ? "OK" : "Error") + "\r\n");
        for (Map.Entry<String, String> h : ex.responseHeaders.entrySet()) head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        if (!empty) head.append("Content-Length: ").append(body.length).append("\r\n");
        head.append("Connection: close\r\n\r\n");
        ex.out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        if (!empty) ex.out.write(body);
        ex.out.flush();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String sha256Hex(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) out.append(String.format("%02x", b));
            return out.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
