/*
 * Declares what a client must offer: taking an API key, getting and setting the version and host,
 * editing request headers, and sending a Request for a Response, where either send method may
 * throw IOException.
 */
package com.sendgrid;

import java.io.IOException;
import java.util.Map;

public interface SendGridAPI {
  void initializeSendGrid(final String apiKey);
  String getVersion();
  void setVersion(final String version);
  String getLibraryVersion();
  String getHost();
  void setHost(final String host);
  Map<String, String> getRequestHeaders();
  Map<String, String> removeRequestHeader(final String key);
  Map<String, String> addRequestHeader(final String key, final String value);
  Response api(final Request request) throws IOException;
  Response makeCall(final Request request) throws IOException;
}
