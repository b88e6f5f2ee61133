/*
 * Wires up client-only rendering for the mod's content on the mod event bus, and the Dist.CLIENT
 * filter keeps it from being subscribed on a dedicated server. Forge fires each handler once
 * during startup. Client setup adds three model predicates to the Void Blast Crossbow, particle
 * registration pairs each listed particle type with a sprite-set provider, layer registration
 * pairs each model layer location with its body-layer builder, and renderer registration maps
 * entity and block entity types to renderer factories. The types come from the deferred registers
 * bound in the mod constructor, so their get() calls only work once registration has run.
 */
package snow.unknown_continent.client;

import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CrossbowItem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.client.particle.FadedExplodeParticle;
import snow.unknown_continent.client.particle.FadedParticle;
import snow.unknown_continent.client.particle.FountainSmokeParticle;
import snow.unknown_continent.client.particle.SummonParticle;
import snow.unknown_continent.client.particle.VoidExplodeParticle;
import snow.unknown_continent.client.particle.VoidPuddleParticle;
import snow.unknown_continent.client.particle.VoidStarParticle;
import snow.unknown_continent.client.renderer.FailedSpawnRenderer;
import snow.unknown_continent.client.renderer.GlowBurstRenderer;
import snow.unknown_continent.client.renderer.InvasionBulletRenderer;
import snow.unknown_continent.client.renderer.InvasionRenderer;
import snow.unknown_continent.client.renderer.LightPillarRenderer;
import snow.unknown_continent.client.renderer.NihilEyeRenderer;
import snow.unknown_continent.client.renderer.SpotlightLaserRenderer;
import snow.unknown_continent.client.renderer.VoidAltarSummonRenderer;
import snow.unknown_continent.client.renderer.VoidBeamRenderer;
import snow.unknown_continent.client.renderer.VoidBombRenderer;
import snow.unknown_continent.client.renderer.VoidBruteRenderer;
import snow.unknown_continent.client.renderer.VoidDaggerRenderer;
import snow.unknown_continent.client.renderer.VoidFountainRenderer;
import snow.unknown_continent.client.renderer.VoidHijackerRenderer;
import snow.unknown_continent.client.renderer.VoidHijackerTrophyRenderer;
import snow.unknown_continent.client.renderer.VoidSpawnRenderer;
import snow.unknown_continent.client.renderer.VoidSpearRenderer;
import snow.unknown_continent.client.renderer.VoidStoneGolemRenderer;
import snow.unknown_continent.client.renderer.VoidWizardRenderer;
import snow.unknown_continent.client.renderer.VoidfolkRenderer;
import snow.unknown_continent.common.curios.CurioCompat;
import snow.unknown_continent.common.model.FailedSpawn;
import snow.unknown_continent.common.model.Invasion;
import snow.unknown_continent.common.model.VoidBrute;
import snow.unknown_continent.common.model.VoidHijacker;
import snow.unknown_continent.common.model.VoidHijackerHead;
import snow.unknown_continent.common.model.VoidMantle;
import snow.unknown_continent.common.model.VoidSpawn;
import snow.unknown_continent.common.model.VoidStoneGolem;
import snow.unknown_continent.common.model.VoidWizard;
import snow.unknown_continent.common.model.Voidfolk;
import snow.unknown_continent.registry.ModBlockEntities;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModItems;
import snow.unknown_continent.registry.ModParticles;

/**
 * Registers all client-only renderers, layer definitions, item properties
 * and particle factories on the mod bus.
 */
@Mod.EventBusSubscriber(modid = UnknownContinent.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {

    /**
     * The class holds only static handlers, so it is never instantiated.
     */
    private ClientSetup() {
    }

    /**
     * The predicates use the vanilla names pull, pulling and charged, the same names the vanilla
     * crossbow's model overrides read, so an item model written like the crossbow's can switch its
     * textures from them.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the lambda on the main thread after the parallel setup phase, because
        // ItemProperties.register writes to a shared map that is not guarded against mods setting
        // up concurrently.
        event.enqueueWork(() -> {
            // Item: Void Blast Crossbow pull animation
            ItemProperties.register(ModItems.VOID_BLAST_CROSSBOW.get(),
                    ResourceLocation.withDefaultNamespace("pull"),
                    (stack, level, entity, seed) -> {
                        // Only the stack the entity is currently using reports progress; a null
                        // entity, or an entity using some other stack, yields 0.
                        if (entity == null || entity.m_21211_() != stack) return 0.0F;
                        final int charge = CrossbowItem.m_40939_(stack);
                        // charged is m_41779_ minus the entity's m_21212_, and the result is
                        // charged over charge; for example, charged 10 and charge 25 give 0.4, and
                        // nothing caps the ratio at 1.
                        final int charged = stack.m_41779_() - entity.m_21212_();
                        return (float) charged / (float) charge;
                    });
            // pulling: 1.0 while actively charging
            ItemProperties.register(ModItems.VOID_BLAST_CROSSBOW.get(),
                    ResourceLocation.withDefaultNamespace("pulling"),
                    (stack, level, entity, seed) -> entity != null
                            && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : 0.0F);
            // charged: 1.0 when loaded
            ItemProperties.register(ModItems.VOID_BLAST_CROSSBOW.get(),
                    ResourceLocation.withDefaultNamespace("charged"),
                    (stack, level, entity, seed) -> CrossbowItem.m_40932_(stack) ? 1.0F : 0.0F);
        });
    }

    /**
     * Each provider factory receives the sprite set that Forge loads for its particle type; a
     * ModParticles type that is not listed here has no client factory to spawn it from.
     */
    @SubscribeEvent
    public static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ModParticles.FOUNTAIN_SMOKE.get(), FountainSmokeParticle.Provider::new);
        event.registerSpriteSet(ModParticles.VOID_STAR.get(), VoidStarParticle.Provider::new);
        event.registerSpriteSet(ModParticles.FADED.get(), FadedParticle.Provider::new);
        event.registerSpriteSet(ModParticles.VOID_PUDDLE.get(), VoidPuddleParticle.Provider::new);
        event.registerSpriteSet(ModParticles.VOID_EXPLODE.get(), VoidExplodeParticle.Provider::new);
        event.registerSpriteSet(ModParticles.FADED_EXPLODE.get(), FadedExplodeParticle.Provider::new);
        event.registerSpriteSet(ModParticles.SUMMON_PARTICLE.get(), SummonParticle.Provider::new);
    }

    /**
     * Forge fires this event before renderers are constructed, so each location registered here
     * must be the same one its renderer or model bakes from, or the lookup finds no layer.
     */
    @SubscribeEvent
    public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // VoidHijacker and VoidMantle supply their own LAYER_LOCATION constants, while the other
        // mobs use the LAYER constant declared on their renderer.
        event.registerLayerDefinition(VoidHijacker.LAYER_LOCATION, VoidHijacker::createBodyLayer);
        event.registerLayerDefinition(VoidfolkRenderer.LAYER, Voidfolk::createBodyLayer);
        event.registerLayerDefinition(VoidBruteRenderer.LAYER, VoidBrute::createBodyLayer);
        event.registerLayerDefinition(VoidWizardRenderer.LAYER, VoidWizard::createBodyLayer);
        event.registerLayerDefinition(VoidSpawnRenderer.LAYER, VoidSpawn::createBodyLayer);
        event.registerLayerDefinition(FailedSpawnRenderer.LAYER, FailedSpawn::createBodyLayer);
        event.registerLayerDefinition(InvasionRenderer.LAYER, Invasion::createBodyLayer);
        event.registerLayerDefinition(VoidStoneGolemRenderer.LAYER, VoidStoneGolem::createBodyLayer);
        event.registerLayerDefinition(VoidMantle.LAYER_LOCATION, VoidMantle::createBodyLayer);
        // The trophy pairs its renderer's LAYER with the VoidHijackerHead model rather than with a
        // model class of its own name.
        event.registerLayerDefinition(VoidHijackerTrophyRenderer.LAYER, VoidHijackerHead::createBodyLayer);
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Curios slot item renderer.
        CurioCompat.registerRenderer(ModItems.VOID_MANTLE.get());

        // --- Mobs
        event.registerEntityRenderer(ModEntities.VOID_HIJACKER.get(), VoidHijackerRenderer::new);
        // Constructor references work here because the factory is handed only the renderer
        // context, so each renderer class needs a constructor taking just that context.
        event.registerEntityRenderer(ModEntities.VOIDFOLK.get(), VoidfolkRenderer::new);
        event.registerEntityRenderer(ModEntities.VOID_BRUTE.get(), VoidBruteRenderer::new);
        event.registerEntityRenderer(ModEntities.VOID_WIZARD.get(), VoidWizardRenderer::new);
        event.registerEntityRenderer(ModEntities.VOID_SPAWN.get(), VoidSpawnRenderer::new);
        event.registerEntityRenderer(ModEntities.FAILED_SPAWN.get(), FailedSpawnRenderer::new);
        // An explicit lambda with the diamond lets VoidStoneGolemRenderer's type argument be
        // inferred separately for each golem entity type.
        event.registerEntityRenderer(ModEntities.VOID_STONE_GOLEM.get(),
                ctx -> new VoidStoneGolemRenderer<>(ctx));
        // Friendly golem uses the same renderer type as the hostile variant.
        event.registerEntityRenderer(ModEntities.FRIENDLY_VOID_STONE_GOLEM.get(),
                ctx -> new VoidStoneGolemRenderer<>(ctx));
        event.registerEntityRenderer(ModEntities.INVASION.get(), InvasionRenderer::new);

        // --- Projectiles
        event.registerEntityRenderer(ModEntities.VOID_SPEAR.get(), VoidSpearRenderer::new);
        // Projectiles follow the same rule: one renderer factory per entity type, with no sharing
        // across types in this group.
        event.registerEntityRenderer(ModEntities.NIHIL_EYE.get(), NihilEyeRenderer::new);
        event.registerEntityRenderer(ModEntities.VOID_DAGGER.get(), VoidDaggerRenderer::new);
        event.registerEntityRenderer(ModEntities.GLOW_BURST.get(), GlowBurstRenderer::new);
        event.registerEntityRenderer(ModEntities.VOID_BOMB.get(), VoidBombRenderer::new);
        event.registerEntityRenderer(ModEntities.INVASION_BULLET.get(), InvasionBulletRenderer::new);

        // --- Environment entities
        event.registerEntityRenderer(ModEntities.LIGHT_PILLAR.get(), LightPillarRenderer::new);
        event.registerEntityRenderer(ModEntities.VOID_FOUNTAIN.get(), VoidFountainRenderer::new);
        event.registerEntityRenderer(ModEntities.VOID_BEAM.get(), VoidBeamRenderer::new);
        event.registerEntityRenderer(ModEntities.VOID_ALTAR_SUMMON.get(), VoidAltarSummonRenderer::new);
        event.registerEntityRenderer(ModEntities.SPOTLIGHT_LASER.get(), SpotlightLaserRenderer::new);

        // Spawners render as nothing.
        event.registerEntityRenderer(ModEntities.LIGHT_PILLAR_SPAWNER.get(), NoopRenderer::new);
        // NoopRenderer still gives these spawner types a renderer mapping, which every spawned
        // entity type needs on the client, yet it draws nothing for them.
        event.registerEntityRenderer(ModEntities.SMASH_WAVE_SPAWNER.get(), NoopRenderer::new);

        // --- Block entities
        event.registerBlockEntityRenderer(ModBlockEntities.VOID_HIJACKER_TROPHY.get(), VoidHijackerTrophyRenderer::new);
    }
}
