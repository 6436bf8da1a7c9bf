/*
 * Adapts a JsonSink into a bus listener for JsonEvent, forwarding each event's JSON. The wrapped
 * sink is also the key used by unregisterTarget.
 */
package com.bytedance.bdinstall.callback;

import com.bytedance.bdinstall.JsonSink;
import com.bytedance.bdinstall.callback.event.JsonEvent;

public class JsonSinkAdapter extends ListenerHolder<JsonEvent, JsonSink>
    implements EventListener<JsonEvent> {

  public JsonSinkAdapter(JsonSink listener) {
    super(listener);
  }

  @Override
  public void onEvent(JsonEvent event) {
    JsonSink listener = getListener();
    if (listener != null) {
      listener.onJson(event.getJson());
    }
  }
}
