/* Stand-in for Firebase Cloud Firestore (not served by any registry here): an in-memory document database. */
package com.google.firebase.firestore;

import java.security.SecureRandom;
import java.util.Collections;

public class CollectionReference extends Query {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(FirebaseFirestore db, String path) {
        super(db, path, Collections.emptyList());
    }

    /** A reference to a new document with a random 20-character id; nothing is written yet. */
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return document(id.toString());
    }

    public DocumentReference document(String path) {
        // The path is not checked here, unlike Firestore, which throws when the result is not a
        // document path.
        return new DocumentReference(db, this.path + "/" + path);
    }
}
