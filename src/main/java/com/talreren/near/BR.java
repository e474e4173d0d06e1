/*
 * Declares an empty public class with no fields or methods.
 */
package com.talreren.near;

public class BR {
}
