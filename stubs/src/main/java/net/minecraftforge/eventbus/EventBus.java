// Stand-in for Forge 47: net.minecraftforge.eventbus.EventBus (the bus behind IEventBus).
package net.minecraftforge.eventbus;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Handle;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InvokeDynamicInsnNode;
import org.objectweb.asm.tree.LineNumberNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

/**
 * A bus of listeners, each bound to an event class. Posting an event calls, in priority order,
 * every listener whose class the event is an instance of; once cancelled, only listeners that
 * asked to receive cancelled events still run.
 */
public class EventBus implements IEventBus {
    private record Listener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call, String name) {
    }

    private final String name;
    private final List<Listener> listeners = new ArrayList<>();

    public EventBus(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "EventBus[" + name + ", " + listeners.size() + " listeners]";
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> owner = isClass ? (Class<?>) target : target.getClass();
        int found = 0;
        for (Method m : owner.getDeclaredMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null) continue;
            if (Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take exactly one Event");
            }
            m.setAccessible(true);
            MethodHandle handle;
            try {
                handle = MethodHandles.lookup().unreflect(m);
                if (!isClass) handle = handle.bindTo(target);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            MethodHandle h = handle;
            add(new Listener(m.getParameterTypes()[0], sub.priority(), sub.receiveCanceled(), event -> {
                try {
                    h.invoke(event);
                } catch (RuntimeException | Error e) {
                    throw e;
                } catch (Throwable t) {
                    throw new RuntimeException(t);
                }
            }, owner.getSimpleName() + "." + m.getName()));
            found++;
        }
        if (found == 0) {
            throw new IllegalArgumentException(owner.getName() + " has no " + (isClass ? "static" : "instance") + " @SubscribeEvent methods");
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> listener) {
        StackWalker.StackFrame caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
                .walk(s -> s.filter(f -> f.getDeclaringClass() != EventBus.class).findFirst().orElseThrow());
        Class<?> type = eventTypeOf(caller);
        add(new Listener(type, EventPriority.NORMAL, false, e -> accept(listener, e), type.getSimpleName() + " listener of " + caller.getClassName()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> listener) {
        add(new Listener(eventType, priority, receiveCanceled, e -> listener.accept((T) e), listener.getClass().getSimpleName()));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Event> void accept(Consumer<T> listener, Event event) {
        listener.accept((T) event);
    }

    private void add(Listener l) {
        listeners.add(l);
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) {
            if (!l.type().isInstance(event)) continue;
            if (event.isCanceled() && !l.receiveCanceled()) continue;
            // A listener's exception leaves post at once and skips the listeners after it, with no
            // other handling; Forge's bus first passes the exception to the bus's exception
            // handler and then rethrows it.
            l.call().accept(event);
        }
        return event.isCanceled();
    }

    /**
     * The event type of a lambda or method reference handed to addListener: the caller's bytecode
     * is read, and the invokedynamic that made the listener (the last one before the addListener
     * call on the caller's line) gives the listener's instantiated signature, whose one parameter
     * is the event class.
     */
    private static Class<?> eventTypeOf(StackWalker.StackFrame caller) {
        Class<?> owner = caller.getDeclaringClass();
        ClassNode node = new ClassNode();
        try (InputStream in = owner.getClassLoader().getResourceAsStream(owner.getName().replace('.', '/') + ".class")) {
            if (in == null) throw new IllegalStateException("No bytecode for " + owner.getName());
            new ClassReader(in).accept(node, 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (MethodNode m : node.methods) {
            if (!m.name.equals(caller.getMethodName()) || !m.desc.equals(caller.getDescriptor())) continue;
            InvokeDynamicInsnNode last = null;
            int line = -1;
            for (AbstractInsnNode insn = m.instructions.getFirst(); insn != null; insn = insn.getNext()) {
                if (insn instanceof LineNumberNode ln) line = ln.line;
                if (insn instanceof InvokeDynamicInsnNode indy && indy.bsmArgs.length == 3 && indy.bsmArgs[1] instanceof Handle) {
                    last = indy;
                }
                if (insn instanceof MethodInsnNode call && call.name.equals("addListener")
                        && line == caller.getLineNumber() && last != null) {
                    String cls = ((Type) last.bsmArgs[2]).getArgumentTypes()[0].getClassName();
                    try {
                        return Class.forName(cls, false, owner.getClassLoader());
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalArgumentException("Cannot tell the event type of the listener added at " + caller);
    }
}
