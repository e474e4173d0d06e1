/*
 * Empty interface with no members or constants of its own.
 */
package com.talreren.business.router.constants;

public interface RouterCode {
}
