package dk.solribex.firestoreutilslib.apis

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.kiwimob.firestore.coroutines.await
import com.kiwimob.firestore.coroutines.observe
import com.kiwimob.firestore.coroutines.setAwait
import com.kiwimob.firestore.coroutines.updateAwait
import dk.solribex.firestoreutilslib.models.FirestoreObject
import dk.solribex.firestoreutilslib.utils.toObjectWithId
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Contains all the query functions in the app
 */
abstract class FirestoreApi<T : FirestoreObject>(private val collectionPath: String, internal val typeClass: Class<T>) {
    /**
     * Every instance shares the default Firestore instance; collectionPath only picks the
     * collection inside it.
     */
    private val db = FirebaseFirestore.getInstance()

    /**
     * A null apply returns the bare collection reference, which is itself a Query; nothing is
     * awaited or read here.
     */
    fun query(apply: ((CollectionReference) -> Query)? = null): Query {
        return if (apply != null) {
            apply(db.collection(collectionPath))
        } else {
            db.collection(collectionPath)
        }

    }

    /**
     * Observe changes in the collection
     * @param apply Use coloection referenceto create the query you want
     * @return Return the data that has been queried
     */
    suspend fun observe(apply: ((CollectionReference) -> Query)? = null): ReceiveChannel<List<T>> = if (apply != null) {
        val query = apply(db.collection(collectionPath))
        // The channel is opened by observe from the coroutines library and maps every document of
        // every snapshot through toObjectWithId, so each emission is the full current result list,
        // not a diff.
        query.observe { it.toObjectWithId(typeClass) }
    } else {
        val query = db.collection(collectionPath)
        query.observe { it.toObjectWithId(typeClass) }
    }

    /**
     * Get all the data from the collection
     * @param apply Use the collection reference to create the query you want
     * @return Return the data that has been queried
     */
    suspend fun all(apply: ((CollectionReference) -> Query)? = null): List<T> {
        // Both branches return from inside the lambda, so the elvis branch runs only when apply is
        // null.
        apply?.let {
            val query =  apply(db.collection(collectionPath))
            return query.await { it.toObjectWithId(typeClass) }
        } ?:run {
            return db.collection(collectionPath).await { it.toObjectWithId(typeClass) }
        }
    }

    /**
     * Get all the documents after a startAfter StartAfter document.
     *
     * @param startAfter What document to start/offset the query.
     * @param limit Limit the number of returned objects
     */
    private fun getAfterQuery(startAfter: DocumentSnapshot, limit: Long) = db.collection(collectionPath)
            .startAfter(startAfter)
            .limit(limit)

    /**
     * Use this query when going back in a paged list.
     *
     * @param endBefore What document to start from/before
     * @param limit Limit the number of returned objects
     */
    private fun getBeforeQuery(endBefore: DocumentSnapshot, limit: Long) = db.collection(collectionPath)
            .orderBy(FieldPath.documentId())
            .endBefore(endBefore)
            .limitToLast(limit)

    /**
     * The bare collection is what after and before pass to the caller's apply before adding the
     * cursor and limit.
     */
    private fun getQuery() = db.collection(collectionPath)

    /**
     * An id is taken inside this collection, a path with more segments ("users/abc") from the root.
     */
    private fun documentRef(documentPath: String) =
            if (documentPath.contains("/")) db.document(documentPath) else db.collection(collectionPath).document(documentPath)

    /**
     * Get all the documents after a start after document.
     *
     * @param startAfter What document to start/offset the query
     * @param limit Limit the number of returned objects
     * @param apply Add additional query options. Note: Do not add sortbys
     */
    suspend fun after(startAfter: DocumentSnapshot, limit: Long, apply: ((Query) -> Query)? = null) =
            apply?.let {
                // Cursor and limit are added after the caller's clauses, so the ordering the
                // cursor is matched against is whatever apply set up, or Firestore's default
                // document order when apply adds none.
                val query = apply(getQuery()).startAfter(startAfter).limit(limit)
                query.await { it.toObjectWithId(typeClass) }
            } ?: run {
                // With no apply, the query has no explicit orderBy, so the cursor is resolved
                // against the default document order.
                val query = getAfterQuery(startAfter, limit)
                query.await {
                    it.toObjectWithId(typeClass)
                }
            }

    /**
     * Get all the documents before an end before document.
     *
     * @param endBefore What document to start from/before. The rest of the documents before this will be returned
     * @param limit Limit the number of returned objects
     * @param apply Add additional query options. Note: do not add sort options
     */
    suspend fun before(endBefore: DocumentSnapshot, limit: Long, apply: ((Query) -> Query)? = null) =
            apply?.let {
                // limitToLast keeps the `limit` documents right before the cursor, the previous
                // page; it needs an explicit orderBy, here the default document order.
                val query = apply(getQuery()).orderBy(FieldPath.documentId()).endBefore(endBefore).limitToLast(limit)
                query.await {
                    it.toObjectWithId(typeClass)
                }
            } ?: run {
                // With no apply, the cursor is resolved against the document order.
                val query = getBeforeQuery(endBefore, limit)
                query.await {
                    it.toObjectWithId(typeClass)
                }

            }

    /**
     * Read a document's data
     *
     * @param documentPath the id or the full path to get data from
     */
    suspend fun document(documentPath: String): T = documentRef(documentPath).await {
        it.toObjectWithId(typeClass)
    }

    /**
     * Read a document's data with a custom class to parse to
     *
     * @param documentPath the id or the full path to get data from
     */
    suspend fun <J : FirestoreObject> document(documentPath: String, clazz: Class<J>): J = documentRef(documentPath).await {
        // clazz can differ from T, so one collection can be read as another FirestoreObject type.
        it.toObjectWithId(clazz)
    }

    /**
     * Read the current data of a certain document once
     *
     * @param documentPath the id to get data from
     */
    suspend fun listenDocument(documentPath: String) = db.collection(collectionPath).document(documentPath).await {
        // Despite the name this is a single read with the same body as document, not a listener.
        it.toObjectWithId(typeClass)
    }

    /**
     * Read the current data of a document once with a custom class to parse
     *
     * @param documentPath the id to get data from
     * @param clazz custom class to parse to
     */
    suspend fun <J : FirestoreObject> listenDocument(documentPath: String, clazz: Class<J>) = db.collection(collectionPath).document(documentPath).await {
        // Despite the name this is a single read with the same body as the two-argument document,
        // not a listener.
        it.toObjectWithId(clazz)
    }

    /**
     * Add a document to a collection.
     * Must have an object class and collection defined before use
     * @param pojo the document to persist
     */
    suspend fun addDocument(pojo: T) = db.collection(collectionPath).document().setAwait(pojo)

    /**
     * Add a document to a collection with a custom documentPath
     * Must have an object class and collection defined before use
     * @param documentPath the path to the document
     * @param pojo the document to persist
     */
    suspend fun setDocument(documentPath: String,pojo: T) = db.collection(collectionPath).document(documentPath).setAwait(pojo)

    /**
     * Update values in a document
     * @param documentPath the id of the document to update
     * @param data the data to update
     */
    suspend fun updateDocument(documentPath: String, data: Map<String, Any>) = db.collection(collectionPath).document(documentPath).updateAwait(data)
}
