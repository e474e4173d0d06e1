/*
 * Empty public class in this module's package, declaring no fields or methods.
 */
package com.talreren.module_research;

public class BR {
}
