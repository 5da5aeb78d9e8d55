/*
 * Contract for any object that exposes a mutable string id.
 */
package dk.solribex.firestoreutilslib.models

interface HasId { var id: String }
