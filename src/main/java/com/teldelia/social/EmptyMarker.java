/*
 * Declares a public class with no fields, methods or behavior.
 */
package com.teldelia.social;

public class EmptyMarker {
}
