package snow.unknown_continent;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;

/**
 * The mod's own ground navigation, which every walking mob of the mod creates for itself (see
 * UnknownContinentMob). It paths over the ground exactly as the vanilla ground navigation does;
 * having one class for all of them keeps any later change in one place.
 */
public class PathNavigateGround extends GroundPathNavigation {
    public PathNavigateGround(Mob mob, Level level) {
        super(mob, level);
    }
}
