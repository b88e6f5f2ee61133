/*
 * Fires a VoidDaggerEntity along the player's look when the server handles a swing while the
 * player holds an item tagged DAGGERS and has a dagger pouch. LAST_FIRE_TICK, compared against the
 * player's f_19797_, enforces a per-player cooldown. Damage is a configured percentage of the
 * player's attack damage.
 */
package snow.unknown_continent.common.entity;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.common.curios.CurioCompat;
import snow.unknown_continent.registry.ModTags;

public final class VoidDaggerLauncher {

    public static final float SWING_SCALE_THRESHOLD = 0.9F;
    /**
     * Weak keys let an entry go once nothing else refers to that ServerPlayer.
     */
    private static final Map<ServerPlayer, Integer> LAST_FIRE_TICK = new WeakHashMap<>();

    private VoidDaggerLauncher() {
    }

    public static void handleClientSwing(ServerPlayer player) {
        ItemStack mainHand = player.getMainHandItem();
        if (!mainHand.is(ModTags.DAGGERS)) return;

        if (!CurioCompat.hasDaggerPouch(player)) return;

        int now = player.f_19797_;
        Integer last = LAST_FIRE_TICK.get(player);
        // The time is stored only when a dagger fires: with a cooldown of 10 and last 100, swings
        // at 105 are ignored and one at 110 fires.
        if (last != null && now - last < ModConfig.daggerPouchCooldownTicks()) return;
        LAST_FIRE_TICK.put(player, now);

        // For example, attack 8 at 50 percent gives 4.0 damage.
        float damage = (float) (player.getAttributeValue(Attributes.ATTACK_DAMAGE)
                * ModConfig.daggerPouchDamagePercent() / 100.0D);
        int pierce = ModConfig.daggerPouchPierce();

        VoidDaggerEntity dagger = new VoidDaggerEntity(player.level(), player, damage, pierce);
        Vec3 look = player.getLookAngle();
        // Starts half a block ahead of the eyes and 0.15 lower, and is shot with zero inaccuracy.
        Vec3 start = player.getEyePosition().add(look.scale(0.5D));
        dagger.setPos(start.x, start.y - 0.15D, start.z);
        dagger.shoot(look.x, look.y, look.z, VoidDaggerEntity.SPEED, 0.0F);
        player.level().addFreshEntity(dagger);
    }
}
