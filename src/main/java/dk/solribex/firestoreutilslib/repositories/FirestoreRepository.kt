package dk.solribex.firestoreutilslib.repositories

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import dk.solribex.firestoreutilslib.apis.FirestoreApi
import dk.solribex.firestoreutilslib.models.FirestoreObject
import dk.solribex.firestoreutilslib.utils.toObjectWithId
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

abstract class FirestoreRepository<T : FirestoreObject>(
    internal val api: FirestoreApi<T>
) {
    internal var didFetchAll: Boolean = false
    /**
     * 10 * 60 * 1000 = 600000 ms. Entries older than this are refetched.
     */
    open val CACHE_TIMEOUT_MILLIS =  10 * 60 * 1000L // 10 minutes
    open val PAGINATION_LIMIT = 10L

    private var itemsCache = mutableListOf<FirestoreObject>()
    internal var queryCache = hashMapOf<Query, MutableList<FirestoreObject>>()

    internal fun hasValidCache(q: Query) : Boolean {
        if (queryCache.containsKey(q)) {
            // An empty cached list counts as valid, so a query that returned nothing is not
            // fetched again until forceRefresh.
            if (queryCache[q]!!.isNotEmpty()) {
                val now = Date().time
                // Only the first entry's timestamp is checked. This relies on updateCached(q,
                // items) stamping the whole list with the same time.
                val last = queryCache[q]!!.first().lastSync!!
                val diff = now - last.time
                if (diff >= CACHE_TIMEOUT_MILLIS) return false
            }
            return true
        }
        return false
    }

    internal fun getCachedDocument(documentPath: String) : FirestoreObject? {
        // Searches every cached query by the path's last segment, the id. When the id appears more
        // than once, the copy with the newest lastSync wins. Returns null when no entry matches.
        val documentId = documentPath.substringAfterLast("/")
        return queryCache.values.flatten()
            .filter { it.id == documentId }
            .sortedByDescending { it.lastSync }
            .firstOrNull()
    }

    internal fun updateCached(item: FirestoreObject) {
        item.lastSync = Date()

        // Single documents are stored under the unfiltered query. If that query has never been
        // cached, the add below does nothing, so the item is not kept.
        val query = api.query()
        // Matching uses the item's equals. A matching entry is replaced in place, so no duplicate
        // is added.
        if (queryCache.containsKey(query) && queryCache[query]!!.contains(item)) {
            queryCache[query]!![queryCache[query]!!.indexOf(item)] = item
        } else {
            queryCache[query]?.add(item)
        }
    }

    internal fun updateCached(q: Query, items: List<FirestoreObject>) {
        // Each list is replaced as a whole rather than merged, so stale entries for this query are
        // dropped.
        items.forEach { it.lastSync = Date() }
        queryCache[q] = items.toMutableList()
    }

    /**
     * Fetch the data, optionally use a firestore query built by [apply]
     * for filtering.
     *
     * @param forceRefresh [Boolean] if set to true, the local cache will be ignored and a
     * new remote call will be made.
     */
    suspend fun all(forceRefresh: Boolean = false, apply: ((CollectionReference) -> Query)? = null): List<T> = coroutineScope {
        val q = api.query(apply)
        // A cache hit returns without setting didFetchAll. Only a remote fetch sets it.
        if (!forceRefresh && hasValidCache(q)) {
            // Unchecked cast. The list holds whatever updateCached stored for this query.
            return@coroutineScope queryCache[q] as List<T>
        } else {
            val res = withContext(Dispatchers.Default) { api.all(apply) }
            updateCached(q, res)
            didFetchAll = true
            return@coroutineScope res
        }
    }

    /**
     * Observe the data from the remote source, optionally use a firestore query built by [apply]
     * for filtering.
     *
     * @param apply builds the [Query]
     */
    suspend fun observe(apply: ((CollectionReference) -> Query)? = null): ReceiveChannel<List<T>> {
        return api.observe(apply)
    }

    /**
     * Fetch the next page from the remote source, optionally use a firestore query built by [apply]
     * for filtering.
     *
     * @param startAfter [DocumentSnapshot]
     * @param apply builds the [Query]
     */
    suspend fun after(startAfter: DocumentSnapshot, apply: ((Query) -> Query)? = null): List<T> = coroutineScope {
        // The remote page call runs on Dispatchers.Default. Pages are never cached, and each holds
        // at most PAGINATION_LIMIT items.
        return@coroutineScope withContext(Dispatchers.Default) {
            return@withContext api.after(startAfter, PAGINATION_LIMIT, apply)
        }
    }

    /**
     * Fetch the previous page from the remote source, optionally use a firestore query built by [apply]
     * for filtering.
     *
     * @param endBefore [DocumentSnapshot]
     * @param apply builds the [Query]
     */
    suspend fun before(endBefore: DocumentSnapshot, apply: ((Query) -> Query)? = null): List<T> = coroutineScope {
        return@coroutineScope withContext(Dispatchers.Default) {
            return@withContext api.before(endBefore, PAGINATION_LIMIT, apply)
        }
    }

    /**
     * Fetch a single document.
     * @param documentPath [String] document id or a long path
     * @param forceRefresh [Boolean] if set to true, the local cache will be ignored and a
     * new remote call will be made.
     */
    suspend fun document(documentPath: String, forceRefresh: Boolean = false): T = coroutineScope {
        val cached = getCachedDocument(documentPath)
        // The cached object is reused only while it is younger than CACHE_TIMEOUT_MILLIS.
        if (!forceRefresh && cached != null && cached.stillValid(CACHE_TIMEOUT_MILLIS)) {
            return@coroutineScope cached as T
        } else {
            val res = withContext(Dispatchers.Default) {
                api.document(documentPath)
            }
            updateCached(res)
            return@coroutineScope res
        }
    }

    /**
     * Fetch a single document.
     * @param documentPath [String] document id or a long path
     * @param forceRefresh [Boolean] if set to true, the local cache will be ignored and a
     * new remote call will be made.
     */
    suspend fun <J: FirestoreObject> document(documentPath: String, clazz: Class<J>, forceRefresh: Boolean = false): J = coroutineScope {
        val cached = getCachedDocument(documentPath)
        if (!forceRefresh && cached != null && cached.stillValid(CACHE_TIMEOUT_MILLIS)) {
            // Rebuilds the requested type from the stored snapshot. This needs the cached entry to
            // carry a non-null snapshot.
            return@coroutineScope cached.snapshot!!.toObjectWithId(clazz)
        } else {
            val res = withContext(Dispatchers.Default) { api.document(documentPath, clazz) }
            // The fresh result is stamped and cached so later calls can reuse it, unless it is of
            // another class than T, which the cache must hold alone.
            if (api.typeClass.isInstance(res)) updateCached(res) else res.lastSync = Date()
            return@coroutineScope res
        }
    }

    /**
     * Add a new document to the database.
     * @param pojo [T] the firestore entity object to add
     */
    suspend fun addDocument(pojo: T) {
        api.addDocument(pojo)
    }

    /**
     * Set a document in firestore.
     * @param documentPath [String]
     * @param pojo [T] the firestore entity object to set
     */
    suspend fun setDocument(documentPath: String, pojo: T) {
        api.setDocument(documentPath, pojo)
    }

    /**
     * Update fields in an existing document in firestore.
     * @param documentPath [String]
     * @param data [Map<String, Any>]
     */
    suspend fun updateDocument(documentPath: String, data: Map<String, Any>) {
        api.updateDocument(documentPath, data)
    }

}
