/*
 * Declares the trophy block entity type on a Forge deferred register, tied to the trophy block
 * from ModBlocks.
 */
package snow.unknown_continent.registry;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import snow.unknown_continent.common.block.entity.VoidHijackerTrophyBlockEntity;

public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "unknown_continent");

    /**
     * The supplier calls ModBlocks.VOID_HIJACKER_TROPHY.get(), so it must run only after that
     * block is registered.
     */
    public static final RegistryObject<BlockEntityType<VoidHijackerTrophyBlockEntity>> VOID_HIJACKER_TROPHY =
            BLOCK_ENTITIES.register("void_hijacker_trophy", () -> BlockEntityType.Builder.m_155273_(
                    VoidHijackerTrophyBlockEntity::new,
                    ModBlocks.VOID_HIJACKER_TROPHY.get()
            ).m_58966_(null));

    private ModBlockEntities() {
    }
}
