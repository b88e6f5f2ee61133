package snow.unknown_continent.common.item;

/** Story item about the Void Hijacker; its tooltip shows two lore lines. */
public class VoidHijackerStoryItem extends StoryItem {
    public VoidHijackerStoryItem(Properties properties) {
        super(properties);
    }

    /**
     * Lines show in this order, below the superclass tooltip lines.
     */
    public static final String[] KEYS = {
            "item.unknown_continent.void_hijacker_story.line1",
            "item.unknown_continent.void_hijacker_story.line2",
    };

    @Override
    protected String[] descKeys() {
        return KEYS;
    }
}
