// Stand-in for Minecraft 1.20.1: net.minecraft.client.sounds.SoundManager.
package net.minecraft.client.sounds;

import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

import org.slf4j.Logger;

/**
 * Plays sounds without a speaker: a sound whose event is defined in its namespace's sounds.json
 * starts (unless silent and not allowed to start silent), is recorded with its volume, and
 * tickable sounds are ticked and their volume followed until they stop.
 */
public class SoundManager {
    private static final Logger LOGGER = LogUtils.getLogger();

    /** One sound that was started. */
    public record Started(ResourceLocation location, float volume, float pitch, double x, double y, double z) {
    }

    private final ResourceManager resources;
    private final Map<String, Set<String>> eventsByNamespace = new HashMap<>();
    private final Map<SoundInstance, Float> playing = new LinkedHashMap<>();
    private final List<Started> started = new ArrayList<>();

    public SoundManager(ResourceManager resources) {
        this.resources = resources;
    }

    public void m_120367_(SoundInstance sound) {
        if (!isDefined(sound.getLocation())) {
            LOGGER.warn("Unable to play unknown soundEvent: {}", sound.getLocation());
            return;
        }
        // Only the sound's own volume is checked here; the game also applies the category and
        // master volumes.
        if (sound.getVolume() <= 0.0F && !sound.m_7784_()) {
            return;
        }
        this.playing.put(sound, sound.getVolume());
        this.started.add(new Started(sound.getLocation(), sound.getVolume(), sound.getPitch(), sound.getX(), sound.getY(), sound.getZ()));
    }

    public boolean m_120403_(SoundInstance sound) {
        return this.playing.containsKey(sound);
    }

    public void stopAll() {
        this.playing.clear();
    }

    /**
     * Ticks the tickable sounds: a stopped one ends, the others play on at their current volume.
     * With no audio to run out, a one-shot sound ends on the tick after it started.
     */
    public void tick() {
        for (SoundInstance sound : List.copyOf(this.playing.keySet())) {
            if (!(sound instanceof TickableSoundInstance) && !sound.isLooping()) {
                this.playing.remove(sound);
            } else if (sound instanceof TickableSoundInstance tickable) {
                tickable.m_7788_();
                if (tickable.m_7801_()) {
                    this.playing.remove(sound);
                } else {
                    this.playing.put(sound, sound.getVolume());
                }
            }
        }
    }

    /** The sounds playing now with the volume they play at. */
    public Map<SoundInstance, Float> playing() {
        return this.playing;
    }

    /** Every sound started so far, in order. */
    public List<Started> started() {
        return this.started;
    }

    private boolean isDefined(ResourceLocation location) {
        return this.eventsByNamespace.computeIfAbsent(location.m_135827_(), this::readEvents).contains(location.m_135815_());
    }

    private Set<String> readEvents(String namespace) {
        ResourceLocation file = new ResourceLocation(namespace, "sounds.json");
        // Only one sounds.json per namespace is read here; the game merges those of every pack.
        try (Reader reader = this.resources.getResourceOrThrow(file).openAsReader()) {
            return new HashSet<>(JsonParser.parseReader(reader).getAsJsonObject().keySet());
        } catch (IOException e) {
            return Set.of();
        }
    }
}
