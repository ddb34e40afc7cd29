package com.zalnolia.game;

/**
 * Abstract base for reflected fields: a name, attribute flags and a type
 */
abstract class EntryBase
{

    //------------------------------------------------------------------------------
    // Methods
    //------------------------------------------------------------------------------

    public final EntryBase configure(String newName, int newAttrs, SceneNode newType)
    {
        // This returns this for chaining. The type reference is stored, so the node is shared
        // with the caller.
        name = newName;
        attrs = newAttrs;
        type = newType;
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
     * Name of the field
     */
    String name = "";


    /**
     * Attribute flags
     */
    int attrs = 0;


    /**
     * The field's type, a reflected class
     */
    SceneNode type = null;
}
