/*
 * Stand-in for the bdturing library's host config (not the real library): the verification hosts by
 * region key.
 */
package com.bytedance.bdturing.net.models;

import org.json.JSONObject;

public class a_2 {

    public final JSONObject vcsHosts;
    public final JSONObject captchaHosts;
    public final JSONObject verificationHosts;

    public a_2(JSONObject vcsHosts, JSONObject captchaHosts, JSONObject verificationHosts) {
        this.vcsHosts = vcsHosts;
        this.captchaHosts = captchaHosts;
        this.verificationHosts = verificationHosts;
    }
}
