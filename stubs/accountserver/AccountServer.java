// Stand-in for the app's account server (the API that api.ApiService calls), which can't be had;
// it also answers the IP lookup (GET /ipinfo, util.InstallInfoUtil) and the VPN core stand-in's
// connectivity check (GET /generate_204) and serves the web privacy page (GET /privacy, WebActivity). A small HTTP server on 127.0.0.1 that does the account
// work in memory: it sends (records and prints) verification codes, creates accounts, logs in,
// checks codes, resets passwords and records uploaded purchases. Errors answer HTTP 400 with
// {"message": "..."}. Accounts have no active order unless a test's own call of setActiveOrder gives one.
package accountserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AccountServer {
    private final HttpServer server;
    private final Map<String, JsonObject> accounts = new HashMap<>(); // email -> {password, id, token, order}
    private final Map<String, String> codes = new HashMap<>();        // email -> last code sent
    private final List<JsonObject> purchases = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private AccountServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port). */
    public static AccountServer start(int port) throws IOException {
        return new AccountServer(port);
    }

    public static void main(String[] args) throws IOException {
        AccountServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Account server on http://127.0.0.1:" + s.getPort() + "/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String lastCode(String email) {
        return codes.get(email);
    }

    /** Test-only: gives the account an active (not expired) order of the given cycle. */
    public synchronized void setActiveOrder(String email, String cycle) {
        JsonObject order = new JsonObject();
        order.addProperty("Expired", false);
        order.addProperty("cycle", cycle);
        accounts.get(email).add("order", order);
    }

    public synchronized List<JsonObject> purchases() {
        return new ArrayList<>(purchases);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/generate_204")) {
                ex.sendResponseHeaders(204, -1);
                return;
            }
            if (path.equals("/privacy")) {
                byte[] page = "<html><body><h1>Privacy Policy</h1></body></html>".getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders(200, page.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(page);
                }
                return;
            }
            if (path.equals("/ipinfo")) {
                JsonObject ip = new JsonObject();
                ip.addProperty("ip", ex.getRemoteAddress().getAddress().getHostAddress());
                send(ex, 200, ip);
                return;
            }
            JsonObject body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            String email = body.has("email") ? body.get("email").getAsString()
                    : body.has("username") ? body.get("username").getAsString() : "";
            String code = body.has("VerificationCode") ? body.get("VerificationCode").getAsString() : null;
            JsonObject account = accounts.get(email);
            switch (path) {
                case "/account/code/signup":
                    if (account != null) { error(ex, "This Email has already been registered"); return; }
                    sendCode(email);
                    send(ex, 200, new JsonObject());
                    return;
                case "/account/code/reset":
                    if (account == null) { error(ex, "The Account does not exist"); return; }
                    sendCode(email);
                    send(ex, 200, new JsonObject());
                    return;
                case "/account/code/verify":
                    if (code == null || !code.equals(codes.get(email))) { error(ex, "Wrong verification code"); return; }
                    send(ex, 200, new JsonObject());
                    return;
                case "/account/signup":
                    if (account != null) { error(ex, "The Account already exist"); return; }
                    if (code == null || !code.equals(codes.get(email))) { error(ex, "Wrong verification code"); return; }
                    codes.remove(email);
                    account = new JsonObject();
                    account.addProperty("password", body.get("password").getAsString());
                    account.addProperty("id", String.valueOf(accounts.size() + 1));
                    accounts.put(email, account);
                    send(ex, 200, userInfo(email, account));
                    return;
                case "/account/login":
                    if (account == null || !account.get("password").getAsString().equals(body.get("password").getAsString())) {
                        error(ex, "Wrong email or password");
                        return;
                    }
                    send(ex, 200, userInfo(email, account));
                    return;
                case "/account/password/reset":
                    if (account == null) { error(ex, "The Account does not exist"); return; }
                    if (code == null || !code.equals(codes.get(email))) { error(ex, "Wrong verification code"); return; }
                    codes.remove(email);
                    account.addProperty("password", body.get("password").getAsString());
                    send(ex, 200, userInfo(email, account));
                    return;
                case "/purchase/upload":
                    if (account == null) { error(ex, "The Account does not exist"); return; }
                    purchases.add(body);
                    send(ex, 200, new JsonObject());
                    return;
                default:
                    error(ex, "Not found");
            }
        } catch (RuntimeException e) {
            error(ex, "Bad request");
        } finally {
            ex.close();
        }
    }

    private void sendCode(String email) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(email, code);
        System.out.println("[account server] verification code for " + email + ": " + code);
    }

    /** A new session token on every answer; order only when one was given. */
    private static JsonObject userInfo(String email, JsonObject account) {
        JsonObject user = new JsonObject();
        user.addProperty("username", email);
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("id", account.get("id").getAsString());
        if (account.has("order")) user.add("order", account.get("order"));
        return user;
    }

    private static void error(HttpExchange ex, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        send(ex, 400, body);
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
