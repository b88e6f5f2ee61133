/*
 * Declares the mod's entity types through one deferred register and handles two mod-bus events for
 * them. Each type is built lazily by a supplier that chains EntityType.Builder calls and ends in
 * m_20712_, which receives the same path string used as the registry name. When
 * EntityAttributeCreationEvent fires, the nine MONSTER and CREATURE types get attribute maps from
 * their own createAttributes methods. Three of them also get ground spawn placements in
 * SpawnPlacementRegisterEvent. Both handlers call .get() on the registry objects, so they depend
 * on ENTITY_TYPES having fired first.
 */
package snow.unknown_continent.registry;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.common.entity.FailedSpawnEntity;
import snow.unknown_continent.common.entity.FriendlyVoidStoneGolemEntity;
import snow.unknown_continent.common.entity.GlowBurstEntity;
import snow.unknown_continent.common.entity.InvasionBulletEntity;
import snow.unknown_continent.common.entity.InvasionEntity;
import snow.unknown_continent.common.entity.LightPillarEntity;
import snow.unknown_continent.common.entity.LightPillarSpawnerEntity;
import snow.unknown_continent.common.entity.NihilEyeEntity;
import snow.unknown_continent.common.entity.SmashWaveSpawnerEntity;
import snow.unknown_continent.common.entity.SpotlightLaserEntity;
import snow.unknown_continent.common.entity.VoidAltarSummonEntity;
import snow.unknown_continent.common.entity.VoidBeamEntity;
import snow.unknown_continent.common.entity.VoidBombEntity;
import snow.unknown_continent.common.entity.VoidBruteEntity;
import snow.unknown_continent.common.entity.VoidDaggerEntity;
import snow.unknown_continent.common.entity.VoidFountainEntity;
import snow.unknown_continent.common.entity.VoidHijackerEntity;
import snow.unknown_continent.common.entity.VoidSpawnEntity;
import snow.unknown_continent.common.entity.VoidSpearEntity;
import snow.unknown_continent.common.entity.VoidStoneGolemEntity;
import snow.unknown_continent.common.entity.VoidWizardEntity;
import snow.unknown_continent.common.entity.VoidfolkEntity;

@Mod.EventBusSubscriber(modid = "unknown_continent", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModEntities {
    /**
     * Every type below goes into this one register. None exists until the register is attached to
     * the mod event bus and fires, and each supplier is run at that point.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "unknown_continent");

    /**
     * The glow burst and void altar summon types share a build pattern with the bullets.
     * Changing a number here changes only this type, since each builder is independent.
     */
    public static final RegistryObject<EntityType<GlowBurstEntity>> GLOW_BURST = ENTITY_TYPES.register(
            "glow_burst",
            () -> EntityType.Builder.<GlowBurstEntity>m_20704_(GlowBurstEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(1000)
                    .m_20717_(1)
                    .m_20698_()
                    .m_20716_()
                    .m_20712_(UnknownContinent.id("glow_burst").toString())
    );

    /**
     * Same chain as GLOW_BURST but without m_20717_, so that setting stays at the builder's
     * starting value. The registry name and the string given to m_20712_ must change together.
     */
    public static final RegistryObject<EntityType<VoidBombEntity>> VOID_BOMB = ENTITY_TYPES.register(
            "void_bomb",
            () -> EntityType.Builder.<VoidBombEntity>m_20704_(VoidBombEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(1000)
                    .m_20698_()
                    .m_20716_()
                    .m_20712_(UnknownContinent.id("void_bomb").toString())
    );

    /**
     * Its float pair is 1.0F and 8.0F, the second eight times the first. Apart from that pair and
     * its name, its chain matches VOID_BOMB.
     */
    public static final RegistryObject<EntityType<LightPillarEntity>> LIGHT_PILLAR = ENTITY_TYPES.register(
            "light_pillar",
            () -> EntityType.Builder.<LightPillarEntity>m_20704_(LightPillarEntity::new, MobCategory.MISC)
                    .m_20699_(1.0F, 8.0F)
                    .m_20702_(1000)
                    .m_20698_()
                    .m_20716_()
                    .m_20712_(UnknownContinent.id("light_pillar").toString())
    );

    /**
     * LIGHT_PILLAR_SPAWNER and SMASH_WAVE_SPAWNER use exactly the same arguments as VOID_BOMB.
     * Only the constructor and the name differ.
     */
    public static final RegistryObject<EntityType<LightPillarSpawnerEntity>> LIGHT_PILLAR_SPAWNER = ENTITY_TYPES.register(
            "light_pillar_spawner",
            () -> EntityType.Builder.<LightPillarSpawnerEntity>m_20704_(LightPillarSpawnerEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(1000)
                    .m_20698_()
                    .m_20716_()
                    .m_20712_(UnknownContinent.id("light_pillar_spawner").toString())
    );

    /**
     * Identical in every argument to LIGHT_PILLAR_SPAWNER. Keep the two in step by editing both.
     */
    public static final RegistryObject<EntityType<SmashWaveSpawnerEntity>> SMASH_WAVE_SPAWNER = ENTITY_TYPES.register(
            "smash_wave_spawner",
            () -> EntityType.Builder.<SmashWaveSpawnerEntity>m_20704_(SmashWaveSpawnerEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(1000)
                    .m_20698_()
                    .m_20716_()
                    .m_20712_(UnknownContinent.id("smash_wave_spawner").toString())
    );

    /**
     * Unlike the void beam below, the fountain builder has no m_20698_ call. Do not assume the two
     * types behave alike.
     */
    public static final RegistryObject<EntityType<VoidFountainEntity>> VOID_FOUNTAIN = ENTITY_TYPES.register(
            "void_fountain",
            () -> EntityType.Builder.<VoidFountainEntity>m_20704_(VoidFountainEntity::new, MobCategory.MISC)
                    .m_20699_(1.0F, 64.0F)
                    .m_20702_(256)
                    .m_20716_()
                    .m_20712_(UnknownContinent.id("void_fountain").toString())
    );

    /**
     * Shares 64.0F and 256 with VOID_FOUNTAIN, but uses 0.5F as its first float and does call
     * m_20698_.
     */
    public static final RegistryObject<EntityType<VoidBeamEntity>> VOID_BEAM = ENTITY_TYPES.register(
            "void_beam",
            () -> EntityType.Builder.<VoidBeamEntity>m_20704_(VoidBeamEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 64.0F)
                    .m_20702_(256)
                    .m_20698_()
                    .m_20716_()
                    .m_20712_(UnknownContinent.id("void_beam").toString())
    );

    /**
     * Ends with m_20698_ and has no m_20716_. It passes 64 to m_20702_ where GLOW_BURST passes
     * 1000, and otherwise has the same shape.
     */
    public static final RegistryObject<EntityType<VoidAltarSummonEntity>> VOID_ALTAR_SUMMON = ENTITY_TYPES.register(
            "void_altar_summon",
            () -> EntityType.Builder.<VoidAltarSummonEntity>m_20704_(VoidAltarSummonEntity::new, MobCategory.MISC)
                    .m_20699_(1.0F, 1.0F)
                    .m_20702_(64)
                    .m_20717_(1)
                    .m_20698_()
                    .m_20712_(UnknownContinent.id("void_altar_summon").toString())
    );

    /**
     * From here through INVASION, each chain passes only a float pair and one m_20702_ value. None
     * of these calls m_20717_, m_20698_ or m_20716_.
     */
    public static final RegistryObject<EntityType<VoidHijackerEntity>> VOID_HIJACKER = ENTITY_TYPES.register(
            "void_hijacker",
            () -> EntityType.Builder.<VoidHijackerEntity>m_20704_(VoidHijackerEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.9F, 3.25F)
                    .m_20702_(128)
                    .m_20712_(UnknownContinent.id("void_hijacker").toString())
    );

    /**
     * VOIDFOLK and VOID_BRUTE share 0.8F, 2.5F and 96. VOID_WIZARD differs from them only in its
     * second float, 2.3F.
     */
    public static final RegistryObject<EntityType<VoidfolkEntity>> VOIDFOLK = ENTITY_TYPES.register(
            "voidfolk",
            () -> EntityType.Builder.<VoidfolkEntity>m_20704_(VoidfolkEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 2.5F)
                    .m_20702_(96)
                    .m_20712_(UnknownContinent.id("voidfolk").toString())
    );

    public static final RegistryObject<EntityType<VoidBruteEntity>> VOID_BRUTE = ENTITY_TYPES.register(
            "void_brute",
            () -> EntityType.Builder.<VoidBruteEntity>m_20704_(VoidBruteEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 2.5F)
                    .m_20702_(96)
                    .m_20712_(UnknownContinent.id("void_brute").toString())
    );

    public static final RegistryObject<EntityType<VoidWizardEntity>> VOID_WIZARD = ENTITY_TYPES.register(
            "void_wizard",
            () -> EntityType.Builder.<VoidWizardEntity>m_20704_(VoidWizardEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 2.3F)
                    .m_20702_(96)
                    .m_20712_(UnknownContinent.id("void_wizard").toString())
    );

    /**
     * Both of its floats, 0.75F and 1.1875F, are the lowest of any monster type here. VOID_SPAWN
     * also gets a spawn placement below.
     */
    public static final RegistryObject<EntityType<VoidSpawnEntity>> VOID_SPAWN = ENTITY_TYPES.register(
            "void_spawn",
            () -> EntityType.Builder.<VoidSpawnEntity>m_20704_(VoidSpawnEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.75F, 1.1875F)
                    .m_20702_(96)
                    .m_20712_(UnknownContinent.id("void_spawn").toString())
    );

    /**
     * The only monster whose first float exceeds its second: 3.359375F against 2.34375F.
     */
    public static final RegistryObject<EntityType<FailedSpawnEntity>> FAILED_SPAWN = ENTITY_TYPES.register(
            "failed_spawn",
            () -> EntityType.Builder.<FailedSpawnEntity>m_20704_(FailedSpawnEntity::new, MobCategory.MONSTER)
                    .m_20699_(3.359375F, 2.34375F)
                    .m_20702_(128)
                    .m_20712_(UnknownContinent.id("failed_spawn").toString())
    );

    /**
     * Passes 2.2F, 3.0F and 128, the same as FRIENDLY_VOID_STONE_GOLEM. The two differ only in
     * constructor and MobCategory.
     */
    public static final RegistryObject<EntityType<VoidStoneGolemEntity>> VOID_STONE_GOLEM = ENTITY_TYPES.register(
            "void_stone_golem",
            () -> EntityType.Builder.<VoidStoneGolemEntity>m_20704_(VoidStoneGolemEntity::new, MobCategory.MONSTER)
                    .m_20699_(2.2F, 3.0F)
                    .m_20702_(128)
                    .m_20712_(UnknownContinent.id("void_stone_golem").toString())
    );

    /**
     * The one CREATURE type in this class. Since it is not MONSTER, category checks made elsewhere
     * by MobCategory treat it apart from the hostile golem.
     */
    public static final RegistryObject<EntityType<FriendlyVoidStoneGolemEntity>> FRIENDLY_VOID_STONE_GOLEM = ENTITY_TYPES.register(
            "friendly_void_stone_golem",
            () -> EntityType.Builder.<FriendlyVoidStoneGolemEntity>m_20704_(FriendlyVoidStoneGolemEntity::new, MobCategory.CREATURE)
                    .m_20699_(2.2F, 3.0F)
                    .m_20702_(128)
                    .m_20712_(UnknownContinent.id("friendly_void_stone_golem").toString())
    );

    /**
     * INVASION gets an attribute map in onEntityAttributeCreation like the other monsters, and
     * also one of the three spawn placements below.
     */
    public static final RegistryObject<EntityType<InvasionEntity>> INVASION = ENTITY_TYPES.register(
            "invasion",
            () -> EntityType.Builder.<InvasionEntity>m_20704_(InvasionEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.9F, 3.0F)
                    .m_20702_(128)
                    .m_20712_(UnknownContinent.id("invasion").toString())
    );

    /**
     * Passes 4 to m_20702_, the lowest value in this class, and 20 to m_20717_, a value NIHIL_EYE
     * also uses.
     */
    public static final RegistryObject<EntityType<VoidSpearEntity>> VOID_SPEAR = ENTITY_TYPES.register(
            "void_spear",
            () -> EntityType.Builder.<VoidSpearEntity>m_20704_(VoidSpearEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(4)
                    .m_20717_(20)
                    .m_20712_(UnknownContinent.id("void_spear").toString())
    );

    /**
     * The only chain that passes 2 to m_20717_. Like VOID_SPEAR, it has no m_20698_ or m_20716_.
     */
    public static final RegistryObject<EntityType<VoidDaggerEntity>> VOID_DAGGER = ENTITY_TYPES.register(
            "void_dagger",
            () -> EntityType.Builder.<VoidDaggerEntity>m_20704_(VoidDaggerEntity::new, MobCategory.MISC)
                    .m_20699_(0.4F, 0.4F)
                    .m_20702_(64)
                    .m_20717_(2)
                    .m_20712_(UnknownContinent.id("void_dagger").toString())
    );

    /**
     * Like GLOW_BURST, it calls m_20717_, m_20698_ and m_20716_, but with 20 and 128 where
     * GLOW_BURST uses 1 and 1000.
     */
    public static final RegistryObject<EntityType<NihilEyeEntity>> NIHIL_EYE = ENTITY_TYPES.register(
            "nihil_eye",
            () -> EntityType.Builder.<NihilEyeEntity>m_20704_(NihilEyeEntity::new, MobCategory.MISC)
                    .m_20699_(0.35F, 0.35F)
                    .m_20702_(128)
                    .m_20717_(20)
                    .m_20698_()
                    .m_20716_()
                    .m_20712_(UnknownContinent.id("nihil_eye").toString())
    );

    /**
     * Same shape as VOID_ALTAR_SUMMON: m_20702_(64), m_20717_(1) and m_20698_, with no m_20716_.
     * The float pair is 0.4F instead of 1.0F.
     */
    public static final RegistryObject<EntityType<InvasionBulletEntity>> INVASION_BULLET = ENTITY_TYPES.register(
            "invasion_bullet",
            () -> EntityType.Builder.<InvasionBulletEntity>m_20704_(InvasionBulletEntity::new, MobCategory.MISC)
                    .m_20699_(0.4F, 0.4F)
                    .m_20702_(64)
                    .m_20717_(1)
                    .m_20698_()
                    .m_20712_(UnknownContinent.id("invasion_bullet").toString())
    );

    /**
     * Uses the lowest float pair in this class, 0.3F by 0.3F, and has no m_20717_ call.
     */
    public static final RegistryObject<EntityType<SpotlightLaserEntity>> SPOTLIGHT_LASER = ENTITY_TYPES.register(
            "spotlight_laser",
            () -> EntityType.Builder.<SpotlightLaserEntity>m_20704_(SpotlightLaserEntity::new, MobCategory.MISC)
                    .m_20699_(0.3F, 0.3F)
                    .m_20702_(96)
                    .m_20698_()
                    .m_20716_()
                    .m_20712_(UnknownContinent.id("spotlight_laser").toString())
    );

    /**
     * No instances: every member is static and the constructor is private.
     */
    private ModEntities() {
    }

    /**
     * Forge expects an attribute map for each living entity type. Each put pairs a registered type
     * with the map finished by m_22265_ from that class's own createAttributes builder. The nine
     * puts cover every MONSTER and CREATURE type declared above and no MISC type, so a new living
     * type added above needs its own put here.
     */
    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        event.put(VOID_HIJACKER.get(), VoidHijackerEntity.createAttributes().m_22265_());
        event.put(VOIDFOLK.get(), VoidfolkEntity.createAttributes().m_22265_());
        event.put(VOID_BRUTE.get(), VoidBruteEntity.createAttributes().m_22265_());
        event.put(VOID_WIZARD.get(), VoidWizardEntity.createAttributes().m_22265_());
        event.put(FAILED_SPAWN.get(), FailedSpawnEntity.createAttributes().m_22265_());
        event.put(VOID_SPAWN.get(), VoidSpawnEntity.createAttributes().m_22265_());
        event.put(INVASION.get(), InvasionEntity.createAttributes().m_22265_());
        event.put(VOID_STONE_GOLEM.get(), VoidStoneGolemEntity.createAttributes().m_22265_());
        // The friendly golem takes its map from FriendlyVoidStoneGolemEntity, not from
        // VoidStoneGolemEntity, even though both types pass the same builder arguments above.
        event.put(FRIENDLY_VOID_STONE_GOLEM.get(), FriendlyVoidStoneGolemEntity.createAttributes().m_22265_());
    }

    /**
     * Only VOID_SPAWN, VOIDFOLK and INVASION get placements here. The other living types have none
     * registered by this method.
     */
    @SubscribeEvent
    public static void onRegisterSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // The predicate returns true for any type, level, reason, position and random, so only
        // ON_GROUND and the MOTION_BLOCKING_NO_LEAVES heightmap shape where this type is placed.
        // REPLACE overrides any placement already registered for it.
        event.register(
                VOID_SPAWN.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, world, reason, pos, random) -> true,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        // Same arguments as the VOID_SPAWN call. The three calls differ only in the entity type.
        event.register(
                VOIDFOLK.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, world, reason, pos, random) -> true,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        // The last of the three. Adding another type means another call with the same placement
        // type, heightmap, predicate and operation.
        event.register(
                INVASION.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, world, reason, pos, random) -> true,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
    }
}
