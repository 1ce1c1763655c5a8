// Stand-in for AndroidEventBus's EventBus: delivers posted events by tag to @Subscriber methods on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventBus {
    private static EventBus sDefault;

    /** Registered object -> its subscriber methods; keyed by identity so equals() overrides do not matter. */
    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();

    public static synchronized EventBus getDefault() {
        if (sDefault == null) {
            sDefault = new EventBus();
        }
        return sDefault;
    }

    /** Registering an object that is already registered does nothing. */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (subscribers) {
            if (!subscribers.containsKey(subscriber)) {
                // Holds the object strongly until unregister; the library's bus keeps only weak
                // references to subscribers.
                subscribers.put(subscriber, findSubscriberMethods(subscriber.getClass()));
            }
        }
    }

    /** Same as register: no sticky events are kept. */
    public void registerSticky(Object subscriber) {
        register(subscriber);
    }

    public void unregister(Object subscriber) {
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
    }

    /**
     * Calls every registered @Subscriber method whose tag equals tag and whose parameter accepts
     * the event, on the main thread (directly when already on it).
     */
    public void post(final Object event, String tag) {
        final List<Object> targets = new ArrayList<>();
        final List<Method> methods = new ArrayList<>();
        synchronized (subscribers) {
            for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
                for (Method method : entry.getValue()) {
                    if (method.getAnnotation(Subscriber.class).tag().equals(tag)
                            && accepts(method.getParameterTypes()[0], event)) {
                        targets.add(entry.getKey());
                        methods.add(method);
                    }
                }
            }
        }
        if (targets.isEmpty()) {
            return;
        }
        Looper main = Looper.getMainLooper();
        if (Looper.myLooper() == main) {
            deliver(targets, methods, event, false);
        } else {
            new Handler(main).post(new Runnable() {
                @Override
                public void run() {
                    deliver(targets, methods, event, true);
                }
            });
        }
    }

    private void deliver(List<Object> targets, List<Method> methods, Object event, boolean checkRegistered) {
        for (int i = 0; i < targets.size(); i++) {
            Object target = targets.get(i);
            if (checkRegistered) {
                synchronized (subscribers) {
                    if (!subscribers.containsKey(target)) {
                        continue;
                    }
                }
            }
            try {
                methods.get(i).invoke(target, event);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
    }

    private static List<Method> findSubscriberMethods(Class<?> type) {
        List<Method> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("android.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                if (method.getAnnotation(Subscriber.class) == null || method.getParameterTypes().length != 1) {
                    continue;
                }
                // an overriding method in a subclass is found first; skip the overridden one
                String signature = method.getName() + Arrays.toString(method.getParameterTypes());
                if (seen.add(signature)) {
                    method.setAccessible(true);
                    result.add(method);
                }
            }
        }
        return result;
    }

    private static boolean accepts(Class<?> parameterType, Object event) {
        if (event == null) {
            return !parameterType.isPrimitive();
        }
        return box(parameterType).isInstance(event);
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }
}
