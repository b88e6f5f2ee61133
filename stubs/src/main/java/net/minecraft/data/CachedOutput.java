// Stand-in for Minecraft 1.20.1: net.minecraft.data.CachedOutput.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;

/** Where data providers write their files. */
public interface CachedOutput {
    void writeIfNeeded(Path path, byte[] data) throws IOException;
}
