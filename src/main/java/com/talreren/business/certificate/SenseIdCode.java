package com.talreren.business.certificate;

/**
 * @Description 错误码
 */
public class SenseIdCode {
}
