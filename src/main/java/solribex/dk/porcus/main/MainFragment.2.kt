package solribex.dk.porcus.main

/**
 * Key used to pass whether new info should be animated.
 */
const val ANIMATE_NEW_INFO = "animateNewInfo"
