/* Stand-in for Firebase Cloud Storage's reference (not served by any registry here): a path to a file under the storage folder, its custom metadata in a ".metadata" file beside it. */
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Properties;

public class StorageReference {
  private final FirebaseStorage storage;
  private final String path;

  StorageReference(FirebaseStorage storage, String path) {
    this.storage = storage;
    this.path = path;
  }

  public StorageReference child(String name) {
    return new StorageReference(storage, path.isEmpty() ? name : path + "/" + name);
  }

  private File file() {
    return new File(storage.root(), path);
  }

  private File metadataFile() {
    return new File(storage.root(), path + ".metadata");
  }

  /** Writes the bytes and the metadata at once; the returned task is already complete. */
  public UploadTask putBytes(byte[] bytes, StorageMetadata metadata) {
    try {
      Files.createDirectories(file().getParentFile().toPath());
      Files.write(file().toPath(), bytes);
      Properties properties = new Properties();
      properties.putAll(metadata.custom);
      try (Writer writer = new FileWriter(metadataFile())) {
        properties.store(writer, null);
      }
      return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(this, bytes.length, bytes.length)));
    } catch (IOException e) {
      // A write error comes back as the raw IOException, where Firebase reports a failed upload as
      // a StorageException.
      return new UploadTask(Tasks.forException(e));
    }
  }

  public Task<Uri> getDownloadUrl() {
    if (!file().isFile()) {
      return Tasks.forException(new FileNotFoundException("No object at " + path));
    }
    return Tasks.forResult(Uri.fromFile(file()));
  }

  public Task<StorageMetadata> getMetadata() {
    Properties properties = new Properties();
    // A missing metadata file fails the task with the reader's FileNotFoundException, where
    // Firebase fails with a StorageException for an absent object.
    try (Reader reader = new FileReader(metadataFile())) {
      properties.load(reader);
    } catch (IOException e) {
      return Tasks.forException(e);
    }
    StorageMetadata.Builder builder = new StorageMetadata.Builder();
    for (String key : properties.stringPropertyNames()) {
      builder.setCustomMetadata(key, properties.getProperty(key));
    }
    return Tasks.forResult(builder.build());
  }
}
