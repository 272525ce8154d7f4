/*
 * A small stand-in for the train-search web API that the app's Trains screen calls (the v2
 * "between" endpoint of api.railwayapi.com), which cannot be reached from these machines. It
 * listens on 127.0.0.1 and serves
 *
 *   GET /v2/between/source/{SRC}/dest/{DST}/date/{DD-MM-YYYY}/apikey/{KEY}/
 *
 * computing each answer from timetable.txt beside it (loaded from the classpath; its format is
 * described at its top). Answers are HTTP 200 JSON in the form Trains reads:
 *   - response_code 200 with total and trains[]: the trains that stop at SRC and later at DST and
 *     leave SRC on the date's weekday, each with number, name, src_departure_time,
 *     dest_arrival_time, travel_time and days[] (seven {code, runs "Y"/"N"}, Monday first, the
 *     weekdays it leaves SRC); none gives total 0;
 *   - response_code 502 for a station code the timetable does not know or a date that is not a
 *     real DD-MM-YYYY date.
 * Any other path gets HTTP 404.
 */
package railwayapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RailwayApiServer {

    private static final Pattern BETWEEN = Pattern.compile(
            "/v2/between/source/([^/]+)/dest/([^/]+)/date/([^/]+)/apikey/[^/]+/?");
    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("dd-MM-uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final String[] DAY_CODES = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};
    private static final int DAY = 24 * 60;

    /** A train of the timetable: its stops in running order, times in minutes from the origin's midnight. */
    private static final class Train {
        String number;
        String name;
        boolean[] runsFromOrigin = new boolean[7];
        List<String> codes = new ArrayList<>();
        List<Integer> arrivals = new ArrayList<>();
        List<Integer> departures = new ArrayList<>();
    }

    private final HttpServer server;
    private final Set<String> stations = new HashSet<>();
    private final List<Train> trains = new ArrayList<>();

    private RailwayApiServer(int port) throws IOException {
        load();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Matcher m = BETWEEN.matcher(exchange.getRequestURI().getPath());
                if (m.matches()) {
                    send(exchange, 200, between(m.group(1), m.group(2), m.group(3)));
                } else {
                    send(exchange, 404, "{\"error\":\"not found\"}");
                }
            }
        });
        server.start();
    }

    /** Starts serving on 127.0.0.1:port; port 0 takes any free port. */
    public static RailwayApiServer start(int port) throws IOException {
        return new RailwayApiServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves on the port given (8085 by default) until the process is ended. */
    public static void main(String[] args) throws Exception {
        RailwayApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("http://127.0.0.1:" + server.port());
        new CountDownLatch(1).await();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    String between(String srcCode, String dstCode, String date) {
        String src = srcCode.toUpperCase(Locale.ROOT);
        String dst = dstCode.toUpperCase(Locale.ROOT);
        LocalDate day;
        try {
            day = LocalDate.parse(date, DATE);
        } catch (DateTimeParseException e) {
            day = null;
        }
        if (day == null || !stations.contains(src) || !stations.contains(dst)) {
            return "{\"response_code\":502,\"total\":0,\"trains\":[]}";
        }
        int weekday = day.getDayOfWeek().getValue() - 1;
        StringBuilder found = new StringBuilder();
        int total = 0;
        for (Train train : trains) {
            int from = train.codes.indexOf(src);
            int to = train.codes.indexOf(dst);
            if (from < 0 || to <= from) {
                continue;
            }
            int departure = train.departures.get(from);
            int arrival = train.arrivals.get(to);
            // The running days are the origin's; leaving SRC days later shifts them.
            int shift = departure / DAY;
            if (!train.runsFromOrigin[Math.floorMod(weekday - shift, 7)]) {
                continue;
            }
            found.append(total++ > 0 ? "," : "")
                    .append("{\"number\":").append(quote(train.number))
                    .append(",\"name\":").append(quote(train.name))
                    .append(",\"src_departure_time\":").append(quote(hours(departure % DAY)))
                    .append(",\"dest_arrival_time\":").append(quote(hours(arrival % DAY)))
                    .append(",\"travel_time\":").append(quote(hours(arrival - departure)))
                    .append(",\"days\":[");
            for (int d = 0; d < 7; d++) {
                boolean runs = train.runsFromOrigin[Math.floorMod(d - shift, 7)];
                found.append(d > 0 ? "," : "").append("{\"code\":\"").append(DAY_CODES[d])
                        .append("\",\"runs\":\"").append(runs ? "Y" : "N").append("\"}");
            }
            found.append("]}");
        }
        return "{\"response_code\":200,\"total\":" + total + ",\"trains\":[" + found + "]}";
    }

    /** "HH:MM" of a number of minutes; the hours may pass 23. */
    private static String hours(int minutes) {
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
    }

    private void load() throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                RailwayApiServer.class.getResourceAsStream("timetable.txt"), StandardCharsets.UTF_8))) {
            Train train = null;
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.trim().split("\\s+", 3);
                if (f[0].isEmpty() || f[0].startsWith("#") || f[0].equals("END")) {
                    continue;
                }
                if (f[0].equals("STATION")) {
                    stations.add(f[1]);
                } else if (f[0].equals("TRAIN")) {
                    train = new Train();
                    train.number = f[1];
                    train.name = f[2];
                    trains.add(train);
                } else if (f[0].equals("DAYS")) {
                    for (int d = 0; d < 7; d++) {
                        train.runsFromOrigin[d] = f[1].charAt(d) == 'Y';
                    }
                } else {
                    // CODE ARR DEP DAY: DAY is the day of the run on which the train reaches the
                    // stop, and a departure before the arrival is after midnight.
                    String[] stop = line.trim().split("\\s+");
                    int base = Integer.parseInt(stop[3]) * DAY;
                    int arrival = stop[1].equals("--") ? -1 : base + minutes(stop[1]);
                    int departure = stop[2].equals("--") ? -1 : base + minutes(stop[2]);
                    if (departure >= 0 && departure < arrival) {
                        departure += DAY;
                    }
                    train.codes.add(stop[0]);
                    train.arrivals.add(arrival);
                    train.departures.add(departure);
                }
            }
        }
    }
}
