/*
 * Binds the generic Firestore API to the "users" collection of User documents.
 */
package solribex.dk.porcus.utils

import dk.solribex.firestoreutilslib.apis.FirestoreApi

import solribex.dk.porcus.models.User

class UsersAPI : FirestoreApi<User>("users", User::class.java)
