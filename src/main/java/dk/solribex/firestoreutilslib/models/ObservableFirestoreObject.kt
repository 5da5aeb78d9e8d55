/*
 * LiveData that mirrors one Firestore document: while it has active observers, a snapshot listener
 * on the document behind obj's snapshot posts each update, mapped to clazz with its id and
 * snapshot set, and that listener is removed when it goes inactive.
 */
package dk.solribex.firestoreutilslib.models

import androidx.lifecycle.LiveData
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import dk.solribex.firestoreutilslib.utils.toObjectWithId

class ObservableFirestoreObject<T: FirestoreObject>(private val obj: FirestoreObject, private val clazz: Class<T>) : LiveData<T>() {
    private var listener: ListenerRegistration? = null

    override fun onActive() {
        super.onActive()
        // obj.snapshot must be set before the first observer arrives, or this throws; events with
        // a null snapshot are dropped.
        listener = obj.snapshot!!.reference.addSnapshotListener(object : EventListener<DocumentSnapshot> {
            override fun onEvent(snapshot: DocumentSnapshot?, e: FirebaseFirestoreException?) {
                if (snapshot != null) postValue(snapshot.toObjectWithId(clazz))
            }
        })
    }

    override fun onInactive() {
        super.onInactive()
        listener?.remove()
        listener = null
    }

}
