// Stand-in for Minecraft 1.20.1: net.minecraft.sounds.SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** The vanilla sounds the mod plays. */
public final class SoundEvents {
    public static final SoundEvent f_11679_ = register("item.armor.equip_netherite");
    public static final SoundEvent f_11841_ = register("item.crossbow.loading_end");
    public static final SoundEvent f_11842_ = register("item.crossbow.loading_middle");
    public static final SoundEvent f_11843_ = register("item.crossbow.loading_start");
    public static final SoundEvent f_11847_ = register("item.crossbow.shoot");
    public static final SoundEvent f_11797_ = register("block.dispenser.fail");
    public static final SoundEvent f_11892_ = register("entity.dragon_fireball.explode");
    public static final SoundEvent f_11899_ = register("entity.enderman.ambient");
    public static final SoundEvent f_11900_ = register("entity.enderman.death");
    public static final SoundEvent f_11849_ = register("entity.enderman.hurt");
    public static final SoundEvent f_11852_ = register("entity.enderman.teleport");
    public static final SoundEvent f_11898_ = register("entity.ender_eye.launch");
    public static final SoundEvent f_11860_ = register("block.end_portal.spawn");
    public static final SoundEvent f_11937_ = register("block.fire.extinguish");
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    public static final SoundEvent f_12059_ = register("entity.iron_golem.death");
    public static final SoundEvent f_12008_ = register("entity.iron_golem.hurt");
    public static final SoundEvent f_12385_ = register("entity.slime.death");
    public static final SoundEvent f_12386_ = register("entity.slime.hurt");
    public static final SoundEvent f_12515_ = register("item.trident.hit_ground");
    public static final SoundEvent f_12520_ = register("item.trident.throw");
    public static final SoundEvent f_12563_ = register("entity.wither.spawn");

    private SoundEvents() {
    }

    /**
     * Only creates the event; the game's register also enters it in the sound event registry, so
     * registry lookups find none of these here.
     */
    private static SoundEvent register(String name) {
        return SoundEvent.m_262824_(new ResourceLocation(name));
    }
}
