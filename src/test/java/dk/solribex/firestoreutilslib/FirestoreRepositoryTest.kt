/*
 * Tests the shared Firestore repository under Robolectric through the app's users repository. It
 * covers paging by snapshot, the query and document cache with its timeout, live query and object
 * observation, and object equality. Each run tags its documents with System.nanoTime() in
 * terms_of_use_accepted_at and filters on that value, so data from earlier runs does not change
 * the counts. Suspending calls run in runBlocking, and idle() is called between a write and the
 * check of what listeners received.
 */
package dk.solribex.firestoreutilslib

import androidx.lifecycle.Observer
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.Query
import dk.solribex.firestoreutilslib.models.FirestoreObject
import dk.solribex.firestoreutilslib.models.ObservableFirestoreObject
import dk.solribex.firestoreutilslib.models.UnknownFirestoreObject
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import solribex.dk.porcus.idle
import solribex.dk.porcus.models.User
import solribex.dk.porcus.utils.PorcusDB

/** The repository through the app's UsersRepository; each test keeps to users marked with its own number. */
@RunWith(RobolectricTestRunner::class)
class FirestoreRepositoryTest {
    /**
     * Used both as the tag value and inside document ids, so ids differ between runs.
     */
    private val mark = System.nanoTime()
    /**
     * Passed as the apply argument to narrow each query to this run's documents.
     */
    private val marked: (CollectionReference) -> Query = { it.whereEqualTo("terms_of_use_accepted_at", mark) }
    private val repo = PorcusDB().usersRepository

    @Test
    fun repository() = runBlocking<Unit> {
        // Twelve ids padded to two digits, e.g. index 3 ends in "-03", so their string order
        // matches their index, which the comparison with all relies on.
        val ids = (0..11).map { "t4p$mark-%02d".format(it) }
        ids.forEach { repo.setDocument(it, User(termsAcceptedAt = mark)) }
        val all = repo.all(apply = marked)
        assertEquals(ids, all.map { it.id })
        // document returns the very object that all cached, not a fresh read.
        assertSame(all[1], repo.document(ids[1]))
        // Both paging reads are expected to give the ten ids 1 to 10.
        assertEquals(ids.subList(1, 11), repo.after(all[0].snapshot!!) { it.whereEqualTo("terms_of_use_accepted_at", mark) }.map { it.id })
        assertEquals(ids.subList(1, 11), repo.before(all[11].snapshot!!) { it.whereEqualTo("terms_of_use_accepted_at", mark) }.map { it.id })

        repo.addDocument(User(termsAcceptedAt = mark))
        // Without forcing, the cached twelve-item result is still returned after addDocument;
        // passing true fetches again and sees thirteen.
        assertEquals(12, repo.all(apply = marked).size)
        assertEquals(13, repo.all(true, marked).size)
        repo.updateTerms(ids[0])
        // termsAcceptedAt is compared with the current time in seconds, within 5 seconds; true
        // makes the read skip the cache.
        assertEquals(System.currentTimeMillis() / 1000.0, repo.document(ids[0], true).termsAcceptedAt.toDouble(), 5.0)

        val channel = repo.observe(marked)
        idle()
        // updateTerms moved ids[0] out of the filter, so 13 marked users leave 12.
        assertEquals(12, channel.tryReceive().getOrThrow().size)
        // Setting 7 takes ids[1] out of the filter as well, leaving ids 2 to 11; the in-ids filter
        // drops the document that addDocument created.
        repo.setDocument(ids[1], User(termsAcceptedAt = 7))
        idle()
        assertEquals(ids.subList(2, 12), channel.tryReceive().getOrThrow().map { it.id }.filter { it in ids })
        // Stops the query subscription behind the channel.
        channel.cancel()
    }

    @Test
    fun observableObject() = runBlocking<Unit> {
        val id = "t4o$mark"
        repo.setDocument(id, User(termsAcceptedAt = 1))
        val live = ObservableFirestoreObject(repo.document(id), User::class.java)
        val seen = mutableListOf<Long>()
        val observer = Observer<User> { seen += it.termsAcceptedAt }
        live.observeForever(observer)
        idle()
        repo.updateDocument(id, mapOf("terms_of_use_accepted_at" to 2L))
        idle()
        assertEquals(id, live.value!!.id)
        // Once detached, the object stops following the document, so the update to 3 leaves value
        // at 2.
        live.removeObserver(observer)
        repo.updateDocument(id, mapOf("terms_of_use_accepted_at" to 3L))
        idle()
        assertEquals(2L, live.value!!.termsAcceptedAt)
        // Reattaching delivers the held 2 at once and then the refreshed 3, giving 1, 2, 2, 3 in
        // all.
        live.observeForever(observer)
        idle()
        live.removeObserver(observer)
        assertEquals(listOf(1L, 2L, 2L, 3L), seen)
    }

    @Test
    fun cacheRules() = runBlocking<Unit> {
        // Cached results count as valid for this many milliseconds after lastSync.
        val timeout = repo.CACHE_TIMEOUT_MILLIS
        val a = "t4c$mark-a"
        assertTrue(repo.all(apply = marked).isEmpty())
        repo.setDocument(a, User(termsAcceptedAt = mark))
        assertTrue("an empty result stays cached", repo.all(apply = marked).isEmpty())
        val first = repo.all(true, marked).single()
        repo.setDocument("t4c$mark-b", User(termsAcceptedAt = mark))
        // One minute short of the timeout the cache still answers with one user; at the full
        // timeout it has expired, and the fetch finds both.
        first.lastSync = Date(Date().time - timeout + 60_000)
        assertEquals(1, repo.all(apply = marked).size)
        first.lastSync = Date(Date().time - timeout)
        assertEquals(2, repo.all(apply = marked).size)

        // document() takes the newest copy of all cached queries, and fetches again once none is valid
        val older = repo.all(true, marked)[0]
        // A second cached query, limited to one document, holds another copy of user a.
        val newer = repo.all(true) { it.whereEqualTo("terms_of_use_accepted_at", mark).limit(1) }[0]
        older.lastSync = Date(Date().time - 1000)
        // document picks the copy with the newest lastSync among cached queries: newer, while
        // older is one second old.
        assertSame(newer, repo.document(a))
        newer.lastSync = Date(Date().time - 2000)
        assertSame(older, repo.document(a))
        // A forced read returns a fresh object instead of either cached copy.
        assertNotSame(older, repo.document(a, true))
        older.lastSync = Date(Date().time - timeout)
        newer.lastSync = Date(Date().time - timeout)
        repo.updateDocument(a, mapOf("terms_of_use_accepted_at" to 5L))
        // With both copies expired, document reads again and sees 5.
        assertEquals(5L, repo.document(a).termsAcceptedAt)

        // a full path reads the same document and finds it cached by its id
        val cached = repo.all().single { it.id == a }
        // A path of users/<id> resolves to the same cached object.
        assertSame(cached, repo.document("users/$a"))
        assertEquals(5L, repo.document("users/$a", true).termsAcceptedAt)
        // a read as another class stays out of the users' cache
        assertEquals(a, repo.document(a, UnknownFirestoreObject::class.java, true).id)
        assertEquals(5L, repo.document(a).termsAcceptedAt)
    }

    @Test
    fun objectEqualityAndStillValid() {
        val x = UnknownFirestoreObject("x", 1)
        val sameId = UnknownFirestoreObject("x", 2).apply { lastSync = Date(0) }
        // Equality and hash use the id: the value and lastSync differ, yet the objects are equal.
        assertEquals(x, sameId)
        assertEquals(x.hashCode(), sameId.hashCode())
        assertNotEquals(x, UnknownFirestoreObject("y", 1))
        // An anonymous FirestoreObject with the same id is still unequal, so the class counts too.
        assertNotEquals(x, object : FirestoreObject() { override var id = "x" })
        // stillValid is false with no lastSync, true just after a sync, and false once lastSync is
        // a full window old.
        assertFalse("never synced", x.stillValid(1000))
        x.lastSync = Date()
        assertTrue(x.stillValid(1000))
        x.lastSync = Date(Date().time - 1000)
        assertFalse(x.stillValid(1000))
    }
}
