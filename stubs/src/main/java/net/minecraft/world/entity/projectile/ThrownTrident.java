// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.projectile.ThrownTrident.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A thrown trident: carries the thrown stack (saved as "Trident"), hits one entity for 8 damage
 * and then drops away from it, hitting nothing more.
 */
public class ThrownTrident extends AbstractArrow {
    private static final float TRIDENT_DAMAGE = 8.0F;

    private ItemStack tridentItem = ItemStack.f_41583_;
    private boolean dealtDamage;

    public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        // Loyalty is not handled in this stub; in Minecraft, a loyal trident that has dealt damage
        // flies back to its owner.
        if (this.inGroundTime > 4) {
            this.dealtDamage = true;
        }
        super.tick();
    }

    @Override
    protected ItemStack m_7941_() {
        return this.tridentItem.m_41777_();
    }

    @Override
    @Nullable
    protected EntityHitResult findHitEntity(Vec3 from, Vec3 to) {
        return this.dealtDamage ? null : super.findHitEntity(from, to);
    }

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        Entity owner = this.m_19749_();
        this.dealtDamage = true;
        // The damage is always 8 here. Minecraft adds the stack's enchantment damage bonus against
        // the target, and with Channeling during a thunderstorm it strikes lightning.
        target.m_6469_(this.m_269291_().thrown(this, owner == null ? this : owner), TRIDENT_DAMAGE);
        Vec3 motion = this.m_20184_();
        this.m_20334_(motion.f_82479_ * -0.01D, motion.f_82480_ * -0.1D, motion.f_82481_ * -0.01D);
    }

    /** Only its thrower, or anyone when it has none, picks it back up. */
    @Override
    public void playerTouch(Player player) {
        Entity owner = this.m_19749_();
        if (owner == null || owner == player) {
            super.playerTouch(player);
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.m_128365_("Trident", this.tridentItem.m_41739_(new CompoundTag()));
        tag.m_128379_("DealtDamage", this.dealtDamage);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.m_128441_("Trident")) {
            this.tridentItem = ItemStack.m_41712_(tag.m_128469_("Trident"));
        }
        this.dealtDamage = tag.m_128471_("DealtDamage");
    }
}
