package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shop's server and for the push service, on loopback: it routes on the PHP
 * script name (host and path prefix are ignored), computes each reply from its data file
 * (system property "shop.data", default stubs/shop-data.json) and keeps what is written to it
 * (orders, addresses, favourites, pushes) in memory. start() sets the host setting "shop.server".
 */
public final class ShopServer {
    private static ShopServer running;

    public JSONObject data;
    public final List<JSONObject> pushes = new ArrayList<>();
    /** Replies a test sets for a script, as a broken server would give them. */
    public final Map<String, String> replies = new LinkedHashMap<>();
    private final HttpServer server;

    private ShopServer(JSONObject data, int port) throws IOException {
        this.data = data;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once per process and points the app's placeholder hosts at it. */
    public static synchronized ShopServer start() throws IOException, JSONException {
        if (running == null) {
            running = new ShopServer(load(), Integer.getInteger("shop.port", 0));
            System.setProperty("shop.server", "http://127.0.0.1:" + running.server.getAddress().getPort());
        }
        return running;
    }

    private static JSONObject load() throws IOException, JSONException {
        String file = System.getProperty("shop.data", "stubs/shop-data.json");
        return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }

    /** Goes back to the data file's content and forgets the pushes. */
    public synchronized void reset() throws IOException, JSONException {
        data = load();
        pushes.clear();
        replies.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] reply;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            URI uri = exchange.getRequestURI();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = form(uri.getRawQuery());
            String script = uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1);
            if (exchange.getRequestHeaders().getFirst("Content-Type") != null
                    && exchange.getRequestHeaders().getFirst("Content-Type").startsWith("application/x-www-form-urlencoded")) {
                params.putAll(form(body));
            }
            Object result;
            if (uri.getPath().contains("/images/")) {
                result = picture(script);
                type = "image/png";
                if (result == null) {
                    status = 404;
                    type = "text/plain; charset=utf-8";
                    result = "not found";
                }
            } else {
                synchronized (this) {
                    result = route(script, params, body);
                }
                if (result == null) {
                    status = 404;
                    result = "no such script: " + script;
                } else if (result instanceof String) {
                    type = "text/html; charset=utf-8";
                }
            }
            reply = result instanceof byte[] ? (byte[]) result : result.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception failure) {
            status = 500;
            type = "text/plain; charset=utf-8";
            reply = failure.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private Object route(String script, Map<String, String> p, String body) throws JSONException {
        if (replies.containsKey(script)) {
            return replies.get(script);
        }
        int branch = integer(p.get("BranchId"), -1);
        switch (script) {
            case "getDollarPrice.php":
                return wrap("DollarPrice", new JSONArray().put(new JSONObject().put("DollarPrice", data.getString("DollarPrice"))));
            case "BranchesSelect.php":
                return wrap("Branches", data.getJSONArray("Branches"));
            case "workTimeSelectNew.php":
                return open() ? "Time In" : "Time Off";
            case "WorkTimeSelect.php":
                return wrap("WorkTime", new JSONArray().put(data.getJSONObject("WorkTime")));
            case "OfferSelect.php":
                return wrap("FavoriteProducts", data.getJSONArray("Offers"));
            case "SectionSelect.php":
                return wrap("Sections", select(data.getJSONArray("Sections"), p.get("column"), p.get("value")));
            case "selectFromSectionSecondaryNew.php":
                return wrap("SecondarySections", select(data.getJSONArray("SecondarySections"), p.get("column"), p.get("value")));
            case "productFromIdNewVersion.php":
                return products(select(data.getJSONArray("Products"), p.get("column"), p.get("value")), branch, 0, Integer.MAX_VALUE);
            case "sectionProductSelectNew.php":
                return products(select(data.getJSONArray("Products"), p.get("column"), p.get("value")), branch,
                        integer(p.get("limit1"), 0), integer(p.get("limit2"), 10));
            case "getProduct4SecondarySection.php":
                return products(select(select(data.getJSONArray("Products"), p.get("column"), p.get("value")), "SecondaryId", p.get("secondarySectionId")),
                        branch, integer(p.get("limit1"), 0), integer(p.get("limit2"), 10));
            case "SearchProductNew.php":
                return products(search(p.get("value")), branch, integer(p.get("limit2"), 0), integer(p.get("limit1"), 10));
            case "InArrayNew.php":
            case "select4multibleIdProduct.php":
            case "test.php":
                return products(byIds(p.get("value")), script.equals("InArrayNew.php") ? branch : -2, 0, Integer.MAX_VALUE);
            case "FavoriteProductsSelect.php":
                return wrap("FavoriteProducts", select(data.getJSONArray("FavoriteProducts"), "UserId", p.get("value")));
            case "FavoriteProductsCheck.php":
                return String.valueOf(favorites(p.get("value"), p.get("value1")).length());
            case "FavoriteProductsInsert.php":
                data.getJSONArray("FavoriteProducts").put(new JSONObject().put("Id", String.valueOf(nextId(data.getJSONArray("FavoriteProducts"), "Id")))
                        .put("UserId", p.get("UserId")).put("ProductId", p.get("ProductId")));
                return "true";
            case "FavoriteProductsDelete.php":
                return remove(data.getJSONArray("FavoriteProducts"), favorites(p.get("UserId"), p.get("ProductId"))) ? "true" : "false";
            case "FavoriteTime.php":
                return wrap("FavoriteTimes", data.getJSONArray("FavoriteTimes"));
            case "FavoriteOrderSelect.php":
                return wrap("FavoriteOrderProduct", data.getJSONArray("FavoriteOrder"));
            case "OrdersInsert1.php":
                return insertOrder(p);
            case "OrdersSelect.php":
                return wrap("Orders", select(data.getJSONArray("Orders"), p.get("column"), p.get("value")));
            case "OrdersWithDetailsSelect.php":
                return orderLines(p.get("value"));
            case "BalanceSelect.php":
                return balance(p.get("value"));
            case "NotificationHistorySelect.php":
                return wrap("NotificationHistory", data.getJSONArray("NotificationHistory"));
            case "ComunicationUs.php":
                return wrap("ComunicationUs", select(data.getJSONArray("ComunicationUs"), "BranchId", p.get("branchid")));
            case "LocationSelect1.php":
                return wrap("locations", select(data.getJSONArray("Locations"), "UserId", p.get("value"))).toString();
            case "LocationInsert.php":
                JSONArray locations = data.getJSONArray("Locations");
                locations.put(new JSONObject().put("IdL", nextId(locations, "IdL")).put("UserId", integer(p.get("UserId"), -1))
                        .put("LocationString", unquote(p.get("LocationString"))).put("LocationDsc", unquote(p.get("LocationDsc")))
                        .put("LatitudeMapLocation", p.get("LatitudeMapLocation")).put("LongitudeMapLocation", p.get("LongitudeMapLocation")));
                return "true";
            case "LocationDelete.php":
                return remove(data.getJSONArray("Locations"), select(data.getJSONArray("Locations"), p.get("column"), p.get("value"))) ? "true" : "false";
            case "locationUpdate.php":
                JSONArray found = select(data.getJSONArray("Locations"), "IdL", p.get("Id"));
                for (int i = 0; i < found.length(); i++) {
                    found.getJSONObject(i).put("LocationString", unquote(p.get("LocationString")));
                }
                return found.length() > 0 ? "true" : "false";
            case "send":
                JSONObject push = new JSONObject(body);
                pushes.add(push);
                // Always reports one success and only stores the push, without sending it; FCM's
                // legacy send also returns fields such as multicast_id and results, and can report
                // failures.
                return new JSONObject().put("success", 1).put("failure", 0);
            default:
                return null;
        }
    }

    private static JSONObject wrap(String key, JSONArray rows) throws JSONException {
        return new JSONObject().put(key, rows);
    }

    /** The rows whose column, read as text, equals value; all rows when no column is given. */
    private static JSONArray select(JSONArray rows, String column, String value) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (column == null || String.valueOf(row.opt(column)).equals(value)) {
                result.put(row);
            }
        }
        return result;
    }

    private JSONArray search(String term) throws JSONException {
        JSONArray rows = data.getJSONArray("Products");
        JSONArray result = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            if (term != null && rows.getJSONObject(i).getString("Name").toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT).trim())) {
                result.put(rows.getJSONObject(i));
            }
        }
        return result;
    }

    private JSONArray byIds(String ids) throws JSONException {
        List<String> wanted = Arrays.asList(String.valueOf(ids).split(","));
        JSONArray rows = data.getJSONArray("Products");
        JSONArray result = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            if (wanted.contains(rows.getJSONObject(i).getString("id"))) {
                result.put(rows.getJSONObject(i));
            }
        }
        return result;
    }

    /**
     * One page of product rows as the app reads them: availability for the branch as "Branch",
     * or as "branch0", "branch1"... when no branch is asked (-1), or none at all (-2).
     */
    private JSONObject products(JSONArray rows, int branch, int offset, int count) throws JSONException {
        JSONArray page = new JSONArray();
        for (int i = Math.max(0, offset); i < rows.length() && page.length() < count; i++) {
            JSONObject row = new JSONObject(rows.getJSONObject(i).toString());
            JSONArray availability = (JSONArray) row.remove("Branches");
            if (branch >= 0) {
                row.put("Branch", availability.optString(branch, "0"));
            } else if (branch == -1) {
                for (int b = 0; b < availability.length(); b++) {
                    row.put("branch" + b, availability.getString(b));
                }
            }
            page.put(row);
        }
        return wrap("Products", page);
    }

    private JSONArray favorites(String userId, String productId) throws JSONException {
        return select(select(data.getJSONArray("FavoriteProducts"), "UserId", userId), "ProductId", productId);
    }

    private static boolean remove(JSONArray rows, JSONArray gone) throws JSONException {
        boolean removed = false;
        for (int i = rows.length() - 1; i >= 0; i--) {
            for (int j = 0; j < gone.length(); j++) {
                if (rows.get(i) == gone.get(j)) {
                    rows.remove(i);
                    removed = true;
                    break;
                }
            }
        }
        return removed;
    }

    private static int nextId(JSONArray rows, String column) throws JSONException {
        int max = 0;
        for (int i = 0; i < rows.length(); i++) {
            max = Math.max(max, integer(rows.getJSONObject(i).optString(column), 0));
        }
        return max + 1;
    }

    /** Open when the clock is within the work time's Start and End ("HH:MM"). */
    private boolean open() throws JSONException {
        JSONObject work = data.getJSONObject("WorkTime");
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return minutes >= minutes(work.getString("Start")) && minutes <= minutes(work.getString("End"));
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }

    /**
     * Stores an order and its lines and answers "true" and the new order's id; outside the work
     * time it answers "Time Off". When the new id is the gift order's, the gift lines are added at
     * no charge.
     */
    private String insertOrder(Map<String, String> p) throws JSONException {
        if (!open()) {
            return "Time Off";
        }
        JSONArray orders = data.getJSONArray("Orders");
        String id = String.valueOf(nextId(orders, "Id"));
        Date now = new Date();
        orders.put(new JSONObject().put("Id", id).put("UserId", p.get("UserId")).put("BranchId", p.get("BranchId"))
                .put("LocationId", p.get("LocationId")).put("Status", p.get("Status")).put("AllPrice4Bill", p.get("AllPrice4Bill"))
                .put("Discount", p.get("Discount")).put("UserNotes", unquote(p.get("UserNotes")))
                .put("DateOrder", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(now))
                .put("HoursOrder", new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(now)).put("FavId", p.get("FavId")));
        JSONArray lines = data.getJSONArray("OrderDetails");
        List<String> names = quoted(p.get("Name"));
        String[] ids = csv(p.get("IDProductsOrders"));
        String[] unitPrices = csv(p.get("OnePrice"));
        String[] quantities = csv(p.get("Quantity"));
        String[] totals = csv(p.get("AllPrice"));
        for (int i = 0; i < ids.length; i++) {
            lines.put(new JSONObject().put("OrderId", id).put("ProductId", ids[i]).put("Name", i < names.size() ? names.get(i) : "")
                    .put("OnePrice", unitPrices[i]).put("Quantity", quantities[i]).put("AllPrice", totals[i]));
        }
        if (id.equals(p.get("FavId"))) {
            List<String> giftNames = quoted(p.get("NameGift"));
            String[] giftIds = csv(p.get("IDProductsOrdersGift"));
            String[] giftQuantities = csv(p.get("QuantityGift"));
            for (int i = 0; i < giftIds.length; i++) {
                lines.put(new JSONObject().put("OrderId", id).put("ProductId", giftIds[i]).put("Name", i < giftNames.size() ? giftNames.get(i) : "")
                        .put("OnePrice", "0").put("Quantity", giftQuantities[i]).put("AllPrice", "0"));
            }
        }
        return "true" + id;
    }

    /** One row per order line, each carrying the order's own fields too. */
    private JSONObject orderLines(String orderId) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONArray orders = select(data.getJSONArray("Orders"), "Id", orderId);
        JSONArray lines = select(data.getJSONArray("OrderDetails"), "OrderId", orderId);
        for (int i = 0; i < orders.length() && i < 1; i++) {
            JSONObject order = orders.getJSONObject(i);
            for (int j = 0; j < lines.length(); j++) {
                JSONObject line = lines.getJSONObject(j);
                rows.put(new JSONObject().put("UserNotes", order.getString("UserNotes")).put("HoursOrder", order.getString("HoursOrder"))
                        .put("AllPrice4Bill", order.getString("AllPrice4Bill")).put("Status", order.getString("Status")).put("Id", orderId)
                        .put("Discount", order.getString("Discount")).put("Name", line.getString("Name")).put("AllPrice", line.getString("AllPrice"))
                        .put("OnePrice", line.getString("OnePrice")).put("Quantity", line.getString("Quantity")));
            }
        }
        return wrap("Orders", rows);
    }

    /** The user's balance operations, then the total: withdrawals ("سحب") count against it. */
    private JSONObject balance(String userId) throws JSONException {
        JSONArray operations = select(data.getJSONArray("Balance"), "UserId", userId);
        JSONArray rows = new JSONArray();
        double total = 0;
        for (int i = 0; i < operations.length(); i++) {
            JSONObject operation = operations.getJSONObject(i);
            rows.put(operation);
            total += operation.getString("Status").equals("سحب") ? -operation.getDouble("ammount") : operation.getDouble("ammount");
        }
        return wrap("Orders", rows.put(new JSONObject().put("result", String.valueOf(total))));
    }

    /** A plain picture for each picture named in the data; none for other names. */
    private byte[] picture(String name) throws IOException {
        if (!data.toString().contains("/" + name + "\"")) {
            return null;
        }
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(Color.HSBtoRGB((name.hashCode() & 0xFF) / 255f, 0.6f, 0.85f));
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static String[] csv(String value) {
        return value == null || value.isEmpty() ? new String[0] : value.split(",");
    }

    private static List<String> quoted(String value) {
        List<String> names = new ArrayList<>();
        Matcher matcher = Pattern.compile("'([^']*)'").matcher(value == null ? "" : value);
        while (matcher.find()) {
            names.add(matcher.group(1));
        }
        return names;
    }

    /** The app wraps some texts in single quotes, as for SQL; they are stored without them. */
    private static String unquote(String value) {
        return value != null && value.length() >= 2 && value.startsWith("'") && value.endsWith("'") ? value.substring(1, value.length() - 1) : value;
    }

    private static int integer(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException notNumber) {
            return fallback;
        }
    }
}
