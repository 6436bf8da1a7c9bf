/*
 * Type-keyed publish/subscribe hub. Listeners are grouped by the type argument of their first
 * implemented generic interface, and post delivers to the group keyed by the event's runtime
 * class. Delivery runs on the looper that ThreadHelper returns for the bus tag; posts from any
 * other thread are re-queued there. Each group keeps its latest event so sticky registrations can
 * replay it. Listeners that are also ListenerHolder adapters are indexed in bindings, so
 * unregisterTarget can remove them by their wrapped object.
 */
package com.bytedance.bdinstall.callback;

import android.os.Looper;

import com.bytedance.bdinstall.ThreadHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class EventBus {

  private final Object lock = new Object();
  /**
   * Shared placeholder value, because both concurrent maps are used as sets.
   */
  private final Object present = new Object();
  private final ConcurrentHashMap<Type, ListenerSet> listenersByType =
      new ConcurrentHashMap<Type, ListenerSet>();
  public final ConcurrentHashMap<ListenerHolder, Object> bindings =
      new ConcurrentHashMap<ListenerHolder, Object>();

  /**
   * Chooses the ThreadHelper looper and queue used for posting and sticky replay. Set it before
   * registering or posting.
   */
  private String tag = null;

  public void setTag(String tag) {
    this.tag = tag;
  }

  /**
   * 不会对Listener进行解绑，要注意对象内存泄露
   */
  public <EVENT> void register(EventListener<EVENT> listener) {
    registerListener(false, listener);
  }

  /**
   * Listeners for one event type plus the last event posted to that type.
   */
  private static class ListenerSet {
    ConcurrentHashMap<EventListener, Object> listeners =
        new ConcurrentHashMap<EventListener, Object>();
    Object stickyEvent;

    void remove(EventListener listener) {
      listeners.remove(listener);
    }

    public boolean isEmpty() {
      return listeners.isEmpty();
    }

    Set<EventListener> getListeners() {
      return listeners.keySet();
    }

    public void add(EventListener listener, Object obj) {
      listeners.put(listener, obj);
    }
  }

  public <EVENT> void registerListener(final boolean sticky, final EventListener<EVENT> listener) {
    if (listener == null) {
      return;
    }

    // For JsonSinkAdapter, which implements EventListener<JsonEvent>, this yields JsonEvent. It
    // must equal the exact class later passed to post. If the first interface is not
    // parameterized, the cast throws ClassCastException.
    final Type type = ((ParameterizedType)listener.getClass().getGenericInterfaces()[0])
        .getActualTypeArguments()[0];
    synchronized (lock) {
      ListenerSet listeners = listenersByType.get(type);
      if (listeners == null) {
        listeners = new ListenerSet();
        listenersByType.put(type, listeners);
      }
      listeners.add(listener, present);
      // 记录持有者，供 unregisterTarget 按目标对象查找
      if (listener instanceof ListenerHolder) {
        bindings.put((ListenerHolder) listener, present);
      }
      // Replay is queued on the bus thread instead of running here under the lock.
      if (sticky && listeners.stickyEvent != null) {
        dispatchSticky(listener, listeners, listeners.stickyEvent);
      }
    }
  }

  private <EVENT> void dispatchSticky(final EventListener<EVENT> listener, final ListenerSet set,
      final Object event) {
    ThreadHelper.post(tag, new Runnable() {
      @Override
      public void run() {
        for (EventListener eachListener : set.getListeners()) {
          // Replays only if the listener is still in the set when the task runs, so an unregister
          // in between cancels the replay.
          if (listener == eachListener) {
            listener.onEvent((EVENT)event);
            return;
          }
        }
      }
    });
  }

  public <EVENT> void unregister(EventListener<EVENT> listener) {
    if (listener == null) {
      return;
    }
    final Type type = ((ParameterizedType)listener.getClass().getGenericInterfaces()[0])
      .getActualTypeArguments()[0];
    synchronized (lock) {
      ListenerSet listeners = listenersByType.get(type);
      if (listeners != null) {
        listeners.remove(listener);
      }
    }
  }

  public void unregisterTarget(Object target) {
    if (target == null) {
      return;
    }

    synchronized (lock) {
      ListenerHolder found = null;
      for (final ListenerHolder holder : bindings.keySet()) {
        // Identity comparison in a linear scan; only the first holder wrapping the target is
        // removed.
        if (holder.getListener() == target) {
          found = holder;
          break;
        }
      }

      if (found != null) {
        if (found instanceof EventListener) {
          // unregister takes the same lock again; Java monitors are reentrant, so this does not
          // block.
          unregister((EventListener) found);
        }
        bindings.remove(found);
      }
    }
  }

  public <Event> void post(final Event event) {
    // Off the bus looper, the same event is re-posted onto it and this call returns without
    // delivering.
    if (Looper.myLooper() != ThreadHelper.getLooper(tag)) {
      ThreadHelper.post(tag, new Runnable() {
        @Override
        public void run() {
          post(event);
        }
      });

      return;
    }
    ListenerSet listeners;
    synchronized (lock) {
      // Exact runtime-class lookup: a listener registered for a supertype or interface of the
      // event is not notified.
      listeners = listenersByType.get(event.getClass());
      if (listeners == null) {
        // Creating an empty set lets the event be kept as sticky even before any listener exists.
        ListenerSet newSet = new ListenerSet();
        listenersByType.put(event.getClass(), newSet);
        listeners = newSet;
      }
    }
    // Overwrites any earlier sticky event for this type. Later sticky registrations see only the
    // newest one.
    listeners.stickyEvent = event;
    // Iteration over the concurrent key set is weakly consistent, so a listener added during
    // dispatch may or may not receive this event.
    for (final EventListener listener : listeners.getListeners()) {
      if (listener != null) {
        listener.onEvent(event);
      }
    }
  }
}
