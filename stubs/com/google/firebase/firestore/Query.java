/* Stand-in for Firebase Cloud Firestore (not served by any registry here): an in-memory document database. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * A collection path and the clauses added to it, in order. Two queries built the same way are
 * equal and hash alike. Filters, orderBy and cursors apply in that order whatever the building
 * order, then limit; without orderBy documents come in id order.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    final String path;
    private final List<List<Object>> clauses;

    Query(FirebaseFirestore db, String path, List<List<Object>> clauses) {
        this.db = db;
        this.path = path;
        this.clauses = clauses;
    }

    private Query with(Object... clause) {
        List<List<Object>> c = new ArrayList<>(clauses);
        c.add(Arrays.asList(clause));
        return new Query(db, path, c);
    }

    /** Documents without the field are left out. */
    public Query orderBy(String field, Direction direction) {
        return with("order", field, direction);
    }

    /** Document id order, the order of queries without orderBy. */
    public Query orderBy(FieldPath field) {
        return with("order-id");
    }

    public Query whereEqualTo(String field, Object value) {
        return with("where", field, Mapper.encode(value));
    }

    public Query limit(long limit) {
        // Zero or negative limits are not checked here; Firestore refuses them with
        // IllegalArgumentException.
        return with("limit", limit);
    }

    /** The last documents of the ordering; as in Firestore, the query needs an orderBy. */
    public Query limitToLast(long limit) {
        return with("last", limit);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        // A snapshot of a document that does not exist is not refused here; Firestore throws for
        // it.
        return with("after", snapshot);
    }

    public Query endBefore(DocumentSnapshot snapshot) {
        return with("before", snapshot);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(run());
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return db.watch(this::run, listener);
    }

    private QuerySnapshot run() {
        List<List<Object>> orders = new ArrayList<>();
        long limit = Long.MAX_VALUE;
        long last = -1;
        boolean ordered = false;
        for (List<Object> c : clauses) {
            if (c.get(0).equals("order")) orders.add(c);
            if (c.get(0).equals("limit")) limit = (Long) c.get(1);
            if (c.get(0).equals("last")) last = (Long) c.get(1);
            ordered |= c.get(0).toString().startsWith("order");
        }
        if (last >= 0 && !ordered) {
            throw new IllegalStateException("limitToLast() queries require specifying at least one orderBy() clause");
        }
        // Ties, and queries without orderBy, go by path, in the direction of the last orderBy.
        Comparator<DocumentSnapshot> order = (a, b) -> {
            boolean desc = false;
            for (List<Object> o : orders) {
                desc = o.get(2) == Direction.DESCENDING;
                int r = compare(a.data.get(o.get(1)), b.data.get(o.get(1)));
                if (r != 0) return desc ? -r : r;
            }
            int r = a.ref.getPath().compareTo(b.ref.getPath());
            return desc ? -r : r;
        };
        List<DocumentSnapshot> docs = new ArrayList<>();
        next:
        for (DocumentSnapshot d : db.documents(path)) {
            for (List<Object> c : clauses) {
                Object kind = c.get(0);
                if (kind.equals("where") && !(d.data.containsKey(c.get(1)) && same(d.data.get(c.get(1)), c.get(2)))) continue next;
                if (kind.equals("order") && !d.data.containsKey(c.get(1))) continue next;
                if (kind.equals("after") && order.compare(d, (DocumentSnapshot) c.get(1)) <= 0) continue next;
                if (kind.equals("before") && order.compare(d, (DocumentSnapshot) c.get(1)) >= 0) continue next;
            }
            docs.add(d);
        }
        docs.sort(order);
        if (last >= 0) docs = docs.subList((int) Math.max(0, docs.size() - last), docs.size());
        return new QuerySnapshot(new ArrayList<>(docs.subList(0, (int) Math.min(limit, docs.size()))));
    }

    private static boolean same(Object a, Object b) {
        return a instanceof Number && b instanceof Number ? compare(a, b) == 0 : Objects.equals(a, b);
    }

    /** null, then booleans, numbers, timestamps, strings; other values are not ordered. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        int r = Integer.compare(rank(a), rank(b));
        // Lists, maps and other rank-5 values all compare as equal here, whereas Firestore orders
        // arrays and maps by their contents.
        if (r != 0 || a == null || rank(a) == 5) return r;
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return ((Comparable) a).compareTo(b);
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof com.google.firebase.Timestamp) return 3;
        return v instanceof String ? 4 : 5;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Query && path.equals(((Query) o).path) && clauses.equals(((Query) o).clauses);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, clauses);
    }
}
