/*
 * An empty class that declares no binding variable ids or other members.
 */
package com.talreren.near.assignment;

public class BR {
}
