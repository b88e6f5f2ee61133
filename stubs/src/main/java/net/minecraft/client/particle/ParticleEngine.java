// Stand-in for Minecraft 1.20.1: net.minecraft.client.particle.ParticleEngine.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

/**
 * Makes particles through the registered providers, ticks them, and draws them batched by
 * render type. Sprite sets get their frames from particles/<id>.json on resource reload.
 */
public class ParticleEngine {
    private static final Logger LOGGER = LogUtils.getLogger();

    /** Makes a provider once the sprites it will draw with are known. */
    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    private final TextureManager textureManager;
    private final TextureAtlas atlas = new TextureAtlas();
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final Map<ParticleType<?>, MutableSpriteSet> spriteSets = new HashMap<>();
    /**
     * These lists grow without bound. Minecraft caps each render type at 16384 particles and drops
     * the oldest ones.
     */
    private final Map<ParticleRenderType, List<Particle>> particles = new LinkedHashMap<>();
    private final List<Particle> toAdd = new ArrayList<>();
    private ClientLevel level;

    public ParticleEngine(TextureManager textureManager) {
        this.textureManager = textureManager;
    }

    public void setLevel(@Nullable ClientLevel level) {
        this.level = level;
        this.particles.clear();
        this.toAdd.clear();
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        MutableSpriteSet sprites = new MutableSpriteSet();
        this.spriteSets.put(type, sprites);
        this.providers.put(type, registration.create(sprites));
    }

    /** Fills each sprite set with the textures its particle definition lists. */
    public void reload(ResourceManager resources) {
        this.spriteSets.forEach((type, sprites) -> {
            ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
            ResourceLocation definition = new ResourceLocation(id.m_135827_(), "particles/" + id.m_135815_() + ".json");
            List<TextureAtlasSprite> frames = new ArrayList<>();
            try (Reader reader = resources.getResourceOrThrow(definition).openAsReader()) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                for (JsonElement texture : json.getAsJsonArray("textures")) {
                    ResourceLocation name = new ResourceLocation(texture.getAsString());
                    frames.add(this.atlas.getSprite(new ResourceLocation(name.m_135827_(), "particle/" + name.m_135815_())));
                }
            } catch (IOException | RuntimeException e) {
                LOGGER.warn("Missing or broken particle definition {}: {}", definition, e.toString());
            }
            if (frames.isEmpty()) {
                frames.add(this.atlas.getSprite(new ResourceLocation("missingno")));
            }
            sprites.frames = frames;
        });
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, double x, double y, double z,
                                                              double xSpeed, double ySpeed, double zSpeed) {
        ParticleProvider<T> provider = (ParticleProvider<T>) this.providers.get(options.getType());
        if (provider == null || this.level == null) {
            return null;
        }
        Particle particle = provider.m_6966_(options, this.level, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) {
            this.toAdd.add(particle);
        }
        return particle;
    }

    /** Ticks every particle, drops the dead, then takes in those spawned since the last tick. */
    public void tick() {
        for (List<Particle> batch : this.particles.values()) {
            for (Particle particle : batch) {
                particle.m_5989_();
            }
            batch.removeIf(particle -> !particle.isAlive());
        }
        for (Particle particle : this.toAdd) {
            this.particles.computeIfAbsent(particle.m_7556_(), type -> new ArrayList<>()).add(particle);
        }
        this.toAdd.clear();
    }

    /** Draws each render type's particles in one batch through the shared tesselator. */
    public void render(Camera camera, float partialTick) {
        Tesselator tesselator = Tesselator.getInstance();
        // Types are drawn in the order they first received a particle. Minecraft draws the render
        // types in a fixed order.
        for (Map.Entry<ParticleRenderType, List<Particle>> batch : this.particles.entrySet()) {
            if (batch.getValue().isEmpty()) {
                continue;
            }
            batch.getKey().m_6505_(tesselator.getBuilder(), this.textureManager);
            for (Particle particle : batch.getValue()) {
                particle.m_5744_(tesselator.getBuilder(), camera, partialTick);
            }
            batch.getKey().m_6294_(tesselator);
        }
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }

    /** The live particles, in draw order. */
    public List<Particle> particles() {
        List<Particle> all = new ArrayList<>();
        this.particles.values().forEach(all::addAll);
        return all;
    }

    /** A sprite set whose frames are filled in on reload. */
    private static final class MutableSpriteSet implements SpriteSet {
        private List<TextureAtlasSprite> frames = List.of();

        @Override
        public TextureAtlasSprite get(int age, int lifetime) {
            // The result is clamped, so a zero lifetime or an age past the lifetime still picks a
            // frame. For example, with 4 frames, lifetime 0 and age 2, this gives min(3, 2*3/1) =
            // 3. Minecraft divides age times (frame count minus one) by the lifetime without
            // clamping, so those cases throw there.
            return this.frames.get(Math.min(this.frames.size() - 1, age * (this.frames.size() - 1) / Math.max(1, lifetime)));
        }

        @Override
        public TextureAtlasSprite get(RandomSource random) {
            return this.frames.get(random.m_188503_(this.frames.size()));
        }
    }
}
