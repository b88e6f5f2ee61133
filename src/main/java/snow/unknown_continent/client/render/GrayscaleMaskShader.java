/*
 * Builds the mask shader from the resource provider during shader registration, under the same id
 * that GrayscaleMaskRenderer and GrayscaleMaskTypes look it up by. The registration callback is
 * empty because lookups go through the game renderer by id. If the shader files cannot be read,
 * the IOException is logged and nothing is registered, so GrayscaleMaskRenderer.isReady stays
 * false and desaturation is skipped.
 */
package snow.unknown_continent.client.render;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import java.io.IOException;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import snow.unknown_continent.UnknownContinent;

@Mod.EventBusSubscriber(modid = "unknown_continent", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class GrayscaleMaskShader {

    private GrayscaleMaskShader() {
    }

    @SubscribeEvent
    public static void onRegisterShaders(RegisterShadersEvent event) {
        try {
            ShaderInstance shader = new ShaderInstance(
                    event.getResourceProvider(),
                    GrayscaleMaskRenderer.SHADER_ID,
                    DefaultVertexFormat.f_85812_);
            event.registerShader(shader, loaded -> {
            });
        } catch (IOException e) {
            UnknownContinent.LOGGER.error("[grayscale] mask shader failed to build; "
                    + "faded mobs will render in full colour", e);
        }
    }
}
