/*
 * Three categories for a phone number: cell, fixed line, or invalid.
 */
package cn.drarenia.buy.netutils;

public enum NumberUtil$PhoneType {
        CELLPHONE,
        FIXEDPHONE,
        INVALIDPHONE
    }
