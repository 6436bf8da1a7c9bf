/*
 * Base for adapters holding one wrapped object, exposed package-privately so the bus can match it
 * by identity.
 */
package com.bytedance.bdinstall.callback;

public abstract class ListenerHolder<Event, Listener> {

  private final Listener listener;

  ListenerHolder(Listener listener) {
    this.listener = listener;
  }

  Listener getListener() {
    return listener;
  }
}
