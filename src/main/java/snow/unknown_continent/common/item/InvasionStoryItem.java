/*
 * Story item for the invasion. It gives StoryItem two translation keys and overrides the
 * description gradient with the same light-to-dark grey pair that InvasionLootBagItem uses.
 */
package snow.unknown_continent.common.item;

import net.minecraft.world.item.Item;

public class InvasionStoryItem extends StoryItem {

    public InvasionStoryItem(Properties properties) {
        super(properties);
    }

    public static final String[] KEYS = {
            "item.unknown_continent.invasion_story.line1",
            "item.unknown_continent.invasion_story.line2",
    };

    private static final int COLOR_A = 0xAAAAAA;
    private static final int COLOR_B = 0x5A5A5A;

    @Override
    protected String[] descKeys() { return KEYS; }

    @Override
    protected int descColorA() { return COLOR_A; }

    @Override
    protected int descColorB() { return COLOR_B; }
}
