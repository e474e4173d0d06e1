/*
 * Declares an empty public class with no fields or methods.
 */
package com.talreren.business;

public class BR
{
}
