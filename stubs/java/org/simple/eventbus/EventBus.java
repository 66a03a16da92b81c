/*
 * Stand-in for the org.simple:androideventbus library, which no registry here serves: post hands
 * an event to every registered object's @Subscriber method with the same tag whose one parameter
 * takes the event, on the main thread.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private static final EventBus sDefault = new EventBus();

    private final List<Object> mSubscribers = new ArrayList<>();

    public static EventBus getDefault() {
        return sDefault;
    }

    public synchronized void register(Object subscriber) {
        if (!mSubscribers.contains(subscriber)) {
            mSubscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    private synchronized boolean isRegistered(Object subscriber) {
        return mSubscribers.contains(subscriber);
    }

    /**
     * Only the tagged form is given here, while the library also has post(Object), which posts
     * with the default tag.
     */
    public void post(final Object event, String tag) {
        List<Object> subscribers;
        synchronized (this) {
            subscribers = new ArrayList<>(mSubscribers);
        }
        for (final Object subscriber : subscribers) {
            // Walks the subscriber's own classes, stopping at the platform's.
            for (Class<?> c = subscriber.getClass(); c != null && !isPlatform(c); c = c.getSuperclass()) {
                for (final Method method : c.getDeclaredMethods()) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    Class<?>[] params = method.getParameterTypes();
                    if (annotation == null || !annotation.tag().equals(tag)
                            || params.length != 1 || !params[0].isInstance(event)) {
                        continue;
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (isRegistered(subscriber)) {
                                invoke(method, subscriber, event);
                            }
                        }
                    });
                }
            }
        }
    }

    private static boolean isPlatform(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private static void invoke(Method method, Object subscriber, Object event) {
        try {
            method.setAccessible(true);
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
