/*
 * Yields the fragment's action property as a bound property reference.
 */
package solribex.dk.porcus.risk

fun actionPlanFragmentActionProperty(fragment: ActionPlanFragment) = fragment::action
