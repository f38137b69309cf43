/*
 * Stand-in for the app's backend (https://backend.example), which can't be had here: a small server
 * on this machine that answers the app's signed POSTs from data.json beside it. It computes what the
 * real backend computes: group tables and knockout teams from the matches already kicked off, each
 * team's record and matches, stadium-local kick-off times, and names in the request's locale with
 * English otherwise. A request whose hash header is not the HMAC-SHA256 of its id header, keyed with
 * the app's secret, gets 401. Image links point at this server, which answers them with one
 * placeholder PNG.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendStub {
    private static final DateTimeFormatter UTC_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter LOCAL_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String GROUPS = "ABCDEFGH";

    private final JsonObject data;
    private final byte[] placeholder;
    private final String secret;
    private final Duration shift;
    private final HttpServer server;

    /**
     * @param port  0 takes any free port
     * @param start null keeps 2018's dates; "yyyy-MM-dd HH:mm" (UTC) or "yyyy-MM-dd" moves the whole
     *              schedule so that the first match kicks off then, or on that day
     */
    public BackendStub(int port, String secret, String start) throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream("data.json");
             InputStream png = BackendStub.class.getResourceAsStream("placeholder.png")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            placeholder = png.readAllBytes();
        }
        this.secret = secret;
        LocalDateTime first = LocalDateTime.parse(matches().get(0).getAsJsonObject().get("t").getAsString(), UTC_TIME);
        if (start == null) {
            shift = Duration.ZERO;
        } else if (start.length() == 10) {
            shift = Duration.between(first, LocalDate.parse(start).atTime(first.toLocalTime()));
        } else {
            shift = Duration.between(first, LocalDateTime.parse(start, UTC_TIME));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Runs the server alone: -Dbackend.port (8090), -Dbackend.start, and the secret from the app's
     * strings.xml.
     */
    public static void main(String[] args) throws IOException {
        String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
        Matcher secret = Pattern.compile("name=\"secret\"[^>]*>([^<]*)<").matcher(strings);
        if (!secret.find()) {
            throw new IllegalStateException("no secret in strings.xml");
        }
        BackendStub stub = new BackendStub(Integer.getInteger("backend.port", 8090), secret.group(1), System.getProperty("backend.start"));
        System.out.println("Backend stub listening on http://127.0.0.1:" + stub.getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = new byte[0];
        int code = 200;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/img/")) {
            body = placeholder;
            type = "image/png";
        } else if (!signed(exchange.getRequestHeaders().getFirst("id"), exchange.getRequestHeaders().getFirst("hash"))) {
            code = 401;
        } else {
            JsonElement request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            JsonObject params = request.isJsonObject() ? request.getAsJsonObject() : new JsonObject();
            String locale = params.has("locale") ? params.get("locale").getAsString() : "en";
            Answer answer = new Answer(locale, "http://" + exchange.getRequestHeaders().getFirst("Host"));
            JsonElement result = null;
            switch (path) {
                case "/api/matches/list":
                    result = answer.matches;
                    break;
                case "/api/stadium/list":
                    result = answer.stadiums();
                    break;
                case "/api/team/list":
                    result = answer.teams();
                    break;
                case "/api/team/get":
                    result = params.has("teamId") ? answer.team(params.get("teamId").getAsInt()) : null;
                    break;
                case "/api/gtResult/list":
                    result = answer.groupTable();
                    break;
                default:
                    break;
            }
            if (result == null) {
                code = 404;
            } else {
                body = new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private boolean signed(String id, String hash) {
        if (id == null || hash == null) {
            return false;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder expected = new StringBuilder();
            for (byte b : mac.doFinal(id.getBytes(StandardCharsets.UTF_8))) {
                expected.append(String.format("%02x", b));
            }
            return MessageDigest.isEqual(expected.toString().getBytes(StandardCharsets.UTF_8), hash.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    private JsonArray matches() {
        return data.getAsJsonArray("matches");
    }

    private static int number(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    /**
     * One answer, computed for one request at its moment and in its locale.
     */
    private final class Answer {
        private final String locale;
        private final String base;
        private final Instant now = Instant.now();
        private final Map<Integer, JsonObject> teams = new HashMap<>();
        private final Map<Integer, JsonObject> stadiums = new HashMap<>();
        /** Each group's rows, by rank. */
        private final List<List<JsonObject>> table = new ArrayList<>();
        private final Map<Integer, JsonObject> rows = new HashMap<>();
        private final JsonArray matches = new JsonArray();

        Answer(String locale, String base) {
            this.locale = locale;
            this.base = base;
            for (JsonElement e : data.getAsJsonArray("stadiums")) {
                stadiums.put(number(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            }
            for (int g = 0; g < GROUPS.length(); g++) {
                table.add(new ArrayList<>());
            }
            for (JsonElement e : data.getAsJsonArray("teams")) {
                JsonObject team = e.getAsJsonObject();
                int id = number(team, "id");
                teams.put(id, team);
                int group = GROUPS.indexOf(team.get("g").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("gI", group + 1);
                row.addProperty("tI", id);
                for (String key : new String[]{"w", "l", "d", "gF", "gA", "mP", "p"}) {
                    row.addProperty(key, 0);
                }
                row.addProperty("gN", team.get("g").getAsString());
                row.addProperty("tN", text(team, "n"));
                rows.put(id, row);
                table.get(group).add(row);
            }
            for (JsonElement e : matches()) {
                JsonObject m = e.getAsJsonObject();
                if (!m.has("mT") && kickedOff(m)) {
                    record(rows.get(number(m, "h")), number(m, "hG"), number(m, "aG"));
                    record(rows.get(number(m, "a")), number(m, "aG"), number(m, "hG"));
                }
            }
            for (List<JsonObject> group : table) {
                group.sort(Comparator.comparingInt((JsonObject r) -> -number(r, "p"))
                        .thenComparingInt(r -> number(r, "gA") - number(r, "gF"))
                        .thenComparingInt(r -> -number(r, "gF"))
                        .thenComparingInt(r -> -number(teams.get(number(r, "tI")), "fp"))
                        .thenComparingInt(r -> number(r, "tI")));
                for (int rank = 0; rank < group.size(); rank++) {
                    group.get(rank).addProperty("r", rank + 1);
                }
            }
            for (JsonElement e : matches()) {
                matches.add(match(e.getAsJsonObject()));
            }
        }

        private void record(JsonObject row, int goalsFor, int goalsAgainst) {
            String result = goalsFor > goalsAgainst ? "w" : goalsFor < goalsAgainst ? "l" : "d";
            row.addProperty(result, number(row, result) + 1);
            row.addProperty("mP", number(row, "mP") + 1);
            row.addProperty("gF", number(row, "gF") + goalsFor);
            row.addProperty("gA", number(row, "gA") + goalsAgainst);
            row.addProperty("p", number(row, "w") * 3 + number(row, "d"));
        }

        private Instant kickOff(JsonObject m) {
            return LocalDateTime.parse(m.get("t").getAsString(), UTC_TIME).plus(shift).toInstant(ZoneOffset.UTC);
        }

        private boolean kickedOff(JsonObject m) {
            return !kickOff(m).isAfter(now);
        }

        private String text(JsonObject o, String key) {
            JsonElement value = o.get(key);
            if (value == null || value.isJsonNull()) {
                return null;
            }
            if (value.isJsonPrimitive()) {
                return value.getAsString();
            }
            JsonObject texts = value.getAsJsonObject();
            return (texts.has(locale) ? texts.get(locale) : texts.get("en")).getAsString();
        }

        /**
         * The team of a slot: a team id, "1A" (group A's winner, once the group is played), "W49" or
         * "L49" (the winner or loser of match 49, once it kicked off); 0 while not known.
         */
        private int team(JsonElement slot) {
            if (slot.getAsJsonPrimitive().isNumber()) {
                return slot.getAsInt();
            }
            String name = slot.getAsString();
            if (Character.isDigit(name.charAt(0))) {
                List<JsonObject> group = table.get(GROUPS.indexOf(name.charAt(1)));
                for (JsonObject row : group) {
                    if (number(row, "mP") < group.size() - 1) {
                        return 0;
                    }
                }
                return number(group.get(name.charAt(0) - '1'), "tI");
            }
            JsonObject m = matches.get(Integer.parseInt(name.substring(1)) - 1).getAsJsonObject();
            int home = number(m, "hI");
            int away = number(m, "aI");
            if (home == 0 || away == 0 || !m.has("hG")) {
                return 0;
            }
            int homeGoals = number(m, "hG");
            int awayGoals = number(m, "aG");
            JsonObject given = matches().get(number(m, "id") - 1).getAsJsonObject();
            boolean homeWon = homeGoals > awayGoals || (homeGoals == awayGoals && "h".equals(text(given, "pW")));
            return homeWon == (name.charAt(0) == 'W') ? home : away;
        }

        private JsonObject match(JsonObject m) {
            JsonObject stadium = stadiums.get(number(m, "s"));
            Instant kickOff = kickOff(m);
            JsonObject result = new JsonObject();
            result.addProperty("id", number(m, "id"));
            int home = team(m.get("h"));
            int away = team(m.get("a"));
            result.addProperty("hI", home);
            result.addProperty("aI", away);
            result.addProperty("hN", home == 0 ? m.get("h").getAsString() : text(teams.get(home), "n"));
            result.addProperty("aN", away == 0 ? m.get("a").getAsString() : text(teams.get(away), "n"));
            if (kickedOff(m)) {
                result.addProperty("hG", number(m, "hG"));
                result.addProperty("aG", number(m, "aG"));
            }
            result.addProperty("sI", number(stadium, "id"));
            result.addProperty("sN", text(stadium, "n"));
            result.addProperty("tS", UTC_TIME.format(kickOff.atOffset(ZoneOffset.UTC)));
            result.addProperty("lTS", LOCAL_TIME.format(kickOff.atZone(ZoneId.of(stadium.get("zone").getAsString()))));
            if (m.has("mT")) {
                result.addProperty("mT", m.get("mT").getAsString());
            } else {
                JsonObject row = rows.get(home);
                result.addProperty("mT", "group");
                result.addProperty("gI", number(row, "gI"));
                result.addProperty("gN", row.get("gN").getAsString());
            }
            return result;
        }

        private String image(String name) {
            return base + "/img/" + name + ".png";
        }

        JsonArray stadiums() {
            JsonArray result = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("stadiums")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject out = new JsonObject();
                int id = number(s, "id");
                out.addProperty("id", id);
                for (String key : new String[]{"n", "c", "cFI", "p", "lo", "hT", "fFL"}) {
                    out.addProperty(key, text(s, key));
                }
                for (String key : new String[]{"cP", "cD", "ca", "fFC"}) {
                    out.addProperty(key, number(s, key));
                }
                out.addProperty("d", text(s, "d"));
                out.addProperty("dE", s.getAsJsonObject("d").get("en").getAsString());
                out.addProperty("fFD", text(s, "fFD"));
                out.addProperty("fFDE", s.getAsJsonObject("fFD").get("en").getAsString());
                out.addProperty("iL", image("stadium_" + id));
                out.addProperty("cIL", image("city_" + id));
                out.addProperty("fFIL", image("fan_fest_" + id));
                result.add(out);
            }
            return result;
        }

        private JsonObject teamSummary(JsonObject team) {
            JsonObject out = new JsonObject();
            int id = number(team, "id");
            out.addProperty("id", id);
            out.addProperty("n", text(team, "n"));
            out.addProperty("nE", team.getAsJsonObject("n").get("en").getAsString());
            out.addProperty("cI", number(team, "cI"));
            out.addProperty("cN", data.getAsJsonObject("continents").get(team.get("cI").getAsString()).getAsString());
            out.addProperty("pI", text(team, "pI"));
            out.addProperty("pIE", team.getAsJsonObject("pI").get("en").getAsString());
            for (String key : new String[]{"a", "tC", "fR"}) {
                out.addProperty(key, text(team, key));
            }
            out.addProperty("pPU", image("team_" + id));
            return out;
        }

        JsonArray teams() {
            JsonArray result = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("teams")) {
                result.add(teamSummary(e.getAsJsonObject()));
            }
            return result;
        }

        /**
         * A team with its group record and every match it plays; null for an unknown id.
         */
        JsonObject team(int id) {
            JsonObject team = teams.get(id);
            if (team == null) {
                return null;
            }
            JsonObject out = teamSummary(team);
            out.add("gr", rows.get(id));
            JsonArray own = new JsonArray();
            for (JsonElement e : matches) {
                JsonObject m = e.getAsJsonObject();
                if (number(m, "hI") == id || number(m, "aI") == id) {
                    own.add(m);
                }
            }
            out.add("m", own);
            return out;
        }

        /**
         * 32 rows, by group and then by rank.
         */
        JsonArray groupTable() {
            JsonArray result = new JsonArray();
            for (List<JsonObject> group : table) {
                for (JsonObject row : group) {
                    result.add(row);
                }
            }
            return result;
        }
    }
}
