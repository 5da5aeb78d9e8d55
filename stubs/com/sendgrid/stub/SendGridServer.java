/* Stand-in for the SendGrid v3 mail API (a web service, not a library): a local HTTP server that keeps the mails it accepts. */
package com.sendgrid.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves POST /v3/mail/send on 127.0.0.1 at an ephemeral port: 401 without a bearer key, 400 for a
 * body without a personalization with recipients, a from address or content, else 202.
 */
public class SendGridServer {
  private final HttpServer server;
  private final List<Map<String, Object>> mails = new CopyOnWriteArrayList<>();

  public SendGridServer() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/v3/mail/send", this::handle);
    server.start();
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  /** The accepted mails in arrival order, each the request body as parsed by Gson. */
  public List<Map<String, Object>> getMails() {
    return new ArrayList<>(mails);
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String auth = exchange.getRequestHeaders().getFirst("Authorization");
    if (!"POST".equals(exchange.getRequestMethod()) || !"/v3/mail/send".equals(exchange.getRequestURI().getPath())) {
      answer(exchange, 404, "Not found");
    } else if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).trim().isEmpty()) {
      answer(exchange, 401, "Missing API key");
    } else {
      Map<String, Object> mail;
      try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
        mail = new Gson().fromJson(reader, Map.class);
      } catch (RuntimeException e) {
        mail = null;
      }
      // Only the presence of these fields is checked: a "to" list with entries of any kind and any
      // non-empty "from.email" pass, where the service also rejects malformed addresses with 400.
      if (mail == null || !hasRecipient(mail.get("personalizations")) || !hasText(mail.get("from"), "email")
          || !nonEmpty(mail.get("content"))) {
        answer(exchange, 400, "Needs personalizations with to, from and content");
      } else {
        mails.add(mail);
        exchange.sendResponseHeaders(202, -1);
        exchange.close();
      }
    }
  }

  private static boolean hasRecipient(Object personalizations) {
    if (personalizations instanceof List) {
      for (Object personalization : (List<?>) personalizations) {
        if (personalization instanceof Map && nonEmpty(((Map<?, ?>) personalization).get("to"))) {
          return true;
        }
      }
    }
    return false;
  }

  private static boolean hasText(Object object, String field) {
    return object instanceof Map && ((Map<?, ?>) object).get(field) instanceof String
        && !((String) ((Map<?, ?>) object).get(field)).isEmpty();
  }

  private static boolean nonEmpty(Object list) {
    return list instanceof List && !((List<?>) list).isEmpty();
  }

  private static void answer(HttpExchange exchange, int status, String message) throws IOException {
    byte[] body = ("{\"errors\":[{\"message\":\"" + message + "\"}]}").getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
