// Stand-in for Forge 47: net.minecraftforge.common.data.ExistingFileHelper.
package net.minecraftforge.common.data;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Answers whether a resource a generated file points at exists: among the game's own resources,
 * on the classpath (the mod's) or generated in this run. When disabled every resource counts as existing.
 */
public class ExistingFileHelper {
    private final boolean enabled;
    private final Set<String> generated = new HashSet<>();
    private final ResourceManager resources = ResourceManager.ofClassPath(ExistingFileHelper.class.getClassLoader());

    public ExistingFileHelper(boolean enabled) {
        this.enabled = enabled;
    }

    /** assets/<ns>/<prefix>/<path><suffix>, e.g. prefix "textures", suffix ".png". */
    public boolean exists(ResourceLocation loc, String prefix, String suffix) {
        // Checks assets only; Forge's helper also checks data files by pack type.
        if (!enabled) return true;
        String file = "assets/" + loc.m_135827_() + "/" + prefix + "/" + loc.m_135815_() + suffix;
        return generated.contains(file) || resources.exists(new ResourceLocation(loc.m_135827_(), prefix + "/" + loc.m_135815_() + suffix));
    }

    /** Records a resource generated in this run, so later checks find it. */
    public void trackGenerated(ResourceLocation loc, String prefix, String suffix) {
        generated.add("assets/" + loc.m_135827_() + "/" + prefix + "/" + loc.m_135815_() + suffix);
    }
}
