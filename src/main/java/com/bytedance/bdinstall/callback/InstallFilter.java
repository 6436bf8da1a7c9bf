/*
 * Boolean check of a JSON object, given install options and a service context.
 */
package com.bytedance.bdinstall.callback;

import com.bytedance.bdinstall.InstallOptions;
import com.bytedance.bdinstall.service.ServiceContext;

import org.json.JSONObject;

public interface InstallFilter {
  boolean accept(JSONObject originJson, InstallOptions installOptions,
      ServiceContext serviceContext);
}
