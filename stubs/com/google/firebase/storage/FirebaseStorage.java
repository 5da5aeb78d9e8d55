/* Stand-in for Firebase Cloud Storage (not served by any registry here): objects are files under one folder on this machine. */
package com.google.firebase.storage;

import android.net.Uri;
import java.io.File;

/**
 * The folder is the system property "porcus.storage.dir", by default porcus-storage in the temp
 * folder. Download URLs are file:// URLs of the stored files.
 */
public class FirebaseStorage {
  private static final FirebaseStorage INSTANCE = new FirebaseStorage();

  public static FirebaseStorage getInstance() {
    return INSTANCE;
  }

  File root() {
    return new File(System.getProperty("porcus.storage.dir",
        new File(System.getProperty("java.io.tmpdir"), "porcus-storage").getPath())).getAbsoluteFile();
  }

  public StorageReference getReference() {
    return new StorageReference(this, "");
  }

  /** The reference behind a download URL that this storage issued. */
  public StorageReference getReferenceFromUrl(String url) {
    String prefix = Uri.fromFile(root()).toString() + "/";
    if (!url.startsWith(prefix)) {
      throw new IllegalArgumentException("Not a storage URL: " + url);
    }
    return new StorageReference(this, Uri.decode(url.substring(prefix.length())));
  }
}
