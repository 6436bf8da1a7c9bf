/*
 * Stand-in for the bdturing verification library's host dependency (not the real library): the host's
 * hooks are handed to the config builder; this stand-in calls none of them.
 */
package com.bytedance.bdturing;

public interface d {
}
