// Stand-in for Minecraft 1.20.1: net.minecraft.world.damagesource.DamageSources.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Factory of the damage sources the game deals; one per level. */
public class DamageSources {
    /**
     * Eight fixed types with hard-coded tag sets; the game's DamageSources builds its sources from
     * the damage type registry, has many more kinds, and takes each type's tags from data-pack tag
     * files.
     */
    private static final DamageType GENERIC = new DamageType("generic", Set.of());
    private static final DamageType GENERIC_KILL = new DamageType("genericKill", Set.of(DamageTypeTags.f_268738_, DamageTypeTags.BYPASSES_ARMOR));
    private static final DamageType MAGIC = new DamageType("magic", Set.of(DamageTypeTags.BYPASSES_ARMOR));
    private static final DamageType INDIRECT_MAGIC = new DamageType("indirectMagic", Set.of(DamageTypeTags.BYPASSES_ARMOR));
    private static final DamageType MOB_ATTACK = new DamageType("mob", Set.of());
    private static final DamageType PLAYER_ATTACK = new DamageType("player", Set.of());
    private static final DamageType THROWN = new DamageType("thrown", Set.of());
    private static final DamageType FALL = new DamageType("fall", Set.of(DamageTypeTags.f_268549_, DamageTypeTags.BYPASSES_ARMOR));

    private final DamageSource generic = new DamageSource(GENERIC);
    private final DamageSource genericKill = new DamageSource(GENERIC_KILL);
    private final DamageSource magic = new DamageSource(MAGIC);
    private final DamageSource fall = new DamageSource(FALL);

    public DamageSource generic() {
        return generic;
    }

    public DamageSource m_287172_() {
        return genericKill;
    }

    public DamageSource m_269425_() {
        return magic;
    }

    public DamageSource magic() {
        return m_269425_();
    }

    public DamageSource m_269104_(Entity direct, Entity causing) {
        return new DamageSource(INDIRECT_MAGIC, direct, causing);
    }

    public DamageSource indirectMagic(Entity direct, Entity causing) {
        return m_269104_(direct, causing);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(MOB_ATTACK, mob);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return m_269333_(mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(PLAYER_ATTACK, player);
    }

    public DamageSource thrown(Entity projectile, Entity thrower) {
        return new DamageSource(THROWN, projectile, thrower);
    }

    public DamageSource fall() {
        return fall;
    }
}
