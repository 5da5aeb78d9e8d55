/* Stand-in for Firebase Cloud Firestore (not served by any registry here): an in-memory document database. */
package com.google.firebase.firestore;

/** Only the document id path is used. */
public final class FieldPath {
    private static final FieldPath DOCUMENT_ID = new FieldPath();

    private FieldPath() {}

    public static FieldPath documentId() {
        return DOCUMENT_ID;
    }
}
