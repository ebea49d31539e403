/*
 * Back-end stand-in (not the real server): a small HTTP server on the JDK's com.sun.net.httpserver
 * that answers every path of api/EarnDogeApi.java with the form fields and JSON the app uses. It
 * keeps users, packages, mining sessions, referrals, tickets and withdrawals in memory (State) and
 * computes each answer from them; the coin, news and tweet feeds are the sample files in
 * stubs/data. Business errors come back as HTTP 200 with control.tf false, a text and a code. Its
 * clock can be moved forward. Areas: Accounts, Mining, Tickets, Referrals, Feeds.
 * Run: main([port]) prints the base URL (port 0 or none = a free port); tests call start().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class BackendServer {

    /** A business error: answered as control.tf false with these texts and code. */
    static class Fail extends RuntimeException {
        final int code;
        final String tr;

        Fail(int code, String en, String tr) {
            super(en);
            this.code = code;
            this.tr = tr;
        }
    }

    interface Route {
        Object answer(Map<String, String> form) throws IOException;
    }

    final Gson gson = new Gson();
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, String> outbox = new HashMap<>();
    final HttpServer http;
    final State st;
    final Feeds feeds;
    private long offset;

    BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        st = new State(now());
        new Accounts(this);
        new Mining(this);
        new Tickets(this);
        new Referrals(this);
        feeds = new Feeds(this);
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start() {
        return start(0);
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // Test hooks: Java calls only, no path reaches them.

    /** Moves the server's clock forward. */
    public synchronized void advance(long millis) {
        offset += millis;
    }

    public synchronized void balance(String email, double balance) {
        byEmail(email).balance = balance;
    }

    /** Dates the user's registration this many days back. */
    public synchronized void registered(String email, int daysAgo) {
        byEmail(email).register_date = now() - daysAgo * State.DAY;
    }

    public synchronized void premium(String email, int days) {
        Mining.premium(this, byEmail(email), 0, days);
    }

    public synchronized void ban(String email, String reason, int days) {
        State.User u = byEmail(email);
        u.ban_log = new State.BanLog();
        u.ban_log.id = st.id();
        u.ban_log.user_id = u.id;
        u.ban_log.ban_reason = reason;
        u.ban_log.ban_start_date = now();
        u.ban_log.ban_end_date = now() + days * State.DAY;
    }

    /** Sets the status of the user's tickets, as support does (replied, closed, approved...). */
    public synchronized void ticketStatus(String email, int status) {
        st.of(st.tickets, byEmail(email).id).forEach(t -> t.status = status);
    }

    /** Sets the version control every start reads (default: status 1, minimum and newest 26, "2.6"). */
    public synchronized void version(int appStatus, int minVersionCode, int newVersionCode, String newVersionName) {
        st.version.app_status = appStatus;
        st.version.min_version_code = minVersionCode;
        st.version.new_version_code = newVersionCode;
        st.version.new_version_name = newVersionName;
    }

    /** The push token the app last registered for this user, or null. */
    public synchronized String token(String email) {
        return byEmail(email).token;
    }

    /** The last e-mail "sent" to this address (confirmation code, new password), or null. */
    public synchronized String lastMail(String email) {
        return outbox.get(email.toLowerCase(Locale.ROOT));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/earn_doge/", "");
        Map<String, String> form = new HashMap<>();
        form.put("*", path.substring(path.lastIndexOf('/') + 1));
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                form.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        Route route = routes.getOrDefault(path, routes.get(path.replaceFirst("[^/]*$", "*")));
        Object out;
        try {
            out = route == null ? null : route.answer(form);
        } catch (Fail f) {
            out = reply(false, f.code, f.getMessage(), f.tr);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = reply(false, 10, "Invalid request", "Geçersiz istek");
        }
        byte[] body = out == null ? new byte[0] : out instanceof byte[] ? (byte[]) out
                : (out instanceof String ? (String) out : gson.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png"
                : path.endsWith(".html") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(out == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    long now() {
        return System.currentTimeMillis() + offset;
    }

    /** The display form of a ticket or comment time. */
    String display(long time) {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    static Fail fail(int code, String en, String tr) {
        return new Fail(code, en, tr);
    }

    static Fail invalid() {
        return fail(10, "Invalid request", "Geçersiz istek");
    }

    static int num(Map<String, String> form, String key) {
        return Integer.parseInt(form.get(key));
    }

    static String text(Map<String, String> form, String key) {
        return form.getOrDefault(key, "").trim();
    }

    JsonObject reply(boolean tf, int code, String en, String tr) {
        JsonObject control = new JsonObject();
        control.addProperty("tf", tf);
        control.addProperty("text_en", en);
        control.addProperty("text_tr", tr);
        JsonObject reply = new JsonObject();
        reply.add("control", control);
        reply.addProperty("code", code);
        reply.addProperty("current_date", now());
        return reply;
    }

    JsonObject ok(String en, String tr) {
        return reply(true, 0, en, tr);
    }

    /** The whole user as info.php gives it: the user, its packages, logs, tickets and the shared rows. */
    JsonObject snapshot(State.User u) {
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        reply(true, 0, "Welcome", "Hoş geldiniz").entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.add("config", gson.toJsonTree(st.config));
        o.add("ads", gson.toJsonTree(st.ads));
        o.add("packages", gson.toJsonTree(st.packages));
        List<State.UserPackage> active = active(u), expired = st.of(st.userPackages, u.id);
        expired.removeAll(active);
        o.add("user_packages", gson.toJsonTree(st.of(st.userPackages, u.id)));
        o.add("user_active_packages", gson.toJsonTree(active));
        o.add("user_expired_packages", gson.toJsonTree(expired));
        List<State.PremiumLog> premium = st.of(st.premiumLogs, u.id);
        premium.forEach(p -> p.current_date = now());
        o.add("premium_log", gson.toJsonTree(premium));
        o.add("tickets", tickets(u));
        o.add("announcements", newestFirst(gson.toJsonTree(st.announcements).getAsJsonArray()));
        o.add("withdrawal", gson.toJsonTree(st.of(st.withdrawals, u.id)));
        o.add("payment_notification", gson.toJsonTree(st.of(st.payments, u.id)));
        return o;
    }

    /** The user's tickets with their comments, newest first. */
    JsonArray tickets(State.User u) {
        return newestFirst(gson.toJsonTree(st.of(st.tickets, u.id)).getAsJsonArray());
    }

    static JsonArray newestFirst(JsonArray rows) {
        JsonArray reversed = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            reversed.add(rows.get(i));
        }
        return reversed;
    }

    /** Unexpired packages, dearest first, so the first one (free last) gives the theme. */
    List<State.UserPackage> active(State.User u) {
        List<State.UserPackage> active = new ArrayList<>();
        for (State.UserPackage p : st.of(st.userPackages, u.id)) {
            if (p.expire_date > now()) {
                active.add(p);
            }
        }
        active.sort((a, b) -> Double.compare(b.buy_price, a.buy_price));
        return active;
    }

    boolean premium(State.User u) {
        for (State.PremiumLog p : st.of(st.premiumLogs, u.id)) {
            if (p.end_date > now()) {
                return true;
            }
        }
        return false;
    }

    /** The user by e-mail or username, case aside, brought up to date; null if none. */
    State.User find(String login) {
        for (State.User u : st.users) {
            if (u.email.equalsIgnoreCase(login) || (!u.username.isEmpty() && u.username.equalsIgnoreCase(login))) {
                return refresh(u);
            }
        }
        return null;
    }

    State.User byEmail(String email) {
        for (State.User u : st.users) {
            if (u.email.equalsIgnoreCase(email)) {
                return refresh(u);
            }
        }
        throw fail(20, "User not found", "Kullanıcı bulunamadı");
    }

    State.User user(int id) {
        for (State.User u : st.users) {
            if (u.id == id) {
                return refresh(u);
            }
        }
        throw fail(20, "User not found", "Kullanıcı bulunamadı");
    }

    State.User unbanned(int id) {
        State.User u = user(id);
        if (u.ban_log != null) {
            throw fail(22, "Your account is banned", "Hesabınız yasaklandı");
        }
        return u;
    }

    /** Credits a bonus whose window has ended and lifts a ban whose time is over. */
    private State.User refresh(State.User u) {
        State.Bonus b = u.bonus;
        if (b != null && !b.credited && now() >= b.date + st.config.bonus_minute * 60_000L) {
            b.credited = true;
            b.before_balance = u.balance;
            u.balance += b.bonus;
            b.after_balance = u.balance;
        }
        if (u.ban_log != null && u.ban_log.ban_end_date <= now()) {
            u.ban_log = null;
        }
        return u;
    }

    void mail(State.User u, String language, String en, String tr) {
        String text = "tr".equals(language) ? tr : en;
        outbox.put(u.email.toLowerCase(Locale.ROOT), text);
        System.out.println("[mail to " + u.email + "] " + text);
    }
}
