// Stand-in for the host's event bus, for running the mod here.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    private record Handler(Object target, Method method, Consumer<Event> consumer) { }

    private final List<Handler> handlers = new ArrayList<>();

    @Override
    public void register(Object target) {
        Class<?> type = target instanceof Class<?> c ? c : target.getClass();
        boolean statics = target instanceof Class<?>;
        for (Method m : type.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
            m.setAccessible(true);
            handlers.add(new Handler(statics ? null : target, m, null));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        handlers.add(new Handler(null, null, (Consumer<Event>) consumer));
    }

    @Override
    public boolean post(Event event) {
        // Every handler runs in registration order, even after a cancel; the host skips cancelled
        // events for handlers not marked to receive them.
        for (Handler h : new ArrayList<>(handlers)) {
            if (h.method != null) {
                if (!h.method.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    h.method.invoke(h.target, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            } else {
                try {
                    h.consumer.accept(event);
                } catch (ClassCastException e) {
                    // A listener added by method reference takes only its own event type: a cast
                    // failing in this frame (or a trace-less one, once the JIT omits traces) means
                    // the event is of another type.
                    StackTraceElement[] trace = e.getStackTrace();
                    if (trace.length > 0 && !trace[0].getClassName().equals(EventBus.class.getName())) throw e;
                }
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
