package com.aldevel.android;

/**
 * This class exists solely to trigger DataBinding compiler into
 * generating required binders.
 */
public class DataBindingTriggerClass {
}
