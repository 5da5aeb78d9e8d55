package solribex.dk.porcus.risk

/**
 * Argument key under which the fragment reads the button visibility flag.
 */
const val SHOW_BUTTON = "showButton"
