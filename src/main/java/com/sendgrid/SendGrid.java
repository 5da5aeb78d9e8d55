/*
 * Sends requests to the SendGrid web API over HttpURLConnection. The constructor sets the default
 * host, the API version and two default headers. api copies those client headers onto a Request
 * and hands it to makeCall, which builds the URL, writes any body as UTF-8 and reads the status,
 * headers and body into a Response. The add, remove and get header methods all work on, and
 * return, the same live map that api reads on each call.
 */
package com.sendgrid;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * SendGridAPI over HttpURLConnection. The host is "api.sendgrid.com" by default and is reached
 * over https; a host that names its scheme, such as "http://127.0.0.1:8080", is used as given.
 */
public class SendGrid implements SendGridAPI {
  private String host;
  private String version;
  private Map<String, String> requestHeaders;

  public SendGrid(String apiKey) {
    initializeSendGrid(apiKey);
  }

  @Override
  public void initializeSendGrid(String apiKey) {
    host = "api.sendgrid.com";
    version = "v3";
    requestHeaders = new HashMap<>();
    // The key goes out as a bearer token only on calls made through api; makeCall alone does not
    // add it.
    requestHeaders.put("Authorization", "Bearer " + apiKey);
    requestHeaders.put("Accept", "application/json");
  }

  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public void setVersion(String version) {
    this.version = version;
  }

  @Override
  public String getLibraryVersion() {
    return "1.0";
  }

  @Override
  public String getHost() {
    return host;
  }

  @Override
  public void setHost(String host) {
    this.host = host;
  }

  @Override
  public Map<String, String> getRequestHeaders() {
    // The live map, not a copy: changes made through it affect later api calls.
    return requestHeaders;
  }

  @Override
  public Map<String, String> removeRequestHeader(String key) {
    requestHeaders.remove(key);
    return requestHeaders;
  }

  @Override
  public Map<String, String> addRequestHeader(String key, String value) {
    requestHeaders.put(key, value);
    return requestHeaders;
  }

  /** Sends the request with this client's headers (key, Accept) added. */
  @Override
  public Response api(Request request) throws IOException {
    // Runs on each call, so headers added or removed between calls take effect on the next one.
    for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
      request.addHeader(header.getKey(), header.getValue());
    }
    return makeCall(request);
  }

  /** Sends the request as it is to <host>/<version>/<endpoint>; an error status is returned, not thrown. */
  @Override
  public Response makeCall(Request request) throws IOException {
    StringBuilder url = new StringBuilder(host.contains("://") ? host : "https://" + host)
        .append('/').append(version).append('/').append(request.getEndpoint());
    // The first parameter follows '?' and every later one follows '&'; keys and values are
    // form-encoded as UTF-8, e.g. {q: "a b"} becomes ?q=a+b.
    char separator = '?';
    for (Map.Entry<String, String> param : request.getQueryParams().entrySet()) {
      url.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8"))
          .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
      separator = '&';
    }

    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
    try {
      connection.setRequestMethod(request.getMethod().toString());
      for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
        connection.setRequestProperty(header.getKey(), header.getValue());
      }
      String body = request.getBody();
      // A null or empty body sends nothing and leaves output off; otherwise JSON is the content
      // type unless the request set "Content-Type" under that exact name.
      if (body != null && !body.isEmpty()) {
        if (!request.getHeaders().containsKey("Content-Type")) {
          connection.setRequestProperty("Content-Type", "application/json");
        }
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
          out.write(body.getBytes(StandardCharsets.UTF_8));
        }
      }

      // Sends the request if it is not yet sent and waits for the status; it throws IOException
      // when no connection can be made.
      int status = connection.getResponseCode();
      Map<String, String> headers = new HashMap<>();
      // The status line sits under a null key and is skipped; for a repeated header getHeaderField
      // keeps only the last value.
      for (String name : connection.getHeaderFields().keySet()) {
        if (name != null) headers.put(name, connection.getHeaderField(name));
      }
      // From 400 up the body comes from the error stream, which is null when the server sent none;
      // the body is then empty rather than an exception.
      InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
      ByteArrayOutputStream read = new ByteArrayOutputStream();
      if (in != null) {
        try (InputStream stream = in) {
          byte[] buffer = new byte[4096];
          for (int n; (n = stream.read(buffer)) != -1; ) read.write(buffer, 0, n);
        }
      }
      // The body is decoded as UTF-8 whatever charset the response names.
      return new Response(status, new String(read.toByteArray(), StandardCharsets.UTF_8), headers);
    } finally {
      // Runs on success and on any exception, releasing the connection.
      connection.disconnect();
    }
  }
}
