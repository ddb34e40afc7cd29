package com.zalnolia.game;

/**
 * Abstract base for named, layered entries
 */
abstract class EntryBase
{

    //------------------------------------------------------------------------------
    // Methods
    //------------------------------------------------------------------------------

    public final EntryBase configure(String mName, int mLayer, SceneNode mSprite)
    {
        // This returns this for chaining. The sprite reference is stored, so the node is shared
        // with the caller.
        name = mName;
        layer = mLayer;
        sprite = mSprite;
        return this;
    }

    /**
     * This returns the object typed as EntryBase.
     */
    public final EntryBase self()
    {
        return this;
    }


    //------------------------------------------------------------------------------
    // Members
    //------------------------------------------------------------------------------

    /**
     * Name of the entity attached to this
     */
    String name = "";


    /**
     * Layer for sorting everything in the correct order
     */
    int layer = 0;


    /**
     * The pointer to this node's sprite data
     */
    SceneNode sprite = null;
}
