/*
 * Car-model lookup row with only the inherited id, name and active flag.
 */
package com.telvetro.graph;

public class GraphCarModel extends BaseLookupGraph {
}
