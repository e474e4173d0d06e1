/*
 * Declares no members; it is an empty class in this package.
 */
package com.talreren.near.recommend;

public class BR {
}
