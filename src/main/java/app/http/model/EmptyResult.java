/*
 * Declares an empty result type with no fields or methods.
 */
package app.http.model;

public class EmptyResult {
}
