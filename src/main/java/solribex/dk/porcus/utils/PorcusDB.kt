/*
 * Firestore database subclass exposing a users repository, with no prefetch work.
 */
package solribex.dk.porcus.utils

import dk.solribex.firestoreutilslib.FirestoreDB

class PorcusDB : FirestoreDB() {
    val usersRepository = UsersRepository()

    override suspend fun prefetch() {}
}
