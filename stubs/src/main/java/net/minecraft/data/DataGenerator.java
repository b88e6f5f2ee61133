// Stand-in for Minecraft 1.20.1: net.minecraft.data.DataGenerator.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Runs the added providers, each writing its files under one output folder. */
public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.packOutput = new PackOutput(outputFolder);
    }

    public PackOutput m_252990_() {
        return packOutput;
    }

    /** Adds the provider to the run when toRun is true; returns it either way. */
    public <T extends DataProvider> T m_253147_(boolean toRun, T provider) {
        if (toRun) providers.add(provider);
        return provider;
    }

    /** Runs every provider; returns how many files each one wrote, by provider name. */
    public Map<String, Integer> run() {
        Map<String, Integer> written = new LinkedHashMap<>();
        for (DataProvider provider : providers) {
            int[] count = {0};
            // Writes every file here; Minecraft's cache skips files whose contents are unchanged.
            CachedOutput out = (path, data) -> {
                Files.createDirectories(path.getParent());
                Files.write(path, data);
                count[0]++;
            };
            provider.run(out).join();
            written.merge(provider.getName(), count[0], Integer::sum);
        }
        return written;
    }
}
