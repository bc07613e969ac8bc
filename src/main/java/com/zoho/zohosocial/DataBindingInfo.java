/*
 * Empty public class whose only member is a no-argument constructor doing nothing.
 */
package com.zoho.zohosocial;

@SuppressWarnings("unused")
public class DataBindingInfo {
    public DataBindingInfo() {
    }
}
