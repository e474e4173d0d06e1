/*
 * Empty class with no fields or methods, so nothing in it is read or set.
 */
package com.talreren.near.certification;

public class BR {
}
