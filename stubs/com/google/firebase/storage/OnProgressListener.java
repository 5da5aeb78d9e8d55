/* Stand-in for Firebase Cloud Storage's progress listener (not served by any registry here). */
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
  void onProgress(ProgressT snapshot);
}
