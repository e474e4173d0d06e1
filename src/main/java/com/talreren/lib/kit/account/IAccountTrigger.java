package com.talreren.lib.kit.account;

/**
 * Marks a screen where the user enters the account (phone number) that {@link AccountInfoManager}
 * records.
 */
public interface IAccountTrigger {
}
