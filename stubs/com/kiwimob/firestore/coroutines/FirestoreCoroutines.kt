/* Stand-in for kiwimob's firestore-coroutines (not served by any registry here): suspending reads and writes and result channels over the Firestore stand-in. */
package com.kiwimob.firestore.coroutines

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.tasks.await

/** The query's documents, each through parser. */
suspend fun <T> Query.await(parser: (DocumentSnapshot) -> T): List<T> = get().await().documents.map(parser)

/** The document through parser (also when it does not exist). */
suspend fun <T> DocumentReference.await(parser: (DocumentSnapshot) -> T): T = parser(get().await())

/**
 * Every result of the query as the full parsed list, the current one first. The lists are sent
 * from the main thread; cancelling the channel removes the listener.
 */
fun <T> Query.observe(parser: (DocumentSnapshot) -> T): ReceiveChannel<List<T>> {
    val channel = Channel<List<T>>(Channel.UNLIMITED)
    val registration = addSnapshotListener { snapshot, error ->
        if (error != null) channel.close(error)
        else if (snapshot != null) channel.trySend(snapshot.documents.map(parser))
    }
    channel.invokeOnClose { registration.remove() }
    return channel
}

suspend fun DocumentReference.setAwait(value: Any) {
    set(value).await()
}

suspend fun DocumentReference.updateAwait(data: Map<String, Any>) {
    update(data).await()
}
