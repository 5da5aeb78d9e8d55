/* Stand-in for Firebase Cloud Storage's object metadata (not served by any registry here): the custom key/value pairs only. */
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

public class StorageMetadata {
  final Map<String, String> custom;

  private StorageMetadata(Map<String, String> custom) {
    this.custom = custom;
  }

  public String getCustomMetadata(String key) {
    return custom.get(key);
  }

  public static class Builder {
    private final Map<String, String> custom = new HashMap<>();

    public Builder setCustomMetadata(String key, String value) {
      custom.put(key, value);
      return this;
    }

    public StorageMetadata build() {
      return new StorageMetadata(new HashMap<>(custom));
    }
  }
}
