/*
 * Base type whose subclasses must implement a suspending prefetch step.
 */
package dk.solribex.firestoreutilslib

abstract class FirestoreDB {
    abstract suspend fun prefetch()
}
