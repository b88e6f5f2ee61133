// Stand-in for Minecraft 1.20.1: net.minecraft.network.syncher.EntityDataSerializers.
package net.minecraft.network.syncher;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

/** The value types entities synch. */
public final class EntityDataSerializers {
    /**
     * Serializers here only copy values; the game's also write and read packet bytes.
     */
    public static final EntityDataSerializer<Boolean> f_135035_ = EntityDataSerializer.immutable();
    public static final EntityDataSerializer<Integer> f_135028_ = EntityDataSerializer.immutable();
    public static final EntityDataSerializer<Integer> INT = f_135028_;
    public static final EntityDataSerializer<Float> f_135029_ = EntityDataSerializer.immutable();
    public static final EntityDataSerializer<ItemStack> f_135033_ = ItemStack::m_41777_;
    public static final EntityDataSerializer<Optional<BlockPos>> f_135039_ = pos -> pos.map(BlockPos::m_7949_);

    private EntityDataSerializers() {
    }
}
