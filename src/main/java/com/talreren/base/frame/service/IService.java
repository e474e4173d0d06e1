/*
 * Empty marker interface implemented by BaseService; it declares no methods.
 */
package com.talreren.base.frame.service;

public interface IService {
}
