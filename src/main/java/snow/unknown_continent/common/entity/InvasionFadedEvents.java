package snow.unknown_continent.common.entity;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Rules for faded mobs, implemented as world-scoped Forge events so they hold regardless of which
 * AI goals a mob has.
 *
 * <ul>
 *   <li>Faded never drops loot or experience.</li>
 *   <li>A faded mob never targets an ally, and its projectiles pass through allies.</li>
 *   <li>Faded damage caused by an ally's potion is cancelled, and harmful potion effects thrown by
 *       an ally are not applied to a faded mob.</li>
 *   <li>Faded piglins are made immune to zombification.</li>
 *   <li>Faded cannot be set on fire: it is extinguished every tick.</li>
 *   <li>A faded hit deals +2 on top of whatever the weapon already did.</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "unknown_continent")
public final class InvasionFadedEvents {

    private InvasionFadedEvents() {}

    /** Marks a piglin that has already been made immune, so the per-tick pass is a no-op after one pass. */
    public static final String TAG_PIGLIN_IMMUNE = "FadedPiglinImmune";

    /** Extra damage any faded hit deals to its target. */
    public static final float FADED_DAMAGE_BONUS = 2.0F;

    /** Faded never drops items. */
    @SubscribeEvent
    public static void onDrops(LivingDropsEvent event) {
        // Runs for every death, so any drop source is cleared for a faded mob.
        if (InvasionFadedMob.isFaded(event.getEntity())) event.getDrops().clear();
    }

    /** Faded never drops experience. */
    @SubscribeEvent
    public static void onExperienceDrop(LivingExperienceDropEvent event) {
        if (InvasionFadedMob.isFaded(event.getEntity())) event.setDroppedExperience(0);
    }

    /** A faded mob picking an ally as a target is denied. */
    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        if (!(event.getEntity() instanceof Mob self) || !InvasionFadedMob.isFaded(self)) return;
        LivingEntity newTarget = event.getNewTarget();
        if (newTarget == null) return;
        if (isAllyOfFaded(self, newTarget)) event.setCanceled(true);
    }

    /**
     * True if {@code other} is a fellow faded mob, the faded mob's owner, or allied to it through a
     * scoreboard team. Such allies are spared targeting and projectile hits.
     */
    public static boolean isAllyOfFaded(Entity self, Entity other) {
        if (InvasionFadedMob.isFaded(other)) return true;
        LivingEntity owner = self instanceof LivingEntity living ? InvasionFadedMob.ownerOf(living) : null;
        if (owner != null && owner == other) return true;
        // Team alliance is only checked when the other entity is on a team; with no team this is
        // false.
        return other.m_5647_() != null && other.m_7307_(self);
    }

    /**
     * A faded projectile passes straight through an ally; hits on anything else are left alone so
     * normal damage applies.
     */
    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        Entity shooter = event.getProjectile().m_19749_();
        // A null shooter is never faded, so projectiles without an owner pass through unchanged.
        if (!InvasionFadedMob.isFaded(shooter)) return;
        if (event.getRayTraceResult() instanceof EntityHitResult entityHit
                && isAllyOfFaded(shooter, entityHit.m_82443_())) {
            event.setCanceled(true);
        }
    }

    /**
     * Every tick: put out any fire a faded entity is on, and make a faded piglin immune to
     * zombification.
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (!InvasionFadedMob.isFaded(entity)) return;
        // Put out each tick instead of cancelling the ignition, so a faded mob may still burn for
        // one tick.
        if (entity.m_6060_()) entity.m_20095_(); // immune to fire
        ensurePiglinImmune(entity);
    }

    /** Makes a piglin variant immune to zombification, once. */
    private static void ensurePiglinImmune(LivingEntity entity) {
        if (!(entity instanceof AbstractPiglin piglin)) return;
        // Already made immune — skip.
        if (entity.getPersistentData().m_128471_(TAG_PIGLIN_IMMUNE)) return;
        piglin.m_34670_(true);
        entity.getPersistentData().m_128379_(TAG_PIGLIN_IMMUNE, true);
    }

    /**
     * Faded hits whose potion thrower is an ally of the victim are cancelled; all other faded hits
     * deal +FADED_DAMAGE_BONUS.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        Entity attacker = event.getSource().m_7639_();
        // The attacker is the source's causing entity, so a faded mob's projectile also gets the
        // bonus.
        if (!InvasionFadedMob.isFaded(attacker)) return;

        LivingEntity thrower = potionThrowerOf(event);
        // An ally here is judged from the thrower's side, so a faded thrower always cancels its
        // own hits.
        if (thrower != null && isAllyOfFaded(thrower, event.getEntity())) {
            event.setCanceled(true);
            return;
        }

        event.setAmount(event.getAmount() + FADED_DAMAGE_BONUS);
    }

    /**
     * Who is responsible for this hurt if it came from a potion: the thrown potion's owner (direct
     * projectile hit), else the thrower recorded in {@link PotionThrowContext}.
     */
    @Nullable
    private static LivingEntity potionThrowerOf(LivingHurtEvent event) {
        Entity direct = event.getSource().m_7640_();
        if (direct instanceof ThrownPotion potion && potion.m_19749_() instanceof LivingEntity living) return living;
        // Used for splash and area hits where the direct entity is not a thrown potion.
        return PotionThrowContext.get();
    }

    /**
     * A harmful effect from a potion thrown by an ally of a faded mob is not applied to that faded
     * mob. Beneficial effects and non-faded victims are untouched.
     */
    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        LivingEntity victim = event.getEntity();
        MobEffectInstance instance = event.getEffectInstance();
        // A null effect or the client side returns early; only the server decides applicability.
        if (instance == null || victim.m_9236_().m_5776_()) return;
        // Beneficial effects are always allowed, whatever their source.
        if (instance.m_19544_().m_19486_()) return;

        if (!InvasionFadedMob.isFaded(victim)) return;
        LivingEntity thrower = PotionThrowContext.get();
        if (thrower != null && isAllyOfFaded(victim, thrower)) {
            event.setResult(Event.Result.DENY);
        }
    }
}
