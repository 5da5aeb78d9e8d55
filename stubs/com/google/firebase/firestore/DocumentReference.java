/* Stand-in for Firebase Cloud Firestore (not served by any registry here): an in-memory document database. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.model.ResourcePath;
import java.util.LinkedHashMap;
import java.util.Map;

/** Writes and reads are done when the call returns; the Tasks given back are already complete. */
public class DocumentReference {
    private final FirebaseFirestore db;
    private final String path;

    DocumentReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    public static DocumentReference forPath(ResourcePath path, FirebaseFirestore firestore) {
        return new DocumentReference(firestore, path.canonicalString());
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(db, path + "/" + collectionPath);
    }

    /** Replaces the document with the fields of a Map or an object (see Mapper). */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        // Written before the call returns, unlike Firestore, whose Task completes once the server
        // confirms the write.
        db.write(path, (Map<String, Object>) Mapper.encode(data));
        return Tasks.forResult(null);
    }

    /** Replaces the given fields of an existing document; fails when there is none. */
    @SuppressWarnings("unchecked")
    public Task<Void> update(Map<String, Object> data) {
        Map<String, Object> fields = (Map<String, Object>) Mapper.encode(data);
        synchronized (db) {
            Map<String, Object> old = db.read(path);
            if (old == null) return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path));
            Map<String, Object> merged = new LinkedHashMap<>(old);
            merged.putAll(fields);
            db.write(path, merged);
        }
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return db.watch(this::snapshot, listener);
    }

    private DocumentSnapshot snapshot() {
        return new DocumentSnapshot(this, db.read(path));
    }
}
