/* Stand-in for Firebase Authentication's phone provider (not served by any registry here): issues verification ids, sends no SMS. */
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.firebase.FirebaseException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
  private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
  /** Verification id to the phone number it was issued for. */
  private static final Map<String, String> ISSUED = new ConcurrentHashMap<>();

  public static PhoneAuthProvider getInstance() {
    return INSTANCE;
  }

  public static PhoneAuthCredential getCredential(String verificationId, String code) {
    return new PhoneAuthCredential(verificationId, code);
  }

  static String numberFor(String verificationId) {
    return verificationId == null ? null : ISSUED.get(verificationId);
  }

  /** Issues a new verification id for the number and hands it to onCodeSent on the main thread. */
  public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
      OnVerificationStateChangedCallbacks callbacks) {
    // Timeout, unit and activity are ignored, and only onCodeSent is ever called, unlike Firebase,
    // which can also complete or fail verification.
    String verificationId = UUID.randomUUID().toString();
    ISSUED.put(verificationId, phoneNumber);
    new Handler(Looper.getMainLooper())
        .post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
  }

  public abstract static class OnVerificationStateChangedCallbacks {
    public void onCodeSent(String verificationId, ForceResendingToken token) {
    }

    public abstract void onVerificationCompleted(PhoneAuthCredential credential);

    public abstract void onVerificationFailed(FirebaseException exception);
  }

  public static class ForceResendingToken {
    ForceResendingToken() {
    }
  }
}
