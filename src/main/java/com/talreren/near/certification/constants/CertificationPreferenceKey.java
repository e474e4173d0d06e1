/*
 * Empty holder interface for certification preference keys; it declares no members.
 */
package com.talreren.near.certification.constants;

public interface CertificationPreferenceKey {
}
