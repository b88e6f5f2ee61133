// Stand-in for Minecraft 1.20.1: net.minecraft.client.Minecraft.
package net.minecraft.client;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;

import java.util.List;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.atlas.SpriteResourceLoader;
import net.minecraft.client.renderer.texture.atlas.SpriteSource;
import net.minecraft.client.renderer.texture.atlas.sources.PalettedPermutations;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;

/**
 * The client, headless: a window size, the main render target, resources from the class path,
 * the renderers, particle engine and sound manager, and the level and player once joined. The
 * launcher drives it: reloadResourcePacks after the client registration events, setLevel to join,
 * tick each client tick and render each frame.
 */
public class Minecraft {
    public static final boolean f_91002_ = System.getProperty("os.name", "").toLowerCase().contains("mac");
    private static Minecraft instance;

    @Nullable
    public ClientLevel f_91073_;
    @Nullable
    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final GameRenderer f_91063_;
    public final ParticleEngine particleEngine;
    public final BossHealthOverlay bossOverlay;
    private final Window window = new Window(854, 480, 2.0);
    private final RenderTarget mainRenderTarget;
    private final ResourceManager resourceManager = ResourceManager.ofClassPath(Minecraft.class.getClassLoader());
    private final TextureManager textureManager = new TextureManager();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;
    private final TextureAtlas blockAtlas = new TextureAtlas();
    private final ItemRenderer itemRenderer;
    private ModelBakery modelBakery;
    private final EntityRenderDispatcher entityRenderDispatcher;
    private final SoundManager soundManager;
    private SpriteResourceLoader armorTrimSprites;
    private boolean pause;
    private float frameTime;

    private Minecraft() {
        instance = this;
        this.mainRenderTarget = new RenderTarget(this.window.getWidth(), this.window.getHeight(), true);
        this.mainRenderTarget.m_83947_(true);
        // Only these three layers are registered here, where Minecraft's model set holds every
        // vanilla layer.
        this.entityModels.register(PlayerRenderer.PLAYER_LAYER,
                LayerDefinition.m_171565_(HumanoidModel.createMesh(new CubeDeformation(0.0F), 0.0F), 64, 64));
        this.entityModels.register(PlayerRenderer.INNER_ARMOR_LAYER,
                LayerDefinition.m_171565_(HumanoidModel.createMesh(new CubeDeformation(0.5F), 0.0F), 64, 32));
        this.entityModels.register(PlayerRenderer.OUTER_ARMOR_LAYER,
                LayerDefinition.m_171565_(HumanoidModel.createMesh(new CubeDeformation(1.0F), 0.0F), 64, 32));
        this.blockEntityRenderDispatcher = new BlockEntityRenderDispatcher(this.entityModels);
        this.itemRenderer = new ItemRenderer(new ItemModelShaper(this.resourceManager, this.blockAtlas),
                new BlockEntityWithoutLevelRenderer(this.blockEntityRenderDispatcher, this.entityModels));
        this.entityRenderDispatcher = new EntityRenderDispatcher(this.itemRenderer, this.entityModels);
        this.particleEngine = new ParticleEngine(this.textureManager);
        this.soundManager = new SoundManager(this.resourceManager);
        this.f_91063_ = new GameRenderer(this);
        this.bossOverlay = new BossHealthOverlay(this);
    }

    public static Minecraft m_91087_() {
        // Minecraft builds its one client during startup, and this method only returns it; here
        // the first call builds it.
        if (instance == null) {
            new Minecraft();
        }
        return instance;
    }

    /**
     * Loads what the resources define once the client registration events have run: block and item
     * models, renderers from the registered providers and layers, particle sprites, and the atlas sources.
     */
    public void reloadResourcePacks() {
        // This runs at once and returns nothing, where Minecraft reloads in the background and
        // returns a future.
        this.modelBakery = new ModelBakery(this.resourceManager);
        this.entityRenderDispatcher.reload();
        this.blockEntityRenderDispatcher.reload();
        this.particleEngine.reload(this.resourceManager);
        this.armorTrimSprites = new SpriteResourceLoader(List.<SpriteSource>of(armorTrimSource()));
    }

    /** The armour-trim atlas source: every trim pattern recoloured with every trim material palette. */
    private static PalettedPermutations armorTrimSource() {
        // This is fixed to three patterns and ten palettes, with no darker variants. Minecraft
        // reads the source from its armour-trim atlas file, which lists every pattern and darker
        // material palettes.
        List<ResourceLocation> patterns = List.of(new ResourceLocation("trims/models/armor/coast"),
                new ResourceLocation("trims/models/armor/sentry"), new ResourceLocation("trims/models/armor/dune"));
        ImmutableMap.Builder<String, ResourceLocation> palettes = ImmutableMap.builder();
        for (String material : List.of("quartz", "iron", "gold", "diamond", "netherite", "redstone", "copper",
                "emerald", "lapis", "amethyst")) {
            palettes.put(material, new ResourceLocation("trims/color_palettes/" + material));
        }
        return new PalettedPermutations(patterns, new ResourceLocation("trims/color_palettes/trim_palette"), palettes.build());
    }

    /** The block and item models loaded on the last reload, and what they miss. */
    public ModelBakery modelBakery() {
        return this.modelBakery;
    }

    public SpriteResourceLoader armorTrimSprites() {
        return this.armorTrimSprites;
    }

    /** Joins a level as the given player. */
    public void setLevel(ClientLevel level, LocalPlayer player) {
        this.f_91073_ = level;
        this.f_91074_ = player;
        this.particleEngine.setLevel(level);
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    /** Leaves the level: it is unloaded, the player logs out, sounds and particles stop. */
    public void clearLevel() {
        if (this.f_91073_ != null) {
            MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(this.f_91073_));
            MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        }
        this.soundManager.stopAll();
        this.particleEngine.setLevel(null);
        this.f_91073_ = null;
        this.f_91074_ = null;
    }

    /** One client tick: the level's entities, particles and sounds, between the two tick events. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (!this.pause && this.f_91073_ != null) {
            this.f_91073_.tick();
            this.particleEngine.tick();
        }
        this.soundManager.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Draws one frame partialTick of the way to the next tick. */
    public void render(float partialTick) {
        this.frameTime = partialTick;
        this.f_91063_.render(partialTick);
    }

    /** isPaused: the host opens no pause screen, so this stays false. */
    public boolean m_91104_() {
        return this.pause;
    }

    public float m_91296_() {
        return this.frameTime;
    }

    public Window m_91268_() {
        return this.window;
    }

    public RenderTarget m_91385_() {
        return this.mainRenderTarget;
    }

    public ResourceManager m_91098_() {
        return this.resourceManager;
    }

    public TextureManager m_91097_() {
        return this.textureManager;
    }

    public RenderBuffers m_91269_() {
        return this.renderBuffers;
    }

    public EntityModelSet m_167973_() {
        return this.entityModels;
    }

    public BlockEntityRenderDispatcher m_167982_() {
        return this.blockEntityRenderDispatcher;
    }

    public EntityRenderDispatcher m_91290_() {
        return this.entityRenderDispatcher;
    }

    /** The sprites of the block atlas, which items are drawn from (the only atlas the stand-in's models use). */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        return this.blockAtlas::getSprite;
    }

    public ItemRenderer getItemRenderer() {
        return this.itemRenderer;
    }

    public SoundManager m_91106_() {
        return this.soundManager;
    }
}
