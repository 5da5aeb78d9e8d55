/* Stand-in for RxFirebase's RxFirestore (durdinapps, not served by any registry here): RxJava2 wrappers over the Firestore stand-in. */
package durdinapps.rxfirebase2;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import java.util.function.Function;

/**
 * Task results and snapshots are handed on on the main thread, as Firebase's own listeners are.
 */
public final class RxFirestore {
    private RxFirestore() {}

    /** Every snapshot of the document; the listener is removed on dispose. */
    public static Flowable<DocumentSnapshot> observeDocumentRef(DocumentReference ref) {
        return observe(ref::addSnapshotListener);
    }

    /** Every result of the query; the listener is removed on dispose. */
    public static Flowable<QuerySnapshot> observeQueryRef(Query query) {
        return observe(query::addSnapshotListener);
    }

    private static <T> Flowable<T> observe(Function<EventListener<T>, ListenerRegistration> addListener) {
        return Flowable.create(emitter -> {
            ListenerRegistration registration = addListener.apply((value, error) -> {
                if (error != null) emitter.onError(error);
                else emitter.onNext(value);
            });
            emitter.setCancellable(registration::remove);
        }, BackpressureStrategy.BUFFER);
    }

    public static Completable setDocument(DocumentReference ref, Object value) {
        return Completable.create(emitter -> ref.set(value).addOnCompleteListener(task -> {
            if (task.isSuccessful()) emitter.onComplete();
            else emitter.onError(task.getException());
        }));
    }

    /** Writes value as a new document with a generated id and gives its reference. */
    public static Single<DocumentReference> addDocument(CollectionReference ref, Object value) {
        return Single.create(emitter -> {
            DocumentReference doc = ref.document();
            doc.set(value).addOnCompleteListener(task -> {
                if (task.isSuccessful()) emitter.onSuccess(doc);
                else emitter.onError(task.getException());
            });
        });
    }

    /** The document, or empty when it does not exist. */
    public static Maybe<DocumentSnapshot> getDocument(DocumentReference ref) {
        return Maybe.create(emitter -> ref.get().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) emitter.onError(task.getException());
            else if (task.getResult().exists()) emitter.onSuccess(task.getResult());
            else emitter.onComplete();
        }));
    }
}
