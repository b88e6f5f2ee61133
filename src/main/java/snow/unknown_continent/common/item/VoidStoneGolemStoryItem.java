/*
 * A StoryItem whose descKeys returns the two translation keys in KEYS, line1 then line2.
 */
package snow.unknown_continent.common.item;

public class VoidStoneGolemStoryItem extends StoryItem {

	public VoidStoneGolemStoryItem(Properties properties) {
		super(properties);
	}

	public static final String[] KEYS = {
			"item.unknown_continent.void_stone_golem_story.line1",
			"item.unknown_continent.void_stone_golem_story.line2",
	};

	@Override
	protected String[] descKeys() {
		return KEYS;
	}

}
