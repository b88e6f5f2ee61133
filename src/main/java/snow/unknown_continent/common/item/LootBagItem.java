package snow.unknown_continent.common.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.phys.Vec3;

import snow.unknown_continent.common.tooltip.BreathingTooltip;
import snow.unknown_continent.registry.ModSounds;

/**
 * A loot bag: right-click to open it, roll its loot table and drop everything
 * rolled onto the ground.
 *
 * <p>Concrete bags supply their own tooltip key + gradient and their
 * loot table; everything else (opening burst, roll, drop) is shared here.
 */
public class LootBagItem extends Item {

    private final int gradientFrom;
    private final int gradientTo;
    private final String tooltipKey;
    private final ResourceLocation lootTable;

    /**
     * @param tooltipKey translation key for the tooltip line
     * @param lootTable  loot table rolled on open
     */
    public LootBagItem(Properties properties, int gradientFrom, int gradientTo,
                       String tooltipKey, ResourceLocation lootTable) {
        super(properties);
        this.gradientFrom = gradientFrom;
        this.gradientTo = gradientTo;
        this.tooltipKey = tooltipKey;
        this.lootTable = lootTable;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                                List<Component> tooltip, TooltipFlag flag) {
        // The bag's own line goes first, above whatever the superclass adds.
        tooltip.add(BreathingTooltip.mark(
                Component.m_237115_(tooltipKey), gradientFrom, gradientTo));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The client returns early without consuming the bag, so the roll, sound and shrink happen
        // once, on the server only.
        if (level.m_5776_()) return InteractionResultHolder.m_19096_(stack);

        // The pattern match hands over ServerLevel, which the particle burst and the loot roll
        // both require.
        if (level instanceof ServerLevel serverLevel) {
            spawnBreakParticles(serverLevel, player, stack);
            serverLevel.m_5594_(null, player.m_20183_(), ModSounds.LOOT_BAG_OPEN.get(),
                    SoundSource.PLAYERS, 1.0f, 1.0f);
            rollLoot(serverLevel, player, player.m_20182_());
            // Shrinking comes after the roll, so the stack passed to the particle burst still
            // shows the bag; a stack of several bags loses exactly one per use.
            stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    /** Item-crack burst around the player — the bag "breaking open" on use. */
    private static void spawnBreakParticles(ServerLevel level, Player player, ItemStack stack) {
        ItemParticleOption shards = new ItemParticleOption(ParticleTypes.f_123752_, stack);
        level.m_8767_(shards,
                player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                16, 0.25, 0.25, 0.25, 0.15);
    }

    /** Roll the bag's loot table with {@code player}'s luck and drop the result at {@code dropAt}. */
    protected void rollLoot(ServerLevel level, Player player, Vec3 dropAt) {
        // With no server there is no loot table manager, so nothing drops and the bag is not
        // consumed.
        MinecraftServer server = level.m_7654_();
        if (server == null) return;
        LootTable table = server.m_278653_().m_278676_(lootTable);
        // Only luck and the gift parameter set are supplied, so the table must not ask for
        // parameters beyond that set.
        LootParams params = new LootParams.Builder(level)
                .m_287239_(player.m_36336_())
                .m_287235_(LootContextParamSets.f_81410_);
        for (ItemStack drop : table.m_287195_(params)) {
            dropAt(level, dropAt, drop);
        }
    }

    /** Plain ground-drop: an item entity half a block above {@code pos}. */
    protected static void dropAt(ServerLevel level, Vec3 pos, ItemStack stack) {
        // The table can yield empty stacks, and spawning an item entity for one would be
        // pointless, so they are skipped.
        if (stack.m_41619_()) return;
        ItemEntity entity = new ItemEntity(level, pos.f_82479_, pos.f_82480_ + 0.5, pos.f_82481_, stack);
        // Applies the default pickup delay so the drop is not collected in the same tick it
        // spawns.
        entity.m_32060_();
        level.m_7967_(entity);
    }
}
