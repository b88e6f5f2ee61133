/*
 * Registers the mod's sound events through one private helper. The helper uses each name both as
 * the registry name and, through UnknownContinent.id, as the event's identifier, so the two cannot
 * drift apart.
 */
package snow.unknown_continent.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import snow.unknown_continent.UnknownContinent;

public final class ModSounds {
    /**
     * This must stay above the fields below. Static initializers run in order and register() reads
     * SOUND_EVENTS, so moving it lower would leave it null at the first call.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "unknown_continent");

    public static final RegistryObject<SoundEvent> VOID_HIJACKER_MAGIC = register("void_hijacker_magic");
    public static final RegistryObject<SoundEvent> VOID_HIJACKER_FANG_ATTACK = register("void_hijacker_fang_attack");
    public static final RegistryObject<SoundEvent> VOID_HIJACKER_HIT = register("void_hijacker_hit");

    public static final RegistryObject<SoundEvent> WHITE_LASER = register("white_laser");

    public static final RegistryObject<SoundEvent> FOUNTAIN_CREATE = register("fountain_create");

    public static final RegistryObject<SoundEvent> VOID_BOMB_EXPLODE = register("void_bomb_explode");

    public static final RegistryObject<SoundEvent> FADED_BOTTLE_USE = register("faded_bottle_use");

    public static final RegistryObject<SoundEvent> LOOT_BAG_OPEN = register("loot_bag_open");

    public static final RegistryObject<SoundEvent> FADED_BOMB_EXPLODE = register("faded_bomb_explode");

    public static final RegistryObject<SoundEvent> INVASION_HIT = register("invasion_hit");

    public static final RegistryObject<SoundEvent> LASER_SHOOT = register("laser_shoot");

    public static final RegistryObject<SoundEvent> INVASION_SUMMON = register("invasion_summon");

    public static final RegistryObject<SoundEvent> ECHOING_VOID = register("echoing_void");

    /**
     * The disc events are separate from ECHOING_VOID and POWERFUL_BUSTER. ModItems' music discs
     * read these with get() when items are registered.
     */
    public static final RegistryObject<SoundEvent> ECHOING_VOID_DISC = register("echoing_void_disc");

    public static final RegistryObject<SoundEvent> POWERFUL_BUSTER = register("powerful_buster");

    public static final RegistryObject<SoundEvent> POWERFUL_BUSTER_DISC = register("powerful_buster_disc");

    public static final RegistryObject<SoundEvent> INVASION_HURT = register("invasion_hurt");

    public static final RegistryObject<SoundEvent> INVASION_DEATH = register("invasion_death");

    public static final RegistryObject<SoundEvent> ROAR = register("roar");

    /**
     * Each call adds one lazy entry. DeferredRegister throws on a second entry with the same name,
     * so a repeated string fails when this class initializes rather than sharing an event.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUND_EVENTS.register(name,
                () -> SoundEvent.m_262824_(UnknownContinent.id(name)));
    }

    private ModSounds() {}
}
