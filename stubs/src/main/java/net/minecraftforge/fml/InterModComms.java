// Stand-in for Forge 47: net.minecraftforge.fml.InterModComms.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Messages between mods: queued by sendTo during InterModEnqueueEvent, taken by the receiver. */
public class InterModComms {
    /** One message: who sent it, to whom, a method name the receiver understands, and its payload. */
    public record IMCMessage(String senderModId, String modId, String method, Supplier<?> messageSupplier) {
    }

    private static final List<IMCMessage> QUEUE = new ArrayList<>();

    public static boolean sendTo(String modId, String method, Supplier<?> thing) {
        FMLJavaModLoadingContext sender = FMLJavaModLoadingContext.get();
        // Always queues and returns true; Forge returns false, queuing nothing, for a mod not
        // loaded.
        QUEUE.add(new IMCMessage(sender == null ? "minecraft" : sender.modId(), modId, method, thing));
        return true;
    }

    /** Takes (removes) every queued message addressed to the mod. */
    public static Stream<IMCMessage> getMessages(String modId) {
        return getMessages(modId, method -> true);
    }

    public static Stream<IMCMessage> getMessages(String modId, Predicate<String> methodMatcher) {
        List<IMCMessage> taken = new ArrayList<>();
        for (Iterator<IMCMessage> it = QUEUE.iterator(); it.hasNext(); ) {
            IMCMessage m = it.next();
            if (m.modId().equals(modId) && methodMatcher.test(m.method())) {
                taken.add(m);
                it.remove();
            }
        }
        return taken.stream();
    }
}
