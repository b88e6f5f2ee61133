package snow.unknown_continent.mixin;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import snow.unknown_continent.common.entity.InvasionFadedEvents;
import snow.unknown_continent.common.entity.InvasionFadedMob;
import snow.unknown_continent.common.entity.PotionThrowContext;

/**
 * Keeps harmful splash potions thrown by a living entity from hitting that thrower's faded allies.
 * The potion's owner is also exposed through {@link PotionThrowContext} for the duration of
 * {@code onHit}.
 */
@Mixin(ThrownPotion.class)
public abstract class ThrownPotionMixin {

    /** Park the potion's owner on the context for the whole hit. */
    @Inject(method = "onHit", at = @At("HEAD"))
    private void unknown_continent$beginPotionHit(CallbackInfo ci) {
        // Non-living owners, including none, are stored as null.
        Entity thrower = ((ThrownPotion) (Object) this).m_19749_();
        PotionThrowContext.set(thrower instanceof LivingEntity le ? le : null);
    }

    @Inject(method = "onHit", at = @At("RETURN"))
    private void unknown_continent$endPotionHit(CallbackInfo ci) {
        // Cleared on normal return only; a throw inside onHit leaves the context set until the
        // next set call.
        PotionThrowContext.clear();
    }

    @Redirect(method = "applySplash",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/level/Level;getEntitiesOfClass(Ljava/lang/Class;Lnet/minecraft/world/phys/AABB;)Ljava/util/List;"))
    private List<LivingEntity> unknown_continent$filterAllies(
            Level level, Class<LivingEntity> baseClass, AABB area) {
        // Calls the original lookup, then filters its result in place.
        List<LivingEntity> targets = level.m_45976_(baseClass, area);
        ThrownPotion self = (ThrownPotion) (Object) this;
        // Without a living owner there is no thrower whose allies could be protected.
        Entity owner = self.m_150173_();
        if (!(owner instanceof LivingEntity thrower)) {
            return targets;
        }
        // Only harmful potions are kept away from allies; beneficial splashes still reach them.
        if (!isHarmfulPotion(self)) {
            return targets;
        }
        // Removes faded allies of the thrower from the splash targets, so they get none of the
        // potion's effects; a faded target's allies are judged from its own side.
        targets.removeIf(target -> InvasionFadedMob.isFaded(target)
                ? InvasionFadedEvents.isAllyOfFaded(target, thrower)
                : InvasionFadedEvents.isAllyOfFaded(thrower, target));
        return targets;
    }

    /** Whether the thrown potion carries any effect that is not beneficial. */
    private static boolean isHarmfulPotion(ThrownPotion potion) {
        // A single non-beneficial effect marks the whole potion as harmful; a potion with no
        // effects is not.
        for (MobEffectInstance effect : PotionUtils.m_43547_(potion.m_7846_())) {
            if (!effect.m_19544_().m_19486_()) {
                return true;
            }
        }
        return false;
    }
}
