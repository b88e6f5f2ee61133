// Stand-in for Forge 47: net.minecraftforge.fml.config.ModConfig.
package net.minecraftforge.fml.config;

import java.nio.file.Files;
import java.nio.file.Path;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraftforge.common.ForgeConfigSpec;

/** A mod's config of one type, bound to its spec and its file "<modid>-<type>.toml". */
public class ModConfig {
    /** COMMON is loaded at start from config/. */
    public enum Type {
        /**
         * Forge also has CLIENT and SERVER.
         */
        COMMON;

        public String extension() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String fileName;
    private CommentedFileConfig file;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this(type, spec, modId, modId + "-" + type.extension() + ".toml");
    }

    public ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
        this.type = type;
        this.spec = spec;
        this.fileName = fileName;
    }

    public Type getType() {
        return type;
    }

    /**
     * Reads the TOML file under configDir (created when absent), puts defaults where values are
     * missing or invalid, writes the file back if anything was put, and binds the spec to it.
     */
    public Path load(Path configDir) {
        Path path = configDir.resolve(fileName);
        try {
            Files.createDirectories(path.getParent());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        boolean existed = Files.exists(path);
        file = CommentedFileConfig.builder(path, TomlFormat.instance()).preserveInsertionOrder().sync().build();
        file.load();
        int fixed = spec.correct(file);
        if (!existed || fixed > 0) file.save();
        spec.setConfig(file);
        return path;
    }

    /**
     * Reads the file again after it was edited (as Forge's config file watcher does), putting
     * defaults where the edit left values missing or invalid.
     */
    public void reload() {
        if (file == null) throw new IllegalStateException("Config " + fileName + " was never loaded");
        // Unlike Forge, no ModConfigEvent is posted on load or reload.
        file.load();
        if (spec.correct(file) > 0) file.save();
    }
}
