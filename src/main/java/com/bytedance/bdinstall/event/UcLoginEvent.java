/*
 * Holds four caller-set values: type, state, flag and duration. When tracked, it writes them into
 * a JSON object together with a fixed params_for_special entry. All four start at zero.
 */
package com.bytedance.bdinstall.event;

import com.bytedance.bdinstall.callback.event.TrackableEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class UcLoginEvent extends TrackableEvent {
  private int type;
  private int state;
  private int flag;
  private long duration;

  public UcLoginEvent() {
    type = 0;
    state = 0;
    flag = 0;
    duration = 0;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  public int getFlag() {
    return flag;
  }

  public void setFlag(int flag) {
    this.flag = flag;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public long getDuration() {
    return duration;
  }

  /**
   * Empty, so the values survive track and are sent again on the next call unless the caller
   * changes them.
   */
  @Override
  protected void reset() {
  }

  @Override
  public JSONObject buildParams() {
    JSONObject jsonObject = new JSONObject();
    // With org.json, put fails only for a null key or a non-finite double. Neither can happen with
    // these keys and int or long values, so the catch is not expected to run.
    try {
      jsonObject.put("params_for_special", "uc_login");
      jsonObject.put("type", getType());
      jsonObject.put("state", getState());
      jsonObject.put("flag", getFlag());
      jsonObject.put("duration", getDuration());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jsonObject;
  }
}
