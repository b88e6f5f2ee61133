// Stand-in for Forge 47: net.minecraftforge.fml.loading.FMLEnvironment.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/** The physical side this process runs; the stand-in host runs the client with its server. */
public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
