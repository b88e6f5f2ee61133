/*
 * Story item whose description comes from the two failed-spawn translation keys in KEYS, which it
 * hands to StoryItem through descKeys.
 */
package snow.unknown_continent.common.item;

import net.minecraft.world.item.Item;

/** Failed Spawn story item. */
public class FailedSpawnStoryItem extends StoryItem {

    public FailedSpawnStoryItem(Properties properties) {
        super(properties);
    }

    public static final String[] KEYS = {
            "item.unknown_continent.failed_spawn_story.line1",
            "item.unknown_continent.failed_spawn_story.line2",
    };

    @Override
    protected String[] descKeys() { return KEYS; }
}
