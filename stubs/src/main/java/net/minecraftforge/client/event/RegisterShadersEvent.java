// Stand-in for Forge 47: net.minecraftforge.client.event.RegisterShadersEvent.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraftforge.eventbus.api.Event;

/** Client loading event, on the mod bus: mods build their shaders from the given resources. */
public class RegisterShadersEvent extends Event {
    /** A built shader and what to call with it once it is loaded. */
    public record Registration(ShaderInstance shader, Consumer<ShaderInstance> onLoaded) {
    }

    private final ResourceProvider resourceProvider;
    private final List<Registration> shaders = new ArrayList<>();

    public RegisterShadersEvent(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    public void registerShader(ShaderInstance shaderInstance, Consumer<ShaderInstance> onLoaded) {
        shaders.add(new Registration(shaderInstance, onLoaded));
    }

    public List<Registration> shaders() {
        return List.copyOf(shaders);
    }
}
