/*
 * Stand-in for the bdturing library's host config (not the real library): the verification hosts by
 * region key, which this stand-in never contacts.
 */
package com.bytedance.bdturing.net.models;

import org.json.JSONObject;

public class a_2 {

    public a_2(JSONObject vcsHosts, JSONObject captchaHosts, JSONObject verificationHosts) {
    }
}
