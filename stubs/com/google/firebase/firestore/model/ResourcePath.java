/* Stand-in for Firebase Cloud Firestore (not served by any registry here): an in-memory document database. */
package com.google.firebase.firestore.model;

/** A slash-separated path of a document or collection. */
public final class ResourcePath {
    private final String path;

    private ResourcePath(String path) {
        this.path = path;
    }

    public static ResourcePath fromString(String path) {
        return new ResourcePath(path);
    }

    public String canonicalString() {
        return path;
    }
}
