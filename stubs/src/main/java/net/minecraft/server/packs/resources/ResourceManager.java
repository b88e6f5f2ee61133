// Stand-in for Minecraft 1.20.1: net.minecraft.server.packs.resources.ResourceManager.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

/** The client's resources: assets/<namespace>/<path> as found on the class path (the mod jar is the pack). */
public interface ResourceManager extends ResourceProvider {
    /** Reads assets from the class path of the given loader. */
    static ResourceManager ofClassPath(ClassLoader loader) {
        return location -> {
            URL url = loader.getResource("assets/" + location.m_135827_() + "/" + location.m_135815_());
            return url == null ? Optional.empty() : Optional.of(new Resource(url));
        };
    }
}
