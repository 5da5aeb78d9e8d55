/* Stand-in for Firebase Cloud Firestore (not served by any registry here): an in-memory document database. */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

/**
 * One database per process. Documents are kept by full path ("users/abc/logs/xyz"); a stored
 * document is never changed in place, a write replaces it. Reads and writes happen at once on the
 * calling thread; snapshot listeners are called on the main thread.
 */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final TreeMap<String, Map<String, Object>> docs = new TreeMap<>();
    private final List<Watch<?>> watches = new ArrayList<>();

    private FirebaseFirestore() {}

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    /** A document by its full path, "users/abc". */
    public DocumentReference document(String path) {
        return new DocumentReference(this, path);
    }

    synchronized Map<String, Object> read(String path) {
        return docs.get(path);
    }

    /** The documents directly inside a collection, in path (= id) order. */
    synchronized List<DocumentSnapshot> documents(String collection) {
        String prefix = collection + "/";
        List<DocumentSnapshot> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : docs.tailMap(prefix).entrySet()) {
            if (!e.getKey().startsWith(prefix)) break;
            if (e.getKey().indexOf('/', prefix.length()) < 0) {
                out.add(new DocumentSnapshot(new DocumentReference(this, e.getKey()), e.getValue()));
            }
        }
        return out;
    }

    synchronized void write(String path, Map<String, Object> data) {
        docs.put(path, data);
        for (Watch<?> w : watches) w.refresh();
    }

    synchronized <T> ListenerRegistration watch(Supplier<T> source, EventListener<T> listener) {
        Watch<T> w = new Watch<>(source, listener);
        watches.add(w);
        w.refresh();
        return w;
    }

    /**
     * A listener with the last result it was given. Results are computed under the database lock,
     * in write order, and posted to the main thread; a result equal to the last one is not sent.
     */
    private final class Watch<T> implements ListenerRegistration {
        final Supplier<T> source;
        final EventListener<T> listener;
        T last;
        volatile boolean removed;

        Watch(Supplier<T> source, EventListener<T> listener) {
            this.source = source;
            this.listener = listener;
        }

        void refresh() {
            T now = source.get();
            if (now.equals(last)) return;
            last = now;
            new Handler(Looper.getMainLooper()).post(() -> {
                // The error argument is always null here, whereas Firestore can report a failed
                // listen through it.
                if (!removed) listener.onEvent(now, null);
            });
        }

        @Override
        public void remove() {
            removed = true;
            synchronized (FirebaseFirestore.this) {
                watches.remove(this);
            }
        }
    }
}
