// Stand-in for the app's own REST server: a small working replacement, JDK only, for the endpoints
// the app calls (URLs "http://127.0.0.1:8089/" + endpoint name, built by libkeys). Every call is a
// POST with form fields; the reply is JSON text with ResponseCode ("200", "201", "400"), Success
// ("true"/"false"), Message and Data. Accounts, sessions (AccessToken), one-time codes and audit
// rows live in memory; languages, markers and questions come from content.json beside this file.
// Replies follow the app's parsing: "200"/"false" + Message is a refusal the app shows, "400" is a
// missing or stale AccessToken (for loginUser: a session open on another device; for sendOTP and
// verifyOTP: unknown email / wrong code).
// Run: java stubs/server/ThatsMeServer.java [port [content.json]]   (default 8089, loopback only)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ThatsMeServer {

    private static volatile ThatsMeServer running;

    private final HttpServer http;
    private final Map<String, Object> content;
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>(); // Userid -> account
    private final Map<String, String> sessions = new HashMap<>();  // Userid -> AccessToken of the open session
    private final Map<String, String> otps = new HashMap<>();      // Userid -> code not used yet
    private final List<Map<String, String>> audits = new ArrayList<>();
    private final Random random = new Random();

    public static void main(String[] args) throws IOException {
        ThatsMeServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                args.length > 1 ? Paths.get(args[1]) : defaultContent());
        System.out.println("ThatsMeServer listening on http://127.0.0.1:" + server.port() + "/");
    }

    /** Content file: system property thatsme.content, else stubs/server/content.json under the working directory. */
    public static Path defaultContent() {
        return Paths.get(System.getProperty("thatsme.content", "stubs/server/content.json"));
    }

    public static ThatsMeServer start(int port) throws IOException {
        return start(port, defaultContent());
    }

    @SuppressWarnings("unchecked")
    public static ThatsMeServer start(int port, Path contentFile) throws IOException {
        ThatsMeServer server = new ThatsMeServer(port, (Map<String, Object>) parse(Files.readString(contentFile, UTF_8)));
        running = server;
        return server;
    }

    private ThatsMeServer(int port, Map<String, Object> content) throws IOException {
        this.content = content;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
        if (running == this) running = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The code the last started server's sendOTP issued for this email and verifyOTP has not used yet, else null. */
    public static String lastOtp(String email) {
        ThatsMeServer server = running;
        if (server == null) return null;
        synchronized (server) {
            Map<String, String> u = server.byEmail(email);
            return u == null ? null : server.otps.get(u.get("Userid"));
        }
    }

    /** Number of audit rows storeAudit has stored. */
    public synchronized int auditCount() {
        return audits.size();
    }

    private void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(1);
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        if (name.startsWith("profile_pic/")) {
            // getUserProfile hands profile_pic out as this URL (the app loads it with Picasso)
            String pic;
            synchronized (this) {
                Map<String, String> u = users.get(name.substring("profile_pic/".length()));
                pic = u == null ? "" : u.get("profile_pic");
            }
            try {
                out = Base64.getMimeDecoder().decode(pic);
            } catch (IllegalArgumentException e) {
                out = new byte[0];
            }
            type = "image/jpeg";
            if (out.length == 0) status = 404;
        } else {
            Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), UTF_8));
            String token = ex.getRequestHeaders().getFirst("AccessToken");
            String host = ex.getRequestHeaders().getFirst("Host");
            Map<String, Object> reply;
            synchronized (this) {
                reply = call(name, f, token == null ? "" : token, host == null ? "127.0.0.1:" + port() : host);
            }
            if (reply == null) {
                status = 404;
                reply = reply("201", "false", "Unknown endpoint.", obj());
            }
            out = json(reply).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Map<String, Object> call(String name, Map<String, String> f, String token, String host) {
        Map<String, String> u;
        switch (name) {
            case "getLanguages":
                return reply("200", "true", "Languages.", list("languages"));

            case "getMarkers": {
                if (!sessions.containsValue(token)) return badToken();
                String lang = p(f, "lang_id");
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> m : rows("markers")) {
                    String mname = text(m, lang);
                    if (mname == null) continue;
                    List<Object> imgs = new ArrayList<>();
                    for (Object img : (List<?>) m.get("intro_img")) imgs.add(obj("img", img));
                    data.add(obj("id", m.get("id"), "lang_id", lang, "marker_name", mname, "icon", m.get("icon"),
                            "sequence", m.get("sequence"), "intro_img", imgs));
                }
                return modified(data.isEmpty() ? reply("200", "false", "Language not found.", data)
                        : reply("200", "true", "Markers.", data));
            }

            case "getQuestion": {
                if (!sessions.containsValue(token)) return modified(badToken());
                String lang = p(f, "lang_id");
                List<Object> questions = new ArrayList<>(), options = new ArrayList<>();
                for (Map<String, Object> q : rows("questions")) {
                    if (text(q, lang) == null) continue;
                    questions.add(obj("id", q.get("id"), "marker_id", q.get("marker_id"), "question_type", q.get("type"),
                            "question", text(q, lang), "sequence", q.get("sequence"), "sequence_type", q.get("sequence_type"),
                            "is_imp", q.get("is_imp"), "lang_id", lang, "hassub", q.get("hassub")));
                }
                for (Map<String, Object> o : rows("options")) {
                    if (text(o, lang) != null) options.add(obj("id", o.get("id"), "question_id", o.get("question_id"), "options", text(o, lang)));
                }
                return modified(questions.isEmpty() ? reply("200", "false", "Language not found.", obj("questions", questions, "options", options))
                        : reply("200", "true", "Questions.", obj("questions", questions, "options", options)));
            }

            case "registerUser": {
                if (p(f, "email").isEmpty() || p(f, "password").isEmpty())
                    return reply("200", "false", "Email ID and password are required.", obj());
                if (byEmail(p(f, "email")) != null) return reply("200", "false", "Email ID already exists.", obj());
                if (byMobile(p(f, "mobile_no")) != null) return reply("200", "false", "Mobile number already exists.", obj());
                u = new HashMap<>();
                u.put("Userid", String.valueOf(users.size() + 101)); // above the community members the app seeds (1-5)
                for (String k : new String[]{"first_name", "last_name", "email", "mobile_no", "password", "dob"}) u.put(k, p(f, k));
                u.put("profile_pic", "");
                users.put(u.get("Userid"), u);
                return reply("200", "true", "Registered successfully.", obj("Userid", u.get("Userid"), "Mobile", u.get("mobile_no"),
                        "FirstName", u.get("first_name"), "LastName", u.get("last_name"), "Email", u.get("email"),
                        "dob", u.get("dob"), "AccessToken", openSession(u)));
            }

            case "loginUser":
                u = byEmail(p(f, "email"));
                if (u == null || !u.get("password").equals(p(f, "password")))
                    return reply("200", "false", "Invalid email ID or password.", obj());
                if (sessions.containsKey(u.get("Userid")))
                    return reply("400", "false", "User is active on another device.", obj("Userid", u.get("Userid")));
                return reply("200", "true", "Login successfully.", loginData(u, openSession(u)));

            case "loginCheck":
                // takes the session over from the other device: its token goes stale
                u = users.get(p(f, "UserId"));
                if (u == null) return reply("200", "false", "User not found.", obj());
                return reply("200", "true", "Login successfully.", loginData(u, openSession(u)));

            case "logout":
                u = users.get(p(f, "UserId"));
                if (u == null) return reply("201", "false", "User not found.", obj());
                sessions.remove(u.get("Userid"));
                return reply("200", "true", "Logout successfully.", obj());

            case "resetPassword":
                u = users.get(p(f, "user_id"));
                if (u == null) return reply("200", "false", "User not found.", obj());
                u.put("password", p(f, "password"));
                return reply("200", "true", "Password reset successfully.", obj());

            case "ChangePassword":
                u = sessionUser(p(f, "user_id"), token);
                if (u == null) return badToken();
                if (!u.get("password").equals(p(f, "old_password"))) return reply("200", "false", "Old password is incorrect.", obj());
                u.put("password", p(f, "password"));
                return reply("200", "true", "Password changed successfully.", obj());

            case "getUserProfile": {
                u = sessionUser(p(f, "user_id"), token);
                if (u == null) return badToken();
                String pic = u.get("profile_pic").isEmpty() ? "" : "http://" + host + "/profile_pic/" + u.get("Userid");
                List<Object> data = new ArrayList<>();
                data.add(obj("first_name", u.get("first_name"), "last_name", u.get("last_name"), "email", u.get("email"),
                        "mobile_no", u.get("mobile_no"), "dob", u.get("dob"), "profile_pic", pic));
                return reply("200", "true", "User profile.", data);
            }

            case "updateUserProfile": {
                u = sessionUser(p(f, "user_id"), token);
                if (u == null) return badToken();
                Map<String, String> other = byMobile(p(f, "mobile_no"));
                if (other != null && other != u) return reply("200", "false", "Mobile number already exists.", obj());
                for (String k : new String[]{"first_name", "last_name", "mobile_no", "dob"}) {
                    if (f.containsKey(k)) u.put(k, p(f, k));
                }
                if (!p(f, "profile_pic").isEmpty()) u.put("profile_pic", p(f, "profile_pic")); // "" keeps the old picture
                return reply("200", "true", "Profile updated successfully.", obj());
            }

            case "storeAudit": {
                if (!sessions.containsValue(token)) return badToken();
                List<Map<String, String>> rows = new ArrayList<>();
                try {
                    for (Object r : (List<?>) ((Map<?, ?>) parse(p(f, "Data"))).get("Data")) {
                        Map<String, String> row = new LinkedHashMap<>();
                        for (String k : new String[]{"lang_id", "marker_id", "visitdate", "shortcode", "user_id"}) {
                            Object v = ((Map<?, ?>) r).get(k);
                            row.put(k, v == null ? "" : v.toString());
                        }
                        rows.add(row);
                    }
                } catch (RuntimeException e) {
                    return reply("200", "false", "Invalid audit data.", obj());
                }
                audits.addAll(rows);
                return reply("200", "true", "Audit stored.", obj("count", String.valueOf(rows.size())));
            }

            case "sendOTP": {
                u = byEmail(p(f, "email"));
                if (u == null) return reply("400", "false", "Email ID not registered.", obj());
                String code = String.format("%06d", random.nextInt(1000000));
                otps.put(u.get("Userid"), code);
                System.out.println("sendOTP: code for " + u.get("email") + " is " + code);
                return reply("200", "true", "OTP sent to your email ID.", obj("Userid", u.get("Userid")));
            }

            case "verifyOTP": {
                String id = p(f, "user_id");
                if (otps.get(id) == null || !otps.get(id).equals(p(f, "otp"))) return reply("400", "false", "Invalid OTP.", obj());
                otps.remove(id);
                return reply("200", "true", "OTP verified.", obj("Userid", id));
            }

            default:
                return null;
        }
    }

    // ---- accounts and sessions

    private String openSession(Map<String, String> u) {
        String token = UUID.randomUUID().toString();
        sessions.put(u.get("Userid"), token);
        return token;
    }

    /** The account of userId when token is the AccessToken of its open session, else null. */
    private Map<String, String> sessionUser(String userId, String token) {
        return !token.isEmpty() && token.equals(sessions.get(userId)) ? users.get(userId) : null;
    }

    private Map<String, String> byEmail(String email) {
        for (Map<String, String> u : users.values()) if (u.get("email").equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    private Map<String, String> byMobile(String mobile) {
        if (mobile.isEmpty()) return null;
        for (Map<String, String> u : users.values()) if (u.get("mobile_no").equals(mobile)) return u;
        return null;
    }

    private static Map<String, Object> loginData(Map<String, String> u, String token) {
        return obj("Userid", u.get("Userid"), "Mobile", u.get("mobile_no"), "FirstName", u.get("first_name"),
                "LastName", u.get("last_name"), "Email", u.get("email"), "AccessToken", token, "Dob", u.get("dob"));
    }

    // ---- replies and content

    private static Map<String, Object> reply(String code, String success, String message, Object data) {
        return obj("ResponseCode", code, "Success", success, "Message", message, "Data", data);
    }

    private static Map<String, Object> badToken() {
        return reply("400", "false", "Session expired. Please login again.", obj());
    }

    private Map<String, Object> modified(Map<String, Object> reply) {
        reply.put("modified", content.get("modified"));
        return reply;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private List<Object> list(String key) {
        return new ArrayList<>((List<?>) content.get(key));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> rows(String key) {
        return (List<Map<String, Object>>) content.get(key);
    }

    /** A marker's name or a question's / option's text in the language, null when it has none. */
    private static String text(Map<String, Object> row, String lang) {
        Object t = row.containsKey("name") ? row.get("name") : row.get("text");
        return (String) ((Map<?, ?>) t).get(lang);
    }

    private static String p(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v.trim();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            f.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8),
                    URLDecoder.decode(i < 0 ? "" : pair.substring(i + 1), UTF_8));
        }
        return f;
    }

    // ---- a tiny JSON reader (numbers and true/false are kept as their text) and writer

    static Object parse(String s) {
        int[] at = {0};
        Object v = value(s, at);
        skip(s, at);
        if (at[0] != s.length()) throw new IllegalArgumentException("JSON: text after the value at " + at[0]);
        return v;
    }

    private static Object value(String s, int[] at) {
        skip(s, at);
        char c = s.charAt(at[0]);
        if (c == '{' || c == '[') {
            boolean isObj = c == '{';
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> l = new ArrayList<>();
            at[0]++;
            skip(s, at);
            if (s.charAt(at[0]) == (isObj ? '}' : ']')) {
                at[0]++;
            } else {
                while (true) {
                    if (isObj) {
                        skip(s, at);
                        if (s.charAt(at[0]) != '"') throw new IllegalArgumentException("JSON: key expected at " + at[0]);
                        String k = (String) value(s, at);
                        skip(s, at);
                        if (s.charAt(at[0]++) != ':') throw new IllegalArgumentException("JSON: ':' expected at " + at[0]);
                        m.put(k, value(s, at));
                    } else {
                        l.add(value(s, at));
                    }
                    skip(s, at);
                    char d = s.charAt(at[0]++);
                    if (d == (isObj ? '}' : ']')) break;
                    if (d != ',') throw new IllegalArgumentException("JSON: ',' expected at " + at[0]);
                }
            }
            return isObj ? m : l;
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            at[0]++;
            while ((c = s.charAt(at[0]++)) != '"') {
                if (c != '\\') {
                    b.append(c);
                    continue;
                }
                c = s.charAt(at[0]++);
                if (c == 'u') {
                    b.append((char) Integer.parseInt(s.substring(at[0], at[0] + 4), 16));
                    at[0] += 4;
                } else {
                    b.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c);
                }
            }
            return b.toString();
        }
        int start = at[0];
        while (at[0] < s.length() && ",:]} \t\r\n".indexOf(s.charAt(at[0])) < 0) at[0]++;
        String lit = s.substring(start, at[0]);
        if (lit.isEmpty()) throw new IllegalArgumentException("JSON: value expected at " + start);
        return lit.equals("null") ? null : lit;
    }

    private static void skip(String s, int[] at) {
        while (at[0] < s.length() && Character.isWhitespace(s.charAt(at[0]))) at[0]++;
    }

    static String json(Object v) {
        StringBuilder b = new StringBuilder();
        write(b, v);
        return b.toString();
    }

    private static void write(StringBuilder b, Object v) {
        if (v instanceof Map) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                b.append(sep);
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
                sep = ",";
            }
            b.append('}');
        } else if (v instanceof List) {
            b.append('[');
            String sep = "";
            for (Object o : (List<?>) v) {
                b.append(sep);
                write(b, o);
                sep = ",";
            }
            b.append(']');
        } else if (v == null) {
            b.append("null");
        } else {
            b.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
