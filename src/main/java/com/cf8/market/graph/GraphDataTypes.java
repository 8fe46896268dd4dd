/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.cf8.market.graph;

public final class GraphDataTypes {
}
