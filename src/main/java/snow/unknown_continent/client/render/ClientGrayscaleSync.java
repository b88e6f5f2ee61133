/*
 * Applies a grayscale flag received for an entity id to the matching entity in the client's
 * current level, and does nothing when no level is loaded or no entity has that id.
 */
package snow.unknown_continent.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

import snow.unknown_continent.common.grayscale.GrayscaleTag;

public final class ClientGrayscaleSync {

    private ClientGrayscaleSync() {
    }

    public static void apply(int entityId, boolean grayscale) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) {
            return;
        }
        Entity entity = mc.f_91073_.m_6815_(entityId);
        if (entity != null) {
            GrayscaleTag.setGrayscale(entity, grayscale);
        }
    }
}
