/*
 * Declares an empty public class that has no fields or methods.
 */
package com.zoho.zohosocial;

public class DataBindingTriggerClass {
}
