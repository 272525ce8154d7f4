/*
 * A small stand-in for the train-search web API that the app's Trains screen calls: the
 * api.railwayapi.com v2 "between" endpoint, which cannot be reached from these machines. It serves
 *
 *   GET /v2/between/source/{SRC}/dest/{DST}/date/{DD-MM-YYYY}/apikey/{KEY}/
 *
 * and computes every answer from timetable.txt, a small timetable loaded from the classpath as
 * /railwayapi/timetable.txt (its format is described at the top of that file). It uses only the
 * JDK (com.sun.net.httpserver) and writes its JSON by hand, because org.json is not available
 * here.
 *
 * Answers (always HTTP 200 with Content-Type application/json; charset=utf-8):
 *   - {"response_code":200,"total":N,"trains":[...]}: the trains that stop at SRC and later at
 *     DST and leave SRC on the weekday of the given date. A train's DAYS in the timetable are the
 *     weekdays on which it leaves its origin, and the day offset of its departure from SRC shifts
 *     them. The list is ordered by departure time at SRC, then by train number. Each train has
 *     number, name, src_departure_time (HH:MM), dest_arrival_time (HH:MM), travel_time (HH:MM,
 *     the hours can go past 24), and days: seven {"code":"MON".."SUN","runs":"Y"|"N"} objects,
 *     Monday first, which give the weekdays on which the train leaves SRC.
 *   - When no train matches: response_code 200, total 0 and an empty trains array.
 *   - For a station code that is not in the timetable's station list, or a date that is not a
 *     real DD-MM-YYYY date: response_code 502, total 0 and an empty trains array.
 * Any other path gets HTTP 404, and any method other than GET gets HTTP 405. Station codes are
 * compared case-insensitively. The API key is accepted whatever it is.
 */
package railwayapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RailwayApiServer {

    /** Classpath location of the timetable. */
    private static final String TIMETABLE_RESOURCE = "/railwayapi/timetable.txt";

    private static final int DEFAULT_PORT = 8085;

    private static final String JSON_TYPE = "application/json; charset=utf-8";

    private static final Pattern BETWEEN_PATH = Pattern.compile(
            "^/v2/between/source/([^/]+)/dest/([^/]+)/date/([^/]+)/apikey/([^/]+)/?$");

    private static final Pattern DATE = Pattern.compile("^(\\d{2})-(\\d{2})-(\\d{4})$");

    private static final String[] DAY_CODES = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};

    private static final int MINUTES_PER_DAY = 24 * 60;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Timetable timetable;
    private final AtomicBoolean stopped = new AtomicBoolean(false);

    private RailwayApiServer(HttpServer server, ExecutorService executor, Timetable timetable) {
        this.server = server;
        this.executor = executor;
        this.timetable = timetable;
    }

    /**
     * Loads the timetable and starts serving on 127.0.0.1:port; port 0 picks any free port (see
     * {@link #port()}).
     */
    public static RailwayApiServer start(int port) throws IOException {
        Timetable timetable = Timetable.load();
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, new DaemonThreads());
        RailwayApiServer stub = new RailwayApiServer(server, executor, timetable);
        server.createContext("/", stub.new Handler());
        server.setExecutor(executor);
        server.start();
        return stub;
    }

    /** The port the server is bound to. */
    public int port() {
        return server.getAddress().getPort();
    }

    /** Stops serving and releases the port. Calling it again does nothing. */
    public void stop() {
        if (stopped.compareAndSet(false, true)) {
            server.stop(0);
            executor.shutdownNow();
        }
    }

    /** Runs the stand-in on the port given as the first argument (default 8085) until killed. */
    public static void main(String[] args) {
        int port = DEFAULT_PORT;
        if (args.length > 0) {
            try {
                port = Integer.parseInt(args[0].trim());
            } catch (NumberFormatException e) {
                System.err.println("usage: RailwayApiServer [port]   (default " + DEFAULT_PORT + ")");
                System.exit(2);
                return;
            }
        }
        final RailwayApiServer stub;
        try {
            stub = start(port);
        } catch (IOException e) {
            System.err.println("RailwayApiServer: cannot start: " + e.getMessage());
            System.exit(1);
            return;
        }
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                stub.stop();
            }
        }));
        System.out.println("http://127.0.0.1:" + stub.port());
        System.out.flush();
        try {
            new CountDownLatch(1).await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ------------------------------------------------------------------------------------------
    // HTTP handling

    private final class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                Matcher m = BETWEEN_PATH.matcher(exchange.getRequestURI().getRawPath());
                if (!m.matches()) {
                    send(exchange, 404, "{\"error\":\"not found\"}");
                } else if (!"GET".equalsIgnoreCase(exchange.getRequestMethod())) {
                    exchange.getResponseHeaders().set("Allow", "GET");
                    send(exchange, 405, "{\"error\":\"method not allowed\"}");
                } else {
                    send(exchange, 200, between(decode(m.group(1)), decode(m.group(2)),
                            decode(m.group(3))));
                }
            } catch (RuntimeException e) {
                send(exchange, 500, "{\"error\":" + quote(String.valueOf(e)) + "}");
            } finally {
                exchange.close();
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", JSON_TYPE);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Decodes %XX escapes in one path segment; returns null when they are malformed. */
    private static String decode(String segment) {
        try {
            return URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException e) {
            return null;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------------------------------
    // The "between" answer

    /** The JSON body for a between query; the arguments are the decoded path segments. */
    String between(String srcCode, String dstCode, String date) {
        String src = srcCode == null ? null : srcCode.trim().toUpperCase(Locale.ROOT);
        String dst = dstCode == null ? null : dstCode.trim().toUpperCase(Locale.ROOT);
        LocalDate day = parseDate(date);
        if (src == null || dst == null || day == null
                || !timetable.stations.containsKey(src) || !timetable.stations.containsKey(dst)) {
            return "{\"response_code\":502,\"total\":0,\"trains\":[]}";
        }
        int weekday = day.getDayOfWeek().getValue() - 1; // 0 = Monday

        List<Match> matches = new ArrayList<Match>();
        for (Train train : timetable.trains) {
            int from = train.indexOf(src);
            int to = train.indexOf(dst);
            if (from < 0 || to <= from) {
                continue;
            }
            int departure = train.stops.get(from).departure;
            int arrival = train.stops.get(to).arrival;
            int shift = departure / MINUTES_PER_DAY; // days between leaving origin and leaving SRC
            if (train.runsFromOrigin[Math.floorMod(weekday - shift, 7)]) {
                matches.add(new Match(train, departure, arrival, shift));
            }
        }
        Collections.sort(matches, new Comparator<Match>() {
            @Override
            public int compare(Match a, Match b) {
                int byTime = Integer.compare(a.departure % MINUTES_PER_DAY,
                        b.departure % MINUTES_PER_DAY);
                return byTime != 0 ? byTime : a.train.number.compareTo(b.train.number);
            }
        });

        StringBuilder json = new StringBuilder();
        json.append("{\"response_code\":200,\"total\":").append(matches.size())
                .append(",\"trains\":[");
        for (int i = 0; i < matches.size(); i++) {
            Match match = matches.get(i);
            if (i > 0) {
                json.append(',');
            }
            json.append("{\"number\":").append(quote(match.train.number))
                    .append(",\"name\":").append(quote(match.train.name))
                    .append(",\"src_departure_time\":").append(quote(clock(match.departure)))
                    .append(",\"dest_arrival_time\":").append(quote(clock(match.arrival)))
                    .append(",\"travel_time\":")
                    .append(quote(duration(match.arrival - match.departure)))
                    .append(",\"days\":[");
            for (int d = 0; d < 7; d++) {
                boolean runs = match.train.runsFromOrigin[Math.floorMod(d - match.shift, 7)];
                if (d > 0) {
                    json.append(',');
                }
                json.append("{\"code\":").append(quote(DAY_CODES[d]))
                        .append(",\"runs\":").append(quote(runs ? "Y" : "N")).append('}');
            }
            json.append("]}");
        }
        json.append("]}");
        return json.toString();
    }

    /** A real calendar date written DD-MM-YYYY, or null. */
    private static LocalDate parseDate(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = DATE.matcher(text);
        if (!m.matches()) {
            return null;
        }
        int year = Integer.parseInt(m.group(3));
        if (year < 1) {
            return null;
        }
        try {
            return LocalDate.of(year, Integer.parseInt(m.group(2)), Integer.parseInt(m.group(1)));
        } catch (DateTimeException e) {
            return null;
        }
    }

    /** Time of day "HH:MM" of a minute count from the start of the run. */
    private static String clock(int minutes) {
        return duration(minutes % MINUTES_PER_DAY);
    }

    /** "HH:MM" for a number of minutes; the hours may exceed 23. */
    private static String duration(int minutes) {
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /** A JSON string literal for the text, with quotes, backslashes and controls escaped. */
    static String quote(String text) {
        StringBuilder out = new StringBuilder(text.length() + 2);
        out.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"':
                    out.append("\\\"");
                    break;
                case '\\':
                    out.append("\\\\");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        out.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        return out.append('"').toString();
    }

    private static final class Match {
        final Train train;
        final int departure; // minutes from the start of the run, at SRC
        final int arrival;   // minutes from the start of the run, at DST
        final int shift;     // day offset of the departure from SRC

        Match(Train train, int departure, int arrival, int shift) {
            this.train = train;
            this.departure = departure;
            this.arrival = arrival;
            this.shift = shift;
        }
    }

    // ------------------------------------------------------------------------------------------
    // The timetable

    private static final class Stop {
        final String code;
        final int arrival;   // minutes from midnight of the origin day; -1 at the origin
        final int departure; // minutes from midnight of the origin day; -1 at the terminus

        Stop(String code, int arrival, int departure) {
            this.code = code;
            this.arrival = arrival;
            this.departure = departure;
        }
    }

    private static final class Train {
        final String number;
        final String name;
        final boolean[] runsFromOrigin = new boolean[7]; // Monday first
        final List<Stop> stops = new ArrayList<Stop>();

        Train(String number, String name) {
            this.number = number;
            this.name = name;
        }

        int indexOf(String code) {
            for (int i = 0; i < stops.size(); i++) {
                if (stops.get(i).code.equals(code)) {
                    return i;
                }
            }
            return -1;
        }
    }

    private static final class Timetable {
        final Map<String, String> stations = new LinkedHashMap<String, String>();
        final List<Train> trains = new ArrayList<Train>();

        static Timetable load() throws IOException {
            InputStream in = RailwayApiServer.class.getResourceAsStream(TIMETABLE_RESOURCE);
            if (in == null) {
                throw new IOException("timetable not found on the classpath: " + TIMETABLE_RESOURCE);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            try {
                return parse(reader);
            } finally {
                reader.close();
            }
        }

        private static Timetable parse(BufferedReader reader) throws IOException {
            Timetable table = new Timetable();
            List<String[]> pendingStops = new ArrayList<String[]>();
            List<Integer> pendingLines = new ArrayList<Integer>();
            Train current = null;
            boolean daysSeen = false;
            String line;
            int lineNo = 0;
            while ((line = reader.readLine()) != null) {
                lineNo++;
                String text = line.trim();
                if (text.isEmpty() || text.startsWith("#")) {
                    continue;
                }
                String[] f = text.split("\\s+");
                String keyword = f[0].toUpperCase(Locale.ROOT);
                if (keyword.equals("STATION")) {
                    require(current == null, lineNo, "STATION inside a train");
                    require(f.length >= 3, lineNo, "expected STATION <CODE> <NAME>");
                    String code = f[1].toUpperCase(Locale.ROOT);
                    require(!table.stations.containsKey(code), lineNo, "duplicate station " + code);
                    table.stations.put(code, rest(text, 2));
                } else if (keyword.equals("TRAIN")) {
                    require(current == null, lineNo, "TRAIN before END of the previous train");
                    require(f.length >= 3, lineNo, "expected TRAIN <NUMBER> <NAME>");
                    current = new Train(f[1], rest(text, 2));
                    daysSeen = false;
                    pendingStops.clear();
                    pendingLines.clear();
                } else if (keyword.equals("DAYS")) {
                    require(current != null && !daysSeen, lineNo, "DAYS outside a train or twice");
                    require(f.length == 2 && f[1].matches("(?i)[YN]{7}"), lineNo,
                            "expected DAYS followed by seven Y/N flags");
                    for (int d = 0; d < 7; d++) {
                        current.runsFromOrigin[d] = Character.toUpperCase(f[1].charAt(d)) == 'Y';
                    }
                    daysSeen = true;
                } else if (keyword.equals("END")) {
                    require(current != null, lineNo, "END without TRAIN");
                    require(daysSeen, lineNo, "train " + current.number + " has no DAYS");
                    buildStops(table, current, pendingStops, pendingLines);
                    table.trains.add(current);
                    current = null;
                } else {
                    require(current != null, lineNo, "unknown record: " + text);
                    require(f.length == 4, lineNo, "expected <CODE> <ARR> <DEP> <DAY>");
                    pendingStops.add(f);
                    pendingLines.add(lineNo);
                }
            }
            require(current == null, lineNo, "missing END after the last train");
            return table;
        }

        private static void buildStops(Timetable table, Train train, List<String[]> rows,
                                       List<Integer> lines) throws IOException {
            int last = lines.isEmpty() ? 0 : lines.get(lines.size() - 1);
            require(rows.size() >= 2, last, "train " + train.number + " needs at least two stops");
            int previous = -1;
            for (int i = 0; i < rows.size(); i++) {
                String[] f = rows.get(i);
                int lineNo = lines.get(i);
                String code = f[0].toUpperCase(Locale.ROOT);
                require(table.stations.containsKey(code), lineNo, "station " + code + " is not listed");
                require(train.indexOf(code) < 0, lineNo, "train " + train.number + " stops twice at " + code);
                boolean first = i == 0;
                boolean lastStop = i == rows.size() - 1;
                require(first == f[1].equals("--"), lineNo, "ARR must be -- exactly at the origin");
                require(lastStop == f[2].equals("--"), lineNo, "DEP must be -- exactly at the terminus");
                int day;
                try {
                    day = Integer.parseInt(f[3]);
                } catch (NumberFormatException e) {
                    day = -1;
                }
                require(day >= 0 && (!first || day == 0), lineNo, "bad DAY " + f[3]);
                int base = day * MINUTES_PER_DAY;
                int arrival = first ? -1 : base + minutes(f[1], lineNo);
                int departure = -1;
                if (!lastStop) {
                    departure = base + minutes(f[2], lineNo);
                    if (!first && departure < arrival) {
                        departure += MINUTES_PER_DAY; // leaves after midnight
                    }
                }
                int reached = first ? departure : arrival;
                require(reached >= previous, lineNo, "times must not go backwards");
                previous = lastStop ? arrival : departure;
                train.stops.add(new Stop(code, arrival, departure));
            }
        }

        private static int minutes(String hhmm, int lineNo) throws IOException {
            require(hhmm.matches("\\d{2}:\\d{2}"), lineNo, "expected HH:MM, got " + hhmm);
            int h = Integer.parseInt(hhmm.substring(0, 2));
            int m = Integer.parseInt(hhmm.substring(3));
            require(h < 24 && m < 60, lineNo, "no such time " + hhmm);
            return h * 60 + m;
        }

        /** The text after the first n whitespace-separated fields. */
        private static String rest(String text, int n) {
            String[] parts = text.split("\\s+", n + 1);
            return parts.length > n ? parts[n].trim() : "";
        }

        private static void require(boolean ok, int lineNo, String message) throws IOException {
            if (!ok) {
                throw new IOException(TIMETABLE_RESOURCE + " line " + lineNo + ": " + message);
            }
        }
    }

    /** Pool threads that do not keep the JVM alive. */
    private static final class DaemonThreads implements ThreadFactory {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "railwayapi-stub-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    }
}
