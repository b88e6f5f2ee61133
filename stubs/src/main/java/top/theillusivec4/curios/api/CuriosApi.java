// Stand-in for Curios API (1.20.1): top.theillusivec4.curios.api.CuriosApi.
package top.theillusivec4.curios.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fml.InterModComms;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * The Curios entry point: the slot types (made from the REGISTER_TYPE messages mods send over
 * IMC) and each living entity's curio inventory. An item fits a slot when it is in the item tag
 * curios:<slot> and its ICurioItem.canEquip agrees.
 */
public final class CuriosApi {
    public static final String MODID = "curios";

    private static final Map<String, Integer> SLOT_TYPES = new LinkedHashMap<>();
    private static final Map<LivingEntity, Inventory> INVENTORIES = new WeakHashMap<>();

    private CuriosApi() {
    }

    /** Takes the IMC messages sent to Curios and makes their slot types; returns the slot ids made. */
    public static List<String> processSlotMessages() {
        List<String> made = new ArrayList<>();
        InterModComms.getMessages(MODID, SlotTypeMessage.REGISTER_TYPE::equals).forEach(m -> {
            SlotTypeMessage msg = (SlotTypeMessage) m.messageSupplier().get();
            SLOT_TYPES.merge(msg.getIdentifier(), msg.getSize(), Math::max);
            made.add(msg.getIdentifier());
        });
        return made;
    }

    /** The entity's curio inventory, made on first ask. */
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        return LazyOptional.of(() -> INVENTORIES.computeIfAbsent(entity, Inventory::new));
    }

    /** Whether the stack may go in the slot: in tag curios:<slot>, and its curio hook agrees. */
    public static boolean isStackValid(SlotContext slotContext, ItemStack stack) {
        if (!SLOT_TYPES.containsKey(slotContext.identifier())) return false;
        TagKey<Item> tag = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(MODID, slotContext.identifier()));
        // Only the tag named for the slot is checked here. Curios itself also lets items tagged
        // curios:curio into any slot.
        if (!stack.m_204117_(tag)) return false;
        return !(stack.m_41720_() instanceof ICurioItem curio) || curio.canEquip(slotContext, stack);
    }

    private static final class Inventory implements ICuriosItemHandler {
        private final LivingEntity wearer;
        private final Map<String, List<ItemStack>> slots = new LinkedHashMap<>();

        Inventory(LivingEntity wearer) {
            this.wearer = wearer;
        }

        private List<ItemStack> stacks(String identifier) {
            Integer size = SLOT_TYPES.get(identifier);
            if (size == null) throw new IllegalArgumentException("No curio slot type " + identifier);
            return slots.computeIfAbsent(identifier, id -> {
                List<ItemStack> list = new ArrayList<>();
                for (int i = 0; i < size; i++) list.add(ItemStack.f_41583_);
                return list;
            });
        }

        @Override
        public boolean isEquipped(Item item) {
            for (List<ItemStack> list : slots.values()) {
                for (ItemStack s : list) {
                    if (!s.m_41619_() && s.m_41720_() == item) return true;
                }
            }
            return false;
        }

        @Override
        public void setEquippedCurio(String identifier, int index, ItemStack stack) {
            List<ItemStack> list = stacks(identifier);
            ItemStack old = list.get(index);
            SlotContext ctx = new SlotContext(identifier, wearer, index, false, true);
            list.set(index, stack);
            if (!old.m_41619_() && old.m_41720_() instanceof ICurioItem curio) curio.onUnequip(ctx, stack, old);
            if (!stack.m_41619_() && stack.m_41720_() instanceof ICurioItem curio) curio.onEquip(ctx, old, stack);
        }

        @Override
        public Map<String, List<ItemStack>> getCurios() {
            Map<String, List<ItemStack>> out = new LinkedHashMap<>();
            SLOT_TYPES.keySet().forEach(id -> out.put(id, List.copyOf(stacks(id))));
            return out;
        }
    }
}
