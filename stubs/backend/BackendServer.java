// Stand-in for the FIFA events backend, which cannot be had: a small HTTP server that answers the app's
// one POST endpoint (/api, dispatched on "reqid") and its file uploads (/upload), on the events, dropdown
// lists, terms and members of data.json beside it. The OTP and password that the real server sends by
// SMS and mail are printed instead. Uploaded photos are served back under /uploads/. Start: mvn -q compile && mvn -q exec:java -Dexec.mainClass=backend.BackendServer -Dexec.args=8080
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]+)\"");
    private static final String[] PHOTOS = {"photo", "aadhar_photo", "pan_photo", "gst_photo"};

    private final Gson gson = new Gson();
    private final Random random = new SecureRandom();
    private final HttpServer http;
    private final File uploadDir;
    private final JsonObject data;
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> sent = new HashMap<>();
    private final List<JsonObject> payments = new ArrayList<>();
    private int lastEnid;

    public BackendServer(InetAddress address, int port, File uploadDir) throws IOException {
        this.uploadDir = uploadDir;
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        for (JsonElement member : data.getAsJsonArray("members")) {
            JsonObject user = member.getAsJsonObject();
            passwords.put(user.get("enid").getAsString(), user.remove("pwd").getAsString());
            lastEnid = Math.max(lastEnid, user.get("enid").getAsInt());
            users.add(user);
        }
        http = HttpServer.create(new InetSocketAddress(address, port), 0);
        http.createContext("/api", exchange -> answer(exchange,
                handle(readJson(exchange), exchange.getRequestHeaders().getFirst("Host"))));
        http.createContext("/upload", exchange -> answer(exchange, upload(exchange)));
        http.createContext("/uploads/", this::download);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = new BackendServer(InetAddress.getLoopbackAddress(), port, new File("uploads"));
        System.out.println("Backend stand-in on http://localhost:" + server.getPort() + "/");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    // The last SMS or mail sent to this mobile number or email address
    public synchronized String sentTo(String recipient) {
        return sent.get(recipient);
    }

    public synchronized List<JsonObject> getPayments() {
        return new ArrayList<>(payments);
    }

    // host: the request's Host header, which the URLs of a user's photos name
    synchronized JsonObject handle(JsonObject req, String host) {
        switch (req.get("reqid").getAsString()) {
            case "20185004":
                return okWith("data", data.get("events"));
            case "20185011":
                return dropdown(string(req, "type"), string(req, "parentid"));
            case "20185022":
                return termAmount(string(req, "term"));
            case "20185010":
                return register(req);
            case "20185021":
                return verifyOtp(string(req, "userid"), string(req, "otp"));
            case "20185001":
                return login(string(req, "loginid"), string(req, "pwd"), host);
            case "20185024":
                return silentLogin(string(req, "userid"), host);
            case "20185025":
                return updateProfile(req);
            case "20185023":
                return payment(req);
            default:
                return failure("Unknown request");
        }
    }

    private JsonObject dropdown(String type, String parentid) {
        JsonArray list = new JsonArray();
        JsonElement entries = data.getAsJsonObject("dropdowns").get(type);
        if (entries != null) {
            for (JsonElement entry : entries.getAsJsonArray()) {
                JsonObject item = entry.getAsJsonObject();
                if (!item.has("parentid") || item.get("parentid").getAsString().equals(parentid)) {
                    list.add(item);
                }
            }
        }
        return okWith("data", list);
    }

    private JsonObject termAmount(String term) {
        JsonArray list = new JsonArray();
        for (JsonElement entry : data.getAsJsonObject("dropdowns").getAsJsonArray("1")) {
            JsonObject item = entry.getAsJsonObject();
            if (item.get("id").getAsString().equals(term)) {
                JsonObject amount = new JsonObject();
                amount.add("price", item.get("price"));
                amount.add("gst", item.get("gst"));
                list.add(amount);
            }
        }
        return okWith("data", list);
    }

    private JsonObject register(JsonObject req) {
        String email = string(req, "email");
        String mobile = string(req, "mobileno");
        for (JsonObject user : users) {
            if (email.equals(string(user, "email")) || mobile.equals(string(user, "mobileno"))) {
                return failure("Email id or mobile number is already registered");
            }
        }
        JsonObject user = req.deepCopy();
        user.remove("reqid");
        keepFileNames(user);
        String enid = String.valueOf(++lastEnid);
        user.addProperty("enid", enid);
        user.addProperty("otp_flg", -1);
        user.addProperty("payment_flg", "-1");
        users.add(user);
        String otp = String.format("%06d", random.nextInt(1000000));
        String password = String.format("%08x", random.nextInt());
        otps.put(enid, otp);
        passwords.put(enid, password);
        send(mobile, "Your FIFA OTP is " + otp);
        send(email, "Your FIFA login password is " + password);
        return okWith("userid", new JsonPrimitive(enid));
    }

    private JsonObject verifyOtp(String userid, String otp) {
        JsonObject user = user(userid);
        if (user == null || !otp.equals(otps.get(userid))) {
            return failure("Invalid OTP");
        }
        otps.remove(userid);
        user.addProperty("otp_flg", 0);
        return ok("OTP verified");
    }

    private JsonObject login(String loginid, String pwd, String host) {
        for (JsonObject user : users) {
            if ((loginid.equals(string(user, "email")) || loginid.equals(string(user, "mobileno")))
                    && pwd.equals(passwords.get(string(user, "enid")))) {
                return withUser(user, host);
            }
        }
        return failure("Invalid login id or password");
    }

    private JsonObject silentLogin(String userid, String host) {
        JsonObject user = user(userid);
        return user == null ? failure("Unknown user") : withUser(user, host);
    }

    private JsonObject updateProfile(JsonObject req) {
        JsonObject user = user(string(req, "userid"));
        if (user == null) {
            return failure("Unknown user");
        }
        for (Map.Entry<String, JsonElement> field : req.entrySet()) {
            if (!field.getKey().equals("reqid") && !field.getKey().equals("userid")) {
                user.add(field.getKey(), field.getValue());
            }
        }
        keepFileNames(user);
        return ok("Profile updated");
    }

    // An offline payment stays pending (the payment flag is unchanged) until the fee is received
    private JsonObject payment(JsonObject req) {
        if (user(string(req, "userid")) == null) {
            return failure("Unknown user");
        }
        JsonObject payment = req.deepCopy();
        payment.remove("reqid");
        payment.addProperty("status", "pending");
        payments.add(payment);
        return ok("Payment of " + string(req, "amount") + " recorded; it is confirmed once the fee is received");
    }

    private JsonObject upload(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + exchange.getRequestHeaders().getFirst("Content-Type").replaceFirst(".*boundary=", "");
        Matcher name = FILE_NAME.matcher(text);
        int start = text.indexOf("\r\n\r\n") + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        if (!name.find() || start < 4 || end < 0) {
            return failure("No file");
        }
        uploadDir.mkdirs();
        Files.write(new File(uploadDir, new File(name.group(1)).getName()).toPath(),
                Arrays.copyOfRange(body, start, end));
        return ok("Uploaded");
    }

    private void download(HttpExchange exchange) throws IOException {
        File file = new File(uploadDir, new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    // The app names a photo by its file name, or by what it cut from the photo's URL
    private static void keepFileNames(JsonObject user) {
        for (String photo : PHOTOS) {
            if (!string(user, photo).isEmpty()) {
                user.addProperty(photo, new File(string(user, photo)).getName());
            }
        }
    }

    private JsonObject user(String userid) {
        for (JsonObject user : users) {
            if (user.get("enid").getAsString().equals(userid)) {
                return user;
            }
        }
        return null;
    }

    // Answers the user with each photo as the URL of its uploaded file on this server
    private JsonObject withUser(JsonObject user, String host) {
        JsonObject answered = user.deepCopy();
        for (String photo : PHOTOS) {
            if (!string(user, photo).isEmpty()) {
                answered.addProperty(photo, "http://" + host + "/uploads/" + string(user, photo));
            }
        }
        JsonArray list = new JsonArray();
        list.add(answered);
        return okWith("data", list);
    }

    private void send(String recipient, String message) {
        sent.put(recipient, message);
        System.out.println("To " + recipient + ": " + message);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject ok(String message) {
        return answer("0", message);
    }

    private static JsonObject okWith(String key, JsonElement value) {
        JsonObject answer = answer("0", "Success");
        answer.add(key, value);
        return answer;
    }

    private static JsonObject failure(String message) {
        return answer("1", message);
    }

    private static JsonObject answer(String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("status_msg", message);
        return answer;
    }

    private JsonObject readJson(HttpExchange exchange) throws IOException {
        return gson.fromJson(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void answer(HttpExchange exchange, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
