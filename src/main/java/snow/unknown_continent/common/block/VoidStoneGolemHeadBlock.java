package snow.unknown_continent.common.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Head of the Void Stone Golem. Set on top of the voidstone cross, it completes the structure that
 * a Void Soul turns into a friendly golem (VoidSoulItem checks for this block by identity, so it
 * has no facing or other state); a friendly golem drops it when it dies.
 */
public class VoidStoneGolemHeadBlock extends Block {
    /**
     * Keep this block free of state properties, because the golem structure is recognised by this
     * block alone.
     */
    public VoidStoneGolemHeadBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
