/* Stand-in for Firebase Cloud Storage's upload task (not served by any registry here): wraps the finished upload's Task. */
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

/** Listeners run on the main thread; a progress listener gets the bytes transferred so far once, when added. */
public class UploadTask {
  private final Task<TaskSnapshot> task;

  UploadTask(Task<TaskSnapshot> task) {
    this.task = task;
  }

  public UploadTask addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
    task.addOnCompleteListener(listener);
    return this;
  }

  public UploadTask addOnFailureListener(OnFailureListener listener) {
    task.addOnFailureListener(listener);
    return this;
  }

  public UploadTask addOnProgressListener(OnProgressListener<TaskSnapshot> listener) {
    // Fires once and only if the upload has already succeeded; Firebase keeps reporting progress
    // while the upload runs.
    if (task.isSuccessful()) {
      new Handler(Looper.getMainLooper()).post(() -> listener.onProgress(task.getResult()));
    }
    return this;
  }

  public static class TaskSnapshot {
    private final StorageReference storage;
    private final long bytesTransferred;
    private final long totalByteCount;

    TaskSnapshot(StorageReference storage, long bytesTransferred, long totalByteCount) {
      this.storage = storage;
      this.bytesTransferred = bytesTransferred;
      this.totalByteCount = totalByteCount;
    }

    public StorageReference getStorage() {
      return storage;
    }

    public long getBytesTransferred() {
      return bytesTransferred;
    }

    public long getTotalByteCount() {
      return totalByteCount;
    }
  }
}
