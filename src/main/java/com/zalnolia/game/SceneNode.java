/*
 * Models one node of a named type tree. init links the name, attrs, parent and children. Each of
 * five member kinds (sprites, fields, anims, methods, functions) keeps an own array and a merged
 * one, and mergeFromParent builds the merged arrays, so nodes must be merged from the root
 * downwards. buildMembers is a non-final hook that returns 0 here.
 */
package com.zalnolia.game;

/**
 * Reflected class whose merged arrays hold the parent's merged entries followed by its own.
 */
class SceneNode
{
	String name = "";
	int attrs = 0;
	SceneNode parent = null;
	SceneNode[] children = new SceneNode[ 0 ];
	EmptyMarker[] mergedSprites = new EmptyMarker[ 0 ];
	EmptyMarker[] sprites = new EmptyMarker[ 0 ];
	EntryBase[] mergedFields = new EntryBase[ 0 ];
	EntryBase[] fields = new EntryBase[ 0 ];
	AbstractBase[] mergedAnims = new AbstractBase[ 0 ];
	AbstractBase[] anims = new AbstractBase[ 0 ];
	Marker[] mergedMethods = new Marker[ 0 ];
	Marker[] methods = new Marker[ 0 ];
	FunctionDecl[] mergedFunctions = new FunctionDecl[ 0 ];
	FunctionDecl[] functions = new FunctionDecl[ 0 ];
	FunctionDecl[] ctors = new FunctionDecl[ 0 ];

	public final String getName()
	{
		return this.name;
	}

	/**
	 * children is stored as the caller's array itself, and the children's parent fields are not
	 * set here.
	 */
	public final SceneNode init( String name, int attrs, SceneNode parent, SceneNode[] children )
	{
		this.name = name;
		this.attrs = attrs;
		this.parent = parent;
		this.children = children;
		return this;
	}

	public final SceneNode self()
	{
		return this;
	}

	public int buildMembers()
	{
		return 0;
	}

	/**
	 * The parent must be merged first, because its merged arrays are read here. ctors is
	 * never merged.
	 */
	public final int mergeFromParent()
	{
		if ( this.parent != null )
		{
			// Parent entries come first, then this node's own: a parent merged [a, b] and own [c]
			// give [a, b, c].
			EmptyMarkerList spriteList = new EmptyMarkerList().fromArray( this.parent.mergedSprites );
			for ( int i = 0; i < Constants.length( this.sprites ); i++ )
				spriteList.add( this.sprites[ i ] );
			this.mergedSprites = spriteList.toArray();

			FrameListBuilder fieldList = new FrameListBuilder().setItems( this.parent.mergedFields );
			for ( int i = 0; i < Constants.length( this.fields ); i++ )
				fieldList.add( this.fields[ i ] );
			this.mergedFields = fieldList.toArray();

			AnimListBuilder animList = new AnimListBuilder().setItems( this.parent.mergedAnims );
			for ( int i = 0; i < Constants.length( this.anims ); i++ )
				animList.add( this.anims[ i ] );
			this.mergedAnims = animList.toArray();

			PointListBuilder methodList = new PointListBuilder().setItems( this.parent.mergedMethods );
			for ( int i = 0; i < Constants.length( this.methods ); i++ )
				methodList.add( this.methods[ i ] );
			this.mergedMethods = methodList.toArray();

			TileListBuilder functionList = new TileListBuilder().setItems( this.parent.mergedFunctions );
			for ( int i = 0; i < Constants.length( this.functions ); i++ )
				functionList.add( this.functions[ i ] );

			this.mergedFunctions = functionList.toArray();
		}
		else
		{
			// A root uses its own arrays as the merged ones, so an element change in either shows
			// in both.
			this.mergedSprites = this.sprites;
			this.mergedFields = this.fields;
			this.mergedAnims = this.anims;
			this.mergedMethods = this.methods;
			this.mergedFunctions = this.functions;
		}

		return 0;
	}

}
