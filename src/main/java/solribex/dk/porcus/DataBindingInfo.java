/*
 * Declares a public class with no fields, methods or constructors of its own.
 */
package solribex.dk.porcus;

public class DataBindingInfo {
}
