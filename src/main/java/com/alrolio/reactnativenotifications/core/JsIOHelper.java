package com.alrolio.reactnativenotifications.core;

/**
 * The host's channel to JavaScript, handed to each notification; the notification code calls none
 * of its members.
 */
public class JsIOHelper {
}
