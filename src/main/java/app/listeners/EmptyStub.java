/*
 * Declares an empty public class with no fields, methods or behavior of its own.
 */
package app.listeners;

public class EmptyStub {
}
