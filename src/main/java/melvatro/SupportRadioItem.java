package melvatro;

import net.minecraft.world.item.Item;

/**
 * Support radio; all its properties come from ItemInit.
 */
public class SupportRadioItem extends Item {
    /**
     * Adds no behaviour; everything comes from the properties passed in.
     */
    public SupportRadioItem(Item.Properties properties) {
        super(properties);
    }
}
