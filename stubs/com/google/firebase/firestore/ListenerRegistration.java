/* Stand-in for Firebase Cloud Firestore (not served by any registry here): an in-memory document database. */
package com.google.firebase.firestore;

public interface ListenerRegistration {
    /** Stops the listener; events already queued for it are dropped. */
    void remove();
}
