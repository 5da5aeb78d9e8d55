/* Stand-in for Firebase Authentication (not served by any registry here): a local phone sign-in, no SMS is sent. */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One signed-in user per process. Auth-state listeners are called on the main thread right after
 * they are added and after every sign-in and sign-out.
 */
public class FirebaseAuth {
  public interface AuthStateListener {
    void onAuthStateChanged(FirebaseAuth auth);
  }

  private static final FirebaseAuth INSTANCE = new FirebaseAuth();
  private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
  private volatile FirebaseUser currentUser;

  public static FirebaseAuth getInstance() {
    return INSTANCE;
  }

  public FirebaseUser getCurrentUser() {
    return currentUser;
  }

  public String getUid() {
    FirebaseUser user = currentUser;
    return user == null ? null : user.getUid();
  }

  /** Six digits for a verification id that PhoneAuthProvider issued sign in; the uid follows from the number. */
  public Task<FirebaseUser> signInWithCredential(PhoneAuthCredential credential) {
    String number = PhoneAuthProvider.numberFor(credential.verificationId);
    String code = credential.getSmsCode();
    // Any six digits pass here. Firebase checks the code against the one it sent by SMS.
    if (number == null || code == null || !code.matches("[0-9]{6}")) {
      return Tasks.forException(new FirebaseException("The verification code or id is invalid."));
    }
    FirebaseUser user = new FirebaseUser(
        UUID.nameUUIDFromBytes(number.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
    setUser(user);
    return Tasks.forResult(user);
  }

  public void signOut() {
    setUser(null);
  }

  public void addAuthStateListener(AuthStateListener listener) {
    listeners.add(listener);
    post(listener);
  }

  public void removeAuthStateListener(AuthStateListener listener) {
    listeners.remove(listener);
  }

  private void setUser(FirebaseUser user) {
    currentUser = user;
    for (AuthStateListener listener : listeners) {
      post(listener);
    }
  }

  private void post(AuthStateListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listeners.contains(listener)) {
        listener.onAuthStateChanged(this);
      }
    });
  }
}
