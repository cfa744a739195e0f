/* Stand-in for the monitoring web service (not the service itself): a small working replacement
 * on localhost that keeps in memory what the plug-in sends, and serves updates from a JSON file. */
package monitoringservice;

import Cvt.GRIFVersions;

import com.draririo.grifmonitoring.exception.FilteredUserException;
import com.draririo.grifmonitoring.model.ApplVersion;
import com.draririo.grifmonitoring.model.Compute;
import com.draririo.grifmonitoring.model.Connection;
import com.draririo.grifmonitoring.model.Document;
import com.draririo.grifmonitoring.model.Error;
import com.draririo.grifmonitoring.model.Function;
import com.draririo.grifmonitoring.model.System;
import com.draririo.grifmonitoring.model.Update;
import com.draririo.grifmonitoring.model.User;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Every request must carry the HTTP Basic credentials of its user and password. It prints one
 * line a request, and answers an error status with a JSON body of the status and path.
 */
public class MonitoringService {

  private static final ObjectMapper MAPPER = new ObjectMapper()
      .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

  /** What each /api/{kind}/create receives. */
  private static final Map<String, Class<?>> KINDS = Map.of("users", Connection.class,
      "functions", Function.class, "errors", Error.class, "systems", System.class,
      "documents", Document.class, "computes", Compute.class);

  private static final PrintStream OUT = java.lang.System.out;

  private final HttpServer _server;
  private final String _authorization;
  private final Set<String> _filteredUsers;
  private final List<Update> _updates;
  private final Map<String, List<Object>> _records = new ConcurrentHashMap<>();

  public MonitoringService(int port, String user, String password, Set<String> filteredUsers,
      List<Update> updates) throws IOException {
    _authorization = "Basic " + Base64.getEncoder()
        .encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
    _filteredUsers = filteredUsers;
    _updates = updates;
    _server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    _server.createContext("/api/", this::handle);
    _server.start();
  }

  public int getPort() {
    return _server.getAddress().getPort();
  }

  public void stop() {
    _server.stop(0);
  }

  /** The stored records of a kind: users (the connections), functions, errors, ... */
  public List<Object> getRecords(String kind) {
    return _records.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>());
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    String[] parts = path.split("/");
    int status = 200;
    Object answer = null;
    try (InputStream in = exchange.getRequestBody()) {
      byte[] body = in.readAllBytes();
      if (!_authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
        status = 401;
        OUT.println(path + " refused: wrong credentials");
      } else if (path.startsWith("/api/updates/")) {
        answer = updatesOf(Integer.parseInt(parts[3]));
        OUT.println(path + " sent " + ((List<?>) answer).size() + " updates");
      } else if (path.startsWith("/api/versions/last/")) {
        answer = lastDeployedVersion(Integer.parseInt(parts[4])).orElse(null);
        status = answer == null ? 404 : 200;
        OUT.println(path + " sent " + MAPPER.writeValueAsString(answer));
      } else if (parts.length == 4 && KINDS.containsKey(parts[2]) && "create".equals(parts[3])) {
        answer = create(path, parts[2], MAPPER.readValue(body, KINDS.get(parts[2])));
      } else if (parts.length == 4 && KINDS.containsKey(parts[2]) && "delete".equals(parts[3])) {
        int removed = delete(parts[2], MAPPER.readValue(body, User.class).getCode());
        OUT.println(path + " removed " + removed);
      } else {
        status = 404;
        OUT.println(path + " not found");
      }
    } catch (IOException | RuntimeException e) {
      status = 400;
      OUT.println(path + " bad request: " + e);
    }
    if (status != 200) {
      answer = Map.of("status", status, "path", path);
    }
    byte[] bytes = answer == null ? new byte[0] : MAPPER.writeValueAsBytes(answer);
    if (answer != null) {
      exchange.getResponseHeaders().set("Content-Type", "application/json");
    }
    exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** Stores the record; a connection of a filtered user comes back with its error, unstored. */
  private Object create(String path, String kind, Object record) throws IOException {
    if (record instanceof Connection && _filteredUsers.contains(codeOf(record))) {
      ((Connection) record).setConnectionError(new FilteredUserException("user " + codeOf(record) + " is filtered"));
      OUT.println(path + " filtered, stored nothing: " + MAPPER.writeValueAsString(record));
      return record;
    }
    getRecords(kind).add(record);
    OUT.println(path + " stored " + MAPPER.writeValueAsString(record));
    return record;
  }

  /** Removes the user's records of that kind; for systems, the system data of its connections. */
  private int delete(String kind, String code) {
    if ("systems".equals(kind)) {
      int removed = 0;
      for (Object record : getRecords("users")) {
        Connection connection = (Connection) record;
        if (code.equals(codeOf(connection)) && connection.getSystem() != null) {
          connection.setSystem(null);
          removed++;
        }
      }
      return removed;
    }
    List<Object> records = getRecords(kind);
    int before = records.size();
    records.removeIf(record -> code.equals(codeOf(record)));
    return before - records.size();
  }

  /** The code of the user that a record belongs to, or null. */
  private static String codeOf(Object record) {
    if (record instanceof Function) {
      return codeOf(((Function) record).getConnection());
    }
    if (record instanceof Error) {
      return codeOf(((Error) record).getConnection());
    }
    if (record instanceof Compute) {
      return codeOf(((Compute) record).getDocument());
    }
    User user = record instanceof Connection ? ((Connection) record).getUser()
        : record instanceof Document ? ((Document) record).getUser() : null;
    return user == null ? null : user.getCode();
  }

  private List<Update> updatesOf(int year) {
    return _updates.stream().filter(u -> u.getNumVers().getVersionYear() == year).collect(Collectors.toList());
  }

  private Optional<ApplVersion> lastDeployedVersion(int year) {
    return updatesOf(year).stream().map(Update::getNumVers).filter(ApplVersion::isDeployed)
        .max((v1, v2) -> GRIFVersions.compareTo(v1.getVersionID(), v2.getVersionID()));
  }

  /**
   * Settings (system properties): service.port, service.user, service.pass (by default those of
   * application.properties), service.filtered (user codes, separated by commas) and
   * service.updates (a JSON file of updates).
   */
  public static void main(String[] args) throws IOException {
    Properties app = new Properties();
    try (InputStream in = MonitoringService.class.getResourceAsStream("/application.properties")) {
      app.load(in);
    }
    int port = Integer.getInteger("service.port", URI.create(app.getProperty("satodev.ws.url")).getPort());
    Set<String> filtered = Arrays.stream(java.lang.System.getProperty("service.filtered", "").split(","))
        .filter(code -> !code.isEmpty()).collect(Collectors.toSet());
    String updatesFile = java.lang.System.getProperty("service.updates");
    List<Update> updates = updatesFile == null ? List.of()
        : Arrays.asList(MAPPER.readValue(new File(updatesFile), Update[].class));
    MonitoringService service = new MonitoringService(port,
        java.lang.System.getProperty("service.user", app.getProperty("satodev.ws.user")),
        java.lang.System.getProperty("service.pass", app.getProperty("satodev.ws.pass")), filtered, updates);
    OUT.println("Monitoring service stand-in on http://localhost:" + service.getPort() + ", "
        + updates.size() + " updates, filtered users " + filtered);
  }
}
