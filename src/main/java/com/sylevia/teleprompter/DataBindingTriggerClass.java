package com.sylevia.teleprompter;

/**
 * represent a dummy class that you can import in your layout as a trigger for compilation or you
 * can
 * explicitly require its generation.
 */
@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
