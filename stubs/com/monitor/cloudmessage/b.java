/*
 * Stand-in for the cloud-command widget of the APM library (not the real library). The SDK ships
 * the no-op variant of it, so it takes no commands.
 */
package com.monitor.cloudmessage;

public class b {
}
