@file:JvmName("ActionBottomSheetFragmentKt")

package solribex.dk.porcus.risk

/**
 * Shared key for the argument and the saved-state entry holding the action type.
 */
const val TYPE: String = "TYPE"
