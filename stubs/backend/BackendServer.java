/*
 * Stand-in for the app's own server, which can't be had: a small working replacement on the JDK's
 * HTTP server with the accounts in memory. It answers the form POSTs of mvp.api.ApiService, each
 * body as a JSON string, by the rules that the app's callers expect. Start it alone with
 * `java backend.BackendServer [port]`; the app finds it through the system property backend.url.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    static class Account {
        String pass, code, inviter, pool, data = "", balance = "0";
        LocalDate day = LocalDate.now();
        int points;
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Integer> poolPoints = new HashMap<>();
    private LocalDate poolDay = LocalDate.now();
    private final HttpServer server;
    /** Calls that answer with an HTTP error status and no body, as a failing server does. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on " + backend.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        String body = scanner.hasNext() ? scanner.next() : "";
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String answer;
        if (failing.contains(exchange.getRequestURI().getPath().substring(1))) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        synchronized (this) {
            answer = answer(exchange.getRequestURI().getPath().substring(1), form);
        }
        byte[] json = ("\"" + answer.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    public String answer(String call, Map<String, String> form) {
        String user = form.getOrDefault("user", ""), pass = form.getOrDefault("pass", "");
        Account account = accounts.get(user);
        if (call.equals("signup.php")) {
            if (user.isEmpty() || pass.isEmpty()) return "false";
            if (account != null) return "false,10";
            account = new Account();
            account.pass = pass;
            account.code = UUID.randomUUID().toString().substring(0, 8);
            accounts.put(user, account);
            return "true";
        }
        if (call.equals("login.php")) {
            return account == null ? "false,5" : account.pass.equals(pass) ? "true" : "false";
        }
        if (call.equals("getinvite.php")) {
            return account == null ? "false" : account.code;
        }
        boolean known = account != null && account.pass.equals(pass);
        if (call.equals("savedata.php") || call.equals("getdata.php")) {
            if (!known) return "0";
            if (call.equals("getdata.php")) return account.data;
            account.data = form.getOrDefault("userdata", "");
            return "true";
        }
        if (!known) return call.equals("getinvitedcount.php") ? "0" : "false";
        today(account);
        switch (call) {
            case "checkinvite.php":
                for (Map.Entry<String, Account> other : accounts.entrySet()) {
                    if (account.inviter == null && other.getValue() != account
                            && other.getValue().code.equals(form.get("code"))) {
                        account.inviter = other.getKey();
                        return "true";
                    }
                }
                return "false,15";
            case "getinvitedcount.php":
                int invited = 0;
                for (Account other : accounts.values()) if (user.equals(other.inviter)) invited++;
                return String.valueOf(invited);
            case "joinpool.php":
                account.pool = form.get("pool");
                return "true";
            case "addcompletiontopool.php":
                int points = Integer.parseInt(form.getOrDefault("points", "0"));
                account.points += points;
                poolPoints.merge(form.get("pool"), points, Integer::sum);
                return "true";
            case "getpoolinfo.php":
                // A pool nobody is in has no figures.
                if (members(form.get("pool")) == 0) return "";
                return members(form.get("pool")) + "," + goal(form.get("pool")) + "," + poolPoints.getOrDefault(form.get("pool"), 0);
            case "getdailypoolrevenue.php":
                return String.valueOf(reward(account));
            case "getinvitedrevenue.php":
                int rewards = 0;
                for (Account other : accounts.values()) if (user.equals(other.inviter)) rewards += reward(today(other));
                return String.valueOf(rewards / 10);
            case "savebalance.php":
                account.balance = form.getOrDefault("balance", "0");
                return "true";
            default:
                return "false";
        }
    }

    /** Counts of the day start anew each day. */
    private Account today(Account account) {
        if (!poolDay.equals(LocalDate.now())) {
            poolDay = LocalDate.now();
            poolPoints.clear();
        }
        if (!account.day.equals(LocalDate.now())) {
            account.day = LocalDate.now();
            account.points = 0;
        }
        return account;
    }

    private int members(String pool) {
        int members = 0;
        for (Account account : accounts.values()) if (pool != null && pool.equals(account.pool)) members++;
        return members;
    }

    /** A pool's daily goal is 10 points a member. */
    private int goal(String pool) {
        return 10 * members(pool);
    }

    /** 10 satoshi a point once the user's pool has reached its goal for the day. */
    private int reward(Account account) {
        if (account.pool == null || poolPoints.getOrDefault(account.pool, 0) < goal(account.pool)) return 0;
        return 10 * account.points;
    }
}
